/*
 * Holds an invitation code, its discount amount and a boolean use flag, each behind a getter and
 * setter. getInvite_code never returns null and gives an empty string instead, while an unset
 * amount or flag reads as 0 or false.
 */
package com.aldalio.athena_android.athmodules.courselive.beans;

public class InvitaBean {
    private boolean isUse;

    public boolean isUse() {
        return isUse;
    }

    public void setUse(boolean use) {
        isUse = use;
    }

    /**
     * 邀请码
     */
    private String invite_code;
    /**
     * 邀请码优惠金额
     */
    private int invitaprice;

    public String getInvite_code() {
        return invite_code == null ? "" : invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getInvitaprice() {
        return invitaprice;
    }

    public void setInvitaprice(int invitaprice) {
        this.invitaprice = invitaprice;
    }
}
