/*
 * Shows a popup of six playback rates, from 0.5 to 2, centred over a given view at half its width.
 * A tap on a choice is mapped from its view id to a rate. showSpeed must run before any click can
 * arrive, because it inflates the layout, creates the popup and fills the view fields that onClick
 * and the listener setup read. Each call to showSpeed makes a new popup and rebinds the fields to
 * the new views.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aldalio.athena_android.R;

/**
 * Speed picker popup. Each instance holds its own popup and views; a tapped rate goes to the
 * listener set with setSpeedListener and closes the popup.
 */
public class PopShowUtils implements View.OnClickListener {
    public interface SpeedListener {
        void onSpeed(float speed);
    }

    private SpeedListener speedListener;
    private PopupWindow pop_speed;
    private TextView speed0_5;
    private TextView speed1;
    private TextView speed1_2;
    private TextView speed1_5;
    private TextView speed1_8;
    private TextView speed2;

    /**
     * Holds the last chosen rate, starting at 0. If a click comes from a view id not matched in
     * onClick, the value from the previous tap is kept.
     */
    private float speed;

    public void setSpeedListener(SpeedListener listener) {
        speedListener = listener;
    }

    public void showSpeed(Context mContext,View view) {
        View speedView = View.inflate(mContext,R.layout.pop_speed,null);
        // The width is half the anchor's current width, so the anchor must already be laid out.
        // For example, a 1080-pixel view gives a 540-pixel popup, and a view that is not laid out
        // yet gives a zero-width one.
        pop_speed = new PopupWindow(speedView,view.getWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_speed.setOutsideTouchable(true);
        pop_speed.setFocusable(false);
        pop_speed.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#aa000000")));
        pop_speed.setTouchable(true);
        pop_speed.setAnimationStyle(R.style.dialogWindowAnim);
        // The popup is shown before its views are looked up. The lookups below still work because
        // they search the same inflated speedView the popup holds.
        pop_speed.showAtLocation(view, Gravity.CENTER, 0, 0);
        initPopSpeed(speedView);
        initPopSpeedListener();
    }

    private void initPopSpeedListener() {
        speed0_5.setOnClickListener(this);
        speed1.setOnClickListener(this);
        speed1_2.setOnClickListener(this);
        speed1_5.setOnClickListener(this);
        speed1_8.setOnClickListener(this);
        speed2.setOnClickListener(this);
    }

    private void initPopSpeed(View speedView) {
        speed0_5 = (TextView)speedView.findViewById(R.id.speed0_5);
        speed1 = (TextView)speedView.findViewById(R.id.speed1);
        speed1_2 = (TextView)speedView.findViewById(R.id.speed1_2);
        speed1_5 = (TextView)speedView.findViewById(R.id.speed1_5);
        speed1_8 = (TextView)speedView.findViewById(R.id.speed1_8);
        speed2 = (TextView)speedView.findViewById(R.id.speed2);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.speed0_5) {
            speed=0.5f;
        }else if (v.getId() == R.id.speed1){
            speed=1f;
        }else if (v.getId() == R.id.speed1_2){
            speed=1.2f;
        }else if (v.getId() == R.id.speed1_5){
            speed=1.5f;
        }else if (v.getId() == R.id.speed1_8){
            speed=1.8f;
        }else if (v.getId() == R.id.speed2){
            speed=2f;
        }
        // With no listener set, the rate is still stored and the popup still closes.
        if (speedListener != null) {
            speedListener.onSpeed(speed);
        }
        pop_speed.dismiss();
    }
}
