/*
 * Shows the recite questions the user has already mastered, one ViewPager page per question, with
 * hold-to-reveal answers, per-question audio and favourite toggling. initData starts a chain:
 * backed() fetches the mastered ids into idList, then point() downloads every item from url, keeps
 * those whose id is in idList, inflates one page each and calls changeData for the current page.
 * changeData fills that page and rebinds many static fields (question text views, option boxes,
 * answer, key phrases) to it, so showAnswer and goneAnswer act on the page passed to changeData
 * most recently. All pages share one static MediaPlayer: seeknum names the page last tapped,
 * barMap keeps saved positions, and seekbarhandler ticks once a second to move that page's seek
 * bar. forget() reports the current item and reloads both this list and the not-mastered list held
 * by the host activity.
 */
package com.aldalio.athena_android.athmodules.home.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.adapter.LoopTransformer;
import com.aldalio.athena_android.athmodules.courselive.beans.NotBackItemBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.NotbackBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.NotbackTitleBeans;
import com.aldalio.athena_android.athmodules.courselive.fragment.recite.NoReciteAdapter;
import com.aldalio.athena_android.athmodules.courselive.view.LoadingImageView;
import com.aldalio.athena_android.athmodules.home.activity.ReciteActivity;
import com.aldalio.athena_android.athmodules.home.utils.Constants;
import com.aldalio.athena_android.athmodules.mine.activity.VideoActivity;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.modeltest.beans.ImgBeans;
import com.aldalio.athena_android.other.modeltest.beans.TitleBeans;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已掌握题目详情
 */

public class MasterFragment extends BaseFragment implements View.OnClickListener {


    public static String TAG = "BackedFragment";
    public static String cols_id;
    public static String col_id;
    /**
     * Parsed question bodies, index-aligned with stringList and with the pages in myViews, because
     * point() adds to both lists in the same step and then inflates one page per entry.
     */
    public static List<NotbackBeans> list;
    private TextView textView, textView1;
    private static TextView analyTv;
    private LinearLayout.LayoutParams params;
    public ViewPager back_viewpager;
    public SPUtils spUtils;
    /**
     * Item beans for the kept questions; getId() of entry i is the id used for favourites and for
     * forget() on page i.
     */
    public static List<NotBackItemBeans> stringList;
    /**
     * Sent as drill_id by backed(); set from the bundle in setParams, so it must be set before
     * initData runs.
     */
    public static String id;
    /**
     * Page index that point() reopens after each reload; onPageSelected keeps it current and
     * forget() moves it back one page.
     */
    public int posit = 0;
    private RelativeLayout back_rela, back_skip_rl, forget_recite;
    private static RelativeLayout jump;
    /**
     * Mastered ids returned by backed(); point() keeps only items whose id is in this list, and
     * pdcollection joins it to ask which of them are favourites.
     */
    public static List<String> idList = new ArrayList<>();
    /**
     * Receives the id of each kept item, in page order, each time point() finishes parsing.
     */
    public static ArrayList<String> idsList = new ArrayList<>();
    private Context context;
    /**
     * Question and analysis text of the page last built, each joined from its content pieces;
     * showAnswer and goneAnswer rebuild their spans from these.
     */
    private static String finalStr, finalAnalyStr;//空格拼接字符串
    private LinearLayout cardNumber, notback_cover_linear;
    private static TextView coverTv;
    /**
     * One inflated page per kept item; the adapter is built on this very list, so point() clears
     * and refills it in place instead of replacing it.
     */
    private ArrayList<View> myViews = new ArrayList<>();
    /**
     * Key phrases found by PhoneInfo.newPoints2 in finalStr; goneAnswer locates each one with
     * indexOf in the text where square brackets have become spaces.
     */
    private static List<String> points;//重点知识点
    /**
     * finalStr with every square bracket turned into a space; since each bracket becomes one
     * space, lengths and offsets stay the same, e.g. "a[bc]d" becomes "a bc d".
     */
    private static String replace;//替换空格字符串
    public NoReciteAdapter adapter;
    public static boolean isSee;
    /**
     * Character count of the question-type label; the leading red colour span runs from 0 to this
     * value.
     */
    private static int length;//问题类型字符串长度
    private static TextView notback_ques_type;
    /**
     * Empty-state view shown by point() when no item is kept.
     */
    private static RelativeLayout null_recite;
    private static ArrayList<Fragment> fragments;
    private static String answer;
    /**
     * Option boxes of the page last built; showAnswer ticks each one whose letter appears in
     * answer.
     */
    private static CheckBox notback_item_a, notback_item_b, notback_item_c, notback_item_d, notback_item_e, notback_item_f;//答案选项
//添加音频seekbar
    private static SeekBar seekBar;
    /**
     * Keyed by page position: the seek bar, elapsed-time label and total-time label that
     * changeData registers for each page, so the handler can find the widgets of page seeknum.
     */
    private static HashMap<Integer, View> seekMap = new HashMap<>();
    private static HashMap<Integer, View> timekMap = new HashMap<>();
    private static HashMap<Integer, View> totalkMap = new HashMap<>();
    /**
     * Last playback position in milliseconds per page, written on every tick; used to resume a
     * page from where it stopped.
     */
    private static HashMap<Integer, Integer> barMap = new HashMap<>();
    /**
     * Page whose play button was tapped last; the handler draws progress onto that page's widgets.
     */
    private static int seeknum;
    private static int num;
    /**
     * Source of the last "audio" entry parsed by changeData; the play listener reads it at tap
     * time.
     */
    private static String audioUrl;
    public static String url;
    /**
     * The single player shared by all pages and instances; ondest releases it and puts a new one
     * in its place.
     */
    private static MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Each changeData call adds that page's play-icon animator here; obStop cancels every one in
     * the list, so at most the one restarted after it keeps running.
     */
    private static HashMap<Integer, ObjectAnimator> animaMap = new HashMap<>();
    private static List<ObjectAnimator> animaList = new ArrayList<>();
    private static String adv_id = null;

    /**
     * Cancels every play-icon animator registered so far; called before one animator is restarted
     * and when the handler finds its seek bar reused.
     */
    public static void obStop() {
        for (int i = 0; i < animaList.size(); i++) {
            animaList.get(i).cancel();
        }

    }

