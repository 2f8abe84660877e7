/*
 * Holds a link made of a copy_writer text and a url pair of app and web strings. MessageAdapter
 * reads only copy_writer, using it as the keyword to highlight in a notice's body.
 */
package com.galnolor.user.model;

public class LinkBean {

    private String copy_writer;
    private UrlBean url;

    public String getCopy_writer() {
        return copy_writer;
    }

    public void setCopy_writer(String copy_writer) {
        this.copy_writer = copy_writer;
    }

    public UrlBean getUrl() {
        return url;
    }

    public void setUrl(UrlBean url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "LinkBean{" +
                "copy_writer='" + copy_writer + '\'' +
                ", url=" + url +
                '}';
    }

    /**
     * Two independent strings, app and web; either may be null. The toString output shows both
     * quoted.
     */
    public static class UrlBean {

        private String app;
        private String web;

        public String getApp() {
            return app;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public String getWeb() {
            return web;
        }

        public void setWeb(String web) {
            this.web = web;
        }

        @Override
        public String toString() {
            return "UrlBean{" +
                    "app='" + app + '\'' +
                    ", web='" + web + '\'' +
                    '}';
        }
    }
}
