/*
 * Builds the page for one composite question made of several sub-questions. setParams stores the
 * raw question list and the orders value to look for. initData then scans that list for the first
 * entry whose orders match. It joins that entry's title pieces into one line of text, adds an
 * ImageView for each piece that has a src, and turns each sub-question in its item_list into a
 * page fragment. The page builders judgment, multiple and option each fill a Bundle and append to
 * the shared list field, which TestAdapter then shows in the ViewPager. The views from initView
 * and the values from setParams must be in place before initData runs.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.home.beans.ItemListBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListItemBeans;
import com.aldalio.athena_android.other.modeltest.adapter.TestAdapter;
import com.aldalio.athena_android.other.modeltest.beans.ImgBeans;
import com.aldalio.athena_android.other.modeltest.beans.TitleBeans;
import com.aldalio.athena_android.other.modeltest.fragment.MeasureFragment;
import com.aldalio.athena_android.other.modeltest.fragment.NoSuportFragment;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UncertainWrFragment extends BaseFragment {
    private String TAG = "UncertainFragment";
    private TextView uncertainty_dry;
    private ViewPager uncertainty_viewpager;
    /**
     * The value matched against each entry's "orders" field in initData; it comes from setParams,
     * and a null here matches no entry.
     */
    private String orders;
    /**
     * Raw entries from the "value" bundle key; initData converts each one to text with
     * String.valueOf and parses it as a JSON object.
     */
    private ArrayList value;
    private QuestionListItemBeans questionlist;
    private ItemListBeans itemListBeans;
    private String id;
    private String type;
    private String enterType;
    private String right_count;
    private String pages;
    private LinearLayout nosuport_title;
    private LinearLayout nosuport_img;
    TextView textView;
    /**
     * Collects the title text pieces in the order they are met, to be joined after the scan.
     * initData clears neither this nor img, so a second call appends to what the first left.
     */
    List<String> titlelist=new ArrayList<>();
    /**
     * Holds each image URL in the order its piece is met; the click handlers read it by index.
     */
    final List<String> img=new ArrayList<>();
    public UncertainWrFragment() {

    }

    /**
     * Looks up the four views that initData writes into; the layout must contain all four ids, or
     * initData fails on a null view.
     */
    @Override
    public void initView(View view) {
        uncertainty_dry=(TextView)view.findViewById(R.id.uncertainty_dry);
        uncertainty_viewpager=(ViewPager)view.findViewById(R.id.uncertainty_viewpager);
        nosuport_title=(LinearLayout)view.findViewById(R.id.nosuport_title);
        nosuport_img=(LinearLayout)view.findViewById(R.id.nosuport_img);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        Log.e("AAAinitData","initData");
        // Created before the scan because judgment, multiple and option append to it; calling them
        // earlier would hit a null list.
        list=new ArrayList<>();
        // value must already be set by setParams; a null value throws NullPointerException here.
        for(int i=0;i<value.size();i++) {
            try {
                JSONObject entry = new JSONObject(String.valueOf(value.get(i)));
                // Only an entry whose orders string equals the stored orders is expanded;
                // getString throws JSONException if the key is absent, which skips that entry.
                if (entry.getString("orders").equals(orders)) {
                    JSONArray jsonArray = entry.getJSONArray("title");
                    for(int j=0;j<jsonArray.length();j++) {
                        JSONObject pieceJson=(JSONObject) jsonArray.get(j);
                       Log.e("WrapWrap","---换行----"+ JSON.parseObject(pieceJson.toString(), TitleBeans.class).getType());
                        TitleBeans  piece = JSON.parseObject(pieceJson.toString(), TitleBeans.class);
                        // A "br" piece becomes a CRLF line break; otherwise the piece adds its
                        // content only when its JSON has a content key. For example, the pieces
                        // {type "t", content "A"} and {type "br"} give titlelist ["A", "\r\n"] and
                        // the title text "A\r\n".
                        if( piece.getType().equals("br") ) {
                            titlelist.add("\r\n");
                        }else if( pieceJson.has("content")) {
                            titlelist.add(  piece.getContent());
                        }

                        // The image check is separate from the text branch, so a single piece can
                        // add both text and an image.
                        if (pieceJson.has("src")){
                            ImgBeans imgBeans = JSON.parseObject(pieceJson.toString(), ImgBeans.class);
                           img.add(imgBeans.getSrc());
                            ImageView imageView=new ImageView(getContext());
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                            // Both branches load the URL that was just added, because when the
                            // size is 1 the last index is 0.
                            if(img.size()>1){
                                Glide.with(getContext()).load(img.get(img.size()-1)).into(imageView);
                            }else {
                                Glide.with(getContext()).load(img.get(0)).into(imageView);
                            }
                            nosuport_img.addView(imageView);
                            // Each image gets its own full-screen viewer, a dialog that holds a
                            // PhotoView inflated from big_img.
                            View dig= LayoutInflater.from(getContext()).inflate(R.layout.big_img,null);
                            final PhotoView photoView=(PhotoView)dig.findViewById(R.id.big_imgs);
                            final Dialog dialog=new AlertDialog.Builder(getContext()).setView(dig).create();
                            if(img.size()>1){
                                Glide.with(getContext()).load(img.get(1)).into(photoView);
                            }else {
                                Glide.with(getContext()).load(img.get(0)).into(photoView);
                            }
                            // setOnClickListener keeps only the listener set last, so the handler
                            // that stays captures imgIndex = img.size() - 1, which is the URL of
                            // this image.
                            for(int k=0;k<img.size();k++) {
                                final int imgIndex=k;
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Glide.with(getContext()).load(img.get(imgIndex)).into(photoView);
                                        dialog.show();
                                        // The dialog window is given a black background and
                                        // stretched to fill the screen each time it is shown.
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

                                    }
                                });
                            }
                            // Tapping the enlarged photo closes its dialog.
                            photoView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                        }

                    }

                    // item_list maps keys to sub-questions; each value is one sub-question's JSON
                    // text.
                    JSONObject jsonObject = entry.getJSONObject("item_list");
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (TextUtils.isEmpty(key))
                            continue;
                    }
                    // subQuestionJsons gathers the raw JSON of every sub-question visited so far and goes into
                    // each page's bundle as "value".
                    ArrayList<String> subQuestionJsons = new ArrayList<>();
                    // Pages are created in the order that keys() returns, one page per key.
                    Iterator<String> keys2 = jsonObject.keys();
                    while (keys2.hasNext()) {
                        String key = keys2.next();
                        subQuestionJsons.add(jsonObject.getString(key));
                        ItemListBeans itemListBeans = JSON.parseObject(jsonObject.getString(key), ItemListBeans.class);
                        String itemE = itemListBeans.getItem_e().toString();
                        // Types "1" and "3" become WrongJudgFragment pages, "2" and "13" become
                        // WrMultJudgFragment pages, and every other type falls back to a
                        // NoSuportFragment page.
                        if (itemListBeans.getType().equals("1") || itemListBeans.getType().equals("3")) {
                            judgment(itemListBeans,subQuestionJsons);
                        } else if (itemListBeans.getType().equals("2")||itemListBeans.getType().equals("13")) {
                            multiple(itemListBeans,subQuestionJsons);
                        } else
                            option(itemListBeans,subQuestionJsons);
                    }
                    // Leaves the outer loop, so later entries with the same orders are ignored.
                    break;
                }
            } catch (JSONException e) {
                // A failure partway through an entry keeps the pieces and pages it had already
                // added, and the scan goes on to the next entry.
                e.printStackTrace();
            }
        }
        // Pieces are joined in collection order with no separator, so line breaks come only from
        // "br" pieces.
        String titleText="";
        for (int k=0;k<titlelist.size();k++) {
            titleText=titleText+titlelist.get(k);
        }
        Log.e(TAG,"拼接的字符串---------"+titlelist.size());
        // The whole title is one TextView added to nosuport_title; setTextSize(16) uses scaled
        // pixels.
        textView=new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(getResources().getColor(R.color.them_zi));
        textView.setTextSize(16);
        // The label is prefixed even when no entry matched and titleText is empty.
        textView.setText(" (不定项材料分析题)"+titleText);
        nosuport_title.addView(textView);


        //绑定数据
        adapter = new TestAdapter(getChildFragmentManager(), list);
        // TestAdapter receives the child fragment manager, so the pages are child fragments of
        // this one; list must be fully built before this point.
        uncertainty_viewpager.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Builds a WrongJudgFragment page. Only the first element of each title, option and analysis
     * list is passed, and a key is left out when its list is empty, so the page reads null for it.
     * "types" and "ids" carry the sub-question's own type and id, while "type" and "id" carry this
     * fragment's values from setParams.
     */
    private void judgment(ItemListBeans itemListBeans,ArrayList<String> subQuestionJsons){
        WrongJudgFragment scanningFragment = new WrongJudgFragment();
        Bundle bundle = new Bundle();
        if (itemListBeans.getTitle().size() != 0) {
            bundle.putString("title", itemListBeans.getTitle().get(0).getContent());
        }
        if (itemListBeans.getItem_a().size() != 0) {
            bundle.putString("itema", itemListBeans.getItem_a().get(0).getContent());
        }
        if (itemListBeans.getItem_b().size() != 0) {
            bundle.putString("itemb", itemListBeans.getItem_b().get(0).getContent());
        }
        if (itemListBeans.getItem_c().size() != 0) {
            bundle.putString("itemc", itemListBeans.getItem_c().get(0).getContent());
        }
        if (itemListBeans.getItem_d().size() != 0) {
            bundle.putString("itemd", itemListBeans.getItem_d().get(0).getContent());
        }
        if (itemListBeans.getItem_e().size() != 0) {
            bundle.putString("iteme", itemListBeans.getItem_e().get(0).getContent());
        }
        if (itemListBeans.getItem_f().size() != 0) {
            bundle.putString("itemf", itemListBeans.getItem_f().get(0).getContent());
        }
        if (itemListBeans.getAnalysis().size() != 0) {
            bundle.putString("analysis", itemListBeans.getAnalysis().get(0).getContent());
        }
        bundle.putString("rich_analysis", itemListBeans.getRich_analysis());
        bundle.putString("rich_analysis_file", itemListBeans.getRich_analysis_file());
        bundle.putString("orders", String.valueOf(itemListBeans.getOrders()));
        bundle.putString("answer", itemListBeans.getAnswer());
        bundle.putString("types", itemListBeans.getType());
        bundle.putString("type", type);
        bundle.putString("ids", itemListBeans.getId());
        bundle.putString("id", id);
        bundle.putStringArrayList("value", subQuestionJsons);
        bundle.putString("enterType", enterType);
        bundle.putString("right_count", right_count);
        // pages is already a String; String.valueOf turns a null pages into the text "null"
        // instead of a null entry.
        bundle.putString("pages", String.valueOf(pages));
        scanningFragment.setParams(bundle);
        list.add(scanningFragment);
    }

    /**
     * Builds a MeasureFragment page. Unlike the other builders, it reads the first element of
     * title, item_a, item_b and analysis without a size check, so each of those lists must be
     * non-empty or IndexOutOfBoundsException is thrown. "ceshi" carries the outer orders.
     */
    private void measure(ItemListBeans itemListBeans){

        MeasureFragment measureFragment=new MeasureFragment();
        Bundle bundle=new Bundle();
        bundle.putString("title", itemListBeans.getTitle().get(0).getContent());
        bundle.putString("orders", String.valueOf( itemListBeans.getOrders()));
        bundle.putString( "itema", itemListBeans.getItem_a().get(0).getContent());
        bundle.putString( "itemb", itemListBeans.getItem_b().get(0).getContent());
        bundle.putString("answer", itemListBeans.getAnswer());
        bundle.putString("analysis",  itemListBeans.getAnalysis().get(0).getContent());
        bundle.putString("type",  itemListBeans.getType());
        bundle.putString("id", itemListBeans.getId());
        bundle.putString("index",index);
        bundle.putString("ceshi",orders);
        measureFragment.setParams(bundle);
        list.add(measureFragment);
    }
    /**
     * Builds a WrMultJudgFragment page with the same keys and the same empty-list rule as
     * judgment; only the fragment class differs.
     */
    private void multiple(ItemListBeans itemListBeans,ArrayList<String> subQuestionJsons){
        WrMultJudgFragment scanningFragment = new WrMultJudgFragment();
        Bundle bundle = new Bundle();
        if (itemListBeans.getTitle().size() != 0) {
            bundle.putString("title", itemListBeans.getTitle().get(0).getContent());
        }
        if (itemListBeans.getItem_a().size() != 0) {
            bundle.putString("itema", itemListBeans.getItem_a().get(0).getContent());
        }
        if (itemListBeans.getItem_b().size() != 0) {
            bundle.putString("itemb", itemListBeans.getItem_b().get(0).getContent());
        }
        if (itemListBeans.getItem_c().size() != 0) {
            bundle.putString("itemc", itemListBeans.getItem_c().get(0).getContent());
        }
        if (itemListBeans.getItem_d().size() != 0) {
            bundle.putString("itemd", itemListBeans.getItem_d().get(0).getContent());
        }
        if (itemListBeans.getAnalysis().size() != 0) {
            bundle.putString("analysis", itemListBeans.getAnalysis().get(0).getContent());
        }
        if (itemListBeans.getItem_e().size() != 0) {
            bundle.putString("iteme", itemListBeans.getItem_e().get(0).getContent());
        }
        if (itemListBeans.getItem_f().size() != 0) {
            bundle.putString("itemf", itemListBeans.getItem_f().get(0).getContent());
        }
        bundle.putString("rich_analysis", itemListBeans.getRich_analysis());
        bundle.putString("rich_analysis_file", itemListBeans.getRich_analysis_file());
        bundle.putString("orders", String.valueOf(itemListBeans.getOrders()));
        bundle.putString("answer", itemListBeans.getAnswer());
        bundle.putString("types", itemListBeans.getType());
        bundle.putString("type", type);
        bundle.putString("ids", itemListBeans.getId());
        bundle.putString("id", id);
        bundle.putStringArrayList("value", subQuestionJsons);
        bundle.putString("enterType", enterType);
        bundle.putString("right_count", right_count);
        bundle.putString("pages", String.valueOf(pages));

        scanningFragment.setParams(bundle);
        list.add(scanningFragment);

    }
    /**
     * Builds a NoSuportFragment page from fewer keys than the other builders. Here "type" holds
     * the sub-question's type rather than this fragment's type, "index" and "question" are fixed
     * at "2" and "1", and id, enterType and right_count are not passed.
     */
    private void option(ItemListBeans itemListBeans,ArrayList<String> subQuestionJsons){
        NoSuportFragment scanningFragment = new NoSuportFragment();
        Bundle bundle = new Bundle();
        if (itemListBeans.getTitle().size() != 0) {
            bundle.putString("title", itemListBeans.getTitle().get(0).getContent());
        }
        bundle.putString("orders", String.valueOf(itemListBeans.getOrders()));
        bundle.putString("answer", itemListBeans.getAnswer());
        if (itemListBeans.getAnalysis().size() != 0) {
            bundle.putString("analysis", itemListBeans.getAnalysis().get(0).getContent());
        }
        bundle.putString("rich_analysis", itemListBeans.getRich_analysis());
        bundle.putString("rich_analysis_file", itemListBeans.getRich_analysis_file());
        bundle.putString("type", itemListBeans.getType());
        bundle.putString("index", "2");
        bundle.putString("question", "1");
        bundle.putStringArrayList("value", subQuestionJsons);
        bundle.putString("pages", String.valueOf(pages));
        scanningFragment.setParams(bundle);
        list.add(scanningFragment);
    }

    /**
     * Pages for the ViewPager in the order they were built; created afresh at the start of
     * initData.
     */
    private List<Fragment> list;

    private TestAdapter adapter;
    private String title;
    private String item_list;
    public String index;
    @Override
    public void setParams(Bundle params) {
        super.setParams(params);
        title = params.getString("title");
        orders = params.getString("orders");
        item_list = params.getString("item_list");
        value = params.getStringArrayList("value");
        questionlist = (QuestionListItemBeans) params.getSerializable("questionlist");
        index=params.getString("index");
        id=params.getString("id");
        type=params.getString("type");
        enterType=params.getString("enterType");
        right_count=params.getString("right_count");
        pages=params.getString("pages");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_uncertain;
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void lazyLoad() {

    }


}
