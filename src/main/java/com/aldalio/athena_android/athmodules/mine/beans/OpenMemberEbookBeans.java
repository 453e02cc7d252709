/*
 * Wraps one DataBean whose sub_modules list holds entries of one level; each SubModulesBean keeps
 * its identity, display name, path, image, a group status and links to a VIP segment and a course,
 * all as strings. The class only stores values, so deciding what an entry is and what to do with
 * it is left to callers.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** VIP e-book files and folders (getVipSubModuleList). */
public class OpenMemberEbookBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The getter returns this list itself; adding or removing rows through it changes the
         * bean.
         */
        private List<SubModulesBean> sub_modules;

        public List<SubModulesBean> getSub_modules() {
            return sub_modules;
        }

        public void setSub_modules(List<SubModulesBean> sub_modules) {
            this.sub_modules = sub_modules;
        }

        public static class SubModulesBean {
            private String id;
            private String name;
            /**
             * path is kept as one string; splitting it into levels, if needed, is the reader's
             * job.
             */
            private String path;
            private String file_img;
            /**
             * Opaque status string; branch on it with equals and keep a fallback for values not
             * handled.
             */
            private String file_group_status;
            private String vip_seg_id;
            /**
             * vip_seg_id and course_id are independent: either may be null when the response omits
             * it.
             */
            private String course_id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getFile_img() {
                return file_img;
            }

            public void setFile_img(String file_img) {
                this.file_img = file_img;
            }

            public String getFile_group_status() {
                return file_group_status;
            }

            public void setFile_group_status(String file_group_status) {
                this.file_group_status = file_group_status;
            }

            public String getVip_seg_id() {
                return vip_seg_id;
            }

            public void setVip_seg_id(String vip_seg_id) {
                this.vip_seg_id = vip_seg_id;
            }

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }
        }
    }
}
