/*
 * Slide-up panel that lists audio and video interaction members for a live room and drives one
 * request button whose action depends on the local user's interaction state. Server lists enter
 * through updateMicList and updateVideoList, which refill the adapters and counts, and through
 * updateInteractionState(bean, roomInfoBean), which recomputes four membership flags. Replies to
 * requests reach dealInteractionResult or updateInteractionState(int). All of these paths share
 * state, lastState, localAudioVideoState and isInInteractionAudio, which updateBtn reads to
 * refresh the button after a change. Button clicks call LivePlayer, so they do nothing until
 * setPlayer is called.
 */
package com.dorbevex.webrtc_1vn.ui_component;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbevex.webrtc_1vn.R;
import com.dorbevex.webrtc_1vn.adapter.InteractionAdapter;
import com.dorbevex.webrtc_1vn.bean.CusTipsBean;
import com.lanberio.bean.InteractionResultBean;
import com.lanberio.bean.WebrtcInteractionBean;
import com.lanberio.player.LivePlayer;
import com.lanberio.player.RoomInfoBean;
import com.lanberio.util.ScreentUtils;
import com.lanberio.util.webrtc_audio_json_create.JsonObjectCreate;

import java.util.ArrayList;
import java.util.Iterator;

public class UIInteraction extends RelativeLayout implements View.OnClickListener {


    /**
     * Panel height in pixels, set in initData; trigerAni slides the bottom margin between its
     * negative and zero.
     */
    private int totalHeight;
    private View rootView;
    private UISwitcher ui_switcher_list;
    protected RecyclerView rv_audio_interaciton_list;
    protected RecyclerView rv_video_interaciton_list;
    private TextView tv_request_interaction;
    private ImageView iv_btn_tips;

    private ArrayList<WebrtcInteractionBean.Bean> audioInteractionDatas;
    private ArrayList<WebrtcInteractionBean.Bean> videoInteractonDatas;
    private InteractionAdapter audioInteractionAdapter;
    private InteractionAdapter videoInteractionAdapter;
    private TextView tv_waiting_inqueue;
    private TextView tab_audio;
    private TextView tab_video;
    private int audioOnMicCounts = 0;//语音互动连麦人数
    private int videoWaitingInqueueCounts = 0;//视频排队位置

    /**
     * Values held in state and lastState; updateBtn branches on exactly these three.
     */
    public final static int STATE_EMPTY = 0;
    public final static int STATE_REQ_INQUEUE = 1;
    public final static int STATE_IN_MIC_VIDEO = 3;

    /**
     * Values for localAudioVideoState; updateBtn only tests for AUDIO and treats any other value
     * as video.
     */
    public final static int LOCAL_AUDIO_VIDEO_STATE_IDEL = 0;
    public final static int LOCAL_AUDIO_VIDEO_STATE_AUDIO = 5;
    public final static int LOCAL_AUDIO_VIDEO_STATE_VIDEO = 10;

    /**
     * Within this class, set only by updateInteractionState(bean, roomInfoBean): VIDEO when joined
     * on video, AUDIO when joined on audio only, otherwise 0.
     */
    public int localAudioVideoState = STATE_EMPTY;

    public int state = STATE_EMPTY;

    /**
     * Run once at the end of a hide animation, after the view has been set GONE.
     */
    public Runnable runnable;
    private LivePlayer player;
    public IClose iClose;

    /**
     * True while the audio tab is shown; it picks the count text and the empty-state button label.
     */
    private boolean showTabAudio = true;
    public UIInterceptCallback uiInterceptCallback;
    /**
     * Whether the current request or queue place is for audio; set from the shown list page on a
     * join click or by updateInteractionType, and read when leaving the queue and for the queued
     * label.
     */
    private boolean isInInteractionAudio;
    /**
     * State before the last setInteractState call, read by removeFromRequestQueue.
     */
    private int lastState;
    private RoomInfoBean roomInfoBean;

    public void setPlayer(LivePlayer player) {
        this.player = player;
    }

    public UIInteraction(Context context) {
        this(context, null);
    }

