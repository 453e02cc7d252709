/*
 * Shows one wrong-answer question from the "result" JSON extra as a single page in a ViewPager.
 * shuju inspects the raw JSON to pick the question kind. It then hands off to one builder:
 * uncertaintytest, multipletest, optiontest or nosuport. Each builder packs the question's text,
 * option contents, image sources, answers and the shared values list into a Bundle, passes it to
 * its fragment through setParams, and appends the fragment to list. Once that is done, shuju wraps
 * list in an OptionAdapter and attaches it to the pager. The back button just finishes the
 * activity.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.beans.CollectionDataBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionImgBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListItemBeans;
import com.aldalio.athena_android.athmodules.mine.beans.WrBeans;
import com.aldalio.athena_android.athmodules.mine.fragment.UncertainWrFragment;
import com.aldalio.athena_android.athmodules.mine.fragment.WrMultJudgFragment;
import com.aldalio.athena_android.athmodules.mine.fragment.WrongJudgFragment;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;
import com.aldalio.athena_android.other.modeltest.fragment.NoSuportFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @module     : 错题详情界面
 */
public class EnterQuestonActivity extends BaseActivity {

    private ViewPager enter_question_viewpage;
    private RelativeLayout feed_back;
    private List<Fragment> list;
    private OptionAdapter adapter;
    /**
     * One list object is handed to every fragment bundle under "value". It ends up holding the raw
     * question JSON.
     */
    final ArrayList<String> values = new ArrayList<>();

    @Override
    public int getViewId() {
        return R.layout.activity_enter_queston;
    }

    @Override
    public void initView() {
        enter_question_viewpage = (ViewPager) findViewById(R.id.enter_question_viewpage);
        feed_back = (RelativeLayout) findViewById(R.id.feed_back);
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        Intent intent = getIntent();
        String data = intent.getStringExtra("result");
        String type = intent.getStringExtra("type");
        if (type.equals("1")) {

        }
        // shuju runs first, so values gets the raw JSON only after the fragment has been built
        // with this same list object in its bundle.
        shuju(data);
        values.add(data);
    }

