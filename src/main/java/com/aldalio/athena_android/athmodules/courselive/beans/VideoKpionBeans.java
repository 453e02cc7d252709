/*
 * Groups three independent lists under one data object: knowledge-point sets, videos and practice
 * entries. Entries of all three types carry a cols_id field, which lets a caller group entries
 * that share that value; nothing here joins or sorts them. Any list that was never set stays null
 * on its own, so each needs its own null check.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** Answer of getOLModulesList: the videos, knowledge points and practices of an outline module. */
public class VideoKpionBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each of the three getters returns null independently when its list was never set, so check
     * each one before iterating; an empty list and a null list are both possible.
     */
    public static class DataBean {
        private List<KpointListBean> kpoint_list;
        private List<VideoListBean> video_list;
        private List<PracticeListBean> practice_list;

        public List<KpointListBean> getKpoint_list() {
            return kpoint_list;
        }

        public void setKpoint_list(List<KpointListBean> kpoint_list) {
            this.kpoint_list = kpoint_list;
        }

        public List<VideoListBean> getVideo_list() {
            return video_list;
        }

        public void setVideo_list(List<VideoListBean> video_list) {
            this.video_list = video_list;
        }

        public List<PracticeListBean> getPractice_list() {
            return practice_list;
        }

        public void setPractice_list(List<PracticeListBean> practice_list) {
            this.practice_list = practice_list;
        }

        /**
         * One knowledge-point set. json_file_url is a URL held as text that nothing here fetches.
         * kpoint_count is a number kept as a String, so it must be parsed before any arithmetic
         * and may be null or non-numeric.
         */
        public static class KpointListBean {
            private String id;
            private String json_file_url;
            private String cols_id;
            private String kpoint_count;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getJson_file_url() {
                return json_file_url;
            }

            public void setJson_file_url(String json_file_url) {
                this.json_file_url = json_file_url;
            }

            public String getCols_id() {
                return cols_id;
            }

            public void setCols_id(String cols_id) {
                this.cols_id = cols_id;
            }

            public String getKpoint_count() {
                return kpoint_count;
            }

            public void setKpoint_count(String kpoint_count) {
                this.kpoint_count = kpoint_count;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One video entry. id, pid and cols_id are ids held as Strings; zhibo_url is held as text
         * and not checked here, and course_name and col_second_title are display text.
         */
        public static class VideoListBean {
            private String id;
            private String course_name;
            private String zhibo_url;
            private String pid;
            private String cols_id;
            private String col_second_title;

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

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getCols_id() {
                return cols_id;
            }

            public void setCols_id(String cols_id) {
                this.cols_id = cols_id;
            }

            public String getCol_second_title() {
                return col_second_title;
            }

            public void setCol_second_title(String col_second_title) {
                this.col_second_title = col_second_title;
            }
        }

        /**
         * One practice entry. It has both id and paper_id as separate fields, so take care which
         * one a request needs; json_file_url is a URL held as text.
         */
        public static class PracticeListBean {
            private String json_file_url;
            private String paper_id;
            private String cols_id;
            private String id;
            private String title;

            public String getJson_file_url() {
                return json_file_url;
            }

            public void setJson_file_url(String json_file_url) {
                this.json_file_url = json_file_url;
            }

            public String getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public String getCols_id() {
                return cols_id;
            }

            public void setCols_id(String cols_id) {
                this.cols_id = cols_id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