    public UIInteraction(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIInteraction(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initData must run before init, because init hands the two lists to the adapters, which
        // would otherwise get null.
        initData();
        init(context);
    }

    private void initData() {
        audioInteractionDatas = new ArrayList<>();
        videoInteractonDatas = new ArrayList<>();
        totalHeight = ScreentUtils.dip2px(getContext(), 456.0F);
    }

    private void init(Context context) {
        // With a non-null root, inflate returns that root, so rootView is this view itself and
        // trigerAni moves this view's own layout params.
        rootView = inflate(context, R.layout.cus_interaction_layout, this);
        ui_switcher_list = (UISwitcher) findViewById(R.id.ui_switcher_list);
        rv_audio_interaciton_list = (RecyclerView) findViewById(R.id.rv_audio_interaciton_list);
        rv_video_interaciton_list = (RecyclerView) findViewById(R.id.rv_video_interaciton_list);
        tv_request_interaction = (TextView) findViewById(R.id.tv_request_interaction);
        iv_btn_tips = (ImageView) findViewById(R.id.iv_btn_tips);
        ll_interaction_btn = (LinearLayout) findViewById(R.id.ll_interaction_btn);
        ll_interaction_btn.setOnClickListener(this);
        audioInteractionAdapter = new InteractionAdapter(context, audioInteractionDatas, true);
        videoInteractionAdapter = new InteractionAdapter(context, videoInteractonDatas, false);
        rv_audio_interaciton_list.setAdapter(audioInteractionAdapter);
        rv_video_interaciton_list.setAdapter(videoInteractionAdapter);
        rv_audio_interaciton_list.setLayoutManager(new LinearLayoutManager(context));
        rv_video_interaciton_list.setLayoutManager(new LinearLayoutManager(context));
        tv_waiting_inqueue = (TextView) findViewById(R.id.tv_waiting_inqueue);
        // Shows the audio page first to match the audio tab selected below; isInInteractionAudio
        // is then read back from the switcher.
        ui_switcher_list.switcherChildByindex(0);
        isInInteractionAudio = ui_switcher_list.getFirstShowChild() == 0;
        tab_audio = (TextView) findViewById(R.id.tab_audio);
        tab_video = (TextView) findViewById(R.id.tab_video);
        tab_video.setOnClickListener(this);
        tab_audio.setOnClickListener(this);
        tab_audio.setSelected(true);
        tab_video.setSelected(false);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.v_intercept_click_event).setOnClickListener(this);
        findViewById(R.id.ll_intercept_click_event).setOnClickListener(this);
    }

    public void updateMicList(WebrtcInteractionBean bean) {
        update(bean, 1);
    }

    public void updateVideoList(WebrtcInteractionBean bean) {
        update(bean, 0);
    }

    /**
     * Rebuilds one adapter from a server bean, with joined members first and queued ones after, in
     * a new list each time. For audio it stores the joined count; for video it stores the local
     * user's queue position. If the local uid is found in the queue, state becomes queued, but
     * this method never clears that state. It ends with updateBtn so the label and count text
     * match.
     */
    private void update(WebrtcInteractionBean typeAudio, int type) {
        //type 1 audio  type 0 video
        InteractionAdapter adapter = type == 0 ? videoInteractionAdapter : audioInteractionAdapter;
        ArrayList<WebrtcInteractionBean.Bean> list = new ArrayList<>();
        if (typeAudio.joined != null) {
            if (type == 1) {
                this.audioOnMicCounts = typeAudio.joined.size();
            }
            list.addAll(typeAudio.joined);
        } else {
            if (type == 1) {
                audioOnMicCounts = 0;
            }
        }
        if (typeAudio.inqueue != null) {
            if (type == 0) {
                // getInqueueLocal calls uid.equals, so setUserUid must have supplied a uid before
                // a video queue arrives.
                videoWaitingInqueueCounts = getInqueueLocal(typeAudio.inqueue);
                // Position 1 means exactly one user is ahead; for example, the queue [A, me] gives
                // 1. The tip also needs a callback to show.
                if (videoWaitingInqueueCounts == 1) {
                    if (uiInterceptCallback != null) {
                        showWillbeOnVideoTips();
                    }
                }
            }
            if (!TextUtils.isEmpty(uid)) {
                for (WebrtcInteractionBean.Bean bean : typeAudio.inqueue) {
                    if (uid.equals(bean.userId)) {
                        setInteractState(STATE_REQ_INQUEUE);
                        break;
                    }
                }
            }
            list.addAll(typeAudio.inqueue);

        } else {
            if (type == 0) {
                videoWaitingInqueueCounts = 0;
            }
        }
        // Marks joined beans after they were added to list; the list holds the same objects, so
        // the adapter sees the flag.
        if (typeAudio.joined != null) {
            for (WebrtcInteractionBean.Bean bean : typeAudio.joined) {
                bean.isJoined = true;
            }
        }
        adapter.updateDatas(list);
        adapter.notifyDataSetChanged();
        updateBtn();
    }

