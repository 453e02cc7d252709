/*
 * Shows the questions of one collection list, whose id comes from the launching intent, one
 * question per item of a swiping pager, fetched from the server page by page. initData calls
 * getViewProgress, which reads the saved browse position; data() then loads that page, builds one
 * fragment per question by type and, on the first load only, jumps to the saved question. A pager
 * listener notices drags past the last or first question and calls request(), which probes the
 * neighbouring page number held in pages and, if that page has questions, moves page one step and
 * reloads through data(). values, list and favlist are rebuilt together on each load and share
 * indexes. fav_id, olsid and questionid follow the question on screen and feed the collect box's
 * add and remove calls.
 */
package com.aldalio.athena_android.athmodules.home.activity.collection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.NestedViewPager;
import com.aldalio.athena_android.athmodules.home.activity.collection.fragment.UncertainFragment;
import com.aldalio.athena_android.athmodules.home.beans.CollectionDataBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionImgBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListItemBeans;
import com.aldalio.athena_android.athmodules.home.fragment.JudgMultFragment;
import com.aldalio.athena_android.athmodules.home.fragment.JudgmentFragment;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.beans.GetVerification;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;
import com.aldalio.athena_android.other.modeltest.fragment.NoSuportFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

//收藏题详情
public class CollectionDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Public and static, so code outside this instance can reach the pager; it holds the pager of
     * whichever instance last ran initView.
     */
    public static NestedViewPager collection_detail_viewpage;
    private CheckBox collection_detail_collection;
    /**
     * Fragments for the loaded page, one per entry of values and in the same order; data()
     * replaces the list object on each load.
     */
    private List<Fragment> list;
    private String TAG = "CollectionDetailActivity";
    private OptionAdapter adapter;
    private RelativeLayout collection_detail_back;
    /**
     * Raw JSON text of each question on the loaded page, in the order the data object's keys were
     * iterated; index i here matches pager item i, which onPageSelected relies on.
     */
    final ArrayList<String> values = new ArrayList<>();
    /**
     * Question ids are appended on every load and never cleared in this class, so the list grows
     * with each page visited.
     */
    public static ArrayList<String> idList = new ArrayList<>();
    private DialogUtils dialogUtils;
    /**
     * fav_id, olsid and questionid describe the question on screen and are what the collect box
     * sends; stat keeps the last paging reply's status.
     */
    private String id, stat, fav_id, olsid, questionid;
    /**
     * fav_id of each plain question on the loaded page; onPageSelected counts a question as
     * collected only when its fav_id appears exactly once, and the remove and add replies take it
     * out and put it back.
     */
    private List<String> favlist = new ArrayList<>();
    private SPUtils spUtils;
    /**
     * page is the server page last loaded by data(); pages is the page number request() probes,
     * moved by one per drag past either end and set back to page when the probe comes back empty.
     * Both start at the saved progress page.
     */
    private int page = 0, pages = 0;
    private String firstLoad = "0";//为"0"时首次加载后跳到上次浏览的题
    /**
     * isDragPage and isLastPage are true only while the pager is being dragged; canJumpPage and
     * firstPage let one drag send at most one forward and one backward request until the pager
     * goes idle.
     */
    private boolean isLastPage = false, isDragPage = false, canJumpPage = true, firstPage = true;
    /**
     * Index of the last viewed question within its page, from the progress record; used only for
     * the first-load jump.
     */
    private String order_num;

    @Override
    public int getViewId() {
        return R.layout.activity_collection_detail;
    }

    @Override
    public void initView() {
        collection_detail_viewpage = (NestedViewPager) findViewById(R.id.collection_detail_viewpage);
        collection_detail_collection = (CheckBox) findViewById(R.id.collection_detail_collection);
        collection_detail_back = (RelativeLayout) findViewById(R.id.collection_detail_back);
    }

    @Override
    public void initData() {
        // Supplies user id and token to every request in this class, so it has to be set before
        // getViewProgress runs.
        spUtils = new SPUtils(this);
        // Collection list id; sent as module_id for progress and as list_id for question pages.
        id = getIntent().getStringExtra("id");
        list = new ArrayList<>();
        getViewProgress();
    }

    //获取浏览记录
    private void getViewProgress() {
        // The signature is built from the same values sent in the request, with the key array
        // naming the map entries it covers.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("module_type", "5");
        map.put("module_id", id);
        String[] key = new String[]{"user_id", "token", "module_type", "module_id"};
        String sign = PhoneInfo.getSign(key, map);
        Obtain.getViewProgress(spUtils.getUserID(), spUtils.getUserToken(), "5", id, sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "---浏览记录----" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Text longer than five characters is taken as a progress record; an empty
                    // array "[]" has two, so it falls to the else branch and loading starts at
                    // page 0 with no jump.
                    if (jsonObject.getString("data").length() > 5) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String pagenum = data.getString("page_num");
                        order_num = data.getString("order_num");
                        // Example: page_num "3" and order_num "7" set page and pages to 3, data()
                        // loads page 3, and the first load then shows item 7.
                        page = Integer.parseInt(pagenum);
                        pages = Integer.parseInt(pagenum);
                        int order = Integer.parseInt(pagenum);
                        data();
                    } else {
                        firstLoad = "1";
                        data();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply without page_num or order_num throws before page is set, so page 0
                    // loads without the jump.
                    firstLoad = "1";
                    data();
                }
            }

            @Override
            public void error(int code, String error) {
                // A failed progress call still loads page 0, only without jumping.
                firstLoad = "1";
                data();
            }
        });
    }

    //分页
    private void request() {
        // Probes page number pages with the same request data() sends; if it has questions, page
        // moves one step toward pages and data() fetches that page again to rebuild the pager, so
        // each page change costs two requests.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("list_id", id);
        String[] key = new String[]{"user_id", "token", "list_id"};
        String sign = PhoneInfo.getSign(key, map);
        Obtain.getFavQuestions(spUtils.getUserID(), spUtils.getUserToken(), id, sign, String.valueOf(pages), "0", new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.getString("status");
                    Object data = jsonObject.get("data");

                    stat = status;

                    if (stat.equals("0")) {
                        if (!data.toString().equals("[]")) {
                            Log.e(TAG, pages + "----分页---" + page);
                            // This condition is pages > page, a forward move. Example: page 2 and
                            // a drag past the last question set pages to 3; a non-empty page 3
                            // makes page 3 and reloads it.
                            if (pages >= page && pages != page) {
                                // values, list and favlist keep the page on screen until data()
                                // has the new page, so the pager's adapter never shrinks under it.
                                collection_detail_viewpage.removeViewInLayout(collection_detail_viewpage);
                                page++;
                                data();
                            } else {
                                collection_detail_viewpage.removeViewInLayout(collection_detail_viewpage);
                                // Backward move: with page 2 and pages 1, page becomes 1 and is
                                // reloaded; if page would fall below 0, pages is reset to 0 and
                                // nothing loads.
                                page--;
                                if (page < 0) {
                                    pages = 0;
                                } else {
                                    data();
                                }
                            }
                        } else {
                            // An empty page means the end was passed: pages is put back to the
                            // page on screen so the next drag probes the same neighbour again.
                            pages = page;
                            ToastUtils.showfToast(CollectionDetailActivity.this, "暂无数据");
                        }
                    } else {
                        ToastUtils.showfToast(CollectionDetailActivity.this, "暂无数据");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed probe leaves pages one step away from page and the pager unchanged.
            @Override
            public void error(int code, String error) {

            }
        });

    }

    /**
     * Loads server page page, rebuilds values, favlist and the fragment list from it, rebinds the
     * pager and sets the current-question fields; getViewProgress and request() are its only
     * callers.
     */
    private void data() {
        // A new dialog is made on every load and dismissed in the reply, or in error().
        dialogUtils = new DialogUtils(this, R.style.CustomDialog);
        dialogUtils.show();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("list_id", id);
        String[] key = new String[]{"user_id", "token", "list_id"};
        String sign = PhoneInfo.getSign(key, map);
        Obtain.getFavQuestions(spUtils.getUserID(), spUtils.getUserToken(), id, sign, String.valueOf(page), "0", new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "----" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The page shown so far is dropped only now that this one has come. A new list
                    // lets setFragments below take the old page's fragments out of the fragment
                    // manager, so the pager makes the new ones instead of re-attaching the old.
                    values.clear();
                    favlist.clear();
                    list = new ArrayList<>();
                    // Each value in the data object is one question's JSON; the keys themselves
                    // are dropped.
                    Iterator<String> iterator = data.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = data.getString(key);
                        values.add(value);
                    }

                    for (int i = 0; i < values.size(); i++) {
                        JSONObject jsonObjectItrem = new JSONObject(values.get(i));
                        // get throws when item_list is absent, which ends the loop in the catch
                        // below and leaves the pager with the fragments built so far.
                        Object itemList = jsonObjectItrem.get("item_list");
                        // An item_list object marks a question with sub-questions, shown by
                        // UncertainFragment; its fav_id is not added to favlist.
                        if (itemList instanceof JSONObject) {
                            JSONObject itemListObject = (JSONObject) itemList;
                            QuestionListItemBeans questionListItemBeans = JSON.parseObject(values.get(i), QuestionListItemBeans.class);
                            uncertaintytest(questionListItemBeans, values);
                            CollectionDataBeans collectionDataBeans = JSON.parseObject(values.get(i), CollectionDataBeans.class);
                            idList.add(questionListItemBeans.getId());
                            questionid = questionListItemBeans.getId();
                            if (jsonObjectItrem.has("fav_id")) {
                                fav_id = jsonObjectItrem.getString("fav_id");
                            }
                            if (jsonObjectItrem.has("olsid")) {
                                olsid = jsonObjectItrem.getString("olsid");
                            }
                        } else {
                            // Without its own fav_id an entry adds the fav_id carried from an
                            // earlier entry, so that id then counts twice in favlist.
                            if (jsonObjectItrem.has("fav_id")) {
                                fav_id = jsonObjectItrem.getString("fav_id");
                            }
                            favlist.add(fav_id);
                            if (jsonObjectItrem.has("olsid")) {
                                olsid = jsonObjectItrem.getString("olsid");
                            }
                            CollectionDataBeans collectionDataBeans = JSON.parseObject(values.get(i), CollectionDataBeans.class);
                            QuestionImgBeans questionImgBeans = JSON.parseObject(values.get(i), QuestionImgBeans.class);
                            questionid = collectionDataBeans.getId();
                            idList.add(collectionDataBeans.getId());
                            // Types 2 and 13 go to JudgMultFragment, 1 and 3 to JudgmentFragment,
                            // any other type to NoSuportFragment; every branch here and the
                            // sub-question branch add exactly one fragment, keeping list aligned
                            // with values.
                            if (collectionDataBeans.getType().equals("2") || collectionDataBeans.getType().equals("13")) {
                                multiple(collectionDataBeans, questionImgBeans);
                            } else if (collectionDataBeans.getType().equals("1") || collectionDataBeans.getType().equals("3")) {
                                multipletest(collectionDataBeans, questionImgBeans);
                            } else {
                                nosuport(collectionDataBeans, questionImgBeans);
                            }
                        }
                    }
                    dialogUtils.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dismissed again outside the try so the dialog also closes when parsing throws
                // part way.
                dialogUtils.dismiss();
                // One adapter is kept for the activity's life and only handed each new list.
                if (adapter == null) {
                    adapter = new OptionAdapter(getSupportFragmentManager(), list);
                }
                adapter.setFragments(list);
                // Setting the adapter again makes the pager rebuild its items; with an earlier
                // adapter in place ViewPager also returns to item 0, so a newly paged-in page
                // opens at its first question.
                collection_detail_viewpage.setAdapter(adapter);
                // Runs only on the first load after a progress record; an order_num past the last
                // question is clamped by ViewPager to the last item.
                if (firstLoad.equals("0")) {
                    collection_detail_viewpage.setCurrentItem(Integer.parseInt(order_num));
                    firstLoad = "1";
                }
                if (!values.isEmpty()) {
                    // Every question of a loaded page is a favourite, so the box shows checked.
                    collection_detail_collection.setChecked(true);
                    try {
                        // The pager does not report a selection of item 0 after binding, so the
                        // shown question's ids are read here, by the same index rule
                        // onPageSelected uses.
                        String currentValue = values.get(collection_detail_viewpage.getCurrentItem());
                        JSONObject current = new JSONObject(currentValue);
                        if (current.has("fav_id")) {
                            fav_id = current.getString("fav_id");
                        }
                        if (current.has("olsid")) {
                            olsid = current.getString("olsid");
                        }
                        questionid = JSON.parseObject(currentValue, CollectionDataBeans.class).getId();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void error(int code, String error) {
                dialogUtils.dismiss();
                ToastUtils.showfToast(CollectionDetailActivity.this, error);
            }
        });
    }

    //带子题列表的题目
    private void uncertaintytest(QuestionListItemBeans data, ArrayList<String> values) {
        // Builds the sub-question fragment from the parsed bean, passing the whole bean and the
        // page's raw values; the title read expects at least one title entry.
        UncertainFragment judgmentFragment = new UncertainFragment();
        Bundle args = new Bundle();
        args.putString("index", "2");
        args.putString("title", data.getTitle().get(0).getContent());
        args.putString("orders", String.valueOf(data.getOrders()));
        args.putSerializable("questionlist", data);
        args.putStringArrayList("value", values);
        args.putString("pages", String.valueOf(pages));
        args.putString("list_id", id);
        judgmentFragment.setParams(args);
        list.add(judgmentFragment);
    }

    @Override
    public void loadData() {
        ArrayList<String> excessnumber = new ArrayList<>();
        // Needs initView to have set the pager; the listener reads list, values and favlist as
        // they stand after the latest data().
        collection_detail_viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // i is the left item and i1 its pixel offset; on the last item with offset 0
                // during a drag the finger is pulling past the end. With a single question i is
                // both 0 and the last index, so only the forward branch can fire.
                if (i == list.size() - 1) {
                    if (isDragPage && i1 == 0) {
                        Log.e(TAG, "------nihao--2222--" + i1);
                        // Cleared so the many scroll callbacks of one drag send a single forward
                        // request; it is set again when the pager goes idle.
                        if (canJumpPage) {
                            canJumpPage = false;
                            pages++;
                            request();
                        }
                    }
                } else if (i == 0) {
                    if (isLastPage && i1 == 0) {
                        Log.e(TAG, "------nihao--0000--" + i1);
                        if (firstPage) {
                            firstPage = false;
                            // Backward probe: pages moves down first, and from page 0 it stays at
                            // 0 without a request.
                            pages--;
                            if (pages < 0) {
                                pages = 0;
                            } else {
                                request();
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {
                try {
                    // values.get(i) is the raw JSON of pager item i, since data() adds one
                    // fragment per value in order.
                    JSONObject object = new JSONObject(values.get(i));
                    Object itemList = object.get("item_list");
                    // Sub-question entries update the ids but leave the collect box as it was.
                    if (itemList instanceof JSONObject) {
                        JSONObject itemListObject = (JSONObject) itemList;
                        if (object.has("fav_id")) {
                            fav_id = object.getString("fav_id");
                        }
                        if (object.has("olsid")) {
                            olsid = object.getString("olsid");
                        }
                        QuestionListItemBeans data = JSON.parseObject(values.get(i), QuestionListItemBeans.class);
                        questionid = data.getId();
                    } else {
                        if (object.has("fav_id")) {
                            String favId = object.getString("fav_id");
                            fav_id = favId;
                            Log.e(TAG, fav_id + "fav_id-----" + favlist.toString());
                            // The box shows checked only when this fav_id is in favlist exactly
                            // once; after a removal it is gone and after a re-add it is back.
                            if (Collections.frequency(favlist, favId) == 1) {
                                collection_detail_collection.setChecked(true);
                            } else {
                                collection_detail_collection.setChecked(false);
                            }
                        }
                        if (object.has("olsid")) {
                            olsid = object.getString("olsid");
                        }
                        QuestionListBeans questionListBeans = JSON.parseObject(values.get(i), QuestionListBeans.class);
                        questionid = questionListBeans.getId();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // In ViewPager state 1 is dragging and 0 is idle; both edge flags follow the
                // dragging state, and reaching idle re-arms one request per direction for the next
                // drag.
                isDragPage = i == 1 ? true : false;
                isLastPage = i == 1 ? true : false;
                Log.e(TAG, "nihao----------" + i);
                if (i == 0) {
                    canJumpPage = true;
                    firstPage = true;
                }
            }
        });
    }


    //类型1、3的题目
    private void multipletest(CollectionDataBeans collectionDataBeans, QuestionImgBeans questionImgBeans) {
        // Packs a type 1 or 3 question into arguments for JudgmentFragment: each present field
        // sends its first entry's text, options a to d also send the first image src from the
        // image bean, and options e and f send text only.
        JudgmentFragment judgmentFragment = new JudgmentFragment();
        Bundle bundle = new Bundle();
        if (collectionDataBeans.getTitle().size() != 0) {
            bundle.putString("title", collectionDataBeans.getTitle().get(0).getContent());//题干
        }
        bundle.putString("orders", String.valueOf(collectionDataBeans.getOrders()));//序号
        if (collectionDataBeans.getItem_a().size() != 0) {
            bundle.putString("itema", collectionDataBeans.getItem_a().get(0).getContent());//选项a
            // The image read is guarded only by the text bean's list size; both beans are parsed
            // from the same question JSON.
            bundle.putString("itemaimg", questionImgBeans.getItem_a().get(0).getSrc());
        }
        if (collectionDataBeans.getItem_b().size() != 0) {
            bundle.putString("itemb", collectionDataBeans.getItem_b().get(0).getContent());//选项b
            bundle.putString("itembimg", questionImgBeans.getItem_b().get(0).getSrc());
        }
        if (collectionDataBeans.getItem_c().size() != 0) {
            bundle.putString("itemc", collectionDataBeans.getItem_c().get(0).getContent());//选项c
            bundle.putString("itemcimg", questionImgBeans.getItem_c().get(0).getSrc());
        }
        if (collectionDataBeans.getItem_d().size() != 0) {
            bundle.putString("itemd", collectionDataBeans.getItem_d().get(0).getContent());//选项d
            bundle.putString("itemdimg", questionImgBeans.getItem_d().get(0).getSrc());
        }
        if (collectionDataBeans.getItem_e().size() != 0) {
            bundle.putString("iteme", collectionDataBeans.getItem_e().get(0).getContent());//选项e
        }
        if (collectionDataBeans.getItem_f().size() != 0) {
            bundle.putString("itemf", collectionDataBeans.getItem_f().get(0).getContent());//选项f
        }
        if (collectionDataBeans.getAnalysis().size() != 0) {
            bundle.putString("analysis", collectionDataBeans.getAnalysis().get(0).getContent());//解析
        }
        bundle.putString("answer", collectionDataBeans.getAnswer());//答案
        bundle.putString("type", collectionDataBeans.getType());//类型
        // The fragment also gets the page's raw values, the question id, the probe page number and
        // the list id.
        bundle.putStringArrayList("value", values);
        bundle.putString("id", collectionDataBeans.getId());
        bundle.putString("pages", String.valueOf(pages));
        bundle.putString("list_id", id);
        judgmentFragment.setParams(bundle);
        list.add(judgmentFragment);
    }

    //类型2、13的题目
    private void multiple(CollectionDataBeans collectionDataBeans, QuestionImgBeans questionImgBeans) {
        // Builds the same arguments as multipletest, for JudgMultFragment, used for types 2 and
        // 13.
        JudgMultFragment judgMultFragment = new JudgMultFragment();
        Bundle bundle = new Bundle();
        if (collectionDataBeans.getTitle().size() != 0) {
            bundle.putString("title", collectionDataBeans.getTitle().get(0).getContent());//题干
        }
        bundle.putString("orders", String.valueOf(collectionDataBeans.getOrders()));//序号
        if (collectionDataBeans.getItem_a().size() != 0) {
            bundle.putString("itema", collectionDataBeans.getItem_a().get(0).getContent());//选项a
            bundle.putString("itemaimg", questionImgBeans.getItem_a().get(0).getSrc());
        }
        if (collectionDataBeans.getItem_b().size() != 0) {
            bundle.putString("itemb", collectionDataBeans.getItem_b().get(0).getContent());//选项b
            bundle.putString("itembimg", questionImgBeans.getItem_b().get(0).getSrc());
        }
        if (collectionDataBeans.getItem_c().size() != 0) {
            bundle.putString("itemc", collectionDataBeans.getItem_c().get(0).getContent());//选项c
            bundle.putString("itemcimg", questionImgBeans.getItem_c().get(0).getSrc());
        }
        if (collectionDataBeans.getItem_d().size() != 0) {
            bundle.putString("itemd", collectionDataBeans.getItem_d().get(0).getContent());//选项d
            bundle.putString("itemdimg", questionImgBeans.getItem_d().get(0).getSrc());
        }
        if (collectionDataBeans.getAnalysis().size() != 0) {
            bundle.putString("analysis", collectionDataBeans.getAnalysis().get(0).getContent());//解析
        }
        if (collectionDataBeans.getItem_e().size() != 0) {
            bundle.putString("iteme", collectionDataBeans.getItem_e().get(0).getContent());//选项e
        }
        if (collectionDataBeans.getItem_f().size() != 0) {
            bundle.putString("itemf", collectionDataBeans.getItem_f().get(0).getContent());//选项f
        }
        bundle.putString("answer", collectionDataBeans.getAnswer());//答案
        bundle.putString("type", collectionDataBeans.getType());//类型
        bundle.putStringArrayList("value", values);
        bundle.putString("id", collectionDataBeans.getId());
        bundle.putString("pages", String.valueOf(pages));
        bundle.putString("list_id", id);
        judgMultFragment.setParams(bundle);
        list.add(judgMultFragment);
    }

    //不支持的题型
    private void nosuport(CollectionDataBeans collectionDataBeans, QuestionImgBeans questionImgBeans) {
        // Fallback for any other type: sends title text and its first image, answer, analysis and
        // type, with fixed index "2" and question "1", and no question id, page or list id.
        NoSuportFragment noSuportFragment = new NoSuportFragment();
        Bundle bundle = new Bundle();
        if (collectionDataBeans.getTitle().size() != 0) {
            bundle.putString("title", collectionDataBeans.getTitle().get(0).getContent());//题干
            bundle.putString("titleimg", questionImgBeans.getTitle().get(0).getSrc());
        }
        bundle.putString("orders", String.valueOf(collectionDataBeans.getOrders()));//序号
        bundle.putString("answer", collectionDataBeans.getAnswer());//答案
        if (collectionDataBeans.getAnalysis().size() != 0) {
            bundle.putString("analysis", collectionDataBeans.getAnalysis().get(0).getContent());//解析
        }
        bundle.putString("type", collectionDataBeans.getType());//类型
        bundle.putString("index", "2");
        bundle.putString("question", "1");
        bundle.putStringArrayList("value", values);
        noSuportFragment.setParams(bundle);
        list.add(noSuportFragment);
    }

    @Override
    public void initListener() {
        collection_detail_collection.setOnClickListener(this);
        collection_detail_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collection_detail_back:
                finish();
                break;
            case R.id.collection_detail_collection:
                // A CheckBox toggles before its click listener runs, so a box checked by this tap
                // adds the current question back, and an unchecked one removes it.
                if (collection_detail_collection.isChecked()) {
                    collection(questionid);
                    break;
                }
                // Removal sends the fav_id of the question on screen, signed over user id, token
                // and fav_id.
                TreeMap<String, String> map = new TreeMap<>();
                map.put("user_id", spUtils.getUserID());
                map.put("token", spUtils.getUserToken());
                map.put("fav_id", fav_id);
                String[] key = new String[]{"user_id", "token", "fav_id"};
                String sign = PhoneInfo.getSign(key, map);
                Obtain.removeFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), fav_id, sign, new NewUrlCallback() {
                    @Override
                    public void success(String json) {
                        Log.e(TAG, json);
                        GetVerification verification = JSON.parseObject(json, GetVerification.class);
                        int status = verification.getStatus();
                        // Only status 0 shows the toast, but one occurrence of fav_id leaves
                        // favlist on any successful reply, so the box reads unchecked when this
                        // question is selected again.
                        if (status == 0) {
                            Toast.makeText(CollectionDetailActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                        }
                        favlist.remove(fav_id);
                    }

                    @Override
                    public void error(int code, String error) {

                    }
                });
                break;
        }
    }

    /**
     * Re-adds the question on screen, signed over user id, token, question id and olsid; the empty
     * argument goes unsigned.
     */
    private void collection(String questionid) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("question_id", questionid);
        map.put("olsid", olsid);
        String[] key = new String[]{"user_id", "token", "question_id", "olsid"};
        String sign = PhoneInfo.getSign(key, map);
        Obtain.addFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), questionid, olsid, sign, "", new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, json);
                // The reply's status is parsed but not checked, so any successful reply shows the
                // toast and updates favlist.
                GetVerification verification = JSON.parseObject(json, GetVerification.class);
                Toast.makeText(CollectionDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                // The fav_id added is the one held before the add, which is the id onPageSelected
                // looks for on this question.
                favlist.add(fav_id);
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }
}
