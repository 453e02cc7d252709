/*
 * Holds a status code, a message and a data object pairing two reports about one paper. The first
 * is a per-user report with the user's score, rank, timing and answer counts. The second is a
 * paper-wide report with summary scores, ten percent score fields and ten user_count_score fields.
 * Both reports repeat paper_id, paper_name and mock_type, but nothing here checks that they agree.
 * The classes only store values: each getter returns what its setter last stored, or 0 or null if
 * unset, and no field is parsed, validated or derived from another.
 */
package com.aldalio.athena_android.athmodules.home.beans;

public class MockShareBean {

    /**
     * Reads 0 when never set, like every int field in these classes.
     */
    private int status;
    private String message;
    /**
     * Null until setData runs, so reading either report needs a null check on this first and then
     * on the report itself.
     */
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

        /**
         * Either report can be null on its own, for example a user report present with no global
         * report, so check each one separately before use.
         */
        private UserPaperReportBean user_paper_report;
        private PaperGlobalReportBean paper_global_report;

        /**
         * Returns the stored report object itself, so changes made through it show up in this
         * DataBean.
         */
        public UserPaperReportBean getUser_paper_report() {
            return user_paper_report;
        }

        public void setUser_paper_report(UserPaperReportBean user_paper_report) {
            this.user_paper_report = user_paper_report;
        }

        public PaperGlobalReportBean getPaper_global_report() {
            return paper_global_report;
        }

        public void setPaper_global_report(PaperGlobalReportBean paper_global_report) {
            this.paper_global_report = paper_global_report;
        }

        /**
         * Mixes types: user_score and user_rank are int and everything else is String, so
         * comparing against the global report needs one side converted.
         */
        public static class UserPaperReportBean {

            /**
             * paper_id, paper_name and mock_type repeat fields of the global report. Matching the
             * two reports is left to callers, for example by comparing paper_id strings with
             * equals.
             */
            private String paper_id;
            private String paper_name;
            private String mock_type;
            private String paper_time;
            /**
             * An unset score reads 0, which here looks the same as a real score of 0.
             */
            private int user_score;
            /**
             * Also int, with the same 0 default when absent.
             */
            private int user_rank;
            /**
             * start_time and submit_time are text and are not checked against each other or
             * against duration.
             */
            private String start_time;
            private String submit_time;
            /**
             * duration and the answer counts below are text: Integer.parseInt turns "45" into 45
             * but throws NumberFormatException on null or non-numeric text.
             */
            private String duration;
            /**
             * No rule links did_right and did_wrong to did_count: a did_right of "8" and a
             * did_wrong of "2" do not force did_count to be "10".
             */
            private String did_count;
            private String did_right;
            private String did_wrong;
            /**
             * question_count and total_count are separate fields; this class never computes one
             * from the other.
             */
            private String question_count;
            private String total_count;

            public String getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public String getPaper_name() {
                return paper_name;
            }

            public void setPaper_name(String paper_name) {
                this.paper_name = paper_name;
            }

            public String getMock_type() {
                return mock_type;
            }

            public void setMock_type(String mock_type) {
                this.mock_type = mock_type;
            }

            public String getPaper_time() {
                return paper_time;
            }

            public void setPaper_time(String paper_time) {
                this.paper_time = paper_time;
            }

            public int getUser_score() {
                return user_score;
            }

            public void setUser_score(int user_score) {
                this.user_score = user_score;
            }

            public int getUser_rank() {
                return user_rank;
            }

