/*
 * Holds one user notice: timing fields, a numeric type, and a NoticeContent with its text, image,
 * link, share and action data. MessageAdapter reads these to choose a row layout and fill it. It
 * also writes the chosen layout back into adapterlayoutType, which the click handler reads later
 * to decide which listener method runs.
 */
package com.galnolor.user.model;

import com.galnolor.common.db.model.ImageBean;

public class MsgUserNotice {

    private NoticeContent content;
    /**
     * Creation time in seconds since the epoch; MessageAdapter compares it with the current time
     * divided by 1000.
     */
    private int created_at;
    /**
     * End time in seconds. Zero or less means the notice never counts as ended.
     */
    private long end_time;
    private int id;
    /**
     * A type of 2 combined with a non-empty image URL selects the picture layout; every other type
     * uses the text layout.
     */
    private int type;

    /**
     * Filled by MessageAdapter.resolveLayoutType rather than by the notice data, with 1 or 3. The
     * click handler routes a value of 2 to onActionClick.
     */
    private int adapterlayoutType;

    public int getAdapterlayoutType() {
        return adapterlayoutType;
    }

    public void setAdapterlayoutType(int adapterlayoutType) {
        this.adapterlayoutType = adapterlayoutType;
    }

    public NoticeContent getContent() {
        return content;
    }

    public void setContent(NoticeContent content) {
        this.content = content;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MsgUserNotice{" +
                "content=" + content +
                ", created_at=" + created_at +
                ", end_time=" + end_time +
                ", id=" + id +
                ", type=" + type +
                ", adapterlayoutType=" + adapterlayoutType +
                '}';
    }

    /**
     * The body of a notice. MessageAdapter uses title, content, img, link and detail_btn for
     * display, and action_obj_id for action clicks.
     */
    public static class NoticeContent {

        private int action;
        private String action_obj;
        /**
         * Passed to onActionClick when a row's cached layout type is 2.
         */
        private int action_obj_id;
        /**
         * Label for the detail button. When it is null or empty, the button and its spacer are
         * hidden.
         */
        private String detail_btn;
        /**
         * Body text. When it is empty, MessageAdapter hides the body view.
         */
        private String content;
        /**
         * A non-empty URL here, together with notice type 2, selects the picture layout and is
         * loaded into the row image.
         */
        private ImageBean img;
        /**
         * Its copy_writer, when non-empty, is highlighted inside the body text.
         */
        private LinkBean link;
        private int pop_up_id;
        private String sender_id;
        private String sender_name;
        private ShareBean share;
        private String title;

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getAction_obj() {
            return action_obj;
        }

        public void setAction_obj(String action_obj) {
            this.action_obj = action_obj;
        }

        public int getAction_obj_id() {
            return action_obj_id;
        }

        public void setAction_obj_id(int action_obj_id) {
            this.action_obj_id = action_obj_id;
        }

        public String getDetail_btn() {
            return detail_btn;
        }

        public void setDetail_btn(String detail_btn) {
            this.detail_btn = detail_btn;
        }


        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public ImageBean getImg() {
            return img;
        }

        public void setImg(ImageBean img) {
            this.img = img;
        }

        public LinkBean getLink() {
            return link;
        }

        public void setLink(LinkBean link) {
            this.link = link;
        }

        public int getPop_up_id() {
            return pop_up_id;
        }

        public void setPop_up_id(int pop_up_id) {
            this.pop_up_id = pop_up_id;
        }

        public String getSender_id() {
            return sender_id;
        }

        public void setSender_id(String sender_id) {
            this.sender_id = sender_id;
        }

        public String getSender_name() {
            return sender_name;
        }

        public void setSender_name(String sender_name) {
            this.sender_name = sender_name;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }




        @Override
        public String toString() {
            return "NoticeContent{" +
                    "action=" + action +
                    ", action_obj='" + action_obj + '\'' +
                    ", action_obj_id=" + action_obj_id +
                    ", detail_btn=" + detail_btn +
                    ", content='" + content + '\'' +
                    ", img=" + img +
                    ", link=" + link +
                    ", pop_up_id='" + pop_up_id + '\'' +
                    ", sender_id='" + sender_id + '\'' +
                    ", sender_name='" + sender_name + '\'' +
                    ", share=" + share +
                    ", title='" + title + '\'' +
                    '}';
        }

        /**
         * Holds a single url string; MessageAdapter never reads it.
         */
        public static class ShareBean{
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public String toString() {
                return "ShareBean{" +
                        "url='" + url + '\'' +
                        '}';
            }
        }
    }
}
