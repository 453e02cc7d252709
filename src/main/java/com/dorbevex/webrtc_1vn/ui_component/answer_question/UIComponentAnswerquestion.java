/*
 * Shows a single-choice question as a column of answer rows, A up to at most F, under a status
 * title; each row has a vote count, a proportional bar and a tappable label. getAnswerResult maps
 * the question type to its option letters and reads each letter's count from the JSON, and
 * drawDialog rebuilds every row from scratch on each call. Tapping a row's label asks the
 * QuestionAnswer listener to vote for that index, and when the vote is accepted the title changes
 * to name the chosen letter. openChooseAnswerView is the same draw with no answer chosen.
 */
package com.dorbevex.webrtc_1vn.ui_component.answer_question;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbevex.webrtc_1vn.R;
import com.dorbevex.webrtc_1vn.utils.ResourcesUtils;

import org.json.JSONObject;

/**
 * 答题 统计 结果 等 自定义组件
 */

public class UIComponentAnswerquestion extends RelativeLayout {
    private LinearLayout ll_all_answer_container;
    private TextView tv_state_tips;// 状态描述文本
    private QuestionAnswer questionAnswer;// 答题接口回调
    /**
     * Sets the status text color in getAnswerResult: black while this is true, white when it is
     * false.
     */
    public boolean orientationP=true;
    public UIComponentAnswerquestion(Context context) {
        this(context,null);
    }

    public UIComponentAnswerquestion(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public UIComponentAnswerquestion(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.ui_component_answerquestion,this);
        ll_all_answer_container = (LinearLayout) findViewById(R.id.ll_all_answer_container);
        tv_state_tips =(TextView) findViewById(R.id.tv_state_tips);
    }



    /**
     * 答题结果统计
     * @param extension 统计详情 如{"A":10,"B":9}
     * @param type 题目类型 10/30 为两个选项，11-14 为三到六个选项
     * @param index 已选答案的下标，-1 表示未作答 例如：index=0 即选 A
     */
    public void getAnswerResult(JSONObject extension, int type, int index){
        tv_state_tips.setTextColor(orientationP?Color.BLACK:Color.WHITE);
        // A null extension is treated as an empty object, and optInt gives 0 for any missing
        // letter, so every option then starts at zero votes.
        if(extension==null){
            extension=new JSONObject();
        }
        // Types other than 10, 11, 12, 13, 14 and 30 fall through every branch and leave the
        // existing rows and title unchanged.
        if(type==10 || type==30){
            // 两个选项
            final String[] options = {"A", "B"};
            final int[] counts = {extension.optInt(options[0]),extension.optInt(options[1])};
            drawDialog(2,options,counts,index);
        }else if(type==11){
            final String[] options = {"A", "B", "C"};
            final int[] counts = {extension.optInt(options[0]),extension.optInt(options[1]),extension.optInt(options[2])};
            drawDialog(3,options,counts,index);
        }else if(type==12){
            final String[] options = {"A", "B", "C", "D"};
            final int[] counts = {extension.optInt(options[0]),extension.optInt(options[1]),extension.optInt(options[2]),extension.optInt(options[3])};
            drawDialog(4,options,counts,index);
        }else if(type==13){
            final String[] options = {"A", "B", "C", "D", "E"};
            final int[] counts = {extension.optInt(options[0]),extension.optInt(options[1]),extension.optInt(options[2]),extension.optInt(options[3]),extension.optInt(options[4])};
            drawDialog(5,options,counts,index);
        }else if(type==14){
            final String[] options = {"A", "B", "C", "D", "E", "F"};
            final int[] counts = {extension.optInt(options[0]),extension.optInt(options[1]),extension.optInt(options[2]),extension.optInt(options[3]),extension.optInt(options[4]),extension.optInt(options[5])};
            drawDialog(6,options,counts,index);
        }

    }

    /**
     * 获得总回答数
     *
     */
    private float getSumAnswerResult(int[] counts){
        int tempSum=0;
        for(int i=0;i<counts.length;i++){
            tempSum+=counts[i];
        }
        // Returned as a float so the share in drawDialog is divided in floating point; integer
        // division would give 0 for every option below the total.
        return tempSum;
    }

