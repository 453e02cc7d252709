// Stand-in for the live-class SDK's bean QABean: one question of the room's Q&A and its answer.
package com.lanberio.bean;

public class QABean {
    public String id;
    public Info questionInfo;
    public Info answerInfo;

    public static class Info {
        public String username;
        public String role;
        public String msg;
    }
}
