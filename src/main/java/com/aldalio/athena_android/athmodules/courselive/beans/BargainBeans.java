/*
 * Holds a bargain answer as a tree of plain holders: the outer object wraps one DataBean, which
 * pairs the bargain state with its configuration. Every amount, count, status and time is kept as
 * a String exactly as set, so any arithmetic or comparison happens in the caller after parsing. No
 * getter checks for absence, so each level may be null, and a caller reading
 * getData().getBargain().getPeoples() has to test every step. Nothing here computes or validates;
 * the classes only carry the values set on them.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** Answer of getMyBargain / getBargainInfo: the bargain (price cut so far, helpers) and its rules. */
public class BargainBeans {
    /**
     * Null until set; the whole answer body hangs from this one field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Splits the body into the bargain itself and its configuration; either part stays null if it
     * is never set.
     */
    public static class DataBean {
        private BargainBean bargain;
        private ConfigBean config;

        public BargainBean getBargain() {
            return bargain;
        }

        public void setBargain(BargainBean bargain) {
            this.bargain = bargain;
        }

        public ConfigBean getConfig() {
            return config;
        }

        public void setConfig(ConfigBean config) {
            this.config = config;
        }

        public static class BargainBean {
            /**
             * Kept as text, not a number; this class never sums the entries in peoples or relates
             * this value to bargain_price, so the two can disagree.
             */
            private String bargain_price_sum;
            private String id;
            private String bargain_price;
            /**
             * The stored list reference is returned as is, so a caller that changes the returned
             * list changes this bean's list; it is null, not empty, when never set.
             */
            private List<PeoplesBean> peoples;
            private String status;
            /**
             * A count held as a String; parse it before comparing, since text order puts "10"
             * before "9".
             */
            private String bargain_count;
            private String nickname;

            public String getBargain_price_sum() {
                return bargain_price_sum;
            }

            public void setBargain_price_sum(String bargain_price_sum) {
                this.bargain_price_sum = bargain_price_sum;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBargain_price() {
                return bargain_price;
            }

            public void setBargain_price(String bargain_price) {
                this.bargain_price = bargain_price;
            }

            public List<PeoplesBean> getPeoples() {
                return peoples;
            }

            public void setPeoples(List<PeoplesBean> peoples) {
                this.peoples = peoples;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getBargain_count() {
                return bargain_count;
            }

            public void setBargain_count(String bargain_count) {
                this.bargain_count = bargain_count;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            /**
             * One entry of the people list; its own bargain_price is independent of the parent
             * field of the same name, and all of its values stay unparsed text.
             */
            public static class PeoplesBean {
                private String headimgurl;
                private String nickname;
                private String create_time;
                private String bargain_price;

                public String getHeadimgurl() {
                    return headimgurl;
                }

                public void setHeadimgurl(String headimgurl) {
                    this.headimgurl = headimgurl;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getBargain_price() {
                    return bargain_price;
                }

                public void setBargain_price(String bargain_price) {
                    this.bargain_price = bargain_price;
                }
            }
        }

        /**
         * Configuration values as text; min_price and bargain_type are not checked against the
         * bargain's amounts here.
         */
        public static class ConfigBean {
            /**
             * A time kept as text in whatever format was set; this class neither parses it nor
             * compares it with any create_time.
             */
            private String off_time;
            private String share_title;
            private String share_content;
            private String min_price;
            private String bargain_type;

            public String getOff_time() {
                return off_time;
            }

            public void setOff_time(String off_time) {
                this.off_time = off_time;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getShare_content() {
                return share_content;
            }

            public void setShare_content(String share_content) {
                this.share_content = share_content;
            }

            public String getMin_price() {
                return min_price;
            }

            public void setMin_price(String min_price) {
                this.min_price = min_price;
            }

            public String getBargain_type() {
                return bargain_type;
            }

            public void setBargain_type(String bargain_type) {
                this.bargain_type = bargain_type;
            }
        }
    }
}
