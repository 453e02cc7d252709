/*
 * Groups a choice button and a result progress bar from one inflated layout into a single answer
 * row. It exposes both through getters, so the owning view sets the icon, label, count and bar
 * after construction.
 */
package com.dorbevex.webrtc_1vn.ui_component.answer_question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dorbevex.webrtc_1vn.R;

/**
 * 答题组件 一个组件 包含A-F六个 中任意的一个
 * 聚合自定义组件
 */

public class UIComponentChooseItem extends FrameLayout {
    private UIComponentChooseButton mBtn;
    private UIComponentProgressResultBar progressResultBar;

    public UIComponentChooseItem(Context context) {
        this(context,null);
    }

    public UIComponentChooseItem(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public UIComponentChooseItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both children are looked up right after inflating, so the getters return them from the first
     * call onward.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.ui_component_chooseitem,this);
        mBtn = (UIComponentChooseButton) findViewById(R.id.choose_btn);
        progressResultBar = (UIComponentProgressResultBar) findViewById(R.id.progress_bar);
    }

    public UIComponentChooseButton getBtn() {
        return mBtn;
    }

    public UIComponentProgressResultBar getProgressResultBar() {
        return progressResultBar;
    }
}
