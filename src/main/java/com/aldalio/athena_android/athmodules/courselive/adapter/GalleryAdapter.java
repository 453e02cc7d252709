/*
 * Builds one ViewPager page per question. For each NotbackBeans it parses the JSON arrays for the
 * stem, the analysis and options A to F into text, images with zoom dialogs, video posters and an
 * audio bar, then styles the text with spans. Pressing the page shows a cover layer with cover
 * colours on the point ranges, and lifting restores the normal styling. One static MediaPlayer
 * plays one page's audio at a time, and seeknum, the per-position view maps and seekbarhandler tie
 * its progress to that page. Buttons report a point as remembered, skip ahead, and add or remove
 * favourites through Obtain calls that carry a PhoneInfo.getSign value.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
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
import com.aldalio.athena_android.athmodules.courselive.activity.PointActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.NotBackItemBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.NotbackBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.NotbackTitleBeans;
import com.aldalio.athena_android.athmodules.courselive.fragment.BackedFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.NotbackFragment;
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
 * Reads static state from NotbackFragment (notback_viewpager, courseId, col_id, cols_id,
 * moudle_id, idList, isSee) and calls static methods on PointActivity and BackedFragment. That
 * fragment state has to be in place before pages are built or clicked, because the click handlers
 * and pdcollection read it directly.
 */
public class GalleryAdapter extends PagerAdapter {
    private String TAG = "GalleryAdapter";
    private Context context;
    private List<NotbackBeans> list;
    /**
     * Favourite id from the most recent pdcollection reply that matched its page's question. All
     * pages share this one field, so the last page to receive such a reply overwrites it.
     * collection's success callback reads it when the box was unchecked while the add request was
     * in flight.
     */
    String adv_id = null;

    /**
     * Seek bar of the page being ticked. seekbarhandler reassigns it from seekMap on every tick,
     * so it always follows seeknum.
     */
    SeekBar seekBar;
    /**
     * Per-position views of the audio bar: the seek bar, the elapsed-time label and the total-time
     * label. instantiateItem fills these three maps and seekbarhandler reads the entries for
     * seeknum. destroyItem leaves them in place, and building a position again overwrites its
     * entries.
     */
    HashMap<Integer, View> seekMap = new HashMap<>();
    HashMap<Integer, View> timekMap = new HashMap<>();
    HashMap<Integer, View> totalkMap = new HashMap<>();
    /**
     * Static, so every adapter instance shares one player, and each constructor replaces it with a
     * new MediaPlayer. Every page's play button, completion listener and tick use this one object,
     * so only one page's audio can be loaded at a time.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Holds the audio URL while one page's title JSON is parsed. It is reset to null per page and
     * then copied into pageAudioUrl, so each click handler keeps its own page's URL.
     */
    private String audioUrl;
    /**
     * Position whose play button was clicked last. It starts at 0, so the first click on page 0
     * takes the isZero path. seekbarhandler uses it to choose which page's views to update and as
     * the key for barMap.
     */
    private int seeknum;
    private int num;
    /**
     * Last playback position in milliseconds for each page, written on every tick. When a page's
     * play button is pressed after another page played, it resumes from here.
     */
    private HashMap<Integer, Integer> barMap = new HashMap<>();
    private List<NotBackItemBeans> stringList;
    /**
     * Supplies the user id and token that every request in this adapter sends and signs.
     */
    private SPUtils spUtils;
    /**
     * Play-icon animators: animaMap keyed by position, animaList in creation order. Each
     * instantiateItem adds one to both. obStop cancels every entry of animaList, including
     * animators of pages that have since been destroyed.
     */
    HashMap<Integer, ObjectAnimator> animaMap = new HashMap<>();
    List<ObjectAnimator> animaList = new ArrayList<>();
    /**
     * True until the first play click on page 0 while seeknum is still 0. That click loads the
     * audio or resumes it, and later clicks on that path toggle between pause and play.
     */
    private boolean isZero = true;
    private boolean isbo = true;

