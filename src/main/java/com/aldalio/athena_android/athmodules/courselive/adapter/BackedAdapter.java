/*
 * Builds the pages of a swipeable question pager. Each page parses a question's title, analysis
 * and options A to F from JSON arrays of content, img, audio and video elements, then shows text,
 * thumbnails with tap-to-enlarge dialogs, and video launchers. Holding the back_rela area reveals
 * the answer and styled key points, and releasing restores the covered text. One static
 * MediaPlayer serves every page: instantiateItem stores each position's seekbar, time views and
 * animator in maps, the play button resumes, pauses or reloads through getUrl, and seekbarhandler
 * polls each second, saving positions in barMap. Favorite state is fetched and toggled through
 * signed Obtain requests.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.aldalio.athena_android.athmodules.courselive.beans.NotBackItemBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.NotbackBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.NotbackTitleBeans;
import com.aldalio.athena_android.athmodules.courselive.fragment.BackedFragment;
import com.aldalio.athena_android.athmodules.courselive.view.LoadingImageView;
import com.aldalio.athena_android.athmodules.mine.activity.VideoActivity;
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

/**
 * Each page object handed back to the ViewPager is the inflated view itself, which is what lets
 * isViewFromObject compare by identity and destroyItem cast the object back to a View.
 */
public class BackedAdapter extends PagerAdapter {

    private String TAG = "BackedAdapter";
    private Context context;
    /**
     * Per-page question data; getCount returns its size, and instantiateItem reads the title,
     * analysis, options and answer for a position from here.
     */
    private List<NotbackBeans> list;
    /**
     * Parallel per-page list indexed by the same position as list, supplying the type code, type
     * label and question id; it needs an entry for every position that list has.
     */
    private List<NotBackItemBeans> stringList;
    /**
     * Holds the fav id most recently found by pdcollection; it is shared by all pages, so the
     * removal listener captures a final copy instead of reading this field later.
     */
    String adv_id = null;
    /**
     * Maps question id to fav id as reported by the favorites query, so collection can cancel a
     * favorite without running that query again.
     */
    private HashMap<String, String> favIds = new HashMap<>();

    private SPUtils spUtils;

    public BackedAdapter(Context context, List<NotbackBeans> list, List<NotBackItemBeans> stringList) {
        this.context = context;
        this.list = list;
        this.stringList = stringList;
        // The player field is static, so building an adapter replaces the player that any earlier
        // instance was using.
        mediaPlayer = new MediaPlayer();

        spUtils = new SPUtils(context);
    }

    @Override
    public int getCount() {
        // Only list decides the page count; stringList is indexed by the same positions but is not
        // checked here.
        return list.size();
    }

    /**
     * Views registered per page position so seekbarhandler can find the seekbar and time labels of
     * the page in seeknum; destroyItem leaves entries in place, and a re-instantiated page
     * overwrites its own.
     */
    HashMap<Integer, View> seekMap = new HashMap<>();
    HashMap<Integer, View> timekMap = new HashMap<>();
    HashMap<Integer, View> totalkMap = new HashMap<>();
    /**
     * Animator per position; the audio icon animation of each page is kept both here and in
     * animaList.
     */
    HashMap<Integer,ObjectAnimator> animaMap = new HashMap<>();
    /**
     * Every animator created by instantiateItem, whatever its page, so obStop can cancel all of
     * them at once before any one is restarted.
     */
    List<ObjectAnimator> animaList = new ArrayList<>();

