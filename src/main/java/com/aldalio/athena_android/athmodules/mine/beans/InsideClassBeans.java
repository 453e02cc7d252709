/*
 * Models a class ranking response: one DataBean holds the top user, the caller's own rank and the
 * full list. The top user reuses DataCenterBeans' first-user row plus a desk image URL, and each
 * list row inherits every field of MyRankBean, so the caller's row and the other rows share one
 * shape and can feed the same display code.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Study-time ranking of the user's class (getMyClassStudyRank). */
public class InsideClassBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private FirstUserBean first_user;
        private MyRankBean my_rank;
        private List<UserListBean> user_list;

        public FirstUserBean getFirst_user() {
            return first_user;
        }

        public void setFirst_user(FirstUserBean first_user) {
            this.first_user = first_user;
        }

        public MyRankBean getMy_rank() {
            return my_rank;
        }

        public void setMy_rank(MyRankBean my_rank) {
            this.my_rank = my_rank;
        }

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public void setUser_list(List<UserListBean> user_list) {
            this.user_list = user_list;
        }

        /**
         * Extends the data-center first-user row, so changes there change this row too; only the
         * desk image URL is added here.
         */
        public static class FirstUserBean extends DataCenterBeans.DataBean.FirstUserBean {
            private String user_desk_img_url;

            public String getUser_desk_img_url() {
                return user_desk_img_url;
            }

            public void setUser_desk_img_url(String user_desk_img_url) {
                this.user_desk_img_url = user_desk_img_url;
            }
        }

        public static class MyRankBean {
            private String nickname;
            private String headimgurl;
            /**
             * Both ints default to 0 when absent, so a rank of 0 can mean no rank was sent.
             */
            private int rank;
            private int study_seconds;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public int getStudy_seconds() {
                return study_seconds;
            }

            public void setStudy_seconds(int study_seconds) {
                this.study_seconds = study_seconds;
            }
        }

        /**
         * Empty subclass: a list row has exactly MyRankBean's four fields, and any MyRankBean
         * change alters every row.
         */
        public static class UserListBean extends MyRankBean {
        }
    }
}
