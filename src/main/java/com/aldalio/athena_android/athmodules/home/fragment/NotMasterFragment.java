/*
 * Shows a drill's knowledge points as ViewPager pages, one inflated page per item, and drops items
 * whose id appears exactly once in a per-user id list. Each page also offers answer styling, audio
 * playback, favourites and a "remembered" report. setParams must run first, because backed() and
 * point() read the static id and url it stores. initData calls backed(), which fetches the id list
 * and on success calls point(); point() loads the items, builds the pages and binds the current
 * one with changeData(). changeData parses the stem, analysis and options A to F from JSON segment
 * arrays and leaves the text in finalStr and finalAnalyStr, which showAnswer() and goneAnswer()
 * then style. Much of the state is static and shared by every page and instance: the single
 * MediaPlayer, seekbarhandler, the position-keyed maps and the text views of the page bound last.
 */
package com.aldalio.athena_android.athmodules.home.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.aldalio.athena_android.athmodules.home.utils.Screenshot;
import com.aldalio.athena_android.athmodules.mine.activity.VideoActivity;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.sinashare.JetSinaShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ShowPopUtils;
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

public class NotMasterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Log tag for the Log.e calls in this class.
     */
    private static String TAG = "NotbackFragment";
    /**
     * The pager whose pages are the views in myViews, served through adapter. Its current item
     * drives posit, changeData and the "next" and "remembered" actions in onClick.
     */
    public ViewPager notback_viewpager;
    private RelativeLayout notback_rela;
    private TextView notback_skip;
    private TextView notback_remember;
    /**
     * Static and reassigned by each changeData call to the type label of the page being bound.
     * showAnswer and goneAnswer put its trimmed text in front of the stem, so they read the label
     * of the page bound last.
     */
    private static TextView notback_ques_type;
    private LinearLayout cardNumber;
    private LinearLayout notback_cover_linear;
    /**
     * Static, reassigned on every progress tick to the seek bar that seekMap holds for seeknum.
     */
    private static SeekBar seekBar;
    /**
     * Static context, set in initData. Listeners and the static handler code use it for resources,
     * Glide, toasts and starting activities.
     */
    private static Context context;
    /**
     * Reassigned per changeData call to the page's analysis label. It is hidden when that page's
     * analysis string is empty.
     */
    private static TextView jiexi;
    /**
     * Stem text view, created anew by each changeData call and added to the page's cardNumber
     * container. Its text and spans are set by showAnswer or goneAnswer.
     */
    private TextView textView;
    /**
     * Text view placed in the page's cover container. goneAnswer fills it with the stem and
     * showAnswer leaves it untouched.
     */
    private TextView textView1;
    /**
     * Static analysis text view, created per changeData call and added to notback_analy_linear.
     * Both showAnswer and goneAnswer rewrite its text.
     */
    private static TextView analyTv;
    /**
     * Static text view added to notback_analy_cover. Only goneAnswer sets its text.
     */
    private static TextView coverTv;
    /**
     * Drill id from setParams. It is sent as drill_id by backed() and by the remembered report,
     * and passed on to the share popup.
     */
    public static String id;
    /**
     * Layout params shared by the four text views that changeData creates: wrap-content width,
     * match-parent height. They are recreated on each changeData call.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Character count of the type label, recorded at the end of changeData.
     */
    private static int length;
    /**
     * Stem text of the page bound last, made by joining its content segments. showAnswer and
     * goneAnswer read it, so changeData must set it before calling either one.
     */
    private static String finalStr;
    /**
     * Analysis text of the page bound last. It is "" when that page has no analysis.
     */
    private static String finalAnalyStr;
    private PopupWindow popupWindow;
    /**
     * Content beans in page order, parallel to stringList, so index i in both lists belongs to
     * page i. point() clears and refills it on every successful load.
     */
    private static List<NotbackBeans> list;
    /**
     * One inflated fragment_recite_question view per entry in list. This same static list is what
     * adapter was built with, so clearing and refilling it in point() changes the pager's data
     * once notifyDataSetChanged runs.
     */
    private static ArrayList<View> myViews = new ArrayList<>();
    private static ArrayList<Fragment> fragments;
    private NoReciteAdapter adapter;
    public static boolean isSee = true;
    /**
     * Shown when at least one item is loaded, and hidden when the filtered list is empty.
     */
    private static RelativeLayout jump;
    /**
     * The reverse of jump: visible only when point() loads no item.
     */
    private static RelativeLayout share_rl;
    private TextView share;
    /**
     * 分享的贴纸
     */
    private LinearLayout friendster, weiXFriend, qqFriend, qqZone, sina;
    /**
     * Scroll view inside the share popup. Its whole scrolled content is captured as the bitmap
     * that each share target sends.
     */
    private ScrollView recite_sv;
    /**
     * 音频url
     */
    private static String audioUrl;
    /**
     * 记录当前的播放的位置
     */
    private static int seeknum;
    /**
     * Seek bar of each bound page, keyed by position. changeData registers it so the static
     * handler can reach the widgets of the playing page.
     */
    private static HashMap<Integer, View> seekMap = new HashMap<>();
    /**
     * Elapsed-time label of each bound page, keyed by position.
     */
    private static HashMap<Integer, View> timekMap = new HashMap<>();
    /**
     * Total-time label of each bound page, keyed by position.
     */
    private static HashMap<Integer, View> totalkMap = new HashMap<>();
    /**
     * Favourite id from the latest pdcollection match. The row's removal handler captures its
     * value when that handler is attached.
     */
    private static String adv_id = null;
    /**
     * Index of the page to show after each reload. onPageSelected updates it, and the remembered
     * report moves it back by one.
     */
    private int posit = 0;

    /**
     * Item beans (id and type) parallel to list. Their ids feed idList, the favourite calls and
     * the remembered report.
     */
    public static List<NotBackItemBeans> stringList;
    /**
     * 记录播放的时间
     */
    private static HashMap<Integer, Integer> barMap = new HashMap<>();
    /**
     * Animator of each page, keyed by position. A rebind of the same position replaces the entry.
     */
    private static HashMap<Integer, ObjectAnimator> animaMap = new HashMap<>();
    /**
     * Every animator that changeData creates, with one added per call, so that obStop can cancel
     * the spinner on all pages at once.
     */
    private static List<ObjectAnimator> animaList = new ArrayList<>();
    /**
     * The one player shared by all pages. ondest releases it and puts a fresh instance in its
     * place.
     */
    private static MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Address of the item list, taken from the "url" argument in setParams and fetched by point().
     */
    private static String url;
    private RelativeLayout remeber_parent, change_next_parent;
    /**
     * Set to false when playback resumes from a paused state.
     */
    private static boolean isbo = true;
    /**
     * Gives the user id, the token and the answer-mode flag. It stays null until initData runs,
     * and backed() and onVisible check for that.
     */
    private SPUtils spUtils;
    /**
     * 存储已加载题目的id
     */
    public ArrayList<String> idList = new ArrayList<>();
    /**
     * Ids returned by backed()'s request. point() drops an item when its id occurs exactly once in
     * this list. backed() clears it before each request.
     */
    private List<String> idsList = new ArrayList<>();
    /**
     * Outline id from setParams, sent with addDrillFav.
     */
    private static String outline_id;

    @Override
    public void initView(View view) {
        // Binds the fragment-level views. Pages are bound later by changeData, which looks up
        // views with some of the same ids inside each inflated page.
        notback_viewpager = (ViewPager) view.findViewById(R.id.notback_viewpager);
        notback_rela = (RelativeLayout) view.findViewById(R.id.notback_rela);
        notback_skip = (TextView) view.findViewById(R.id.notback_skip);
        notback_remember = (TextView) view.findViewById(R.id.notback_remember);
        share_rl = (RelativeLayout) view.findViewById(R.id.share_rl);
        share = (TextView) view.findViewById(R.id.share);
        jump = (RelativeLayout) view.findViewById(R.id.jump);
        remeber_parent = (RelativeLayout) view.findViewById(R.id.remeber_parent);
        change_next_parent = (RelativeLayout) view.findViewById(R.id.change_next_parent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notmaster;
    }

    @Override
    public void initData() {
        // context and the list fields are static, so this reassigns them for the current instance.
        context = getContext();
        spUtils = new SPUtils(getContext());
        list = new ArrayList<>();
        stringList = new ArrayList<>();
        // The adapter holds the same static myViews list that point() refills.
        adapter = new NoReciteAdapter(myViews);
        fragments = new ArrayList<>();
        // Starts the load chain: backed() fetches the id list, then point() builds the pages.
        backed();
    }

    public int getPosition() {
        // Returns the current page index, kept in posit by onPageSelected and by the remembered
        // report.
        return posit;
    }

    public void point() {
        // The list request sends an empty parameter map to url. Errors are ignored, and the
        // existing pages stay as they are.
        TreeMap<String, String> map = new TreeMap<>();
        HttpFactroy.getUrlType(2).doGetJson(url, map, new NewUrlCallback() {
            @Override
            public void error(int statusId, String statusMsg) {

            }

            @Override
            public void success(String responseString) {
                Log.e(TAG, "-----" + responseString);
                // All three parallel lists are cleared before parsing, so a failed parse part way
                // through leaves only the items added up to that point.
                list.clear();
                stringList.clear();
                myViews.clear();
                try {
                    JSONArray array = new JSONArray(responseString);
                    for (int i = 0; i < array.length(); i++) {
                        // Each array element is parsed twice. The whole element becomes a
                        // NotBackItemBeans (id, type), and its "content" string is parsed again as
                        // a NotbackBeans with the title, analysis, options and answer.
                        JSONObject object = array.getJSONObject(i);
                        int length = array.length();
                        String content = object.getString("content");
                        NotBackItemBeans notBackItemBeans = JSON.parseObject(array.get(i).toString(), NotBackItemBeans.class);
                        NotbackBeans notbackBeans = JSON.parseObject(content, NotbackBeans.class);
                        // Counts how often this item's id occurs in idsList. With idsList
                        // ["5","9"] and item ids 5, 7 and 9, only item 7 has a count other than 1,
                        // so only item 7 is kept.
                        int number = Collections.frequency(idsList, notBackItemBeans.getId());

                        if (idsList.size() == 0) {
                            list.add(notbackBeans);
                            stringList.add(notBackItemBeans);
                        } else {
                            if (number != 1) {
                                list.add(notbackBeans);
                                stringList.add(notBackItemBeans);
                            }
                        }


                    }
                    // Appends the kept ids to idList, which pdcollection later sends as
                    // source_ids.
                    for (int i = 0; i < stringList.size(); i++) {
                        String id = stringList.get(i).getId();
                        idList.add(id);
                    }
                    // Inflates one page view per kept item, so myViews, list and stringList all
                    // end up the same length.
                    for (int i = 0; i < list.size(); i++) {
                        View view = View.inflate(context, R.layout.fragment_recite_question, null);
                        myViews.add(view);
                    }
                    // setOffscreenPageLimit(3) lets the pager keep up to three pages on each side
                    // of the current one attached.
                    notback_viewpager.setAdapter(adapter);
                    notback_viewpager.setOffscreenPageLimit(3);
                    adapter.notifyDataSetChanged();
                    // Restores the page saved in posit, then binds it. Only this page is bound
                    // here; other pages are bound by onPageSelected when the user reaches them.
                    notback_viewpager.setCurrentItem(posit);
                    notback_viewpager.setPageTransformer(false, new LoopTransformer());
                    changeData(posit);
                    // An empty filtered list hides jump and shows share_rl instead.
                    if (list.size() == 0) {
                        jump.setVisibility(View.GONE);
                        share_rl.setVisibility(View.VISIBLE);
                    } else {
                        jump.setVisibility(View.VISIBLE);
                        share_rl.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "-----" + e.toString());
                    e.printStackTrace();
                }

            }
        });
    }

    public void backed() {
        // Cleared first, so stale ids from an earlier load never filter the next one.
        idsList.clear();
        // Before initData, spUtils is null, and the whole request is skipped.
        if (spUtils != null) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("user_id", spUtils.getUserID());
            treeMap.put("token", spUtils.getUserToken());
            treeMap.put("drill_id", id);
            // The signature covers user_id, token and drill_id, and Obtain.getKpointIdsUserdid
            // sends it with the same three values.
            String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "drill_id"}, treeMap);
            Obtain.getKpointIdsUserdid(spUtils.getUserID(), spUtils.getUserToken(), id, sign, new NewUrlCallback() {
                @Override
                public void error(int statusId, String statusMsg) {
                }

                @Override
                public void success(String responseString) {
                    Log.e(TAG, "------" + responseString);
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        // Only status "0" goes on to collect the data ids and call point(). Any
                        // other status, a network error or a JSONException leaves the current
                        // pages in place.
                        if (jsonObject.getString("status").equals("0")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Object object = jsonArray.get(i);
                                Log.e(TAG, "------" + object.toString());
                                // Each element is stored through toString(), so numeric ids
                                // compare as strings against the item ids in point().
                                idsList.add(object.toString());
                            }
                            point();
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "------" + e.toString());
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    @Override
    public void initListener() {
        share.setOnClickListener(this);
        change_next_parent.setOnClickListener(this);
        remeber_parent.setOnClickListener(this);

        // The host is cast to ReciteActivity, so this fragment must be attached to one. Selecting
        // a page stores it in posit, notifies the activity and binds that page.
        notback_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                int pos = notback_viewpager.getCurrentItem();
                posit = pos;
                ((ReciteActivity) getActivity()).backNum();
                changeData(pos);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // While the finger is down, this shows the styling opposite to the saved answer flag; on
        // release it goes back to the saved one. Returning true consumes every event, so the view
        // never sees clicks.
        notback_rela.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (spUtils.getAnswer()) {
                            goneAnswer();
                        } else {
                            showAnswer();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (spUtils.getAnswer()) {
                            showAnswer();
                        } else {
                            goneAnswer();

                        }
                        break;
                }
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void changeData(int position) {
        // Nothing is bound until point() has built the pages.
        if (myViews.size() == 0) return;
        final View view = myViews.get(position);
        final RelativeLayout notback_rela = (RelativeLayout) view.findViewById(R.id.notback_rela);
        final TextView notback_remember = (TextView) view.findViewById(R.id.notback_remember);
        final TextView notback_skip = (TextView) view.findViewById(R.id.notback_skip);
        // These fields, like notback_ques_type and jiexi below, are reassigned to this page's
        // views. Later calls to showAnswer or goneAnswer therefore draw into the page bound most
        // recently.
        cardNumber = (LinearLayout) view.findViewById(R.id.notback_item_linear);
        notback_cover_linear = (LinearLayout) view.findViewById(R.id.notback_cover_linear);
        LinearLayout notback_analy_linear = (LinearLayout) view.findViewById(R.id.notback_analy_linear);
        final LinearLayout notback_analy_cover = (LinearLayout) view.findViewById(R.id.notback_analy_cover);
        TextView notback_item_analy = (TextView) view.findViewById(R.id.notback_item_analy);
        final TextView notback_cover_analy = (TextView) view.findViewById(R.id.notback_cover_analy);
        final LinearLayout notback_analy_img = (LinearLayout) view.findViewById(R.id.notback_analy_img);
        final RelativeLayout notback_analy_rela = (RelativeLayout) view.findViewById(R.id.notback_analy_rela);
        final RelativeLayout notback_analys_rela = (RelativeLayout) view.findViewById(R.id.notback_analys_rela);
        final ImageView notback_analy_video = (ImageView) view.findViewById(R.id.notback_analy_video);
        final CheckBox notback_collection = (CheckBox) view.findViewById(R.id.notback_collection);
        final RelativeLayout notback_item_collections = (RelativeLayout) view.findViewById(R.id.notback_item_collections);
        notback_ques_type = (TextView) view.findViewById(R.id.notback_ques_type);
        final TextView notback_item_type = (TextView) view.findViewById(R.id.notback_item_type);
        final ImageView notback_item_img = (ImageView) view.findViewById(R.id.notback_item_img);
        final RelativeLayout notback_item_rela = (RelativeLayout) view.findViewById(R.id.notback_item_rela);
        final LinearLayout notback_img_linear = (LinearLayout) view.findViewById(R.id.notback_img_linear);
        jiexi = (TextView) view.findViewById(R.id.jiexi);
        final RelativeLayout answer_home_item_audio = (RelativeLayout) view.findViewById(R.id.answer_home_item_audio);
        final SeekBar answer_home_item_seekbar = (SeekBar) view.findViewById(R.id.answer_home_item_seekbar);
        final LoadingImageView answer_home_item_play = (LoadingImageView) view.findViewById(R.id.answer_home_item_play);
        final RelativeLayout answer_home_item_left = (RelativeLayout) view.findViewById(R.id.answer_home_item_left);
        final TextView answer_home_item_total = (TextView) view.findViewById(R.id.answer_home_item_total);
        final TextView answer_home_item_startime = (TextView) view.findViewById(R.id.answer_home_item_startime);
        // Registers this page's player widgets by position for seekbarhandler. The seek bar's tag
        // is the position, which the handler compares with seeknum.
        seekMap.put(position, answer_home_item_seekbar);
        timekMap.put(position, answer_home_item_startime);
        totalkMap.put(position, answer_home_item_total);
        answer_home_item_seekbar.setTag(position);
        /**
         * 获取题干内容
         */
        String title = this.list.get(position).getTitle();
        // This local list shadows the stringList field. The field is reached through
        // this.stringList further down.
        List<String> stringList = new ArrayList<>();
        List<String> imgList = new ArrayList<>();
        try {
            // The title is a JSON array of segments. A segment with a "content" key adds text. Its
            // "type" selects an image, an audio clip or a video, whose src and poster are used
            // below.
            JSONArray jsonArray = new JSONArray(title);
            for (int i = 0; i < jsonArray.length(); i++) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.has("content")) {
                    TitleBeans contentBean = JSON.parseObject(jsonObject.toString(), TitleBeans.class);
                    stringList.add(contentBean.getContent());
                }
                // getType() is called on every segment directly, so each segment is expected to
                // carry a type.
                final NotbackTitleBeans notbackBeans = JSON.parseObject(jsonObject.toString(), NotbackTitleBeans.class);
                if (notbackBeans.getType().equals("img")) {
                    ImgBeans imgBean = JSON.parseObject(jsonObject.toString(), ImgBeans.class);
                    imgList.add(imgBean.getSrc());
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    imageView.setLayoutParams(layoutParams);
                    // Both branches load the newest url, because with a single entry index 0 is
                    // also the last one. For example, the third image loads index 2.
                    if (imgList.size() > 1) {
                        Glide.with(context).load(imgList.get(imgList.size() - 1)).into(imageView);
                    } else {
                        Glide.with(context).load(imgList.get(0)).into(imageView);
                    }

                    // The container is emptied before each add, so only the stem's last image
                    // stays on the page.
                    notback_img_linear.removeAllViews();
                    notback_img_linear.addView(imageView);
                    //点击图片弹出弹框 弹出框加载放大图
                    final View imgView = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                    final PhotoView big_imgs = (PhotoView) imgView.findViewById(R.id.big_imgs);
                    final Dialog dialog = new AlertDialog.Builder(context).setView(imgView).create();
                    if (imgList.size() > 0) {
                        for (int j = 0; j < imgList.size(); j++) {
                            Glide.with(context).load(imgList.get(j)).into(big_imgs);
                        }
                    }
                    // A tap shows the dialog first and then sets its window to a black background
                    // at full screen.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.show();
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        }
                    });
                    big_imgs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                // Saves the audio src in the static audioUrl and shows this page's audio row.
                if (notbackBeans.getType().equals("audio")) {
                    audioUrl = notbackBeans.getSrc();
                    answer_home_item_audio.setVisibility(View.VISIBLE);
                }
                // The video row is shown for any segment that has a "poster" key.
                if (jsonObject.has("poster")) {
                    notback_item_rela.setVisibility(View.VISIBLE);
                }
                if (notbackBeans.getType().equals("video")) {
                    Glide.with(context).load(notbackBeans.getPoster()).into(notback_item_img);
                    // A tap opens VideoActivity with the segment's src under the "url" extra.
                    notback_item_rela.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, VideoActivity.class);
                            intent.putExtra("url", notbackBeans.getSrc());
                            context.startActivity(intent);
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Joins the content segments with no separator, so ["ab", "cd"] gives "abcd".
        String questionText = "";
        for (int i = 0; i < stringList.size(); i++) {
            questionText += stringList.get(i);
        }
        // A fresh text view for this page. It is filled later by showAnswer or goneAnswer, both
        // called near the end of this method.
        textView = new TextView(context);
        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.stringList.get(position).getType();
        this.stringList.get(position).getType_string();
        /**
         * 获取解析内容
         */
        String analysis = list.get(position).getAnalysis();
        List<String> strings = new ArrayList<>();
        List<String> imgstrings = new ArrayList<>();
        try {
            // An empty or null analysis hides the analysis label and skips parsing. strings stays
            // empty, so finalAnalyStr becomes "".
            if (TextUtils.isEmpty(analysis)) {
                jiexi.setVisibility(View.GONE);
            } else {
                JSONArray jsonArray = new JSONArray(analysis);
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("content")) {
                        TitleBeans contentBean = JSON.parseObject(jsonObject.toString(), TitleBeans.class);
                        strings.add(contentBean.getContent());

                    }
                    final NotbackTitleBeans notbackBeans = JSON.parseObject(jsonObject.toString(), NotbackTitleBeans.class);
                    // Analysis images follow the same rule as the stem: the container keeps only
                    // the newest one, each with its own enlarge dialog.
                    if (notbackBeans.getType().equals("img")) {
                        ImgBeans imgBean = JSON.parseObject(jsonObject.toString(), ImgBeans.class);
                        imgstrings.add(imgBean.getSrc());
                        ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(layoutParams);
                        if (imgstrings.size() > 1) {
                            Glide.with(context).load(imgstrings.get(imgstrings.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(imgstrings.get(0)).into(imageView);
                        }
                        notback_analy_img.removeAllViews();
                        notback_analy_img.addView(imageView);
                        //   统一在imgs调用弹出dialog加载dialogimg
                        final View imgView = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView big_imgs = (PhotoView) imgView.findViewById(R.id.big_imgs);
                        final Dialog dialog = new AlertDialog.Builder(context).setView(imgView).create();
                        if (imgstrings.size() > 0) {
                            for (int j = 0; j < imgstrings.size(); j++) {
                                Glide.with(context).load(imgstrings.get(j)).into(big_imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            }
                        });
                        big_imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                    // Analysis media uses its own video row and thumbnail, separate from the
                    // stem's.
                    if (jsonObject.has("poster")) {
                        notback_analys_rela.setVisibility(View.VISIBLE);
                    }
                    if (notbackBeans.getType().equals("video")) {
                        Glide.with(context).load(notbackBeans.getPoster()).into(notback_analy_video);
                        notback_analys_rela.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, VideoActivity.class);
                                intent.putExtra("url", notbackBeans.getSrc());
                                context.startActivity(intent);
                            }
                        });
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Joined the same way as the stem, with no separator.
        String analysisText = "";
        for (int i = 0; i < strings.size(); i++) {
            analysisText += strings.get(i);
        }
        Log.e(TAG, "----解析----" + analysisText);
        TextView notback_option_acontext = (TextView) view.findViewById(R.id.notback_option_acontext);
        TextView notback_option_bcontext = (TextView) view.findViewById(R.id.notback_option_bcontext);
        TextView notback_option_ccontext = (TextView) view.findViewById(R.id.notback_option_ccontext);
        TextView notback_option_dcontext = (TextView) view.findViewById(R.id.notback_option_dcontext);
        TextView notback_option_econtext = (TextView) view.findViewById(R.id.notback_option_econtext);
        TextView notback_option_fcontext = (TextView) view.findViewById(R.id.notback_option_fcontext);

        final CheckBox notback_item_a = (CheckBox) view.findViewById(R.id.notback_item_a);
        final CheckBox notback_item_b = (CheckBox) view.findViewById(R.id.notback_item_b);
        CheckBox notback_item_c = (CheckBox) view.findViewById(R.id.notback_item_c);
        CheckBox notback_item_d = (CheckBox) view.findViewById(R.id.notback_item_d);
        CheckBox notback_item_e = (CheckBox) view.findViewById(R.id.notback_item_e);
        CheckBox notback_item_f = (CheckBox) view.findViewById(R.id.notback_item_f);
        RelativeLayout notback_option_rela = (RelativeLayout) view.findViewById(R.id.notback_option_rela);
        RelativeLayout notback_option_relb = (RelativeLayout) view.findViewById(R.id.notback_option_relb);
        RelativeLayout notback_option_relc = (RelativeLayout) view.findViewById(R.id.notback_option_relc);
        RelativeLayout notback_option_reld = (RelativeLayout) view.findViewById(R.id.notback_option_reld);
        RelativeLayout notback_option_rele = (RelativeLayout) view.findViewById(R.id.notback_option_rele);
        RelativeLayout notback_option_relf = (RelativeLayout) view.findViewById(R.id.notback_option_relf);
        final LinearLayout notback_option_linea = (LinearLayout) view.findViewById(R.id.notback_option_linea);
        final LinearLayout notback_option_lineb = (LinearLayout) view.findViewById(R.id.notback_option_lineb);
        LinearLayout notback_option_linec = (LinearLayout) view.findViewById(R.id.notback_option_linec);
        LinearLayout notback_option_lined = (LinearLayout) view.findViewById(R.id.notback_option_lined);
        LinearLayout notback_option_linee = (LinearLayout) view.findViewById(R.id.notback_option_linee);
        LinearLayout notback_option_linef = (LinearLayout) view.findViewById(R.id.notback_option_linef);

        // getOption() may return null, and then getA() throws. The empty catch below leaves all
        // six option strings null.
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

        } catch (Exception ee) {

        }
        List<String> astrings = new ArrayList<>();
        List<String> bstrings = new ArrayList<>();
        List<String> cstrings = new ArrayList<>();
        List<String> dstrings = new ArrayList<>();
        List<String> estrings = new ArrayList<>();
        List<String> fstrings = new ArrayList<>();

        List<String> Aimgstrings = new ArrayList<>();
        List<String> Bimgstrings = new ArrayList<>();
        List<String> Cimgstrings = new ArrayList<>();
        List<String> Dimgstrings = new ArrayList<>();
        List<String> Eimgstrings = new ArrayList<>();
        List<String> Fimgstrings = new ArrayList<>();
        /**
         * 获取A选项的集合
         */
        if (a != null) {
            // Options B to F are parsed only when option A is present. Each option is a segment
            // array like the stem: text goes to its own list, and images go into its own container
            // with an enlarge dialog.
            try {
                JSONArray jsonArray = new JSONArray(a);
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("content")) {
                        TitleBeans contentBean = JSON.parseObject(jsonObject.toString(), TitleBeans.class);
                        astrings.add(contentBean.getContent());

                    }
                    final NotbackTitleBeans notbackBeans = JSON.parseObject(jsonObject.toString(), NotbackTitleBeans.class);
                    if (notbackBeans.getType().equals("img")) {
                        ImgBeans imgBean = JSON.parseObject(jsonObject.toString(), ImgBeans.class);
                        Aimgstrings.add(imgBean.getSrc());
                        ImageView ivA = new ImageView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        ivA.setLayoutParams(layoutParams);
                        if (Aimgstrings.size() > 1) {
                            Glide.with(context).load(Aimgstrings.get(Aimgstrings.size() - 1)).into(ivA);
                        } else {
                            Glide.with(context).load(Aimgstrings.get(0)).into(ivA);
                        }
                        notback_option_linea.removeAllViews();
                        notback_option_linea.addView(ivA);
                        //统一在imgs调用弹出dialog加载dialogimg
                        final View imgView = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView big_imgs = (PhotoView) imgView.findViewById(R.id.big_imgs);
                        final Dialog dialog = new AlertDialog.Builder(context).setView(imgView).create();
                        if (Aimgstrings.size() > 0) {
                            for (int j = 0; j < Aimgstrings.size(); j++) {
                                Glide.with(context).load(Aimgstrings.get(j)).into(big_imgs);
                            }
                        }
                        ivA.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            }
                        });
                        big_imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }

                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            /**
             * B选项集合
             */
            try {
                // B is passed to JSONArray as it is, while C to F replace a null with "[]", so a
                // missing C, D, E or F gives an empty list.
                JSONArray jsonArray = new JSONArray(b);
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("content")) {
                        TitleBeans contentBean = JSON.parseObject(jsonObject.toString(), TitleBeans.class);
                        bstrings.add(contentBean.getContent());

                    }
                    final NotbackTitleBeans notbackBeans = JSON.parseObject(jsonObject.toString(), NotbackTitleBeans.class);
                    if (notbackBeans.getType().equals("img")) {
                        ImgBeans imgBean = JSON.parseObject(jsonObject.toString(), ImgBeans.class);
                        Bimgstrings.add(imgBean.getSrc());
                        ImageView ivB = new ImageView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        ivB.setLayoutParams(layoutParams);
                        if (Bimgstrings.size() > 1) {
                            Glide.with(context).load(Bimgstrings.get(Bimgstrings.size() - 1)).into(ivB);
                        } else {
                            Glide.with(context).load(Bimgstrings.get(0)).into(ivB);
                        }
                        notback_option_lineb.removeAllViews();
                        notback_option_lineb.addView(ivB);
                        //统一在imgs调用弹出dialog加载dialogimg
                        final View imgView = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView big_imgs = (PhotoView) imgView.findViewById(R.id.big_imgs);
                        final Dialog dialog = new AlertDialog.Builder(context).setView(imgView).create();
                        if (Bimgstrings.size() > 0) {
                            for (int j = 0; j < Bimgstrings.size(); j++) {
                                Glide.with(context).load(Bimgstrings.get(j)).into(big_imgs);
                            }
                        }
                        ivB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            }
                        });
                        big_imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }

                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            /**
             * C选项集合
             */
            try {
                // The "[]" default turns a missing option into zero segments and an empty text
                // list.
                JSONArray jsonArray = new JSONArray(c == null ? "[]" : c);
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("content")) {
                        TitleBeans contentBean = JSON.parseObject(jsonObject.toString(), TitleBeans.class);
                        cstrings.add(contentBean.getContent());

                    }
                    final NotbackTitleBeans notbackBeans = JSON.parseObject(jsonObject.toString(), NotbackTitleBeans.class);
                    if (notbackBeans.getType().equals("img")) {
                        ImgBeans imgBean = JSON.parseObject(jsonObject.toString(), ImgBeans.class);
                        Cimgstrings.add(imgBean.getSrc());
                        ImageView ivC = new ImageView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        ivC.setLayoutParams(layoutParams);
                        if (Cimgstrings.size() > 1) {
                            Glide.with(context).load(Cimgstrings.get(Cimgstrings.size() - 1)).into(ivC);
                        } else {
                            Glide.with(context).load(Cimgstrings.get(0)).into(ivC);
                        }
                        notback_option_linec.removeAllViews();
                        notback_option_linec.addView(ivC);
                        //统一在imgs调用弹出dialog加载dialogimg
                        final View imgView = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView big_imgs = (PhotoView) imgView.findViewById(R.id.big_imgs);
                        final Dialog dialog = new AlertDialog.Builder(context).setView(imgView).create();
                        if (Cimgstrings.size() > 0) {
                            for (int j = 0; j < Cimgstrings.size(); j++) {
                                Glide.with(context).load(Cimgstrings.get(j)).into(big_imgs);
                            }
                        }
                        ivC.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            }
                        });
                        big_imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }

                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            /**
             * D选项集合
             */
            try {
                JSONArray jsonArray = new JSONArray(d == null ? "[]" : d);
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("content")) {
                        TitleBeans contentBean = JSON.parseObject(jsonObject.toString(), TitleBeans.class);
                        dstrings.add(contentBean.getContent());

                    }
                    final NotbackTitleBeans notbackBeans = JSON.parseObject(jsonObject.toString(), NotbackTitleBeans.class);
                    if (notbackBeans.getType().equals("img")) {
                        ImgBeans imgBean = JSON.parseObject(jsonObject.toString(), ImgBeans.class);
                        Dimgstrings.add(imgBean.getSrc());
                        ImageView ivD = new ImageView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        ivD.setLayoutParams(layoutParams);
                        if (Dimgstrings.size() > 1) {
                            Glide.with(context).load(Dimgstrings.get(Dimgstrings.size() - 1)).into(ivD);
                        } else {
                            Glide.with(context).load(Dimgstrings.get(0)).into(ivD);
                        }
                        notback_option_lined.removeAllViews();
                        notback_option_lined.addView(ivD);
                        //统一在imgs调用弹出dialog加载dialogimg
                        final View imgView = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView big_imgs = (PhotoView) imgView.findViewById(R.id.big_imgs);
                        final Dialog dialog = new AlertDialog.Builder(context).setView(imgView).create();
                        if (Dimgstrings.size() > 0) {
                            for (int j = 0; j < Dimgstrings.size(); j++) {
                                Glide.with(context).load(Dimgstrings.get(j)).into(big_imgs);
                            }
                        }
                        ivD.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            }
                        });
                        big_imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            /**
             * E选项集合
             */
            try {
                JSONArray jsonArray = new JSONArray(e == null ? "[]" : e);
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("content")) {
                        TitleBeans contentBean = JSON.parseObject(jsonObject.toString(), TitleBeans.class);
                        estrings.add(contentBean.getContent());

                    }
                    final NotbackTitleBeans notbackBeans = JSON.parseObject(jsonObject.toString(), NotbackTitleBeans.class);
                    if (notbackBeans.getType().equals("img")) {
                        ImgBeans imgBean = JSON.parseObject(jsonObject.toString(), ImgBeans.class);
                        Eimgstrings.add(imgBean.getSrc());
                        ImageView ivE = new ImageView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        ivE.setLayoutParams(layoutParams);
                        if (Eimgstrings.size() > 1) {
                            Glide.with(context).load(Eimgstrings.get(Eimgstrings.size() - 1)).into(ivE);
                        } else {
                            Glide.with(context).load(Eimgstrings.get(0)).into(ivE);
                        }
                        notback_option_linee.removeAllViews();
                        notback_option_linee.addView(ivE);
                        //统一在imgs调用弹出dialog加载dialogimg
                        final View imgView = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView big_imgs = (PhotoView) imgView.findViewById(R.id.big_imgs);
                        final Dialog dialog = new AlertDialog.Builder(context).setView(imgView).create();
                        if (Eimgstrings.size() > 0) {
                            for (int j = 0; j < Eimgstrings.size(); j++) {
                                Glide.with(context).load(Eimgstrings.get(j)).into(big_imgs);
                            }
                        }
                        ivE.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            }
                        });
                        big_imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            /**
             * F选项集合
             */
            try {
                JSONArray jsonArray = new JSONArray(f == null ? "[]" : f);
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("content")) {
                        TitleBeans contentBean = JSON.parseObject(jsonObject.toString(), TitleBeans.class);
                        fstrings.add(contentBean.getContent());

                    }
                    final NotbackTitleBeans notbackBeans = JSON.parseObject(jsonObject.toString(), NotbackTitleBeans.class);
                    if (notbackBeans.getType().equals("img")) {
                        ImgBeans imgBean = JSON.parseObject(jsonObject.toString(), ImgBeans.class);
                        Fimgstrings.add(imgBean.getSrc());
                        ImageView ivF = new ImageView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        ivF.setLayoutParams(layoutParams);
                        if (Fimgstrings.size() > 1) {
                            Glide.with(context).load(Fimgstrings.get(Fimgstrings.size() - 1)).into(ivF);
                        } else {
                            Glide.with(context).load(Fimgstrings.get(0)).into(ivF);
                        }
                        notback_option_linef.removeAllViews();
                        notback_option_linef.addView(ivF);
                        //统一在imgs调用弹出dialog加载dialogimg
                        final View imgView = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView big_imgs = (PhotoView) imgView.findViewById(R.id.big_imgs);
                        final Dialog dialog = new AlertDialog.Builder(context).setView(imgView).create();
                        if (Fimgstrings.size() > 0) {
                            for (int j = 0; j < Fimgstrings.size(); j++) {
                                Glide.with(context).load(Fimgstrings.get(j)).into(big_imgs);
                            }
                        }
                        ivF.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            }
                        });
                        big_imgs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }


        // A row is hidden when its option has no text segment, even if that option had image
        // segments.
        if (astrings.size() == 0) {
            notback_option_rela.setVisibility(View.GONE);
        }
        if (bstrings.size() == 0) {
            notback_option_relb.setVisibility(View.GONE);
        }
        if (cstrings.size() == 0) {
            notback_option_relc.setVisibility(View.GONE);
        }
        if (dstrings.size() == 0) {
            notback_option_reld.setVisibility(View.GONE);
        }
        if (estrings.size() == 0) {
            notback_option_rele.setVisibility(View.GONE);
        }
        if (fstrings.size() == 0) {
            notback_option_relf.setVisibility(View.GONE);
        }

        // Each option's text segments are joined without a separator and written to the option's
        // label.
        String optionAText = "";
        for (int i = 0; i < astrings.size(); i++) {
            optionAText += astrings.get(i);
        }
        notback_option_acontext.setText(optionAText);
        String optionBText = "";
        for (int i = 0; i < bstrings.size(); i++) {
            optionBText += bstrings.get(i);
        }
        notback_option_bcontext.setText(optionBText);
        String optionCText = "";
        for (int i = 0; i < cstrings.size(); i++) {
            optionCText += cstrings.get(i);
        }
        notback_option_ccontext.setText(optionCText);
        String optionDText = "";
        for (int i = 0; i < dstrings.size(); i++) {
            optionDText += dstrings.get(i);
        }
        notback_option_dcontext.setText(optionDText);
        String optionEText = "";
        for (int i = 0; i < estrings.size(); i++) {
            optionEText += estrings.get(i);
        }
        notback_option_econtext.setText(optionEText);
        String optionFText = "";
        for (int i = 0; i < fstrings.size(); i++) {
            optionFText += fstrings.get(i);
        }
        notback_option_fcontext.setText(optionFText);
        /*
        显示是否收藏
         */

        pdcollection(notback_collection, position, notback_item_collections);

        // A CheckBox toggles its own state before calling its click listener. So checked here
        // means the user has just checked it, and collection() adds a favourite; unchecked means
        // removeFav() removes it.
        notback_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (notback_collection.isChecked()) {
                    collection(position, notback_collection, notback_item_collections);
                } else {
                    removeFav(notback_collection);
                }

            }
        });
        /*
        //旋转动画
         */
        final ObjectAnimator headerAnimator = ObjectAnimator.ofInt(answer_home_item_play, "imageLevel", 1, 4);
        // Cycles the play icon's imageLevel through 1 to 4 once per second, with no end, until it
        // is cancelled. It is stored by position and also in animaList, so that obStop can stop it
        // together with the other pages' animators.
        headerAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        headerAnimator.setInterpolator(new LinearInterpolator());
        headerAnimator.setRepeatMode(ObjectAnimator.RESTART);
        headerAnimator.setDuration(1000);
        animaMap.put(position, headerAnimator);
        animaList.add(headerAnimator);

        // The tap handler branches on seeknum (the page tapped last) and position. For example,
        // starting fresh and tapping page 2 loads its audio and sets seeknum to 2. Tapping page 2
        // again pauses or resumes. Tapping page 0 after that loads audio again, because seeknum is
        // 2.
        answer_home_item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始播放动画
                headerAnimator.start();

                // Page 0 needs this extra case because seeknum starts at 0, so the seeknum !=
                // position test below could never load audio for the first tap on page 0. isZero
                // marks that first tap.
                if (seeknum == 0 && position == 0) {
                    if (isZero) {
                        // A saved position in barMap resumes the current source with seekTo.
                        // Otherwise the audio is loaded through getUrl.
                        if (barMap.get(position) != null) {
                            mediaPlayer.start();
                            obStop();
                            headerAnimator.start();
                            // Message 1 starts the handler's once-per-second progress loop.
                            seekbarhandler.sendEmptyMessage(1);
                            mediaPlayer.seekTo(barMap.get(position));
                        } else {
                            // Drops pending progress ticks before switching sources, so no tick
                            // reads the player while it is being reset.
                            seekbarhandler.removeCallbacksAndMessages(null);
                            getUrl(audioUrl, position);
                            obStop();
                            headerAnimator.start();
                        }
                        isZero = false;
                    } else {
                        // After the first tap on page 0, each tap toggles: pause and stop the
                        // ticks, or resume and restart them.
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
                    // A tap on a page other than the last played one loads that page's audioUrl. If
                    // barMap holds a saved position for the page, playback resumes there once
                    // prepared. Otherwise it starts from the beginning.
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
                        //播放中可点击 暂停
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
                // Stored after the branch, so the next tap is compared with this page.
                seeknum = position;
            }
        });
        // 设置播放完的监听
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // This listener is set again on every changeData call, on the player current at
                // that moment. When playback ends it cancels all spinner animations. The stop and
                // release step runs only if the player still reports playing.
                obStop();
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    // The handler handles only message 1, so message 2 goes to its default branch.
                    seekbarhandler.sendEmptyMessage(2);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            }
        });

        // The answer is scanned for each letter, so "AC" checks boxes A and C. Boxes are only
        // checked here, never unchecked.
        String answer = list.get(position).getAnswer();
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
        // These static views are replaced with ones that belong to this page, so showAnswer and
        // goneAnswer fill this page's cover and analysis containers.
        textView1 = new TextView(context);
        analyTv = new TextView(context);
        coverTv = new TextView(context);
        length = notback_ques_type.getText().length();
        // Must be set before the styling call below, since showAnswer and goneAnswer build their
        // text only from these two fields.
        finalStr = questionText;
        finalAnalyStr = analysisText;
        // Applies the saved answer flag to this page.
        if (spUtils.getAnswer()) {
            showAnswer();
        } else {
            goneAnswer();
        }
        // Posted so that it runs after the text view is attached. It sets raw-pixel margins (44,
        // 40, 20, 0) and 4-pixel padding on the stem and cover containers, and margins on the type
        // label. The measured height is only logged.
        textView.post(new Runnable() {
            @Override
            public void run() {
                int height = textView.getHeight();
                Log.e(TAG, "getHeight=" + height);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(44, 40, 20, 0);
                cardNumber.setPadding(4, 4, 4, 4);
                cardNumber.setLayoutParams(layoutParams1);

                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                notback_cover_linear.setPadding(4, 4, 4, 4);
                notback_cover_linear.setLayoutParams(layoutParams1);

                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams3.setMargins(44, 44, 20, 0);
                notback_item_type.setLayoutParams(layoutParams3);
            }
        });
        // Runs after attach as well, and gives both analysis containers the same raw-pixel margins
        // (44, 44, 20, 0).
        analyTv.post(new Runnable() {
            @Override
            public void run() {
                int height = textView.getHeight();
                RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams4.setMargins(44, 44, 20, 0);
                notback_analy_linear.setLayoutParams(layoutParams4);
                notback_analy_cover.setLayoutParams(layoutParams4);
            }
        });
        // Each container is emptied before its new text view is added, so rebinding a page never
        // stacks text views.
        cardNumber.removeAllViews();
        cardNumber.addView(textView);
        notback_cover_linear.removeAllViews();
        notback_cover_linear.addView(textView1);
        notback_analy_linear.removeAllViews();
        notback_analy_linear.addView(analyTv);
        notback_analy_cover.removeAllViews();
        notback_analy_cover.addView(coverTv);

    }

    public void showAnswer() {
        // Hides the cover layer and draws the stem and analysis with their points marked.
        notback_cover_linear.setVisibility(View.INVISIBLE);
        List<String> list1 = PhoneInfo.newPoints2(finalStr);
        // Brackets become spaces, so "a[b]c" turns into "a b c". Text length stays the same, and
        // the list from newPoints2 is computed before this replacement.
        String withoutOpenBrackets = finalStr.replace("[", " ");
        String withoutBrackets = withoutOpenBrackets.replace("]", " ");
        SpannableStringBuilder builder = new SpannableStringBuilder(notback_ques_type.getText().toString().trim() + "  " + withoutBrackets);
        //获取知识点的位置，用ClickableSpan标出知识点

        for (int i = 0; i < list1.size(); i++) {
            final int length = list1.get(i).length();
            // Each point is found by its first occurrence in the built text, so a repeated point
            // marks the same spot again. Each point from newPoints2 must occur in the text,
            // because a -1 index makes setSpan throw.
            final int index1 = builder.toString().indexOf(list1.get(i));
            builder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.theme_red));
                    ds.setUnderlineText(true);
                    // Looks up a setUnderlineText(int, float) method on TextPaint by reflection,
                    // for a coloured underline 2.8 wide. If the lookup or the call fails, the
                    // plain underline set above stays.
                    try {
                        Class clazz = TextPaint.class;
                        Method method = clazz.getMethod("setUnderlineText",
                                new Class[]{int.class, float.class});
                        method.invoke(ds,
                                getResources().getColor(R.color.theme_red),
                                2.8f);
                    } catch (Exception e) {
                        ds.setUnderlineText(true);
                    }
                }

                @Override
                public void onClick(View widget) {

                }
            }, index1, length + index1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        // textView now holds the type label, two spaces, and the stem with points in theme_red and
        // underlined.
        textView.setLayoutParams(params);
        textView.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        textView.setLineSpacing(0f, 1.2f);
        textView.setTextSize(14f);
        textView.setText(builder);


        //解析内容设置
        List<String> list2 = PhoneInfo.newPoints2(finalAnalyStr);
        // The analysis has no type prefix, so the span indices refer to the analysis text alone.
        // Its points use bg_delete_red with an underline.
        String analysisWithoutOpenBrackets = finalAnalyStr.replace("[", " ");
        String analysisWithoutBrackets = analysisWithoutOpenBrackets.replace("]", " ");
        SpannableStringBuilder builder3 = new SpannableStringBuilder(analysisWithoutBrackets);

        for (int i = 0; i < list2.size(); i++) {
            final int length2 = list2.get(i).length();
            final int index2 = builder3.toString().indexOf(list2.get(i));
            builder3.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {

                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.bg_delete_red));
                    ds.setUnderlineText(true);

                }

                @Override
                public void onClick(View widget) {

                }
            }, index2, length2 + index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        analyTv.setLayoutParams(params);
        analyTv.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        analyTv.setTextSize(14f);
        analyTv.setText(builder3);
        Log.e("解析的内容show", "=" + builder3);

    }

    public void goneAnswer() {
        // Shows the cover layer. Four texts are built: stem, cover stem, analysis and cover
        // analysis, each with its own span set.
        notback_cover_linear.setVisibility(View.VISIBLE);
        List<String> list1 = PhoneInfo.newPoints2(finalStr);
        String withoutOpenBrackets = finalStr.replace("[", " ");
        String withoutBrackets = withoutOpenBrackets.replace("]", " ");
        // Stem text with point spans in bg_white. The whole text view uses the white colour.
        SpannableStringBuilder builder = new SpannableStringBuilder(notback_ques_type.getText().toString().trim() + "  " + withoutBrackets);
        for (int i = 0; i < list1.size(); i++) {
            final int length = list1.get(i).length();
            final int index1 = builder.toString().indexOf(list1.get(i));
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bg_white)), index1, length + index1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        textView.setLayoutParams(params);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setTextSize(14f);
        textView.setLineSpacing(0f, 1.2f);
        textView.setText(builder);


        // A second builder over the same string, so the cover text view carries spans of its own.
        SpannableStringBuilder builder1 = new SpannableStringBuilder(notback_ques_type.getText().toString().trim() + "  " + withoutBrackets);

        for (int i = 0; i < list1.size(); i++) {
            final int length = list1.get(i).length();
            final int index1 = builder1.toString().indexOf(list1.get(i));
            builder1.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.bg_white));
                    try {
                        Class clazz = TextPaint.class;
                        Method method = clazz.getMethod("setUnderlineText",
                                new Class[]{int.class, float.class});
                        // Point spans take the bg_white colour and, through the reflected method,
                        // an underline in col_notback_fontcolor 4.0 wide. If that fails, the plain
                        // underline is used.
                        method.invoke(ds, getResources().getColor(R.color.col_notback_fontcolor), 4.0f);
                    } catch (Exception e) {
                        ds.setUnderlineText(true);
                    }
                }

                @Override
                public void onClick(View widget) {

                }
            }, index1, length + index1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        textView1.setLayoutParams(params);
        textView1.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        textView1.setTextSize(14f);
        textView1.setLineSpacing(0f, 1.2f);
        textView1.setText(builder1);

        //解析内容设置

        String finalAnalyStr1 = NotMasterFragment.finalAnalyStr;

        // newPoints2 runs on the analysis before the brackets are swapped for spaces, as in
        // showAnswer.
        List<String> list2 = PhoneInfo.newPoints2(finalAnalyStr1);
        String analysisWithoutOpenBrackets = finalAnalyStr1.replace("[", " ");
        String analysisWithoutBrackets = analysisWithoutOpenBrackets.replace("]", " ");
        SpannableStringBuilder builder3 = new SpannableStringBuilder(analysisWithoutBrackets);
        for (int i = 0; i < list2.size(); i++) {
            final int length2 = list2.get(i).length();
            final int index2 = builder3.toString().indexOf(list2.get(i));
            // In analyTv, points get an underline and the point_test colour.
            builder3.setSpan(new UnderlineSpan(), index2, index2 + length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder3.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.point_test)), index2, length2 + index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        analyTv.setLayoutParams(params);
        analyTv.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        analyTv.setTextSize(14f);
        analyTv.setText(builder3);
        Log.e("解析的钱内容", "=" + builder3);

        //解析内容设置
        SpannableStringBuilder builder4 = new SpannableStringBuilder(analysisWithoutBrackets);
        for (int i = 0; i < list2.size(); i++) {
            final int length2 = list2.get(i).length();
            final int index2 = builder4.toString().indexOf(list2.get(i));
            // In coverTv, points are drawn in bg_white2 without an underline.
            builder4.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bg_white2)), index2, length2 + index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        coverTv.setLayoutParams(params);
        coverTv.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        coverTv.setTextSize(14f);
        coverTv.setText(builder4);
        Log.e("解析的内容", "=" + builder4);
    }

    /**
     * 专门用于判斷当前用户是收藏
     */

    private void pdcollection(final CheckBox notback_collection, final int position, final RelativeLayout notback_item_collections) {

        // Joins all loaded ids with commas, so ["12", "15"] gives "12,15", and sends them as
        // source_ids. The response's data object maps each favourited source id to its favourite
        // id. The result checks the box and sets which action the collections row triggers.
        String listToString = PhoneInfo.listToString(idList, ',');
        final ArrayList<String> strings = new ArrayList<>();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("fav_type", Constants.RECITETYPE);
        treeMap.put("source_ids", listToString);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_type", "source_ids"}, treeMap);
        Obtain.getFavidsBySourceids(spUtils.getUserID(), spUtils.getUserToken(), Constants.RECITETYPE, listToString, sign, "", new NewUrlCallback() {
            @Override
            public void error(int statusId, String statusMsg) {
            }

            @Override
            public void success(String responseString) {

                try {

                    JSONObject jsonObject = new JSONObject(responseString);
                    // When data is not a JSON object, the box is unchecked and the row gets no new
                    // click handler on this path.
                    if (jsonObject.get("data") instanceof JSONObject) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        Iterator<String> iterator = jsonObject1.keys();
                        while (iterator.hasNext()) {
                            String object = iterator.next();
                            strings.add(object);
                            try {
                                // Counts the current question's id among the keys read so far.
                                // Once it has appeared, the checkbox is checked and its favourite
                                // id is kept in the static adv_id and in the box's tag.
                                int frequency = Collections.frequency(strings, stringList.get(position).getId());


                                if (strings.size() != 0) {

                                    // JSON object keys are unique, so the count is 0 until this
                                    // page's id is read and 1 after. The box ends up checked
                                    // exactly when the id is a key. With keys "3" and "7" and page
                                    // id "7", it is unchecked after "3", then checked with tag
                                    // data["7"] after "7".
                                    if (frequency == 1) {
                                        notback_collection.setChecked(true);
                                        notback_collection.setTextColor(context.getResources().getColor(R.color.col_notback_ques));
                                        String data = jsonObject1.getString(stringList.get(position).getId());
                                        adv_id = data;
                                        notback_collection.setTag(data);
                                    } else {
                                        notback_collection.setChecked(false);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                        // If the box is checked, a row tap removes the favourite through
                        // Obtain.removeFavQuestion, using the adv_id captured here. Otherwise a
                        // row tap calls collection().
                        if (notback_collection.isChecked()) {
                            final String finalAdv_id1 = adv_id;
                            notback_item_collections.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TreeMap<String, String> treeMap = new TreeMap<>();
                                    treeMap.put("user_id", spUtils.getUserID());
                                    treeMap.put("token", spUtils.getUserToken());
                                    treeMap.put("fav_id", finalAdv_id1);
                                    String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, treeMap);
                                    // A successful removal here only shows a toast. The checkbox's
                                    // state and colour are left unchanged.
                                    Obtain.removeFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), finalAdv_id1, sign, new NewUrlCallback() {
                                        @Override
                                        public void error(int statusId, String statusMsg) {

                                        }

                                        @Override
                                        public void success(String responseString) {
                                            Log.e(TAG, responseString);
                                            ToastUtils.showfToast(context, "取消收藏");
                                        }
                                    });
                                }
                            });
                        } else {
                            notback_item_collections.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    collection(position, notback_collection, notback_item_collections);
                                }
                            });
                        }
                    } else {
                        notback_collection.setChecked(false);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 专门用于添加收藏和取消收藏功能
     */

    private void collection(final int position, final CheckBox notback_collection, final RelativeLayout notback_item_collections) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("module_type", Constants.RECITETYPE);
        // The page's item id is sent as module_id, together with outline_id from setParams.
        treeMap.put("module_id", stringList.get(position).getId());
        treeMap.put("outline_id", outline_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "module_type", "module_id", "outline_id"}, treeMap);
        // On error nothing happens, and the checkbox keeps the state the tap gave it.
        Obtain.addDrillFav(spUtils.getUserID(), spUtils.getUserToken(), Constants.RECITETYPE, stringList.get(position).getId(), outline_id, sign, new NewUrlCallback() {
            @Override
            public void error(int statusId, String statusMsg) {

            }

            @Override
            public void success(final String responseString) {
                // Checked means an add, so favourites are queried again to learn the new
                // favourite id. Unchecked removes this page's favourite.
                if (notback_collection.isChecked()) {
                    ToastUtils.showfToast(context, "收藏成功");
                    notback_collection.setTextColor(context.getResources().getColor(R.color.col_notback_ques));
                    Log.e(TAG, "---收藏-22222--" + responseString);
                    // A new favourite's id is known only from the lookup, so pdcollection is run
                    // again to store it as the checkbox tag that removeFav reads.
                    pdcollection(notback_collection, position, notback_item_collections);
                } else {
                    removeFav(notback_collection);
                }

            }
        });
    }

    /**
     * Removes this page's favourite, by the id its favourites lookup stored on the checkbox.
     */
    private void removeFav(final CheckBox notback_collection) {
        // The tag is set only by pdcollection, so it is null until a lookup has matched this page.
        final String finalAdv_id = (String) notback_collection.getTag();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("fav_id", finalAdv_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, treeMap);
        Obtain.removeFavKpoint(spUtils.getUserID(), spUtils.getUserToken(), finalAdv_id, sign, new NewUrlCallback() {
            @Override
            public void error(int statusId, String statusMsg) {

            }

            @Override
            public void success(String responseString) {
                Log.e(TAG, responseString);
                ToastUtils.showfToast(context, "取消收藏");
                // Resets the checkbox's text and colour after removal. Its checked state stays as
                // the tap left it.
                notback_collection.setText("收藏");
                notback_collection.setTextColor(context.getResources().getColor(R.color.col_notback_collection));
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setParams(Bundle bundle) {
        // Must run before initData, because backed() and point() read id and url. outline_id is
        // used later when adding favourites.
        super.setParams(bundle);
        url = bundle.getString("url");
        id = bundle.getString("id");
        outline_id = bundle.getString("outline_id");
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // Each time the page becomes visible, the adapter is refreshed so the pager re-reads
        // myViews. The null checks skip this before initData has run.
        if (spUtils != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * 跳转到下一题
             */
            case R.id.change_next_parent:
                // If the next index equals the list size, a toast is shown instead of moving. With
                // 5 items and current page 4, the next index is 5, so the toast appears. Otherwise
                // the move fires onPageSelected, which binds the new page.
                int currentItem11 = notback_viewpager.getCurrentItem() + 1;
                if (currentItem11 == list.size()) {
                    ToastUtils.showToast(context, "没有下一题了");
                } else {
                    int currentItem = notback_viewpager.getCurrentItem() + 1;
                    notback_viewpager.setCurrentItem(currentItem);
                }
                break;
            /**
             * 上传已记住接口
             */
            case R.id.remeber_parent:

                // Reports the current page's item with FINISHSTATUSFINISH and shows a progress
                // dialog during the request. The error callback dismisses the dialog and shows the
                // server message.
                int currentItem = notback_viewpager.getCurrentItem();
                String kpoint_id = stringList.get(currentItem).getId();
                final DialogUtils utils = new DialogUtils(getActivity(), R.style.CustomDialog);
                utils.show();
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("user_id", spUtils.getUserID());
                treeMap.put("token", spUtils.getUserToken());
                treeMap.put("kpoint_id", kpoint_id);
                treeMap.put("drill_id", id);
                treeMap.put("finish_status", Constants.FINISHSTATUSFINISH);
                String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "kpoint_id", "drill_id", "finish_status"}, treeMap);
                Obtain.reportKpointResult(spUtils.getUserID(), spUtils.getUserToken(), sign, kpoint_id, id, Constants.FINISHSTATUSFINISH, new NewUrlCallback() {
                    @Override
                    public void error(int statusId, String statusMsg) {
                        utils.dismiss();
                        ToastUtils.showToast(context, statusMsg);
                    }

                    @Override
                    public void success(String responseString) {
                        Log.e(TAG, "----完成---" + responseString);
                        ReciteActivity.isFirst = false;
                        // posit moves back one page, stopping at 0. On page 3, for example, the
                        // next reload opens page 2.
                        if (notback_viewpager.getCurrentItem() == 0) {
                            posit = 0;
                        } else {
                            posit = notback_viewpager.getCurrentItem() - 1;
                        }
                        ((ReciteActivity) getActivity()).backNum();
                        // Reloads this list and the master fragment's list, so both views reflect
                        // the finished point. The progress dialog is dismissed here on success,
                        // and in error otherwise.
                        backed();
                        ((ReciteActivity) getActivity()).getMaster().backed();
                        // Runs right after the reload requests start, before their responses
                        // arrive. The pages are rebuilt later in point()'s callback.
                        adapter.notifyDataSetChanged();
                        utils.dismiss();
                    }
                });

                break;
            case R.id.share:
                // Delegates sharing to ShowPopUtils with the drill id.
                ShowPopUtils.getInstance()
                        .sharePunch(getActivity(), id);
                break;

        }
    }

    /**
     * 加载控件
     */
    private void showShare() {
        // Builds a bottom popup with one entry per share target. Outside touches close it, and the
        // background drawable is what lets those touches reach the popup. initPopListener runs
        // last because it needs the target views found here.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R.layout.share_recite_dialog, null);
        RelativeLayout popu_share = (RelativeLayout) view.findViewById(R.id.popu_share);
        weiXFriend = (LinearLayout) view.findViewById(R.id.weixinghaoyou);
        friendster = (LinearLayout) view.findViewById(R.id.pengyouquan);
        qqFriend = (LinearLayout) view.findViewById(R.id.qqhaoyou);
        qqZone = (LinearLayout) view.findViewById(R.id.qqkongjian);
        sina = (LinearLayout) view.findViewById(R.id.sina);

        recite_sv = (ScrollView) view.findViewById(R.id.recite_sv);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置弹出窗体可点击
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.share_popWindow_anim_style);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        initPopListener();
    }

    private void initPopListener() {
        // Each target captures the whole scroll content of recite_sv as a bitmap, hands it to that
        // target's share helper, then closes the popup.
        weiXFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WXShare.sharePicture(Screenshot.getScrollScreenShot(recite_sv), 0);
                popupWindow.dismiss();
            }
        });
        qqFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AQQShare.shareImageToQQ(Screenshot.getScrollScreenShot(recite_sv), context);
                popupWindow.dismiss();
            }
        });
        friendster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WXShare.sharePicture(Screenshot.getScrollScreenShot(recite_sv), 1);
                popupWindow.dismiss();
            }
        });
        qqZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap screenShot = Screenshot.getScrollScreenShot(recite_sv);
                AQQShare.sharePicQQZone(context, "", screenShot);
                popupWindow.dismiss();
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap screenShot = Screenshot.getScrollScreenShot(recite_sv);
                JetSinaShare.shareToSina2(context, "", "", "",
                        "学途成绩分享", screenShot);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Created once when the class initialises and shared by all pages. Message 1 refreshes the
     * widgets of page seeknum from the player and reschedules itself every second while playback
     * runs.
     */
    @SuppressLint("HandlerLeak")
    public static Handler seekbarhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    TextView startView = (TextView) timekMap.get(seeknum);
                    TextView totalView = (TextView) totalkMap.get(seeknum);
                    seekBar = (SeekBar) seekMap.get(seeknum);
                    // The registered seek bar's tag is compared with seeknum. On a match the
                    // widgets show the live progress; otherwise they are reset to zero and every
                    // animation is cancelled.
                    if (seeknum == (int) seekBar.getTag()) {
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        seekBar.setMax(mediaPlayer.getDuration());
                        // Times are minutes and seconds with no zero padding, so 75000 ms shows as
                        // "1:15" and 65000 ms as "1:5".
                        int elapsed = mediaPlayer.getCurrentPosition() / 1000;
                        startView.setText(elapsed / 60 + ":" + elapsed % 60 + "");

                        int total = mediaPlayer.getDuration() / 1000;
                        totalView.setText(total / 60 + ":" + total % 60);

                    } else {
                        seekBar.setProgress(0);
                        startView.setText("00:00");
                        totalView.setText("00:00");
                        obStop();
                    }
                    //设置时间开始播放

                    if (mediaPlayer.getCurrentPosition() != mediaPlayer.getDuration()
                            && mediaPlayer.getCurrentPosition() <= mediaPlayer.getDuration()) {
                        seekbarhandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        seekbarhandler.removeCallbacksAndMessages(null);

                    }
                    // Saves the position on every tick, so a later tap or prepare can resume from
                    // it.
                    barMap.put(seeknum, mediaPlayer.getCurrentPosition());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 停止动画
     */
    public static void obStop() {
        // Cancels every animator made since the class loaded, which stops the spinner on all
        // pages.
        for (int i = 0; i < animaList.size(); i++) {
            animaList.get(i).cancel();
        }
    }

    /**
     * True until the first play tap on page 0 with seeknum at 0. ondest sets it back to true.
     */
    private static boolean isZero = true;

    /**
     * Runs at destroy: stops the shared player if it is playing and releases it. A fresh player
     * and playback state take its place, and pending progress updates are dropped.
     */
    public static void ondest() {

        if (mediaPlayer.isPlaying()) {
            // 就停止播放
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        seekbarhandler.removeCallbacksAndMessages(null);
        isZero = true;
        seeknum = 0;
        barMap.clear();
    }

    /**
     * 获取在线音频相关的方法
     */

    public static void getUrl(String url, final int position) {
        // stop() followed by reset() returns the player to its idle state, so that setDataSource
        // can take the new url.
        mediaPlayer.stop();
        try {
            mediaPlayer.reset();
            // 重置多媒体
            mediaPlayer.setDataSource(url);// 为多媒体对象设置播放路径
            mediaPlayer.prepareAsync();// 准备播放
            // 设置开始准备的监听，此时开始获取进度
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Player and playback state are static and outlive this fragment, so they are reset here
        // for the next instance.
        isSee = true;
        ondest();
    }
}
