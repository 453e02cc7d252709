/*
 * Pages a ViewPager through collected questions, turning each item's title, analysis and options
 * (JSON arrays of typed elements) into text, tappable images that open a full-screen viewer, a
 * video poster that launches VideoActivity and an optional audio row. One static MediaPlayer
 * serves every page. A tap on a page's play area either loads that page's audio through getUrl or
 * pauses and resumes the current source. seekbarhandler then re-posts itself every second to copy
 * the player position into page seeknum's seek bar and labels, saving it in barMap for resuming.
 * Position-keyed maps filled in instantiateItem hold the views, audio URLs and favourite ids these
 * parts share. A favourite checkbox is set by the signed query in pdcollection and changed through
 * collection; stop and ondest pause or release the player and are not called from within the
 * adapter.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.NotbackBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.NotbackTitleBeans;
import com.aldalio.athena_android.athmodules.courselive.fragment.BackedFragment;
import com.aldalio.athena_android.athmodules.courselive.view.LoadingImageView;
import com.aldalio.athena_android.athmodules.home.utils.Constants;
import com.aldalio.athena_android.athmodules.mine.activity.CollPointActivity;
import com.aldalio.athena_android.athmodules.mine.activity.VideoActivity;
import com.aldalio.athena_android.athmodules.mine.beans.CollPointBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.modeltest.beans.ImgBeans;
import com.aldalio.athena_android.other.modeltest.beans.TitleBeans;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollKnowAdapter extends PagerAdapter {
    /**
     * Log tag used when instantiateItem logs the isSee flag and in the removal callback of
     * collection.
     */
    private String TAG = "BackedAdapter";
    /**
     * Favourite id most recently read by any page's pdcollection response; collection reads the
     * per-position copy in advMap rather than this field, which the next response can overwrite.
     */
    String adv_id = null;
    private Context context;
    private List<NotbackBeans> list;
    private List<CollPointBeans> stringList;
    /**
     * Static, so every adapter instance shares one player, and each constructor call replaces it
     * with a new one; ondest sets it to null after releasing it.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Position-keyed views written in instantiateItem and read by seekbarhandler with seeknum as
     * the key; the handler casts and uses these lookups directly, so each of the three maps must
     * hold an entry for seeknum before a tick runs.
     */
    HashMap<Integer, View> seekMap = new HashMap<>();
    HashMap<Integer, View> timekMap = new HashMap<>();
    HashMap<Integer, View> totalkMap = new HashMap<>();
    /**
     * Seek bar of page seeknum, looked up again on every tick.
     */
    SeekBar seekBar;
    /**
     * Position of the page whose play area was tapped last; starts at 0 and is assigned at the end
     * of every play click, after the branch choice that reads it.
     */
    private int seeknum;
    /**
     * Static like mediaPlayer; supplies the user id and token for every signed request in
     * pdcollection and collection.
     */
    private static SPUtils spUtils;
    /**
     * Last playback position in milliseconds per page, written on each tick and read on a play tap
     * and in onPrepared to resume where that page stopped.
     */
    private HashMap<Integer, Integer> barMap = new HashMap<>();
    private int num;
    HashMap<Integer, ObjectAnimator> animaMap = new HashMap<>();
    /**
     * Every animator created by instantiateItem, in creation order; obStop cancels all of them.
     */
    List<ObjectAnimator> animaList = new ArrayList<>();
    /**
     * Audio src of the last audio element parsed by any page; playback reads audioMap instead.
     */
    private String audioUrl;
    /**
     * Audio URL per position from the title's audio elements; a page with several keeps the last
     * one.
     */
    private HashMap<Integer, String> audioMap = new HashMap<>();
    /**
     * Favourite id per position from pdcollection's response, sent as fav_id when collection
     * removes the favourite.
     */
    private HashMap<Integer, String> advMap = new HashMap<>();
    /**
     * True until the first tap on page 0 made while seeknum is still 0.
     */
    private boolean isZero = true;
    private boolean isbo = true;
    //数据接收Handler
    public Handler seekbarhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //接受MSG传来的标识，这里，我用1来标识发送和接受，并且赋给UI  （标识可自定义）
            if (msg.what == 1) {
                TextView dqTime = (TextView) timekMap.get(seeknum);
                TextView totTime = (TextView) totalkMap.get(seeknum);
                seekBar = (SeekBar) seekMap.get(seeknum);
                // instantiateItem tags each seek bar with the same position it is stored under, so
                // this check matches for bars stored there; otherwise the page's bar and labels
                // are zeroed and every animation is cancelled.
                if (seeknum == (int) seekBar.getTag()) {
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    seekBar.setMax(mediaPlayer.getDuration());
                    int dqtime = 0, tottime = 0;
                    // Milliseconds become whole seconds and then minutes:seconds without zero
                    // padding; 125000 ms gives 125 s and the text 2:5.
                    dqtime = mediaPlayer.getCurrentPosition() / 1000;
                    dqTime.setText(dqtime / 60 + ":" + dqtime % 60);
                    tottime = mediaPlayer.getDuration() / 1000;
                    totTime.setText(tottime / 60 + ":" + tottime % 60);
                } else {
                    seekBar.setProgress(0);
                    dqTime.setText("00:00");
                    totTime.setText("00:00");
                    obStop();
                }

                // The loop continues while the position is strictly below the duration. Example:
                // with duration 30000 ms and position 12000, another tick is posted for one second
                // later; once the position reaches 30000, pending ticks are cleared and the loop
                // ends.
                if (mediaPlayer.getCurrentPosition() != mediaPlayer.getDuration() &&
                        mediaPlayer.getCurrentPosition() <= mediaPlayer.getDuration()) {
                    seekbarhandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    seekbarhandler.removeCallbacksAndMessages(null);
                }
                // Recorded on every tick, including the last, so a later tap on this page or
                // onPrepared in getUrl can seek back to it.
                barMap.put(seeknum, mediaPlayer.getCurrentPosition());

            }
        }
    };

    /**
     * Keeps both lists by reference. pdcollection and collection index stringList with the page
     * position used for list, so the two must be in the same order and stringList at least as long
     * as list.
     */
    public CollKnowAdapter(Context context, List<NotbackBeans> list, List<CollPointBeans> stringList) {
        this.context = context;
        this.list = list;
        this.stringList = stringList;
        mediaPlayer = new MediaPlayer();
        spUtils = new SPUtils(context);
    }


    @Override
    public int getCount() {
        // One page per entry of list.
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent; the finished view is added to the container near the end of
        // this method.
        View v = LayoutInflater.from(context).inflate(R.layout.collknow_item, null);
        LinearLayout ll_container_notback = v.findViewById(R.id.notback_item_linear);
        TextView notback_item_analy = v.findViewById(R.id.notback_item_analy);
        LinearLayout notback_analy_img = v.findViewById(R.id.notback_analy_img);

        RelativeLayout notback_analy_rela = v.findViewById(R.id.notback_analy_rela);
        RelativeLayout notback_analys_rela = v.findViewById(R.id.notback_analys_rela);
        ImageView notback_analy_video = v.findViewById(R.id.notback_analy_video);
        CheckBox notback_collection = v.findViewById(R.id.notback_collection);
        RelativeLayout notback_item_collections = v.findViewById(R.id.notback_item_collections);

        TextView notback_ques_type = v.findViewById(R.id.notback_ques_type);
        ImageView notback_item_img = v.findViewById(R.id.notback_item_img);
        RelativeLayout notback_item_rela = v.findViewById(R.id.notback_item_rela);
        LinearLayout ll_container_notback_img = v.findViewById(R.id.notback_img_linear);
        RelativeLayout notback_item_audio = v.findViewById(R.id.answer_home_item_audio);
        SeekBar answer_home_item_seekbar = v.findViewById(R.id.answer_home_item_seekbar);
        LoadingImageView answer_home_item_play = v.findViewById(R.id.answer_home_item_play);
        RelativeLayout answer_home_item_left = v.findViewById(R.id.answer_home_item_left);
        TextView answer_home_item_total = v.findViewById(R.id.answer_home_item_total);
        TextView answer_home_item_startime = v.findViewById(R.id.answer_home_item_startime);

        // Registered before any tap, so seekbarhandler can find this page's views by position; the
        // tag stores the same position for the check in handleMessage.
        seekMap.put(position, answer_home_item_seekbar);
        timekMap.put(position, answer_home_item_startime);
        totalkMap.put(position, answer_home_item_total);
        answer_home_item_seekbar.setTag(position);

        // The title is a JSON array of objects, each read below for content, type, src and poster.
        String title = list.get(position).getTitle();

        String htmlText = "";
        List<String> titlelist = new ArrayList<>();
        List<String> imgsrc = new ArrayList<>();
        JSONArray array;
        // A JSONException stops parsing at the bad element; everything gathered before it is still
        // shown.
        try {
            array = new JSONArray(title);
            for (int i = 0; i < array.length(); i++) {
                //JSONObect是JSONArray的元素。
                JSONObject jsonObject = array.getJSONObject(i);
                // Text parts are kept in array order and joined below into htmlText.
                if (jsonObject.has("content")) {
                    titlelist.add(JSON.parseObject(jsonObject.toString(), TitleBeans.class).getContent());
                }

                NotbackTitleBeans beans = JSON.parseObject(jsonObject.toString(), NotbackTitleBeans.class);
                // An img element gets its own thumbnail in the image row, plus a dialog holding a
                // zoomable PhotoView.
                if (beans.getType().equals("img")) {
                    imgsrc.add(JSON.parseObject(jsonObject.toString(), ImgBeans.class).getSrc());
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams linearParams =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                    imageView.setLayoutParams(linearParams);
                    // Both branches load the src just appended: after the third image the list has
                    // three entries and index 2 is loaded, and for the first image index 0 is the
                    // only entry.
                    if (imgsrc.size() > 1) {
                        Glide.with(context).load(imgsrc.get(imgsrc.size() - 1)).into(imageView);
                    } else {
                        Glide.with(context).load(imgsrc.get(0)).into(imageView);
                    }

                    ll_container_notback_img.addView(imageView);
                    View  inflate = LayoutInflater.from(context).inflate(R.layout.big_img,null);
                    PhotoView imgs = (PhotoView) inflate.findViewById(R.id.big_imgs);
                    final Dialog dialog = new AlertDialog.Builder(context).setView(inflate).create();
                    // Every src gathered so far is loaded into the same PhotoView in turn; Glide
                    // replaces an earlier request on a view, so the viewer ends with the last one
                    // loaded, which is this element's own image.
                    if (imgsrc.size() > 0) {
                        for (int i1 = 0; i1 < imgsrc.size(); i1++) {
                            Glide.with(context).load(imgsrc.get(i1)).into(imgs);
                        }
                    }
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The black window background and full-screen size are applied after
                            // show().
                            dialog.show();
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                    });
                    // A tap on the enlarged image closes the viewer.
                    imgs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
                if (beans.getType().equals("audio")) {
                    // Also stored per page, so a tap that fetches audio plays the audio of its own
                    // page.
                    audioUrl = beans.getSrc();
                    audioMap.put(position, audioUrl);
                    // The audio row becomes visible only for pages with at least one audio
                    // element; otherwise it keeps its inflated visibility.
                    notback_item_audio.setVisibility(View.VISIBLE);
                }

                // Any element with a poster field reveals the video area, whatever its type.
                if (jsonObject.has("poster")) {
                    notback_item_rela.setVisibility(View.VISIBLE);
                }
                if (beans.getType().equals("video")) {
                    // The poster becomes the thumbnail, and a tap opens VideoActivity with this
                    // element's src under the extra url; with several video elements, the last
                    // one's poster and listener are the ones left in place.
                    Glide.with(context).load(beans.getPoster()).into(notback_item_img);
                    notback_item_rela.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, VideoActivity.class);
                            intent.putExtra("url", beans.getSrc());
                            context.startActivity(intent);
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // htmlText is not shown directly; it is the source for the highlighted spans or the
        // PhoneInfo.Point text chosen in the isSee branch.
        for (int i = 0; i < titlelist.size(); i++) {
            htmlText += titlelist.get(i);
        }
        // Question TextView; its margins, color and text depend on the isSee branch, and it is
        // added to the page at the end.
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams  linearParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        // Handled like the title but without the audio branch: images go to the analysis image row
        // and video to the analysis video area. A null or empty analysis skips parsing and leaves
        // the analysis text empty.
        String analy = list.get(position).getAnalysis();
        String htmlTextanaly = "";
        List<String> analylist = new ArrayList<>();
        List<String> imgsrcanaly = new ArrayList<>();
        JSONArray analyarray;
        try {
            if (!TextUtils.isEmpty(analy)){
                analyarray = new JSONArray(analy);
                for (int i = 0; i < analyarray.length(); i++) {
                    //JSONObect是JSONArray的元素。
                    JSONObject jsonObject = analyarray.getJSONObject(i);

                    if (jsonObject.has("content")) {
                        analylist.add(JSON.parseObject(jsonObject.toString(), TitleBeans.class).getContent());
                    }
                    //把json格式的字符串，转换成Bean数据里面可识别出来的数据格式
                    NotbackTitleBeans beans = JSON.parseObject(jsonObject.toString(), NotbackTitleBeans.class);
                    if (beans.getType().equals("img")) {
                        imgsrcanaly.add(JSON.parseObject(jsonObject.toString(), ImgBeans.class).getSrc());
                        ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams linearParams1 =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(linearParams1);
                        if (imgsrcanaly.size() > 1) {
                            Glide.with(context).load(imgsrcanaly.get(imgsrcanaly.size() - 1)).into(imageView);
                        } else {
                            // size minus size is 0, the only entry when the list holds one src.
                            Glide.with(context).load(imgsrcanaly.get(imgsrcanaly.size() - imgsrcanaly.size())).into(imageView);
                        }
                        notback_analy_img.addView(imageView);
                        View inflate = LayoutInflater.from(context).inflate(R.layout.big_img,null);
                        PhotoView imgs = (PhotoView) inflate.findViewById(R.id.big_imgs);
                        final Dialog dialog = new AlertDialog.Builder(context).setView(inflate).create();
                        if (imgsrcanaly.size() > 0) {
                            for (int i1 = 0; i1 < imgsrcanaly.size(); i1++) {
                                Glide.with(context).load(imgsrcanaly.get(i1)).into(imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        });
                        imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }

                    if (jsonObject.has("poster")) {
                        notback_analys_rela.setVisibility(View.VISIBLE);
                    }
                    if (beans.getType().equals("video")) {
                        Glide.with(context).load(beans.getPoster()).into(notback_analy_video);
                        notback_analys_rela.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, VideoActivity.class);
                                intent.putExtra("url", beans.getSrc());
                                context.startActivity(intent);
                            }
                        });
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < analylist.size(); i++) {
            htmlTextanaly += analylist.get(i);
        }
        // Content parts of the analysis, joined in array order.
        notback_item_analy.setText(htmlTextanaly);

        final TextView unoption = v.findViewById(R.id.notback_option_acontext);
        final TextView uboption = v.findViewById(R.id.notback_option_bcontext);
        final TextView ucoption = v.findViewById(R.id.notback_option_ccontext);
        final TextView udoption = v.findViewById(R.id.notback_option_dcontext);
        final TextView ueoption = v.findViewById(R.id.notback_option_econtext);
        final TextView ufoption = v.findViewById(R.id.notback_option_fcontext);

        CheckBox uas = v.findViewById(R.id.notback_item_a);
        CheckBox ubs = v.findViewById(R.id.notback_item_b);
        CheckBox ucs = v.findViewById(R.id.notback_item_c);
        CheckBox uds = v.findViewById(R.id.notback_item_d);
        CheckBox ues = v.findViewById(R.id.notback_item_e);
        CheckBox ufs = v.findViewById(R.id.notback_item_f);

        final RelativeLayout notback_option_rela = v.findViewById(R.id.notback_option_rela);
        final RelativeLayout notback_option_relb = v.findViewById(R.id.notback_option_relb);
        final RelativeLayout notback_option_relc = v.findViewById(R.id.notback_option_relc);
        final RelativeLayout notback_option_reld = v.findViewById(R.id.notback_option_reld);
        final RelativeLayout notback_option_rele = v.findViewById(R.id.notback_option_rele);
        final RelativeLayout notback_option_relf = v.findViewById(R.id.notback_option_relf);


        LinearLayout notback_option_linea = v.findViewById(R.id.notback_option_linea);
        LinearLayout notback_option_lineb = v.findViewById(R.id.notback_option_lineb);
        LinearLayout notback_option_linec = v.findViewById(R.id.notback_option_linec);
        LinearLayout notback_option_lined = v.findViewById(R.id.notback_option_lined);
        LinearLayout notback_option_linee = v.findViewById(R.id.notback_option_linee);
        LinearLayout notback_option_linef = v.findViewById(R.id.notback_option_linef);

        // Raw JSON strings for options A to F, each parsed like the title into text and an image
        // row.
        NotbackBeans.OptionBean optionA = list.get(position).getOption();

        String a = null, s = null, d = null, f = null, h = null, k = null;
        // An exception from any getter, including one caused by a null option object, leaves that
        // option and every later one null.
        try {
            a = optionA.getA();
            s = optionA.getB();
            d = optionA.getC();
            f = optionA.getD();
            h = optionA.getE();
            k = optionA.getF();
        } catch (Exception e) {

        }
        List<String> unlist = new ArrayList<>();
        List<String> ublist = new ArrayList<>();
        List<String> uclist = new ArrayList<>();
        List<String> udlist = new ArrayList<>();
        List<String> uelist = new ArrayList<>();
        List<String> uflist = new ArrayList<>();
        List<String> unimgsrc = new ArrayList<>();
        List<String> ubimgsrc = new ArrayList<>();
        List<String> ucimgsrc = new ArrayList<>();
        List<String> udimgsrc = new ArrayList<>();
        List<String> ueimgsrc = new ArrayList<>();
        List<String> ufimgsrc = new ArrayList<>();
        // Options B to F are parsed only when A is present; with A null, all six text lists stay
        // empty and every option row is hidden below.
        if (a != null) {

            try {
                JSONArray array1 = new JSONArray(a);
                for (int i = 0; i < array1.length(); i++) {
                    //JSONObect是JSONArray的元素。
                    JSONObject jsonObject = array1.getJSONObject(i);
                    if (jsonObject.has("content")) {
                        unlist.add(JSON.parseObject(jsonObject.toString(), TitleBeans.class).getContent());
                    }
                    //把json格式的字符串，转换成Bean数据里面可识别出来的数据格式
                    NotbackTitleBeans beans = JSON.parseObject(jsonObject.toString(), NotbackTitleBeans.class);

                    // Option images go into the option's own image row, with the same thumbnail
                    // and viewer handling as title images.
                    if (beans.getType().equals("img")) {
                        unimgsrc.add(JSON.parseObject(jsonObject.toString(), ImgBeans.class).getSrc());
                        ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams linearParams2 =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(linearParams2);
                        if (unimgsrc.size() > 1) {
                            Glide.with(context).load(unimgsrc.get(unimgsrc.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(unimgsrc.get(unimgsrc.size() - unimgsrc.size())).into(imageView);
                        }
                        notback_option_linea.addView(imageView);
                        View inflate = LayoutInflater.from(context).inflate(R.layout.big_img,null);
                        PhotoView imgs = (PhotoView) inflate.findViewById(R.id.big_imgs);
                        final Dialog dialog = new AlertDialog.Builder(context).setView(inflate).create();
                        if (unimgsrc.size() > 0) {
                            for (int i1 = 0; i1 < unimgsrc.size(); i1++) {
                                Glide.with(context).load(unimgsrc.get(i1)).into(imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        });
                        imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Each option block repeats these steps with its own lists and image row; a
            // JSONException in one block does not stop the next.
            try {
                JSONArray array2 = new JSONArray(s);

                for (int i = 0; i < array2.length(); i++) {
                    //JSONObect是JSONArray的元素。
                    JSONObject jsonObject = array2.getJSONObject(i);
                    if (jsonObject.has("content")) {
                        ublist.add(JSON.parseObject(jsonObject.toString(), TitleBeans.class).getContent());
                    }
                    //把json格式的字符串，转换成Bean数据里面可识别出来的数据格式
                    NotbackTitleBeans beans = JSON.parseObject(jsonObject.toString(), NotbackTitleBeans.class);
                    if (beans.getType().equals("img")) {
                        ubimgsrc.add(JSON.parseObject(jsonObject.toString(), ImgBeans.class).getSrc());
                        ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams linearParams2 =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(linearParams2);
                        if (ubimgsrc.size() > 1) {
                            Glide.with(context).load(ubimgsrc.get(ubimgsrc.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(ubimgsrc.get(ubimgsrc.size() - ubimgsrc.size())).into(imageView);
                        }
                        notback_option_lineb.addView(imageView);
                        View inflate = LayoutInflater.from(context).inflate(R.layout.big_img,null);
                        PhotoView imgs = (PhotoView) inflate.findViewById(R.id.big_imgs);
                        final Dialog dialog = new AlertDialog.Builder(context).setView(inflate).create();
                        if (ubimgsrc.size() > 0) {
                            for (int i1 = 0; i1 < ubimgsrc.size(); i1++) {
                                Glide.with(context).load(ubimgsrc.get(i1)).into(imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        });
                        imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // A null option string becomes an empty array, so the loop does nothing and the
                // row is hidden later.
                JSONArray array3 = new JSONArray(d == null ? "[]" : d);

                for (int i = 0; i < array3.length(); i++) {
                    //JSONObect是JSONArray的元素。
                    JSONObject jsonObject = array3.getJSONObject(i);
                    if (jsonObject.has("content")) {
                        uclist.add(JSON.parseObject(jsonObject.toString(), TitleBeans.class).getContent());
                    }
                    //把json格式的字符串，转换成Bean数据里面可识别出来的数据格式
                    NotbackTitleBeans beans = JSON.parseObject(jsonObject.toString(), NotbackTitleBeans.class);
                    if (beans.getType().equals("img")) {
                        ucimgsrc.add(JSON.parseObject(jsonObject.toString(), ImgBeans.class).getSrc());
                        ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams linearParams2 =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(linearParams2);
                        if (ucimgsrc.size() > 1) {
                            Glide.with(context).load(ucimgsrc.get(ucimgsrc.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(ucimgsrc.get(ucimgsrc.size() - ucimgsrc.size())).into(imageView);
                        }
                        notback_option_linec.addView(imageView);
                        View inflate = LayoutInflater.from(context).inflate(R.layout.big_img,null);
                        PhotoView imgs = (PhotoView) inflate.findViewById(R.id.big_imgs);
                        final Dialog dialog = new AlertDialog.Builder(context).setView(inflate).create();
                        if (ucimgsrc.size() > 0) {
                            for (int i1 = 0; i1 < ucimgsrc.size(); i1++) {
                                Glide.with(context).load(ucimgsrc.get(i1)).into(imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        });
                        imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                JSONArray array4 = new JSONArray(f == null ? "[]" : f);

                for (int i = 0; i < array4.length(); i++) {
                    //JSONObect是JSONArray的元素。
                    JSONObject jsonObject = array4.getJSONObject(i);
                    if (jsonObject.has("content")) {
                        udlist.add(JSON.parseObject(jsonObject.toString(), TitleBeans.class).getContent());
                    }
                    //把json格式的字符串，转换成Bean数据里面可识别出来的数据格式
                    NotbackTitleBeans beans = JSON.parseObject(jsonObject.toString(), NotbackTitleBeans.class);
                    if (beans.getType().equals("img")) {
                        udimgsrc.add(JSON.parseObject(jsonObject.toString(), ImgBeans.class).getSrc());
                        ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams linearParams2 =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(linearParams2);
                        if (udimgsrc.size() > 1) {
                            Glide.with(context).load(udimgsrc.get(udimgsrc.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(udimgsrc.get(udimgsrc.size() - udimgsrc.size())).into(imageView);
                        }
                        notback_option_lined.addView(imageView);
                        View inflate = LayoutInflater.from(context).inflate(R.layout.big_img,null);
                        PhotoView imgs = (PhotoView) inflate.findViewById(R.id.big_imgs);
                        final Dialog dialog = new AlertDialog.Builder(context).setView(inflate).create();
                        if (udimgsrc.size() > 0) {
                            for (int i1 = 0; i1 < udimgsrc.size(); i1++) {
                                Glide.with(context).load(udimgsrc.get(i1)).into(imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        });
                        imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                JSONArray array5 = new JSONArray(h == null ? "[]" : h);

                for (int i = 0; i < array5.length(); i++) {
                    //JSONObect是JSONArray的元素。
                    JSONObject jsonObject = array5.getJSONObject(i);
                    if (jsonObject.has("content")) {
                        uelist.add(JSON.parseObject(jsonObject.toString(), TitleBeans.class).getContent());
                    }
                    //把json格式的字符串，转换成Bean数据里面可识别出来的数据格式
                    NotbackTitleBeans beans = JSON.parseObject(jsonObject.toString(), NotbackTitleBeans.class);
                    if (beans.getType().equals("img")) {
                        ueimgsrc.add(JSON.parseObject(jsonObject.toString(), ImgBeans.class).getSrc());
                        ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams linearParams2 =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(linearParams2);
                        if (ueimgsrc.size() > 1) {
                            Glide.with(context).load(ueimgsrc.get(ueimgsrc.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(ueimgsrc.get(ueimgsrc.size() - ueimgsrc.size())).into(imageView);
                        }
                        notback_option_linee.addView(imageView);
                        View inflate = LayoutInflater.from(context).inflate(R.layout.big_img,null);
                        PhotoView imgs = (PhotoView) inflate.findViewById(R.id.big_imgs);
                        final Dialog dialog = new AlertDialog.Builder(context).setView(inflate).create();
                        if (ueimgsrc.size() > 0) {
                            for (int i1 = 0; i1 < ueimgsrc.size(); i1++) {
                                Glide.with(context).load(ueimgsrc.get(i1)).into(imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        });
                        imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The name array5 is reused inside this separate try block; here it holds option
                // F.
                JSONArray array5 = new JSONArray(k == null ? "[]" : k);

                for (int i = 0; i < array5.length(); i++) {
                    //JSONObect是JSONArray的元素。
                    JSONObject jsonObject = array5.getJSONObject(i);
                    if (jsonObject.has("content")) {
                        uflist.add(JSON.parseObject(jsonObject.toString(), TitleBeans.class).getContent());
                    }
                    //把json格式的字符串，转换成Bean数据里面可识别出来的数据格式
                    NotbackTitleBeans beans = JSON.parseObject(jsonObject.toString(), NotbackTitleBeans.class);
                    if (beans.getType().equals("img")) {
                        ufimgsrc.add(JSON.parseObject(jsonObject.toString(), ImgBeans.class).getSrc());
                        ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams linearParams2 =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(linearParams2);
                        if (ufimgsrc.size() > 1) {
                            Glide.with(context).load(ufimgsrc.get(ufimgsrc.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(ufimgsrc.get(ufimgsrc.size() - ufimgsrc.size())).into(imageView);
                        }
                        notback_option_linef.addView(imageView);
                        View inflate = LayoutInflater.from(context).inflate(R.layout.big_img,null);
                        PhotoView imgs = (PhotoView) inflate.findViewById(R.id.big_imgs);
                        final Dialog dialog = new AlertDialog.Builder(context).setView(inflate).create();
                        if (ufimgsrc.size() > 0) {
                            for (int i1 = 0; i1 < ufimgsrc.size(); i1++) {
                                Glide.with(context).load(ufimgsrc.get(i1)).into(imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        });
                        imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A row is hidden when its option has no content element, even if it has images; rows with
        // content keep their inflated visibility.
        if (unlist.size() == 0) {
            notback_option_rela.setVisibility(View.GONE);
        }
        if (ublist.size() == 0) {
            notback_option_relb.setVisibility(View.GONE);
        }
        if (uclist.size() == 0) {
            notback_option_relc.setVisibility(View.GONE);
        }
        if (udlist.size() == 0) {
            notback_option_reld.setVisibility(View.GONE);
        }
        if (uelist.size() == 0) {
            notback_option_rele.setVisibility(View.GONE);
        }
        if (uflist.size() == 0) {
            notback_option_relf.setVisibility(View.GONE);
        }

        // Each option's content parts are joined in order into its text view; a hidden row still
        // gets its empty text.
        String unhtmlText = "", buhtmlText = "", cuhtmlText = "", duhtmlText = "", euhtmlText = "", fuhtmlText = "";
        for (int i = 0; i < unlist.size(); i++) {
            unhtmlText += unlist.get(i);
        }
        unoption.setText(unhtmlText);
        for (int i = 0; i < ublist.size(); i++) {
            buhtmlText += ublist.get(i);
        }
        uboption.setText(buhtmlText);
        for (int i = 0; i < uclist.size(); i++) {
            cuhtmlText += uclist.get(i);
        }
        ucoption.setText(cuhtmlText);
        for (int i = 0; i < udlist.size(); i++) {
            duhtmlText += udlist.get(i);
        }
        udoption.setText(duhtmlText);
        for (int i = 0; i < uelist.size(); i++) {
            euhtmlText += uelist.get(i);
        }
        ueoption.setText(euhtmlText);
        for (int i = 0; i < uflist.size(); i++) {
            fuhtmlText += uflist.get(i);
        }
        ufoption.setText(fuhtmlText);
        // Starts the asynchronous favourite lookup; the checkbox is set only when the server
        // responds.
        pdcollection(notback_collection, position, notback_item_collections);
        // By the time this runs the CheckBox has already toggled itself, and collection reads that
        // new state.
        notback_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collection(position, notback_collection, notback_item_collections);
            }
        });

        // Attached before returning, as PagerAdapter expects instantiateItem to add the page it
        // returns.
        container.addView(v);
        //播放动画
        final ObjectAnimator headerAnimator = ObjectAnimator.ofInt(answer_home_item_play, "imageLevel", 1, 4);
        //循环播放
        headerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        //匀速播放
        headerAnimator.setInterpolator(new LinearInterpolator());
        //播放模式
        headerAnimator.setRepeatMode(ValueAnimator.RESTART);
        //播放时间 1秒执行
        headerAnimator.setDuration(1000);
        // The play-icon animator cycles imageLevel from 1 to 4 each second without end; it is
        // stored in animaList so obStop can cancel it along with every other page's animator.
        animaMap.put(position, headerAnimator);
        animaList.add(headerAnimator);

        // Play button. A tap on a different page fetches that page's audio and resumes from the
        // position saved in barMap if there is one. A tap on the same page toggles between
        // pause and play. Every path first cancels all animations with obStop, then restarts this
        // page's animation.
        answer_home_item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Started at once for feedback. Resume and load branches then cancel all animators
                // with obStop and start this one again, and the pause branches leave it cancelled.
                headerAnimator.start();
                // Page 0 is handled separately because seeknum starts at 0, so a first tap there
                // would otherwise take the same-page branch and start a player that was never
                // given this page's source; isZero marks that first tap.
                if (seeknum == 0 && position == 0) {
                    if (isZero) {
                        // barMap has an entry for page 0 only after ticks have run for it; then
                        // the current source is restarted and moved to the saved offset, otherwise
                        // page 0's audio is fetched.
                        if (barMap.get(position) != null) {
                            mediaPlayer.start();
                            obStop();
                            headerAnimator.start();
                            seekbarhandler.sendEmptyMessage(1);
                            mediaPlayer.seekTo(barMap.get(position));
                        } else {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            // Stale ticks are cleared first; getUrl starts playback and a new tick
                            // loop from onPrepared.
                            getUrl(audioMap.get(position), position);
                            obStop();
                            headerAnimator.start();
                        }
                        // From now on, taps on page 0 while it is current toggle between pause and
                        // play.
                        isZero = false;

                    } else {
                        // Pause stops ticks and animations but keeps barMap and the player's
                        // position, so the next tap resumes from there.
                        if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            obStop();
                            mediaPlayer.pause();
                        } else {
                            isbo = false;
                            obStop();
                            headerAnimator.start();
                            // Resumes the loaded source and restarts the tick loop that was
                            // cleared on pause.
                            mediaPlayer.start();
                            seekbarhandler.sendEmptyMessage(1);
                        }
                    }

                } else {
                    if (seeknum != position) {
                        // barMap has an entry only after the tick handler has run for this
                        // position. In that case this page's audio is reloaded and moved to the
                        // saved millisecond offset once prepared.
                        if (barMap.get(position) != null) {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            getUrl(audioMap.get(position), position);
                            obStop();
                            headerAnimator.start();
                        } else {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            getUrl(audioMap.get(position), position);
                            obStop();
                            headerAnimator.start();
                        }
                    } else {
                        // Same page tapped again: toggles between pause and play as in the page 0
                        // case above.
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
                // Assigned last, so every test above compares against the page tapped before this
                // one.
                seeknum = position;
            }
        });
        // Set on the shared player each time a page is built, so the most recent page's listener
        // is in effect; it touches only the shared player and this adapter's animators, so within
        // one adapter the page that set it does not change the result.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Animations stop on completion in every case; stop and release run only if the
                // player still reports playing.
                obStop();
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    seekbarhandler.sendEmptyMessage(2);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            }
        });
        // Correct answer letters, used only in the isSee branch to check the option boxes.
        String str = list.get(position).getAnswer();
        Log.e(TAG, "---判断--" + BackedFragment.isSee);
        // Static flag on CollPointActivity. When set, the question shows its points highlighted,
        // the analysis area is visible and the correct options are checked; otherwise the analysis
        // area is hidden and a prefixed plain text is shown.
        if (CollPointActivity.isSee) {
            // Each string from PhoneInfo.Points is looked up in the text after square brackets are
            // stripped, and the match gets a red underlined span.
            List<String> points = PhoneInfo.Points(htmlText);
            String string = htmlText.replace("[", "").replace("]", "");
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(string);
            for (int i = 0; i < points.size(); i++) {
                int length = points.get(i).length();
                // indexOf finds the first occurrence, so a point that appears twice is marked
                // once; the span runs from that index for the point's length.
                int indexOf = stringBuilder.toString().indexOf(points.get(i));
                // The span has no click action; only updateDrawState is used, for color and
                // underline.
                stringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.bg_examresult_red));//设置文字颜色
                        ds.setUnderlineText(true);
                    }
                }, indexOf, indexOf + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The text bounds of the question-type label give its pixel width, and the question
            // text gets that width plus 60 as its left margin. Example: a label 84 pixels wide
            // gives a margin of 144.
            String s1 = notback_ques_type.getText().toString();
            Rect bounds = new Rect();
            TextPaint textpaint = notback_ques_type.getPaint();
            textpaint.getTextBounds(s1, 0, s1.length(), bounds);
            linearParams.setMargins(bounds.width() + 60, 0, 0, 0);
            textView.setLayoutParams(linearParams);
            textView.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
            textView.setLineSpacing(0f, 1.2f);
            textView.setTextSize(15);
            textView.setText(stringBuilder);
            notback_analy_rela.setVisibility(View.VISIBLE);

            // Letters are matched with contains, so an answer such as AC checks boxes A and C;
            // letters outside A to F check nothing.
            if (!TextUtils.isEmpty(str)) {
                if (str.contains("A")) {
                    uas.setChecked(true);
                }
                if (str.contains("B")) {
                    ubs.setChecked(true);
                }
                if (str.contains("C")) {
                    ucs.setChecked(true);
                }
                if (str.contains("D")) {
                    uds.setChecked(true);
                }
                if (str.contains("E")) {
                    ues.setChecked(true);
                }
                if (str.contains("F")) {
                    ufs.setChecked(true);
                }
            }
        } else {
            // The label text is repeated at the start and painted transparent, so the visible text
            // starts after the space the label's characters take. Example: for a four-character
            // label, characters 0 to 3 are transparent, followed by two spaces and the string from
            // PhoneInfo.Point.
            int textlength = notback_ques_type.getText().length();
            String img = PhoneInfo.Point(htmlText);
            notback_analy_rela.setVisibility(View.GONE);
            String trim = notback_ques_type.getText().toString().trim();
            String concat = trim.concat("  " + img);

            SpannableStringBuilder builder = new SpannableStringBuilder(concat);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.TRANSPARENT);
            builder.setSpan(redSpan, 0, textlength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setLayoutParams(linearParams);
            textView.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
            textView.setLineSpacing(0f, 1.2f);
            textView.setTextSize(15);
            textView.setText(builder);
        }

        // Only the question TextView goes into this container; the title images were added to
        // their own row earlier.
        ll_container_notback.addView(textView);
        return v;
    }

    /**
     * Sets the checkbox for page posiotion by asking the server which ids in
     * CollPointActivity.idList are favourites. The request carries user id, token, favourite type,
     * the comma-joined ids and a signature over those four keys, and the reply's data object maps
     * source ids to favourite ids. Errors are ignored, leaving the box as it was.
     */
    private void pdcollection(CheckBox notback_collection, int posiotion, RelativeLayout notback_item_collections) {

        // Comma-separated source ids of every collected item, not only this page's.
        String ids = PhoneInfo.listToString(CollPointActivity.idList,',');
        final ArrayList<String> collelist = new ArrayList<>();
        // TreeMap keeps the keys sorted for PhoneInfo.getSign.
        TreeMap<String, String> counttreeMap = new TreeMap<>();
        counttreeMap.put("user_id", spUtils.getUserID());
        counttreeMap.put("token", spUtils.getUserToken());
        counttreeMap.put("fav_type", Constants.RECITETYPE);
        counttreeMap.put("source_ids", ids);
        String[] coutarrs = {"user_id", "token", "fav_type", "source_ids"};
        String countsign = PhoneInfo.getSign(coutarrs, counttreeMap);
        Obtain.getFavidsBySourceids(spUtils.getUserID(), spUtils.getUserToken(), Constants.RECITETYPE, ids, countsign, String.valueOf(0), new NewUrlCallback() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A data value that is not an object clears the box; an empty data object
                    // leaves it unchanged.
                    if (jsonObject.get("data") instanceof JSONObject) {
                        JSONObject data1 = jsonObject.getJSONObject("data");
                        Iterator<String> keys = data1.keys();
                        // Keys are gathered one by one, and this page's id is counted among those
                        // seen so far. Example: keys x, y and then the page id clear the box twice
                        // and then check it. After the id has been seen, every later key checks it
                        // again, so the final state is checked exactly when the id is a key.
                        while (keys.hasNext()) {
                            String s = keys.next();
                            collelist.add(s);
                            int frequency = Collections.frequency(collelist, stringList.get(posiotion).getId());
                            if (collelist.size() != 0) {
                                if (frequency == 1) {
                                    notback_collection.setChecked(true);
                                    notback_collection.setTextColor(context.getResources().getColor(R.color.col_notback_ques));
                                    // The value stored under the source id is kept per page in
                                    // advMap. The removal request in collection later
                                    // sends this value as fav_id.
                                    adv_id = data1.getString(stringList.get(posiotion).getId());
                                    advMap.put(posiotion, adv_id);
                                } else {
                                    notback_collection.setChecked(false);
                                }
                            }
                        }
                    } else {
                        notback_collection.setChecked(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Called from the checkbox click, after the CheckBox has already toggled itself, so
     * isChecked() here gives the state the user just chose. The add request is sent in both cases.
     * On success, a checked box re-runs pdcollection to refresh this page's favourite id, and an
     * unchecked box sends a removal using this page's favourite id.
     */
    private void collection(int position, CheckBox notback_collection, RelativeLayout notback_item_collections) {
        // Signed over these five parameters in sorted key order; module_id and outline_id come
        // from stringList at this position.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("module_type", Constants.RECITETYPE);
        treeMap.put("module_id", stringList.get(position).getId());
        treeMap.put("outline_id", stringList.get(position).getSource_module_id());
        String[] arrs = {"user_id", "token", "module_type", "module_id", "outline_id"};
        String sign = PhoneInfo.getSign(arrs, treeMap);

        // The add request goes out whether the box was just checked or cleared; the branch in
        // success decides what follows.
        Obtain.addDrillFav(spUtils.getUserID(), spUtils.getUserToken(),
                Constants.RECITETYPE, stringList.get(position).getId(), stringList.get(position).getSource_module_id(), sign, new NewUrlCallback() {
                    @Override
                    public void success(String data) {

                        if (notback_collection.isChecked()) {
                            ToastUtils.showfToast(context, "收藏成功");
                            notback_collection.setTextColor(context.getResources().getColor(R.color.col_notback_ques));
                            pdcollection(notback_collection, position, notback_item_collections);
                        } else {
                            // advMap has a value only if pdcollection found this page's id among
                            // the favourites; otherwise ids is null here.
                            String ids = advMap.get(position);
                            TreeMap<String, String> counttreeMap = new TreeMap<>();
                            counttreeMap.put("user_id", spUtils.getUserID());
                            counttreeMap.put("token", spUtils.getUserToken());
                            counttreeMap.put("fav_id", ids);
                            String[] coutarrs = {"user_id", "token", "fav_id"};
                            String countsign = PhoneInfo.getSign(coutarrs, counttreeMap);
                            Obtain.removeFavKpoint(spUtils.getUserID(), spUtils.getUserToken(), ids, countsign, new NewUrlCallback() {
                                @Override
                                public void success(String data) {
                                    Log.e(TAG, data);
                                    // Only the removal's success gives feedback; errors in either
                                    // request are ignored.
                                    ToastUtils.showfToast(context, "取消收藏");
                                    notback_collection.setTextColor(context.getResources().getColor(R.color.col_notback_collection));
                                }

                                @Override
                                public void error(int code, String msg) {

                                }
                            });
                        }
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                });
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed. Position-keyed maps are overwritten when the page is built
        // again, while animaList gains one more animator.
        container.removeView((View) object);
    }


    /**
     * Pauses playback and clears its ticks only when the player is playing, then cancels every
     * animator either way; barMap keeps the last ticked position.
     */
    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            seekbarhandler.removeCallbacksAndMessages(null);
        }
        obStop();
    }

    /**
     * Cancels every animator this adapter has created, including those of destroyed pages; play
     * taps call it before restarting their own page's animator, so only that page's icon animates
     * afterwards.
     */
    public void obStop() {
        for (int i = 0; i < animaList.size(); i++) {
            ObjectAnimator objectAnimator = animaList.get(i);
            objectAnimator.cancel();
        }
    }

    /**
     * Stops, releases and clears the shared player only while it is playing; a paused or idle
     * player is left as it is, and ticks are cleared only in the playing case.
     */
    public void ondest() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            seekbarhandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Loads url into the shared player for page position by stopping it, resetting it, setting the
     * source and preparing in the background. When preparation finishes, onPrepared seeks to the
     * page's saved offset if barMap has one, starts playback and starts the tick loop. An
     * IOException from setDataSource is logged and nothing plays.
     */
    public void getUrl(String url, final int position) {
        // The following reset returns the player to its idle state so setDataSource accepts a new
        // source.
        mediaPlayer.stop();
        try {
            //置多媒体数据来源
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);

            //播放异步准备
            mediaPlayer.prepareAsync();
            //设置监听
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //播放
                    Integer saved = barMap.get(position);
                    if (saved != null) {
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
}
