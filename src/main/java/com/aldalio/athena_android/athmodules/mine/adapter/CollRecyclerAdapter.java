/*
 * Binds a list of collected answer records to rows. Each record's source_data JSON string is
 * parsed on bind for the preview text, counts, praise state and first attached file, and that file
 * decides whether the row shows an audio player, a video thumbnail or an image. One MediaPlayer
 * serves every audio row: a click stores the row's position in seeknum, and seekbarhandler polls
 * the player once a second to update that row's seek bar and time labels, saving the position in
 * barMap for resuming. Maps keyed by position hold each bound row's views and check states, so
 * click handlers, the handler and network callbacks can reach them. Like and collection clicks
 * send signed requests through Obtain; hosts call stop() to pause playback and ondesto() to stop
 * and release a playing player.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.WindowManager;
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
import com.aldalio.athena_android.athmodules.mine.beans.AnswerCollSubBeans;
import com.aldalio.athena_android.athmodules.mine.beans.AnswerCollecEvent;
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

public class CollRecyclerAdapter extends RecyclerView.Adapter{
    private String TAG = "AnswerRecyclerAdapter";
    private List<AnswerCollSubBeans.DataBean> list;
    private Context context;
    private AnswerHolder anHolder;
    /**
     * A static field, so every adapter instance shares one player, and each constructor call
     * replaces whatever instance an earlier adapter left here.
     */
    private static MediaPlayer mediaPlayer;
    private SPUtils spUtils;
    private String url;
    private String imageUrl;
    private String werbUrl;
    private boolean isbo=true;
    SeekBar seekBar;
    /**
     * Position of the row whose audio area was last clicked. It starts at 0, so before any click
     * row 0 already counts as current; that is why row 0's first click takes the isZero path.
     */
    private int seeknum;
    /**
     * Views of the row last bound at each position. Holders are recycled, so an entry can point to
     * a view now showing another position; the handler detects this through the seek bar's tag.
     */
    HashMap<Integer, View> seekMap = new HashMap<>();
    HashMap<Integer, View> timekMap = new HashMap<>();
    HashMap<Integer, View> totalkMap = new HashMap<>();
    /**
     * Like state per position as last written by the like check box listener; the like click reads
     * it to choose between adding and removing a like.
     */
    HashMap<Integer, Boolean> thumkMap = new HashMap<>();
    HashMap<Integer, View>  likeMap = new HashMap<>();

    AnimationDrawable animationDrawable;
    /**
     * Collection state per position, written by the collection check box listener and read by its
     * click handler and by bind to restore the box.
     */
    HashMap<Integer, Boolean> collMap = new HashMap<>();
    private boolean defulat = false;
    /**
     * Last playback position in milliseconds recorded by the handler for each row, used to resume
     * that row where it stopped.
     */
    private HashMap<Integer, Integer> barMap = new HashMap<>();
    /**
     * True until row 0's audio area is first clicked; it selects the first-click path for row 0
     * while seeknum still holds its initial 0.
     */
    private boolean isZero = true;
    HashMap<Integer, ObjectAnimator> animaMap = new HashMap<>();
    /**
     * Every animator created by any bind, so obStop can cancel them all at once; a new animator is
     * added on each bind.
     */
    List<ObjectAnimator> animaList = new ArrayList<>();
    /**
     * Seeds both state maps with false for each record present now; positions beyond this size are
     * seeded on bind instead.
     */
    public CollRecyclerAdapter(List<AnswerCollSubBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        mediaPlayer = new MediaPlayer();
        spUtils = new SPUtils(context);
        for (int i = 0; i < list.size(); i++) {
            thumkMap.put(i,defulat);
            collMap.put(i,defulat);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.answer_collection_item,null);
        anHolder = new AnswerHolder(view);
        return anHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Registers this row's views under its position so the handler and the praise callbacks
        // can find them after bind returns.
        anHolder = (AnswerHolder) holder;
        seekMap.put(position,anHolder.answer_home_item_seekbar);
        timekMap.put(position,anHolder.answer_home_item_startime);
        totalkMap.put(position,anHolder.answer_home_item_total);
        likeMap.put(position,anHolder.answer_home_item_like);
        // The tag lets the handler tell whether this seek bar still shows the playing position
        // once the holder has been recycled.
        anHolder.answer_home_item_seekbar.setTag(position);
        anHolder.answer_home_item_seekbar.getThumb().setColorFilter(Color.parseColor("#F95735"), PorterDuff.Mode.SRC_ATOP);
        // Each key read below must be present; a missing one throws JSONException, which skips
        // every listener set in this try block and jumps to the catch at the end.
        String source_data = list.get(position).getSource_data();
        try {
            JSONObject object = new JSONObject(source_data);
            String title = object.getString("title");
            String content_preview = object.getString("content_preview");
            String coment_count = object.getString("coment_count");
            final String praise_count = object.getString("praise_count");
            String is_praise = object.getString("is_praise");
            final String files = object.getString("files");
            final String id = object.getString("id");
                anHolder.answer_home_content.setText(content_preview);
                anHolder.answer_home_item_comment_count.setText(coment_count);
                anHolder.answer_home_item_like.setText(praise_count);
            // The server marks a liked record with the string "1"; any other value shows the box
            // unchecked.
            if(is_praise.equals("1")){
                anHolder.answer_home_item_like.setChecked(true);
            }else {
                anHolder.answer_home_item_like.setChecked(false);
            }
            // files is the raw JSON array text; more than four characters counts as a list with
            // content, e.g. "[]" (2 characters) hides all three media blocks. Only the first entry
            // is ever shown.
            if(files.length()>4){
                try {
                    JSONArray objectfiles = new JSONArray(files);
                    JSONObject jsonObject = objectfiles.getJSONObject(0);
                    String type = jsonObject.getString("type");
                    String file_name = jsonObject.getString("file_name");
                    final String file_url = jsonObject.getString("file_url");
                    // The first file's type picks exactly one block to show; an unknown type hides
                    // all three.
                    if(type.equals("audio")){
                        // url and imageUrl are adapter fields. They hold the file of the most
                        // recently bound audio or video row; the video click reads its own row's
                        // file from files.
                        url = file_url;
                        anHolder.answer_home_item_video.setVisibility(View.GONE);
                        anHolder.answer_home_item_img.setVisibility(View.GONE);
                        anHolder.answer_home_item_audio.setVisibility(View.VISIBLE);
                        anHolder.answer_home_item_audio_title.setText(file_name);
                    }else if(type.equals("video")){
                        url = file_url;
                        anHolder.answer_home_item_audio.setVisibility(View.GONE);
                        anHolder.answer_home_item_video.setVisibility(View.VISIBLE);
                        anHolder.answer_home_item_img.setVisibility(View.GONE);
                        String img_url = jsonObject.getString("img_url");
                        Glide.with(context).load(img_url).into(anHolder.answer_home_item_video_thumbnail);
                        imageUrl=img_url;
                    }else if(type.equals("img")){
                        anHolder.answer_home_item_audio.setVisibility(View.GONE);
                        anHolder.answer_home_item_video.setVisibility(View.GONE);
                        anHolder.answer_home_item_img.setVisibility(View.VISIBLE);
                        Glide.with(context).load(file_url).into(anHolder.answer_home_item_img_one);
                        // A full-size viewer dialog is built on every bind of an image row; the
                        // picture only loads into it when the thumbnail is clicked.
                        final View inflate = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView imageView = (PhotoView) inflate.findViewById(R.id.big_imgs);
                        final Dialog dialog = new AlertDialog.Builder(context).setView(inflate).create();
                        anHolder.answer_home_item_img_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Glide.with(context).load(file_url).into(imageView);
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);

                            }
                        });
                        // Tapping the enlarged picture closes the viewer.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }else {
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
            // Animates the play view's imageLevel property from 1 to 4 every second, repeating
            // until cancelled. A new animator is made on each bind and captured by that bind's
            // click handler.
            final ObjectAnimator headerAnimator = ObjectAnimator.ofInt(anHolder.answer_home_item_play, "imageLevel", 1, 4);// 设置动画
            headerAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            headerAnimator.setInterpolator(new LinearInterpolator());// 设置插入器
            headerAnimator.setRepeatMode(ObjectAnimator.RESTART);// 设置重复模式
            headerAnimator.setDuration(1000);// 设置动画时间
            animaMap.put(position,headerAnimator);
            animaList.add(headerAnimator);
            // Three cases: row 0 while seeknum is still 0, a row other than the current one, or
            // the current row again. A new row always reloads its file through getUrl; the current
            // row toggles between pause and resume.
            anHolder.answer_home_item_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Started at once; each branch below then calls obStop, which cancels every
                    // animator, and restarts this one only when playback starts, so a pause leaves
                    // the icon still.
                    headerAnimator.start();
                    if (seeknum==0&&position==0){
                        if (isZero){
                            JSONArray objectfiles = null;
                            try {
                                objectfiles = new JSONArray(files);
                                JSONObject jsonObject = objectfiles.getJSONObject(0);
                                String file_url = jsonObject.getString("file_url");
                                // Resumes from a saved barMap position when row 0 has one;
                                // otherwise loads the file fresh and lets getUrl start it.
                                if(barMap.get(position)!=null){
                                    mediaPlayer.start();
                                    obStop();
                                    headerAnimator.start();
                                    seekbarhandler.sendEmptyMessage(1);
                                    mediaPlayer.seekTo(barMap.get(position));
                                }else {
                                    // Clears any pending progress tick before the player is reset,
                                    // so the handler does not read the player mid-load.
                                    seekbarhandler.removeCallbacksAndMessages(null);
                                    getUrl(file_url,position);
                                    obStop();
                                    headerAnimator.start();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            isZero = false;
                        }else {
                            // Later clicks on row 0 while it is still current only pause or resume
                            // the already loaded file.
                            if(mediaPlayer.isPlaying()&&mediaPlayer!=null){
                                seekbarhandler.removeCallbacksAndMessages(null);
                                obStop();
                                mediaPlayer.pause();
                            }else {
                                isbo = false;

                                obStop();
                                headerAnimator.start();
                                mediaPlayer.start();
                                seekbarhandler.sendEmptyMessage(1);
                            }
                        }

                    }else if(seeknum!=position){
                        JSONArray objectfiles = null;
                        try {
                            objectfiles = new JSONArray(files);
                            JSONObject jsonObject = objectfiles.getJSONObject(0);
                            String file_url = jsonObject.getString("file_url");
                            // Both branches reload the file the same way; getUrl's prepared
                            // listener applies any saved barMap position, e.g. barMap holding
                            // 42000 for this row makes playback resume 42 seconds in.
                            if(barMap.get(position)!=null){
                                seekbarhandler.removeCallbacksAndMessages(null);
                                getUrl(file_url,position);
                                obStop();
                                headerAnimator.start();
                            }else {
                                seekbarhandler.removeCallbacksAndMessages(null);
                                getUrl(file_url,position);
                                obStop();
                                headerAnimator.start();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        // Same row clicked again: pause stops the ticks and the icon, resume
                        // restarts the player, icon and tick loop without reloading.
                        if(mediaPlayer.isPlaying()&&mediaPlayer!=null){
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
                    }
                    // Row 0 has now been clicked, so its first-click path is closed for good.
                    if(position==0){
                        isZero = false;
                    }
                    // From here on the handler updates this row's views and barMap entry.
                    seeknum=position;
                }
            });
            // The shared player holds a single completion listener, so each bind replaces the
            // previous one. On completion every animator is cancelled; the stop, release and
            // message 2 only run if the player still reports playing.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    obStop();
                    if (mediaPlayer!=null&&mediaPlayer.isPlaying()) {
                        seekbarhandler.sendEmptyMessage(2);
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                }
            });
            // Pauses any audio, then opens VideoActivity with this row's own first file and its
            // thumbnail URL; if files cannot be parsed no activity starts.
            anHolder.answer_home_item_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mediaPlayer.isPlaying()&&mediaPlayer!=null){
                        mediaPlayer.pause();
                    }
                    Intent intent = new Intent(context, VideoActivity.class);
                    try {
                        JSONObject fileObject = new JSONArray(files).getJSONObject(0);
                        intent.putExtra("url",fileObject.getString("file_url"));
                        intent.putExtra("img_url",fileObject.getString("img_url"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    context.startActivity(intent);
                }
            });
            // source_data is read again at click time, so changes written after bind (such as a
            // new praise count) are picked up; the item id comes from the bind-time parse.
            anHolder.answer_home_item_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String source_data = list.get(position).getSource_data();
                    try {
                        JSONObject object = new JSONObject(source_data);
                        String content_url = object.getString("content_url");
                        Intent intent = new Intent(context, AnswerCommentActivity.class);
                        intent.putExtra("weburl",content_url);
                        intent.putExtra("item_id",id);
                        context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Tapping the preview text opens the same comment page as the comment area.
            anHolder.answer_home_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String source_data = list.get(position).getSource_data();
                    try {
                        JSONObject object = new JSONObject(source_data);
                        String content_url = object.getString("content_url");
                        Intent intent = new Intent(context, AnswerCommentActivity.class);
                        intent.putExtra("weburl",content_url);
                        intent.putExtra("item_id",id);
                        context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Records every change of the like box, including the toggle a click makes before the
            // click listener runs.
            anHolder.answer_home_item_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    thumkMap.put(position, isChecked);
                }
            });
            // Positions added after construction get a default here so the unboxing in the click
            // handler has a value.
            if(thumkMap.get(position) == null){
                thumkMap.put(position, false);
            }
            // Set before setChecked below, so the bind's own setChecked passes through it and
            // writes the same value back.
            anHolder.answer_home_item_collection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    collMap.put(position, isChecked);
                }
            });
            if(collMap.get(position) == null){
                collMap.put(position, false);
            }
            anHolder.answer_home_item_collection.setChecked(collMap.get(position));
            // A CheckBox toggles its state, firing the change listener, before its click listener
            // runs, so this reads the new state: checked sends a like, unchecked removes it.
            anHolder.answer_home_item_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean cheked = thumkMap.get(position);
                    Log.e(TAG, "--点赞--------"+cheked );
                    if(cheked){
                        addPraise(position);
                    }else {
                        removePraise(position);
                    }

                }
            });

            anHolder.answer_home_item_collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding a collection needs the record's module and source ids; removing uses
                    // the record's own id as the favourite id.
                    boolean cheked1 = collMap.get(position);
                    if(cheked1){
                        collection(position,list.get(position).getSource_module_id(),list.get(position).getSource_id());
                    }else {
                        removecollcetion(position);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Resets the play icon, since a recycled holder may still show another row's image.
        anHolder.answer_home_item_play.setImageResource(R.drawable.answer_audio);
        final SeekBar bar = (SeekBar) seekMap.get(seeknum);

        // Only the row that is currently playing applies a drag. Progress is in milliseconds
        // because the handler sets the bar's max to the player's duration.
        anHolder.answer_home_item_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(seeknum==position){
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Message 1 refreshes the current row's views from the player and reschedules itself after
     * 1000 ms while the position is below the duration; message 2 changes nothing.
     */
    public Handler seekbarhandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what==1){
                    // The views registered at bind for the current position; they can belong to a
                    // recycled holder.
                    final TextView time = (TextView) timekMap.get(seeknum);
                    final TextView total = (TextView) totalkMap.get(seeknum);
                    seekBar = (SeekBar) seekMap.get(seeknum);
                    Log.e(TAG, seeknum + "-----sss" + seekBar.getTag());
                    // If the seek bar registered for seeknum has since been rebound to another
                    // position, its tag differs, so the views are reset to 00:00 and animators
                    // cancelled rather than showing another row's progress.
                    if(seeknum == ((int)seekBar.getTag())){
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        seekBar.setMax(mediaPlayer.getDuration());
                        int currentPosition = mediaPlayer.getCurrentPosition() / 1000;
                        // Minutes and seconds without zero padding, e.g. 125000 ms gives 125 s and
                        // the text "2:5".
                        time.setText(currentPosition/60 +":"+currentPosition%60);
                        int duration = mediaPlayer.getDuration() / 1000;
                        total.setText(duration/60+":"+duration%60);
                    }else {
                        seekBar.setProgress(0);
                        time.setText("00:00");
                        total.setText("00:00");
                        obStop();
                    }
                    // Ticking continues only while the position is below the duration; at or past
                    // the end all pending messages are removed.
                    if(mediaPlayer.getCurrentPosition() != mediaPlayer.getDuration()){
                        if(mediaPlayer.getCurrentPosition()>mediaPlayer.getDuration()){
                            seekbarhandler.removeCallbacksAndMessages(null);
                        }else {
                            seekbarhandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }else {
                        seekbarhandler.removeCallbacksAndMessages(null);
                    }
                    // Saved on every tick, so after a pause or a switch this row resumes at its
                    // last polled position.
                    barMap.put(seeknum, mediaPlayer.getCurrentPosition());
                }else if(msg.what==2){
                }
            }
        };

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Looks up every row view once when the row is inflated so bind can reuse them.
     */
    class AnswerHolder extends RecyclerView.ViewHolder {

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
        private TextView answer_home_like;

        public AnswerHolder(View itemView) {
            super(itemView);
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
            answer_home_like = (TextView) itemView.findViewById(R.id.answer_home_like);
        }
    }
    /**
     * Stops and resets the shared player, points it at the new file and prepares it
     * asynchronously; when prepared it seeks to this row's saved position if any, starts, and
     * begins the tick loop. An IOException from setDataSource leaves the player reset with nothing
     * playing.
     */
    public void getUrl(String file_url, final int position){
        MediaPlayer player = mediaPlayer;
        player.stop();
        try {
            player.reset();
            player.setDataSource(file_url);
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Integer saved = barMap.get(position);
                    if(saved!=null){
                        mp.seekTo(saved);
                    }
                    mp.start();
                    seekbarhandler.sendEmptyMessage(1);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //点赞
    private void addPraise(final int position) {
        // The like view registered for this position at bind; the callback writes the new count
        // into it.
        final TextView check = (TextView) likeMap.get(position);
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("item_id", list.get(position).getSource_id());
        String[] strings = new String[]{"user_id", "token", "item_id"};
        // Signs the three request fields named in strings, taking their values from treeMap.
        String sign = PhoneInfo.getSign(strings, treeMap);

        Obtain.addPraise(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getSource_id(), sign, spUtils.getNickName(), spUtils.getUserAvatar(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    // Only status "0" changes the count; errors leave the text as it is. It shows
                    // the row's own count without this user's like, plus one, and the record's
                    // source_data keeps it, so a row bound again shows the like.
                    if(status.equals("0")){
                        int count = praiseBase(position)+1;
                        check.setText(""+count);
                        list.get(position).setSource_data(new JSONObject(list.get(position).getSource_data())
                                .put("is_praise", "1").put("praise_count", ""+count).toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int error_code, String error_msg) {

            }
        });
    }
    //取消点赞
    private void removePraise(final int position) {

        final TextView check = (TextView) likeMap.get(position);
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("item_id", list.get(position).getSource_id());
        String[] strings = new String[]{"user_id", "token", "item_id"};
        String sign = PhoneInfo.getSign(strings, treeMap);

        Obtain.removePraise(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getSource_id(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "--取消点赞--" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    // The row's own count without this user's like, kept in source_data too.
                    if(status.equals("0")){
                        int count = praiseBase(position);
                        check.setText(""+count);
                        list.get(position).setSource_data(new JSONObject(list.get(position).getSource_data())
                                .put("is_praise", "0").put("praise_count", ""+count).toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int error_code, String error_msg) {
            }
        });
    }
    /**
     * The praise count the record holds, less this user's like when the record holds it liked.
     */
    private int praiseBase(int position) throws JSONException {
        JSONObject object = new JSONObject(list.get(position).getSource_data());
        // Worked numbers: praise_count "10" with is_praise "1" gives 9 here, so a later like shows
        // 10 and a removal shows 9, and repeated success never counts this user twice.
        int count = Integer.parseInt(object.getString("praise_count"));
        return object.getString("is_praise").equals("1") ? count - 1 : count;
    }
    //收藏
        private void collection(int position,String qaol_id, String item_id) {
            TreeMap<String, Object> treeMap = new TreeMap<>();
            treeMap.put("user_id", spUtils.getUserID());
            treeMap.put("token", spUtils.getUserToken());
            treeMap.put("qaol_id", qaol_id);
            treeMap.put("item_id", item_id);
            String[] strings = new String[]{"user_id", "token", "qaol_id", "item_id"};
            String sign = PhoneInfo.getSign(strings, treeMap);
            Obtain.addFavQAL(spUtils.getUserID(), spUtils.getUserToken(), qaol_id, item_id, sign, new NewUrlCallback() {
                @Override
                public void success(String result) {
                    Log.e(TAG, "---收藏--" + result);
                    try {

                        JSONObject object = new JSONObject(result);
                        String status = object.getString("status");
                        if (status.equals("0")) {
                            AnswerCollecEvent event = new AnswerCollecEvent();
                            EventBus.getDefault().postSticky(event);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                @Override
                public void error(int error_code, String error_msg) {
                }
            });
        }
    /**
     * Removes the favourite identified by the record's id; on status "0" it posts the same sticky
     * event as adding.
     */
    private void removecollcetion(int position) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("fav_id", list.get(position).getId());
        String[] strings = new String[]{"user_id", "token", "fav_id"};
        String sign = PhoneInfo.getSign(strings, treeMap);
        Obtain.removeFavQAL(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    if(status.equals("0")){
                        AnswerCollecEvent event = new AnswerCollecEvent();
                        EventBus.getDefault().postSticky(event);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "---取消---" + result);
            }
            @Override
            public void error(int error_code, String error_msg) {

            }
        });
    }
    /**
     * Pauses only a playing player and clears pending ticks; animators are cancelled in every
     * case, so the play icon stops even when nothing was playing.
     */
    public void stop(){
        if (mediaPlayer != null &&mediaPlayer.isPlaying()) {
               mediaPlayer.pause();
               seekbarhandler.removeCallbacksAndMessages(null);
        }
        obStop();
    }

    /**
     * Cancels every animator any bind has created, not only the current row's, so at most one icon
     * animates after a restart.
     */
    public void obStop(){
        for (int i = 0; i < animaList.size(); i++) {
            animaList.get(i).cancel();
        }
    }

    /**
     * Acts only while the player is playing: it stops, releases and clears the shared player and
     * drops pending ticks; a paused or idle player is left as it is.
     */
    public void ondesto(){
            if (mediaPlayer != null &&mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                seekbarhandler.removeCallbacksAndMessages(null);
            }
    }

}
