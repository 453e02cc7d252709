/*
 * Shows one material-analysis question as a heading, a row of tappable images and a pager with one
 * child fragment per sub-question. setParams copies JSON strings and lists out of a Bundle.
 * initView finds the views and registers a local broadcast receiver for display-mode and text-size
 * actions. initData then looks in `value` for the entry whose "orders" matches, renders its
 * "title" parts, and builds a child fragment from each entry of its "item_list", chosen by the
 * item's type. initData uses fields set by setParams and views found by initView, so both must run
 * first. onDestroyView unregisters the receiver.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.home.beans.ItemListBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionImgBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListItemBeans;
import com.aldalio.athena_android.other.modeltest.adapter.TestAdapter;
import com.aldalio.athena_android.other.modeltest.beans.ImgBeans;
import com.aldalio.athena_android.other.modeltest.beans.TitleBeans;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnMaterialFragment extends BaseFragment {

    private ViewPager uncertainty_viewpager;
    private TextView uncertainty_dry;
    private String title;
    private String orders;
    private QuestionListItemBeans questionlist;
    private String item_list;
    private ItemListBeans itemListBeans;
    private int item_listsize;
    private String TAG = "AnMaterialFragment";
    private LinearLayout nosuport_img;
    /**
     * Raw JSON strings, one per question; initData parses each one and keeps the first whose
     * "orders" equals the orders field.
     */
    private ArrayList value;
    private TestAdapter adapter;
    /**
     * Child fragments for the pager, in the order the item_list keys are iterated; recreated on
     * each initData call.
     */
    private List<Fragment> list;
    private LinearLayout nosuport_title;
    /**
     * Text pieces of the title, joined with no separator into the heading.
     */
    List<String> titlelist = new ArrayList<>();
    /**
     * Image URLs in the order the title lists them; the thumbnail and dialog code index into it
     * while it grows.
     */
    final List<String> img = new ArrayList<>();
    private RelativeLayout uncertainty_linear;
    TextView textView;
    public String index;
    String question;
    LocalBroadcastManager lbm;
    final ArrayList<String> values = new ArrayList<>();
    /**
     * answerlist and globlist are only passed through, and only to the children for types 1, 2 and
     * 13.
     */
    private ArrayList<String> answerlist;
    private ArrayList<String> globlist;


    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        // Every key is read without a default, so a missing string or list is stored as null;
        // initData iterates value, so the "value" list must be present.
        title = bundle.getString("title");
        orders = bundle.getString("orders");
        item_list = bundle.getString("item_list");
        value = bundle.getStringArrayList("value");
        question = bundle.getString("question");
        questionlist = (QuestionListItemBeans) bundle.getSerializable("questionlist");
        answerlist = bundle.getStringArrayList("answerlist");
        globlist = bundle.getStringArrayList("globlist");

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_uncertainty;
    }

    @Override
    public void initView(View view) {
        nosuport_title = (LinearLayout) view.findViewById(R.id.nosuport_title);
        nosuport_img = (LinearLayout) view.findViewById(R.id.nosuport_img);
        uncertainty_dry = (TextView) view.findViewById(R.id.uncertainty_dry);
        uncertainty_viewpager = (ViewPager) view.findViewById(R.id.uncertainty_viewpager);
        uncertainty_linear = view.findViewById(R.id.uncertainty_linear);
        // 获取实例
        lbm = LocalBroadcastManager.getInstance(getContext());
        // Three actions switch the background (day, night, eye) and three set the text size
        // (small, in, big); the receiver below handles each one.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.leyikao.day");
        intentFilter.addAction("com.leyikao.night");
        intentFilter.addAction("com.leyikao.eye");
        intentFilter.addAction("com.leyikao.small");
        intentFilter.addAction("com.leyikao.in");
        intentFilter.addAction("com.leyikao.big");
        // Registered here and removed in onDestroyView, so the receiver does not outlive the view
        // it changes.
        lbm.registerReceiver(mMessageReceiver, intentFilter);
    }


    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        // Each entry is parsed on its own; a JSONException, for example one missing "orders",
        // skips just that entry. With orders "5" and entries whose orders are "3" then "5", the
        // second is used and the loop stops.
        for (int k = 0; k < value.size(); k++) {
            try {
                JSONObject jsonObject = new JSONObject(String.valueOf(value.get(k)));
                if (jsonObject.getString("orders").equals(orders)) {
                    // A title element can carry "content" (text), "src" (an image) or both; one
                    // element with both adds to the heading and also adds an image.
                    JSONArray jsonArray = jsonObject.getJSONArray("title");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                        if (jsonObject1.has("content")) {
                            TitleBeans titleBeans = JSON.parseObject(jsonObject1.toString(), TitleBeans.class);
                            titlelist.add(titleBeans.getContent());
                        }
                        if (jsonObject1.has("src")) {
                            ImgBeans titleBeans = JSON.parseObject(jsonObject1.toString(), ImgBeans.class);
                            img.add(titleBeans.getSrc());
                            ImageView imageView = new ImageView(getContext());
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            // Both branches load the URL just appended. For the third image, size
                            // is 3, so get(2) is loaded; for the first, get(0).
                            if (img.size() > 1) {
                                Glide.with(getContext())
                                        .load(img.get(img.size()-1))
                                        .into(imageView);
                            }else {
                                Glide.with(getContext())
                                        .load(img.get(0))
                                        .into(imageView);
                            }

                            nosuport_img.addView(imageView);
                            LayoutInflater inflater = LayoutInflater.from(getContext());
                            // Each thumbnail gets its own dialog with a zoomable PhotoView; the
                            // dialog is created now and shown only on tap.
                            View inflate = inflater.inflate(R.layout.big_img, null);
                            PhotoView imageView1 = inflate.findViewById(R.id.big_imgs);
                            Dialog dialog = new AlertDialog.Builder(getContext()).setView(inflate).create();
                            // The preview is preloaded with the second URL when there is more than
                            // one image, otherwise the first. The click handler reloads this
                            // thumbnail's own src before showing the dialog. For the third image
                            // the preload is the second URL, but a tap shows the third.
                            if (img.size() > 1) {
                                Glide.with(getContext())
                                        .load(img.get(1))
                                        .into(imageView1);
                            }else {
                                Glide.with(getContext())
                                        .load(img.get(0))
                                        .into(imageView1);
                            }
                            // 点击缩略图时全屏显示该图片
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Glide.with(getContext())
                                            .load(titleBeans.getSrc())
                                            .into(imageView1);
                                    dialog.show();
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                    // -1 is MATCH_PARENT for both width and height, so the dialog
                                    // fills the screen on a black background.
                                    dialog.getWindow().setLayout(-1, -1);
                                }
                            });

                            // Tapping the enlarged image closes its dialog.
                            imageView1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                    // item_list maps keys to sub-question JSON. If it is missing, the
                    // JSONException is caught after the title has been added, and the pager ends
                    // up with no children.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("item_list");
                    Iterator<String> iterator = jsonObject1.keys();
                    while (iterator.hasNext()) {
                        String file1 = iterator.next();
                        boolean empty = TextUtils.isEmpty(file1);
                    }
                    // This local list hides the field of the same name. It collects the raw JSON
                    // of the items seen so far, and the same instance goes to every child. When a
                    // child is created, it holds that child's item and all earlier ones.
                    ArrayList<String> values = new ArrayList<>();
                    Iterator<String> keys = jsonObject1.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Log.e(TAG, "key----" + key);
                        values.add(jsonObject1.getString(key));
                        // The same item JSON is parsed twice: ItemListBeans provides the text
                        // fields and the type, and QuestionImgBeans provides the option image
                        // sources.
                        ItemListBeans itemListBeans = JSON.parseObject(jsonObject1.getString(key), ItemListBeans.class);
                        QuestionImgBeans questionImgBeans = JSON.parseObject(jsonObject1.getString(key), QuestionImgBeans.class);
                        // Type "1" or "2" gives AnalyzeFragment, "3" gives MeasureFragment and
                        // "13" gives AnalyMulFragment. Any other type falls back to
                        // AnalyNoSuportFragment.
                        if (itemListBeans.getType().equals("1") || itemListBeans.getType().equals("2")) {
                            multipletest(itemListBeans, values, questionImgBeans);
                        } else if (itemListBeans.getType().equals("3")) {
                            measure(itemListBeans, values);
                        } else if (itemListBeans.getType().equals("13")) {
                            multiple(itemListBeans, values,questionImgBeans);
                        }
                        else {
                            nosuport(itemListBeans, values);
                        }
                        Log.e(TAG, jsonObject1.getString(key) + "");
                    }
                    // Only the first entry with matching orders is used.
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String titleText = "";
        for (int i = 0; i < titlelist.size(); i++) {
            Log.e("zhou 不定项", titlelist.get(i));
            titleText += titlelist.get(i);
        }
        Log.e(TAG, "拼接的字符串---------" + titlelist.size());
        textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(getResources().getColor(R.color.them_zi));
        textView.setTextSize(16);
        // The fixed label comes first, then the joined title text. For parts "A" and "B" the
        // result is " (不定项材料分析题)AB".
        textView.setText(" (不定项材料分析题)" + titleText);
        nosuport_title.addView(textView);

        // The pager gets one page per item_list entry; the child fragment manager ties those pages
        // to this fragment's lifecycle.
        adapter = new TestAdapter(getChildFragmentManager(), list);
        uncertainty_viewpager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the page for types 1 and 2. Title and analysis are read at index 0 without a size
     * check, so those lists must not be empty. Each option list is checked, and its key is set
     * only when it has content.
     */
    private void multipletest(ItemListBeans itemListBeans, ArrayList<String> values, QuestionImgBeans questionImgBeans) {
        Log.e(TAG,"--");
        AnalyzeFragment material = new AnalyzeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", itemListBeans.getTitle().get(0).getContent());
        bundle.putString("orders", String.valueOf(itemListBeans.getOrders()));
        if (itemListBeans.getItem_a().size() != 0) {
            bundle.putString("itema", itemListBeans.getItem_a().get(0).getContent());
            // The option's image comes from the same letter in QuestionImgBeans, so that list must
            // have an element whenever the text list does.
            bundle.putString("itemaimg", questionImgBeans.getItem_a().get(0).getSrc());
        }
        if (itemListBeans.getItem_b().size() != 0) {
            bundle.putString("itemb", itemListBeans.getItem_b().get(0).getContent());
            bundle.putString("itembimg", questionImgBeans.getItem_b().get(0).getSrc());
        }
        if (itemListBeans.getItem_c().size() != 0) {
            bundle.putString("itemc", itemListBeans.getItem_c().get(0).getContent());
            bundle.putString("itemcimg", questionImgBeans.getItem_c().get(0).getSrc());
        }
        if (itemListBeans.getItem_d().size() != 0) {
            bundle.putString("itemd", itemListBeans.getItem_d().get(0).getContent());
            bundle.putString("itemdimg", questionImgBeans.getItem_d().get(0).getSrc());
        }
        // Options e and f carry text only here; no image key is set for them.
        if (itemListBeans.getItem_e().size() != 0) {
            bundle.putString("iteme", itemListBeans.getItem_e().get(0).getContent());
        }
        if (itemListBeans.getItem_f().size() != 0) {
            bundle.putString("itemf", itemListBeans.getItem_f().get(0).getContent());
        }
        bundle.putString("rich_analysis", itemListBeans.getRich_analysis());
        bundle.putString("rich_analysis_file", itemListBeans.getRich_analysis_file());
        bundle.putString("answer", itemListBeans.getAnswer());
        bundle.putString("analysis", itemListBeans.getAnalysis().get(0).getContent());
        bundle.putString("type", itemListBeans.getType());
        bundle.putString("id", itemListBeans.getId());
        // The parent's answer lists are passed through unchanged, together with the growing item
        // list.
        bundle.putStringArrayList("answerlist",answerlist);
        bundle.putStringArrayList("globlist",globlist);
        bundle.putStringArrayList("value", values);
        material.setParams(bundle);
        list.add(material);
    }

    /**
     * Builds the page for type 13. It follows the same pattern as multipletest, but e and f also
     * carry images, and analysis is optional.
     */
    private void multiple(ItemListBeans itemListBeans, ArrayList<String> values, QuestionImgBeans questionImgBeans) {
        AnalyMulFragment analyMulFragment = new AnalyMulFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", itemListBeans.getTitle().get(0).getContent());
        bundle.putString("orders", String.valueOf(itemListBeans.getOrders()));
        if (itemListBeans.getItem_a().size() != 0) {
            bundle.putString("itema", itemListBeans.getItem_a().get(0).getContent());
            bundle.putString("itemaimg", questionImgBeans.getItem_a().get(0).getSrc());
        }
        if (itemListBeans.getItem_b().size() != 0) {
            bundle.putString("itemb", itemListBeans.getItem_b().get(0).getContent());
            bundle.putString("itembimg", questionImgBeans.getItem_b().get(0).getSrc());
        }
        if (itemListBeans.getItem_c().size() != 0) {
            bundle.putString("itemc", itemListBeans.getItem_c().get(0).getContent());
            bundle.putString("itemcimg", questionImgBeans.getItem_c().get(0).getSrc());
        }
        if (itemListBeans.getItem_d().size() != 0) {
            bundle.putString("itemd", itemListBeans.getItem_d().get(0).getContent());
            bundle.putString("itemdimg", questionImgBeans.getItem_d().get(0).getSrc());
        }
        if (itemListBeans.getItem_e().size() != 0) {
            bundle.putString("iteme", itemListBeans.getItem_e().get(0).getContent());
            bundle.putString("itemeimg", questionImgBeans.getItem_e().get(0).getSrc());
        }
        if (itemListBeans.getItem_f().size() != 0) {
            bundle.putString("itemf", itemListBeans.getItem_f().get(0).getContent());
            bundle.putString("itemfimg", questionImgBeans.getItem_f().get(0).getSrc());
        }
        bundle.putString("rich_analysis", itemListBeans.getRich_analysis());
        bundle.putString("rich_analysis_file", itemListBeans.getRich_analysis_file());
        bundle.putString("answer", itemListBeans.getAnswer());
        if (itemListBeans.getAnalysis().size() != 0) {
            bundle.putString("analysis", itemListBeans.getAnalysis().get(0).getContent());
        }
        bundle.putString("type", itemListBeans.getType());
        bundle.putString("id", itemListBeans.getId());
        bundle.putStringArrayList("answerlist",answerlist);
        bundle.putStringArrayList("globlist",globlist);
        bundle.putStringArrayList("value", values);
        analyMulFragment.setParams(bundle);
        list.add(analyMulFragment);
    }

    /**
     * Builds the page for type 3. Options a and b, title and analysis are all read at index 0
     * without checks, so the item must have each of them. The parent's orders is passed under
     * "ceshi", along with a fixed index "2" and the question string. No option images or answer
     * lists are passed.
     */
    private void measure(ItemListBeans itemListBeans, ArrayList<String> values) {
        MeasureFragment measureFragment = new MeasureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", itemListBeans.getTitle().get(0).getContent());
        bundle.putString("orders", String.valueOf(itemListBeans.getOrders()));
        bundle.putString("itema", itemListBeans.getItem_a().get(0).getContent());
        bundle.putString("itemb", itemListBeans.getItem_b().get(0).getContent());
        bundle.putString("answer", itemListBeans.getAnswer());
        bundle.putString("analysis", itemListBeans.getAnalysis().get(0).getContent());
        bundle.putString("type", itemListBeans.getType());
        bundle.putString("id", itemListBeans.getId());
        bundle.putString("rich_analysis", itemListBeans.getRich_analysis());
        bundle.putString("rich_analysis_file", itemListBeans.getRich_analysis_file());
        bundle.putString("index","2");
        bundle.putString("question",question);
        bundle.putString("ceshi",orders);
        bundle.putStringArrayList("value", values);
        measureFragment.setParams(bundle);
        list.add(measureFragment);
    }

    /**
     * Fallback for unhandled types. Title and analysis are set only when present, no options or id
     * are passed, and "index" is fixed to "2" as in measure.
     */
    private void nosuport(ItemListBeans itemListBeans, ArrayList<String> values) {
        AnalyNoSuportFragment analyNoSuportFragment = new AnalyNoSuportFragment();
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
        bundle.putString("index","2");
        bundle.putString("question",question);
        bundle.putStringArrayList("value", values);
        analyNoSuportFragment.setParams(bundle);
        list.add(analyNoSuportFragment);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        // lbm is null if initView never ran, and then there is nothing to unregister.
        if (lbm != null) {
            lbm.unregisterReceiver(mMessageReceiver);
        }
        super.onDestroyView();
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The background actions change colour only while the fragment is attached, since
            // getResources needs a host. The size actions change uncertainty_dry without that
            // check.
            if (intent.getAction().equals("com.leyikao.night")) {
                if (isAdded()) {
                    uncertainty_linear.setBackgroundColor(getResources().getColor(R.color.them_back));
                }

            } else if (intent.getAction().equals("com.leyikao.day")) {
                if (isAdded()) {
                    uncertainty_linear.setBackgroundColor(Color.WHITE);
                }
            } else if (intent.getAction().equals("com.leyikao.eye")) {
                if (isAdded()) {
                    uncertainty_linear.setBackgroundColor(getResources().getColor(R.color.eye));
                }
            } else if (intent.getAction().equals("com.leyikao.small")) {
                // Small, in and big map to 14, 16 and 20 sp. They resize only uncertainty_dry, not
                // the heading TextView built in initData.
                uncertainty_dry.setTextSize(14);

            } else if (intent.getAction().equals("com.leyikao.in")) {
                uncertainty_dry.setTextSize(16);

            } else if (intent.getAction().equals("com.leyikao.big")) {
                uncertainty_dry.setTextSize(20);

            }

        }
    };
}
