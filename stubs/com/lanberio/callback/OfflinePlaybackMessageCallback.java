// Stand-in for the live-class SDK's callback OfflinePlaybackMessageCallback: a downloaded lesson's playback reports
// loading, time, chat, end and errors.
package com.lanberio.callback;

import com.lanberio.bean.ChatBean;

import java.util.List;

public interface OfflinePlaybackMessageCallback {
    void handleContentList(List<ChatBean> list, boolean isEnd);

    void handleContent(ChatBean chatBean);

    void exit();

    void loadStart();

    void loadFinish();

    void playFinish();

    void currentTime(String time, int num);

    void statusCode(int code);

    void initPPT(String totalTime, String id, String previewPath);

    void handleErrorMessage(Exception e);
}