    private int num;
    /**
     * Static, so every page and every adapter instance shares one player; ondest sets it to null,
     * and only the constructor creates a new one.
     */
    private static MediaPlayer mediaPlayer = null;
    /**
     * Stays true until the first play tap on page 0 while seeknum is still 0; that first tap
     * either resumes from a saved position or loads the audio, and later taps toggle pause and
     * resume.
     */
    private boolean isZero = true;
    private boolean isbo = true;
    /**
     * Overwritten by the last audio element parsed on any page; the play button uses the per-page
     * pageAudioUrl instead.
     */
    private String audioUrl;
    /**
     * Inflates and fills one page: title, type label, analysis and options are parsed from JSON
     * and rendered, favorite state is requested, audio controls are wired, the touch reveal is set
     * up, and the view is added to the container and returned as the page key.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {


        // Inflated without a parent; the page only becomes part of the pager when
        // container.addView runs further down.
        View view = LayoutInflater.from(context).inflate(R.layout.notback_item, null);
        ImageView notback_item_img = view.findViewById(R.id.notback_item_img);
        RelativeLayout notback_item_rela = view.findViewById(R.id.notback_item_rela);
        RelativeLayout back_rela = view.findViewById(R.id.back_rela);
        LinearLayout notback_item_linear = view.findViewById(R.id.notback_item_linear);
        LinearLayout notback_cover_linear = view.findViewById(R.id.notback_cover_linear);
        LinearLayout notback_analy_linear = view.findViewById(R.id.notback_analy_linear);
        LinearLayout notback_analy_cover = view.findViewById(R.id.notback_analy_cover);
        TextView notback_item_analy = view.findViewById(R.id.notback_item_analy);
        TextView notback_cover_analy = view.findViewById(R.id.notback_cover_analy);
        LinearLayout notback_img_linear = view.findViewById(R.id.notback_img_linear);
        LinearLayout notback_analy_img = view.findViewById(R.id.notback_analy_img);
        RelativeLayout notback_analy_rela = view.findViewById(R.id.notback_analy_rela);
        RelativeLayout notback_analys_rela = view.findViewById(R.id.notback_analys_rela);
        ImageView notback_analy_video = view.findViewById(R.id.notback_analy_video);
        CheckBox notback_collection = view.findViewById(R.id.notback_collection);
        RelativeLayout notback_item_collections = view.findViewById(R.id.notback_item_collections);

        TextView notback_ques_type = view.findViewById(R.id.notback_ques_type);
        TextView notback_item_type = view.findViewById(R.id.notback_item_type);

        RelativeLayout answer_home_item_audio = view.findViewById(R.id.answer_home_item_audio);
        LoadingImageView answer_home_item_play = view.findViewById(R.id.answer_home_item_play);
        RelativeLayout answer_home_item_left = view.findViewById(R.id.answer_home_item_left);
        SeekBar answer_home_item_seekbar = view.findViewById(R.id.answer_home_item_seekbar);
        TextView answer_home_item_total = view.findViewById(R.id.answer_home_item_total);
        TextView answer_home_item_startime = view.findViewById(R.id.answer_home_item_startime);
        // Register this page's audio views under its position for seekbarhandler; the seekbar tag
        // is set to the same position, which the handler compares against seeknum.
        seekMap.put(position,answer_home_item_seekbar);
        timekMap.put(position,answer_home_item_startime);
        totalkMap.put(position,answer_home_item_total);
        answer_home_item_seekbar.setTag(position);

        //题目
        String title = list.get(position).getTitle();
        // Local list of title text fragments; it hides the field of the same name, which is why
        // the field is reached through this.stringList below.
        List<String> stringList = new ArrayList<>();
        List<String> imgList = new ArrayList<>();
        // Source of the last audio element in this page's title; captured as finalAudioUrl for the
        // play button, and stays null when the title has no audio.
        String pageAudioUrl = null;
        try {
            // The title is a JSON array string; a JSONException stops parsing at the bad element,
            // so views added for earlier elements stay on the page.
            final JSONArray array = new JSONArray(title);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // Only elements that carry content add text; they are joined in array order into
                // string after the loop.
                if (obj.has("content")) {
                    String info = obj.toString();
                    TitleBeans titleBeans = JSON.parseObject(info, TitleBeans.class);
                    stringList.add(titleBeans.getContent());
                }
                String info1 = obj.toString();
                // Every element is parsed a second time as NotbackTitleBeans to read its type, src
                // and poster, whether or not it carried content.
                final NotbackTitleBeans notbackBeans = JSON.parseObject(info1, NotbackTitleBeans.class);
                String type = notbackBeans.getType();
                if (type.equals("img")) {
                    String info2 = obj.toString();
                    ImgBeans imgBeans = JSON.parseObject(info2, ImgBeans.class);
                    imgList.add(imgBeans.getSrc());
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    //设置imageview大小
                    imageView.setLayoutParams(layoutParams);
                    // Both branches load the newest entry, because with a single image index 0 is
                    // also the last one; the thumbnail therefore always shows the image just
                    // appended.
                    if (imgList.size() > 1) {
                        Glide.with(context).load(imgList.get(imgList.size() - 1)).into(imageView);
                    } else {
                        Glide.with(context).load(imgList.get(0)).into(imageView);
                    }
                    notback_img_linear.addView(imageView);

                    // Each image gets its own full-screen dialog holding a zoomable PhotoView.
                    final View inflate = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                    final PhotoView big_imgs = inflate.findViewById(R.id.big_imgs);
                    final AlertDialog dialog = new AlertDialog.Builder(context)
                            .setView(inflate)
                            .create();
                    if(imgList.size()>0){
                        // Every load targets the same PhotoView, and a newer Glide request into a
                        // view replaces the earlier one, so the dialog ends up with the image just
                        // appended; for the third image, entries one, two and three are requested
                        // and the third one is shown.
                        for (int j=0;j<imgList.size();j++){
                            Glide.with(context).load(imgList.get(j)).into(big_imgs);
                        }
                    }
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.show();
                            // Styled after show() each time: the window background is set to black
                            // and its size to match the parent so the image fills the screen.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                            dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        }
                    });
                    // Tapping the enlarged image closes the dialog.
                    big_imgs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                if (type.equals("audio")) {
                    // An audio element makes the player row visible; if the title holds several,
                    // the last one's src is the one played.
                    audioUrl = notbackBeans.getSrc();
                    pageAudioUrl = notbackBeans.getSrc();
                    answer_home_item_audio.setVisibility(View.VISIBLE);

                }
                // The video block is shown whenever an element has a poster key, independent of
                // its type.
                if (obj.has("poster")) {
                    notback_item_rela.setVisibility(View.VISIBLE);
                }
                if (type.equals("video")) {
                    // A video element loads its poster into the thumbnail and makes a tap open
                    // VideoActivity with the element's src as the url extra.
                    Glide.with(context).load(notbackBeans.getPoster()).into(notback_item_img);
                    notback_item_rela.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(BackedAdapter.this.context, VideoActivity.class);
                            intent.putExtra("url", notbackBeans.getSrc());
                            BackedAdapter.this.context.startActivity(intent);
                        }
                    });
                }
            }
        } catch (JSONException e) {
            // Only JSON errors are caught; elements after the failing one are skipped and the page
            // renders with what was gathered.
            e.printStackTrace();
        }
        // Fragments are joined without a separator, so ["ab","cd"] becomes "abcd".
        String string = "";
        for (int i = 0; i < stringList.size(); i++) {
            string = string + stringList.get(i);
        }
        // Covered question text, filled once below and again on every finger release, and placed
        // in notback_cover_linear.
        final TextView notback_item_title = new TextView(context);
        //轮廓
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //解析展开

        final LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The type code and label come from the field list at the same position, not from the
        // title JSON.
        final String type = this.stringList.get(position).getType();
        String type_string = this.stringList.get(position).getType_string();
        // A non-empty type_string is shown as is; only when it is empty does the numeric code pick
        // the label. The label length is measured later for the red span, so the chosen text fixes
        // how many characters are colored.
        if (!TextUtils.isEmpty(type_string)) {
            notback_ques_type.setText(type_string);
            notback_item_type.setText(type_string);
        } else {
            // Codes 1 to 15 map to label text set on both type views; any other code leaves both
            // views with their layout text.
            switch (type) {
                case "1":
                    notback_ques_type.setText("单选题");
                    notback_item_type.setText("单选题");
                    break;
                case "2":
                    notback_ques_type.setText("多选题");
                    notback_item_type.setText("多选题");
                    break;
                case "3":
                    notback_ques_type.setText("判断题");
                    notback_item_type.setText("判断题");
                    break;
                case "4":
                    notback_ques_type.setText("辨析题");
                    notback_item_type.setText("辨析题");
                    break;
                case "5":
                    notback_ques_type.setText("简答题");
                    notback_item_type.setText("简答题");
                    break;
                case "6":
                    notback_ques_type.setText("作文题");
                    notback_item_type.setText("作文题");
                    break;
                case "7":
                    notback_ques_type.setText("填空题");
                    notback_item_type.setText("填空题");
                    break;
                case "8":
                    notback_ques_type.setText("不定项材料分析题");
                    notback_item_type.setText("不定项材料分析题");
                    break;
                case "9":
                    notback_ques_type.setText("活动设计题");
                    notback_item_type.setText("活动设计题");
                    break;
                case "10":
                    notback_ques_type.setText("名词解释");
                    notback_item_type.setText("名词解释");
                    break;
                case "11":
                    notback_ques_type.setText("材料分析题");
                    notback_item_type.setText("材料分析题");
                    break;
                case "12":
                    notback_ques_type.setText("论述题");
                    notback_item_type.setText("论述题");
                    break;
                case "13":
                    notback_ques_type.setText("不定向选择题");
                    notback_item_type.setText("不定向选择题");
                    break;
                case "14":
                    notback_ques_type.setText("公文改错题");
                    notback_item_type.setText("公文改错题");
                    break;
                case "15":
                    notback_ques_type.setText("教学设计题");
                    notback_item_type.setText("教学设计题");
                    break;
            }
        }


        // The analysis uses the same element format as the title, but has no audio branch; images
        // go to notback_analy_img and a video poster to notback_analy_video.
        String analysis = this.list.get(position).getAnalysis();
        List<String> imgLists = new ArrayList<>();
        List<String> stringLists = new ArrayList<>();
        // Joined analysis text; it feeds the key point search and every styled copy of the
        // analysis below.
        String anlayStr = "";
        try {
            JSONArray array = new JSONArray(analysis);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                if (obj.has("content")) {
                    String info = obj.toString();
                    TitleBeans titleBeans = JSON.parseObject(info, TitleBeans.class);
                    stringLists.add(titleBeans.getContent());
                }
                String info1 = obj.toString();
                NotbackTitleBeans notbackBeans = JSON.parseObject(info1, NotbackTitleBeans.class);
                String type1 = notbackBeans.getType();
                // Same thumbnail and enlarge-dialog setup as for the title, applied to the
                // analysis image row.
                if (type1.equals("img")) {
                    String info2 = obj.toString();
                    ImgBeans imgBeans = JSON.parseObject(info2, ImgBeans.class);
                    imgLists.add(imgBeans.getSrc());
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    //设置imageview大小
                    imageView.setLayoutParams(layoutParams);
                    // With one image index 0 is the last entry, so both branches show the image
                    // just added.
                    if (imgLists.size() > 1) {
                        Glide.with(context).load(imgLists.get(imgLists.size() - 1)).into(imageView);
                    } else {
                        Glide.with(context).load(imgLists.get(0)).into(imageView);
                    }
                    notback_analy_img.addView(imageView);

                    final View inflate = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                    final PhotoView big_imgs = inflate.findViewById(R.id.big_imgs);
                    final AlertDialog dialog = new AlertDialog.Builder(context)
                            .setView(inflate)
                            .create();
                    if(imgLists.size()>0){
                        for (int j=0;j<imgLists.size();j++){
                            // Later loads into the same PhotoView replace earlier ones, leaving
                            // the dialog on the newest analysis image.
                            Glide.with(context).load(imgLists.get(j)).into(big_imgs);
                        }
                    }
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.show();
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                            dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        }
                    });
                    big_imgs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }

                // A poster key alone makes the analysis video block visible.
                if (obj.has("poster")) {
                    notback_analys_rela.setVisibility(View.VISIBLE);
                }
                // The tap listener launches VideoActivity with this analysis element's src.
                if (type1.equals("video")) {
                    Glide.with(context).load(notbackBeans.getPoster()).into(notback_analy_video);
                    notback_analys_rela.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(BackedAdapter.this.context, VideoActivity.class);
                            intent.putExtra("url", notbackBeans.getSrc());
                            BackedAdapter.this.context.startActivity(intent);
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Fragments are concatenated with no separator, as for the title.
        for (int i = 0; i < stringLists.size(); i++) {
            anlayStr = anlayStr + stringLists.get(i);
        }

        // Final copy so the touch listener can read the analysis text when it rebuilds the
        // revealed and covered versions.
        final String finalAnlayStr = anlayStr;


        // Text views for the six option rows; each receives the joined content fragments of its
        // letter.
        TextView notback_option_acontext = view.findViewById(R.id.notback_option_acontext);
        TextView notback_option_bcontext = view.findViewById(R.id.notback_option_bcontext);
        TextView notback_option_ccontext = view.findViewById(R.id.notback_option_ccontext);
        TextView notback_option_dcontext = view.findViewById(R.id.notback_option_dcontext);
        TextView notback_option_econtext = view.findViewById(R.id.notback_option_econtext);
        TextView notback_option_fcontext = view.findViewById(R.id.notback_option_fcontext);


        // These check boxes are only ever set checked, inside the touch reveal, from the letters
        // found in the answer.
        CheckBox notback_item_a = view.findViewById(R.id.notback_item_a);
        CheckBox notback_item_b = view.findViewById(R.id.notback_item_b);
        CheckBox notback_item_c = view.findViewById(R.id.notback_item_c);
        CheckBox notback_item_d = view.findViewById(R.id.notback_item_d);
        CheckBox notback_item_e = view.findViewById(R.id.notback_item_e);
        CheckBox notback_item_f = view.findViewById(R.id.notback_item_f);
        RelativeLayout notback_option_rela = view.findViewById(R.id.notback_option_rela);
        RelativeLayout notback_option_relb = view.findViewById(R.id.notback_option_relb);
        RelativeLayout notback_option_relc = view.findViewById(R.id.notback_option_relc);
        RelativeLayout notback_option_reld = view.findViewById(R.id.notback_option_reld);
        RelativeLayout notback_option_rele = view.findViewById(R.id.notback_option_rele);
        RelativeLayout notback_option_relf = view.findViewById(R.id.notback_option_relf);
        LinearLayout notback_option_linea = view.findViewById(R.id.notback_option_linea);
        LinearLayout notback_option_lineb = view.findViewById(R.id.notback_option_lineb);
        LinearLayout notback_option_linec = view.findViewById(R.id.notback_option_linec);
        LinearLayout notback_option_lined = view.findViewById(R.id.notback_option_lined);
        LinearLayout notback_option_linee = view.findViewById(R.id.notback_option_linee);
        LinearLayout notback_option_linef = view.findViewById(R.id.notback_option_linef);


        // Each option letter holds a JSON array string in the same element format as the title.
        NotbackBeans.OptionBean option = list.get(position).getOption();
        String a = null;
        String b = null;
        String c = null;
        String d = null;
        String e = null;
        String f = null;
        // Any exception, including one from a null option, is swallowed; the getters run in order,
        // so a failure on C would leave a and b set and the rest null.
        try {
            a = option.getA();
            b = option.getB();
            c = option.getC();
            d = option.getD();
            e = option.getE();
            f = option.getF();
        } catch (Exception e1) {

        }

        List<String> stringListA = new ArrayList<>();
        List<String> stringListB = new ArrayList<>();
        List<String> stringListC = new ArrayList<>();
        List<String> stringListD = new ArrayList<>();
        List<String> stringListE = new ArrayList<>();
        List<String> stringListF = new ArrayList<>();
        List<String> imgListA = new ArrayList<>();
        List<String> imgListB = new ArrayList<>();
        List<String> imgListC = new ArrayList<>();
        List<String> imgListD = new ArrayList<>();
        List<String> imgListE = new ArrayList<>();
        List<String> imgListF = new ArrayList<>();

        // Options B to F are only parsed when A is present; inside this block a null letter is
        // replaced by an empty array so it simply yields no fragments.
        if (a != null) {
            try {
                // Option A is parsed without a null substitute, since the surrounding check
                // already required it.
                JSONArray array1 = new JSONArray(a);
                for (int k = 0; k < array1.length(); k++) {
                    JSONObject obj1 = array1.getJSONObject(k);
                    if (obj1.has("content")) {
                        String info1 = obj1.toString();
                        TitleBeans bean1 = JSON.parseObject(info1, TitleBeans.class);
                        stringListA.add(bean1.getContent());
                    }
                    String info1 = obj1.toString();
                    NotbackTitleBeans notbackBeans = JSON.parseObject(info1, NotbackTitleBeans.class);
                    String type1 = notbackBeans.getType();
                    // Image elements of option A add a thumbnail to its row, with the same enlarge
                    // dialog as the title images.
                    if (type1.equals("img")) {
                        String info2 = obj1.toString();
                        ImgBeans imgBeans = JSON.parseObject(info2, ImgBeans.class);
                        imgListA.add(imgBeans.getSrc());
                        ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        //设置imageview大小
                        imageView.setLayoutParams(layoutParams);
                        // With one image index 0 is the last entry, so the thumbnail is always the
                        // image just appended.
                        if (imgListA.size() > 1) {
                            Glide.with(context).load(imgListA.get(imgListA.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(imgListA.get(0)).into(imageView);
                        }
                        notback_option_linea.addView(imageView);

                        final View inflate = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView big_imgs = inflate.findViewById(R.id.big_imgs);
                        final AlertDialog dialog = new AlertDialog.Builder(context)
                                .setView(inflate)
                                .create();
                        if(imgListA.size()>0){
                            for (int j=0;j<imgListA.size();j++){
                                Glide.with(context).load(imgListA.get(j)).into(big_imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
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
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            try {
                // A missing B becomes "[]", so its loop runs zero times and its row is hidden
                // below.
                JSONArray array2 = new JSONArray(b == null ? "[]" : b);
                for (int h = 0; h < array2.length(); h++) {
                    JSONObject obj2 = array2.getJSONObject(h);
                    if (obj2.has("content")) {
                        String info2 = obj2.toString();
                        TitleBeans bean2 = JSON.parseObject(info2, TitleBeans.class);
                        stringListB.add(bean2.getContent());
                    }
                    String info2 = obj2.toString();
                    NotbackTitleBeans notbackBeans = JSON.parseObject(info2, NotbackTitleBeans.class);
                    String type1 = notbackBeans.getType();
                    if (type1.equals("img")) {
                        String info3 = obj2.toString();

                        ImgBeans bean3 = JSON.parseObject(info3, ImgBeans.class);
                        imgListB.add(bean3.getSrc());
                        ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        //设置imageview大小
                        imageView.setLayoutParams(layoutParams);
                        if (imgListB.size() > 1) {
                            Glide.with(context).load(imgListB.get(imgListB.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(imgListB.get(0)).into(imageView);
                        }
                        // Option B thumbnails go into its own row container.
                        notback_option_lineb.addView(imageView);

                        final View inflate = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView big_imgs = inflate.findViewById(R.id.big_imgs);
                        final AlertDialog dialog = new AlertDialog.Builder(context)
                                .setView(inflate)
                                .create();
                        if(imgListB.size()>0){
                            for (int j=0;j<imgListB.size();j++){
                                Glide.with(context).load(imgListB.get(j)).into(big_imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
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
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            try {
                // Same handling for option C, with a missing value treated as an empty array.
                JSONArray array4 = new JSONArray(c == null ? "[]" : c);
                for (int u = 0; u < array4.length(); u++) {
                    JSONObject obj3 = array4.getJSONObject(u);
                    if (obj3.has("content")) {
                        String info3 = obj3.toString();

                        TitleBeans bean3 = JSON.parseObject(info3, TitleBeans.class);
                        stringListC.add(bean3.getContent());
                    }
                    String info3 = obj3.toString();
                    NotbackTitleBeans notbackBeans = JSON.parseObject(info3, NotbackTitleBeans.class);
                    String type1 = notbackBeans.getType();
                    if (type1.equals("img")) {
                        String info4 = obj3.toString();
                        ImgBeans bean4 = JSON.parseObject(info4, ImgBeans.class);
                        imgListC.add(bean4.getSrc());
                        ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        //设置imageview大小
                        imageView.setLayoutParams(layoutParams);
                        if (imgListC.size() > 1) {
                            Glide.with(context).load(imgListC.get(imgListC.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(imgListC.get(0)).into(imageView);
                        }
                        notback_option_linec.addView(imageView);

                        final View inflate = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView big_imgs = inflate.findViewById(R.id.big_imgs);
                        final AlertDialog dialog = new AlertDialog.Builder(context)
                                .setView(inflate)
                                .create();
                        if(imgListC.size()>0){
                            for (int j=0;j<imgListC.size();j++){
                                Glide.with(context).load(imgListC.get(j)).into(big_imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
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
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            try {
                // Same handling for option D.
                JSONArray array3 = new JSONArray(d == null ? "[]" : d);
                for (int n = 0; n < array3.length(); n++) {
                    JSONObject obj4 = array3.getJSONObject(n);
                    if (obj4.has("content")) {
                        String info4 = obj4.toString();
                        TitleBeans bean4 = JSON.parseObject(info4, TitleBeans.class);
                        stringListD.add(bean4.getContent());
                    }
                    String info4 = obj4.toString();
                    NotbackTitleBeans notbackBeans = JSON.parseObject(info4, NotbackTitleBeans.class);
                    String type1 = notbackBeans.getType();
                    if (type1.equals("img")) {
                        String info5 = obj4.toString();
                        ImgBeans bean5 = JSON.parseObject(info5, ImgBeans.class);
                        imgListD.add(bean5.getSrc());
                        ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        //设置imageview大小
                        imageView.setLayoutParams(layoutParams);
                        if (imgListD.size() > 1) {
                            Glide.with(context).load(imgListD.get(imgListD.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(imgListD.get(0)).into(imageView);
                        }
                        notback_option_lined.addView(imageView);

                        final View inflate = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView big_imgs = inflate.findViewById(R.id.big_imgs);
                        final AlertDialog dialog = new AlertDialog.Builder(context)
                                .setView(inflate)
                                .create();
                        if(imgListD.size()>0){
                            for (int j=0;j<imgListD.size();j++){
                                Glide.with(context).load(imgListD.get(j)).into(big_imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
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
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            try {
                // Same handling for option E.
                JSONArray array5 = new JSONArray(e == null ? "[]" : e);
                for (int l = 0; l < array5.length(); l++) {
                    JSONObject obj5 = array5.getJSONObject(l);
                    if (obj5.has("content")) {
                        String info5 = obj5.toString();
                        TitleBeans bean5 = JSON.parseObject(info5, TitleBeans.class);
                        stringListE.add(bean5.getContent());
                    }
                    String info5 = obj5.toString();
                    NotbackTitleBeans notbackBeans = JSON.parseObject(info5, NotbackTitleBeans.class);
                    String type1 = notbackBeans.getType();
                    if (type1.equals("img")) {
                        String info6 = obj5.toString();
                        ImgBeans bean6 = JSON.parseObject(info6, ImgBeans.class);
                        imgListE.add(bean6.getSrc());
                        ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        //设置imageview大小
                        imageView.setLayoutParams(layoutParams);
                        if (imgListE.size() > 1) {
                            Glide.with(context).load(imgListE.get(imgListE.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(imgListE.get(0)).into(imageView);
                        }
                        notback_option_linee.addView(imageView);

                        final View inflate = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView big_imgs = inflate.findViewById(R.id.big_imgs);
                        final AlertDialog dialog = new AlertDialog.Builder(context)
                                .setView(inflate)
                                .create();
                        if(imgListE.size()>0){
                            for (int j=0;j<imgListE.size();j++){
                                Glide.with(context).load(imgListE.get(j)).into(big_imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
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
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            try {
                // Same handling for option F.
                JSONArray array6 = new JSONArray(f == null ? "[]" : f);
                for (int m = 0; m < array6.length(); m++) {
                    JSONObject obj6 = array6.getJSONObject(m);
                    if (obj6.has("content")) {
                        String info6 = obj6.toString();
                        TitleBeans bean6 = JSON.parseObject(info6, TitleBeans.class);
                        stringListF.add(bean6.getContent());
                    }
                    String info6 = obj6.toString();
                    NotbackTitleBeans notbackBeans = JSON.parseObject(info6, NotbackTitleBeans.class);
                    String type1 = notbackBeans.getType();
                    if (type1.equals("img")) {

                        String info7 = obj6.toString();
                        ImgBeans bean7 = JSON.parseObject(info7, ImgBeans.class);
                        imgListF.add(bean7.getSrc());
                        ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        //设置imageview大小
                        imageView.setLayoutParams(layoutParams);
                        if (imgListF.size() > 1) {
                            Glide.with(context).load(imgListF.get(imgListF.size() - 1)).into(imageView);
                        } else {
                            Glide.with(context).load(imgListF.get(0)).into(imageView);
                        }
                        notback_option_linef.addView(imageView);

                        final View inflate = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView big_imgs = inflate.findViewById(R.id.big_imgs);
                        final AlertDialog dialog = new AlertDialog.Builder(context)
                                .setView(inflate)
                                .create();
                        if(imgListF.size()>0){
                            for (int j=0;j<imgListF.size();j++){
                                Glide.with(context).load(imgListF.get(j)).into(big_imgs);
                            }
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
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
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        // A row is hidden when its option produced no text fragments; an option made only of
        // images also hides its row, taking its thumbnails with it.
        if (stringListA.size() == 0){
            notback_option_rela.setVisibility(View.GONE);
        }

        if (stringListB.size() == 0){
            notback_option_relb.setVisibility(View.GONE);
        }
        if (stringListC.size() == 0){
            notback_option_relc.setVisibility(View.GONE);
        }
        if (stringListD.size() == 0){
            notback_option_reld.setVisibility(View.GONE);
        }
        if (stringListE.size() == 0){
            notback_option_rele.setVisibility(View.GONE);
        }
        if (stringListF.size() == 0){
            notback_option_relf.setVisibility(View.GONE);
        }
        // Each option's fragments are concatenated in array order and shown in its row.
        String optAStr = "";
        for (int r = 0; r < stringListA.size(); r++) {
            optAStr = optAStr + stringListA.get(r);
        }
        notback_option_acontext.setText(optAStr);
        String optBStr = "";
        for (int t = 0; t < stringListB.size(); t++) {
            optBStr = optBStr + stringListB.get(t);
        }
        notback_option_bcontext.setText(optBStr);
        String optCStr = "";
        for (int j = 0; j < stringListC.size(); j++) {
            optCStr = optCStr + stringListC.get(j);
        }
        notback_option_ccontext.setText(optCStr);
        String optDStr = "";
        for (int f1 = 0; f1 < stringListD.size(); f1++) {
            optDStr = optDStr + stringListD.get(f1);
        }
        notback_option_dcontext.setText(optDStr);
        String optEStr = "";
        for (int g = 0; g < stringListE.size(); g++) {
            optEStr = optEStr + stringListE.get(g);
        }
        notback_option_econtext.setText(optEStr);
        String optFStr = "";
        for (int k = 0; k < stringListF.size(); k++) {
            optFStr = optFStr + stringListF.get(k);
        }
        notback_option_fcontext.setText(optFStr);

        /*
         *  * 判断此题是否收藏
         * */
        final RelativeLayout finalNotback_item_collections = notback_item_collections;
        final CheckBox finalNotback_collection = notback_collection;
        // The favorite state arrives asynchronously, so the checkbox may change after the page is
        // already on screen.
        pdcollection(notback_collection, position, finalNotback_item_collections);


