/*
 * Shows the user's course list, fetched a page at a time with delete_status "1", inside a
 * pull-to-refresh list, and opens the matching course screen when a row is tapped. A long press
 * opens a dialog with actions for one course: recover, permanent delete, pin, unpin, follow and
 * unfollow. Each action sends a signed request, and on success the dialog closes and the list is
 * refetched from page 0. The adapter is bound to the same list instance that fetches append to and
 * actions clear, so every change to that list is followed by notifyDataSetChanged. The page
 * counter is shared by refresh, load-more, the error handler and the dialog actions.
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

public class HideCourseFragment extends BaseFragment implements OnRefreshListener,OnLoadmoreListener{

    /**
     * The adapter holds this exact instance, so rows are added to or removed from it in place and
     * never replaced by a new list.
     */
    public List<MyCourseItemBeans> list;
    private AllCourseDetatilAdapter adapter;
    private ListView my_course_list;
    private SPUtils spUtils;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout null_course;
    /**
     * Zero-based page index sent with each list request. Load-more raises it, refresh and every
     * dialog action reset it to 0, and a failed request lowers it again.
     */
    private int page = 0;
    private String course_type;
    /**
     * Passed unchanged as an argument of every list request; nothing in this class changes it.
     */
    public String charge_type = "0";
    /**
     * Sent with every list request next to the fixed "0" arguments; this class never changes it.
     */
    public String delete_status="1";

    @Override
    public void initView(View view) {
        // One SmartRefreshLayout drives both pull-to-refresh and load-more. my_course_null is the
        // placeholder shown when the list is empty.
        my_course_list = (ListView) view.findViewById(R.id.my_course_list);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout_story);
        null_course = (RelativeLayout) view.findViewById(R.id.my_course_null);
    }

    @Override
    public void initData() {
        // spUtils must exist before getMyCourseListV2 runs, because the request reads the user id
        // and token from it.
        spUtils = new SPUtils(getContext());
        list = new ArrayList<>();
        // The adapter gets the same list object that fetches append to, so notifyDataSetChanged is
        // enough to show new rows.
        adapter = new AllCourseDetatilAdapter(list, getContext());
        my_course_list.setAdapter(adapter);
        // The first page (page 0) is requested here; lazyLoad and loadData do nothing.
        getMyCourseListV2();
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);

    }

    /**
     * Requests one page of courses and appends it to list. Refresh, load-more and every dialog
     * action call it, so the caller sets page, and clears the list when needed, before calling.
     */
    public void getMyCourseListV2() {
        // The sign is built from only the user id and token, the keys named in the array, even
        // though the request also carries the filter and page arguments.
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String[] keys = {"user_id", "token"};
        String sign = PhoneInfo.getSign(keys, treeMap);
        Obtain.getMyCourseListV2(spUtils.getUserID(), spUtils.getUserToken(), sign, "0", delete_status, "0", charge_type, String.valueOf(page), "0", "0", new NewUrlCallback() {
            @Override
            public void success(String content) {
                Log.e("课程类型", "==" + content);
                Gson gson = new Gson();
                try {
                    MyCourseBeans mycourse_bean = gson.fromJson(content, MyCourseBeans.class);
                    // A non-zero status appends nothing and leaves the refresh state alone; only
                    // the empty-list check below still runs.
                    if (mycourse_bean.getStatus() == 0) {
                        // When the server reports a count of 0, the layout is marked as having no
                        // more data. Load-more then stays off until onRefresh calls
                        // resetNoMoreData.
                        if (mycourse_bean.getData().getCount() > 0) {
                            // Rows are appended, not replaced, so page 0 after a clear rebuilds
                            // the list and later pages add to it.
                            for (int i = 0; i < mycourse_bean.getData().getList().size(); i++) {
                                list.add(mycourse_bean.getData().getList().get(i));
                            }
                            if (list.size() > 0) {
                                null_course.setVisibility(View.GONE);
                                refreshLayout.finishLoadmore();
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmoreWithNoMoreData();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        }
                    }
                    // Runs after every parse, so an empty list shows the placeholder and stops
                    // both spinners. For example, a first page with count 0 ends with no rows and
                    // the placeholder visible.
                    if (list.size() == 0) {
                        null_course.setVisibility(View.VISIBLE);
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String error) {
                if (page > 0) {
                    page = page - 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void initListener() {
        //点击事件跳转详情
        my_course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Group status "3" or "4" opens the group screen with fewer extras. Any other
                // value opens the sub screen, which also gets the QQ, group type, WeChat image,
                // delivery code and switch flag. Both pass the course id under "pid" and under
                // "course_id".
                if (list.get(position).getGroup_status().equals("3") || list.get(position).getGroup_status().equals("4")) {
                    Intent intent = new Intent(getContext(), MyCourseGroupActivity.class);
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
        // Returning true consumes the long press, so the item click listener does not also fire
        // for the same touch.
        my_course_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showEvent(position);
                return true;
            }
        });
    }

    /**
     * Builds and shows the action dialog for the row at position. Every handler reads
     * list.get(position) when it is clicked, not when the dialog opens, so it relies on the list
     * not changing while the dialog is shown.
     */
    private void showEvent(int position) {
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
        TextView recover = (TextView) view.findViewById(R.id.recover);
        // The dialog is shown before the visibility changes below are applied to the views inside
        // it.
        CarryOutDialog.onEditShow(view, getContext());
        // Top_weight "0" means the row is not pinned: only the pin action shows. Any other value
        // shows only the unpin action. The divider lines are hidden in both cases.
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
        // Only the unfollow action and its divider depend on Follow_weight; the follow action and
        // its divider are hidden in both branches.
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
        // The recover action is always made visible in this dialog.
        recover.setVisibility(View.VISIBLE);
        recover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action below builds its sign the same way, from user id, token and the
                // chosen course id, and sends the same three values to its endpoint.
                TreeMap treeMap = new TreeMap();
                treeMap.put("user_id", spUtils.getUserID());
                treeMap.put("token", spUtils.getUserToken());
                treeMap.put("course_id", list.get(position).getCourse_id());
                String[] keys = {"user_id", "token", "course_id"};
                String sign = PhoneInfo.getSign(keys, treeMap);
                Obtain.recoveryMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                    @Override
                    public void success(String content) {
                        // On success the dialog closes and the list is cleared and refetched. page
                        // is set back to 0, so the refetch starts from the first page. This handler also
                        // notifies the adapter right after clearing, so the emptied list shows
                        // until the response arrives.
                        CarryOutDialog.onDismiss();
                        list.clear();
                        page = 0;
                        getMyCourseListV2();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(int code, String error) {

                    }
                });
            }
        });
        // The delete option's label is replaced here, and its handler below calls the
        // expired-course delete endpoint.
        course_item_delet.setText("删除课程（不可恢复）");
        course_item_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap treeMap = new TreeMap();
                treeMap.put("user_id", spUtils.getUserID());
                treeMap.put("token", spUtils.getUserToken());
                treeMap.put("course_id", list.get(position).getCourse_id());
                String[] keys = {"user_id", "token", "course_id"};
                String sign = PhoneInfo.getSign(keys, treeMap);
                // delMyExpiredCourse takes the token before the user id, unlike the other calls in
                // this dialog.
                Obtain.delMyExpiredCourse(spUtils.getUserToken(), spUtils.getUserID(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                    @Override
                    public void success(String content) {
                        Log.e("MyCourseAdapter", content);
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            // status is read as a string, so a numeric or missing field throws
                            // JSONException, which is caught below.
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            // Status "201" only shows the server's message and leaves the dialog
                            // open and the list as it was. Status "0" closes the dialog and
                            // reloads from page 0. Any other status does nothing.
                            if ("201".equals(status)) {
                                ToastUtils.showToast(getContext(), "" + message);
                            } else if ("0".equals(status)) {
                                CarryOutDialog.onDismiss();
                                // The list is cleared and the adapter notified before the refetch,
                                // so the removed course disappears at once instead of staying
                                // until the response arrives.
                                list.clear();
                                adapter.notifyDataSetChanged();
                                page = 0;
                                getMyCourseListV2();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int code, String error) {

                    }
                });
            }
        });
        course_item_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap treeMap = new TreeMap();
                treeMap.put("user_id", spUtils.getUserID());
                treeMap.put("token", spUtils.getUserToken());
                treeMap.put("course_id", list.get(position).getCourse_id());
                String[] keys = {"user_id", "token", "course_id"};
                String sign = PhoneInfo.getSign(keys, treeMap);
                // On success this handler and the unpin, follow and unfollow handlers below do the
                // same thing: close the dialog, empty the list, reset page to 0 and refetch. A
                // pinned or unpinned course can then move to its new place in the server's order.
                Obtain.topMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                    @Override
                    public void success(String content) {
                        Log.e("MyCourseAdapter", content);
                        // The response body is only logged; any successful reply counts as done,
                        // whatever its status field holds.
                        CarryOutDialog.onDismiss();
                        list.clear();
                        adapter.notifyDataSetChanged();
                        page = 0;
                        getMyCourseListV2();
                    }

                    @Override
                    public void error(int code, String error) {

                    }
                });

            }
        });
        course_item_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap treeMap = new TreeMap();
                treeMap.put("user_id", spUtils.getUserID());
                treeMap.put("token", spUtils.getUserToken());
                treeMap.put("course_id", list.get(position).getCourse_id());
                String[] keys = {"user_id", "token", "course_id"};
                String sign = PhoneInfo.getSign(keys, treeMap);
                // Same as the pin handler, but calls the unpin endpoint; it is reachable only when
                // Top_weight is not "0".
                Obtain.cancelTopMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                    @Override
                    public void success(String content) {
                        Log.e("MyCourseAdapter", content);
                        CarryOutDialog.onDismiss();
                        list.clear();
                        adapter.notifyDataSetChanged();
                        page = 0;
                        getMyCourseListV2();
                    }

                    @Override
                    public void error(int code, String error) {

                    }
                });
            }
        });
        course_item_attent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap treeMap = new TreeMap();
                treeMap.put("user_id", spUtils.getUserID());
                treeMap.put("token", spUtils.getUserToken());
                treeMap.put("course_id", list.get(position).getCourse_id());
                String[] keys = {"user_id", "token", "course_id"};
                String sign = PhoneInfo.getSign(keys, treeMap);
                // Same pattern as the pin handler, using the follow endpoint.
                Obtain.followMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                    @Override
                    public void success(String content) {
                        Log.e("MyCourseAdapter", content);
                        CarryOutDialog.onDismiss();
                        list.clear();
                        adapter.notifyDataSetChanged();
                        page = 0;
                        getMyCourseListV2();
                    }

                    @Override
                    public void error(int code, String error) {

                    }
                });
            }
        });
        course_item_canner_attent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap treeMap = new TreeMap();
                treeMap.put("user_id", spUtils.getUserID());
                treeMap.put("token", spUtils.getUserToken());
                treeMap.put("course_id", list.get(position).getCourse_id());
                String[] keys = {"user_id", "token", "course_id"};
                String sign = PhoneInfo.getSign(keys, treeMap);
                // Same pattern as the pin handler, using the unfollow endpoint; it is shown only
                // when Follow_weight is not "0".
                Obtain.cancelFollowMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                    @Override
                    public void success(String content) {
                        CarryOutDialog.onDismiss();
                        list.clear();
                        adapter.notifyDataSetChanged();
                        page = 0;
                        getMyCourseListV2();
                    }

                    @Override
                    public void error(int code, String error) {

                    }
                });
            }
        });
    }





    @Override
    public int getLayoutId() {
        // The layout must contain the list, refresh layout and empty placeholder ids that initView
        // looks up.
        return R.layout.fragment_all_course;
    }

    @Override
    public void setParams(Bundle params) {
        super.setParams(params);

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        refreshlayout.resetNoMoreData();
        // Clearing first keeps the fresh page 0 from being appended after stale rows.
        list.clear();
        adapter.notifyDataSetChanged();
        getMyCourseListV2();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Increments before fetching so the request asks for the next page; the error handler
        // lowers it again if the request fails.
        page = page + 1;
        getMyCourseListV2();

    }
}
