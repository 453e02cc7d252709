/*
 * Lays out an option icon followed by a fixed 你的选择 label in one row. Callers set the icon by
 * resource id and get the label view itself to change it.
 */
package com.dorbevex.webrtc_1vn.ui_component.answer_question;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The option icon of an answer row, with the "your choice" mark after it.
 */
public class UIComponentChooseButton extends LinearLayout {
    private final ImageView chooseIcon;
    private final TextView yourChooseButton;

    public UIComponentChooseButton(Context context) {
        this(context, null);
    }

    public UIComponentChooseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        chooseIcon = new ImageView(context);
        addView(chooseIcon);
        yourChooseButton = new TextView(context);
        yourChooseButton.setText("你的选择");
        addView(yourChooseButton);
    }

    public void setChooseIcon(int resId) {
        chooseIcon.setImageResource(resId);
    }

    /**
     * Returns the live label view, so changes to it show directly in this row.
     */
    public TextView getYourChooseButton() {
        return yourChooseButton;
    }
}
