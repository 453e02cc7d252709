/*
 * Shows a user's saved knowledge-point items as swipeable pages. On each page the user can press
 * to reveal the answer, play the item's audio, and add or remove the item as a favourite. initData
 * reads the intent extras and calls backed, which fetches one batch of items and parses each into
 * a NotbackBeans and the CollPointBeans it came from, kept at the same index; it inflates a page
 * view per item and, while load is still false, has changeData fill the current page. changeData
 * builds the page's question text, images, video cover, audio bar, analysis and options A to F,
 * moves the static widget and text fields to that page, and starts a favourite lookup; showAnswer
 * and goneAnswer then restyle whichever page changeData filled last, driven by presses on
 * back_rela. Selecting the last loaded page fetches the next batch, while one static MediaPlayer
 * and a once-a-second handler tick, with maps keyed by page position, serve every page until
 * onDestroy resets them through ondest.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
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
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.LoopTransformer;
import com.aldalio.athena_android.athmodules.courselive.beans.NotbackBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.NotbackTitleBeans;
import com.aldalio.athena_android.athmodules.courselive.fragment.recite.NoReciteAdapter;
import com.aldalio.athena_android.athmodules.courselive.view.LoadingImageView;
import com.aldalio.athena_android.athmodules.home.beans.CollectionItemBeans;
import com.aldalio.athena_android.athmodules.home.utils.Constants;
import com.aldalio.athena_android.athmodules.mine.beans.CollPointBeans;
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
 * The activity's own onClick handles only the title bar's back button; every other listener is an
 * anonymous class set up in changeData or initListener. getViewId, initView, initData,
 * initListener and loadData override hooks of the superclass chain. Many fields are static, so
 * they keep their values after the activity finishes unless ondest resets them.
 */