    /**
     * Routing works like this. If "item_list" is a JSON object and "type" contains "8", the
     * question is an indefinite-choice one. If "item_list" is anything else, "type" "2" or "13"
     * means multiple choice, "1" or "3" means judgement, and any other value is unsupported.
     * Without "item_list", list stays empty and the pager gets an adapter with no pages.
     */
    private void shuju(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("item_list")) {
                Object itemList = jsonObject.get("item_list");
                if (itemList instanceof JSONObject) {
                    JSONObject itemObject = (JSONObject) itemList;
                    // This is a substring test, not an equality test, so a type of "18" also takes
                    // this branch.
                    if (jsonObject.getString("type").contains("8")) {
                        //不定项选择
                        QuestionListItemBeans questionListItemBeans = JSON.parseObject(data, QuestionListItemBeans.class);
                        uncertaintytest(questionListItemBeans, values);
                    }
                } else {
                    // The same JSON is read three times. The first read gives the text content,
                    // the second the option image sources, and the third the user's recorded
                    // answer.
                    CollectionDataBeans questionItemListBeans = JSON.parseObject(data, CollectionDataBeans.class);
                    QuestionImgBeans questionImgBeans = JSON.parseObject(data, QuestionImgBeans.class);
                    WrBeans wrBeans = JSON.parseObject(data, WrBeans.class);
                    if (questionItemListBeans.getType().equals("2") || questionItemListBeans.getType().equals("13")) {
                        //多选
                        multipletest(questionItemListBeans, questionImgBeans, wrBeans.getAnswer());
                    } else {
                        if (questionItemListBeans.getType().equals("1") || questionItemListBeans.getType().equals("3")) {
                            //判断
                            optiontest(questionItemListBeans, questionImgBeans, wrBeans);
                        } else {
                            //类型不支持
                            nosuport(questionItemListBeans, questionImgBeans);
                        }
                    }
                }
            }
            // The adapter is built and attached even when no fragment was added, so the pager is
            // always given an adapter unless JSON parsing threw first.
            adapter = new OptionAdapter(getSupportFragmentManager(), list);
            //为ViewPager添加适配器
            adapter.setFragments(list);
            enter_question_viewpage.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        feed_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * Builds the judgement page. Each option list is read only at index 0, and only when it is
     * non-empty.
     */
    private void optiontest(CollectionDataBeans questionObject, QuestionImgBeans questionImgBeans ,
            WrBeans wrBeans) {
        WrongJudgFragment wrongJudgFragment = new WrongJudgFragment();
        Bundle bundle = new Bundle();
        if (questionObject.getTitle().size() != 0) {
            bundle.putString("title", questionObject.getTitle().get(0).getContent());
        }
        if (questionObject.getItem_a().size() != 0) {
            bundle.putString("itema", questionObject.getItem_a().get(0).getContent());
            // For options a–d the image list is also read at index 0. It must therefore have at
            // least one entry whenever the text list does.
            bundle.putString("itemaimg", questionImgBeans.getItem_a().get(0).getSrc());
        }
        if (questionObject.getItem_b().size() != 0) {
            bundle.putString("itemb", questionObject.getItem_b().get(0).getContent());
            bundle.putString("itembimg", questionImgBeans.getItem_b().get(0).getSrc());
        }
        if (questionObject.getItem_c().size() != 0) {
            bundle.putString("itemc", questionObject.getItem_c().get(0).getContent());
            bundle.putString("itemcimg", questionImgBeans.getItem_c().get(0).getSrc());
        }
        if (questionObject.getItem_d().size() != 0) {
            bundle.putString("itemd", questionObject.getItem_d().get(0).getContent());
            bundle.putString("itemdimg", questionImgBeans.getItem_d().get(0).getSrc());
        }
        // Options e and f carry text only, with no image source.
        if (questionObject.getItem_e().size() != 0) {
            bundle.putString("iteme", questionObject.getItem_e().get(0).getContent());
        }
        if (questionObject.getItem_f().size() != 0) {
            bundle.putString("itemf", questionObject.getItem_f().get(0).getContent());
        }
        if (questionObject.getAnalysis().size() != 0) {
            bundle.putString("analysis", questionObject.getAnalysis().get(0).getContent());
        }
        //支持富文本解析
        bundle.putString("rich_analysis", questionObject.getRich_analysis());
        bundle.putString("rich_analysis_file", questionObject.getRich_analysis_file());

        bundle.putString("orders",  String.valueOf(questionObject.getOrders()));
        bundle.putString("type", questionObject.getType());
        bundle.putString("answer", questionObject.getAnswer());
        // "answer" is the correct answer and "wranswer" is the user's answer taken from WrBeans.
        bundle.putString("wranswer", wrBeans.getAnswer());
        bundle.putString("id", questionObject.getId());
        bundle.putStringArrayList("value",values);
        bundle.putString("enterType", "2");
        wrongJudgFragment.setParams(bundle);
        list.add(wrongJudgFragment);
    }

    /**
     * Builds the indefinite-choice page. Instead of copying option fields one by one, it passes
     * the whole parsed bean.
     */
    private void uncertaintytest(QuestionListItemBeans questionObject, ArrayList<String> values) {
        UncertainWrFragment uncertainFragment = new UncertainWrFragment();
        Bundle bundle = new Bundle();
        bundle.putString("index", "2");
        // The title list is read at index 0 with no size check, so it must be non-empty for this
        // branch.
        bundle.putString("title", questionObject.getTitle().get(0).getContent());
        bundle.putString("orders", String .valueOf(questionObject.getOrders()));
        // putSerializable needs QuestionListItemBeans to be Serializable; the fragment reads the
        // options from this object.
        bundle.putSerializable("questionlist", questionObject);
        bundle.putStringArrayList("value",values);
        bundle.putString("id", questionObject.getId());
        bundle.putString("type", questionObject.getType());
        bundle.putString("enterType", "2");
        uncertainFragment.setParams(bundle);
        list.add(uncertainFragment);
    }

