/*
 * Draws a stretch of text as a rounded label. getSize measures the text at a fixed 13dp size, adds
 * mSpace on both sides and stores that width in mSize. draw then uses the stored mSize as the
 * rectangle width, so it depends on getSize having run first for the same text. The rectangle is
 * filled, or outlined when isLine is true. The text is then drawn inset by mSpace in its own color
 * and size, and the caller's paint color and text size are put back.
 */
package com.aldalio.athena_android.athmodules.mycourse.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class RoundBackgroundSpan extends ReplacementSpan{
	// 背景颜色
	private int mBgColor;
	//画笔字体颜色
	private int mDrawTextColor;
	//画笔字体大小
	private int mDrawTextSize;
	// 圆角半径
	private int mRadius;
	// 背景宽度
	private int mSize;
	// 前后预留空间
	private int mSpace;
	//是否是边框
	private final boolean isLine;

    public RoundBackgroundSpan(int bgColor, int drawTextColor, int drawTextSize,
                               int radius, int space, boolean isLine) {
		super();
		this.mBgColor = bgColor;
		this.mDrawTextColor=drawTextColor ;
		this.mDrawTextSize=drawTextSize ;
		this.mRadius = radius;
		this.mSpace = space;
		this.isLine=isLine;
	}
	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
					   Paint.FontMetricsInt fm) {
		float textSizea = paint.getTextSize();
		// Measures at a fixed 13dp, not at mDrawTextSize, so the label width does not follow the
		// size later used for drawing.
		paint.setTextSize(DensityUtil.dp2px(13));
		float textWidth = paint.measureText(text, start, end);
		paint.setTextSize(textSizea);
		// Example: text measuring 40px with mSpace 8 gives 40 + 2*8 = 56px. Because draw reads
		// this value, a span drawn without a prior getSize call would have a width of 0.
		mSize = (int)textWidth + mSpace * 2;
		return mSize;
	}
	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
					 int top, int y, int bottom, Paint paint) {
		//数据源的textview画笔的颜色
		int color = paint.getColor();
		// 改变的textview画笔字体大小
		float textSizea = paint.getTextSize();
		/***改变画笔样式****/
		paint.setAntiAlias(true);// 设置画笔的锯齿效果。 true是去除
		paint.setDither(true);//获取跟清晰的图像采样
		paint.setTypeface(Typeface.DEFAULT);//设置字体

		/***设置边框背景****/
		paint.setColor(mBgColor);  //设置背景颜色
		if(isLine) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
		}
		// The box runs from ascent to descent of the caller's paint at the caller's own text size,
		// measured from baseline y, so its height follows the surrounding text rather than the
		// label font.
		RectF oval = new RectF(x, y + paint.ascent(),
				x + mSize, y + paint.descent());
		canvas.drawRoundRect(oval, mRadius, mRadius, paint);

		//用于测量原画笔的字体高度
		float textHeight = paint.descent() - paint.ascent();

		// In outline mode the shared paint is still in STROKE style, so a separate fill paint
		// draws the text. Otherwise the caller's paint is reused with the label size and color.
		if(isLine) {
			/******画字体颜色******/
			Paint paint1 = new Paint();
			paint1.setColor(mBgColor);
			paint1.setStyle(Paint.Style.FILL);
			paint1.setTextSize(mDrawTextSize);
			paint1.setColor(mDrawTextColor);
			//有些默认显示的字体小可以适当的给它补些
			float textBottomPadding = (textHeight - (paint1.descent() - paint1.ascent())) / 4;
			paint1.setAntiAlias(true);// 设置画笔的锯齿效果。 true是去除
			paint1.setDither(true);//获取跟清晰的图像采样
			/**
			 * text：要绘制的字符串
			 * x：绘制的x坐标
			 * y：绘制的y坐标
			 */
			canvas.drawText(text, start, end,
					x + mSpace,
					y - textBottomPadding,
					paint1);
		}else{
			paint.setTextSize(mDrawTextSize);
			paint.setColor(mDrawTextColor);
			//有些默认显示的字体小可以适当的给它补些
			float textBottomPadding = (textHeight - (paint.descent() - paint.ascent())) / 4;
			/**
			 * text：要绘制的字符串
			 * x：绘制的x坐标
			 * y：绘制的y坐标
			 */
			canvas.drawText(text, start, end,
					x + mSpace,
					y - textBottomPadding,
					paint);
		}

		//还原
		paint.setColor(color);
		// Only color and text size are reset here.
		paint.setTextSize(textSizea);
	}
}
