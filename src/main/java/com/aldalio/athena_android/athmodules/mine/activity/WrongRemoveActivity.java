/*
 * Edits two values stored through SPUtils, an on/off switch (isWrong) and a count of "1" or "3"
 * (answerNum), and publishes the count to EventBus subscribers as a sticky WrongRemoveBean.
 * initData reads both stored values to set the switch, the option panel and the highlighted
 * option. The switch listener writes isWrong at once, while the chosen count lives only in num
 * until the completion button saves and posts it. onDestroy posts again from what is stored, so
 * leaving by any path ends with a sticky event carrying the stored count, or "0" after a reset.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.beans.WrongRemoveBean;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class WrongRemoveActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout wr_remove_back, wr_remove_one_rela, wr_remove_three_rela; //返回  错题1次  错题3次
    private LinearLayout wr_remove_linear;  //提醒设置(开启后显示线性布局)
    private TextView wr_remove_one, wr_remove_three; //需做一次错题 需做三次错题
    private ImageView wr_remove_one_img, wr_remove_three_img;   //错题1次（勾） 错题3次（勾）
    private Button wr_remove_comple;  //完成
    private SPUtils spUtils;
    private SwitchButton wr_remove_remind;  //开启开关
    private String TAG = "WrongRemoveActivity";
    /**
     * Count selected on screen: "1" or "3", "0" after the switch is turned off, or null when
     * nothing was restored or tapped.
     */
    private String num;

    @Override
    public int getViewId() {
        return R.layout.activity_wrong_remove;
    }

    @Override
    public void initView() {
        wr_remove_remind = (SwitchButton) findViewById(R.id.wr_remove_remind);
        wr_remove_linear = (LinearLayout) findViewById(R.id.wr_remove_linear);
        wr_remove_one_rela = (RelativeLayout) findViewById(R.id.wr_remove_one_rela);
        wr_remove_three_rela = (RelativeLayout) findViewById(R.id.wr_remove_three_rela);
        wr_remove_one = (TextView) findViewById(R.id.wr_remove_one);
        wr_remove_one_img = (ImageView) findViewById(R.id.wr_remove_one_img);
        wr_remove_three = (TextView) findViewById(R.id.wr_remove_three);
        wr_remove_three_img = (ImageView) findViewById(R.id.wr_remove_three_img);
        wr_remove_comple = (Button) findViewById(R.id.wr_remove_comple);
        wr_remove_back = (RelativeLayout) findViewById(R.id.wr_remove_back);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        // The highlighted option is restored only when the switch was stored as on; a stored value
        // other than "1" or "3" clears both ticks and leaves num null.
        if (spUtils.isWrong()) {
            wr_remove_remind.setChecked(true);
            wr_remove_linear.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(spUtils.getAnswerNum())) {
                if (spUtils.getAnswerNum().equals("1")) {
                    wr_remove_one_img.setVisibility(View.VISIBLE);
                    wr_remove_one.setTextColor(getResources().getColor(R.color.app_theme));
                    num = "1";
                } else if (spUtils.getAnswerNum().equals("3")) {
                    wr_remove_three_img.setVisibility(View.VISIBLE);
                    wr_remove_three.setTextColor(getResources().getColor(R.color.app_theme));
                    num = "3";
                } else {
                    wr_remove_three_img.setVisibility(View.GONE);
                    wr_remove_three.setTextColor(getResources().getColor(R.color.bg_white_night));
                    wr_remove_one_img.setVisibility(View.GONE);
                    wr_remove_one.setTextColor(getResources().getColor(R.color.bg_white_night));
                }
            } else {
                wr_remove_three_img.setVisibility(View.GONE);
                wr_remove_three.setTextColor(getResources().getColor(R.color.bg_white_night));
                wr_remove_one_img.setVisibility(View.GONE);
                wr_remove_one.setTextColor(getResources().getColor(R.color.bg_white_night));
            }
        } else {
            wr_remove_remind.setChecked(false);
        }
    }

    @Override
    public void initListener() {
        wr_remove_remind.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Turning the switch on persists at once but keeps num as it was; turning it off
                // hides the options and sets num to "0", so a later completion saves and posts
                // "0".
                if(isChecked){
                    spUtils.setIsWrong(true);
                    wr_remove_linear.setVisibility(View.VISIBLE);
                } else {
                    spUtils.setIsWrong(false);
                    wr_remove_linear.setVisibility(View.GONE);
                    num = "0";
                }
            }
        });
        wr_remove_one_rela.setOnClickListener(this);
        wr_remove_three_rela.setOnClickListener(this);
        wr_remove_comple.setOnClickListener(this);
        wr_remove_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wr_remove_one_rela:  //一次错误
                // The two options exclude each other: each branch shows its own tick and theme
                // colour, resets the other option, then records its count.
                wr_remove_one_img.setVisibility(View.VISIBLE);
                wr_remove_one.setTextColor(getResources().getColor(R.color.app_theme));
                wr_remove_three_img.setVisibility(View.GONE);
                wr_remove_three.setTextColor(getResources().getColor(R.color.bg_white_night));
                num = "1";
                break;
            case R.id.wr_remove_three_rela:  //三次错误
                wr_remove_three_img.setVisibility(View.VISIBLE);
                wr_remove_three.setTextColor(getResources().getColor(R.color.app_theme));
                wr_remove_one_img.setVisibility(View.GONE);
                wr_remove_one.setTextColor(getResources().getColor(R.color.bg_white_night));
                num = "3";
                break;
            case R.id.wr_remove_comple:   //完成  保存并以粘性事件发出0，1，3
                // Saves whatever num holds, including "0" or null when nothing was chosen, then
                // finishes, after which onDestroy posts again from the stored value.
                spUtils.setAnswerNum(num);
                WrongRemoveBean wrongRemoveBean2 = new WrongRemoveBean();
                wrongRemoveBean2.setNum(num);
                EventBus.getDefault().postSticky(wrongRemoveBean2);
                this.finish();
                break;
            case R.id.wr_remove_back:
                // Back only logs num and saves nothing, though onDestroy still posts from the
                // previously stored values.
                Log.e(TAG,"-------"+num);
                this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // With the switch stored on and a non-empty stored count, that count is posted unchanged;
        // EventBus keeps one sticky event per class, so this replaces the one sent by the
        // completion button.
        if (spUtils.isWrong() && !TextUtils.isEmpty(spUtils.getAnswerNum())) {
            spUtils.setAnswerNum(spUtils.getAnswerNum());
            WrongRemoveBean wrongRemoveBean2 = new WrongRemoveBean();
            wrongRemoveBean2.setNum(spUtils.getAnswerNum());
            EventBus.getDefault().postSticky(wrongRemoveBean2);
            return;
        }
        // Otherwise the stored count is reset and "0" is posted, e.g. switching off and leaving by
        // back clears a previously stored "3".
        spUtils.setAnswerNum("0");
        WrongRemoveBean wrongRemoveBean = new WrongRemoveBean();
        wrongRemoveBean.setNum("0");
        EventBus.getDefault().postSticky(wrongRemoveBean);
    }
}