        /**
         * 收藏和取消收藏
         */
        notback_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so collection sees the
                // state the user just chose.
                collection(position, finalNotback_collection, finalNotback_item_collections);
            }
        });
        // The page joins the container here, and the same view is returned below as the page key.
        container.addView(view);
        /*
         *
         *   音频展示
         * */
        final ObjectAnimator headerAnimator = ObjectAnimator.ofInt(answer_home_item_play, "imageLevel", 1, 4);
        // Animates the play icon's image level from 1 to 4 once per second, restarting forever
        // until obStop cancels it.
        headerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        headerAnimator.setInterpolator(new LinearInterpolator());
        headerAnimator.setRepeatMode(ValueAnimator.RESTART);
        headerAnimator.setDuration(1000);
        // Stored per position and in animaList; obStop goes through animaList, which covers this
        // animator too.
        animaMap.put(position,headerAnimator);
        animaList.add(headerAnimator);
        final String finalAudioUrl = pageAudioUrl;
        // Tap handling depends on seeknum, the page that last had play tapped, which starts at 0.
        // On page 0 before any other page was played, the first tap resumes or loads and later
        // taps toggle. On another page, the audio is always reloaded through getUrl. On the
        // current page, taps toggle pause and resume. seeknum is then set to this page.
        answer_home_item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Started first, but obStop inside each branch cancels every animator; only the
                // branches that play restart it, so a pause tap leaves the icon still.
                headerAnimator.start();
                // True both before anything was played and whenever page 0 was the last page
                // tapped.
                if (seeknum==0&&position == 0) {
                    if (isZero) {
                        // A saved position exists only if the polling handler already ran while
                        // page 0 was current.
                        if (barMap.get(position) != null) {
                            mediaPlayer.start();
                            obStop();
                            headerAnimator.start();
                            // Message 1 starts the once-per-second polling that drives the seekbar
                            // and saves the position.
                            seekbarhandler.sendEmptyMessage(1);
                            mediaPlayer.seekTo(barMap.get(position));
                        } else {
                            // Pending polls are dropped before loading, so a loop from the earlier
                            // audio cannot keep running alongside the new one.
                            seekbarhandler.removeCallbacksAndMessages(null);
                            getUrl(finalAudioUrl, position);
                            obStop();
                            headerAnimator.start();
                        }

                        // Later taps on page 0 fall through to the pause or resume toggle below.
                        isZero = false;
                    } else {
                        if(mediaPlayer.isPlaying()&&mediaPlayer!=null){
                            seekbarhandler.removeCallbacksAndMessages(null);
                            obStop();
                            mediaPlayer.pause();
                        }else{
                            isbo = false;
                            obStop();
                            headerAnimator.start();
                            mediaPlayer.start();
                            seekbarhandler.sendEmptyMessage(1);
                        }


                    }
                }  else if(seeknum!=position){
                    // Both branches reload the audio; getUrl itself seeks to any saved position
                    // for this page once the player is prepared.
                    if (barMap.get(position) != null) {
                        seekbarhandler.removeCallbacksAndMessages(null);
                        getUrl(finalAudioUrl, position);
                        obStop();
                        headerAnimator.start();
                    } else {
                        seekbarhandler.removeCallbacksAndMessages(null);
                        getUrl(finalAudioUrl, position);
                        obStop();
                        headerAnimator.start();
                    }
                }else{
                    // Same page as last time: pausing also stops polling, and resuming restarts
                    // both the icon and the polling loop.
                    if(mediaPlayer.isPlaying()&&mediaPlayer!=null){
                        obStop();
                        seekbarhandler.removeCallbacksAndMessages(null);
                        mediaPlayer.pause();
                    }else{
                        isbo = false;
                        obStop();
                        headerAnimator.start();
                        mediaPlayer.start();
                        seekbarhandler.sendEmptyMessage(1);
                    }

                }

                // Updated after the branch choice, so the comparisons above always see the
                // previously tapped page, and the handler then targets this one.
                seeknum = position;
            }
        });

        // Set on the shared player each time a page is built, so the listener from the latest page
        // is the one in effect.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // On completion every page's icon animation is cancelled; stop and release only
                // run if the player still reports playing.
                obStop();
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    // Message 2 falls into the handler's default branch.
                    seekbarhandler.sendEmptyMessage(2);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            }
        });

        /*
         *
         * 判断界面显示内容
         * */
        String answer = list.get(position).getAnswer();

        // Three text views built per page: the revealed question text, the analysis text, and the
        // covered analysis text.
        final TextView notback_item_isanilay = new TextView(context);
        final TextView notback_item_analy_s = new TextView(context);
        final TextView notback_cover_anlays = new TextView(context);

        Log.e(TAG,"---判断--"+BackedFragment.isSee);


        // Length of the type label, used as the end of the red span that colors the label at the
        // start of each question text.
        final int quesLength = notback_ques_type.getText().length();
        // Key point strings come from PhoneInfo.Points on the raw title text; each span is then
        // placed at the first occurrence of the string in the bracket-free text, so text that
        // appears twice is marked only once.
        final List<String> ptList = PhoneInfo.Points(string);
        // All square brackets are stripped from the displayed question text, while the key points
        // were taken from the unstripped string.
        String repStr = string.replace("[", "").replace("]", "");

        // Pressing hides the cover, shows styled key points and checks the answer boxes; releasing
        // shows the cover again and rebuilds the covered styling. Returning true claims the
        // gesture, which is what lets ACTION_UP reach this listener.
        back_rela.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        notback_cover_linear.setVisibility(View.GONE);
                        // The text is the trimmed label, two spaces, then the question; with a
                        // three-character label, characters 0 to 2 are red and the question starts
                        // at index 5.
                        SpannableStringBuilder builder = new SpannableStringBuilder(notback_ques_type.getText().toString().trim() + "  " + repStr);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_red));
                        builder.setSpan(foregroundColorSpan, 0, quesLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        for (int i = 0; i < ptList.size(); i++) {
                            int lengthStr = ptList.get(i).length();
                            String str = ptList.get(i);
                            String s = builder.toString();
                            int index = s.indexOf(str);
                            // The span exists only for its styling, red underlined text; its
                            // onClick does nothing.
                            ClickableSpan clickableSpan6 = new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(context.getResources().getColor(R.color.theme_red));
                                    ds.setUnderlineText(true);
                                }

                                @Override
                                public void onClick(View widget) {

                                }
                            };
                            builder.setSpan(clickableSpan6, index, index + lengthStr, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        notback_item_isanilay.setLayoutParams(lp);
                        notback_item_isanilay.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
                        notback_item_isanilay.setTextSize(16);
                        notback_item_isanilay.setText(builder);

                        // Analysis key points are found the same way as the question's, with
                        // brackets removed from the displayed text.
                        List<String> anlayPoints = PhoneInfo.Points(finalAnlayStr);
                        String anlayStrss = finalAnlayStr.replace("[", "").replace("]", "");
                        SpannableStringBuilder builders1 = new SpannableStringBuilder(anlayStrss);
                        for (int i = 0; i < anlayPoints.size(); i++) {
                            int lengthStr = anlayPoints.get(i).length();
                            String str = anlayPoints.get(i);
                            String s = builders1.toString();
                            int index = s.indexOf(str);
                            // Styling-only span drawn in bg_delete_red with an underline; tapping
                            // it does nothing.
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(context.getResources().getColor(R.color.bg_delete_red));
                                    ds.setUnderlineText(true);
                                }

                                @Override
                                public void onClick(View widget) {

                                }
                            };
                            builders1.setSpan(clickableSpan, index, index + lengthStr, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }
                        notback_item_analy_s.setLayoutParams(lp1);
                        notback_item_analy_s.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
                        notback_item_analy_s.setTextSize(16);
                        notback_item_analy_s.setText(builders1);

                        // Letters are matched by containment, so an answer of "AC" checks A and C;
                        // nothing in the release branch unchecks them.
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
                        break;
                    // Release rebuilds the covered state, the same styling the page starts with
                    // below.
                    case MotionEvent.ACTION_UP:
                        notback_cover_linear.setVisibility(View.VISIBLE);
                        SpannableStringBuilder builders = new SpannableStringBuilder(notback_ques_type.getText().toString().trim() + "  " + repStr);

                        // The label stays red while the key points are only underlined, in the
                        // lighter bg_white4 text color.
                        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_red));
                        builders.setSpan(foregroundColorSpan1, 0, quesLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        for (int i = 0; i < ptList.size(); i++) {
                            int lengthStr = ptList.get(i).length();
                            String str = ptList.get(i);
                            String s = builders.toString();
                            int index = s.indexOf(str);
                            UnderlineSpan span = new UnderlineSpan();
                            builders.setSpan(span,index,index+lengthStr,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        notback_item_isanilay.setLayoutParams(lp);
                        notback_item_isanilay.setTextColor(context.getResources().getColor(R.color.bg_white4));
                        notback_item_isanilay.setTextSize(16);
                        notback_item_isanilay.setLineSpacing(0, 1.2f);
                        notback_item_isanilay.setText(builders);

                        // The cover's title copy paints the key points with bg_white.
                        SpannableStringBuilder builderISee1 = new SpannableStringBuilder(notback_ques_type.getText().toString().trim() + "  " + repStr);
                        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_red));
                        builderISee1.setSpan(foregroundColorSpan3, 0, quesLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        for (int i = 0; i < ptList.size(); i++) {
                            int lengthStr = ptList.get(i).length();
                            String str = ptList.get(i);
                            String s = builderISee1.toString();
                            int index = s.indexOf(str);
                            // Each key point is recolored at its first occurrence in the cover
                            // text.
                            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.bg_white));
                            builderISee1.setSpan(span, index, index + lengthStr, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        notback_item_title.setLayoutParams(lp1);
                        notback_item_title.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
                        notback_item_title.setTextSize(16);
                        notback_item_title.setLineSpacing(0, 1.2f);
                        notback_item_title.setText(builderISee1);

                        // The analysis points are recomputed, then underlined and colored
                        // point_test for the visible analysis.
                        List<String> ptLists = PhoneInfo.Points(finalAnlayStr);
                        String anlayStrs = finalAnlayStr.replace("[", "").replace("]", "");
                        SpannableStringBuilder builder2 = new SpannableStringBuilder(anlayStrs);
                        for (int i = 0; i < ptLists.size(); i++) {
                            int lengthStr = ptLists.get(i).length();
                            String str = ptLists.get(i);
                            String s = builder2.toString();
                            int index = s.indexOf(str);
                            UnderlineSpan span = new UnderlineSpan();
                            builder2.setSpan(span,index,index+lengthStr ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ForegroundColorSpan span1 = new ForegroundColorSpan(context.getResources().getColor(R.color.point_test));
                            builder2.setSpan(span1, index, index + lengthStr, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }

                        notback_item_analy_s.setLayoutParams(lp1);
                        notback_item_analy_s.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
                        notback_item_analy_s.setTextSize(16);
                        notback_item_analy_s.setText(builder2);

                        // The covered analysis copy paints the same points with bg_white2.
                        SpannableStringBuilder builder3 = new SpannableStringBuilder(anlayStrs);
                        for (int i = 0; i < ptLists.size(); i++) {
                            int lengthStr = ptLists.get(i).length();
                            String str = ptLists.get(i);
                            String s = builder3.toString();
                            int index = s.indexOf(str);
                            ForegroundColorSpan span1 = new ForegroundColorSpan(context.getResources().getColor(R.color.bg_white2));
                            builder3.setSpan(span1, index, index + lengthStr, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        notback_cover_anlays.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
                        notback_cover_anlays.setTextSize(16);
                        notback_cover_anlays.setLayoutParams(lp1);
                        notback_cover_anlays.setText(builder3);
                        break;
                }
                // Consuming every event keeps the ViewPager from getting these touches on
                // back_rela.
                return true;
            }
        });

        // Initial styling matches the release branch, so each page starts in its covered state.
        notback_cover_linear.setVisibility(View.VISIBLE);
        SpannableStringBuilder builders = new SpannableStringBuilder(notback_ques_type.getText().toString().trim() + "  " + repStr);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_red));
        // The label is colored red over its measured length and the key points are underlined, as
        // in the release branch.
        builders.setSpan(foregroundColorSpan1, 0, quesLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        for (int i = 0; i < ptList.size(); i++) {
            int lengthStr = ptList.get(i).length();
            String str = ptList.get(i);
            String s = builders.toString();
            int index = s.indexOf(str);
            UnderlineSpan span = new UnderlineSpan();
            builders.setSpan(span,index,index+lengthStr,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        notback_item_isanilay.setLayoutParams(lp);
        notback_item_isanilay.setTextColor(context.getResources().getColor(R.color.bg_white4));
        notback_item_isanilay.setTextSize(16);
        notback_item_isanilay.setLineSpacing(0, 1.2f);
        notback_item_isanilay.setText(builders);

        // Title copy for the cover, with key points in bg_white.
        SpannableStringBuilder builderISee1 = new SpannableStringBuilder(notback_ques_type.getText().toString().trim() + "  " + repStr);
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_red));
        builderISee1.setSpan(foregroundColorSpan3, 0, quesLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (int i = 0; i < ptList.size(); i++) {
            int lengthStr = ptList.get(i).length();
            String str = ptList.get(i);
            String s = builderISee1.toString();
            int index = s.indexOf(str);
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.bg_white));
            builderISee1.setSpan(span, index, index + lengthStr, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        notback_item_title.setLayoutParams(lp1);
        notback_item_title.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        notback_item_title.setTextSize(16);
        notback_item_title.setLineSpacing(0, 1.2f);
        notback_item_title.setText(builderISee1);

        // Analysis points and the bracket-free analysis text shared by the visible and covered
        // analysis builders below.
        List<String> anlayPtList = PhoneInfo.Points(finalAnlayStr);
        String anlayStrss = finalAnlayStr.replace("[", "").replace("]", "");
        SpannableStringBuilder builders12 = new SpannableStringBuilder(anlayStrss);
        for (int i = 0; i < anlayPtList.size(); i++) {
            int lengthStr = anlayPtList.get(i).length();
            String str = anlayPtList.get(i);
            String s = builders12.toString();
            int index = s.indexOf(str);
            UnderlineSpan span = new UnderlineSpan();
            builders12.setSpan(span,index,index+lengthStr,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span1 = new ForegroundColorSpan(context.getResources().getColor(R.color.point_test));
            builders12.setSpan(span1, index, index + lengthStr, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        notback_item_analy_s.setLayoutParams(lp1);
        notback_item_analy_s.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        notback_item_analy_s.setTextSize(16);
        notback_item_analy_s.setText(builders12);

        // Covered analysis copy with the points in bg_white2.
        SpannableStringBuilder builder3 = new SpannableStringBuilder(anlayStrss);
        for (int i = 0; i < anlayPtList.size(); i++) {
            int lengthStr = anlayPtList.get(i).length();
            String str = anlayPtList.get(i);
            String s = builder3.toString();
            int index = s.indexOf(str);
            ForegroundColorSpan span1 = new ForegroundColorSpan(context.getResources().getColor(R.color.bg_white2));
            builder3.setSpan(span1, index, index + lengthStr, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        notback_cover_anlays.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        notback_cover_anlays.setTextSize(16);
        notback_cover_anlays.setLayoutParams(lp1);
        notback_cover_anlays.setText(builder3);

        // Posted so it runs after layout, when getHeight returns the measured height; both
        // question containers get that height plus 50 px, so a 300 px text gives 350 px boxes.
        notback_item_isanilay.post(new Runnable() {
            @Override
            public void run() {
                int height = notback_item_isanilay.getHeight();
                Log.e(TAG, "getHeight=" + notback_item_isanilay.getHeight());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height + 50);
                // Margins and padding are raw pixel values, not scaled by density.
                layoutParams.setMargins(44, 40, 20, 0);
                notback_item_linear.setPadding(4, 4, 4, 4);
                notback_item_linear.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height + 50);
                layoutParams1.setMargins(44, 40, 20, 0);
                notback_cover_linear.setPadding(4, 4, 4, 4);
                notback_cover_linear.setLayoutParams(layoutParams1);

                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.setMargins(44, 44, 20, 0);
                // The type label is placed with the same left offset as the text boxes, 44 px.
                notback_item_type.setLayoutParams(layoutParams2);
            }
        });

        // The analysis boxes are sized from the question text's height, not from the analysis
        // text; the cover box gets that height exactly, the analysis box 50 px more.
        notback_item_analy_s.post(new Runnable() {
            @Override
            public void run() {
                int height = notback_item_isanilay.getHeight();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height + 50);
                layoutParams.setMargins(44, 44, 20, 0);
                notback_analy_linear.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height);
                layoutParams1.setMargins(44, 44, 20, 0);
                notback_analy_cover.setLayoutParams(layoutParams1);
            }
        });

        // The text views join their containers here, before the posted layout code runs.
        notback_item_linear.addView(notback_item_isanilay);
        notback_cover_linear.addView(notback_item_title);
        notback_analy_linear.addView(notback_item_analy_s);
        notback_analy_cover.addView(notback_cover_anlays);

        return view;
    }

    /**
     * 判断是否收藏
     *
     * @param notback_collection
     * @param posiotion
     */
    private void pdcollection(final CheckBox notback_collection, final int posiotion, final RelativeLayout relativeLayout) {

        // Asks the server which of the fragment's questions are favorites, sending every id in
        // BackedFragment.idList joined with commas, then sets this page's checkbox and a click
        // action on the given layout. Ids are listed as string pairs in a TreeMap and signed with
        // PhoneInfo.getSign over those keys.
        final String idList = PhoneInfo.listToString(BackedFragment.idList, ',');

        final ArrayList<String> colleclist = new ArrayList<>();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("fav_type", "8");
        treeMap.put("question_ids", idList);
        // The sign covers exactly the four keys listed, read from the TreeMap.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_type", "question_ids"}, treeMap);

        Obtain.getFavidsByQuestionIds(spUtils.getUserID(), spUtils.getUserToken(), "8", idList, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {

                try {
                    JSONObject object = new JSONObject(result);
                    // Only an object under data is read, mapping question id to fav id; any other
                    // value means none matched and the box is unchecked.
                    Object data1 = object.get("data");
                    if (data1 instanceof JSONObject) {
                        JSONObject data2 = object.getJSONObject("data");
                        Iterator<String> keys = data2.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            colleclist.add(next);
                            // Frequency is computed after each key is added; JSON keys are unique,
                            // so it is 0 until this page's id appears and 1 from then on. With
                            // keys q1, q2, q3 and page id q2: after q1 the box is unchecked, after
                            // q2 it is checked and adv_id is read, and after q3 it stays checked.
                            int frequency = Collections.frequency(colleclist, stringList.get(posiotion).getId());
                            if (colleclist.size() != 0) {
                                if (frequency == 1) {
                                    notback_collection.setChecked(true);
                                    notback_collection.setText("已收藏");
                                    notback_collection.setTextColor(context.getResources().getColor(R.color.col_notback_ques));
                                    // The value under the page's question id is its fav id, kept
                                    // both in adv_id and in favIds for later removal.
                                    adv_id = data2.getString(stringList.get(posiotion).getId());
                                    favIds.put(stringList.get(posiotion).getId(), adv_id);
                                } else {

                                    notback_collection.setChecked(false);
                                }
                            }
                        }
                        // A favorited page's layout removes the favorite on tap; otherwise a tap
                        // runs the same add or remove logic as the checkbox.
                        if (notback_collection.isChecked()) {
                            // Copied because adv_id is shared by every page and may be overwritten
                            // by a later response.
                            final String finalAdv_id = adv_id;
                            relativeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TreeMap<String, String> treeMap = new TreeMap<>();
                                    treeMap.put("user_id", spUtils.getUserID());
                                    treeMap.put("token", spUtils.getUserToken());
                                    treeMap.put("fav_id", finalAdv_id);
                                    String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, treeMap);
                                    // On success only the text and color change back; the checked
                                    // state of the box is left as it is.
                                    Obtain.removeFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), finalAdv_id, sign, new NewUrlCallback() {
                                        @Override
                                        public void success(String result) {
                                            Log.e(TAG, result);
                                            ToastUtils.showfToast(context, "取消收藏");

                                            notback_collection.setText("收藏");
                                            notback_collection.setTextColor(context.getResources().getColor(R.color.col_notback_collection));
                                        }

                                        @Override
                                        public void error(int code, String message) {

                                        }
                                    });
                                }
                            });
                        } else {
                            // Passes the current checkbox state into collection, which adds when
                            // checked and removes when not.
                            relativeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    collection(posiotion, notback_collection, relativeLayout);
                                }
                            });
                        }
                    } else {
                        // Runs when data is not an object, marking the question as not favorited.
                        notback_collection.setChecked(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String message) {

            }
        });

    }

    /**
     * 收藏
     */
    private void collection(int position, final CheckBox notback_collection, final RelativeLayout finalNotback_item_collections) {
        // Adds or removes a favorite depending on the checkbox state: checked sends addOLFav and
        // applies the success branch of the callback, unchecked calls that callback directly,
        // which removes the favorite if favIds holds its fav id. The sign is computed over the six
        // listed keys.
        TreeMap<String, String> treeMap2 = new TreeMap<>();
        treeMap2.put("user_id", spUtils.getUserID());
        treeMap2.put("token", spUtils.getUserToken());
        treeMap2.put("module_type", "8");
        treeMap2.put("module_id", stringList.get(position).getId());
        // The column ids come from static fields on BackedFragment, read at call time.
        treeMap2.put("col_id", BackedFragment.col_id);
        treeMap2.put("cols_id", BackedFragment.cols_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "module_type", "module_id", "col_id", "cols_id"}, treeMap2);

        NewUrlCallback callback = new NewUrlCallback() {
            @Override
            public void success(String result) {
                // After a successful add only the UI changes and the result is logged; favIds is
                // filled only by pdcollection, so a favorite added here has no entry there.
                if (notback_collection.isChecked()) {
                    ToastUtils.showfToast(context, "收藏成功");
                    notback_collection.setText("已收藏");
                    notback_collection.setTextColor(context.getResources().getColor(R.color.col_notback_ques));
                    Log.e(TAG, "---收藏-22222--" + result);
                } else {
                    // The fav id is looked up by question id; with no entry the removal silently
                    // does nothing.
                    String finalAdv_id = favIds.get(stringList.get(position).getId());
                    if (finalAdv_id == null) {
                        return;
                    }
                    TreeMap<String, String> treeMap = new TreeMap<>();
                    treeMap.put("user_id", spUtils.getUserID());
                    treeMap.put("token", spUtils.getUserToken());
                    treeMap.put("fav_id", finalAdv_id);
                    String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, treeMap);
                    // On success the checkbox text and color switch back; request errors are
                    // ignored.
                    Obtain.removeFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), finalAdv_id, sign, new NewUrlCallback() {
                        @Override
                        public void success(String result) {
                            Log.e(TAG, result);
                            ToastUtils.showfToast(context, "取消收藏");
                            notback_collection.setText("收藏");
                            notback_collection.setTextColor(context.getResources().getColor(R.color.col_notback_collection));
                        }

                        @Override
                        public void error(int code, String message) {

                        }
                    });
                }

            }

            @Override
            public void error(int code, String message) {

            }
        };
        // Checked means the user just asked to favorite, so the add request is sent; the signature
        // built above is passed along with it.
        if (notback_collection.isChecked()) {
            Obtain.addOLFav(spUtils.getUserID(), spUtils.getUserToken(), "8", stringList.get(position).getId(), BackedFragment.col_id, BackedFragment.cols_id, sign, callback);
        } else {
            // Unchecking makes no add request: the callback's success runs at once with a null
            // result and takes the removal path.
            callback.success(null);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the page view is detached; the per-position view and animator maps keep their
        // entries.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity because instantiateItem returns the page view itself.
        return view == (object);
    }

    /**
     * Last seekbar the handler looked up; it is reassigned on every poll.
     */
    SeekBar seekBar;
    /**
     * Position of the page whose play button was tapped last; it defaults to 0 and selects which
     * views the handler updates.
     */
    private int seeknum;
    /**
     * Playback position in milliseconds per page, saved on every poll and used by getUrl to
     * resume.
     */
    private HashMap<Integer, Integer> barMap = new HashMap<>();

    /**
     * 暂停
     */
    public void stop() {
        // Pausing also stops polling, so the seekbar and saved position freeze at the pause point;
        // icon animations are cancelled even when nothing was playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            seekbarhandler.removeCallbacksAndMessages(null);
        }
        obStop();

    }
    public void obStop(){
        // Cancels every animator ever created, not only the current page's, which returns all play
        // icons to rest.
        for(int i=0;i<animaList.size();i++){
            animaList.get(i).cancel();
        }
    }

    /**
     * 销毁
     */
    public void ondest() {
        // Stop, release and null only happen when the player is playing; a paused player is not
        // touched, and polling is cleared only in that case.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            seekbarhandler.removeCallbacksAndMessages(null);
        }


    }

    /**
     * Loads a new audio source into the shared player: stop, reset, set the source and prepare
     * asynchronously. When ready it seeks to the page's saved position if there is one, starts,
     * and begins polling.
     */
    public void getUrl(String urls, int positions) {


        // Stopping before reset ends any current playback before the source is replaced.
        mediaPlayer.stop();
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(urls);
            // Preparation runs in the background, so the player can only start from inside the
            // prepared listener.
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer1) {
                    // A saved value such as 42000 ms resumes playback at 0:42; with none, playback
                    // starts at the beginning.
                    Integer saved = barMap.get(positions);
                    if (saved != null) {
                        mediaPlayer1.seekTo(saved);
                    }
                    mediaPlayer1.start();
                    seekbarhandler.sendEmptyMessage(1);

                }
            });

        } catch (IOException e) {
            // Only IOException from setDataSource is caught; the player then stays reset with no
            // source.
            e.printStackTrace();
        }
    }


    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the adapter; message 1 drives a self-rescheduling poll.
     */
    public Handler seekbarhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // Views are chosen by seeknum, the page last played, whichever page is on
                    // screen.
                    TextView answer_home_item_startime = (TextView) timekMap.get(seeknum);
                    TextView answer_home_item_total = (TextView) totalkMap.get(seeknum);
                    seekBar = (SeekBar) seekMap.get(seeknum);

                    // Tag and map key are both set from the same position in instantiateItem, so
                    // the first branch updates the bar from the player's position and duration.
                    if (seeknum == (int) seekBar.getTag()) {
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        seekBar.setMax(mediaPlayer.getDuration());
                        // Seconds are formatted without zero padding: 65000 ms gives i = 65, shown
                        // as "1:5".
                        int i = mediaPlayer.getCurrentPosition() / 1000;
                        answer_home_item_startime.setText(i / 60 + ":" + i % 60);
                        int ii = mediaPlayer.getDuration() / 1000;
                        answer_home_item_total.setText(ii / 60 + ":" + ii % 60);

                    } else {
                        seekBar.setProgress(0);
                        answer_home_item_startime.setText("00:00");
                        answer_home_item_total.setText("00:00");
                        obStop();
                    }

                    // Polling ends once the position reaches or passes the duration; otherwise the
                    // next tick is scheduled one second later.
                    if (mediaPlayer.getCurrentPosition() == mediaPlayer.getDuration()) {
                        seekbarhandler.removeCallbacksAndMessages(null);

                    }else if (mediaPlayer.getCurrentPosition() > mediaPlayer.getDuration()){
                        seekbarhandler.removeCallbacksAndMessages(null);
                    }  else {
                        seekbarhandler.sendEmptyMessageDelayed(1, 1000);
                    }
                    // Saved on every tick under the current page, which getUrl and the page 0
                    // resume path read later.
                    barMap.put(seeknum, mediaPlayer.getCurrentPosition());
                    break;
                // Any other message, including the 2 sent on completion, is ignored.
                default:
                    break;
            }
        }
    };


}
