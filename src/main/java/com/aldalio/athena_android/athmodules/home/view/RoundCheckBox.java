/*
 * A check box whose shorter constructors both chain to the three-argument one, with
 * radioButtonStyle as the default style attribute.
 */
package com.aldalio.athena_android.athmodules.home.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.aldalio.athena_android.R;

public class RoundCheckBox extends AppCompatCheckBox {
    public RoundCheckBox(Context context) {
        // A null attribute set means no XML attributes, so the look comes from the default style
        // alone.
        this(context, null);
    }

    public RoundCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public RoundCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
