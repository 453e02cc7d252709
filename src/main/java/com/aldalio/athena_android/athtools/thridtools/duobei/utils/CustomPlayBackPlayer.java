/*
 * Marks the playback player as Serializable. Otherwise it only forwards the context and view to
 * the parent constructor, passing on any exception that constructor throws.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.utils;

import android.content.Context;

import com.lanberio.player.PlaybackPlayer;
import com.lanberio.widget.PlaybackPlayerView;

import java.io.Serializable;

public class CustomPlayBackPlayer extends PlaybackPlayer implements Serializable {

    /**
     * 设置播放视图
     *
     * @param context
     * @param playbackPlayerView
     * @throws Exception
     */
    public CustomPlayBackPlayer(Context context, PlaybackPlayerView playbackPlayerView) throws Exception {
        super(context, playbackPlayerView);
    }
}