    /**
     * Runs at destroy: stops the player if it is playing and releases it. A fresh player and
     * playback state take its place, so a later page or play tap finds a usable player.
     */
    public static void ondest() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        // Drops pending ticks so the progress loop does not keep reading the new player for a page
        // that no longer plays.
        seekbarhandler.removeCallbacksAndMessages(null);
        // With isZero true, seeknum 0 and no saved positions, the next tap on page 0 takes the
        // first-play branch and loads the audio from the start.
        isZero = true;
        seeknum = 0;
        barMap.clear();
    }

    public static String courseId, moudle_id;
    private static String outline_id;
    private static boolean isZero = true;//是否是第一次播放音频这个题目
    private static boolean isbo = true;//判断当前按钮动画是否是播放动画
    /**
     * Message 1 is a progress tick: it draws the current position onto page seeknum, re-posts
     * itself after 1000 ms while playback has not reached the end, and stores the position in
     * barMap; other message codes do nothing here.
     */
    public static Handler seekbarhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if (msg.what == 1) {
                TextView startView = (TextView) timekMap.get((Integer) seeknum);
                TextView totalView = (TextView) totalkMap.get((Integer) seeknum);
                // The seek bar stored for seeknum carries its page position as its tag, set in
                // changeData; the check below compares the two before writing progress.
                seekBar = (SeekBar) seekMap.get((Integer) seeknum);
//                判断适配器回收时
                if (seeknum == (int) (seekBar.getTag())) {
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    seekBar.setMax(mediaPlayer.getDuration());
                    // Positions are in milliseconds and printed as minutes:seconds without zero
                    // padding: 125000 ms gives i = 125 and the label "2:5".
                    int i = mediaPlayer.getCurrentPosition() / 1000;
                    startView.setText(i / 60 + ":" + i % 60);
                    int j = mediaPlayer.getDuration() / 1000;
                    totalView.setText(j / 60 + ":" + j % 60);
                } else {
                    // The tag no longer matches, so this page's labels reset to "00:00" and every
                    // play icon stops animating.
                    seekBar.setProgress(0);
                    startView.setText("00:00");
                    totalView.setText("00:00");
                    obStop();
                }

//播放未结束时每秒刷新一次进度
                if (mediaPlayer.getCurrentPosition() != mediaPlayer.getDuration() && mediaPlayer.getCurrentPosition() <= mediaPlayer.getDuration()) {
                    seekbarhandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    seekbarhandler.removeCallbacksAndMessages(null);
                }
                // Runs on every tick, including the last, so a later tap on the same page can seek
                // back to this point.
                barMap.put((Integer) seeknum, mediaPlayer.getCurrentPosition());
            }
        }
    };

    @Override
    public void initView(View view) {
        // Looks up the fragment-level views; jump and null_recite are static so point() can switch
        // between the list and the empty state.
        back_viewpager = (ViewPager) view.findViewById(R.id.back_viewpager);
        back_rela = (RelativeLayout) view.findViewById(R.id.back_rela);
        back_skip_rl = (RelativeLayout) view.findViewById(R.id.back_skip_rl);
        forget_recite = (RelativeLayout) view.findViewById(R.id.forget_recite);
        jump = (RelativeLayout) view.findViewById(R.id.jump);
        null_recite = (RelativeLayout) view.findViewById(R.id.null_recite);


    }

    @Override
    public void initData() {
        // SPUtils built here; onVisible and backed() test it for null to know whether initData has
        // run.
        spUtils = new SPUtils(getContext());
        list = new ArrayList<>();
        stringList = new ArrayList<>();
        context = getContext();
        fragments = new ArrayList<>();
        adapter = new NoReciteAdapter(myViews);
        // Keeps up to two pages on each side of the current one alive in the pager.
        back_viewpager.setOffscreenPageLimit(2);
        Log.e(TAG, "-----" + url);
        // Starts the load chain: backed() fetches the ids, and point() builds the pages once they
        // arrive.
        backed();
    }

    /**
     * Fetches the full item list from url with no parameters (the map stays empty), filters it
     * against idList, and rebuilds the pages. For ids ["7","9"] and a response holding items
     * "5","7","9", list and stringList end up with items "7" and "9" in response order. The inner
     * loop adds an item once per matching entry, so an id present twice in idList gives two pages.
     */
    public void point() {
        TreeMap<String, String> map = new TreeMap<>();
        HttpFactroy.getUrlType(2).doGetJson(url, map, new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "-----" + data);
                // Cleared first because point() runs again after every forget(), and the three
                // lists must stay the same length and order.
                list.clear();
                stringList.clear();
                myViews.clear();
                try {
                    JSONArray array = new JSONArray(data);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String content = object.getString("content");
                        Log.e(TAG, "--1111---" + idList.size());
                        // The whole element becomes the item bean (id and type), while its
                        // "content" string becomes the question body.
                        NotBackItemBeans notBackItemBeans = JSON.parseObject(array.get(i).toString(), NotBackItemBeans.class);
                        NotbackBeans notbackBeans = JSON.parseObject(content, NotbackBeans.class);
                        for (int j = 0; j < idList.size(); j++) {
                            if (idList.get(j).equals(notBackItemBeans.getId())) {
                                list.add(notbackBeans);
                                stringList.add(notBackItemBeans);
                            }
                        }
                    }
                    // Collects the id of each kept item once filtering is done.
                    for (int i = 0; i < stringList.size(); i++) {
                        idsList.add(stringList.get(i).getId());
                    }
                    // One page view per kept question, inflated without a parent; NoReciteAdapter
                    // shows these views.
                    for (int i = 0; i < list.size(); i++) {
                        View view = View.inflate(context, R.layout.fragment_recite_master_question, null);
                        myViews.add(view);
                    }
                    // The adapter is set again on every reload, then the pager returns to posit.
                    back_viewpager.setAdapter(adapter);
                    back_viewpager.setPageTransformer(false, new LoopTransformer());
                    adapter.notifyDataSetChanged();
                    // changeData is called directly so the current page is filled here, without
                    // waiting for a page-change callback.
                    back_viewpager.setCurrentItem(posit);
                    changeData(posit);

                    // An empty list hides the pager area and shows the empty state; otherwise the
                    // reverse.
                    if (list.size() == 0) {
                        jump.setVisibility(View.GONE);
                        null_recite.setVisibility(View.VISIBLE);
                    } else {
                        jump.setVisibility(View.VISIBLE);
                        null_recite.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    // A parse error only logs; the lists stay as far as they got, and nothing is
                    // shown for the failure.
                    Log.e(TAG, "-----" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (null != spUtils) {
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /*
    * 获取已掌握题目数组
    * */
    public void backed() {
        // idList is emptied before the request, so it stays empty until the response arrives;
        // point() runs only after a successful reply.
        idList.clear();
        if (null != spUtils) {

            TreeMap<String, String> map = new TreeMap<>();
            map.put("user_id", spUtils.getUserID());
            map.put("token", spUtils.getUserToken());
            map.put("drill_id", id);
            // Signs the request over the three named keys, using the values put into the map
            // above.
            String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "drill_id"}, map);
            Obtain.getKpointIdsUserdid(spUtils.getUserID(), spUtils.getUserToken(), id,
                    sign, new NewUrlCallback() {
                        @Override
                        public void success(String data) {
                            Log.e(TAG, "------" + data);
                            try {
                                JSONObject object = new JSONObject(data);
                                String status = object.getString("status");
                                // Only status "0" fills idList and starts point(); any other
                                // status leaves the current pages as they are.
                                if (status.equals("0")) {
                                    JSONArray jsonArray = object.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element is turned into a string, so an id sent as a
                                        // number, such as 12, becomes "12" and can match getId()
                                        // with equals.
                                        Object obectid = jsonArray.get(i);
                                        idList.add(obectid.toString());
                                    }
                                    Log.e(TAG, "--2222---" + idList.size());
                                    // point() needs idList filled, so it is called only from here,
                                    // after every id has been added.
                                    point();
                                }
                            } catch (JSONException e) {
                                Log.e(TAG, "------" + e.toString());
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(int code, String msg) {

                        }
                    });
        }
    }


    @Override
    public void initListener() {
        forget_recite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // forget() reads the current page from stringList, which fails on an empty list;
                // the catch stops that from ending the tap with an exception.
                try {
                    forget();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        back_skip_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 5 questions, a tap on page 4 gives 4 + 1 == 5 and shows the "no next
                // question" toast; on pages 0 to 3 the pager moves one page forward.
                int i = back_viewpager.getCurrentItem();
                if ((back_viewpager.getCurrentItem() + 1) == list.size()) {
                    ToastUtils.showToast(context, "没有下一题了");

                } else {
                    back_viewpager.setCurrentItem(i + 1);
                }
            }
        });
        // Pressing shows the answer and lifting hides it; returning true claims the gesture from
        // the down event, which is what lets the up event arrive here.
        back_rela.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showAnswer();
                        break;
                    case MotionEvent.ACTION_UP:
                        goneAnswer();
                        break;
                }
                return true;
            }
        });
        //监听ViewPage滑动的事件
        back_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // posit follows the selection so a reload returns to this page.
                int i = back_viewpager.getCurrentItem();
                posit = i;
                // The host activity must be a ReciteActivity; the casts below throw otherwise.
                adapter.notifyDataSetChanged();
                ((ReciteActivity) getActivity()).backNum();
                // Rebinds the static per-page fields (text views, option boxes, answer, key
                // phrases) to the newly selected page.
                changeData(i);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reports the current question with Constants.FINISHSTATUS, taking drill_id from
     * NotMasterFragment.id rather than this fragment's id. A loading dialog is shown first and
     * dismissed only on success; the error callback leaves it open.
     */
    private void forget() {
        final DialogUtils dialogUtils = new DialogUtils(getActivity(), R.style.CustomDialog);
        dialogUtils.show();
        int i = back_viewpager.getCurrentItem();
        // Page index i maps straight to stringList index i, because point() keeps the two lists
        // aligned.
        String id = stringList.get(i).getId();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("kpoint_id", id);
        map.put("drill_id", NotMasterFragment.id);
        map.put("finish_status", Constants.FINISHSTATUS);
        String sign = PhoneInfo.getSign(new String[]{"user_id",
                "token", "kpoint_id", "drill_id", "finish_status"}, map);
        Obtain.reportKpointResult(spUtils.getUserID(), spUtils.getUserToken(), sign, id, NotMasterFragment.id,
                Constants.FINISHSTATUS, new NewUrlCallback() {
                    @Override
                    public void success(String data) {
                        Log.e(TAG, "----完成---" + data);
                        // Sets a static flag on ReciteActivity before the lists are reloaded.
                        ReciteActivity.isFirst = false;
                        adapter.notifyDataSetChanged();
                        // posit steps back one page, never below 0: from page 3 the reload opens
                        // page 2, from page 0 it stays at 0.
                        if (back_viewpager.getCurrentItem() == 0) {
                            posit = 0;
                        } else {
                            posit = back_viewpager.getCurrentItem() - 1;
                        }
                        adapter.notifyDataSetChanged();
                        ((ReciteActivity) getActivity()).backNum();
                        ((ReciteActivity) getActivity()).getNotMaster().backed();
                        // Reloads this list after asking the host to refresh its count and the
                        // not-mastered list.
                        backed();
                        dialogUtils.dismiss();
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                });
    }


    /**
     * Fills page position: parses the title JSON into text, images, audio and video, does the same
     * for the analysis, then parses up to six options. It then sets up the favourite box and the
     * play button, saves the question and analysis text in static fields and calls goneAnswer, so
     * the page first shows with its answer hidden. Returns at once while no pages exist.
     */
    private void changeData(final int position) {
        // Nothing to fill before point() has inflated any pages.
        if (myViews.size() == 0) {
            return;
        }
        View myView = myViews.get(position);
        RelativeLayout back_rela = (RelativeLayout) myView.findViewById(R.id.back_rela);
        cardNumber = (LinearLayout) myView.findViewById(R.id.notback_item_linear);
        notback_cover_linear = (LinearLayout) myView.findViewById(R.id.notback_cover_linear);
        final LinearLayout notback_analy_linear = (LinearLayout) myView.findViewById(R.id.notback_analy_linear);
        final LinearLayout notback_analy_cover = (LinearLayout) myView.findViewById(R.id.notback_analy_cover);
        final TextView notback_item_analy = (TextView) myView.findViewById(R.id.notback_item_analy);
        final TextView notback_cover_analy = (TextView) myView.findViewById(R.id.notback_cover_analy);
        final LinearLayout notback_analy_img = (LinearLayout) myView.findViewById(R.id.notback_analy_img);
        final RelativeLayout notback_analy_rela = (RelativeLayout) myView.findViewById(R.id.notback_analy_rela);
        final RelativeLayout notback_analys_rela = (RelativeLayout) myView.findViewById(R.id.notback_analys_rela);
        final ImageView notback_analy_video = (ImageView) myView.findViewById(R.id.notback_analy_video);
        final RelativeLayout back_skip_rl = (RelativeLayout) myView.findViewById(R.id.back_skip_rl);

        CheckBox notback_collection = (CheckBox) myView.findViewById(R.id.notback_collection);
        RelativeLayout notback_item_collections = (RelativeLayout) myView.findViewById(R.id.notback_item_collections);


        notback_ques_type = (TextView) myView.findViewById(R.id.notback_ques_type);
        TextView notback_item_type = (TextView) myView.findViewById(R.id.notback_item_type);
        ImageView notback_item_img = (ImageView) myView.findViewById(R.id.notback_item_img);
        RelativeLayout notback_item_rela = (RelativeLayout) myView.findViewById(R.id.notback_item_rela);
        final LinearLayout notback_img_linear = (LinearLayout) myView.findViewById(R.id.notback_img_linear);
        TextView jiexi = (TextView) myView.findViewById(R.id.jiexi);
        final RelativeLayout answer_home_item_audio = (RelativeLayout) myView.findViewById(R.id.answer_home_item_audio);
        final SeekBar answer_home_item_seekbar = (SeekBar) myView.findViewById(R.id.answer_home_item_seekbar);
        final LoadingImageView answer_home_item_play = (LoadingImageView) myView.findViewById(R.id.answer_home_item_play);
        RelativeLayout answerHome_item_left = (RelativeLayout) myView.findViewById(R.id.answer_home_item_left);
        final TextView answer_home_item_total = (TextView) myView.findViewById(R.id.answer_home_item_total);
        final TextView answer_home_item_startime = (TextView) myView.findViewById(R.id.answer_home_item_startime);
        // Registers this page's seek bar and time labels under its position so the handler can
        // find them; the tag lets the handler tell whether this bar still belongs to that
        // position.
        seekMap.put(position, answer_home_item_seekbar);
        timekMap.put(position, answer_home_item_startime);
        totalkMap.put(position, answer_home_item_total);
        answer_home_item_seekbar.setTag(position);
        // The title is a JSON array string; each element is an object with a "type" and, depending
        // on it, "content", "src" or "poster".
        final String title = list.get(position).getTitle();
        final List<String> strMap = new ArrayList<>();
        final List<String> strings1 = new ArrayList<>();//问题图片
        try {
            final JSONArray array = new JSONArray(title);
            for (int i = 0; i < array.length(); i++) {
                final JSONObject json = array.getJSONObject(i);
                // Text pieces are kept in order and joined below into the question text.
                if (json.has("content")) {
                    final TitleBeans titleBeans = JSON.parseObject(json.toString(), TitleBeans.class);
                    String content = titleBeans.getContent();
                    strMap.add(content);
                }
                final NotbackTitleBeans notbackBeans = JSON.parseObject(json.toString(), NotbackTitleBeans.class);
                // Each "img" entry makes a new image view and replaces whatever the image row
                // held, so with several images only the last stays in the row.
                if (notbackBeans.getType().equals("img")) {
                    ImgBeans titleBeans = JSON.parseObject(json.toString(), ImgBeans.class);
                    String src = titleBeans.getSrc();
                    strings1.add(src);
                    final ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams imgFace = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    imageView.setLayoutParams(imgFace);
                    // Both branches load the src just added: with one entry get(0) is it, with
                    // more get(size - 1) is it.
                    if (strings1.size() > 1) {
                        Glide.with(context).load(strings1.get(strings1.size() - 1)).into(imageView);
                    } else {
                        Glide.with(context).load(strings1.get(0)).into(imageView);
                    }

                    // Clearing first keeps at most one image in the row each time changeData runs
                    // for this page again.
                    notback_img_linear.removeAllViews();
                    notback_img_linear.addView(imageView);
                    // Each image gets its own zoom dialog holding a PhotoView; the loop below
                    // loads every src collected so far into that one view, and Glide replaces an
                    // earlier request on the same target, so it ends on the latest src.
                    View view = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                    PhotoView imgs = (PhotoView) view.findViewById(R.id.big_imgs);
                    Dialog builder = new AlertDialog.Builder(context)
                            .setView(view)
                            .create();
                    if (strings1.size() > 0) {
                        for (int i1 = 0; i1 < strings1.size(); i1++) {
                            Glide.with(context).load(strings1.get(i1)).into(imgs);
                        }
                    }
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Shows the zoom dialog, then gives its window a solid background and
                            // stretches it to the full screen.
                            builder.show();
                            builder.getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
                            builder.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        }
                    });
                    // Tapping the zoomed image closes the dialog.
                    imgs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismiss();
                        }
                    });
                }
                // Remembers the audio source for the play button and shows the audio row for this
                // page.
                if (notbackBeans.getType().equals("audio")) {
                    audioUrl = notbackBeans.getSrc();
                    answer_home_item_audio.setVisibility(View.VISIBLE);
                }
                // Any entry with a "poster" key shows the video tile.
                if (json.has("poster")) {
                    notback_item_rela.setVisibility(View.VISIBLE);
                }
                // For "video" entries the poster goes into the tile and a tap opens VideoActivity
                // with the entry's src in the "url" extra.
                if (notbackBeans.getType().equals("video")) {
                    Glide.with(context).load(notbackBeans.getPoster()).into(notback_item_img);//设置imgs
                    notback_item_rela.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent video = new Intent(context, VideoActivity.class);
                            video.putExtra("url", notbackBeans.getSrc());
                            context.startActivity(video);
                        }
                    });
                }
            }

        } catch (JSONException e) {
            // A malformed title stops parsing at the bad element; pieces read before it are still
            // used.
            e.printStackTrace();
        }

        // Pieces are joined with no separator: "Which " and "is [x]?" give "Which is [x]?".
        String str = "";


        for (int i = 0; i < strMap.size(); i++) {
            str = str + strMap.get(i);
        }


        // A fresh text view for the question on every call; changeData adds it to the page below,
        // and showAnswer and goneAnswer write into it through the field.
        textView = new TextView(context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        final String type = stringList.get(position).getType();
        String type_string = stringList.get(position).getType_string();

        String analy = list.get(position).getAnalysis();
        List<String> strMap2 = new ArrayList<>();
        final List<String> strings2 = new ArrayList<>();//解析图片
        try {
            // With no analysis, both the analysis label and the analysis block are hidden and
            // nothing is parsed.
            if (TextUtils.isEmpty(analy)) {
                jiexi.setVisibility(View.GONE);
                notback_analy_rela.setVisibility(View.GONE);
            } else {
                // The analysis is parsed the same way as the title: text pieces, one image row, a
                // video tile.
                final JSONArray array2 = new JSONArray(analy);
                for (int i = 0; i < array2.length(); i++) {
                    final JSONObject json2 = array2.getJSONObject(i);
                    if (json2.has("content")) {
                        TitleBeans titleBeans2 = JSON.parseObject(json2.toString(), TitleBeans.class);
                        String content = titleBeans2.getContent();
                        strMap2.add(content);
                    }

                    NotbackTitleBeans notbackBeans = JSON.parseObject(json2.toString(), NotbackTitleBeans.class);
                    // Analysis images replace each other in notback_analy_img, so the last one
                    // stays, each with its own zoom dialog.
                    if (notbackBeans.getType().equals("img")) {
                        ImgBeans imgBeans = JSON.parseObject(json2.toString(), ImgBeans.class);
                        String src = imgBeans.getSrc();
                        strings2.add(src);
                        final ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams imgFace = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(imgFace);
                        if (strings2.size() > 1) {
                            Glide.with(context).load(strings2.get(strings2.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(strings2.get(0)).into(imageView);
                        }
                        notback_analy_img.removeAllViews();
                        notback_analy_img.addView(imageView);
                        View view = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        PhotoView imgs = (PhotoView) view.findViewById(R.id.big_imgs);
                        Dialog builder = new AlertDialog.Builder(context)
                                .setView(view)
                                .create();
                        if (strings2.size() > 0) {
                            for (int i1 = 0; i1 < strings2.size(); i1++) {
                                Glide.with(context).load(strings2.get(i1)).into(imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.show();
                                builder.getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
                                builder.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            }
                        });
                        imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });
                    }
                    // A poster key shows the analysis video tile; a "video" entry below sets its
                    // image and click.
                    if (json2.has("poster")) {
                        notback_analys_rela.setVisibility(View.VISIBLE);
                    }
                    if (notbackBeans.getType().equals("video")) {
                        Glide.with(context).load(notbackBeans.getPoster()).into(notback_analy_video);//设置imgs
                        notback_analys_rela.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent video = new Intent(context, VideoActivity.class);
                                video.putExtra("url", notbackBeans.getSrc());
                                context.startActivity(video);
                            }
                        });
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str2 = "";

        for (int i = 0; i < strMap2.size(); i++) {
            str2 = str2 + strMap2.get(i);
        }

        final TextView notback_option_acontext = (TextView) myView.findViewById(R.id.notback_option_acontext);
        final TextView notback_option_bcontext = (TextView) myView.findViewById(R.id.notback_option_bcontext);
        final TextView notback_option_ccontext = (TextView) myView.findViewById(R.id.notback_option_ccontext);
        final TextView notback_option_dcontext = (TextView) myView.findViewById(R.id.notback_option_dcontext);
        final TextView notback_option_econtext = (TextView) myView.findViewById(R.id.notback_option_econtext);
        final TextView notback_option_fcontext = (TextView) myView.findViewById(R.id.notback_option_fcontext);//选项内容
        notback_item_a = (CheckBox) myView.findViewById(R.id.notback_item_a);
        notback_item_b = (CheckBox) myView.findViewById(R.id.notback_item_b);
        notback_item_c = (CheckBox) myView.findViewById(R.id.notback_item_c);
        notback_item_d = (CheckBox) myView.findViewById(R.id.notback_item_d);
        notback_item_e = (CheckBox) myView.findViewById(R.id.notback_item_e);
        notback_item_f = (CheckBox) myView.findViewById(R.id.notback_item_f);//选项
        final RelativeLayout notback_option_rela = (RelativeLayout) myView.findViewById(R.id.notback_option_rela);
        final RelativeLayout notback_option_relb = (RelativeLayout) myView.findViewById(R.id.notback_option_relb);
        final RelativeLayout notback_option_relc = (RelativeLayout) myView.findViewById(R.id.notback_option_relc);
        final RelativeLayout notback_option_reld = (RelativeLayout) myView.findViewById(R.id.notback_option_reld);
        final RelativeLayout notback_option_rele = (RelativeLayout) myView.findViewById(R.id.notback_option_rele);
        final RelativeLayout notback_option_relf = (RelativeLayout) myView.findViewById(R.id.notback_option_relf);
        final LinearLayout notback_option_linea = (LinearLayout) myView.findViewById(R.id.notback_option_linea);
        final LinearLayout notback_option_lineb = (LinearLayout) myView.findViewById(R.id.notback_option_lineb);
        final LinearLayout notback_option_linec = (LinearLayout) myView.findViewById(R.id.notback_option_linec);
        final LinearLayout notback_option_lined = (LinearLayout) myView.findViewById(R.id.notback_option_lined);
        final LinearLayout notback_option_linee = (LinearLayout) myView.findViewById(R.id.notback_option_linee);
        final LinearLayout notback_option_linef = (LinearLayout) myView.findViewById(R.id.notback_option_linef);
        // The option getters sit in a try block, so a question with no option object leaves a to f
        // null instead of failing.
        NotbackBeans.OptionBean optionBean = list.get(position).getOption();
        String a = null;
        String b = null;
        String c = null;
        String d = null;
        String e = null;
        String f = null;
        try {
            a = optionBean.getA();
            b = optionBean.getB();
            c = optionBean.getC();
            d = optionBean.getD();
            e = optionBean.getE();
            f = optionBean.getF();
        } catch (Exception ea) {
        }
        // Text pieces of options A to F, one list each; an option whose list stays empty is hidden
        // below.
        List<String> strings3 = new ArrayList<>();//问题
        List<String> strings5 = new ArrayList<>();//问题b
        List<String> strings7 = new ArrayList<>();//问题c
        List<String> strings9 = new ArrayList<>();//问题d
        List<String> strings11 = new ArrayList<>();//问题e
        List<String> strings13 = new ArrayList<>();//问题f

        List<String> strings = new ArrayList<>();//a图片
        List<String> strings5to = new ArrayList<>();//b图片
        List<String> strings7to = new ArrayList<>();//c图片
        List<String> strings9to = new ArrayList<>();//d图片
        List<String> strings11to = new ArrayList<>();//e图片
        List<String> strings13to = new ArrayList<>();//f图片
        // All six options are parsed only when option A exists; C to F fall back to an empty array
        // "[]" when missing.
        if (a != null) {
            try {
                // Each option is a JSON array string in the same form as the title; its pieces
                // become that option's text and image row.
                final JSONArray array = new JSONArray(a);
                for (int i = 0; i < array.length(); i++) {
                    final JSONObject json = array.getJSONObject(i);
                    if (json.has("content")) {
                        TitleBeans titleBeans2 = JSON.parseObject(json.toString(), TitleBeans.class);
                        String content = titleBeans2.getContent();
                        strings3.add(content);
                    }
                    NotbackTitleBeans notbackBeans = JSON.parseObject(json.toString(), NotbackTitleBeans.class);
                    // Option images replace each other in the option's row, with the same zoom
                    // dialog as the question images.
                    if (notbackBeans.getType().equals("img")) {
                        ImgBeans imgBeans = JSON.parseObject(json.toString(), ImgBeans.class);
                        String src = imgBeans.getSrc();
                        strings.add(src);
                        final ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams imgFace = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(imgFace);
                        if (strings.size() > 1) {
                            Glide.with(context).load(strings.get(strings.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(strings.get(0)).into(imageView);
                        }
                        notback_option_linea.removeAllViews();
                        notback_option_linea.addView(imageView);
                        View view = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        PhotoView imgs = (PhotoView) view.findViewById(R.id.big_imgs);
                        Dialog builder = new AlertDialog.Builder(context)
                                .setView(view)
                                .create();
                        if (strings.size() > 0) {
                            for (int i1 = 0; i1 < strings.size(); i1++) {
                                Glide.with(context).load(strings.get(i1)).into(imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.show();
                                builder.getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
                                builder.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                            }
                        });
                        imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });
                    }

                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            try {
                JSONArray array = new JSONArray(b);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    if (json.has("content")) {
                        TitleBeans titleBeans2 = JSON.parseObject(json.toString(), TitleBeans.class);
                        String content = titleBeans2.getContent();
                        strings5.add(content);
                    }
                    NotbackTitleBeans notbackBeans = JSON.parseObject(json.toString(), NotbackTitleBeans.class);
                    if (notbackBeans.getType().equals("img")) {
                        ImgBeans imgBeans = JSON.parseObject(json.toString(), ImgBeans.class);
                        String src = imgBeans.getSrc();
                        strings5to.add(src);

                        final ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams imgFace = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(imgFace);
                        if (strings5to.size() > 1) {
                            Glide.with(context).load(strings5to.get(strings5to.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(strings5to.get(0)).into(imageView);
                        }
                        notback_option_lineb.removeAllViews();
                        notback_option_lineb.addView(imageView);
                        View view = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        PhotoView imgs = (PhotoView) view.findViewById(R.id.big_imgs);
                        Dialog builder = new AlertDialog.Builder(context)
                                .setView(view)
                                .create();
                        if (strings5to.size() > 0) {
                            for (int i1 = 0; i1 < strings5to.size(); i1++) {
                                Glide.with(context).load(strings5to.get(i1)).into(imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.show();
                                builder.getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
                                builder.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            }
                        });
                        imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });
                    }
                }


            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            try {
                JSONArray array = new JSONArray(c == null ? "[]" : c);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    if (json.has("content")) {
                        TitleBeans titleBeans2 = JSON.parseObject(json.toString(), TitleBeans.class);
                        String content = titleBeans2.getContent();
                        strings7.add(content);
                    }
                    NotbackTitleBeans notbackBeans = JSON.parseObject(json.toString(), NotbackTitleBeans.class);
                    if (notbackBeans.getType().equals("img")) {
                        ImgBeans imgBeans = JSON.parseObject(json.toString(), ImgBeans.class);
                        String src = imgBeans.getSrc();
                        strings7to.add(src);
                        final ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams imgFace = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(imgFace);
                        if (strings7to.size() > 1) {
                            Glide.with(context).load(strings7to.get(strings7to.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(strings7to.get(0)).into(imageView);
                        }
                        notback_option_linec.removeAllViews();
                        notback_option_linec.addView(imageView);
                        View view = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        PhotoView imgs = (PhotoView) view.findViewById(R.id.big_imgs);
                        Dialog builder = new AlertDialog.Builder(context)
                                .setView(view)
                                .create();
                        if (strings7to.size() > 0) {
                            for (int i1 = 0; i1 < strings7to.size(); i1++) {
                                Glide.with(context).load(strings7to.get(i1)).into(imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.show();
                                builder.getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
                                builder.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            }
                        });
                        imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });
                    }
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            try {
                JSONArray array = new JSONArray(d == null ? "[]" : d);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    if (json.has("content")) {
                        TitleBeans titleBeans2 = JSON.parseObject(json.toString(), TitleBeans.class);
                        String content = titleBeans2.getContent();
                        strings9.add(content);
                    }
                    NotbackTitleBeans notbackBeans = JSON.parseObject(json.toString(), NotbackTitleBeans.class);
                    if (notbackBeans.getType().equals("img")) {
                        ImgBeans imgBeans = JSON.parseObject(json.toString(), ImgBeans.class);
                        String src = imgBeans.getSrc();
                        strings9to.add(src);
                        final ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams imgFace = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(imgFace);
                        if (strings9to.size() > 1) {
                            Glide.with(context).load(strings9to.get(strings9to.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(strings9to.get(0)).into(imageView);
                        }
                        notback_option_lined.removeAllViews();
                        notback_option_lined.addView(imageView);
                        View view = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        PhotoView imgs = (PhotoView) view.findViewById(R.id.big_imgs);
                        Dialog builder = new AlertDialog.Builder(context)
                                .setView(view)
                                .create();
                        if (strings9to.size() > 0) {
                            for (int i1 = 0; i1 < strings9to.size(); i1++) {
                                Glide.with(context).load(strings9to.get(i1)).into(imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.show();
                                builder.getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
                                builder.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                            }
                        });
                        imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            try {
                JSONArray array = new JSONArray(e == null ? "[]" : e);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    if (json.has("content")) {
                        TitleBeans titleBeans2 = JSON.parseObject(json.toString(), TitleBeans.class);
                        String content = titleBeans2.getContent();
                        strings11.add(content);
                    }
                    NotbackTitleBeans notbackBeans = JSON.parseObject(json.toString(), NotbackTitleBeans.class);
                    if (notbackBeans.getType().equals("img")) {
                        ImgBeans imgBeans = JSON.parseObject(json.toString(), ImgBeans.class);
                        String src = imgBeans.getSrc();
                        strings11to.add(src);
                        final ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams imgFace = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(imgFace);
                        if (strings11to.size() > 1) {
                            Glide.with(context).load(strings11to.get(strings11to.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(strings11to.get(0)).into(imageView);
                        }
                        notback_option_linee.removeAllViews();
                        notback_option_linee.addView(imageView);
                        View view = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        PhotoView imgs = (PhotoView) view.findViewById(R.id.big_imgs);
                        Dialog builder = new AlertDialog.Builder(context)
                                .setView(view)
                                .create();
                        if (strings11to.size() > 0) {
                            for (int i1 = 0; i1 < strings11to.size(); i1++) {
                                Glide.with(context).load(strings11to.get(i1)).into(imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.show();
                                builder.getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
                                builder.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                            }
                        });
                        imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });

                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            try {
                JSONArray array = new JSONArray(f == null ? "[]" : f);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    if (json.has("content")) {
                        TitleBeans titleBeans2 = JSON.parseObject(json.toString(), TitleBeans.class);
                        String content = titleBeans2.getContent();
                        strings13.add(content);
                    }
                    NotbackTitleBeans notbackBeans = JSON.parseObject(json.toString(), NotbackTitleBeans.class);
                    if (notbackBeans.getType().equals("img")) {
                        ImgBeans imgBeans = JSON.parseObject(json.toString(), ImgBeans.class);
                        String src = imgBeans.getSrc();
                        strings13to.add(src);
                        final ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams imgFace = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(imgFace);
                        if (strings13to.size() > 1) {
                            Glide.with(context).load(strings13to.get(strings13to.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(strings13to.get(0)).into(imageView);
                        }
                        notback_option_linef.removeAllViews();
                        notback_option_linef.addView(imageView);
                        View view = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        PhotoView imgs = (PhotoView) view.findViewById(R.id.big_imgs);
                        Dialog builder = new AlertDialog.Builder(context)
                                .setView(view)
                                .create();
                        if (strings13to.size() > 0) {
                            for (int i1 = 0; i1 < strings13to.size(); i1++) {
                                Glide.with(context).load(strings13to.get(i1)).into(imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.show();
                                builder.getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
                                builder.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            }
                        });
                        imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        // An option with no text piece is hidden, even if it had an image: an option made only of
        // an "img" entry leaves its list empty and its row goes.
        if (strings3.size() == 0) {
            notback_option_rela.setVisibility(View.GONE);
        }
        if (strings5.size() == 0) {
            notback_option_relb.setVisibility(View.GONE);
        }
        if (strings7.size() == 0) {
            notback_option_relc.setVisibility(View.GONE);
        }
        if (strings9.size() == 0) {
            notback_option_reld.setVisibility(View.GONE);
        }
        if (strings11.size() == 0) {
            notback_option_rele.setVisibility(View.GONE);
        }
        if (strings13.size() == 0) {
            notback_option_relf.setVisibility(View.GONE);
        }
        // Joins each option's text pieces with no separator and sets the result on that option's
        // text view.
        String stra = "";
        for (int i = 0; i < strings3.size(); i++) {
            stra = stra + strings3.get(i);
        }
        notback_option_acontext.setText(stra);
        String strb = "";
        for (int i = 0; i < strings5.size(); i++) {
            strb = strb + strings5.get(i);
        }
        notback_option_bcontext.setText(strb);
        String strc = "";
        for (int i = 0; i < strings7.size(); i++) {
            strc = strc + strings7.get(i);
        }
        notback_option_ccontext.setText(strc);
        String strd = "";
        for (int i = 0; i < strings9.size(); i++) {
            strd = strd + strings9.get(i);
        }
        notback_option_dcontext.setText(strd);
        String stre = "";
        for (int i = 0; i < strings11.size(); i++) {
            stre = stre + strings11.get(i);
        }
        notback_option_econtext.setText(stre);
        String strf = "";
        for (int i = 0; i < strings13.size(); i++) {
            strf = strf + strings13.get(i);
        }
        notback_option_fcontext.setText(strf);
        //收藏
        RelativeLayout relativeLayout = notback_item_collections;
        // pdcollection sets the favourite box from the server; the click below then adds or
        // removes this question as a favourite.
        CheckBox checkBox = notback_collection;

        pdcollection(checkBox, position, relativeLayout);
        final RelativeLayout finalRelativeLayout = relativeLayout;
        final CheckBox finalCheckBox = checkBox;
        // isChecked is read after the click has toggled the box, so checked means the user just
        // marked the question.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalCheckBox.isChecked()) {
                    collection(position, finalCheckBox, finalRelativeLayout);
                } else {
                    removeFav(finalCheckBox);
                }
            }
        });

        // Cycles the play icon's image level from 1 to 4 over one second, repeating without end
        // (-1 is ValueAnimator.INFINITE); kept in animaMap and animaList so obStop can cancel it.
        final ObjectAnimator headerAnimator = ObjectAnimator.ofInt(answer_home_item_play, "imageLevel", new int[]{1, 4});
        headerAnimator.setRepeatCount(-1);
        headerAnimator.setInterpolator(new LinearInterpolator());
        headerAnimator.setRepeatMode(ValueAnimator.RESTART);
        headerAnimator.setDuration(1000);
        animaMap.put(position, headerAnimator);
        animaList.add(headerAnimator);
        // Play tap: the branch is chosen by comparing position with seeknum, the page tapped
        // before this one.
        answerHome_item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerAnimator.start();
                //首次播放该题时，有记录的进度就从记录处继续，否则加载音频；之后点击在暂停和播放之间切换
                if (seeknum == 0 && position == 0) {
                    // seeknum starts at 0, so only isZero tells a first tap on page 0 from a later
                    // one; with a saved position the player resumes and seeks, otherwise the audio
                    // is loaded from audioUrl.
                    if (isZero) {
                        if (barMap.get(position) != null) {
                            mediaPlayer.start();
                            obStop();
                            headerAnimator.start();
                            seekbarhandler.sendEmptyMessage(1);
                            mediaPlayer.seekTo(barMap.get(position));

                        } else {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            getUrl(audioUrl, position);
                            obStop();
                            headerAnimator.start();
                        }
                        // From now on taps on page 0 go to the pause/resume branch until ondest
                        // resets the flag.
                        isZero = false;
                    } else {
                        // The same page again: playing means pause, and the tick loop and
                        // animations stop too, so barMap keeps the position from the last tick.
                        if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            obStop();
                            mediaPlayer.pause();
                        } else {
                            // Resume path: restart this page's icon and the player, then restart
                            // the ticks.
                            isbo = false;
                            obStop();
                            headerAnimator.start();
                            mediaPlayer.start();
                            seekbarhandler.sendEmptyMessage(1);
                        }
                    }
                } else {
                    // A different page from the last tap: both branches reload audioUrl, and
                    // getUrl seeks to the saved position when barMap has one. Playing page 2 to 40
                    // s, then page 3, then page 2 again resumes page 2 near 40000 ms.
                    if (seeknum != position) {
                        if (barMap.get(position) != null) {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            getUrl(audioUrl, position);
                            obStop();
                            headerAnimator.start();

                        } else {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            getUrl(audioUrl, position);
                            obStop();
                            headerAnimator.start();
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

                // Set last, so the checks above compare against the page tapped before this one.
                seeknum = position;
            }
        });
        // Attached to the player current when this page is built; a player created later by ondest
        // gets this listener only when changeData runs again.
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

        // Answer letters for this page; showAnswer looks for A to F in it with contains.
        answer = list.get(position).getAnswer();

        //详细解析
        textView1 = new TextView(context);
        // New analysis and analysis-cover text views for this page; textView1 above is the
        // question cover.
        analyTv = new TextView(context);
        coverTv = new TextView(context);
        // Read from the label as it is now; the red span in showAnswer and goneAnswer covers this
        // many characters.
        length = (notback_ques_type.getText()).length();
        finalStr = str;
        finalAnalyStr = str2;
        // points and replace must be set before goneAnswer, which reads them.
        points = PhoneInfo.newPoints2(finalStr);
        replace = finalStr.replace("[", " ");
        replace = replace.replace("]", " ");
        // Each page first renders with the answer hidden.
        goneAnswer();

        // Runs once the view is attached; sets the margins and padding of the question block, its
        // cover and the type label. The measured height is only logged.
        textView.post(new Runnable() {
            @Override
            public void run() {
                int textHeight = textView.getHeight();
                Log.e(TAG, "getHeight=" + textView.getHeight());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(44, 40, 20, 0);
                cardNumber.setPadding(4, 4, 4, 4);
                cardNumber.setLayoutParams(params);
                notback_cover_linear.setPadding(4, 4, 4, 4);
                notback_cover_linear.setLayoutParams(params);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params1.setMargins(44, 44, 20, 0);
                notback_item_type.setLayoutParams(params1);
            }
        });
        // Applies the same layout again once the cover text view is attached.
        textView1.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(44, 40, 20, 0);
                cardNumber.setPadding(4, 4, 4, 4);
                cardNumber.setLayoutParams(params);
                notback_cover_linear.setPadding(4, 4, 4, 4);
                notback_cover_linear.setLayoutParams(params);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params1.setMargins(44, 44, 20, 0);
                notback_item_type.setLayoutParams(params1);
            }
        });
        analyTv.post(new Runnable() {
            @Override
            public void run() {

                //遮罩高度与题目文字高度一致
                int height = textView.getHeight();
                // The analysis block wraps its content, while its cover takes textView's measured
                // height; before layout, getHeight is 0.
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params3.setMargins(44, 44, 20, 0);
                notback_analy_linear.setLayoutParams(params3);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        height);
                params2.setMargins(44, 44, 20, 0);
                notback_analy_cover.setLayoutParams(params2);
            }
        });
        // Clears the containers first, so running changeData again on the same page does not stack
        // text views.
        cardNumber.removeAllViews();
        cardNumber.addView(textView);
        notback_cover_linear.removeAllViews();
        notback_cover_linear.addView(textView1);
        notback_analy_linear.removeAllViews();
        notback_analy_linear.addView(analyTv);
        notback_analy_cover.removeAllViews();
        notback_analy_cover.addView(coverTv);

    }

    /**
     * 显示答案
     */
    private void showAnswer() {
        // Hides the cover, then shows the question with its type label in red and each key phrase
        // as a red underlined span, styles the analysis phrases the same way, and ticks the answer
        // boxes.
        notback_cover_linear.setVisibility(View.GONE);
        // Recomputed here from finalStr in the same way changeData computes the static points and
        // replace.
        List<String> points = PhoneInfo.newPoints2(finalStr);
        String replace = finalStr.replace("[", " ");
        replace = replace.replace("]", " ");
        // The text is the trimmed label, two spaces, then the question. With label "Type" and
        // question "[key] text" it reads "Type   key  text", and the first red span covers 0 to 4,
        // the word "Type".
        SpannableStringBuilder spanableInfo = new SpannableStringBuilder(notback_ques_type.getText().toString().trim() + "  " + replace);
        spanableInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_red)), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        for (int i = 0; i < points.size(); i++) {
            // indexOf finds only the first match: in "Type   key  text" the point "key" starts at
            // 7, so the span covers 7 to 10, and a later repeat of the same phrase stays plain.
            int start = spanableInfo.toString().indexOf(points.get(i));
            int size = points.get(i).length();
            int end = start + size;
            final ClickableSpan co = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.theme_red));

                    ds.setUnderlineText(true);
                    // Looks up a two-argument setUnderlineText(color, thickness) on TextPaint by
                    // reflection, for a red underline 2.8 thick; if the lookup or call fails, the
                    // plain underline from setUnderlineText(true) is used.
                    try {
                        Class<?> cl = TextPaint.class;
                        Method method = cl.getMethod("setUnderlineText", int.class, float.class);
                        method.invoke(ds, getResources().getColor(R.color.theme_red), 2.8f);
                    } catch (Exception e) {
                        ds.setUnderlineText(true);//设置下划线
                    }
                }

                @Override
                public void onClick(View widget) {

                }
            };
            spanableInfo.setSpan(co, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Uses the layout params built in changeData.
        textView.setLayoutParams(params);
        textView.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        textView.setTextSize(14);
        textView.setLineSpacing(0, 1.2f);
        textView.setText(spanableInfo);


        // The analysis goes through the same bracket-to-space step, and its phrases are painted
        // red and underlined.
        String contents = finalAnalyStr;
        List<String> pointsrs = PhoneInfo.newPoints2(contents);//获取知识点数量
        String replacements = contents.replace("[", " ");
        replacements = replacements.replace("]", " ");
        SpannableStringBuilder spanableInfos4 = new SpannableStringBuilder(replacements);

        for (int i1 = 0; i1 < pointsrs.size(); i1++) {
            int starts = pointsrs.get(i1).length();//重点
            int pointrs = spanableInfos4.toString().indexOf(pointsrs.get(i1));
            final ClickableSpan co4 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.bg_delete_red));
                    ds.setUnderlineText(true);//设置下划线
                }

                @Override
                public void onClick(View widget) {

                }
            };
            spanableInfos4.setSpan(co4, pointrs, pointrs + starts, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        analyTv.setLayoutParams(params);
        analyTv.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        analyTv.setTextSize(14);
        analyTv.setText(spanableInfos4);

        // Ticks one box per letter found: "AC" ticks A and C. The test is case-sensitive.
        if (!TextUtils.isEmpty(answer)) {
            if (answer.contains("A")) {
                notback_item_a.setChecked(true);
            }
            if (answer.contains("B")) {
                notback_item_b.setChecked(true);
            }
            if (answer.contains("C")) {
                notback_item_c.setChecked(true);
            }
            if (answer.contains("D")) {
                notback_item_d.setChecked(true);
            }
            if (answer.contains("E")) {
                notback_item_e.setChecked(true);
            }
            if (answer.contains("F")) {
                notback_item_f.setChecked(true);
            }
        }
    }


    private void goneAnswer() {


        // Shows the cover: the question text is drawn in the bg_white colour, and a second copy in
        // textView1 marks each key phrase with a thicker underline.
        notback_cover_linear.setVisibility(View.VISIBLE);

        // Same text and same red label span as in showAnswer, built from the static replace,
        // points and length computed in changeData.
        SpannableStringBuilder spanableInfo2 = new SpannableStringBuilder(notback_ques_type.getText().toString().trim() + "  " + replace);
        spanableInfo2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_red)), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        for (int i = 0; i < points.size(); i++) {
            int start = spanableInfo2.toString().indexOf(points.get(i));
            int size = points.get(i).length();
        }

        textView.setLayoutParams(params);
        // The question text takes the bg_white colour while the answer is hidden.
        textView.setTextColor(context.getResources().getColor(R.color.bg_white));
        textView.setTextSize(14);
        textView.setLineSpacing(0, 1.2f);
        textView.setText(spanableInfo2);
        Log.e("打印的文字1", "==" + spanableInfo2);
        // Built for the cover view textView1: same text, with each key phrase spanned below.
        SpannableStringBuilder spanableInfo22 = new SpannableStringBuilder(notback_ques_type.getText().toString().trim() + "  " + replace);
        spanableInfo22.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_red)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        for (int i = 0; i < points.size(); i++) {
            int pointLength = points.get(i).length();
            // The span runs from pointIndex to pointIndex + pointLength, so a point "abc" found at
            // index 5 gets the span 5 to 8.
            int pointIndex = spanableInfo22.toString().indexOf(points.get(i));
            final ClickableSpan co = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.bg_white));
                    // Same reflective underline as in showAnswer, but with col_notback_fontcolor
                    // and thickness 4; the plain underline is the fallback.
                    try {
                        Class<?> cl = TextPaint.class;
                        Method method = cl.getMethod("setUnderlineText", int.class, float.class);
                        method.invoke(ds, getResources().getColor(R.color.col_notback_fontcolor), 4f);
                    } catch (Exception e) {
                        ds.setUnderlineText(true);//设置下划线
                    }
                }

                @Override
                public void onClick(View widget) {

                }
            };
            spanableInfo22.setSpan(co, pointIndex, pointLength + pointIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView1.setLayoutParams(params);
        textView1.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        textView1.setTextSize(14);
        textView1.setLineSpacing(0, 1.2f);
        textView1.setText(spanableInfo22);
        Log.e("打印的文字2", "==" + spanableInfo22);

        // The analysis phrases get an underline plus the point_test colour in analyTv.
        String contents2 = finalAnalyStr;
        List<String> pointsrs2 = PhoneInfo.newPoints2(contents2);
        String replacements2 = contents2.replace("[", " ");
        replacements2 = replacements2.replace("]", " ");
        SpannableStringBuilder spanableInfos42 = new SpannableStringBuilder(replacements2);

        for (int i1 = 0; i1 < pointsrs2.size(); i1++) {
            int starts = pointsrs2.get(i1).length();//重点
            int pointrs = spanableInfos42.toString().indexOf(pointsrs2.get(i1));
            // Underline and colour span cover the same range, the first match of each phrase.
            UnderlineSpan us = new UnderlineSpan();
            spanableInfos42.setSpan(us, pointrs, pointrs + starts, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanableInfos42.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.point_test)), pointrs, pointrs + starts, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        analyTv.setLayoutParams(params);
        analyTv.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        analyTv.setTextSize(14);
        analyTv.setText(spanableInfos42);

        // A second copy of the analysis for coverTv, with each phrase in bg_white2 and no
        // underline.
        SpannableStringBuilder spanableInfos4 = new SpannableStringBuilder(replacements2);

        for (int i1 = 0; i1 < pointsrs2.size(); i1++) {
            int starts = pointsrs2.get(i1).length();//重点
            int pointrs = spanableInfos4.toString().indexOf(pointsrs2.get(i1));
            spanableInfos4.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bg_white2)), pointrs, pointrs + starts, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        coverTv.setLayoutParams(params);
        coverTv.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        coverTv.setTextSize(14);
        coverTv.setText(spanableInfos4);

    }

    /**
     * 已答题目收藏
     */
    private void pdcollection(final CheckBox checkBox, final int posiotion, final RelativeLayout relativeLayout) {
        // Asks which questions in idList are favourites; the ids are joined with commas, e.g.
        // ["3","8"] becomes "3,8", and the request is signed over the four keys.
        String ids = PhoneInfo.listToString(idList, ',');
        final List<String> colleclist = new ArrayList<>();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("fav_type", Constants.RECITETYPE);
        map.put("source_ids", ids);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_type", "source_ids"}, map);
        // Favourites are looked up under Constants.RECITETYPE; the extra "0" argument goes to
        // Obtain unchanged.
        Obtain.getFavidsBySourceids(spUtils.getUserID(), spUtils.getUserToken(), Constants.RECITETYPE, ids, sign,
                "0", new NewUrlCallback() {
                    @Override
                    public void success(String data) {

                        try {
                            JSONObject object = new JSONObject(data);
                            // A "data" object maps source id to favourite id; any other form of
                            // "data" means none, and the box is unchecked.
                            Object integer = object.get("data");
                            if (integer instanceof JSONObject) {
                                final JSONObject arryas = object.getJSONObject("data");
                                Iterator keys = arryas.keys();
                                while (keys.hasNext()) {
                                    Object next = keys.next();
                                    colleclist.add(next.toString());
                                    try {
                                        // Checked on each key as it is added: for keys "3","8" and
                                        // page id "8", after "3" the count is 0 and the box is
                                        // unchecked, after "8" it is 1 and the box is checked.
                                        int i = Collections.frequency(colleclist, stringList.get(posiotion).getId());
                                        if (colleclist.size() != 0) {
                                            if (i == 1) {//已收藏
                                                checkBox.setChecked(true);
                                                // Static and shared by all pages; holds the
                                                // favourite id of the last matched item. The box
                                                // keeps this page's own as its tag.
                                                adv_id = arryas.getString(stringList.get(posiotion).getId());
                                                checkBox.setTag(adv_id);
                                            } else {//没收藏
                                                checkBox.setChecked(false);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The container's click follows the final state: when checked it
                                // removes the favourite by the id captured here, otherwise it adds
                                // one.
                                if (checkBox.isChecked()) {
                                    final String finalAdv_id = adv_id;
                                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            TreeMap<String, String> map = new TreeMap<>();
                                            map.put("user_id", spUtils.getUserID());
                                            map.put("token", spUtils.getUserToken());
                                            map.put("fav_id", finalAdv_id);
                                            String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, map);
                                            Obtain.removeFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), finalAdv_id, sign, new NewUrlCallback() {
                                                @Override
                                                public void success(String data) {
                                                    Log.e(TAG, data);
                                                    ToastUtils.showfToast(context, "取消收藏");
                                                }

                                                @Override
                                                public void error(int code, String msg) {

                                                }
                                            });

                                        }
                                    });
                                } else {
                                    // Not yet a favourite: tapping the container adds the
                                    // question.
                                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            collection(posiotion, checkBox, relativeLayout);
                                        }
                                    });
                                }
                            } else {
                                // No favourites at all: this page's box is unchecked.
                                checkBox.setChecked(false);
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
     * 收藏
     */
    private void collection(final int posiotion, final CheckBox checkBox, final RelativeLayout relativeLayout) {

        // Adds the question at posiotion as a favourite, signed over module type, item id and the
        // outline_id from the bundle.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("module_type", Constants.RECITETYPE);
        map.put("module_id", stringList.get(posiotion).getId());
        map.put("outline_id", outline_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "module_type", "module_id", "outline_id"}, map);
        Obtain.addDrillFav(spUtils.getUserID(), spUtils.getUserToken(), Constants.RECITETYPE, stringList.get(posiotion).getId(), outline_id,
                sign, new NewUrlCallback() {
                    @Override
                    public void success(String data) {
                        // The box may have changed while the request ran: if still checked, the
                        // state is fetched again so the box's tag gets the new favourite id that
                        // removeFav needs.
                        if (checkBox.isChecked()) {
                            ToastUtils.showfToast(context, "收藏成功");
                            checkBox.setTextColor(context.getResources().getColor(R.color.col_notback_ques));
                            Log.e(TAG, "---收藏-22222--" + data);
                            pdcollection(checkBox, posiotion, relativeLayout);
                        } else {
                            // Unchecked meanwhile, so the favourite just added is removed at once.
                            removeFav(checkBox);
                        }

                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                });

    }

    /**
     * Removes this page's favourite, by the id its favourites lookup stored on the checkbox.
     */
    private void removeFav(final CheckBox checkBox) {
        // The tag is set only by pdcollection when it matches this page's id.
        final String finalAdv_id = (String) checkBox.getTag();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("fav_id", finalAdv_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, map);
        Obtain.removeFavKpoint(spUtils.getUserID(), spUtils.getUserToken(), finalAdv_id, sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, data);
                ToastUtils.showfToast(context, "取消收藏");
                // Success only toasts and changes the text colour; the box keeps whatever state
                // the user left.
                checkBox.setTextColor(context.getResources().getColor(R.color.col_notback_collection));
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    public void setParams(Bundle bundle) {
        // id, url and outline_id are static, so they are shared by every instance; backed(),
        // point() and collection() read them.
        super.setParams(bundle);
        id = bundle.getString("id");
        url = bundle.getString("url");
        outline_id = bundle.getString("outline_id");
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player and stops the ticks when this fragment is destroyed.
        ondest();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_master;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Loads url into the shared player and plays it once it is prepared. The parameters shadow the
     * url and posit fields; posit here is only the key into barMap.
     */
    public void getUrl(String url, final int posit) {
        // Stops any playback before reset, so a tap on another page ends the current audio.
        mediaPlayer.stop();
        try {
            // reset returns the player to idle, which setDataSource needs even after an earlier
            // source was set.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);          //设置音频地址
            // Prepares in the background; the listener below starts playback, so nothing plays
            // before it fires.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Resumes at the saved position for this page if one exists, then starts the
                    // player and the one-second ticks.
                    if (barMap.get(posit) != null) {
                        mp.seekTo(barMap.get(posit));
                    }
                    mp.start();
                    seekbarhandler.sendEmptyMessage(1);
                }
            });
        } catch (IOException e) {
            // On a bad source the error is only printed; nothing plays and no tick is started.
            e.printStackTrace();
        }
    }
}
