/*
 * Lists UploadPunchBean audio rows, each with playback controls, a second bar showing the bean's
 * size progress, and a delete button. Unlike PunchAudioAdapter, each instance owns its own
 * MediaPlayer, and clicking a paused row reloads it from the start because there is no resume
 * path. A click calls startPlay and then getUrl, whose prepared callback starts playback, sets the
 * seek bar's maximum and begins the handler tick. The handler locates the playing row's views
 * through seeknum on every tick. Delete pauses playback, removes the item and rebinds every row,
 * and ondest releases the player.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.UploadPunchBean;
import com.aldalio.athena_android.athmodules.courselive.view.LoadingImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PunchMediaAduioAdapter extends RecyclerView.Adapter {

    private String TAG = "PunchMediaAduioAdapter";
    private final List<UploadPunchBean> audioList;
    private  Context context;
    private AudioHolder audioHolder;
    public SeekBar seekBar;
    /**
     * Position of the row clicked last; the handler re-reads that row's views from the maps on
     * every tick.
     */
    public  int seeknum;
    public  HashMap<Integer, View> seekMap = new HashMap<>();
    public  HashMap<Integer, View> timekMap = new HashMap<>();
    public  HashMap<Integer, Integer> barMap = new HashMap<>();
    public  HashMap<Integer, View> totalkMap = new HashMap<>();
    /**
     * Position passed to startPlay most recently; a click on this row pauses, a click on any other
     * row reloads.
     */
    private   int playing_item = 0;

    HashMap<Integer, ObjectAnimator> animaMap = new HashMap<>();
    /**
     * One animator is added per bind and none is removed, so obStop cancels every icon animation
     * ever started.
     */
    public List<ObjectAnimator> animaList = new ArrayList<>();
    private boolean isZero = true;

    public PunchMediaAduioAdapter(Context context, List<UploadPunchBean> audioList) {
        this.context = context;
        this.audioList = audioList;
        // The field is declared further down; each instance gets its own player.
        mediaPlayer = new MediaPlayer();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.punch_audio_item2, null);
        audioHolder = new AudioHolder(view);
        return audioHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        audioHolder = (AudioHolder) holder;
        seekMap.put(position, audioHolder.punch_audio_item_seekbar);
        timekMap.put(position, audioHolder.punch_audio_item_startime);
        totalkMap.put(position, audioHolder.punch_audio_item_total);

        audioHolder.punch_audio_item_seekbar.setTag(position);
        audioHolder.punch_audio_item_seekbar.getThumb().setColorFilter(Color.parseColor("#F95735"), PorterDuff.Mode.SRC_ATOP);
        // URLs containing the media host string show a full bar; other URLs show the bean's
        // current size as progress.
        if (!audioList.get(position).getOri_file_url().contains("media-host.example")) {
            audioHolder.progress.setProgress(audioList.get(position).getCurrentsize());
        } else {
            audioHolder.progress.setProgress(100);

        }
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
                // Ticks stop while dragging so the handler does not move the thumb under the
                // finger.
                seekbarhandler.removeCallbacksAndMessages(null);

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // If nothing is playing, the ticks removed at drag start stay stopped.
                if (mediaPlayer.isPlaying()) {
                    // Only the playing row's bar moves the player; the ticks restart either way.
                    if (seeknum == position) {
                        mediaPlayer.seekTo(seekBar.getProgress());
                    }
                    seekbarhandler.sendEmptyMessage(1);
                }
            }
        });
        audioHolder.punch_audio_item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the icon of the row loaded last before pausing or reloading.
                animaMap.get(playing_item).cancel();

                if (playing_item == position) {
                    try {
                        // The else branch reloads from position zero, so a paused row restarts
                        // rather than resuming.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            seekbarhandler.removeMessages(1);
                            obStop();

                            mediaPlayer.pause();
                        } else {
                            startPlay(position);

                        }
                    } catch (IllegalStateException e) {
                        startPlay(position);
                    }
                } else {
                    startPlay(position);

                }
                // Set after startPlay but before the prepared callback, so onPrepared reads this
                // row's seek bar.
                seeknum = position;

            }
        });

        // Each bind replaces the completion listener on the same player; only the one set last
        // runs.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaP) {
                obStop();
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    seekbarhandler.sendEmptyMessage(2);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            }
        });


        audioHolder.punch_item_delet.setVisibility(View.VISIBLE);
        audioHolder.punch_item_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is paused and icons stop before the list shrinks.
                stop();
                audioList.remove(position);
                // A full rebind refreshes the captured positions, tags and map entries after the
                // removal.
                notifyDataSetChanged();
            }
        });
    }

    private void startPlay(int position){
        playing_item = position;
        getUrl(audioList.get(position).getOri_file_url(), position);

    }
    @Override
    public int getItemCount() {
        return audioList.size();
    }

    /**
     * Pauses and stops ticks only when playing; all icon animations are cancelled in every case.
     */
    public void stop() {

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            seekbarhandler.removeCallbacksAndMessages(null);
        }

        obStop();
    }

    public void obStop() {
        for (int i = 0; i < animaList.size(); i++) {
            animaList.get(i).cancel();

        }
    }

    /**
     * Releases the player whether playing, paused or idle, and clears the field.
     */
    public void ondest() {
        if (mediaPlayer != null) {
            // stop is called only when playing, and release runs either way.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            seekbarhandler.removeCallbacksAndMessages(null);
        }
    }

    class AudioHolder extends RecyclerView.ViewHolder {
        private SeekBar punch_audio_item_seekbar;
        private RelativeLayout punch_audio_item_left;
        private LoadingImageView punch_audio_item_play;
        private TextView punch_audio_item_startime;
        private TextView punch_audio_item_total;
        private ImageView punch_item_delet;
        private final SeekBar progress;

        public AudioHolder(View view) {
            super(view);
            punch_audio_item_seekbar = (SeekBar) view.findViewById(R.id.punch_audio_item_seekbar);
            punch_audio_item_left = (RelativeLayout) view.findViewById(R.id.punch_audio_item_left);
            punch_audio_item_play = (LoadingImageView) view.findViewById(R.id.punch_audio_item_play);
            punch_audio_item_startime = (TextView) view.findViewById(R.id.punch_audio_item_startime);
            punch_audio_item_total = (TextView) view.findViewById(R.id.punch_audio_item_total);
            punch_item_delet = (ImageView) view.findViewById(R.id.punch_item_delet);
            progress = (SeekBar) view.findViewById(R.id.progress);
        }
    }

    private MediaPlayer mediaPlayer;
    public void getUrl(String rul, final int position) {
        mediaPlayer.stop();
        try {
            // reset returns the player to idle so a new data source can be set.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(rul);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    seekBar = (SeekBar) seekMap.get(seeknum);

                    // Maximum in milliseconds, so progress equals the playback position.
                    seekBar.setMax(mediaPlayer.getDuration());
                    seekbarhandler.sendEmptyMessage(1);
                    animaMap.get(position).start();

                }
            });
        } catch (IOException e) {
            // If the source cannot be set, nothing plays and no tick starts.
            e.printStackTrace();
        }


    }

    /**
     * Message 1 updates the playing row once a second and reschedules itself; message 2 does
     * nothing.
     */
    public android.os.Handler seekbarhandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                TextView textView = (TextView) timekMap.get(seeknum);
                TextView totalTextView = (TextView) totalkMap.get(seeknum);
                seekBar = (SeekBar) seekMap.get(seeknum);
                // A bar whose tag no longer matches seeknum has been rebound to another row, so
                // its progress and labels reset and all icons stop.
                if (seeknum == (int) seekBar.getTag()) {
                    if (mediaPlayer.isPlaying()) {
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        int convertDur_min = mediaPlayer.getCurrentPosition() / 1000;
                        // 125000 ms becomes 125 s and shows as "2:5", with no zero padding.
                        textView.setText(convertDur_min / 60 + ":" + convertDur_min % 60);

                        int total_min = mediaPlayer.getDuration() / 1000;
                        totalTextView.setText(total_min / 60 + ":" + total_min % 60);
                    }
                } else {
                    seekBar.setProgress(0);
                    textView.setText("00:00");
                    totalTextView.setText("00:00");
                    obStop();
                }
                // Ticking stops when the position reaches or passes the duration; otherwise the
                // next tick runs in one second.
                if (mediaPlayer.getCurrentPosition() == mediaPlayer.getDuration() || mediaPlayer.getCurrentPosition() > mediaPlayer.getDuration()) {
                    seekbarhandler.removeCallbacksAndMessages(null);
                } else {
                    seekbarhandler.sendEmptyMessageDelayed(1, 1000);
                }

            } else if (msg.what == 2) {

            }
        }
    };

}
