/*
 * Shows a list of audio URLs as rows, each with a tap area, a seek bar, elapsed and total time
 * labels and a looping frame animation on the play icon. Every instance shares one static
 * MediaPlayer. A row click pauses, resumes or calls startPlay, which hands the URL to getUrl.
 * getUrl prepares the source asynchronously, then starts playback, sizes the seek bar and begins
 * the once-a-second handler tick. The handler finds the row's views through seeknum, which the
 * click sets before the prepared callback can run. The static pausedAdapter and loadedAdapter
 * fields track which instance paused the player and which loaded it, and ondest releases the
 * player and clears both.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.view.LoadingImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PunchAudioAdapter extends RecyclerView.Adapter {

    private String TAG = "PunchAudioAdapter";
    private  Context context;
    private List<String> list;
    private AudioHolder audioHolder;
    /**
     * Seek bar of the row being played, assigned in onPrepared; the handler updates it on each
     * tick.
     */
    public SeekBar seekBar;
    /**
     * Position of the row clicked last; the handler, the seek listener and onPrepared use it to
     * pick that row's views.
     */
    public int seeknum;
    /**
     * Row views keyed by adapter position and filled on every bind, so a later bind of the same
     * position replaces the earlier view.
     */
    public  HashMap<Integer, View> seekMap = new HashMap<>();
    public  HashMap<Integer, View> timekMap = new HashMap<>();
    public   HashMap<Integer, Integer> barMap = new HashMap<>();
    public   HashMap<Integer, View> totalkMap = new HashMap<>();
    HashMap<Integer, ObjectAnimator> animaMap = new HashMap<>();
    /**
     * Every animator created, one added per bind, so obStop also cancels animators whose rows were
     * later rebound.
     */
    public List<ObjectAnimator> animaList = new ArrayList<>();
    /**
     * Position passed to startPlay most recently; the click handler compares against it to choose
     * between pause and reload.
     */
    private   int playing_item = 0;
    /**
     * The adapter whose row paused the shared player, so only that adapter resumes it; null once
     * any adapter loads a new source.
     */
    private static PunchAudioAdapter pausedAdapter;
    /**
     * The adapter whose row last loaded the shared player, so only that row's seek bar moves it.
     */
    private static PunchAudioAdapter loadedAdapter;
    /**
     * Static, so every adapter instance drives the same player; the constructor creates it only
     * when it is null.
     */
    private static android.media.MediaPlayer mediaPlayer;
    /**
     * Message 1 is a progress tick that reschedules itself; message 2 does nothing.
     */
    public android.os.Handler seekbarhandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {//关于下面的时间               这里只是语音播放的一个时间常识   不是语音路劲的时间
                try {
                    TextView textView = (TextView) timekMap.get(seeknum);
                    TextView totalTextView = (TextView) totalkMap.get(seeknum);
                    // The seek bar's tag holds the position it was last bound to. If it no longer
                    // matches seeknum, its labels and progress are reset and all animations stop.
                    if (seeknum == (int) seekBar.getTag()) {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            seekBar.setProgress(mediaPlayer.getCurrentPosition());
                            int convertDur_min = mediaPlayer.getCurrentPosition() / 1000;
                            // Minutes and seconds without zero padding: a position of 125000 ms
                            // gives 125 s and shows "2:5".
                            textView.setText(convertDur_min / 60 + ":" + convertDur_min % 60);

                            int total_min = mediaPlayer.getDuration() / 1000;
                            totalTextView.setText(total_min / 60 + ":" + total_min % 60);
                        }

                    } else {
                        seekBar.setProgress(0);
                        textView.setText("00:00");
                        totalTextView.setText("00:00");
                        obStop();//不在一个的时候 动画停止
                    }
                    // The tick chain ends once the position reaches or passes the duration;
                    // otherwise the next tick runs in 1000 ms.
                    if (mediaPlayer.getCurrentPosition() == mediaPlayer.getDuration() || mediaPlayer.getCurrentPosition() > mediaPlayer.getDuration()) {
                        seekbarhandler.removeCallbacksAndMessages(null);
                    } else {
                        seekbarhandler.sendEmptyMessageDelayed(1, 1000);
                    }
                } catch (Exception e) {
                    // An exception thrown before the reschedule ends the tick chain until the next
                    // play or seek sends message 1.
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
            }
        }
    };


    public PunchAudioAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list ;
        // A player is created only on first use or after ondest has set the static field to null.
        if (mediaPlayer == null){
            mediaPlayer = new android.media.MediaPlayer();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.punch_audio_item, null);
        audioHolder = new AudioHolder(view);
        return audioHolder;


    }

    //int position为当前索引值
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Views are recorded by position so the handler can reach the playing row through seeknum.
        audioHolder = (AudioHolder) holder;
        seekMap.put(position, audioHolder.punch_audio_item_seekbar);
        timekMap.put(position, audioHolder.punch_audio_item_startime);
        totalkMap.put(position, audioHolder.punch_audio_item_total);

        audioHolder.punch_audio_item_seekbar.setTag(position);
        audioHolder.punch_audio_item_seekbar.getThumb().setColorFilter(Color.parseColor("#F95735"), PorterDuff.Mode.SRC_ATOP);

        // Cycles the icon's image level from 1 to 4 once a second, restarting forever, until it is
        // cancelled.
        ObjectAnimator xanimator = ObjectAnimator.ofInt(audioHolder.punch_audio_item_play, "imageLevel", new int[]{1, 4});
        xanimator.setRepeatCount(-1);
        xanimator.setInterpolator(new LinearInterpolator());
        xanimator.setRepeatMode(ValueAnimator.RESTART);
        xanimator.setDuration(1000);

        animaMap.put(position, xanimator);
        animaList.add(xanimator);
        audioHolder.punch_audio_item_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.e("位置", "progress" + i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // A drag seeks only while this row is playing. When paused, or when another row
                // plays, the player keeps its position.
                if (mediaPlayer.isPlaying() && loadedAdapter == PunchAudioAdapter.this && seeknum == position) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                    seekbarhandler.sendEmptyMessage(1);
                }
            }
        });
        audioHolder.punch_audio_item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the icon of the row loaded last before deciding what this click does.
                animaMap.get(playing_item).cancel();
                // On the same row, a playing player pauses; one paused by this adapter resumes;
                // anything else reloads. A different row always reloads.
                if (playing_item == position) {
                    try {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            seekbarhandler.removeMessages(1);
                            obStop();

                            mediaPlayer.pause();
                            // Records this adapter as the one that paused, so another instance
                            // sharing the player cannot resume it.
                            pausedAdapter = PunchAudioAdapter.this;
                        } else if (pausedAdapter == PunchAudioAdapter.this) {
                            mediaPlayer.start();
                            pausedAdapter = null;
                            seekbarhandler.sendEmptyMessage(1);
                            animaMap.get(position).start();
                        } else {
                            startPlay(position);

                        }
                    } catch (IllegalStateException e) {
                        startPlay(position);

                    }

                } else {
                    startPlay(position);

                }
                // Set after startPlay but before the prepared callback arrives, so onPrepared and
                // the handler see this row.
                seeknum = position;

            }
        });

        // The player is shared, so each bind replaces the completion listener and only the one set
        // last runs.
        mediaPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer player) {
                obStop();
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    seekbarhandler.sendEmptyMessage(2);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            }
        });


    }

    /**
     * Clears pausedAdapter so no instance can resume the replaced source, and marks this instance
     * as the loader.
     */
    private void startPlay(int position){
        playing_item = position;
        pausedAdapter = null;
        loadedAdapter = this;
        getUrl(list.get(position),  position);
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    //停止序列帧动画
    public void obStop() {
        for (int i = 0; i < animaList.size(); i++) {
            animaList.get(i).cancel();

        }
    }

    /**
     * Releases the shared player and clears the field, so the next constructor creates a new one;
     * pending ticks are removed.
     */
    public void ondest() {
        if (mediaPlayer != null) {
            Log.e("播放的引用ondest", "=" + mediaPlayer.toString());

            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            pausedAdapter = null;
            loadedAdapter = null;
            seekbarhandler.removeCallbacksAndMessages(null);
            seekbarhandler.removeMessages(1);
        }
    }

    class AudioHolder extends RecyclerView.ViewHolder {
        private SeekBar punch_audio_item_seekbar;
        private RelativeLayout punch_audio_item_left;
        private LoadingImageView punch_audio_item_play;
        private TextView punch_audio_item_startime;
        private TextView punch_audio_item_total;

        public AudioHolder(View view) {
            super(view);
            punch_audio_item_seekbar = (SeekBar) view.findViewById(R.id.punch_audio_item_seekbar);
            punch_audio_item_left = (RelativeLayout) view.findViewById(R.id.punch_audio_item_left);
            punch_audio_item_play = (LoadingImageView) view.findViewById(R.id.punch_audio_item_play);
            punch_audio_item_startime = (TextView) view.findViewById(R.id.punch_audio_item_startime);
            punch_audio_item_total = (TextView) view.findViewById(R.id.punch_audio_item_total);
        }
    }

    public void getUrl(String rul, final int position) {
        try {
            // If isPlaying throws because the player is in a state that forbids the call, a new
            // player replaces the static one.
            if (mediaPlayer.isPlaying()) {

                mediaPlayer.stop();
            }
        } catch (Exception e) {
            mediaPlayer = new android.media.MediaPlayer();
            e.printStackTrace();
        }

        try {
            // reset returns the player to the idle state, which setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(rul);
            mediaPlayer.prepareAsync();
            Log.e("播放的引用", "=" + mediaPlayer.toString());

            mediaPlayer.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(android.media.MediaPlayer mp) {
                    mp.start();
                    // The duration in milliseconds becomes the bar's maximum, so progress values
                    // equal playback positions.
                    seekBar = (SeekBar) seekMap.get(seeknum);
                    seekBar.setMax(mediaPlayer.getDuration());
                    seekbarhandler.sendEmptyMessage(1);
                    animaMap.get(position).start();//关于动画

                }
            });

        } catch (IOException e) {
            // A source that cannot be set leaves the player idle; no tick or animation starts.
            e.printStackTrace();
        }


    }


}
