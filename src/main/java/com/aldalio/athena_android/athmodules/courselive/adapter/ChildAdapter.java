/*
 * Backs a two-level expandable course outline: groups are entries of the given list, children are
 * their sublist entries, and a child with its own sublist hosts a nested ColFourAdapter list.
 * Binding any row resets its three module icons, then an Obtain.getOLUserDid request swaps in half
 * or full progress icons by bit flags. Tapping a leaf child or a nested item opens a dialog and
 * calls num, which loads that entry's modules into the static pointList, videoList and
 * practiceList. The dialog's rows and lists launch PointActivity, SpacPlayActivity or
 * QuestionActivity from those shared lists, reading whatever num's latest response stored.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.FourListView;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseOutlineActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.PointActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.Coutlinebeans;
import com.aldalio.athena_android.athmodules.courselive.beans.VideoKpionBeans;
import com.aldalio.athena_android.athmodules.courselive.fragment.CourseOutFragment;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.specplayback.SpacPlayActivity;
import com.aldalio.athena_android.athtools.utils.ColCompel;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no copy of the outline: every lookup reads list by position, so changes to that list
 * appear after notifyDataSetChanged.
 */
public class ChildAdapter extends BaseExpandableListAdapter {
    private String TAG = "ChildAdapter";
    /**
     * Used to inflate rows and dialog layouts, build dialogs and start activities.
     */
    private Context context;
    /**
     * These three lists are public and static, so every holder of the class sees the same
     * contents. The constructor replaces each with a new empty list, and num clears and refills
     * them on every successful response. They therefore hold the modules of whichever entry's
     * dialog last received a response.
     */
    public static List<VideoKpionBeans.DataBean.KpointListBean> pointList;
    public static List<VideoKpionBeans.DataBean.VideoListBean> videoList;
    public static List<VideoKpionBeans.DataBean.PracticeListBean> practiceList;
    /**
     * Each of these four fields keeps only the most recently created adapter of its kind, because
     * every bind or num response builds a new one.
     */
    private PracticeAdapter practiceAdapter;
    private PointAdapter pointAdapter;
    private VideoAdapter videoAdapter;
    private ColFourAdapter colFourAdapter;
    /**
     * Outline tree from the caller. Entries are read by group position, their getSublist() by
     * child position, and a child's getSublist() again for the nested list.
     */
    private List<Coutlinebeans.DataBean.SublistBeanXX> list;
    /**
     * Collects progress flags from every group-row response, keyed by col_id. Entries persist
     * across rows and calls and are replaced only when a later response repeats the key.
     */
    private Map<String, String> map = new TreeMap<String, String>();
    /**
     * Supplies the user id and token sent and signed with every request.
     */
    private SPUtils spUtils;
    /**
     * Replaced each time a dialog opens. The close area dismisses whatever dialog this field holds
     * at the moment of the tap.
     */
    private AlertDialog dialog;
    /**
     * title and cols_id are set from the tapped entry just before num runs. num sends cols_id
     * alongside col_id.
     */
    private String title;
    private String cols_id;
    /**
     * Static, starting at "0". It is set to the tapped entry's col_id on each dialog open, then
     * sent by num and passed as the col_id extra by every launch.
     */
    public static String col_id = "0";


    /**
     * Creates new empty static lists, so constructing another ChildAdapter discards the lists that
     * any earlier instance filled.
     */
    public ChildAdapter(Context context, List<Coutlinebeans.DataBean.SublistBeanXX> list) {
        this.context = context;
        this.list = list;
        spUtils = new SPUtils(context);
        pointList = new ArrayList<>();
        videoList = new ArrayList<>();
        practiceList = new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any exception while reading, such as a null sublist, leaves size at 0, so the group
        // shows no children instead of failing.
        int size = 0;
        try {
            size = list.get(groupPosition).getSublist().size();
        } catch (Exception e) {

        }
        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this does not catch. It relies on the list view asking only for
        // positions below the count it was given.
        return list.get(groupPosition).getSublist().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only childPosition, so the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ChildHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.course_child_item, null);
            childHolder.child_item_title = convertView.findViewById(R.id.child_item_title);
            childHolder.course_child_rela = convertView.findViewById(R.id.course_child_rela);
            childHolder.child_item_pen = convertView.findViewById(R.id.child_item_pen);
            childHolder.child_item_video = convertView.findViewById(R.id.child_item_video);
            childHolder.child_item_point = convertView.findViewById(R.id.child_item_point);
            childHolder.child_item_Indicator = convertView.findViewById(R.id.child_item_Indicator);
            childHolder.child_item_dian = convertView.findViewById(R.id.child_item_dian);
            childHolder.child_item_icon = convertView.findViewById(R.id.child_item_icon);
            // The drawables the layout starts with are saved once per inflated view, so later
            // binds can restore them.
            childHolder.video_default = childHolder.child_item_video.getDrawable();
            childHolder.point_default = childHolder.child_item_point.getDrawable();
            childHolder.pen_default = childHolder.child_item_pen.getDrawable();
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // Restoring the defaults first matters because a recycled row may still show another
        // group's progress icons, and the response below only sets icons and never resets them.
        childHolder.child_item_video.setImageDrawable(childHolder.video_default);
        childHolder.child_item_point.setImageDrawable(childHolder.point_default);
        childHolder.child_item_pen.setImageDrawable(childHolder.pen_default);
        // Recorded so the response callback can tell whether the view still belongs to this group
        // when it arrives.
        childHolder.bound_col_id = list.get(groupPosition).getCol_id();
        childHolder.child_item_title.setText(list.get(groupPosition).getTitle());
        // counts is a comma-separated string whose first three fields drive the video, point and
        // pen icons, in that order. It needs at least three fields, or the indexing below throws.
        // For example, "3,0,2" shows video and pen and hides point.
        String[] split = list.get(groupPosition).getCounts().split(",");

