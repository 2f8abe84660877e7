package com.galnolor.note;

/**
 * Drawable resource ids of this module, by name: each field is the generated R.drawable id.
 */
public final class NoteDrawables {
    public static final int ic_def_pdf = R.drawable.ic_def_pdf;

    private NoteDrawables() {
    }
}
