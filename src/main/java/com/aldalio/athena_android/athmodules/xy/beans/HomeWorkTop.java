/*
 * Wraps one DataBean whose rank_list holds RankListBean entries. RankListBean adds nothing to
 * PostBean, so entries carry no quoted post. The list keeps the order it was received in, since
 * nothing here sorts it.
 */
package com.aldalio.athena_android.athmodules.xy.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getWorkRankList: the homework handed in for one assignment, most praised first.
 */
public class HomeWorkTop extends XyResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * May be null; check it before iterating.
         */
        private List<RankListBean> rank_list;

        public List<RankListBean> getRank_list() {
            return rank_list;
        }

        public void setRank_list(List<RankListBean> rank_list) {
            this.rank_list = rank_list;
        }

        public static class RankListBean extends CollegePostBeans.PostBean {
        }
    }
}
