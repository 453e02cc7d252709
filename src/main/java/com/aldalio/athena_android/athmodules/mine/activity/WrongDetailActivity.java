/*
 * Shows a user's wrong-answer questions for one list as swipeable pages and lets the user remove
 * them. initData reads the list id, error type and right count from the Intent, then
 * getViewProgress fetches the saved position and calls data(). data() loads one page, flattens
 * every returned value into values, builds one fragment per question entry into list, and sets a
 * new OptionAdapter on the pager. Dragging past either end of the pager calls request(), which
 * probes the next or previous page and calls data() again when it holds questions. Deletion calls
 * removeError and reloads through initData, and going back can first remove every id in
 * MyWrongActivity.idList.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;
import com.aldalio.athena_android.other.modeltest.fragment.NoSuportFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错题详情
 */
public class WrongDetailActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout activity_collection_detail;
    /**
     * Public and static, so it stays reachable from other classes after this activity has created
     * it.
     */
    public static ViewPager collection_detail_viewpage;
    /**
     * Fragments in the order the pager shows them. valueIndexOf relies on this order when it maps
     * a pager position back to an entry in values.
     */
    private List<Fragment> list;
    private String id;
    private String stat;
    private OptionAdapter adapter;
    private String TAG = "WrongDetailActivity";
    private ImageView wrong_delet;
    private RelativeLayout wrong_detail_back, wrong_detail_delet;
    private DialogUtils dialogUtils;
    /**
     * Public and static, so it outlives this activity. data() copies the keys of response element
     * 1 into it on each load and never clears it, so later loads overwrite equal keys and keep the
     * rest.
     */
    public static Map<String, String> wrMap = new HashMap<>();
    private String list_id, error_type;
    private SPUtils spUtils;
    /**
     * Raw strings from the last loaded page, one per key of each response element. Fragments
     * receive this list through their bundles, and it is cleared before each reload.
     */
    final ArrayList<String> values = new ArrayList<>();
    /**
     * page is the page whose fragments are shown, pages is the page being probed or requested, and
     * lastorder is the matching offset at 10 per page. For example, page 3 gives lastorder 30.
     */
    private int page = 0, lastorder = 0, pages = 0;
    /**
     * isDragPage and isLastPage are both set true while the pager is being dragged. canJumpPage
     * and firstPage allow one forward and one backward request per gesture and are reset when
     * scrolling goes idle.
     */
    private boolean isLastPage = false, isDragPage = false, canJumpPage = true, firstPage = true;
    /**
     * order_num is the saved pager position, set only when saved progress exists. firstLoad is "0"
     * until the first adapter is set, and it gates the one jump to order_num.
     */
    private String order_num, question_id, fav_id, firstLoad = "0", right_count;

    @Override
    public void initView() {
        activity_collection_detail = findViewById(R.id.activity_collection_detail);
        collection_detail_viewpage = findViewById(R.id.collection_detail_viewpage);
        wrong_delet = findViewById(R.id.wrong_delet);
        wrong_detail_back = findViewById(R.id.wrong_detail_back);
        wrong_detail_delet = findViewById(R.id.wrong_detail_delet);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_wrong_detail;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        list = new ArrayList<>();
        Intent intent = getIntent();
        list_id = intent.getStringExtra("list_id");
        error_type = intent.getStringExtra("error_type");
        right_count = intent.getStringExtra("right_count");
        Log.e(TAG, list_id + "------" + error_type);
        // Loading starts here. getViewProgress calls data() from its success callback, so the
        // pager has no adapter until that response arrives.
        getViewProgress();
        // The listener handles both paging at the ends of the list and tracking the question on
        // screen, which the delete button uses.
        collection_detail_viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e(TAG, "---position---" + position);
                // Forward paging fires only at the last fragment, during a drag, and when the
                // offset is 0. That is the state in which the user pulls past the end and the
                // pager cannot move.
                if (position == list.size() - 1) {
                    if (isDragPage && positionOffsetPixels == 0) {
                        Log.e(TAG, "------nihao--2222--" + positionOffsetPixels);
                        // With a single fragment, position 0 is also the last position. This check
                        // then blocks the forward fetch, and the else-if below is never reached,
                        // so neither direction pages.
                        if (position != 0) {
                            if (canJumpPage) {
                                canJumpPage = false;
                                // For example, pages 2 and lastorder 20 become 3 and 30.
                                // canJumpPage is set false first so that further scroll callbacks
                                // in the same drag cannot send a second request.
                                pages = pages + 1;
                                lastorder = lastorder + 10;
                                request();
                            }
                        }
                    }
                } else if (position == 0) {
                    if (isLastPage && positionOffsetPixels == 0) {
                        if (firstPage) {
                            Log.e(TAG, pages + "------nihao--0000--" + positionOffsetPixels);
                            firstPage = false;
                            pages = pages - 1;

                            // At page 0 there is nothing earlier. pages is put back to 0 and no
                            // request is sent. Otherwise, pages 2 and lastorder 20 become 1 and 10
                            // before the probe.
                            if (pages < 0) {
                                pages = 0;
                            } else {
                                Log.e(TAG, "------nihao--444--" + pages);
                                lastorder = lastorder - 10;
                                request();
                            }

                        }
                    }
                }
                // This check runs on every scroll callback, so the toast shows while the user
                // scrolls over an empty list.
                if (values.size() == 0) {
                    Toast.makeText(WrongDetailActivity.this, "加载失败，重新加载", Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject jsonObject = null;
                    // Converts the pager position into the index of the value that produced that
                    // fragment. Entries without fragments are skipped, so the two numbers can
                    // differ.
                    int index = valueIndexOf(position);
                    if (index < 0) {
                        return;
                    }
                    try {
                        jsonObject = new JSONObject(values.get(index));
                        // An item_list object marks an indefinite-choice question, which is parsed
                        // as QuestionListItemBeans. Any other value is parsed as
                        // CollectionDataBeans. This matches the split in data().
                        if (jsonObject.get("item_list") instanceof JSONObject) {
                            JSONObject jobj = (JSONObject) jsonObject.get("item_list");
                            //判断解析类
                            QuestionListItemBeans questionListBeans = JSON.parseObject(values.get(index), QuestionListItemBeans.class);
                            // question_id always holds the id of the last position reported by
                            // onPageScrolled. The delete confirmation uses it.
                            question_id = questionListBeans.getId();
                        } else {
                            CollectionDataBeans dataBeans = JSON.parseObject(values.get(index), CollectionDataBeans.class);
                            question_id = dataBeans.getId();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is dragging, so both flags are true only while a finger moves the pager.
                isDragPage = state == 1;
                isLastPage = state == 1;
                Log.e(TAG, "nihao----------" + state);
                // State 0 is idle. This re-arms both one-shot guards, so the next gesture can page
                // again.
                if (state == 0) {
                    canJumpPage = true;
                    firstPage = true;
                }
            }
        });
    }

    /**
     * Probes the page in pages at offset lastorder. It does not build fragments. When that page
     * has data, it moves page one step toward pages and lets data() load it.
     */
    private void request() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("list_id", list_id);
        treeMap.put("error_type", error_type);
        // The signature covers only these four keys. The page and offset passed to
        // getErrorQuestionsList below are not part of it.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "list_id", "error_type"}, treeMap);
        Obtain.getErrorQuestionsList(spUtils.getUserID(), spUtils.getUserToken(), list_id, error_type, sign, String.valueOf(pages), String.valueOf(lastorder), new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "request()-----" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    stat = status;
                    // Status "0" means success. A data array with one element or none is treated
                    // the same as a failed status: the user is told there is no data.
                    if (stat.equals("0")) {
                        Log.e(TAG, pages + "nihao----data--" + page);
                        if (jsonArray.length() > 1) {
                            // This is the same as pages > page, a forward probe. For example, page
                            // 2 and pages 3 step page to 3, and data() then fetches page 3 at
                            // lastorder 30.
                            if (pages >= page && pages != page) {
                                values.clear();
                                list.clear();
                                page++;
                                data();
                            } else {
                                // A backward probe: page 2 and pages 1 step page to 1 and reload.
                                // If the decrement takes page below 0, pages is set to 0 and
                                // nothing is loaded.
                                values.clear();
                                list.clear();
                                page--;
                                if (page < 0) {
                                    pages = 0;
                                } else {
                                    data();
                                }
                            }
                        } else {
                            // With no further page, pages and lastorder fall back to the page on
                            // screen. This lets the next edge drag probe the same step again.
                            pages = page;
                            lastorder = page * 10;
                            ToastUtils.showfToast(WrongDetailActivity.this, "暂无数据");
                        }
                    } else {
                        // On a non-zero status the counters are reset in the same way as an empty
                        // page, so a later drag can try again.
                        pages = page;
                        lastorder = page * 10;
                        ToastUtils.showfToast(WrongDetailActivity.this, "暂无数据");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored. canJumpPage stays false until the pager goes idle, so the next
            // drag can retry.
            @Override
            public void error(int code, String resMsg) {

            }
        });
    }

    /**
     * A new progress dialog is created on every call and closed in the success callback. A failed
     * request closes it as well.
     */
    private void data() {
        // The dialog is created before the request and dismissed in both callbacks.
        dialogUtils = new DialogUtils(this, R.style.CustomDialog);
        dialogUtils.show();

        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("list_id", list_id);
        treeMap.put("error_type", error_type);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "list_id", "error_type"}, treeMap);
        // Unlike request(), this passes page, so it loads the page that request() has already
        // moved to.
        Obtain.getErrorQuestionsList(spUtils.getUserID(), spUtils.getUserToken(), list_id, error_type, sign, String.valueOf(page), String.valueOf(lastorder), new NewUrlCallback() {
            @Override
            public void success(String result) {
                JSONObject jsonObject = null;
                Log.e(TAG, "initdata-----" + result);
                try {
                    jsonObject = new JSONObject(result);
                    //拿到解析的json,获取数据
                    String status = jsonObject.getString("status");

                    if (status.equals("0")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Each element's values are added to values in key order. So with N
                        // elements of K keys each, values holds N×K strings.
                        if (jsonArray.length() > 1) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jObj = jsonArray.getJSONObject(i);
                                // Every value of every element becomes one entry in values, in key
                                // order. The pager later maps a position to values by counting
                                // the entries that produce a fragment, so the order here must
                                // match the order in which fragments are added.
                                for (Iterator iterator = jObj.keys(); iterator.hasNext(); ) {
                                    String key = (String) iterator.next();
                                    //遍历取出数据
                                    values.add(jObj.getString(key));
                                    Log.e(TAG, "data-----" + jsonArray.length());
                                }
                            }

                            // This reads element 1, which exists because the length check above
                            // requires at least two elements.
                            JSONObject obj = jsonArray.getJSONObject(1);
                            for (Iterator iterator = obj.keys(); iterator.hasNext(); ) {
                                String key = (String) iterator.next();
                                Log.e(TAG, "--key-==" + key);
                                wrMap.put(key, obj.getString(key));
                            }
                            // Each value is dispatched to exactly one fragment builder, or to
                            // none. The order of fragments in list follows values.
                            for (int i = 0; i < values.size(); i++) {

                                Log.e("错误", values.get(i) + "---------");

                                // A value that does not parse as a JSON object throws here, the
                                // loop stops, and the catch below takes over. The pager still gets
                                // the fragments built so far.
                                JSONObject jsonObjects = new JSONObject(values.get(i));
                                //判断题目类型
                                if (jsonObjects.has("item_list")) {
                                    if (jsonObjects.get("item_list") instanceof JSONObject) {
                                        JSONObject jobj = (JSONObject) jsonObjects.get("item_list");
                                        String types = jsonObjects.getString("type");
                                        //不定选
                                        if (types.contains("8")) {
                                            QuestionListItemBeans questionListBeans = JSON.parseObject(values.get(i), QuestionListItemBeans.class);
                                            uncertaintytest(questionListBeans,values);
                                        }
                                    } else {
                                        //判断解析类
                                        CollectionDataBeans dataBeans = JSON.parseObject(values.get(i), CollectionDataBeans.class);
                                        QuestionImgBeans questionImgBeans = JSON.parseObject(values.get(i), QuestionImgBeans.class);
                                        // The wrong-answer bean is always parsed from
                                        // values.get(1), whichever question i is.
                                        WrBeans wrBeans = JSON.parseObject(values.get(1), WrBeans.class);
                                        Log.e("onDestroy", values.get(i) + "----11--" + dataBeans.getId());

                                        // Types "2" and "13" open the multiple-choice view, "1"
                                        // and "3" open the option view, and any other type opens
                                        // the not-supported page.
                                        if (dataBeans.getType().equals("2") || dataBeans.getType().equals("13")) {
                                            multipletest(dataBeans, questionImgBeans, values.get(1));
                                        } else if (dataBeans.getType().equals("1") || dataBeans.getType().equals("3")) {
                                            optiontest(dataBeans, questionImgBeans, wrBeans);
                                        } else {
                                            nosuport(dataBeans, questionImgBeans);
                                        }
                                    }
                                }
                            }

                        } else {
                            ToastUtils.showfToast(WrongDetailActivity.this, "暂无数据");
                        }
                    } else {
                        ToastUtils.showfToast(WrongDetailActivity.this, "暂无数据");
                    }
                    dialogUtils.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The adapter is rebuilt after every load, including one that stopped on a
                // JSONException or had no data. In that last case it is set with an empty list.
                Log.e("正确", list.toString() + "---------");
                dialogUtils.dismiss();
                adapter = new OptionAdapter(getSupportFragmentManager(), list);
                adapter.setFragments(list);

                collection_detail_viewpage.setAdapter(adapter);
                // On the first load with saved progress, the pager jumps to order_num, for example
                // "7" goes to item 7. Without saved progress, getViewProgress has already set
                // firstLoad to "1", so parseInt is never reached with a null order_num.
                if (firstLoad.equals("0")) {
                    collection_detail_viewpage.setCurrentItem(Integer.parseInt(order_num));
                    firstLoad = "1";
                }
            }

            @Override
            public void error(int code, String resMsg) {
                dialogUtils.dismiss();
                ToastUtils.showfToast(WrongDetailActivity.this, "加载失败");
            }
        });
    }

    /**
     * 获取上次浏览位置
     */
    private void getViewProgress() {

        // Progress is stored under module type "4", with the list id as the module id. The
        // signature is built over these four keys in TreeMap order.
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("module_type", "4");
        treeMap.put("module_id", list_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "module_type", "module_id"}, treeMap);
        Obtain.getViewProgress(spUtils.getUserID(), spUtils.getUserToken(), "4", list_id, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---浏览记录----" + result);
                try {
                    JSONObject jObj = new JSONObject(result);
                    // The length of the data field's string form decides whether progress exists.
                    // A short value takes the else branch and loads from page 0 without a jump.
                    if (jObj.getString("data").length() > 5) {
                        JSONObject jsonObject = jObj.getJSONObject("data");
                        String page_num = jsonObject.getString("page_num");
                        order_num = jsonObject.getString("order_num");
                        // For example, page_num "3" sets page and pages to 3 and lastorder to 30,
                        // so data() opens the third page and then jumps to order_num.
                        page = Integer.parseInt(page_num);
                        pages = Integer.parseInt(page_num);
                        lastorder = Integer.parseInt(page_num) * 10;
                        data();

                    } else {
                        firstLoad = "1";
                        data();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String resMsg) {

            }
        });
    }

    /**
     * Counts entries that produce a fragment until the count reaches position. For values [plain,
     * question with array item_list, question with item_list object of type "8"], position 0
     * returns 1 and position 1 returns 2.
     */
    private int valueIndexOf(int position) {
        int count = 0;
        for (int i = 0; i < values.size(); i++) {
            try {
                JSONObject obj = new JSONObject(values.get(i));
                if (!obj.has("item_list")) {
                    continue;
                }
                // Same rule as data(): an item_list object yields a fragment only when type
                // contains 8.
                if (obj.get("item_list") instanceof JSONObject && !obj.getString("type").contains("8")) {
                    continue;
                }
                if (count == position) {
                    return i;
                }
                count++;
            } catch (JSONException e) {
                // Not a question entry, so it has no fragment.
            }
        }
        // -1 means the position has no matching entry. The scroll listener then returns without
        // changing question_id.
        return -1;
    }

    @Override
    public void loadData() {
        List<String> answer = new ArrayList<>();

        List<String> content = new ArrayList<>();

    }

    /**
     * Builds the option-question view. Each option's text and image go in only when that option
     * list is non-empty.
     */
    private void optiontest(CollectionDataBeans dataBeans, QuestionImgBeans questionImgBeans, WrBeans wrBeans) {
        String questionId = dataBeans.getId();
        Log.e(TAG, "----JudgmentFragment----");
        WrongJudgFragment judgmentFragment = new WrongJudgFragment();
        Bundle bundle = new Bundle();
        if (dataBeans.getTitle().size() != 0) {
            String title = dataBeans.getTitle().get(0).getContent();
            bundle.putString("title", title);
        }
        if (dataBeans.getItem_a().size() != 0) {
            String itema = dataBeans.getItem_a().get(0).getContent();
            bundle.putString("itema", itema);
            // Options A to D also read the first image of the same option from questionImgBeans.
            // So these image lists must be non-empty whenever the text lists are.
            String itemaimg = questionImgBeans.getItem_a().get(0).getSrc();
            bundle.putString("itemaimg", itemaimg);
        }
        if (dataBeans.getItem_b().size() != 0) {
            String itemb = dataBeans.getItem_b().get(0).getContent();
            bundle.putString("itemb", itemb);
            String itembimg = questionImgBeans.getItem_b().get(0).getSrc();
            bundle.putString("itembimg", itembimg);

        }
        if (dataBeans.getItem_c().size() != 0) {
            String itemc = dataBeans.getItem_c().get(0).getContent();
            bundle.putString("itemc", itemc);
            String itemcimg = questionImgBeans.getItem_c().get(0).getSrc();
            bundle.putString("itemcimg", itemcimg);

        }
        if (dataBeans.getItem_d().size() != 0) {
            String itemd = dataBeans.getItem_d().get(0).getContent();
            bundle.putString("itemd", itemd);
            String itemdimg = questionImgBeans.getItem_d().get(0).getSrc();
            bundle.putString("itemdimg", itemdimg);

        }
        // Options E and F carry text only and no image.
        if (dataBeans.getItem_e().size() != 0) {
            String iteme = dataBeans.getItem_e().get(0).getContent();
            bundle.putString("iteme", iteme);
        }
        if (dataBeans.getItem_f().size() != 0) {
            String itemf = dataBeans.getItem_f().get(0).getContent();
            bundle.putString("itemf", itemf);

        }
        if (dataBeans.getAnalysis().size() != 0) {
            String analysis = dataBeans.getAnalysis().get(0).getContent();
            bundle.putString("analysis", analysis);
        }
        String rich_replyshuzi = dataBeans.getRich_analysis();
        String rich_replyshuzi_file = dataBeans.getRich_analysis_file();
        bundle.putString("rich_analysis", rich_replyshuzi);
        bundle.putString("rich_analysis_file", rich_replyshuzi_file);
        String order = String.valueOf(dataBeans.getOrders());//题目序号
        bundle.putString("orders", order);
        String type = dataBeans.getType();
        bundle.putString("type", type);
        String answer = dataBeans.getAnswer();
        // The user's wrong answer comes from the bean parsed from values.get(1).
        String wranswers = wrBeans.getAnswer();
        bundle.putString("answer", answer);
        bundle.putString("wranswer", wranswers);
        bundle.putString("id", questionId);
        // The fragment gets the whole values list and the current pages, along with the list id,
        // error type and right count, so it can act on this list itself.
        bundle.putStringArrayList("value", values);
        bundle.putString("pages", String.valueOf(pages));
        bundle.putString("enterType", "1");
        bundle.putString("list_id", list_id);
        bundle.putString("error_type", error_type);
        bundle.putString("right_count", right_count);

        judgmentFragment.setParams(bundle);
        list.add(judgmentFragment);
    }


    /**
     * Builds the multiple-choice view from the same fields as optiontest, but it receives the
     * wrong answer as a raw string.
     */
    private void multipletest(CollectionDataBeans dataBeans, QuestionImgBeans questionImgBeans, String wrongItem) {
        Log.e(TAG, "----JudgmentFragment----");
        WrMultJudgFragment essayFragment = new WrMultJudgFragment();
        Bundle bundle = new Bundle();

        if (dataBeans.getTitle().size() != 0) {
            String title = dataBeans.getTitle().get(0).getContent();
            bundle.putString("title", title);
        }
        if (dataBeans.getItem_a().size() != 0) {
            String itema = dataBeans.getItem_a().get(0).getContent();
            bundle.putString("itema", itema);
            String itemaimg = questionImgBeans.getItem_a().get(0).getSrc();
            bundle.putString("itemaimg", itemaimg);
        }
        if (dataBeans.getItem_b().size() != 0) {
            String itemb = dataBeans.getItem_b().get(0).getContent();
            bundle.putString("itemb", itemb);
            String itembimg = questionImgBeans.getItem_b().get(0).getSrc();
            bundle.putString("itembimg", itembimg);

        }
        if (dataBeans.getItem_c().size() != 0) {
            String itemc = dataBeans.getItem_c().get(0).getContent();
            bundle.putString("itemc", itemc);
            String itemcimg = questionImgBeans.getItem_c().get(0).getSrc();
            bundle.putString("itemcimg", itemcimg);

        }
        if (dataBeans.getItem_d().size() != 0) {
            String itemd = dataBeans.getItem_d().get(0).getContent();
            bundle.putString("itemd", itemd);
            String itemdimg = questionImgBeans.getItem_d().get(0).getSrc();
            bundle.putString("itemdimg", itemdimg);

        }
        if (dataBeans.getItem_e().size() != 0) {
            String iteme = dataBeans.getItem_e().get(0).getContent();
            bundle.putString("iteme", iteme);

        }
        if (dataBeans.getItem_e().size() != 0) {
            String iteme = dataBeans.getItem_e().get(0).getContent();
            bundle.putString("iteme", iteme);

        }
        if (dataBeans.getItem_f().size() != 0) {
            String itemf = dataBeans.getItem_f().get(0).getContent();
            bundle.putString("itemf", itemf);

        }

        if (dataBeans.getAnalysis().size() != 0) {
            String analysis = dataBeans.getAnalysis().get(0).getContent();
            bundle.putString("analysis", analysis);
        }
        String rich_replyshuzi = dataBeans.getRich_analysis();
        String rich_replyshuzi_file = dataBeans.getRich_analysis_file();
        bundle.putString("rich_analysis", rich_replyshuzi);
        bundle.putString("rich_analysis_file", rich_replyshuzi_file);
        String order = String.valueOf(dataBeans.getOrders());//题目序号
        bundle.putString("orders", order);
        String id = dataBeans.getId();
        Log.e("UncertainFragment", "------id-----" + id);
        bundle.putString("id", id);
        bundle.putString("type", dataBeans.getType());
        String answer = dataBeans.getAnswer();
        bundle.putString("answer", answer);
        // wrongItem is the unparsed values.get(1) string, not a single answer field.
        bundle.putString("wranswer", wrongItem);
        bundle.putString("pages", String.valueOf(pages));
        bundle.putString("list_id", list_id);
        bundle.putString("error_type", error_type);
        bundle.putString("enterType", "1");
        bundle.putStringArrayList("value", values);
        bundle.putString("right_count", right_count);
        essayFragment.setParams(bundle);
        list.add(essayFragment);

    }

    /**
     * 模块不支持
     *
     * @param dataBeans
     * @param questionImgBeans
     */
    private void nosuport(CollectionDataBeans dataBeans, QuestionImgBeans questionImgBeans) {
        // Fallback view for question types with no dedicated screen. It shows title, answer and
        // analysis.
        NoSuportFragment essayFragment = new NoSuportFragment();
        Bundle bundle = new Bundle();

        if (dataBeans.getTitle().size() != 0) {
            String title = dataBeans.getTitle().get(0).getContent();
            bundle.putString("title", title);
            // The title image is read whenever a title exists, so questionImgBeans must then hold
            // at least one title image.
            String titleimg = questionImgBeans.getTitle().get(0).getSrc();
            bundle.putString("titleimg", titleimg);
        }
        String order = String.valueOf(dataBeans.getOrders());//题目序号
        bundle.putString("orders", order);
        String answer = dataBeans.getAnswer();
        bundle.putString("answer", answer);

        if (dataBeans.getAnalysis().size() != 0) {
            String analysis = dataBeans.getAnalysis().get(0).getContent();
            bundle.putString("analysis", analysis);
        }
        String rich_replyshuzi = dataBeans.getRich_analysis();
        String rich_replyshuzi_file = dataBeans.getRich_analysis_file();
        bundle.putString("rich_analysis", rich_replyshuzi);
        bundle.putString("rich_analysis_file", rich_replyshuzi_file);
        bundle.putString("type", dataBeans.getType());

        // These fixed flags are passed to NoSuportFragment unchanged, and their meaning is set by
        // that fragment.
        bundle.putString("index", "2");
        bundle.putString("question", "1");
        bundle.putStringArrayList("value", values);

        essayFragment.setParams(bundle);
        list.add(essayFragment);

    }


    /**
     * 不定项
     *
     * @param dataBeans
     */
    private void uncertaintytest(QuestionListItemBeans dataBeans, ArrayList<String> vales) {
        Log.e(TAG, "----UncertainFragment----");

        // Builds the indefinite-choice view. The full bean is passed as a Serializable instead of
        // being split into option fields.
        UncertainWrFragment uncertainFragment = new UncertainWrFragment();
        Bundle bundle = new Bundle();
        bundle.putString("index", "2");
        // The first title is read without a size check, so the title list must not be empty here.
        String title = dataBeans.getTitle().get(0).getContent();
        int order = dataBeans.getOrders();//题目序号
        bundle.putString("title", title);
        bundle.putString("orders", String.valueOf(order));
        bundle.putSerializable("questionlist", dataBeans);
        // vales is the same values list that data() passes in.
        bundle.putStringArrayList("value", vales);
        bundle.putString("id", dataBeans.getId());
        bundle.putString("type", dataBeans.getType());
        bundle.putString("enterType", "1");
        bundle.putString("right_count", right_count);
        bundle.putString("pages", String.valueOf(pages));

        uncertainFragment.setParams(bundle);
        list.add(uncertainFragment);
    }

    @Override
    public void initListener() {
        // Only the back and delete areas are wired here. The pager listener is added in initData.
        wrong_detail_delet.setOnClickListener(this);
        wrong_detail_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The confirm dialog view is inflated on every click, even for back, where it is not used.
        View inflate = LayoutInflater.from(this).inflate(R.layout.wrong_dialog, null);
        TextView tui_confirm = inflate.findViewById(R.id.tui_confirm);
        TextView tui_remove = inflate.findViewById(R.id.tui_remove);
        switch (v.getId()) {
            case R.id.wrong_detail_back:
                // When the SPUtils flag is set, removal requests are sent for every queued id.
                // finish() runs at once without waiting for their responses.
                if (spUtils.isWrong()) {
                    deletWrongs();
                }
                finish();
                break;
            case R.id.wrong_detail_delet:
                Log.e(TAG, "---question_id---" + question_id);
                // Confirm and cancel are wired after the dialog is shown. Both of them close it.
                CarryOutDialog.onShow(inflate, this);
                tui_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // question_id stays null until a scroll callback has run, so confirming
                        // before that sends nothing.
                        if (question_id != null) {
                            deletWrong(question_id);
                        }
                        CarryOutDialog.onDismiss();
                    }
                });
                tui_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarryOutDialog.onDismiss();
                    }
                });
                break;
        }
    }

    /**
     * Removes one question from this wrong list. right_count is sent with the request but is not
     * part of the signature.
     */
    private void deletWrong(final String question_id1) {
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("list_id", list_id);
        treeMap.put("error_type", error_type);
        treeMap.put("question_id", question_id1);
        String s = PhoneInfo.getSign(new String[]{"user_id", "token", "list_id", "error_type", "question_id"}, treeMap);
        Obtain.removeError(spUtils.getUserID(), spUtils.getUserToken(), list_id, error_type, question_id1, s, right_count, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "数据---" + result);
                // After a removal, both collections are emptied and initData runs again. That
                // fetches the progress again and rebuilds the pager. Because firstLoad is already
                // "1", the reload does not jump to order_num.
                values.clear();
                list.clear();
                initData();
            }

            @Override
            public void error(int code, String resMsg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // idList is static on MyWrongActivity, so it is emptied here so that queued ids do not
        // carry over to the next visit.
        MyWrongActivity.idList.clear();
        firstLoad = "0";
    }

    /**
     * Sends one signed removal request per queued id. Each response is only logged, so failures go
     * unnoticed.
     */
    private void deletWrongs() {
        Log.e(TAG, "idlist-----" + MyWrongActivity.idList.toString());
        for (int i = 0; i < MyWrongActivity.idList.size(); i++) {
            TreeMap treeMap = new TreeMap();
            treeMap.put("user_id", spUtils.getUserID());
            treeMap.put("token", spUtils.getUserToken());
            treeMap.put("list_id", list_id);
            treeMap.put("error_type", error_type);
            treeMap.put("question_id", MyWrongActivity.idList.get(i));
            String s = PhoneInfo.getSign(new String[]{"user_id", "token", "list_id", "error_type", "question_id"}, treeMap);
            Obtain.removeError(spUtils.getUserID(), spUtils.getUserToken(), list_id, error_type, MyWrongActivity.idList.get(i), s, right_count, new NewUrlCallback() {
                @Override
                public void success(String result) {
                    Log.e(TAG, "数据---" + result);

                }

                @Override
                public void error(int code, String resMsg) {

                }
            });
        }

    }
}