    /**
     * 视频互动时提示
     */
    private void showWillbeOnVideoTips() {
        CusTipsBean cusTipsBean = new CusTipsBean();
        cusTipsBean.msg = getResources().getString(R.string.interaction_right_now);
        cusTipsBean.msgFrontDrawableId = R.drawable.rtc_raise_hand;
        cusTipsBean.showClose = true;
        // Callers check uiInterceptCallback for null first; this method does not.
        uiInterceptCallback.showUiintercepterTips(cusTipsBean);
    }

    /**
     * 获取视频排队位置
     */
    private int getInqueueLocal(ArrayList<WebrtcInteractionBean.Bean> inqueue) {
        boolean in = false;
        // Counts the entries ahead of the local uid; for example, [A, B, me] gives 2. It returns 0
        // both when the user is first and when the user is absent.
        int local = 0;
        for (WebrtcInteractionBean.Bean e : inqueue) {
            if (uid.equals(e.userId)) {
                in = true;
                break;
            }
            local++;
        }
        if (in) {
            return local;
        } else {
            return 0;
        }
    }

    /**
     * The audio tab shows the joined count before a string; the video tab shows the queue position
     * between two strings.
     */
    private void updateMicVideoTips() {
        if (showTabAudio) {
            tv_waiting_inqueue.setText(audioOnMicCounts + " " + getResources().getString(R.string.interaction_peoples_onmic));
        } else {
            String v1 = getResources().getString(R.string.interaction_peoples_onvideo_part1);
            int v2 = videoWaitingInqueueCounts;
            String v3 = getResources().getString(R.string.interaction_peoples_onvideo_part2);
            tv_waiting_inqueue.setText(v1 + " " + v2 + " " + v3);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The single action button does what the current state allows: join a queue when idle,
        // leave it when queued, or hang up when on mic.
        if (id == R.id.ll_interaction_btn) {
            updateMicVideoTips();
            if (player != null) {
                if (state == STATE_EMPTY) {
                    isInInteractionAudio = ui_switcher_list.getFirstShowChild() == 0;
                    if (!isInInteractionAudio) {
                        if (videoWaitingInqueueCounts == 1 && uiInterceptCallback != null) {
                            showWillbeOnVideoTips();
                        }
                    }
                    // The request type follows the shown page: page 1 sends 0 (video) and any
                    // other page sends 1 (audio), the same codes update uses.
                    player.requestWebrtcJoinInteractionQueue(ui_switcher_list.getFirstShowChild() == 1 ? 0 : 1);
                } else if (state == STATE_REQ_INQUEUE) {
                    // Leaves the queue for the type chosen at join time, not for the tab shown
                    // now.
                    player.leaveWebrtcInteractionQueue(isInInteractionAudio ? 1 : 0);
                } else if (state == STATE_IN_MIC_VIDEO) {
                    player.closeLocalAudioVideo();
                }
            }

        } else if (id == R.id.tab_audio) {
            showTabAudio = true;
            this.ui_switcher_list.switcherChildByindex(0);
            tab_audio.setSelected(true);
            tab_audio.setTextColor(Color.parseColor("#593a25"));
            tab_video.setSelected(false);
            tab_video.setTextColor(Color.WHITE);
            updateMicVideoTips();
            updateBtn();
        } else if (id == R.id.tab_video) {
            showTabAudio = false;
            this.ui_switcher_list.switcherChildByindex(1);
            tab_video.setSelected(true);
            tab_video.setTextColor(Color.parseColor("#593a25"));
            tab_audio.setSelected(false);
            tab_audio.setTextColor(Color.WHITE);
            updateMicVideoTips();
            updateBtn();
        } else if (id == R.id.iv_close) {
            // Notifies the listener first, then slides the panel out; runnable runs when the slide
            // ends.
            if (iClose != null) {
                iClose.close();
            }
            trigerAni(false);
        }
    }

    private void log(String msg) {
        Log.e("UIInteraction", "msg:" + msg);
    }


    /**
     * Sets state directly from a caller's value, expected to be one of the STATE_ constants, then
     * refreshes the button.
     */
    public void updateInteractionState(int interactionType) {
        setInteractState(interactionType);
        updateBtn();
    }

    /**
     * 处理收到的互动状态
     *
     * @param interactionResultType 请求互动返回的服务器状态
     * @param msg webrtc返回的状态
     */
    public void dealInteractionResult(int interactionResultType, InteractionResultBean msg) {
        // Maps each reply code to a new state: success moves forward, and failure mostly falls
        // back a step. Code 1808 also stays queued on a failure whose reason contains "inqueue".
        // Unlisted codes leave state unchanged but still refresh the button.
        switch (interactionResultType) {
            case 1808:
                if (msg.success) {
                    setInteractState(STATE_REQ_INQUEUE);
                } else {
                    if (msg.reason.contains("inqueue")) {
                        setInteractState(STATE_REQ_INQUEUE);
                    } else {

                        setInteractState(STATE_EMPTY);
                    }

                }
                break;
            case 1824:
                if (msg.success) {
                    setInteractState(STATE_EMPTY);
                } else {
                    setInteractState(STATE_REQ_INQUEUE);
                }

                break;
            case 1840:
                if (msg.success) {
                    setInteractState(STATE_IN_MIC_VIDEO);
                } else {
                    setInteractState(STATE_REQ_INQUEUE);
                }
                break;
            case 1856:
                if (msg.success) {
                    setInteractState(STATE_EMPTY);
                } else {
                    //是else么？？还是看具体失败啦！！！！！！也可以通过区分type 区分是音频还是视频，然后进行相应处理
                    setInteractState(STATE_IN_MIC_VIDEO);
                }
                break;
        }
        updateBtn();
    }


    /**
     * 设置互动类型，非0为语音
     */
    public void updateInteractionType(int audio) {
        isInInteractionAudio = audio != 0;
    }


    private String getStringtips(int res) {
        return getResources().getString(res);
    }

    /**
     * Picks button text and icon by state: in-mic uses localAudioVideoState, queued uses
     * isInInteractionAudio, and empty uses the shown tab. Any other state leaves the button as it
     * is, while the count text is refreshed in every case.
     */
    public void updateBtn() {
        int lat = 0;
        boolean falg = false;
        switch (state) {
            case STATE_EMPTY:
                tv_request_interaction.setText(getStringtips(showTabAudio ? R.string.interaction_request_join_audio : R.string.interaction_request_join_video));
                iv_btn_tips.setBackground(getResources().getDrawable(showTabAudio ? R.drawable.iv_mic_icon : R.drawable.rtc_raise_hand));
                break;
            case STATE_IN_MIC_VIDEO:
                lat = (localAudioVideoState == LOCAL_AUDIO_VIDEO_STATE_AUDIO) ? R.string.interaction_hung_off_audio : R.string.interaction_hung_off_video;
                tv_request_interaction.setText(getStringtips(lat));
                iv_btn_tips.setBackground(getResources().getDrawable(localAudioVideoState == LOCAL_AUDIO_VIDEO_STATE_AUDIO ? R.drawable.iv_mic_icon : R.drawable.rtc_raise_hand));
                break;
            case STATE_REQ_INQUEUE:
                falg = isInInteractionAudio;
                lat = falg ? R.string.interaction_request_cancel_audio_tips : R.string.interaction_request_cancel_video_tips;
                tv_request_interaction.setText(getStringtips(lat));
                iv_btn_tips.setBackground(getResources().getDrawable(falg ? R.drawable.iv_mic_icon : R.drawable.rtc_raise_hand));
                break;
        }
        updateMicVideoTips();


    }

    private String uid;
    private LinearLayout ll_interaction_btn;

    public void setUserUid(String join_room_uid) {
        this.uid = join_room_uid;
        // Both adapters get the same uid, and update and getInqueueLocal compare queue entries
        // with it.
        audioInteractionAdapter.setUid(join_room_uid);
        videoInteractionAdapter.setUid(join_room_uid);
    }

    public void setChangeVoice(InteractionAdapter.ChangeVoice changeVoice) {
        audioInteractionAdapter.setChangeVoice(changeVoice);
        videoInteractionAdapter.setChangeVoice(changeVoice);
    }

    /**
     * Slides the panel by animating its bottom margin over 1000 ms: showing goes from -totalHeight
     * to 0 and hiding from 0 to -totalHeight. For example, a totalHeight of 912 moves the margin
     * by 912 pixels. Visibility turns VISIBLE when a show starts and GONE when a hide ends, so the
     * panel is visible throughout both slides.
     */
    public void trigerAni(final boolean show) {
        final ValueAnimator animator = ObjectAnimator.ofInt(new int[]{show ? -totalHeight : 0, !show ? -totalHeight : 0});
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast needs a RelativeLayout parent, since these are this view's own layout
                // params.
                LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
                layoutParams.bottomMargin = (int) animation.getAnimatedValue();
                rootView.setLayoutParams(layoutParams);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (show) {
                    UIInteraction.this.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    UIInteraction.this.setVisibility(GONE);
                }
                if (runnable != null && !show) {
                    runnable.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Latest bean of each type, kept so that one update is judged together with the other type's
     * last known lists.
     */
    public WebrtcInteractionBean audioInteractionBean;
    public WebrtcInteractionBean videoInteractionBean;

    // 全局判断音视频互动状态
    public void updateInteractionState(WebrtcInteractionBean bean, RoomInfoBean roomInfoBean) {
        this.roomInfoBean = roomInfoBean;
        // Type 0 is video and 1 is audio; any other value returns with only roomInfoBean updated.
        int type = JsonObjectCreate.getTypeInteraction(bean.type);
        switch (type) {
            case 0:
                videoInteractionBean = bean;
                break;
            case 1:
                audioInteractionBean = bean;
                break;
            default:
                return;
        }
        // A type never received keeps its flags at their last values, which are false at start.
        if (audioInteractionBean != null) {
            if (audioInteractionBean.inqueue != null) {
                this.onAudioInqueue = hasUserOnList(audioInteractionBean.inqueue);
            } else {
                this.onAudioInqueue = false;
            }
            if (audioInteractionBean.joined != null) {
                this.onAudioJoined = hasUserOnList(audioInteractionBean.joined);
            } else {
                this.onAudioJoined = false;
            }
        }

        if (videoInteractionBean != null) {
            if (videoInteractionBean.inqueue != null) {
                this.onVideoInqueue = hasUserOnList(videoInteractionBean.inqueue);
            } else {
                this.onVideoInqueue = false;
            }
            if (videoInteractionBean.joined != null) {
                this.onVideoJoined = hasUserOnList(videoInteractionBean.joined);
            } else {
                this.onVideoJoined = false;
            }
        }

        // Being queued in either list wins over being joined, and among joins video wins for
        // localAudioVideoState. For example, audio joined and video queued gives the queued state
        // with localAudioVideoState 0. Only state is set here; updateBtn refreshes the view.
        if (!onAudioInqueue && !onVideoInqueue) {
            if (onVideoJoined || onAudioJoined) {
                setInteractState(STATE_IN_MIC_VIDEO);
                localAudioVideoState = onVideoJoined ? LOCAL_AUDIO_VIDEO_STATE_VIDEO : LOCAL_AUDIO_VIDEO_STATE_AUDIO;
            } else {
                setInteractState(STATE_EMPTY);
                localAudioVideoState = STATE_EMPTY;
            }
        } else {
            setInteractState(STATE_REQ_INQUEUE);
            localAudioVideoState = STATE_EMPTY;
        }

    }

    /**
     * Keeps the previous state so removeFromRequestQueue can see a queued-to-empty step; each call
     * overwrites it, even with the same value.
     */
    private void setInteractState(int state) {
        lastState = this.state;
        this.state = state;
    }

    /**
     * 是否需要退留互动
     */
    public boolean removeFromRequestQueue() {
        // True only right after a queued-to-empty step; any later setInteractState call makes it
        // false.
        return lastState == STATE_REQ_INQUEUE && this.state == STATE_EMPTY;
    }

    private boolean onAudioInqueue;
    private boolean onVideoInqueue;
    private boolean onAudioJoined;
    private boolean onVideoJoined;

    /**
     * Matches against roomInfoBean's uid, not the uid from setUserUid, so roomInfoBean must be set
     * first, as updateInteractionState does.
     */
    private boolean hasUserOnList(ArrayList<WebrtcInteractionBean.Bean> array) {
        for (WebrtcInteractionBean.Bean e : array) {
            if (e.userId.equals(roomInfoBean.getUid())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Uses only the flags from updateInteractionState(bean, roomInfoBean), not state.
     */
    public boolean isInInteraction() {
        return onAudioInqueue || onAudioJoined || onVideoInqueue || onVideoJoined;
    }


    public interface UIInterceptCallback {
        void showUiintercepterTips(CusTipsBean regularTips);
    }


    public interface IClose {
        void close();
    }

}
