/*
 * Lists audio sources in a RecyclerView and plays them one at a time through a single static
 * MediaPlayer shared by every row. Each bind records the row's seek bar and time labels in static
 * maps keyed by position, and tapping a row either loads a new source through getUrl or pauses and
 * resumes the current one. Progress comes from the static seekbarhandler: on message 1 it finds
 * the row at seeknum in those maps, updates it, saves the playback position in barMap and
 * schedules itself again one second later. Outside code can call stop, obStop and ondest to halt
 * playback and the row animations.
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
import android.support.annotation.NonNull;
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
import com.aldalio.athena_android.athmodules.courselive.view.LoadingImageView;
import com.aldalio.athena_android.athmodules.mine.activity.PunchInActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyAudioAdapter extends RecyclerView.Adapter {
    private String TAG = "PunchAudioAdapter";
    private Context context;
    private List<String> list;
    private AudioHolder audioHolder;
    /**
     * Static so that the static handler, stop and ondest can reach it; each new adapter replaces
     * it with a fresh player.
     */
    private static MediaPlayer mediaPlayer;
    public static SeekBar seekBar;
    /**
     * Position of the row tapped last; the handler uses it as the key into every map below.
     */
    public static int seeknum;
    /**
     * Filled on bind, so a later bind of the same position overwrites the entry with the views
     * bound most recently.
     */
    public static HashMap<Integer, View> seekMap = new HashMap<>();
    public static HashMap<Integer, View> timekMap = new HashMap<>();
    /**
     * Last playback position in milliseconds per row, written on every handler tick and used to
     * seek back when a row is replayed.
     */
    public static HashMap<Integer, Integer> barMap = new HashMap<>();
    public static HashMap<Integer, View> totalkMap = new HashMap<>();
    HashMap<Integer, ObjectAnimator> animaMap = new HashMap<>();
    /**
     * Each bind appends one animator and nothing here removes any, so obStop cancels every
     * animator ever created.
     */
    public static List<ObjectAnimator> animaList = new ArrayList<>();


    /**
     * Stays true until the first tap while seeknum and position are both 0, which separates the
     * first start of row 0 from later pause and resume taps.
     */
    private boolean isZero = true;

    public MyAudioAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        mediaPlayer = new MediaPlayer();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.punch_audio_item, null);
        audioHolder = new AudioHolder(view);
        return audioHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        audioHolder = (AudioHolder) viewHolder;
        seekMap.put(position, audioHolder.punch_audio_item_seekbar);//放入map集合
        timekMap.put(position, audioHolder.punch_audio_item_startime);
        totalkMap.put(position, audioHolder.punch_audio_item_total);
        // The tag lets the handler check that the bar it fetched from seekMap still belongs to row
        // seeknum.
        audioHolder.punch_audio_item_seekbar.setTag(position);
        audioHolder.punch_audio_item_seekbar.getThumb().setColorFilter(Color.parseColor("#F95735"), PorterDuff.Mode.SRC_ATOP);
//        动画
        final ObjectAnimator headerAnimator = ObjectAnimator.ofInt(audioHolder.punch_audio_item_play, "imageLevel", 1, 4);
        headerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        headerAnimator.setInterpolator(new LinearInterpolator());
        headerAnimator.setRepeatMode(ValueAnimator.RESTART);
        headerAnimator.setDuration(1000);
        animaMap.put(position, headerAnimator);
        animaList.add(headerAnimator);

        audioHolder.punch_audio_item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerAnimator.start();
                Log.e("MyAudioAdapter", list.get(position));
                //第一次点击
                if (seeknum == 0 && position == 0) {
                    if (isZero) {//第一次播放
                        String mp3 = list.get(position);
                        try {
                            // An entry in barMap means the handler has already ticked for this
                            // row, so the player is resumed and moved to the saved millisecond;
                            // without one, the source is loaded from scratch.
                            if (barMap.get(position) != null) {
                                mediaPlayer.start();
                                obStop();
                                headerAnimator.start();
                                seekbarhandler.sendEmptyMessage(1);
                                mediaPlayer.seekTo(barMap.get(position));
                            } else {
                                // Pending ticks are dropped before the player is reset, so the
                                // handler does not read it while the new source loads.
                                seekbarhandler.removeCallbacksAndMessages(null);
                                getUrl(mp3, position);
                                obStop();
                                headerAnimator.start();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isZero = false;
                    } else {//暂停或继续播放
                        if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            obStop();
                            mediaPlayer.pause();
                        } else {
                            obStop();
                            headerAnimator.start();
                            mediaPlayer.start();
                            seekbarhandler.sendEmptyMessage(1);
                        }
                    }
                } else {
                    // Both branches reload the source; the prepared callback then seeks to
                    // barMap's saved position. For example, leaving row 1 at 8000 ms and tapping
                    // it again later resumes it at 8000 ms.
                    if (seeknum != position) {//切换到另一条音频
                        String mp3 = list.get(position);
                        try {
                            if (barMap.get(position) != null) {
                                seekbarhandler.removeCallbacksAndMessages(null);
                                getUrl(mp3, position);
                                obStop();
                                headerAnimator.start();
                            } else {
                                seekbarhandler.removeCallbacksAndMessages(null);
                                getUrl(mp3, position);
                                obStop();
                                headerAnimator.start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {//点击当前音频：暂停或继续播放
                        if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                            obStop();
                            seekbarhandler.removeCallbacksAndMessages(null);
                            mediaPlayer.pause();
                        } else {
                            obStop();
                            headerAnimator.start();
                            mediaPlayer.start();
                            seekbarhandler.sendEmptyMessage(1);
                        }
                    }
                }
                // Updated only after the branches, because they compare the previous seeknum with
                // the tapped position.
                seeknum = position;
            }
        });

