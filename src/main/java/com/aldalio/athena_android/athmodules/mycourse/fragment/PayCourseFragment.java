/*
 * Shows the signed-in user's paid course list in a pull-to-refresh ListView and lets the user
 * open, delete, pin, unpin or unfollow a course. initView binds the views, then initData builds
 * the adapter over the shared list and requests page 0; pull-to-refresh clears the list and
 * reloads page 0, and load-more bumps the page counter and appends the next page. A tap opens a
 * group or sub-course screen, chosen by the row's group status, and a long press opens an action
 * dialog. Each successful dialog action dismisses the dialog, resets the page to 0, clears the
 * list and reloads, so `list` and `page` are the state every path shares. initView must run before
 * initData, because initData reads the ListView and refresh layout it binds.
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

/*
 * 付费课程
 */
public class PayCourseFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    /**
     * Zero-based page index, sent as a string in each list request. Refresh and every successful
     * dialog action reset it to 0, and load-more increments it.
     */
    private int page = 0;
    /**
     * Static, so its value is shared by every instance of this fragment; it is passed as the
     * delete-status argument of each list request.
     */
    public static String delete_status="0";
    private ListView my_course_list;
    private String course_type;
    /**
     * Static and shared like delete_status; it is passed as the charge-type argument, and "1"
     * selects the paid list this fragment shows.
     */
    public static String charge_type="1";
    /**
     * The same list object is handed to the adapter; this class adds, clears and reads rows by
     * index, then calls notifyDataSetChanged to redraw.
     */
    public List<MyCourseItemBeans> list;
    private SmartRefreshLayout refreshLayout;
    private AllCourseDetatilAdapter adapter;
    private SPUtils spUtils;
    /**
     * Empty-state view, shown or hidden by each list response.
     */
    private RelativeLayout null_course;

    @Override
    public void initView(View view) {
        // Binds the three views that initData and the request callbacks use.
        my_course_list = (ListView) view.findViewById(R.id.my_course_list);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout_story);
        null_course = (RelativeLayout) view.findViewById(R.id.my_course_null);
    }

    @Override
    public void initData() {
        // spUtils must exist before getMyCourseListV2 runs, because the request reads the user id
        // and token from it.
        spUtils = new SPUtils(getContext());
        list = new ArrayList<MyCourseItemBeans>();

        adapter = new AllCourseDetatilAdapter(list, getContext());

        my_course_list.setAdapter(adapter);
        // The first page is requested before the refresh listeners are attached; its response
        // still finishes the refresh layout through the callbacks.
        getMyCourseListV2();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    /*
     * 我的课程列表 V2
     * */
    public void getMyCourseListV2 () {
        // The TreeMap keeps keys in sorted order, and the signature covers only the user_id and
        // token entries named in the array.
        TreeMap<String, String> params1 = new TreeMap<String, String>();
        params1.put("user_id", spUtils.getUserID());
        params1.put("token", spUtils.getUserToken());
        String s = PhoneInfo.getSign(new String[]{"user_id", "token"}, params1);

        // Only delete_status, charge_type and the page change between calls; for example, page 2
        // is sent as "2".
        Obtain.getMyCourseListV2(spUtils.getUserID(), spUtils.getUserToken(), s, "0", delete_status, "0", charge_type, page + "", "0", "0", new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e("课程类型","=="+response);
                try {
                    Gson gson = new Gson();
                    // Any exception from parsing, or from a missing data or list field, lands in
                    // the catch below and is only printed.
                    MyCourseBeans beans = gson.fromJson(response, MyCourseBeans.class);
                    // There are three outcomes: status 0 with rows appends them, status 0 with a
                    // count of 0 keeps existing rows, and any other status shows the empty view
                    // even if earlier pages are still in the list.
                    if (beans.getStatus() == 0) {
                        // Rows are appended only when count is positive. A later page with count 0
                        // shows the empty view only if no earlier rows are in the list.
                        if (beans.getData().getCount() > 0) {
                            null_course.setVisibility(View.GONE);
                            // Rows are appended in server order after the rows already loaded, so
                            // pages build up one after another.
                            for (int i = 0; i < beans.getData().getList().size(); i++) {
                                list.add(beans.getData().getList().get(i));
                            }
                            // This is only false when count was positive but the returned list was
                            // empty and nothing was loaded before; in that case load-more is
                            // closed with no more data.
                            if (list.size() > 0){
                                refreshLayout.finishLoadmore();
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmoreWithNoMoreData();
                            }
                            // Redraws once after all appends rather than once per row.
                            adapter.notifyDataSetChanged();
                        } else {
                            //为空提示
                            null_course.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        //为空的提示
                        null_course.setVisibility(View.VISIBLE);
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String message) {
                // On failure both indicators are stopped and the server message is toasted; the
                // list and the empty view stay as they were.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                ToastUtils.showToast(getContext(), "" + message);
            }
        });
    }

    @Override
    public void initListener() {
        my_course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // group_status must be non-null. "3" or "4" opens the group screen with a smaller
                // set of extras; any other value opens the sub-course screen.
                if (list.get(position).getGroup_status().equals("3") || list.get(position).getGroup_status().equals("4")) {
                    Intent intent = new Intent(getContext(), MyCourseGroupActivity.class);
                    // Both "pid" and "course_id" carry the same course id.
                    intent.putExtra("pid", list.get(position).getCourse_id());
                    intent.putExtra("group", list.get(position).getGroup_status());
                    intent.putExtra("course_name", list.get(position).getCourse_name());
                    intent.putExtra("img", list.get(position).getPic_url());
                    intent.putExtra("teacher_intro", list.get(position).getTeacher_intro());
                    intent.putExtra("show_notice", list.get(position).getShow_notice());
                    intent.putExtra("is_expired", list.get(position).getIs_expired());
                    intent.putExtra("course_id", list.get(position).getCourse_id());
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(getContext(), MyCourseSubActivity.class);
                    intent.putExtra("pid", list.get(position).getCourse_id());
                    intent.putExtra("group", list.get(position).getGroup_status());
                    // These extras (group key, group type, image, delivery code, switch flag) are
                    // sent only to the sub-course screen.
                    intent.putExtra("qq", list.get(position).getQq_group_key_android());
                    intent.putExtra("student_group_type", list.get(position).getStudent_group_type());
                    intent.putExtra("wx_img", list.get(position).getWx_img());
                    intent.putExtra("code", list.get(position).getDelivery_code());
                    intent.putExtra("course_name", list.get(position).getCourse_name());
                    intent.putExtra("img", list.get(position).getPic_url());
                    intent.putExtra("teacher_intro", list.get(position).getTeacher_intro());
                    intent.putExtra("show_notice", list.get(position).getShow_notice());
                    intent.putExtra("is_expired", list.get(position).getIs_expired());
                    intent.putExtra("course_id", list.get(position).getCourse_id());
                    intent.putExtra("switch_flag", list.get(position).getSwitch_flag());
                    startActivity(intent);
                }
            }
        });

        // Returning true consumes the long press, so the tap listener does not also fire for the
        // same touch.
        my_course_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showEvent(position);
                return true;
            }
        });
    }

    /**
     * Builds the action dialog for one row. The handlers read list.get(position) when clicked, so
     * they act on whatever row is at that index at that time.
     */
    private void showEvent(final int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.course_item_dialog, null);
        TextView course_item_delet = (TextView) view.findViewById(R.id.course_item_delet);
        TextView course_item_top = (TextView) view.findViewById(R.id.course_item_top);
        TextView course_item_cancle = (TextView) view.findViewById(R.id.course_item_cancle);
        TextView course_item_attent = (TextView) view.findViewById(R.id.course_item_attent);
        TextView course_item_canner_attent = (TextView) view.findViewById(R.id.course_item_canner_attent);
        TextView course_item_dialog_xian = (TextView) view.findViewById(R.id.course_item_dialog_xian);
        TextView course_dialog_xian = (TextView) view.findViewById(R.id.course_dialog_xian);
        TextView course_item_attent_xian = (TextView) view.findViewById(R.id.course_item_attent_xian);
        TextView course_item_canner_xian = (TextView) view.findViewById(R.id.course_item_canner_xian);

        // The view is handed to CarryOutDialog before its options are shown or hidden; the
        // visibility changes below still apply to the same view objects.
        CarryOutDialog.onEditShow(view,getContext());

        // A top_weight of "0" means the row is not pinned: the pin option is shown and unpin is
        // hidden; any other value does the reverse. Both separators are hidden in either branch.
        if (list.get(position).getTop_weight().equals("0")) {
            course_item_cancle.setVisibility(View.GONE);
            course_item_dialog_xian.setVisibility(View.GONE);
            course_item_top.setVisibility(View.VISIBLE);
            course_item_canner_xian.setVisibility(View.GONE);
            course_dialog_xian.setVisibility(View.GONE);
        } else {
            course_item_cancle.setVisibility(View.VISIBLE);
            course_item_top.setVisibility(View.GONE);
            course_item_dialog_xian.setVisibility(View.GONE);
            course_dialog_xian.setVisibility(View.GONE);
            course_item_canner_xian.setVisibility(View.GONE);
        }

        // Only the unfollow option and its separator depend on follow_weight: a nonzero value
        // shows them. In both branches the follow option and its separator end up hidden.
        if (list.get(position).getFollow_weight().equals("0")) {
            course_item_canner_attent.setVisibility(View.GONE);
            course_item_canner_xian.setVisibility(View.GONE);
            course_item_attent.setVisibility(View.GONE);
            course_item_attent_xian.setVisibility(View.GONE);
        } else {
            course_item_canner_attent.setVisibility(View.VISIBLE);
            // This runs after the top_weight branch, so it overrides the GONE set on this
            // separator above.
            course_item_canner_xian.setVisibility(View.VISIBLE);
            course_item_attent.setVisibility(View.GONE);
            course_item_attent_xian.setVisibility(View.GONE);
        }

        //删除课程
        course_item_delet.setText("删除课程（不可恢复）");
        course_item_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap<String, String> params1 = new TreeMap<String, String>();
                params1.put("user_id", spUtils.getUserID());
                params1.put("token", spUtils.getUserToken());
                params1.put("course_id", list.get(position).getCourse_id());
                // The delete signature adds course_id to the signed keys, and the TreeMap keeps
                // all three keys in sorted order.
                String s = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, params1);
                // This call takes the token before the user id, unlike the other dialog calls.
                Obtain.delMyExpiredCourse(spUtils.getUserToken(), spUtils.getUserID(), list.get(position).getCourse_id(), s, new NewUrlCallback() {
                    @Override
                    public void success(String response) {
                        Log.e("MyCourseAdapter", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException if either key is missing; it is
                            // caught below and only printed.
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            // Status "201" toasts the server message and leaves the dialog open,
                            // status "0" dismisses it and reloads, and any other status does
                            // nothing.
                            if ("201".equals(status)) {
                                ToastUtils.showToast(getContext(), "" + message);
                            } else if ("0".equals(status)) {
                                CarryOutDialog.onDismiss();
                                // The list is cleared before reloading so the refreshed page
                                // replaces the old rows. The page index is reset to 0.
                                page = 0;
                                list.clear();
                                getMyCourseListV2();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int i, String message) {

                    }
                });
            }
        });

        //置顶课程
        course_item_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap<String, String> params1 = new TreeMap<String, String>();
                params1.put("user_id", spUtils.getUserID());
                params1.put("token", spUtils.getUserToken());
                params1.put("course_id", list.get(position).getCourse_id());
                String s = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, params1);
                // The response body is only logged, not checked; any success callback dismisses
                // the dialog and reloads from page 0.
                Obtain.topMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), s, new NewUrlCallback() {
                    @Override
                    public void success(String response) {
                        Log.e("MyCourseAdapter", response);
                        CarryOutDialog.onDismiss();
                        page = 0;
                        list.clear();
                        getMyCourseListV2();
                    }

                    @Override
                    public void error(int i, String message) {

                    }
                });
            }
        });

        //取消置顶课程
        course_item_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap<String, String> params1 = new TreeMap<String, String>();
                params1.put("user_id", spUtils.getUserID());
                params1.put("token", spUtils.getUserToken());
                params1.put("course_id", list.get(position).getCourse_id());
                String s = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, params1);
                // This follows the pin flow: on any success callback it dismisses the dialog,
                // clears the list and reloads page 0.
                Obtain.cancelTopMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), s, new NewUrlCallback() {
                    @Override
                    public void success(String response) {
                        Log.e("MyCourseAdapter", response);
                        CarryOutDialog.onDismiss();
                        page = 0;
                        list.clear();
                        getMyCourseListV2();
                    }

                    @Override
                    public void error(int i, String message) {

                    }
                });
            }
        });

        //关注课程
        course_item_attent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap<String, String> params1 = new TreeMap<String, String>();
                params1.put("user_id", spUtils.getUserID());
                params1.put("token", spUtils.getUserToken());
                params1.put("course_id", list.get(position).getCourse_id());
                String s = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, params1);
                // This follows the same success path as pin, reloading from page 0.
                Obtain.followMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), s, new NewUrlCallback() {
                    @Override
                    public void success(String response) {
                        Log.e("MyCourseAdapter", response);
                        CarryOutDialog.onDismiss();
                        page = 0;
                        list.clear();
                        getMyCourseListV2();
                    }

                    @Override
                    public void error(int i, String message) {

                    }
                });
            }
        });

        //取消关注课程
        course_item_canner_attent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap<String, String> params1 = new TreeMap<String, String>();
                params1.put("user_id", spUtils.getUserID());
                params1.put("token", spUtils.getUserToken());
                params1.put("course_id", list.get(position).getCourse_id());
                String s = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, params1);
                // Unlike the other actions, the response here is not logged; success still
                // dismisses the dialog and reloads.
                Obtain.cancelFollowMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), s, new NewUrlCallback() {
                    @Override
                    public void success(String response) {
                        CarryOutDialog.onDismiss();
                        page = 0;
                        list.clear();
                        getMyCourseListV2();
                    }

                    @Override
                    public void error(int i, String message) {

                    }
                });
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page=0;
        // Re-enables load-more after an earlier finishLoadmoreWithNoMoreData closed it.
        refreshLayout.resetNoMoreData();
        // Clearing and redrawing before the request empties the screen at once, so page 0 rows are
        // appended to an empty list rather than after stale ones.
        list.clear();
        adapter.notifyDataSetChanged();
        getMyCourseListV2();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The counter moves before the request and is not rolled back on failure, so the next
        // load-more asks for the index after it.
        page++;
        getMyCourseListV2();
    }

    @Override
    public int getLayoutId() {
        // Layout that holds the ListView, the refresh layout and the empty-state view bound in
        // initView.
        return R.layout.fragment_all_course;
    }
}
