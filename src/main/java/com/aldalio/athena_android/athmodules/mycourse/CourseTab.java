/*
 * Builds the tab strip and pages for a course player screen from a server list of promotion
 * modules. A caller chains setData and then init, and init stores the views and ids and starts a
 * signed request for the course's promotion list. When the response arrives, setDate fills two
 * lists in step, the tab titles and their fragments: a chat page, an optional playlist, buy-course
 * and join-group pages, and a handout page. It then binds them to the pager. A promotion of module
 * type 3 adds no tab; it shows a WeChat button that opens a popup for copying the teacher's
 * account.
 */
package com.aldalio.athena_android.athmodules.mycourse;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.mycourse.bean.CoursePromoteBeans;
import com.aldalio.athena_android.athmodules.mycourse.fragment.HandoutFragment;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.CustomLivePlayer;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.PlayOfflineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.PlayOnlineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.fragment.PlayOnlineFragment;
import com.aldalio.athena_android.athtools.thridtools.duobei.adapter.LiveTabAdapter;
import com.aldalio.athena_android.athtools.thridtools.duobei.fragmnet.FragmentAdd;
import com.aldalio.athena_android.athtools.thridtools.duobei.fragmnet.FragmentBuyCourse;
import com.aldalio.athena_android.athtools.thridtools.duobei.fragmnet.FragmentChat;
import com.aldalio.athena_android.athtools.thridtools.duobei.fragmnet.FragmentNewPlayBackChat;
import com.aldalio.athena_android.athtools.thridtools.duobei.fragmnet.FragmentNewPlayoffChat;
import com.aldalio.athena_android.athtools.thridtools.duobei.fragmnet.FragmentPlayBackChat;
import com.aldalio.athena_android.athtools.thridtools.duobei.fragmnet.FragmentPlayoffChat;
import com.aldalio.athena_android.athtools.utils.GsonUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.PopUtils;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.SocialUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;

public class CourseTab
{
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Holds the pages and is recreated on every response; the adapter gets it alongside tabs, so a
     * title and its page are appended together.
     */
    private ArrayList<Fragment> fragments;
    /**
     * This is the caller's own list, which getTab clears and refills, so the caller sees the final
     * titles.
     */
    private ArrayList<String> tabs;
    private LiveTabAdapter adapter;
    /**
     * Optional. When it is null, the WeChat button is shown without checking the flag, and no
     * handout tab is added.
     */
    private MyCourseSubBeans.DataBean dataBean;
    /**
     * These are single-bit masks tested against dataBean's switch_flag with bitwise AND.
     */
    private int INCLASS_FLAG_PRMOTECLASS = 0x10;
    private int INCLASS_FLAG_PRMOTEGROUP = 0x20;
    private int INCLASS_FLAG_PRMOTETEACHER_WXACCOUNT = 0x40; //推广:老师微信号

    private AppCompatActivity context;
    private String pid;
    private String course_id;
    private String type;
    /**
     * Passed to the live chat page as a Serializable bundle entry.
     */
    private CustomLivePlayer player;

    private SPUtils spUtils;
    /**
     * The popup fields below are rebuilt on each WeChat button click; close and add are assigned
     * in initAddpopView.
     */
    private View add_group_pop_view;
    private PopupWindow add_group_pop;
    private Button add;
    private View close;
    private ImageView add_weChat;
    private TextView wechat_num;

    /**
     * No setup happens here; configure with setData first, then init.
     */
    public CourseTab() {
    }


    /**
     * Returns this for chaining, for example new CourseTab().setData(d).init(...). It must run
     * before the response is handled, because setDate reads dataBean then.
     */
    public CourseTab setData(MyCourseSubBeans.DataBean data) {
        dataBean = data;
        return this;
    }

    /**
     * @param tabs         存储tab的集合
     * @param tabLayout    tablayout
     * @param viewPager    viewpager
     * @param context      上下文
     * @param type         tab种类  playOnline：录播    playOff：离线  live：直播
     * @param pid          商品id
     * @param course_id    课程id
     * @param player       视频类
     * @param add_weChat   复制微信号
     */
    public void init(ArrayList<String> tabs, XTabLayout tabLayout, ViewPager viewPager, AppCompatActivity context, String type, String pid, String course_id, CustomLivePlayer player, ImageView add_weChat) {
        // The fields are stored before getTab, because the request and its asynchronous callback
        // read course_id, type, pid, context, player and the views.
        this.course_id = course_id;
        // Supplies the user id for both the signed parameters and the request.
        spUtils = new SPUtils(context);
        this.tabs = tabs;
        this.add_weChat = add_weChat;
        this.type = type;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.pid = pid;
        this.context = context;
        this.player = player;
        getTab();//获取推广明细
    }

