/*
 * Stores up to four chosen attributes of one course, each as a pair of a value (attrN) and a text
 * (attrNText). The slots are fixed fields, not a list, so a course with fewer attributes leaves
 * the later slots null and a fifth attribute has no place. No setter keeps a pair in step, so
 * setting attr2 without attr2Text leaves the earlier text.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

/** The attributes a user chose for an attribute course, kept to show them again. */
public class CourseAttrSaveBean {
    /**
     * The key that ties these choices to one course; nothing here enforces one saved bean per
     * course.
     */
    private String course_id;
    private String attr1;
    private String attr2;
    private String attr3;
    private String attr4;
    private String attr1Text;
    private String attr2Text;
    private String attr3Text;
    private String attr4Text;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getAttr1() {
        return attr1;
    }

    public void setAttr1(String attr1) {
        this.attr1 = attr1;
    }

    public String getAttr2() {
        return attr2;
    }

    public void setAttr2(String attr2) {
        this.attr2 = attr2;
    }

    public String getAttr3() {
        return attr3;
    }

    public void setAttr3(String attr3) {
        this.attr3 = attr3;
    }

    public String getAttr4() {
        return attr4;
    }

    public void setAttr4(String attr4) {
        this.attr4 = attr4;
    }

    public String getAttr1Text() {
        return attr1Text;
    }

    public void setAttr1Text(String attr1Text) {
        this.attr1Text = attr1Text;
    }

    public String getAttr2Text() {
        return attr2Text;
    }

    public void setAttr2Text(String attr2Text) {
        this.attr2Text = attr2Text;
    }

    public String getAttr3Text() {
        return attr3Text;
    }

    public void setAttr3Text(String attr3Text) {
        this.attr3Text = attr3Text;
    }

    public String getAttr4Text() {
        return attr4Text;
    }

    public void setAttr4Text(String attr4Text) {
        this.attr4Text = attr4Text;
    }
}
