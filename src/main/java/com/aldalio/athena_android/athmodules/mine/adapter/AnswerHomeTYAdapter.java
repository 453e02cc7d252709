/*
 * Binds each item of a bean list into a freshly inflated row showing title, preview text, comment
 * and praise counts, like and favourite check boxes and, based on the first entry of the item's
 * files JSON, an audio, video or image panel. One shared MediaPlayer plays audio for a single row
 * at a time: seeknum names that row, seekMap, timekMap and totalkMap hold each position's latest
 * views, and barMap keeps each row's last playback position. While audio plays, seekbarhandler
 * ticks once a second, updates the current row's bar and times and calls notifyDataSetChanged, so
 * getView runs again and animaMap carries a running play-icon animation over to the new row. Like
 * and favourite clicks read the state recorded by the check listeners, send a signed request
 * through Obtain and, when the reply status is "0", update the bean and the shown count. The host
 * can call stop() to pause audio, animations and ticks together.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerHomeTYAdapter extends BaseAdapter {
    private List<LibraryDetaBeans.DataBean> list;
    private Context context;
    private String TAG = "AnswerHomeTYAdapter";
    private SPUtils spUtils;
    private MediaPlayer mediaPlayer;
    /**
     * Set to false in the resume branches of the play click.
     */
    private boolean isbo = true;
    private AnswerHomeHolder holder;
    /**
     * Position to the seek bar of the row last bound at that position; overwritten on every
     * getView, so it always points at the newest row view.
     */
    HashMap<Integer, View> seekMap = new HashMap<>();
    /**
     * Position to the elapsed-time label of the newest row view at that position.
     */
    HashMap<Integer, View> timekMap = new HashMap<>();
    /**
     * Position to the total-duration label of the newest row view at that position.
     */
    HashMap<Integer, View> totalkMap = new HashMap<>();
    /**
     * Position to the like box's checked state as last reported by its check listener; the like
     * click reads it to choose add or remove.
     */
    HashMap<Integer, Boolean> thumkMap = new HashMap<>();
    AnimationDrawable animationDrawable;
    HashMap<Integer, View> likeMap = new HashMap<>();
    /**
     * Praise count read from the clicked like box's text, then raised or lowered by one when the
     * request succeeds.
     */
    private int num;
    private boolean defulat = false;
    /**
     * Position of the row that owns the shared player; starts at 0, so row 0 counts as current
     * before any click.
     */
    private int seeknum;
    /**
     * Position to the favourite box's checked state as last reported by its check listener.
     */
    HashMap<Integer, Boolean> collMap = new HashMap<>();
    /**
     * Position to the last playback position in milliseconds, stored on every tick so a row can
     * resume where it stopped.
     */
    private HashMap<Integer, Integer> barMap = new HashMap<>();
    /**
     * True until row 0 is first clicked, so that first click prepares or resumes row 0 instead of
     * toggling pause.
     */
    private boolean isZero = true;
    private String url;
    /**
     * Position to the play-icon animator of the newest row view at that position; obStop pauses
     * all of them.
     */
    HashMap<Integer, ObjectAnimator> animaMap = new HashMap<>();

    /**
     * Creates the one MediaPlayer all rows share and pre-fills the like and favourite state maps
     * with false for each position present now.
     */
    public AnswerHomeTYAdapter(List<LibraryDetaBeans.DataBean> list, Context context) {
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
        seekMap.put(position, holder.answer_home_item_seekbar);
        timekMap.put(position, holder.answer_home_item_startime);
        totalkMap.put(position, holder.answer_home_item_total);
        holder.answer_home_title.setText(list.get(position).getTitle());
        holder.answer_home_content.setText(list.get(position).getContent_preview());
        likeMap.put(position, holder.answer_home_item_like);
        //进度条
        holder.answer_home_item_seekbar.getThumb().setColorFilter(Color.parseColor("#F95735"), PorterDuff.Mode.SRC_ATOP);
        holder.answer_home_item_comment_count.setText(list.get(position).getComent_count());
        holder.answer_home_item_like.setText(list.get(position).getPraise_count());
        // A value of "1" checks the box; any other value unchecks it. The check listeners are
        // attached further down, so these calls do not write into thumkMap or collMap.
        if (list.get(position).getIs_praise().equals("1")) {//是否点赞
            holder.answer_home_item_like.setChecked(true);
        } else {
            holder.answer_home_item_like.setChecked(false);
        }
        if (list.get(position).getIs_fav().equals("1")) {//是否收藏
            holder.answer_home_item_collection.setChecked(true);
        } else {
            holder.answer_home_item_collection.setChecked(false);
        }
        //判断是视频音频或图片
        String files = list.get(position).getFiles();
        // Strings of four characters or fewer are treated as no attachment, e.g. "[]" (length 2)
        // hides all three panels.
        if (files.length() > 4) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(files);
                // Only the first element of the array decides the panel type, name and URL.
                JSONObject object = jsonArray.getJSONObject(0);
                String type = object.getString("type");
                final String filename = object.getString("file_name");
                final String file_url = object.getString("file_url");
                if (type.equals("audio")) {
                    holder.answer_home_item_video.setVisibility(View.GONE);
                    holder.answer_home_item_img.setVisibility(View.GONE);
                    holder.answer_home_item_audio.setVisibility(View.VISIBLE);
                    holder.answer_home_item_audio_title.setText(filename);

                } else if (type.equals("video")) {
                    url = file_url;
                    holder.answer_home_item_video.setTag(file_url);
                    holder.answer_home_item_audio.setVisibility(View.GONE);
                    holder.answer_home_item_video.setVisibility(View.VISIBLE);
                    holder.answer_home_item_img.setVisibility(View.GONE);
                    final ImageView thumbnail = holder.answer_home_item_video_thumbnail;
                    // The 360x180 thumbnail is built off the main thread and handed back through
                    // ThreadUtils.runOnMain; the captured thumbnail reference makes the bitmap
                    // land on this row's view. Because ticks rebuild rows, this runs again on each
                    // rebuild.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap bitmap = PhoneInfo.createVideoThumbnail(file_url, 360, 180);
                            ThreadUtils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    thumbnail.setImageBitmap(bitmap);
                                }
                            });
                        }
                    }).start();

                } else if (type.equals("img")) {
                    holder.answer_home_item_audio.setVisibility(View.GONE);
                    holder.answer_home_item_video.setVisibility(View.GONE);
                    holder.answer_home_item_img.setVisibility(View.VISIBLE);
                    Glide.with(context).load(file_url).into(holder.answer_home_item_img_one);
                    // Each bind builds its own full-screen dialog: a tap on the small image loads
                    // the same URL into the PhotoView and shows it on black, and a tap on the
                    // large image dismisses it.
                    View view = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                    final PhotoView imageView = view.findViewById(R.id.big_imgs);
                    final Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
                    holder.answer_home_item_img_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Glide.with(context).load(file_url).into(imageView);
                            dialog.show();
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                            dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                    });
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // An unrecognised type hides all three panels, the same as a short files
                    // string.
                    holder.answer_home_item_audio.setVisibility(View.GONE);
                    holder.answer_home_item_video.setVisibility(View.GONE);
                    holder.answer_home_item_img.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // On malformed JSON the panels keep the visibility the inflated layout gives them.
                e.printStackTrace();
            }
        } else {
            holder.answer_home_item_audio.setVisibility(View.GONE);
            holder.answer_home_item_video.setVisibility(View.GONE);
            holder.answer_home_item_img.setVisibility(View.GONE);
        }
        holder.answer_home_title.setText(list.get(position).getTitle());
        holder.answer_home_content.setText(list.get(position).getContent_preview());
        // Animates the "imageLevel" property of the play icon from 1 to 4 once a second, looping
        // from the start; it is created here but only started by the play click or the carry-over
        // below.
        final ObjectAnimator headerAnimator = ObjectAnimator.ofInt(holder.answer_home_item_play, "imageLevel", 1, 4);//设置动画的播放的帧
        headerAnimator.setRepeatCount(ObjectAnimator.INFINITE);//设置动画重复次数，永远动画就是-1。
        headerAnimator.setInterpolator(new LinearInterpolator());
        headerAnimator.setRepeatMode(ValueAnimator.RESTART);//重新从0开始动画
        headerAnimator.setDuration(1000);//设置动画的时长
        // The row is rebuilt on every tick of the audio: the new icon takes over a running animation.
        ObjectAnimator old = animaMap.put(position, headerAnimator);
        // Only an animator that is running and not paused is carried over; after obStop has paused
        // them, the new one stays idle.
        if (old != null && old.isRunning() && !old.isPaused()) {
            old.cancel();
            headerAnimator.start();
        }
        // One click handler covers first play, switching rows and pause/resume; every path that
        // starts playback first pauses all animators with obStop so only this row's icon moves.
        holder.answer_home_item_left.setOnClickListener(new View.OnClickListener() {//点击播放
            @Override
            public void onClick(View v) {
                // Row 0 needs its own branch because seeknum starts at 0, so without isZero the
                // first click on row 0 would be taken as a resume of an unprepared player.
                if (seeknum == 0 && position == 0) {
                    if (isZero) {
                        String files = list.get(position).getFiles();
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(files);
                            JSONObject object = jsonArray.getJSONObject(0);
                            String file_url = object.getString("file_url");
                            // A stored position for row 0 means it was playing earlier, so the
                            // player is restarted, ticks resume and it seeks to that position;
                            // otherwise getUrl prepares the file and clears pending ticks first.
                            if (barMap.get(position) != null) {
                                mediaPlayer.start();
                                obStop();
                                headerAnimator.start();
                                seekbarhandler.sendEmptyMessage(1);
                                mediaPlayer.seekTo(barMap.get(position));
                            } else {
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
                        // After the first click, row 0 toggles: pause stops ticks and animations,
                        // resume restarts the icon, the player and the tick chain.
                        if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            obStop();
                            mediaPlayer.pause();
                        }else {
                            isbo=false;
                            obStop();
                            headerAnimator.start();
                            mediaPlayer.start();
                            seekbarhandler.sendEmptyMessage(1);
                        }
                    }
                } else {
                    // A different row was clicked: prepare its file, resuming from its saved
                    // position if barMap has one.
                    if (seeknum != position) {//点的是其他item
                        String files = list.get(position).getFiles();
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(files);
                            JSONObject object = jsonArray.getJSONObject(0);
                            String file_url = object.getString("file_url");
                            // getUrl itself seeks to the stored position once preparation
                            // finishes, so both branches make the same calls.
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
                    } else {//只点的当前item
                        // Clicking the row that already owns the player toggles pause and resume
                        // without reloading the file.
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
                // Recorded after the click is handled, so the branch tests above still compare
                // against the previous row and the next tick updates this row.
                seeknum = position;
            }

        });
        // Replaced on every bind; each listener pauses all animators and, if the player still
        // reports playing, stops and releases it.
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
        // Opens the video screen with the URL stored as this panel's tag during binding.
        holder.answer_home_item_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("url", (String) v.getTag());
                context.startActivity(intent);
            }
        });
        holder.answer_home_item_comment.setOnClickListener(new View.OnClickListener() {//评论
            @Override
            public void onClick(View v) {
                // Pauses only this row's icon animation before opening comments; the player and
                // the tick chain keep running.
                headerAnimator.pause();
                Intent intent = new Intent(context, AnswerCommentActivity.class);
                intent.putExtra("weburl", list.get(position).getContent_url());
                intent.putExtra("item_id", list.get(position).getId());
                context.startActivity(intent);
            }
        });
        holder.answer_home_item_zong.setOnClickListener(new View.OnClickListener() {//评论
            @Override
            public void onClick(View v) {
                // Same action as the comment bar above: opens the comment screen with this item's
                // content URL and id.
                headerAnimator.pause();
                Intent intent = new Intent(context, AnswerCommentActivity.class);
                intent.putExtra("weburl", list.get(position).getContent_url());
                intent.putExtra("item_id", list.get(position).getId());
                context.startActivity(intent);
            }
        });
        // For a CheckBox, a click toggles the checked state first and then calls the click
        // listener, so this map is updated before the like click below reads it.
        holder.answer_home_item_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                thumkMap.put(position, isChecked);
            }
        });
        // Covers positions added to the list after construction, which the constructor loop did
        // not fill.
        if (thumkMap.get(position) == null) {
            thumkMap.put(position, false);
        }
        holder.answer_home_item_collection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                collMap.put(position, isChecked);
            }
        });
        if (collMap.get(position) == null) {
            collMap.put(position, false);
        }
        holder.answer_home_item_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is taken from the box's text as shown; non-numeric text would make
                // parseInt throw NumberFormatException.
                num = Integer.parseInt(((CheckBox) v).getText().toString());
                boolean checked = thumkMap.get(position);
                Log.e(TAG, "--点赞--------" + checked);
                // Checked after the toggle means the user just liked the item, so the praise is
                // added; unchecked means it is removed.
                if (checked) {
                    addPraise(position);
                } else {
                    removePraise(position);
                }
            }
        });
        holder.answer_home_item_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as likes: the state recorded by the check listener picks between
                // adding and removing the favourite.
                if (collMap.get(position)) {
                    collection(position);
                } else {
                    removecollcetion(position);
                }

            }
        });
        ((SeekBar) seekMap.get(seeknum)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The listener is attached to the seek bar of the row in seeknum, not necessarily this
            // position; on release while playing it seeks to the bar's progress, which is in
            // milliseconds because the max is the duration, and sends a tick.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer.isPlaying()) {//判断是否正在播放
                    mediaPlayer.seekTo(seekBar.getProgress());
                    seekbarhandler.sendEmptyMessage(1);
                }
            }
        });
        return convertView;
    }

    /**
     * Created with no explicit Looper, so it runs on the thread that built the adapter; message 1
     * is the repeating progress tick and message 2 does nothing.
     */
    public Handler seekbarhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Looks up the newest views registered for the playing row, which
                // notifyDataSetChanged below refreshes on every tick.
                SeekBar bar = (SeekBar) seekMap.get(seeknum);
                TextView playTime = (TextView) timekMap.get(seeknum);
                bar.setProgress(mediaPlayer.getCurrentPosition());
                bar.setMax(mediaPlayer.getDuration());
                int time = mediaPlayer.getCurrentPosition() / 1000;
                // Minutes and seconds are not zero-padded, e.g. 125000 ms gives time 125 and the
                // text "2:5".
                playTime.setText((time / 60) + ":" + (time % 60));
                TextView total = (TextView) totalkMap.get(seeknum);
                int times = mediaPlayer.getDuration() / 1000;
                total.setText((times / 60) + ":" + (times % 60));
                // Re-posts itself so the update repeats every second until
                // removeCallbacksAndMessages clears the queue.
                seekbarhandler.sendEmptyMessageDelayed(1, 1000);
                // Saved on every tick so switching rows and coming back resumes near this
                // position.
                barMap.put(seeknum,mediaPlayer.getCurrentPosition());
                // Rebuilds every visible row, which re-registers fresh views in the maps and
                // carries the running play animation across through animaMap.
                notifyDataSetChanged();
            } else if (msg.what == 2) {
            }
        }
    };

    /**
     * Stops and resets the shared player, loads the new URL and prepares it asynchronously; when
     * ready it starts, seeks to any position barMap holds for that row and starts the tick chain.
     */
    public void getUrl(String file_url, final int position1) {
        mediaPlayer.stop();
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file_url);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    if (barMap.get(position1) != null) {
                        mp.seekTo(barMap.get(position1));
                    }
                    seekbarhandler.sendEmptyMessage(1);
                }
            });

        } catch (IOException e) {
            // An IOException from setDataSource is only printed, so nothing plays and no ticks
            // start.
            e.printStackTrace();
        }
    }

    /**
     * Holds one row's views; getView creates a new holder for every bind and stores it in the
     * holder field.
     */
    class AnswerHomeHolder {
        private TextView answer_home_title, answer_home_content;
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

    /**
     * Builds a key map sorted by name, gets the request signature from PhoneInfo.getSign and sends
     * the like with the user's nickname and avatar.
     */
    private void addPraise(final int position) {
        final CheckBox check = (CheckBox) likeMap.get(position);
        String[] keys = new String[]{"user_id", "token", "item_id"};
        Map<String, String> map = new TreeMap<String, String>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("item_id", list.get(position).getId());
        String sign = PhoneInfo.getSign(keys, map);
        Obtain.addPraise(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getId(), sign, spUtils.getNickName(),
                spUtils.getUserAvatar(), new NewUrlCallback() {
                    @Override
                    public void success(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            // On status "0" the shared num, read when the box was clicked, is
                            // raised by one and written to the box and the bean, e.g. text "12"
                            // becomes "13"; any other status leaves the count unchanged.
                            if (object.getString("status").equals("0")) {
                                num = num + 1;
                                check.setText("" + num);
                                list.get(position).setIs_praise("1");
                                list.get(position).setPraise_count("" + num);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int statusCode, String message) {

                    }
                });

    }

    /**
     * Mirror of addPraise: signs the same three keys and calls Obtain.removePraise.
     */
    private void removePraise(final int position) {
        final CheckBox check = (CheckBox) likeMap.get(position);
        String[] keys = new String[]{"user_id", "token", "item_id"};
        Map<String, String> map = new TreeMap<String, String>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("item_id", list.get(position).getId());
        String sign = PhoneInfo.getSign(keys, map);
        Obtain.removePraise(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, num + "--取消点赞--" + data);
                try {
                    JSONObject object = new JSONObject(data);
                    // On status "0" the count drops by one and the bean is marked not liked, so a
                    // later rebind shows the unchecked box.
                    if (object.getString("status").equals("0")) {
                        num = num - 1;
                        check.setText("" + num);
                        list.get(position).setIs_praise("0");
                        list.get(position).setPraise_count("" + num);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int statusCode, String message) {

            }
        });

    }

    /**
     * Signs user, token, qaol_id and item id, then adds the item to favourites.
     */
    private void collection(int posion) {
        String[] keys = new String[]{"user_id", "token", "qaol_id", "item_id"};
        Map<String, String> map = new TreeMap<String, String>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("qaol_id", list.get(posion).getQaol_id());
        map.put("item_id", list.get(posion).getId());
        String sign = PhoneInfo.getSign(keys, map);
        Obtain.addFavQAL(spUtils.getUserID(), spUtils.getUserToken(), list.get(posion).getQaol_id(), list.get(posion).getId(), sign,
                new NewUrlCallback() {
                    @Override
                    public void success(String data) {
                        Log.e(TAG, "---收藏--" + data);
                        try {
                            JSONObject object = new JSONObject(data);
                            // On success a sticky AnswerCollecEvent is posted for subscribers, and
                            // the fav_id from the reply's data object is stored on the bean
                            // because removecollcetion needs it.
                            if (object.getString("status").equals("0")) {
                                AnswerCollecEvent event = new AnswerCollecEvent();
                                EventBus.getDefault().postSticky(event);
                                list.get(posion).setIs_fav("1");
                                list.get(posion).setFav_id(object.getJSONObject("data").getString("fav_id"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int statusCode, String message) {

                    }
                });

    }

    /**
     * Removal is keyed by the fav_id saved from an earlier successful add or supplied with the
     * bean.
     */
    private void removecollcetion(int posion) {
        String[] keys = new String[]{"user_id", "token", "fav_id"};
        Map<String, String> map = new TreeMap<String, String>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("fav_id", list.get(posion).getFav_id());
        String sign = PhoneInfo.getSign(keys, map);
        Obtain.removeFavQAL(spUtils.getUserID(), spUtils.getUserToken(), list.get(posion).getFav_id(), sign,
                new NewUrlCallback() {
                    @Override
                    public void success(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            // On status "0" a sticky AnswerCollecEvent is posted and the bean is
                            // marked not favourited.
                            if (object.getString("status").equals("0")) {
                                AnswerCollecEvent event = new AnswerCollecEvent();
                                EventBus.getDefault().postSticky(event);
                                list.get(posion).setIs_fav("0");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.e(TAG, "---取消---" + data);
                    }

                    @Override
                    public void error(int statusCode, String message) {

                    }
                });
    }

    /**
     * Meant for the host screen: pauses audio if it is playing, freezes all play-icon
     * animations and drops the queued progress ticks.
     */
    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        obStop();
        seekbarhandler.removeCallbacksAndMessages(null);
    }

    /**
     * Pauses every animator registered in animaMap, including those of rows no longer shown;
     * pausing one that was never started has no effect.
     */
    public void obStop() {
        Set<Integer> integers = animaMap.keySet();
        if (integers != null) {
            for (Integer in : integers) {
                ObjectAnimator va = animaMap.get(in);
                va.pause();
            }
        }
    }
}
