/*
 * Binds each open group-buy entry of a course to a list row showing member avatars, how many have
 * joined out of the required count, the join price and when the group ends. One row is made per
 * element of the groups list, while only the first config entry supplies the shared rules:
 * validity seconds, group type, prices and reach count. Tapping a row fetches the course through
 * Obtain.getCourse. If the reply shows the course is not yet bought and the group was started by
 * another user, it opens GroupBuyActivity for that group, or PerviousPageActivity when
 * CourseDetalisActivity.justlook is 1.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.GroupBuyActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.SealingBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.PerviousPageActivity;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for a ListView-style widget; rows are recycled through SealingHolder, so every bind must
 * reset all per-row state itself.
 */
public class SealingAdapter extends BaseAdapter {

    private Context context;
    /**
     * Groups to display, one row each; getCount, getItem and every click handler read this list by
     * position.
     */
    private List<SealingBeans.DataBean.GroupsBean> list;
    /**
     * Config entries, of which only index 0 is ever read, so it must hold at least one element
     * before any row is bound, or binding throws IndexOutOfBoundsException.
     */
    private List<SealingBeans.DataBean.ConfigBean> mList;
    private String TAG="SealingAdapter";
    /**
     * Supplies the current user ID, both for the course request and for the check that blocks
     * joining one's own group.
     */
    private SPUtils spUtils;

    /**
     * Keeps the caller's lists themselves rather than copies, so later changes to them show up on
     * the next bind.
     */
    public SealingAdapter(Context context, List<SealingBeans.DataBean.GroupsBean> list, List<SealingBeans.DataBean.ConfigBean> mList){
        this.context=context;
        this.list=list;
        this.mList=mList;
        spUtils=new SPUtils(context);
    }

