package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Punch-in records of everyone for a task (getTaskFinishRecord). */
public class OerationBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RecordListBean> record_list;

        public List<RecordListBean> getRecord_list() {
            return record_list;
        }

        public void setRecord_list(List<RecordListBean> record_list) {
            this.record_list = record_list;
        }

        public static class RecordListBean {
            private String id;
            private String task_id;
            private String user_id;
            private String nick_name;
            private String user_head;
            private String content;
            private String show_status;
            private String img_json;
            private String audio_json;
            private String video_json;
            private String update_time;
            private String comment_count;
            private String praise_count;
            private String is_praise;
            private String teacher_comment_status;
            private String comment_score;
            private String comment_content;
            private String student_comment_score;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTask_id() {
                return task_id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getUser_head() {
                return user_head;
            }

            public void setUser_head(String user_head) {
                this.user_head = user_head;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getShow_status() {
                return show_status;
            }

            public void setShow_status(String show_status) {
                this.show_status = show_status;
            }

            public String getImg_json() {
                return img_json;
            }

            public void setImg_json(String img_json) {
                this.img_json = img_json;
            }

            public String getAudio_json() {
                return audio_json;
            }

            public void setAudio_json(String audio_json) {
                this.audio_json = audio_json;
            }

            public String getVideo_json() {
                return video_json;
            }

            public void setVideo_json(String video_json) {
                this.video_json = video_json;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public String getPraise_count() {
                return praise_count;
            }

            public void setPraise_count(String praise_count) {
                this.praise_count = praise_count;
            }

            public String getIs_praise() {
                return is_praise;
            }

            public void setIs_praise(String is_praise) {
                this.is_praise = is_praise;
            }

            public String getTeacher_comment_status() {
                return teacher_comment_status;
            }

            public void setTeacher_comment_status(String teacher_comment_status) {
                this.teacher_comment_status = teacher_comment_status;
            }

            public String getComment_score() {
                return comment_score;
            }

            public void setComment_score(String comment_score) {
                this.comment_score = comment_score;
            }

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getStudent_comment_score() {
                return student_comment_score;
            }

            public void setStudent_comment_score(String student_comment_score) {
                this.student_comment_score = student_comment_score;
            }
        }
    }
}
