/*
 * Shows one option's result as a horizontal bar whose width, not its fill level, encodes the
 * share, next to a vote count label and a clickable answer label. setProgress stores the
 * percentage, and drawUI posts a task that runs once the view has a measured width. That task
 * fills the bar fully and resizes it to that share of the parent's width. onMeasure queues the
 * same resize on every measure pass.
 */
package com.dorbevex.webrtc_1vn.ui_component.answer_question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbevex.webrtc_1vn.R;

/**
 * 统计进度条 内 包含 你的选择  已有统计 百分比条 和 进度条
 * 组合自定义View
 */

public class UIComponentProgressResultBar extends RelativeLayout {
    private ProgressBar mPogressbar;
    Context context;
    private TextView mAnswerNumber,mAnswer2Choose;
    private int  updatedProgress,width;


    public UIComponentProgressResultBar(Context context) {
        this(context,null);
    }

    public UIComponentProgressResultBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView(context);
    }

    public void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.ui_component_progressbar_result,this,true);
        mPogressbar = (ProgressBar) findViewById(R.id.pb_progress_correct);
        mAnswerNumber = (TextView) findViewById(R.id.tv_answer_number);
        mAnswer2Choose = (TextView) findViewById(R.id.tv_item2choose);
        mPogressbar.setProgress(100);// 默认进度为 100%
        mAnswerNumber.setText(String.format(context.getString(R.string.answer_count),0));
        mAnswer2Choose.setText(context.getString(R.string.answer_choose));

    }

    public void setProgress(int progress) {
        if(mPogressbar==null) return;
        // Zero skips the resize and only empties the bar's fill, leaving its width as it was.
        if(progress==0){
            mPogressbar.setProgress(0);
            return;
        }
        // Non-zero shares below 15 are raised to 15, so a 5% option is drawn at 15% width, while
        // 52 stays 52.
        updatedProgress=progress>=15?progress:15;
        drawUI();
    }

    private void drawUI(){
        // 异步 在测量完成后 按百分比设置进度条宽度
        post(new Runnable() {
            @Override
            public void run() {
                if(mPogressbar==null) return;
                mPogressbar.setProgress(100);
                int widthParent=getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams=mPogressbar.getLayoutParams();
                // This is integer math: a 400 px parent at 52% gives 400 * 52 / 100 = 208 px.
                layoutParams.width=widthParent*updatedProgress/100;
                mPogressbar.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 设置进度条样式
     * @param drawableId 进度条 drawable 资源 id
     */
    public void setProgressDrawable(int drawableId){
        if(mPogressbar==null) return;
        mPogressbar.setProgressDrawable(getResources().getDrawable(drawableId));
    }

    /**
     * 在右侧显示作答详情 总数
     */
    public void updateChoosedCounts(int counts){
        if(mAnswerNumber==null) return;
        // Counts up to 99 are formatted into the count string; 100 or more show a fixed maximum
        // string instead, so 120 is never shown as a number.
        if(counts<=99){
            mAnswerNumber.setText(String.format(context.getString(R.string.answer_count),counts));
        }else{
            mAnswerNumber.setText(context.getString(R.string.answer_count_max_show));
        }
    }

    /**
     * 在你选择的地方 显示内容
     * @param title
     */
    public void setChooseTitle(String title){
        if(mAnswer2Choose==null) return;
        mAnswer2Choose.setText(title);
    }

    public void setChooseTextBg(int resId){
        if(mAnswer2Choose==null)  return;
        mAnswer2Choose.setBackgroundResource(resId);
    }

    public TextView getAnswer2Choose() {
        return mAnswer2Choose;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width=View.MeasureSpec.getSize(widthMeasureSpec);
        drawUI();
    }
}
