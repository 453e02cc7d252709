/*
 * Holds a status and a DataBean with a list of service entries and a notice. Each ListBean carries
 * a type string and three slots: a QQ group, a file list and an official account. Nothing here
 * ties type to a slot, so any slot may be null and a reader must check the one it uses.
 */
package com.aldalio.athena_android.athmodules.mycourse.bean;

import java.util.List;

/** Answer of getCourseServices: the services of a bought course (handouts, QQ/WeChat group, official account) and its notice. */
public class CourseService {
    private DataBean data;
    /**
     * Stays 0 when never set.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {
        /**
         * Null until set; an answer without entries leaves it null rather than empty.
         */
        private List<ListBean> list;
        /**
         * Null when the answer has no notice; check it before calling getTitle.
         */
        private NoticeInfoBean notice_info;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public NoticeInfoBean getNotice_info() {
            return notice_info;
        }

        public void setNotice_info(NoticeInfoBean notice_info) {
            this.notice_info = notice_info;
        }

        public static class ListBean {
            /**
             * Kept as a string; this class defines no fixed set of values for it, so comparisons
             * must use the exact text the answer sends.
             */
            private String type;
            /**
             * Each of the three slots below stays null unless the answer filled it.
             */
            private QqGroupInfoBean qq_group_info;
            /**
             * A list of name and path pairs; it may be null, or empty when the entry has no files.
             */
            private List<FileListBean> file_list;
            private WxOfficialAccountInfoBean wx_official_account_info;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public QqGroupInfoBean getQq_group_info() {
                return qq_group_info;
            }

            public void setQq_group_info(QqGroupInfoBean qq_group_info) {
                this.qq_group_info = qq_group_info;
            }

            public List<FileListBean> getFile_list() {
                return file_list;
            }

            public void setFile_list(List<FileListBean> file_list) {
                this.file_list = file_list;
            }

            public WxOfficialAccountInfoBean getWx_official_account_info() {
                return wx_official_account_info;
            }

            public void setWx_official_account_info(WxOfficialAccountInfoBean wx_official_account_info) {
                this.wx_official_account_info = wx_official_account_info;
            }

            public static class QqGroupInfoBean {
                private String qq_group_key_android;
                /**
                 * Both strings are stored as received; no format is checked.
                 */
                private String wx_img;

                public String getQq_group_key_android() {
                    return qq_group_key_android;
                }

                public void setQq_group_key_android(String qq_group_key_android) {
                    this.qq_group_key_android = qq_group_key_android;
                }

                public String getWx_img() {
                    return wx_img;
                }

                public void setWx_img(String wx_img) {
                    this.wx_img = wx_img;
                }
            }

            /**
             * This is the only Serializable class in this answer. A name and path pair can go
             * through Java serialization on its own, for example in a Bundle, while ListBean and
             * DataBean, which hold it, do not implement Serializable.
             */
            public static class FileListBean implements java.io.Serializable {
                private String name;
                /**
                 * Kept as the raw string from the answer; whether it is relative or absolute is
                 * not decided here.
                 */
                private String path;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }
            }

            public static class WxOfficialAccountInfoBean {
                private String account_img;
                /**
                 * Stored as received, beside account_img; either may be null when the answer omits
                 * it.
                 */
                private String account_name;

                public String getAccount_img() {
                    return account_img;
                }

                public void setAccount_img(String account_img) {
                    this.account_img = account_img;
                }

                public String getAccount_name() {
                    return account_name;
                }

                public void setAccount_name(String account_name) {
                    this.account_name = account_name;
                }
            }
        }

        public static class NoticeInfoBean {
            /**
             * The notice's only field; null when the notice came without a title.
             */
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
