/*
 * Holds a reply with an int status, a message and one nested DataBean. The DataBean carries the
 * comment's id, text, score and can_update flag, all as plain fields behind accessors.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.beans;

/**
 * Answer of /api/course/getUserCourseComment: the user's own comment on a lesson.
 */
public class PlayCommentBeans {
    /**
     * Because status is an int, a value that is never set reads as 0, not null.
     */
    private int status;
    private String message;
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
        private String id;
        private String content;
        /**
         * The score is stored as text. A caller that needs a number must parse it and handle null
         * or non-numeric values.
         */
        private String comment_score;
        /** "1": the comment may still be changed. */
        private String can_update;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getComment_score() {
            return comment_score;
        }

        public void setComment_score(String comment_score) {
            this.comment_score = comment_score;
        }

        /**
         * Returns the raw string, which stays null if it was never set. Compare it with "1" using
         * "1".equals(...) so a null is safe.
         */
        public String getCan_update() {
            return can_update;
        }

        public void setCan_update(String can_update) {
            this.can_update = can_update;
        }
    }
}
