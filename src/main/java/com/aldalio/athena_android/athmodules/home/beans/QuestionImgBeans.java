/*
 * Holds image sources by position: the stem as a list of src-only entries, and options a to f as
 * lists of entries with src, width and height. Its simple class names match those nested in
 * QuestionBodyBeans, but the types are unrelated, so code using both must qualify them. Only the
 * option entries are Serializable; this class and its TitleBean are not.
 */
package com.aldalio.athena_android.athmodules.home.beans;

import java.util.List;
import java.io.Serializable;

/** The images of a question: its stem and options (same JSON as the question). */
public class QuestionImgBeans {
    private List<TitleBean> title;
    private List<ItemABean> item_a;
    private List<ItemBBean> item_b;
    private List<ItemCBean> item_c;
    private List<ItemDBean> item_d;
    private List<ItemEBean> item_e;
    private List<ItemFBean> item_f;

    public List<TitleBean> getTitle() {
        return title;
    }

    public void setTitle(List<TitleBean> title) {
        this.title = title;
    }

    public List<ItemABean> getItem_a() {
        return item_a;
    }

    public void setItem_a(List<ItemABean> item_a) {
        this.item_a = item_a;
    }

    public List<ItemBBean> getItem_b() {
        return item_b;
    }

    public void setItem_b(List<ItemBBean> item_b) {
        this.item_b = item_b;
    }

    public List<ItemCBean> getItem_c() {
        return item_c;
    }

    public void setItem_c(List<ItemCBean> item_c) {
        this.item_c = item_c;
    }

    public List<ItemDBean> getItem_d() {
        return item_d;
    }

    public void setItem_d(List<ItemDBean> item_d) {
        this.item_d = item_d;
    }

    public List<ItemEBean> getItem_e() {
        return item_e;
    }

    public void setItem_e(List<ItemEBean> item_e) {
        this.item_e = item_e;
    }

    public List<ItemFBean> getItem_f() {
        return item_f;
    }

    public void setItem_f(List<ItemFBean> item_f) {
        this.item_f = item_f;
    }

    /**
     * Carries no width or height, unlike the option entries.
     */
    public static class TitleBean {
        private String src;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }

    public static class ItemABean implements Serializable {
        private String src;
        /**
         * Width and height read 0 until set, so code that scales by height/width must guard
         * against dividing by 0.
         */
        private int width;
        private int height;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /**
     * Adds nothing to ItemABean; it inherits src, width, height and Serializable, and exists only
     * so item_b has its own element type.
     */
    public static class ItemBBean extends ItemABean {
    }

    public static class ItemCBean extends ItemABean {
    }

    public static class ItemDBean extends ItemABean {
    }

    public static class ItemEBean extends ItemABean {
    }

    public static class ItemFBean extends ItemABean {
    }
}
