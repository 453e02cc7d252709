/*
 * Chat panel for a live room. It shows chat messages in a ListView, lets the viewer switch between
 * all messages and those from teachers and hosts, and shows an announcement panel that can be
 * folded. setParams takes the live player from the bundle and registers a refresh callback that,
 * on the main thread, copies the player's latest messages into two static lists and refreshes the
 * adapter and the host activity. onAttach hands the host activity a handler through which
 * announcement text arrives as message 1.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.fragmnet;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athtools.thridtools.duobei.CustomLivePlayer;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.CustomizedLiveActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.adapter.ChatAdapter;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewLiveActivity;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.lanberio.bean.ChatBean;
import com.lanberio.callback.ChatMsgRefreshCallback;

import java.util.ArrayList;
import java.util.List;

public class FragmentChat extends BaseFragment {

    /**
     * Static so setUpdate and other classes reach the most recently created adapter. It stays null
     * until initData runs.
     */
    public static ChatAdapter adapter;
    private CheckBox play_online_just_look;
    private ListView chatList;
    private LinearLayout play_online_announcement;
    private RelativeLayout play_online_announ;
    private CustomLivePlayer player;
    private ImageView play_online_img;
    private SPUtils spUtils;
    private TextView custom_live_cement_content;
    /**
     * Only the initial capacity of the two lists, which grow past it; the player is separately
     * given a count limit of 1000 in setParams.
     */
    public static int chatCapacity = 50;
    public static List<ChatBean> allChatList = new ArrayList<>(chatCapacity);//保存所有消息
    public static List<ChatBean> teacherList = new ArrayList<>(chatCapacity);//老师和主持人的消息
    private String time = TimerUtils.getTime();
    private String liveMessage;
    private CustomizedLiveActivity customActivity;
    /**
     * Created with the default constructor, so it binds to the looper of the thread that
     * constructs the fragment. Message 1 carries the announcement string in obj; other codes are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String notice = (String) msg.obj;
                custom_live_cement_content.setText("公告：" + notice);
            }
        }
    };
    private NewLiveActivity newLiveActivity;
    private ProgressBar load;


    public static void setUpdate() {
        // The adapter is null until initData has run, so earlier calls do nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView(View view) {
        play_online_just_look = view.findViewById(R.id.play_online_just_look);
        chatList = view.findViewById(R.id.chatList);
        play_online_announcement = view.findViewById(R.id.play_online_announcement);
        play_online_announ = view.findViewById(R.id.play_online_announ);
        play_online_img = view.findViewById(R.id.play_online_img);
        custom_live_cement_content = view.findViewById(R.id.custom_live_cement_content);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only these two host activities receive the handler; any other host leaves announcements
        // unwired.
        if (context instanceof CustomizedLiveActivity) {
            customActivity = (CustomizedLiveActivity) context;
            customActivity.setHandler(handler);
        } else if (context instanceof NewLiveActivity) {
            newLiveActivity = (NewLiveActivity) context;
            newLiveActivity.setHandler(handler);
        }
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        // The adapter is given both static lists; the refresh callback below refills them and then
        // notifies it.
        adapter = new ChatAdapter(getContext(), allChatList, teacherList);
        chatList.setAdapter(adapter);

    }


    @Override
    public void initListener() {
        play_online_just_look.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The check box value is passed inverted: checked turns showAll off, and unchecked
                // turns it back on.
                if (b) {
                    adapter.setShowAll(false);
                } else {
                    adapter.setShowAll(true);
                }
            }
        });
//公告
        play_online_announcement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow icon follows the panel: down while the announcement is open, up while
                // it is folded.
                if (play_online_announ.getVisibility() == View.GONE) {
                    play_online_announ.setVisibility(View.VISIBLE);
                    play_online_img.setBackgroundResource(R.mipmap.icon_vedio_notice_down);
                } else {
                    play_online_announ.setVisibility(View.GONE);
                    play_online_img.setBackgroundResource(R.mipmap.icon_vedio_notice_up);
                }
            }
        });

    }

    @Override
    public void setParams(Bundle params) {
        super.setParams(params);
        // The bundle entry under "play" must be the CustomLivePlayer itself. The two 1000 values
        // are passed to it as the message count limit and the refresh setting.
        player = (CustomLivePlayer) params.getSerializable("play");
        player.setChatMsgMaxCountLimit(1000);
        player.setChatMsgFreshTime(1000);
        player.setChatMsgRefreshCallback(new ChatMsgRefreshCallback() {
            @Override
            public void refreshChatMsg(final ArrayList<ChatBean> allMsg) {

                Log.e("回调消息", "xiaoxi 这");
                // All list changes and adapter calls run inside a main-thread runnable, so they
                // happen on the thread where the ListView reads these lists.
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Each refresh replaces the whole list with the player's snapshot rather
                        // than appending, so messages missing from the snapshot disappear here
                        // too.
                        allChatList.clear();
                        allChatList.addAll(allMsg);
                        // The subset is rebuilt from scratch. For example, messages with roles 1,
                        // 2, 4, 3 keep only the first and third.
                        teacherList.clear();
                        for (ChatBean bean : allChatList) {
                            // 角色 1 和 4：老师和主持人
                            if (bean.getRole() == 1 || bean.getRole() == 4) {
                                Log.e("聊天消息11", "==" + bean.getMessage());
                                teacherList.add(bean);
                            }
                        }
                        for (int i = 0; i < teacherList.size(); i++) {
                            Log.e("聊天消息22", "==" + teacherList.get(i).getMessage());
                        }
                        adapter.notifyDataSetChanged();
                        // Whichever host activity was captured in onAttach is told to refresh too.
                        if (customActivity != null) {
                            customActivity.setUpdate();
                        }
                        if (newLiveActivity != null) {
                            newLiveActivity.setUpdate();
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void lazyLoad() {

    }
}
