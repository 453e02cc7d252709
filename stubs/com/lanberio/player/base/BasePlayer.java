// Stand-in for the live-class SDK's player base (com.lanberio.player.base.BasePlayer), written from what our
// LivePlayer and the playback screens call on it. The real SDK connects to a live-video room through its native
// client; that room and its media can't be had, so the client here (RoomClient) accepts every setting and answers
// that no room can be reached. The player keeps its callbacks, views, chat list and threads as the SDK does: work
// messages go to a background thread (sendAsyThreadMessage -> the subclass' BaseAsyCalback), results come back to
// the main thread (handleMessage), where a failed start is reported through connectFail.
package com.lanberio.player.base;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lanberio.bean.ChatBean;
import com.lanberio.bean.DrawPointBean;
import com.lanberio.callback.BaseCallback;
import com.lanberio.callback.BaseCallbackNewAdded;
import com.lanberio.callback.ChatMsgRefreshCallback;
import com.lanberio.callback.ClientCallback;
import com.lanberio.callback.EnterRoomResultCallback;
import com.lanberio.callback.FirstVideoFrameCallback;
import com.lanberio.callback.OpenglSupport;
import com.lanberio.callback.VideoCallback;
import com.lanberio.callback.WebrtcInteractC_Callback;
import com.lanberio.opengles.GLFrameSurface;
import com.lanberio.player.RoomInfoBean;
import com.lanberio.type.ReqeuestAuthinfoFailedType;
import com.lanberio.util.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BasePlayer {
    /** What the room client answers when asked to enter a room: the room can't be reached. */
    public static final int ROOM_UNREACHABLE = -10001;
    /** Message (main thread): arg1 = the result of entering the room, 0 = entered. */
    protected static final int MSG_START_RESULT = 150;

    protected Context mContext;
    protected Handler mHandler;
    protected String logType = "";
    protected RoomInfoBean roomInfoBean;
    protected RoomClient sdk;
    protected boolean isLive;

    protected BaseCallback basecallback;
    protected VideoCallback videoCallback;
    protected ChatMsgRefreshCallback chatMsgRefreshCallback;
    protected FirstVideoFrameCallback firstVideoFrameCallback;
    protected OpenglSupport openglSupport;
    protected EnterRoomResultCallback enterRoomResultCallback;
    protected BaseCallbackNewAdded newAddedBaseCallback;

    protected GLFrameSurface renderer_teacher_video;
    protected GLFrameSurface renderer_student_video;
    protected GLFrameSurface renderer_local_video;
    protected View playerView;

    /** Video handles of teachers and students by user id, and when each last had a frame. */
    protected final Map<String, Integer> teacherVideoMap = new HashMap<>();
    protected final Map<String, Integer> studentVideoMap = new HashMap<>();
    protected final Map<Integer, Long> videoHandleUpdatesMap = new HashMap<>();
    protected final Map<Integer, GLSurfaceView> videoViewMap = new HashMap<>();
    /** Handles whose first frame was reported. */
    protected final Set<Integer> videoFirstFrame = new HashSet<>();
    /** Users of the room by uid. */
    protected final HashMap<String, UserInfo> uidBeanHashMap = new HashMap<>();
    protected final List<String> logMessageBeanList = new ArrayList<>();
    protected ChatModule chatModule = new ChatModule();
    protected AnalysisCollectUtils mAnalysisCollectUtils;

    private HandlerThread asyThread;
    private Handler asyHandler;

    public BasePlayer(Context context) {
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                BasePlayer.this.handleMessage(msg);
            }
        };
    }

    /** Creates the room client. */
    protected void init() {
        sdk = new RoomClient();
        if (this instanceof ClientCallback) {
            sdk.setCallback((ClientCallback) this);
        }
    }

    /** Starts the background thread that runs the subclass' BaseAsyCalback. */
    protected void initThreadHandle() {
        if (asyThread != null) {
            return;
        }
        asyThread = new HandlerThread("lanberio-player");
        asyThread.start();
        asyHandler = new Handler(asyThread.getLooper(), getAsycallback());
    }

    protected abstract BaseAsyCalback getAsycallback();

    protected void sendAsyThreadMessage(int what, int arg1, int arg2, Object obj) {
        sendAsyThreadMessageDelay(what, arg1, arg2, obj, 0);
    }

    protected void sendAsyThreadMessageDelay(int what, int arg1, int arg2, Object obj, long delay) {
        if (asyHandler == null) {
            initThreadHandle();
        }
        Message msg = Message.obtain(asyHandler, what, arg1, arg2, obj);
        asyHandler.sendMessageDelayed(msg, delay);
    }

    /** Main-thread messages every player shares. */
    public void handleMessage(Message msg) {
        if (msg.what == MSG_START_RESULT) {
            if (msg.arg1 == 0) {
                startDBYSuccess();
                if (basecallback != null) {
                    basecallback.connected();
                }
                if (enterRoomResultCallback != null) {
                    enterRoomResultCallback.enterRoomSuccess();
                }
            } else {
                getLogInfo("normal", "enter room failed:" + msg.arg1);
                if (basecallback != null) {
                    basecallback.connectFail(describeFailure(msg.arg1));
                }
                if (enterRoomResultCallback != null) {
                    enterRoomResultCallback.enterRoomFailed(msg.arg1);
                }
            }
        }
    }

    protected String describeFailure(int code) {
        switch (code) {
            case ReqeuestAuthinfoFailedType.REQUET_NET_ERROR:
                return "获取教室授权失败，请检查网络";
            case ReqeuestAuthinfoFailedType.REQUET_AUTHINFO_RESPONSE_ERROR:
            case ReqeuestAuthinfoFailedType.REQUET_AUTHINFO_RESPONSE_EMPTY:
                return "教室授权信息无效";
            case ROOM_UNREACHABLE:
                return "无法连接教室服务器";
            default:
                return "进入教室失败:" + code;
        }
    }

    /** The room client connected (never happens here: no room can be reached). */
    protected void startDBYSuccess() {
    }

    /** Status codes of the room client: passed on to the screen. */
    protected boolean disposeStatucode(int code) {
        statusCode(code);
        return true;
    }

    protected void statusCode(int code) {
        if (basecallback != null) {
            basecallback.statusCode(code, "");
        }
    }

    public void setRoomInfoBean(RoomInfoBean roomInfoBean) {
        this.roomInfoBean = roomInfoBean;
    }

    /** An address the room client accepts: http(s) with a host. */
    protected boolean checkURLLegality(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://")) && url.indexOf('.') > 0;
    }

    /** The SDK picks its test or live servers from the address' host; this stand-in has one. */
    protected void correctEnvirmentByUrl() {
        if (roomInfoBean != null) {
            getLogInfo("normal", "enterRoomUrl:" + roomInfoBean.getEnterRoomUrl());
        }
    }

    protected void setLogType(String logType) {
        this.logType = logType;
    }

    protected void getLogInfo(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            sb.append(p).append(' ');
        }
        logMessageBeanList.add(sb.toString().trim());
        LogUtils.d(logType, sb.toString());
    }

    protected String getStringByid(int id) {
        return mContext.getResources().getString(id);
    }

    protected void setPlayerViewListener(View view) {
        playerView = view;
    }

    protected void setBasecallback(BaseCallback callback) {
        basecallback = callback;
    }

    protected void initAnalysisCollectUtils() {
        if (mAnalysisCollectUtils == null) {
            mAnalysisCollectUtils = new AnalysisCollectUtils();
        }
    }

    /** Whether videos are drawn into views bound per handle (rather than the teacher/student surfaces). */
    protected boolean isUsedVideoViewBind() {
        return renderer_teacher_video == null && renderer_student_video == null && !videoViewMap.isEmpty();
    }

    protected GLSurfaceView getVideoGLFrameSurfaceByHandle(int handle) {
        return videoViewMap.get(handle);
    }

    /** Course type "5" rooms run on WebRTC. */
    protected boolean isWebrtcRoom(String courseType) {
        return "5".equals(courseType);
    }

    public void destroyVideoPlayer(int handle) {
        videoHandleUpdatesMap.remove(handle);
        videoFirstFrame.remove(handle);
    }

    public void clientOnline(String s, String s1, int i) {
        getLogInfo("normal", "clientOnline", s, s1, String.valueOf(i));
    }

    public void clientkickOff() {
        if (basecallback != null) {
            basecallback.kickoff();
        }
    }

    public void clearWhenStartEnterAnotherRoomWithSamePlayer() {
        chatModule.clear();
        videoFirstFrame.clear();
        videoHandleUpdatesMap.clear();
    }

    /** A line the student drew on the board view; sent to the room by players that support drawing. */
    public void publicDrawLineMsg(ArrayList<DrawPointBean> points) {
    }

    // ------------------------------------------------------------------ chat

    public ChatModule getChatModule() {
        return chatModule;
    }

    public void setChatMsgMaxCountLimit(int max) {
        chatModule.maxCount = max;
    }

    public void setChatMsgFreshTime(long millis) {
        chatModule.freshTime = millis;
    }

    protected void updateAllChatMsg(ArrayList<ChatBean> list) {
        chatModule.upateAllMsg(list);
    }

    protected void notifyChatMsg2UI() {
        if (chatMsgRefreshCallback != null) {
            chatMsgRefreshCallback.refreshChatMsg(chatModule.getAllChatMsg());
        }
    }

    /** Name/role of a user of the room (empty: nobody is in a room here). */
    public Object getUserInfoByUid(String uid, int type) {
        HashMap<String, String> map = new HashMap<>();
        UserInfo info = uidBeanHashMap.get(uid);
        if (info != null) {
            map.put("nickname", info.nickname);
            map.put("role", String.valueOf(info.roleType));
        }
        return map;
    }

    // ------------------------------------------------------------------ settings and callbacks

    public void setVideoCallback(VideoCallback videoCallback) {
        this.videoCallback = videoCallback;
    }

    public void setChatMsgRefreshCallback(ChatMsgRefreshCallback chatMsgRefreshCallback) {
        this.chatMsgRefreshCallback = chatMsgRefreshCallback;
    }

    public void setFirstVideoFrameCallback(FirstVideoFrameCallback firstVideoFrameCallback) {
        this.firstVideoFrameCallback = firstVideoFrameCallback;
    }

    public void setOpenglSupport(OpenglSupport openglSupport) {
        this.openglSupport = openglSupport;
    }

    public void setEnterRoomResultCallback(EnterRoomResultCallback enterRoomResultCallback) {
        this.enterRoomResultCallback = enterRoomResultCallback;
    }

    public void setNewAddedBaseCallback(BaseCallbackNewAdded newAddedBaseCallback) {
        this.newAddedBaseCallback = newAddedBaseCallback;
    }

    public void setTeacherFrameSurface(GLFrameSurface surface) throws Exception {
        renderer_teacher_video = surface;
    }

    public void setStudentFrameSurface(GLFrameSurface surface) throws Exception {
        renderer_student_video = surface;
    }

    public void setLocalVideoFrameSurface(GLFrameSurface surface) throws Exception {
        renderer_local_video = surface;
    }

    /** Board pictures shown before the first slide (portrait, landscape). */
    public void setBeforePpt(int portraitRes, int landscapeRes) {
        if (playerView instanceof com.lanberio.widget.LivePlayerView) {
            ((com.lanberio.widget.LivePlayerView) playerView).setPlayerBackground(portraitRes);
        } else if (playerView instanceof com.lanberio.widget.PlaybackPlayerView) {
            ((com.lanberio.widget.PlaybackPlayerView) playerView).setPlayerBackground(portraitRes);
        }
    }

    // ------------------------------------------------------------------ life cycle

    public void clear() {
        chatModule.clear();
    }

    public void pause() {
    }

    public void recovery() {
    }

    public void release() {
        if (asyThread != null) {
            asyHandler.removeCallbacksAndMessages(null);
            asyThread.quitSafely();
            asyThread = null;
            asyHandler = null;
        }
        renderer_teacher_video = null;
        renderer_student_video = null;
        renderer_local_video = null;
        videoViewMap.clear();
    }

    /** The work a player does on its background thread; subclasses handle their own messages after this. */
    public abstract class BaseAsyCalback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    }

    /** A user of the room. */
    public static class UserInfo {
        public String uid;
        public String nickname;
        public int roleType;
    }

    /** The chat messages of the room, kept up to a maximum count. */
    public static class ChatModule {
        private final ArrayList<ChatBean> all = new ArrayList<>();
        int maxCount = 1000;
        long freshTime = 1000;

        public synchronized void upateAllMsg(ArrayList<ChatBean> list) {
            if (list == null) {
                return;
            }
            all.addAll(list);
            while (all.size() > maxCount) {
                all.remove(0);
            }
        }

        public synchronized ArrayList<ChatBean> getAllChatMsg() {
            return new ArrayList<>(all);
        }

        public synchronized void clear() {
            all.clear();
        }
    }

    /** The SDK's usage reports about a room session; nothing is sent anywhere here, the events are only logged. */
    public class AnalysisCollectUtils {
        private void log(String event) {
            getLogInfo("analysis", event);
        }

        public void start() {
            log("start");
        }

        public void stop() {
            log("stop");
        }

        public void pause() {
            log("pause");
        }

        public void resume() {
            log("resume");
        }

        public void clientOnline() {
            log("clientOnline");
        }

        public void clientOffline() {
            log("clientOffline");
        }

        public void sendEnv(String url, long enterMillis) {
            log("env " + url + " " + enterMillis);
        }

        public void setCurrentVideoServerInfo(String info) {
            log("videoServer " + info);
        }

        public void sendMediaswitch(int media, int on, String uid, String extra) {
            log("mediaswitch " + media + " " + on + " " + uid + " " + extra);
        }

        public void stutterChat(String text, Context context) {
            log("chat " + text);
        }
    }

    /**
     * The SDK's room client (its native part). No live-video room can be reached here: every way of entering
     * answers ROOM_UNREACHABLE, sends answer failure, and settings are only kept.
     */
    public static class RoomClient {
        private ClientCallback callback;
        private WebrtcInteractC_Callback webrtcCallback;
        private boolean usedDBNetDomain;
        private boolean httpsProtocol;
        private boolean webrtcStreaming;
        private boolean opusEncoding;
        private int fetching;
        private String joinRoomType;
        private boolean receiveVideo = true;

        public void setCallback(ClientCallback callback) {
            this.callback = callback;
        }

        public void setWebrtcInteractC_callback(WebrtcInteractC_Callback callback) {
            webrtcCallback = callback;
        }

        public void switchDomain(boolean usedDBNetDomain) {
            this.usedDBNetDomain = usedDBNetDomain;
        }

        public void switchProtocol(boolean https) {
            httpsProtocol = https;
        }

        public void setStreamingProtocol(boolean webrtc) {
            webrtcStreaming = webrtc;
        }

        public void setAudioOpusEncoding(boolean opus) {
            opusEncoding = opus;
        }

        public void setFetching(int fetching) {
            this.fetching = fetching;
        }

        public void setJoinRoomType(String url) {
            joinRoomType = url;
        }

        public void switchToDev(int type) {
        }

        public int startDBYURL(String url, int timeout) {
            return ROOM_UNREACHABLE;
        }

        public int startDBYByAuthInfo(String authInfo, int timeout) {
            return ROOM_UNREACHABLE;
        }

        public int startPlayback(String authInfo, int timeout) {
            return ROOM_UNREACHABLE;
        }

        public int stopDBY() {
            return 0;
        }

        public void pauseApi() {
        }

        public void recoveryApi() {
        }

        public int sendTextMsg(String text) {
            return ROOM_UNREACHABLE;
        }

        public int sendanswerbroadcast(String json) {
            return 0;
        }

        public int raiseHand() {
            return 0;
        }

        public void sendMicReq(boolean open) {
        }

        public void sendMicRequest(boolean open) {
        }

        public void sendCamReq(boolean open) {
        }

        public void sendReceivedVideoReq(boolean receive) {
            receiveVideo = receive;
        }

        public boolean requestCloseLocalAudioVideo(String uid) {
            return false;
        }

        public void sendMsgByJson(String type, String json) {
        }

        public void sendWebRtcWithResult(int code, String name, String json) {
        }

        public void publicDrawLineMsg(float[] points, int length) {
        }

        public void transformLocalVideo(byte[] data, int len, int width, int height, int degrees) {
        }

        public void recordVideoData(byte[] data, int len, int width, int height, int degrees) {
        }

        public void recordAudioData(byte[] data, int len) {
        }
    }
}