//      设置播放完成监听
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                obStop();
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    seekbarhandler.sendEmptyMessage(2);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }

            }
        });
        //删除
        audioHolder.punch_item_delet.setVisibility(View.VISIBLE);
        audioHolder.punch_item_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PunchInActivity.recordId.remove(list.get(position)) != null) {
                    PunchInActivity.recordId.remove(list.get(position));
                }
                // Playback is paused first, then the saved positions shift, the list shrinks and
                // the view refreshes. notifyDataSetChanged rebinds every row, so the positions
                // captured in the listeners match the new indices.
                stop();
                shiftAfterRemove(position);
                list.remove((position));
                notifyItemRemoved(position);
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class AudioHolder extends RecyclerView.ViewHolder {
        private SeekBar punch_audio_item_seekbar;
        private RelativeLayout punch_audio_item_left;
        private TextView punch_audio_item_startime;
        private TextView punch_audio_item_total;
        private LoadingImageView punch_audio_item_play;
        private ImageView punch_item_delet;


        public AudioHolder(@NonNull View itemView) {
            super(itemView);
            punch_audio_item_seekbar = itemView.findViewById(R.id.punch_audio_item_seekbar);
            punch_audio_item_left = itemView.findViewById(R.id.punch_audio_item_left);
            punch_audio_item_play = itemView.findViewById(R.id.punch_audio_item_play);
            punch_audio_item_startime = itemView.findViewById(R.id.punch_audio_item_startime);
            punch_audio_item_total = itemView.findViewById(R.id.punch_audio_item_total);
            punch_item_delet = itemView.findViewById(R.id.punch_item_delet);
        }
    }

    /**
     * Pausing and clearing ticks happen only while playing, but the animations are cancelled in
     * every case.
     */
    public static void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            seekbarhandler.removeCallbacksAndMessages(null);
        }
        obStop();
    }

    public static void obStop() {
        for (int i = 0; i < animaList.size(); i++) {
            animaList.get(i).cancel();
        }
    }

    /**
     * Keeps saved positions aligned with list indices after a removal. For example, {0:5000,
     * 2:8000, 3:1200} with 2 removed becomes {0:5000, 2:1200}, and a seeknum of 3 becomes 2; a
     * seeknum equal to the removed index is left unchanged.
     */
    private static void shiftAfterRemove(int removed) {
        HashMap<Integer, Integer> shifted = new HashMap<>();
        for (Integer key : barMap.keySet()) {
            if (key < removed) {
                shifted.put(key, barMap.get(key));
            } else if (key > removed) {
                shifted.put(key - 1, barMap.get(key));
            }
        }
        barMap.clear();
        barMap.putAll(shifted);
        if (seeknum > removed) {
            seeknum--;
        }
    }

    /**
     * Releases the player and sets it to null only if it is currently playing.
     */
    public static void ondest() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            seekbarhandler.removeCallbacksAndMessages(null);
        }
    }

    //播放链接音频
    public void getUrl(String mp3, final int pos) {
        // stop and reset return the player to the idle state, which setDataSource requires.
        mediaPlayer.stop();
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mp3);
            mediaPlayer.prepareAsync();
            //获取媒体信息异步回调
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Integer saved = barMap.get(pos);
                    if (saved != null) {
                        mediaPlayer.seekTo(saved);
                    }
                    mediaPlayer.start();
                    seekbarhandler.sendEmptyMessage(1);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static Handler seekbarhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                TextView starview = (TextView) timekMap.get(seeknum);
                TextView totalView = (TextView) totalkMap.get(seeknum);
                seekBar = (SeekBar) seekMap.get(seeknum);
                // Example: with seeknum 2 the bar fetched is the one stored for row 2, so its tag
                // is normally 2; any other tag resets that bar and its labels to zero.
                if (seeknum == (int) seekBar.getTag()) {
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    seekBar.setMax(mediaPlayer.getDuration());
                    //播放时间
                    int times = (mediaPlayer.getCurrentPosition() / 1000);
                    starview.setText(times / 60 + ":" + times % 60);
                    //总时长
                    int total = (mediaPlayer.getDuration() / 1000);
                    totalView.setText(total / 60 + ":" + total % 60);
                } else {
                    seekBar.setProgress(0);
                    starview.setText("00:00");
                    totalView.setText("00:00");
                    obStop();

                }

                //未播放完时每秒刷新一次进度
                if (mediaPlayer.getCurrentPosition() != mediaPlayer.getDuration() && mediaPlayer.getCurrentPosition() <= mediaPlayer.getDuration()) {
                    seekbarhandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    seekbarhandler.removeCallbacksAndMessages(null);
                }
                // Saved on every tick, so switching rows later can resume from here.
                barMap.put(seeknum, mediaPlayer.getCurrentPosition());
            }
        }
    };

}
