/*
 * A plain value object with no logic: an id, a title, two int amounts, a use flag and the invite
 * code text.
 */
package com.aldalio.athena_android.athmodules.mine.beans;

/** The coupon or invite code picked for an order (posted as a sticky event). */
public class UnBean {
    private String id;
    private String title;
    /**
     * Primitive fields default to 0 and false, so an object that was never set reads as free 0,
     * not used and invitaprice 0, rather than null.
     */
    private int free;
    private boolean use;
    private int invitaprice;
    /**
     * invite_code, like id and title, stays null until it is set.
     */
    private String invite_code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public boolean isUse() {
        return use;
    }

    public void setUse(boolean use) {
        this.use = use;
    }

    public int getInvitaprice() {
        return invitaprice;
    }

    public void setInvitaprice(int invitaprice) {
        this.invitaprice = invitaprice;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }
}
