/*
 * Shows a course outline as a two-level expandable list and opens a dialog for one section listing
 * its videos, knowledge points and practice sets. Each outer child row embeds its own nested
 * expandable list holding only that chapter. Clicks in that nested list pick the col_id and
 * cols_id to load. num then asks the server for that section's modules, refills the three static
 * lists and their adapters, and sets labels, row visibility and completion badges. The dialog's
 * rows and list items open the point, playback or question screens from those lists, and the
 * static fields always hold the latest click and reply.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.PointActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.Coutlinebeans;
import com.aldalio.athena_android.athmodules.courselive.beans.VideoKpionBeans;
import com.aldalio.athena_android.athmodules.courselive.fragment.CourseOutFragment;
import com.aldalio.athena_android.athmodules.courselive.view.CustExpListview;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.specplayback.SpacPlayActivity;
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
 * Groups are the outline's top-level DataBean entries; children are the items of each entry's
 * sublist.
 */
public class CourseGroupAdapter extends BaseExpandableListAdapter {
    /**
     * These three adapters are rebuilt on every successful reply in num, each over the matching
     * static list.
     */
    private PointAdapter pointAdapter;
    private VideoAdapter videoAdapter;
    private PracticeAdapter practiceAdapter;
    private Context context;
    /**
     * Group and child lookups index straight into this list, so its order decides positions and
     * ids.
     */
    private List<Coutlinebeans.DataBean> list;
    /**
     * Replaced by a new ChildAdapter each time getChildView binds a row, so it refers only to the
     * most recently bound row.
     */
    private ChildAdapter adapter;
    /**
     * Counts string of the most recently clicked section; set by both nested-list click handlers.
     */
    public static String conts;
    /**
     * cols_id of the most recently clicked section; num sends it with the request.
     */
    private String cols_id;
    private String TAG = "CourseGroupAdapter";
    /**
     * Stays "0" until the first click, then holds the clicked section's col_id; every intent and
     * request reads it at the moment it runs.
     */
    public static String col_id = "0";
    /**
     * Title of the clicked section, shown in the dialog header.
     */
    private String title;
    /**
     * Rebuilt on every group or child click in any nested list; the close handlers dismiss
     * whichever dialog this field holds when they run.
     */
    private AlertDialog dialog;
    /**
     * Static, so all adapter instances share them; click handlers read them at click time and so
     * act on the latest reply.
     */
    public static List<VideoKpionBeans.DataBean.KpointListBean> pointList;
    public static List<VideoKpionBeans.DataBean.VideoListBean> videoList;
    public static List<VideoKpionBeans.DataBean.PracticeListBean> practiceList;
    private SPUtils spUtils;
    /**
     * Ids of the latest reply's videos, points and practice sets in server order; emptied at the
     * start of each successful reply.
     */
    public static List<String> videoId = new ArrayList<>();
    public static List<String> pointId = new ArrayList<>();
    public static List<String> penId = new ArrayList<>();
    /**
     * Every module id seen in module_finish_info is appended here, one reply after another; num
     * does not clear it.
     */
    public static List<String> idList = new ArrayList<>();
    /**
     * These three maps keep entries across replies: a later reply overwrites the flag of a module
     * id it repeats and leaves other ids in place.
     */
    public static Map<String, String> penMap = new TreeMap<>();//key是module_id, value是finish_flag

    public static Map<String, String> videoMap = new TreeMap<>();//key是module_id, value是finish_flag

    public static Map<String, String> piontMap = new TreeMap<>();//key是module_id, value是finish_flag

