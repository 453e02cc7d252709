/*
 * Builds a swipeable set of question pages for one material-analysis item. setParams must run
 * before initData: it stores the title, the orders key to look for, the list of JSON strings in
 * value, and the index, pages and list_id that are passed on to each page. initData scans value
 * for the first JSON object whose "orders" text equals that key. It turns each entry of that
 * object's item_list into an ItemListBeans and chooses a page fragment by the entry's type,
 * filling a Bundle for it; judgment and multiple do this work for two of the types. The pages
 * collect in list, which then backs a TestAdapter on the child fragment manager.
 */
package com.aldalio.athena_android.athmodules.home.activity.collection.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.home.beans.ItemListBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListItemBeans;
import com.aldalio.athena_android.athmodules.home.fragment.JudgMultFragment;
import com.aldalio.athena_android.athmodules.home.fragment.JudgmentFragment;
import com.aldalio.athena_android.other.modeltest.adapter.TestAdapter;
import com.aldalio.athena_android.other.modeltest.fragment.MeasureFragment;
import com.aldalio.athena_android.other.modeltest.fragment.OptionFragment;
import com.aldalio.athena_android.other.modeltest.fragment.TestFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UncertainFragment extends BaseFragment {

    private TextView uncertainty_dry;
    private ViewPager uncertainty_viewpager;
    private String title;
    private String orders;
    private String item_list;
    private String TAG = "UncertainFragment";
    private QuestionListItemBeans questionlist;
    private ArrayList value;
    private ItemListBeans itemListBeans;
    public String index;
    final ArrayList<String> values = new ArrayList<>();
    private int item_listsize;
    private List<Fragment> list;
    private TestAdapter adapter;
    private String pages;
    private String list_id;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_uncertain;
    }

    @Override
    public void initView(View view) {
        uncertainty_dry = (TextView) view.findViewById(R.id.uncertainty_dry);
        uncertainty_viewpager = (ViewPager) view.findViewById(R.id.uncertainty_viewpager);

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initData() {
        Log.e("AAAinitData", "initData");
        // A fresh list on each call, so running initData again rebuilds the pages instead of
        // appending to the previous ones.
        list = new ArrayList<>();
        // A null title shows as the text null after the fixed prefix.
        uncertainty_dry.setText(" (不定性材料分析题)" + title);
        // value must not be null here, so setParams has to have supplied a value list first.
        for (int i = 0; i < value.size(); i++) {
            try {

                // Each element is parsed from its string form. An element that is not a JSON
                // object, or that has no orders, throws JSONException; the exception is printed
                // and the scan moves on to the next element.
                final JSONObject jsonObject2 = new JSONObject(String.valueOf(value.get(i)));

                // Matching is exact string equality: with orders "3", an element with "orders":"3"
                // matches and one with "03" does not. A null orders never matches.
                if (jsonObject2.getString("orders").equals(orders)) {
                    final JSONObject jsonObject = jsonObject2.getJSONObject("item_list");

                    // The outer key loop serves only to enter once. The break after the inner loop
                    // leaves it after its first key, so an empty item_list adds no pages, and a
                    // non-empty one is walked once in full by the inner iterator.
                    Iterator<String> keyIterator = jsonObject.keys();

                    while (keyIterator.hasNext()) {
                        String key = keyIterator.next();
                        TextUtils.isEmpty(key);
                        // One list per matched item, so every question under it is given this same
                        // list instance, holding the raw JSON text of the entries visited so far,
                        // its own included.
                        final ArrayList<String> values = new ArrayList<>();

                        Iterator<String> keyIterator1 = jsonObject.keys();

                        while (keyIterator1.hasNext()) {
                            String key1 = keyIterator1.next();

                            values.add(jsonObject.getString(key1));

                            // fastjson builds the bean from the entry's JSON text; the type checks
                            // below then choose which fragment, if any, the entry becomes.
                            ItemListBeans itemListBeans = JSON.parseObject((jsonObject.getString(key1)), ItemListBeans.class);
                            itemListBeans.getItem_e().toString();

                            // This is a substring test, so any type containing "1" takes this
                            // branch, except "13", which goes to the multiple() check below.
                            // Types matching no branch add no page.
                            if (itemListBeans.getType().contains("1") && !itemListBeans.getType().equals("13")) {
                                // This bundle differs from the ones judgment and multiple fill: it
                                // carries index but not pages or list_id, and the shared list goes
                                // under "values" rather than "value".
                                TestFragment testFragment = new TestFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("index",index);
                                // Like judgment() and multiple(), empty title and analysis lists
                                // are skipped rather than read.
                                if (itemListBeans.getTitle().size() != 0) {
                                    bundle.putString("title", itemListBeans.getTitle().get(0).getContent());
                                }
                                bundle.putString("orders", String.valueOf(itemListBeans.getOrders()));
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

                                bundle.putStringArrayList("values", values);
                                bundle.putString("answer", itemListBeans.getAnswer());
                                if (itemListBeans.getAnalysis().size() != 0) {
                                    bundle.putString("analysis", itemListBeans.getAnalysis().get(0).getContent());
                                }
                                bundle.putString("type", itemListBeans.getType());
                                bundle.putString("id", itemListBeans.getId());

                                testFragment.setParams(bundle);

                                list.add(testFragment);

                            } else if (itemListBeans.getType().equals("3")) {


                                judgment(itemListBeans, values);


                            } else if (itemListBeans.getType().equals("2") || itemListBeans.getType().equals("13")) {
                                multiple(itemListBeans, values);
                            }


                        }
                        // Leaves the outer key loop after its first pass, as described above.
                        break;
                    }
                    // Stops the scan of value at the first matching element, so later elements
                    // with the same orders are ignored.
                    break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Built even when no element matched, in which case the pager has no pages.
        adapter = new TestAdapter(getChildFragmentManager(), list);

        uncertainty_viewpager.setAdapter(adapter);

        adapter.notifyDataSetChanged();


    }

    /**
     * Fills a JudgmentFragment bundle with up to four choices, a to d, each taken from the first
     * entry of its list, plus analysis, answer, type, id, the shared list and the forwarded pages
     * and list_id, then appends the page.
     */
    private void judgment(ItemListBeans itemListBeans, ArrayList<String> values) {
        JudgmentFragment judgmentFragment = new JudgmentFragment();
        Bundle bundle = new Bundle();
        if (itemListBeans.getTitle().size() != 0) {
            bundle.putString("title", itemListBeans.getTitle().get(0).getContent());
        }
        bundle.putString("orders", String.valueOf(itemListBeans.getOrders()));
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

        bundle.putString("answer", itemListBeans.getAnswer());
        bundle.putString("type", itemListBeans.getType());
        bundle.putStringArrayList("value", values);
        bundle.putString("id", itemListBeans.getId());
        // String.valueOf turns a missing pages value into the text "null" instead of leaving the
        // key out; multiple does the same.
        bundle.putString("pages", String.valueOf(pages));
        bundle.putString("list_id", list_id);

        judgmentFragment.setParams(bundle);
        list.add(judgmentFragment);
    }

    /**
     * Builds a MeasureFragment page with choices a and b only, and also forwards orders under
     * "ceshi". Unlike judgment, it reads the first element of title, item_a, item_b and analysis
     * with no size check, so any empty list throws IndexOutOfBoundsException.
     */
    private void measure(ItemListBeans itemListBeans) {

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
        bundle.putString("index", index);
        bundle.putString("ceshi", orders);
        measureFragment.setParams(bundle);
        list.add(measureFragment);

    }

    /**
     * Uses the same bundle layout as judgment, extended with choices e and f; the parameter named
     * jsonObject is an ItemListBeans.
     */
    private void multiple(ItemListBeans jsonObject, ArrayList<String> values) {
        JudgMultFragment judgMultFragment = new JudgMultFragment();
        Bundle bundle = new Bundle();
        if (jsonObject.getTitle().size() != 0) {
            bundle.putString("title", jsonObject.getTitle().get(0).getContent());
        }
        bundle.putString("orders", String.valueOf(jsonObject.getOrders()));
        if (jsonObject.getItem_a().size() != 0) {
            bundle.putString("itema", jsonObject.getItem_a().get(0).getContent());
        }
        if (jsonObject.getItem_b().size() != 0) {
            bundle.putString("itemb", jsonObject.getItem_b().get(0).getContent());
        }
        if (jsonObject.getItem_c().size() != 0) {
            bundle.putString("itemc", jsonObject.getItem_c().get(0).getContent());
        }

        if (jsonObject.getItem_d().size() != 0) {
            bundle.putString("itemd", jsonObject.getItem_d().get(0).getContent());
        }

        if (jsonObject.getAnalysis().size() != 0) {
            bundle.putString("analysis", jsonObject.getAnalysis().get(0).getContent());
        }


        if (jsonObject.getItem_e().size() != 0) {
            bundle.putString("iteme", jsonObject.getItem_e().get(0).getContent());
        }

        if (jsonObject.getItem_f().size() != 0) {
            bundle.putString("itemf", jsonObject.getItem_f().get(0).getContent());
        }

        bundle.putString("answer", jsonObject.getAnswer());
        bundle.putString("type", jsonObject.getType());
        bundle.putStringArrayList("value", values);
        bundle.putString("id", jsonObject.getId());
        bundle.putString("pages", String.valueOf(pages));
        bundle.putString("list_id", list_id);


        judgMultFragment.setParams(bundle);
        list.add(judgMultFragment);

    }

    /**
     * Builds an OptionFragment page with choices a to d and the index. Like measure, it reads the
     * first element of each list with no size check.
     */
    private void option(ItemListBeans itemListBeans) {

        OptionFragment optionFragment = new OptionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("index", index);
        bundle.putString("title", itemListBeans.getTitle().get(0).getContent());
        bundle.putString("orders", String.valueOf(itemListBeans.getOrders()));
        bundle.putString("itema", itemListBeans.getItem_a().get(0).getContent());
        bundle.putString("itemb", itemListBeans.getItem_b().get(0).getContent());
        bundle.putString("itemc", itemListBeans.getItem_c().get(0).getContent());
        bundle.putString("itemd", itemListBeans.getItem_d().get(0).getContent());
        bundle.putString("answer", itemListBeans.getAnswer());
        bundle.putString("analysis", itemListBeans.getAnalysis().get(0).getContent());
        bundle.putString("type", itemListBeans.getType());
        bundle.putString("id", itemListBeans.getId());
        optionFragment.setParams(bundle);
        list.add(optionFragment);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {


    }

    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        title = bundle.getString("title");
        orders = bundle.getString("orders");
        item_list = bundle.getString("item_list");
        value = bundle.getStringArrayList("value");
        questionlist = (QuestionListItemBeans) bundle.getSerializable("questionlist");
        index = bundle.getString("index");
        pages = bundle.getString("pages");
        list_id = bundle.getString("list_id");


    }
}
