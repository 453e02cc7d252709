/*
 * Plays back a recorded class. onCreate builds the player view and two text lines in code, hands
 * the player a room built from the "authinfo" and "nickname" extras, and starts playback. The
 * player then reports through the PlaybackMessageCallback methods: loading, connection, login and
 * finish states go into one line, and the current time over the total time into the other. The
 * player is paused in onPause and released in onDestroy.
 */
package com.dorbevex.webrtc_1vn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.bean.ChatBean;
import com.lanberio.callback.PlaybackMessageCallback;
import com.lanberio.player.PlaybackPlayer;
import com.lanberio.player.RoomInfoBean;
import com.lanberio.widget.PlaybackPlayerView;

import java.util.ArrayList;

/**
 * The playback of a class entered by invite code: started with the room's authorisation
 * ("authinfo") and the nickname; it shows the recording's state and time.
 */
public class CusOnlinePlaybackActivity extends Activity implements PlaybackMessageCallback {
    private PlaybackPlayer player;
    private TextView state;
    private TextView time;
    private String total = "00:00:00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        PlaybackPlayerView playerView = new PlaybackPlayerView(this);
        // The height is three quarters of the screen width, a 4:3 box; a 1080-pixel-wide screen
        // gives 810.
        root.addView(playerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().widthPixels * 3 / 4));
        state = new TextView(this);
        root.addView(state);
        time = new TextView(this);
        root.addView(time);
        setContentView(root);
        try {
            player = new PlaybackPlayer(this, playerView);
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null" instead of throwing. After
            // this return, player stays null, which the checks in onPause and onDestroy allow.
            state.setText(String.valueOf(e.getMessage()));
            return;
        }
        String authInfo = getIntent().getStringExtra("authinfo");
        String nickname = getIntent().getStringExtra("nickname");
        // Missing extras arrive as null and are passed on unchanged.
        player.setRoomInfoBean(new RoomInfoBean.RoomInfoTypeAuthinfo(nickname, true, authInfo).generateRoomInfoBean());
        player.setPlaybackMessageCallback(this);
        player.startPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            // Clearing the field after release keeps any later onPause or onDestroy from reaching
            // a released player.
            player = null;
        }
    }

    @Override
    public void loadStart() {
        state.setText("正在加载回放...");
    }

    @Override
    public void getTotalTime(String totalTime) {
        // The total is only stored here; the default 00:00:00 shows until the player sends the
        // real value.
        total = totalTime;
    }

    @Override
    public void currentTime(String currentTime) {
        // Shown as current over total, for example 00:12:05/01:30:00.
        time.setText(currentTime + "/" + total);
    }

    /**
     * Pause, status-code, chat, clear and PPT messages are received but not shown.
     */
    @Override
    public void playPuase(boolean isPause) {
    }

    @Override
    public void playFinish() {
        state.setText("播放完毕");
    }

    @Override
    public void statusCode(int code, String msg) {
    }

    @Override
    public void connected() {
        // A successful connection clears any earlier message.
        state.setText("");
    }

    @Override
    public void connectFail(String msg) {
        state.setText(msg);
    }

    @Override
    public void kickoff() {
        state.setText("你的账号在其他地方登录");
    }

    @Override
    public void networkNotConnected() {
        state.setText("网络未连接");
    }

    @Override
    public void handleContent(ChatBean chat) {
    }

    @Override
    public void handleContent(ArrayList<ChatBean> list) {
    }

    @Override
    public void handleClearChat() {
    }

    @Override
    public void pptMessage(int step, int index) {
    }
}
