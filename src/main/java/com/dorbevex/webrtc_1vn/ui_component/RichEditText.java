package com.dorbevex.webrtc_1vn.ui_component;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The chat text field. setFilter limits what may be typed: FILTER_CHAT keeps a chat message to 256
 * characters (the room refuses longer ones), FILTER_NONE lifts the limit.
 */
public class RichEditText extends EditText {
    public static final int FILTER_NONE = 0;
    public static final int FILTER_CHAT = 1;

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilter(int filterType) {
        if (filterType == FILTER_CHAT) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
        } else {
            setFilters(new InputFilter[0]);
        }
    }
}
