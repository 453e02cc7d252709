/*
 * Holds the parsed answer for unread month reports as a three-level nest: data, then sub, then the
 * list month_data_report, whose entries carry only a report_id string. Field names match the JSON
 * keys, so a JSON mapper can fill them by name through the setters, and any level absent from the
 * answer stays null.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Unread month reports (getNoticeCount). */
public class StudentReBeans {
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
            /**
             * Null, not empty, when the answer has no month_data_report key, so callers must check
             * it before calling size().
             */
            private List<MonthDataReportBean> month_data_report;

            public List<MonthDataReportBean> getMonth_data_report() {
                return month_data_report;
            }

            public void setMonth_data_report(List<MonthDataReportBean> month_data_report) {
                this.month_data_report = month_data_report;
            }

            public static class MonthDataReportBean {
                private String report_id;

                public String getReport_id() {
                    return report_id;
                }

                public void setReport_id(String report_id) {
                    this.report_id = report_id;
                }
            }
        }
    }
}
