/*
 * Binds question-and-answer items to RecyclerView rows. Each row shows its first attached file as
 * an audio player, a video thumbnail or an image, plus like and favourite boxes that call the
 * server. A single MediaPlayer, held in a static field, plays audio for whichever row was tapped
 * last, and seeknum records that row. seekbarhandler ticks once a second to move that row's seek
 * bar, update its time labels and save the position in barMap so the row can resume later.
 * onBindViewHolder fills position-keyed maps with each row's views and checked states, which the
 * click listeners, the Handler and the praise callbacks read back; stop() pauses playback and
 * ondesto() releases the player.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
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
import com.aldalio.athena_android.athmodules.mine.beans.LibraryDetaBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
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

/**
 * The raw RecyclerView.Adapter type is used, so every holder passed to onBindViewHolder is cast to
 * AnswerHolder.
 */
public class AnswerRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Backing items. The praise and favourite callbacks write new is_praise, praise_count, is_fav
     * and fav_id values back into these beans, so a row bound again shows the updated state.
     */
    private List<LibraryDetaBeans.DataBean> list;
    /**
     * 声明一个对象
     */
    private AnswerHolder anHolder;
    private Context context;
    private SPUtils spUtils;
    private String TAG = "AnswerRecyclerAdapter";
    /**
     * 定义一个进度条
     */
    SeekBar seekBar;
    /**
     * 当前播放的条目
     */
    private int seeknum;

    private boolean isbo = true;

    /**
     * Views from the most recent bind of each adapter position. Holders are recycled, so the view
     * stored for a position may since have been bound to another row; the seek bar tag check in
     * seekbarhandler detects that case.
     */
    HashMap<Integer, View> seekMap = new HashMap<>();
    HashMap<Integer, View> timekMap = new HashMap<>();
    HashMap<Integer, View> totalkMap = new HashMap<>();
    /**
     * Checked state of each row's like box. Its OnCheckedChangeListener writes it, and the like
     * click reads it to choose between addPraise and removePraise.
     */
    HashMap<Integer, Boolean> thumkMap = new HashMap<>();
    /**
     * Like box per position, so the praise callbacks can write the new count onto the row's
     * checkbox text.
     */
    HashMap<Integer, View> likeMap = new HashMap<>();

    /**
     * Seed value for every entry the constructor puts into thumkMap and collMap.
     */
    private boolean defulat = false;

    /**
     * Checked state of each row's favourite box, kept the same way as thumkMap and used to choose
     * between collection and removecollcetion.
     */
    HashMap<Integer, Boolean> collMap = new HashMap<>();
    /**
     * 每个条目的播放进度
     */
    private HashMap<Integer, Integer> barMap = new HashMap<>();
    /**
     * 声明播放器
     */
    private static MediaPlayer mediaPlayer;
    /**
     * True until row 0 has been tapped once. seeknum starts at 0, so without this flag the first
     * tap on row 0 would look like a tap on the row already playing.
     */
    private boolean isZero = true;
    private String url;
    private String imageUrl;
    /**
     * Praise count parsed when the like box is tapped; afterwards it only appears in a log line.
     */
    private int num;
    /**
     * 声明一个动画
     */
    AnimationDrawable animationDrawable;
    /**
     * 声明动画
     */
    HashMap<Integer, ObjectAnimator> animaMap = new HashMap<>();
    /**
     * 声明动画集合
     */
    List<ObjectAnimator> animaList = new ArrayList<>();
    private int changeNum = 0;

    /**
     * Each construction assigns a new player to the shared static field. It also seeds false for
     * every index present now; rows added later get their entries in onBindViewHolder.
     */
    public AnswerRecyclerAdapter(List<LibraryDetaBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        mediaPlayer = new MediaPlayer();
        spUtils = new SPUtils(context);
        for (int i = 0; i < list.size(); i++) {
            thumkMap.put(i, defulat);
            collMap.put(i, defulat);
        }
    }

    /**
     * Inflating with a null parent means the root's layout_ attributes from the XML are not
     * applied. anHolder is overwritten again in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ///定义view
        View view = LayoutInflater.from(context).inflate(R.layout.answer_home_item, null);
        ///获取holder对象
        anHolder = new AnswerHolder(view);
        return anHolder;
    }

    /**
     * Runs on every bind, including binds of recycled holders. Each listener set here replaces the
     * one from the holder's previous position and captures the new position, and every call
     * appends one more animator to animaList.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ///holder
        anHolder = (AnswerHolder) holder;
        /**
         * 添加map
         */
        seekMap.put(position, anHolder.answer_home_item_seekbar);
        timekMap.put(position, anHolder.answer_home_item_startime);
        totalkMap.put(position, anHolder.answer_home_item_total);
        likeMap.put(position, anHolder.answer_home_item_like);
        /**
         * tag
         */
        anHolder.answer_home_item_seekbar.setTag(position);
        /**
         * 标题
         */
        anHolder.answer_home_title.setText(list.get(position).getTitle());
        /**
         * 内容
         */
        anHolder.answer_home_content.setText(list.get(position).getContent_preview());
        /**
         * 进度条滑块颜色
         */
        anHolder.answer_home_item_seekbar.getThumb().setColorFilter(Color.parseColor("#F95735"), PorterDuff.Mode.SRC_ATOP);
        /**
         * 评论数量
         */
        anHolder.answer_home_item_comment_count.setText(list.get(position).getComent_count());
        /**
         * 点赞数量
         */
        anHolder.answer_home_item_like.setText(list.get(position).getPraise_count());
        /**
         * 点赞是否
         */
        if (list.get(position).getIs_praise().equals("1")) {
            ///已经赞
            anHolder.answer_home_item_like.setChecked(true);
        } else {
            ///未赞
            anHolder.answer_home_item_like.setChecked(false);
        }
        /**
         * 收藏是否
         */
        if (list.get(position).getIs_fav().equals("1")) {
            ///收藏
            anHolder.answer_home_item_collection.setChecked(true);
        } else {
            ///未收藏
            anHolder.answer_home_item_collection.setChecked(false);
        }
        // getFiles holds JSON array text, and only its first element drives the row. The length
        // gate skips parsing for an empty string, "[]" (2 characters) or "[{}]" (4 characters) and
        // hides all three media areas. A JSON error is only printed, so the media areas keep
        // whatever visibility they already had.
        String files = list.get(position).getFiles();
        if (files.length() > 4) {
            try {
                JSONArray jsonArray = new JSONArray(files);
                final JSONObject jsonObject = jsonArray.getJSONObject(0);
                final String type = jsonObject.getString("type");
                final String file_name = jsonObject.getString("file_name");
                String file_url = jsonObject.getString("file_url");
                // Exactly one of the audio, video and image areas becomes visible for each
                // recognised type; any other type hides all three.
                if (type.equals("audio")) {
                    // url and imageUrl are adapter-wide fields. They hold the values from
                    // whichever audio or video row was bound last.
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
                    // For a video entry, a missing img_url throws after the visibility has already
                    // been switched, so the area shows but no thumbnail is loaded.
                    String img_url = jsonObject.getString("img_url");
                    Glide.with(context).load(img_url).into(anHolder.answer_home_item_video_thumbnail);
                    imageUrl = img_url;
                } else if (type.equals("img")) {
                    anHolder.answer_home_item_audio.setVisibility(View.GONE);
                    anHolder.answer_home_item_video.setVisibility(View.GONE);
                    anHolder.answer_home_item_img.setVisibility(View.VISIBLE);
                    Glide.with(context).load(file_url).into(anHolder.answer_home_item_img_one);
                    // Builds a dialog holding a PhotoView; tapping that PhotoView dismisses the
                    // dialog.
                    final View photo_dialog = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                    final PhotoView big_imgs = photo_dialog.findViewById(R.id.big_imgs);
                    final Dialog dialog = new AlertDialog.Builder(context).setView(photo_dialog).create();
                    // A tap on the image opens HotImgActivity with the file URL.
                    // overridePendingTransition(0, 0) on APP.activity suppresses the transition
                    // animation.
                    anHolder.answer_home_item_img_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            /**
                             * 进入大图展示
                             */
                            Intent intent = new Intent(context, HotImgActivity.class);
                            intent.putExtra("file_url", file_url);
                            context.startActivity(intent);
                            APP.activity.overridePendingTransition(0, 0);
                        }
                    });

                    big_imgs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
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

        anHolder.answer_home_title.setText(list.get(position).getTitle());
        anHolder.answer_home_content.setText(list.get(position).getContent_preview());

        /**
         * 自定义动画
         */
        anHolder.answer_home_item_play.setImageResource(R.drawable.answer_audio);

        // Drives the play icon. ObjectAnimator calls setImageLevel with integers going from 1 to 4
        // every second and restarts forever, so the icon changes with its level.
        final ObjectAnimator headerAnimator = ObjectAnimator.ofInt(anHolder.answer_home_item_play, "imageLevel", 1, 4);
        headerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        headerAnimator.setInterpolator(new LinearInterpolator());
        headerAnimator.setRepeatMode(ValueAnimator.RESTART);
        headerAnimator.setDuration(1000);
        // animaMap keeps the animator per position. animaList keeps every animator built here, so
        // obStop can cancel all of them whatever row they belong to.
        animaMap.put(position, headerAnimator);

        animaList.add(headerAnimator);

        // A tap on the audio area. If the tapped row is not seeknum, its URL is loaded; if it is,
        // playback is paused or resumed. Example: row 2 is playing and row 5 is tapped, so row 5's
        // URL is loaded; a second tap on row 5 pauses it.
        anHolder.answer_home_item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every branch below calls obStop, which also cancels this animator. It is
                // restarted only where playback starts or resumes, so a pause leaves the icon
                // still.
                headerAnimator.start();
                // Because seeknum starts at 0, isZero decides whether a tap on row 0 is the first
                // one (load or resume) or a play/pause toggle.
                if (seeknum == 0 && position == 0) {
                    if (isZero) {
                        String files = list.get(position).getFiles();
                        try {
                            JSONArray jsonArray = new JSONArray(files);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            String file_url = jsonObject.getString("file_url");
                            // With a saved offset, the already-loaded player is started and moved
                            // to that offset. Otherwise getUrl prepares the source.
                            if (barMap.get(position) != null) {
                                mediaPlayer.start();
                                obStop();
                                headerAnimator.start();
                                seekbarhandler.sendEmptyMessage(1);
                                mediaPlayer.seekTo(barMap.get(position));
                            } else {
                                // Pending ticks are cleared before the new source prepares;
                                // onPrepared in getUrl sends the first tick again.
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
                        // Toggles the current row. Pausing removes the ticks and stops the icon;
                        // resuming restarts both. barMap keeps the last ticked position in either
                        // case.
                        if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            obStop();
                            mediaPlayer.pause();
                        } else {
                            isbo = false;
                            obStop();
                            headerAnimator.start();
                            mediaPlayer.start();
                            seekbarhandler.sendEmptyMessage(1);
                        }
                    }
                } else {
                    // Switching rows always reloads through getUrl, and both branches do the same.
                    // getUrl's onPrepared seeks to barMap's saved position, so a row returned to
                    // resumes where it was left. Example: row 1 was last ticked at 42000 ms, then
                    // row 3 played; tapping row 1 again prepares its URL and seeks to 42000.
                    if (seeknum != position) {
                        String files = list.get(position).getFiles();
                        try {
                            JSONArray jsonArray = new JSONArray(files);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            String file_url = jsonObject.getString("file_url");
                            if (barMap.get(position) != null) {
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
                // Any tap on row 0 clears isZero, including taps that reach row 0 through the else
                // branch. seeknum is updated only after the branch has run. Preparation is
                // asynchronous and the Handler reads seeknum when each message is handled, so the
                // ticks that follow refer to the newly tapped row.
                if (position == 0) {
                    isZero = false;
                }
                ///当前条目
                seeknum = position;
            }
        });

        /**
         * 结束
         */
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The completion listener is installed again on each bind, and the latest one
                // applies to the shared player. On completion every icon animation is cancelled;
                // stop and release run only if the player still reports that it is playing.
                obStop();
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    seekbarhandler.sendEmptyMessage(2);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            }
        });

        /**
         * 全屏播放
         */
        anHolder.answer_home_item_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Audio is paused before the video screen opens. VideoActivity receives the first
                // file's url and img_url; on a JSON error it still starts, but without them.
                if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                Intent intent = new Intent(context, VideoActivity.class);
                try {
                    JSONObject jsonObject = new JSONArray(list.get(position).getFiles()).getJSONObject(0);
                    intent.putExtra("url", jsonObject.getString("file_url"));
                    intent.putExtra("img_url", jsonObject.getString("img_url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                context.startActivity(intent);
            }
        });

        /**
         * 评论列表
         */
        anHolder.answer_home_item_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the comment area and the content text open AnswerCommentActivity with the
                // item's content URL and id.
                Intent intent = new Intent(context, AnswerCommentActivity.class);
                intent.putExtra("weburl", list.get(position).getContent_url());
                intent.putExtra("item_id", list.get(position).getId());
                context.startActivity(intent);
            }
        });

        /**
         * 点击条目
         */
        anHolder.answer_home_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AnswerCommentActivity.class);
                intent.putExtra("weburl", list.get(position).getContent_url());
                intent.putExtra("item_id", list.get(position).getId());
                context.startActivity(intent);
            }
        });

        // CompoundButton toggles its checked state before it calls the OnClickListener. So by the
        // time the like click below runs, thumkMap already holds the new state.
        anHolder.answer_home_item_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                thumkMap.put(position, b);
            }
        });

        // Covers positions the constructor did not seed. The like click unboxes this Boolean and
        // needs an entry.
        if (thumkMap.get(position) == null) {
            thumkMap.put(position, false);
        }

        anHolder.answer_home_item_collection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                collMap.put(position, b);
            }
        });

        if (collMap.get(position) == null) {
            collMap.put(position, false);
        }

        /**
         * 点赞
         */
        anHolder.answer_home_item_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is re-read from the bean on every click. parseInt throws on a
                // non-numeric string.
                num = Integer.parseInt(list.get(position).getPraise_count());
                // True means this tap has just checked the box, so the like is sent; false means
                // it has just been unchecked, so the like is removed.
                boolean isgive = thumkMap.get(position);
                Log.e(TAG, "--点赞--------" + isgive);
                if (isgive == true) {
                    addPraise(position);
                } else {
                    removePraise(position);
                }
            }
        });

        /**
         * 收藏
         */
        anHolder.answer_home_item_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same scheme as the like box: the entry already reflects the toggle made by this
                // tap.
                if (collMap.get(position) == true) {
                    collection(position);
                } else {
                    removecollcetion(position);
                }
            }
        });

        /**
         * 进度条设置
         */
        final SeekBar bar = (SeekBar) seekMap.get(seeknum);
        // Progress and max are in milliseconds, set by the Handler from the player, so getProgress
        // can go straight to seekTo. Only the bar of the playing row seeks; dragging another row's
        // bar moves just that bar.
        anHolder.answer_home_item_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                /**
                 * 松手后设置进度
                 */
                if (seeknum == position) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 定义一个holder
     */
    class AnswerHolder extends RecyclerView.ViewHolder {

        /**
         * 问答列表的标题
         */
        private TextView answer_home_title;
        /**
         * 问答列表的内容
         */
        private TextView answer_home_content;
        /**
         * 音频布局
         */
        private RelativeLayout answer_home_item_audio;
        /**
         * 音频标题
         */
        private TextView answer_home_item_audio_title;
        /**
         * 音频进度
         */
        private SeekBar answer_home_item_seekbar;
        /**
         * 播放图标
         */
        private LoadingImageView answer_home_item_play;
        /**
         * 左侧布局
         */
        private RelativeLayout answer_home_item_left;
        /**
         * 最大进度
         */
        private TextView answer_home_item_total;
        /**
         * 开始进度
         */
        private TextView answer_home_item_startime;
        /**
         * 视频
         */
        private RelativeLayout answer_home_item_video;
        /**
         * 缩略图
         */
        private ImageView answer_home_item_video_thumbnail;
        /**
         * 一张图片
         */
        private LinearLayout answer_home_item_img;
        /**
         * 一张图片展示
         */
        private ImageView answer_home_item_img_one;
        /**
         * 评论
         */
        private LinearLayout answer_home_item_comment;
        /**
         * 评论数量
         */
        private TextView answer_home_item_comment_count;
        /**
         * 点赞
         */
        private CheckBox answer_home_item_like;
        /**
         * 收藏
         */
        private CheckBox answer_home_item_collection;
        /**
         * 总布局
         */
        private RelativeLayout answer_home_item_zong;
        /**
         * 点赞数量
         */
        private TextView answer_home_like;

        /**
         * Looks up every child view once per holder, so later binds reuse these references.
         */
        public AnswerHolder(View itemView) {
            super(itemView);
            answer_home_title = itemView.findViewById(R.id.answer_home_title);
            answer_home_content = itemView.findViewById(R.id.answer_home_content);
            answer_home_item_audio = itemView.findViewById(R.id.answer_home_item_audio);
            answer_home_item_audio_title = itemView.findViewById(R.id.answer_home_item_audio_title);
            answer_home_item_seekbar = itemView.findViewById(R.id.answer_home_item_seekbar);
            answer_home_item_play = itemView.findViewById(R.id.answer_home_item_play);
            answer_home_item_left = itemView.findViewById(R.id.answer_home_item_left);
            answer_home_item_total = itemView.findViewById(R.id.answer_home_item_total);
            answer_home_item_startime = itemView.findViewById(R.id.answer_home_item_startime);
            answer_home_item_video = itemView.findViewById(R.id.answer_home_item_video);
            answer_home_item_video_thumbnail = itemView.findViewById(R.id.answer_home_item_video_thumbnail);
            answer_home_item_img = itemView.findViewById(R.id.answer_home_item_img);
            answer_home_item_img_one = itemView.findViewById(R.id.answer_home_item_img_one);
            answer_home_item_comment = itemView.findViewById(R.id.answer_home_item_comment);
            answer_home_item_comment_count = itemView.findViewById(R.id.answer_home_item_comment_count);
            answer_home_item_like = itemView.findViewById(R.id.answer_home_item_like);
            answer_home_item_collection = itemView.findViewById(R.id.answer_home_item_collection);
            answer_home_item_zong = itemView.findViewById(R.id.answer_home_item_zong);
            answer_home_like = itemView.findViewById(R.id.answer_home_like);
        }
    }

    /**
     * 播放指定地址的音频
     */
    public void getUrl(String url, final int i) {
        ///stop
        mediaPlayer.stop();
        //重置为初始状态
        try {
            // reset returns the player to its idle state so a new data source can be set.
            // prepareAsync returns at once; onPrepared later seeks to row i's saved offset, starts
            // playback and sends the first tick. An IOException from setDataSource is printed, and
            // nothing plays.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // The offset is null when row i has never ticked, so playback starts from the
                    // beginning.
                    Integer offset = barMap.get(i);
                    if (offset != null) {
                        mediaPlayer.seekTo(offset);
                    }
                    mediaPlayer.start();
                    seekbarhandler.sendEmptyMessage(1);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 每秒刷新播放进度
     */
    public Handler seekbarhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the once-a-second tick; any other code is ignored. The views are the
            // ones last bound for seeknum.
            if (msg.what == 1) {
                /**
                 * 播放时间
                 */
                TextView starttime = (TextView) timekMap.get(seeknum);
                /**
                 * 设置总时间
                 */
                TextView totaltime = (TextView) totalkMap.get(seeknum);

                // Comparing the tag with seeknum tells whether the stored seek bar still shows row
                // seeknum or has been recycled onto another row.
                seekBar = (SeekBar) seekMap.get(seeknum);

                Log.e(TAG, seeknum + "-----sss" + seekBar.getTag());
                if (seeknum == (Integer) seekBar.getTag()) {
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    seekBar.setMax(mediaPlayer.getDuration());
                    /**
                     * 当前播放秒数
                     */
                    int start = mediaPlayer.getCurrentPosition() / 1000;
                    /**
                     * 播放进度
                     */
                    starttime.setText(String.format("%02d:%02d", start / 60, start % 60));

                    // mm:ss from milliseconds, without an hours field. Example: 75000 ms gives 75
                    // s and prints "01:15"; 3725 s prints "62:05".
                    int finis = mediaPlayer.getDuration() / 1000;
                    /**
                     * 总进度
                     */
                    totaltime.setText(String.format("%02d:%02d", finis / 60, finis % 60));

                } else {
                    // The stored bar now belongs to another row, so the bar and labels are reset
                    // and every animation is cancelled. The ticks continue and the position is
                    // still saved.
                    seekBar.setProgress(0);
                    starttime.setText("00:00");
                    totaltime.setText("00:00");
                    obStop();
                }

                // Ticking stops once the position reaches or passes the duration; otherwise the
                // next tick is scheduled 1000 ms later.
                if (mediaPlayer.getCurrentPosition() == mediaPlayer.getDuration()) {
                    seekbarhandler.removeCallbacksAndMessages(null);
                } else if (mediaPlayer.getCurrentPosition() > mediaPlayer.getDuration()) {
                    seekbarhandler.removeCallbacksAndMessages(null);
                } else {
                    seekbarhandler.sendEmptyMessageDelayed(1, 1000);
                }

                // Saved on every tick, including the last one. getUrl and the row 0 resume branch
                // seek back to this value.
                barMap.put(seeknum, mediaPlayer.getCurrentPosition());
            }
        }
    };

    /**
     * 添加点赞
     */
    private void addPraise(final int position) {
        // The box last bound at this position. PhoneInfo.getSign receives the key list together
        // with the TreeMap, whose keys are sorted. Nickname and avatar are sent with the request
        // but are not part of the signed keys.
        final CheckBox check = (CheckBox) likeMap.get(position);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("item_id", list.get(position).getId());
        String[] sign_s = new String[]{"user_id", "token", "item_id"};
        String sign = PhoneInfo.getSign(sign_s, treeMap);
        Obtain.addPraise(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getId(), sign, spUtils.getNickName(), spUtils.getUserAvatar(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // Only status "0" counts as success. Other statuses and the empty error
                    // callback leave the bean and the count text unchanged, while the box keeps
                    // the state the tap gave it.
                    if (status.equals("0")) {
                        // The row's count without this user's like, plus one. The item keeps it,
                        // so a row bound again shows the like.
                        int count = praiseBase(position) + 1;
                        check.setText(count + "");
                        list.get(position).setIs_praise("1");
                        list.get(position).setPraise_count(count + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String errorResult) {

            }
        });
    }

    /**
     * 取消赞
     */
    private void removePraise(final int position) {
        final CheckBox check = (CheckBox) likeMap.get(position);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("item_id", list.get(position).getId());
        String[] sign_s = new String[]{"user_id", "token", "item_id"};
        String sign = PhoneInfo.getSign(sign_s, treeMap);

        // Signed over the same three keys as addPraise. On success the bean is marked as not
        // liked.
        Obtain.removePraise(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, num + "--取消点赞--" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        // The row's count without this user's like.
                        int count = praiseBase(position);
                        check.setText(count + "");
                        list.get(position).setIs_praise("0");
                        list.get(position).setPraise_count(count + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String errorResult) {

            }
        });
    }

    /**
     * 收藏
     */
    private void collection(final int position) {
        // Adds qaol_id to the signed keys alongside item_id.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("qaol_id", list.get(position).getQaol_id());
        treeMap.put("item_id", list.get(position).getId());
        String[] sign_s = new String[]{"user_id", "token", "qaol_id", "item_id"};
        String sign = PhoneInfo.getSign(sign_s, treeMap);
        Obtain.addFavQAL(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getQaol_id(), list.get(position).getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---收藏--" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        AnswerCollecEvent answerCollecEvent = new AnswerCollecEvent();
                        // A sticky post makes EventBus keep the latest AnswerCollecEvent, so
                        // subscribers that register later still receive it.
                        EventBus.getDefault().postSticky(answerCollecEvent);
                        list.get(position).setIs_fav("1");
                        // The fav_id returned by the server is stored because removecollcetion
                        // identifies the favourite by it. Items not favourited in this session
                        // depend on the fav_id already in the bean.
                        list.get(position).setFav_id(jsonObject.getJSONObject("data").getString("fav_id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String errorResult) {

            }
        });

    }

    /**
     * 取消
     */
    private void removecollcetion(final int position) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        // Removal is keyed only by fav_id, which comes from the bean.
        treeMap.put("fav_id", list.get(position).getFav_id());
        String[] sign_s = new String[]{"user_id", "token", "fav_id"};
        String sign = PhoneInfo.getSign(sign_s, treeMap);
        Obtain.removeFavQAL(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getFav_id(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        AnswerCollecEvent answerCollecEvent = new AnswerCollecEvent();
                        EventBus.getDefault().postSticky(answerCollecEvent);
                        // fav_id is left in the bean; a later successful collection overwrites it.
                        list.get(position).setIs_fav("0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.e(TAG, "---取消---" + result);
            }

            @Override
            public void error(int code, String errorResult) {

            }
        });
    }

    /**
     * 停止
     */
    public void stop() {
        // Pausing keeps the position, so a later tap can resume. obStop runs even when nothing was
        // playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            seekbarhandler.removeCallbacksAndMessages(null);
        }
        obStop();
    }

    /**
     * The count without the current user's like. Example: praise_count "10" with is_praise "1"
     * gives 9, so addPraise shows 10 and removePraise shows 9. Repeating addPraise after it
     * succeeded gives 10 again, not 11. Integer.parseInt throws NumberFormatException on a
     * non-numeric count.
     */
    private int praiseBase(int position) {
        int count = Integer.parseInt(list.get(position).getPraise_count());
        return "1".equals(list.get(position).getIs_praise()) ? count - 1 : count;
    }

    /**
     * Cancels every animator built since construction. Cancel leaves each icon at its current
     * level, and cancelling an animator that is not running does nothing.
     */
    public void obStop() {
        for (int i = 0; i < animaList.size(); i++) {
            animaList.get(i).cancel();
        }
    }

    public void ondesto() {
        // Releases the player only while it is playing; a paused player is neither released nor
        // cleared. Once the shared static field is null, the methods here that use mediaPlayer
        // without a null check cannot be used for playback.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            seekbarhandler.removeCallbacksAndMessages(null);
        }
    }

}