public class CollPointActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "CollPointActivity";
    private RelativeLayout back_rela;
    public NoReciteAdapter adapter;
    private RelativeLayout coll_point_back;
    private TextView coll_point_title;
    private String count;
    private DialogUtils dialogUtils;
    private RelativeLayout forget_recite;
    /**
     * Index of the page the pager shows. onPageSelected sets it from getCurrentItem, and backed's
     * success fills that page while load is still false.
     */
    public int posit = 0;
    /**
     * Raw JSON strings taken from the values of one response's data object. backed appends to it
     * and then parses every entry, so onPageSelected clears it before each further request;
     * otherwise earlier items would be parsed and added a second time.
     */
    private List<String> value = new ArrayList<>();
    private Context context = this;
    /**
     * List id from the intent; it is sent to getFavKpoints and signed together with user_id and
     * token.
     */
    private String list_id;
    /**
     * Page number sent to getFavKpoints as a string. It starts at 0, and onPageSelected adds one
     * each time the last loaded page is selected, before fetching.
     */
    private int page = 0;
    /**
     * Parsed item content, one entry per fetched item, at the same index as stringList; changeData
     * reads title, analysis, options and answer from it by page position.
     */
    public List<NotbackBeans> list;
    public SPUtils spUtils;
    /**
     * False until the last loaded page is first selected. While false, each successful fetch calls
     * changeData(posit) to fill the current page; afterwards onPageSelected fills pages itself and
     * fetches only add views.
     */
    private boolean load;


    /**
     * Question-type label of the page changeData filled last; showAnswer and goneAnswer put its
     * trimmed text in front of the question.
     */
    private static TextView notback_ques_type;
    private static SeekBar seekBar;
    /**
     * Position of the page whose play button was tapped last. The handler uses it to pick that
     * page's seek bar and time labels, and each play listener compares it with its own position to
     * choose between toggling and reloading. It is set after every tap, and ondest puts it back to
     * 0.
     */
    private static int seeknum;
    /**
     * URL of the last audio element changeData found. It is static and overwritten on every fill,
     * so a play tap loads the URL stored by the most recent fill.
     */
    private static String audioUrl;
    /**
     * Container on the page changeData filled last that holds the question text view; a posted
     * runnable also sets its margins and padding.
     */
    private LinearLayout cardNumber;
    /**
     * Cover container over the question on the same page; goneAnswer makes it visible and
     * showAnswer hides it.
     */
    private LinearLayout notback_cover_linear;
    /**
     * Layout params with wrap-content width and match-parent height, rebuilt by changeData and
     * shared by all four text views that showAnswer and goneAnswer restyle.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Question text view, made anew by each changeData and placed in cardNumber; goneAnswer and
     * showAnswer set its styled text.
     */
    private TextView textView;
    /**
     * Text view made anew by each changeData and placed in notback_cover_linear; goneAnswer gives
     * it the question with its points drawn in white.
     */
    private TextView textView1;
    /**
     * finalStr with each square bracket turned into a space, built in changeData for goneAnswer.
     * Swapping one character for one space keeps the length, so "a[b]" becomes "a b " and stays
     * four characters long.
     */
    private String replace;
    /**
     * Strings that PhoneInfo.newPoints2 returned for finalStr; goneAnswer finds the first
     * occurrence of each in the built question text and underlines or recolours it.
     */
    private List<String> points;
    /**
     * Content strings of the current item's title elements, joined in order with no separator.
     */
    private static String finalStr;
    /**
     * Content strings of the current item's analysis elements, joined the same way; empty when the
     * item has no analysis.
     */
    private static String finalAnalyStr;
    private static RelativeLayout null_recite;
    /**
     * Length of the question-type label's text when changeData read it. The red span covers
     * characters from 0 up to this length, so a four-character label colours indexes 0 to 3.
     */
    private static int length;
    /**
     * Answer string of the current item. Each of the capital letters A to F it contains, anywhere
     * in the string, ticks the matching checkbox in showAnswer and unticks it in goneAnswer; "AC"
     * affects boxes a and c, and other characters have no effect.
     */
    private static String answer;
    /**
     * The six answer checkboxes of the page changeData filled last, reassigned on each fill.
     */
    private static CheckBox notback_item_a;
    private static CheckBox notback_item_b;
    private static CheckBox notback_item_c;
    private static CheckBox notback_item_d;
    private static CheckBox notback_item_e;
    private static CheckBox notback_item_f;
    /**
     * Text view inside notback_analy_cover; goneAnswer gives it the analysis with its points
     * recoloured with bg_white2.
     */
    private static TextView coverTv;
    /**
     * Text view inside notback_analy_linear; goneAnswer underlines the analysis points and colours
     * them with point_test, and showAnswer replaces that with red underlined spans.
     */
    private static TextView analyTv;
    private static int num;
    public static String id;
    public static String cols_id;
    public static String moudle_id;//模块id
    public static String col_id;//收藏id
    public static String url;
    /**
     * Favourite id that pdcollection last read for the current item; the same value is stored as
     * the checkbox tag, and removeFav reads the tag.
     */
    private static String adv_id = null;
    /**
     * Item beans in fetch order, at the same index as list; each supplies the id and the source
     * module id used in favourite requests.
     */
    public List<CollPointBeans> stringList;
    /**
     * Ids of all fetched items without duplicates, joined with commas for the favourite lookup.
     * Because it is static, it also keeps ids from earlier openings of this screen; ondest does
     * not clear it.
     */
    public static List<String> idList = new ArrayList<>();
    /**
     * Seek bar, elapsed-time label and total-time label of each filled page, keyed by page
     * position and read by the handler through seeknum. Refilling a page replaces its entries.
     */
    private static HashMap<Integer, View> seekMap = new HashMap<>();
    private static HashMap<Integer, View> timekMap = new HashMap<>();
    private static HashMap<Integer, View> totalkMap = new HashMap<>();
    /**
     * Last playback position in milliseconds for each page. It is written on every handler tick
     * and used to resume when that page is played again.
     */
    private static HashMap<Integer, Integer> barMap = new HashMap<>();
    /**
     * Play-button animator for each filled page, keyed by position. animaList keeps every animator
     * ever created, including repeats for a refilled page, so obStop can cancel them all.
     */
    private static HashMap<Integer, ObjectAnimator> animaMap = new HashMap<>();
    private static List<ObjectAnimator> animaList = new ArrayList<>();
    public ViewPager back_viewpager;
    /**
     * True until the first tap on page 0's play button while seeknum is 0; that first tap starts
     * or loads the audio, and later ones pause or resume. ondest sets it back to true.
     */
    private static boolean isZero = true;
    private static boolean isbo = true;
    public static String courseId;
    /**
     * One player is shared by every page. Switching pages resets it and loads the new URL, then
     * seeks to any position barMap holds for that page.
     */
    private static MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Runs on the looper of the thread that first loads this class. Only what == 1 is handled:
     * each such message refreshes page seeknum's seek bar and labels, queues another tick while
     * the player is short of the end, and saves the position. Other messages, such as the 2 that
     * the completion listener sends, are ignored.
     */
    public static Handler seekbarhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {

                TextView textTime = (TextView) timekMap.get(seeknum);
                TextView totalTime = (TextView) totalkMap.get(seeknum);
                seekBar = (SeekBar) seekMap.get(seeknum);
                // Each seek bar's tag is its page position, set in changeData. If the bar found
                // for seeknum still carries that tag, it shows the player's state: 75,000 ms
                // elapsed gives 75 s and the label 1:15, and seconds are not padded, so 65 s shows
                // as 1:5. Otherwise the bar and labels are zeroed and all play animations stop.
                if (seeknum == (int) seekBar.getTag()) {
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());

                    seekBar.setMax(mediaPlayer.getDuration());
                    int sMax = mediaPlayer.getCurrentPosition() / 1000;
                    textTime.setText(sMax / 60 + ":" + (sMax % 60));
                    int tMax = mediaPlayer.getDuration() / 1000;
                    totalTime.setText(tMax / 60 + ":" + (tMax % 60));

                } else {
                    seekBar.setProgress(0);
                    textTime.setText("00:00");
                    totalTime.setText("00:00");
                    obStop();
                }


                // At or past the duration, pending ticks are dropped so the loop ends; otherwise
                // one more tick is queued for 1000 ms later.
                if (mediaPlayer.getCurrentPosition() == mediaPlayer.getDuration() || mediaPlayer.getCurrentPosition() > mediaPlayer.getDuration()) {
                    seekbarhandler.removeCallbacksAndMessages(null);

                } else {
                    seekbarhandler.sendEmptyMessageDelayed(1, 1000);
                }
                // The last position is saved for this page so a later tap on it can resume from
                // there.
                barMap.put(seeknum, mediaPlayer.getCurrentPosition());
            }
        }
    };

    /**
     * Cancels every play-button animator ever created, on any page. Callers run it just before
     * starting one animator, so only that page's icon keeps cycling.
     */
    public static void obStop() {
        for (int vi = 0; vi < animaList.size(); vi++) {
            animaList.get(vi).cancel();
        }
    }

    /**
     * Runs at destroy: stops the shared player if it is playing, releases it and clears pending
     * handler ticks. A fresh player and playback state take its place for the next open.
     */
    public static void ondest() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        seekbarhandler.removeCallbacksAndMessages(null);
        isZero = true;
        seeknum = 0;
        barMap.clear();
    }

    @Override
    public int getViewId() {
        return R.layout.activity_coll_point;
    }

    /**
     * Only the activity's own views are found here; each page's widgets are found later in its
     * inflated view by changeData. back_rela gets the press-to-reveal touch listener in
     * initListener.
     */
    @Override
    public void initView() {
        back_viewpager = findViewById(R.id.back_viewpager);
        back_rela = findViewById(R.id.back_rela);
        coll_point_back = findViewById(R.id.coll_point_back);
        coll_point_title = findViewById(R.id.coll_point_title);

    }

    /**
     * Reads the intent extras. "count" must be a decimal integer string, or parseInt throws here.
     * It sets the initial capacity and caps how many page views are created. "title" is JSON for
     * CollectionItemBeans; missing or malformed, it leaves the title empty.
     */
    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        list_id = intent.getStringExtra("list_id");
        cols_id = intent.getStringExtra("cols_id");
        String title = intent.getStringExtra("title");
        count = intent.getStringExtra("count");
        CollectionItemBeans titles = null;
        try {
            titles = JSON.parseObject(title, CollectionItemBeans.class);
        } catch (com.alibaba.fastjson.JSONException e) {
        }
        coll_point_title.setText(titles == null ? "" : titles.getTitle());

        int itemCount = Integer.parseInt(count);
        list = new ArrayList<>(itemCount);
        myViews = new ArrayList<>(itemCount);
        stringList = new ArrayList<>();
        // The adapter is built over myViews, which starts empty and fills when backed succeeds.
        adapter = new NoReciteAdapter(myViews);
        back_viewpager.setAdapter(adapter);
        back_viewpager.setPageTransformer(false, new LoopTransformer());
        // Asks the pager to retain two pages on each side of the current one.
        back_viewpager.setOffscreenPageLimit(2);

        // Fetches the first batch while page is still 0.
        backed();
    }

    /**
     * Requests batch number page of the list's saved items. Only user_id, token and list_id go
     * into the signature; the page number is sent unsigned. On success with status "0" it parses
     * and appends the new items, inflates their page views, records their ids and refreshes the
     * adapter. Any other status, or a JSONException, adds nothing, and in every case it then
     * closes the loading dialog.
     */
    private void backed() {
        // A TreeMap holds the signed parameters in key order; the key names are also passed to
        // getSign explicitly.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("list_id", list_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "list_id"}, treeMap);
        Obtain.getFavKpoints(spUtils.getUserID(), spUtils.getUserToken(), list_id, sign, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "-------" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {

                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        // Only the data object's values are used and its keys are dropped; each
                        // value is a JSON string for one item.
                        Iterator<String> iterator = jsonData.keys();
                        while (iterator.hasNext()) {
                            String next = iterator.next();
                            value.add(jsonData.getString(next));
                        }

                        for (int i = 0; i < value.size(); i++) {
                            // Parsing happens at two levels: the value becomes a CollPointBeans,
                            // and its content field, itself a JSON string, becomes the
                            // NotbackBeans the page shows. Both go into their lists at the same
                            // index.
                            CollPointBeans beans = JSON.parseObject(value.get(i), CollPointBeans.class);
                            String content = beans.getContent();
                            Log.e("文本信息", content + "");
                            final NotbackBeans notbackBeans = JSON.parseObject(content, NotbackBeans.class);
                            list.add(notbackBeans);
                            stringList.add(beans);

                            // A view is inflated for every item but kept only while the list holds
                            // no more than count items. With count "3" and five items fetched, the
                            // third item makes list.size() 3 and its view is kept; the fourth and
                            // fifth give 4 and 5 and add none, so the pager shows three pages.
                            View inflate = View.inflate(CollPointActivity.this, R.layout.fragment_recite_master_question, null);
                            if (list.size() <= Integer.parseInt(count)) {
                                myViews.add(inflate);

                            }
                        }
                        // Each id is added only if not already present, so the comma-joined list
                        // that pdcollection sends has no repeats.
                        for (int a = 0; a < stringList.size(); a++) {
                            boolean contains = idList.contains(stringList.get(a).getId());
                            if (!contains) {
                                idList.add(stringList.get(a).getId());
                            }
                        }
                        Log.e("个数", myViews.size() + "");
                        adapter.notifyDataSetChanged();
                        // A fetch fills a page only while load is false; once the last page has
                        // been selected, onPageSelected has already filled it.
                        if (!load) {
                            changeData(posit);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This closes the loading dialog opened in onPageSelected. The error path
                // dismisses it too.
                if (dialogUtils != null) {
                    dialogUtils.dismiss();
                }
            }

            @Override
            public void error(int ErrorCode, String Message) {
                if (dialogUtils != null) {
                    dialogUtils.dismiss();
                }
            }
        });
    }


    /**
     * Fills the page view at index posit from list and stringList: question title, images, video,
     * audio, analysis and options A to F. It moves the shared static widget fields and texts to
     * this page, registers its audio widgets and play animator by position, starts the favourite
     * lookup, and ends by rendering the hidden-answer state through goneAnswer. posit must be
     * below both myViews.size() and list.size(); with no views it returns at once.
     */
    private void changeData(int posit) {
        // The loading dialog is closed here too, so filling a page never leaves it showing over
        // the result.
        if (dialogUtils != null) {
            dialogUtils.dismiss();//关闭dialog
        }
        if (myViews.size() == 0) {
            return;
        }
        final View view = myViews.get(posit);
        final RelativeLayout back_rela = view.findViewById(R.id.back_rela);
        cardNumber = view.findViewById(R.id.notback_item_linear);
        notback_cover_linear = view.findViewById(R.id.notback_cover_linear);
        final LinearLayout notback_analy_linear = view.findViewById(R.id.notback_analy_linear);
        final LinearLayout notback_analy_cover = view.findViewById(R.id.notback_analy_cover);
        final TextView notback_item_analy = view.findViewById(R.id.notback_item_analy);
        final TextView notback_cover_analy = view.findViewById(R.id.notback_cover_analy);
        final LinearLayout notback_analy_img = view.findViewById(R.id.notback_analy_img);
        final RelativeLayout rl_notback_item_videos = view.findViewById(R.id.notback_analy_rela);
        final RelativeLayout rl_notback_item_videos_s = view.findViewById(R.id.notback_analys_rela);//解析视频封面布局
        final ImageView videos = view.findViewById(R.id.notback_analy_video);
        final RelativeLayout back_skip_rl = view.findViewById(R.id.back_skip_rl);

        final CheckBox notback_collection = view.findViewById(R.id.notback_collection);//收藏
        final RelativeLayout notback_item_collections = view.findViewById(R.id.notback_item_collections);//收藏
        notback_ques_type = view.findViewById(R.id.notback_ques_type);
        final TextView notback_item_type = view.findViewById(R.id.notback_item_type);
        final ImageView notback_item_images = view.findViewById(R.id.notback_item_img);//照片
        final RelativeLayout notback_item_rela = view.findViewById(R.id.notback_item_rela);
        final LinearLayout notback_img_linear = view.findViewById(R.id.notback_img_linear);//图片布局
        TextView jiexi = view.findViewById(R.id.jiexi);
        final RelativeLayout answer_home_item_audio =  view.findViewById(R.id.answer_home_item_audio);
        final SeekBar answer_home_item_seekbar =  view.findViewById(R.id.answer_home_item_seekbar);
        LoadingImageView answer_home_item_play =  view.findViewById(R.id.answer_home_item_play);
        RelativeLayout answer_home_item_left =  view.findViewById(R.id.answer_home_item_left);
        final TextView answer_home_item_total =  view.findViewById(R.id.answer_home_item_total);
        final TextView answer_home_item_startime =  view.findViewById(R.id.answer_home_item_startime);

        // Registers this page's seek bar and time labels under its position for the handler, and
        // tags the bar with that position so the handler can tell whether the bar it finds belongs
        // to seeknum.
        seekMap.put(posit, answer_home_item_seekbar);
        timekMap.put(posit, answer_home_item_startime);
        totalkMap.put(posit, answer_home_item_total);
        answer_home_item_seekbar.setTag(posit);
        // The title is a JSON array string of elements, each with a type and optionally content,
        // src and poster. Content pieces are joined into the question text, and img, audio and
        // video elements are handled as they are met.
        String title = list.get(posit).getTitle();

        List<String> title_content = new ArrayList<>();
        List<String> title_img = new ArrayList<>();
        try {
            final JSONArray titleArray = new JSONArray(title);
            for (int i = 0; i < titleArray.length(); i++) {
                JSONObject jsonObject = titleArray.getJSONObject(i);
                if (jsonObject.has("content")) {
                    String content = JSON.parseObject(jsonObject.toString(), TitleBeans.class).getContent();
                    title_content.add(content);
                }
                final NotbackTitleBeans notbackBeans = JSON.parseObject(jsonObject.toString(), NotbackTitleBeans.class);
                // Each image replaces the previous one in notback_img_linear, so only the last
                // title image stays shown. Both branches load the newest src: with one image,
                // index 0 is also the last; with two, index 1 is.
                if (notbackBeans.getType().equals("img")) {
                    String src = JSON.parseObject(jsonObject.toString(), ImgBeans.class).getSrc();
                    title_img.add(src);
                    ImageView titImg = new ImageView(context);
                    LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    titImg.setLayoutParams(imgParam);
                    if (title_img.size() > 1) {
                        Glide.with(context).load(title_img.get(title_img.size() - 1)).into(titImg);
                    } else {
                        Glide.with(context).load(title_img.get(0)).into(titImg);

                    }
                    notback_img_linear.removeAllViews();
                    notback_img_linear.addView(titImg);
                    // Every image gets its own full-screen viewer dialog. The loop loads every src
                    // collected so far into that one PhotoView, and Glide replaces an earlier
                    // request on the same target, so the viewer ends on this image's src.
                    final View inflate = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                    final PhotoView bigImgView = inflate.findViewById(R.id.big_imgs);
                    final Dialog create = new AlertDialog.Builder(context).setView(inflate).create();

                    if (title_img.size() > 0) {
                        for (int a = 0; a < title_img.size(); a++) {
                            Glide.with(context).load(title_img.get(a)).into(bigImgView);
                        }
                    }
                    // Tapping the thumbnail opens the viewer in a black, full-screen window;
                    // tapping the big image closes it.
                    titImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            create.show();
                            create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                            create.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                    });
                    bigImgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            create.dismiss();
                        }
                    });


                }

                // An audio element overwrites the static audioUrl and shows the audio bar; if
                // there are several, the last one's src is kept.
                if (notbackBeans.getType().equals("audio")) {
                    audioUrl = notbackBeans.getSrc();
                    answer_home_item_audio.setVisibility(View.VISIBLE);
                }
                // Any element with a poster key shows the video cover area, whatever its type.
                if (jsonObject.has("poster")) {
                    notback_item_rela.setVisibility(View.VISIBLE);
                }
                // A video element loads its poster into the cover image, and tapping the cover
                // opens VideoActivity with the element's src under the "url" extra.
                if (notbackBeans.getType().equals("video")) {//取视频第一帧为图片
                    Glide.with(context).load(notbackBeans.getPoster()).into(notback_item_images);
                    notback_item_rela.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(CollPointActivity.this.context, VideoActivity.class);
                            intent.putExtra("url", notbackBeans.getSrc());
                            context.startActivity(intent);


                        }
                    });


                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String title_head = "";
        for (int i = 0; i < title_content.size(); i++) {
            title_head += title_content.get(i);
        }


        // A fresh question text view and new layout params are made on each fill; an earlier
        // page's text view stays in that page's own container.
        textView = new TextView(context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        stringList.get(posit).getType();
        stringList.get(posit).getType_string();

        String analysis = list.get(posit).getAnalysis();
        List<String> analy_content = new ArrayList<>();
        List<String> analy_img = new ArrayList<>();
        try {
            // With no analysis, its label and video area are hidden and finalAnalyStr ends up
            // empty.
            if (TextUtils.isEmpty(analysis)) {
                jiexi.setVisibility(View.GONE);
                rl_notback_item_videos.setVisibility(View.GONE);
            } else {
                // Analysis elements are parsed the same way as the title's: content is joined into
                // the analysis text, the last image shows in notback_analy_img with its own
                // viewer, and a video element's poster and tap-to-play go on the analysis cover.
                JSONArray analyAray = new JSONArray(analysis);
                for (int i = 0; i < analyAray.length(); i++) {
                    JSONObject jsonAnaly = analyAray.getJSONObject(i);
                    if (jsonAnaly.has("content")) {
                        String content = JSON.parseObject(jsonAnaly.toString(), TitleBeans.class).getContent();
                        analy_content.add(content);
                    }
                    NotbackTitleBeans notbackTitle = JSON.parseObject(jsonAnaly.toString(), NotbackTitleBeans.class);
                    if (notbackTitle.getType().equals("img")) {
                        String src = JSON.parseObject(jsonAnaly.toString(), ImgBeans.class).getSrc();
                        analy_img.add(src);
                        ImageView analyImage = new ImageView(context);
                        LinearLayout.LayoutParams analyParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        analyImage.setLayoutParams(analyParam);
                        if (analy_img.size() > 1) {

                            Glide.with(context).load(analy_img.get(analy_img.size() - 1)).into(analyImage);
                        } else {
                            Glide.with(context).load(analy_img.get(0)).into(analyImage);
                        }
                        notback_analy_img.removeAllViews();
                        notback_analy_img.addView(analyImage);
                        final View inflate = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView bigImgView = inflate.findViewById(R.id.big_imgs);
                        final Dialog create = new AlertDialog.Builder(context).setView(inflate).create();

                        if (analy_img.size() > 0) {
                            for (int a = 0; a < analy_img.size(); a++) {
                                Glide.with(context).load(analy_img.get(a)).into(bigImgView);
                            }
                        }
                        analyImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                create.show();
                                create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                create.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        });
                        bigImgView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                create.dismiss();
                            }
                        });


                    }

                    if (jsonAnaly.has("poster")) {
                        rl_notback_item_videos_s.setVisibility(View.VISIBLE);
                    }
                    if (notbackTitle.getType().equals("video")) {//取视频第一帧为图片
                        Glide.with(context).load(notbackTitle.getPoster()).into(videos);
                        rl_notback_item_videos_s.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CollPointActivity.this.context, VideoActivity.class);
                                intent.putExtra("url", notbackTitle.getSrc());
                                context.startActivity(intent);


                            }
                        });
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String analy_head = "";
        for (int i = 0; i < analy_content.size(); i++) {
            analy_head += analy_content.get(i);
        }
        final TextView notback_option_a = view.findViewById(R.id.notback_option_acontext);
        final TextView notback_option_b = view.findViewById(R.id.notback_option_bcontext);
        final TextView notback_option_c = view.findViewById(R.id.notback_option_ccontext);
        final TextView notback_option_d = view.findViewById(R.id.notback_option_dcontext);
        final TextView notback_option_e = view.findViewById(R.id.notback_option_econtext);
        final TextView notback_option_f = view.findViewById(R.id.notback_option_fcontext);
        notback_item_a = view.findViewById(R.id.notback_item_a);
        notback_item_b = view.findViewById(R.id.notback_item_b);
        notback_item_c = view.findViewById(R.id.notback_item_c);
        notback_item_d = view.findViewById(R.id.notback_item_d);
        notback_item_e = view.findViewById(R.id.notback_item_e);
        notback_item_f = view.findViewById(R.id.notback_item_f);

        final RelativeLayout notback_option_rela = view.findViewById(R.id.notback_option_rela);
        final RelativeLayout notback_option_relb = view.findViewById(R.id.notback_option_relb);
        final RelativeLayout notback_option_relc = view.findViewById(R.id.notback_option_relc);
        final RelativeLayout notback_option_reld = view.findViewById(R.id.notback_option_reld);
        final RelativeLayout notback_option_rele = view.findViewById(R.id.notback_option_rele);
        final RelativeLayout notback_option_relf = view.findViewById(R.id.notback_option_relf);

        final LinearLayout notback_option_linea = view.findViewById(R.id.notback_option_linea);
        final LinearLayout notback_option_lineb = view.findViewById(R.id.notback_option_lineb);
        final LinearLayout notback_option_linec = view.findViewById(R.id.notback_option_linec);
        final LinearLayout notback_option_lined = view.findViewById(R.id.notback_option_lined);
        final LinearLayout notback_option_linee = view.findViewById(R.id.notback_option_linee);
        final LinearLayout notback_option_linef = view.findViewById(R.id.notback_option_linef);


        NotbackBeans.OptionBean option = list.get(posit).getOption();
        String ca = null;
        String cb = null;
        String cc = null;
        String cd = null;
        String ce = null;
        String cf = null;
        // A null option bean makes the first getter throw. The catch leaves all six strings null,
        // so no option is parsed and every option row is hidden below.
        try {
            ca = option.getA();
            cb = option.getB();
            cc = option.getC();
            cd = option.getD();
            ce = option.getE();
            cf = option.getF();
        } catch (Exception e) {
        }
        List<String> a_content = new ArrayList<>();
        List<String> b_content = new ArrayList<>();
        List<String> c_content = new ArrayList<>();
        List<String> d_content = new ArrayList<>();
        List<String> e_content = new ArrayList<>();
        List<String> f_content = new ArrayList<>();

        List<String> a_img = new ArrayList<>();
        List<String> b_img = new ArrayList<>();
        List<String> c_img = new ArrayList<>();
        List<String> d_img = new ArrayList<>();
        List<String> e_img = new ArrayList<>();
        List<String> f_img = new ArrayList<>();

        // options B-F are only parsed when option A is present
        if (ca != null) {
            try {
                // Each option is a JSON array string like the title. Its content pieces are joined
                // into the option's text, and the last image goes into the option's image row with
                // a full-screen viewer; options B to F repeat these steps, each guarded by its own
                // null check.
                JSONArray aArray = new JSONArray(ca);

                for (int i = 0; i < aArray.length(); i++) {
                    JSONObject aObject = aArray.getJSONObject(i);
                    if (aObject.has("content")) {
                        String aContent = JSON.parseObject(aObject.toString(), TitleBeans.class).getContent();
                        a_content.add(aContent);
                    }
                    NotbackTitleBeans notbackBeans = JSON.parseObject(aObject.toString(), NotbackTitleBeans.class);
                    if (notbackBeans.getType().equals("img")) {
                        String srcA = JSON.parseObject(aObject.toString(), ImgBeans.class).getSrc();
                        a_img.add(srcA);
                        ImageView itemImg = new ImageView(context);
                        LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        itemImg.setLayoutParams(itemParam);

                        if (a_img.size() > 1) {
                            Glide.with(context).load(a_img.get(a_img.size() - 1)).into(itemImg);
                        } else {
                            Glide.with(context).load(a_img.get(0)).into(itemImg);
                        }
                        notback_option_linea.removeAllViews();
                        notback_option_linea.addView(itemImg);
                        final View inflate = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView bigImgView = inflate.findViewById(R.id.big_imgs);
                        final Dialog create = new AlertDialog.Builder(context).setView(inflate).create();

                        if (a_img.size() > 0) {
                            for (int a = 0; a < a_img.size(); a++) {
                                Glide.with(context).load(a_img.get(a)).into(bigImgView);
                            }
                        }
                        itemImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                create.show();
                                create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                create.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        });
                        bigImgView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                create.dismiss();
                            }
                        });


                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


            if (cb != null) {
                try {
                    JSONArray bArray = new JSONArray(cb);
                    for (int i = 0; i < bArray.length(); i++) {
                        JSONObject bObject = bArray.getJSONObject(i);
                        if (bObject.has("content")) {
                            String bContent = JSON.parseObject(bObject.toString(), TitleBeans.class).getContent();
                            b_content.add(bContent);

                        }
                        NotbackTitleBeans notbackBeans = JSON.parseObject(bObject.toString(), NotbackTitleBeans.class);
                        if (notbackBeans.getType().equals("img")) {
                            String srcB = JSON.parseObject(bObject.toString(), ImgBeans.class).getSrc();
                            b_img.add(srcB);
                            ImageView itemImg = new ImageView(context);
                            LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            itemImg.setLayoutParams(itemParam);

                            if (b_img.size() > 1) {
                                Glide.with(context).load(b_img.get(b_img.size() - 1)).into(itemImg);
                            } else {
                                Glide.with(context).load(b_img.get(0)).into(itemImg);
                            }
                            notback_option_lineb.removeAllViews();
                            notback_option_lineb.addView(itemImg);
                            final View inflate = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                            final PhotoView bigImgView = inflate.findViewById(R.id.big_imgs);
                            final Dialog create = new AlertDialog.Builder(context).setView(inflate).create();

                            if (b_img.size() > 0) {
                                for (int a = 0; a < b_img.size(); a++) {
                                    Glide.with(context).load(b_img.get(a)).into(bigImgView);
                                }
                            }
                            itemImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    create.show();
                                    create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                    create.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                }
                            });
                            bigImgView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    create.dismiss();
                                }
                            });


                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (cc != null) {
                try {
                    JSONArray cArray = new JSONArray(cc);
                    for (int i = 0; i < cArray.length(); i++) {
                        JSONObject cObject = cArray.getJSONObject(i);
                        if (cObject.has("content")) {
                            String cContent = JSON.parseObject(cObject.toString(), TitleBeans.class).getContent();
                            c_content.add(cContent);

                        }
                        NotbackTitleBeans notbackBeans = JSON.parseObject(cObject.toString(), NotbackTitleBeans.class);
                        if (notbackBeans.getType().equals("img")) {
                            String srcC = JSON.parseObject(cObject.toString(), ImgBeans.class).getSrc();
                            c_img.add(srcC);
                            ImageView itemImg = new ImageView(context);
                            LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            itemImg.setLayoutParams(itemParam);

                            if (c_img.size() > 1) {
                                Glide.with(context).load(c_img.get(c_img.size() - 1)).into(itemImg);
                            } else {
                                Glide.with(context).load(c_img.get(0)).into(itemImg);
                            }
                            notback_option_linec.removeAllViews();
                            notback_option_linec.addView(itemImg);
                            final View inflate = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                            final PhotoView bigImgView = inflate.findViewById(R.id.big_imgs);
                            final Dialog create = new AlertDialog.Builder(context).setView(inflate).create();

                            if (c_img.size() > 0) {
                                for (int a = 0; a < c_img.size(); a++) {
                                    Glide.with(context).load(c_img.get(a)).into(bigImgView);
                                }
                            }
                            itemImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    create.show();
                                    create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                    create.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                }
                            });
                            bigImgView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    create.dismiss();
                                }
                            });


                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (cd != null) {
                try {
                    JSONArray dArray = new JSONArray(cd);
                    for (int i = 0; i < dArray.length(); i++) {
                        JSONObject dObject = dArray.getJSONObject(i);
                        if (dObject.has("content")) {
                            String dContent = JSON.parseObject(dObject.toString(), TitleBeans.class).getContent();
                            d_content.add(dContent);

                        }
                        NotbackTitleBeans notbackBeans = JSON.parseObject(dObject.toString(), NotbackTitleBeans.class);
                        if (notbackBeans.getType().equals("img")) {
                            String srcD = JSON.parseObject(dObject.toString(), ImgBeans.class).getSrc();
                            d_img.add(srcD);

                            ImageView itemImg = new ImageView(context);
                            LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            itemImg.setLayoutParams(itemParam);

                            if (d_img.size() > 1) {
                                Glide.with(context).load(d_img.get(d_img.size() - 1)).into(itemImg);
                            } else {
                                Glide.with(context).load(d_img.get(0)).into(itemImg);
                            }
                            notback_option_lined.removeAllViews();
                            notback_option_lined.addView(itemImg);
                            final View inflate = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                            final PhotoView bigImgView = inflate.findViewById(R.id.big_imgs);
                            final Dialog create = new AlertDialog.Builder(context).setView(inflate).create();

                            if (d_img.size() > 0) {
                                for (int a = 0; a < d_img.size(); a++) {
                                    Glide.with(context).load(d_img.get(a)).into(bigImgView);
                                }
                            }
                            itemImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    create.show();
                                    create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                    create.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                }
                            });
                            bigImgView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    create.dismiss();
                                }
                            });


                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            if (ce != null) {
                try {
                    JSONArray eArray = new JSONArray(ce);
                    for (int i = 0; i < eArray.length(); i++) {
                        JSONObject eObject = eArray.getJSONObject(i);
                        if (eObject.has("content")) {
                            String eContent = JSON.parseObject(eObject.toString(), TitleBeans.class).getContent();
                            e_content.add(eContent);

                        }
                        NotbackTitleBeans notbackBeans = JSON.parseObject(eObject.toString(), NotbackTitleBeans.class);
                        if (notbackBeans.getType().equals("img")) {
                            String srcE = JSON.parseObject(eObject.toString(), ImgBeans.class).getSrc();
                            e_img.add(srcE);
                            ImageView itemImg = new ImageView(context);
                            LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            itemImg.setLayoutParams(itemParam);

                            if (e_img.size() > 1) {
                                Glide.with(context).load(e_img.get(e_img.size() - 1)).into(itemImg);
                            } else {
                                Glide.with(context).load(e_img.get(0)).into(itemImg);
                            }
                            notback_option_linee.removeAllViews();
                            notback_option_linee.addView(itemImg);
                            final View inflate = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                            final PhotoView bigImgView = inflate.findViewById(R.id.big_imgs);
                            final Dialog create = new AlertDialog.Builder(context).setView(inflate).create();

                            if (e_img.size() > 0) {
                                for (int a = 0; a < e_img.size(); a++) {
                                    Glide.with(context).load(e_img.get(a)).into(bigImgView);
                                }
                            }
                            itemImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    create.show();
                                    create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                    create.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                }
                            });
                            bigImgView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    create.dismiss();
                                }
                            });


                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            if (cf != null) {
                try {
                    JSONArray fArray = new JSONArray(cf);
                    for (int i = 0; i < fArray.length(); i++) {
                        JSONObject fObject = fArray.getJSONObject(i);
                        if (fObject.has("content")) {
                            String fcontetn = JSON.parseObject(fObject.toString(), TitleBeans.class).getContent();
                            f_content.add(fcontetn);

                        }
                        NotbackTitleBeans notbackBeans = JSON.parseObject(fObject.toString(), NotbackTitleBeans.class);
                        if (notbackBeans.getType().equals("img")) {
                            String srcF = JSON.parseObject(fObject.toString(), ImgBeans.class).getSrc();
                            f_img.add(srcF);
                            ImageView itemImg = new ImageView(context);
                            LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            itemImg.setLayoutParams(itemParam);

                            if (f_img.size() > 1) {
                                Glide.with(context).load(f_img.get(f_img.size() - 1)).into(itemImg);
                            } else {
                                Glide.with(context).load(f_img.get(0)).into(itemImg);
                            }
                            notback_option_linef.removeAllViews();
                            notback_option_linef.addView(itemImg);
                            final View inflate = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                            final PhotoView bigImgView = inflate.findViewById(R.id.big_imgs);
                            final Dialog create = new AlertDialog.Builder(context).setView(inflate).create();

                            if (f_img.size() > 0) {
                                for (int a = 0; a < f_img.size(); a++) {
                                    Glide.with(context).load(f_img.get(a)).into(bigImgView);
                                }
                            }
                            itemImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    create.show();
                                    create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                    create.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                }
                            });
                            bigImgView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    create.dismiss();
                                }
                            });


                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
        // A row is hidden when none of its option's elements has a content key, even if one of
        // them is an image.
        if (a_content.size() == 0) {
            notback_option_rela.setVisibility(View.GONE);
        }
        if (b_content.size() == 0) {
            notback_option_relb.setVisibility(View.GONE);
        }
        if (c_content.size() == 0) {
            notback_option_relc.setVisibility(View.GONE);
        }
        if (d_content.size() == 0) {
            notback_option_reld.setVisibility(View.GONE);
        }
        if (e_content.size() == 0) {
            notback_option_rele.setVisibility(View.GONE);
        }
        if (f_content.size() == 0) {
            notback_option_relf.setVisibility(View.GONE);
        }
        // Each option's text is its content pieces joined with no separator.
        String a_title = "";
        for (int i = 0; i < a_content.size(); i++) {
            a_title += a_content.get(i);
        }
        notback_option_a.setText(a_title);
        String b_title = "";
        for (int i = 0; i < b_content.size(); i++) {
            b_title += b_content.get(i);
        }
        notback_option_b.setText(b_title);
        String c_title = "";
        for (int i = 0; i < c_content.size(); i++) {
            c_title += c_content.get(i);
        }
        notback_option_c.setText(c_title);
        String d_title = "";
        for (int i = 0; i < d_content.size(); i++) {
            d_title += d_content.get(i);
        }
        notback_option_d.setText(d_title);
        String e_title = "";
        for (int i = 0; i < e_content.size(); i++) {
            e_title += e_content.get(i);
        }
        notback_option_e.setText(e_title);
        String f_title = "";
        for (int i = 0; i < f_content.size(); i++) {
            f_title += f_content.get(i);
        }
        notback_option_f.setText(f_title);

        // Asks the server which fetched ids are favourites, then sets this page's checkbox, tag
        // and row listener from the reply.
        pdcollection(notback_collection,posit,notback_item_collections);
        //收藏
        notback_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notback_collection.isChecked()) {
                    collection(posit,notback_collection,notback_item_collections);
                } else {
                    removeFav(notback_collection);
                }
            }
        });
        // Cycles the play icon's image level from 1 to 4 each second and repeats until cancelled.
        // It is kept by position and in animaList so that obStop can cancel it.
        ObjectAnimator courseAnima = ObjectAnimator.ofInt(answer_home_item_play, "imageLevel", 1, 4);
        courseAnima.setRepeatCount(ObjectAnimator.INFINITE);
        courseAnima.setInterpolator(new LinearInterpolator());
        courseAnima.setRepeatMode(ObjectAnimator.RESTART);
        courseAnima.setDuration(1000);
        animaMap.put(posit, courseAnima);
        animaList.add(courseAnima);

        ObjectAnimator finalCourseAnima = courseAnima;
        // Play-button logic depends on seeknum. For page 0 with seeknum 0, the first tap while
        // isZero holds either resumes from a saved position or loads audioUrl, and later taps
        // pause or resume. A page other than seeknum always reloads audioUrl, and a second tap on
        // the same page pauses or resumes. In every case seeknum becomes this page afterwards.
        answer_home_item_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finalCourseAnima.start();
                if (seeknum == 0 && posit == 0) {
                    if (isZero) {

                        // When a position is saved for page 0, the player is started and moved
                        // there instead of being reloaded.
                        if (barMap.get(posit) != null) {
                            mediaPlayer.start();
                            obStop();
                            finalCourseAnima.start();
                            seekbarhandler.sendEmptyMessage(1);
                            mediaPlayer.seekTo(barMap.get(posit));
                        } else {
                            // Pending ticks are dropped before loading, so none runs while the
                            // player is reset and prepared; getUrl starts new ticks once
                            // preparation ends.
                            seekbarhandler.removeCallbacksAndMessages(null);
                            getUrl(audioUrl, posit);
                            obStop();
                            finalCourseAnima.start();

                        }
                        isZero = false;

                    } else {

                        // Pausing drops pending ticks and stops the animations; resuming restarts
                        // this page's animation and the tick loop.
                        if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            obStop();
                            mediaPlayer.pause();
                        } else {
                            isbo = false;
                            obStop();
                            finalCourseAnima.start();
                            mediaPlayer.start();
                            seekbarhandler.sendEmptyMessage(1);

                        }

                    }
                } else if (seeknum != posit) {

                    // Both branches reload this page's audio the same way; once prepared, getUrl
                    // itself seeks to any position saved for posit.
                    if (barMap.get(posit) != null) {
                        seekbarhandler.removeCallbacksAndMessages(null);
                        getUrl(audioUrl, posit);
                        obStop();
                        finalCourseAnima.start();
                    } else {
                        seekbarhandler.removeCallbacksAndMessages(null);
                        getUrl(audioUrl, posit);
                        obStop();
                        finalCourseAnima.start();

                    }

                } else {

                    if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                        obStop();
                        seekbarhandler.removeCallbacksAndMessages(null);
                        mediaPlayer.pause();
                    } else {
                        isbo = false;
                        obStop();
                        finalCourseAnima.start();
                        mediaPlayer.start();
                        seekbarhandler.sendEmptyMessage(1);

                    }

                }

                // Recorded after the branches, so the checks above compare against the page tapped
                // before this one.
                seeknum = posit;
            }
        });
        // Set again on each fill, replacing the earlier listener on the same player; the player
        // that ondest creates has none until the next fill. On completion, every play animation
        // stops.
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


        // The item's answer letters, read by showAnswer and goneAnswer.
        answer = list.get(posit).getAnswer();


        textView1 = new TextView(context);
        analyTv = new TextView(context);
        coverTv = new TextView(context);
        // Read from the label's text as the layout leaves it, because nothing in this class sets
        // that label's text.
        length = notback_ques_type.getText().length();
        finalStr = title_head;
        finalAnalyStr = analy_head;
        // points and replace are computed once per fill for goneAnswer; showAnswer computes its
        // own copies from finalStr.
        points = PhoneInfo.newPoints2(finalStr);
        replace = finalStr.replace("[", " ").replace("]", " ");

        // Each filled page starts with the answer hidden, the cover visible and the boxes for the
        // item's letters unticked.
        goneAnswer();

        // The posted runnables run later, after the views are added below. They read cardNumber
        // and notback_cover_linear from the fields when they run, and give both containers the
        // same layout params object with pixel margins of 44, 40, 20 and 0; the type label gets 44
        // on the left and top.
        textView.post(new Runnable() {
            @Override
            public void run() {
                int textHeight = textView.getHeight();
                Log.e(TAG, "getHeight=" + textHeight);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(44, 40, 20, 0);
                cardNumber.setPadding(4, 4, 4, 4);
                cardNumber.setLayoutParams(layoutParams);
                notback_cover_linear.setPadding(4, 4, 4, 4);
                notback_cover_linear.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams type_layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                type_layout.setMargins(44, 44, 20, 0);
                notback_item_type.setLayoutParams(type_layout);
            }
        });
        // Applies the same layout as the runnable above, posted on the cover text view.
        textView1.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(44, 40, 20, 0);
                cardNumber.setPadding(4, 4, 4, 4);
                cardNumber.setLayoutParams(layoutParams);
                notback_cover_linear.setPadding(4, 4, 4, 4);
                notback_cover_linear.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams type_layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                type_layout.setMargins(44, 44, 20, 0);
                notback_item_type.setLayoutParams(type_layout);
            }
        });
        analyTv.post(new Runnable() {
            @Override
            public void run() {
                // The analysis cover takes the question text view's height, not the analysis
                // text's height.
                int analyHeight = textView.getHeight();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(44, 44, 20, 0);
                notback_analy_linear.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams analy_layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, analyHeight);
                analy_layout.setMargins(44, 44, 20, 0);
                notback_analy_cover.setLayoutParams(analy_layout);
            }
        });


        // The containers are emptied first, so refilling a page does not stack a second set of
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

    //判断是否收藏
    private void pdcollection(final CheckBox notback_collection, final int finalPosit, final RelativeLayout notback_item_collections) {
        final String result = PhoneInfo.listToString(idList, ',');
        final ArrayList<String> colleclist = new ArrayList<>();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("fav_type", Constants.RECITETYPE);
        treeMap.put("source_ids", result);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_type", "source_ids"}, treeMap);
        Obtain.getFavidsBySourceids(spUtils.getUserID(), spUtils.getUserToken(), Constants.RECITETYPE, result, sign, "0", new NewUrlCallback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Data that is not a JSON object, such as an array, means no favourites and
                    // leaves the box unchecked.
                    if (jsonObject.get("data") instanceof JSONObject) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        Iterator<String> keys = data.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            colleclist.add(next);
                            // The check runs after each key is added, and the list only grows, so
                            // once the item's id appears the box stays checked. With keys "7" then
                            // "9" and item id "9": after "7" the count is 0 and the box is
                            // unchecked; after "9" the count is 1, the box is checked and the tag
                            // becomes data's value for "9".
                            int frequency = Collections.frequency(colleclist, stringList.get(finalPosit).getId());
                            if (colleclist.size() != 0) {
                                if (frequency == 1) {
                                    notback_collection.setChecked(true);
                                    adv_id = data.getString(stringList.get(finalPosit).getId());
                                    notback_collection.setTag(adv_id);
                                } else {
                                    notback_collection.setChecked(false);
                                }
                            }
                        }

                        // The row's listener matches the state at reply time: a checked row
                        // removes the favourite and an unchecked one adds it. Only a later
                        // pdcollection call changes it again.
                        if (notback_collection.isChecked()) {//收藏过
                            notback_item_collections.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    removeFav(notback_collection);
                                }
                            });
                        } else {
                            notback_item_collections.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    collection(finalPosit, notback_collection,notback_item_collections);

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

            // Failures are ignored; the checkbox keeps its state and the row gets no new listener.
            @Override
            public void error(int ErrorCode, String Message) {

            }
        });

    }

    //收藏
    private void collection(final int finalPosit, final CheckBox notback_collection, final RelativeLayout notback_item) {

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("module_type", Constants.RECITETYPE);
        treeMap.put("module_id", stringList.get(finalPosit).getId());
        treeMap.put("outline_id", stringList.get(finalPosit).getSource_module_id());
        String sign1 = PhoneInfo.getSign(new String[]{"user_id", "token", "module_type", "module_id", "outline_id"}, treeMap);
        Obtain.addDrillFav(spUtils.getUserID(), spUtils.getUserToken(), Constants.RECITETYPE, stringList.get(finalPosit).getId(), stringList.get(finalPosit).getSource_module_id(),
                sign1, new NewUrlCallback() {
                    @Override
                    public void success(String response) {
                        // The box may have been toggled while the request ran. If it is still
                        // checked, the toast shows and the lookup runs again; if it is unchecked,
                        // removeFav runs with the tag the box holds.
                        if (notback_collection.isChecked()) {
                            ToastUtils.showfToast(APP.getInstance(), "收藏成功");
                            Log.e(TAG, "---收藏-22222--" + response);
                            // Looks the new favourite's id up again, so a later uncheck removes it.
                            pdcollection(notback_collection, finalPosit, notback_item);
                        } else {
                            removeFav(notback_collection);
                        }
                    }

                    @Override
                    public void error(int ErrorCode, String Message) {

                    }
                });
    }

    /**
     * Removes this page's favourite, by the id its favourites lookup stored on the checkbox.
     */
    private void removeFav(final CheckBox notback_collection) {
        final String finalAdv_id = (String) notback_collection.getTag();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("fav_id", finalAdv_id);
        String mysign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, map);
        Obtain.removeFavKpoint(spUtils.getUserID(), spUtils.getUserToken(), finalAdv_id, mysign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, response);
                ToastUtils.showfToast(context, "取消收藏");
                // On success only the checkbox's text colour changes; its checked state and the
                // row listener stay as they are.
                notback_collection.setTextColor(context.getResources().getColor(R.color.col_notback_collection));

            }

            @Override
            public void error(int ErrorCode, String Message) {

            }
        });
    }

    /**
     * Shows the answer on the page changeData filled last. It hides the cover, rebuilds the
     * question with a red type label and red underlined points, rebuilds the analysis with its
     * points marked, and ticks the answer boxes; goneAnswer undoes this on release.
     */
    private void showAnswer() {
        notback_cover_linear.setVisibility(View.GONE);
        List<String> points = PhoneInfo.newPoints2(finalStr);
        String replace = finalStr.replace("[", " ").replace("]", " ");
        // The question text is the trimmed type label, two spaces, then the title with its
        // brackets turned into spaces; spans are placed by searching this combined string.
        SpannableStringBuilder builders = new SpannableStringBuilder(notback_ques_type.getText().toString().trim() + "  " + replace);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_red));
        builders.setSpan(redSpan, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        for (int x = 0; x < points.size(); x++) {
            int length1 = points.get(x).length();
            // indexOf marks the first place each point occurs, so a point that appears twice is
            // marked only where it first appears.
            int baseline = builders.toString().indexOf(points.get(x));
            // The click handler is empty; the span serves only to draw its range red and
            // underlined.
            builders.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.theme_red));
                    ds.setUnderlineText(true);
                }
            }, baseline, baseline + length1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setLayoutParams(params);
        textView.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        textView.setTextSize(16);
        textView.setLineSpacing(0.0f, 1.2f);
        textView.setText(builders);


        List<String> points1 = PhoneInfo.newPoints2(finalAnalyStr);
        // Here brackets are removed rather than turned into spaces, so the analysis text is
        // shorter than goneAnswer's; each point is located in this shortened text.
        String replace1 = finalAnalyStr.replace("[", "").replace("]", "");
        SpannableStringBuilder build = new SpannableStringBuilder(replace1);
        for (int j = 0; j < points1.size(); j++) {
            int length = points1.get(j).length();
            int starts = build.toString().indexOf(points1.get(j));
            build.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.bg_delete_red));
                    ds.setUnderlineText(true);
                }
            }, starts, starts + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        analyTv.setLayoutParams(params);
        analyTv.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        analyTv.setTextSize(16);
        analyTv.setText(build);
        // Boxes are checked here, and goneAnswer clears them again on release.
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

    /**
     * Sets the hidden-answer state for the page changeData filled last. It shows the cover,
     * unticks the answer boxes, and rebuilds four texts from finalStr and finalAnalyStr: the
     * question in bg_white4 with points underlined, its cover copy with points in white, the
     * analysis with points underlined in point_test, and the analysis cover with points in
     * bg_white2.
     */
    private void goneAnswer() {
        notback_cover_linear.setVisibility(View.VISIBLE);
        // Only the boxes whose letters the answer contains are unticked; the others keep their
        // state.
        if (!TextUtils.isEmpty(answer)) {
            if (answer.contains("A")) {
                notback_item_a.setChecked(false);
            }
            if (answer.contains("B")) {
                notback_item_b.setChecked(false);
            }
            if (answer.contains("C")) {
                notback_item_c.setChecked(false);
            }
            if (answer.contains("D")) {
                notback_item_d.setChecked(false);
            }
            if (answer.contains("E")) {
                notback_item_e.setChecked(false);
            }
            if (answer.contains("F")) {
                notback_item_f.setChecked(false);
            }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(notback_ques_type.getText().toString().trim() + "  " + replace);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpans = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_red));

        builder.setSpan(redSpans, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        for (int i = 0; i < points.size(); i++) {
            int length1 = points.get(i).length();
            int starts = builder.toString().indexOf(points.get(i));
            UnderlineSpan underlineSpan = new UnderlineSpan();
            builder.setSpan(underlineSpan, starts, starts + length1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setLayoutParams(params);
        textView.setTextColor(context.getResources().getColor(R.color.bg_white4));
        textView.setTextSize(16);
        textView.setLineSpacing(0.0f, 1.2f);
        textView.setText(builder);
        Log.e("打印的文字1", "==" + builder);
        SpannableStringBuilder builder1 = new SpannableStringBuilder(notback_ques_type.getText().toString().trim() + "  " + replace);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpans1 = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_red));

        builder1.setSpan(redSpans1, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (int i = 0; i < points.size(); i++) {
            int length1 = points.get(i).length();
            int starts = builder1.toString().indexOf(points.get(i));
            ForegroundColorSpan ForegroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.white));
            builder1.setSpan(ForegroundColorSpan, starts, starts + length1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        textView1.setLayoutParams(params);
        textView1.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        textView1.setTextSize(16);
        textView1.setLineSpacing(0.0f, 1.2f);
        textView1.setText(builder1);
        Log.e("打印的文字2", "==" + builder1);

        // Here the analysis marks come from PhoneInfo.Points, while showAnswer uses
        // PhoneInfo.newPoints2 for the same text.
        List<String> points1 = PhoneInfo.Points(finalAnalyStr);
        // Brackets become spaces, so every character keeps its position from finalAnalyStr.
        String replace1 = finalAnalyStr.replace("[", " ").replace("]", " ");
        SpannableStringBuilder builder2 = new SpannableStringBuilder(replace1);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        for (int j = 0; j < points1.size(); j++) {
            int length = points1.get(j).length();
            int starts = builder2.toString().indexOf(points1.get(j));
            UnderlineSpan underlineSpan = new UnderlineSpan();
            builder2.setSpan(underlineSpan, starts, starts + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan ForegroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.point_test));
            builder2.setSpan(ForegroundColorSpan, starts, starts + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        analyTv.setLayoutParams(params);
        analyTv.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        analyTv.setTextSize(16);
        analyTv.setText(builder2);

        SpannableStringBuilder builder3 = new SpannableStringBuilder(replace1);
        for (int j = 0; j < points1.size(); j++) {
            int length = points1.get(j).length();
            int starts = builder3.toString().indexOf(points1.get(j));
            ForegroundColorSpan ForegroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.bg_white2));
            builder3.setSpan(ForegroundColorSpan, starts, starts + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        coverTv.setLayoutParams(params);
        coverTv.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        coverTv.setTextSize(16);
        coverTv.setText(builder3);


    }

    /**
     * Inflated page views in fetch order, handed to NoReciteAdapter in initData; backed appends to
     * it and then notifies the adapter.
     */
    private ArrayList<View> myViews;

    /**
     * Reloads the shared player from url for page posit: it stops and resets the player, sets the
     * source and prepares it in the background. When preparation ends, it seeks to the position
     * barMap saved for posit, if any, starts playback and begins the once-a-second ticks. The url
     * parameter hides the static field of the same name, and an IOException from setDataSource is
     * printed with nothing played.
     */
    public static void getUrl(String url, int posit) {
        mediaPlayer.stop();

        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (barMap.get(posit) != null) {
                        mp.seekTo(barMap.get(posit));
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
     * Left empty; loading starts from initData through backed.
     */
    @Override
    public void loadData() {

    }

    /**
     * The player, handler and maps are static and would otherwise carry over to the next opening
     * of this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ondest();
    }

    @Override
    public void initListener() {
        coll_point_back.setOnClickListener(this);
        // Pressing the area reveals the answer and releasing hides it again. Only down and up are
        // handled, and returning true claims the whole gesture, which lets the up event reach this
        // listener.
        back_rela.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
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


        back_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int currentItem = back_viewpager.getCurrentItem();
                posit = currentItem;

                // Selecting the last loaded page fills it, advances page, sets load so the next
                // fetch does not refill the current page, and clears value. A new batch is
                // fetched, with a loading dialog, only while list.size() is at most count: with
                // count 10 and five items loaded, selecting index 4 gives 4 + 1 == 5 and fetches
                // page 1.
                if (back_viewpager.getCurrentItem() + 1 == list.size()) {
                    changeData(currentItem);
                    page++;
                    load = true;
                    value.clear();
                    if (list.size() <= Integer.parseInt(count)) {
                        dialogUtils = new DialogUtils(context, R.style.CustomDialog);
                        dialogUtils.show();
                        backed();
                    }
                } else {
                    // Other pages are filled only below count, the cap on page views, and then the
                    // adapter is notified.
                    if (currentItem < Integer.parseInt(count)) {
                        changeData(currentItem);

                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * The back button returns result code 1 with an empty intent and closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coll_point_back:
                setResult(1, new Intent());
                finish();
                break;
            default:
                break;
        }
    }

}