    /**
     * 重新绘制dialog
     * @param drawCount 多少选项
     * @param options 对应的所有选项
     */
    private void drawDialog(int drawCount, final String[] options, int[] counts, int hasAnswer){
        // 1、删除掉前面所有按键 全部重新绘制
        ll_all_answer_container.removeAllViews();
        // 2、根据给定的显示选项，生成选项UI；已作答时，其它选项变灰
        float sumAnswerResult = getSumAnswerResult(counts);
        // hasAnswer must be -1 or a valid index below drawCount, because the title step after the
        // loop reads options[hasAnswer].
        boolean anyChoose= hasAnswer!=-1;
        for(int i=0;i<drawCount;i++){
            final String text = options[i];
            final int voteAnswer = i;
            UIComponentChooseItem item = new UIComponentChooseItem(getContext());
            // Each listener captures its own letter and index; a tap on the second label calls
            // vote(1), and if that returns true the title is formatted with 'B'.
            item.getProgressResultBar().getAnswer2Choose().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(questionAnswer!=null && questionAnswer.vote(voteAnswer)){
                        StringBuffer title=new StringBuffer();
                        title.append(String.format(getResources().getString(R.string.choose_answer), text));
                        setTitleText(title.toString());
                    }
                }
            });
            item.getBtn().getYourChooseButton().setVisibility(GONE);  // 直接隐藏 你的选择 按钮
            // Drawable names are built from the 1-based position, so option A uses choose_1 and
            // ui_component_progress_horizontal_1, and type 14 needs resources up to suffix 6.
            item.getBtn().setChooseIcon(ResourcesUtils.getDrawableId(getContext(), "choose_"+(i+1)));
            item.getProgressResultBar().updateChoosedCounts(counts[i]);
            item.getProgressResultBar().setChooseTitle(String.format(getResources().getString(R.string.your_answer), text));
            // With no answer, every option keeps the enabled style; once one is chosen, only that
            // row stays enabled and the rest get white text on the disabled background.
            if(!anyChoose||hasAnswer==i){
                item.getProgressResultBar().getAnswer2Choose().setTextColor(Color.parseColor("#593a25"));
                item.getProgressResultBar().setChooseTextBg(ResourcesUtils.getDrawableId(getContext(), "item_choose_enable"));
            }else{
                item.getProgressResultBar().getAnswer2Choose().setTextColor(Color.parseColor("#ffffff"));
                item.getProgressResultBar().setChooseTextBg(ResourcesUtils.getDrawableId(getContext(), "item_choose_dis"));
            }
            // For counts {10, 9} the sum is 19, giving (int)52.6 = 52 for A and 47 for B; when all
            // counts are 0 the division yields NaN, which casts to 0 and empties every bar.
            item.getProgressResultBar().setProgress((int)(counts[i]/sumAnswerResult * 100));
            item.getProgressResultBar().setProgressDrawable(ResourcesUtils.getDrawableId(getContext(), "ui_component_progress_horizontal_"+(i+1)));
            ll_all_answer_container.addView(item);
        }

        // On every redraw the title reflects the passed-in answer, replacing any title that an
        // earlier tap set.
        if(hasAnswer==-1){
            setTitleText(getResources().getString(R.string.in_answer));
        }else{
            StringBuffer title=new StringBuffer();
            title.append(String.format(getResources().getString(R.string.choose_answer), options[hasAnswer]));
            setTitleText(title.toString());
        }

        postInvalidate();
    }

    /**
     * 展示选择答题视图（未作答状态）
     * @param type  题目类型
     * @param extension 已有统计 例如{"A":10,"B":9}
     * */
    public void openChooseAnswerView(int type, JSONObject extension){
        int index=-1;
        getAnswerResult(extension,type,index);
    }

    public void openJudgetAnswerView(){

    }


    /**
     * 设置具体答题项目点击的回调
     */
    public void setQuestionAnswer(QuestionAnswer questionAnswer){
        this.questionAnswer = questionAnswer;
    }

    /**
     * 设置标题文本
     * @param state
     */
    private void setTitleText(String state){
        tv_state_tips.setText(state);
    }



    /**
     * 答题接口回调监听
     */
    public interface QuestionAnswer{

        /**
         * 答题接口回调，点选后操作
         * @param index 当前操作的第几项
         */
        boolean vote(int index);
    }
}
