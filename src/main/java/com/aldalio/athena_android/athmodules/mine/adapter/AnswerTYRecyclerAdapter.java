/*
 * A RecyclerView adapter for question-and-answer items, each showing a title, a preview, a comment
 * count, like and favourite checkboxes, and one optional attachment read from a JSON files string.
 * An audio attachment plays inline, a video opens in another activity, and an image opens in a
 * full-screen dialog. One static MediaPlayer serves every row. seeknum marks the row whose audio
 * is current, and maps keyed by adapter position let seekbarhandler refresh that row once a second
 * and save its position in barMap. Like and favourite clicks send signed requests through Obtain
 * and update the item bean on status "0". The owning screen calls stop() to pause and ondest() to
 * end playback.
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

public class AnswerTYRecyclerAdapter extends RecyclerView.Adapter{
    /**
     * Adapter positions index this list and key every map below; the server callbacks write like
     * and favourite state back into these beans, so a rebound row shows it.
     */
    private List<LibraryDetaBeans.DataBean> list;
    private Context context;
    /**
     * Reassigned on every create and bind, so code that runs later goes through the captured
     * holder or the per-position maps instead of this field.
     */
    private AnswerHolder anHolder;
    /**
     * Static, so every row and every instance of the adapter share one player, and each
     * constructor call replaces it.
     */
    private static MediaPlayer mediaPlayer;
    AnimationDrawable animationDrawable;
    /**
     * Position of the row whose audio is loaded; it starts at 0, so row 0 counts as current before
     * any tap, and isZero covers that case.
     */
    private int seeknum;
    SeekBar seekBar;
    private SPUtils spUtils;
    private String TAG ="AnswerRecyclerAdapter";
    /**
     * Set from the item's praise_count on each like click; the shown code only logs it.
     */
    private int num;
    private boolean isbo=true;
    /**
     * These three maps hold the last views bound for each position; a recycled view can sit under
     * several keys, so the handler compares the seekbar's tag with seeknum before writing to it.
     */
    HashMap<Integer, View> seekMap = new HashMap<>();
    HashMap<Integer, View> timekMap = new HashMap<>();
    HashMap<Integer, View> totalkMap = new HashMap<>();
    /**
     * Latest checked state of each row's like box, written by its change listener and read by its
     * click listener to pick add or remove.
     */
    HashMap<Integer, Boolean> thumkMap = new HashMap<>();
    HashMap<Integer, View> likeMap = new HashMap<>();
    private boolean defulat=false;
    /**
     * Same role as thumkMap, for the favourite box.
     */
    HashMap<Integer, Boolean> collMap = new HashMap<>();
    /**
     * Last playback position in milliseconds saved per row by the handler, used to seek back there
     * when that row is played again.
     */
    private HashMap<Integer, Integer> barMap = new HashMap<>();
    /**
     * True until row 0's play area is first tapped; that tap must load audio even though seeknum
     * already equals 0, while later taps only pause or resume.
     */
    private boolean isZero = true;
    /**
     * Takes the attachment URL when an audio or video row binds; playback reads the URL again from
     * the item's files instead.
     */
    private String url;
    /**
     * animaList keeps every animator made on every bind, so it grows as rows are rebound; obStop
     * cancels all of them so at most the current row's icon moves.
     */
    HashMap<Integer, ObjectAnimator> animaMap = new HashMap<>();
    List<ObjectAnimator> animaList = new ArrayList<>();
    /**
     * Replaces the shared player and seeds the like and favourite maps with false for each item
     * present now; later positions are seeded during binding.
     */
    public AnswerTYRecyclerAdapter(List<LibraryDetaBeans.DataBean> list, Context context) {
        this.list=list;
        this.context=context;
        mediaPlayer = new MediaPlayer();
        spUtils = new SPUtils(context);
        for(int i = 0;i<list.size();i++) {
            thumkMap.put(i,defulat);
            collMap.put(i,defulat);
        }
    }
    /**
     * Inflates with no parent, so the row root is not attached to the RecyclerView here; the
     * holder is also kept in anHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.answer_home_item, null);
        anHolder = new AnswerHolder(view);
        return anHolder;
    }

    /**
     * Fills the row from its bean, shows the attachment panel, builds the play animator and
     * attaches every click and change listener, each capturing this position.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        anHolder = (AnswerHolder) holder;
        // Registers this row's views under its position; the seekbar tag records which position
        // that view was last bound to.
        seekMap.put(position, anHolder.answer_home_item_seekbar);
        timekMap.put(position, anHolder.answer_home_item_startime);
        totalkMap.put(position, anHolder.answer_home_item_total);
        likeMap.put(position,anHolder.answer_home_item_like);
        anHolder.answer_home_item_seekbar.setTag(position);
        anHolder.answer_home_title.setText(list.get(position).getTitle());
        anHolder.answer_home_content.setText(list.get(position).getContent_preview());
        anHolder.answer_home_item_seekbar.getThumb().setColorFilter(Color.parseColor("#F95735"), PorterDuff.Mode.SRC_ATOP);
        anHolder.answer_home_item_comment_count.setText(list.get(position).getComent_count());
        anHolder.answer_home_item_like.setText(list.get(position).getPraise_count());
        // "1" means the current user already liked or favourited the item; any other value leaves
        // the box unchecked.
        if (list.get(position).getIs_praise().equals("1")){
            anHolder.answer_home_item_like.setChecked(true);
        }else {
            anHolder.answer_home_item_like.setChecked(false);
        }
        if (list.get(position).getIs_fav().equals("1")){
            anHolder.answer_home_item_collection.setChecked(true);
        }else {
            anHolder.answer_home_item_collection.setChecked(false);
        }
        // files is a JSON array string; values of four characters or fewer, such as "[]", count as
        // no attachment, and only the first element decides the panel.
        String files = list.get(position).getFiles();
        if (files.length()>4) {
            try {
                JSONArray array = new JSONArray(files);
                JSONObject object = array.getJSONObject(0);
                String type = object.getString("type");
                // file_name is shown as the audio title, and file_url is what is played, loaded or
                // passed on.
                final String file_url = object.getString("file_name");
                final String finaurl =object.getString("file_url");
                if (type.equals("audio")) {
                    url = finaurl;
                    anHolder.answer_home_item_video.setVisibility(View.GONE);
                    anHolder.answer_home_item_img.setVisibility(View.GONE);
                    anHolder.answer_home_item_audio.setVisibility(View.VISIBLE);
                    anHolder.answer_home_item_audio_title.setText(file_url);
                } else if (type.equals("video")) {
                    url = finaurl;
                    anHolder.answer_home_item_video.setTag(finaurl);
                    anHolder.answer_home_item_audio.setVisibility(View.GONE);
                    anHolder.answer_home_item_video.setVisibility(View.VISIBLE);
                    anHolder.answer_home_item_img.setVisibility(View.GONE);
                    // The thumbnail is built at 360 by 180 on a worker thread and set on the main
                    // thread, because views may only be touched there.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap map = PhoneInfo.createVideoThumbnail(finaurl, 360, 180);
                            ThreadUtils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    ((AnswerHolder) holder).answer_home_item_video_thumbnail.setImageBitmap(map);
                                }
                            });
                        }
                    });
                    thread.start();
                } else if (type.equals("img")) {
                    anHolder.answer_home_item_audio.setVisibility(View.GONE);
                    anHolder.answer_home_item_video.setVisibility(View.GONE);
                    anHolder.answer_home_item_img.setVisibility(View.VISIBLE);
                    Glide.with(context).load(finaurl).into(anHolder.answer_home_item_img_one);
                    // Each bind of an image row builds its own dialog; tapping the thumbnail loads
                    // the full image into the PhotoView and shows it black and full-screen, and
                    // tapping the image closes it.
                    View view = LayoutInflater.from(context).inflate(R.layout.big_img,null);
                    final PhotoView imageView = (PhotoView) view.findViewById(R.id.big_imgs);
                    final Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
                    anHolder.answer_home_item_img_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Glide.with(context).load(finaurl).into(imageView);
                            dialog.show();
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                    });
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
        }else {
            anHolder.answer_home_item_audio.setVisibility(View.GONE);
            anHolder.answer_home_item_video.setVisibility(View.GONE);
            anHolder.answer_home_item_img.setVisibility(View.GONE);
        }

        anHolder.answer_home_title.setText(list.get(position).getTitle());
        anHolder.answer_home_content.setText(list.get(position).getContent_preview());
        // Resets the icon, then the animator cycles its image level from 1 to 4 once a second
        // until cancelled.
        anHolder.answer_home_item_play.setImageResource(R.drawable.answer_audio);
        final ObjectAnimator  headerAnimator= ObjectAnimator.ofInt(anHolder.answer_home_item_play, "imageLevel", 1, 4);
        headerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        headerAnimator.setInterpolator(new LinearInterpolator());
        headerAnimator.setRepeatMode(ValueAnimator.RESTART);
        headerAnimator.setDuration(1000);
        // Kept both by position and in the full list, so obStop can cancel it along with every
        // other row's animator.
        animaMap.put(position,headerAnimator);
        animaList.add(headerAnimator);
        // Tapping the play area takes one of four paths: the first tap on row 0, a row that is not
        // current, pausing the current row, or resuming it. seeknum is updated at the end.
        anHolder.answer_home_item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started before branching; paths that pause call obStop, which cancels it again.
                headerAnimator.start();
                // Row 0 while seeknum is still 0: the first tap resumes from barMap if a position
                // is saved, otherwise loads the audio; later taps toggle between pause and resume.
                if (seeknum==0&&position ==0){
                    if (isZero) {
                        String files = list.get(position).getFiles();
                        try {
                            JSONArray array = new JSONArray(files);
                            JSONObject object = array.getJSONObject(0);
                            final String finaurl =object.getString("file_url");
                            if (barMap.get(position) != null){
                                mediaPlayer.start();
                                // obStop cancels every animator, this row's included, which is why
                                // it is restarted on the next line.
                                obStop();
                                headerAnimator.start();
                                // Message 1 starts the handler's once-a-second refresh loop.
                                seekbarhandler.sendEmptyMessage(1);
                                mediaPlayer.seekTo(barMap.get(position));
                            }else {
                                seekbarhandler.removeCallbacksAndMessages(null);
                                getUrl(finaurl,position);
                                obStop();
                                headerAnimator.start();//播放左边
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        isZero = false;
                    }else {
                        if (mediaPlayer.isPlaying() && mediaPlayer!=null) {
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
                }else if (seeknum != position){
                    String files = list.get(position).getFiles();
                    try {
                        JSONArray array = new JSONArray(files);
                        JSONObject object = array.getJSONObject(0);
                        final String finaurl =object.getString("file_url");
                        if (barMap.get(position) != null){
                            seekbarhandler.removeCallbacksAndMessages(null);
                            getUrl(finaurl,position);
                            obStop();
                            headerAnimator.start();//播放左边
                        }else {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            getUrl(finaurl,position);
                            obStop();
                            headerAnimator.start();//播放左边
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if (mediaPlayer.isPlaying() && mediaPlayer !=null){
                    obStop();
                    seekbarhandler.removeCallbacksAndMessages(null);
                    mediaPlayer.pause();
                }else {
                    isbo = false;
                    obStop();
                    headerAnimator.start();
                    mediaPlayer.start();
                    seekbarhandler.sendEmptyMessage(1);
                }
                // Any tap on row 0 ends its first-tap handling, and the tapped row becomes current
                // from here on.
                if (position == 0) {
                    isZero = false;
                }
                seeknum =position;
            }
        });
        // Every bind sets this listener again on the shared player; on completion it cancels the
        // animations, and the stop and release run only if the player still reports playing.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                obStop();
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    seekbarhandler.sendEmptyMessage(2);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            }
        });
        // Pauses inline audio, then opens VideoActivity with the URL stored in the view tag during
        // binding.
        anHolder.answer_home_item_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying() && mediaPlayer!=null){
                    mediaPlayer.pause();
                }
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("url", (String) v.getTag());
                context.startActivity(intent);
            }
        });
        // The comment area and the content text both open AnswerCommentActivity with the item's
        // content_url and id.
        anHolder.answer_home_item_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AnswerCommentActivity.class);
                intent.putExtra("weburl",list.get(position).getContent_url());
                intent.putExtra("item_id",list.get(position).getId());
                context.startActivity(intent);
            }
        });
        anHolder.answer_home_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AnswerCommentActivity.class);
                intent.putExtra("weburl",list.get(position).getContent_url());
                intent.putExtra("item_id",list.get(position).getId());
                context.startActivity(intent);
            }
        });
        // A CheckBox changes its checked state before its click listener runs, so the click
        // handler below reads the state the tap has just produced.
        anHolder.answer_home_item_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    thumkMap.put(position,isChecked);
            }
        });
        // Seeds positions the constructor did not cover, such as items added to the list later.
        if (thumkMap.get(position) == null) {
            thumkMap.put(position, defulat);
        }
        anHolder.answer_home_item_collection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                collMap.put(position,isChecked);
            }
        });
        if (collMap.get(position) ==null) {
            collMap.put(position, defulat);
        }
        anHolder.answer_home_item_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parsed from the item's count on every click, so an unparsable praise_count
                // throws here. The praise callbacks show the row's own count (praiseBase).
                num = Integer.parseInt(list.get(position).getPraise_count());
                boolean textstr =thumkMap.get(position);
                Log.e(TAG,"--点赞--------"+textstr);
                // Checked now means the tap is a new like, so it is sent; unchecked means the like
                // is withdrawn.
                if (textstr) {
                    addPraise(position);
                } else {
                    removePraise(position);
                }
            }
        });
        anHolder.answer_home_item_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same logic for favourites: checked adds one, unchecked removes it by its
                // fav_id.
                if (collMap.get(position)){
                    collection(position);
                }else {
                    removecollcetion(position);
                }
            }
        });
        ((SeekBar)seekMap.get(seeknum)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // This listener goes on the seekbar registered for seeknum, the current row, which is
            // not always the bar being bound.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only while this row is playing. Dragging a paused bar, or another
                // row's bar, moves the thumb, but playback keeps its old position.
                if (mediaPlayer.isPlaying() && seeknum == (int) seekBar.getTag()){
                    mediaPlayer.seekTo(seekBar.getProgress());
                    seekbarhandler.sendEmptyMessage(1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    //播放网络录音
    public void getUrl(String url, final int position) {
        // Stops the player and resets it to drop the previous source, sets the new one and
        // prepares it in the background. When prepared, playback seeks to the row's saved
        // position, if any, then starts, and the refresh loop begins. An IOException is only
        // printed.
        mediaPlayer.stop();
        try {        //在播放之前将上一条录音重置
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (barMap.get(position) != null) {
                        mp.seekTo(barMap.get(position));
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
     * Created without a Looper, so it runs on the thread that built the adapter. Message 1
     * refreshes the current row and schedules itself again; message 2 does nothing.
     */
    public Handler seekbarhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                TextView starttime = (TextView) timekMap.get(seeknum);
                TextView totaltime = (TextView) totalkMap.get(seeknum);
                seekBar = (SeekBar) seekMap.get(seeknum);
                Log.e(TAG,seeknum+"-----sss"+seekBar.getTag());
                // A matching tag means this bar view still shows the current row. Otherwise it has
                // been recycled to another row, so it is cleared and the animations are cancelled.
                if (seeknum==(int)seekBar.getTag()) {
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    seekBar.setMax(mediaPlayer.getDuration());
                    int minute = mediaPlayer.getCurrentPosition() / 1000;
                    // minute holds whole seconds. For 75300 ms it is 75, shown as "1:15"; 5
                    // seconds shows as "0:5", since nothing is zero-padded.
                    int secondss = minute % 60;// 秒
                    starttime.setText(minute / 60 + ":" + secondss);//这个执行是没有暂停网络录音的时候
                    int totalminute = mediaPlayer.getDuration() / 1000;
                    int totalsecondss = totalminute % 60;// 秒
                    totaltime.setText(totalminute / 60 + ":" + totalsecondss);
                }else {
                    seekBar.setProgress(0);
                    starttime.setText("00:00");
                    totaltime.setText("00:00");
                    obStop();
                }
                // The loop ends once the position reaches the duration; otherwise it runs again in
                // 1000 ms.
                if (mediaPlayer.getCurrentPosition()==mediaPlayer.getDuration() || mediaPlayer.getCurrentPosition()>mediaPlayer.getDuration()){
                   seekbarhandler.removeCallbacksAndMessages(null);
                }else {
                    seekbarhandler.sendEmptyMessageDelayed(1,1000);
                }
                // Saved on every tick, so pausing or switching rows leaves the last position here
                // for resuming.
                barMap.put(seeknum,mediaPlayer.getCurrentPosition());
            } else if (msg.what == 2) {
            }
        }
    };
    /**
     * The row's praise count without the current user's like. With count "10" it gives 9 if
     * is_praise is "1" and 10 otherwise, so a like shows 10 and an unlike 9.
     */
    private int praiseBase(int position) {
        int count = Integer.parseInt(list.get(position).getPraise_count());
        return "1".equals(list.get(position).getIs_praise()) ? count - 1 : count;
    }
    /**
     * Signs user_id, token and item_id with PhoneInfo.getSign, using a TreeMap so keys come out
     * sorted, then sends them with nickname and avatar. An error leaves the box as toggled and the
     * bean unchanged.
     */
    private void addPraise(final int position) {
        // The like box last bound for this position, looked up when the request starts.
        final CheckBox check = (CheckBox) likeMap.get(position);
        String[] str = {"user_id","token","item_id"};
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        map.put("item_id",list.get(position).getId());
        String sign = PhoneInfo.getSign(str,map);
        Obtain.addPraise(spUtils.getUserID(),spUtils.getUserToken(),list.get(position).getId(),sign,spUtils.getNickName(),spUtils.getUserAvatar(),new NewUrlCallback() {
            @Override
            public void success(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.getString("status").equals("0")){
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
            public void error(int code, String e) {

            }
        });
    }
    /**
     * Same signing as addPraise, without nickname and avatar; a response with status "0" drops the
     * like from the bean and the box text.
     */
    private void removePraise(final int position) {
        final CheckBox check = (CheckBox) likeMap.get(position);
        String[] str = {"user_id","token","item_id"};
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        map.put("item_id",list.get(position).getId());
        String sign = PhoneInfo.getSign(str,map);
        Obtain.removePraise(spUtils.getUserID(),spUtils.getUserToken(),list.get(position).getId(),sign,new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, num+"--取消点赞--"+json );
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.getString("status").equals("0")){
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
            public void error(int code, String e) {

            }
        });
    }
    /**
     * Looks up each view once per inflated row so binding never searches the layout.
     */
    class AnswerHolder extends RecyclerView.ViewHolder{
        private TextView answer_home_like;
        private TextView answer_home_title;
        private TextView answer_home_content;
        private RelativeLayout answer_home_item_audio;
        private RelativeLayout answer_home_item_video;
        private LinearLayout answer_home_item_img;
        private ImageView answer_home_item_img_one;
        private RelativeLayout answer_home_item_left;
        private LoadingImageView answer_home_item_play;
        private SeekBar  answer_home_item_seekbar;
        private TextView  answer_home_item_audio_title;
        private TextView  answer_home_item_startime;
        private TextView  answer_home_item_total;
        private ImageView answer_home_item_video_thumbnail;
        private LinearLayout answer_home_item_comment;
        private TextView answer_home_item_comment_count;
        private CheckBox  answer_home_item_like;
        private CheckBox answer_home_item_collection;
        private RelativeLayout answer_home_item_zong;
        public AnswerHolder(View itemView) {
            super(itemView);
            answer_home_like =(TextView)itemView.findViewById(R.id.answer_home_like);
            answer_home_title =(TextView)itemView.findViewById(R.id.answer_home_title);
            answer_home_content =(TextView)itemView.findViewById(R.id.answer_home_content);
            answer_home_item_audio=(RelativeLayout)itemView.findViewById(R.id.answer_home_item_audio);
            answer_home_item_audio_title=(TextView)itemView.findViewById(R.id.answer_home_item_audio_title);
            answer_home_item_seekbar=(SeekBar)itemView.findViewById(R.id.answer_home_item_seekbar);
            answer_home_item_play =(LoadingImageView)itemView.findViewById(R.id.answer_home_item_play);
            answer_home_item_left=(RelativeLayout)itemView.findViewById(R.id.answer_home_item_left);
            answer_home_item_total =(TextView)itemView.findViewById(R.id.answer_home_item_total);
            answer_home_item_startime =(TextView)itemView.findViewById(R.id.answer_home_item_startime);
            answer_home_item_video=(RelativeLayout)itemView.findViewById(R.id.answer_home_item_video);
            answer_home_item_video_thumbnail=(ImageView)itemView.findViewById(R.id.answer_home_item_video_thumbnail);
            answer_home_item_img=(LinearLayout)itemView.findViewById(R.id.answer_home_item_img);
            answer_home_item_img_one=(ImageView)itemView.findViewById(R.id.answer_home_item_img_one);
            answer_home_item_comment=(LinearLayout)itemView.findViewById(R.id.answer_home_item_comment);
            answer_home_item_comment_count=(TextView) itemView.findViewById(R.id.answer_home_item_comment_count);
            answer_home_item_like=(CheckBox) itemView.findViewById(R.id.answer_home_item_like);
            answer_home_item_collection=(CheckBox)itemView.findViewById(R.id.answer_home_item_collection);
            answer_home_item_zong =(RelativeLayout)itemView.findViewById(R.id.answer_home_item_zong);
        }
    }
    //收藏学习资料
    private void collection(final int position) {
        // Signs four keys, including the question list id qaol_id. On success it posts a sticky
        // AnswerCollecEvent for subscribers and stores the returned fav_id, which removecollcetion
        // needs later.
        String[] str = {"user_id","token","qaol_id","item_id"};
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        map.put("qaol_id",list.get(position).getQaol_id());
        map.put("item_id",list.get(position).getId());
        String sign = PhoneInfo.getSign(str, map);
        Obtain.addFavQAL(spUtils.getUserID(),spUtils.getUserToken(),list.get(position).getQaol_id(),list.get(position).getId(),sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "---收藏--" + json);
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.getString("status").equals("0")) {
                        AnswerCollecEvent stickyEvent = new AnswerCollecEvent();
                        EventBus.getDefault().postSticky(stickyEvent);
                        list.get(position).setIs_fav("1");
                        list.get(position).setFav_id(obj.getJSONObject("data").getString("fav_id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String e) {

            }
        });
    }
    /**
     * Removes by the fav_id saved when the favourite was added or loaded; on status "0" it posts
     * the same sticky event and clears is_fav.
     */
    private void removecollcetion(final int position) {
        String[] str = {"user_id","token","fav_id"};
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        map.put("fav_id",list.get(position).getFav_id());
        String sign = PhoneInfo.getSign(str,map);
        Obtain.removeFavQAL(spUtils.getUserID(),spUtils.getUserToken(),list.get(position).getFav_id(),sign,new NewUrlCallback() {
            @Override
            public void success(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.getString("status").equals("0")){
                        AnswerCollecEvent stickyEvent = new AnswerCollecEvent();
                        EventBus.getDefault().postSticky(stickyEvent);
                        list.get(position).setIs_fav("0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "---取消---" + json );
            }

            @Override
            public void error(int code, String e) {

            }
        });
    }
    /**
     * Pauses without resetting, so the saved position and loaded source stay for a later resume,
     * and cancels all animations whether or not audio was playing.
     */
    public void stop(){//暂停
        if(mediaPlayer!=null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            seekbarhandler.removeCallbacksAndMessages(null);
        }
        obStop();
    }
    /**
     * Cancels every animator ever created by this adapter, not only the current row's.
     */
    public void obStop(){
        for (int i = 0;i<animaList.size();i++){
           animaList.get(i).cancel();
        }
    }
    /**
     * Stops and releases the shared player and clears the static reference only while audio is
     * playing; a paused or idle player is left as is.
     */
    public void ondest(){//停止
        if(mediaPlayer!=null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            seekbarhandler.removeCallbacksAndMessages(null);
        }
    }
}
