/*
 * Shows the courses that belong to one course group, identified by the "pid" extra, in a
 * pull-to-refresh list, and lets the user open, delete, pin, unpin, follow or unfollow each entry.
 * The list, adapter, page, pid, preferences and several views are kept in static fields so that
 * the static downln() can fetch the group's courses and append them into whichever list and
 * adapter the statics point at. Every change made from the long-press dialog is sent to the server
 * and followed by a full reload through downln(). The activity can open another instance of itself
 * for sub-groups; each instance keeps its own list and adapter in ownList and ownAdapter and puts
 * them back into the statics in onRestart. setAdInfo requests the page's ads with the group id and
 * shows the "pop" ones.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.MyCourseGroupAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseItemBeans;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athmodules.mycourse.bean.MyCourseBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的课程二级界面
 */

public class MyCourseGroupActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {
    private String group;
    private String course_name;
    private static String TAG = MyCourseGroupActivity.class.getSimpleName();
    /**
     * Static so the static downln() and the request callbacks can dismiss it; each new instance
     * replaces it in initData.
     */
    private static DialogUtils dialogUtils;
    private String img;
    private String code;
    private String teacher_intro;
    private String show_notice;
    private String is_expired;
    private String course_id;
    private String course_title;
    /**
     * Group id sent with every list request and used as the ad parameter; shared by all instances,
     * so onRestart reads it again from the intent.
     */
    private static String pid;
    /**
     * Page number passed to the list request; every assignment in this class sets it to 0.
     */
    private static int page;
    private String show_additional;
    private static SmartRefreshLayout refreshLayout_story;
    private TextView group_title;
    private RelativeLayout group_back;
    static LinkedList<MyCourseItemBeans> imageInfo;
    private Handler handler;
    private static RelativeLayout my_course_null;
    private RelativeLayout cretificate_internet;
    private int switch_flag_str;
    private static TextView my_course_delet;
    private ListView my_courses_listview;
    private static SPUtils spUtils;
    /**
     * Rows shown by the list; static so downln() can fill it. A nested instance reassigns it in
     * initData, which is why this instance keeps its own reference in ownList.
     */
    public static List<MyCourseItemBeans> list;
    private static MyCourseGroupAdapter adapter;
    /**
     * This instance's own list and adapter, restored into the statics by onRestart after a nested
     * instance has overwritten them.
     */
    private List<MyCourseItemBeans> ownList;
    private MyCourseGroupAdapter ownAdapter;

