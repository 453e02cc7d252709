/*
 * Runs the student side of a live classroom. It picks how to enter the room from the room info,
 * fetches and checks auth info, starts the sdk, and then relays sdk callbacks to the listener
 * interfaces registered through its setters. Work moves through two queues. Public methods and sdk
 * callbacks post numeric codes with sendAsyThreadMessage, and the inner AsyCalback switches on
 * those codes to call into the sdk, the publishers and the network; sendMessage2Main posts codes
 * through mHandler, and handleMessage turns them into listener calls. Local camera and microphone
 * capture belong to VideoPublisher and AudioPublisher, which are created only when the sdk asks to
 * record, and their frames reach the sdk only while isdostop is false. start needs a
 * LiveMessageCallback first, and release nulls mHandler, so later main-side messages are dropped.
 */
package com.lanberio.player;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.duobei.dbysdk.R;
import com.lanberio.analysis.AuthInfoUtils;
import com.lanberio.bean.AuthInfoBean;
import com.lanberio.bean.ChatBean;
import com.lanberio.bean.DrawPointBean;
import com.lanberio.bean.InteractionResultBean;
import com.lanberio.bean.RaiseHandBean;
import com.lanberio.bean.WebrtcInteractionBean;
import com.lanberio.callback.AnswerCallback;
import com.lanberio.callback.ClientCallback;
import com.lanberio.callback.DBLocalVideoCallback;
import com.lanberio.callback.DealMsgType;
import com.lanberio.callback.LiveMessageCallback;
import com.lanberio.callback.MicRequestCallback;
import com.lanberio.callback.QACallback;
import com.lanberio.callback.RaiseHandCallback;
import com.lanberio.callback.ReconnectionCallback;
import com.lanberio.callback.RoomPolicyConfigChangeCallback;
import com.lanberio.callback.VideoPositionChange;
import com.lanberio.callback.WebrtcInteractC_Callback;
import com.lanberio.callback.WebrtcInteractionCallback;
import com.lanberio.callback.WebrtcVoteCallback;
import com.lanberio.callback.authinfo.AuthInfoCallback;
import com.lanberio.common.DBYHelper;
import com.lanberio.media.publisher.AudioPublisher;
import com.lanberio.media.publisher.VideoPublisher;
import com.lanberio.module.QuickClickControl;
import com.lanberio.player.base.BasePlayer;
import com.lanberio.type.ClassRoomEventType;
import com.lanberio.type.QuestionType;
import com.lanberio.type.ReqeuestAuthinfoFailedType;
import com.lanberio.util.BitmapUtils;
import com.lanberio.util.ConnectUtils;
import com.lanberio.util.Constants;
import com.lanberio.util.GetAuthInfoHelper;
import com.lanberio.util.ImageLoader;
import com.lanberio.util.JsonUtils;
import com.lanberio.util.LogMessageUtil;
import com.lanberio.util.OkhttpUtils;
import com.lanberio.util.PlayerUtils;
import com.lanberio.util.RoomPolicyConfig;
import com.lanberio.util.ThreadPoolManager;
import com.lanberio.util.log.LogUtils;
import com.lanberio.util.thread_check.UIThreadCheck;
import com.lanberio.util.webrtc_audio_json_create.JsonObjectCreate;
import com.lanberio.util.webrtc_audio_json_create.JsonParseHelper;
import com.lanberio.widget.LivePlayerView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 观看课程过程类，负责管理观看直播时的所有操作;
 *
 */

