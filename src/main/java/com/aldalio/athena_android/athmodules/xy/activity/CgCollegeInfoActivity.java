/*
 * College home screen. It shows the college name, the user's avatar and up to five teacher
 * avatars, eight filtered topic tabs, and a popup for choosing a topic filter or a tag. The
 * zone_id from the intent feeds every request, fragment and child screen. initData fires three
 * requests: teacher list, user settings and tag list. The settings response is stored in
 * xySettingBean and immediately sent back through updateUserZoneSetting. That fetch repeats on
 * every onResume, and the stored bean is handed to the settings screen. tagAdapter is created over
 * xy_tag_list before initXyTag fills the list, and screenPop reuses that same adapter each time
 * the popup opens.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.mine.view.ViewPagerSlide;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegeGridAdapter;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegeTagAdapter;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegeThemeAdapter;
import com.aldalio.athena_android.athmodules.xy.adapter.XyTabAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeTagBeans;
import com.aldalio.athena_android.athmodules.xy.beans.XySettingBean;
import com.aldalio.athena_android.athmodules.xy.beans.ZoneTeacherBean;
import com.aldalio.athena_android.athmodules.xy.fragment.XyTabFragment;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CgCollegeInfoActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = CgCollegeInfoActivity.class.getSimpleName();
    private ImageView college_info_view_avator, search, setting, assign_work;
    private RelativeLayout publish;
    private TextView xy_name;
    private XTabLayout xy_tab;
    private ViewPagerSlide college_vp;
    private ArrayList<String> xyTab;
    private CollegeTagAdapter tagAdapter;
    private CollegeGridAdapter gridAdapter;
    private CollegeThemeAdapter themeAdapter;
    private RelativeLayout college_info_theme1, back_cg, college_info_theme, add_question_mode;
    private RelativeLayout college_info_question_rela;
    private List<CollegeTagBeans.DataBean> xy_tag_list;
    private Context context;
    private View cancelPop;
    private TextView college_theme_cancel, college_theme_management;
    private PopupWindow popupWindow;
    private SPUtils spUtils;
    private String zone_id;

    private CollegeBeans.DataBean.ZoneListBean zone_bean;
    private String post_type = "0";
    private LinearLayout teacher_head_ll;
    private AppBarLayout appbarlayout;

    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    /**
     * Null until a getUserZoneSetting call succeeds. After that it is replaced on each successful
     * refetch.
     */
    private XySettingBean xySettingBean;


    @Override
    public int getViewId() {
        return R.layout.activity_cg_college_info;
    }

    @Override
    public void initView() {
        teacher_head_ll = (LinearLayout) findViewById(R.id.head_ll);
        college_info_view_avator = (ImageView) findViewById(R.id.college_info_view_avator);
        xy_name = (TextView) findViewById(R.id.xy_name);
        publish = (RelativeLayout) findViewById(R.id.college_info_post);
        add_question_mode = (RelativeLayout) findViewById(R.id.add_question_mode);
        assign_work = (ImageView) findViewById(R.id.college_info_view_img);

        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        appbarlayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        xy_tab = (XTabLayout) findViewById(R.id.xy_tab);
        college_vp = (ViewPagerSlide) findViewById(R.id.college_vp);

        college_info_theme = (RelativeLayout) findViewById(R.id.college_info_theme);
        college_info_question_rela = (RelativeLayout) findViewById(R.id.college_info_question_rela);

        search = (ImageView) findViewById(R.id.search);
        setting = (ImageView) findViewById(R.id.setting);
        back_cg = (RelativeLayout) findViewById(R.id.back_cg);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        context = this;

        // setOutlineProvider exists only from API 21. A null provider on the app bar removes its
        // outline, and with it the elevation shadow, while the collapsing layout uses its bounds
        // as the outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appbarlayout.setOutlineProvider(null);
            mCollapsingToolbarLayout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }

        spUtils = new SPUtils(this);

        Intent intent = this.getIntent();
        zone_id = intent.getStringExtra("zone_id");
        zone_bean = (CollegeBeans.DataBean.ZoneListBean) intent.getSerializableExtra("zone_bean");
        // Without zone_bean, the name and both buttons keep the visibility set in the layout.
        if (zone_bean != null) {
            xy_name.setText(zone_bean.getZone_name());
            // Question mode "1" shows the add-question entry and "2" hides it. Any other value
            // keeps the layout default.
            if (zone_bean.getAdd_question_mode().equals("1")) {
                add_question_mode.setVisibility(View.VISIBLE);
            } else if (zone_bean.getAdd_question_mode().equals("2")) {
                add_question_mode.setVisibility(View.GONE);
            }

            // Topic mode "1" shows the publish button only to college managers, and mode "2" shows
            // it to everyone.
            if ("1".equals(zone_bean.getAdd_topic_mode())) {
                if (!spUtils.getCollegeManager()) {
                    publish.setVisibility(View.GONE);
                } else {
                    publish.setVisibility(View.VISIBLE);
                }
            } else if ("2".equals(zone_bean.getAdd_topic_mode())) {
                publish.setVisibility(View.VISIBLE);
            }
        }

        xy_name.setSelected(true);
        // Only ever made visible here, so non-managers get whatever visibility the layout sets.
        if (spUtils.getCollegeManager()) {
            assign_work.setVisibility(View.VISIBLE);
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Tab order is significant. Index i becomes the fragment's type, and the popup's theme
        // list maps position i to tab i, so both lists must stay in the same order.
        xyTab = new ArrayList<>();
        xyTab.add("全部主题");
        xyTab.add("等你回答");
        xyTab.add("精华主题");
        xyTab.add("只看老师");
        xyTab.add("文件主题");
        xyTab.add("图片主题");
        xyTab.add("作业题目");
        xyTab.add("问答主题");

        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < xyTab.size(); i++) {
            XyTabFragment xyTabFragment = new XyTabFragment();
            xy_tab.addTab(xy_tab.newTab().setText(xyTab.get(i)));
            Bundle b = new Bundle();
            // Type is the tab index as a string, e.g. 精华主题 at index 2 gets type "2".
            b.putString("type", i + "");
            b.putString("zone_id", zone_id);

            xyTabFragment.setParams(b);
            fragmentList.add(xyTabFragment);
        }

        XyTabAdapter zoneTabAdapter = new XyTabAdapter(getSupportFragmentManager(), xyTab, fragmentList);
        college_vp.setAdapter(zoneTabAdapter);

        // With the current eight tabs, a limit of eight covers every other page from any position.
        college_vp.setOffscreenPageLimit(8);//缓存所有页面
        xy_tab.setupWithViewPager(college_vp);


        //标签
        xy_tag_list = new ArrayList<>();


        // The three requests run independently. Each callback only touches the views or lists it
        // owns.
        getZoneTeacherList();
        Glide.with(this)
                .load(spUtils.getUserAvatar())
                .error(R.mipmap.mg_mine_picture)
                .transform(new GlideCircleTransform(this))
                .into(college_info_view_avator);
        //获取用户的条件设置
        getUserZoneSetting();

        // Must exist before initXyTag, whose callback notifies it, and before any screenPop call
        // attaches it to the popup grid.
        tagAdapter = new CollegeTagAdapter(this, xy_tag_list, zone_id);

        initXyTag();
    }

    /**
     * Sends back the forbid_push and notice_mode values just fetched, with update_all "0". The
     * signature covers user_id, token, zone_id and update_all, but not the push fields.
     */
    private void updateUserZoneSetting(XySettingBean data) {

        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("zone_id", zone_id);
        map.put("update_all","0");
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "zone_id","update_all"}, map);
        Obtain.updateUserZoneSettingRed(spUtils.getUserID(), spUtils.getUserToken(), zone_id,"0", sign, data.getData().getForbid_push(), data.getData().getNotice_mode(), "1", new NewUrlCallback() {
            @Override
            public void success(String result) {
                //更新数据
                boolean b = GlobalTools.checkResult(result);
            }

            @Override
            public void error(int errorCode, String msg) {

            }
        });
    }

    private void getZoneTeacherList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("zone_id", zone_id);
        String sign = PhoneInfo.getSign(new String[]{"zone_id"}, map);
        // The signature covers only zone_id, although the user id is also sent.
        Obtain.getZoneTeacherList(zone_id, sign, spUtils.getUserID(), "0", new NewUrlCallback() {
            @Override
            public void success(String result) {
                ZoneTeacherBean data = JSON.parseObject(result, ZoneTeacherBean.class);
                // Avatars are drawn only for status 0 with a non-empty teacher list. Otherwise the
                // row keeps its previous content.
                if (data.getStatus() == 0) {
                    if (data.getData().getTeacher_list().size() > 0) {
                        showTeacherHead(data.getData().getTeacher_list());
                    }
                }

            }

            @Override
            public void error(int errorCode, String msg) {

            }
        });
    }

    private void showTeacherHead(List<ZoneTeacherBean.DataBean.TeacherListBean> teacherListBeans) {
        // Clearing first keeps repeated calls from stacking avatars.
        teacher_head_ll.removeAllViews();
        // Draws at most five. For example, seven teachers draw indices 0 to 4, and three teachers
        // draw 0 to 2.
        if (teacherListBeans.size() > 5) {
            for (int i = 0; i < 5; i++) {
                setPic(teacherListBeans.get(i), i);
            }
        } else {
            for (int j = 0; j < teacherListBeans.size(); j++) {
                setPic(teacherListBeans.get(j), j);
            }
        }
    }

    private void setPic(ZoneTeacherBean.DataBean.TeacherListBean entity, int i) {
        ImageView imageView = new ImageView(this);
        // Width is 90 raw pixels. Every avatar after the first gets a -10 left margin so it
        // overlaps the previous one, while the first stays flush.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(90, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        if (i != 0) {
            layoutParams.setMargins(-10, 0, 0, 0);
        }
        imageView.setLayoutParams(layoutParams);
        Glide.with(this).load(entity.getUser_head()).transform(new GlideCircleTransform(this)).into(imageView);
        teacher_head_ll.addView(imageView);
    }

    /**
     * Runs from both initData and onResume, so each return to this screen refetches the settings
     * and re-sends them. Both the signature and the request use zone id "0", not the screen's
     * zone_id.
     */
    private void getUserZoneSetting() {

        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("zone_id", "0");
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "zone_id"}, map);
        Obtain.getUserZoneSetting(spUtils.getUserID(), spUtils.getUserToken(), "0", sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                boolean b = GlobalTools.checkResult(result);
                // The bean is replaced and the update sent only when checkResult accepts the
                // response. On failure the previous bean stays.
                if (b){
                    xySettingBean = JSON.parseObject(result, XySettingBean.class);
                    updateUserZoneSetting(xySettingBean);
                }
            }

            @Override
            public void error(int errorCode, String msg) {

            }
        });

    }

    @Override
    public void initListener() {
        back_cg.setOnClickListener(this);
        search.setOnClickListener(this);
        setting.setOnClickListener(this);
        publish.setOnClickListener(this);
        assign_work.setOnClickListener(this);
        college_info_question_rela.setOnClickListener(this);
        college_info_theme.setOnClickListener(this);
        xy_tab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Finds the page by matching the tab title against xyTab. Titles are unique, so
                // one index matches, and the page switches without a scroll animation.
                for (int i = 0; i < xyTab.size(); i++) {
                    if (tab.getText().equals(xyTab.get(i))) {
                        college_vp.setCurrentItem(i, false);
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserZoneSetting();
    }

    /**
     * Publish and assign work both open AskQuestionDetatil and differ only in the int post_type
     * extra, 1 or 4. add_question_mode has no listener here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //发表
            case R.id.college_info_post:
                Intent pIntent = new Intent(context, AskQuestionDetatil.class);
                pIntent.putExtra("zone_id", zone_id);
                pIntent.putExtra("post_type", 1);
                startActivity(pIntent);
                break;
            //布置作业
            case R.id.college_info_view_img:
                Intent fIntent = new Intent(context, AskQuestionDetatil.class);
                fIntent.putExtra("zone_id", zone_id);
                fIntent.putExtra("post_type", 4);
                startActivity(fIntent);
                break;
            //搜索
            case R.id.search:
                startActivity(new Intent(context, SeachXyActivity.class));
                break;

            //主题
            case R.id.college_info_theme:
                screenPop();
                break;

            //去提问
            case R.id.college_info_question_rela:
                Intent pIntent1 = new Intent(this, PutQuestionActivity.class);
                pIntent1.putExtra("zone_id", zone_id);
                startActivity(pIntent1);

                break;

            //设置
            case R.id.setting:
                Intent intent1 = new Intent(context, NoticeSetActivity.class);
                // Carries whatever the last successful settings fetch stored, which may still be
                // null.
                intent1.putExtra("setting", xySettingBean);
                intent1.putExtra("from", "xy");
                intent1.putExtra("zone_id", zone_id);
                startActivity(intent1);
                break;

            //返回
            case R.id.back_cg:
                finish();
                break;
        }
    }

    /**
     * Builds a new popup on every tap. themeList mirrors xyTab, so a tapped theme position selects
     * the same-index tab. Four-column grids put the eight themes in two rows.
     */
    private void screenPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.college_theme, null);

        List<String> themeList = new ArrayList<>();
        themeList.add("全部主题");
        themeList.add("等你回答");
        themeList.add("精华主题");
        themeList.add("只看老师");
        themeList.add("文件主题");
        themeList.add("图片主题");
        themeList.add("作业题目");
        themeList.add("问答主题");

        themeAdapter = new CollegeThemeAdapter(this, themeList);
        RecyclerView theme_layout = (RecyclerView) view.findViewById(R.id.college_theme_recycler);
        college_theme_management = (TextView) view.findViewById(R.id.college_theme_management);
        // The management entry is shown only to college managers. Otherwise it keeps the layout
        // default.
        if (spUtils.getCollegeManager()) {
            college_theme_management.setVisibility(View.VISIBLE);
        }
        theme_layout.setLayoutManager(new GridLayoutManager(this, 4));
        theme_layout.setAdapter(themeAdapter);

        RecyclerView college_grid = (RecyclerView) view.findViewById(R.id.college_theme_grid);
        college_theme_cancel = (TextView) view.findViewById(R.id.college_theme_cancel);
        cancelPop = view.findViewById(R.id.cancel);
        college_grid.setLayoutManager(new GridLayoutManager(this, 4));
        college_grid.setAdapter(tagAdapter);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // A non-null background drawable lets outside taps and the back key dismiss the popup on
        // older Android releases, together with the focusable and outside-touchable flags.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Must run after the popup views and themeAdapter above are assigned, because it registers
        // listeners on them.
        initScreenListener();
    }

    private void bgAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private void initXyTag() {
        // Clears before fetching. Results are appended only for status 0 with at least one tag,
        // and then tagAdapter, which shares this list, is notified.
        xy_tag_list.clear();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("zone_id", zone_id);
        String sign = PhoneInfo.getSign(new String[]{"zone_id"}, map);
        Obtain.getIndexTagList(zone_id, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("学院标签", "=" + result);
                CollegeTagBeans collegeTagBeans = new Gson().fromJson(result, CollegeTagBeans.class);
                if (collegeTagBeans.getStatus() == 0) {
                    if (collegeTagBeans.getData().size() > 0) {
                        xy_tag_list.addAll(collegeTagBeans.getData());
                        tagAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void error(int errorCode, String msg) {

            }
        });
    }

    private void initScreenListener() {
        cancelPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        college_theme_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        themeAdapter.setOnitemClickLintener(new CollegeThemeAdapter.OnitemClick() {
            @Override
            public void onItemClick(int i) {
                // Selecting tab i fires the tab listener registered in initListener, which moves
                // the pager to page i.
                popupWindow.dismiss();
                xy_tab.getTabAt(i).select();
            }
        });

        college_theme_management.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens tag management for this zone and closes the popup.
                Intent intent = new Intent(CgCollegeInfoActivity.this, CollegeTagManagerActivity.class);
                intent.putExtra("zone_id", zone_id);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
    }
}
