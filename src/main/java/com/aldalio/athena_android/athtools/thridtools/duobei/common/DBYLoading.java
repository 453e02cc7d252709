/*
 * Loading overlay inflated from a layout, whose text depends on the room type. Type 1 shows a
 * plain loading message, and any other type adds an underlined route prompt. Taps on the text
 * reach the callback only when the room type is 2 and a callback is set.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.common;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;

/**
 * 加载图
 */

public class DBYLoading extends RelativeLayout{

    private TextView tv;
    public int roomType;
    public interface  Callback{
        void click2ShowChangeRoute();
    }
    public Callback callback;
    public DBYLoading(Context context) {
        this(context, null);
    }

    public DBYLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DBYLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the layout is inflated and the text view found before
        // setRoomType can use it.
        init(context);
    }

    public void setRoomType(int type){
        this.roomType = type;
        if (type!=1){
            Spanned fromHtml = Html.fromHtml("视频加载中…频繁出现请尝试 <u> <font color=\"#593a25\"> 切换线路 </font> </u>");
            tv.setText(fromHtml);
        }else {
            tv.setText("视频加载中…");
        }
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dby_ui_load, this);
        tv = (TextView) findViewById(R.id.tv_text);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roomType == 2 && callback!=null){
                    callback.click2ShowChangeRoute();
                }
            }
        });
        setRoomType(1);
    }

    public void showLoading(boolean show) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no space in its parent.
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
