package com.galnolor.user;

/**
 * Layout resource ids of the message list rows, by name: each field is the generated R.layout id.
 */
public final class UserLayouts {
    public static final int user_menu_msg_pro_item2 = R.layout.user_menu_msg_pro_item2;
    public static final int user_menu_msg_sys_item1 = R.layout.user_menu_msg_sys_item1;
    public static final int user_menu_msg_sys_item2 = R.layout.user_menu_msg_sys_item2;

    private UserLayouts() {
    }
}
