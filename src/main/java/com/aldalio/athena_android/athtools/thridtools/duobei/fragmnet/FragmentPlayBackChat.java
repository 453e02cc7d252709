/*
 * Lists chat messages for an online playback screen using the ChatAdapter captured statically from
 * PlayOnlineActivity, and keeps NewPlayOnlineActivity's adapter as a second target for the
 * show-all checkbox. When the first adapter call throws, the checkbox change is applied to that
 * second adapter instead. A header click expands or collapses the announcement panel. onAttach
 * passes the fragment's Handler to a CustomizedLiveActivity or NewLiveActivity host, and what == 1
 * messages set the announcement text. initView binds the views that initData, the listeners and
 * the Handler rely on, so it must come first.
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
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewPlayOnlineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.PlayOnlineActivity;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.lanberio.bean.ChatBean;

import java.util.List;

public class FragmentPlayBackChat extends BaseFragment {

    public static int chatCapacity = 30;
    private ListView chatList;
    /**
     * References read once at class initialization. Reassigning PlayOnlineActivity's fields later
     * does not update these, but edits to the same list objects are visible.
     */
    public static List<ChatBean> allChatList = PlayOnlineActivity.allChatList;
    public static List<ChatBean> teacherList = PlayOnlineActivity.teacherList;
    private CheckBox play_online_just_look;
    private LinearLayout play_online_announcement;
    private CustomLivePlayer player;
    private RelativeLayout play_online_announ;
    private ProgressBar load;
    private ImageView play_online_img;
    private String time = TimerUtils.getTime();
    /**
     * adapter is what the ListView shows. adapter2 is touched only in the checkbox's exception
     * path. Both are fixed when this class initializes, so a null captured here stays null.
     */
    public static ChatAdapter adapter = PlayOnlineActivity.adapter;
    public static ChatAdapter adapter2 = NewPlayOnlineActivity.adapter;
    private NewLiveActivity newLiveActivity;
    private CustomizedLiveActivity customActivity;
    private TextView custom_live_cement_content;
    private String liveMessage;
    private SPUtils spUtils;
    /**
     * Created with the no-argument constructor, so messages are handled on the creating thread's
     * Looper. For what == 1, msg.obj is cast to String and shown after a label that differs from
     * the one used by the sibling chat fragments.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String data = (String) msg.obj;
                custom_live_cement_content.setText("公告内容：" + data);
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
     * Hands the Handler to a CustomizedLiveActivity host, or failing that to a NewLiveActivity
     * host. Any other host receives nothing.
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
     * Only adapter is attached here, never adapter2. This relies on chatList having been bound in
     * initView.
     */
    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        chatList.setAdapter(adapter);
    }

    public static void setUpdate() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        // Example: if adapter is null, adapter.setShowAll throws a NullPointerException. The catch
        // then applies the same flag to adapter2 when it is non-null and refreshes it. On success,
        // setUpdate refreshes adapter right after the flag changes.
        play_online_just_look.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    if (isChecked) {
                        adapter.setShowAll(false);
                    } else {
                        adapter.setShowAll(true);
                    }
                    setUpdate();
                } catch (Exception e) {
                    if (adapter2 != null) {
                        if (isChecked) {
                            adapter2.setShowAll(false);
                        } else {
                            adapter2.setShowAll(true);
                        }
                        adapter2.notifyDataSetChanged();
                    }
                    e.printStackTrace();
                }
            }
        });
        // The toggle is keyed on GONE alone. A GONE panel opens with the down icon, while VISIBLE
        // or INVISIBLE closes it with the up icon.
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
