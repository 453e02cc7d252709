/*
 * Holds a three-level nesting, data to sub to paper, ending in a list of paper ids. Each level is
 * a plain getter and setter holder, so any level left unset reads back as null, and callers must
 * check each step before reaching a paper id.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** Notice answer listing the papers with news. */
public class NoticePareBeans {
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
            private List<PaperBean> paper;

            public List<PaperBean> getPaper() {
                return paper;
            }

            public void setPaper(List<PaperBean> paper) {
                this.paper = paper;
            }

            /**
             * One paper entry; paper_id is kept as a String, so callers compare ids as text.
             */
            public static class PaperBean {
                private String paper_id;

                public String getPaper_id() {
                    return paper_id;
                }

                public void setPaper_id(String paper_id) {
                    this.paper_id = paper_id;
                }
            }
        }
    }
}
