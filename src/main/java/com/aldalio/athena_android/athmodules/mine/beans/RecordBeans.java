/*
 * Joins two shapes in one class: data holds a PDF export record, while question_id, type and
 * answer describe one answer. An instance filled for one shape leaves the other's fields null, so
 * readers should check the fields of the shape they expect.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

/** An exported wrong-question PDF, and one answer record of a paper. */
public class RecordBeans {
    private DataBean data;
    private String question_id;
    /**
     * type and answer are plain text with no check tying one to the other.
     */
    private String type;
    private String answer;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public static class DataBean {
        private String pdf_title;
        private String pdf_url;
        /**
         * pdf_size and export_date are stored as received, with no unit or date parsing here.
         */
        private String pdf_size;
        private String export_date;

        public String getPdf_title() {
            return pdf_title;
        }

        public void setPdf_title(String pdf_title) {
            this.pdf_title = pdf_title;
        }

        public String getPdf_url() {
            return pdf_url;
        }

        public void setPdf_url(String pdf_url) {
            this.pdf_url = pdf_url;
        }

        public String getPdf_size() {
            return pdf_size;
        }

        public void setPdf_size(String pdf_size) {
            this.pdf_size = pdf_size;
        }

        public String getExport_date() {
            return export_date;
        }

        public void setExport_date(String export_date) {
            this.export_date = export_date;
        }
    }
}
