package com.aldalio.athena_android.athmodules.courselive.beans;

import java.util.List;

/** One attribute of a course or VIP product (from the "1".."4" entries of getAttrCourseInfo): its title and its choices. */
public class AttrBeans {
    private AttrBean attr;
    private List<ChiocesBean> chioces;

    public AttrBean getAttr() {
        return attr;
    }

    public void setAttr(AttrBean attr) {
        this.attr = attr;
    }

    public List<ChiocesBean> getChioces() {
        return chioces;
    }

    public void setChioces(List<ChiocesBean> chioces) {
        this.chioces = chioces;
    }

    public static class AttrBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class ChiocesBean {
        private String id;
        private String name;
        private boolean select;
        private String selectText;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /** The mark as the VIP screens keep it, as text ("false"; "default" shows the choice as available). */
        public String getSelect() {
            return selectText;
        }

        public void setSelect(String select) {
            this.selectText = select;
            this.select = Boolean.parseBoolean(select);
        }
    }
}
