/*
 * Bean holding a single boolean flag, exposed through one getter and setter.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.beans;

public class DownBeans {
    private boolean isTure;
    public boolean isTure() {
        return isTure;
    }

    public void setTure(boolean ture) {
        isTure = ture;
    }

}
