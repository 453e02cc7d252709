/*
 * Renders a list of question-and-answer items as rows with a title, a preview, counts and at most
 * one attachment. The attachment is read from the first element of each item's JSON "files" array
 * and shown as an audio player, a video thumbnail or an image. A single MediaPlayer is shared by
 * every row. Position-keyed HashMaps hold each row's latest seek bar, time labels, like box, play
 * icon, icon animator and last playback offset, and seeknum names the row the audio currently
 * belongs to. A Handler message that repeats once per second copies the player's position into
 * that row's bar and labels. Like and favourite boxes record their state in per-position maps when
 * toggled. Their click handlers send signed requests through Obtain and update the shown count or
 * the item's fields when the response status is "0".
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.aldalio.athena_android.athmodules.mine.activity.LibraryDetaActivity;
import com.aldalio.athena_android.athmodules.mine.activity.VideoActivity;
import com.aldalio.athena_android.athmodules.mine.beans.AnswerCollecEvent;
import com.aldalio.athena_android.athmodules.mine.beans.LibraryDetaBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LibraryDetaAdapter extends BaseAdapter {
    private String TAG = "LibraryDetaAdapter";

    /**
     * Static, and replaced by a new holder on every getView call, so it only ever refers to the
     * row currently being bound.
     */
    private static LibraryDetaHolder holder;
    private List<LibraryDetaBeans.DataBean> list;
    /**
     * Like count of the row clicked most recently. addPraise and removePraise move it by one and
     * write it back to that row's box.
     */
    private int num;
    private Context context;
    private SPUtils spUtils;
    private boolean isbo = true;
    /**
     * Static and reassigned by each constructor call, so every row of the newest adapter shares
     * this one player.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * The view maps below are keyed by list position, and each getView call overwrites the entry
     * with the newly inflated view, so they always point at the latest views of a row.
     */
    HashMap<Integer, View> seekMap = new HashMap<>();
    HashMap<Integer, View> timekMap = new HashMap<>();
    HashMap<Integer, View> totalkMap = new HashMap<>();
    /**
     * Checked state of each row's like box, written by its change listener and read by its click
     * listener.
     */
    HashMap<Integer, Boolean> thumkMap = new HashMap<>();
    HashMap<Integer, View> likeMap = new HashMap<>();
    HashMap<Integer, View> imgMap = new HashMap<>();
    private boolean defulat = false;
    /**
     * Checked state of each row's favourite box, kept the same way as thumkMap.
     */
    HashMap<Integer, Boolean> collMap = new HashMap<>();
    /**
     * Last playback offset in milliseconds per position, written on every progress tick and used
     * to resume a row where it stopped.
     */
    private HashMap<Integer, Integer> barMap = new HashMap<>();
    /**
     * True until row 0 is first tapped, because seeknum also starts at 0 and a first tap on row 0
     * must load the audio instead of toggling an unloaded player.
     */
    private boolean isZero = true;
    /**
     * Play-icon animator per position, so obStop can pause all of them before one row's animator
     * starts.
     */
    HashMap<Integer, ObjectAnimator> animaMap = new HashMap<>();
    /**
     * Position of the row the loaded audio belongs to. It starts at 0 and is updated at the end of
     * each play-area click.
     */
    private int seeknum;
    private String url;
    LibraryDetaActivity libraryDetaActivity;

    /**
     * The context must be a LibraryDetaActivity or the cast below throws ClassCastException. The
     * like and favourite maps are pre-filled with false for every position present at
     * construction.
     */
    public LibraryDetaAdapter(List<LibraryDetaBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        mediaPlayer = new MediaPlayer();
        spUtils = new SPUtils(context);
        for (int i = 0; i < list.size(); i++) {
            thumkMap.put(i, defulat);
            collMap.put(i, defulat);
        }
        libraryDetaActivity = (LibraryDetaActivity) context;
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
        holder = new LibraryDetaHolder();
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
        // Registers this row's views by position so the progress handler and the seek listener can
        // find the row named by seeknum.
        seekMap.put(position, holder.answer_home_item_seekbar);
        timekMap.put(position, holder.answer_home_item_startime);
        totalkMap.put(position, holder.answer_home_item_total);
        likeMap.put(position, holder.answer_home_item_like);
        imgMap.put(position, holder.answer_home_item_play);
        holder.answer_home_item_seekbar.getThumb().setColorFilter(Color.parseColor("#F95735"), PorterDuff.Mode.SRC_ATOP);
        holder.answer_home_title.setText(list.get(position).getTitle());
        holder.answer_home_content.setText(list.get(position).getContent_preview());
        holder.answer_home_item_comment_count.setText(list.get(position).getComent_count());
        holder.answer_home_item_like.setText(list.get(position).getPraise_count());
        // setChecked runs before this row's change listeners are attached, so the server state
        // shown here does not reach thumkMap or collMap.
        if (list.get(position).getIs_praise().equals("1")) {
            holder.answer_home_item_like.setChecked(true);
        } else {
            holder.answer_home_item_like.setChecked(false);
        }
        /*------------------收藏--------------------------*/
        if (list.get(position).getIs_fav().equals("1")) {
            holder.answer_home_item_collection.setChecked(true);
        } else {
            holder.answer_home_item_collection.setChecked(false);
        }
        // Only strings longer than four characters are parsed; shorter values such as "[]" take
        // the else branch and hide all three attachment areas.
        String files = list.get(position).getFiles();
        if (files.length() > 4) {
            try {
                // Only the first attachment is used. A parse error or a missing key lands in the
                // catch, leaving the areas as the layout inflated them.
                JSONArray jsonArray = new JSONArray(files);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String type = jsonObject.getString("type");
                String fileName = jsonObject.getString("file_name");
                final String file_url = jsonObject.getString("file_url");
                Log.e(TAG, position + "---------" + file_url + "-----" + type);
                if (type.equals("audio")) {
                    holder.answer_home_item_video.setVisibility(View.GONE);
                    holder.answer_home_item_img.setVisibility(View.GONE);
                    holder.answer_home_item_audio.setVisibility(View.VISIBLE);
                    holder.answer_home_item_audio_title.setText(fileName);
                } else if (type.equals("video")) {
                    // Adapter-wide field, overwritten by each video row that is bound. The video
                    // click handler captures its value while this row is bound.
                    url = file_url;
                    holder.answer_home_item_audio.setVisibility(View.GONE);
                    holder.answer_home_item_video.setVisibility(View.VISIBLE);
                    holder.answer_home_item_img.setVisibility(View.GONE);
                    // The thumbnail URL is read only for video entries, so image and audio entries
                    // need no "img_url" key.
                    String img_url = jsonObject.getString("img_url");
                    Glide.with(context).load(img_url).into(holder.answer_home_item_video_thumbnail);
                } else if (type.equals("img")) {
                    holder.answer_home_item_audio.setVisibility(View.GONE);
                    holder.answer_home_item_video.setVisibility(View.GONE);
                    holder.answer_home_item_img.setVisibility(View.VISIBLE);
                    Glide.with(context).load(file_url).into(holder.answer_home_item_img_one);
                    // The full-screen dialog is built on each bind of an image row, and the large
                    // image is loaded only when the thumbnail is tapped.
                    View view1 = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                    final PhotoView imageView1 = view1.findViewById(R.id.big_imgs);
                    final Dialog dialog = new AlertDialog.Builder(context)
                            .setView(view1)
                            .create();
                    holder.answer_home_item_img_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Glide.with(context).load(file_url).into(imageView1);
                            dialog.show();
                            // Window background and size are set after show(), which makes the
                            // dialog fill the screen on a black background.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        }
                    });
                    // Tapping the enlarged image closes the dialog.
                    imageView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Unknown attachment types hide all three attachment areas.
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

        // Cycles the play icon's imageLevel from 1 to 4 each second, forever, until obStop pauses
        // it.
        final ObjectAnimator headerAnimator = ObjectAnimator.ofInt(holder.answer_home_item_play, "imageLevel", new int[]{1, 4});
        headerAnimator.setRepeatCount(-1);
        headerAnimator.setInterpolator(new LinearInterpolator());
        headerAnimator.setRepeatMode(ObjectAnimator.RESTART);
        headerAnimator.setDuration(1000);
        animaMap.put(position, headerAnimator);
        // Handles three cases: the first tap on row 0, a tap on a row other than seeknum, which
        // loads that row's audio, and a tap on the seeknum row, which toggles pause and resume.
        holder.answer_home_item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seeknum == 0 && position == 0) {
                    // On the first tap, a saved offset for row 0 resumes the already loaded player
                    // at that offset. Without one, getUrl loads the file.
                    if (isZero) {
                        String files = list.get(position).getFiles();
                        try {
                            JSONArray jsonArray = new JSONArray(files);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            final String file_url = jsonObject.getString("file_url");
                            if (barMap.get(position) != null) {
                                mediaPlayer.start();
                                obStop();
                                headerAnimator.start();
                                seekbarhandler.sendEmptyMessage(1);
                                mediaPlayer.seekTo(barMap.get(position));
                            } else {
                                seekbarhandler.removeCallbacksAndMessages(null);
                                getUrl(file_url);
                                obStop();
                                headerAnimator.start();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        isZero = false;
                    } else {
                        if (mediaPlayer.isPlaying()) {
                            if (mediaPlayer != null) {
                                obStop();
                                seekbarhandler.removeCallbacksAndMessages(null);
                                mediaPlayer.pause();
                            }
                        } else {
                            isbo = false;
                            obStop();
                            headerAnimator.start();
                            mediaPlayer.start();
                            seekbarhandler.sendEmptyMessage(1);
                        }
                    }
                } else {
                    // Switching rows always reloads through getUrl. Because prepareAsync returns
                    // at once, seeknum is set to this position below before onPrepared reads
                    // barMap. Example: row 2 reached 30000 ms, row 3 played, then row 2 is tapped
                    // again, so barMap.get(2) is 30000 and playback resumes there.
                    if (seeknum != position) {
                        String files = list.get(position).getFiles();
                        try {
                            JSONArray jsonArray = new JSONArray(files);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            final String file_url = jsonObject.getString("file_url");
                            if (barMap.get(position) != null) {
                                seekbarhandler.removeCallbacksAndMessages(null);
                                getUrl(file_url);
                                obStop();
                                headerAnimator.start();
                            } else {
                                seekbarhandler.removeCallbacksAndMessages(null);
                                getUrl(file_url);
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
                // Any tap on row 0 ends the first-tap case, even if playback started from another
                // row.
                if (position == 0) {
                    isZero = false;
                }
                // Updated last so that every check above compares against the row that was loaded
                // before this tap.
                seeknum = position;
            }
        });
        // Set again on every bind, and the last listener set is the one the player keeps. At the
        // end of a track, stop() pauses every icon and cancels the ticks.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                }
            }
        });
        // Captures the adapter-wide url at this moment. For a video row it holds that row's
        // file_url, set just above.
        final String rowUrl = url;
        holder.answer_home_item_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses any audio before the video screen opens.
                if (mediaPlayer.isPlaying()) {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        headerAnimator.pause();
                    }
                }
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("url", rowUrl);
                context.startActivity(intent);
            }
        });
        // The comment area and the whole item below both open the comment screen with this item's
        // content URL and id.
        holder.answer_home_item_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerAnimator.pause();
                Intent intent = new Intent(context, AnswerCommentActivity.class);
                intent.putExtra("weburl", list.get(position).getContent_url());
                intent.putExtra("item_id", list.get(position).getId());
                context.startActivity(intent);
            }
        });
        holder.answer_home_item_zong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerAnimator.pause();
                Intent intent = new Intent(context, AnswerCommentActivity.class);
                intent.putExtra("weburl", list.get(position).getContent_url());
                intent.putExtra("item_id", list.get(position).getId());
                context.startActivity(intent);
            }
        });
        // When the box is clicked, it toggles before its click listener runs, so this map already
        // holds the new state when the click handler reads it.
        holder.answer_home_item_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                thumkMap.put(position, isChecked);
            }
        });
        // Covers positions added after construction, which the constructor's loop never filled.
        if (thumkMap.get(position) == null) {
            thumkMap.put(position, false);
        }
        /*-------收藏---*/
        holder.answer_home_item_collection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                collMap.put(position, isChecked);
            }
        });
        if (collMap.get(position) == null) {
            collMap.put(position, false);
        }
        // Example: the box shows 12 and the user checks it. num becomes 12 and addPraise runs, and
        // a status "0" reply makes the box show 13. Unchecking runs removePraise instead.
        holder.answer_home_item_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken from the count shown on the box on every click, so the success callbacks
                // move it one step from the shown value. A non-numeric count throws
                // NumberFormatException.
                num = Integer.parseInt(((CheckBox) v).getText().toString());
                boolean b = thumkMap.get(position);
                Log.e(TAG, "--点赞--------" + b);
                if (b) {
                    addPraise(position);
                } else {
                    removePraise(position);
                }
            }
        });
        holder.answer_home_item_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A newly checked box adds the item to favourites and an unchecked one removes it,
                // following the same toggle-then-click order as the like box.
                boolean b = collMap.get(position);
                if (b) {
                    collection(position);
                } else {
                    removecollcetion(position);
                }
            }
        });
        // Attaches to the seek bar of the row that owns the audio, not to this row's bar, and
        // attaches again on every bind.
        SeekBar seekBar = (SeekBar) seekMap.get(seeknum);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only while this row's audio plays. The bar's max is the duration in ms, so
                // progress is a millisecond offset.
                if (mediaPlayer.isPlaying() && seekMap.get(seeknum) == seekBar) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                    seekbarhandler.sendEmptyMessage(1);
                }
            }
        });
        return convertView;
    }

    /**
     * Stops and resets the shared player, sets the new source and prepares it asynchronously. When
     * it is ready, it seeks to the offset saved for seeknum, starts, and begins the ticks. An
     * IOException from setDataSource is only logged, and nothing plays.
     */
    public void getUrl(String url) {
        mediaPlayer.stop();
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (barMap.get(seeknum) != null) {
                        mp.seekTo(barMap.get(seeknum));
                    }
                    mp.start();
                    seekbarhandler.sendEmptyMessage(1);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on message 1. Example: at 75500 ms, l is 75 and the label reads "1:15". Seconds are not
     * zero-padded, so 65 s reads "1:5". The handler reschedules itself every 1000 ms while the
     * position is below the duration, and drops all pending messages once they are equal.
     */
    public Handler seekbarhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    SeekBar seekBar = (SeekBar) seekMap.get(seeknum);
                    TextView textView = (TextView) timekMap.get(seeknum);
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    seekBar.setMax(mediaPlayer.getDuration());
                    int l = mediaPlayer.getCurrentPosition() / 1000;
                    textView.setText(l / 60 + ":" + l % 60);
                    TextView textView_total = (TextView) totalkMap.get(seeknum);
                    int l1 = mediaPlayer.getDuration() / 1000;
                    textView_total.setText(l1 / 60 + ":" + l1 % 60);
                    // Saving the offset on each tick is what lets a row resume later through
                    // barMap.
                    barMap.put(seeknum, mediaPlayer.getCurrentPosition());
                    if (mediaPlayer.getCurrentPosition() != mediaPlayer.getDuration() && mediaPlayer.getCurrentPosition() <= mediaPlayer.getDuration()) {
                        seekbarhandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        seekbarhandler.removeCallbacksAndMessages(null);
                    }
                    break;
            }
        }
    };

    /**
     * Holds the views looked up from one inflated row layout.
     */
    class LibraryDetaHolder {
        private TextView answer_home_title;
        private TextView answer_home_content;
        private RelativeLayout answer_home_item_audio;
        private TextView answer_home_item_audio_title;
        private SeekBar answer_home_item_seekbar;
        private LoadingImageView answer_home_item_play;
        private ImageView answer_home_item_plays;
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

    /*---------点赞------*/
    private void addPraise(final int position) {
        final CheckBox check = (CheckBox) likeMap.get(position);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("item_id", list.get(position).getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "item_id"}, params);

        Obtain.addPraise(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getId(), sign, spUtils.getNickName(), spUtils.getUserAvatar(), new NewUrlCallback() {
            @Override
            public void success(String jsonObject) {
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject);
                    String status = jsonObject1.getString("status");
                    if (status.equals("0")) {
                        num = num + 1;
                        check.setText("" + num);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int jsonObject, String msg) {

            }
        });
    }


    /*----------取消点赞--------*/
    private void removePraise(final int position) {
        final CheckBox check = (CheckBox) likeMap.get(position);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("item_id", list.get(position).getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "item_id"}, params);

        Obtain.removePraise(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String jsonObject) {
                Log.e(TAG, num + "--取消点赞--" + jsonObject);
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject);
                    String status = jsonObject1.getString("status");
                    if (status.equals("0")) {
                        num = num - 1;
                        check.setText("" + num);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int jsonObject, String msg) {

            }
        });
    }

    /*------------收藏------*/
    private void collection(final int position) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("qaol_id", list.get(position).getQaol_id());
        params.put("item_id", list.get(position).getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "qaol_id", "item_id"}, params);

        Obtain.addFavQAL(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getQaol_id(), list.get(position).getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String jsonObject) {
                Log.e(TAG, "---收藏--" + jsonObject);
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject);
                    String status = jsonObject1.getString("status");
                    if (status.equals("0")) {
                        AnswerCollecEvent answerCollecEvent = new AnswerCollecEvent();
                        EventBus.getDefault().postSticky(answerCollecEvent);
                        list.get(position).setIs_fav("1");
                        list.get(position).setFav_id(jsonObject1.getJSONObject("data").getString("fav_id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int jsonObject, String msg) {

            }
        });
    }

    /**
     * Identifies the favourite by the item's fav_id, which comes from the list data or from an
     * earlier collection reply. A status "0" reply posts the sticky event and sets is_fav to "0".
     */
    private void removecollcetion(final int position) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("fav_id", list.get(position).getFav_id());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, params);
        Obtain.removeFavQAL(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getFav_id(), sign, new NewUrlCallback() {
            @Override
            public void success(String jsonObject) {
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject);
                    String status = jsonObject1.getString("status");
                    if (status.equals("0")) {
                        AnswerCollecEvent answerCollecEvent = new AnswerCollecEvent();
                        EventBus.getDefault().postSticky(answerCollecEvent);
                        list.get(position).setIs_fav("0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "---取消---" + jsonObject);
            }

            @Override
            public void error(int jsonObject, String msg) {

            }
        });
    }


    /**
     * Pauses the player if it is playing, pauses every icon animator and cancels pending ticks.
     * The offsets in barMap are kept, so a later tap can resume.
     */
    public void stop() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        obStop();
        seekbarhandler.removeCallbacksAndMessages(null);
    }

    /**
     * Pauses every animator stored by getView. Callers run it before starting one row's animator,
     * so at most that one keeps turning.
     */
    public void obStop() {
        Set<Integer> integers = animaMap.keySet();
        if (integers != null) {
            Iterator<Integer> iterator = integers.iterator();
            while (iterator.hasNext()) {
                ObjectAnimator objectAnimator = animaMap.get(iterator.next());
                objectAnimator.pause();
            }
        }
    }
}
