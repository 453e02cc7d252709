/*
 * Holds the list of weekly reports, data.report_list. Each entry has a begin and an end date as
 * strings and two ints, study_status and lianxu_week_reach. Field names mirror the JSON keys so
 * the setters are filled by name.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Weekly reports (getWeekReportList). */
public class WeekListBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ReportListBean> report_list;

        public List<ReportListBean> getReport_list() {
            return report_list;
        }

        public void setReport_list(List<ReportListBean> report_list) {
            this.report_list = report_list;
        }

        public static class ReportListBean {
            /**
             * Dates stay as text exactly as sent, and no format is assumed.
             */
            private String date_begin;
            private String date_end;
            /**
             * study_status and lianxu_week_reach are ints that read 0 when absent, so an entry
             * missing them cannot be told apart from one sent as 0.
             */
            private int study_status;
            private int lianxu_week_reach;

            public String getDate_begin() {
                return date_begin;
            }

            public void setDate_begin(String date_begin) {
                this.date_begin = date_begin;
            }

            public String getDate_end() {
                return date_end;
            }

            public void setDate_end(String date_end) {
                this.date_end = date_end;
            }

            public int getStudy_status() {
                return study_status;
            }

            public void setStudy_status(int study_status) {
                this.study_status = study_status;
            }

            public int getLianxu_week_reach() {
                return lianxu_week_reach;
            }

            public void setLianxu_week_reach(int lianxu_week_reach) {
                this.lianxu_week_reach = lianxu_week_reach;
            }
        }
    }
}
