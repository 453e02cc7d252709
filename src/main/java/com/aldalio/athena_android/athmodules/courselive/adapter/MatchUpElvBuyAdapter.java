/*
 * Shows the bundle courses offered with a main course as an expandable list and lets the user tick
 * which ones to buy together. Each child row's checkbox updates that course's select status and
 * the shared lianbao_ids selection. getCanSelectCourseAndPrice then sends the main course id and
 * the ticked ids to the server, rewrites every course's status from the reply, and calls
 * getLianbaoConfInfo to fetch the discount before redrawing. The discount and cart count are
 * pushed back to the hosting CourseDetalisActivity. Status strings drive each row: "2" ticked, "3"
 * disabled, anything else enabled and unticked.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.CanselectBean;
import com.aldalio.athena_android.athmodules.courselive.beans.LianBaoBean;
import com.aldalio.athena_android.athmodules.courselive.beans.LianbaoMoney;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 联报elv
 */
public class MatchUpElvBuyAdapter extends BaseExpandableListAdapter {
    /**
     * Typed as CourseDetalisActivity rather than Context because the discount callback calls its
     * setCarCount and setDiscountMoney.
     */
    private final CourseDetalisActivity context;
    private final ArrayList<String> group_list;
    private final List<List<LianBaoBean.DataBean.InfoBean.CourseListBean>> child_list;
    private final LianBaoBean lianbaoBean;
    private final ExpandableListView makeup_buy_detatil_elv;
    private final SPUtils spUtils;
    /**
     * Ids of the ticked courses, in tick order; it is the selection sent in both requests and is
     * shared by every row's click handler. Unticking removes the first equal id.
     */
    private ArrayList<String> lianbao_ids = new ArrayList<>();