public class LivePlayer extends BasePlayer implements VideoPublisher.FrameCallback, AudioPublisher.AudioCallback, ClientCallback,
        WebrtcInteractC_Callback {

    /**
     * JSON key that getVoteId reads from a vote-start object. A missing key yields -1, the same
     * value mVoteItemID uses to mean that no webrtc vote is active.
     */
    private static final String VOTE_ID_KEY = "id";
    private LiveMessageCallback cb;
    /**
     * Set by clientCanChat. When false, sendMessage rejects text with -3 and posts 144, and the
     * worker's raise-hand case answers code 68 with -1 without calling the sdk.
     */
    private boolean canChat = true;
    private LivePlayerView mLivePlayerView;
    private VideoPublisher videoPublisher;
    private AudioPublisher audioPublisher;
    /**
     * Set by both stopApi overloads and by clientkickOff, and cleared only in startByAuthinfo just
     * before entering a room. While it is true, onPreviewFrame and onGetPcmFrame drop their
     * frames, and release skips its own sdk.stopDBY because a stop was already queued.
     */
    private boolean isdostop;

    /**
     * Becomes true on codes 101, 102 and 200000 in disposeStatucode, so a later code 100 calls
     * reconnectedSuccess only after a drop. startDBYSuccess resets it to false.
     */
    private boolean isreconnect;
    private ReconnectionCallback reconnectcb;

    private QACallback qaCallback;
    private DBLocalVideoCallback dbLocalVideoCallback;
    private WebrtcInteractionCallback webrtcInteractionCallback;

    private DealMsgType dealMsgType;

    // 本地视频是否处于推流状态
    private boolean canOpenCamera = false;
    private VideoPositionChange videoPositionChange;
    /**
     * The last online count forwarded to the listener. onlineUsers drops repeats of this value,
     * and clear resets it to 0, so a first count of 0 after a clear is not forwarded.
     */
    private int currentOnlineStudentCount = 0;

    /**
     * Passed as the room-type flag by the deprecated auth-info setPlayInfo. Nothing in this class
     * changes it.
     */
    private boolean isOne2More = true;
    /**
     * Chooses the URL route in startByUrl. When true, the URL is fetched over HTTP and the body is
     * parsed as auth info; when false, the URL goes straight to sdk.startDBYURL. It is never
     * reassigned, so the HTTP route is the one taken.
     */
    private boolean RequestHttp = true;
    /**
     * Timeout in milliseconds handed to startDBYByAuthInfo, to startDBYURL and to requestAuthInfo,
     * and written into the entry logs.
     */
    private int timeout = 5000;

    private RoomPolicyConfigChangeCallback roomPolicyConfigChangeCallback;

    /**
     * Rejects a null view before doing anything else, then binds the view and this player to each
     * other. It ends with init on the application context, so mContext holds the application
     * context rather than the one passed in.
     */
    public LivePlayer(Context context, LivePlayerView livePlayerView) throws Exception {
        super(context);
        setLogType("TYPE_LIVE_PLAY : ");
        if (livePlayerView == null) {
            throw new RuntimeException("传入的LivePlayerView不能为空");
        }
        mLivePlayerView = livePlayerView;
        mLivePlayerView.setPlayer(this);
        setPlayerViewListener(mLivePlayerView);
        init(context.getApplicationContext());
    }

    /**
     * 设置WebrtcVoteCallback
     * @param webrtcVoteCallback WebrtcVoteCallback
     */
    public void setWebrtcVoteCallback(WebrtcVoteCallback webrtcVoteCallback){
        this.webrtcVoteCallback = webrtcVoteCallback;
    }

    /**
     * 设置DealMsgType
     * @param dealMsgType DealMsgType
     */
    public void setDealMsgType(DealMsgType dealMsgType){
        this.dealMsgType = dealMsgType;
    }

    /**
     * 设置QACallback
     * @param qaCallback QACallback
     */
    public void setQaCallback(QACallback qaCallback){
        this.qaCallback = qaCallback;
    }

    /**
     * 设置WebrtcInteractionCallback
     * @param bc WebrtcInteractionCallback
     */
    public void setWebrtcInteractionCallback(WebrtcInteractionCallback bc) {
        this.webrtcInteractionCallback = bc;
    }

    /**
     * 设置ReconnectionCallback，用于断连后的状态通信。
     * @param reconnectcb ReconnectionCallback
     */
    public void setReconnectionCallback(ReconnectionCallback reconnectcb) {
        this.reconnectcb = reconnectcb;
    }

    /**
     * 设置DBLocalVideoCallback
     * @param dbLocalVideoCallback DBLocalVideoCallback
     */
    public void setDbLocalVideoCallback(DBLocalVideoCallback dbLocalVideoCallback) {
        this.dbLocalVideoCallback = dbLocalVideoCallback;
    }

    /**
     * 设置videoPosition完成动态修改
     * @param videoPositionChane VideoPositionChange
     */
    public void setVideoPositionChange(VideoPositionChange videoPositionChane) {
        this.videoPositionChange = videoPositionChane;
    }

    /**
     * 覆用播放view,当Activity为单例模式时，需要每次进来给这个变量重新赋值，以确保不会发生内存泄漏
     *
     * @param livePlayerView LivePlayerView
     */
    public void setLivePlayerView(LivePlayerView livePlayerView) {
        // A null view is ignored, so the previous binding stays in place instead of leaving
        // mLivePlayerView null.
        if (livePlayerView == null) {
            return;
        }
        mLivePlayerView = livePlayerView;
        mLivePlayerView.setPlayer(this);
        setPlayerViewListener(mLivePlayerView);
    }

    /**
     * 获取LivePlayerView
     * @return LivePlayerView
     */
    public LivePlayerView getLivePlayerView() {
        return mLivePlayerView;
    }

    // *********************************************
    // 公共方法;

    /**
     * 此方法在进入教室前调用，设置partnerId和appKey
     */
    @Deprecated
    public void setAuth(String partnerId, String appKey) {
        // With no room info yet, this builds a room-id bean with no nickname, no room id and no
        // uid, the 1vN flag true and role code 2, so only the credentials are filled. Otherwise it
        // overwrites just partnerId and appKey and keeps the room, user and nickname set earlier.
        if (roomInfoBean == null) {
            roomInfoBean = new RoomInfoBean.RoomInfoTypeRoomid(null, true, partnerId, appKey, null, 2, null).generateRoomInfoBean();
        }else {
            roomInfoBean.setPartnerId(partnerId);
            roomInfoBean.setAppkey(appKey);
        }
        LogUtils.d(logType, "pid : " + partnerId);
    }

    /**
     * 进入直播课堂
     */
    public void start() throws Exception {
        // The order matters. A missing listener throws before the main-thread check; with no
        // network only networkNotConnected fires; only then are loading and code 128 sent, and
        // code 128 makes the worker run startdby.
        if (cb == null) {
            throw new RuntimeException("LiveMessageCallback=null");
        }
        UIThreadCheck.checkIsOnMainThread();
        if (!ConnectUtils.CheckNetWork(mContext)) {
            cb.networkNotConnected();
            return;
        }
        cb.loading();
        sendAsyThreadMessage(128, 0, 0, null);
    }

    /**
     * @param url 申请的授权信息,
     * @param nickname 用户昵称,
     * @param roomType1vN 教室类型,1vN 为true，1对1 为false
     */
    @Deprecated
    public void setPlayInfo(String url, String nickname, boolean roomType1vN) {
        setRoomInfoBean(new RoomInfoBean.RoomInfoTypeURL(nickname, roomType1vN, url).generateRoomInfoBean());
        LogUtils.d(logType, "url : " + url + ",nickname:" + nickname);
    }

    @Override
    public void setRoomInfoBean(RoomInfoBean roomInfoBean) {
        // The base class stores the new bean first, so correctEnvirmentByUrl runs only after the
        // room info has been replaced.
        super.setRoomInfoBean(roomInfoBean);
        correctEnvirmentByUrl();
    }

    // code 邀请码,
    // nickname 用户昵称,
    // roomType1vN 教室类型,1vN 为true，1对1 为false
    // cb 回调接口;
    @Deprecated
    public void setPlayInfo(String code, String nickname, boolean roomType1vN, LiveMessageCallback cb) {
        this.cb = cb;
        // Unlike the URL form, this replaces roomInfoBean directly instead of going through
        // setRoomInfoBean, so correctEnvirmentByUrl is not run for invite codes.
        roomInfoBean = new RoomInfoBean.RoomInfoTypeInviteCode(nickname, roomType1vN, code).generateRoomInfoBean();
        setBasecallback(cb);
        LogUtils.d(logType, "code : " + code + ",nickname:" + nickname);
    }

    // authInfo 授权信息,
    // nickname 用户昵称,
    @Deprecated
    public void setPlayInfo(String authInfo, String nickname) {
        // Builds auth-info room info with isOne2More as the room type, then parses the same JSON
        // only to copy its course type. If parsing yields null, no course type is set here.
        roomInfoBean = new RoomInfoBean.RoomInfoTypeAuthinfo(nickname, isOne2More, authInfo).generateRoomInfoBean();
        AuthInfoBean authInfoBean = JsonUtils.GsonToBean(roomInfoBean.getAuthInfo(), AuthInfoBean.class);
        if (authInfoBean != null) {
            roomInfoBean.setCourseType(authInfoBean.getCourseType());
        }
    }

    /**
     * 设置注册接口回调函数，在这个里面主要是处理一些信息的通知处理。
     *
     * @param cb LiveMessageCallback
     */
    public void setLiveMessageCallback(LiveMessageCallback cb) {
        // Stores the listener both here and in the base class. start throws unless this method, or
        // one of the deprecated setPlayInfo overloads that takes a callback, has set it.
        this.cb = cb;
        setBasecallback(cb);
    }

    /**
     * Created on the first raiseHand and then shared. The worker records the server reply in it,
     * initVideoRecord and initRecordPcm move raiseHandServer2ClientState, and clientDownHand reads
     * it to decide whether to report a lowered hand.
     */
    private RaiseHandBean raiseHandBean;

    /**
     * 学生举手的回调函数
     */
    private RaiseHandCallback raiseHandCallback;

    /**
     * 设置RaiseHandCallback
     * @param raiseHandCallback RaiseHandCallback
     */
    public void setRaiseHandCallback(RaiseHandCallback raiseHandCallback) {
        this.raiseHandCallback = raiseHandCallback;
    }

    /**
     * 处理上麦回调的函数
     */
    private MicRequestCallback micRequestCallback;

    /**
     * 设置MicRequestCallback
     * @param micRequestCallback MicRequestCallback
     */
    public void setMicRequestCallback(MicRequestCallback micRequestCallback) {
        this.micRequestCallback = micRequestCallback;
    }

    /**
     * 处理答题提交结果的接口
     */
    private AnswerCallback answerCallback;
    /**
     * 设置AnswerCallback
     * @param answerCallback AnswerCallback
     */
    public void setAnswerCallback(AnswerCallback answerCallback) {
        this.answerCallback = answerCallback;
    }


    // nickname 用户昵称,
    // roomType1vN 教室类型,1vN 为true，1对1 为false
    // cb 回调接口;

    @Deprecated
    public void setPlayInfo(String uid, String roomId, String nickname, int roleCode, boolean roomType1vN, LiveMessageCallback cb) {
        this.cb = cb;
        if (roomInfoBean == null) {
            // When setAuth has already created the bean, only the user, room and role fields are
            // overwritten, so the partnerId and appKey from setAuth are kept.
            roomInfoBean = new RoomInfoBean.RoomInfoTypeRoomid(nickname, roomType1vN, null, null, roomId, roleCode, uid).generateRoomInfoBean();
        }else {
            roomInfoBean.setNickname(nickname);
            roomInfoBean.setRoomType1vN(roomType1vN);
            roomInfoBean.setRoomId(roomId);
            roomInfoBean.setRoleType(roleCode);
            roomInfoBean.setUid(uid);
        }
        setBasecallback(cb);
    }

    /**
     * 获取预览的宽度
     *
     * @return preview width
     */
    public int getPreViewWidth() {
        // Reads the static preview size from VideoPublisher. onPreviewFrame passes the same width
        // and height to the sdk with every frame.
        return VideoPublisher.CURRENT_WIDTH;
    }

    /**
     * 获取预览的高度
     *
     * @return preview height
     */
    public int getPreViewHeight() {
        return VideoPublisher.CURRENT_HEIGHT;
    }

    /**
     * 请求上麦
     *
     * @param isSend 是否上麦
     */
    public void sendMicReq(boolean isSend) {
        // Posts code 137; the worker passes arg1 == 1 to sdk.sendMicReq.
        sendAsyThreadMessage(137, isSend ? 1 : 0, 0, null);
    }

    /**
     * 实现关闭本地音视频
     */
    public int closeLocalAudioVideo() {
        // Does nothing and still returns 0 unless a publisher is pushing. In a webrtc room it
        // queues code 1024 with arg1 3, meaning quit, and arg2 as the interaction type: 1 when
        // only audio is pushing, 0 when video is. Other rooms queue 148, and its sdk result comes
        // back as code 149.
        if (isStarStudentVideoPushing() || isStarStudentAudioPushing()) {
            if (isWebrtcRoom(roomInfoBean.getCourseType())) {
                if(!isStarStudentVideoPushing()){
                    sendAsyThreadMessage(1024, 3, 1, null);
                } else {
                    sendAsyThreadMessage(1024, 3, 0, null);
                }
            } else {
                sendAsyThreadMessage(148, 0, 0, null);
            }
        }
        return 0;
    }

    /**
     * 实现一对一上麦
     */
    public void openLocalAudioVideoFor1v1() {
        // Only for one-to-one rooms. Code 152 makes the worker send both a camera request and a
        // mic request to the sdk.
        if (!roomInfoBean.isRoomType1vN()) {
            sendAsyThreadMessage(152, 0, 0, null);
        }
    }

    /**
     * 发送举手消息
     */
    public int raiseHand() {
        // A click throttled by QuickClickControl returns -1 and queues nothing. A return of 0 only
        // means that code 136 was queued; the real outcome comes later through RaiseHandCallback
        // via code 68.
        if (QuickClickControl.isForbiddenRaiseHandTrigerSDK()) {
            return -1;
        }
        // The bean must exist before the worker handles 136, because the worker writes the server
        // result into it only when it is non-null.
        if (raiseHandBean == null) {
            raiseHandBean = new RaiseHandBean();
        }
        sendAsyThreadMessage(136, 0, 0, null);
        return 0;
    }

    // 提交投票结果
    // 传入选中的选项ID
    public void vote(int whichOne) {
        // Queues 132 with the chosen option in arg1. The worker builds the answer JSON, and the
        // send result returns as code 70, where only 1 counts as success.
        if (sdk != null) {
            sendAsyThreadMessage(132, whichOne, 0, null);
        }
    }

    /**
     * 切换摄像头 ，当前仅实现 1对1
     *
     * @param cameraid 摄像头id
     */
    public void exchangeCamera(int cameraid) {
        // Ignored in 1vN rooms, and also before the sdk has asked to record video, because
        // videoPublisher is created only in initVideoRecord.
        if (roomInfoBean.isRoomType1vN()) {
            return;
        }
        if (videoPublisher != null) {
            videoPublisher.exchangeCamera(cameraid);
        }
    }

    /**
     * @param type 旋转方向
     */
    public void switchToDev(int type) {
        if (sdk != null) {
            sdk.switchToDev(type);
        }
    }

    /**
     * 设置是否接收视频。
     *
     * @param isOpen true 接收视频；false 停止接收视频
     * @return 是否调用成功
     */
    public int openVideoRec(boolean isOpen) {
        // Returns -1 when throttled. Otherwise it queues 145, and the worker forwards arg1 == 1 to
        // sdk.sendReceivedVideoReq.
        if (QuickClickControl.isForbiddenTrigerSDK()) {
            return -1;
        }
        sendAsyThreadMessage(145, isOpen ? 1 : 0, 0, null);
        return 0;
    }

    /**
     * 控制学生是否可以标注
     *
     * @param isCanDraw true 标注；
     *                  false 不标注；
     */
    public void canClientDraw(boolean isCanDraw) {
        // Only one-to-one rooms can toggle student drawing; in 1vN rooms the call returns without
        // touching the draw view.
        if (roomInfoBean.isRoomType1vN()) {
            return;
        }
        if (mLivePlayerView != null) {
            mLivePlayerView.getDuobeiDrawView().canClientDraw(isCanDraw);
        }
    }

    /**
     * 设置水印。
     *
     * @param waterMarkText 水印文字
     * @param textColor
     */
    public void setWeaterMarkText(String waterMarkText, int textColor) {
        if (mLivePlayerView != null) {
            mLivePlayerView.getDuobeiDrawView().setWatermarkContent(waterMarkText, textColor);
        }
    }

    /**
     * 设置当前用户的摄像头状态，300012 表示关闭
     *
     * @param configuration
     */
    public int setUserCameraStatus(int configuration) {
        if (QuickClickControl.isForbiddenTrigerSDK()) {
            return -1;
        }
        // Maps the status to arg1: 300012 gives 0, 200013 gives 100, and any other value gives
        // 200. For example, setUserCameraStatus(200013) queues 146 with 100, and the worker sends
        // that value together with cameraTeacherId.
        sendAsyThreadMessage(146, configuration == 300012? 0 : (configuration == 200013? 100: 200), 0, null);
        return 0;
    }

    public void changePreview() {
        if (videoPublisher == null) {
            return;
        }
        if (!canOpenCamera) {
        }
    }

    /**
     * Runs the base init first because the next line uses sdk. It then registers this player for
     * webrtc interaction callbacks, marks it live and starts the thread handles; the
     * initThreadHandle override also starts the periodic video-stream check.
     */
    private void init(Context ctx) {
        super.init();
        sdk.setWebrtcInteractC_callback(this);
        isLive = true;
        mContext = ctx;
        initThreadHandle();
    }

    @Override
    protected BaseAsyCalback getAsycallback() {
        // Returns a new AsyCalback, whose switch has a case for every code this class posts with
        // sendAsyThreadMessage.
        return new AsyCalback();
    }

    /**
     * Runs on the worker for code 4097. Only initVideoRecord queues 4097, and it creates
     * videoPublisher first, so the publisher exists here. After this call, frames arrive through
     * onPreviewFrame.
     */
    private void startPushLocalVideo() {
        canOpenCamera = true;
        videoPublisher.setFrameCallback(this);
        videoPublisher.startPublishVideo();
    }

    /**
     * This is null-checked, unlike the start path, because code 4098 also comes from
     * destoryVideoRecord, which does not create a publisher.
     */
    private void releaseLocalVideo() {
        if (videoPublisher != null) {
            canOpenCamera = false;
            videoPublisher.stopPublishVideo();
        }
    }

    /**
     * Runs on the worker for code 4096, so webrtcInteractionCallback is called on that thread
     * rather than through mHandler. Either the recorder or the listener may be absent.
     */
    private void startPushLocalAudio() {
        if (audioPublisher != null) {
            audioPublisher.setAudioCallback(this);
            audioPublisher.startPublishAudio();
        }
        if (webrtcInteractionCallback != null) {
            webrtcInteractionCallback.startPushLocalAudio();
        }
    }

    /**
     * The mirror of startPushLocalAudio for code 4099, also run on the worker thread. Either side
     * may be absent.
     */
    private void releaseLocalAudio() {
        if (audioPublisher != null) {
            audioPublisher.stopPublishAudio();
        }
        if (webrtcInteractionCallback != null) {
            webrtcInteractionCallback.stopPushLocalAudio();
        }
    }

    /*
     * 处理主线程收到的消息
     *
     * @see com.lanberio.player.base.BasePlayer#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message msg) {
        // Null messages are ignored and the base class sees every message first. The cases below
        // turn codes posted by sendMessage2Main into listener calls, and each one checks its
        // listener for null, so unregistered listeners are skipped.
        if (msg == null) {
            return;
        }
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (cb != null) {
                    if (msg.arg1 == 1) {
                        // teacherStatus sets arg1 to 1 for online and puts the teacher name in
                        // obj, so the text reads as the name followed by the status.
                        cb.statusCode(300001, msg.obj + ":老师上线了");
                    } else {
                        cb.statusCode(300002, msg.obj + ":老师下线了");
                    }
                }
                break;

            case 2:
                if (cb != null) {
                    cb.onlineUserCount(msg.arg1);
                }
                break;

            // Posted straight onto mHandler by sendMessage when the chat rate limit rejects a
            // message.
            case 18:
                if (cb != null) {
                    cb.statusCode(300003, "");
                }
                break;

            // Posted by sendMessage when the denyPublicChat policy is true.
            case 24:
                if (cb != null) {
                    cb.statusCode(300005, "全员禁言");
                }
                break;

            case 65:
                if (cb != null) {
                    cb.teacherOnline();
                }
                break;

            // Posted by sendMessage when canChat is false.
            case 144:
                if (cb != null) {
                    cb.statusCode(300006, "你被老师禁言了");
                }
                break;

            // arg1 is 0 when the worker's requestCloseLocalAudioVideo returned true and 1
            // otherwise, and it is forwarded as text.
            case 149:
                if (cb != null) {
                    cb.statusCode(300014, "" + msg.arg1);
                }
                break;

            case 768: {
                // arg1 is the push type from parseQACallback. Types 1 and 2 carry a parsed list
                // and type 3 the removed id. Any other type carries the raw string, which reaches
                // DealMsgType only while a QACallback is also set.
                int type = msg.arg1;
                if (qaCallback != null) {
                    if (type == 1 || type == 2) {
                        qaCallback.addQa((List) msg.obj);
                    } else if (type == 3) {
                        qaCallback.removeQa((String) msg.obj);
                    } else if (dealMsgType != null) {
                        dealMsgType.dealMsg(type, (String) msg.obj);
                    }
                }
                break;
            }

            case 1040:
                if (webrtcInteractionCallback != null) {
                    webrtcInteractionCallback.onVideoSateChange((WebrtcInteractionBean) msg.obj);
                }
                break;

            case 1045:
                if (webrtcInteractionCallback != null) {
                    webrtcInteractionCallback.dealInteractionResult(msg.arg1,(InteractionResultBean)msg.obj);
                }
                break;

            case 40:
                if (dbLocalVideoCallback != null) {
                    dbLocalVideoCallback.showLocalVideo();
                }
                break;

            // The local view is closed and the local renderer released only once a publisher has
            // been created; before any initVideoRecord this code does nothing.
            case 41:
                if (videoPublisher != null) {
                    if (dbLocalVideoCallback != null) {
                        dbLocalVideoCallback.closeLocalVideo();
                    }
                    if (renderer_local_video != null) {
                        renderer_local_video.release();
                    }
                }
                break;

            case 1042:
                if (webrtcInteractionCallback != null) {
                    // arg1 carries the interaction type from getTypeInteraction, and obj carries
                    // the invite that isInviteInteraction picked for this user.
                    WebrtcInteractionBean.Bean invite = (WebrtcInteractionBean.Bean) msg.obj;
                    webrtcInteractionCallback.receiveInteractionInvite(msg.arg1, invite.fromUserRole, invite.fromUserName);
                }
                break;

            case 1043:
                if (webrtcInteractionCallback != null) {
                    webrtcInteractionCallback.hasJoinedInteraction(JsonObjectCreate.getTypeInteraction((String) msg.obj));
                }
                break;

            case 20:
                // Clears videoFirstFrame before the listener is told to show the video. arg1 is
                // the video type.
                videoFirstFrame.clear();
                if (videoCallback != null) {
                    videoCallback.showvideo(msg.arg1);
                }
                break;

            case 21:
                // Posted when denyOnlineNumber becomes true. It is consumed here with no action.
                break;

            case 22:
                // arg1 is 1 for a teacher handle, 2 for a student handle and 0 otherwise, as
                // computed by destroyVideoPlayer or hideVideoPlayerByhandle.
                videoFirstFrame.clear();
                if (videoCallback != null) {
                    videoCallback.hidenVideo(msg.arg1);
                }
                break;

            case 35: {
                // Each vote start begins a new voteResult. In webrtc rooms, mVoteItemID -1 marks a
                // fresh vote, which fires voteStart. A start that arrives while a vote is active
                // instead resets the tallies and the webrtc vote listener. Either way the new id
                // is stored afterwards. Example: a start with id 7 fires voteStart and sets the id
                // to 7, and a second start before end or close takes the reset branch.
                voteResult = new JSONObject();
                // qt selects the question type. A type missing from QuestionType.questionMap skips
                // voteStart.
                int key_argue = ((JSONObject) msg.obj).optInt("qt");

                if (isWebrtcRoom(roomInfoBean.getCourseType())) {
                    if (mVoteItemID == -1) {
                        if (cb != null && QuestionType.questionMap.containsKey(key_argue)) {
                            cb.voteStart(QuestionType.questionMap.get(key_argue));
                        }
                    } else {
                        if (voteResult != null) {
                            PlayerUtils.resetVoteInfo(voteResult);
                        }
                        if (webrtcVoteCallback != null) {
                            webrtcVoteCallback.reset(QuestionType.questionMap.get(key_argue));
                        }
                    }
                    mVoteItemID = getVoteId((JSONObject) msg.obj);
                } else {
                    if (cb != null && QuestionType.questionMap.containsKey(key_argue)) {
                        cb.voteStart(QuestionType.questionMap.get(key_argue));
                    }
                }
                break;
            }

            case 36:
                // End and close both drop the stored vote id, so the next start counts as a fresh
                // vote.
                resetVoteId();
                if (cb != null) {
                    cb.voteEnd();
                }
                break;

            case 37:
                resetVoteId();
                if (cb != null) {
                    cb.voteClose();
                }
                break;

            case 38: {
                // Tallies the incoming vote info into voteResult, the object created at the last
                // vote start.
                JSONObject jsonresult = PlayerUtils.processVoteInfo((JSONObject) msg.obj, voteResult);
                if (cb != null) {
                    cb.voteInfo(jsonresult);
                }
                break;
            }

            case 48:
                if (micRequestCallback != null) {
                    micRequestCallback.startSendMic();
                }
                break;

            case 49:
                if (micRequestCallback != null) {
                    micRequestCallback.closeMic();
                }
                break;

            case 50:
                if (cb != null) {
                    cb.statusCode(300011, "livePlaystopresult:" + msg.arg1);
                }
                break;

            case 51:
                if (raiseHandCallback != null) {
                    raiseHandCallback.requestCamera();
                }
                break;

            case 68: {
                // arg1 is the sdk.raiseHand result, or -1 when policy or muting forbids raising. 1
                // maps to handSuccess, 0 to handFail and any other value to banHand.
                int result = msg.arg1;
                if (raiseHandCallback != null) {
                    if (result == 1) {
                        raiseHandCallback.handSuccess();
                    } else if (result == 0) {
                        raiseHandCallback.handFail();
                    } else {
                        raiseHandCallback.banHand();
                    }
                }
                break;
            }

            case 69:
                if (raiseHandCallback != null) {
                    raiseHandCallback.downHand();
                }
                break;

            case 70: {
                // arg1 is the sendanswerbroadcast result from the worker; only 1 counts as
                // success.
                int re = msg.arg1;
                if (answerCallback != null) {
                    if (re == 1) {
                        answerCallback.answerSuccess();
                    } else {
                        answerCallback.answerFial();
                    }
                }
                break;
            }

            case 71: {
                int result2 = msg.arg1;
                String text2 = (String) msg.obj;
                try {
                    // The sent text is escaped before URL decoding. A % not followed by two hex
                    // digits becomes %25, and every + becomes %2B, so decode does not throw on
                    // stray percent signs and plus signs do not turn into spaces. For example,
                    // "a+b 50%" becomes "a%2Bb 50%25", which decodes back to "a+b 50%".
                    text2 = URLDecoder.decode(text2.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+",
                            "%2B"), "UTF-8");
                    // When a chat-refresh listener exists, the echo goes into the shared chat list
                    // and the break skips the LiveMessageCallback. Otherwise only that callback
                    // gets the ChatBean. In both paths only result 0 is echoed, and role 0 is
                    // shown as 2.
                    if (chatMsgRefreshCallback != null) {
                        if (result2 == 0) {
                            ArrayList chatList = new ArrayList();
                            chatList.add(new ChatBean(roomInfoBean.getNickname(), roomInfoBean.getRoleType() == 0 ? 2 : roomInfoBean.getRoleType(), text2, System.currentTimeMillis(), true));
                            updateAllChatMsg(chatList);
                            notifyChatMsg2UI();
                        }
                        break;
                    }
                    if (cb != null && result2 == 0) {
                        ChatBean chatBean = new ChatBean(roomInfoBean.getNickname(), roomInfoBean.getRoleType() == 0 ? 2 : roomInfoBean.getRoleType(), text2, System.currentTimeMillis(), true);
                        cb.handleContent(chatBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(logType, " LiveMessage.SENDMESSAGES UnsupportedEncodingException :" + e);
                }
                break;
            }

            case 72:
                if (cb != null) {
                    cb.statusCode(300009, "摄像头打开失败，请检查是否开启摄像头权限");
                }
                break;

            case 73:
                if (cb != null) {
                    cb.statusCode(300010, "麦克风打开失败，请检查是否开启录音权限");
                }
                break;

            case 85:
                if (cb != null) {
                    cb.statusCode(300015, this.getStringByid(R.string.course_error_teacher_finish_class));
                }
                break;

            case 86:
                if (roomPolicyConfigChangeCallback != null) {
                    // Reports the current denyPublicChat value from configMap, which
                    // initRoomActivityPolicy stores before it posts 86.
                    roomPolicyConfigChangeCallback.roomPolicyConfigChanged("denyPublicChat", RoomPolicyConfig.configMap.get("denyPublicChat"));
                }
                break;

            case 87:
                if (cb != null) {
                    // obj is the first string argument given to clientOnline.
                    cb.statusCode(300016, "" + msg.obj);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 拉取智众问答集合
     */
    public void startPullQA(){
        // Code 773 makes the worker send a customListFetch request. The results come back later
        // through parseQACallback.
        sendAsyThreadMessage(773,0, 0, null);
    }

    @Override
    public void teacherStatus(boolean online, String name) {
        sendMessage2Main(1, online ? 1 : 0, 0, name);
    }

    @Override
    public void onlineUsers(int count) {
        // Counts are forwarded only while denyOnlineNumber is empty or "false", so any other value
        // suppresses them. Unchanged counts are dropped, and arg2 repeats the count.
        String denyOnlineNumber = RoomPolicyConfig.configMap.get("denyOnlineNumber");
        if ((TextUtils.isEmpty(denyOnlineNumber) || denyOnlineNumber.equals("false")) && currentOnlineStudentCount != count) {
            currentOnlineStudentCount = count;
            sendMessage2Main(2, count, currentOnlineStudentCount, null);
        }
    }

    @Override
    public void initRoomActivityPolicy(HashMap<String, String> map) {
        // Walks every policy entry. announceContent goes to the listener, and videoPosition goes
        // to VideoPositionChange as an int, with a non-numeric value ignored. Every other key is
        // stored in RoomPolicyConfig.configMap, where sendMessage, onlineUsers and the raise-hand
        // worker read it later.
        if (map == null) {
            return;
        }
        for (String key : map.keySet()) {
            String value = map.get(key);
            if ("announceContent".equals(key)) {
                if (cb != null) {
                    cb.handleAnnounceMessage(value);
                }
            } else if ("videoPosition".equals(key)) {
                if (videoPositionChange != null) {
                    try {
                        videoPositionChange.videoPositionChange(Integer.parseInt(value));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                RoomPolicyConfig.configMap.put(key, value);
            }
            // These checks run after the value is stored, so handleMessage case 86 reads the value
            // that was just written.
            if ("denyOnlineNumber".equals(key) && value.equals("true")) {
                sendMessage2Main(21, 0, 0, null);
                continue;
            }
            if ("denyPublicChat".equals(key)) {
                sendMessage2Main(86, 0, 0, null);
            }
        }
    }

    @Override
    public void destroyVideoPlayer(int handle) {
        // 1 表示老师视频，2 表示学生视频
        int videoType = teacherVideoMap != null && teacherVideoMap.containsValue(handle) ? 1 : 0;
        if (studentVideoMap != null && studentVideoMap.containsValue(handle)) {
            videoType = 2;
        }
        if (!isUsedVideoViewBind()) {
            sendMessage2Main(22, videoType, 0, null);
        }
        super.destroyVideoPlayer(handle);
    }


    /**
     * 发送信息到C++信息队列
     *
     * @param text
     * @return
     */
    public int sendMessage(String text) {
        // The checks run in a fixed order with distinct results: -1 empty, -2 public chat denied
        // by policy, -3 muted, -4 too soon, -5 more than 256 chars, and 0 queued as code 131.
        // Results -2, -3 and -4 also post a notice code; -1 and -5 post nothing.
        if (TextUtils.isEmpty(text)) {
            return -1;
        } else {
            String denyPublicChat = RoomPolicyConfig.configMap.get("denyPublicChat");
            if (!TextUtils.isEmpty(denyPublicChat) && ("true").equals(denyPublicChat)) {
                sendMessage2Main(24, 0,0,null);
                return -2;
            }
            if (!canChat) {
                sendMessage2Main(144, 0,0,null);
                return -3;
            }
            long currentTime = System.currentTimeMillis();
            // sendChatRate is the number of seconds between messages, defaulting to 1. With a rate
            // of 3 and a message sent at t, a second message at t+2500 ms gets -4, while one at
            // t+3000 ms passes.
            String sendChatRate = RoomPolicyConfig.configMap.get("sendChatRate");
            int rate = 1;
            if(sendChatRate == null){
                rate = 1;
            }else{
                rate = Integer.parseInt(sendChatRate);
            }
            if (currentTime - lastChatTime < rate * 1000) {
                Message msg = Message.obtain();
                msg.what = 18;
                mHandler.sendMessage(msg);
                return -4;
            }
            if(text.length() > 256){
                return -5;
            }
            sendAsyThreadMessage(131, 0, 0, text);
            // Only a queued message moves the rate window; rejected attempts do not restart it.
            lastChatTime = currentTime;
            return 0;
        }
    }

    /**
     * 被踢事件
     */
    @Override
    public void clientkickOff() {
        // isdostop is set first, so frames stop reaching the sdk before the close and stop are
        // queued. stopApi(false) queues 129 with arg1 1, so no stop result (code 50) is reported.
        isdostop = true;
        closeLocalAudioVideo();
        stopApi(false);
        super.clientkickOff();
    }

    /**
     * 停止从服务器拉取数据
     *
     * @return
     */
    public int stopApi() {
        // Queues 129 with arg1 0, the same as stopApi(true). The worker stops the sdk and reports
        // the result as code 50.
        isdostop = true;
        sendAsyThreadMessage(129, 0, 0, null);
        return 0;
    }

    public int stopApi(boolean isleave) {
        isdostop = true;
        sendAsyThreadMessage(129, isleave ? 0 : 1, 0, null);
        return 0;
    }

    /**
     * 退出教室，释放教室资源
     */
    @Override
    public void release() {
        // Runs in this order: base release, then lastRelease, which nulls mHandler, the listener
        // and the view, then the sdk callback is cleared. sdk.stopDBY runs on a pool thread only
        // when no stop was requested earlier, so a room already left through stopApi is not
        // stopped a second time.
        super.release();
        lastRelease();
        if (sdk != null) {
            sdk.setCallback(null);
            if (!isdostop) {
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        sdk.stopDBY();
                    }
                });
            }
        }
    }

    /**
     * Pending messages are removed before mHandler is nulled, so none of them reach handleMessage.
     * From then on, sendMessage2Main silently drops everything.
     */
    private void lastRelease() {
        BitmapUtils.cleanBitmap();
        if (videoPublisher != null) {
            videoPublisher.stopPublishVideo();
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (cb != null) {
            cb = null;
        }

        if (mLivePlayerView != null) {
            mLivePlayerView.destory();
            mLivePlayerView = null;
        }
        ImageLoader.getinstance().destoryImageLoader();
        System.gc();
    }

    @Override
    public void clear() {
        super.clear();
        // The reset makes the next differing online count get forwarded again.
        currentOnlineStudentCount = 0;
        getLogInfo("normal","clear");
    }

    @Override
    public void pause() {
        // The worker, on code 133, pauses only the publishers that are currently pushing, then the
        // sdk API and analytics. After that, room id, uid and the log list go to
        // LogMessageUtil.getRoomInfo.
        super.pause();
        sendAsyThreadMessage(133, 0, 0, null);
        getLogInfo("normal","pause");
        LogMessageUtil.getRoomInfo(roomInfoBean.getRoomId(),roomInfoBean.getUid(),logMessageBeanList);
    }

    @Override
    public void recovery() {
        // Mirrors pause through worker code 134: publishers that are pushing resume, then the sdk
        // API and analytics.
        super.recovery();
        sendAsyThreadMessage(134, 0, 0, null);
        getLogInfo("normal","recovery");
    }

    ////////////////////////////////////////////////////////////////////////////
    ////////////-----------LivePlayer接收上传的数据--------------///////////////
    ////////////////////////////////////////////////////////////////////////////
    /**
     * 本地摄像头预览帧回调
     *
     * @param b       byte数组
     * @param len     length
     * @param degrees degree
     */
    @Override
    public void onPreviewFrame(byte[] b, int len, int degrees) {
        // Each frame is forwarded twice, to transformLocalVideo and to recordVideoData, with the
        // static preview size. Frames are dropped after any stop request.
        if (sdk != null && !isdostop) {
            sdk.transformLocalVideo(b, len, VideoPublisher.CURRENT_WIDTH, VideoPublisher.CURRENT_HEIGHT, degrees);
            sdk.recordVideoData(b, len, VideoPublisher.CURRENT_WIDTH, VideoPublisher.CURRENT_HEIGHT, degrees);
        }
    }

    @Override
    public void cameraOpenFail() {
        sendMessage2Main(72, 0, 0, null);
    }

    @Override
    public void onGetPcmFrame(byte[] b, int len) {
        // PCM frames are dropped after any stop request, the same as video frames.
        if (isdostop) {
            return;
        }
        if (sdk != null) {
            sdk.recordAudioData(b, len);
        }
    }

    @Override
    public void AudioOPenFail() {
        sendMessage2Main(73,0,0,null);
    }

    @Override
    public void audioState(int state) {
        if (mAnalysisCollectUtils != null) {
            // Reports an audio state change with arguments 0 and 1 and the state as text. The
            // record callbacks below use 1,1 and 1,2 for video start and end, and 0,2 for audio
            // end.
            mAnalysisCollectUtils.sendMediaswitch(0, 1, roomInfoBean.getUid(), ""+state);
        }
    }

    @Override
    public void publicDrawLineMsg(ArrayList<DrawPointBean> points) {
        // Draw points go to the worker as code 135. sendDrawLine drops them in 1vN rooms or when
        // conversion yields null.
        sendAsyThreadMessage(135, 0, 0, points);
    }

    /**
     * @param land 是否是横屏
     */
    public void isLand(boolean land) {
        if (videoPublisher != null) {
            videoPublisher.isLand(land);
        }
    }

    @Override
    public void clientOnline(String s, String s1, int i) {
        // Once online, the worker (code 130) may send camera and mic requests, and code 87 reports
        // the first string to the listener.
        super.clientOnline(s, s1, i);
        sendAsyThreadMessage(130, 0, 0, null);
        sendMessage2Main(87, 0, 0, s);
    }

    @Override
    protected void initThreadHandle() {
        super.initThreadHandle();
        // Starts the video-stream check loop once the base handles exist.
        startCheckVideoThread();
    }

    private void startCheckVideoThread() {
        // Code 151 makes the worker run checkVideoStream and queue 151 again with a 2000 ms delay,
        // so the check repeats every two seconds on the worker.
        sendAsyThreadMessage(151, 0, 0, null);
    }


    ////////////////////////////////////////////////////////////////////////////
    ////////-----C++往Java发送的消息都会执行到这里 ：录制端------/////////////////
    ////////////////////////////////////////////////////////////////////////////
    /**
     * 是否允许发言的回调
     *
     * @param canChat true 学生可以发言  false 学生不可以发言
     */
    @Override
    public void clientCanChat(boolean canChat) {//老师允许学生发言
        this.canChat = canChat;
    }

    /**
     * 教室广播消息回调
     * @param map 转换后的消息
     */
    @Override
    public void clientBroadcast(HashMap<String, String> map) {
        // Only broadcast types found in ClassRoomEventType.eventMap are forwarded, with the mapped
        // int used as the main-handler code. The json field is parsed when present, and a parse
        // failure still posts the event, with a null object.
        if(map == null){
            return;
        }
        String result = map.get("json");
        String type = map.get("t");
        if(ClassRoomEventType.eventMap == null){
            return;
        }
        if(ClassRoomEventType.eventMap.containsKey(type)){
            int event = ClassRoomEventType.eventMap.get(type);
            JSONObject jsonObject = null;
            try {
                if(!TextUtils.isEmpty(result)){
                    jsonObject = new JSONObject(result);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.e(logType, "clientBroadcast : JSONException " + e);
            }
            sendMessage2Main(event, 0, 0, jsonObject);
        }
    }

    private void closeWebRtcLocalAudio() {
        // Code 665 with arg1 1 makes the worker call sdk.sendMicRequest(false).
        sendAsyThreadMessage(665, 1, 0, null);
    }

    @Override
    public String initVideoRecord() {
        // Called when the sdk wants local video. It creates the publisher once and reuses it
        // afterwards, sets the raise-hand state to 2, queues 4097 to start capture on the worker,
        // and posts 40 so the local view is shown. It returns this user's uid.
        if (mAnalysisCollectUtils != null) {
            mAnalysisCollectUtils.sendMediaswitch(1, 1, roomInfoBean.getUid(), "");
        }
        if (videoPublisher == null) {
            videoPublisher = new VideoPublisher(mContext);
        }
        if (raiseHandBean != null) {
            raiseHandBean.raiseHandServer2ClientState = 2;
        }
        sendAsyThreadMessage(4097, 0, 0, null);
        sendMessage2Main(40, 0, 0, null);
        getLogInfo("normal","initVideoRecord");
        return roomInfoBean.getUid();
    }

    @Override
    public void destoryVideoRecord() {
        // Stops capture through 4098 and hides the local view through 41. The publisher object
        // itself is kept for the next initVideoRecord.
        if (mAnalysisCollectUtils != null) {
            mAnalysisCollectUtils.sendMediaswitch(1, 2, roomInfoBean.getUid(), "");
        }
        sendAsyThreadMessage(4098, 0, 0, null);
        sendMessage2Main(41, 0, 0, null);
        getLogInfo("normal","destoryVideoRecord");
    }

    @Override
    public String initRecordPcm() {
        // Follows the same pattern for audio: the publisher is created once, the raise-hand state
        // becomes 0, 4096 starts recording, and 48 triggers MicRequestCallback.startSendMic.
        if (audioPublisher == null) {
            audioPublisher = new AudioPublisher();
        }
        if (raiseHandBean != null) {
            raiseHandBean.raiseHandServer2ClientState = 0;
        }
        sendAsyThreadMessage(4096, 0, 0, null);
        sendMessage2Main(48, 0, 0, null);
        getLogInfo("normal","initRecordPcm");
        return roomInfoBean.getUid();
    }

    @Override
    public void destroyRecordPcm() {
        // 4099 stops the recorder on the worker, and 49 triggers MicRequestCallback.closeMic on
        // the main side.
        sendAsyThreadMessage(4099, 0, 0, null);
        sendMessage2Main(49, 0, 0, null);
        getLogInfo("normal","destroyRecordPcm");
        if (mAnalysisCollectUtils != null) {
            mAnalysisCollectUtils.sendMediaswitch(0, 2, roomInfoBean.getUid(), "");
        }
    }

    /**
     * The uid from the latest requestStudentOpenCamera, sent back with the camera status by worker
     * code 146. It stays null until such a request arrives.
     */
    private String cameraTeacherId;

    /**
     * 收到请求学生打开摄像头的消息
     * @param uid 发出请求的用户uid
     */
    @Override
    public void requestStudentOpenCamera(String uid) {
        cameraTeacherId = uid;
        sendMessage2Main(51, 0, 0, null);
    }

    /**
     * 通知取消举手事件、其中uid表示收到该消息的为举手用户
     * @param uid 根据Uid判断是否是自己
     */
    @Override
    public void clientDownHand(String uid) {
        // The callback is suppressed when the server accepted the raise and a record callback has
        // since moved the state off -1, which shows this user is already going on mic. Otherwise
        // it fires only when uid matches this user's uid.
        if(TextUtils.isEmpty(roomInfoBean.getUid())){
            return;
        }
        boolean result = false;
        if(raiseHandBean != null && (raiseHandBean.raiseHand2ServerResult && raiseHandBean.raiseHandServer2ClientState != -1)){
            result = true;
        }
        if(result){//判断自己是否已经可以上麦，如果可以上麦则不回调
            return;
        }
        if(roomInfoBean.getUid().equals(uid)){
            sendMessage2Main(69, 0, 0, null);
        }
    }

    /**
     * Runs on the worker for code 128 and picks the route from getEnterRoomWay: 4 builds a URL
     * from the room id, 3 uses the stored auth info, 2 uses a URL and 1 an invite code. Other
     * values do nothing. Valid auth info leads to startByAuthinfo; failures are posted as code
     * 150, except that an illegal URL goes to statusCode(300013).
     */
    private void startdby() {

        if (sdk == null) {
            getLogInfo("normal","startdby","startdby sdk null ");
            return;
        }
        // Recorded before any network request, so the elapsed time that startDBYSuccess reports
        // includes the auth fetch.
        enterRoomStartTime = System.currentTimeMillis();
        int joinType = roomInfoBean.getEnterRoomWay();
        switch (joinType) {
            case 4:
                startByRoomid();
                break;
            case 3:
                if (setRoomInfoInner(roomInfoBean.getAuthInfo())) {
                    startByAuthinfo();
                } else {
                    // Stored auth info that fails setRoomInfoInner reports the response-error
                    // value and never reaches the sdk.
                    sendMessage2Main(150, ReqeuestAuthinfoFailedType.REQUET_AUTHINFO_RESPONSE_ERROR, 0, null);
                }
                break;
            case 2:
                startByUrl();
                break;
            case 1:
                startByInviteCode();
                break;
            default:
                break;
        }
    }

    private long enterRoomStartTime;

    private void startByInviteCode() {
        final String yaoqingCode = roomInfoBean.getInviteCode();
        final String nickname = roomInfoBean.getNickname();
        // The helper's callbacks drive the rest. A response that passes setRoomInfoInner enters
        // the room; any other response is routed into getAuthInfoFailed, so every failure posts
        // code 150 with 901.
        GetAuthInfoHelper.getAuthInfoByCode(yaoqingCode, nickname, new AuthInfoCallback() {
            @Override
            public void getAuthInfoSuccess(AuthInfoBean authInfoBean, String response) {
                if (setRoomInfoInner(response)) {
                    startByAuthinfo();
                } else {
                    getAuthInfoFailed(new Exception("request authinfo failed by code:" + response));
                }
            }

            @Override
            public void getAuthInfoFailed(Exception e) {
                sendMessage2Main(150, 901, 0, null);
                LogUtils.d(logType, "startDBYCode : " + "inviteCode:" + yaoqingCode + ",nickname:" + nickname + ",result:" + 901);
                getLogInfo("normal","startDBYCode","yaoqingCode:"+yaoqingCode,"nickname:"+nickname,"timeout:"+timeout+",result:" + 901);
            }
        });
    }

    private void startByUrl() {
        // An illegal URL stops here with statusCode(300013), and the sdk is not touched.
        if (!checkURLLegality(roomInfoBean.getEnterRoomUrl())) {
            statusCode(300013);
            return;
        }
        if (!RequestHttp) {
            int result = sdk.startDBYURL(roomInfoBean.getEnterRoomUrl(), timeout);
            getLogInfo("normal","startDBYURL","lessonUrl:" + roomInfoBean.getEnterRoomUrl(), "timeout:" + timeout + ",result:" + result);
            LogUtils.d(logType, "startDBYURL : " + "lessonUrl:" + roomInfoBean.getEnterRoomUrl() + ",timeout:" + timeout + ",result:" + result);
            // Without the HTTP step, the sdk's start result is posted directly as code 150.
            sendMessage2Main(150, result, 0, null);
        } else {
            requestAuthInfo(roomInfoBean.getEnterRoomUrl(), timeout);
        }
        // Runs on both branches. On the HTTP branch the request has only been started at this
        // point, not answered.
        sdk.setJoinRoomType(roomInfoBean.getEnterRoomUrl());
    }

    private void startByRoomid() {
        // The room-id route is a URL route. The credentials, room, user, nickname and role become
        // an enter-room URL, which is stored on the bean and then handled by startByUrl.
        String mUrl = AuthInfoUtils.generateUrl(roomInfoBean.getAppkey(), roomInfoBean.getPartnerId(), roomInfoBean.getRoomId(), roomInfoBean.getUid(), roomInfoBean.getNickname(), roomInfoBean.getRoleType() + "");
        roomInfoBean.setEnterRoomUrl(mUrl);
        startByUrl();
    }

    private int startByAuthinfo() {
        if (sdk != null) {
            // Any earlier session is stopped first, then the domain, protocol and policy defaults
            // are set before entering. A course type of "5" sets fetching to 0, and every other
            // course type sets it to 1.
            int lastStopResult = sdk.stopDBY();
            sdk.switchDomain(DBYHelper.getInstance().isUsedDBNetDomain());
            sdk.switchProtocol(DBYHelper.getInstance().isUseHttpsProtocol());
            RoomPolicyConfig.setDefaultValue();
            if(roomInfoBean != null) {
                sdk.setStreamingProtocol(isWebrtcRoom(roomInfoBean.getCourseType()));
                sdk.setAudioOpusEncoding(isWebrtcRoom(roomInfoBean.getCourseType()));
                sdk.setFetching(!"5".equals(roomInfoBean.getCourseType())? 1 : 0);
            }
            // Cleared just before entering, so captured frames reach the sdk again.
            isdostop = false;
            int result = sdk.startDBYByAuthInfo(roomInfoBean.getAuthInfo(), timeout);
            getLogInfo("normal","startByAuthinfo result:"+result);
            // The start result is posted as code 150. When sdk is null, 0 is posted instead and
            // Integer.MIN_VALUE is returned.
            sendMessage2Main(150, result, 0, null);
            LogUtils.d(logType, "startByAuthinfo : roomInfoBean.getAuthInfo():" + roomInfoBean.getAuthInfo() + ",result:" + result + ",lastStopResult:" + lastStopResult);
            return result;
        } else {
            sendMessage2Main(150, 0, 0, null);
            LogUtils.d(logType, "startByAuthinfo : sdk null");
            return Integer.MIN_VALUE;
        }
    }

    private boolean setRoomInfoInner(String json) {
        // Accepts only JSON whose success field is the string "true". The bean's course type, auth
        // info, teacher uid and room id are written before the role checks, so a response with no
        // authInfo or userRole returns false after those fields have already changed. A
        // non-numeric role still returns true and keeps the previous role.
        AuthInfoBean authInfoBean = JsonUtils.GsonToBean(json, AuthInfoBean.class);
        if (authInfoBean != null && ("true").equals(authInfoBean.getSuccess())) {
            roomInfoBean.setAuthInfoBean(authInfoBean);
            roomInfoBean.setCourseType(authInfoBean.getCourseType());
            roomInfoBean.setAuthInfo(json);
            if (authInfoBean.getAuthInfo() != null) {
                roomInfoBean.setTeacherUid(authInfoBean.getAuthInfo().getTeacherUniqueUserId());
                roomInfoBean.setRoomId(authInfoBean.getAuthInfo().getRoomId());
            }
            try {
                if(authInfoBean.getAuthInfo() == null){
                    return false;
                }
                if(TextUtils.isEmpty(authInfoBean.getAuthInfo().getUserRole())){
                    return false;
                }
                roomInfoBean.setRoleType(Integer.parseInt(authInfoBean.getAuthInfo().getUserRole()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return false;
        }
    }

    private void requestAuthInfo(String tempUrl, int timeout) {
        // The body is treated as auth-info JSON, and a valid body goes on to startByAuthinfo.
        // Every other outcome posts code 150 with its own value: response error when
        // setRoomInfoInner rejects the JSON, response empty for a blank body, sdk-destroyed when
        // sdk is gone by the time the reply arrives, and net error on failure.
        OkhttpUtils.getInstance().get(tempUrl, new OkhttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                int result;
                if (sdk != null) {
                    if (!TextUtils.isEmpty(s)) {
                        if (setRoomInfoInner(s)) {
                            startByAuthinfo();
                        } else {
                            result = ReqeuestAuthinfoFailedType.REQUET_AUTHINFO_RESPONSE_ERROR;
                            LogUtils.e(logType, "requestAuthInfo onSuccess result null");
                            getLogInfo("normal","requestAuthInfo","error: response null ");
                            sendMessage2Main(150, result, 0, null);
                        }
                    } else {
                        result = ReqeuestAuthinfoFailedType.REQUET_AUTHINFO_RESPONSE_EMPTY;
                        LogUtils.e(logType, "requestAuthInfo onSuccess result null");
                        getLogInfo("normal","requestAuthInfo","error: response null ");
                        sendMessage2Main(150, result, 0, null);
                    }
                } else {
                    result = ReqeuestAuthinfoFailedType.REQUET_AUTHINFO_RESPONSE_BACK_SDK_DESTROY;
                    LogUtils.e(logType, "skd null");
                    sendMessage2Main(150, result, 0, null);
                }
            }

            @Override
            public void onFail(Exception e) {
                LogUtils.e(logType, "requestAuthInfo error:" + e.toString());
                getLogInfo("normal","requestAuthInfo","error:" + e.toString());
                sendMessage2Main(150, ReqeuestAuthinfoFailedType.REQUET_NET_ERROR, 0, null);
            }
        });
    }

    /**
     * Drawing is published only in one-to-one rooms with an sdk. PlayerUtils.changeLine turns the
     * points into a float array, and a null result sends nothing.
     */
    private void sendDrawLine(ArrayList<DrawPointBean> points) {
        if (roomInfoBean.isRoomType1vN()) {
            return;
        }
        if (sdk == null) {
            return;
        }
        float[] args = PlayerUtils.changeLine(points);
        if (args == null) {
            return;
        }
        sdk.publicDrawLineMsg(args, args.length);
    }

    private void sendMessage2Main(int what, int arg1, int arg2, Object obj) {
        // Messages are dropped without any signal when mHandler is null, which is the case after
        // lastRelease.
        if (mHandler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    protected boolean disposeStatucode(int code) {
        // With no listener set, this returns false and nothing is handled, not even by the base
        // class. Codes 101, 102 and 200000 mark a drop so a following 100 reports
        // reconnectedSuccess. Every other code still goes to the base class, and true is returned.
        if (cb == null) {
            return false;
        }
        switch (code) {
            case 100:
                if (reconnectcb != null && isreconnect) {
                    reconnectcb.reconnectedSuccess();
                }
                LogUtils.d(logType, "AUDIO_CONNECT_OK ");
                break;
            case 101:
                isreconnect = true;
                if (reconnectcb != null) {
                    reconnectcb.reconnectError();
                }
                LogUtils.d(logType, "AUDIO_CONNECT_ERRs ");
                break;
            case 102:
                isreconnect = true;
                if (reconnectcb != null) {
                    reconnectcb.reconnecting();
                }
                LogUtils.d(logType, "AUDIO_RECONNECT ");
                break;
            case 200000:
                isreconnect = true;
                if (reconnectcb != null) {
                    reconnectcb.netIsPoor();
                }
                LogUtils.d(logType, "NET_ERROR ");
                break;
            case 200001:
                if (reconnectcb != null) {
                    reconnectcb.netIsFine();
                }
                LogUtils.d(logType, "NET_OK ");
                break;
            default:
                break;
        }
        super.disposeStatucode(code);
        return true;
    }

    @Override
    protected void startDBYSuccess() {
        // A successful start clears the reconnect flag and old chat, then starts analytics and
        // reports the enter URL with the time elapsed since startdby began.
        isreconnect = false;
        if (chatModule != null) {
            chatModule.clear();
        }
        if (sdk != null) {
            initAnalysisCollectUtils();
            if (mAnalysisCollectUtils != null) {
                mAnalysisCollectUtils.start();
                mAnalysisCollectUtils.sendEnv(roomInfoBean.getEnterRoomUrl(), System.currentTimeMillis() - enterRoomStartTime);
            }
        }
    }

    @Override
    public void setVideoServerInfo(String info) {
        if (mAnalysisCollectUtils != null) {
            mAnalysisCollectUtils.setCurrentVideoServerInfo(info);
        }
    }

    /**
     * Static, so the chat rate window is shared by every LivePlayer in the process and survives
     * release.
     */
    private static long lastChatTime;

    /**
     * Created on every vote start (code 35) and filled in by vote-info messages (code 38). It is
     * null before the first start.
     */
    private JSONObject voteResult;



    /**
     * Both checks return false until the sdk asks to record, because the publishers are created
     * only in initVideoRecord and initRecordPcm.
     */
    public boolean isStarStudentVideoPushing() { // 判断学生视频是否正在上传
        if (videoPublisher != null) {
            return videoPublisher.isPushing();
        }
        return false;
    }

    public boolean isStarStudentAudioPushing() { // 判断学生是否语音是否正在上传
        if (audioPublisher != null) {
            return audioPublisher.isPushing();
        }

        return false;
    }

    private void checkVideoStream(){
        doCheckVideoStream();
    }

    private void doCheckVideoStream(){
        // A handle whose last update is 20000 ms old or more is hidden. hideVideoPlayerByhandle
        // rewrites its time to now, so a silent stream is hidden once per 20 s rather than on
        // every 2 s check. For example, an update at t=0 is hidden at the first check at or after
        // 20 s, and again at or after 40 s. Rewriting an existing key does not change the map's
        // structure during iteration.
        if(videoHandleUpdatesMap != null){
            Iterator<Integer> handlierator = videoHandleUpdatesMap.keySet().iterator();
            long nowTime = System.currentTimeMillis();
            while(handlierator.hasNext()){
                int handle = handlierator.next();
                if(nowTime - videoHandleUpdatesMap.get(handle)>= 20000L){
                    hideVideoPlayerByhandle(handle);
                }
            }
        }
    }

    /**
     * 20秒没有收到视频数据，则销毁视频渲染窗口
     * @param handle handle
     */
    private void hideVideoPlayerByhandle(int handle) {
        videoHandleUpdatesMap.put(handle,System.currentTimeMillis());
        if (teacherVideoMap.containsValue(handle)) {
            sendMessage2Main(22, 1, 0, null);
            LogUtils.e(logType, "long time no video stream to destory teacher:" + handle);
        } else if (studentVideoMap.containsValue(handle)) {
            sendMessage2Main(22, 2, 0, null);
            LogUtils.e(logType, "long time no video stream to destory student:" + handle);
        } else if (isUsedVideoViewBind()) {
            LogUtils.e(logType, "long time no video stream to destory handle:" + handle);
            final GLSurfaceView glSurfaceView = getVideoGLFrameSurfaceByHandle(handle);
            videoFirstFrame.clear();
            if (glSurfaceView != null)
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (glSurfaceView != null)
                            glSurfaceView.setVisibility(View.GONE);
                    }
                });
        }
    }

    /**
     * 接收问答推送
     * @param type 类型
     * 1-全部问答列表
     * 2-新问答
     * 3-删除问答
     * @param content 1   返回问答列表
     *               2   返回新问答
     *               3   返回问答的id
     */
    @Override
    public void parseQACallback(int type, String content) {
        // Parses on the calling thread according to type before posting 768. handleMessage casts
        // types 1 and 2 to a List and type 3 to the id string, and passes any other type through
        // as the raw string.
        switch (type){
            case 1:
                sendMessage2Main(768,type,0, JsonParseHelper.parseJsonArrayString(content));
                break;
            case 2:
                sendMessage2Main(768,type,0, JsonParseHelper.parseJson(content));
                break;
            case 3:
                sendMessage2Main(768,type,0, JsonParseHelper.getID(content));
                break;
            default:
                sendMessage2Main(768,type,0, content);
                break;

        }
    }

    //******************************************************************************************************************//


    public void getWebrtcInteractionCameraList() {
        // Code 1024 with arg1 0 asks the worker for interaction state. arg2 0 sends request 1797
        // here, and arg2 1 sends 1798, as in the audio variant below. arg1 1, 2 and 3 mean join,
        // leave and quit.
        sendAsyThreadMessage(1024, 0, 0, null);
    }

    public void getWebrtcInteractionAudioList() {
        sendAsyThreadMessage(1024, 0, 1, null);
    }

    public void requestWebrtcJoinInteractionQueue(int videoOrAudio) {
        sendAsyThreadMessage(1024, 1, videoOrAudio, null);
    }

    public void leaveWebrtcInteractionQueue(int videoOrAudio) {
        sendAsyThreadMessage(1024, 2, videoOrAudio, null);
    }

    public void acceptWebrtcInteraction(int videoOrAudio) {
        // Code 664 with arg1 0 sends AcceptInteraction; arg1 1 sends AbortInteraction. Both carry
        // arg2 as the type and this user's uid.
        sendAsyThreadMessage(664, 0, videoOrAudio, null);
    }

    public void refuseWebrtcInteraction(int videoOrAudio) {
        sendAsyThreadMessage(664, 1, videoOrAudio, null);
    }


    @Override
    public synchronized void parseCarmeListCallback(WebrtcInteractionBean bean) {
        // First reports any invitation aimed at this user. For a video list it records whether
        // this user has joined, and asks the sdk to start or stop the camera only when that
        // differs from the current pushing state. For an audio list, joining starts the mic if it
        // is idle, while not being joined closes webrtc audio only when isOnVideoRtc is false. The
        // bean is then posted as 1040.
        if (bean != null) {
            WebrtcInteractionBean.Bean invite = isInviteInteraction(bean);
            if (invite != null) {
                sendMessage2Main(1042, JsonObjectCreate.getTypeInteraction(bean.type), 0, invite);
            }
            if (JsonObjectCreate.getTypeInteraction(bean.type) == 0) {//视频
                if (needStartLocalVideo(bean)) {
                    isOnVideoRtc = true;
                    if (!isStarStudentVideoPushing()) {
                        sdk.sendCamReq(true);
                    }
                } else {
                    isOnVideoRtc = false;
                    if (isStarStudentVideoPushing()) {
                        sdk.sendCamReq(false);
                    }
                }
            } else if (JsonObjectCreate.getTypeInteraction(bean.type) == 1) {//音频
                if (needStartLocalVideo(bean)) {
                    if (!isStarStudentAudioPushing()) {
                        sdk.sendMicRequest(true);
                    }
                } else if (!isOnVideoRtc){
                    closeWebRtcLocalAudio();
                }
            }
            sendMessage2Main(1040, 0, 0, bean);
        }
    }

    /**
     * Set by the latest video list. When an audio list no longer includes this user, the
     * microphone is closed only while this flag is false.
     */
    private boolean isOnVideoRtc = false;

    private WebrtcInteractionBean.Bean isInviteInteraction(WebrtcInteractionBean bean) {
        // Returns the first queue entry that is addressed to this user, is known in uidBeanHashMap
        // and has a sender name and role, and whose sender is the room's teacher or a user with
        // role type 4. Otherwise it returns null.
        if (bean.inqueue == null) {
            return null;
        }
        String uid = roomInfoBean.getUid();

        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        for (WebrtcInteractionBean.Bean invite : bean.inqueue) {
            if (uid.equals(invite.userId) && uidBeanHashMap.containsKey(invite.userId)
                    && !TextUtils.isEmpty(invite.fromUserName) && !TextUtils.isEmpty(invite.fromUserRole)) {
                if (invite.fromUserId.equals(roomInfoBean.getTeacherUid())) {
                    return invite;
                } else if (inviteFromAssiant(invite.fromUserId)) {
                    return invite;
                }
            }
        }
        return null;
    }

    private boolean inviteFromAssiant(String fromUserId) {
        if (uidBeanHashMap == null) {
            return false;
        }
        if (!uidBeanHashMap.containsKey(fromUserId)) {
            return false;
        }
        // 角色 4 为助教
        return uidBeanHashMap.get(fromUserId).roleType == 4 ? true : false;
    }

    private boolean needStartLocalVideo(WebrtcInteractionBean bean) {
        // True when this user's uid appears in the joined list. The same check serves both video
        // and audio lists.
        if (bean == null) {
            return false;
        }
        if (bean.joined == null) {
            return false;
        }
        for (WebrtcInteractionBean.Bean invite : bean.joined) {
            if (invite.userId.equals(roomInfoBean.getUid())) { // 只要在连麦里，说明可以开视频连麦，则显示本地播放；需要区分 语音连麦 和视频；
                return true;
            }
        }
        return false;
    }

    ///////////////////////////////////////////////////////

    public void setRoomPolicyConfigChangeCallback(RoomPolicyConfigChangeCallback callback) {
        roomPolicyConfigChangeCallback = callback;
    }

    /**
     * -1 means no webrtc vote is active. It is set on vote start in webrtc rooms, reset on end or
     * close, and sent with the chosen option by worker code 132.
     */
    private int mVoteItemID = -1;
    private int getVoteId(JSONObject json) {
        if (json == null) return -1;
        return json.optInt(VOTE_ID_KEY, -1);
    }

    private WebrtcVoteCallback webrtcVoteCallback;

    private void resetVoteId() {
        mVoteItemID = -1;
    }

    @Override
    public void dealInteractionResult(int type,String json) {
        // An unparsable result is dropped. Otherwise the parsed bean and the type go to the main
        // handler as code 1045.
        InteractionResultBean result = JsonUtils.<InteractionResultBean>GsonToBean(json, InteractionResultBean.class);
        if (result == null){
            return;
        }
        sendMessage2Main(1045,type,0,result);
    }

    @Override
    public void clearWhenStartEnterAnotherRoomWithSamePlayer() {
        // After the base cleanup, the view is reset to its blackboard background and the
        // presentation is cleared, so a reused player shows nothing from the previous room.
        super.clearWhenStartEnterAnotherRoomWithSamePlayer();
        if (mLivePlayerView != null) {
            mLivePlayerView.setPlayerBackground(R.drawable.blackboard);
            mLivePlayerView.presentationClean();
        }
    }

    /**
     * Worker-side handler for the codes posted by sendAsyThreadMessage; results travel back
     * through sendMessage2Main. After the base handler runs, nothing is done when sdk is null, and
     * every path returns false.
     */
    public class AsyCalback extends BaseAsyCalback {

        @Override
        public boolean handleMessage(Message msg) {
            super.handleMessage(msg);
            if (sdk == null) {
                return false;
            }
            switch (msg.what) {
                case 96:

                    break;
                case 773:
                    if (sdk != null) {
                        sdk.sendWebRtcWithResult(1872, "customListFetch", "QUESTION_AND_ANSWER");
                    }
                    break;
                case 128:
                    startdby();
                    break;
                case 129:
                    // arg1 0 means a leave from stopApi() or stopApi(true) and reports the stop
                    // result as code 50. arg1 1 comes from kick-off and reports nothing. Analytics
                    // and all pending HTTP requests are closed in both cases.
                    int result = sdk.stopDBY();
                    if(mAnalysisCollectUtils != null) {
                        mAnalysisCollectUtils.clientOffline();
                        mAnalysisCollectUtils.stop();
                    }
                    OkhttpUtils.getInstance().closeAllRequest();
                    if (msg.arg1 == 0) {
                        sendMessage2Main(50, result, 0, null);
                    }
                    LogUtils.e(logType, "stopResult：" + result + ",msg.arg1 is leave:" + (msg.arg1 == 0 ? true : false));
                    break;
                case 130:
                    videoFirstFrame.clear();
                    if (mAnalysisCollectUtils != null) {
                        mAnalysisCollectUtils.clientOnline();
                    }
                    // In 1vN rooms, a role that passes checkSendAV requests both camera and mic.
                    // In one-to-one rooms it requests only what is already pushing, and the camera
                    // takes precedence over the mic.
                    if (!roomInfoBean.isRoomType1vN()) {
                        if (PlayerUtils.checkSendAV(roomInfoBean.getRoleType())) {
                            sdk.sendCamReq(true);
                            sdk.sendMicReq(true);
                            LogUtils.d(logType, "sendCamReq sendMicReq true");
                        }
                        break;
                    }
                    if (PlayerUtils.checkSendAV(roomInfoBean.getRoleType())) {
                        if (isStarStudentVideoPushing()) {
                            sdk.sendCamReq(true);
                            LogUtils.d(logType, "sendCamReq  true");
                            break;
                        }
                        if (isStarStudentAudioPushing()) {
                            sdk.sendMicReq(true);
                            LogUtils.d(logType, "sendMicReq  true");
                        }
                    }
                    break;
                case 133:
                    if (isStarStudentAudioPushing() && audioPublisher != null) {
                        audioPublisher.setPause(true);
                    }
                    if (isStarStudentVideoPushing() && videoPublisher != null) {
                        videoPublisher.setPause(true);
                    }

                    sdk.pauseApi();

                    if (mAnalysisCollectUtils != null) {
                        mAnalysisCollectUtils.pause();
                    }
                    break;
                case 134:
                    if (isStarStudentAudioPushing() && audioPublisher != null) {
                        audioPublisher.setPause(false);
                    }
                    if (isStarStudentVideoPushing() && videoPublisher != null) {
                        videoPublisher.setPause(false);
                    }

                    sdk.recoveryApi();

                    if (mAnalysisCollectUtils != null) {
                        mAnalysisCollectUtils.resume();
                    }
                    break;

                case 132:
                    int arg = 0;
                    // Webrtc rooms include the active vote id in the answer, while other rooms
                    // send only the option. For example, with mVoteItemID 7 and option 2,
                    // getVoteJson(7, 2) is sent.
                    if (isWebrtcRoom(roomInfoBean.getCourseType())) {
                        arg = sdk.sendanswerbroadcast(JsonObjectCreate.getVoteJson(mVoteItemID, msg.arg1));
                    } else {
                        arg = sdk.sendanswerbroadcast(JsonObjectCreate.getVoteJson(msg.arg1));
                    }
                    sendMessage2Main(70, arg, 0, null);
                    break;

                case 131://发送信息
                    String text = (String) msg.obj;
                    // The text goes back to the main side with its send result as code 71, where
                    // it is decoded and echoed.
                    int res = sdk.sendTextMsg(text);
                    if (mAnalysisCollectUtils != null) {
                        mAnalysisCollectUtils.stutterChat(text, mContext.getApplicationContext());
                    }
                    sendMessage2Main(71, res, 0, text);

                    break;

                case 136: // 举手
                    String denyRaiseHand = RoomPolicyConfig.configMap.get("denyRaiseHand");
                    // When policy or muting forbids raising, this posts 68 with -1 and makes no
                    // sdk call. Otherwise the result is stored with the state reset to -1, and
                    // code 147 is scheduled 15 seconds later to send the down-hand message for
                    // this user.
                    if((denyRaiseHand != null && denyRaiseHand.equals("true")) || (!canChat)){ //老师禁止学生举手
                        sendMessage2Main(68, -1, 0, null);
                        break;
                    }

                    int raise_result = sdk.raiseHand();
                    if (raiseHandBean != null) {
                        raiseHandBean.raiseHand2ServerResult = raise_result == 1;
                        raiseHandBean.raiseHandUid = roomInfoBean.getUid();
                        raiseHandBean.raiseHandServer2ClientState = -1;
                    }
                    sendMessage2Main(68, raise_result, 0, null);
                    sendAsyThreadMessageDelay(147, 0, 0, null, 15*1000);
                    break;


                case 137: //开麦
                    sdk.sendMicReq(msg.arg1 == 1);
                    break;
                case 135: //发送画板信息
                    sendDrawLine((ArrayList<DrawPointBean>) msg.obj);
                    break;

                case 151 : {
                    checkVideoStream();
                    // The next run is queued only after this check finishes, so checks are spaced
                    // at least 2000 ms apart.
                    sendAsyThreadMessageDelay(151,0,0,null,2000);
                    break;
                }
                case 152:
                    if (sdk != null) {
                        sdk.sendCamReq(true);
                        sdk.sendMicReq(true);
                    }
                    break;
                case 4096:
                    startPushLocalAudio();
                    break;

                case 4097:
                    startPushLocalVideo();
                    break;

                case 4098:
                    releaseLocalVideo();
                    break;

                case 4099:
                    releaseLocalAudio();
                    break;
                case 1024:
                    if (sdk != null) {
                        // arg2 picks video or audio and feeds each JSON builder; arg1 picks the
                        // request name and its numeric id.
                        int operation = msg.arg2;
                        if (msg.arg1 == 0) {
                            sdk.sendWebRtcWithResult(operation == 0 ? 1797 : 1798, "InteractionStat", JsonObjectCreate.getTypeInteraction4C(operation));
                        } else if (msg.arg1 == 1) {
                            sdk.sendWebRtcWithResult(1808, "ReqInteraction", JsonObjectCreate.getRequestJoinJson(roomInfoBean.getUid(), roomInfoBean.getNickname(), "2", operation));
                        } else if (msg.arg1 == 2) {
                            sdk.sendWebRtcWithResult(1824, "AbortInteraction", JsonObjectCreate.getLeaveQueue(operation, roomInfoBean.getUid()));
                        } else if (msg.arg1 == 3) {
                            sdk.sendWebRtcWithResult(1856, "QuitInteraction", JsonObjectCreate.getQuitAudioOrVideoByType(operation,roomInfoBean.getUid()));
                        }
                    }
                    break;

                case 664:
                    if (sdk != null) {
                        boolean yesOrNo = (msg.arg1 == 0);
                        int videoOrAudio = msg.arg2;
                        if (yesOrNo) {
                            sdk.sendWebRtcWithResult(1840, "AcceptInteraction", JsonObjectCreate.getTypeUidJson(videoOrAudio, roomInfoBean.getUid()));
                        } else {
                            sdk.sendWebRtcWithResult(1824, "AbortInteraction", JsonObjectCreate.getTypeUidJson(videoOrAudio, roomInfoBean.getUid()));
                        }
                    }
                    break;
                case 665: {
                    // arg1 0 requests the mic; any other value releases it.
                    boolean micRequest = msg.arg1 == 0;
                    LogUtils.e(logType, "MIC_AUDIO_REQUEST:" + micRequest);
                    if (sdk != null) {
                        sdk.sendMicRequest(micRequest);
                    }
                    break;
                }
                case 146:
                    if (sdk != null) {
                        int carmeraId = msg.arg1;
                        String carmereMessage = PlayerUtils.setSendMyCameraJson(cameraTeacherId, carmeraId);
                        sdk.sendMsgByJson(Constants.STUDENT_OPEN_CAMERA, carmereMessage);
                    }
                    break;
                case 148:
                    // Needs a uid. A true result is posted to code 149 as 0 and a false result as
                    // 1.
                    if(sdk != null && !TextUtils.isEmpty(roomInfoBean.getUid())) {
                        boolean result1 = sdk.requestCloseLocalAudioVideo(roomInfoBean.getUid());
                        sendMessage2Main(149, result1 ? 0 : 1, 0, null);
                        LogUtils.e(logType, "CLOSE_AUDIO_VIDEO result:" + result1);
                    }else {
                        LogUtils.e(logType, "CLOSE_AUDIO_VIDEO:uid null");
                    }
                    break;
                case 147:
                    // Scheduled by the raise-hand case. It sends the down-hand message whether or
                    // not the hand has already been lowered.
                    sdk.sendMsgByJson(Constants.DOWNHAND, PlayerUtils.getDownHandStr(roomInfoBean.getUid()));
                    break;
                case 145:
                    sdk.sendReceivedVideoReq(msg.arg1 == 1); // 是否可以接收视频
                    break;

            }
            return false;
        }
    }
}
