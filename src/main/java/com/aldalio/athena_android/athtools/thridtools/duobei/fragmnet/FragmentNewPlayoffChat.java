/*
 * Renders chat for an offline-play screen through a ListView bound to the ChatAdapter held
 * statically by NewPlayOfflineActivity, so the activity fills the data and this fragment only
 * displays it and toggles its filter. A checkbox flips the adapter's show-all mode, and a header
 * click opens or closes an announcement panel. During onAttach the fragment gives its Handler to a
 * CustomizedLiveActivity or NewLiveActivity host, and messages with what == 1 later replace the
 * announcement text. The views bound in initView are needed by initData, initListener and the
 * Handler, so initView has to run first.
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
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.CustomizedLiveActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.adapter.ChatAdapter;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewLiveActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewPlayOfflineActivity;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.lanberio.bean.ChatBean;

import java.util.List;

public class FragmentNewPlayoffChat extends BaseFragment {

    public static int chatCapacity = 30;
    private ListView chatList;
    /**
     * Static aliases of NewPlayOfflineActivity's lists. Each is copied as a reference once, at
     * class initialization, so reassigning the activity's field afterwards leaves these pointing
     * at the old list.
     */
    public static List<ChatBean> allChatList = NewPlayOfflineActivity.allChatList;
    public static List<ChatBean> teacherList = NewPlayOfflineActivity.teacherList;
    private CheckBox play_online_just_look;
    private LinearLayout play_online_announcement;
    private CustomLivePlayer player;
    private RelativeLayout play_online_announ;
    private ProgressBar load;
    private ImageView play_online_img;
    private String time = TimerUtils.getTime();
    /**
     * This is read once, like the lists above. A null captured here stays null, which is why
     * setUpdate and the checkbox listener check for it.
     */
    public static ChatAdapter adapter = NewPlayOfflineActivity.adapter;

    private NewLiveActivity newLiveActivity;
    private CustomizedLiveActivity customActivity;
    private TextView custom_live_cement_content;
    private String liveMessage;
    private SPUtils spUtils;
    /**
     * Bound to the Looper of the constructing thread by the no-argument constructor. For what ==
     * 1, msg.obj must be a String, which is shown after a fixed label. Any other what value is
     * ignored.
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
         * The instanceof checks decide which host receives the Handler, with
         * CustomizedLiveActivity taking priority. If the context matches neither type, the Handler
         * is not handed to anyone.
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
         * Connects chatList to the static adapter captured at class initialization. This needs
         * initView to have run so that chatList is not null.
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
        // Checked means setShowAll(false) and unchecked means setShowAll(true). A null adapter
        // skips the call, and any exception thrown by the adapter is printed instead of being
        // propagated.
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
        // A GONE panel is shown with the down icon. Every other visibility, including INVISIBLE,
        // is set to GONE with the up icon.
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