    /**
     * Reassigning the static lists here means listeners built by an earlier adapter also see these
     * new, empty lists until a reply arrives.
     */
    public CourseGroupAdapter(Context context, List<Coutlinebeans.DataBean> list) {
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
        // A group whose sublist is null reports zero children instead of throwing.
        return list.get(groupPosition).getSublist() != null ? list.get(groupPosition).getSublist().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the raw sublist element; callers cast it to SublistBeanXX.
        return list.get(groupPosition).getSublist().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs the group and child positions into one id through the base class helper, so ids
        // stay unique across groups; with stable ids on, they follow positions rather than items.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new GroupHolder();
            view = LayoutInflater.from(context).inflate(R.layout.course_group_item, null);
            holder.group_item_title = (TextView) view.findViewById(R.id.group_item_title);
            holder.group_item_description = (TextView) view.findViewById(R.id.group_item_description);
            holder.group_item_Indicator = (ImageView) view.findViewById(R.id.group_item_Indicator);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }
        // The indicator image follows the expanded state on every bind, so a recycled view never
        // keeps the wrong arrow.
        if (isExpanded) {
            //伸缩状态
            holder.group_item_Indicator.setImageResource(R.mipmap.ic_tree_close);
        } else {
            //关闭状态
            holder.group_item_Indicator.setImageResource(R.mipmap.ic_tree_expand);
        }
        holder.group_item_title.setText(list.get(groupPosition).getTitle());
        // counts is a comma list read as videos, points, practices. For example, "4,10,3" with two
        // chapters gives "共2章  共4视频 10知识点 3练习".
        String string = list.get(groupPosition).getCounts();
        String[] split = string.split(",");
        try {
            // A null sublist throws here and the catch writes "共0章" with the same counts. An empty
            // sublist sets no text at all, so a recycled view keeps its earlier description.
            if (list.get(groupPosition).getSublist().size() != 0) {
                holder.group_item_description.setText("共" + list.get(groupPosition).getSublist().size() + "章  共" + split[0] + "视频 " + split[1] + "知识点 " + split[2] + "练习");
            }
        } catch (Exception e) {
            holder.group_item_description.setText("共0章  共" + split[0] + "视频 " + split[1] + "知识点 " + split[2] + "练习");
        }
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final CourseHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new CourseHolder();
            view = LayoutInflater.from(context).inflate(R.layout.course_out_item, null);
            holder.course_out_item_custom = (CustExpListview) view.findViewById(R.id.course_out_item_custom);
            view.setTag(holder);
        } else {
            holder = (CourseHolder) view.getTag();
        }
        // Any exception while binding is only logged, and the view is returned with whatever
        // adapter it held before.
        try {
            if (!list.get(groupPosition).getSublist().isEmpty()) {
                Log.e(TAG, "--正常---");
                List<Coutlinebeans.DataBean.SublistBeanXX> list1 = new ArrayList<>();
                list1.add((Coutlinebeans.DataBean.SublistBeanXX) getChild(groupPosition, childPosition));
                adapter = new ChildAdapter(context, list1);
                holder.course_out_item_custom.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                Log.e(TAG, list.get(groupPosition).getTitle() + "-------" + ((Coutlinebeans.DataBean.SublistBeanXX) list.get(groupPosition).getSublist().get(childPosition)).getTitle());
                // One dialog layout per bind. Every dialog this row's listeners create shares it,
                // and the views found below are captured by num and the click handlers.
                final View oddView = LayoutInflater.from(context).inflate(R.layout.course_group_dialog, null);
                final RelativeLayout group_point_rela = (RelativeLayout) oddView.findViewById(R.id.group_point_rela);
                final RelativeLayout group_video_rela = (RelativeLayout) oddView.findViewById(R.id.group_video_rela);
                final RelativeLayout group_practice_rela = (RelativeLayout) oddView.findViewById(R.id.group_practice_rela);

                final TextView group_dialog_title = (TextView) oddView.findViewById(R.id.group_dialog_title);
                RelativeLayout group_dialog_back = (RelativeLayout) oddView.findViewById(R.id.group_dialog_back);
                RelativeLayout group_dialogs = (RelativeLayout) oddView.findViewById(R.id.group_dialog_relalay);

                final ImageView group_video_comple = (ImageView) oddView.findViewById(R.id.group_video_comple);
                final ImageView group_practice_img = (ImageView) oddView.findViewById(R.id.group_practice_img);
                final ImageView group_point_img = (ImageView) oddView.findViewById(R.id.group_point_img);


                final ListView group_dialog__point_listview = (ListView) oddView.findViewById(R.id.group_dialog__point_listview);
                final TextView group_dialog_point = (TextView) oddView.findViewById(R.id.group_dialog_point);//显示知识点的数量

                final ListView group_video_listview = (ListView) oddView.findViewById(R.id.group_video_listview);
                final TextView group_video_title = (TextView) oddView.findViewById(R.id.group_video_title);

                final ListView group_practice_listview = (ListView) oddView.findViewById(R.id.group_practice_listview);
                final TextView group_practice_title = (TextView) oddView.findViewById(R.id.group_practice_title);


                // childPosition1 indexes this chapter's own sublist, the SublistBeanX leaves.
                // Returning false leaves the nested list's default click handling in place.
                holder.course_out_item_custom.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition1, int childPosition1, long l) {
                        Log.e("CourseOutFragment", groupPosition1 + "--------" + childPosition1);

                        try {
                            // The if body is empty, so the dialog path in the catch runs only when
                            // this lookup throws, for example when the entry in
                            // CourseOutFragment.childList is null or an index falls outside it.
                            if (!CourseOutFragment.childList.get(groupPosition).getSublist().get(childPosition).getSublist().isEmpty()) {
                            }
                        } catch (Exception e) {
                            // A view can have only one parent, so oddView is taken out of the
                            // previous dialog's container before a new dialog uses it.
                            // removeAllViewsInLayout clears that container without asking for a
                            // layout pass.
                            ViewGroup parent = (ViewGroup) oddView.getParent();
                            if (parent != null) {
                                parent.removeAllViewsInLayout();
                            }
                            dialog = new AlertDialog.Builder(context).setView(oddView).create();
                            // An empty BitmapDrawable draws nothing, so only the layout's own
                            // background shows. Touches outside do not cancel the dialog; the
                            // blank-area view inside the layout dismisses it instead.
                            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                            dialog.setCanceledOnTouchOutside(false);
                            // The leaf's counts, col_id, cols_id and title go into fields that num
                            // and the intents read, so they must be set before num is called.
                            conts = ((Coutlinebeans.DataBean.SublistBeanXX.SublistBeanX) ((Coutlinebeans.DataBean.SublistBeanXX) list.get(groupPosition).getSublist().get(childPosition)).getSublist().get(childPosition1)).getCounts();
                            col_id = ((Coutlinebeans.DataBean.SublistBeanXX.SublistBeanX) ((Coutlinebeans.DataBean.SublistBeanXX) list.get(groupPosition).getSublist().get(childPosition)).getSublist().get(childPosition1)).getCol_id();
                            cols_id = ((Coutlinebeans.DataBean.SublistBeanXX.SublistBeanX) ((Coutlinebeans.DataBean.SublistBeanXX) list.get(groupPosition).getSublist().get(childPosition)).getSublist().get(childPosition1)).getCols_id();
                            title = ((Coutlinebeans.DataBean.SublistBeanXX.SublistBeanX) ((Coutlinebeans.DataBean.SublistBeanXX) list.get(groupPosition).getSublist().get(childPosition)).getSublist().get(childPosition1)).getTitle();

                            Log.e("CourseOutFragment", conts + "--------");
                            group_dialog_title.setText(title);
                            //请求数据
                            num(group_video_title, group_dialog_point, group_practice_title, group_dialog__point_listview, childPosition, group_point_rela, group_video_rela, group_practice_rela, group_video_comple, group_practice_img, group_point_img, group_video_listview, group_practice_listview);
                            try {
                                // Same empty-body pattern: the purchase check and dialog run only
                                // when reading the leaf's own sublist throws, such as for a leaf
                                // whose sublist is null.
                                if (!((Coutlinebeans.DataBean.SublistBeanXX.SublistBeanX) ((Coutlinebeans.DataBean.SublistBeanXX) list.get(groupPosition).getSublist().get(childPosition)).getSublist().get(childPosition1)).getSublist().isEmpty()) {
                                }
                            } catch (Exception e1) {

                                // When is_col_course is "0", the dialog needs a non-empty did_flag
                                // on the top-level group; otherwise a toast says the course has
                                // not been bought. Any other value shows the dialog directly.
                                if (CourseOutFragment.is_col_course.equals("0")) {
                                    //弹出弹框
                                    if (TextUtils.isEmpty(list.get(groupPosition).getDid_flag())) {
                                        Toast.makeText(context, "您尚未购买此课程", Toast.LENGTH_SHORT).show();
                                    } else {
                                        dialog.show();
                                    }

                                } else {
                                    dialog.show();
                                }

                            }

                        }

                        return false;
                    }
                });

                // Acts on the chapter itself, the SublistBeanXX. Returning false still lets the
                // nested list expand or collapse.
                holder.course_out_item_custom.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition1, long l) {
                        ViewGroup parent = (ViewGroup) oddView.getParent();
                        if (parent != null) {
                            parent.removeAllViewsInLayout();
                        }
                        dialog = new AlertDialog.Builder(context).setView(oddView).create();
                        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                        dialog.setCanceledOnTouchOutside(false);
                        // Chapter-level counts and ids replace the shared fields, so a later row
                        // or list click uses this chapter's col_id.
                        conts = ((Coutlinebeans.DataBean.SublistBeanXX) list.get(groupPosition).getSublist().get(childPosition)).getCounts();
                        Log.e("CourseOutFragment", conts + "----2222----");
                        col_id = ((Coutlinebeans.DataBean.SublistBeanXX) list.get(groupPosition).getSublist().get(childPosition)).getCol_id();
                        cols_id = ((Coutlinebeans.DataBean.SublistBeanXX) list.get(groupPosition).getSublist().get(childPosition)).getCols_id();
                        title = ((Coutlinebeans.DataBean.SublistBeanXX) list.get(groupPosition).getSublist().get(childPosition)).getTitle();
                        try {
                            // Only logs when the chapter's sublist can be read, even if it is
                            // empty; the dialog opens only when that read throws, as with a null
                            // sublist.
                            if (!((Coutlinebeans.DataBean.SublistBeanXX) list.get(groupPosition).getSublist().get(childPosition)).getSublist().isEmpty()) {
                                Log.e(TAG, "---字22222---");
                            }
                        } catch (Exception e) {
                            // Same purchase rule as the child click, but here the dialog is shown
                            // before num runs, so its rows fill in when the reply arrives.
                            if (CourseOutFragment.is_col_course.equals("0")) {
                                //弹出弹框
                                if (TextUtils.isEmpty(list.get(groupPosition).getDid_flag())) {
                                    Toast.makeText(context, "您尚未购买此课程", Toast.LENGTH_SHORT).show();
                                } else {
                                    dialog.show();
                                }
                            } else {
                                dialog.show();
                            }
                            //请求数据
                            num(group_video_title, group_dialog_point, group_practice_title, group_dialog__point_listview, groupPosition, group_point_rela, group_video_rela, group_practice_rela, group_video_comple, group_practice_img, group_point_img, group_video_listview, group_practice_listview);

                            Log.e(TAG, groupPosition + "---父---" + groupPosition1 + "----" + childPosition);
                        }

                        // Runs on every group click, whichever branch ran above.
                        group_dialog_title.setText(title);
                        return false;
                    }
                });

                //  关闭
                group_dialog_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only dismisses; oddView stays attached until the next click detaches it
                        // before building a new dialog.
                        dialog.dismiss();
                    }
                });