    /**
     * Binds the views; it has to run before initData, which writes the title into group_title.
     */
    public void initView() {
        group_title = (TextView) findViewById(R.id.group_title);
        group_back = (RelativeLayout) findViewById(R.id.group_back);
        my_course_null = (RelativeLayout) findViewById(R.id.my_course_null);
        cretificate_internet = (RelativeLayout) findViewById(R.id.cretificate_internet);
        my_courses_listview = (ListView) findViewById(R.id.my_courses_listview);
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);
    }

    public int getViewId() {
        return R.layout.activity_my_course_group;
    }

    /**
     * Reads the group's extras, sets up the shared helpers, list and adapter, registers the
     * refresh listeners, then starts the first load while the loading dialog is showing.
     */
    public void initData() {
        Intent intent = getIntent();
        pid = intent.getStringExtra("pid");
        group = intent.getStringExtra("group");
        course_name = intent.getStringExtra("course_name");
        img = intent.getStringExtra("img");
        code = intent.getStringExtra("code");
        teacher_intro = intent.getStringExtra("teacher_intro");
        show_notice = intent.getStringExtra("show_notice");
        is_expired = intent.getStringExtra("is_expired");
        course_id = intent.getStringExtra("course_id");
        course_title = intent.getStringExtra("course_title");
        show_additional = intent.getStringExtra("show_additional");
        group_title.setText(course_name);
        handler = new Handler();
        spUtils = new SPUtils(this);
        dialogUtils = new DialogUtils(this, R.style.CustomDialog);
        // Shown here and dismissed by downln() when its request finishes, or by onInternet() when
        // there is no network.
        dialogUtils.show();
        list = new ArrayList<>();
        adapter = new MyCourseGroupAdapter(list, this);
        my_courses_listview.setAdapter(adapter);
        // Saves this instance's list and adapter before any nested instance can replace the static
        // ones.
        ownList = list;
        ownAdapter = adapter;
        refreshLayout_story.setOnRefreshListener(this);
        refreshLayout_story.setOnLoadmoreListener(this);
        // The request is sent first; onInternet() only changes the UI afterwards, so with no
        // network the request is still attempted while the offline panel is shown.
        downln();
        onInternet();
    }

    public void initListener() {
        // A tap first collapses the row's hidden section if it is open; only a tap on a row whose
        // section is already hidden opens that entry.
        my_courses_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                final LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.my_course_item_hide);
                // 0 and 8 are the values of View.VISIBLE and View.GONE. A row in the INVISIBLE
                // state (4) does nothing.
                if (linearLayout.getVisibility() == 0) {
                    linearLayout.setVisibility(View.GONE);
                } else if (linearLayout.getVisibility() == 8) {
                    // A group status of "3" or "4" marks an entry that is itself a group. It opens
                    // another instance of this screen with the entry's course id as the new pid.
                    // Any other status opens the course detail screen. The status must not be
                    // null, because equals is called on it.
                    if (list.get(position).getGroup_status().equals("3") || list.get(position).getGroup_status().equals("4")) {
                        Intent intent1 = new Intent(MyCourseGroupActivity.this, MyCourseGroupActivity.class);
                        intent1.putExtra("pid", list.get(position).getCourse_id());
                        intent1.putExtra("group", list.get(position).getGroup_status());
                        intent1.putExtra("course_name", list.get(position).getCourse_name());
                        intent1.putExtra("img", list.get(position).getPic_url());
                        intent1.putExtra("teacher_intro", list.get(position).getTeacher_intro());
                        intent1.putExtra("show_notice", list.get(position).getShow_notice());
                        // The expiry flag, course id, title and extra-info flag are passed on from
                        // this screen's intent, not from the tapped entry.
                        intent1.putExtra("is_expired", is_expired);
                        intent1.putExtra("course_id", course_id);
                        intent1.putExtra("course_title", course_title);
                        intent1.putExtra("show_additional", show_additional);
                        startActivity(intent1);
                    } else {
                        // Apart from what the nested group screen gets, the detail screen also
                        // receives the contact, group type, delivery code and switch flag of the
                        // tapped entry.
                        Intent intent = new Intent(MyCourseGroupActivity.this, MyCourseSubActivity.class);
                        intent.putExtra("pid", list.get(position).getCourse_id());
                        intent.putExtra("group", list.get(position).getGroup_status());
                        intent.putExtra("qq", list.get(position).getQq_group_key_android());
                        intent.putExtra("student_group_type", list.get(position).getStudent_group_type());
                        intent.putExtra("wx_img", list.get(position).getWx_img());
                        intent.putExtra("code", list.get(position).getDelivery_code());
                        intent.putExtra("course_name", list.get(position).getCourse_name());
                        intent.putExtra("img", list.get(position).getPic_url());
                        intent.putExtra("teacher_intro", list.get(position).getTeacher_intro());
                        intent.putExtra("show_notice", list.get(position).getShow_notice());
                        intent.putExtra("switch_flag", list.get(position).getSwitch_flag());
                        intent.putExtra("is_expired", is_expired);
                        intent.putExtra("course_id", course_id);
                        intent.putExtra("course_title", course_title);
                        intent.putExtra("show_additional", show_additional);
                        startActivity(intent);
                    }
                }
            }
        });

        // A long press opens an action dialog. Each action signs user_id, token and the entry's
        // course_id, calls the matching server endpoint, and on success clears the list and
        // reloads it.
        my_courses_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                final View dialog_view = LayoutInflater.from(MyCourseGroupActivity.this).inflate(R.layout.course_item_dialog, null);
                TextView course_item_delet = (TextView) dialog_view.findViewById(R.id.course_item_delet);
                TextView course_item_top = (TextView) dialog_view.findViewById(R.id.course_item_top);
                TextView course_item_cancle = (TextView) dialog_view.findViewById(R.id.course_item_cancle);
                TextView course_item_attent = (TextView) dialog_view.findViewById(R.id.course_item_attent);
                TextView course_item_canner_attent = (TextView) dialog_view.findViewById(R.id.course_item_canner_attent);
                TextView course_dialog_xian = (TextView) dialog_view.findViewById(R.id.course_dialog_xian);
                TextView course_item_attent_xian = (TextView) dialog_view.findViewById(R.id.course_item_attent_xian);
                TextView course_item_canner_xian = (TextView) dialog_view.findViewById(R.id.course_item_canner_xian);
                TextView course_item_dialog_xian = (TextView) dialog_view.findViewById(R.id.course_item_dialog_xian);
                // Shows the inflated dialog, which CarryOutDialog.onDismiss() closes after a
                // successful action.
                CarryOutDialog.onEditShow(dialog_view, MyCourseGroupActivity.this);
                // A top_weight of "0" means the entry is not pinned, so "pin" is shown and "unpin"
                // and its divider are hidden; any other value shows "unpin". Both weights must not
                // be null.
                if (list.get(position).getTop_weight().equals("0")) {
                    course_item_cancle.setVisibility(View.GONE);
                    course_item_top.setVisibility(View.VISIBLE);
                    course_item_dialog_xian.setVisibility(View.GONE);
                    course_item_canner_xian.setVisibility(View.GONE);
                } else {
                    course_item_cancle.setVisibility(View.VISIBLE);
                    course_item_top.setVisibility(View.GONE);
                    course_dialog_xian.setVisibility(View.GONE);
                }
                // A follow_weight of "0" offers "follow"; any other value offers "unfollow". The
                // course_dialog_xian divider is hidden if either branch takes its else path.
                if (list.get(position).getFollow_weight().equals("0")) {
                    course_item_canner_attent.setVisibility(View.GONE);
                    course_item_attent.setVisibility(View.VISIBLE);
                    course_item_attent_xian.setVisibility(View.GONE);
                } else {
                    course_item_canner_attent.setVisibility(View.VISIBLE);
                    course_item_attent.setVisibility(View.GONE);
                    course_dialog_xian.setVisibility(View.GONE);
                    course_item_attent_xian.setVisibility(View.GONE);
                }
                course_item_delet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The TreeMap keeps the keys sorted; the array names the keys that go into
                        // the sign.
                        TreeMap<String, String> treeMap = new TreeMap<String, String>();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(position).getCourse_id());
                        String sign = PhoneInfo.getSign(new String[]{ "user_id", "token", "course_id" }, treeMap);
                        // position was captured when the dialog opened. If the list is reloaded
                        // before the tap, the index can point at another entry, or past the end of
                        // the list.
                        Obtain.delMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                            @Override
                            public void success(String value) {
                                Log.e("MyCourseAdapter", value);

                                // The list is cleared before downln() refills it, because downln()
                                // only appends. page is not reset here, so the reload uses its
                                // current value.
                                dialogUtils.dismiss();
                                list.clear();
                                adapter.notifyDataSetChanged();
                                downln();
                                CarryOutDialog.onDismiss();
                            }

                            @Override
                            public void error(int code, String msg) {

                            }
                        });
                    }
                });
                // Pins the entry and refreshes the list the same way as delete.
                course_item_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TreeMap<String, String> treeMap = new TreeMap<String, String>();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(position).getCourse_id());
                        String sign = PhoneInfo.getSign(new String[]{ "user_id", "token", "course_id" }, treeMap);
                        Obtain.topMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                            @Override
                            public void success(String value) {
                                Log.e("MyCourseAdapter", value);

                                dialogUtils.dismiss();
                                list.clear();
                                adapter.notifyDataSetChanged();
                                downln();
                                CarryOutDialog.onDismiss();
                            }

                            @Override
                            public void error(int code, String msg) {

                            }
                        });
                    }
                });
                // Unpins the entry and then reloads.
                course_item_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TreeMap<String, String> treeMap = new TreeMap<String, String>();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(position).getCourse_id());
                        String sign = PhoneInfo.getSign(new String[]{ "user_id", "token", "course_id" }, treeMap);
                        Obtain.cancelTopMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                            @Override
                            public void success(String value) {
                                Log.e("MyCourseAdapter", value);

                                dialogUtils.dismiss();
                                list.clear();
                                adapter.notifyDataSetChanged();
                                downln();
                                CarryOutDialog.onDismiss();
                            }

                            @Override
                            public void error(int code, String msg) {

                            }
                        });
                    }
                });
                // Follows the entry and then reloads.
                course_item_attent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TreeMap<String, String> treeMap = new TreeMap<String, String>();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(position).getCourse_id());
                        String sign = PhoneInfo.getSign(new String[]{ "user_id", "token", "course_id" }, treeMap);
                        Obtain.followMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                            @Override
                            public void success(String value) {
                                Log.e("MyCourseAdapter", value);

                                dialogUtils.dismiss();
                                list.clear();
                                adapter.notifyDataSetChanged();
                                downln();
                                CarryOutDialog.onDismiss();
                            }

                            @Override
                            public void error(int code, String msg) {

                            }
                        });
                    }
                });
                // Unfollows the entry and then reloads.
                course_item_canner_attent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TreeMap<String, String> treeMap = new TreeMap<String, String>();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(position).getCourse_id());
                        String sign = PhoneInfo.getSign(new String[]{ "user_id", "token", "course_id" }, treeMap);
                        Obtain.cancelFollowMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                            @Override
                            public void success(String value) {
                                Log.e(TAG, value);

                                dialogUtils.dismiss();
                                list.clear();
                                adapter.notifyDataSetChanged();
                                downln();
                                CarryOutDialog.onDismiss();
                            }

                            @Override
                            public void error(int code, String msg) {

                            }
                        });
                    }
                });
                // Returning true consumes the long press, so no item click fires after it.
                return true;
            }
        });
        group_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCourseGroupActivity.this.finish();
            }
        });
    }

    /**
     * Checks connectivity after a load has started. When offline it ends the loading dialog and
     * both refresh indicators and shows the offline panel in place of the empty-list panel. When
     * online it only hides the offline panel.
     */
    private void onInternet() {
        NetworkUtil networkUtil = new NetworkUtil(APP.activity);
        if (networkUtil.isNetworkConnected()) {
            cretificate_internet.setVisibility(View.GONE);
        } else {
            dialogUtils.dismiss();
            cretificate_internet.setVisibility(View.VISIBLE);
            my_course_null.setVisibility(View.GONE);
            refreshLayout_story.finishLoadmore();
            refreshLayout_story.finishRefresh();
        }
    }

    /**
     * Requests the courses of group pid at the current page and appends them to the static list.
     * The sign covers only user_id and token; pid, page and the fixed "0" arguments are sent
     * unsigned. Callers must clear the list first when they want a fresh result.
     */
    public static void downln() {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{ "user_id", "token" }, treeMap);
        Obtain.getMyCourseListV2(spUtils.getUserID(), spUtils.getUserToken(), sign, "0", "0", "0", "0", page + "", pid, "0", new NewUrlCallback() {
            @Override
            public void success(String value) {
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    // The status is checked twice: as a string by org.json, then as an int on the
                    // Gson bean. Rows are added only if both are 0. A non-zero status leaves the
                    // list as it is, so after a clear the empty panel appears.
                    if (jsonObject.getString("status").equals("0")) {
                        MyCourseBeans models = new Gson().fromJson(value, MyCourseBeans.class);
                        if (models.getStatus() == 0) {
                            for (int i = 0; i < models.getData().getList().size(); i++) {
                                list.add(models.getData().getList().get(i));
                            }
                        }
                    }
                    // Runs for any well-formed JSON response, whatever its status. A JSONException
                    // skips this whole block, so the dialog and the indicators stay up, but the
                    // empty-panel check below still runs.
                    adapter.notifyDataSetChanged();
                    dialogUtils.dismiss();
                    refreshLayout_story.finishLoadmore();
                    refreshLayout_story.finishRefresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // With 0 rows the empty panel is shown; otherwise it is hidden.
                if (list.size() == 0) {
                    my_course_null.setVisibility(View.VISIBLE);
                } else {
                    my_course_null.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int code, String msg) {
                dialogUtils.dismiss();
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * Runs when the user comes back from a nested group or a detail screen. It restores this
     * instance's pid, list and adapter into the statics, which a nested instance may have
     * replaced, then reloads from page 0 and turns off the adapter's delete-image mode.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Binds the views again so the static view fields point at this instance's layout, not at
        // one left by a nested instance.
        initView();
        pid = getIntent().getStringExtra("pid");
        list = ownList;
        adapter = ownAdapter;
        list.clear();
        page = 0;
        downln();
        adapter.changetShowDelImage(false);
    }

    /**
     * Load-more does the same as pull-to-refresh: it clears the list and reloads page 0, so no
     * further page is appended.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        downln();
        onInternet();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        downln();
        onInternet();
    }

    @Override
    protected void setAdInfo() {
        Log.e("当前是广告页面", "=" + MyCourseGroupActivity.this.getClass().getSimpleName());

        final String page_id = AdUtils.getInstance().getAdData().get(MyCourseGroupActivity.this.getClass().getSimpleName());
        if (TextUtils.isEmpty(page_id)) {
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("ad_para_course_id", pid);

        String params = JSON.toJSONString(map);
        AdShowPosition.getInstance().getAdDetatil(page_id, this
                , params, new AdShowPosition.AdCallback() {
            @Override
            public void success(AdDetatilsBeans value) {
                // The display cycle is computed for every returned ad, but only ads whose position
                // is "pop" are passed on to be shown with it.
                for (int i = 0; i < value.getData().getAd_list().size(); i++) {
                    Log.e("获取右下角", "=" + value.getData().getAd_list().get(i).getPage_position());
                    //泡泡广告的展示时间间隔
                    TreeMap<String, AdShowCycleBean> map = AdUtils.getInstance().getAdDayCycle(MyCourseGroupActivity.this, value, i, page_id);
                    if ("pop".equals(value.getData().getAd_list().get(i).getPage_position())) {
                        AdDetatilsBeans.DataBean.AdListBean adListBean = value.getData().getAd_list().get(i);

                        AdUtils.getInstance().showAdDayCycle(MyCourseGroupActivity.this, map, page_id, adListBean);
                    }
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }
}
