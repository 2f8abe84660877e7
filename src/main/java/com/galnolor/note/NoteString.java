/*
 * Copies each string id from the generated R.string class into a static int field with the same
 * name, giving callers one holder class for the texts they look up. The common_ and mine_ ids are
 * read from the same R.string class as the note_ ones. Each field is final and is set once, when
 * the class loads.
 */
package com.galnolor.note;

/**
 * String resource ids of this module, by name: each field is the generated R.string id.
 */
public final class NoteString {
    /**
     * A field holds only the id, not the text; the text is looked up at run time, for example with
     * Resources.getString, so the current locale's text is chosen then. Each field name matches
     * its R.string name, so renaming a string resource means changing the field here too.
     */
    public static final int common_cancel = R.string.common_cancel;
    public static final int common_delete = R.string.common_delete;
    public static final int common_save = R.string.common_save;
    public static final int mine_settings = R.string.mine_settings;
    public static final int note_alert_camera_auth = R.string.note_alert_camera_auth;
    public static final int note_alert_enter_pdf_name = R.string.note_alert_enter_pdf_name;
    public static final int note_alert_photo_auth = R.string.note_alert_photo_auth;
    public static final int note_alert_protect_file = R.string.note_alert_protect_file;
    public static final int note_all_documents = R.string.note_all_documents;
    public static final int note_auth_camera_permissins = R.string.note_auth_camera_permissins;
    public static final int note_auth_camera_permissins_desc = R.string.note_auth_camera_permissins_desc;
    public static final int note_auth_desc = R.string.note_auth_desc;
    public static final int note_auth_storage_permissins = R.string.note_auth_storage_permissins;
    public static final int note_auth_storage_permissins_desc = R.string.note_auth_storage_permissins_desc;
    public static final int note_auth_title = R.string.note_auth_title;
    public static final int note_cloud_drive_files = R.string.note_cloud_drive_files;
    public static final int note_file_edit_alert_delete = R.string.note_file_edit_alert_delete;
    public static final int note_local_files = R.string.note_local_files;
    public static final int note_save_long_picture_success = R.string.note_save_long_picture_success;
    public static final int note_save_settings = R.string.note_save_settings;
    public static final int note_save_to_cloud = R.string.note_save_to_cloud;
    public static final int note_save_to_phone = R.string.note_save_to_phone;
    public static final int note_warn_pdf_name_exist = R.string.note_warn_pdf_name_exist;
    public static final int note_warn_title_length_20 = R.string.note_warn_title_length_20;

    /**
     * Every member is static, so the constructor is private and no instance can be made from other
     * classes.
     */
    private NoteString() {
    }
}
