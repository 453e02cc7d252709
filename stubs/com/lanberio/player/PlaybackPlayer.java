// Stand-in for the live-class SDK's online playback player (com.lanberio.player.PlaybackPlayer). It accepts the
// playback's settings, fetches the room's authorisation from the address it was given (the backend stand-in answers
// it) and then asks the room client for the recording, which can't be reached here: the screen gets loadStart and
// then connectFail. Seek bars, speed and position are kept as set.
package com.lanberio.player;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.widget.SeekBar;

import com.lanberio.analysis.AuthInfoUtils;
import com.lanberio.bean.AuthInfoBean;
import com.lanberio.callback.PlaybackMessageCallback;
import com.lanberio.player.base.BasePlayer;
import com.lanberio.type.ReqeuestAuthinfoFailedType;
import com.lanberio.util.ConnectUtils;
import com.lanberio.util.JsonUtils;
import com.lanberio.util.OkhttpUtils;
import com.lanberio.widget.PlaybackPlayerView;

public class PlaybackPlayer extends BasePlayer {
    private static final int MSG_START = 1;
    private static final int MSG_STOP = 2;

    private PlaybackMessageCallback cb;
    private PlaybackPlayerView playbackPlayerView;
    private SeekBar seekBar;
    private SeekBar lanSeekBar;
    private String partnerId;
    private String appKey;
    private float speed = 1f;
    private String progress = "00:00:00";
    private boolean playing;
    private int timeout = 30000;

    public PlaybackPlayer(Context context, PlaybackPlayerView playbackPlayerView) throws Exception {
        super(context);
        if (playbackPlayerView == null) {
            throw new RuntimeException("传入的PlaybackPlayerView不能为空");
        }
        setLogType("TYPE_PLAYBACK : ");
        this.playbackPlayerView = playbackPlayerView;
        setPlayerViewListener(playbackPlayerView);
        mContext = context.getApplicationContext();
        init();
        initThreadHandle();
    }

    /** Partner keys for entering a playback by room id. */
    public void authInit(String partnerId, String appKey) {
        this.partnerId = partnerId;
        this.appKey = appKey;
    }

    /** Describes the playback by room id (with the keys of authInit) and starts it. */
    public void initPlayInfo(String uid, String nickname, String roomId, int playMode, int role, int timeout,
                             PlaybackMessageCallback cb) {
        this.timeout = timeout;
        setRoomInfoBean(new RoomInfoBean.RoomInfoTypeRoomid(nickname, true, partnerId, appKey, roomId, role, uid)
                .generateRoomInfoBean());
        setPlaybackMessageCallback(cb);
    }

    public void setPlaybackMessageCallback(PlaybackMessageCallback cb) {
        this.cb = cb;
        setBasecallback(cb);
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public void setLanSeekBar(SeekBar seekBar) {
        this.lanSeekBar = seekBar;
    }

    /** Sets the playback speed (0.5 to 2) and returns the one applied. */
    public float setSpeedPlay(float speed) {
        this.speed = Math.max(0.5f, Math.min(2f, speed));
        return this.speed;
    }

    /** Seeks to "HH:MM:SS". */
    public void setProgress(String time) {
        progress = time;
    }

    /** How many other lines the recording can be fetched from (none: no recording is reached). */
    public int getCanChangeUrlCounts() {
        return 0;
    }

    public void changePlaybackURL(int index) {
    }

    public void startPlayback() {
        if (cb == null) {
            throw new RuntimeException("PlaybackMessageCallback=null");
        }
        if (!ConnectUtils.CheckNetWork(mContext)) {
            cb.networkNotConnected();
            return;
        }
        cb.loadStart();
        sendAsyThreadMessage(MSG_START, 0, 0, null);
    }

    public void stopPlayback() {
        playing = false;
        sendAsyThreadMessage(MSG_STOP, 0, 0, null);
    }

    public void play(boolean play) {
        playing = play;
    }

    @Override
    public void pause() {
        super.pause();
        playing = false;
    }

    @Override
    public void recovery() {
        super.recovery();
    }

    @Override
    public void release() {
        playing = false;
        OkhttpUtils.getInstance().closeAllRequest();
        super.release();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        cb = null;
        basecallback = null;
    }

    private void start() {
        if (roomInfoBean == null) {
            post(ReqeuestAuthinfoFailedType.REQUET_AUTHINFO_RESPONSE_EMPTY);
            return;
        }
        String url = roomInfoBean.getEnterRoomUrl();
        if (roomInfoBean.getEnterRoomWay() == RoomInfoBean.WAY_ROOMID) {
            url = AuthInfoUtils.generateUrl(roomInfoBean.getAppkey(), roomInfoBean.getPartnerId(), roomInfoBean.getRoomId(),
                    roomInfoBean.getUid(), roomInfoBean.getNickname(), roomInfoBean.getRoleType() + "");
            roomInfoBean.setEnterRoomUrl(url);
        }
        if (roomInfoBean.getEnterRoomWay() == RoomInfoBean.WAY_AUTHINFO) {
            startByAuthInfo(roomInfoBean.getAuthInfo());
            return;
        }
        if (!checkURLLegality(url)) {
            statusCode(300013);
            return;
        }
        OkhttpUtils.getInstance().get(url, new OkhttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (sdk == null) {
                    post(ReqeuestAuthinfoFailedType.REQUET_AUTHINFO_RESPONSE_BACK_SDK_DESTROY);
                } else if (TextUtils.isEmpty(s)) {
                    post(ReqeuestAuthinfoFailedType.REQUET_AUTHINFO_RESPONSE_EMPTY);
                } else {
                    startByAuthInfo(s);
                }
            }

            @Override
            public void onFail(Exception e) {
                post(ReqeuestAuthinfoFailedType.REQUET_NET_ERROR);
            }
        });
    }

    private void startByAuthInfo(String json) {
        AuthInfoBean bean = JsonUtils.GsonToBean(json, AuthInfoBean.class);
        if (bean == null || !"true".equals(bean.getSuccess())) {
            post(ReqeuestAuthinfoFailedType.REQUET_AUTHINFO_RESPONSE_ERROR);
            return;
        }
        roomInfoBean.setAuthInfoBean(bean);
        roomInfoBean.setAuthInfo(json);
        roomInfoBean.setCourseType(bean.getCourseType());
        post(sdk.startPlayback(json, timeout));
    }

    private void post(int result) {
        if (mHandler != null) {
            mHandler.sendMessage(Message.obtain(mHandler, MSG_START_RESULT, result, 0));
        }
    }

    @Override
    protected BaseAsyCalback getAsycallback() {
        return new BaseAsyCalback() {
            @Override
            public boolean handleMessage(Message msg) {
                super.handleMessage(msg);
                if (sdk == null) {
                    return false;
                }
                if (msg.what == MSG_START) {
                    start();
                } else if (msg.what == MSG_STOP) {
                    sdk.stopDBY();
                }
                return false;
            }
        };
    }
}
