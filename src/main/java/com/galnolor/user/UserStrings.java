package com.galnolor.user;

/**
 * String resource ids of this module, by name: each field is the generated R.string id.
 */
public final class UserStrings {
    public static final int common_no_network = R.string.common_no_network;
    public static final int mine_message_666_hours_ago = R.string.mine_message_666_hours_ago;
    public static final int mine_message_666_minutes_ago = R.string.mine_message_666_minutes_ago;
    public static final int mine_message_just = R.string.mine_message_just;
    public static final int mine_message_one_hour_ago = R.string.mine_message_one_hour_ago;
    public static final int mine_messages_event_ended = R.string.mine_messages_event_ended;
    public static final int xrecycle_loading_empty_string = R.string.xrecycle_loading_empty_string;

    private UserStrings() {
    }
}
