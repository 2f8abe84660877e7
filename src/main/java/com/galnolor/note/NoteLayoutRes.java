/*
 * Copies each layout id from the generated R.layout class into a static int field of the same
 * name, so other code can name a layout through this one holder class. The fields are final and
 * are read from R once, when the class is first loaded.
 */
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

    /**
     * Each field name matches its R.layout name one for one, so a layout that is removed or
     * renamed in the resources must be changed here too, or this class no longer compiles.
     */
    public static final int note_cloud_disk_activity = R.layout.note_cloud_disk_activity;
    public static final int note_crop_image_view = R.layout.note_crop_image_view;
    public static final int note_edit_crop_activity = R.layout.note_edit_crop_activity;
    public static final int note_edit_filter_activity = R.layout.note_edit_filter_activity;
    public static final int note_edit_rotate_activity = R.layout.note_edit_rotate_activity;
    public static final int note_edit_sort_activity = R.layout.note_edit_sort_activity;
    public static final int note_edit_sort_item = R.layout.note_edit_sort_item;
    public static final int note_pdf_edit_activity = R.layout.note_pdf_edit_activity;
    public static final int note_pdf_filter_item = R.layout.note_pdf_filter_item;

    /**
     * Every member is static, so the constructor is private and no instance can be made from other
     * classes.
     */
    private NoteLayoutRes() {}
}
