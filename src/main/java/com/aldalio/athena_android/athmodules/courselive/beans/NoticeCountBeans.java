/*
 * Reaches the course list through three wrappers, data then sub then course, and each CourseBean
 * holds only a course_id. Any wrapper may be null when its key is missing, so a reader must check
 * data, sub and the list in turn before looking up an id.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** Answer of getNoticeCount: the courses with unread notices. */
public class NoticeCountBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private SubBean sub;

        public SubBean getSub() {
            return sub;
        }

        public void setSub(SubBean sub) {
            this.sub = sub;
        }

        public static class SubBean {
            private List<CourseBean> course;

            public List<CourseBean> getCourse() {
                return course;
            }

            public void setCourse(List<CourseBean> course) {
                this.course = course;
            }

            public static class CourseBean {
                /**
                 * Held as a String, so matching it against other course ids is a text comparison.
                 */
                private String course_id;

                public String getCourse_id() {
                    return course_id;
                }

                public void setCourse_id(String course_id) {
                    this.course_id = course_id;
                }
            }
        }
    }
}
