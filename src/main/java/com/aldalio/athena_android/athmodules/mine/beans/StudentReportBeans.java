/*
 * Holds the parsed list of a user's month reports: data wraps report_list, and each entry gives an
 * id, a title and a url, all as strings. Field names mirror the JSON keys so the setters are
 * matched by name, and absent keys leave their fields null.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Month reports of a user (getMonthReportList). */
public class StudentReportBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stays null, not empty, when report_list is missing from the answer.
         */
        private List<ReportListBean> report_list;

        public List<ReportListBean> getReport_list() {
            return report_list;
        }

        public void setReport_list(List<ReportListBean> report_list) {
            this.report_list = report_list;
        }

        public static class ReportListBean {
            private String id;
            private String title;
            private String url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
