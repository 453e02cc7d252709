/*
 * Lists homework task groups with a title, a task count and a finished count, and on tap either
 * opens ReviewDetailsActivity for the group or shows a dialog. The choice rests on strings: if its
 * text form is five characters or fewer, or its first element's is_expired is "1", the dialog
 * appears. The dialog's button opens MemberIntroduceActivity with the adapter's course_id, and the
 * adapter reads strings only when a row is tapped.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.MemberIntroduceActivity;
import com.aldalio.athena_android.athmodules.mine.activity.ReviewDetailsActivity;
import com.aldalio.athena_android.athmodules.mine.beans.ReviewBeans;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenReviewAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ReviewBeans.DataBean.TaskListBean> list;
    /**
     * Overwritten by every create and bind, so it only ever refers to the most recent holder and
     * holds no per-row state.
     */
    private OpenReviewHolder openReviewHolder;
    private final String course_id;
    private final String course_title;
    private List<String> strings;

    public OpenReviewAdapter(Context context, List<ReviewBeans.DataBean.TaskListBean> list, List<String> strings, String course_id, String course_title) {
        this.context = context;
        this.list = list;
        this.strings = strings;
        this.course_id = course_id;
        this.course_title = course_title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.open_review_item, null);
        openReviewHolder = new OpenReviewHolder(view);
        return openReviewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        openReviewHolder = (OpenReviewHolder) holder;
        openReviewHolder.open_review_item_title.setText(list.get(position).getTask_title());
        // Both labels join a fixed prefix with the count exactly as the bean returns it, with no
        // formatting.
        openReviewHolder.open_review_item_operation.setText("作业数 " + list.get(position).getTask_count());
        openReviewHolder.open_review_item_submit.setText("已提交 " + list.get(position).getFinish_task_count());
        // position is captured at bind time, so rows must be rebound after the list changes or a
        // tap opens the wrong task group.
        openReviewHolder.open_review_item_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called only for its side effects; nothing it returns is used, and the checks
                // below don't depend on it.
                OpenMemberAdapter.isMember();
                // Text-length test: an empty list prints as "[]" (length 2) and a list holding
                // "{}" prints as "[{}]" (length 4), both opening the dialog; longer text goes on
                // to the JSON parse.
                if (strings.toString().length() > 5) {
                    try {
                        // Non-JSON text or a missing is_expired key throws JSONException, caught
                        // below, so such a tap does nothing visible.
                        if (new JSONObject(strings.get(0)).getString("is_expired").equals("1")) {
                            dialog();
                        } else {
                            Intent intent = new Intent(context, ReviewDetailsActivity.class);
                            // task_pid is the tapped item's id, while course_id is the constructor
                            // argument shared by all rows.
                            intent.putExtra("task_pid", list.get(position).getId());
                            intent.putExtra("course_id", course_id);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dialog();
                }
            }
        });
    }

    /**
     * Inflates vip_dialog_item, hands it to CarryOutDialog.onShow, then sets a two-line title
     * naming course_title twice and wires the button to MemberIntroduceActivity.
     */
    private void dialog() {

        View view = LayoutInflater.from(context).inflate(R.layout.vip_dialog_item, null);
        Button member_more_bt = view.findViewById(R.id.member_more_bt);
        TextView dialog_item_title = view.findViewById(R.id.dialog_item_title);
        CarryOutDialog.onShow(view, context);
        dialog_item_title.setText("该课时为" + course_title + "专享\n开通" + course_title);
        member_more_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MemberIntroduceActivity.class);
                intent.putExtra("course_id", course_id);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Caches the three text views and the clickable container of one row, found once when the row
     * is inflated.
     */
    class OpenReviewHolder extends RecyclerView.ViewHolder {

        private TextView open_review_item_title;
        private TextView open_review_item_operation;
        private TextView open_review_item_submit;
        private RelativeLayout open_review_item_rela;

        public OpenReviewHolder(View itemView) {
            super(itemView);
            open_review_item_title = (TextView) itemView.findViewById(R.id.open_review_item_title);
            open_review_item_operation = (TextView) itemView.findViewById(R.id.open_review_item_operation);
            open_review_item_submit = (TextView) itemView.findViewById(R.id.open_review_item_submit);
            open_review_item_rela = (RelativeLayout) itemView.findViewById(R.id.open_review_item_rela);
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the caller's list, so changes to it need a notify call to appear.
        return list.size();
    }

}
