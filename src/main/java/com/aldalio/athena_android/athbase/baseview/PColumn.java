/*
 * Draws one vertical bar whose height is data scaled against MAX, with a minutes label above it.
 * setData stores the value and the ceiling and posts a redraw. draw takes the space left after the
 * label height and two paddings and scales the bar into it. A value of 0 instead draws a fixed
 * thin bar labelled "0".
 */
package com.aldalio.athena_android.athbase.baseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athtools.utils.DensityUtils;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;

public class PColumn extends View {
    int mColor;

    public Paint mPaint;
    private String TAG = "PColumn";
    /**
     * Scale ceiling for data, replaced by setData's max; draw divides the available height by it
     * as a float.
     */
    int MAX = 100;
    int corner = 40;
    int data = 0;
    int tempData = 0;
    Context mContext;
    int textPadding=20;
    public PColumn(Context context) {
        super(context);
        mContext=context;
        initPaint();
    }

    public PColumn(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPaint();
    }
    public PColumn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        initPaint();

    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//消除锯齿
        // mPaint takes this color once here; later setmColor calls only change the field.
        mColor = mContext.getResources().getColor(R.color.data_center_week);
        mPaint.setColor(mColor);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Zero still gets a bar pxTodip(10) tall and a "0" label, so the column stays visible.
        if (data == 0) {
            mPaint.setTextSize(getWidth()/3);
            canvas.drawRect(new RectF(0, getHeight()-DensityUtils.pxTodip(mContext, 10), getWidth(), getHeight()), mPaint);
            canvas.drawText("0", getWidth() * 0.6f - mPaint.measureText("0") * 0.9f, getHeight() - DensityUtils.pxTodip(mContext, 20) - DensityUtils.pxTodip(mContext, textPadding) * 2, mPaint);
            int top = (int) (getHeight() - DensityUtils.pxTodip(mContext, 20));
            Log.e(TAG, "---文字---" + top);
            return;
        }
        int main = data / 100;
        tempData = data;
        String hour = "" + tempData / 60;
        // The label text is PhoneInfo.getMinute applied to the raw value.
        String minute = PhoneInfo.getMinute(tempData);

        // The text size is a third of the view width, and the full ascent-to-descent height of
        // that text is reserved above the bar.
        mPaint.setTextSize(getWidth()/3);
        float textHeight = (mPaint.descent() - mPaint.ascent());
        float columnheight= getHeight()
                - textHeight
                -DensityUtils.pxTodip(mContext, textPadding)*2;
        // Example: height 300, textHeight 40 and paddings totalling 40 give columnheight 220; with
        // MAX 100 and data 50 the bar is 220 / 100 * 50 = 110 tall.
        float rectHeight=columnheight / MAX * tempData;
        canvas.drawRect(new RectF(0, getHeight() - rectHeight, getWidth(), getHeight()), mPaint);
        // The label baseline sits two paddings above the top of the bar, and x is 0.8 of the width
        // minus 0.9 of the text width.
        canvas.drawText(minute, getWidth() * 0.8f - mPaint.measureText(minute) * 0.9f, getHeight() - rectHeight - DensityUtils.pxTodip(mContext, textPadding) * 2, mPaint);
        Log.e(TAG, getHeight() + "---高度---" + columnheight + "---22---" + MAX + "-----" + tempData);

        if (tempData != data) {
            postInvalidate();
        }

    }

    /**
     * @param data  数据
     * @param max   阈值
     */
    public void setData(int data, int max) {
        this.data = data;
        this.tempData = 0;
        this.MAX = max;
        // postInvalidate lets setData be called from a non-UI thread.
        postInvalidate();
    }

    public int getmColor() {
        return mColor;
    }

    public void setmColor(int mColor) {
        this.mColor = mColor;
    }
}