// 空白区域
                group_dialogs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the close button, this also detaches oddView from the dialog's
                        // container right away.
                        dialog.dismiss();
                        ViewGroup parent2 = (ViewGroup) oddView.getParent();
                        parent2.removeView(oddView);

                    }
                });


                group_point_rela.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This branch reads index 0, so it runs only when pointList holds
                        // exactly one item. With two or more items the row click does nothing,
                        // and the list view handles selection.
                        if (pointList.size() == 1) {
                            Log.e(TAG, "---知识点----" + pointList.size());
                            Intent intent = new Intent(context, PointActivity.class);
                            // id and moudle_id both carry the point's id; col_id comes from the
                            // last click, while cols_id comes from the item itself.
                            intent.putExtra("id", pointList.get(0).getId());
                            intent.putExtra("url", pointList.get(0).getJson_file_url());
                            intent.putExtra("col_id", col_id);
                            intent.putExtra("cols_id", pointList.get(0).getCols_id());
                            intent.putExtra("moudle_id", pointList.get(0).getId());
                            intent.putExtra("kpoint_count", pointList.get(0).getKpoint_count());
                            intent.putExtra("courseId", CourseOutFragment.courseId);
                            context.startActivity(intent);
                        }

                    }
                });
                // i indexes pointList directly, which lines up because pointAdapter is built over
                // that same list; this list is visible only when there are two or more points.
                group_dialog__point_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(context, PointActivity.class);
                        intent.putExtra("id", pointList.get(i).getId());
                        intent.putExtra("url", pointList.get(i).getJson_file_url());
                        intent.putExtra("col_id", col_id);
                        intent.putExtra("cols_id", pointList.get(i).getCols_id());
                        intent.putExtra("moudle_id", pointList.get(i).getId());
                        intent.putExtra("kpoint_count", pointList.get(i).getKpoint_count());
                        intent.putExtra("courseId", CourseOutFragment.courseId);
                        context.startActivity(intent);
                    }
                });

                group_video_rela.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same single-item rule as the point row, applied to videos.
                        if (videoList.size() == 1) {
                            //观看视频
                            String time = TimerUtils.getTime();//生成唯一标记
                            Intent intent = new Intent(context, SpacPlayActivity.class);
                            // zhibo_url is sent as roomId. course_id is the video module's id,
                            // while courseId is the fragment's course.
                            intent.putExtra("roomId", videoList.get(0).getZhibo_url());
                            intent.putExtra("course_id", videoList.get(0).getId());
                            intent.putExtra("course_name", videoList.get(0).getCourse_name());
                            intent.putExtra("pid", videoList.get(0).getPid());
                            intent.putExtra("time", time);
                            intent.putExtra("col_id", col_id);
                            intent.putExtra("cols_id", videoList.get(0).getCols_id());
                            intent.putExtra("courseId", CourseOutFragment.courseId);
                            intent.putExtra("sec_title", videoList.get(0).getCol_second_title());
                            context.startActivity(intent);
                        }


                    }
                });
                // Runs for the visible video list only, meaning two or more videos; i maps
                // straight into videoList.
                group_video_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        //观看视频
                        String time = TimerUtils.getTime();//生成唯一标记
                        Intent intent = new Intent(context, SpacPlayActivity.class);
                        intent.putExtra("roomId", videoList.get(i).getZhibo_url());
                        intent.putExtra("course_id", videoList.get(i).getId());
                        intent.putExtra("course_name", videoList.get(i).getCourse_name());
                        intent.putExtra("pid", videoList.get(i).getPid());
                        intent.putExtra("time", time);
                        intent.putExtra("col_id", col_id);
                        intent.putExtra("cols_id", videoList.get(i).getCols_id());
                        intent.putExtra("courseId", CourseOutFragment.courseId);
                        intent.putExtra("sec_title", videoList.get(i).getCol_second_title());
                        context.startActivity(intent);
                    }
                });

                group_practice_rela.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same single-item rule, applied to practice sets.
                        if (practiceList.size() == 1) {
                            Intent intent = new Intent(context, QuestionActivity.class);
                            // question, type and report are fixed strings passed unchanged. id is
                            // the paper id and module_id the practice module's id.
                            intent.putExtra("question", "2");
                            intent.putExtra("url", practiceList.get(0).getJson_file_url());
                            intent.putExtra("type", "4");
                            intent.putExtra("id", practiceList.get(0).getPaper_id());
                            intent.putExtra("report", "1");
                            intent.putExtra("col_id", col_id);
                            intent.putExtra("cols_id", practiceList.get(0).getCols_id());
                            intent.putExtra("courseId", CourseOutFragment.courseId);
                            intent.putExtra("module_id", practiceList.get(0).getId());
                            context.startActivity(intent);
                        }
                    }
                });

                // i maps straight into practiceList because practiceAdapter is built over it.
                group_practice_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(context, QuestionActivity.class);
                        intent.putExtra("question", "2");
                        intent.putExtra("url", practiceList.get(i).getJson_file_url());
                        intent.putExtra("type", "4");
                        intent.putExtra("id", practiceList.get(i).getPaper_id());
                        intent.putExtra("report", "1");
                        intent.putExtra("col_id", col_id);
                        intent.putExtra("cols_id", practiceList.get(i).getCols_id());
                        intent.putExtra("courseId", CourseOutFragment.courseId);
                        intent.putExtra("module_id", practiceList.get(i).getId());
                        context.startActivity(intent);
                    }
                });

            }
        } catch (Exception e) {
            // Only logs; the recycled view keeps whatever content it had.
            Log.e(TAG, "-----");
        }

        return view;
    }

    /**
     * The dialog views passed in are captured by the callback, so the reply fills the views of the
     * row whose listener called num, while the lists it fills are the shared static ones.
     */
    private void num(final TextView group_video_title, final TextView group_dialog_point, final TextView group_practice_title, final ListView group_dialog__point_listview, int groupPosition, final RelativeLayout group_point_rela, final RelativeLayout group_video_rela, final RelativeLayout group_practice_rela, final ImageView group_video_comple, final ImageView group_practice_img, final ImageView group_point_img, final ListView group_video_listview, final ListView group_practice_listview) {

        //请求数据
        final Map<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("col_id", col_id);
        map.put("cols_id", cols_id);
        map.put("course_id", CourseOutFragment.courseId);
        String[] openParam = {"user_id", "token", "col_id", "cols_id", "course_id"};
        String sign = PhoneInfo.getSign(openParam, map);
        Obtain.getOLModulesList(spUtils.getUserID(), spUtils.getUserToken(), col_id, cols_id, CourseOutFragment.courseId, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                //解析

                Log.e(TAG, "------" + result);
                // Clearing happens before the status check, so a reply with another status leaves
                // all lists empty and the dialog views as they were.
                pointList.clear();
                videoList.clear();
                practiceList.clear();

                pointId.clear();
                videoId.clear();
                penId.clear();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Status is read with org.json first; only a "0" status maps the whole body
                    // with fastjson.
                    if (jsonObject.getString("status").equals("0")) {
                        VideoKpionBeans videoKpionBeans = JSON.parseObject(result, VideoKpionBeans.class);
                        // Label rule: three points give "知识点3个", one point gives that point's
                        // title, and zero leaves the label untouched because the row is hidden
                        // further down.
                        if (videoKpionBeans.getData().getKpoint_list().size() > 1) {
                            group_dialog_point.setText("知识点" + videoKpionBeans.getData().getKpoint_list().size() + "个");
                            pointList.addAll(videoKpionBeans.getData().getKpoint_list());
                        } else if (videoKpionBeans.getData().getKpoint_list().size() == 1) {
                            group_dialog_point.setText(videoKpionBeans.getData().getKpoint_list().get(0).getTitle());
                            pointList.addAll(videoKpionBeans.getData().getKpoint_list());
                        }
                        //知识点
                        pointAdapter = new PointAdapter(context, pointList);
                        group_dialog__point_listview.setAdapter(pointAdapter);
                        pointAdapter.notifyDataSetChanged();

                        // Id lists are filled for every item in reply order, independent of the
                        // label branches.
                        for (int i = 0; i < videoKpionBeans.getData().getVideo_list().size(); i++) {
                            videoId.add(videoKpionBeans.getData().getVideo_list().get(i).getId());
                        }
                        for (int i = 0; i < videoKpionBeans.getData().getKpoint_list().size(); i++) {
                            pointId.add(videoKpionBeans.getData().getKpoint_list().get(i).getId());
                        }
                        for (int i = 0; i < videoKpionBeans.getData().getPractice_list().size(); i++) {
                            penId.add(videoKpionBeans.getData().getPractice_list().get(i).getId());
                        }
                        //视频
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
                        //练习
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

                        Log.e(TAG, pointList.size() + "---知识点----" + videoList.size());
                        // Together with the row rule below: zero items hide the row, one item
                        // shows the row with its list hidden so a row click opens it, and two or
                        // more show both row and list.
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

                        // A row is hidden when its list is empty.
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
//对标记进行处理
                        List<String> finishList = new ArrayList<>();
                        List<String> piontList = new ArrayList<String>();
                        List<String> penList = new ArrayList<>();
                        // module_finish_info maps a type key to an object of module_id to finish
                        // flag, and each inner object is read back as a string and parsed again.
                        // For example, {"1":{"v1":"1","v2":"0"}} adds v1 and v2 to finishList and
                        // videoMap.
                        JSONObject jsonObjects = jsonObject.getJSONObject("data").getJSONObject("module_finish_info");
                        Iterator<String> iterator = jsonObjects.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            String values = jsonObjects.getString(key);
                            JSONObject jsonObject1 = new JSONObject(values);
                            Iterator<String> iterators = jsonObject1.keys();
                            while (iterators.hasNext()) {
                                String moduleId = iterators.next();
                                idList.add(moduleId);
                                // Keys other than "1", "2" and "3" only add their ids to idList.
                                if (key.equals("1")) {
                                    finishList.add(moduleId);//视频课ID
                                    videoMap.put(moduleId, jsonObject1.getString(moduleId));
                                }
                                if (key.equals("2")) {
                                    penList.add(moduleId);//题目ID
                                    penMap.put(moduleId, jsonObject1.getString(moduleId));
                                }
                                if (key.equals("3")) {
                                    piontList.add(moduleId);//知识点ID
                                    piontMap.put(moduleId, jsonObject1.getString(moduleId));
                                }

                            }
                        }
                        // Runs only when the counts match; otherwise the badge keeps its
                        // visibility. finish ends as the result of the last video with a non-empty
                        // flag: v1 "1", v2 "0" hides the badge, and v1 "0", v2 "1" shows it.
                        // Lookups use the static map, so a flag stored by an earlier reply still
                        // counts.
                        if (finishList.size() == videoList.size()) {
                            boolean finish = false;
                            for (int i = 0; i < videoList.size(); i++) {
                                String s = videoMap.get(videoList.get(i).getId());
                                Log.e(TAG, "---map----" + s);
                                if (!TextUtils.isEmpty(s)) {
                                    finish = s.equals("1");
                                }
                            }
                            if (finish) {
                                group_video_comple.setVisibility(View.VISIBLE);
                            } else {
                                group_video_comple.setVisibility(View.GONE);
                            }
                        }
                        // Any point flagged "1" shows the badge; for example, k1 "0" and k2 "1"
                        // show it. Empty lists with no entries skip the loop and hide it.
                        if (piontList.size() == pointList.size()) {
                            boolean finishs = false;
                            for (int i = 0; i < pointList.size(); i++) {
                                String ss = piontMap.get(pointList.get(i).getId());
                                Log.e(TAG, "---map----" + ss);
                                if (!TextUtils.isEmpty(ss)) {
                                    if (ss.equals("1")) {
                                        finishs = true;
                                    }
                                }
                            }
                            if (finishs) {
                                group_point_img.setVisibility(View.VISIBLE);
                            } else {
                                group_point_img.setVisibility(View.GONE);
                            }

                        }
                        // Same rule as points: any practice set flagged "1" shows the badge.
                        if (penList.size() == practiceList.size()) {
                            boolean finisht = false;
                            for (int i = 0; i < practiceList.size(); i++) {
                                String st = penMap.get(practiceList.get(i).getId());
                                Log.e(TAG, "---map----" + st);
                                if (!TextUtils.isEmpty(st)) {
                                    if (st.equals("1")) {
                                        finisht = true;
                                    }
                                }
                            }
                            if (finisht) {
                                group_practice_img.setVisibility(View.VISIBLE);
                            } else {
                                group_practice_img.setVisibility(View.GONE);
                            }

                        }


                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here; the remaining view updates for this reply
                    // are skipped.
                    e.printStackTrace();
                }


            }

            @Override
            public void error(int errorCode, String error) {

            }
        });

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Cached in the group view's tag so a recycled view skips the findViewById calls.
     */
    class GroupHolder {
        private TextView group_item_title;
        private TextView group_item_description;
        private ImageView group_item_Indicator;

    }

    /**
     * Holds the nested list; a reused row still gets a new adapter and new listeners on every
     * bind.
     */
    class CourseHolder {
        private CustExpListview course_out_item_custom;

    }
}
