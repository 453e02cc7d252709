// Stand-in for the live-class SDK's player of downloaded lessons (com.lanberio.widget.OfflinePlaybackPlayer). It
// accepts the player's settings and looks for the lesson the app downloaded and unpacked (LanbeRioClient.savePath,
// NORMAL_DIR or VIDEO_DIR, then the room id). Decoding a lesson's recording is the SDK's media part, which can't be
// had: play() reports loadStart and then the error (lesson not downloaded, or can't be played here).
package com.lanberio.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.lanberio.callback.OfflinePlaybackMessageCallback;
import com.lanberio.util.LanbeRioClient;
import com.lanberio.widget.offplayer_base.PlayerView;

import java.io.File;
import java.io.FileNotFoundException;

public class OfflinePlaybackPlayer {
    /** statusCode: the lesson's files are not on this device. */
    public static final int STATUS_NOT_DOWNLOADED = 404;
    /** statusCode: the lesson's recording can't be decoded here. */
    public static final int STATUS_CANNOT_PLAY = 500;

    private final Context context;
    private final OfflinePlayerView playerView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String appId;
    private String roomId;
    private OfflinePlaybackMessageCallback callback;
    private SeekBar seekBar;
    private SeekBar lanSeekBar;
    private FrameLayout videoContainer;
    private PlayerView studentVideoContainer;
    private int beforePptColor;
    private float speed = 1f;
    private String progress = "00:00:00";
    private boolean playing;

    public OfflinePlaybackPlayer(Context context, OfflinePlayerView playerView) {
        this.context = context;
        this.playerView = playerView;
    }

    public void init(String appId) {
        this.appId = appId;
    }

    public void setCallback(String roomId, OfflinePlaybackMessageCallback callback) {
        this.roomId = roomId;
        this.callback = callback;
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public void setLanSeekBar(SeekBar seekBar) {
        this.lanSeekBar = seekBar;
    }

    public void setVideoVideoContainer(FrameLayout container) {
        videoContainer = container;
    }

    public void setStudentVideoContainer(PlayerView view) {
        studentVideoContainer = view;
    }

    public void setBeforePpt(int color) {
        beforePptColor = color;
        if (playerView != null) {
            playerView.setBackgroundColor(color);
        }
    }

    public void setPlaybackSpeed(float speed) {
        this.speed = speed;
    }

    public void setProgress(String time) {
        progress = time;
    }

    /** The unpacked lesson folder of the room ("room_v": the video package), or null when it was not downloaded. */
    public File lessonDir() {
        if (roomId == null) {
            return null;
        }
        File dir = roomId.endsWith("_v")
                ? new File(new File(LanbeRioClient.savePath, LanbeRioClient.VIDEO_DIR), roomId.substring(0, roomId.length() - 2))
                : new File(new File(LanbeRioClient.savePath, LanbeRioClient.NORMAL_DIR), roomId);
        return dir.isDirectory() ? dir : null;
    }

    public void play() {
        if (playing || callback == null) {
            return;
        }
        playing = true;
        final OfflinePlaybackMessageCallback cb = callback;
        final File dir = lessonDir();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != cb) {
                    return;
                }
                cb.loadStart();
                playing = false;
                if (dir == null) {
                    cb.statusCode(STATUS_NOT_DOWNLOADED);
                    cb.handleErrorMessage(new FileNotFoundException("课程未下载: " + roomId));
                } else {
                    cb.statusCode(STATUS_CANNOT_PLAY);
                    cb.handleErrorMessage(new Exception("本机无法播放课程: " + dir.getName()));
                }
            }
        });
    }

    public void pause() {
        playing = false;
    }

    public void destroy() {
        playing = false;
        callback = null;
        handler.removeCallbacksAndMessages(null);
    }
}
