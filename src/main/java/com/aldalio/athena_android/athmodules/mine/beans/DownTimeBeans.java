/*
 * Holds data.course_list, one CourseListBean per lesson with its id, course_name, zhibo_url,
 * begin_time and is_share_video, all as text. Nothing here indexes the entries, so a reader that
 * wants one entry by id has to scan the list.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Live lessons of the offline downloads, to rename the local tasks. */
public class DownTimeBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<CourseListBean> course_list;

        public List<CourseListBean> getCourse_list() {
            return course_list;
        }

        public void setCourse_list(List<CourseListBean> course_list) {
            this.course_list = course_list;
        }

        public static class CourseListBean {
            /**
             * Text identifier of the lesson; compare it with equals, not ==.
             */
            private String id;
            private String course_name;
            /**
             * Kept as the text received; nothing here checks or rewrites it.
             */
            private String zhibo_url;
            /**
             * Text; turning it into a time is the caller's job.
             */
            private String begin_time;
            /**
             * Text rather than a boolean, so its value must be compared as a string, and it is
             * null when unset.
             */
            private String is_share_video;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCourse_name() {
                return course_name;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public String getZhibo_url() {
                return zhibo_url;
            }

            public void setZhibo_url(String zhibo_url) {
                this.zhibo_url = zhibo_url;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public String getIs_share_video() {
                return is_share_video;
            }

            public void setIs_share_video(String is_share_video) {
                this.is_share_video = is_share_video;
            }
        }
    }
}