    /**
     * Keeps the caller's lists as given. list drives the page count and the page content, and
     * stringList supplies the id, type and type_string for the same position. Both lists therefore
     * need an entry for every position the pager builds.
     */
    public GalleryAdapter(Context context, List<NotbackBeans> list, List<NotBackItemBeans> stringList) {
        this.context = context;
        this.list = list;
        this.stringList = stringList;
        // Assigning here replaces the player seen by every other adapter instance as well.
        mediaPlayer = new MediaPlayer();
        spUtils = new SPUtils(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * 判断页面View与instantiateItem返回的对象是否一致
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 构建每一页题目的View并添加到容器中，返回该View
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent and attached by container.addView further down.
        // isViewFromObject matches a page by this same View, which is also the return value.
        View view = LayoutInflater.from(context).inflate(R.layout.notback_item_text, null);
        RelativeLayout notbackRela = (RelativeLayout) view.findViewById(R.id.notback_rela);
        TextView notbackRemember = (TextView) view.findViewById(R.id.notback_remember);
        TextView notbackSkip = (TextView) view.findViewById(R.id.notback_skip);

        final LinearLayout ll = (LinearLayout) view.findViewById(R.id.notback_item_linear);
        final LinearLayout llcover = (LinearLayout) view.findViewById(R.id.notback_cover_linear);

        final LinearLayout lIne = (LinearLayout) view.findViewById(R.id.notback_analy_linear);
        final LinearLayout lIneCover = (LinearLayout) view.findViewById(R.id.notback_analy_cover);
        final TextView tv = (TextView) view.findViewById(R.id.notback_item_analy);
        final TextView tvcover = (TextView) view.findViewById(R.id.notback_cover_analy);


        final LinearLayout analy_img = (LinearLayout) view.findViewById(R.id.notback_analy_img);
        final RelativeLayout analyRela = (RelativeLayout) view.findViewById(R.id.notback_analy_rela);
        final RelativeLayout analysRela = (RelativeLayout) view.findViewById(R.id.notback_analys_rela);
        final ImageView analys_video = (ImageView) view.findViewById(R.id.notback_analy_video);
        //收藏
        final CheckBox notback_collection = (CheckBox) view.findViewById(R.id.notback_collection);
        final RelativeLayout notback_item_collections = (RelativeLayout) view.findViewById(R.id.notback_item_collections);

        final TextView notback_ques_type = (TextView) view.findViewById(R.id.notback_ques_type);
        final TextView notback_item_type = (TextView) view.findViewById(R.id.notback_item_type);
        final ImageView notback_item_img = (ImageView) view.findViewById(R.id.notback_item_img);

        RelativeLayout notback_item_rela = (RelativeLayout) view.findViewById(R.id.notback_item_rela);//视频
        LinearLayout notback_img_linear = (LinearLayout) view.findViewById(R.id.notback_img_linear);
        RelativeLayout answer_home_item_audio = (RelativeLayout) view.findViewById(R.id.answer_home_item_audio);
        SeekBar answer_home_item_seekbar = (SeekBar) view.findViewById(R.id.answer_home_item_seekbar);
        final LoadingImageView answer_home_item_play = (LoadingImageView) view.findViewById(R.id.answer_home_item_play);
        RelativeLayout answer_home_item_left = (RelativeLayout) view.findViewById(R.id.answer_home_item_left);
        //总时间
        TextView answer_home_item_total = (TextView) view.findViewById(R.id.answer_home_item_total);
        //开始时间
        TextView answer_home_item_startime = (TextView) view.findViewById(R.id.answer_home_item_startime);

        // Registered before any playback, so seekbarhandler can find this page's audio views by
        // position. The tag lets the handler confirm that the bar it looked up belongs to seeknum.
        seekMap.put(position, answer_home_item_seekbar);
        timekMap.put(position, answer_home_item_startime);
        totalkMap.put(position, answer_home_item_total);

        answer_home_item_seekbar.setTag(position);

        notbackRemember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG,"---记住了----");
                // Reads the pager's current item rather than this page's position, so the id
                // reported is that of the page on screen. The id is wrapped in brackets: an id of
                // 42 is sent as "[42]".
                int ids = NotbackFragment.notback_viewpager.getCurrentItem();
                String id = "[" + stringList.get(ids).getId() + "]";

                // The sign covers only user_id and token. The course, column and module ids and
                // the bracketed id go to reportOLKpointResult alongside it.
                TreeMap<String, Object> finalParams = new TreeMap<>();
                finalParams.put("user_id",spUtils.getUserID());
                finalParams.put("token",spUtils.getUserToken());
                String sign = PhoneInfo.getSign(new String[]{"user_id",
                        "token"}, finalParams);

                Obtain.reportOLKpointResult(spUtils.getUserID(),spUtils.getUserToken(),sign ,NotbackFragment.courseId,NotbackFragment.col_id,NotbackFragment.cols_id,NotbackFragment.moudle_id, id, new NewUrlCallback() {
                    @Override
                    public void success(String date) {
                        Log.e(TAG,"----完成---"+date);
                        // On success the point counters and both fragments refresh through their
                        // static methods. Errors are ignored, so nothing changes on screen when
                        // the report fails.
                        PointActivity.isFirst = false;


                        PointActivity.backNum();
                        NotbackFragment.backed();
                        BackedFragment.backed();

                    }

                    @Override
                    public void error(int code, String msg) {
                    }
                });
            }
        });
        notbackSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG,"---先跳过----");
                int ids = NotbackFragment.notback_viewpager.getCurrentItem();
                // Moves one page forward. On the last page the new index equals getCount(), which
                // ViewPager clamps to the last page, so the pager stays where it is.
                int nextItem = ids +1;
                NotbackFragment.notback_viewpager.setCurrentItem(nextItem);
            }
        });
        // Reset so that a page without an audio element does not inherit the previous page's URL.
        audioUrl = null;
        String json = list.get(position).getTitle();

        List<String> textList = new ArrayList<>();
        final List<String> imgList = new ArrayList<>();
        // The title is a JSON array of elements. An element can add text (when it has content), an
        // image, the audio URL or a video poster. A JSONException ends the loop and keeps whatever
        // was parsed before the failing element.
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int k = 0; k < jsonArray.length(); k++) {
                JSONObject object = jsonArray.getJSONObject(k);
                // Text from each element that has content is kept in order and later joined with
                // no separator.
                if (object.has("content")) {
                    String content = JSON.parseObject(object.toString(), TitleBeans.class).getContent();
                    textList.add(content);
                }

                // Every element is also read as NotbackTitleBeans for its type, src and poster.
                // The type checks below therefore run whether or not the element had content.
                NotbackTitleBeans notbackBeans = JSON.parseObject(object.toString(), NotbackTitleBeans.class);
                String type = notbackBeans.getType();
                if (type.equals("img")) {
                    String content = JSON.parseObject(object.toString(), ImgBeans.class).getSrc();
                    imgList.add(content);
                    final ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    imageView.setLayoutParams(llparams);

                    // Both branches load the newest src, because with a single image index 0 is
                    // also the last index.
                    if (imgList.size()>1){
                        Glide.with(context).load(imgList.get(imgList.size() -1)).into(imageView);
                    }else {
                        Glide.with(context).load(imgList.get(0)).into(imageView);
                    }
                    notback_img_linear.addView(imageView);

                    //加载一个dialog对话框
                    final View dialogitem = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                    // Each image gets its own dialog holding a zoomable PhotoView, built from the
                    // big_img layout.
                    final PhotoView imageView2 = (PhotoView) dialogitem.findViewById(R.id.big_imgs);
                    final Dialog alertDialog = new AlertDialog.Builder(context).setView(dialogitem).create();
                    //放大里面的图片
                    if (imgList.size()>0){
                        // Every image collected so far is loaded into the same PhotoView in turn.
                        // Glide replaces an earlier request on a target when a new one starts, so
                        // the last one, the image just added, is what remains. For the third
                        // image, indexes 0, 1 and 2 are loaded and 2 stays.
                        for (int i=0;i<imgList.size();i++) {
                            Glide.with(context).load(imgList.get(i)).into(imageView2);
                        }
                    }

                    //题目图片放大点击事件
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the enlarged image on a black background that fills the
                            // screen. Tapping the enlarged image closes the dialog again.
                            alertDialog.show();
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                    });
                    imageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }

                // If several audio elements appear, the last src wins. The page's audio bar is
                // made visible only when at least one is present.
                if (notbackBeans.getType().equals("audio")) {
                    audioUrl = notbackBeans.getSrc();
                    answer_home_item_audio.setVisibility(View.VISIBLE);
                }

                // Any element with a poster field makes the video block visible. Only type video
                // loads the poster image and wires the click to open VideoActivity with the src
                // under the extra "url".
                if (object.has("poster")) {
                    notback_item_rela.setVisibility(View.VISIBLE);
                }
                if (notbackBeans.getType().equals("video")) {
                    Glide.with(context).load(notbackBeans.getPoster()).into(notback_item_img);
                    notback_item_rela.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
        // Frozen copy of this page's URL for the play click handler. The audioUrl field is
        // overwritten when the next page is built.
        final String pageAudioUrl = audioUrl;

        String titleStr = "";
        for (int k = 0; k < textList.size(); k++) {
            titleStr += textList.get(k);
        }

        final String finalTitleStr = titleStr;
        //题目文字
        final TextView stTv = new TextView(context);
        //题目遮盖层文字
        final TextView stTv1 = new TextView(context);
        //解析文字
        final TextView stTv2 = new TextView(context);

        LinearLayout.LayoutParams st_wrap_wrap = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams ex_wrap_wrap = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Only used when type_string is empty.
        String typess = stringList.get(position).getType();

        String type_string = stringList.get(position).getType_string();
        // A non-empty type_string from the item takes priority. Otherwise the type code picks a
        // label, so "3" becomes 判断题. A code outside 1 to 15 leaves both labels unchanged.
        // notback_ques_type's text later heads every styled stem, and its length sets the red
        // label span.
        if (!TextUtils.isEmpty(type_string)){
            notback_ques_type.setText(type_string);
            notback_item_type.setText(type_string);
        }else {
            switch (typess) {
                case "1":
                    //单选
                    notback_ques_type.setText("单选题");
                    notback_item_type.setText("单选题");
                    break;
                case "2":
                    //多选
                    notback_ques_type.setText("多选题");
                    notback_item_type.setText("多选题");
                    break;
                case "3":
                    //判断
                    notback_ques_type.setText("判断题");
                    notback_item_type.setText("判断题");
                    break;
                case "4":
                    //辨析题
                    notback_ques_type.setText("辨析题");
                    notback_item_type.setText("辨析题");
                    break;
                case "5":
                    //简答
                    notback_ques_type.setText("简答题");
                    notback_item_type.setText("简答题");
                    break;
                case "6":
                    //作文
                    notback_ques_type.setText("作文题");
                    notback_item_type.setText("作文题");
                    break;
                case "7":
                    //填空
                    notback_ques_type.setText("填空题");
                    notback_item_type.setText("填空题");
                    break;
                case "8":
                    //材料
                    notback_ques_type.setText("不定项材料分析题");
                    notback_item_type.setText("不定项材料分析题");
                    break;
                case "9":
                    //活动
                    notback_ques_type.setText("活动设计题");
                    notback_item_type.setText("活动设计题");
                    break;
                case "10":
                    //名词
                    notback_ques_type.setText("名词解释");
                    notback_item_type.setText("名词解释");
                    break;
                case "11":
                    //材料
                    notback_ques_type.setText("材料分析题");
                    notback_item_type.setText("材料分析题");
                    break;
                case "12":
                    //论述
                    notback_ques_type.setText("论述题");
                    notback_item_type.setText("论述题");
                    break;
                case "13":
                    //单选多选
                    notback_ques_type.setText("不定向选择题");
                    notback_item_type.setText("不定向选择题");
                    break;
                case "14":
                    //公文改错
                    notback_ques_type.setText("公文改错题");
                    notback_item_type.setText("公文改错题");
                    break;
                case "15":
                    //教学设计
                    notback_ques_type.setText("教学设计题");
                    notback_item_type.setText("教学设计题");
                    break;

            }
        }


        // The analysis uses the same element format as the title, rendered into analy_img,
        // analysRela and analys_video instead of the title's image row and video block. It has no
        // audio handling.
        String analyjson = list.get(position).getAnalysis();


        List<String> tetList = new ArrayList<>();
        final List<String> imgetList = new ArrayList<>();

        try {
            JSONArray jsonanaArray = new JSONArray(analyjson);
            for (int k = 0; k < jsonanaArray.length(); k++) {
                JSONObject object = jsonanaArray.getJSONObject(k);
                if (object.has("content")) {
                    String content = JSON.parseObject(object.toString(), TitleBeans.class).getContent();
                    tetList.add(content);
                }

                NotbackTitleBeans notbackBeans = JSON.parseObject(object.toString(), NotbackTitleBeans.class);
                String type = notbackBeans.getType();
                if (type.equals("img")) {
                    String content = JSON.parseObject(object.toString(), ImgBeans.class).getSrc();
                    imgetList.add(content);
                    final ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    imageView.setLayoutParams(llparams);

                    if (imgetList.size() > 1) {
                        Glide.with(context).load(imgetList.get(imgetList.size() - 1)).into(imageView);
                    } else {
                        Glide.with(context).load(imgetList.get(0)).into(imageView);
                    }
                    analy_img.addView(imageView);

                    //加载一个dialog对话框
                    final View dialogi = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                    final PhotoView imageView2 = (PhotoView) dialogi.findViewById(R.id.big_imgs);
                    final Dialog alertDialog = new AlertDialog.Builder(context).setView(dialogi).create();
                    //放大里面的图片
                    if (imgetList.size() > 0) {
                        for (int i = 0; i < imgetList.size(); i++) {
                            Glide.with(context).load(imgetList.get(i)).into(imageView2);
                        }
                    }

                    //解析图片放大点击事件
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.show();
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                    });
                    imageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }
                // Mirrors the title's video handling: a poster field shows analysRela, and a video
                // element loads its poster and opens VideoActivity on click.
                if (object.has("poster")) {
                    analysRela.setVisibility(View.VISIBLE);
                }
                if (notbackBeans.getType().equals("video")) {
                    Glide.with(context).load(notbackBeans.getPoster()).into(analys_video);
                    analysRela.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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

        String analyStr = "";
        for (int k = 0; k < tetList.size(); k++) {
            analyStr += tetList.get(k);
        }
        Log.e(TAG, "----解析----" + analyStr);
        // Final copy for the touch listener, which rebuilds the analysis styling on every press
        // and release.
        final String finalAnalyStr = analyStr;

        TextView option_a_context = (TextView) view.findViewById(R.id.notback_option_acontext);
        TextView option_b_context = (TextView) view.findViewById(R.id.notback_option_bcontext);
        TextView option_c_context = (TextView) view.findViewById(R.id.notback_option_ccontext);
        TextView option_d_context = (TextView) view.findViewById(R.id.notback_option_dcontext);
        TextView option_e_context = (TextView) view.findViewById(R.id.notback_option_econtext);
        TextView option_f_context = (TextView) view.findViewById(R.id.notback_option_fcontext);

        //选项
        CheckBox item_a = (CheckBox) view.findViewById(R.id.notback_item_a);
        CheckBox item_b = (CheckBox) view.findViewById(R.id.notback_item_b);
        CheckBox item_c = (CheckBox) view.findViewById(R.id.notback_item_c);
        CheckBox item_d = (CheckBox) view.findViewById(R.id.notback_item_d);
        CheckBox item_e = (CheckBox) view.findViewById(R.id.notback_item_e);
        CheckBox item_f = (CheckBox) view.findViewById(R.id.notback_item_f);

        //选项是否展示
        RelativeLayout option_a_rela = (RelativeLayout) view.findViewById(R.id.notback_option_rela);
        RelativeLayout option_b_rela = (RelativeLayout) view.findViewById(R.id.notback_option_relb);
        RelativeLayout option_c_rela = (RelativeLayout) view.findViewById(R.id.notback_option_relc);
        RelativeLayout option_d_rela = (RelativeLayout) view.findViewById(R.id.notback_option_reld);
        RelativeLayout option_e_rela = (RelativeLayout) view.findViewById(R.id.notback_option_rele);
        RelativeLayout option_f_rela = (RelativeLayout) view.findViewById(R.id.notback_option_relf);

        //选项图片
        LinearLayout option_a_line = (LinearLayout) view.findViewById(R.id.notback_option_linea);
        LinearLayout option_b_line = (LinearLayout) view.findViewById(R.id.notback_option_lineb);
        LinearLayout option_c_line = (LinearLayout) view.findViewById(R.id.notback_option_linec);
        LinearLayout option_d_line = (LinearLayout) view.findViewById(R.id.notback_option_lined);
        LinearLayout option_e_line = (LinearLayout) view.findViewById(R.id.notback_option_linee);
        LinearLayout option_f_line = (LinearLayout) view.findViewById(R.id.notback_option_linef);


        // If getOption() returns null, the first getter throws and the catch swallows it, leaving
        // all six options null. A null optiona then skips B to F too, so such a question shows no
        // option rows.
        NotbackBeans.OptionBean optionBean = list.get(position).getOption();
        String optiona = null;
        String optionb = null;
        String optionc = null;
        String optiond = null;
        String optione = null;
        String optionf = null;
        try {
            optiona = optionBean.getA();
            optionb = optionBean.getB();
            optionc = optionBean.getC();
            optiond = optionBean.getD();
            optione = optionBean.getE();
            optionf = optionBean.getF();
        } catch (Exception e) {
            // 取不到的选项保持为 null
        }

        List<String> textaList = new ArrayList<>();
        List<String> textbList = new ArrayList<>();
        List<String> textcList = new ArrayList<>();
        List<String> textdList = new ArrayList<>();
        List<String> texteList = new ArrayList<>();
        List<String> textfList = new ArrayList<>();
        final List<String> imgalList = new ArrayList<>();
        final List<String> imgblList = new ArrayList<>();
        final List<String> imgclList = new ArrayList<>();
        final List<String> imgdlList = new ArrayList<>();
        final List<String> imgelList = new ArrayList<>();
        final List<String> imgflList = new ArrayList<>();


        //选项A-F 解析
        if (optiona != null) {
            // Options B to F are parsed only inside this branch, so their content depends on A
            // being non-null. Each option gets its own try block, so a malformed option drops only
            // the rest of that option and does not affect the others.
            try {
                // Each option is parsed like the title. Content text is collected for its label,
                // and img elements are appended to that option's image row with a zoom dialog of
                // their own. Audio and video elements are not handled for options.
                JSONArray jsonArray = new JSONArray(optiona);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (object.has("content")) {
                        String content = JSON.parseObject(object.toString(), TitleBeans.class).getContent();
                        textaList.add(content);
                    }
                    NotbackTitleBeans notbackBeans = JSON.parseObject(object.toString(), NotbackTitleBeans.class);
                    String type = notbackBeans.getType();

                    if (type.equals("img")) {
                        String content = JSON.parseObject(object.toString(), ImgBeans.class).getSrc();
                        imgalList.add(content);
                        final ImageView optionImg = new ImageView(context);
                        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        optionImg.setLayoutParams(llparams);

                        if (imgalList.size() > 1) {
                            Glide.with(context).load(imgalList.get(imgalList.size() - 1)).into(optionImg);
                        } else {
                            Glide.with(context).load(imgalList.get(0)).into(optionImg);
                        }
                        option_a_line.addView(optionImg);

                        //加载一个dialog对话框
                        final View dialogo = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView optionImg2 = (PhotoView) dialogo.findViewById(R.id.big_imgs);
                        final Dialog alertDialog = new AlertDialog.Builder(context).setView(dialogo).create();
                        //放大里面的图片
                        if (imgalList.size() > 0) {
                            for (int j = 0; j < imgalList.size(); j++) {
                                Glide.with(context).load(imgalList.get(j)).into(optionImg2);
                            }

                        }

                        //选项图片放大点击事件
                        optionImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.show();
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        });
                        optionImg2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                }
            } catch (JSONException je) {
                je.printStackTrace();
            }

            try {
                // A null option is parsed as an empty array and yields neither text nor images.
                JSONArray jsonArray = new JSONArray(optionb != null ? optionb : "[]");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (object.has("content")) {
                        String content = JSON.parseObject(object.toString(), TitleBeans.class).getContent();
                        textbList.add(content);
                    }
                    NotbackTitleBeans notbackBeans = JSON.parseObject(object.toString(), NotbackTitleBeans.class);
                    String type = notbackBeans.getType();

                    if (type.equals("img")) {
                        String content = JSON.parseObject(object.toString(), ImgBeans.class).getSrc();
                        imgblList.add(content);
                        final ImageView optionImg = new ImageView(context);
                        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        optionImg.setLayoutParams(llparams);

                        if (imgblList.size() > 1) {
                            Glide.with(context).load(imgblList.get(imgblList.size() - 1)).into(optionImg);
                        } else {
                            Glide.with(context).load(imgblList.get(0)).into(optionImg);
                        }
                        option_b_line.addView(optionImg);

                        //加载一个dialog对话框
                        final View dialogo = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView optionImg2 = (PhotoView) dialogo.findViewById(R.id.big_imgs);
                        final Dialog alertDialog = new AlertDialog.Builder(context).setView(dialogo).create();
                        //放大里面的图片
                        if (imgblList.size() > 0) {
                            for (int j = 0; j < imgblList.size(); j++) {
                                Glide.with(context).load(imgblList.get(j)).into(optionImg2);
                            }

                        }

                        //选项图片放大点击事件
                        optionImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.show();
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        });
                        optionImg2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                JSONArray jsonArray = new JSONArray(optionc != null ? optionc : "[]");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (object.has("content")) {
                        String content = JSON.parseObject(object.toString(), TitleBeans.class).getContent();
                        textcList.add(content);
                    }
                    NotbackTitleBeans notbackBeans = JSON.parseObject(object.toString(), NotbackTitleBeans.class);
                    String type = notbackBeans.getType();

                    if (type.equals("img")) {
                        String content = JSON.parseObject(object.toString(), ImgBeans.class).getSrc();
                        imgclList.add(content);
                        final ImageView optionImg = new ImageView(context);
                        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        optionImg.setLayoutParams(llparams);

                        if (imgclList.size() > 1) {
                            Glide.with(context).load(imgclList.get(imgclList.size() - 1)).into(optionImg);
                        } else {
                            Glide.with(context).load(imgclList.get(0)).into(optionImg);
                        }
                        option_c_line.addView(optionImg);

                        //加载一个dialog对话框
                        final View dialogo = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView optionImg2 = (PhotoView) dialogo.findViewById(R.id.big_imgs);
                        final Dialog alertDialog = new AlertDialog.Builder(context).setView(dialogo).create();
                        //放大里面的图片
                        if (imgclList.size() > 0) {
                            for (int j = 0; j < imgclList.size(); j++) {
                                Glide.with(context).load(imgclList.get(j)).into(optionImg2);
                            }

                        }

                        //选项图片放大点击事件
                        optionImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.show();
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        });
                        optionImg2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                JSONArray jsonArray = new JSONArray(optiond != null ? optiond : "[]");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (object.has("content")) {
                        String content = JSON.parseObject(object.toString(), TitleBeans.class).getContent();
                        textdList.add(content);
                    }
                    NotbackTitleBeans notbackBeans = JSON.parseObject(object.toString(), NotbackTitleBeans.class);
                    String type = notbackBeans.getType();

                    if (type.equals("img")) {
                        String content = JSON.parseObject(object.toString(), ImgBeans.class).getSrc();
                        imgdlList.add(content);
                        final ImageView optionImg = new ImageView(context);
                        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        optionImg.setLayoutParams(llparams);

                        if (imgdlList.size() > 1) {
                            Glide.with(context).load(imgdlList.get(imgdlList.size() - 1)).into(optionImg);
                        } else {
                            Glide.with(context).load(imgdlList.get(0)).into(optionImg);
                        }
                        option_d_line.addView(optionImg);

                        //加载一个dialog对话框
                        final View dialogo = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView optionImg2 = (PhotoView) dialogo.findViewById(R.id.big_imgs);
                        final Dialog alertDialog = new AlertDialog.Builder(context).setView(dialogo).create();
                        //放大里面的图片
                        if (imgdlList.size() > 0) {
                            for (int j = 0; j < imgdlList.size(); j++) {
                                Glide.with(context).load(imgdlList.get(j)).into(optionImg2);
                            }

                        }

                        //选项图片放大点击事件
                        optionImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.show();
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        });
                        optionImg2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                JSONArray jsonArray = new JSONArray(optione != null ? optione : "[]");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (object.has("content")) {
                        String content = JSON.parseObject(object.toString(), TitleBeans.class).getContent();
                        texteList.add(content);
                    }
                    NotbackTitleBeans notbackBeans = JSON.parseObject(object.toString(), NotbackTitleBeans.class);
                    String type = notbackBeans.getType();

                    if (type.equals("img")) {
                        String content = JSON.parseObject(object.toString(), ImgBeans.class).getSrc();
                        imgelList.add(content);
                        final ImageView optionImg = new ImageView(context);
                        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        optionImg.setLayoutParams(llparams);

                        if (imgelList.size() > 1) {
                            Glide.with(context).load(imgelList.get(imgelList.size() - 1)).into(optionImg);
                        } else {
                            Glide.with(context).load(imgelList.get(0)).into(optionImg);
                        }
                        option_e_line.addView(optionImg);

                        //加载一个dialog对话框
                        final View dialogo = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView optionImg2 = (PhotoView) dialogo.findViewById(R.id.big_imgs);
                        final Dialog alertDialog = new AlertDialog.Builder(context).setView(dialogo).create();
                        //放大里面的图片
                        if (imgelList.size() > 0) {
                            for (int j = 0; j < imgelList.size(); j++) {
                                Glide.with(context).load(imgelList.get(j)).into(optionImg2);
                            }

                        }

                        //选项图片放大点击事件
                        optionImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.show();
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        });
                        optionImg2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                JSONArray jsonArray = new JSONArray(optionf != null ? optionf : "[]");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (object.has("content")) {
                        String content = JSON.parseObject(object.toString(), TitleBeans.class).getContent();
                        textfList.add(content);
                    }
                    NotbackTitleBeans notbackBeans = JSON.parseObject(object.toString(), NotbackTitleBeans.class);
                    String type = notbackBeans.getType();

                    if (type.equals("img")) {
                        String content = JSON.parseObject(object.toString(), ImgBeans.class).getSrc();
                        imgflList.add(content);
                        final ImageView optionImg = new ImageView(context);
                        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        optionImg.setLayoutParams(llparams);

                        if (imgflList.size() > 1) {
                            Glide.with(context).load(imgflList.get(imgflList.size() - 1)).into(optionImg);
                        } else {
                            Glide.with(context).load(imgflList.get(0)).into(optionImg);
                        }
                        option_f_line.addView(optionImg);

                        //加载一个dialog对话框
                        final View dialogo = LayoutInflater.from(context).inflate(R.layout.big_img, null);
                        final PhotoView optionImg2 = (PhotoView) dialogo.findViewById(R.id.big_imgs);
                        final Dialog alertDialog = new AlertDialog.Builder(context).setView(dialogo).create();
                        //放大里面的图片
                        if (imgflList.size() > 0) {
                            for (int j = 0; j < imgflList.size(); j++) {
                                Glide.with(context).load(imgflList.get(j)).into(optionImg2);
                            }
                        }

                        //选项图片放大点击事件
                        optionImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.show();
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        });
                        optionImg2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A row is hidden only when no element gave text. An option whose elements carry images
        // but no content still has its row set to GONE.
        if (textaList.size() == 0) {
            option_a_rela.setVisibility(View.GONE);
        }
        if (textbList.size() == 0) {
            option_b_rela.setVisibility(View.GONE);
        }
        if (textcList.size() == 0) {
            option_c_rela.setVisibility(View.GONE);
        }
        if (textdList.size() == 0) {
            option_d_rela.setVisibility(View.GONE);
        }
        if (texteList.size() == 0) {
            option_e_rela.setVisibility(View.GONE);
        }
        if (textfList.size() == 0) {
            option_f_rela.setVisibility(View.GONE);
        }

        // Each option label joins its content pieces in order with no separator.
        String optAStr = "";
        for (int k = 0; k < textaList.size(); k++) {
            optAStr += textaList.get(k);
        }
        option_a_context.setText(optAStr);

        String optBStr = "";
        for (int k = 0; k < textbList.size(); k++) {
            optBStr += textbList.get(k);
        }
        option_b_context.setText(optBStr);

        String optCStr = "";
        for (int k = 0; k < textcList.size(); k++) {
            optCStr += textcList.get(k);
        }
        option_c_context.setText(optCStr);

        String optDStr = "";
        for (int k = 0; k < textdList.size(); k++) {
            optDStr += textdList.get(k);
        }
        option_d_context.setText(optDStr);

        String optEStr = "";
        for (int k = 0; k < texteList.size(); k++) {
            optEStr += texteList.get(k);
        }
        option_e_context.setText(optEStr);

        String optFStr = "";
        for (int k = 0; k < textfList.size(); k++) {
            optFStr += textfList.get(k);
        }
        option_f_context.setText(optFStr);

        //收藏
        pdcollection(notback_collection,position,notback_item_collections);

        // pdcollection has already queried the server and will set the box when the reply arrives.
        // A tap on the box toggles it before this listener runs, so collection sees the new state.
        notback_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collection(position ,notback_collection ,notback_item_collections);
            }
        });

        container.addView(view);

        // Cycles the play icon's imageLevel from 1 to 4 once per second, linearly and
        // indefinitely, until obStop cancels it.
        final ObjectAnimator andAnimator = ObjectAnimator.ofInt(answer_home_item_play, "imageLevel", 1, 4);
        andAnimator.setRepeatCount(ValueAnimator.INFINITE);
        andAnimator.setInterpolator(new LinearInterpolator());//匀速
        andAnimator.setRepeatMode(ValueAnimator.RESTART);
        andAnimator.setDuration(1000);
        // Stored both by position and in creation order. obStop walks animaList, so this animator
        // is cancelled whenever any page starts, pauses or completes playback.
        animaMap.put(position, andAnimator);
        animaList.add(andAnimator);
        //播放/暂停音频
        answer_home_item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started on every click. The branches below then obStop everything and restart
                // it, or leave it cancelled when pausing.
                andAnimator.start();
                // Because seeknum starts at 0, the very first click on page 0 lands here with
                // isZero true. It resumes from barMap if a tick has already saved a position, or
                // else loads the URL fresh. After that, clicks on this path toggle pause and play
                // of whatever the player holds.
                if (seeknum == 0 && position == 0) {
                    if (isZero){
                        if (barMap.get(position) != null) {
                            mediaPlayer.start();

                            obStop();
                            andAnimator.start();
                            seekbarhandler.sendEmptyMessage(1);
                            // Seeks after start to the saved position in milliseconds. The tick
                            // already queued then shows the new position from its next run onward.
                            mediaPlayer.seekTo(barMap.get(position));
                        } else {
                            // Pending ticks are cleared before the reload so that none runs while
                            // the player is reset. The prepared callback in getUrl starts ticking
                            // again.
                            seekbarhandler.removeCallbacksAndMessages(null);
                            getUrl(pageAudioUrl, position);
                            obStop();
                            andAnimator.start();
                        }
                        isZero = false;
                    }else {
                        if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            obStop();
                            mediaPlayer.pause();
                        } else {
                            isbo = false;
                            obStop();
                            andAnimator.start();
                            mediaPlayer.start();
                            seekbarhandler.sendEmptyMessage(1);
                        }
                    }

                } else {
                    // A click on a page other than the last one played reloads the shared player
                    // with this page's URL, whether or not the other page was still playing.
                    if (seeknum != position) {
                        if (barMap.get(position) != null) {
                            final int resumeAt = barMap.get(position);
                            seekbarhandler.removeCallbacksAndMessages(null);
                            getUrl(pageAudioUrl, position);
                            // Replaces the prepared listener that getUrl has just set. The
                            // prepared callback arrives later through the player's event handling,
                            // so this one runs and resumes at resumeAt. For example, page 2 plays
                            // to 15000 ms, then page 5 plays, then page 2 is clicked again: barMap
                            // holds 15000 for page 2, so playback restarts at 15 s.
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mp.seekTo(resumeAt);
                                    mp.start();
                                    seekbarhandler.sendEmptyMessage(1);
                                }
                            });
                            obStop();
                            andAnimator.start();
                        } else {
                            seekbarhandler.removeCallbacksAndMessages(null);
                            getUrl(pageAudioUrl, position);
                            obStop();
                            andAnimator.start();
                        }
                    } else {
                        // Same page as the last click: if the player is playing, it pauses and
                        // ticks stop. Otherwise the icon restarts and playback resumes with ticks.
                        if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                            obStop();
                            seekbarhandler.removeCallbacksAndMessages(null);
                            mediaPlayer.pause();
                        } else {
                            isbo = false;
                            obStop();
                            andAnimator.start();
                            mediaPlayer.start();
                            seekbarhandler.sendEmptyMessage(1);
                        }
                    }
                }

                // Set last, so the handler's next tick and the next click treat this page as the
                // current one.
                seeknum = position;
            }
        });
        // Set on the shared player every time a page is built. All of these listeners are
        // identical, so whichever was set last is in force. Completion cancels all icon
        // animations, and the stop and release branch runs only if the player still reports that
        // it is playing.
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

        // The answer is matched by capital letter, so "AC" checks A and C. Lowercase letters or
        // letters beyond F check nothing.
        String answer = list.get(position).getAnswer();
        if (!TextUtils.isEmpty(answer)) {
            if (answer.contains("A")) {
                item_a.setChecked(true);
            }
            if (answer.contains("B")) {
                item_b.setChecked(true);
            }
            if (answer.contains("C")) {
                item_c.setChecked(true);
            }
            if (answer.contains("D")) {
                item_d.setChecked(true);
            }
            if (answer.contains("E")) {
                item_e.setChecked(true);
            }
            if (answer.contains("F")) {
                item_f.setChecked(true);
            }
        }

        //解析遮盖层文字
        final TextView stTv3 = new TextView(context);

        Log.e(TAG, "---判断--" + NotbackFragment.isSee);
        // Length of the type label that heads every stem builder, so a colour span over 0 to
        // typeLength paints just the label. For 单选题 the length is 3, so the label covers 0 to 3
        // and the stem text begins at index 5 after the two spaces.
        int typeLength = notback_ques_type.getText().length();

        // Each string PhoneInfo.Points returns is searched for with indexOf in the bracket-free
        // text. Only its first occurrence is styled, because indexOf returns the first match.
        final List<String> poiList = PhoneInfo.Points(titleStr);
        String strtv = titleStr.replace("[", "").replace("]", "");
        final TextView finalStTv = stTv;
        final TextView finalStTv1 = stTv1;
        final TextView finalStTv2 = stTv2;
        final TextView finalStTv3 = stTv3;
        final TextView finalNotback_item_type = notback_item_type;
        // Returning true keeps the whole gesture on notbackRela. Down shows the cover and repaints
        // the stem and analysis with cover colours, up hides the cover and restores the default
        // styling, and move changes nothing.
        notbackRela.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //按下时显示遮盖层，知识点文字被遮住
                        llcover.setVisibility(View.VISIBLE);

                        // Visible stem while pressed: the label in theme_red, point ranges
                        // underlined and the rest in bg_white4. The cover copy that follows paints
                        // the same ranges bg_white over col_notback_fontcolor.
                        SpannableStringBuilder downBuilder = new SpannableStringBuilder(notback_ques_type.getText().toString().trim() + "  " + strtv);
                        downBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_red)), 0, typeLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        for (int i = 0; i < poiList.size(); i++) {
                            int ls = poiList.get(i).length();
                            int n = downBuilder.toString().indexOf(poiList.get(i));
                            // UnderlineSpan 下划线
                            downBuilder.setSpan(new UnderlineSpan(), n, ls + n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        finalStTv.setLayoutParams(st_wrap_wrap);
                        finalStTv.setTextColor(context.getResources().getColor(R.color.bg_white4));
                        finalStTv.setTextSize(16);
                        finalStTv.setLineSpacing(0f, 1.2f);
                        finalStTv.setText(downBuilder);

                        SpannableStringBuilder coverBuilder = new SpannableStringBuilder(notback_ques_type.getText().toString().trim() + "  " + strtv);
                        coverBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_red)), 0, typeLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        for (int i = 0; i < poiList.size(); i++) {
                            int ls = poiList.get(i).length();
                            int n = coverBuilder.toString().indexOf(poiList.get(i));
                            coverBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bg_white)), n, ls + n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        finalStTv1.setLayoutParams(ex_wrap_wrap);
                        finalStTv1.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
                        finalStTv1.setTextSize(16);
                        finalStTv1.setLineSpacing(0f, 1.2f);
                        finalStTv1.setText(coverBuilder);

                        //解析
                        List<String> downAnaList = PhoneInfo.Points(finalAnalyStr);
                        // Pressed analysis: points are underlined and coloured point_test. stTv3
                        // in the analysis cover gets the same text with points in bg_white2. stTv3
                        // is filled only here, so the analysis cover has no text until the first
                        // press.
                        String downAna = finalAnalyStr.replace("[", "").replace("]", "");
                        SpannableStringBuilder anaBuilder = new SpannableStringBuilder(downAna);
                        for (int i = 0; i < downAnaList.size(); i++) {
                            int ls = downAnaList.get(i).length();
                            int n = anaBuilder.toString().indexOf(downAnaList.get(i));
                            int indexs = ls + n;
                            anaBuilder.setSpan(new UnderlineSpan(), n, indexs, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            anaBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.point_test)), n, indexs, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        finalStTv2.setLayoutParams(ex_wrap_wrap);
                        finalStTv2.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
                        finalStTv2.setTextSize(16);
                        finalStTv2.setText(anaBuilder);

                        SpannableStringBuilder anaCoverBuilder = new SpannableStringBuilder(downAna);
                        for (int i = 0; i < downAnaList.size(); i++) {
                            int ls = downAnaList.get(i).length();
                            int n = anaCoverBuilder.toString().indexOf(downAnaList.get(i));
                            anaCoverBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bg_white2)), n, ls + n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        finalStTv3.setLayoutParams(ex_wrap_wrap);
                        finalStTv3.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
                        finalStTv3.setTextSize(16);
                        finalStTv3.setText(anaCoverBuilder);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    // Rebuilds the same styling as the initial render further down. The
                    // ClickableSpans have an empty onClick and only paint the point red and
                    // underlined in updateDrawState, so they act purely as styling.
                    case MotionEvent.ACTION_UP:
                        //抬起时隐藏遮盖层，恢复知识点显示
                        llcover.setVisibility(View.GONE);

                        // finalTitleStr holds the same text as titleStr, so the points and offsets
                        // match those used on press.
                        List<String> poi = PhoneInfo.Points(finalTitleStr);
                        String str = finalTitleStr.replace("[", "").replace("]", "");

                        SpannableStringBuilder builder = new SpannableStringBuilder(notback_ques_type.getText().toString().trim() + "  " + str);
                        // 设置部分文字颜色

                        ForegroundColorSpan foregroundColorSpans = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_red));

                        builder.setSpan(foregroundColorSpans, 0, typeLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        for (int i = 0; i < poi.size(); i++) {
                            int ls = poi.get(i).length();
                            int n = builder.toString().indexOf(poi.get(i));
                            int indexs = ls + n;
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                }


                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(context.getResources().getColor(R.color.theme_red));
                                    ds.setUnderlineText(true);
                                }

                            };
                            builder.setSpan(clickableSpan, n, indexs, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        finalStTv.setLayoutParams(st_wrap_wrap);

                        finalStTv.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
                        finalStTv.setTextSize(16);
                        finalStTv.setText(builder);


                        //解析
                        final List<String> anapoiList = PhoneInfo.Points(finalAnalyStr);
                        String strtva = finalAnalyStr.replace("[", "").replace("]", "");
                        SpannableStringBuilder builders = new SpannableStringBuilder(strtva);

                        for (int i = 0; i < anapoiList.size(); i++) {
                            int ls = anapoiList.get(i).length();
                            int n = builders.toString().indexOf(anapoiList.get(i));
                            int indexs = ls + n;
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {


                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(context.getResources().getColor(R.color.bg_delete_red));
                                    ds.setUnderlineText(true);
                                }

                            };
                            builders.setSpan(clickableSpan, n, indexs, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        finalStTv2.setLayoutParams(ex_wrap_wrap);

                        finalStTv2.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
                        finalStTv2.setTextSize(16);
                        finalStTv2.setText(builders);
                        break;
                }
                return true;
            }
        });

        // Initial render before any touch, identical to the ACTION_UP state. The page therefore
        // looks the same before the first press and after each release.
        List<String> poiList20 = PhoneInfo.Points(finalTitleStr);
        String strtv20 = finalTitleStr.replace("[", "").replace("]", "");

        final SpannableStringBuilder titleBuilder = new SpannableStringBuilder(notback_ques_type.getText().toString().trim() + "  " + strtv20);
        final ForegroundColorSpan spans = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_red));

        titleBuilder.setSpan(spans, 0, typeLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        for (int i = 0; i < poiList20.size(); i++) {
            // 设置部分文字点击样式
            int ls = poiList20.get(i).length();
            int n = titleBuilder.toString().indexOf(poiList20.get(i));
            int indexs = ls + n;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.theme_red));
                    ds.setUnderlineText(true);
                }

            };
            titleBuilder.setSpan(clickableSpan, n, indexs, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        finalStTv.setLayoutParams(st_wrap_wrap);
        finalStTv.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        finalStTv.setTextSize(16);
        finalStTv.setText(titleBuilder);

        final List<String> anaList21 = PhoneInfo.Points(finalAnalyStr);
        String strtv21 = finalAnalyStr.replace("[", "").replace("]", "");

        SpannableStringBuilder buildersAna = new SpannableStringBuilder(strtv21);

        // Analysis points are painted bg_delete_red, while the stem's points use theme_red.
        for (int i = 0; i < anaList21.size(); i++) {
            int ms = anaList21.get(i).length();
            int m = buildersAna.toString().indexOf(anaList21.get(i));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.bg_delete_red));
                    ds.setUnderlineText(true);
                }

            };
            buildersAna.setSpan(clickableSpan, m, ms + m, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        finalStTv2.setLayoutParams(ex_wrap_wrap);
        finalStTv2.setTextColor(context.getResources().getColor(R.color.col_notback_fontcolor));
        finalStTv2.setTextSize(16);
        finalStTv2.setText(buildersAna);

        // The height is read in a posted runnable rather than here, because stTv has not been laid
        // out yet and would report 0. The runnable sizes ll and llcover to the text height plus 50
        // px, so 300 px of text gives 350 px. All margins here are raw pixels.
        stTv.post(new Runnable() {
            @Override
            public void run() {
                //按题目文字高度调整题目布局和遮盖层的高度
                int height = finalStTv.getHeight();
                Log.e(TAG, "getHeight=" + finalStTv.getHeight());
                // ll and llcover receive separate but equal params, so the cover layer covers
                // exactly the stem area.
                int cc = height + 50;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, cc);
                params.setMargins(44, 40, 20, 0);

                ll.setPadding(4, 4, 4, 4);
                ll.setLayoutParams(params);

                RelativeLayout.LayoutParams sh = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, cc);
                sh.setMargins(44, 40, 20, 0);

                llcover.setPadding(4, 4, 4, 4);
                llcover.setLayoutParams(sh);

                RelativeLayout.LayoutParams typeparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                typeparams.setMargins(44, 44, 20, 0);
                finalNotback_item_type.setLayoutParams(typeparams);
            }
        });

        // Both analysis containers receive the same LayoutParams instance, sized to the analysis
        // text height plus 50 px.
        stTv2.post(new Runnable() {
            @Override
            public void run() {
                //解析布局高度取解析文字的高度
                int height = finalStTv2.getHeight();

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height + 50);
                params1.setMargins(44, 44, 20, 0);
                lIne.setLayoutParams(params1);
                lIneCover.setLayoutParams(params1);
            }
        });

        //添加控件
        ll.addView(stTv);
        // The text views are attached only after the runnables above were posted. A post on a view
        // that is not yet attached is queued and runs once the view joins the hierarchy.
        llcover.addView(stTv1);
        lIne.addView(stTv2);
        lIneCover.addView(stTv3);

        // The returned View is the key that isViewFromObject and destroyItem receive for this
        // page.
        return view;
    }

    /**
     * Asks for favourite ids of every question in NotbackFragment.idList at once, joined with
     * commas, then picks out this page's question. The reply's data object is read as question id
     * to favourite id, and any other data shape unchecks the box.
     */
    private void pdcollection(CheckBox notback_collection, int position ,RelativeLayout notback_item_collections) {
        String idList = PhoneInfo.listToString(NotbackFragment.idList, ',');

        List<String> colleclist =new ArrayList<>();
        TreeMap<String, Object> finalParams3 = new TreeMap<>();
        finalParams3.put("user_id",spUtils.getUserID());
        finalParams3.put("token",spUtils.getUserToken());
        finalParams3.put("fav_type", "8");
        finalParams3.put("question_ids", idList);
        String signs = PhoneInfo.getSign(new String[]{"user_id",
                "token",
                "fav_type",
                "question_ids"}, finalParams3);

        Obtain.getFavidsByQuestionIds(spUtils.getUserID(),spUtils.getUserToken(), "8",idList, signs, new NewUrlCallback() {


            @Override
            public void success(String date) {

                try {
                    JSONObject data = new JSONObject(date);
                    if (data.get("data") instanceof JSONObject){
                        JSONObject data1 = data.getJSONObject("data");

                        // Keys are collected one by one and the count is checked after each. Once
                        // this page's id has been added the count stays 1, so the box ends checked
                        // if the id is any key. With keys 12 and 15 and page id 15, the box is
                        // unchecked after 12, then checked after 15, and adv_id takes data["15"].
                        Iterator<String> it = data1.keys();
                        while (it.hasNext()){
                            String key = it.next();

                            colleclist.add(key);

                            int itsCount = Collections.frequency(colleclist, stringList.get(position).getId());
                            if (colleclist.size() != 0) {
                                if (itsCount == 1) {
                                    notback_collection.setChecked(true);
                                    notback_collection.setText("已收藏");
                                    notback_collection.setTextColor(context.getResources().getColor(R.color.col_notback_ques));
                                    // Written into the shared field that collection's callback
                                    // reads. A later page's reply overwrites it.
                                    adv_id = data1.getString(stringList.get(position).getId());
                                } else {
                                    notback_collection.setChecked(false);
                                }
                            }
                        }
                        // The row click is wired once, from the state after this reply. A checked
                        // box removes the favourite using the id looked up here, and an unchecked
                        // one goes through collection.
                        if (notback_collection.isChecked()){
                            final String finalAdv_id = data1.optString(stringList.get(position).getId(), null);
                            notback_item_collections.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    removeFavQuestion(finalAdv_id, notback_collection);
                                }
                            });
                        }else{

                            notback_item_collections.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    collection(position ,notback_collection ,notback_item_collections);

                                }
                            });
                        }
                    }else{
                        // When data is not an object, the box is unchecked and the row gets no
                        // listener from this method.
                        notback_collection.setChecked(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors are ignored, so the box keeps the state the layout gave it.
            @Override
            public void error(int code, String msg) {
            }
        });
    }


    /**
     * 收藏或取消收藏
     */
    private void collection(int position ,CheckBox notback_collection ,RelativeLayout collectionsRela) {
        // Called after the CheckBox has toggled itself, so an unchecked box means the user turned
        // it off. Removal then goes through removeFav, which first looks up the favourite id. A
        // checked box adds the favourite.
        if (!notback_collection.isChecked()) {
            removeFav(position, notback_collection);
            return;
        }
        // The sign covers all six parameters that addOLFav sends. The module type is the same "8"
        // that the lookups send as fav_type.
        TreeMap<String, Object> finalParams = new TreeMap<>();
        finalParams.put("user_id",spUtils.getUserID());
        finalParams.put("token",spUtils.getUserToken());
        finalParams.put("module_type", "8");
        finalParams.put("module_id", stringList.get(position).getId());
        finalParams.put("col_id",NotbackFragment.col_id);
        finalParams.put("cols_id",NotbackFragment.cols_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id",
                "token",
                "module_type",
                "module_id",
                "col_id",
                "cols_id"}, finalParams);


        Obtain.addOLFav(spUtils.getUserID(), spUtils.getUserToken(), "8", stringList.get(position).getId(), NotbackFragment.col_id, NotbackFragment.cols_id, sign, new NewUrlCallback() {

            @Override
            public void success(String date) {
                // The box is checked again when the reply arrives. If the user unchecked it in the
                // meantime, the favourite is removed with adv_id, the id from the latest matching
                // pdcollection reply.
                if (notback_collection.isChecked()) {
                    ToastUtils.showfToast(context,"收藏成功");
                    notback_collection.setText("已收藏");
                    notback_collection.setTextColor(context.getResources().getColor(R.color.col_notback_ques));
                    Log.e(TAG,"---收藏-22222--"+date);
                } else {
                    removeFavQuestion(adv_id, notback_collection);
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

    /**
     * Looks up the favourite id for this single question and then removes it. A reply without a
     * data object, or without this question id, returns quietly and leaves the label as it was.
     */
    private void removeFav(final int position, final CheckBox notback_collection) {
        final String questionId = stringList.get(position).getId();
        TreeMap<String, Object> idParams = new TreeMap<>();
        idParams.put("user_id",spUtils.getUserID());
        idParams.put("token",spUtils.getUserToken());
        idParams.put("fav_type", "8");
        idParams.put("question_ids", questionId);
        String idSign = PhoneInfo.getSign(new String[]{"user_id",
                "token",
                "fav_type",
                "question_ids"}, idParams);
        Obtain.getFavidsByQuestionIds(spUtils.getUserID(),spUtils.getUserToken(), "8", questionId, idSign, new NewUrlCallback() {
            @Override
            public void success(String date) {
                try {
                    JSONObject data = new JSONObject(date);
                    // Nothing is removed unless the reply maps this exact question id to a
                    // favourite id.
                    if (!(data.get("data") instanceof JSONObject) || !data.getJSONObject("data").has(questionId)) {
                        return;
                    }
                    removeFavQuestion(data.getJSONObject("data").getString(questionId), notback_collection);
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
     * Deletes one favourite by its id. On success it shows a toast and resets the label text and
     * colour, leaving the checked state as the tap left it.
     */
    private void removeFavQuestion(String favId, final CheckBox notback_collection) {
        TreeMap<String, Object> finalParams = new TreeMap<>();
        finalParams.put("user_id",spUtils.getUserID());
        finalParams.put("token",spUtils.getUserToken());
        finalParams.put("fav_id", favId);
        String sign = PhoneInfo.getSign(new String[]{"user_id",
                "token",
                "fav_id"}, finalParams);

        Obtain.removeFavQuestion(spUtils.getUserID(),spUtils.getUserToken(), favId, sign, new NewUrlCallback() {
            @Override
            public void success(String date) {
                Log.e(TAG,date);
                ToastUtils.showfToast(context,"取消收藏");
                notback_collection.setText("收藏");
                notback_collection.setTextColor(context.getResources().getColor(R.color.col_notback_collection));
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // Only detaches the view. Map entries, barMap and the page's animator in animaList stay,
        // and any audio from this page keeps playing.
        container.removeView((View) object);
    }

    /**
     * Pauses rather than stops, so the player keeps its source and position. Ticks are cleared
     * only when it was playing, and all animations are cancelled either way.
     */
    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();

            seekbarhandler.removeCallbacksAndMessages(null);
        }
        obStop();
    }


    /**
     * Cancels every animator this adapter has created, whichever page it belongs to.
     */
    public void obStop() {
        for (int ii=0 ;ii<animaList.size(); ii++){
            animaList.get(ii).cancel();
        }
    }

    /**
     * Stops, releases and clears the shared player only when it is playing at that moment. After
     * this runs, mediaPlayer is null.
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
     * Moves the shared player to a new source by stopping, resetting, setting the URL and
     * preparing asynchronously. Playback and ticking start in the prepared callback, which callers
     * may replace right afterwards, as the resume branch does. On IOException the error is logged
     * and nothing plays.
     */
    public void getUrl(String url, final int positions) {
        //停止当前播放
        mediaPlayer.stop();
        try {
            mediaPlayer.reset();
            //重置后需要重新设置数据源
            mediaPlayer.setDataSource(url);
            //异步准备
            mediaPlayer.prepareAsync();
            //监听当准备完成后响应的函数
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                // Set after prepareAsync. The prepared event is delivered later through the
                // player's callbacks, so this listener is already in place when it fires.
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    seekbarhandler.sendEmptyMessage(1);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only what == 1: one tick that refreshes seeknum's page and reschedules itself a
     * second later. Other message codes are ignored.
     */
    public Handler seekbarhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                TextView finalStartTime = (TextView) timekMap.get(seeknum);
                TextView finalAnswer_home_item_total = (TextView) totalkMap.get(seeknum);

                seekBar = (SeekBar) seekMap.get(seeknum);
                // Tags were set to each page's position, so this compares seeknum with the key the
                // bar was looked up under.
                if (seeknum == (int) seekBar.getTag() ){
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    // Progress and max are both in milliseconds, so the bar shows position over
                    // duration.
                    seekBar.setMax(mediaPlayer.getDuration());

                    int currentPosition = mediaPlayer.getCurrentPosition();// 当前播放位置
                    int currentSeconds = currentPosition / 1000;
                    // Minutes and seconds with no zero padding: 75000 ms is 75 s and prints
                    // "1:15", while 65000 ms prints "1:5".
                    finalStartTime.setText("" + currentSeconds / 60 + ":" + currentSeconds % 60);

                    int duration = mediaPlayer.getDuration();// 总的播放时间
                    int durationSeconds = duration / 1000;
                    finalAnswer_home_item_total.setText("" + durationSeconds / 60 + ":" + durationSeconds % 60);
                }else{
                    seekBar.setProgress(0);
                    finalStartTime.setText("00:00");
                    finalAnswer_home_item_total.setText("00:00");
                    obStop();
                }

                // Keeps ticking while the position is below the duration. Reaching the duration
                // clears every pending message instead.
                if (mediaPlayer.getCurrentPosition()!=mediaPlayer.getDuration() && mediaPlayer.getCurrentPosition()<=mediaPlayer.getDuration()){
                    seekbarhandler.sendEmptyMessageDelayed(1, 1000);//递归执行
                }else{
                    seekbarhandler.removeCallbacksAndMessages(null);
                }
                // Saved on each tick, so a later click on this page can resume from this point.
                barMap.put(seeknum, mediaPlayer.getCurrentPosition());
            }
        }
    };
}
