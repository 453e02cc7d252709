/*
 * Lists a course's e-book entries in a RecyclerView, with each row's name and cover, and routes a
 * tap either to a reader screen or to a dialog. The choice is made at tap time from strings, whose
 * first element must be JSON text holding is_expired; the adapter only reads that list, so the
 * caller must fill it before taps happen. Items whose file_group_status is "2" open EbookActivity,
 * other items open PDFActivity with the item's path, and an expired or too-short strings list
 * opens the dialog built by dialog().
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideTransform;
import com.aldalio.athena_android.athmodules.courselive.activity.MemberIntroduceActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.PDFActivity;
import com.aldalio.athena_android.athmodules.mine.activity.EbookActivity;
import com.aldalio.athena_android.athmodules.mine.beans.OpenMemberEbookBeans;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenMemberEbookAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<OpenMemberEbookBeans.DataBean.SubModulesBean> list;
    /**
     * Holds whichever holder was last created or bound; each method overwrites it before use, so
     * it carries no per-row state.
     */
    private EbookHolder ebookHolder;
    private final String course_id;
    private final String course_title;
    /**
     * Read on every tap rather than at bind time, so later changes the caller makes to this list
     * still take effect.
     */
    private List<String> strings;

    public OpenMemberEbookAdapter(Context context, List<OpenMemberEbookBeans.DataBean.SubModulesBean> list, List<String> strings, String course_id, String course_title) {
        this.context = context;
        this.list = list;
        this.strings = strings;
        this.course_id = course_id;
        this.course_title = course_title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.open_ebook_item, null);
        ebookHolder = new EbookHolder(view);
        return ebookHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        ebookHolder = (EbookHolder) holder;

        ebookHolder.open_ebook_item_title.setText(list.get(position).getName());

        // A failed load shows R.mipmap.tupian3 instead, and GlideTransform with argument 4 is
        // applied to what loads.
        Glide.with(context).load(list.get(position).getFile_img()).error(R.mipmap.tupian3).transform(new GlideTransform(context,4)).into(ebookHolder.open_ebook_item_pic);

        // The listener captures position at bind time, so rows must be rebound after items move,
        // or the tap reads the wrong entry of list.
        ebookHolder.ebook_adapter_item_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length test on the list's text form: an empty list prints as "[]" (length 2) and
                // a list holding "{}" prints as "[{}]" (length 4), so both go to dialog(); only
                // longer text reaches the JSON parse.
                if (strings.toString().length() > 5) {
                    try {
                        // Only the first element is parsed; non-JSON text or a missing is_expired
                        // key throws JSONException, caught below, so the tap then has no visible
                        // effect.
                        String is_expired=new JSONObject(strings.get(0)).getString("is_expired");
                        if ("1".equals(is_expired)) {
                            dialog();
                        } else {
                            // Compared as a string, so any value other than exactly "2", null
                            // included, takes the PDFActivity branch.
                            if("2".equals(list.get(position).getFile_group_status())) {
                                Intent intent = new Intent(context, EbookActivity.class);
                                intent.putExtra("title", list.get(position).getName());
                                intent.putExtra("seg_id", list.get(position).getVip_seg_id());
                                intent.putExtra("course_title", course_title);
                                // The is_expired text passed on here can only be something other
                                // than "1", since "1" went to the dialog.
                                intent.putExtra("is_expired",is_expired);
                                intent.putExtra("course_id", course_id);
                                intent.putExtra("file_id", list.get(position).getId());
                                context.startActivity(intent);
                            }else{
                                Intent intent = new Intent(context, PDFActivity.class);
                                intent.putExtra("url", list.get(position).getPath());
                                intent.putExtra("title", list.get(position).getName());
                                // Unlike the EbookActivity branch, this course_id comes from the
                                // tapped item, not from the adapter's constructor argument.
                                intent.putExtra("course_id", list.get(position).getCourse_id());
                                context.startActivity(intent);
                            }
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
     * Builds the dialog shown for expired or too-short strings: a two-line title naming
     * course_title twice, and a button that opens MemberIntroduceActivity with the adapter's
     * course_id.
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
     * Looks up the title, cover and clickable container views once per inflated row so binding
     * doesn't search the layout again.
     */
    class EbookHolder extends RecyclerView.ViewHolder {

        private TextView open_ebook_item_title;
        private ImageView open_ebook_item_pic;
        private RelativeLayout ebook_adapter_item_rela;

        public EbookHolder(View itemView) {
            super(itemView);
            open_ebook_item_title = (TextView) itemView.findViewById(R.id.open_ebook_item_title);
            open_ebook_item_pic = (ImageView) itemView.findViewById(R.id.open_ebook_item_pic);
            ebook_adapter_item_rela = (RelativeLayout) itemView.findViewById(R.id.ebook_adapter_item_rela);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the caller's list directly; the adapter keeps that reference, so
        // edits to it need a notify call before they show.
        return list.size();
    }
}
