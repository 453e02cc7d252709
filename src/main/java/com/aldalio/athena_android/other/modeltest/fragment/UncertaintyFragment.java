/*
 * Shows one material-analysis question together with its sub-questions, using the JSON entry whose
 * "orders" matches this fragment's own. setParams stores the inputs. initView binds the views and
 * registers a local broadcast receiver. initData then finds the matching entry, renders the stem
 * text and images above, and builds one child fragment per sub-question into a ViewPager. After
 * that the receiver turns pages, changes the background colour and resizes the stem text until
 * onDestroy unregisters it. Sub-question numbers are also recorded in the static bigMap, keyed by
 * this question's orders, so every instance of the class in the process shares them.
 */
package com.aldalio.athena_android.other.modeltest.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athbase.baseview.MyViewpager;
import com.aldalio.athena_android.athmodules.home.beans.ItemListBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionImgBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListItemBeans;
import com.aldalio.athena_android.other.modeltest.adapter.TestAdapter;
import com.aldalio.athena_android.other.modeltest.beans.ImgBeans;
import com.aldalio.athena_android.other.modeltest.beans.TitleBeans;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明 :不定项材料分析题
 */
public class UncertaintyFragment extends BaseFragment{



    private ScrollView uncer_scroll;
    /**
     * Copied into every TestFragment, MeasureFragment and MultipleFragment bundle; nosuport passes
     * the fixed string "1" instead.
     */
    public String index;
    /**
     * Container that receives the single TextView holding the joined stem text.
     */
    private LinearLayout nosuport_title;
    /**
     * Container that receives one ImageView for each stem part carrying a "src".
     */
    private LinearLayout nosuport_img;
    /**
     * Holds one page per sub-question, in the order initData adds them to list; page indices here
     * are what jumpToPage and jumpToNext use.
     */
    private MyViewpager uncertainty_viewpager;
    private String TAG ="UncertaintyFragment";
    private TestAdapter adapter;
    private String title;
    /**
     * This question's number: it is matched against each entry's "orders", used as the bigMap key
     * and printed before the stem text.
     */
    private String orders;
    private String item_list;
    /**
     * One JSON text per question, read from the "value" array in setParams; initData searches it
     * for the entry with matching orders.
     */
    private ArrayList value;
    private QuestionListItemBeans questionlist;
    /**
     * The pages of the pager; initData and the helper methods append to it, and the adapter is
     * built from it once parsing ends.
     */
    private List<Fragment> list;
    private ItemListBeans itemListBeans;
    private int item_listsize;
    private String question;
    String paper_id;
    String practice_id;
    private String startime;
    private RelativeLayout uncertainty_linear;
    private TextView uncertainty_dry;
    LocalBroadcastManager lbm;
    /**
     * Orders of every sub-question seen, in iteration order; the same instance is stored into
     * bigMap on each pass, so the map entry always shows the whole list.
     */
    private ArrayList<String> sallList = new ArrayList<>();
    /**
     * Static, so it outlives this fragment and is shared by every instance; a second fragment with
     * the same orders replaces the entry with its own sallList.
     */
    public static Map<String, ArrayList<String>> bigMap = new HashMap<>();
    /**
     * Stem pieces in JSON order; "br" parts become "\r\n" so line breaks survive the join in
     * initData.
     */
    List<String> titlelist = new ArrayList<>();
    /**
     * Image URLs from the stem in order; the thumbnail and the dialog for each image read from
     * this list by index.
     */
    final List<String> img = new ArrayList<>();
    /**
     * Every sub-question JSON string of the matched entry; the same list object is put into each
     * TestFragment bundle under "values".
     */
    final ArrayList<String> values = new ArrayList<>();
    /**
     * Created in initData; the receiver's "small", "in" and "big" actions resize it.
     */
    TextView textView;

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initView(View view) {
        nosuport_title=view.findViewById(R.id.nosuport_title);
        nosuport_img=view.findViewById(R.id.nosuport_img);
        uncer_scroll=view.findViewById(R.id.uncer_scroll);
        uncertainty_linear=view.findViewById(R.id.uncertainty_linear);
        uncertainty_dry=view.findViewById(R.id.uncertainty_dry);
        uncertainty_viewpager=view.findViewById(R.id.uncertainty_viewpager);
        // The manager obtained here is the one the receiver is registered with; onDestroy
        // unregisters the same receiver from the manager of the same context.
        lbm=LocalBroadcastManager.getInstance(getContext());
        /**
         * 广播
         */
        IntentFilter filter = new IntentFilter();
        // The first two actions turn pages; "day", "night" and "eye" set the background; "small",
        // "in" and "big" set the text size. "remaining" and "remainings" are registered but have
        // no branch in onReceive, so they do nothing here.
        filter.addAction("com.leyikao.jumpchildnext");
        filter.addAction("com.leyikao.jumpbignext");
        filter.addAction("com.leyikao.day");
        filter.addAction("com.leyikao.night");
        filter.addAction("com.leyikao.eye");
        filter.addAction("com.leyikao.small");
        filter.addAction("com.leyikao.in");
        filter.addAction("com.leyikao.big");
        filter.addAction("com.leyikao.remaining");
        filter.addAction("com.leyikao.remainings");
        // Registered on every initView call and removed only in onDestroy; the two calls must stay
        // paired, or the receiver keeps this fragment reachable after it is destroyed.
        lbm.registerReceiver(mMessageReceiver, filter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_uncertainty;
    }

    @Override
    public void initData() {
        Log.e("AAAinitData","initData");
        // Only list is recreated here; titlelist, img, values and sallList are fields that are not
        // cleared, so anything already in them carries over into a later call.
        list=new ArrayList<>();
        // With value null no pages are built, and the title shows only the orders prefix and the
        // label.
        if (value!=null){
            for (int i = 0; i < value.size(); i++) {
                JSONObject objects = null;
                try {
                    // Each element is turned into text with String.valueOf and parsed; a
                    // JSONException is caught inside the loop, so only that element is skipped.
                    objects = new JSONObject(String.valueOf(value.get(i)));
                    String orders=objects.getString("orders");
                    String type=objects.getString("type");
                    // Compares the entry's orders with this.orders; when setParams supplied no
                    // "orders", this.orders is null, equals returns false and nothing matches.
                    if (orders.equals(this.orders)){
                        JSONArray array=objects.getJSONArray("title");
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject object = (JSONObject) array.get(j);
                            TitleBeans titleBeans = JSON.parseObject(object.toString(), TitleBeans.class);
                            TitleBeans titleBeans1 = JSON.parseObject(object.toString(), TitleBeans.class);
                            // Example: parts
                            // [{type:"txt",content:"A"},{type:"br"},{type:"txt",content:"B"}] add
                            // "A", "\r\n", "B", which later join to "A\r\nB". Parts other than
                            // "br" add text only when they carry a "content" key.
                            if (titleBeans1.getType().equals("br")){
                                titlelist.add("\r\n");
                            }else {
                                if (object.has("content")){
                                    titlelist.add(titleBeans1.getContent());
                                }
                            }
                            // A part can carry both content and src, so one part may add both text
                            // and an image.
                            if (object.has("src")){
                                ImgBeans imgBeans=JSON.parseObject(object.toString(), ImgBeans.class);
                                img.add(imgBeans.getSrc());
                                final ImageView imageView = new ImageView(getContext());
                                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                                imageView.setLayoutParams(params);
                                // Both branches load the newest URL: with a single entry, index 0
                                // is also the last index.
                                if (img.size()>1){
                                    Glide.with(getContext())
                                            .load(img.get(img.size()-1))
                                            .into(imageView);
                                }else {
                                    Glide.with(getContext())
                                            .load(img.get(0))
                                            .into(imageView);
                                }
                                nosuport_img.addView(imageView);
                                // Each stem image gets its own inflated big_img layout and its own
                                // dialog, so the click handlers below close over that pair.
                                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
                                PhotoView big_imgs = inflate.findViewById(R.id.big_imgs);
                                final Dialog dialog = new AlertDialog.Builder(getContext()).setView(inflate).create();
                                // The preview loads the second URL once two or more images have
                                // been collected, and the first otherwise; the click handler
                                // reloads the chosen image before showing it.
                                if (img.size()>1){
                                    Glide.with(getContext())
                                            .load(img.get(1))
                                            .into(big_imgs);
                                }else {
                                    Glide.with(getContext())
                                            .load(img.get(0))
                                            .into(big_imgs);
                                }
                                // Each pass replaces the previous click listener, so the one kept
                                // uses finalI = img.size()-1. For example, the third stem image
                                // keeps finalI 2, which is its own URL.
                                for (int m = 0; m < img.size(); m++) {
                                    final int finalI = m;
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Log.e(TAG, "--图片--" +img.get(finalI));
                                            Glide.with(getContext())
                                                    .load(img.get(finalI))
                                                    .into(big_imgs);
                                            // The window background and the full-screen size are
                                            // set on every click, after show().
                                            dialog.show();
                                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                                                    LinearLayout.LayoutParams.MATCH_PARENT);
                                        }
                                    });
                                }
                                // Tapping the enlarged image closes the dialog.
                                big_imgs.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });

                            }
                        }
                        // getJSONObject throws when "item_list" is absent; the catch below then
                        // ends this entry with no pages, but the stem text and images gathered
                        // above remain.
                        JSONObject itemobj = objects.getJSONObject("item_list");
                        Iterator<String> iterator = itemobj.keys();
                        while (iterator.hasNext()){
                            String key = iterator.next();
                            TextUtils.isEmpty(key);
                        }
                        // Local to the matched entry: it holds the JSON of the sub-questions read
                        // so far, including the current one, when passed to a helper.
                        ArrayList<String> arrayList=new ArrayList<>();
                        Iterator<String> iterator1=itemobj.keys();
                        while (iterator1.hasNext()){
                            String next = iterator1.next();

                            // Added before the child is built, so the current sub-question is
                            // already in arrayList and values when the bundle is filled.
                            arrayList.add(itemobj.getString(next));
                            values.add(itemobj.getString(next));
                            // The same JSON is parsed twice: once for text content and once as
                            // QuestionImgBeans for the image sources used in the "...img" bundle
                            // keys.
                            ItemListBeans itemListBeans= JSON.parseObject(itemobj.getString(next), ItemListBeans.class);
                            final QuestionImgBeans questionImgBeans =   JSON.parseObject(itemobj.getString(next), QuestionImgBeans.class);
                            sallList.add(String.valueOf(itemListBeans.getOrders()));
                            // Example: with orders "5" and children of orders 6 and 7, bigMap ends
                            // as {"5": [6, 7]}, because each put stores the same growing sallList.
                            bigMap.put(orders,sallList);
                            Log.e("ceshishuju-----",bigMap.toString());
                            // Dispatches on sub-question type: "1" is built inline as a
                            // TestFragment, "3" goes to measure, "2" and "13" go to multiple, and
                            // anything else goes to nosuport.
                            if (itemListBeans.getType().equals("1")) {
                                final TestFragment testFragment = new TestFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("index", index);
                                // The title and title image are set only when the title list is
                                // non-empty; otherwise getString on the child side returns null
                                // for those keys.
                                if (itemListBeans.getTitle().size() != 0) {
                                    bundle.putString("title", itemListBeans.getTitle().get(0).getContent());
                                    bundle.putString("titleimg",questionImgBeans.getTitle().get(0).getSrc());
                                }
                                bundle.putString("orders", String.valueOf(itemListBeans.getOrders()));
                                // For each of options a to f, only parts of type "txt" are joined,
                                // and the image comes from the first part's src. An option with no
                                // parts is left out, so its key is absent.
                                if (itemListBeans.getItem_a().size() != 0) {
                                    List<String>  list = new ArrayList<>();
                                    for (int j = 0; j <itemListBeans. getItem_a().size() ; j++) {
                                        if (itemListBeans. getItem_a().get(j).getType().equals("txt")){
                                            list.add(itemListBeans. getItem_a().get(j).getContent());
                                        }

                                    }
                                    // Example: "txt" parts "x" and "y" with an image part between
                                    // them give "xy".
                                    String  itemText = "";
                                    for (int j = 0; j < list.size(); j++) {
                                        itemText+=list.get(j);
                                    }
                                    bundle.putString("itema", itemText);
                                    bundle.putString("itemaimg",questionImgBeans.getItem_a().get(0).getSrc());
                                }
                                if (itemListBeans.getItem_b().size() != 0) {
                                    List<String>  list = new ArrayList<>();
                                    for (int j = 0; j <itemListBeans. getItem_b().size() ; j++) {
                                        if (itemListBeans. getItem_b().get(j).getType().equals("txt")){
                                            list.add(itemListBeans. getItem_b().get(j).getContent());
                                        }

                                    }
                                    String  itemText = "";
                                    for (int j = 0; j < list.size(); j++) {
                                        itemText+=list.get(j);
                                    }
                                    bundle.putString("itemb", itemText);
                                    bundle.putString("itembimg",questionImgBeans.getItem_b().get(0).getSrc());
                                }
                                if (itemListBeans.getItem_c().size() != 0) {
                                    List<String>  list = new ArrayList<>();
                                    for (int j = 0; j <itemListBeans. getItem_c().size() ; j++) {
                                        if (itemListBeans. getItem_c().get(j).getType().equals("txt")){
                                            list.add(itemListBeans. getItem_c().get(j).getContent());
                                        }

                                    }
                                    String  itemText = "";
                                    for (int j = 0; j < list.size(); j++) {
                                        itemText+=list.get(j);
                                    }
                                    bundle.putString("itemc", itemText);
                                    bundle.putString("itemcimg",questionImgBeans.getItem_c().get(0).getSrc());
                                }
                                if (itemListBeans.getItem_d().size() != 0) {
                                    List<String>  list = new ArrayList<>();
                                    for (int j = 0; j <itemListBeans. getItem_d().size() ; j++) {
                                        if (itemListBeans. getItem_d().get(j).getType().equals("txt")){
                                            list.add(itemListBeans. getItem_d().get(j).getContent());
                                        }
                                    }
                                    String  itemText = "";
                                    for (int j = 0; j < list.size(); j++) {
                                        itemText+=list.get(j);
                                    }
                                    bundle.putString("itemd", itemText);
                                    bundle.putString("itemdimg",questionImgBeans.getItem_d().get(0).getSrc());
                                }


                                if (itemListBeans.getItem_e().size() != 0) {
                                    List<String>  list = new ArrayList<>();
                                    for (int j = 0; j <itemListBeans. getItem_e().size() ; j++) {
                                        if (itemListBeans. getItem_e().get(j).getType().equals("txt")){
                                            list.add(itemListBeans. getItem_e().get(j).getContent());
                                        }
                                    }
                                    String  itemText = "";
                                    for (int j = 0; j < list.size(); j++) {
                                        itemText+=list.get(j);
                                    }
                                    bundle.putString("iteme", itemText);
                                    bundle.putString("itemeimg",questionImgBeans.getItem_e().get(0).getSrc());
                                }
                                if (itemListBeans.getItem_f().size() != 0) {
                                    List<String>  list = new ArrayList<>();
                                    for (int j = 0; j <itemListBeans. getItem_f().size() ; j++) {
                                        if (itemListBeans. getItem_f().get(j).getType().equals("txt")){
                                            list.add(itemListBeans. getItem_f().get(j).getContent());
                                        }
                                    }
                                    String  itemText = "";
                                    for (int j = 0; j < list.size(); j++) {
                                        itemText+=list.get(j);
                                    }
                                    bundle.putString("itemf", itemText);
                                    bundle.putString("itemfimg",questionImgBeans.getItem_f().get(0).getSrc());
                                }
                                bundle.putString("answer", itemListBeans.getAnswer());
                                // Only the first analysis part is passed here, whereas multiple
                                // joins all of them.
                                if (itemListBeans.getAnalysis().size() != 0) {
                                    bundle.putString("analysis", itemListBeans.getAnalysis().get(0).getContent());
                                }
                                bundle.putString("rich_analysis", itemListBeans.getRich_analysis());
                                bundle.putString("rich_analysis_file", itemListBeans.getRich_analysis_file());
                                // Every TestFragment gets the same values list, which holds the
                                // sub-questions up to and including this one when the bundle is
                                // filled.
                                bundle.putStringArrayList("values",values);
                                bundle.putString("type", itemListBeans.getType());
                                bundle.putString("id", itemListBeans.getId());
                                bundle.putString("question",question);
                                bundle.putString("paper_id",paper_id);
                                bundle.putString("practice_id",practice_id);
                                // The bundle is handed over before the fragment is added, so the
                                // page has its data before the adapter exists.
                                testFragment.setParams(bundle);
                                list.add(testFragment);
                            }else if (itemListBeans.getType().equals("3")) {
                                // The three helpers append to list themselves, so pages keep the
                                // key order of item_list whatever the type.
                                measure(itemListBeans,arrayList);
                            } else if (itemListBeans.getType().equals("2")) {
                                multiple(itemListBeans,arrayList);
                            }else   if (itemListBeans.getType().equals("13")) {
                                multiple(itemListBeans,arrayList);
                            }else {
                                nosuport(itemListBeans,arrayList);
                            }
                        }
                        // only the first entry matching these orders is used
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Joins the stem pieces with no separator, relying on the "\r\n" entries for line breaks.
        String  titleText = "";
        for (int j = 0; j < titlelist.size(); j++) {
            Log.e("debug 不定项11","="+titlelist.get(j));
            titleText+=titlelist.get(j);
        }
        Log.e(TAG, "拼接的字符串---------"+titlelist.size() );
        textView = new TextView(getContext());
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        // The colour comes from a resource, so the stem text follows the resource's day or night
        // value.
        textView.setTextColor(getResources().getColor(R.color.bg_white_night));
        textView.setTextSize(16);
        // Example: orders "5" and titleText "A" give "5. (不定项材料分析题)A".
        textView.setText(orders+". "+"(不定项材料分析题)"+titleText);
        nosuport_title.addView(textView);
        // The adapter uses the child fragment manager, so the pages belong to this fragment; it is
        // built only after every sub-question has been appended.
        adapter=new TestAdapter(getChildFragmentManager(),list);
        uncertainty_viewpager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        /**
         * viewpager监听
         */
        uncertainty_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (question.equals("3")){
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Builds a two-option page; title, item_a and item_b must each have at least one part, because
     * get(0) is called without a size check.
     */
    private void measure(ItemListBeans beans,ArrayList<String> arrayList) {
        final MeasureFragment  measureFragment  =new MeasureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", beans.getTitle().get(0).getContent());
        bundle.putString("orders", String.valueOf(beans.getOrders()));
        bundle.putString("itema", beans.getItem_a().get(0).getContent());
        bundle.putString("itemb", beans.getItem_b().get(0).getContent());
        bundle.putString("answer", beans.getAnswer());
        if (beans.getAnalysis().size() != 0) {
            bundle.putString("analysis", beans.getAnalysis().get(0).getContent());
        }
        bundle.putString("rich_analysis", beans.getRich_analysis());
        bundle.putString("rich_analysis_file", beans.getRich_analysis_file());
        bundle.putString("type", beans.getType());
        bundle.putString("id", beans.getId());
        // Receives this question's index, and its orders under the key "ceshi", alongside the
        // sub-question's own orders.
        bundle.putString("index", index);
        bundle.putString("ceshi", orders);
        bundle.putString("question",question);
        bundle.putString("paper_id",paper_id);
        bundle.putString("practice_id",practice_id);
        // The list passed here holds this sub-question and the ones read before it.
        bundle.putStringArrayList("value",arrayList);
        measureFragment.setParams(bundle);
        list.add(measureFragment);
    }

    /**
     * Unlike the type "1" path, every part's content is joined whatever its type. A null content
     * turns into the text "null" during concatenation and is stripped afterwards: for example,
     * parts "A" and null give "Anull", which becomes "A".
     */
    private void multiple(ItemListBeans itemListBeans,ArrayList<String> arrayList) {
        final MultipleFragment multipleFragment=new MultipleFragment();
        Bundle bundle=new Bundle();
        List<ItemListBeans.TitleBean> title1 = itemListBeans.getTitle();
        // The title list must be non-empty, because get(0) is called without a check.
        bundle.putString("title",title1.get(0).getContent());
        bundle.putString("orders", String.valueOf(itemListBeans.getOrders()));
        if (itemListBeans.getItem_a().size()!=0){
            List<String>  list = new ArrayList<>();
            for (int j = 0; j <itemListBeans. getItem_a().size() ; j++) {
                list.add(itemListBeans. getItem_a().get(j).getContent());
            }
            String  itemText = "";
            for (int j = 0; j < list.size(); j++) {
                itemText+=list.get(j);
            }
            bundle.putString("itema", itemText.replace("null",""));
        }
        if (itemListBeans.getItem_b().size()!=0){
            List<String>  list = new ArrayList<>();
            for (int j = 0; j <itemListBeans. getItem_b().size() ; j++) {
                list.add(itemListBeans. getItem_b().get(j).getContent());
            }
            String  itemText = "";
            for (int j = 0; j < list.size(); j++) {
                itemText+=list.get(j);
            }
            bundle.putString("itemb", itemText.replace("null",""));
        }
        if (itemListBeans.getItem_c().size()!=0){
            List<String>  list = new ArrayList<>();
            for (int j = 0; j <itemListBeans. getItem_c().size() ; j++) {
                list.add(itemListBeans. getItem_c().get(j).getContent());
            }
            String  itemText = "";
            for (int j = 0; j < list.size(); j++) {
                itemText+=list.get(j);
            }
            bundle.putString("itemc", itemText.replace("null",""));
        }
        if (itemListBeans.getItem_d().size()!=0){
            List<String>  list = new ArrayList<>();
            for (int j = 0; j <itemListBeans. getItem_d().size() ; j++) {
                list.add(itemListBeans. getItem_d().get(j).getContent());
            }
            String  itemText = "";
            for (int j = 0; j < list.size(); j++) {
                itemText+=list.get(j);
            }
            bundle.putString("itemd", itemText.replace("null",""));
        }
        if (itemListBeans.getItem_e().size()!=0){
            List<String>  list = new ArrayList<>();
            for (int j = 0; j <itemListBeans. getItem_e().size() ; j++) {
                list.add(itemListBeans. getItem_e().get(j).getContent());
            }
            String  itemText = "";
            for (int j = 0; j < list.size(); j++) {
                itemText+=list.get(j);
            }
            bundle.putString("iteme", itemText.replace("null",""));
        }
        if (itemListBeans.getItem_f().size()!=0){
            List<String>  list = new ArrayList<>();
            for (int j = 0; j <itemListBeans. getItem_f().size() ; j++) {
                list.add(itemListBeans. getItem_f().get(j).getContent());
            }
            String  itemText = "";
            for (int j = 0; j < list.size(); j++) {
                itemText+=list.get(j);
            }
            bundle.putString("itemf", itemText.replace("null",""));
        }
        bundle.putString("answer", itemListBeans. getAnswer());
        // All analysis parts are joined here, with the same "null" stripping as the options.
        if (itemListBeans. getAnalysis().size()!=0) {
            List<String>  list = new ArrayList<>();
            for (int j = 0; j <itemListBeans. getAnalysis().size() ; j++) {
                list.add(itemListBeans. getAnalysis().get(j).getContent());
                Log.e("AnMaterialFragment","-----"+itemListBeans. getAnalysis().get(j).getContent());
            }
            String  analysisText = "";
            for (int j = 0; j < list.size(); j++) {
                analysisText+=list.get(j);
            }
            bundle.putString("analysis", analysisText.replace("null",""));
        }
        bundle.putString("rich_analysis", itemListBeans.getRich_analysis());
        bundle.putString("rich_analysis_file", itemListBeans.getRich_analysis_file());
        bundle.putString("type", itemListBeans.getType());
        bundle.putString("id", itemListBeans.getId());
        // Carries the parent index and orders, the latter under "ceshi", as measure does.
        bundle.putString("index", index);
        bundle.putString("ceshi", orders);
        bundle.putString("question",question);
        bundle.putString("paper_id",paper_id);
        bundle.putString("practice_id",practice_id);
        bundle.putStringArrayList("value",arrayList);
        multipleFragment.setParams(bundle);
        list.add(multipleFragment);
    }

    private void option(ItemListBeans beans) {
        Log.e(TAG, index);
        final OptionFragment  optionFragment  =new OptionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("index", index);
        bundle.putString("title", beans.getTitle().get(0).getContent());
        bundle.putString("orders", String.valueOf(beans.getOrders()));
        bundle.putString("itema", beans.getItem_a().get(0).getContent());
        bundle.putString("itemb", beans.getItem_b().get(0).getContent());
        bundle.putString("itemc", beans.getItem_c().get(0).getContent());
        bundle.putString("itemd", beans.getItem_d().get(0).getContent());
        bundle.putString("answer", beans.getAnswer());
        if (beans.getAnalysis().size() != 0) {
            bundle.putString("analysis", beans.getAnalysis().get(0).getContent());
        }
        bundle.putString("type", beans.getType());
        bundle.putString("id", beans.getId());
        bundle.putString("question",question);

        optionFragment.setParams(bundle);
        list.add(optionFragment);
    }

    /**
     * Fallback for types this fragment has no page for. A missing title is tolerated, and only the
     * first analysis part is kept.
     */
    private void nosuport(ItemListBeans scaleBean, ArrayList<String> arrayList) {
        final NoSuportFragment  noSuportFragment  =new NoSuportFragment();
        Bundle bundle = new Bundle();
        if (scaleBean.getTitle().size()!=0){
            Log.e(TAG, "不支持做大------------"+scaleBean.getTitle().get(0).getContent());
            bundle.putString("title", scaleBean.getTitle().get(0).getContent());
        }
        bundle.putString("orders", String.valueOf(scaleBean.getOrders()));
        bundle.putString("answer", scaleBean.getAnswer());
        if (scaleBean.getAnalysis().size() != 0) {
            bundle.putString("analysis", scaleBean.getAnalysis().get(0).getContent());
        }
        bundle.putString("rich_analysis", scaleBean.getRich_analysis());
        bundle.putString("rich_analysis_file", scaleBean.getRich_analysis_file());
        bundle.putString("type", scaleBean.getType());
        // The index is the fixed string "1" here rather than the index field.
        bundle.putString("index","1");
        bundle.putString("question",question);
        bundle.putStringArrayList("value",arrayList);
        noSuportFragment.setParams(bundle);
        list.add(noSuportFragment);
    }

    @Override
    public void loadData() {
        // Only logs; all parsing happens in initData.
        Log.e("AAAloadData","loadData");
    }

    @Override
    public void initListener() {

        // Returning false leaves the touch unconsumed, so the ScrollView still scrolls normally.
        uncer_scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    public void setParams(Bundle params){
        super.setParams(params);
        title=params.getString("title");
        orders=params.getString("orders");
        item_list=params.getString("item_list");
        value=params.getStringArrayList("value");
        questionlist=(QuestionListItemBeans)params.getSerializable("questionlist");
        index=params.getString("index");
        question=params.getString("question");
        paper_id=params.getString("paper_id");
        practice_id=params.getString("practice_id");
        startime=params.getString("startime");
    }
    /**
     * Handles the actions registered in initView, comparing the action string against each one in
     * turn.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "index" extra is a page index into the pager and defaults to 0 when it is
            // absent.
            if (intent.getAction().equals("com.leyikao.jumpbignext")) {
                //跳转到指定页
                int pos=intent.getIntExtra("index",0);
                jumpToPage(pos);
            }else if (intent.getAction().equals("com.leyikao.jumpchildnext")){
                jumpToNext();
            }else if (intent.getAction().equals("com.leyikao.night")) {
                // The isAdded guard is needed because getResources throws when the fragment is not
                // attached; the "day" branch uses Color.WHITE and needs no resources.
                if (isAdded()){
                    uncertainty_linear.setBackgroundColor(getResources().getColor(R.color.them_back));
                }
            } else if (intent.getAction().equals("com.leyikao.day")) {
                uncertainty_linear.setBackgroundColor(Color.WHITE);
            } else if (intent.getAction().equals("com.leyikao.eye")) {
                if (isAdded()){
                    uncertainty_linear.setBackgroundColor(getResources().getColor(R.color.eye));
                }
            }else if (intent.getAction().equals("com.leyikao.small")) {
                // setTextSize(float) is in sp, so small, in and big give 14, 16 and 20 sp; 16
                // matches the size set in initData.
                textView.setTextSize(14);
            }else if (intent.getAction().equals("com.leyikao.in")) {
                textView.setTextSize(16);
            }else if (intent.getAction().equals("com.leyikao.big")) {
                textView.setTextSize(20);
            }

        }
    };
    /**
     * Moves from the current page to the one after it, for example from page 2 to page 3.
     */
    public void jumpToNext(){  //滑动到下一页
        int currentItem =   uncertainty_viewpager.getCurrentItem();
        uncertainty_viewpager.setCurrentItem(currentItem+1);
    }
    /**
     * pos is a position in list, the page order that initData built.
     */
    private void jumpToPage(int pos) { //跳转到指定页
        uncertainty_viewpager.setCurrentItem(pos);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getContext());
        lbm.unregisterReceiver(mMessageReceiver);
    }
}