    //获取推广明细
    private void getTab() {
        // Clears titles from an earlier call so that repeated init calls do not append duplicates.
        tabs.clear();
        // The TreeMap keeps the parameters ordered by key. PhoneInfo.getSign receives the key
        // array and this map, and its result is sent with the request.
        TreeMap<String, Object> paramsmap = new TreeMap<>();
        paramsmap.put("course_id", course_id);
        paramsmap.put("user_id", spUtils.getUserID());
        String sign = PhoneInfo.getSign(new String[]{"course_id"}, paramsmap);
        Obtain.getCourseZhiboPromoteList(spUtils.getUserID(), sign, course_id, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e("获取tab", json);
                // The JSON is parsed with the shared Gson instance, and the tabs are built on this
                // response only.
                CoursePromoteBeans coursePromoteBeans = GsonUtils.getInstance().fromJson(json, CoursePromoteBeans.class);
                setDate(coursePromoteBeans);
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    private void setDate(CoursePromoteBeans coursePromoteBeans) {
        fragments = new ArrayList<>();
        // The chat title always comes first. Its page is added only for the three type values
        // handled below.
        tabs.add("全部聊天");
        // The type picks the chat page. live gets FragmentChat with the player in its bundle.
        // playOff and playOnline pick between two fragment classes based on the hosting activity's
        // class.
        switch (type) {
            case "live":
                FragmentChat fragmentCommontChat = new FragmentChat();
                Bundle bundle = new Bundle();
                bundle.putSerializable("play", player);
                fragmentCommontChat.setParams(bundle);
                fragments.add(fragmentCommontChat);
                break;
            case "playOff":
                if (context instanceof PlayOfflineActivity) {
                    fragments.add(new FragmentPlayoffChat());
                } else {
                    fragments.add(new FragmentNewPlayoffChat());
                }
                break;
            case "playOnline":
                if (context instanceof PlayOnlineActivity) {
                    fragments.add(new FragmentPlayBackChat());
                } else {
                    fragments.add(new FragmentNewPlayBackChat());
                }
                break;
        }

        // A non-empty list builds promotion tabs, while a null data or an empty list falls through
        // to the playlist-only branch.
        if (coursePromoteBeans.getData() != null && coursePromoteBeans.getData().getList().size() != 0) {
            boolean weChatShown = false;
            for (int i = 0; i < coursePromoteBeans.getData().getList().size(); i++) {
                // The contains check adds the playlist once, on the first pass, so it sits right
                // after the chat tab. For example, types [2,1] on playOnline give 全部聊天, 播放列表, 加群,
                // 购课.
                if ("playOnline".equals(type) && !(tabs.contains("播放列表"))) {// 只有录播   并且没有列表的情况
                    tabs.add("播放列表");
                    Bundle bundle = new Bundle();
                    bundle.putString("pid", pid);
                    bundle.putString("course_id", course_id);
                    PlayOnlineFragment fragment = new PlayOnlineFragment();
                    fragment.setParams(bundle);
                    fragments.add(fragment);
                }
                // Each entry's module_type decides its page: 1 gives a buy-course tab and 2 gives
                // a join-group tab, each carrying the entry's items as a Serializable. Type 3
                // gives no tab.
                if (coursePromoteBeans.getData().getList().get(i).getModule_type() == 1) {
                    tabs.add("购课");
                    FragmentBuyCourse fragmentBuyCourse = new FragmentBuyCourse();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("top_course", (Serializable) coursePromoteBeans.getData().getList().get(i).getItems());
                    fragmentBuyCourse.setParams(bundle);
                    fragments.add(fragmentBuyCourse);
                }
                if (coursePromoteBeans.getData().getList().get(i).getModule_type() == 2) {
                    tabs.add("加群");
                    FragmentAdd fragmentAdd = new FragmentAdd();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("add_group", (Serializable) coursePromoteBeans.getData().getList().get(i).getItems());
                    fragmentAdd.setParams(bundle);
                    fragments.add(fragmentAdd);
                }
                //加老师微信
                if (coursePromoteBeans.getData().getList().get(i).getModule_type() == 3) {
                    // The index is copied to a final so the listener can use it. On click, it
                    // reads the first item of that entry from the parsed response.
                    final int index = i;
                    if (dataBean != null) {
                        // A bit test on switch_flag. For example, 0x50 & 0x40 equals 0x40, so the
                        // button shows, while 0x10 & 0x40 equals 0, so nothing is done here.
                        if ((dataBean.getSwitch_flag() & INCLASS_FLAG_PRMOTETEACHER_WXACCOUNT) == INCLASS_FLAG_PRMOTETEACHER_WXACCOUNT) { //推广老师微信号标志位
                            add_weChat.setVisibility(View.VISIBLE);
                            weChatShown = true;
                            add_weChat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    addWeChat(coursePromoteBeans.getData().getList().get(index).getItems().get(0).getModule_info());
                                }
                            });
                        }
                    } else {
                        // Without dataBean there is no flag to check, so any type-3 entry shows
                        // the button.
                        add_weChat.setVisibility(View.VISIBLE);
                        weChatShown = true;
                        add_weChat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addWeChat(coursePromoteBeans.getData().getList().get(index).getItems().get(0).getModule_info());
                            }
                        });
                    }
                } else {
                    // A non-type-3 item hides the button only while no type-3 item has shown it.
                    if (!weChatShown) {
                        add_weChat.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // playOnline still gets its playlist tab when no promotions come back, so that type
            // has it in both branches.
            if ("playOnline".equals(type)) {
                // 只有录播   并且没有推广列表的情况
                tabs.add("播放列表");
                Bundle bundle = new Bundle();
                bundle.putString("pid", pid);
                bundle.putString("course_id", course_id);
                PlayOnlineFragment fragment = new PlayOnlineFragment();
                fragment.setParams(bundle);
                fragments.add(fragment);
            }
        }
        // A file_json of three or fewer characters adds no handout tab; length 2 is skipped and
        // length 4 adds it.
        if (dataBean != null && dataBean.getFile_json() != null && dataBean.getFile_json().length() > 3) {
            tabs.add("讲义");
            Bundle bundle = new Bundle();
            bundle.putString("file_json", dataBean.getFile_json());
            HandoutFragment fragment = new HandoutFragment();
            fragment.setParams(bundle);
            fragments.add(fragment);
        }

        // Bound only once both lists are complete. The tab layout is wired to the pager last so
        // that it takes its titles from the adapter.
        adapter = new LiveTabAdapter(fragments, context.getSupportFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 加微信
     */
    private void addWeChat(CoursePromoteBeans.DataBean.ListBean.ItemsBean.ModuleInfoBean module_info) {
        // A fresh view and popup are created on each click; the earlier popup objects are replaced
        // in the fields.
        add_group_pop_view = LayoutInflater.from(context).inflate(R.layout.dialog_add, null);
        add_group_pop = new PopupWindow(add_group_pop_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        add_group_pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        add_group_pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        add_group_pop.setOutsideTouchable(true);
        add_group_pop.setFocusable(true);
        // Together with setOutsideTouchable, a background drawable lets outside touches dismiss
        // the popup on older platform versions.
        add_group_pop.setBackgroundDrawable(new ColorDrawable());
        // Passes 0.5f here, and the dismiss listener passes 1f back.
        PopUtils.bgAlpha(context, 0.5f);
        // Centered in the window that holds the WeChat button.
        add_group_pop.showAtLocation(add_weChat, Gravity.CENTER, 0, 0);
        // This must run before initAddPopListener, which sets listeners on close and add; those
        // fields are only assigned in initAddpopView.
        initAddpopView(module_info);
        initAddPopListener(module_info);
    }

    /**
     * 监听
     */
    private void initAddPopListener(CoursePromoteBeans.DataBean.ListBean.ItemsBean.ModuleInfoBean module_info) {
        // Every dismissal, by the close button or an outside touch, calls PopUtils.bgAlpha with
        // 1f.
        add_group_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.bgAlpha(context, 1f);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_group_pop.dismiss();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addWeChatNum(module_info);
            }
        });

    }

    /**
     * 初始化组件
     */
    private void initAddpopView(CoursePromoteBeans.DataBean.ListBean.ItemsBean.ModuleInfoBean module_info) {
        // Shows the copy section and hides the join-group section of the shared dialog layout.
        close = add_group_pop_view.findViewById(R.id.close);
        RelativeLayout copy_parent = add_group_pop_view.findViewById(R.id.copy_parent);
        RelativeLayout add_group_parent = add_group_pop_view.findViewById(R.id.add_group_parent);
        add = (Button) add_group_pop_view.findViewById(R.id.add);
        wechat_num = add_group_pop_view.findViewById(R.id.wechat_num);

        copy_parent.setVisibility(View.VISIBLE);
        add_group_parent.setVisibility(View.GONE);
        wechat_num.setText(module_info.getWx_account());


    }

    /**
     * 复制微信号
     */
    private void addWeChatNum(CoursePromoteBeans.DataBean.ListBean.ItemsBean.ModuleInfoBean module_info) {
        // Hands SocialUtils the same account that the popup displays.
        SocialUtils.getInstance().openWeChatCopy(module_info.getWx_account(), context);//复制微信
    }

    /**
     * Returns null until a successful response has been handled.
     */
    public LiveTabAdapter getAdapter() {
        return adapter;
    }
}
