/*
 * Backs a list of question-and-answer rows, binding each row's title, preview, comment count, like
 * and favourite boxes, and an optional first attachment (audio, video or image) parsed from the
 * bean's JSON file string. All audio rows share one static MediaPlayer: a tap on a row's audio
 * area either pauses or resumes it, when that row already owns playback (seeknum), or loads the
 * row's URL through getUrl. seekbarhandler then ticks once a second, pushing the player position
 * into the views mapped to seeknum and saving it in barmap so a row resumes where it left off.
 * Like and favourite taps sign their fields with PhoneInfo.getSign, call Obtain, and change the
 * bean only when the reply status is "0".
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.view.LoadingImageView;
import com.aldalio.athena_android.athmodules.mine.activity.AnswerCommentActivity;
import com.aldalio.athena_android.athmodules.mine.activity.VideoActivity;
import com.aldalio.athena_android.athmodules.mine.beans.AnswerCollecEvent;
import com.aldalio.athena_android.athmodules.mine.beans.LibraryDetaBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 答疑智库
 * */
public class AnswerHomeAdapter extends BaseAdapter {

    /**
     * Every map below is keyed by list position. The view maps hold the row view currently bound to
     * that position, if any.
     */
    private List<LibraryDetaBeans.DataBean> list;
    /**
     * Used for inflating rows, loading images with Glide, building dialogs and starting
     * activities.
     */
    private Context context;
    /**
     * Reassigned on every getView call, so listeners that run later must not read it; the video
     * branch copies it into rowHolder for that reason.
     */
    AnswerHomeHolder holder;
    private String url;
    private String TAG = "AnswerHomeAdapter";
    /**
     * Like count read from the tapped box just before a praise request and shifted by one in the
     * reply; it is one field for all rows.
     */
    private int num;
    private SPUtils spUtils;
    private boolean isbo = true;
    /**
     * Static, so it is one player for every instance, and each new adapter replaces it with a
     * fresh player.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Position of the row that last received an audio tap. It starts at 0, which is why isZero is
     * needed to tell the first tap on row 0 from a repeat tap.
     */
    private int seeknum;
    HashMap<Integer, View> seekMap = new HashMap<>();//进度条
    HashMap<Integer, View> timekMap = new HashMap<>();//播放开始时间
    HashMap<Integer, View> totalkMap = new HashMap<>();//播放总时长
    /**
     * Checked state of each like box, written by the box's change listener and read by its click
     * listener to pick add or remove.
     */
    HashMap<Integer, Boolean> thumkMap = new HashMap<>();//点赞
    /**
     * Checked state of each favourite box, kept the same way as thumkMap.
     */
    HashMap<Integer, Boolean> collMap = new HashMap<>();//收藏
    HashMap<Integer, View> likeMap = new HashMap<>();//点赞人数
    /**
     * Initial value given to every position in thumkMap and collMap.
     */
    private boolean defulat = false;
    /**
     * Last playback position in milliseconds for each row, written on every tick, so getUrl can
     * resume a row at its saved offset.
     */
    private HashMap<Integer, Integer> barmap = new HashMap<>();
    /**
     * True until row 0 has been tapped once; while true, a tap on row 0 loads its source instead
     * of pausing or resuming.
     */
    private boolean isZero = true;
    AnimationDrawable animationDrawable;
    /**
     * Latest icon animator for each position, replaced on every bind.
     */
    HashMap<Integer, ObjectAnimator> animaMap = new HashMap<>();
    /**
     * Every icon animator ever created, one more per bind, so obStop can cancel them all,
     * including those of rows no longer shown.
     */
    List<ObjectAnimator> animaList = new ArrayList<>();

