/*
 * Models a material question as a list of entries. Each entry has an order label, a stem made of
 * text pieces and a list of sub-items, and the classes only hold values set through their setters.
 */
package com.aldalio.athena_android.other.modeltest.beans;

import java.util.List;

/** A material question with its sub-questions. */
public class QuestionBeans {
    private List<QuestionListBean> question_list;

    public List<QuestionListBean> getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(List<QuestionListBean> question_list) {
        this.question_list = question_list;
    }

    /**
     * One entry of the list; orders is a string label, not a number.
     */
    public static class QuestionListBean {
        private String orders;
        private List<TitleBean> title;
        /**
         * The elements are typed only as Object, so a reader must check or cast each one before
         * using it.
         */
        private List<Object> item_list;

        public String getOrders() {
            return orders;
        }

        public void setOrders(String orders) {
            this.orders = orders;
        }

        public List<TitleBean> getTitle() {
            return title;
        }

        public void setTitle(List<TitleBean> title) {
            this.title = title;
        }

        public List<Object> getItem_list() {
            return item_list;
        }

        public void setItem_list(List<Object> item_list) {
            this.item_list = item_list;
        }

        /**
         * One stem piece that holds only its text content.
         */
        public static class TitleBean {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
