package com.galnolor.note;

/**
 * Layout resource ids of this module, by name: each field is the generated R.layout id.
 */
public final class NoteLayoutRes {
    public static final int note_atlas_activity = R.layout.note_atlas_activity;
    public static final int note_collage_activity = R.layout.note_collage_activity;
    public static final int note_collage_item = R.layout.note_collage_item;
    public static final int note_main_scanner_activity = R.layout.note_main_scanner_activity;
    public static final int note_pdf_view_activity = R.layout.note_pdf_view_activity;
    public static final int note_pdf_view_item = R.layout.note_pdf_view_item;
    public static final int note_main_fragment = R.layout.note_main_fragment;
    public static final int note_main_pdf_item = R.layout.note_main_pdf_item;
    public static final int note_main_pdf_menu_bottom_dialog = R.layout.note_main_pdf_menu_bottom_dialog;
    public static final int note_main_permission_dialog = R.layout.note_main_permission_dialog;
    public static final int note_rename_sheet_dialog = R.layout.note_rename_sheet_dialog;

    private NoteLayoutRes() {}
}
