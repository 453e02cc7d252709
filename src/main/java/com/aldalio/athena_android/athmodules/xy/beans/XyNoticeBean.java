/*
 * Holds an unread-notice response: a status and message, then data with an overall read_status and
 * msg_count. data also has a sub object that splits the same two numbers into praise and
 * updateingAboutMe parts. The nested classes only store values, and the sample payloads in the
 * comments show the key names. No code here sums the parts or checks them against the overall
 * count.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

public class XyNoticeBean {


    /**
     * status : 200
     * message : 操作成功
     * data : {"read_status":1,"msg_count":0,"sub":{"praise":{"read_status":1,"msg_count":0},"updateingAboutMe":{"read_status":1,"msg_count":0}}}
     */

    private int status;
    /**
     * The sample pairs status 200 with its message, while the DeaftBean sample shows 1, so the
     * expected status value depends on the response class.
     */
    private String message;
    /**
     * This is null when unset, and getData returns it unchanged.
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
         * read_status : 1
         * msg_count : 0
         * sub : {"praise":{"read_status":1,"msg_count":0},"updateingAboutMe":{"read_status":1,"msg_count":0}}
         */

        private int read_status;
        /**
         * read_status and msg_count are ints, so if they are never set they stay 0, which looks
         * the same as a real zero count.
         */
        private int msg_count;
        /**
         * This may be null and getSub returns it unchanged. Read getSub().getPraise() only after a
         * null check, and do the same for each nested bean below it.
         */
        private SubBean sub;

        public int getRead_status() {
            return read_status;
        }

        public void setRead_status(int read_status) {
            this.read_status = read_status;
        }

        public int getMsg_count() {
            return msg_count;
        }

        public void setMsg_count(int msg_count) {
            this.msg_count = msg_count;
        }

        public SubBean getSub() {
            return sub;
        }

        public void setSub(SubBean sub) {
            this.sub = sub;
        }

        public static class SubBean {
            /**
             * praise : {"read_status":1,"msg_count":0}
             * updateingAboutMe : {"read_status":1,"msg_count":0}
             */

            private PraiseBean praise;
            private UpdateingAboutMeBean updateingAboutMe;

            public PraiseBean getPraise() {
                return praise;
            }

            public void setPraise(PraiseBean praise) {
                this.praise = praise;
            }

            public UpdateingAboutMeBean getUpdateingAboutMe() {
                return updateingAboutMe;
            }

            public void setUpdateingAboutMe(UpdateingAboutMeBean updateingAboutMe) {
                this.updateingAboutMe = updateingAboutMe;
            }

            /**
             * PraiseBean and UpdateingAboutMeBean have the same two int fields but are separate
             * types, so one cannot be passed where the other is expected. A shared helper must
             * take the numbers, not the bean.
             */
            public static class PraiseBean {
                /**
                 * read_status : 1
                 * msg_count : 0
                 */

                private int read_status;
                private int msg_count;

                public int getRead_status() {
                    return read_status;
                }

                public void setRead_status(int read_status) {
                    this.read_status = read_status;
                }

                public int getMsg_count() {
                    return msg_count;
                }

                public void setMsg_count(int msg_count) {
                    this.msg_count = msg_count;
                }
            }

            public static class UpdateingAboutMeBean {
                /**
                 * read_status : 1
                 * msg_count : 0
                 */

                private int read_status;
                private int msg_count;

                public int getRead_status() {
                    return read_status;
                }

                public void setRead_status(int read_status) {
                    this.read_status = read_status;
                }

                public int getMsg_count() {
                    return msg_count;
                }

                public void setMsg_count(int msg_count) {
                    this.msg_count = msg_count;
                }
            }
        }
    }
}