    @Override
    public int getCount() {
        // Row count is the number of groups; the config list has no effect on it.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // View-holder pattern: child views are looked up once per inflated row, and reused rows
        // get their holder back from the tag.
        SealingHolder holder=null;
        if(convertView==null){
            holder=new SealingHolder();
            // Inflated without a parent, so the row root's XML layout parameters are not applied
            // and the list supplies defaults.
            convertView=LayoutInflater.from(context).inflate(R.layout.course_details_sealing,null);
            holder.sealing_img_one =(ImageView) convertView.findViewById(R.id.sealing_img_one);
            holder.sealing_img_two =(ImageView) convertView.findViewById(R.id.sealing_img_two);
            holder.sealing_img_three =(ImageView) convertView.findViewById(R.id.sealing_img_three);
            holder.sealing_img_four =(ImageView) convertView.findViewById(R.id.sealing_img_four);
            holder.sealing_img_five =(ImageView) convertView.findViewById(R.id.sealing_img_five);
            holder.sealing_join_count =(TextView) convertView.findViewById(R.id.sealing_join_count);
            holder.sealing_reach_count =(TextView) convertView.findViewById(R.id.sealing_reach_count);
            holder.sealing_finish_time =(TextView) convertView.findViewById(R.id.sealing_finish_time);
            holder.sealing_participation =(TextView) convertView.findViewById(R.id.sealing_participation);
            holder.sealing_rela=(RelativeLayout) convertView.findViewById(R.id.sealing_rela);
            convertView.setTag(holder);
        }else{
            holder=(SealingHolder) convertView.getTag();
        }
        // End time is the group's creation time plus its validity in seconds
        String beginTime=TimerUtils.getTimestamps(list.get(position).getCreate_time());
        // Validity comes from config entry 0 and must be a plain integer string, else
        // Long.parseLong throws NumberFormatException.
        long ttlTime=Long.parseLong(mList.get(0).getEffect_seconds());
        // Example: a begin value of "1000" and effect seconds of "86400" give "87400", which
        // getSealingTime2 then formats for display.
        String endTime=TimerUtils.getSealingTime2(String.valueOf(Long.parseLong(beginTime)+ttlTime));
        holder.sealing_finish_time.setText("结束时间："+endTime);
        // Member count of this group; it picks how many of the five avatar slots are filled.
        int mSize=list.get(position).getPeoples().size();
        // Group type "1" shows the sponsor discount price and any other value shows the appoint
        // price; a null type throws here.
        if(mList.get(0).getGroup_type().equals("1")) {
            holder.sealing_participation.setText("参团 ："+PhoneInfo.getMoney(mList.get(0).getSponsor_discount_price()));
        }else{
            holder.sealing_participation.setText("参团 ："+ PhoneInfo.getMoney(mList.get(0).getAppoint_price()));
        }
        // All five slots are hidden first because a recycled row may still show avatars from a
        // larger group.
        holder.sealing_img_one.setVisibility(View.GONE);
        holder.sealing_img_two.setVisibility(View.GONE);
        holder.sealing_img_three.setVisibility(View.GONE);
        holder.sealing_img_four.setVisibility(View.GONE);
        holder.sealing_img_five.setVisibility(View.GONE);
        // Only counts 1 to 5 show avatars; a group with 0 or more than 5 members leaves every slot
        // hidden.
        if(mSize==2){
            holder.sealing_img_one.setVisibility(View.VISIBLE);
            holder.sealing_img_two.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position).getPeoples().get(0).getHeadimgurl())
                    .placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context)).into(holder.sealing_img_one);
            Glide.with(context).load(list.get(position).getPeoples().get(1).getHeadimgurl())
                    .placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context)).into(holder.sealing_img_two);
        }else if(mSize==3){
            holder.sealing_img_one.setVisibility(View.VISIBLE);
            holder.sealing_img_two.setVisibility(View.VISIBLE);
            holder.sealing_img_three.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position).getPeoples().get(0).getHeadimgurl())
                    .placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context)).into(holder.sealing_img_one);
            Glide.with(context).load(list.get(position).getPeoples().get(1).getHeadimgurl())
                    .placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context)).into(holder.sealing_img_two);
            Glide.with(context).load(list.get(position).getPeoples().get(2).getHeadimgurl())
                    .placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context)).into(holder.sealing_img_three);
        }else if(mSize==4){
            holder.sealing_img_one.setVisibility(View.VISIBLE);
            holder.sealing_img_two.setVisibility(View.VISIBLE);
            holder.sealing_img_three.setVisibility(View.VISIBLE);
            holder.sealing_img_four.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position).getPeoples().get(0).getHeadimgurl())
                    .placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context)).into(holder.sealing_img_one);
            Glide.with(context).load(list.get(position).getPeoples().get(0).getHeadimgurl())
                    .placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context)).into(holder.sealing_img_one);
            Glide.with(context).load(list.get(position).getPeoples().get(1).getHeadimgurl())
                    .placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context)).into(holder.sealing_img_two);
            Glide.with(context).load(list.get(position).getPeoples().get(2).getHeadimgurl())
                    .placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context)).into(holder.sealing_img_three);
            Glide.with(context).load(list.get(position).getPeoples().get(3).getHeadimgurl())
                    .placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context)).into(holder.sealing_img_four);
        }else if(mSize==5){
            holder.sealing_img_one.setVisibility(View.VISIBLE);
            holder.sealing_img_two.setVisibility(View.VISIBLE);
            holder.sealing_img_three.setVisibility(View.VISIBLE);
            holder.sealing_img_four.setVisibility(View.VISIBLE);
            holder.sealing_img_five.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position).getPeoples().get(0).getHeadimgurl())
                    .placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context)).into(holder.sealing_img_one);
            Glide.with(context).load(list.get(position).getPeoples().get(1).getHeadimgurl())
                    .placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context)).into(holder.sealing_img_two);
            Glide.with(context).load(list.get(position).getPeoples().get(2).getHeadimgurl())
                    .placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context)).into(holder.sealing_img_three);
            Glide.with(context).load(list.get(position).getPeoples().get(3).getHeadimgurl())
                    .placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context)).into(holder.sealing_img_four);
            Glide.with(context).load(list.get(position).getPeoples().get(4).getHeadimgurl())
                    .placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context)).into(holder.sealing_img_five);
        }else if(mSize==1){
            // A single member fills only the first slot.
            holder.sealing_img_one.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position).getPeoples().get(0).getHeadimgurl())
                    .placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context)).into(holder.sealing_img_one);
        }
        // The joined count comes from the group and the target from config entry 0, e.g. a join
        // count of 2 with a reach count of 3 gives "已有2人，共3人".
        holder.sealing_join_count.setText("已有"+list.get(position).getJoin_count()+"人，");
        holder.sealing_reach_count.setText("共"+mList.get(0).getReach_count()+"人");
        // The listener is replaced on every bind, so a recycled row acts on its current position,
        // which is captured as a final parameter.
        holder.sealing_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign is built from the course_id entry alone; a TreeMap keeps keys in sorted
                // order.
                TreeMap<String, String> map = new TreeMap<String,String>();
                map.put("course_id", list.get(position).getCourse_id());
                String sign = PhoneInfo.getSign(new String[]{"course_id"}, map);
                // The request runs with a callback, so the checks below happen after the reply
                // arrives, not during the click.
                Obtain.getCourse(list.get(position).getCourse_id(), spUtils.getUserID(), sign, new NewUrlCallback() {
                    @Override
                    public void success(String message) {
                        try {
                            JSONObject object1=new JSONObject(message);
                            // Only a status of "0" goes on; any other status ends the tap with no
                            // feedback.
                            if(object1.getString("status").equals("0")){
                                CourseBeans bean= JSON.parseObject(message, CourseBeans.class);
                                // The bought check comes first, so a buyer is stopped here even
                                // when joining their own group.
                                if(bean.getData().getBought_info().isIs_bought()){
                                    ToastUtils.showfToast(context,"您已购买过该课程");
                                }else{
                                    // The group's creator cannot join it; this compares the
                                    // group's user_id with the stored user ID.
                                    if(list.get(position).getUser_id().equals(spUtils.getUserID())){
                                        ToastUtils.showfToast(context,"不能参加自己发起的团");
                                    }else{
                                        // When justlook is 1, the tap goes to PerviousPageActivity
                                        // with justlook "1" instead of opening the purchase
                                        // screen.
                                        if(CourseDetalisActivity.justlook==1){
                                            Intent intent=new Intent(context,PerviousPageActivity.class);
                                            intent.putExtra("justlook","1");
                                            context.startActivity(intent);
                                        }
                                        else{

                                            // Both APP flags are cleared on each join, just before
                                            // GroupBuyActivity is opened.
                                            APP.isPay = false;
                                            APP.isJs = false;
                                            Intent intent = new Intent(context, GroupBuyActivity.class);
                                            intent.putExtra("course_id", list.get(position).getCourse_id());
                                            // The group is identified by its sponsor_group_id, and
                                            // type "1" goes with it to GroupBuyActivity.
                                            intent.putExtra("group_id", list.get(position).getSponsor_group_id());
                                            intent.putExtra("type", "1");
                                            context.startActivity(intent);
                                        }

                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only printed, and the user sees
                            // nothing.
                            e.printStackTrace();
                        }

                    }

                    // A failed request is ignored, so the tap has no visible result.
                    @Override
                    public void error(int code, String message) {

                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Holds the child views of one inflated row, stored as its tag so getView can skip repeated
     * findViewById calls.
     */
    class SealingHolder{
        private ImageView sealing_img_one,sealing_img_two,sealing_img_three,sealing_img_four,sealing_img_five;
        private TextView sealing_join_count,sealing_reach_count,sealing_finish_time,sealing_participation;
        private RelativeLayout sealing_rela;
    }
}
