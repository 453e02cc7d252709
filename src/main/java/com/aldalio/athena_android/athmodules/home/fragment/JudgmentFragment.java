/*
 * Shows one question as a read-only review page. setParams copies the question's order number,
 * type, option texts, option images, correct answer and a list of JSON question records out of the
 * Bundle. initView must bind the views before initData and loadData use them. initData picks the
 * record whose "orders" matches, builds text and image views for its stem and its analysis, fills
 * and disables the option boxes, and wires tap-to-zoom dialogs; loadData then ticks the boxes
 * named in the answer. On destroy, if a list_id was given and this question matches the pager
 * position in CollectionDetailActivity, the position is sent to the server.
 */
package com.aldalio.athena_android.athmodules.home.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.home.activity.collection.CollectionDetailActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.modeltest.beans.ImgBeans;
import com.aldalio.athena_android.other.modeltest.beans.TitleBeans;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JudgmentFragment extends BaseFragment {
    private String TAG="JudgmentFragment";
    private LinearLayout analy_title;
    private LinearLayout analy_img;
    private LinearLayout nosuport_title;
    private LinearLayout nosuport_img;
    private LinearLayout judment_linear;
    private TextView textViews;
    private TextView tv_test;
    private TextView option_orders;
    private TextView item_a;
    private TextView item_b;
    private TextView item_c;
    private TextView item_d;

    private CheckBox option_a;
    private CheckBox option_b;
    private CheckBox option_c;
    private CheckBox option_d;
    private CheckBox option_e;
    private CheckBox option_f;
    //需要继承的参数
    ArrayList<String> value;
    private String titles;
    /**
     * The order number as text, compared as a string both with each record's "orders" and with the
     * number worked out in onDestroy.
     */
    private String orders;
    private String itema;
    private String trim;
    private String trim2;
    private String trim3;
    private String trim4;
    private String itemb;
    private String itemc;
    private String itemd;
    private String iteme;
    private String itemf;
    private String answer;
    private String itemaimg;
    private String itembimg;
    private String itemcimg;
    private String itemdimg;
    private String analysis;
    private TextView collection_detail_resolve;
    private ImageView analyze_item_a;
    private ImageView analyze_item_b;
    private ImageView analyze_item_c;
    private ImageView analyze_item_d;
    /**
     * "1" labels the heading as a single-choice question and "3" as a true/false question; any
     * other value leaves the heading view without text.
     */
    private String type;
    private SPUtils spUtils;
    private String id;
    private String pages;
    /**
     * A non-null list_id turns on progress reporting in onDestroy, and pages must then hold an
     * integer string.
     */
    private String list_id;

    @Override
    public void initView(View view) {
        analy_title = view.findViewById(R.id.analy_title);
        analy_img = view.findViewById(R.id.analy_img);
        nosuport_title = view.findViewById(R.id.nosuport_title);
        nosuport_img = view.findViewById(R.id.nosuport_img);
        judment_linear=view.findViewById(R.id.judment_linear);
        tv_test = view.findViewById(R.id.tv_test);
        option_orders = view.findViewById(R.id.option_orders);
        item_a = view.findViewById(R.id.item_a);
        item_b = view.findViewById(R.id.item_b);
        item_c = view.findViewById(R.id.item_c);
        item_d = view.findViewById(R.id.item_d);
        option_a = view.findViewById(R.id.check_A);
        option_b = view.findViewById(R.id.check_B);
        option_c = view.findViewById(R.id.check_C);
        option_d = view.findViewById(R.id.check_D);
        option_e = view.findViewById(R.id.check_E);
        option_f = view.findViewById(R.id.check_F);
        analyze_item_a = view.findViewById(R.id.analyze_item_a);
        analyze_item_b = view.findViewById(R.id.analyze_item_b);
        analyze_item_c = view.findViewById(R.id.analyze_item_c);
        analyze_item_d = view.findViewById(R.id.analyze_item_d);
        collection_detail_resolve = view.findViewById(R.id.collection_detail_resolve);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        judment_linear.setVisibility(View.VISIBLE);
        // titleCont and resultSrc hold the stem's text parts and image URLs, and analyCont and
        // analySrc do the same for the analysis.
        List<String> titleCont =new ArrayList<>();
        List<String> resultSrc =new ArrayList<>();
        List<String> analyCont=new ArrayList<>();
        List<String> analySrc=new ArrayList<>();
        for (int i = 0; i < value.size(); i++) {
            try {
                // If an entry is malformed, a JSONException jumps to the catch below. The rest of
                // that entry is skipped, views already added stay, and the loop moves on to the
                // next entry.
                JSONObject jsonObject=new JSONObject(value.get(i));
                String orde=jsonObject.getString("orders");
                // More than one matching entry is possible, and every match adds its parts to the
                // same lists and containers.
                if(orders.equals(orde)){
                    JSONArray titleRs=jsonObject.getJSONArray("title");
                    for (int j = 0; j < titleRs.length(); j++) {
                        JSONObject jsonObjects=(JSONObject)titleRs.get(j);
                        // A part may carry both "content" and "src", and the two checks are
                        // independent, so it then yields both text and an image.
                        if(jsonObjects.has("content")){
                            TitleBeans titleBeans= JSON.parseObject(jsonObjects.toString(),TitleBeans.class);
                            titleCont.add(titleBeans.getContent());
                        }
                        if(jsonObjects.has("src")){
                            ImgBeans titleBeans= JSON.parseObject(jsonObjects.toString(),ImgBeans.class);
                            resultSrc.add(titleBeans.getSrc());

                            ImageView imageView = new ImageView(getContext());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            imageView.setLayoutParams(layoutParams);
                            // Both branches load the URL just appended, because with one image
                            // index 0 is also size - 1.
                            if(resultSrc.size()>1) {
                                // When an image comes before any stem text, tv_test shows "order.
                                // (label)" so the number appears above the image.
                                if(titleCont.size()==0){
                                    tv_test.setVisibility(View.VISIBLE);
                                    if(type.equals("1")){
                                        tv_test.setText(orders + ". (单选题)");
                                    }else if(type.equals("3")){
                                        tv_test.setText(orders + ". (判断题)");
                                    }

                                }
                                Glide.with(getContext()).load(resultSrc.get(resultSrc.size() - 1)).into(imageView);
                            }else{
                                if(titleCont.size()==0){
                                    tv_test.setVisibility(View.VISIBLE);
                                    if(type.equals("1")){
                                        tv_test.setText(orders + ". (单选题)");
                                    }else if(type.equals("3")){
                                        tv_test.setText(orders + ". (判断题)");
                                    }

                                }
                                Glide.with(getContext()).load(resultSrc.get(0)).into(imageView);
                            }
                            nosuport_img.addView(imageView);

                            // Each stem image gets its own dialog with a zoomable PhotoView
                            // preloaded with the same URL. Tapping the thumbnail shows it full
                            // screen on black, and tapping the zoomed image closes it.
                            View view11=LayoutInflater.from(getContext()).inflate(R.layout.big_img,null);
                            PhotoView imageView1=view11.findViewById(R.id.big_imgs);
                            final Dialog dialog=new AlertDialog.Builder(getContext()).setView(view11).create();
                            if(resultSrc.size()>1) {
                                Glide.with(getContext()).load(resultSrc.get(resultSrc.size() - 1)).into(imageView1);
                            }else{
                                Glide.with(getContext()).load(resultSrc.get(0)).into(imageView1);
                            }
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.show();
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
                                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
                                }
                            });
                            imageView1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                    // getJSONArray throws if "analysis" is missing, which lands in the catch after
                    // the stem images have already been added.
                    JSONArray analyezeTit=jsonObject.getJSONArray("analysis");
                    for (int j = 0; j < analyezeTit.length(); j++) {
                        JSONObject jsonObjects=(JSONObject)analyezeTit.get(j);
                        if(jsonObjects.has("content")){
                            TitleBeans titleBeans= JSON.parseObject(jsonObjects.toString(),TitleBeans.class);
                            analyCont.add(titleBeans.getContent());
                        }
                        if(jsonObjects.has("src")){
                            ImgBeans imgBeans=JSON.parseObject(jsonObjects.toString(),ImgBeans.class);
                            analySrc.add(imgBeans.getSrc());

                            ImageView imageView = new ImageView(getContext());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            imageView.setLayoutParams(layoutParams);
                            // From the second analysis image onward, every view loads the src
                            // just added.
                            if(analySrc.size()>1) {
                                Glide.with(getContext()).load(analySrc.get(analySrc.size() - 1)).into(imageView);
                            }else{
                                Glide.with(getContext()).load(analySrc.get(0)).into(imageView);
                            }
                            analy_img.addView(imageView);

                            View view11=LayoutInflater.from(getContext()).inflate(R.layout.big_img,null);
                            PhotoView imageView1=view11.findViewById(R.id.big_imgs);
                            final Dialog dialog=new AlertDialog.Builder(getContext()).setView(view11).create();
                            if(analySrc.size()>1) {
                                Glide.with(getContext()).load(analySrc.get(analySrc.size() - 1)).into(imageView1);
                            }else{
                                Glide.with(getContext()).load(analySrc.get(0)).into(imageView1);
                            }
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.show();
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
                                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
                                }
                            });
                            imageView1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Parts are joined with no separator, so ["2+2", "=?"] becomes "2+2=?".
        String titleCon="";
        for (int i = 0; i < titleCont.size(); i++) {
             titleCon=titleCon+titleCont.get(i);
        }
        // Logs only how many text parts were found, not the joined text.
        Log.e(TAG,"拼接的字符串---------"+titleCont.size());
        // The heading view holds the order number, the type label and the joined stem text, and it
        // goes into nosuport_title.
        TextView  textView=new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(getResources().getColor(R.color.them_zi));
        textView.setTextSize(16);
        if(type.equals("1")) {
            textView.setText(orders + ". (单选题)" + titleCon);
        }else if(type.equals("3")){
            textView.setText(orders + ". (判断题)" + titleCon);
        }
        nosuport_title.addView(textView);

        String analysisall="";
        for (int i = 0; i < analyCont.size(); i++) {
            analysisall=analysisall+analyCont.get(i);
        }
        // Whatever the type, the analysis view gets the joined analysis parts, e.g. ["Step 1. ",
        // "Step 2."] shows "Step 1. Step 2.".
        textViews=new TextView(getContext());
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        textViews.setLayoutParams(layoutParams1);
        textViews.setTextSize(16);
        textViews.setTextColor(getResources().getColor(R.color.them_zi));
        if(type.equals("1")){
            textViews.setText(analysisall);
        }else if(type.equals("2")){
            textViews.setText(analysisall);
        }else{
            textViews.setText(analysisall);
        }
        analy_title.addView(textViews);

        // Options A and B are always shown. C to F are hidden when their Bundle key was absent,
        // since getString then returns null.
        option_a.setText(itema);
        option_b.setText(itemb);
        if(itemc!=null){
            option_c.setText(itemc);
        }else{
            option_c.setVisibility(View.GONE);
        }
        if(itemd!=null){
            option_d.setText(itemd);
        }else{
            option_d.setVisibility(View.GONE);
        }
        if(iteme!=null){
            option_e.setText(iteme);
        }else{
            option_e.setVisibility(View.GONE);
        }
        if(itemf!=null){
            option_f.setText(itemf);
        }else{
            option_f.setVisibility(View.GONE);
        }
        trim = item_a.getText().toString().trim();
        trim2 = item_b.getText().toString().trim();
        trim3 = item_c.getText().toString().trim();
        trim4 = item_d.getText().toString().trim();
        // Disabling A to D keeps the user from toggling the boxes that loadData ticks.
        option_a.setEnabled(false);
        option_b.setEnabled(false);
        option_c.setEnabled(false);
        option_d.setEnabled(false);
        // An option image is loaded only when a URL for it came in the Bundle.
        if(itemaimg!=null){
            Glide.with(getContext()).load(itemaimg).into(analyze_item_a);
        }
        if(itembimg!=null){
            Glide.with(getContext()).load(itembimg).into(analyze_item_b);
        }
        if(itemcimg!=null){
            Glide.with(getContext()).load(itemcimg).into(analyze_item_c);
        }
        if(itemdimg!=null){
            Glide.with(getContext()).load(itemdimg).into(analyze_item_d);
        }
        // One dialog is shared by the four option images. Each click loads its own URL into the
        // shared PhotoView before showing it, so the dialog shows the image tapped last.
        View view11=LayoutInflater.from(getContext()).inflate(R.layout.big_img,null);
        PhotoView imageView1=view11.findViewById(R.id.big_imgs);
        final Dialog dialog=new AlertDialog.Builder(getContext()).setView(view11).create();
        analyze_item_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itemaimg).into(imageView1);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
            }
        });
        analyze_item_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itembimg).into(imageView1);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
            }
        });
        analyze_item_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itemcimg).into(imageView1);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
            }
        });
        analyze_item_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itemdimg).into(imageView1);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
            }
        });
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void loadData() {

        if (answer.contains("A")) {
            option_a.setChecked(true);
        }
        if (answer.contains("B")) {
            option_b.setChecked(true);
        }
        if (answer.contains("C")) {
            option_c.setChecked(true);
        }
        if (answer.contains("D")) {
            option_d.setChecked(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.judgment_fragment;
    }

    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        titles=bundle.getString("title");
        orders=bundle.getString("orders");
        itema=bundle.getString("itema");
        itemb=bundle.getString("itemb");
        itemc=bundle.getString("itemc");
        itemd=bundle.getString("itemd");
        iteme=bundle.getString("iteme");
        itemf=bundle.getString("itemf");
        answer=bundle.getString("answer");
        analysis=bundle.getString("analysis");
        type=bundle.getString("type");
        value=bundle.getStringArrayList("value");
        itemaimg=bundle.getString("itemaimg");
        itembimg=bundle.getString("itembimg");
        itemcimg=bundle.getString("itemcimg");
        itemdimg=bundle.getString("itemdimg");
        id=bundle.getString("id");
        pages=bundle.getString("pages");
        list_id=bundle.getString("list_id");
    }

    @Override
    protected void lazyLoad() {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(list_id!=null) {
            // Integer.parseInt throws NumberFormatException if pages is null or not a number.
            int numbers = (Integer.parseInt(pages) * 10) + (CollectionDetailActivity.collection_detail_viewpage.getCurrentItem() + 1);
            if(orders.equals(String.valueOf(numbers))){
                setViewProgress(String.valueOf(numbers),id);
            }
        }
    }
    private void setViewProgress(final String numbers, final String extend_id) {
        // The TreeMap keeps its keys sorted, and the array passed to getSign names the same six
        // keys that are put here.
        TreeMap<String,String> strings=new TreeMap<>();
        strings.put("user_id",spUtils.getUserID());
        strings.put("token",spUtils.getUserToken());
        strings.put("module_type","5");
        strings.put("module_id",list_id);
        strings.put("page_num",pages);
        strings.put("order_num",numbers);
        String signMD5 = PhoneInfo.getSign(new String[]{"user_id", "token","module_type","module_id","page_num","order_num"},
                strings);
        // On success the callback only logs the ids, and an error is ignored, so a failed report
        // is silent.
        Obtain.setViewProgress(spUtils.getUserID(),spUtils.getUserToken(),"5",list_id,pages,numbers,signMD5,extend_id, new NewUrlCallback() {
            @Override
            public void success(String t) {
                Log.e(TAG,extend_id+"--------"+list_id);
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }
}
