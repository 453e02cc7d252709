/*
 * Models a response whose data splits into class_data and global_data, each a nested bean of rank
 * figures for one result. Values go in through setters and come back unchanged through getters.
 * Types vary between the two parts: ClassDataBean keeps every figure as an int, while
 * GlobalDataBean mixes Strings such as user_rank "1.00" with ints such as prev_user_rank. Int
 * fields that are never set read 0, which cannot be told apart from a real 0, and object fields
 * read null.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

public class PerRankInfoBeans {

    /**
     * data : {"class_data":{"cur_class_rank":-1,"prev_class_rank":-1,"prev_total_people":0,"cur_total_people":0,"delta_rank":0},"global_data":{"id":"9_19120219","mock_type":"1","paper_id":"19","user_id":"9","paper_name":"22222","paper_time":"2020-02-07 14:15:00","right_count":"6","user_score":"20.00","delta_rank":"0.00","prev_user_rank":0,"user_rank":"1.00","cur_total_people":1,"prev_total_people":1,"prev_delta_rank":0}}
     * message : 获取成功：9_19120219
     * status : 1
     */

    private DataBean data;
    private String message;
    /**
     * Unlike the message String above, this is an int, so a value that is never set reads as 0.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Holds two independent parts; either can be null while the other is set, so check each before
     * use.
     */
    public static class DataBean {
        /**
         * class_data : {"cur_class_rank":-1,"prev_class_rank":-1,"prev_total_people":0,"cur_total_people":0,"delta_rank":0}
         * global_data : {"id":"9_19120219","mock_type":"1","paper_id":"19","user_id":"9","paper_name":"22222","paper_time":"2020-02-07 14:15:00","right_count":"6","user_score":"20.00","delta_rank":"0.00","prev_user_rank":0,"user_rank":"1.00","cur_total_people":1,"prev_total_people":1,"prev_delta_rank":0}
         */

        private ClassDataBean class_data;
        private GlobalDataBean global_data;

        public ClassDataBean getClass_data() {
            return class_data;
        }

        public void setClass_data(ClassDataBean class_data) {
            this.class_data = class_data;
        }

        public GlobalDataBean getGlobal_data() {
            return global_data;
        }

        public void setGlobal_data(GlobalDataBean global_data) {
            this.global_data = global_data;
        }

        /**
         * Every field here is an int. The sample shows -1 for the ranks, so negative values are in
         * range and must not be treated as invalid by callers.
         */
        public static class ClassDataBean {
            /**
             * cur_class_rank : -1
             * prev_class_rank : -1
             * prev_total_people : 0
             * cur_total_people : 0
             * delta_rank : 0
             */

            private int cur_class_rank;
            private int prev_class_rank;
            private int prev_total_people;
            private int cur_total_people;
            /**
             * An int here, but GlobalDataBean stores delta_rank as a String ("0.00" in its
             * sample), so the two cannot be compared without converting one side.
             */
            private int delta_rank;

            public int getCur_class_rank() {
                return cur_class_rank;
            }

            public void setCur_class_rank(int cur_class_rank) {
                this.cur_class_rank = cur_class_rank;
            }

            public int getPrev_class_rank() {
                return prev_class_rank;
            }

            public void setPrev_class_rank(int prev_class_rank) {
                this.prev_class_rank = prev_class_rank;
            }

            public int getPrev_total_people() {
                return prev_total_people;
            }

            public void setPrev_total_people(int prev_total_people) {
                this.prev_total_people = prev_total_people;
            }

            public int getCur_total_people() {
                return cur_total_people;
            }

            public void setCur_total_people(int cur_total_people) {
                this.cur_total_people = cur_total_people;
            }

            public int getDelta_rank() {
                return delta_rank;
            }

            public void setDelta_rank(int delta_rank) {
                this.delta_rank = delta_rank;
            }
        }

        /**
         * Mixes types: ids, score and user_rank are Strings with decimal text, while
         * prev_user_rank and the people counts are ints.
         */
        public static class GlobalDataBean {
            /**
             * id : 9_19120219
             * mock_type : 1
             * paper_id : 19
             * user_id : 9
             * paper_name : 22222
             * paper_time : 2020-02-07 14:15:00
             * right_count : 6
             * user_score : 20.00
             * delta_rank : 0.00
             * prev_user_rank : 0
             * user_rank : 1.00
             * cur_total_people : 1
             * prev_total_people : 1
             * prev_delta_rank : 0
             */

            private String id;
            private String mock_type;
            private String paper_id;
            private String user_id;
            private String paper_name;
            private String paper_time;
            private String right_count;
            /**
             * Sample "20.00"; Double.parseDouble("20.00") gives 20.0, and Integer.parseInt on the
             * same text throws NumberFormatException because of the decimal point.
             */
            private String user_score;
            private String delta_rank;
            private int prev_user_rank;
            /**
             * Decimal text such as "1.00", while prev_user_rank is an int; comparing them needs
             * Double.parseDouble("1.00") = 1.0 against 0 from the sample, not string equality.
             */
            private String user_rank;
            /**
             * An int here, sample 1, so unlike the String fields it cannot be null and an unset
             * value reads 0.
             */
            private int cur_total_people;
            private int prev_total_people;
            private int prev_delta_rank;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMock_type() {
                return mock_type;
            }

            public void setMock_type(String mock_type) {
                this.mock_type = mock_type;
            }

            public String getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getPaper_name() {
                return paper_name;
            }

            public void setPaper_name(String paper_name) {
                this.paper_name = paper_name;
            }

            public String getPaper_time() {
                return paper_time;
            }

            public void setPaper_time(String paper_time) {
                this.paper_time = paper_time;
            }

            public String getRight_count() {
                return right_count;
            }

            public void setRight_count(String right_count) {
                this.right_count = right_count;
            }

            public String getUser_score() {
                return user_score;
            }

            public void setUser_score(String user_score) {
                this.user_score = user_score;
            }

            public String getDelta_rank() {
                return delta_rank;
            }

            public void setDelta_rank(String delta_rank) {
                this.delta_rank = delta_rank;
            }

            public int getPrev_user_rank() {
                return prev_user_rank;
            }

            public void setPrev_user_rank(int prev_user_rank) {
                this.prev_user_rank = prev_user_rank;
            }

            public String getUser_rank() {
                return user_rank;
            }

            public void setUser_rank(String user_rank) {
                this.user_rank = user_rank;
            }

            public int getCur_total_people() {
                return cur_total_people;
            }

            public void setCur_total_people(int cur_total_people) {
                this.cur_total_people = cur_total_people;
            }

            public int getPrev_total_people() {
                return prev_total_people;
            }

            public void setPrev_total_people(int prev_total_people) {
                this.prev_total_people = prev_total_people;
            }

            public int getPrev_delta_rank() {
                return prev_delta_rank;
            }

            public void setPrev_delta_rank(int prev_delta_rank) {
                this.prev_delta_rank = prev_delta_rank;
            }
        }
    }
}