        if (split[0].equals("0")) {
            childHolder.child_item_video.setVisibility(View.GONE);
            childHolder.child_item_icon.setVisibility(View.GONE);
        } else {
            childHolder.child_item_video.setVisibility(View.VISIBLE);
            childHolder.child_item_icon.setVisibility(View.GONE);
        }
        if (split[1].equals("0")) {
            childHolder.child_item_point.setVisibility(View.GONE);
        } else {
            childHolder.child_item_point.setVisibility(View.VISIBLE);
        }
        if (split[2].equals("0")) {
            childHolder.child_item_pen.setVisibility(View.GONE);
        } else {
            childHolder.child_item_pen.setVisibility(View.VISIBLE);
        }
            // The indicator image follows the expansion state passed in by the list view.
            if (isExpanded) {
                childHolder.child_item_Indicator.setImageResource(R.mipmap.ic_tree_close);
            } else {
                childHolder.child_item_Indicator.setImageResource(R.mipmap.ic_tree_expand);
            }
            // When the sublist is empty or cannot be read, the catch shows the dot and hides the
            // indicator. A non-empty sublist shows the indicator instead.
            try {
                if (!list.get(groupPosition).getSublist().isEmpty()) {
                    childHolder.course_child_rela.setVisibility(View.GONE);
                    childHolder.child_item_dian.setVisibility(View.GONE);
                    childHolder.child_item_icon.setVisibility(View.GONE);
                    childHolder.child_item_Indicator.setVisibility(View.VISIBLE);
                } else {
                    throw new IllegalStateException();
                }
            } catch (Exception e) {
                childHolder.child_item_dian.setVisibility(View.VISIBLE);
                childHolder.child_item_Indicator.setVisibility(View.GONE);
            }
            // CourseOutFragment.courseId wins when it is non-empty. Otherwise
            // CourseOutlineActivity.courseId is used. TextUtils.isEmpty also treats null as empty.
            String courseId = "";
            if (TextUtils.isEmpty(CourseOutFragment.courseId)) {
                courseId = CourseOutlineActivity.courseId;
            } else {
                courseId = CourseOutFragment.courseId;
            }

