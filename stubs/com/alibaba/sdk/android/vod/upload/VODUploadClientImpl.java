// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload), which no registry serves: the cloud
// service is not rebuilt. start() reports each added file as started and then failed (no upload service can be
// reached), on the main thread; stop() drops what has not been reported yet.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;
    private boolean stopped;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
    }

    @Override
    public void start() {
        stopped = false;
        for (final UploadFileInfo info : new ArrayList<>(files)) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (stopped || callback == null) return;
                    callback.onUploadStarted(info);
                    if (stopped) return;
                    callback.onUploadFailed(info, "ServiceUnavailable", "no VOD upload service can be reached");
                }
            });
        }
        files.clear();
    }

    @Override
    public void stop() {
        stopped = true;
    }
}
