/*
 * Maps a tracking answer two levels deep: lastResult, then a list of steps, each holding a context
 * text and an ftime text. Nothing is parsed or sorted, so the steps keep the order they arrived
 * in, and ftime stays a string.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** Parcel tracking answer (kd100_data): the tracking steps. */
public class LogisticsBeans {
    private LastResultBean lastResult;

    public LastResultBean getLastResult() {
        return lastResult;
    }

    public void setLastResult(LastResultBean lastResult) {
        this.lastResult = lastResult;
    }

    public static class LastResultBean {
        /**
         * Null when lastResult has no data key, so check it before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String context;
            private String ftime;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getFtime() {
                return ftime;
            }

            public void setFtime(String ftime) {
                this.ftime = ftime;
            }
        }
    }
}
