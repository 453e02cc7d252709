/*
 * Shows the user's courses in a paged ListView with pull-to-refresh and load-more, and opens a
 * per-course action dialog on long-press. initView binds the views, and initData creates the row
 * list and adapter, fires the first request and registers this fragment as the refresh and
 * load-more listener. getMyCourseListV2 requests the page held in page and appends the results to
 * list; onRefresh and every successful dialog action reset page to 0 and clear list first, while
 * onLoadmore only increments page. A tap on a row opens one of two course activities, chosen by
 * the row's group status.
 */
package com.aldalio.athena_android.athmodules.mycourse.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseGroupActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseSubActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseItemBeans;
import com.aldalio.athena_android.athmodules.mycourse.adapter.AllCourseDetatilAdapter;
import com.aldalio.athena_android.athmodules.mycourse.bean.MyCourseBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AllCourseFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private String course_type;
    private ListView my_course_list;
    /**
     * Rows in display order; every click and dialog handler indexes it with the ListView position,
     * so it must stay in step with what the adapter shows.
     */
    public List<MyCourseItemBeans> list;
    private AllCourseDetatilAdapter adapter;
    /**
     * Zero-based page index, sent as a string with each list request; after a refresh and two
     * load-mores it is 2 and the request carries "2".
     */
    private int page = 0;
    //全部课程
    public static String charge_type = "0";
    /**
     * Both are static, so a change made through any instance applies to the next list request of
     * every instance; charge_type goes as the seventh argument and delete_status as the fifth.
     */
    public static String delete_status = "0";
    private SPUtils spUtils;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout null_course;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_course;
    }

    /**
     * The first load is started from initData, so nothing is done here.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initView(View view) {
        my_course_list = (ListView) view.findViewById(R.id.my_course_list);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout_story);
        // Empty-state panel; the list callback shows it when the server status is not 0 or the
        // returned count is not above zero.
        null_course = (RelativeLayout) view.findViewById(R.id.my_course_null);

    }

    @Override
    public void initData() {
        // list and adapter must exist before getMyCourseListV2 runs, because its callback appends
        // to list and notifies adapter.
        spUtils = new SPUtils(getContext());
        //获取课程列表
        list = new ArrayList<>();
        adapter = new AllCourseDetatilAdapter(list, getContext());
        my_course_list.setAdapter(adapter);
        getMyCourseListV2();
        refreshLayout.setOnRefreshListener(this);
        // The listeners are attached after the first request is issued, and that request's
        // callback also finishes the refresh and load-more states on refreshLayout.
        refreshLayout.setOnLoadmoreListener(this);
    }

    /**
     * Fetches one page of courses and appends it to list without clearing it, so a caller that
     * wants a fresh list must clear list and set page to 0 first, as onRefresh and the dialog
     * actions do. The request carries user id, token, a signature, the two static filters, the
     * current page and several fixed "0" values.
     */
    public void getMyCourseListV2() {
        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        // The signature covers only user_id and token, the two keys put in the map; the other
        // request values are passed outside it.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        Obtain.getMyCourseListV2(spUtils.getUserID(), spUtils.getUserToken(),
                sign, "0", delete_status, "0",charge_type, String.valueOf(page), "0", "0", new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        Log.e("课程类型","=="+s);
                        try {
                            // A failure in parsing or in reading the parsed beans goes to the
                            // catch below, which only prints the trace and makes no finish call on
                            // refreshLayout.
                            MyCourseBeans beans = new Gson().fromJson(s, MyCourseBeans.class);
                            if (beans.getStatus() == 0) {
                                // When count is above zero, each returned item is appended in
                                // server order after the rows already held from earlier pages.
                                if (beans.getData().getCount() > 0) {
                                    for (int i = 0; i < beans.getData().getList().size(); i++) {
                                        list.add(beans.getData().getList().get(i));
                                    }
                                    // Checked after appending, so it is false only when list was
                                    // empty and the page brought no items. In that case load-more
                                    // is closed with no more data until onRefresh calls
                                    // resetNoMoreData.
                                    if (list.size() > 0) {
                                        refreshLayout.finishLoadmore();
                                        refreshLayout.finishRefresh();
                                    } else {
                                        refreshLayout.finishLoadmoreWithNoMoreData();//将不会再次触发加载更多事件
                                    }
                                    null_course.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // A zero count shows the empty panel and ends both the refresh
                                    // and load-more states; list is left as it was.
                                    null_course.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.finishLoadmore();
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                // A non-zero status takes the same path as an empty result.
                                null_course.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishLoadmore();
                                refreshLayout.finishRefresh();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int code, String s) {
                        // On a transport error both states are ended and the server message is
                        // toasted; list and page are left unchanged.
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        ToastUtils.showToast(getContext(), "" + s);
                    }
                });
    }

    @Override
    public void initListener() {
        // Group status "3" or "4" opens the grouped screen; any other value opens the sub-course
        // screen, which gets extra fields (qq key, group type, wx image, delivery code, switch
        // flag). getGroup_status must be non-null, since equals is called on it.
        my_course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //进入课程
                if (list.get(position).getGroup_status().equals("3") || list.get(position).getGroup_status().equals("4")) {
                    //进入分组--进入条目
                    startActivity(new Intent(getContext(), MyCourseGroupActivity.class)
                            .putExtra("pid", list.get(position).getCourse_id())
                            .putExtra("group", list.get(position).getGroup_status())
                            .putExtra("course_name", list.get(position).getCourse_name())
                            .putExtra("img", list.get(position).getPic_url())
                            .putExtra("teacher_intro", list.get(position).getTeacher_intro())
                            .putExtra("show_notice", list.get(position).getShow_notice())
                            .putExtra("is_expired", list.get(position).getIs_expired())
                            .putExtra("course_id", list.get(position).getCourse_id())
                    );
                } else {//直接进入课程列表
                    // Both branches pass the course id twice, under "pid" and "course_id", so each
                    // target can read it under either key.
                    startActivity(new Intent(getContext(), MyCourseSubActivity.class)
                            .putExtra("pid", list.get(position).getCourse_id())
                            .putExtra("group", list.get(position).getGroup_status())
                            .putExtra("qq", list.get(position).getQq_group_key_android())
                            .putExtra("student_group_type", list.get(position).getStudent_group_type())
                            .putExtra("wx_img", list.get(position).getWx_img())
                            .putExtra("code", list.get(position).getDelivery_code())
                            .putExtra("course_name", list.get(position).getCourse_name())
                            .putExtra("img", list.get(position).getPic_url())
                            .putExtra("teacher_intro", list.get(position).getTeacher_intro())
                            .putExtra("show_notice", list.get(position).getShow_notice())
                            .putExtra("is_expired", list.get(position).getIs_expired())
                            .putExtra("course_id", list.get(position).getCourse_id())
                            .putExtra("switch_flag", list.get(position).getSwitch_flag())

                    );
                }
            }
        });
        // Long-press opens the action dialog for that row.
        my_course_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showEvent(position);
                // Returning true consumes the long-press, so the item click listener does not also
                // fire and open a course.
                return true;
            }
        });
    }

    /**
     * Shows the action dialog for one row. position is read from list only when an action is
     * tapped, so it indexes whatever list holds at that moment. Every successful action dismisses
     * the dialog, clears list and reloads from the first page.
     */
    private void showEvent(final int position) {
        // The dialog view is inflated fresh on each long-press, so every listener below belongs to
        // this one dialog.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.course_item_dialog, null);
        final TextView course_dete = (TextView) v.findViewById(R.id.course_item_delet);
        final TextView course_item_top = (TextView) v.findViewById(R.id.course_item_top);
        final TextView course_cancle = (TextView) v.findViewById(R.id.course_item_cancle);
        final TextView course_item_attent = (TextView) v.findViewById(R.id.course_item_attent);
        final TextView course_item_canner_attent = (TextView) v.findViewById(R.id.course_item_canner_attent);
        final TextView course_item_dialog_xian = (TextView) v.findViewById(R.id.course_item_dialog_xian);
        final TextView course_dialog_xian = (TextView) v.findViewById(R.id.course_dialog_xian);
        final TextView course_item_attent_xian = (TextView) v.findViewById(R.id.course_item_attent_xian);
        final TextView course_item_canner_xian = (TextView) v.findViewById(R.id.course_item_canner_xian);
        final TextView hide_course = (TextView) v.findViewById(R.id.course_item_hide);
        // The dialog is shown before visibility is set; CarryOutDialog.onDismiss in each success
        // callback closes it.
        CarryOutDialog.onEditShow(v, getContext());
        // Top weight "0" means not pinned: only the pin option is shown. Any other value shows
        // only the unpin option. All the separator views handled here are hidden in both branches.
        if (list.get(position).getTop_weight().equals("0")) {
            course_cancle.setVisibility(View.GONE);
            course_item_dialog_xian.setVisibility(View.GONE);
            course_item_top.setVisibility(View.VISIBLE);
            course_item_canner_xian.setVisibility(View.GONE);
            course_dialog_xian.setVisibility(View.GONE);
        } else {
            course_cancle.setVisibility(View.VISIBLE);
            course_item_top.setVisibility(View.GONE);
            course_item_dialog_xian.setVisibility(View.GONE);
            course_dialog_xian.setVisibility(View.GONE);
            course_item_canner_xian.setVisibility(View.GONE);
        }
        // Follow weight "0" hides both the follow and unfollow options; any other value shows
        // unfollow and its separator. The follow option is hidden in both branches.
        if (list.get(position).getFollow_weight().equals("0")) {
            course_item_canner_attent.setVisibility(View.GONE);
            course_item_canner_xian.setVisibility(View.GONE);
            course_item_attent.setVisibility(View.GONE);
            course_item_attent_xian.setVisibility(View.GONE);
        } else {
            course_item_canner_attent.setVisibility(View.VISIBLE);
            course_item_canner_xian.setVisibility(View.VISIBLE);
            course_item_attent.setVisibility(View.GONE);
            course_item_attent_xian.setVisibility(View.GONE);
        }

        // The hide option is always shown, whatever the row's weights.
        hide_course.setVisibility(View.VISIBLE);
        hide_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every action signs user_id, token and course_id. The TreeMap keeps the keys in
                // sorted order for PhoneInfo.getSign.
                TreeMap map = new TreeMap();
                map.put("user_id", spUtils.getUserID());
                map.put("token", spUtils.getUserToken());
                map.put("course_id", list.get(position).getCourse_id());
                String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
                Obtain.delMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        CarryOutDialog.onDismiss();
                        page = 0;
                        list.clear();
                        getMyCourseListV2();
                    }

                    @Override
                    public void error(int code, String s) {

                    }
                });
            }
        });
        // This label is set in code, so it replaces whatever text the layout gives this view.
        course_dete.setText("删除课程（不可恢复）");
        course_dete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                TreeMap map = new TreeMap();
                map.put("user_id", spUtils.getUserID());
                map.put("token", spUtils.getUserToken());
                map.put("course_id", list.get(position).getCourse_id());
                String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
                // The argument order differs here from the other actions: token comes before user
                // id.
                Obtain.delMyExpiredCourse(spUtils.getUserToken(), spUtils.getUserID(), list.get(position).getCourse_id(), sign,
                        new NewUrlCallback() {
                            @Override
                            public void success(String s) {
                                Log.e("MyCourseAdapter", s);
                                try {
                                    JSONObject response = new JSONObject(s);
                                    String status = response.getString("status");
                                    String msg = response.getString("message");
                                    // Status "201" toasts the server message and leaves the dialog
                                    // open. Status "0" dismisses and reloads. Any other status
                                    // does nothing, and a missing status or message key throws a
                                    // JSONException that is caught below.
                                    if ("201".equals(status)) {
                                        ToastUtils.showToast(getContext(), "" + msg);
                                    } else if ("0".equals(status)) { //0 成功
                                        CarryOutDialog.onDismiss();
                                        page = 0;
                                        list.clear();
                                        getMyCourseListV2();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void error(int code, String s) {

                            }

                        });

            }
        });
        // Pin: on any success response, dismisses the dialog and reloads from page 0 so the new
        // order comes from the server.
        course_item_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //置顶

                TreeMap map = new TreeMap();
                map.put("user_id", spUtils.getUserID());
                map.put("token", spUtils.getUserToken());
                map.put("course_id", list.get(position).getCourse_id());
                String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
                // The server decides the new position; the client only reloads and does not
                // reorder list itself.
                Obtain.topMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        Log.e("MyCourseAdapter", s);
                        CarryOutDialog.onDismiss();
                        page = 0;
                        list.clear();
                        getMyCourseListV2();
                    }

                    @Override
                    public void error(int code, String s) {

                    }
                });
            }
        });
        // Unpin: follows the same signed request and reload pattern as pin.
        course_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                TreeMap map = new TreeMap();
                map.put("user_id", spUtils.getUserID());
                map.put("token", spUtils.getUserToken());
                map.put("course_id", list.get(position).getCourse_id());
                String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
                Obtain.cancelTopMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        Log.e("MyCourseAdapter", s);
                        CarryOutDialog.onDismiss();
                        page = 0;
                        list.clear();
                        getMyCourseListV2();
                    }

                    @Override
                    public void error(int code, String s) {

                    }
                });

            }
        });
        // Follow: the same pattern as pin; on success the dialog closes and the list reloads from
        // page 0.
        course_item_attent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关注
                TreeMap map = new TreeMap();
                map.put("user_id", spUtils.getUserID());
                map.put("token", spUtils.getUserToken());
                map.put("course_id", list.get(position).getCourse_id());
                String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
                Obtain.followMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        Log.e("MyCourseAdapter", s);
                        CarryOutDialog.onDismiss();
                        page = 0;
                        list.clear();
                        getMyCourseListV2();
                    }

                    @Override
                    public void error(int code, String s) {

                    }
                });
            }
        });
        // Unfollow: the same pattern; a success resets page and clears list before the reload so
        // pages do not stack.
        course_item_canner_attent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取关
                TreeMap map = new TreeMap();
                map.put("user_id", spUtils.getUserID());
                map.put("token", spUtils.getUserToken());
                map.put("course_id", list.get(position).getCourse_id());
                String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
                Obtain.cancelFollowMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        // Unlike the other actions, this success path does not log the response
                        // before reloading.
                        CarryOutDialog.onDismiss();
                        page = 0;
                        list.clear();
                        getMyCourseListV2();
                    }

                    @Override
                    public void error(int code, String s) {

                    }
                });
            }
        });

    }

    @Override
    public void setParams(Bundle bundle) {
        // Defers entirely to BaseFragment; this fragment reads no arguments from the bundle.
        super.setParams(bundle);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh starts over from page 0.
        page = 0;
        // Re-enables load-more after an earlier finishLoadmoreWithNoMoreData.
        refreshlayout.resetNoMoreData();
        list.clear();
        // Notifying at once empties the visible list before the response comes back, so stale rows
        // are not shown while loading.
        adapter.notifyDataSetChanged();
        getMyCourseListV2();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Incremented before the request, so from page 1 the next load-more asks for "2", and the
        // results are appended after the rows already in list.
        page++;
        getMyCourseListV2();
    }
}
