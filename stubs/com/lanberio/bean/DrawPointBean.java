// Stand-in for the live-class SDK's bean DrawPointBean: one point of a line drawn on the board.
package com.lanberio.bean;

public class DrawPointBean {
    public float x;
    public float y;

    public DrawPointBean() {
    }

    public DrawPointBean(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
