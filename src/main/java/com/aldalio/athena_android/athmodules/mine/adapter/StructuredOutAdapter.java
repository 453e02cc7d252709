/*
 * Lists sub-modules as rows with a picture and a title, and decides what a tap on a row does from
 * the membership strings passed as listIsExpired. If the first string parses as JSON with
 * "is_expired" equal to "1", a purchase dialog offers to open MemberActivity. Any other value
 * opens CourseOutlineActivity for the tapped sub-module, carrying that flag and the parent course
 * id and title. When the membership list's text form is too short, the outline opens with the flag
 * forced to "1". Every tap first calls OpenMemberAdapter.isMember().
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideTransform;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseOutlineActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MemberActivity;
import com.aldalio.athena_android.athmodules.mine.beans.OpenMemberLiveBeans;
import com.aldalio.athena_android.athmodules.mine.fragment.OpenMemberFragment;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StructuredOutAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<OpenMemberLiveBeans.DataBean.SubModulesBean> list;


    public StructuredOutAdapter(Context context, List<OpenMemberLiveBeans.DataBean.SubModulesBean> list, List<String> listIsExpired, String course_id, String series_num_title) {
        this.context = context;
        this.list = list;
        this.strings = listIsExpired;
        this.course_id = course_id;
        this.course_title = series_num_title;
    }


    /**
     * Overwritten on every create and bind; it holds whichever holder was touched last.
     */
    private StructureHolder structureHolder;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.structure_out_adapter_item, null);
        structureHolder = new StructureHolder(view);
        return structureHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        structureHolder = (StructureHolder) holder;

        Glide.with(context).load(list.get(position).getPic_url()).transform(new GlideTransform(context, 4)).into(structureHolder.str_out_item_pic);
        structureHolder.str_out_item_tiitle.setText(list.get(position).getCourse_name());


        // A new listener is set on every bind, which replaces the one left by the row's earlier
        // item, so the tap uses the position bound most recently.
        structureHolder.str_out_item_rela.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        OpenMemberAdapter.isMember();
                        // The List's toString wraps its elements in brackets. An empty list gives
                        // "[]" (2 chars) and ["abc"] gives "[abc]" (5 chars), so both take the
                        // else branch. A single element of 4 or more characters passes, and only
                        // strings.get(0) is parsed. A null list throws here.
                        if (strings.toString().length() > 5) {
                            try {
                                JSONObject object = new JSONObject(strings.get(0));
                                // getString throws JSONException if the key is missing or the
                                // first string is not a JSON object. The catch only prints the
                                // trace, so the tap then does nothing.
                                String isExpired = object.getString("is_expired");
                                // Only the exact string "1" counts as expired. Any other value,
                                // such as "0", opens the outline and passes that value along.
                                if (isExpired.equals("1")) {

                                    //显示购买
                                    dialog();

                                } else {

                                    Intent intent = new Intent(context, CourseOutlineActivity.class);
                                    // "courseId" is the tapped sub-module's own id, while
                                    // "course_id" and "course_title" below are the parent values
                                    // given to the constructor.
                                    intent.putExtra("courseId", list.get(position).getId());
                                    intent.putExtra("is_expired",isExpired);
                                    //------------------传到弹框过去页面
                                    intent.putExtra("course_id", course_id);
                                    intent.putExtra("course_title", course_title);
                                    context.startActivity(intent);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {

                            //无会员信息时按已过期处理
                            Intent intent = new Intent(context, CourseOutlineActivity.class);
                            intent.putExtra("courseId", list.get(position).getId());
                            intent.putExtra("is_expired", "1");
                            //------------------传到弹框过去页面
                            intent.putExtra("course_id", course_id);
                            intent.putExtra("course_title", course_title);



                            context.startActivity(intent);

                        }
                    }
                }
        );

    }

    /**
     * Membership data from the constructor. Only the first element is ever read, and only as JSON.
     */
    private List<String> strings;
    /**
     * Parent course values. They are forwarded to CourseOutlineActivity and course_title also
     * fills the dialog text.
     */
    private final String course_id, course_title;

    /**
     * 弹出提示框
     */
    private void dialog() {

        // Builds the vip_dialog_item view, hands it to CarryOutDialog.onShow, and then fills in
        // the title and the two button handlers on that same view.
        View view = LayoutInflater.from(context).inflate(R.layout.vip_dialog_item, null);
        TextView tui_confirm = view.findViewById(R.id.tui_confirm);
        TextView tui_remove = view.findViewById(R.id.tui_remove);
        TextView dialog_item_title = view.findViewById(R.id.dialog_item_title);
        CarryOutDialog.onShow(view, context);
        // course_title appears twice, before and after the line break, so a null title shows as
        // the text "null".
        dialog_item_title.setText("该课时为" + course_title + "专享\n开通" + course_title);
        tui_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, MemberActivity.class);
                // The member page gets the static OpenMemberFragment.series_cid rather than this
                // adapter's course_id.
                intent.putExtra("course_id", OpenMemberFragment.series_cid);
                context.startActivity(intent);
                // Dismisses through CarryOutDialog's static onDismiss after starting
                // MemberActivity. The cancel button below only dismisses.
                CarryOutDialog.onDismiss();

            }
        });
        tui_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarryOutDialog.onDismiss();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class StructureHolder extends RecyclerView.ViewHolder {

        private ImageView str_out_item_pic;
        private TextView str_out_item_tiitle;
        private RelativeLayout str_out_item_rela;

        public StructureHolder(View view) {
            super(view);
            str_out_item_pic = view.findViewById(R.id.str_out_item_pic);
            str_out_item_tiitle = view.findViewById(R.id.str_out_item_tiitle);
            str_out_item_rela = view.findViewById(R.id.str_out_item_rela);

        }

    }


}
