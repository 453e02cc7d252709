/*
 * Binds question-and-answer rows into a RecyclerView: a title, a content preview, like and
 * favourite toggles, a comment count, and the first attached file shown as an audio player, a
 * video thumbnail or an image. One static MediaPlayer serves every row. seeknum marks the row that
 * owns it, and a Handler ticks once a second to copy the player's position into that row's seek
 * bar and time labels, saving it in barMap so the row can resume later. Views are found by adapter
 * position through maps that are refilled on each bind, so ticks and network callbacks reach
 * whichever view last showed that position. Like and favourite taps post signed requests and, on
 * status "0", update the row's bean so a later bind shows the new state.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.courselive.view.LoadingImageView;
import com.aldalio.athena_android.athmodules.mine.activity.AnswerCommentActivity;
import com.aldalio.athena_android.athmodules.mine.activity.HotImgActivity;
import com.aldalio.athena_android.athmodules.mine.activity.VideoActivity;
import com.aldalio.athena_android.athmodules.mine.beans.AnswerCollecEvent;
import com.aldalio.athena_android.athmodules.mine.beans.HotBeans;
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

public class AnswerRecyclerAdapters extends RecyclerView.Adapter {


    private Context context;
    private List<HotBeans.DataBean.HotBean> list;
    /**
     * Holder most recently created or bound. Every bind step writes through this field, so
     * listeners and threads that must keep a particular row capture final locals instead.
     */
    private AnswerHolder anHolder;
    /**
     * Static, so all instances share one player. Each constructor replaces it with a fresh one,
     * and ondest may set it to null.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * File address of the last audio or video row bound. The video click listener copies it at
     * bind time.
     */
    private String url;
    AnimationDrawable animationDrawable;
    private boolean isbo = true;
    /**
     * Seek bar of the playing row, fetched again on every tick.
     */
    SeekBar seekBar;
    /**
     * Seek bar, elapsed-time and total-time views keyed by adapter position. A later bind for the
     * same position overwrites the entry.
     */
    HashMap<Integer, View> seekMap = new HashMap<>();
    HashMap<Integer, View> timekMap = new HashMap<>();
    HashMap<Integer, View> totalkMap = new HashMap<>();
    /**
     * Checked state of each row's like box. Its change listener writes it and its click listener
     * reads it to choose between adding and removing the like.
     */
    HashMap<Integer, Boolean> thumkMap = new HashMap<>();
    HashMap<Integer, View> likeMap = new HashMap<>();
    private boolean defulat = false;
    /**
     * Same as thumkMap, for the favourite box.
     */
    HashMap<Integer, Boolean> collMap = new HashMap<>();
    /**
     * Supplies the user id, token, nickname and avatar sent with the signed requests.
     */
    private SPUtils spUtils;
    /**
     * Last playback position in milliseconds per row, written on every tick. An entry means the
     * row was loaded before, so a tap resumes from that position.
     */
    private HashMap<Integer, Integer> barMap = new HashMap<>();
    /**
     * True until row 0 is first tapped. seeknum starts at 0, so without this flag the first tap on
     * row 0 would be read as pause or resume of a player that has no source yet.
     */
    private boolean isZero = true;
    HashMap<Integer, ObjectAnimator> animaMap = new HashMap<>();
    /**
     * Every animator created by any bind. obStop walks this list, so it can cancel whichever one
     * is running without knowing its row.
     */
    List<ObjectAnimator> animaList = new ArrayList<ObjectAnimator>();
    private String TAG = "AnswerRecyclerAdapter";


    /**
     * Creates the shared player and seeds both toggle maps with false for each initial item, so
     * the click listeners can unbox them from the start.
     */
    public AnswerRecyclerAdapters(List<HotBeans.DataBean.HotBean> list, Context context) {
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not
        // applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.answer_home_item, null);
        anHolder = new AnswerHolder(inflate);
        return anHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        anHolder = (AnswerHolder) holder;
        // Registers this row's views under its position for the tick handler and the praise
        // callbacks. A recycled view can stay registered under an older position as well, and the
        // tag set below lets the handler tell the two apart.
        seekMap.put(position, anHolder.answer_home_item_seekbar);
        timekMap.put(position, anHolder.answer_home_item_startime);
        totalkMap.put(position, anHolder.answer_home_item_total);
        likeMap.put(position, anHolder.answer_home_item_like);
        anHolder.answer_home_item_seekbar.setTag(position);
        anHolder.answer_home_title.setText(list.get(position).getTitle());
        // Previews longer than 100 characters after trimming get an ellipsis and a blue suffix.
        // The preview text itself is not shortened here.
        if (list.get(position).getContent_preview().trim().length() > 100) {
            String html = "<font color='#333333'>" + list.get(position).getContent_preview() + "..." + "</font><font color=\"#4f90ff\">全文";
            anHolder.answer_home_content.setText(Html.fromHtml(html));
        } else {
            anHolder.answer_home_content.setText(list.get(position).getContent_preview());
        }
        // Tints the seek bar thumb with a fixed colour on every bind.
        anHolder.answer_home_item_seekbar.getThumb().setColorFilter(Color.parseColor("#F95735"), PorterDuff.Mode.SRC_ATOP);
        anHolder.answer_home_item_comment_count.setText(list.get(position).getComent_count());
        anHolder.answer_home_item_like.setText(list.get(position).getPraise_count());
        // The server flags are compared as strings, and any value other than "1" leaves the box
        // unchecked.
        if (list.get(position).getIs_praise().equals("1")) {
            anHolder.answer_home_item_like.setChecked(true);
        } else {
            anHolder.answer_home_item_like.setChecked(false);
        }
        if (list.get(position).getIs_fav().equals("1")) {
            anHolder.answer_home_item_collection.setChecked(true);
        } else {
            anHolder.answer_home_item_collection.setChecked(false);
        }
        // Files holds a JSON array of attachments. A string of four or fewer characters, such as
        // "[]", counts as no attachment, and only the first element is ever shown.
        String files = list.get(position).getFiles();
        if (files.length() > 4) {
            try {
                JSONObject jsonObject = new JSONArray(files).getJSONObject(0);
                String type = jsonObject.getString("type");
                String file_name = jsonObject.getString("file_name");
                final String file_url = jsonObject.getString("file_url");
                if (type.equals("audio")) {
                    // Audio rows store their address only in the shared field. The play tap parses
                    // the files JSON again to get it.
                    url = file_url;
                    anHolder.answer_home_item_video.setVisibility(View.GONE);
                    anHolder.answer_home_item_img.setVisibility(View.GONE);
                    anHolder.answer_home_item_audio.setVisibility(View.VISIBLE);
                    anHolder.answer_home_item_audio_title.setText(file_name);

                } else if (type.equals("video")) {
                    url = file_url;
                    anHolder.answer_home_item_audio.setVisibility(View.GONE);
                    anHolder.answer_home_item_video.setVisibility(View.VISIBLE);
                    anHolder.answer_home_item_img.setVisibility(View.GONE);
                    // Copies the holder so the thumbnail lands on this row's views even if
                    // anHolder is reassigned by later binds before the thread finishes.
                    final AnswerHolder thumbHolder = anHolder;
                    // The bitmap is built on a new thread and then handed to the main thread,
                    // because views may only be changed there.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap uri = PhoneInfo.createVideoThumbnail(file_url, 360, 180);
                            //切换至主线程
                            ThreadUtils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    thumbHolder.answer_home_item_video_thumbnail.setImageBitmap(uri);
                                }
                            });

                        }
                    }).start();
                } else if (type.equals("img")) {
                    anHolder.answer_home_item_audio.setVisibility(View.GONE);
                    anHolder.answer_home_item_video.setVisibility(View.GONE);
                    anHolder.answer_home_item_img.setVisibility(View.VISIBLE);
                    // Glide loads the image asynchronously into the row's single image view.
                    Glide.with(context).load(file_url).into(anHolder.answer_home_item_img_one);
                    View view = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                    final PhotoView big_imgs = (PhotoView) view.findViewById(R.id.big_imgs);
                    final Dialog b = new AlertDialog.Builder(context).setView(view).create();
                    anHolder.answer_home_item_img_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the image opens HotImgActivity with the file address, with
                            // the transition animation turned off.
                            Intent intent = new Intent(context, HotImgActivity.class);
                            intent.putExtra("file_url", file_url);
                            context.startActivity(intent);
                            APP.activity.overridePendingTransition(0, 0);
                        }
                    });
                    big_imgs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            b.dismiss();
                        }
                    });

                } else {
                    anHolder.answer_home_item_audio.setVisibility(View.GONE);
                    anHolder.answer_home_item_video.setVisibility(View.GONE);
                    anHolder.answer_home_item_img.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            anHolder.answer_home_item_audio.setVisibility(View.GONE);
            anHolder.answer_home_item_video.setVisibility(View.GONE);
            anHolder.answer_home_item_img.setVisibility(View.GONE);
        }
        // Resets the play icon, because a recycled view may still show the previous row's state.
        anHolder.answer_home_item_play.setImageResource(R.drawable.answer_audio);
        // Drives the play icon's image level from 1 to 4 once a second, evenly and without end
        // until cancelled.
        final ObjectAnimator headerAnimator = ObjectAnimator.ofInt(anHolder.answer_home_item_play, "imageLevel", 1, 4);
        headerAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        headerAnimator.setInterpolator(new LinearInterpolator()); //不停顿
        headerAnimator.setRepeatMode(ObjectAnimator.RESTART);//循环播放 REVERSE反序播放
        headerAnimator.setDuration(1000);
        //把ObjectAnimatord对象添加到集合中去。
        animaMap.put(position, headerAnimator);
        animaList.add(headerAnimator);
        // Handles three cases by comparing seeknum with this position: the first tap on row 0, a
        // tap on a row other than the owner, which loads its file, and a tap on the owner row,
        // which toggles pause and resume. Example: with row 2 playing, tapping row 5 calls getUrl
        // for row 5, which resumes from barMap[5] if row 5 played before. Tapping row 5 again then
        // pauses it.
        anHolder.answer_home_item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started before the branch runs. Each branch calls obStop, which cancels this
                // animator too, and starts it again only where playback begins, so a pause leaves
                // the icon still.
                headerAnimator.start();
                if (seeknum == 0 && position == 0) {
                    if (isZero) {
                        String files = list.get(position).getFiles();
                        try {
                            JSONObject jsonObject = new JSONArray(files).getJSONObject(0);
                            String file_url = jsonObject.getString("file_url");
                            // True only if a tick already saved a position for row 0. In that case
                            // the player is resumed and moved to that position instead of being
                            // reloaded.
                            if (barMap.get(position) != null) {
                                mediaPlayer.start();
                                // 关动画
                                obStop();
                                headerAnimator.start();// 开动画
                                seekbarhandler.sendEmptyMessage(1);//进度条
                                mediaPlayer.seekTo(barMap.get(position));
                            } else {
                                // Drops pending ticks before reloading, so none of them read the
                                // player while it is being reset.
                                seekbarhandler.removeCallbacksAndMessages(null);
                                getUrl(file_url, position);
                                // 关动画
                                obStop();
                                headerAnimator.start();// 开动画
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        isZero = false;
                    } else {
                        // Pausing also drops pending ticks, so the bar freezes at its last value.
                        if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            obStop();
                            mediaPlayer.pause();
                        } else {
                            isbo = false;
                            obStop();
                            headerAnimator.start();// 开动画
                            mediaPlayer.start();
                            seekbarhandler.sendEmptyMessage(1);//进度条
                        }
                    }


                } else if (seeknum != position) {
                    String files = list.get(position).getFiles();
                    try {
                        JSONObject jsonObject = new JSONArray(files).getJSONObject(0);
                        String file_url = jsonObject.getString("file_url");
                        if (barMap.get(position) != null) {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            getUrl(file_url, position);
                            // 关动画
                            obStop();
                            headerAnimator.start();// 开动画
                        } else {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            getUrl(file_url, position);
                            // 关动画
                            obStop();
                            headerAnimator.start();// 开动画
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                        obStop();
                        seekbarhandler.removeCallbacksAndMessages(null);
                        mediaPlayer.pause();
                    } else {
                        isbo = false;
                        // 关动画
                        obStop();
                        headerAnimator.start();// 开动画
                        mediaPlayer.start();
                        seekbarhandler.sendEmptyMessage(1);//进度条
                    }
                }
                // Any tap on row 0 ends the special first-tap case.
                if (position == 0) {
                    isZero = false;
                }
                // Ownership passes to this row only after the branch has run, so the checks above
                // compare against the previous owner.
                seeknum = position;
            }
        });
        // Set on the shared player at every bind, so the newest listener replaces the earlier one.
        // When playback ends, all icon animations are cancelled.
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
        // Captures the field's current value, so this listener keeps the address that was current
        // when this row was bound.
        final String videoUrl = url;
        anHolder.answer_home_item_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses any audio before the video screen opens.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                Intent inent = new Intent(context, VideoActivity.class);
                inent.putExtra("url", videoUrl);
                context.startActivity(inent);
            }
        });
        // The comment area and the content text both open AnswerCommentActivity with the item's
        // content URL and id.
        anHolder.answer_home_item_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AnswerCommentActivity.class);
                intent.putExtra("weburl", list.get(position).getContent_url());
                intent.putExtra("item_id", list.get(position).getId());
                context.startActivity(intent);

            }
        });
        anHolder.answer_home_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AnswerCommentActivity.class);
                intent.putExtra("weburl", list.get(position).getContent_url());
                intent.putExtra("item_id", list.get(position).getId());
                context.startActivity(intent);

            }
        });

        // A CheckBox toggles before its click listener runs, so this records the new state and the
        // click listener below reads it.
        anHolder.answer_home_item_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                thumkMap.put(position, isChecked);
            }
        });
        // Fills positions missing from the map, for example items added after construction, so the
        // click listener can unbox the value.
        if (thumkMap.get(position) == null) {
            thumkMap.put(position, false);
        }
        anHolder.answer_home_item_collection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                collMap.put(position, isChecked);
            }
        });
        if (collMap.get(position) == null) {
            collMap.put(position, false);
        }

        // Checked now means the user has just liked the item, and unchecked means they have just
        // removed the like.
        anHolder.answer_home_item_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thumkMap.get(position)) {
                    addPraise(position);
                } else {
                    removePraise(position);

                }
            }
        });
        // Same pattern as the like box: the new checked state chooses between adding and removing
        // the favourite.
        anHolder.answer_home_item_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collMap.get(position)) {
                    collection(position);
                } else {
                    removecollcetion(position);
                }
            }
        });
        // Progress is in milliseconds, because each tick sets the bar's maximum to the player's
        // duration.
        anHolder.answer_home_item_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // 进度条拉动后调用此方法
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A drag is applied only while this row is playing. When paused, the bar moves but
                // the player keeps its position.
                if (mediaPlayer.isPlaying() && seeknum == (int) seekBar.getTag()) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                    seekbarhandler.sendEmptyMessage(1);//进度条
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Reloads the shared player with a new source and plays it once it is prepared asynchronously.
     * stop and reset put it back in the idle state that setDataSource requires. onPrepared seeks
     * to this row's saved position if there is one, then starts playback and the ticks. An
     * IOException from setDataSource is only logged, leaving the player reset with no source.
     */
    public void getUrl(String file_url, final int position) {
        mediaPlayer.stop();
        try {
            mediaPlayer.reset();//重置为初始状态
            mediaPlayer.setDataSource(file_url);
            mediaPlayer.prepareAsync();//准备开始
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (barMap.get(position) != null) {
                        mp.seekTo(barMap.get(position));
                    }
                    mp.start();
                    seekbarhandler.sendEmptyMessage(1);//进度条
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Position of the row that owns the player. Its default of 0 is why isZero exists.
     */
    private int seeknum;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the adapter, so that
     * thread must have one.
     */
    public Handler seekbarhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message with what 1 is a progress tick. What 2 is sent on completion but does
            // nothing here.
            if (msg.what == 1) {
                final TextView star = (TextView) timekMap.get(seeknum);
                TextView total = (TextView) totalkMap.get(seeknum);
                seekBar = (SeekBar) seekMap.get(seeknum);
                Log.e(TAG, seeknum + "-----sss" + seekBar.getTag());
                // The tag shows which position the bar's view now displays. If the owner row's
                // view has been rebound to another position, the tag differs, and the view is
                // cleared instead of showing this audio's progress.
                if (seeknum == ((int) seekBar.getTag())) {
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    seekBar.setMax(mediaPlayer.getDuration());
                    // Positions are in milliseconds. Example: 754000 ms gives 754 seconds, shown
                    // as 12:34.
                    int seconds = mediaPlayer.getCurrentPosition() / 1000;
                    star.setText((seconds / 60) + ":" + (seconds % 60));
                    int totals = mediaPlayer.getDuration() / 1000;
                    total.setText((totals / 60) + ":" + (totals % 60));
                } else {
                    seekBar.setProgress(0);
                    star.setText("00:00");
                    total.setText("00:00");
                    obStop();
                }

                // While the position is below the duration, another tick is scheduled one second
                // later. At the end, all pending messages are dropped.
                if (mediaPlayer.getCurrentPosition() != mediaPlayer.getDuration() && mediaPlayer.getCurrentPosition() <= mediaPlayer.getDuration()) {
                    seekbarhandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    seekbarhandler.removeCallbacksAndMessages(null);
                }
                // Saves the position on every tick, which lets getUrl and the row 0 branch resume
                // from it.
                barMap.put(seeknum, mediaPlayer.getCurrentPosition());
            } else if (msg.what == 2) {

            }
        }
    };

    /**
     * Looks up each of a row's views once, when the holder is created, so binds only set values.
     */
    class AnswerHolder extends RecyclerView.ViewHolder {
        private TextView answer_home_like;
        private TextView answer_home_title;
        private TextView answer_home_content;
        private RelativeLayout answer_home_item_audio;
        private TextView answer_home_item_audio_title;
        private LoadingImageView answer_home_item_play;
        private RelativeLayout answer_home_item_video;
        private ImageView answer_home_item_video_thumbnail;
        private LinearLayout answer_home_item_img;
        private ImageView answer_home_item_img_one;
        private LinearLayout answer_home_item_comment;
        private CheckBox answer_home_item_like;
        private TextView answer_home_item_comment_count;
        private RelativeLayout answer_home_item_left;
        private SeekBar answer_home_item_seekbar;
        private TextView answer_home_item_total;
        private TextView answer_home_item_startime;
        private RelativeLayout answer_home_item_zong;
        private CheckBox answer_home_item_collection;

        public AnswerHolder(View itemView) {
            super(itemView);

            answer_home_like = (TextView) itemView.findViewById(R.id.answer_home_like);
            answer_home_title = (TextView) itemView.findViewById(R.id.answer_home_title);
            answer_home_content = (TextView) itemView.findViewById(R.id.answer_home_content);
            answer_home_item_audio = (RelativeLayout) itemView.findViewById(R.id.answer_home_item_audio);
            answer_home_item_audio_title = (TextView) itemView.findViewById(R.id.answer_home_item_audio_title);
            answer_home_item_seekbar = (SeekBar) itemView.findViewById(R.id.answer_home_item_seekbar);
            answer_home_item_play = (LoadingImageView) itemView.findViewById(R.id.answer_home_item_play);
            answer_home_item_left = (RelativeLayout) itemView.findViewById(R.id.answer_home_item_left);
            answer_home_item_total = (TextView) itemView.findViewById(R.id.answer_home_item_total);
            answer_home_item_startime = (TextView) itemView.findViewById(R.id.answer_home_item_startime);
            answer_home_item_video = (RelativeLayout) itemView.findViewById(R.id.answer_home_item_video);
            answer_home_item_video_thumbnail = (ImageView) itemView.findViewById(R.id.answer_home_item_video_thumbnail);
            answer_home_item_img = (LinearLayout) itemView.findViewById(R.id.answer_home_item_img);
            answer_home_item_img_one = (ImageView) itemView.findViewById(R.id.answer_home_item_img_one);
            answer_home_item_comment = (LinearLayout) itemView.findViewById(R.id.answer_home_item_comment);
            answer_home_item_comment_count = (TextView) itemView.findViewById(R.id.answer_home_item_comment_count);
            answer_home_item_like = (CheckBox) itemView.findViewById(R.id.answer_home_item_like);
            answer_home_item_collection = (CheckBox) itemView.findViewById(R.id.answer_home_item_collection);
            answer_home_item_zong = (RelativeLayout) itemView.findViewById(R.id.answer_home_item_zong);

        }
    }

    /**
     * Posts a praise signed over user_id, token and item_id. The TreeMap keeps the keys sorted for
     * getSign. A status of "0" means success. The shown count is the row's own count without this
     * user's like, plus one: with praise_count "10" and not liked, a like shows 11.
     */
    private void addPraise(final int position) {
        // Read from likeMap when the request is sent, so the callback updates the view registered
        // for this position at that moment.
        final CheckBox answer_home_item_like = (CheckBox) likeMap.get(position);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("item_id", list.get(position).getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "item_id"}, map);
        // Nickname and avatar are sent along with the request but are not part of the signature.
        Obtain.addPraise(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getId(), sign, spUtils.getNickName(), spUtils.getUserAvatar(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {

                        // The row's count without this user's like, plus one. The item keeps it,
                        // so a row bound again shows the like.
                        int count = praiseBase(position) + 1;
                        answer_home_item_like.setText(count + "");
                        // Keeps the bean in step with the view, so praiseBase and later binds see
                        // the like.
                        list.get(position).setIs_praise("1");
                        list.get(position).setPraise_count(count + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int status, String error) {

            }
        });

    }

    /**
     * Mirror of addPraise: the shown count is the row's own count without this user's like.
     */
    private void removePraise(final int position) {
        // Same lookup as in addPraise: the view registered for this position when the request is
        // sent.
        final CheckBox answer_home_item_like = (CheckBox) likeMap.get(position);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("item_id", list.get(position).getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "item_id"}, map);
        Obtain.removePraise(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {

                        // The row's count without this user's like.
                        int count = praiseBase(position);
                        answer_home_item_like.setText(count + "");
                        list.get(position).setIs_praise("0");
                        list.get(position).setPraise_count(count + "");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int status, String error) {

            }
        });

    }

    /**
     * Adds the row's item to favourites, signed over user_id, token, qaol_id and item_id. On
     * status "0" it posts a sticky AnswerCollecEvent, which a subscriber receives even if it
     * registers later. It also marks the bean as a favourite and stores the returned fav_id, which
     * removecollcetion needs.
     */
    private void collection(int position) {
        TreeMap<String, String> mapf = new TreeMap<>();
        mapf.put("user_id", spUtils.getUserID());
        mapf.put("token", spUtils.getUserToken());
        mapf.put("qaol_id", list.get(position).getQaol_id());
        mapf.put("item_id", list.get(position).getId());
        String signf = PhoneInfo.getSign(new String[]{"user_id", "token", "qaol_id", "item_id"}, mapf);
        Obtain.addFavQAL(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getQaol_id(), list.get(position).getId(), signf, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---收藏--" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {

                        AnswerCollecEvent answerCollecEvent = new AnswerCollecEvent();
                        EventBus.getDefault().postSticky(answerCollecEvent);
                        list.get(position).setIs_fav("1");
                        // fav_id comes from the response's data object. If that object or key is
                        // missing, the JSONException is caught after the event and the flag are
                        // already set.
                        list.get(position).setFav_id(jsonObject.getJSONObject("data").getString("fav_id"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int status, String error) {

            }
        });

    }

    /**
     * Removes the favourite by fav_id, not by item id, so it depends on the fav_id stored by
     * collection or delivered with the item.
     */
    private void removecollcetion(int position) {
        TreeMap<String, String> mapf = new TreeMap<>();
        mapf.put("user_id", spUtils.getUserID());
        mapf.put("token", spUtils.getUserToken());
        mapf.put("fav_id", list.get(position).getFav_id());
        String signf = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, mapf);
        Obtain.removeFavQAL(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getFav_id(), signf, new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {

                        // Posted sticky, like in collection, so screens listing favourites can
                        // refresh even if they subscribe later.
                        AnswerCollecEvent answerCollecEvent = new AnswerCollecEvent();
                        EventBus.getDefault().postSticky(answerCollecEvent);
                        list.get(position).setIs_fav("0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "---取消---" + result);

            }

            @Override
            public void error(int status, String error) {

            }
        });

    }


    /**
     * Pauses without releasing, so a later tap can resume. When something is playing it also drops
     * pending ticks, and every icon animation is cancelled in either case.
     */
    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            seekbarhandler.removeCallbacksAndMessages(null);
        }
        obStop();

    }

    /**
     * Cancels every animator any bind has created. Cancelling one that is not running has no
     * effect.
     */
    public void obStop() {
        for (int i = 0; i < animaList.size(); i++) {
            animaList.get(i).cancel();
        }
    }

    /**
     * Like count without this user's own like. Example: praise_count "10" with is_praise "1" gives
     * 9, and with "0" gives 10. A count that is not an integer throws NumberFormatException.
     */
    private int praiseBase(int position) {
        int count = Integer.parseInt(list.get(position).getPraise_count());
        return "1".equals(list.get(position).getIs_praise()) ? count - 1 : count;
    }

    /**
     * Stops and releases the shared player, nulls the static field and drops pending ticks, but
     * only when the player is playing at the time. Otherwise the player is left as it is.
     */
    public void ondest() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            seekbarhandler.removeCallbacksAndMessages(null);
        }
    }

}
