/*
 * Holds the answer as data, a single object whose mock_list gives each absent mock's title and
 * start_time as text. The nested types only carry values, and every field stays null until its
 * setter runs, so a reader must check data and mock_list before walking entries.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

import java.util.List;

/** Absent mocks of the data centre (getAbsentMocks). */
public class AbsenceBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * One entry per absent mock; an empty list means none.
         */
        private List<MockListBean> mock_list;

        public List<MockListBean> getMock_list() {
            return mock_list;
        }

        public void setMock_list(List<MockListBean> mock_list) {
            this.mock_list = mock_list;
        }

        public static class MockListBean {
            private String title;
            /**
             * Kept as the text received; any date parsing is left to the reader.
             */
            private String start_time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }
        }
    }
}
