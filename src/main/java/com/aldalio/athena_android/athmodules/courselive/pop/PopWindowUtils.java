/*
 * Builds and shows a full-screen bottom popup for a course, through one shared instance. initPop
 * stores the activity, name and type, then inflates a new layout and PopupWindow on each call.
 * show and getPopupWindow depend on that popup, so initPop must run first. Type "1" shows the
 * archive section and the buy button and hides the list; any other type does the reverse.
 */
package com.aldalio.athena_android.athmodules.courselive.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;

public class PopWindowUtils {
    /**
     * Created eagerly and shared by every caller, so each initPop call overwrites the state left
     * by the previous one.
     */
    private static PopWindowUtils popWindowUtils = new PopWindowUtils();
    private Activity mActivity;
    private PopupWindow popupWindow;
    private View view;
    private String name,type;
    private View delete_makeup, makeup_tips, makeup_alone_buy, popu_delet;

    //获取单例
    public static PopWindowUtils getPopWindowUtils() {
        return popWindowUtils;
    }

    //初始化 pop布局
    public PopWindowUtils initPop(Activity activity, String classname,String classType) {
        mActivity = activity;
        name = classname;
        type = classType;
        // name and type must be set before init, because init reads them to fill the title and
        // choose which sections are visible.
        init(activity);
        return popWindowUtils;
    }

    private void init(Activity activity) {
        view = LayoutInflater.from(activity).inflate(R.layout.makeup_pop, null);
        // The popup fills the whole window.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        TextView makeup_classname = view.findViewById(R.id.makeup_course_name);
        makeup_tips = view.findViewById(R.id.makeup_tips);
        RelativeLayout archives_parent = view.findViewById(R.id.archives_parent);
        makeup_alone_buy = view.findViewById(R.id.makeup_alone_buy);
        RecyclerView detailRecycler = view.findViewById(R.id.makeup_detatil);
        delete_makeup = view.findViewById(R.id.delete_makeup);
        popu_delet = view.findViewById(R.id.popu_delet);

        makeup_classname.setText(name);
        // The constant comes first so a null type does not throw; null and every value other than
        // "1" take the list branch.
        if ("1".equals(type)){
            archives_parent.setVisibility(View.VISIBLE);
            detailRecycler.setVisibility(View.GONE);
            makeup_alone_buy.setVisibility(View.VISIBLE);
        }else {
            makeup_alone_buy.setVisibility(View.GONE);
            detailRecycler.setVisibility(View.VISIBLE);
            archives_parent.setVisibility(View.GONE);
        }
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A non-null background lets older platform versions dismiss the popup on outside touches
        // and on the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        initListener();

    }


    /*设置监听*/
    private void initListener() {
        delete_makeup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popu_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The cast succeeds only when initPop was given a CourseDetalisActivity; any other
        // activity throws a ClassCastException on click.
        makeup_alone_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CourseDetalisActivity) mActivity).jumpPay();
            }
        });
        makeup_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * A null anchor falls back to the popup's own inflated view as the parent. The popup is placed
     * at the bottom with no offset.
     */
    public void show(View view) {
        if (view == null) {
            this.popupWindow.showAtLocation(this.view, Gravity.BOTTOM, 0, 0);
        } else {
            this.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Returns null until initPop has run.
     */
    public PopupWindow getPopupWindow() {
        return this.popupWindow;
    }
}
