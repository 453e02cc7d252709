/*
 * Holds a nested result: a status code and a message at the top, then data, whose only content is
 * a complete_info object with drill fields for one user. Every class here only stores values. Each
 * getter returns what its setter last stored, or the Java default (0 for int, null for objects and
 * lists) if the setter was never called. Nothing here validates or converts a value.
 */
package com.aldalio.athena_android.athmodules.home.beans;

import java.util.List;

public class EveryDayPunchBean {

    /**
     * Stays 0 until setStatus runs, so reading it alone cannot tell an unset status from an
     * explicit 0.
     */
    private int status;
    private String message;
    /**
     * May be null, so a chain such as getData().getComplete_info() needs a null check at each
     * step, since either level can be unset.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private CompleteInfoBean complete_info;

        public CompleteInfoBean getComplete_info() {
            return complete_info;
        }

        public void setComplete_info(CompleteInfoBean complete_info) {
            this.complete_info = complete_info;
        }

        public static class CompleteInfoBean {

            private String user_id;
            private String drill_date;
            /**
             * Day counts are held as text and need parsing before any arithmetic:
             * Integer.parseInt("12") gives 12, while null or non-numeric text throws
             * NumberFormatException.
             */
            private String total_drill_days;
            private String lianxu_drill_days;
            private String drill_type;
            private String drill_id;
            private String share_card_url;
            /**
             * The only int field in this bean, so it reads 0 when never set, not null.
             */
            private int is_show_draw;
            private String draw_h5_url;
            /**
             * The getter returns this same list object, not a copy, so changing the returned list
             * changes the bean's contents.
             */
            private List<String> encourage_text;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getDrill_date() {
                return drill_date;
            }

            public void setDrill_date(String drill_date) {
                this.drill_date = drill_date;
            }

            public String getTotal_drill_days() {
                return total_drill_days;
            }

            public void setTotal_drill_days(String total_drill_days) {
                this.total_drill_days = total_drill_days;
            }

            public String getLianxu_drill_days() {
                return lianxu_drill_days;
            }

            public void setLianxu_drill_days(String lianxu_drill_days) {
                this.lianxu_drill_days = lianxu_drill_days;
            }

            public String getDrill_type() {
                return drill_type;
            }

            public void setDrill_type(String drill_type) {
                this.drill_type = drill_type;
            }

            public String getDrill_id() {
                return drill_id;
            }

            public void setDrill_id(String drill_id) {
                this.drill_id = drill_id;
            }

            public String getShare_card_url() {
                return share_card_url;
            }

            public void setShare_card_url(String share_card_url) {
                this.share_card_url = share_card_url;
            }

            public int getIs_show_draw() {
                return is_show_draw;
            }

            public void setIs_show_draw(int is_show_draw) {
                this.is_show_draw = is_show_draw;
            }

            public String getDraw_h5_url() {
                return draw_h5_url;
            }

            public void setDraw_h5_url(String draw_h5_url) {
                this.draw_h5_url = draw_h5_url;
            }

            public List<String> getEncourage_text() {
                return encourage_text;
            }

            public void setEncourage_text(List<String> encourage_text) {
                this.encourage_text = encourage_text;
            }
        }
    }
}