    /**
     * Only the positions present at construction are seeded here; positions added later get their
     * false entries in getView.
     */
    public AnswerHomeAdapter(List<LibraryDetaBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        mediaPlayer = new MediaPlayer();
        spUtils = new SPUtils(context);
        for (int i = 0; i < list.size(); i++) {
            thumkMap.put(i, defulat);
            collMap.put(i, defulat);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row builds its holder once and stores it as the view's tag; a recycled row reuses
        // the holder from the tag.
        if (convertView == null) {
            holder = new AnswerHomeHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.answer_home_item, null);
            holder.answer_home_title = convertView.findViewById(R.id.answer_home_title);
            holder.answer_home_content = convertView.findViewById(R.id.answer_home_content);
            holder.answer_home_item_audio = convertView.findViewById(R.id.answer_home_item_audio);
            holder.answer_home_item_audio_title = convertView.findViewById(R.id.answer_home_item_audio_title);
            holder.answer_home_item_seekbar = convertView.findViewById(R.id.answer_home_item_seekbar);
            holder.answer_home_item_play = convertView.findViewById(R.id.answer_home_item_play);
            holder.answer_home_item_left = convertView.findViewById(R.id.answer_home_item_left);
            holder.answer_home_item_total = convertView.findViewById(R.id.answer_home_item_total);
            holder.answer_home_item_startime = convertView.findViewById(R.id.answer_home_item_startime);
            holder.answer_home_item_video = convertView.findViewById(R.id.answer_home_item_video);
            holder.answer_home_item_video_thumbnail = convertView.findViewById(R.id.answer_home_item_video_thumbnail);
            holder.answer_home_item_img = convertView.findViewById(R.id.answer_home_item_img);
            holder.answer_home_item_img_one = convertView.findViewById(R.id.answer_home_item_img_one);
            holder.answer_home_item_comment = convertView.findViewById(R.id.answer_home_item_comment);
            holder.answer_home_item_comment_count = convertView.findViewById(R.id.answer_home_item_comment_count);
            holder.answer_home_item_like = convertView.findViewById(R.id.answer_home_item_like);
            holder.answer_home_item_collection = convertView.findViewById(R.id.answer_home_item_collection);
            holder.answer_home_item_zong = convertView.findViewById(R.id.answer_home_item_zong);
            convertView.setTag(holder);
        } else {
            holder = (AnswerHomeHolder) convertView.getTag();
        }
        // A recycled row's views are still mapped under their old position, so they are removed
        // before being put under the new one; without this the tick could update a row now showing
        // a different item.
        seekMap.values().remove(holder.answer_home_item_seekbar);
        timekMap.values().remove(holder.answer_home_item_startime);
        totalkMap.values().remove(holder.answer_home_item_total);
        seekMap.put(position, holder.answer_home_item_seekbar);
        timekMap.put(position, holder.answer_home_item_startime);
        totalkMap.put(position, holder.answer_home_item_total);
        likeMap.put(position, holder.answer_home_item_like);
        holder.answer_home_title.setText(list.get(position).getTitle());
        holder.answer_home_content.setText(list.get(position).getContent_preview());
        // Tints the seek bar thumb on every bind.
        holder.answer_home_item_seekbar.getThumb().setColorFilter(Color.parseColor("#F95735"), PorterDuff.Mode.SRC_ATOP);
        holder.answer_home_item_comment_count.setText(list.get(position).getComent_count());//评论数量
        //判断点赞
        holder.answer_home_item_like.setText(list.get(position).getPraise_count());

        // The check states come from the bean's "1" flags, which the praise and favourite
        // callbacks update so a rebind shows the server's answer.
        if (list.get(position).getIs_praise().equals("1")) {
            holder.answer_home_item_like.setChecked(true);
        } else {
            holder.answer_home_item_like.setChecked(false);
        }
        if (list.get(position).getIs_fav().equals("1")) {
            holder.answer_home_item_collection.setChecked(true);
        } else {
            holder.answer_home_item_collection.setChecked(false);
        }
        // Strings of four characters or fewer, such as "[]", count as no attachment, and only the
        // first element of the array is used.
        String files = list.get(position).getFiles();
        if (files.length() > 4) {
            try {
                JSONArray jsonArray = new JSONArray(files);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                // A missing key throws JSONException, and the catch leaves the visibilities of the
                // three attachment areas as the view's previous binding set them.
                final String type = jsonObject.getString("type");
                final String fileName = jsonObject.getString("file_name");
                final String file_url = jsonObject.getString("file_url");
                if (type.equals("audio")) {
                    // url is a single field for the whole adapter, so it holds the file URL of the
                    // last audio or video row that was bound.
                    url = file_url;
                    holder.answer_home_item_video.setVisibility(View.GONE);
                    holder.answer_home_item_img.setVisibility(View.GONE);
                    holder.answer_home_item_audio.setVisibility(View.VISIBLE);
                    holder.answer_home_item_audio_title.setText(fileName);
                } else if (type.equals("video")) {
                    url = file_url;
                    holder.answer_home_item_audio.setVisibility(View.GONE);
                    holder.answer_home_item_video.setVisibility(View.VISIBLE);
                    holder.answer_home_item_img.setVisibility(View.GONE);
                    // The click listener reads the URL from this tag, so each row opens its own
                    // video rather than the value in the shared url field.
                    holder.answer_home_item_video.setTag(file_url);
                    // Final copy of the holder, so the thumbnail lands on this row even after
                    // holder has moved on to the next binding.
                    final AnswerHomeHolder rowHolder = holder;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The thumbnail is built on a new thread and the bitmap is handed back
                            // through ThreadUtils.runOnMain to be set on the image view.
                            final Bitmap bitmap = PhoneInfo.createVideoThumbnail(file_url, 360, 180);
                            ThreadUtils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    rowHolder.answer_home_item_video_thumbnail.setImageBitmap(bitmap);
                                }
                            });
                        }
                    }).start();

                } else if (type.equals("img")) {
                    holder.answer_home_item_audio.setVisibility(View.GONE);
                    holder.answer_home_item_video.setVisibility(View.GONE);
                    holder.answer_home_item_img.setVisibility(View.VISIBLE);
                    // The small image loads at once; the full-screen dialog below is built on
                    // every bind but loads the image into its PhotoView only when tapped.
                    Glide.with(context).load(file_url).into(holder.answer_home_item_img_one);
                    final View view = LayoutInflater.from(context).inflate(R.layout.big_img,null);
                    final PhotoView photoView= view.findViewById(R.id.big_imgs);
                    final Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
                    holder.answer_home_item_img_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Glide.with(context).load(file_url).into(photoView);
                            dialog.show();
                            // The dialog window is given a black background and stretched to fill
                            // the screen in both directions.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                    });
                } else {
                    holder.answer_home_item_audio.setVisibility(View.GONE);
                    holder.answer_home_item_video.setVisibility(View.GONE);
                    holder.answer_home_item_img.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            holder.answer_home_item_audio.setVisibility(View.GONE);
            holder.answer_home_item_video.setVisibility(View.GONE);
            holder.answer_home_item_img.setVisibility(View.GONE);
        }
        holder.answer_home_title.setText(list.get(position).getTitle());
        holder.answer_home_content.setText(list.get(position).getContent_preview());
        // Resets the play icon, which a recycled row may have left on another frame.
        holder.answer_home_item_play.setImageResource(R.drawable.answer_audio);
        // Steps the icon's imageLevel from 1 to 4 every second, restarting without end until
        // obStop cancels it.
        final ObjectAnimator headerAnimator = ObjectAnimator.ofInt(holder.answer_home_item_play, "imageLevel", 1, 4);
        headerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        headerAnimator.setInterpolator(new LinearInterpolator());
        headerAnimator.setRepeatMode(ValueAnimator.RESTART);
        headerAnimator.setDuration(1000);
        animaMap.put(position, headerAnimator);
        animaList.add(headerAnimator);
        // One handler for every row's audio area; it chooses between loading a new source and
        // toggling the one already loaded, based on seeknum and isZero.
        holder.answer_home_item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon starts animating on every tap; the pause branches below cancel it again
                // through obStop.
                headerAnimator.start();
                // seeknum starts at 0, so row 0 can't be told apart from "no row tapped yet" by
                // seeknum alone. For example, the very first tap on row 0 finds isZero true and
                // loads the source, while a second tap on row 0 finds it false and pauses or
                // resumes.
                if (seeknum == 0 && position == 0) {
                    if (isZero) {
                        String files = list.get(position).getFiles();
                        try {
                            JSONArray jsonArray = new JSONArray(files);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            String file_url = jsonObject.getString("file_url");
                            // When row 0 already has a saved offset the loaded source is resumed
                            // and moved to that offset; otherwise getUrl loads the file and starts
                            // it when ready.
                            if (barmap.get(position) != null) {
                                mediaPlayer.start();
                                obStop();
                                headerAnimator.start();
                                seekbarhandler.sendEmptyMessage(1);
                                mediaPlayer.seekTo(barmap.get(position));
                            } else {
                                // Pending ticks are dropped before the source changes, so the
                                // previous row's bar stops being driven.
                                seekbarhandler.removeCallbacksAndMessages(null);
                                getUrl(file_url, position);
                                obStop();
                                headerAnimator.start();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        isZero = false;
                    } else {
                        // Pause path: pending ticks are removed so the bar and clock freeze, and
                        // all icon animations stop.
                        if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            obStop();
                            mediaPlayer.pause();
                        } else {
                            // Resume path: the icon animates again and the tick restarts from the
                            // player's current position.
                            isbo = false;
                            obStop();
                            headerAnimator.start();
                            mediaPlayer.start();
                            seekbarhandler.sendEmptyMessage(1);
                        }
                    }
                } else {
                    // A tap on a row other than the owner loads that row's file; both branches
                    // call getUrl, which itself resumes at the row's saved offset from barmap. For
                    // example, tapping row 3 while row 0 plays switches the player to row 3.
                    if (seeknum != position) {
                        String files = list.get(position).getFiles();
                        try {
                            JSONArray jsonArray = new JSONArray(files);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            String file_url = jsonObject.getString("file_url");
                            if (barmap.get(position) != null) {
                                seekbarhandler.removeCallbacksAndMessages(null);
                                getUrl(file_url, position);
                                obStop();
                                headerAnimator.start();
                            } else {
                                seekbarhandler.removeCallbacksAndMessages(null);
                                getUrl(file_url, position);
                                obStop();
                                headerAnimator.start();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A repeat tap on the row that owns playback toggles between pause and
                        // resume, as for row 0 above.
                        if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                            obStop();
                            seekbarhandler.removeCallbacksAndMessages(null);
                            mediaPlayer.pause();
                        } else {
                            isbo = false;
                            obStop();
                            headerAnimator.start();
                            mediaPlayer.start();
                            seekbarhandler.sendEmptyMessage(1);
                        }
                    }
                }
                if (position == 0) {
                    isZero = false;
                }
                // Updated only after the branches, so the checks above compare against the
                // previous owner; from here on the ticks and the seek bar listener target this
                // row.
                seeknum = position;
            }
        });
        // Set on the shared player on every bind, so the most recent binding's listener is the one
        // in effect; on completion it stops all icon animations.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                obStop();
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        seekbarhandler.sendEmptyMessage(2);
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                }
            }
        });
        //播放视频
        holder.answer_home_item_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Audio is paused before the video screen opens, with the URL passed under the
                // "url" extra.
                if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("url", (String) view.getTag());
                context.startActivity(intent);
            }
        });
        // The comment area and the preview text both open AnswerCommentActivity with the item's
        // content URL and id.
        holder.answer_home_item_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AnswerCommentActivity.class);
                intent.putExtra("weburl", list.get(position).getContent_url());
                intent.putExtra("item_id", list.get(position).getId());
                context.startActivity(intent);
            }
        });
        holder.answer_home_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AnswerCommentActivity.class);
                intent.putExtra("weburl", list.get(position).getContent_url());
                intent.putExtra("item_id", list.get(position).getId());
                context.startActivity(intent);
            }
        });
        //点赞
        holder.answer_home_item_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isb) {
                thumkMap.put(position, isb);
            }
        });

        // Covers positions added to the list after construction, so the unboxing in the click
        // listener never meets a null entry.
        if (thumkMap.get(position) == null) {
            thumkMap.put(position, false);
        }

        //收藏
        holder.answer_home_item_collection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                collMap.put(position, b);
            }
        });

        if (collMap.get(position) == null) {
            collMap.put(position, false);
        }
        //点赞
        holder.answer_home_item_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // num is read from the count shown on the box at every tap, and the callbacks shift
                // it by one before showing it; for example, a count of "12" is shown as 13 after a
                // successful like, and as 12 again after an unlike.
                num = Integer.parseInt(((CheckBox) view).getText().toString());
                // The new checked state decides the call: a box just checked sends addPraise and a
                // box just unchecked sends removePraise. On an error, or a status other than "0",
                // the box keeps its new state while the count and bean stay unchanged.
                boolean liked = thumkMap.get(position);
                Log.e(TAG, "--点赞--------" + liked);
                if (liked == true) {
                    addPraise(position);
                } else {
                    removePraise(position);
                }
            }
        });
        holder.answer_home_item_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the like box: collMap already holds the state the tap produced,
                // so true adds a favourite and false removes it.
                boolean collected = collMap.get(position);
                if (collected == true) {
                    collection(position);
                } else {
                    removecollcetion(position);
                }

            }
        });
        // Only the bar of the row that owns playback gets a listener, and only if that row is
        // currently bound; each bind sets it again.
        if (seekMap.get(seeknum) != null) ((SeekBar) seekMap.get(seeknum)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the bar of the row that owns playback moves the shared player.
                if (mediaPlayer.isPlaying() && seekMap.get(seeknum) == seekBar) {
                    // Progress is in milliseconds because the tick sets the bar's max to the
                    // player's duration, so it can be passed to seekTo directly.
                    mediaPlayer.seekTo(seekBar.getProgress());
                    seekbarhandler.sendEmptyMessage(1);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the row's view lookups so a recycled row skips findViewById; it is stored as the row
     * view's tag.
     */
    class AnswerHomeHolder {

        private TextView answer_home_title;

        private TextView answer_home_content;

        private RelativeLayout answer_home_item_audio;

        private TextView answer_home_item_audio_title;

        private SeekBar answer_home_item_seekbar;

        private LoadingImageView answer_home_item_play;

        private RelativeLayout answer_home_item_left;

        private TextView answer_home_item_total;

        private TextView answer_home_item_startime;

        private RelativeLayout answer_home_item_video;

        private ImageView answer_home_item_video_thumbnail;

        private LinearLayout answer_home_item_img;

        private ImageView answer_home_item_img_one;

        private LinearLayout answer_home_item_comment;

        private TextView answer_home_item_comment_count;

        private CheckBox answer_home_item_like;

        private CheckBox answer_home_item_collection;

        private RelativeLayout answer_home_item_zong;


    }

    //点击音频时实例化
    public void getUrl(final String url, final int posit) {
        // Called with the row's file URL and position whenever a row needs its source loaded.
        SeekBar seekBar = (SeekBar) seekMap.get(posit);
        Log.e(TAG, posit + "--长度--" + mediaPlayer.getCurrentPosition());
        try {
            // reset() returns the player to the idle state, which setDataSource requires.
            // prepareAsync() returns at once; playback starts, at the row's saved position if one
            // exists, when the source is ready.
            // On an IOException, nothing plays and no tick is sent.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // Playback starts and then jumps to the row's saved offset, if any; for
                    // example, a saved 42000 resumes 42 seconds in.
                    player.start();//开始播放
                    if (barmap.get(posit) != null) {
                        player.seekTo(barmap.get(posit));
                    }
                    // Starts the once-a-second tick that drives the owning row's bar and clock.
                    seekbarhandler.sendEmptyMessage(1);
                }
            });
            mediaPlayer.prepareAsync();//准备
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //更新进度条
    public Handler seekbarhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Views are looked up by seeknum on each tick, so if the owning row is not
                    // currently bound its updates are skipped.
                    final SeekBar seekBar = (SeekBar) seekMap.get(seeknum);
                    final TextView textView = (TextView) timekMap.get(seeknum);
                    if (seekBar != null) {
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        seekBar.setMax(mediaPlayer.getDuration());
                    }
                    // The clock is minutes and seconds with no zero padding; for example, 125000
                    // ms gives 125 seconds and shows "2:5".
                    int dura = mediaPlayer.getCurrentPosition() / 1000;
                    if (textView != null) {
                        textView.setText(dura / 60 + ":" + (dura % 60));
                    }
                    TextView totdal = (TextView) totalkMap.get(seeknum);
                    int to = mediaPlayer.getDuration() / 1000;
                    if (totdal != null) {
                        totdal.setText(to / 60 + ":" + (to % 60));
                    }
                    // The tick reschedules itself only while the position is below the duration;
                    // at the end it removes every pending message.
                    if (mediaPlayer.getCurrentPosition() != mediaPlayer.getDuration() && mediaPlayer.getCurrentPosition() <= mediaPlayer.getDuration()) {
                        seekbarhandler.sendEmptyMessageDelayed(1, 1000);
                        // Each tick also calls notifyDataSetChanged, so the visible rows are
                        // rebound about once a second while audio plays.
                        notifyDataSetChanged();
                    } else {
                        seekbarhandler.removeCallbacksAndMessages(null);
                    }
                    // Saves the position under the owning row, which lets getUrl and the tap
                    // handler resume there later.
                    barmap.put(seeknum, mediaPlayer.getCurrentPosition());
                    break;
            }
        }
    };

    //点赞
    private void addPraise(final int position) {
        // TreeMap keeps the signed fields in sorted key order for PhoneInfo.getSign, which signs
        // user_id, token and item_id.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        // The box is looked up now, so the reply updates the view mapped to this position when the
        // request was sent.
        final CheckBox check = (CheckBox) likeMap.get(position);
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("item_id", list.get(position).getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "item_id"}, treeMap);
        // Besides the signed fields, the request also carries the user's nickname and avatar.
        Obtain.addPraise(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getId(), sign, spUtils.getNickName(), spUtils.getUserAvatar(), new NewUrlCallback() {
            @Override
            public void success(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {//点赞
                        // The count goes up by one from the value read at tap time and is written
                        // to both the box and the bean, so a later rebind shows the same number.
                        num = num + 1;
                        check.setText(num + "");
                        list.get(position).setIs_praise("1");
                        list.get(position).setPraise_count(num + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int errorCode, String msg) {

            }
        });
    }

    //取消点赞
    private void removePraise(final int position) {
        // Mirrors addPraise with the same three signed fields, but without nickname or avatar.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        final CheckBox check = (CheckBox) likeMap.get(position);
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("item_id", list.get(position).getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "item_id"}, treeMap);
        Obtain.removePraise(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String content) {
                Log.e(TAG, num + "--取消点赞--" + content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {//取消点赞
                        // Count goes down by one from the tap-time value; for example "13" becomes
                        // 12, and the bean is marked as not praised.
                        num = num - 1;
                        check.setText(num + "");
                        list.get(position).setIs_praise("0");
                        list.get(position).setPraise_count(num + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorCode, String msg) {

            }
        });
    }

    //收藏
    private void collection(final int position) {
        // Signs user_id, token, qaol_id and item_id, and sends the two ids to the favourite
        // endpoint.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("qaol_id", list.get(position).getQaol_id());
        treeMap.put("item_id", list.get(position).getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "qaol_id", "item_id"}, treeMap);
        Obtain.addFavQAL(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getQaol_id(), list.get(position).getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String content) {
                Log.e(TAG, "---收藏--" + content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {//收藏
                        AnswerCollecEvent event = new AnswerCollecEvent();
                        // Posts a sticky AnswerCollecEvent so subscribers that register later
                        // still receive the latest favourite change.
                        EventBus.getDefault().postSticky(event);
                        list.get(position).setIs_fav("1");
                        // The fav_id from the reply's data object is kept on the bean because
                        // removecollcetion identifies the favourite by it.
                        list.get(position).setFav_id(jsonObject.getJSONObject("data").getString("fav_id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorCode, String msg) {

            }
        });
    }

    //取消收藏
    private void removecollcetion(final int position) {
        // Removal is signed over the bean's fav_id rather than the item id.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("fav_id", list.get(position).getFav_id());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, treeMap);
        Obtain.removeFavQAL(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getFav_id(), sign, new NewUrlCallback() {
            @Override
            public void success(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {//取消收藏
                        AnswerCollecEvent event = new AnswerCollecEvent();
                        // The same sticky event is posted on removal, and the bean's favourite
                        // flag goes back to "0".
                        EventBus.getDefault().postSticky(event);
                        list.get(position).setIs_fav("0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "---取消---" + content);
            }

            @Override
            public void error(int errorCode, String msg) {

            }
        });
    }

    //暂停

    public void stop() {
        // Pauses only if audio is playing, but always drops pending ticks so the bar and clock
        // stop moving.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                obStop();
            }
        }
        seekbarhandler.removeMessages(1);
    }

    //停止所有播放动画
    public void obStop() {
        // Each animator is cancelled and then paused, covering every animator created across all
        // bindings.
        for (int i = 0; i < animaList.size(); i++) {
            animaList.get(i).cancel();
            animaList.get(i).pause();
        }
    }
}
