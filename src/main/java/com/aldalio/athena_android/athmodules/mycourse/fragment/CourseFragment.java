/*
 * Shows the signed-in user's courses in a pull-to-refresh ListView and lets the user act on each
 * one. initView finds the views, and initData builds the shared list and adapter, starts the first
 * fetch, then registers the refresh and load-more listeners. getMyCourseListV2 requests the page
 * held in `page` and appends the results to `list`, so every full reload sets page to 0 and clears
 * the list first. Tapping a row opens one of two course activities, chosen by group status. A long
 * press opens an action dialog; each action sends a signed request and, on success, dismisses the
 * dialog and reloads from the first page.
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

public class CourseFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private ListView my_course_list;
    private AllCourseDetatilAdapter adapter;
    /**
     * Backing list passed to the adapter by reference; after any change to it,
     * notifyDataSetChanged must be called or the ListView shows stale rows.
     */
    public List<MyCourseItemBeans> list;
    /**
     * Zero-based page index sent as a string with each list request; onRefresh and every dialog
     * action reset it to 0, and onLoadmore increments it.
     */
    private int page = 0;
    /**
     * Sent unchanged as a filter argument in every list request; because the field is public,
     * changing it before a fetch changes what the next request asks for.
     */
    public String charge_type = "2";
    public String delete_status = "0";
    private String course_type;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout null_course;
    /**
     * Created in initData; getMyCourseListV2 and all dialog actions read the user ID and token
     * from it, so none of them may run before initData.
     */
    private SPUtils spUtils;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_course;
    }

    @Override
    public void initView(View view) {
        my_course_list = view.findViewById(R.id.my_course_list);
        refreshLayout = view.findViewById(R.id.refreshLayout_story);
        null_course = view.findViewById(R.id.my_course_null);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        list = new ArrayList<>();
        adapter = new AllCourseDetatilAdapter(list, getContext());
        my_course_list.setAdapter(adapter);
        // The list and adapter must exist before this call because the success callback appends
        // into `list` and notifies `adapter`.
        getMyCourseListV2();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }


    //从服务器请求数据，请求我的课程列表
    public void getMyCourseListV2() {
        // A TreeMap keeps its keys in sorted order; PhoneInfo.getSign receives both the key names
        // to sign and this map of their values.
        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        // Arguments are positional: user ID, token, sign, a literal "0", delete_status, "0",
        // charge_type, the page number as a string, then two more "0" values; for example, on the
        // third page `page` is 2 and is sent as "2".
        Obtain.getMyCourseListV2(spUtils.getUserID(), spUtils.getUserToken(),
                sign, "0", delete_status, "0", charge_type, String.valueOf(page), "0",
                "0", new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        Log.e("课程类型", "==" + result);
                        try {
                            Gson gson = new Gson();
                            MyCourseBeans beans = gson.fromJson(result, MyCourseBeans.class);
                            // Only status 0 can add rows; any other status shows the empty
                            // placeholder and stops both indicators, but leaves rows already in
                            // `list` in place.
                            if (beans.getStatus() == 0) {
                                // A positive count hides the placeholder and appends every item
                                // from this response after the rows already loaded.
                                if (beans.getData().getCount() > 0) {
                                    null_course.setVisibility(View.GONE);
                                    for (int i = 0; i < beans.getData().getList().size(); i++) {
                                        list.add(beans.getData().getList().get(i));
                                    }
                                    // This tests the accumulated list, not the new page: with 10
                                    // rows loaded and an empty page returned, size is 10, so
                                    // normal finish runs; the no-more-data state is set only while
                                    // the whole list is still empty.
                                    if (list.size() > 0) {
                                        refreshLayout.finishLoadmore();
                                        refreshLayout.finishRefresh();
                                    } else {
                                        refreshLayout.finishLoadmoreWithNoMoreData();
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // A count of 0 shows the placeholder and finishes both
                                    // indicators without touching `list`.
                                    null_course.setVisibility(View.VISIBLE);
                                    refreshLayout.finishLoadmore();
                                    refreshLayout.finishRefresh();
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                null_course.setVisibility(View.VISIBLE);
                                refreshLayout.finishLoadmore();
                                refreshLayout.finishRefresh();
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int code, String result) {
                        // Stops both indicators and shows the server's message; `list` is left
                        // unchanged, and `page` keeps whatever value the caller set before the
                        // request.
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        ToastUtils.showToast(getContext(), "" + result);
                    }
                });
    }


    @Override
    public void initListener() {
        my_course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getGroup_status must not be null here, since equals is called on it; "3" and "4"
                // go to MyCourseGroupActivity, and every other value goes to MyCourseSubActivity
                // with extra group, QQ, WeChat and delivery fields.
                if (!list.get(position).getGroup_status().equals("3") && !list.get(position).getGroup_status().equals("4")) {
                    Intent intent = new Intent(getContext(), MyCourseSubActivity.class);
                    // The course ID is sent twice, under both "pid" and "course_id".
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
                } else {
                    // This branch sends only the shared course fields, without the QQ, WeChat,
                    // delivery-code, student group type and switch extras.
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
                }
            }
        });

        my_course_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                showEvent(position);
                // Returning true consumes the long press, so the item click listener does not also
                // fire and open a course screen.
                return true;
            }
        });

    }

    /**
     * Builds and shows the action dialog for the row at position; every action reads
     * list.get(position) when it is clicked, so that index must still point at the same course in
     * `list` at click time.
     */
    private void showEvent(final int position) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.course_item_dialog, null);
        TextView item_delet = view.findViewById(R.id.course_item_delet);
        TextView item_dingwei = view.findViewById(R.id.course_item_top);
        TextView item_dingwei_cancle = view.findViewById(R.id.course_item_cancle);
        TextView item_guanzhu = view.findViewById(R.id.course_item_attent);
        TextView item_cancle_guanzhu = view.findViewById(R.id.course_item_canner_attent);

        TextView dialog_xian = view.findViewById(R.id.course_item_dialog_xian);
        TextView dialog_xian1 = view.findViewById(R.id.course_dialog_xian);
        TextView dialog_xian2 = view.findViewById(R.id.course_item_attent_xian);
        TextView dialog_xian3 = view.findViewById(R.id.course_item_canner_xian);
        // The dialog is shown before the visibility of its items is set, so the toggles below
        // change the view that is already on screen.
        CarryOutDialog.onEditShow(view, getContext());
        // A top_weight of "0" shows the pin action and hides unpin; any other value does the
        // reverse, and both branches hide the same three separators.
        if (list.get(position).getTop_weight().equals("0")) {
            item_dingwei_cancle.setVisibility(View.GONE);
            dialog_xian.setVisibility(View.GONE);
            item_dingwei.setVisibility(View.VISIBLE);
            dialog_xian3.setVisibility(View.GONE);
            dialog_xian1.setVisibility(View.GONE);
        } else {
            item_dingwei_cancle.setVisibility(View.VISIBLE);
            item_dingwei.setVisibility(View.GONE);
            dialog_xian.setVisibility(View.GONE);
            dialog_xian1.setVisibility(View.GONE);
            dialog_xian3.setVisibility(View.GONE);
        }

        // A follow_weight of "0" hides the unfollow action and its separator; any other value
        // shows them.
        if (list.get(position).getFollow_weight().equals("0")) {
            item_cancle_guanzhu.setVisibility(View.GONE);
            dialog_xian3.setVisibility(View.GONE);
            item_guanzhu.setVisibility(View.GONE);
            dialog_xian2.setVisibility(View.GONE);
        } else {
            item_cancle_guanzhu.setVisibility(View.VISIBLE);
            dialog_xian3.setVisibility(View.VISIBLE);
            item_guanzhu.setVisibility(View.GONE);
            dialog_xian2.setVisibility(View.GONE);
        }
        item_delet.setText("删除课程（不可恢复）");
        //删除课程
        item_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap map = new TreeMap();
                map.put("user_id", spUtils.getUserID());
                map.put("token", spUtils.getUserToken());
                map.put("course_id", list.get(position).getCourse_id());
                String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
                // Unlike the other course calls, delMyExpiredCourse takes the token before the
                // user ID.
                Obtain.delMyExpiredCourse(spUtils.getUserToken(), spUtils.getUserID(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        Log.e("MyCourseAdapter", result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            String code = obj.getString("status");
                            String message = obj.getString("message");
                            // Status "201" shows the server message and keeps the dialog open; "0"
                            // dismisses it and reloads; any other status, or JSON without "status"
                            // or "message", changes nothing on screen.
                            if ("201".equals(code)) {
                                ToastUtils.showToast(getContext(), "" + message);
                            } else if ("0".equals(code)) {
                                CarryOutDialog.onDismiss();
                                // The list is cleared first because getMyCourseListV2 appends.
                                // page is reset so the reload starts from the first page.
                                page = 0;
                                list.clear();
                                getMyCourseListV2();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int code, String result) {
                    }
                });

            }
        });
        //置顶课程
        item_dingwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap map = new TreeMap();
                map.put("user_id", spUtils.getUserID());
                map.put("token", spUtils.getUserToken());
                map.put("course_id", list.get(position).getCourse_id());
                String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
                // The pin action's success callback does not read the response status: any
                // successful response dismisses the dialog and reloads from page 0.
                Obtain.topMyCourse(spUtils.getUserID(), spUtils.getUserToken(),
                        list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                Log.e("MyCourseAdapter", result);
                                // The response is only logged; dismissal and reload do not depend
                                // on its content.
                                CarryOutDialog.onDismiss();
                                page = 0;
                                list.clear();
                                getMyCourseListV2();
                            }

                            @Override
                            public void error(int code, String result) {
                            }
                        });

            }
        });
        //取消置顶
        item_dingwei_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap map = new TreeMap();
                map.put("user_id", spUtils.getUserID());
                map.put("token", spUtils.getUserToken());
                map.put("course_id", list.get(position).getCourse_id());
                String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
                // Same sequence as pinning: any successful response dismisses the dialog, resets
                // to page 0, clears the list and refetches.
                Obtain.cancelTopMyCourse(spUtils.getUserID(), spUtils.getUserToken(),
                        list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                Log.e("MyCourseAdapter", result);
                                CarryOutDialog.onDismiss();
                                page = 0;
                                list.clear();
                                getMyCourseListV2();
                            }

                            @Override
                            public void error(int code, String result) {
                            }
                        });


            }
        });
        //关注
        item_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap map = new TreeMap();
                map.put("user_id", spUtils.getUserID());
                map.put("token", spUtils.getUserToken());
                map.put("course_id", list.get(position).getCourse_id());
                String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
                // Follow uses the same signed parameters and the same reload-on-any-success
                // sequence as pin and unpin.
                Obtain.followMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(),
                        sign, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                Log.e("MyCourseAdapter", result);
                                CarryOutDialog.onDismiss();
                                page = 0;
                                list.clear();
                                getMyCourseListV2();
                            }

                            @Override
                            public void error(int code, String result) {
                            }
                        });


            }
        });
        //取消关注
        item_cancle_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap map = new TreeMap();
                map.put("user_id", spUtils.getUserID());
                map.put("token", spUtils.getUserToken());
                map.put("course_id", list.get(position).getCourse_id());
                String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
                // Same pattern as the other actions, except that the response is not logged before
                // the dialog is dismissed and the list reloaded.
                Obtain.cancelFollowMyCourse(spUtils.getUserID(), spUtils.getUserToken(),
                        list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                CarryOutDialog.onDismiss();
                                page = 0;
                                list.clear();
                                getMyCourseListV2();
                            }

                            @Override
                            public void error(int code, String result) {
                            }
                        });

            }
        });
    }


    /**
     * The first fetch is started from initData, so this hook has nothing to load.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);


    }

    /**
     * Left empty because initData already issues the initial list request.
     */
    @Override
    public void loadData() {

    }

    /**
     * Resets to page 0, clears any no-more-data state set by finishLoadmoreWithNoMoreData, and
     * clears the rows and notifies the adapter at once, so old rows disappear before the response
     * arrives.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 0;
        refreshLayout.resetNoMoreData();
        list.clear();
        adapter.notifyDataSetChanged();
        getMyCourseListV2();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        getMyCourseListV2();

    }
}