    /**
     * Builds the multiple-choice page. It has the same option and image packing as optiontest, but
     * receives the user's answer as a plain string rather than a WrBeans.
     */
    private void multipletest(CollectionDataBeans questionObject, QuestionImgBeans questionImgBeans,
                              String wordAnswer) {
        WrMultJudgFragment multipleWrFragment = new WrMultJudgFragment();
        Bundle bundle = new Bundle();
        if (questionObject.getTitle().size() != 0) {
            bundle.putString("title", questionObject.getTitle().get(0).getContent());
        }
        if (questionObject.getItem_a().size() != 0) {
            bundle.putString("itema", questionObject.getItem_a().get(0).getContent());
            bundle.putString("itemaimg", questionImgBeans.getItem_a().get(0).getSrc());
        }
        if (questionObject.getItem_b().size() != 0) {
            bundle.putString("itemb", questionObject.getItem_b().get(0).getContent());
            bundle.putString("itembimg", questionImgBeans.getItem_b().get(0).getSrc());
        }

        if (questionObject.getItem_c().size() != 0) {
            bundle.putString("itemc", questionObject.getItem_c().get(0).getContent());
            bundle.putString("itemcimg", questionImgBeans.getItem_c().get(0).getSrc());
        }
        if (questionObject.getItem_d().size() != 0) {
            bundle.putString("itemd", questionObject.getItem_d().get(0).getContent());
            bundle.putString("itemdimg", questionImgBeans.getItem_d().get(0).getSrc());
        }
        if (questionObject.getItem_e().size() != 0) {
            bundle.putString("iteme", questionObject.getItem_e().get(0).getContent());
        }
        if (questionObject.getItem_e().size() != 0) {
            bundle.putString("iteme", questionObject.getItem_e().get(0).getContent());
        }
        if (questionObject.getItem_f().size() != 0) {
            bundle.putString("itemf", questionObject.getItem_f().get(0).getContent());
        }

        if (questionObject.getAnalysis().size() != 0) {
            bundle.putString("analysis", questionObject.getAnalysis().get(0).getContent());
        }

        bundle.putString("orders", String.valueOf(questionObject.getOrders()));
        Log.e("UncertainFragment", "------id-----" + questionObject.getId());
        bundle.putString("id", questionObject.getId());
        bundle.putString("type", questionObject.getType());
        bundle.putString("answer", questionObject.getAnswer());
        bundle.putString("wranswer", wordAnswer);
        // This page is tagged with error_type "2" and enterType "1", while the judgement page uses
        // enterType "2".
        bundle.putString("error_type", "2");
        bundle.putString("enterType", "1");
        bundle.putStringArrayList("value",values);
        multipleWrFragment.setParams(bundle);
        list.add(multipleWrFragment);
    }

    /**
     * Builds the fallback page for unsupported types. It carries only the title, its image, the
     * answer and the analysis.
     */
    private void nosuport(CollectionDataBeans questionObject, QuestionImgBeans questionImgBeans) {
        NoSuportFragment noSuportFragment = new NoSuportFragment();
        Bundle bundle = new Bundle();
        if (questionObject.getTitle().size() != 0) {
            bundle.putString("title", questionObject.getTitle().get(0).getContent());
            // The title image is read at index 0 whenever the title text exists, so the image list
            // must not be empty then.
            bundle.putString("titleimg", questionImgBeans.getTitle().get(0).getSrc());
        }
        bundle.putString("orders",  String.valueOf(questionObject.getOrders()));
        bundle.putString("answer", questionObject.getAnswer());
        if (questionObject.getAnalysis().size() != 0) {
            bundle.putString("analysis", questionObject.getAnalysis().get(0).getContent());
        }
        bundle.putString("type", questionObject.getType());
        // The fixed flags index "2" and question "1" are passed to the fallback fragment along
        // with the shared values list.
        bundle.putString("index", "2");
        bundle.putString("question", "1");
        bundle.putStringArrayList("value",values);
        noSuportFragment.setParams( bundle);
        list.add(noSuportFragment);
    }
}
