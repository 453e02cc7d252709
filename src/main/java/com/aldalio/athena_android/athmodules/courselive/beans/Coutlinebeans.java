/*
 * Models a four-level tree in which every level extends NodeBean, so the shared fields live in one
 * place and each level adds only its child list. The nesting is fixed: DataBean holds
 * SublistBeanXX, which holds SublistBeanX, which holds SublistBean, and SublistBean has no
 * children, so a fifth level cannot be represented. Only the top level carries did_flag. Walking
 * the tree takes nested loops, each checking its sublist for null.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** Answer of getOLRecursively / getOLTrialList: the outline tree (chapters, sections, modules, sub-modules), each node with its ids, title and its counts "videos,points,practices". */
public class Coutlinebeans {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** What every node of the tree carries: its ids, its parent, title and counts. */
    public static class NodeBean {
        /**
         * col_id and cols_id are separate texts; nothing here keeps them consistent or prefers one
         * over the other.
         */
        private String col_id;
        private String cols_id;
        /**
         * Text link to a parent; nothing checks that it matches the node that actually contains
         * this one.
         */
        private String pid;
        private String title;
        /**
         * One text holding several counts split by commas; a caller splits it, so "3,12,5" gives
         * 3, 12 and 5, and a value with fewer parts must be handled before indexing.
         */
        private String counts;

        public String getCol_id() {
            return col_id;
        }

        public void setCol_id(String col_id) {
            this.col_id = col_id;
        }

        public String getCols_id() {
            return cols_id;
        }

        public void setCols_id(String cols_id) {
            this.cols_id = cols_id;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCounts() {
            return counts;
        }

        public void setCounts(String counts) {
            this.counts = counts;
        }
    }

    public static class DataBean extends NodeBean {
        /**
         * Present on top-level nodes only; lower levels have no such field.
         */
        private String did_flag;
        private List<SublistBeanXX> sublist;

        public String getDid_flag() {
            return did_flag;
        }

        public void setDid_flag(String did_flag) {
            this.did_flag = did_flag;
        }

        public List<SublistBeanXX> getSublist() {
            return sublist;
        }

        public void setSublist(List<SublistBeanXX> sublist) {
            this.sublist = sublist;
        }

        public static class SublistBeanXX extends NodeBean {
            private List<SublistBeanX> sublist;

            public List<SublistBeanX> getSublist() {
                return sublist;
            }

            public void setSublist(List<SublistBeanX> sublist) {
                this.sublist = sublist;
            }

            public static class SublistBeanX extends NodeBean {
                private List<SublistBean> sublist;

                public List<SublistBean> getSublist() {
                    return sublist;
                }

                public void setSublist(List<SublistBean> sublist) {
                    this.sublist = sublist;
                }

                /**
                 * A leaf: it adds nothing to NodeBean, so no list is kept below this level.
                 */
                public static class SublistBean extends NodeBean {
                }
            }
        }
    }
}