            // Only user_id and token are fed to getSign for this request. The course id and col_id
            // are passed to the call but are not part of the signature input.
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("user_id", spUtils.getUserID());
            treeMap.put("token", spUtils.getUserToken());
            String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, treeMap);
            // The callback runs later, after this method has returned the view, and captures
            // childHolder and groupPosition from this bind.
            Obtain.getOLUserDid(spUtils.getUserID(), spUtils.getUserToken(), sign, courseId, list.get(groupPosition).getCol_id(), new NewUrlCallback() {
                @Override
                public void success(String string) {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        String status = jsonObject.getString("status");
                        // A status of "0" counts as success. Any other status, or a body that
                        // fails to parse and lands in the JSONException catch, leaves the icons at
                        // their defaults.
                        if (status.equals("0")) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            // Every key of data is copied into the shared map, so one group's
                            // response can also supply values that other groups later look up.
                            Iterator<String> keys = object.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                String value = object.getString(key);
                                map.put(key, value);
                            }
                            // The icons change only if this group's col_id has a value and the
                            // holder is still bound to that col_id. After the view is recycled to
                            // another group the check fails, and that group's own response sets
                            // its icons.
                            if (map.get(list.get(groupPosition).getCol_id()) != null && TextUtils.equals(list.get(groupPosition).getCol_id(), childHolder.bound_col_id)) {
                                String s = map.get(list.get(groupPosition).getCol_id()).toString();
                                // The value must be decimal integer text. Otherwise parseInt
                                // throws NumberFormatException, which is not a JSONException and
                                // so is not caught here.
                                int i = Integer.parseInt(s);
                                // Each flag is tested as a full mask. Each icon's Out test runs
                                // after its Sec test, so when both flags are set the yellow icon
                                // replaces the half icon.
                                if ((i & ColCompel.videoSec) == ColCompel.videoSec) {
                                    childHolder.child_item_video.setImageResource(R.mipmap.icon_list_video_half);
                                }
                                if ((i & ColCompel.videoOut) == ColCompel.videoOut) {
                                    childHolder.child_item_video.setImageResource(R.mipmap.icon_list_video_yellow);
                                }
                                if ((i & ColCompel.pointSec) == ColCompel.pointSec) {
                                    childHolder.child_item_point.setImageResource(R.mipmap.icon_list_lamp_half);
                                }
                                if ((i & ColCompel.pointOut) == ColCompel.pointOut) {
                                    childHolder.child_item_point.setImageResource(R.mipmap.icon_list_lamp_yellow);
                                }
                                if ((i & ColCompel.pracSec) == ColCompel.pracSec) {
                                    childHolder.child_item_pen.setImageResource(R.mipmap.icon_list_pen_half);
                                }
                                if ((i & ColCompel.pracOut) == ColCompel.pracOut) {
                                    childHolder.child_item_pen.setImageResource(R.mipmap.icon_list_pen_yellow);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(int code, String erro_msg) {

                }
            });


        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {

        final Threeholder threeholder;
        if (convertView == null) {
            threeholder = new Threeholder();
            convertView = LayoutInflater.from(context).inflate(R.layout.course_three_item, null);
            threeholder.three_item_title = convertView.findViewById(R.id.three_item_title);
            threeholder.three_item_pen = convertView.findViewById(R.id.three_item_pen);
            threeholder.three_item_video = convertView.findViewById(R.id.three_item_video);
            threeholder.three_item_point = convertView.findViewById(R.id.three_item_point);
            threeholder.three_item_Indicator = convertView.findViewById(R.id.three_item_Indicator);
            threeholder.three_item_dian = convertView.findViewById(R.id.three_item_dian);
            threeholder.three_item_linear = convertView.findViewById(R.id.three_item_linear);
            threeholder.three_item_listview = convertView.findViewById(R.id.three_item_listview);
            threeholder.video_default = threeholder.three_item_video.getDrawable();
            threeholder.point_default = threeholder.three_item_point.getDrawable();
            threeholder.pen_default = threeholder.three_item_pen.getDrawable();
            convertView.setTag(threeholder);
        } else {
            threeholder = (Threeholder) convertView.getTag();
        }
        // This restore works as it does for group rows, so a recycled child row starts from the
        // layout's own icons before any response arrives.
        threeholder.three_item_video.setImageDrawable(threeholder.video_default);
        threeholder.three_item_point.setImageDrawable(threeholder.point_default);
        threeholder.three_item_pen.setImageDrawable(threeholder.pen_default);
        // Holds the child's col_id, not the group's, so the response guard below checks against
        // the child.
        threeholder.bound_col_id = list.get(groupPosition).getSublist().get(childPosition).getCol_id();

        try {
            // This child has a further level, so the row shows a nested list instead of the dot.
            // Each row's adapter shows this child's own items.
            if (!list.get(groupPosition).getSublist().get(childPosition).getSublist().isEmpty()) {
                threeholder.three_item_linear.setVisibility(View.GONE);
                threeholder.three_item_Indicator.setVisibility(View.VISIBLE);
                threeholder.three_item_dian.setVisibility(View.GONE);
                // A new ColFourAdapter is built on every bind, and the field keeps only the last
                // one. The nested list's visibility is not set on this path, so it stays as the
                // title click last left it on this view.
                colFourAdapter = new ColFourAdapter(context, list.get(groupPosition).getSublist().get(childPosition).getSublist());
                threeholder.three_item_listview.setAdapter(colFourAdapter);
                colFourAdapter.notifyDataSetChanged();
            } else {
                throw new IllegalStateException();
            }
        } catch (Exception e) {
            // A missing or empty nested sublist ends up here. The nested list is hidden, and the
            // dot and linear area are shown.
            threeholder.three_item_listview.setVisibility(View.GONE);
            threeholder.three_item_dian.setVisibility(View.VISIBLE);
            threeholder.three_item_linear.setVisibility(View.VISIBLE);
            threeholder.three_item_Indicator.setVisibility(View.GONE);
        }


        threeholder.three_item_title.setText(list.get(groupPosition).getSublist().get(childPosition).getTitle());
        // This follows the same counts rule as group rows: at least three comma-separated fields,
        // for video, point and pen.
        String[] split = list.get(groupPosition).getSublist().get(childPosition).getCounts().split(",");

        if (split[0].equals("0")) {
            threeholder.three_item_video.setVisibility(View.GONE);
        } else {
            threeholder.three_item_video.setVisibility(View.VISIBLE);
        }
        if (split[1].equals("0")) {
            threeholder.three_item_point.setVisibility(View.GONE);
        } else {
            threeholder.three_item_point.setVisibility(View.VISIBLE);
        }
        if (split[2].equals("0")) {
            threeholder.three_item_pen.setVisibility(View.GONE);
        } else {
            threeholder.three_item_pen.setVisibility(View.VISIBLE);
        }


        // This uses the same courseId choice as group rows. The resolved value is also captured
        // below for the launch extras.
        String courseId = "";
        if (TextUtils.isEmpty(CourseOutFragment.courseId)) {
            courseId = CourseOutlineActivity.courseId;
        } else {
            courseId = CourseOutFragment.courseId;
        }
        // Declared final so the callback can add response entries to the same map that already
        // holds user_id and token. The lookup below uses the child's col_id.
        final TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, treeMap);
        // The request passes the parent group's col_id, while the response is searched for this
        // child's col_id.
        Obtain.getOLUserDid(spUtils.getUserID(), spUtils.getUserToken(), sign, courseId, list.get(groupPosition).getCol_id(), new NewUrlCallback() {
            @Override
            public void success(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        Iterator<String> keys = object.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String value = object.getString(key);
                            treeMap.put(key, value);
                        }
                        // This is the same guard as for groups: the icons change only while the
                        // holder is still bound to this child's col_id.
                        if (treeMap.get(list.get(groupPosition).getSublist().get(childPosition).getCol_id()) != null && TextUtils.equals(list.get(groupPosition).getSublist().get(childPosition).getCol_id(), threeholder.bound_col_id)) {
                            String s = treeMap.get(list.get(groupPosition).getSublist().get(childPosition).getCol_id()).toString();
                            int i = Integer.parseInt(s);
                            // This keeps the same flag order as for groups: each Out flag is
                            // tested after its Sec flag and overrides the half icon.
                            if ((i & ColCompel.videoSec) == ColCompel.videoSec) {
                                threeholder.three_item_video.setImageResource(R.mipmap.icon_list_video_half);
                            }
                            if ((i & ColCompel.videoOut) == ColCompel.videoOut) {
                                threeholder.three_item_video.setImageResource(R.mipmap.icon_list_video_yellow);
                            }
                            if ((i & ColCompel.pointSec) == ColCompel.pointSec) {
                                threeholder.three_item_point.setImageResource(R.mipmap.icon_list_lamp_half);
                            }
                            if ((i & ColCompel.pointOut) == ColCompel.pointOut) {
                                threeholder.three_item_point.setImageResource(R.mipmap.icon_list_lamp_yellow);
                            }
                            if ((i & ColCompel.pracSec) == ColCompel.pracSec) {
                                threeholder.three_item_pen.setImageResource(R.mipmap.icon_list_pen_half);
                            }
                            if ((i & ColCompel.pracOut) == ColCompel.pracOut) {
                                threeholder.three_item_pen.setImageResource(R.mipmap.icon_list_pen_yellow);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String erro_msg) {

            }
        });

        // Inflated on every bind, not on click. This one view is the content of every dialog
        // opened from this row, and the lookups below run once for it.
        final View view = LayoutInflater.from(context).inflate(R.layout.course_group_dialog, null);
        final RelativeLayout group_point_rela = view.findViewById(R.id.group_point_rela);
        final RelativeLayout group_video_rela = view.findViewById(R.id.group_video_rela);
        final RelativeLayout group_practice_rela = view.findViewById(R.id.group_practice_rela);
        final TextView group_dialog_title = view.findViewById(R.id.group_dialog_title);
        final RelativeLayout group_dialog_back = view.findViewById(R.id.group_dialog_back);
        final RelativeLayout group_dialog_relalay = view.findViewById(R.id.group_dialog_relalay);
        final ImageView group_video_comple = view.findViewById(R.id.group_video_comple);
        final ImageView group_practice_img = view.findViewById(R.id.group_practice_img);
        final ImageView group_point_img = view.findViewById(R.id.group_point_img);
        final ListView group_dialog__point_listview = view.findViewById(R.id.group_dialog__point_listview);
        final TextView group_dialog_point = view.findViewById(R.id.group_dialog_point);
        final ListView group_video_listview = view.findViewById(R.id.group_video_listview);
        final TextView group_video_title = view.findViewById(R.id.group_video_title);
        final ListView group_practice_listview = view.findViewById(R.id.group_practice_listview);
        final TextView group_practice_title = view.findViewById(R.id.group_practice_title);

        threeholder.three_item_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the child has a nested list, tapping the title toggles that list. If it has
                // none, or getSublist() throws, the catch opens the module dialog instead.
                try {
                    if (!list.get(groupPosition).getSublist().get(childPosition).getSublist().isEmpty()) {
                        Log.e(TAG,"---1111---");
                        threeholder.three_item_title.setEnabled(true);
                        if (threeholder.three_item_listview.getVisibility() == View.GONE) {
                            threeholder.three_item_listview.setVisibility(View.VISIBLE);
                        } else if (threeholder.three_item_listview.getVisibility() == View.VISIBLE) {
                            threeholder.three_item_listview.setVisibility(View.GONE);
                        }
                    } else {
                        throw new IllegalStateException();
                    }

                } catch (java.lang.Exception e) {
                    Log.e(TAG,"---22222---");
                    // setView needs a view without a parent. After the first dialog, the view
                    // still sits in the old dialog's container, so that container's children are
                    // removed before a new dialog takes the view.
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent!=null){
                        parent.removeAllViewsInLayout();
                    }

                    dialog = new AlertDialog.Builder(context).setView(view).create();
                    // The window background is swapped for an empty BitmapDrawable, and outside
                    // touches do not cancel, so the dialog stays until it is dismissed, for
                    // example through the close area.
                    dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                    dialog.setCanceledOnTouchOutside(false);
                    // The counts go to CourseOutlineAdapter.conts while CourseGroupAdapter.conts
                    // is empty, and to CourseGroupAdapter.conts otherwise.
                    if (TextUtils.isEmpty(CourseGroupAdapter.conts)) {
                        CourseOutlineAdapter.conts = list.get(groupPosition).getSublist().get(childPosition).getCounts();
                    } else {
                        CourseGroupAdapter.conts = list.get(groupPosition).getSublist().get(childPosition).getCounts();
                    }

                    // col_id, cols_id and title must be set before num runs, because num signs and
                    // sends col_id and cols_id from these fields.
                    col_id = list.get(groupPosition).getSublist().get(childPosition).getCol_id();
                    cols_id = list.get(groupPosition).getSublist().get(childPosition).getCols_id();
                    title = list.get(groupPosition).getSublist().get(childPosition).getTitle();
                    group_dialog_title.setText(title);

                    // num fills the dialog asynchronously. The dialog is shown right away, and its
                    // labels, rows and lists update when the response arrives.
                    num(group_video_title, group_dialog_point, group_practice_title, group_dialog__point_listview, childPosition, group_point_rela, group_video_rela, group_practice_rela
                            , group_video_comple, group_practice_img, group_point_img, group_video_listview, group_practice_listview);

                    dialog.show();


                }

            }
        });
        // Uses the same dialog view and the same steps as a leaf title click, with the nested item
        // at the clicked position as the source.
        threeholder.three_item_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                ViewGroup parent1 = (ViewGroup) view.getParent();
                if (parent1!=null){
                    parent1.removeAllViewsInLayout();
                }

                dialog = new AlertDialog.Builder(context).setView(view).create();
                dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                dialog.setCanceledOnTouchOutside(false);
                Coutlinebeans.DataBean.SublistBeanXX.SublistBeanX.SublistBean item = list.get(groupPosition).getSublist().get(childPosition).getSublist().get(position);
                if (TextUtils.isEmpty(CourseGroupAdapter.conts)) {
                    // The nested item at position in this child's sublist supplies counts, ids and
                    // title, in place of the child row.
                    CourseOutlineAdapter.conts = item.getCounts();
                } else {
                    CourseGroupAdapter.conts = item.getCounts();
                }

                col_id = item.getCol_id();
                cols_id = item.getCols_id();
                title = item.getTitle();
                group_dialog_title.setText(title);

                num(group_video_title, group_dialog_point, group_practice_title, group_dialog__point_listview, childPosition, group_point_rela, group_video_rela, group_practice_rela
                        , group_video_comple, group_practice_img, group_point_img, group_video_listview, group_practice_listview);

                dialog.show();
            }
        });

        // Closes whichever dialog the shared field holds, which is the one most recently opened
        // from any row.
        group_dialog_relalay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Copied to a final local so the listeners below pass the course id resolved at bind time.
        final String finalCourseId = courseId;
        group_point_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row launches directly only when there is exactly one point. With more than
                // one, the point list is shown and its item click launches instead. With none,
                // the click does nothing.
                if (pointList.size() == 1) {
                    Log.e(TAG,"---知识点----"+pointList.size());
                    // id and moudle_id both carry the point's id, while col_id comes from the
                    // static field set when the dialog opened.
                    Intent intent = new Intent(context, PointActivity.class);
                    intent.putExtra("id", pointList.get(0).getId());
                    intent.putExtra("url", pointList.get(0).getJson_file_url());
                    intent.putExtra("col_id", col_id);
                    intent.putExtra("cols_id", pointList.get(0).getCols_id());
                    intent.putExtra("moudle_id", pointList.get(0).getId());
                    intent.putExtra("kpoint_count", pointList.get(0).getKpoint_count());
                    intent.putExtra("courseId", finalCourseId);
                    context.startActivity(intent);
                }
            }
        });
        // Reads pointList by the clicked position. The list view's adapter was built over the same
        // pointList, so positions line up until a later num response refills it.
        group_dialog__point_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, PointActivity.class);
                intent.putExtra("id", pointList.get(position).getId());
                intent.putExtra("url", pointList.get(position).getJson_file_url());
                intent.putExtra("col_id", col_id);
                intent.putExtra("cols_id", pointList.get(position).getCols_id());
                intent.putExtra("moudle_id", pointList.get(position).getId());
                intent.putExtra("kpoint_count", pointList.get(position).getKpoint_count());
                intent.putExtra("courseId", finalCourseId);
                context.startActivity(intent);
            }
        });
        // This mirrors the point row. A single video launches the player here; with two or more,
        // the video list handles the click; with none, nothing happens.
        group_video_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoList.size() == 1) {
                    // The time is read at click time and passed as the time extra along with the
                    // video's ids and names.
                    String time = TimerUtils.getTime();
                    Intent intent = new Intent(context, SpacPlayActivity.class);
                    intent.putExtra("roomId", videoList.get(0).getZhibo_url());
                    intent.putExtra("course_id", videoList.get(0).getId());
                    intent.putExtra("course_name", videoList.get(0).getCourse_name());
                    intent.putExtra("pid", videoList.get(0).getPid());
                    intent.putExtra("time", time);
                    intent.putExtra("col_id", col_id);
                    intent.putExtra("cols_id", videoList.get(0).getCols_id());
                    intent.putExtra("courseId", finalCourseId);
                    intent.putExtra("sec_title", videoList.get(0).getCol_second_title());
                    context.startActivity(intent);
                    Log.e(TAG,"---视频课----"+videoList.size());
                }
            }
        });
        // Indexes videoList by position. This matches because the video list view shows a
        // VideoAdapter built over the same list.
        group_video_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String time = TimerUtils.getTime();
                Intent intent = new Intent(context, SpacPlayActivity.class);
                intent.putExtra("roomId", videoList.get(position).getZhibo_url());
                intent.putExtra("course_id", videoList.get(position).getId());
                intent.putExtra("course_name", videoList.get(position).getCourse_name());
                intent.putExtra("pid", videoList.get(position).getPid());
                intent.putExtra("time", time);
                intent.putExtra("col_id", col_id);
                intent.putExtra("cols_id", videoList.get(position).getCols_id());
                intent.putExtra("courseId", finalCourseId);
                intent.putExtra("sec_title", videoList.get(position).getCol_second_title());
                context.startActivity(intent);
            }
        });
        // A single practice launches QuestionActivity from the row; two or more are launched from
        // the practice list instead.
        group_practice_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (practiceList.size() == 1) {
                    Intent intent = new Intent(context, QuestionActivity.class);
                    // The question, type and report extras are fixed strings for this launch. id
                    // is the practice's paper id, and module_id is the practice entry's own id.
                    intent.putExtra("question", "2");
                    intent.putExtra("url", practiceList.get(0).getJson_file_url());
                    intent.putExtra("type", "4");
                    intent.putExtra("id", practiceList.get(0).getPaper_id());
                    intent.putExtra("report", "1");
                    intent.putExtra("col_id", col_id);
                    intent.putExtra("cols_id", practiceList.get(0).getCols_id());
                    intent.putExtra("courseId", finalCourseId);
                    intent.putExtra("module_id", practiceList.get(0).getId());
                    context.startActivity(intent);
                }
            }
        });
        // Indexes practiceList by position, on the same basis as the point and video lists.
        group_practice_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, QuestionActivity.class);
                intent.putExtra("question", "2");
                intent.putExtra("url", practiceList.get(position).getJson_file_url());
                intent.putExtra("type", "4");
                intent.putExtra("id", practiceList.get(position).getPaper_id());
                intent.putExtra("report", "1");
                intent.putExtra("col_id", col_id);
                intent.putExtra("cols_id", practiceList.get(position).getCols_id());
                intent.putExtra("courseId", finalCourseId);
                intent.putExtra("module_id", practiceList.get(position).getId());
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    /**
     * Fetches the module list for col_id and cols_id. It then fills the three static lists, the id
     * sets of one of two outline adapters, and the dialog's labels, list adapters, row visibility
     * and completion marks. It reads col_id and cols_id from the fields, so callers must set them
     * first, and nothing is filled until the callback runs.
     */
    private void num(final TextView group_video_title, final TextView group_dialog_point, final TextView group_practice_title, final ListView group_dialog__point_listview, final int childPosition, final RelativeLayout group_point_rela, final RelativeLayout group_video_rela, final RelativeLayout group_practice_rela
            , final ImageView group_video_comple, final ImageView group_practice_img, final ImageView group_point_img, final ListView group_video_listview, final ListView group_practice_listview) {
        String courseId = "";
        if (TextUtils.isEmpty(CourseOutFragment.courseId)) {
            courseId = CourseOutlineActivity.courseId;
        } else {
            courseId = CourseOutFragment.courseId;
        }
        // All five named parameters feed the signature here, unlike the progress requests, which
        // sign only user_id and token.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("col_id", col_id);
        treeMap.put("cols_id", cols_id);
        treeMap.put("course_id", courseId);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "col_id", "cols_id", "course_id"}, treeMap);

        Obtain.getOLModulesList(spUtils.getUserID(), spUtils.getUserToken(), col_id, cols_id, courseId, sign, new NewUrlCallback() {
            @Override
            public void success(String string) {
                Log.e(TAG,"------"+string);
                // The lists and id sets are cleared before the status is checked, so a response
                // with a non-zero status or a parse failure leaves them empty.
                pointList.clear();
                videoList.clear();
                practiceList.clear();
                // The sets to clear are chosen by whether CourseGroupAdapter.pointId is empty. If
                // it is empty, CourseOutlineAdapter's three sets are cleared; otherwise
                // CourseGroupAdapter's are.
                if (CourseGroupAdapter.pointId.size() == 0) {
                    CourseOutlineAdapter.pointId.clear();
                    CourseOutlineAdapter.videoId.clear();
                    CourseOutlineAdapter.penId.clear();
                } else {
                    CourseGroupAdapter.pointId.clear();
                    CourseGroupAdapter.videoId.clear();
                    CourseGroupAdapter.penId.clear();
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        // fastjson maps the whole body onto VideoKpionBeans. The same body is read
                        // again below with org.json for module_finish_info.
                        VideoKpionBeans videoKpionBeans = JSON.parseObject(string, VideoKpionBeans.class);
                        // With two or more points the label shows a count, and with exactly one it
                        // shows that point's title. With none, the label keeps its previous text
                        // and the point row is hidden further down.
                        if (videoKpionBeans.getData().getKpoint_list().size() > 1) {
                            group_dialog_point.setText("知识点" + videoKpionBeans.getData().getKpoint_list().size() + "个");
                            pointList.addAll(videoKpionBeans.getData().getKpoint_list());
                        } else if (videoKpionBeans.getData().getKpoint_list().size() == 1) {
                            group_dialog_point.setText(videoKpionBeans.getData().getKpoint_list().get(0).getTitle());
                            pointList.addAll(videoKpionBeans.getData().getKpoint_list());
                        }
                        // A new PointAdapter over the shared pointList is set on each response, so
                        // the list view shows what this response added.
                        pointAdapter = new PointAdapter(context, pointList);
                        group_dialog__point_listview.setAdapter(pointAdapter);
                        pointAdapter.notifyDataSetChanged();
                        for (int i = 0; i < videoKpionBeans.getData().getVideo_list().size(); i++) {
                            // This check runs on every pass, after the clearing above. When
                            // CourseGroupAdapter's sets were just cleared, it finds videoId empty
                            // and every id goes to CourseOutlineAdapter.videoId.
                            if (CourseGroupAdapter.videoId.size() == 0) {
                                CourseOutlineAdapter.videoId.add(videoKpionBeans.getData().getVideo_list().get(i).getId());
                            } else {
                                CourseGroupAdapter.videoId.add(videoKpionBeans.getData().getVideo_list().get(i).getId());
                            }
                        }
                        for (int i = 0; i < videoKpionBeans.getData().getKpoint_list().size(); i++) {
                            if (CourseGroupAdapter.pointId.size() == 0) {
                                CourseOutlineAdapter.pointId.add(videoKpionBeans.getData().getKpoint_list().get(i).getId());
                            } else {
                                CourseGroupAdapter.pointId.add(videoKpionBeans.getData().getKpoint_list().get(i).getId());
                            }
                        }
                        for (int i = 0; i < videoKpionBeans.getData().getPractice_list().size(); i++) {
                            // Practice ids are routed by the size of pointId, which the point loop
                            // just above may already have changed.
                            if (CourseGroupAdapter.pointId.size() == 0) {
                                CourseOutlineAdapter.penId.add(videoKpionBeans.getData().getPractice_list().get(i).getId());
                            } else {
                                CourseGroupAdapter.penId.add(videoKpionBeans.getData().getPractice_list().get(i).getId());
                            }
                        }
                        // This uses the same labelling pattern as points: a count for two or more,
                        // the single course name for one, and no change for none.
                        if (videoKpionBeans.getData().getVideo_list().size() > 1) {
                            group_video_title.setText("视频课" + videoKpionBeans.getData().getVideo_list().size() + "个");
                            videoList.addAll(videoKpionBeans.getData().getVideo_list());
                        } else if (videoKpionBeans.getData().getVideo_list().size() == 1) {
                            videoList.addAll(videoKpionBeans.getData().getVideo_list());
                            group_video_title.setText(videoKpionBeans.getData().getVideo_list().get(0).getCourse_name());
                        }
                        videoAdapter = new VideoAdapter(context, videoList);
                        group_video_listview.setAdapter(videoAdapter);
                        videoAdapter.notifyDataSetChanged();
                        // Practice labels follow the same pattern, using the title when there is
                        // exactly one practice.
                        if (videoKpionBeans.getData().getPractice_list().size() > 1) {
                            group_practice_title.setText("课程练习" + videoKpionBeans.getData().getPractice_list().size() + "个");
                            practiceList.addAll(videoKpionBeans.getData().getPractice_list());
                        } else if (videoKpionBeans.getData().getPractice_list().size() == 1) {
                            practiceList.addAll(videoKpionBeans.getData().getPractice_list());
                            group_practice_title.setText(videoKpionBeans.getData().getPractice_list().get(0).getTitle());
                        }
                        practiceAdapter = new PracticeAdapter(context, practiceList);
                        group_practice_listview.setAdapter(practiceAdapter);
                        practiceAdapter.notifyDataSetChanged();
                        Log.e(TAG,pointList.size()+"---知识点----"+videoList.size());
                        // The lists are shown only when there are two or more entries. A single
                        // entry is launched from its row, which is why the row click checks size
                        // == 1.
                        if (pointList.size() > 1) {
                            group_dialog__point_listview.setVisibility(View.VISIBLE);
                        } else {
                            group_dialog__point_listview.setVisibility(View.GONE);
                        }
                        if (videoList.size() > 1) {
                            group_video_listview.setVisibility(View.VISIBLE);
                        } else {
                            group_video_listview.setVisibility(View.GONE);
                        }
                        if (practiceList.size() > 1) {
                            group_practice_listview.setVisibility(View.VISIBLE);
                        } else {
                            group_practice_listview.setVisibility(View.GONE);
                        }
                        // A row is hidden only when its list is empty. With one entry the row
                        // shows and launches on its own, as its click listener checks.
                        if (pointList.size() == 0) {
                            group_point_rela.setVisibility(View.GONE);
                        } else {
                            group_point_rela.setVisibility(View.VISIBLE);
                        }
                        if (videoList.size() == 0) {
                            group_video_rela.setVisibility(View.GONE);
                        } else {
                            group_video_rela.setVisibility(View.VISIBLE);
                        }
                        if (practiceList.size() == 0) {
                            group_practice_rela.setVisibility(View.GONE);
                        } else {
                            group_practice_rela.setVisibility(View.VISIBLE);
                        }

                        // Finished ids are sorted by type key. Key "1" fills comId, compared with
                        // videoList; key "3" fills comId1, compared with pointList; key "2" fills
                        // comId2, compared with practiceList.
                        List<String> comId = new ArrayList<>();
                        List<String> comId1 = new ArrayList<>();
                        List<String> comId2 = new ArrayList<>();
                        JSONObject object = jsonObject.getJSONObject("data");
                        // module_finish_info maps a type key to a value that is itself JSON text.
                        // That text is parsed again, and its keys are the finished module ids.
                        JSONObject object1 = object.getJSONObject("module_finish_info");
                        Iterator<String> keys = object1.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String value = object1.getString(key);
                            JSONObject object2 = new JSONObject(value);
                            Iterator<String> keys2 = object2.keys();
                            while (keys2.hasNext()) {
                                String key2 = keys2.next();
                                // Every finished id, of any type, is appended to
                                // CourseGroupAdapter.idList, which this method never clears.
                                CourseGroupAdapter.idList.add(key2);
                                if (key.equals("1")) {
                                    comId.add(key2);
                                }
                                if (key.equals("2")) {
                                    comId2.add(key2);
                                }
                                if (key.equals("3")) {
                                    comId1.add(key2);
                                }
                            }
                        }
                        // A completion mark shows when the number of finished ids equals the list
                        // size. For example, 2 finished out of 3 videos hides it. With no videos
                        // and no finished ids, 0 equals 0 and the mark shows, though the row
                        // itself is hidden.
                        if (comId.size() == videoList.size()) {
                            group_video_comple.setVisibility(View.VISIBLE);
                        } else {
                            group_video_comple.setVisibility(View.GONE);
                        }
                        if (comId1.size() == pointList.size()) {
                            group_point_img.setVisibility(View.VISIBLE);
                        } else {
                            group_point_img.setVisibility(View.GONE);
                        }
                        if (comId2.size() == practiceList.size()) {
                            group_practice_img.setVisibility(View.VISIBLE);
                        } else {
                            group_practice_img.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String erro_msg) {
            }
        });
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * View holder for group rows, stored as the row's tag. Besides the views, it keeps the
     * layout's default icons and the col_id the row is currently bound to.
     */
    class ChildHolder {
        private TextView child_item_title;
        private ImageView child_item_pen;
        private ImageView child_item_video;
        private ImageView child_item_point;
        private ImageView child_item_Indicator;
        private ImageView child_item_dian;
        private ImageView child_item_icon;
        private LinearLayout course_child_rela;
        private Drawable video_default, point_default, pen_default;
        private String bound_col_id;
    }

    /**
     * View holder for child rows, with the same default-icon and bound col_id fields, plus the
     * nested FourListView that shows a child's own sublist.
     */
    class Threeholder {
        private TextView three_item_title;
        private ImageView three_item_pen;
        private ImageView three_item_video;
        private ImageView three_item_point;
        private ImageView three_item_Indicator;
        private ImageView three_item_dian;
        private LinearLayout three_item_linear;
        private ImageView four_item_Indicator;
        private FourListView three_item_listview;
        private FourListView four_item_listview;
        private TextView four_item_title;
        private Drawable video_default, point_default, pen_default;
        private String bound_col_id;
    }
}