    public MatchUpElvBuyAdapter(CourseDetalisActivity context, ArrayList<String> group_list, List<List<LianBaoBean.DataBean.InfoBean.CourseListBean>> child_list, LianBaoBean lianbaoBean, ExpandableListView makeup_buy_detatil_elv) {
        this.context = context;
        this.group_list = group_list;
        this.child_list = child_list;
        this.lianbaoBean = lianbaoBean;
        this.makeup_buy_detatil_elv = makeup_buy_detatil_elv;
        spUtils = new SPUtils(context);
    }

    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Reads the list at the same index in child_list, so child_list needs one entry per group
        // name.
        return child_list.get(i).size();
    }

    @Override
    public Object getGroup(int i) {
        return group_list.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return child_list.get(i).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupHold groupHold;
        if (view == null) {
            groupHold = new GroupHold();
            view = LayoutInflater.from(context).inflate(R.layout.item_makeup_buy_group, null);
            groupHold.tvGroupName = (TextView) view.findViewById(R.id.seg_name);
            groupHold.select_parent = view.findViewById(R.id.select_parent);
            groupHold.top_line = view.findViewById(R.id.top_line);
            groupHold.lianbao_tips = view.findViewById(R.id.lianbao_tips);
            view.setTag(groupHold);
        } else {
            groupHold = (GroupHold) view.getTag();
        }
        // Only the first group shows the selection header and bundle tips and hides the top
        // divider; both branches set visibility because a recycled view may come from either case.
        if (i == 0) {
            groupHold.select_parent.setVisibility(View.VISIBLE);
            groupHold.top_line.setVisibility(View.GONE);
            // The tips are set only when the whole bean chain is present; otherwise the text is
            // left as it was.
            if (lianbaoBean != null && lianbaoBean.getData() != null && lianbaoBean.getData().getInfo() != null) {
                groupHold.lianbao_tips.setText(lianbaoBean.getData().getInfo().getLianbao_tips());
            }
        } else {
            groupHold.select_parent.setVisibility(View.GONE);
            groupHold.top_line.setVisibility(View.VISIBLE);
        }
        groupHold.tvGroupName.setText(group_list.get(i));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        ChildHold childHold;
        if (view == null) {
            childHold = new ChildHold();
            view = LayoutInflater.from(context).inflate(R.layout.item_makeup_buy_child, null);
            childHold.tvChildName = (TextView) view.findViewById(R.id.child_name);
            childHold.time = (TextView) view.findViewById(R.id.time);
            childHold.choose = (CheckBox) view.findViewById(R.id.choose);
            childHold.teacher = (TextView) view.findViewById(R.id.teacher);
            childHold.matchPrice = (TextView) view.findViewById(R.id.match_price);
            childHold.price = view.findViewById(R.id.price);
            childHold.child_parent = view.findViewById(R.id.child_parent);
            childHold.item = view.findViewById(R.id.item);
            childHold.makeup_price = view.findViewById(R.id.makeup_price);

            view.setTag(childHold);
        } else {
            childHold = (ChildHold) view.getTag();
        }
        LianBaoBean.DataBean.InfoBean.CourseListBean listBean = child_list.get(groupPosition).get(childPosition);
        childHold.makeup_price.setText(PhoneInfo.getMoney(listBean.getPrice()));
        // Each bind sets checked, enabled and name colour in every branch so no state carries over
        // from a recycled row; statuses "0", "1" or null all fall to the selectable branch.
        if ("2".equals(listBean.getSelectStatus())) {//已选择
            childHold.choose.setChecked(true);
            childHold.choose.setEnabled(true);
            childHold.tvChildName.setTextColor(context.getResources().getColor(R.color.text_color));
        } else if ("3".equals(listBean.getSelectStatus())) {//不可选/不可售
            childHold.choose.setChecked(false);
            childHold.choose.setEnabled(false);
            childHold.tvChildName.setTextColor(context.getResources().getColor(R.color.answer_gray_txt));
        } else {//可选
            childHold.choose.setChecked(false);
            childHold.choose.setEnabled(true);
            childHold.tvChildName.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        ChildHold finalChildHold = childHold;
        // The listener is replaced on each bind so it acts on this row's course. A CheckBox
        // toggles before onClick runs, so isChecked already holds the new state: ticking sets "2"
        // and appends the id, unticking sets "0" and removes it, and either way the server is
        // asked again.
        childHold.choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!finalChildHold.choose.isChecked()) {
                    listBean.setSelectStatus("0");//不勾选
                    lianbao_ids.remove(listBean.getId());
                } else {
                    listBean.setSelectStatus("2");//勾选
                    lianbao_ids.add(listBean.getId());
                }
                for (int i = 0; i < lianbao_ids.size(); i++) {
                    Log.e("联报", "ID" + lianbao_ids.get(i));
                }
                getCanSelectCourseAndPrice(lianbaoBean, listBean.getId());
            }
        });
        //点击item进入课程详情
        childHold.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CourseDetalisActivity.class);
                intent.putExtra("id", listBean.getId());
                context.startActivity(intent);
            }
        });
        childHold.tvChildName.setText(listBean.getCourse_name());
        String teachers_intro = listBean.getTeachers_intro();
        try {
            // Only the first teacher in the JSON array is shown; a malformed string is logged and
            // the teacher text is not set.
            JSONArray teachers_introJsonArray = new JSONArray(teachers_intro);
            String introJson = teachers_introJsonArray.get(0).toString();
            TeacherIntroBeans teacherIntroBeans = JSON.parseObject(introJson, TeacherIntroBeans.class);
            childHold.teacher.setText(teacherIntroBeans.getNick_name());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        childHold.time.setText(listBean.getCourse_hour() + "课时");
        // The very last child of the last group gets the outlined bottom drawable that closes the
        // card; every other row is reset to white because views are recycled.
        if (childPosition == child_list.get(groupPosition).size() - 1 && groupPosition == group_list.size() - 1) {
            childHold.child_parent.setBackground(context.getResources().getDrawable(R.drawable.outline_shape_botton));
        } else {
            childHold.child_parent.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    class GroupHold {
        TextView tvGroupName;
        //点击改变课程状态
        RelativeLayout select_parent;
        TextView top_line;
        TextView lianbao_tips;//可切换课程
    }

    class ChildHold {
        TextView tvChildName;
        TextView time;//课时
        CheckBox choose;
        TextView teacher;
        TextView matchPrice;//套餐价
        TextView price;//￥
        RelativeLayout child_parent;
        RelativeLayout item;//条目点击详情
        TextView makeup_price;//联报课程套餐价
    }

    /**
     * 根据当前选中的联报id 获取可购买课程id  集合
     *
     * @param lianbaoBean
     * @param id
     */
    public void getCanSelectCourseAndPrice(LianBaoBean lianbaoBean, String id) {
        // The ticked ids are joined by PhoneInfo.listToString with a comma separator and sent next
        // to the main course id.
        String selected_lianbao_course_ids = PhoneInfo.listToString(lianbao_ids, ',');
        TreeMap<String, Object> treeMapChild = new TreeMap<>();
        treeMapChild.put("course_id", lianbaoBean.getData().getInfo().getMain_course_id());//当前课程
        treeMapChild.put("selected_lianbao_course_ids", selected_lianbao_course_ids);
        //排序+拼接+加密
        String[] strings = {"course_id", "selected_lianbao_course_ids"};//根据字典排序后的数组
        String sign = PhoneInfo.getSign(strings, treeMapChild);
        Obtain.getCanSelectLianbaoCourseIds(lianbaoBean.getData().getInfo().getMain_course_id(), selected_lianbao_course_ids, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e("联报返回的数据", "result:" + json);
                CanselectBean canselectBean = JSON.parseObject(json, CanselectBean.class);
                // Every course whose id the server returns is marked "1" (selectable). With course
                // list A, B, C, A ticked and a reply of [B]: B becomes "1", A stays "2", and the
                // next loop turns C into "3".
                if (canselectBean.getData().getCourse_ids().size() > 0) {
                    for (int i = 0; i < canselectBean.getData().getCourse_ids().size(); i++) {
                        for (int j = 0; j < lianbaoBean.getData().getInfo().getCourse_list().size(); j++) {
                            if (canselectBean.getData().getCourse_ids().get(i).equals(lianbaoBean.getData().getInfo().getCourse_list().get(j).getId())) {
                                lianbaoBean.getData().getInfo().getCourse_list().get(j).setSelectStatus("1");//可选择的
                            }
                        }
                    }
                }
                //解除关联
                for (int i = 0; i < lianbaoBean.getData().getInfo().getCourse_list().size(); i++) {
                    // Any status other than "1" or "2", including "0", becomes "3"; a "1" written
                    // by an earlier reply is kept here.
                    if (!lianbaoBean.getData().getInfo().getCourse_list().get(i).getSelectStatus().equals("1") && !lianbaoBean.getData().getInfo().getCourse_list().get(i).getSelectStatus().equals("2")) {
                        lianbaoBean.getData().getInfo().getCourse_list().get(i).setSelectStatus("3");//既不可选也未选中的课程设为不可售/不可选
                    }
                }
                // With nothing ticked every course is reset to "0", undoing the step above so the
                // whole list is selectable again.
                if (TextUtils.isEmpty(selected_lianbao_course_ids)) {//所有被取消勾选的  状态为可选
                    for (int j = 0; j < lianbaoBean.getData().getInfo().getCourse_list().size(); j++) {
                        lianbaoBean.getData().getInfo().getCourse_list().get(j).setSelectStatus("0");
                    }
                } else {
                    // A non-empty selection with an empty reply turns every unticked course to
                    // "3", which also clears "1" values left by earlier replies.
                    if (canselectBean.getData().getCourse_ids().size() == 0) {
                        for (int j = 0; j < lianbaoBean.getData().getInfo().getCourse_list().size(); j++) {
                            if (!lianbaoBean.getData().getInfo().getCourse_list().get(j).getSelectStatus().equals("2")) {
                                //没有可选课程，则已选中为2，其他为3
                                lianbaoBean.getData().getInfo().getCourse_list().get(j).setSelectStatus("3");
                            }
                        }
                    }
                }
                // The discount is refreshed only after statuses are rewritten; the list redraws
                // from child_list, so the new statuses show where child_list holds these same
                // course objects.
                getLianbaoConfInfo();
                notifyDataSetChanged();
            }

            // A failed request leaves course statuses and the discount untouched, though the click
            // has already changed lianbao_ids and the clicked course's status.
            @Override
            public void error(int code, String msg) {
            }
        });
    }


    /**
     * 获取优惠信息
     */
    private void getLianbaoConfInfo() {
        String listToString = PhoneInfo.listToString(lianbao_ids, ',');
        // With no ticked ids no request is made: the cart count is refreshed and the discount
        // shown as "0".
        if (TextUtils.isEmpty(listToString)) {
            //如果为空则优惠信息和购物车为空
            context.setCarCount();
            context.setDiscountMoney("0");
        } else {
            TreeMap<String, Object> treeMapChild = new TreeMap<>();
            treeMapChild.put("course_id", lianbaoBean.getData().getInfo().getMain_course_id());//当前课程
            treeMapChild.put("lianbao_course_ids", listToString);
            //排序+拼接+加密
            String[] strings = {"course_id", "lianbao_course_ids"};//根据字典排序后的数组
            String sign = PhoneInfo.getSign(strings, treeMapChild);
            Obtain.getLianbaoConfInfo(lianbaoBean.getData().getInfo().getMain_course_id(), listToString, sign, spUtils.getUserID(), new NewUrlCallback() {
                @Override
                public void success(String json) {
                    Log.e("优惠信息", "=" + json);
                    try {
                        LianbaoMoney lianbaoMoney = JSON.parseObject(json, LianbaoMoney.class);
                        // A reply without data or info counts as no discount; the cart count is
                        // refreshed in both cases, and any parsing exception skips both updates.
                        if (lianbaoMoney.getData() == null || lianbaoMoney.getData().getInfo() == null) {
                            context.setDiscountMoney("0");
                        } else {
                            String discount_money = lianbaoMoney.getData().getInfo().getDiscount_money();
                            context.setDiscountMoney(PhoneInfo.getMoney(discount_money));
                        }
                        context.setCarCount();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(int code, String msg) {
                }
            });
        }
    }

    /**
     * Removes matching entries of the given id from the selection without touching course
     * statuses, sending a request or redrawing the list.
     */
    public void removeLianbaoid(String string) {
        for (int j = 0; j < lianbao_ids.size(); j++) {
            if (lianbao_ids.get(j).equals(string)) {
                lianbao_ids.remove(j);
            }
        }
    }

}
