/*
 * Displays chat for offline playback of downloaded content, in a ListView bound to the ChatAdapter
 * that PlayOfflineActivity holds statically; the activity owns the data. A checkbox switches that
 * adapter's show-all flag, and tapping the header shows or hides an announcement panel. onAttach
 * registers the fragment's Handler with a CustomizedLiveActivity or NewLiveActivity host, and what
 * == 1 messages from it replace the announcement text. initView has to bind the views before
 * initData, initListener or an incoming message use them.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.fragmnet;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.PlayOfflineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.CustomizedLiveActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.adapter.ChatAdapter;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewLiveActivity;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.lanberio.bean.ChatBean;

import java.util.List;

public class FragmentPlayoffChat extends BaseFragment {

    public static int chatCapacity = 30;
    private ListView chatList;
    /**
     * Static aliases of PlayOfflineActivity's lists. The reference is taken once, at class
     * initialization, so a later reassignment in the activity is not followed.
     */
    public static List<ChatBean> allChatList = PlayOfflineActivity.allChatList;
    public static List<ChatBean> teacherList = PlayOfflineActivity.teacherList;
    private CheckBox play_online_just_look;
    private LinearLayout play_online_announcement;
    private CustomLivePlayer player;
    private RelativeLayout play_online_announ;
    private ProgressBar load;
    private ImageView play_online_img;
    private String time = TimerUtils.getTime();
    /**
     * Captured once, like the lists. If it is null at that moment it stays null, and setUpdate and
     * the checkbox listener then skip their work.
     */
    public static ChatAdapter adapter = PlayOfflineActivity.adapter;

    private NewLiveActivity newLiveActivity;
    private CustomizedLiveActivity customActivity;
    private TextView custom_live_cement_content;
    private String liveMessage;
    private SPUtils spUtils;
    /**
     * The no-argument constructor ties this Handler to the constructing thread's Looper. Only what
     * == 1 is acted on, with a String payload shown after a fixed label.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String data = (String) msg.obj;
                custom_live_cement_content.setText("公告：" + data);
            }
        }
    };

    @Override
    public void initView(View mRootView) {
        play_online_just_look = mRootView.findViewById(R.id.play_online_just_look);
        chatList = mRootView.findViewById(R.id.chatList);
        play_online_announcement = mRootView.findViewById(R.id.play_online_announcement);
        play_online_announ = mRootView.findViewById(R.id.play_online_announ);
        play_online_img = mRootView.findViewById(R.id.play_online_img);
        custom_live_cement_content = mRootView.findViewById(R.id.custom_live_cement_content);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat;
    }


        /**
         * Picks the host type in order, checking CustomizedLiveActivity before NewLiveActivity.
         * For any other host, the Handler is not registered anywhere.
         */
        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (context instanceof CustomizedLiveActivity) {
                customActivity = (CustomizedLiveActivity) context;
                customActivity.setHandler(handler);
            } else if (context instanceof NewLiveActivity) {
                newLiveActivity = (NewLiveActivity) context;
                newLiveActivity.setHandler(handler);
            }
        }

        /**
         * Sets the statically captured adapter on chatList, which must be bound by initView first.
         */
        @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        chatList.setAdapter(adapter);
    }

    public static void setUpdate(){
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        // When ticked, the listener calls setShowAll(false), and when unticked it calls
        // setShowAll(true). A null adapter is skipped. Exceptions from the adapter are caught and
        // printed, so toggling never throws out of the listener.
        play_online_just_look.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    if (isChecked) {
                        if (adapter != null) {
                            adapter.setShowAll(false);
                        }
                    } else {
                        if (adapter != null) {
                            adapter.setShowAll(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Opens the panel only when it is GONE, switching to the down icon. From any other state
        // it collapses the panel to GONE with the up icon.
        play_online_announcement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    public void setParams(Bundle arguments) {
        super.setParams(arguments);
    }
}
