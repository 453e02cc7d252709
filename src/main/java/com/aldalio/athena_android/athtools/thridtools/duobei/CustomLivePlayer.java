/*
 * Adds Serializable to LivePlayer; the constructor passes the context and player view straight to
 * the parent and may throw.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei;

import android.content.Context;

import com.lanberio.player.LivePlayer;
import com.lanberio.widget.LivePlayerView;

import java.io.Serializable;

public class CustomLivePlayer extends LivePlayer implements Serializable{
    public CustomLivePlayer(Context context, LivePlayerView livePlayerView) throws Exception {
        super(context, livePlayerView);
    }
}
