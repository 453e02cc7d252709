/*
 * Layout the user can drag with one finger and scale with a two-finger pinch, within limits taken
 * from the screen size. onTouchEvent sets moveType on down and up events and applies a translation
 * or scale step on each move. Before each step it checks moveLimitLand, moveLimitPor or
 * scaleLimit. setOrentation resets the view's transform and recomputes those limits for the given
 * orientation.
 */
package com.dorbevex.webrtc_1vn.ui_component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lanberio.util.ScreentUtils;

public class UIZoomView extends RelativeLayout {

    /**
     * 0 idle, 1 dragging, 2 pinching; set by down and up events and read on move.
     */
    private int moveType;
    /**
     * Raw screen position of the last event, so each move adds only its own delta.
     */
    private float actionX;
    private float actionY;
    /**
     * Finger distance at the last pinch step; each step multiplies scale by the new distance over
     * this one.
     */
    private float spacing;
    private float degree;
    private float scale = 1.0f;
    private float translationX;
    private float translationY;
    private float rotation;
    private boolean orentation;
    private float scaleXLimit;
    private float scaleYLimit;
    private int locationX;
    private int locationY;

    public UIZoomView(Context context) {
        this(context, null);
    }

    public UIZoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clickable so super.onTouchEvent returns true on down, and the later move events reach
        // this view.
        setClickable(true);
        setOrentation(true);
    }

    /**
     * Resets the view's translation and scale, then sets the limits as screen size over a fixed
     * size: width over dip2px of 100, and height over dip2px of 75. For example, a width of 1080
     * with 300 for 100 gives scaleXLimit 3.6.
     */
    public void setOrentation(boolean port) {
        this.orentation = port;
        translationX = 0;
        translationY = 0;
        setTranslationX(0);
        setTranslationY(0);
        setScaleX(1);
        setScaleY(1);
        initInWindowLocaltion();
        float scaleXdefault = 100;
        float bigEt = 1;
        scaleXLimit = ((ScreentUtils.getScreenWidth(getContext().getApplicationContext(), orentation) * bigEt)) / ScreentUtils.dip2px(getContext().getApplicationContext(), scaleXdefault);
        scaleYLimit = ScreentUtils.getScreenHeight(getContext().getApplicationContext(), orentation) * bigEt / ScreentUtils.dip2px(getContext().getApplicationContext(), 75);
    }

    private void log(String msg) {
        Log.e("UIZoomView", "UIZoomView : " + msg);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);//通知父类不要拦截
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * 初始化当前控件所在位置
     */
    private void initInWindowLocaltion() {
        // Reference point at the full screen width and half the screen height; moveLimitPor uses
        // locationY.
        locationX = ScreentUtils.getScreenWidth(getContext().getApplicationContext(), orentation);
        locationY = ScreentUtils.getScreenHeight(getContext().getApplicationContext(), orentation) / 2;
        log("locationX:" + locationX + ",locationY:" + locationY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer-index bits, so POINTER_DOWN and POINTER_UP match whichever
        // finger moved.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                moveType = 1;
                actionX = event.getRawX();
                actionY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moveType = 2;
                spacing = getSpacing(event);
                degree = getDegree(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the gesture; dragging resumes only after a new down.
                moveType = 0;
                break;
            case MotionEvent.ACTION_UP:
                moveType = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (moveType == 1) {
                    // The limit is checked on the would-be translation, and actionX updates either
                    // way, so a blocked delta is dropped rather than replayed.
                    if (!moveLimitLand(translationX + (event.getRawX() - actionX))) {
                        translationX = translationX + event.getRawX() - actionX;
                        setTranslationX(translationX);
                    }
                    actionX = event.getRawX();
                    if (!moveLimitPor(translationY + (event.getRawY() - actionY))) {
                        translationY = translationY + (event.getRawY() - actionY);
                        setTranslationY(translationY);
                    }
                    actionY = event.getRawY();
                } else if (moveType == 2) {
                    // A step that would leave the allowed range is skipped whole, but spacing
                    // still updates, so the next step is measured from the current distance. For
                    // example, spacing going from 200 to 240 at scale 1.5 tries 1.8.
                    if (!scaleLimit(scale * getSpacing(event) / spacing)) {
                        scale = scale * getSpacing(event) / spacing;
                        setScaleX(scale);
                        setScaleY(scale);
                    }
                    spacing = getSpacing(event);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private boolean scaleLimit(float scale) {
        // Only a scale strictly above 1 and below both limits is accepted, so the view never
        // shrinks below its own size.
        if (scale < scaleXLimit && scale < scaleYLimit && scale > 1) {
            return false;
        }

        return true;
    }


    /**
     * 控件横向移动到边界
     */
    private boolean moveLimitLand(float offset) {
        // Any rightward offset is blocked; leftward movement stops once its size reaches the
        // screen width minus the view width. For example, a screen width of 1080 and a view width
        // of 300 allow offsets only above -780.
        if (offset > 0) {
            return true;
        }

        return Math.abs(offset) >= ScreentUtils.getScreenWidth(getContext().getApplicationContext(), orentation) - getWidth();
    }

    /**
     * 控件竖向移动到边界
     */
    private boolean moveLimitPor(float offset) {
        // Upward movement stops when the offset would put locationY above the screen top; downward
        // movement stops when locationY plus half the view height reaches the screen height. For
        // example, a screen height of 1920 and a view height of 400 block downward offsets of 760
        // or more.
        if (offset < 0 && offset + locationY < 0) {
            return true;
        } else if (offset > 0 && offset + locationY + (getHeight() / 2) >= ScreentUtils.getScreenHeight(getContext().getApplicationContext(), orentation)) {
            return true;
        } else {
            return false;
        }
    }

    private float getSpacing(MotionEvent event) {
        // Needs two pointers; it is only called after POINTER_DOWN has set moveType to 2.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);

    }

    private float getDegree(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        // atan2 gives the angle of the line from pointer 1 to pointer 0, in the range -180 to 180
        // degrees once converted.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }
}
