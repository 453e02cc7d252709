/*
 * Wraps one DataBean with two parts: a list of TagListBean tags and one CourseCommentInfoBean with
 * a count and a score. Count and score are text, so a caller that shows or compares them parses
 * first, and nothing here checks the count against any list. Each level can be null when never
 * set.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** Answer of getCourseCommentGlobalInfo: review count, score and the review tags of a course. */
public class CourseEvaluateBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when absent; tags keep the order they were set in, and duplicates are not removed.
         */
        private List<TagListBean> tag_list;
        private CourseCommentInfoBean course_comment_info;

        public List<TagListBean> getTag_list() {
            return tag_list;
        }

        public void setTag_list(List<TagListBean> tag_list) {
            this.tag_list = tag_list;
        }

        public CourseCommentInfoBean getCourse_comment_info() {
            return course_comment_info;
        }

        public void setCourse_comment_info(CourseCommentInfoBean course_comment_info) {
            this.course_comment_info = course_comment_info;
        }

        public static class TagListBean {
            private String id;
            private String tag_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }
        }

        public static class CourseCommentInfoBean {
            /**
             * Text, so "12" and "012" are different values here although equal as numbers.
             */
            private String comment_count;
            private String comment_score;

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public String getComment_score() {
                return comment_score;
            }

            public void setComment_score(String comment_score) {
                this.comment_score = comment_score;
            }
        }
    }
}
