/*
 * Hosts a four-page pager that holds the dynamic, college, library and mine fragments, switches
 * pages from radio buttons, and swaps the header area to match each page. initView looks up the
 * views, initData builds the fragments and adapter and opens page 1, and initListener wires every
 * clickable view to onClick. Each onResume sends two signed requests with the stored user id and
 * token: one caches the zone setting handed to the notice-settings screen, the other caches the
 * notice count behind the badge image and the count text on the dynamic tab. Header sub-tab clicks
 * also move pagers reached through static fields of DynamicFragment and XyMineFragment and restyle
 * their labels.
 */
package com.aldalio.athena_android.athmodules.xy;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.view.ViewPagerSlide;
import com.aldalio.athena_android.athmodules.xy.activity.DraftActivity;
import com.aldalio.athena_android.athmodules.xy.activity.NoticeSetActivity;
import com.aldalio.athena_android.athmodules.xy.beans.XyNoticeBean;
import com.aldalio.athena_android.athmodules.xy.beans.XySettingBean;
import com.aldalio.athena_android.athmodules.xy.fragment.CollegeFragment;
import com.aldalio.athena_android.athmodules.xy.fragment.DynamicFragment;
import com.aldalio.athena_android.athmodules.xy.fragment.LibraryFragment;
import com.aldalio.athena_android.athmodules.xy.fragment.XyMineFragment;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CollegeActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout college_back;
    private ViewPagerSlide college_viewpager;
    private RadioButton radio_dynamic,radio_college,radio_library,radio_mine;
    private RelativeLayout answer,question;// 回答、提问
    private LinearLayout college_linear;
    private TextView model_title;
    private List<Fragment> fragmentList;
    private ImageView college_set;
    private TextView my_exercises_exercise,my_exercises_history,cllege_mine_reply,my_exercises_exercise_line,my_exercises_history_line,college_mine_line;//提问、收藏、回答
    private TextView college_dynamic,college_dynamic_line;//答疑动态
    private TextView college_related,college_related_line;//我与答疑的相关动态
    private CollegeFragment collegeFragment;
    private LibraryFragment libraryFragment;
    private XyMineFragment xyMineFragment;
    private DynamicFragment dynamicFragment;
    /**
     * Filled by getUserZoneSetting; it stays null until the first successful reply and is then
     * passed as the "setting" extra to NoticeSetActivity.
     */
    private XySettingBean xySettingBean;
    private TextView xynotice_count;
    private LinearLayout college_dy_linear;
    private RelativeLayout college_dynamic_rela,college_related_rela;
    private OptionAdapter optionAdapter;
    /**
     * Refers to this same activity; assigned in initData and used as the Intent context.
     */
    private CollegeActivity context;
    private SPUtils spUtils;
    private ImageView notice_set;
    /**
     * Cached notice reply, set by getNoticeCount or from outside through setNotice, and read when
     * the dynamic tab is tapped to show the count.
     */
    private XyNoticeBean xyNoticeBean;

    private ImageView dynamic_notice;
    @Override
    public void initView() {
        // Every view used by the other methods is looked up here, so this must run before
        // initData, initListener or onClick touch them.
        college_dynamic_rela = (RelativeLayout) findViewById(R.id.college_dynamic_rela);
        college_dynamic = (TextView) findViewById(R.id.college_dynamic);
        college_dynamic_line = (TextView) findViewById(R.id.college_dynamic_line);
        college_related_rela = (RelativeLayout) findViewById(R.id.college_related_rela);
        college_related = (TextView) findViewById(R.id.college_related);
        college_related_line = (TextView) findViewById(R.id.college_related_line);
        question = (RelativeLayout) findViewById(R.id.question);
        answer = (RelativeLayout) findViewById(R.id.answer);
        college_viewpager = (ViewPagerSlide) findViewById(R.id.college_viewpager);
        radio_dynamic= (RadioButton) findViewById(R.id.radio_dynamic);
        radio_college= (RadioButton) findViewById(R.id.radio_college);
        radio_library= (RadioButton) findViewById(R.id.radio_library);
        radio_mine= (RadioButton) findViewById(R.id.radio_mine);
        college_linear = (LinearLayout) findViewById(R.id.college_linear);
        model_title = (TextView) findViewById(R.id.model_title);
        my_exercises_exercise = (TextView) findViewById(R.id.my_exercises_exercise);
        my_exercises_history = (TextView) findViewById(R.id.my_exercises_history);
        cllege_mine_reply = (TextView) findViewById(R.id.cllege_mine_reply);
        my_exercises_exercise_line = (TextView) findViewById(R.id.my_exercises_exercise_line);
        my_exercises_history_line = (TextView) findViewById(R.id.my_exercises_history_line);
        college_mine_line = (TextView) findViewById(R.id.college_mine_line);
        xynotice_count = (TextView) findViewById(R.id.xynotice_count);
        college_set= (ImageView) findViewById(R.id.college_set);
        notice_set= (ImageView) findViewById(R.id.notice_set);
        dynamic_notice= (ImageView) findViewById(R.id.dynamic_notice);
        college_back= (RelativeLayout) findViewById(R.id.college_back);
        college_dy_linear = (LinearLayout) findViewById(R.id.college_dy_linear);
    }

    @Override
    public void initData() {
        context = CollegeActivity.this;
        spUtils = new SPUtils(CollegeActivity.this);
        // The order of adds fixes the page indexes used in onClick: 0 dynamic, 1 college, 2
        // library, 3 mine.
        fragmentList = new ArrayList<>();
        dynamicFragment = new DynamicFragment();
        collegeFragment = new CollegeFragment();
        libraryFragment = new LibraryFragment();
        xyMineFragment = new XyMineFragment();
        fragmentList.add(dynamicFragment);
        fragmentList.add(collegeFragment);
        fragmentList.add(libraryFragment);
        fragmentList.add(xyMineFragment);
        optionAdapter = new OptionAdapter(getSupportFragmentManager(), fragmentList);
        college_viewpager.setAdapter(optionAdapter);
        optionAdapter.notifyDataSetChanged();
        // Opens on the college page, which matches the header state that initListener sets
        // (notice_set shown, college_set hidden).
        college_viewpager.setCurrentItem(1);
        // Only one of the two bars is made visible here: answer when stored preferences mark the
        // user as college manager, question otherwise; the other keeps its layout visibility.
        if(spUtils.getCollegeManager()){
            answer.setVisibility(View.VISIBLE);
        }else {
            question.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Replaces the cached reply without touching any view, so a new count appears only on the next
     * tap on the dynamic tab.
     */
    public void setNotice(XyNoticeBean xyNoticeBean){
        this.xyNoticeBean = xyNoticeBean;
    }
    /**
     * Hides both the count text and the badge image together.
     */
    public void setNoticeGone(){
        xynotice_count.setVisibility(View.GONE);
        dynamic_notice.setVisibility(View.GONE);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_college;
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onResume() {
        // Both requests run on every return to this screen, so the badge and the setting passed to
        // NoticeSetActivity follow changes made elsewhere; spUtils must already be set by
        // initData.
        super.onResume();
        getUserZoneSetting();
        getNoticeCount();
    }
    private void getNoticeCount(){
        // The parameters go into a TreeMap, which keeps them ordered by key; the sign is computed
        // from the listed key names over that map, and the same id and token are then sent
        // alongside it.
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id","token"},treeMap);
        Obtain.getXyNoticeCount(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                // A reply that fails GlobalTools.checkResult leaves the cached bean and the badge
                // as they were; the error callback does nothing.
                if(GlobalTools.checkResult(data)){
                    xyNoticeBean = JSON.parseObject(data,XyNoticeBean.class);
                    // The badge shows only when the sub section exists and its about-me message
                    // count is above zero: a count of 3 shows it, 0 hides it.
                    if(xyNoticeBean.getData().getSub() != null
                            && xyNoticeBean.getData().getSub().getUpdateingAboutMe().getMsg_count() > 0){
                        dynamic_notice.setVisibility(View.VISIBLE);
                    }else {
                        dynamic_notice.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void error(int code, String msg) {

            }
        });
    }
    private void getUserZoneSetting(){
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        // Zone id "0" is both signed here and sent below, so the two values must stay equal.
        treeMap.put("zone_id","0");
        String sign = PhoneInfo.getSign(new String[]{"user_id","token","zone_id"},treeMap);
        Obtain.getUserZoneSetting(spUtils.getUserID(), spUtils.getUserToken(),"0", sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                if(GlobalTools.checkResult(data)){
                    // Before this succeeds xySettingBean is null, so a notice_set tap at that
                    // point sends a null extra.
                    xySettingBean = JSON.parseObject(data,XySettingBean.class);
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });

    }
    @Override
    public void initListener() {
        radio_dynamic.setOnClickListener(this);
        radio_college.setOnClickListener(this);
        radio_library.setOnClickListener(this);
        radio_mine.setOnClickListener(this);
        my_exercises_exercise.setOnClickListener(this);
        my_exercises_history.setOnClickListener(this);
        cllege_mine_reply.setOnClickListener(this);
        college_set.setOnClickListener(this);
        college_back.setOnClickListener(this);
        notice_set.setOnClickListener(this);
        college_dynamic_rela.setOnClickListener(this);
        college_related_rela.setOnClickListener(this);

        college_set.setVisibility(View.GONE);
        notice_set.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Page tabs switch the outer pager without animation and reset the header widgets; sub-tab
        // rows move an inner pager and restyle their labels.
        switch (v.getId()){
            case R.id.college_dynamic_rela:
                // Moves DynamicFragment's inner pager through its static field to page 0 and marks
                // the dynamic label as selected.
                DynamicFragment.dynamic_viewpager.setCurrentItem(0);
                setDynamic();
                break;
            case R.id.college_related_rela:
                DynamicFragment.dynamic_viewpager.setCurrentItem(1);
                setAboutMe();
                break;
            case R.id.notice_set:
                Intent intent = new Intent(context, NoticeSetActivity.class);
                intent.putExtra("setting",xySettingBean);
                startActivity(intent);
                break;
            case R.id.college_back:
                this.finish();
                break;
            case R.id.radio_dynamic:
                college_viewpager.setCurrentItem(0,false);
                model_title.setVisibility(View.VISIBLE);
                college_linear.setVisibility(View.GONE);
                model_title.setVisibility(View.GONE);
                college_dy_linear.setVisibility(View.VISIBLE);
                college_set.setVisibility(View.GONE);
                notice_set.setVisibility(View.GONE);
                // The count is shown only when a reply is cached with a positive about-me count;
                // there is no else branch, so otherwise the count view keeps its current
                // visibility.
                if(xyNoticeBean != null && xyNoticeBean.getData().getSub() != null
                        && xyNoticeBean.getData().getSub().getUpdateingAboutMe().getMsg_count() > 0){
                    xynotice_count.setVisibility(View.VISIBLE);
                    // Appending "" makes the int a String, so setText treats it as text rather
                    // than as a resource id.
                    xynotice_count.setText(xyNoticeBean.getData().getSub().getUpdateingAboutMe().getMsg_count()+"");
                }
                break;
            case R.id.radio_college:
                college_viewpager.setCurrentItem(1,false);
                model_title.setVisibility(View.VISIBLE);
                model_title.setText("学院");
                college_linear.setVisibility(View.GONE);
                college_dy_linear.setVisibility(View.GONE);
                college_set.setVisibility(View.GONE);
                notice_set.setVisibility(View.VISIBLE);
                // Leaving the dynamic page hides the count that the dynamic branch may have shown.
                xynotice_count.setVisibility(View.GONE);
                break;
            case R.id.radio_library:
                college_viewpager.setCurrentItem(2,false);
                model_title.setVisibility(View.VISIBLE);
                college_linear.setVisibility(View.GONE);
                model_title.setText("大纲");
                college_dy_linear.setVisibility(View.GONE);
                college_set.setVisibility(View.GONE);
                notice_set.setVisibility(View.GONE);
                xynotice_count.setVisibility(View.GONE);
                break;
            case R.id.radio_mine:
                college_viewpager.setCurrentItem(3,false);
                model_title.setVisibility(View.GONE);
                college_linear.setVisibility(View.VISIBLE);
                college_dy_linear.setVisibility(View.GONE);
                // Only the mine page shows college_set, whose click opens DraftActivity.
                college_set.setVisibility(View.VISIBLE);
                notice_set.setVisibility(View.GONE);
                xynotice_count.setVisibility(View.GONE);
                break;
            case R.id.my_exercises_exercise:
                XyMineFragment.xymine_viewpager.setCurrentItem(0);
                setPutQuestion();
                break;
            case R.id.my_exercises_history:
                XyMineFragment.xymine_viewpager.setCurrentItem(1);
                setCollect();
                break;
            case R.id.cllege_mine_reply:
                XyMineFragment.xymine_viewpager.setCurrentItem(0);
                setAnswer();
                break;
            case R.id.college_set:
                startActivity(new Intent(CollegeActivity.this,DraftActivity.class));
                break;
        }

    }

    /**
     * setAnswer, setCollect and setPutQuestion style the three mine sub-tabs as one group: the
     * chosen label gets home_text color, bold type and its underline view, while the other two go
     * back to txt_default, normal type and no underline.
     */
    public void setAnswer(){
        cllege_mine_reply.setTextColor(getResources().getColor(R.color.home_text));
        my_exercises_exercise.setTextColor(getResources().getColor(R.color.txt_default));
        my_exercises_history.setTextColor(getResources().getColor(R.color.txt_default));
        cllege_mine_reply.setTypeface(Typeface.DEFAULT_BOLD);
        my_exercises_exercise.setTypeface(Typeface.DEFAULT);
        my_exercises_history.setTypeface(Typeface.DEFAULT);
        my_exercises_exercise_line.setVisibility(View.GONE);
        my_exercises_history_line.setVisibility(View.GONE);
        college_mine_line.setVisibility(View.VISIBLE);
    }
    public void setCollect(){
        my_exercises_history.setTextColor(getResources().getColor(R.color.home_text));
        my_exercises_exercise.setTextColor(getResources().getColor(R.color.txt_default));
        cllege_mine_reply.setTextColor(getResources().getColor(R.color.txt_default));
        my_exercises_exercise_line.setVisibility(View.GONE);
        my_exercises_history_line.setVisibility(View.VISIBLE);
        college_mine_line.setVisibility(View.GONE);
        cllege_mine_reply.setTypeface(Typeface.DEFAULT);
        my_exercises_exercise.setTypeface(Typeface.DEFAULT);
        my_exercises_history.setTypeface(Typeface.DEFAULT_BOLD);
    }
    public void setPutQuestion(){
        my_exercises_exercise.setTextColor(getResources().getColor(R.color.home_text));
        my_exercises_history.setTextColor(getResources().getColor(R.color.txt_default));
        cllege_mine_reply.setTextColor(getResources().getColor(R.color.txt_default));
        my_exercises_exercise_line.setVisibility(View.VISIBLE);
        my_exercises_history_line.setVisibility(View.GONE);
        college_mine_line.setVisibility(View.GONE);
        cllege_mine_reply.setTypeface(Typeface.DEFAULT);
        my_exercises_exercise.setTypeface(Typeface.DEFAULT_BOLD);
        my_exercises_history.setTypeface(Typeface.DEFAULT);
    }
    /**
     * setAboutMe and setDynamic do the same for the two dynamic sub-tabs, marking the chosen label
     * with txt_gray_class and its underline.
     */
    public void setAboutMe(){
        college_related.setTextColor(getResources().getColor(R.color.txt_gray_class));
        college_related_line.setVisibility(View.VISIBLE);
        college_dynamic.setTextColor(getResources().getColor(R.color.txt_default));
        college_dynamic_line.setVisibility(View.GONE);
    }
    public void setDynamic(){
        college_dynamic.setTextColor(getResources().getColor(R.color.txt_gray_class));
        college_dynamic_line.setVisibility(View.VISIBLE);
        college_related.setTextColor(getResources().getColor(R.color.txt_default));
        college_related_line.setVisibility(View.GONE);
    }

}
