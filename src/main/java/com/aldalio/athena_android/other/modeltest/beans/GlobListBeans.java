/*
 * Data holder for aggregated answer statistics: an easy_wrong string, counts for options A to F, a
 * total count and an error figure. The numbers are ints with plain getters and setters.
 */
package com.aldalio.athena_android.other.modeltest.beans;

public class GlobListBeans {
    private String easy_wrong;
    /**
     * Int fields default to 0, so an unset count reads as zero rather than null and cannot be told
     * apart from a real zero.
     */
    private int a_count;
    private int b_count;
    private int c_count;
    private int d_count;
    private int e_count;
    private int f_count;
    /**
     * count and error are kept unchanged; the class derives nothing from them.
     */
    private int count;
    private int error;

    public int getA_count() {
        return a_count;
    }

    public void setA_count(int a_count) {
        this.a_count = a_count;
    }

    public int getB_count() {
        return b_count;
    }

    public void setB_count(int b_count) {
        this.b_count = b_count;
    }

    public int getC_count() {
        return c_count;
    }

    public void setC_count(int c_count) {
        this.c_count = c_count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getD_count() {
        return d_count;
    }

    public void setD_count(int d_count) {
        this.d_count = d_count;
    }

    public int getE_count() {
        return e_count;
    }

    public void setE_count(int e_count) {
        this.e_count = e_count;
    }

    public String getEasy_wrong() {
        return easy_wrong;
    }

    public void setEasy_wrong(String easy_wrong) {
        this.easy_wrong = easy_wrong;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getF_count() {
        return f_count;
    }

    public void setF_count(int f_count) {
        this.f_count = f_count;
    }
}
