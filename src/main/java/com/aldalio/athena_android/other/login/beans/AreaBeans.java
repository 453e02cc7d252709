/*
 * Maps a list of child areas under a status code, each area being an id and a name. AddressAdapter
 * shows each DataBean's area_name as one row.
 */
package com.aldalio.athena_android.other.login.beans;

import java.util.List;

/**
 * Answer of getSubAreaList: the areas under one parent area.
 */
public class AreaBeans {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String area_id;
        /**
         * AddressAdapter shows the check mark on a row only when this name equals the selected
         * name exactly, with case and spaces included.
         */
        private String area_name;

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }
    }
}