            public void setUser_rank(int user_rank) {
                this.user_rank = user_rank;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getSubmit_time() {
                return submit_time;
            }

            public void setSubmit_time(String submit_time) {
                this.submit_time = submit_time;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getDid_count() {
                return did_count;
            }

            public void setDid_count(String did_count) {
                this.did_count = did_count;
            }

            public String getDid_right() {
                return did_right;
            }

            public void setDid_right(String did_right) {
                this.did_right = did_right;
            }

            public String getDid_wrong() {
                return did_wrong;
            }

            public void setDid_wrong(String did_wrong) {
                this.did_wrong = did_wrong;
            }

            public String getQuestion_count() {
                return question_count;
            }

            public void setQuestion_count(String question_count) {
                this.question_count = question_count;
            }

            public String getTotal_count() {
                return total_count;
            }

            public void setTotal_count(String total_count) {
                this.total_count = total_count;
            }
        }

        /**
         * Every field is a String, including scores and counts, so numeric work needs parsing
         * first. For example, with user_score 85 and max_score "90", Integer.parseInt("90") gives
         * 90 and 85 < 90 holds. Text with a decimal point needs Double.parseDouble instead,
         * because Integer.parseInt rejects it.
         */
        public static class PaperGlobalReportBean {

            /**
             * id is separate from paper_id; the two are stored and returned independently.
             */
            private String id;
            private String paper_id;
            private String paper_name;
            private String mock_type;
            /**
             * max_score, min_score and mean_score are independent strings: nothing ensures min is
             * not above max or that mean lies between them.
             */
            private String max_score;
            private String min_score;
            private String mean_score;
            /**
             * There are ten percent score fields: percent5, then percent10 through percent90 in
             * steps of ten, with no percent100 field.
             */
            private String percent5_score;
            private String percent10_score;
            private String percent20_score;
            private String percent30_score;
            private String percent40_score;
            private String percent50_score;
            private String percent60_score;
            private String percent70_score;
            private String percent80_score;
            private String percent90_score;
            /**
             * Ten user_count_score fields cover 10 through 100 in steps of ten. score50 is
             * declared after score90, but declaration order has no effect on the accessors.
             */
            private String user_count_score10;
            private String user_count_score20;
            private String user_count_score30;
            private String user_count_score40;
            private String user_count_score60;
            private String user_count_score70;
            private String user_count_score80;
            private String user_count_score90;
            private String user_count_score50;
            private String user_count_score100;
            /**
             * user_count is its own string and is not computed from the ten user_count_score
             * values. Summing those to compare means parsing each one, and a null entry makes
             * Integer.parseInt throw.
             */
            private String user_count;

            /**
             * Each getter returns the field as stored, so a caller holding this bean sees later
             * setter changes at once.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * This paper_id belongs to the global report and can differ from the user report's
             * paper_id, since each setter writes only its own bean.
             */
            public String getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public String getPaper_name() {
                return paper_name;
            }

            public void setPaper_name(String paper_name) {
                this.paper_name = paper_name;
            }

            public String getMock_type() {
                return mock_type;
            }

            public void setMock_type(String mock_type) {
                this.mock_type = mock_type;
            }

            public String getMax_score() {
                return max_score;
            }

            /**
             * Stores any text, including null or an empty string, without checks; the min and mean
             * setters behave the same way.
             */
            public void setMax_score(String max_score) {
                this.max_score = max_score;
            }

            public String getMin_score() {
                return min_score;
            }

            public void setMin_score(String min_score) {
                this.min_score = min_score;
            }

            public String getMean_score() {
                return mean_score;
            }

            public void setMean_score(String mean_score) {
                this.mean_score = mean_score;
            }

            public String getPercent5_score() {
                return percent5_score;
            }

            public void setPercent5_score(String percent5_score) {
                this.percent5_score = percent5_score;
            }

            public String getPercent10_score() {
                return percent10_score;
            }

            public void setPercent10_score(String percent10_score) {
                this.percent10_score = percent10_score;
            }

            public String getPercent20_score() {
                return percent20_score;
            }

            public void setPercent20_score(String percent20_score) {
                this.percent20_score = percent20_score;
            }

            public String getPercent30_score() {
                return percent30_score;
            }

            public void setPercent30_score(String percent30_score) {
                this.percent30_score = percent30_score;
            }

            public String getPercent40_score() {
                return percent40_score;
            }

            public void setPercent40_score(String percent40_score) {
                this.percent40_score = percent40_score;
            }

            public String getPercent50_score() {
                return percent50_score;
            }

            public void setPercent50_score(String percent50_score) {
                this.percent50_score = percent50_score;
            }

            public String getPercent60_score() {
                return percent60_score;
            }

            public void setPercent60_score(String percent60_score) {
                this.percent60_score = percent60_score;
            }

            public String getPercent70_score() {
                return percent70_score;
            }

            public void setPercent70_score(String percent70_score) {
                this.percent70_score = percent70_score;
            }

            public String getPercent80_score() {
                return percent80_score;
            }

            public void setPercent80_score(String percent80_score) {
                this.percent80_score = percent80_score;
            }

            public String getPercent90_score() {
                return percent90_score;
            }

            public void setPercent90_score(String percent90_score) {
                this.percent90_score = percent90_score;
            }

            /**
             * Count fields are Strings, so a value such as "12" must be parsed before it is added
             * to another count: string + would join "12" and "3" into "123".
             */
            public String getUser_count_score10() {
                return user_count_score10;
            }

            public void setUser_count_score10(String user_count_score10) {
                this.user_count_score10 = user_count_score10;
            }

            public String getUser_count_score20() {
                return user_count_score20;
            }

            public void setUser_count_score20(String user_count_score20) {
                this.user_count_score20 = user_count_score20;
            }

            public String getUser_count_score30() {
                return user_count_score30;
            }

            public void setUser_count_score30(String user_count_score30) {
                this.user_count_score30 = user_count_score30;
            }

            public String getUser_count_score40() {
                return user_count_score40;
            }

            public void setUser_count_score40(String user_count_score40) {
                this.user_count_score40 = user_count_score40;
            }

            public String getUser_count_score60() {
                return user_count_score60;
            }

            public void setUser_count_score60(String user_count_score60) {
                this.user_count_score60 = user_count_score60;
            }

            public String getUser_count_score70() {
                return user_count_score70;
            }

            public void setUser_count_score70(String user_count_score70) {
                this.user_count_score70 = user_count_score70;
            }

            public String getUser_count_score80() {
                return user_count_score80;
            }

            public void setUser_count_score80(String user_count_score80) {
                this.user_count_score80 = user_count_score80;
            }

            public String getUser_count_score90() {
                return user_count_score90;
            }

            public void setUser_count_score90(String user_count_score90) {
                this.user_count_score90 = user_count_score90;
            }

            public String getUser_count_score50() {
                return user_count_score50;
            }

            public void setUser_count_score50(String user_count_score50) {
                this.user_count_score50 = user_count_score50;
            }

            public String getUser_count_score100() {
                return user_count_score100;
            }

            public void setUser_count_score100(String user_count_score100) {
                this.user_count_score100 = user_count_score100;
            }

            /**
             * Returns text. Parse it, guarding against null, before dividing any user_count_score
             * value by it, and guard against 0, since integer division by zero throws
             * ArithmeticException.
             */
            public String getUser_count() {
                return user_count;
            }

            public void setUser_count(String user_count) {
                this.user_count = user_count;
            }
        }
    }
}
