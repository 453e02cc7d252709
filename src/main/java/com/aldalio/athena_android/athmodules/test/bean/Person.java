package com.aldalio.athena_android.athmodules.test.bean;

/** A child row of the test screen's expandable list: a name, whether it is chosen, and its state (1 free, 2 chosen, 3 not to choose). */
public class Person {
    private String name;
    private boolean select;
    private int state;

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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
