/*
 * Binds a list of question-and-answer items into rows that show a title, a preview, one optional
 * audio, video or image attachment, counts, and like and favourite check boxes. A single static
 * MediaPlayer plays the audio of one row at a time. seeknum marks that row, and seekbarhandler
 * ticks once a second to copy the player position into that row's bar and time labels, which it
 * finds through maps keyed by position and filled by getView. barMap keeps each row's last
 * position so that a return to the row resumes there. Like and favourite taps send signed requests
 * through Obtain and, on status "0", update the bean and the shown count; favourite changes also
 * post a sticky AnswerCollecEvent.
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getView inflates a new row on each call and never reuses convertView. Every position-keyed view
 * map therefore holds the views from the latest bind of that position, and the handler and praise
 * callbacks write into those views.
 */
public class AnswerMoreAdapter extends BaseAdapter {
    /**
     * Static, so it is shared by all instances. Each constructor releases the previous player and
     * replaces it with a new one.
     */
    private static MediaPlayer mediaPlayer;
    private Context context;
    private List<LibraryDetaBeans.DataBean> list;
    AnimationDrawable animationDrawable;
    private SPUtils spUtils;
    private String TAG = "AnswerMoreAdapter";
    /**
     * Praise count from the last like click or praise response. It is a scratch value shared by
     * all rows.
     */
    private int num;
    /**
     * Only the holder of the row bound last. The listeners capture their own views and animator
     * instead of reading this field.
     */
    private AnswerHomeHolder holder;
    private String url;
    private boolean isbo = true;
    /**
     * Position of the row that owns the player. Handler ticks and seek bar callbacks act only on
     * this row. It starts at 0 before any tap.
     */
    private int seeknum;
    /**
     * Views of each position from its latest bind. The handler looks them up by seeknum and the
     * praise callbacks look them up by position.
     */
    HashMap<Integer, View> seekMap = new HashMap<>();
    HashMap<Integer, View> timekMap = new HashMap<>();
    HashMap<Integer, View> totalkMap = new HashMap<>();
    /**
     * Like check state per position. The check box writes it before its click listener reads it.
     */
    HashMap<Integer, Boolean> thumkMap = new HashMap<>();
    HashMap<Integer, View> likeMap = new HashMap<>();
    HashMap<Integer, View> imgMap = new HashMap<>();
    private boolean defulat = false;
    /**
     * Favourite check state per position, kept the same way as thumkMap.
     */
    HashMap<Integer, Boolean> collMap = new HashMap<>();
    /**
     * Last playback position in milliseconds per row, written by each handler tick. A non-null
     * entry means the row's audio was played before, so a tap resumes at that position with seekTo.
     */
    private HashMap<Integer, Integer> barMap = new HashMap<>();
    /**
     * True until row 0 is tapped for the first time. It is needed because seeknum starts at 0.
     * Without it, the first tap on row 0 would look like a pause or resume of a player that has no
     * source.
     */
    private boolean isZero = true;
    /**
     * Play icon animator per position, so that obStop can pause every row's icon before the active
     * one starts.
     */
    HashMap<Integer, ObjectAnimator> animaMap = new HashMap<>();
    /**
     * Last bar progress per row. onProgressChanged writes it only for the active row.
     */
    HashMap<Integer, Integer> SeekBarMap = new HashMap<>();
    private int choosePosition = -1;

