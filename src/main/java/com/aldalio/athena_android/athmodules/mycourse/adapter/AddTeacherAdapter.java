/*
 * Shows a list of join-a-group entries, each labelled with its module title and an icon chosen by
 * the item's type, and opens a join flow when a row is tapped. Type "1" rows show a QQ icon and
 * their group number, and a tap hands the number and Android key to ShowPopUtils. Other rows show
 * a WeChat icon, and a tap hands the number and image URL to it instead. A private popup path also
 * builds a dialog that either shows a scannable image or a copyable number, dims the activity
 * while open and restores it on dismiss.
 */
package com.aldalio.athena_android.athmodules.mycourse.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mycourse.bean.CoursePromoteBeans;
import com.aldalio.athena_android.athtools.utils.PopUtils;
import com.aldalio.athena_android.athtools.utils.ShowPopUtils;
import com.aldalio.athena_android.athtools.utils.SocialUtils;

import java.util.List;

public class AddTeacherAdapter extends RecyclerView.Adapter<AddTeacherAdapter.MyHolder> {
    private final Activity context;
    /**
     * Backing items, indexed directly by adapter position; each item's module info is read on
     * bind, on click and when the dialog is built.
     */
    private final List<CoursePromoteBeans.DataBean.ListBean.ItemsBean> add_group;
    /**
     * Popup widgets below are shared across showAddPop, initAddpopView and initAddPopListener, so
     * they hold the most recently built dialog only.
     */
    private PopupWindow add_group_pop;
    private View add_group_pop_view;
    private ImageView close;
    private TextView wechat_num;
    private ImageView wechat_pic;
    private Button save_wx;
    private Button add;

    public AddTeacherAdapter(Activity context, List<CoursePromoteBeans.DataBean.ListBean.ItemsBean> add_group) {
        this.context = context;
        this.add_group = add_group;
    }

    @Override
    public AddTeacherAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_group, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder myHolder, final int position) {
            myHolder.add_group_content.setText(add_group.get(position).getModule_title());
        // Only the exact string "1" selects the QQ style; any other type, including null, falls to
        // the WeChat style.
        if ("1".equals(add_group.get(position).getModule_info().getType())){
            myHolder.add_group_detatil.setVisibility(View.VISIBLE);
            myHolder.icon.setBackground(context.getResources().getDrawable(R.mipmap.ic_live_qq));
            myHolder.add_group_detatil.setText("添加"+add_group.get(position).getModule_info().getGroup_num());
        }else {
            myHolder.icon.setBackground(context.getResources().getDrawable(R.mipmap.ic_live_wechat2));
            // The detail line is hidden in this branch, so a recycled holder does not keep a QQ
            // row's group number text.
            myHolder.add_group_detatil.setVisibility(View.GONE);
        }
        // The listener captures the bound position and re-reads the list at click time, so it
        // reflects the item at that index when tapped.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("1".equals(add_group.get(position).getModule_info().getType())) {
                    ShowPopUtils.getInstance().AddQqGroup(context,myHolder.add_group_content,add_group.get(position).getModule_info().getGroup_num(),add_group.get(position).getModule_info().getKey_android());
                }else{
                    ShowPopUtils.getInstance().AddWxChatGroup(context,myHolder.add_group_content,add_group.get(position).getModule_info().getGroup_num(),add_group.get(position).getModule_info().getWx_img());
                }
            }
        });
    }

    /**
     * Steps run in a fixed order: the view is inflated and shown first, then initAddpopView
     * assigns the widget fields that initAddPopListener attaches listeners to.
     */
    private void showAddPop(int position, TextView tv_share) {
        add_group_pop_view = LayoutInflater.from(context).inflate(R.layout.dialog_add, null);
        add_group_pop = new PopupWindow(add_group_pop_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        add_group_pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        add_group_pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        add_group_pop.setOutsideTouchable(true);
        add_group_pop.setFocusable(true);
        // The popup gets a background drawable so that, together with outside-touchable and
        // focusable, touches outside the window dismiss it.
        add_group_pop.setBackgroundDrawable(new ColorDrawable());
        // Dims the activity to half opacity; the dismiss listener set in initAddPopListener resets
        // it to 1.
        PopUtils.bgAlpha(context, 0.5f);
        add_group_pop.showAtLocation(tv_share, Gravity.CENTER, 0, 0);
        initAddpopView(position);
        initAddPopListener(position);
    }

    private void initAddpopView(int position) {
        close = (ImageView) add_group_pop_view.findViewById(R.id.close);
        RelativeLayout copy_parent = (RelativeLayout) add_group_pop_view.findViewById(R.id.copy_parent);
        RelativeLayout add_group_parent = (RelativeLayout) add_group_pop_view.findViewById(R.id.add_group_parent);
        wechat_pic = (ImageView) add_group_pop_view.findViewById(R.id.wechat_pic);
        save_wx = (Button) add_group_pop_view.findViewById(R.id.save_wx);
        add = (Button) add_group_pop_view.findViewById(R.id.add);
        ImageView add_bg = (ImageView) add_group_pop_view.findViewById(R.id.add_bg);
        wechat_num = (TextView) add_group_pop_view.findViewById(R.id.wechat_num);
        // A non-empty image URL switches to the scan layout and loads the image with Glide;
        // otherwise the copy layout is shown and the image view stays empty.
        if(!TextUtils.isEmpty(add_group.get(position).getModule_info().getWx_img())){
            add_bg.setBackground(context.getResources().getDrawable(R.mipmap.ic_wechat_scan));
            copy_parent.setVisibility(View.GONE);
            add_group_parent.setVisibility(View.VISIBLE);
            Glide.with(context).load(add_group.get(position).getModule_info().getWx_img()).into(wechat_pic);
        }else{
            add_bg.setBackground(context.getResources().getDrawable(R.mipmap.ic_wechat_add));
            copy_parent.setVisibility(View.VISIBLE);
            add_group_parent.setVisibility(View.GONE);
        }
        // With no group number the text view keeps whatever the layout inflated it with.
        if (TextUtils.isEmpty(add_group.get(position).getModule_info().getGroup_num()))
            return;
        wechat_num.setText(add_group.get(position).getModule_info().getGroup_num()+"");
    }

    private void initAddPopListener(final int position) {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_group_pop.dismiss();
            }
        });
        save_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveWxPic();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addWeChat(position);
            }
        });
        // Fires on any dismissal, whether from the close button or an outside touch, so the
        // dimming is always undone.
        add_group_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.bgAlpha(context, 1f);
            }
        });
    }

    /**
     * Passes the image view that Glide filled in initAddpopView, so it relies on the dialog having
     * been built first.
     */
    private void saveWxPic() {
        SocialUtils.getInstance().openWeChatScan(wechat_pic, context);
    }

    /**
     * Sends the item's group number, which may be empty, to SocialUtils along with the activity.
     */
    private void addWeChat(int position) {
        SocialUtils.getInstance().openWeChatCopy(add_group.get(position).getModule_info().getGroup_num(),context);
    }

    @Override
    public int getItemCount() {
        return add_group.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView add_group_content;
        private final TextView add_group_detatil;

        public MyHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            add_group_content = (TextView) itemView.findViewById(R.id.add_group_content);
            add_group_detatil = (TextView) itemView.findViewById(R.id.add_group_detatil);
        }
    }


}
