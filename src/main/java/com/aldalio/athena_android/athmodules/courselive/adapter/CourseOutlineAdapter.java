/*
 * Shows a course outline as a two-level expandable list in which each child row holds its own
 * nested expandable list. Tapping an item in that nested list sets the shared column ids and
 * title, then fires two signed module-list requests. num fills the lesson dialog's
 * knowledge-point, video and practice rows and their completion markers. getVideo either plays the
 * first video directly or, for an expired course, shows the membership dialog. The module lists
 * and ids live in static fields. The click listeners read them when the tap happens, so they
 * always reflect the most recent num response.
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
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseOutlineActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MemberIntroduceActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.PointActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.Coutlinebeans;
import com.aldalio.athena_android.athmodules.courselive.beans.VideoKpionBeans;
import com.aldalio.athena_android.athmodules.courselive.view.CustExpListview;
import com.aldalio.athena_android.athmodules.mine.activity.MemberActivity;
import com.aldalio.athena_android.athmodules.mine.fragment.OpenMemberFragment;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.specplayback.SpacPlayActivity;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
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

public class CourseOutlineAdapter extends BaseExpandableListAdapter{
    /**
     * Reassigned each time getChildView binds a row, so after a scroll it refers only to the
     * adapter of the most recently bound child row.
     */
    private ChildAdapter adapter;
    private Context context;
    private String TAG="CourseOutlineAdapter";
    private List<Coutlinebeans.DataBean> list;
    /**
     * Static and shared: num clears and refills them on each successful response, and the dialog's
     * click listeners index into them at click time rather than capturing copies.
     */
    public static List<VideoKpionBeans.DataBean.KpointListBean> pointList;
    public static List<VideoKpionBeans.DataBean.VideoListBean> videoList;
    public static List<VideoKpionBeans.DataBean.PracticeListBean> practiceList;
    private AlertDialog dialog;
    /**
     * Cleared and refilled by num with the ids from the matching module list of the latest
     * response.
     */
    public static List<String> videoId=new ArrayList<>();
    public static List<String> pointId=new ArrayList<>();
    public static List<String> penId=new ArrayList<>();
    /**
     * This class only appends the finished-module ids to it from every num response and never
     * clears it.
     */
    public static List<String> idList=new ArrayList<>();
    private PointAdapter pointAdapter;
    private VideoAdapter videoAdapter;
    private PracticeAdapter practiceAdapter;

    private SPUtils spUtils;
    /**
     * Maps a module id to its finish status string for each module type. num only puts entries, so
     * ids from earlier responses stay, and a later response overwrites a status only for the same
     * id.
     */
    public static Map<String,String> penMap=new TreeMap<>();
    public static Map<String,String> videoMap=new TreeMap<>();
    public static Map<String,String> piontMap=new TreeMap<>();
    /**
     * Set by each nested-list tap before num and getVideo run, because both requests and the
     * launch intents read col_id. col_id is "0" until the first tap.
     */
    public static String conts,col_id="0";
    private String title,cols_id;
    /**
     * Compared against "1" in getVideo; that value shows the membership dialog instead of starting
     * playback.
     */
    private final String is_expired;
    private final String course_id;
    private final String course_title;
    /**
     * Videos from the latest getVideo response; only its first entry is ever launched.
     */
    private List<VideoKpionBeans.DataBean.VideoListBean> vipList=new ArrayList<>();

    public CourseOutlineAdapter(Context context, List<Coutlinebeans.DataBean> list, String is_expired, String course_id, String course_title) {
        this.context = context;
        this.list = list;
        this.is_expired = is_expired;
        this.course_id = course_id;
        this.course_title=course_title;
        spUtils = new SPUtils(context);
        // Replaces the static lists with new empty ones, so building a new adapter drops whatever
        // an earlier instance had loaded.
        pointList=new ArrayList<>();
        videoList=new ArrayList<>();
        practiceList=new ArrayList<>();

    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int i) {

        // A group whose sublist is null reports zero children, so getChild is never asked for one
        // of its rows.
        return list.get(i).getSublist()!=null?list.get(i).getSublist().size():0;
    }

    @Override
    public Object getGroup(int i) {
        return list.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Has no null check; it relies on the list view asking only for positions below
        // getChildrenCount.
        return list.get(i).getSublist().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Derived from the two positions, so with hasStableIds true an id stays stable only while
        // the outline list is not reordered.
        return getCombinedChildId(i,i1);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
    /**
     * A single field shared by every group row; it is reassigned on each bind, and only the row
     * being bound uses it.
     */
    GroupHolder groupHolder;
    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        View view;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            view = LayoutInflater.from(context).inflate(R.layout.course_group_item, null);
            groupHolder.group_item_title = (TextView) view.findViewById(R.id.group_item_title);
            groupHolder.group_item_description = (TextView) view.findViewById(R.id.group_item_description);
            groupHolder.group_item_Indicator = (ImageView) view.findViewById(R.id.group_item_Indicator);
            view.setTag(groupHolder);// 绑定ViewHolder对象
        } else {
            view =  convertView;
            groupHolder = (GroupHolder) view.getTag();// 取出ViewHolder对象
        }
        // b is the expanded flag: an expanded group shows ic_tree_close and a collapsed group
        // shows ic_tree_expand.
        if (b) {
            groupHolder.group_item_Indicator.setImageResource(R.mipmap.ic_tree_close);
        } else {
            groupHolder.group_item_Indicator.setImageResource(R.mipmap.ic_tree_expand);
        }
        groupHolder.group_item_title.setText(list.get(groupPosition).getTitle());
        String counts = list.get(groupPosition).getCounts();
        counts.split(",");
        // When the sublist is null, size() throws and the catch writes "共0章". When it holds 3
        // items the text becomes "章节 * 3". When it is empty nothing is written, so a recycled row
        // keeps its previous text.
        try {
            if (list.get(groupPosition).getSublist().size()!=0){
                groupHolder.group_item_description.setText("章节" + " * " + list.get(groupPosition).getSublist().size());
            }
        }catch (Exception e){
            groupHolder.group_item_description.setText("共0章  ");
        }
        return view;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        View view;
        CourseHolder viewHolder;
        // Reuses the recycled row and its holder; a fresh row is inflated only when there is
        // nothing to recycle.
        if(convertView != null){
            view = convertView;
            viewHolder = (CourseHolder) view.getTag();
        }else{
             viewHolder = new CourseHolder();
              view = LayoutInflater.from(context).inflate(R.layout.course_out_item, null);
            viewHolder.course_out_item_custom = (CustExpListview) view.findViewById(R.id.course_out_item_custom);
            view.setTag(viewHolder);
        }
        // Any exception in the binding below is logged and swallowed, and the row is returned with
        // whatever adapter and listeners it already had.
        try{
            if (!list.get(groupPosition).getSublist().isEmpty()){
                // The nested list gets a one-element list holding just this child, so it has a
                // single group whose own items are the deeper entries.
                List<Coutlinebeans.DataBean.SublistBeanXX> childList = new ArrayList<>();
                childList.add((Coutlinebeans.DataBean.SublistBeanXX) getChild(groupPosition, childPosition));
                adapter = new ChildAdapter(context, childList);
                viewHolder.course_out_item_custom.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                Log.e(TAG,list.get(groupPosition).getTitle()+"-------"+list.get(groupPosition).getSublist().get(childPosition).getTitle());
                // A new dialog layout is inflated on every bind. All listeners below capture this
                // same view and its widgets, so num writes into the view that the next dialog will
                // show.
                final View dialogView = LayoutInflater.from(context).inflate(R.layout.course_group_dialog, null);

                final RelativeLayout group_point_rela = (RelativeLayout) dialogView.findViewById(R.id.group_point_rela);//知识点
                final RelativeLayout group_video_rela = (RelativeLayout) dialogView.findViewById(R.id.group_video_rela);//视频课
                final RelativeLayout group_practice_rela = (RelativeLayout) dialogView.findViewById(R.id.group_practice_rela);//练习
                final TextView group_dialog_title = (TextView) dialogView.findViewById(R.id.group_dialog_title);//标题
                RelativeLayout group_dialog_back = (RelativeLayout) dialogView.findViewById(R.id.group_dialog_back);

                final RelativeLayout group_dialog_relalay = (RelativeLayout) dialogView.findViewById(R.id.group_dialog_relalay);
                final ImageView group_video_comple = (ImageView) dialogView.findViewById(R.id.group_video_comple);
                final ImageView group_practice_img = (ImageView) dialogView.findViewById(R.id.group_practice_img);
                final ImageView group_point_img = (ImageView) dialogView.findViewById(R.id.group_point_img);

                final ListView group_dialog__point_listview = (ListView) dialogView.findViewById(R.id.group_dialog__point_listview);//知识点listview
                final TextView group_dialog_point = (TextView) dialogView.findViewById(R.id.group_dialog_point);//知识点
                final ListView group_video_listview = (ListView) dialogView.findViewById(R.id.group_video_listview);//视频listview
                final TextView group_video_title = (TextView) dialogView.findViewById(R.id.group_video_title);//视频标题
                final ListView group_practice_listview = (ListView) dialogView.findViewById(R.id.group_practice_listview);//练习listview
                final TextView group_practice_title = (TextView) dialogView.findViewById(R.id.group_practice_title);//练习标题

                // Handles a tap on a deeper entry of the nested list; i1 picks that entry inside
                // the child's own sublist.
                viewHolder.course_out_item_custom.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                        Log.e("CourseOutlineActivity",i+"--------"+i1);

                        Log.e(TAG, "---字---");
                        try {
                            // throws when the item has no deeper sublist; the catch opens the item
                            CourseOutlineActivity.childList.get(groupPosition).getSublist().get(childPosition).getSublist().isEmpty();
                        }catch(Exception e){
                            // A view can belong to only one parent. Detaching the layout from the
                            // previous dialog's container first lets setView attach it again
                            // without an exception on repeated taps.
                            ViewGroup parent = (ViewGroup) dialogView.getParent();
                            if (parent != null) {
                                parent.removeAllViewsInLayout();
                            }
                            // A BitmapDrawable without a bitmap draws nothing, replacing the
                            // default window background. Outside touches are ignored, so only the
                            // dialog's own controls close it.
                            dialog = new AlertDialog.Builder(context).setView(dialogView).create();
                            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                            dialog.setCanceledOnTouchOutside(false);

                            // These fields must be set before num and getVideo run, because both
                            // build their request from col_id and cols_id. Here they come from the
                            // tapped deeper entry.
                            conts = list.get(groupPosition).getSublist().get(childPosition).getSublist().get(i1).getCounts();
                            col_id = list.get(groupPosition).getSublist().get(childPosition).getSublist().get(i1).getCol_id();
                            cols_id = list.get(groupPosition).getSublist().get(childPosition).getSublist().get(i1).getCols_id();
                            title= list.get(groupPosition).getSublist().get(childPosition).getSublist().get(i1).getTitle();
                            group_dialog_title.setText(title);
                            // num and getVideo send the same request separately, and each handles
                            // its own response. There is no ordering between the dialog contents
                            // filling in and playback starting.
                            num(group_video_title, group_dialog_point, group_practice_title, group_dialog__point_listview,childPosition, group_point_rela, group_video_rela, group_practice_rela, group_video_comple, group_practice_img, group_point_img, group_video_listview, group_practice_listview);
                            getVideo();
                        }
                            // Returning false reports the tap as unhandled, leaving any default
                            // handling of the nested list in place.
                            return false;
                    }
                });
                // Handles a tap on the child itself, which is the single group row of the nested
                // list.
                viewHolder.course_out_item_custom.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                        ViewGroup parent = (ViewGroup) dialogView.getParent();
                        if (parent != null) {
                            parent.removeAllViewsInLayout();
                        }
                        dialog = new AlertDialog.Builder(context).setView(dialogView).create();
                        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                        dialog.setCanceledOnTouchOutside(false);

                        // Assigned before the check below, so the title and ids are updated even
                        // when the child has deeper entries and no request is sent.
                        conts = list.get(groupPosition).getSublist().get(childPosition).getCounts();//总共k点数
                        col_id = list.get(groupPosition).getSublist().get(childPosition).getCol_id();//课程id
                        cols_id = list.get(groupPosition).getSublist().get(childPosition).getCols_id();//课程的每个id
                        title = list.get(groupPosition).getSublist().get(childPosition).getTitle();//标题
                        try {
                            // throws when the group has no sublist; the catch opens the group
                            list.get(groupPosition).getSublist().get(childPosition).getSublist().isEmpty();
                    } catch (Exception e) {
                        num(group_video_title, group_dialog_point, group_practice_title, group_dialog__point_listview,groupPosition, group_point_rela, group_video_rela, group_practice_rela, group_video_comple, group_practice_img, group_point_img, group_video_listview, group_practice_listview);
                        Log.e(TAG, groupPosition+"---父---"+i+"----"+childPosition);
                        getVideo();
                    }
                        group_dialog_title.setText(title);
                    // Returning false lets the nested list expand or collapse the child as usual
                    // after this handler runs.
                    return false;
                    }
                });
                group_dialog_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes the dialog but leaves the layout attached; the next tap detaches
                        // it before reuse.
                        dialog.dismiss();
                    }
                });
                group_dialog_relalay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes the dialog and also detaches the layout from its container so the
                        // same view can be set on a new dialog.
                        dialog.dismiss();
                        ViewGroup p = (ViewGroup) dialogView.getParent();
                        p.removeView(dialogView);
                    }
                });
                group_point_rela.setOnClickListener(new View.OnClickListener() {//点击知识点
                    @Override
                    public void onClick(View view) {
                        // Row taps launch only when there is exactly one knowledge point. With
                        // several, num shows the list instead, and its item clicks launch. col_id
                        // is the static value from the last tap.
                        if (pointList.size()==1){
                            Log.e(TAG, "---知识点----"+pointList.size());
                            Intent intent1 = new Intent(context, PointActivity.class);
                            intent1.putExtra("id", pointList.get(0).getId());
                            intent1.putExtra("url", pointList.get(0).getJson_file_url());
                            intent1.putExtra("col_id", col_id);
                            intent1.putExtra("cols_id", pointList.get(0).getCols_id());
                            intent1.putExtra("moudle_id", pointList.get(0).getId());
                            intent1.putExtra("kpoint_count", pointList.get(0).getKpoint_count());
                            intent1.putExtra("courseId", CourseOutlineActivity.courseId);

                            context.startActivity(intent1);
                        }
                    }
                });
                group_dialog__point_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击知识点listview
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The list is visible only when pointList has more than one entry, and its
                        // adapter wraps the same list, so position i indexes pointList directly.
                        Intent intent1 = new Intent(context, PointActivity.class);
                        intent1.putExtra("id", pointList.get(i).getId());
                        intent1.putExtra("url", pointList.get(i).getJson_file_url());
                        intent1.putExtra("col_id", col_id);
                        intent1.putExtra("cols_id", pointList.get(i).getCols_id());
                        intent1.putExtra("moudle_id", pointList.get(i).getId());
                        intent1.putExtra("kpoint_count", pointList.get(i).getKpoint_count());
                        intent1.putExtra("courseId", CourseOutlineActivity.courseId);

                        context.startActivity(intent1);
                    }
                });
                group_video_rela.setOnClickListener(new View.OnClickListener() {//点击视频课
                    @Override
                    public void onClick(View view) {

                        // Same single-entry rule as the knowledge-point row. With one video it
                        // opens the player directly, stamping the launch with the current
                        // TimerUtils time.
                        if (videoList.size()==1){
                            String time = TimerUtils.getTime();
                            Intent intent1 = new Intent(context, SpacPlayActivity.class);
                            intent1.putExtra("roomId", videoList.get(0).getZhibo_url());
                            intent1.putExtra("course_id", videoList.get(0).getId());
                            intent1.putExtra("course_name", videoList.get(0).getCourse_name());
                            intent1.putExtra("pid", videoList.get(0).getPid());
                            intent1.putExtra("time", time);
                            intent1.putExtra("col_id", col_id);
                            intent1.putExtra("cols_id", videoList.get(0).getCols_id());
                            intent1.putExtra("courseId", CourseOutlineActivity.courseId);
                            intent1.putExtra("sec_title", videoList.get(0).getCol_second_title());
                            context.startActivity(intent1);
                            Log.e(TAG, "---视频课----"+videoList.size());
                        }

                    }
                });
                group_video_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击视频课listview
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Position i indexes the static videoList, which the list's adapter also
                        // wraps.
                        String time = TimerUtils.getTime();
                        Intent intent1 = new Intent(context, SpacPlayActivity.class);
                        intent1.putExtra("roomId", videoList.get(i).getZhibo_url());
                        intent1.putExtra("course_id", videoList.get(i).getId());
                        intent1.putExtra("course_name", videoList.get(i).getCourse_name());
                        intent1.putExtra("pid", videoList.get(i).getPid());
                        intent1.putExtra("time", time);
                        intent1.putExtra("col_id", col_id);
                        intent1.putExtra("cols_id", videoList.get(i).getCols_id());
                        intent1.putExtra("courseId", CourseOutlineActivity.courseId);
                        intent1.putExtra("sec_title", videoList.get(i).getCol_second_title());
                        context.startActivity(intent1);
                    }
                });
                group_practice_rela.setOnClickListener(new View.OnClickListener() {//点击练习
                    @Override
                    public void onClick(View view) {
                        // Launches the practice screen only for exactly one practice. The fixed
                        // "question", "type" and "report" extras are the same for every practice
                        // launch.
                        if (practiceList.size()==1){
                            Intent intent1 = new Intent(context, QuestionActivity.class);
                            intent1.putExtra("question", "2");
                            intent1.putExtra("url", practiceList.get(0).getJson_file_url());
                            intent1.putExtra("type", "4");
                            intent1.putExtra("id", practiceList.get(0).getPaper_id());
                            intent1.putExtra("report", "1");
                            intent1.putExtra("col_id", col_id);
                            intent1.putExtra("cols_id", practiceList.get(0).getCols_id());
                            intent1.putExtra("courseId", CourseOutlineActivity.courseId);
                            intent1.putExtra("module_id", practiceList.get(0).getId());
                            context.startActivity(intent1);
                        }
                    }
                });
                group_practice_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {//练习listview
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Same extras as the single-practice launch, taken from the tapped
                        // position of practiceList.
                        Intent intent1 = new Intent(context, QuestionActivity.class);
                        intent1.putExtra("question", "2");
                        intent1.putExtra("url", practiceList.get(i).getJson_file_url());
                        intent1.putExtra("type", "4");
                        intent1.putExtra("id", practiceList.get(i).getPaper_id());
                        intent1.putExtra("report", "1");
                        intent1.putExtra("col_id", col_id);
                        intent1.putExtra("cols_id", practiceList.get(i).getCols_id());
                        intent1.putExtra("courseId", CourseOutlineActivity.courseId);
                        intent1.putExtra("module_id", practiceList.get(i).getId());
                        context.startActivity(intent1);
                    }
                });
            }
        }catch (Exception e){
            // Binding failures, such as a null sublist making isEmpty throw, end up here, and the
            // row is still returned.
            Log.e(TAG,"-----");
        }
        return view;
    }
    /**
     * Requests the module list for the current col_id and cols_id and acts on its video list: it
     * shows the membership dialog, plays the first video, or shows a no-video toast.
     */
    private void getVideo() {
        // A TreeMap keeps the parameters sorted by key; the same values are passed to getSign and
        // to the request.
        TreeMap<String,String> map = new TreeMap<>();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        map.put("col_id",col_id);
        map.put("cols_id",cols_id);
        map.put("course_id",CourseOutlineActivity.courseId);
        String sign_value = PhoneInfo.getSign(new String[]{"user_id", "token", "col_id", "cols_id","course_id"}, map);
        Obtain.getOLModulesList(spUtils.getUserID(),spUtils.getUserToken(),col_id,cols_id, CourseOutlineActivity.courseId, sign_value, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG,"------"+json);
                // Cleared on each success, so videos from a previous tap never leak into this
                // launch.
                vipList.clear();
                // Saves the cols_id that this response belongs to through SPUtils.
                spUtils.setCids(cols_id);
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    // Only a status of "0" is acted on. Any other status does nothing, and a
                    // missing status field raises JSONException, which is caught below.
                    if (status.equals("0")) {
                        VideoKpionBeans beans = JSON.parseObject(json, VideoKpionBeans.class);
                        // Both branches add every video, so the net effect is that vipList holds
                        // all videos whenever any exist. With 3 videos it holds 3, and only the
                        // first is launched.
                        if (beans.getData().getVideo_list().size()>1){
                            vipList.addAll(beans.getData().getVideo_list());
                        }else{
                            if (beans.getData().getVideo_list().size()==1){//视频课
                                vipList.addAll(beans.getData().getVideo_list());
                            }
                        }
                        // An expired course shows the membership dialog even when videos exist,
                        // and nothing is played.
                        if ("1".equals(is_expired)){
                            dialog();
                        }else{
                            // The first video of the response is launched with the same extras the
                            // dialog's video row uses, so one tap plays it directly.
                            if (vipList.size()!=0){
                                //视频课
                                Log.e("状态","最近观看");
                                String time = TimerUtils.getTime();
                                Intent intent1 = new Intent(context, SpacPlayActivity.class);
                                intent1.putExtra("roomId", vipList.get(0).getZhibo_url());
                                intent1.putExtra("course_id", vipList.get(0).getId());
                                intent1.putExtra("course_name", vipList.get(0).getCourse_name());
                                intent1.putExtra("pid", vipList.get(0).getPid());
                                intent1.putExtra("time", time);
                                intent1.putExtra("col_id", col_id);
                                intent1.putExtra("cols_id", vipList.get(0).getCols_id());
                                intent1.putExtra("courseId", CourseOutlineActivity.courseId);
                                intent1.putExtra("sec_title", vipList.get(0).getCol_second_title());
                                context.startActivity(intent1);
                            }else{
                                Toast.makeText(context, "暂无视频", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Failures are ignored: the dialog keeps its previous contents and nothing is
            // launched.
            @Override
            public void error(int code, String error) {

            }
        });
    }
    /**
     * Builds the membership prompt and shows it through CarryOutDialog. Its two dismiss paths
     * close it through CarryOutDialog as well.
     */
    private void dialog() {
        View dialog_view = LayoutInflater.from(context).inflate(R.layout.vip_dialog_item, null);
        TextView tui_confirm = (TextView) dialog_view.findViewById(R.id.tui_confirm);
        TextView tui_remove = (TextView) dialog_view.findViewById(R.id.tui_remove);
        Button member_more_bt = (Button) dialog_view.findViewById(R.id.member_more_bt);
        TextView dialog_item_title = (TextView) dialog_view.findViewById(R.id.dialog_item_title);
        CarryOutDialog.onShow(dialog_view,context);
        // The course title appears twice, once in each line of the prompt.
        dialog_item_title.setText("该课时为"+course_title+"专享\n开通"+course_title);

        // Opens the membership introduction for this adapter's course_id without closing the
        // prompt.
        member_more_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(context, MemberIntroduceActivity.class);
                intent1.putExtra("course_id",course_id);
                context.startActivity(intent1);
            }
        });
        // Opens the membership screen for OpenMemberFragment.series_cid rather than this adapter's
        // course_id, then closes the prompt.
        tui_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MemberActivity.class);
                intent.putExtra("course_id", OpenMemberFragment.series_cid);
                context.startActivity(intent);
                CarryOutDialog.onDismiss();
            }
        });
        // Closes the prompt without any navigation.
        tui_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarryOutDialog.onDismiss();
            }
        });
    }

    /**
     * Sends the same signed module-list request as getVideo and uses the response to fill the
     * passed-in dialog widgets. It sets titles, adapters and visibility for the three module
     * types, then sets completion markers from the finish info.
     */
    private void num(final TextView group_video_title, final TextView group_dialog_point, final TextView group_practice_title, final ListView group_dialog__point_listview, int groupPosition, final RelativeLayout group_point_rela, final RelativeLayout group_video_rela, final RelativeLayout group_practice_rela, final ImageView group_video_comple, final ImageView group_practice_img, final ImageView group_point_img, final ListView group_video_listview, final ListView group_practice_listview) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("col_id", col_id);
        map.put("cols_id", cols_id);
        map.put("course_id", CourseOutlineActivity.courseId);
        String sign_value = PhoneInfo.getSign(new String[]{"user_id", "token", "col_id", "cols_id", "course_id"}, map);
        Obtain.getOLModulesList(spUtils.getUserID(), spUtils.getUserToken(), col_id, cols_id, CourseOutlineActivity.courseId, sign_value, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "------" + json);
                 // Clears the static lists before parsing, so even a response with status other
                 // than "0" leaves them empty and the row click handlers do nothing.
                 pointList.clear();
                 videoList.clear();
                 practiceList.clear();
                 pointId.clear();
                 videoId.clear();
                 penId.clear();
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    if (status.equals("0")) {
                        VideoKpionBeans beans = JSON.parseObject(json, VideoKpionBeans.class);
                        // More than one point shows a count, for example "知识点4个". Exactly one
                        // shows its title. Zero leaves the text unchanged, but the row is hidden
                        // further down.
                        if (beans.getData().getKpoint_list().size()>1){//知识点
                            group_dialog_point.setText("知识点"+beans.getData().getKpoint_list().size()+"个");
                            pointList.addAll(beans.getData().getKpoint_list());
                        }else{
                            if (beans.getData().getKpoint_list().size()==1){//知识点
                                group_dialog_point.setText(beans.getData().getKpoint_list().get(0).getTitle());
                                pointList.addAll(beans.getData().getKpoint_list());
                            }
                        }
                        // A new adapter over the shared static list is created on every response
                        // rather than reusing the previous one.
                        pointAdapter = new PointAdapter(context, pointList);
                        group_dialog__point_listview.setAdapter(pointAdapter);
                        pointAdapter.notifyDataSetChanged();

                        // Collects every id of each module type, independent of the size branches
                        // below.
                        for (int i=0;i<beans.getData().getVideo_list().size();i++){
                            videoId.add(beans.getData().getVideo_list().get(i).getId());
                        }
                        for (int i=0;i<beans.getData().getKpoint_list().size();i++){
                            pointId.add(beans.getData().getKpoint_list().get(i).getId());
                        }
                        for (int i=0;i<beans.getData().getPractice_list().size();i++){
                            penId.add(beans.getData().getPractice_list().get(i).getId());
                        }

                        // Same size rule as the knowledge points: a count label for several
                        // videos, the course name for one, and no change for none.
                        if (beans.getData().getVideo_list().size()>1){//视频
                            group_video_title.setText("视频课"+beans.getData().getVideo_list().size()+"个");
                            videoList.addAll(beans.getData().getVideo_list());
                        }else{
                            if (beans.getData().getVideo_list().size()==1){
                                videoList.addAll(beans.getData().getVideo_list());
                                group_video_title.setText(beans.getData().getVideo_list().get(0).getCourse_name());
                            }
                        }
                        videoAdapter = new VideoAdapter(context, videoList);
                        group_video_listview.setAdapter(videoAdapter);
                        videoAdapter.notifyDataSetChanged();
                        if (beans.getData().getPractice_list().size()>1){//课程练习
                            group_practice_title.setText("课程练习"+beans.getData().getPractice_list().size()+"个");
                            practiceList.addAll(beans.getData().getPractice_list());
                        }else{
                            if (beans.getData().getPractice_list().size()==1){
                                practiceList.addAll(beans.getData().getPractice_list());
                                group_practice_title.setText(beans.getData().getPractice_list().get(0).getTitle());
                            }
                        }
                        practiceAdapter = new PracticeAdapter(context, practiceList);
                        group_practice_listview.setAdapter(practiceAdapter);
                        practiceAdapter.notifyDataSetChanged();

                        Log.e(TAG, pointList.size() + "---知识点----" + videoList.size());
                        // A list is shown only for more than one entry. For example, 1 video keeps
                        // its row visible with the list hidden, so the row tap launches it; 3
                        // videos show the list, and the row tap does nothing.
                        if (pointList.size()>1){
                            group_dialog__point_listview.setVisibility(View.VISIBLE);
                        }else{
                            group_dialog__point_listview.setVisibility(View.GONE);
                        }
                        if (videoList.size()>1){
                            group_video_listview.setVisibility(View.VISIBLE);
                        }else{
                            group_video_listview.setVisibility(View.GONE);
                        }
                        if (practiceList.size()>1){
                            group_practice_listview.setVisibility(View.VISIBLE);
                        }else{
                            group_practice_listview.setVisibility(View.GONE);
                        }

                        // A module type with no entries hides its whole row.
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

                        List<String> briefs_video = new ArrayList<>();//视频课
                        List<String> briefs_point = new ArrayList<>();//知识点
                        List<String> briefs_practice = new ArrayList<>();//课程练习

                        // module_finish_info maps a module type key to an object of module id to
                        // status. If it is missing, JSONException is caught, but the lists,
                        // adapters and visibility set above stay as they are.
                        JSONObject data = object.getJSONObject("data");//完成
                        JSONObject module_finish_info = data.getJSONObject("module_finish_info");
                        Iterator<String> finish_info = module_finish_info.keys();
                        while (finish_info.hasNext()) {
                            String next = finish_info.next();
                            String finish_infos = module_finish_info.getString(next);
                            // getString returns the nested object's text, which is parsed again to
                            // walk its keys.
                            JSONObject jsonObject = new JSONObject(finish_infos);
                            Iterator<String> finish_infos_key = jsonObject.keys();
                            while (finish_infos_key.hasNext()) {
                                String next1 = finish_infos_key.next();
                                Log.e(TAG, "---完成---" + next1);
                                idList.add(next1);
                                // Type "1" feeds the video map, "2" the practice map and "3" the
                                // point map. Any other type key is only added to idList.
                                if (next.equals("1")){//视频
                                    briefs_video.add(next1);
                                    videoMap.put(next1,jsonObject.getString(next1));
                                }
                                if (next.equals("2")){
                                    briefs_practice.add(next1);
                                    penMap.put(next1,jsonObject.getString(next1));
                                }
                                if (next.equals("3")){
                                    briefs_point.add(next1);
                                    piontMap.put(next1,jsonObject.getString(next1));
                                }
                            }
                        }
                        // Markers are updated only when the number of finish entries for a type
                        // equals the number of modules of that type. Otherwise the marker keeps
                        // its previous visibility. With zero videos and zero entries, the marker
                        // is hidden.
                        if (briefs_video.size() == videoList.size()) {
                            int i1=0;
                            // For videos, each id with a non-empty status overwrites i1. For
                            // example, statuses A="1" then B="0" end at 0 and hide the marker, so
                            // the last recorded status decides.
                            for (int i = 0; i < videoList.size(); i++) {
                                String  a=videoMap.get(videoList.get(i).getId());
                                Log.e(TAG, "---map----"+a);
                                if (!TextUtils.isEmpty(a)) {
                                    if (a.equals("1")) {
                                        i1 = 1;
                                    } else {
                                        i1 = 0;
                                    }
                                }
                            }
                            if (i1 == 1) {
                                group_video_comple.setVisibility(View.VISIBLE);
                            } else {
                                group_video_comple.setVisibility(View.GONE);
                            }


                        }
                        if (briefs_point.size() == pointList.size()) {
                            int i1=0;
                            // For knowledge points, i1 is never reset, so any single point with
                            // status "1" shows the marker.
                            for (int i = 0; i < pointList.size(); i++) {
                                String  a=piontMap.get(pointList.get(i).getId());
                                Log.e(TAG, "---map----"+a);
                                if (!TextUtils.isEmpty(a)){
                                    if (a.equals("1")){
                                        i1=1;
                                    }
                                }
                            }
                            if (i1 == 1) {
                                group_point_img.setVisibility(View.VISIBLE);
                            } else {
                                group_point_img.setVisibility(View.GONE);
                            }

                        }
                        // Practices follow the knowledge-point rule: one practice with status "1"
                        // is enough to show the marker.
                        if (briefs_practice.size() == practiceList.size()) {
                            int i1 = 0;
                            for (int i = 0; i < practiceList.size(); i++) {
                                String  a=penMap.get(practiceList.get(i).getId());
                                Log.e(TAG, "---map----"+a);
                                if (!TextUtils.isEmpty(a)){
                                    if(a.equals("1")){
                                        i1 = 1;
                                    }
                                }
                            }
                            if (i1 == 1) {
                                group_practice_img.setVisibility(View.VISIBLE);
                            } else {
                                group_practice_img.setVisibility(View.GONE);
                            }

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Failures are ignored, leaving the static lists and dialog widgets as the previous
            // response set them.
            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Caches the nested list of a child row in the row's tag so recycled rows skip findViewById.
     */
    class CourseHolder{
        private CustExpListview course_out_item_custom;
    }
    /**
     * Caches the title, description and indicator of a group row in the row's tag.
     */
    class GroupHolder{
        private TextView group_item_title,group_item_description;
        private ImageView group_item_Indicator;
    }
    /**
     * Reports every child as selectable, so the outer list treats child rows as enabled.
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}