    public AnswerMoreAdapter(List<LibraryDetaBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        spUtils = new SPUtils(context);
        // Pre-fills both state maps with false so the click listeners can unbox get(position) for
        // every index of the initial list. getView fills in positions that are added later.
        for (int j = 0; j < list.size(); j++) {
            thumkMap.put(j, defulat);
            collMap.put(j, defulat);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call builds a fresh holder and row; the incoming convertView is replaced, not
        // reused.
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
        holder.answer_home_like = convertView.findViewById(R.id.answer_home_like);
        // The tag lets the bar's listener compare its own row with seeknum.
        holder.answer_home_item_seekbar.setTag(position);
        // These puts overwrite earlier entries, so each map points at the most recent view for the
        // position.
        seekMap.put(position, holder.answer_home_item_seekbar);
        timekMap.put(position, holder.answer_home_item_startime);
        totalkMap.put(position, holder.answer_home_item_total);
        likeMap.put(position, holder.answer_home_like);
        imgMap.put(position, holder.answer_home_item_play);
        holder.answer_home_item_seekbar.getThumb().setColorFilter(Color.parseColor("#F95735"), PorterDuff.Mode.SRC_ATOP);
        holder.answer_home_item_comment_count.setText(list.get(position).getComent_count());
        holder.answer_home_like.setText(list.get(position).getPraise_count());
        // Check state comes from the bean, and the praise and favourite callbacks update the bean.
        // A rebind therefore keeps a change the server confirmed.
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
        String file = list.get(position).getFiles();
        // Only the first entry of the files JSON array is used. A string of four characters or
        // fewer, such as "[]", counts as no attachment and hides all three areas. A parse error
        // leaves the visibility set by the inflated layout.
        if (file.length() > 4) {
            try {
                JSONArray jsonArray = new JSONArray(file);
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                String type = jsonObject1.getString("type");
                String file_name = jsonObject1.getString("file_name");
                String file_url = jsonObject1.getString("file_url");
                if (type.equals("audio")) {
                    holder.answer_home_item_video.setVisibility(View.GONE);
                    holder.answer_home_item_img.setVisibility(View.GONE);
                    holder.answer_home_item_audio.setVisibility(View.VISIBLE);
                    holder.answer_home_item_audio_title.setText(file_name);
                } else if (type.equals("video")) {
                    // url is a single field, so the video view also keeps its own row's URL as
                    // its tag, which the video click sends.
                    url = file_url;
                    holder.answer_home_item_video.setTag(file_url);
                    holder.answer_home_item_audio.setVisibility(View.GONE);
                    holder.answer_home_item_video.setVisibility(View.VISIBLE);
                    holder.answer_home_item_img.setVisibility(View.GONE);
                    String imgurl = jsonObject1.getString("img_url");
                    Glide.with(context).load(imgurl).into(holder.answer_home_item_video_thumbnail);
                } else if (type.equals("img")) {
                    holder.answer_home_item_audio.setVisibility(View.GONE);
                    holder.answer_home_item_video.setVisibility(View.GONE);
                    holder.answer_home_item_img.setVisibility(View.VISIBLE);
                    Glide.with(context).load(file_url).into(holder.answer_home_item_img_one);
                    final View view1 = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                    final PhotoView imgView = view1.findViewById(R.id.big_imgs);
                    final Dialog dialog = new AlertDialog.Builder(context).setView(view1).create();
                    // Tapping the thumbnail opens the full image in HotImgActivity with the same
                    // URL.
                    holder.answer_home_item_img_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, HotImgActivity.class);
                            intent.putExtra("file_url", file_url);
                            context.startActivity(intent);
                        }
                    });
                    imgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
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
        // Animates the play icon's imageLevel from 1 to 4 once a second, repeating until it is
        // paused. It is stored per position so that obStop can reach it.
        final ObjectAnimator headerAnimator = ObjectAnimator.ofInt(holder.answer_home_item_play, "imageLevel", 1, 4);
        headerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        headerAnimator.setInterpolator(new LinearInterpolator());
        headerAnimator.setRepeatMode(ValueAnimator.RESTART);
        headerAnimator.setDuration(1000);
        animaMap.put(position, headerAnimator);
        holder.answer_home_item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch handles row 0 while seeknum still holds its initial 0. With isZero
                // true it is a real first start. After that it acts as the pause/resume toggle
                // below.
                if (seeknum == 0 && position == 0) {
                    if (isZero) {
                        String file = list.get(position).getFiles();
                        try {
                            JSONArray jsonArray = new JSONArray(file);
                            JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                            String file_url = jsonObject1.getString("file_url");
                            // With a saved position for the row, the player is started as it is
                            // and moved there; for example, a saved 42000 gives seekTo(42000),
                            // which is 0:42. Without one, the URL is loaded from scratch.
                            if (barMap.get(position) != null) {
                                mediaPlayer.start();
                                obStop();
                                headerAnimator.start();
                                // The queued tick runs only after this click returns, when seeknum
                                // is already 0.
                                seekbarhandler.sendEmptyMessage(1);
                                mediaPlayer.seekTo(barMap.get(position));
                            } else {
                                // Clears queued ticks so that none runs against the player while
                                // getUrl resets it.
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
                        // Pause also cancels the ticks so the bar freezes at the paused position.
                        // Resume restarts the icon, the player and the tick loop.
                        if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                            obStop();
                            seekbarhandler.removeCallbacksAndMessages(null);
                            mediaPlayer.pause();
                        } else {
                            isbo = false;
                            //先暂停所有animator，再开启当前条目的
                            obStop();
                            headerAnimator.start();
                            mediaPlayer.start();
                            seekbarhandler.sendEmptyMessage(1);
                        }
                    }
                } else {
                    // Tapping a different row switches the player to that row's URL. seeknum
                    // changes only at the end of this click. Every tick is queued or comes from
                    // onPrepared, so they all run later and read the new row.
                    if (seeknum != position) {
                        String file = list.get(position).getFiles();
                        try {
                            JSONArray jsonArray = new JSONArray(file);
                            JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                            String file_url = jsonObject1.getString("file_url");
                            if (barMap.get(position) != null) {
                                // getUrl installs its own prepared listener, and the one set just
                                // after replaces it. Once preparation finishes, the player seeks
                                // to resumeAt before starting; a row left at 42000 ms restarts at
                                // 0:42. The next getUrl call puts the plain listener back.
                                final int resumeAt = barMap.get(position);
                                seekbarhandler.removeCallbacksAndMessages(null);
                                getUrl(file_url);
                                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        mp.seekTo(resumeAt);
                                        mp.start();
                                        seekbarhandler.sendEmptyMessage(1);
                                    }
                                });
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
                        // Same row as the active one: the same pause/resume toggle as for row 0
                        // above.
                        if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                            obStop();
                            seekbarhandler.removeCallbacksAndMessages(null);
                            mediaPlayer.pause();
                        } else {
                            isbo = false;
                            //先暂停所有animator，再开启当前条目的
                            obStop();
                            headerAnimator.start();
                            mediaPlayer.start();
                            seekbarhandler.sendEmptyMessage(1);
                        }
                    }
                }
                // Set last, so every check above compares against the row that was active before
                // this tap.
                seeknum = position;
            }

        });
        // Every bind sets this listener on the shared player, so the listener from the latest bind
        // is the one in effect. Each version calls stop, which pauses the icons and cancels the
        // ticks.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                stop();
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                }

            }
        });
        // Pauses the audio and this row's icon, then opens the video with the URL kept in the view
        // tag.
        holder.answer_home_item_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                    mediaPlayer.pause();
                    headerAnimator.pause();
                }
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("url", (String) view.getTag());
                context.startActivity(intent);
            }
        });
        // The comment area and the zong area both open the comment screen for this item, passing
        // its content URL and id.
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
        // CompoundButton toggles its checked state, which fires this listener, before the click
        // listener runs. The click therefore reads the new state from thumkMap.
        holder.answer_home_item_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                thumkMap.put(position, b);
            }
        });
        // Covers positions beyond the list size the constructor saw, so the unboxing in the click
        // listener never meets null.
        if (thumkMap.get(position) == null) {
            thumkMap.put(position, defulat);
        }
        holder.answer_home_item_collection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                collMap.put(position, b);
            }
        });
        if (collMap.get(position) == null) {
            collMap.put(position, defulat);
        }
        holder.answer_home_item_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is re-read from the list item on every click. Each callback counts
                // from the number shown in the row's view when it returns. Throws
                // NumberFormatException if the count is not an integer string.
                num = Integer.parseInt(list.get(position).getPraise_count());
                boolean con = thumkMap.get(position);
                Log.e(TAG, "--点赞--------" + con);
                if (con) {
                    addPraise(position);
                } else {
                    removePraise(position);
                }
            }

        });
        holder.answer_home_item_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with likes, collMap already holds the new state. A checked box adds a
                // favourite; an unchecked one removes it using the fav_id kept on the bean.
                boolean con = collMap.get(position);
                if (con) {
                    collection(position);
                } else {
                    removecollcetion(position);
                }
            }
        });
        // This attaches to the bar of the row being bound. Only the bar of the active row
        // (seeknum) records progress and seeks.
        SeekBar seekBar = holder.answer_home_item_seekbar;
        Log.e(TAG, "--seekbar--" + list.get(position).getProgress());
        // The bar starts from the bean's stored progress. The handler overwrites it once this row
        // becomes active.
        seekBar.setProgress(list.get(position).getProgress());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change on the active row's bar, including the handler's own
                // setProgress calls, is recorded under the active row.
                if ((Integer) seekBar.getTag() == seeknum) {
                    SeekBarMap.put(seeknum, seekBar.getProgress());
                }
                Log.e(TAG, seeknum + "--seekbar--" + seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A drag only seeks on the active row's bar while audio is playing. A drag while
                // paused is overwritten by the next tick.
                if ((Integer) seekBar.getTag() == seeknum && mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                    seekbarhandler.sendEmptyMessage(1);
                }
            }
        });
        return convertView;
    }


    /**
     * Loads a new source into the shared player and starts it asynchronously. reset returns the
     * player to the idle state that setDataSource requires. prepareAsync returns at once, and
     * playback and the first tick start in onPrepared. If setDataSource throws, the error is
     * printed and the player stays unprepared, so no tick starts.
     */
    public void getUrl(String file_url) {
        mediaPlayer.stop();
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file_url);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    seekbarhandler.sendEmptyMessage(1);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the adapter. Only message 1 is handled; any other code does nothing.
     */
    public Handler seekbarhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Views are looked up by seeknum on each tick, so a switch of row takes effect at
                // the next tick.
                SeekBar seekBar1 = (SeekBar) seekMap.get(seeknum);
                TextView startime = (TextView) timekMap.get(seeknum);
                seekBar1.setProgress(mediaPlayer.getCurrentPosition());
                // Progress and max are both in milliseconds, taken straight from the player.
                seekBar1.setMax(mediaPlayer.getDuration());
                int nowTime = mediaPlayer.getCurrentPosition() / 1000;
                // Formats minutes and seconds without zero padding: 125000 ms gives nowTime 125
                // and the text "2:5".
                startime.setText(nowTime / 60 + ":" + nowTime % 60);
                TextView totalTime = (TextView) totalkMap.get(seeknum);
                int endTime = mediaPlayer.getDuration() / 1000;
                totalTime.setText(endTime / 60 + ":" + endTime % 60);
                // This saved position is what a later tap on the row resumes from.
                barMap.put(seeknum, mediaPlayer.getCurrentPosition());
                //播放结束前每秒刷新一次
                if (mediaPlayer.getCurrentPosition() == mediaPlayer.getDuration() || mediaPlayer.getCurrentPosition() > mediaPlayer.getDuration()) {
                    seekbarhandler.removeCallbacksAndMessages(null);
                } else {
                    seekbarhandler.sendEmptyMessageDelayed(1, 1000);
                }
            } else {

            }
        }
    };

    /**
     * Sends a praise for the item. The sign covers user_id, token and item_id in that order. On
     * status "0" the count shown in the view last bound for this position goes up by one.
     */
    private void addPraise(final int position) {
        final TextView textView = (TextView) likeMap.get(position);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("item_id", list.get(position).getId());
        String[] keys = {"user_id", "token", "item_id"};
        String sign = PhoneInfo.getSign(keys, map);
        // Also sends the user's nickname and avatar, which are not part of the sign.
        Obtain.addPraise(spUtils.getUserID(), spUtils.getUserToken(),
                list.get(position).getId(), sign,
                spUtils.getNickName(), spUtils.getUserAvatar(),
                new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.getString("status");
                            if (status.equals("0")) {
                                // For example, a shown "12" becomes 13 in the view and in the
                                // bean, along with is_praise "1", so a rebind shows the same. Text
                                // that is not an integer throws NumberFormatException inside this
                                // callback.
                                num = Integer.parseInt(textView.getText().toString()) + 1;
                                textView.setText(num + "");
                                list.get(position).setIs_praise("1");
                                list.get(position).setPraise_count(num + "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * Reverse of addPraise. On status "0" the shown count goes down by one.
     */
    private void removePraise(final int position) {
        final TextView check = (TextView) likeMap.get(position);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("item_id", list.get(position).getId());
        String[] keys = {"user_id", "token", "item_id"};
        String sign = PhoneInfo.getSign(keys, map);
        Obtain.removePraise(spUtils.getUserID(), spUtils.getUserToken(),
                list.get(position).getId(), sign,
                new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        Log.e(TAG, num + "--取消点赞--" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.getString("status");
                            if (status.equals("0")) {
                                // For example, a shown "12" becomes 11, and the bean gets
                                // is_praise "0" and the new count.
                                num = Integer.parseInt(check.getText().toString()) - 1;
                                check.setText(num + "");
                                list.get(position).setIs_praise("0");
                                list.get(position).setPraise_count(num + "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void error(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * Adds the item to favourites. The sign covers user_id, token, qaol_id and item_id, in that
     * order. On status "0" it posts a sticky AnswerCollecEvent, marks the bean as favourite and
     * stores data.fav_id from the response, which removecollcetion needs later.
     */
    private void collection(final int position) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("qaol_id", list.get(position).getQaol_id());
        map.put("item_id", list.get(position).getId());
        String[] keys = {"user_id", "token", "qaol_id", "item_id"};
        String sign = PhoneInfo.getSign(keys, map);
        Obtain.addFavQAL(spUtils.getUserID(), spUtils.getUserToken(),
                list.get(position).getQaol_id(),
                list.get(position).getId(),
                sign, new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        Log.e(TAG, "---收藏--" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.getString("status");
                            if (status.equals("0")) {
                                AnswerCollecEvent event = new AnswerCollecEvent();
                                // Sticky, so a subscriber that registers after this post still
                                // receives the latest event.
                                EventBus.getDefault().postSticky(event);
                                list.get(position).setIs_fav("1");
                                // If data.fav_id is missing, the event and is_fav "1" are already
                                // applied by the time the JSONException is printed.
                                list.get(position).setFav_id(jsonObject.getJSONObject("data").getString("fav_id"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * Removes the favourite by fav_id, not item id, so it relies on the fav_id the bean got from
     * the server data or from collection. The sign covers user_id, token and fav_id. On status "0"
     * it posts the same sticky event and clears is_fav; favourites have no shown count to change.
     */
    private void removecollcetion(final int position) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("fav_id", list.get(position).getFav_id());
        String[] keys = {"user_id", "token", "fav_id"};
        String sign = PhoneInfo.getSign(keys, map);
        Obtain.removeFavQAL(spUtils.getUserID(), spUtils.getUserToken(),
                list.get(position).getFav_id(),
                sign, new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.getString("status");
                            if (status.equals("0")) {
                                AnswerCollecEvent event = new AnswerCollecEvent();
                                EventBus.getDefault().postSticky(event);
                                list.get(position).setIs_fav("0");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.e(TAG, "---取消---" + s);

                    }

                    @Override
                    public void error(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * Pauses playback if it is running, pauses every row's icon and cancels pending ticks. The
     * player keeps its source and position, so a later start resumes from there.
     */
    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        obStop();
        seekbarhandler.removeCallbacksAndMessages(null);
    }

    /**
     * Pauses each animator rather than cancelling it, so each icon holds its current frame. It
     * goes over every position ever bound, including rows that are off screen.
     */
    public void obStop() {
        Set<Integer> keys = animaMap.keySet();
        Iterator<Integer> it = keys.iterator();
        if (keys != null) {
            while (it.hasNext()) {
                int key = (int) it.next();
                animaMap.get(key).pause();
            }
        }
    }

    /**
     * Holds the views that getView looks up for one row. It is never set as a row tag, so it lasts
     * for a single bind.
     */
    class AnswerHomeHolder {
        private TextView answer_home_title, answer_home_content, answer_home_item_audio_title, answer_home_item_total, answer_home_item_startime,
                answer_home_item_comment_count,
                answer_home_like;
        private RelativeLayout answer_home_item_audio, answer_home_item_left, answer_home_item_video, answer_home_item_zong;
        private SeekBar answer_home_item_seekbar;
        private LoadingImageView answer_home_item_play;
        private ImageView answer_home_item_img_one, answer_home_item_video_thumbnail;
        private LinearLayout answer_home_item_img, answer_home_item_comment;
        private CheckBox answer_home_item_like, answer_home_item_collection;
    }
}
