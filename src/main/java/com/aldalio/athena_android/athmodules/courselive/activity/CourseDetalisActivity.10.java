package com.aldalio.athena_android.athmodules.courselive.activity;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.MakeUpAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.MatchUpElvBuyAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.LianBaoBean;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播课程购买详情页面
 */
public class CourseDetalisActivity extends BaseActivity implements View.OnClickListener {
    private boolean isPop = true;
    
    private CourseDetalisActivity context;
    private ArrayList<String> makeup_group_list;
    private List<List<LianBaoBean.DataBean.InfoBean.CourseListBean>> makeup_child_list;
    private TextView makeup_car_count, pop_car_makeup_price, pop_car_price, discount_desc, popu_delet, pop_money_desc, pop_makeup_car_count, pop_list_makeup_price, pop_list_price;
    private TextView makeup_tips;
    private ExpandableListView makeup_buy_detatil_elv;
    private MatchUpElvBuyAdapter matchElvBuyAdapter;
    private LianBaoBean lianBaoBean;
    private String lianbao_discount_money;
    /**
     * makeupList holds the courses passed on for payment. makeup_list is the full optional list
     * whose select status drives the counts and prices.
     */
    private ArrayList<LianBaoBean.DataBean.InfoBean.CourseListBean> makeupList;
    private List<LianBaoBean.DataBean.InfoBean.CourseListBean> makeup_list;
    private String id;
    private CourseBeans courseDetailBeans;
    private CourseBeans courseAttrPayBeans;
    private Button choose_btn;

    //联报商品弹框
    private void showMakeUpPop(String flag) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.makeup_pop, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView makeup_course_name = popupView.findViewById(R.id.makeup_course_name);
        TextView makeup_tips = popupView.findViewById(R.id.makeup_tips);
        RelativeLayout archives_parent = popupView.findViewById(R.id.archives_parent);
        RelativeLayout makeup_alone_buy = popupView.findViewById(R.id.makeup_alone_buy);
        RecyclerView makeup_detatil = popupView.findViewById(R.id.makeup_detatil);
        TextView delete_makeup = popupView.findViewById(R.id.delete_makeup);
        TextView popu_delet = popupView.findViewById(R.id.popu_delet);
        TextView line2 = popupView.findViewById(R.id.line2);
        TextView makeup_pop_tips = popupView.findViewById(R.id.makeup_pop_tips);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set so that, together with outside-touchable, taps outside
        // close the window on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        makeup_pop_tips.setText(lianBaoBean.getData().getInfo().getSeg_title());
        //类型为1时显示弹框
        if ("1".equals(flag)) {
            archives_parent.setVisibility(View.VISIBLE);
            makeup_detatil.setVisibility(View.GONE);
            makeup_alone_buy.setVisibility(View.VISIBLE);
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }
        //设置名字
        if (courseAttrPayBeans != null) {
            // courseAttrPayBeans takes precedence. courseDetailBeans is used only when it is null,
            // so one of the two must be loaded before any of these popups opens.
            makeup_course_name.setText(courseAttrPayBeans.getData().getCourse_name());
        } else {
            makeup_course_name.setText(courseDetailBeans.getData().getCourse_name());
        }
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
        makeup_alone_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is emptied and the discount zeroed before jumpPay, so no bundled
                // course or discount from an earlier pick carries into a single-course purchase.
                makeupList = new ArrayList<>();
                lianbao_discount_money = "0";
                jumpPay();
            }
        });
        archives_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showmakeUpDetatil();
            }
        });
    }

    //联报商品弹框
    private void showMakeUpPopCar(View view) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.makeup_pop, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView makeup_course_name = popupView.findViewById(R.id.makeup_course_name);
        TextView makeup_tips = popupView.findViewById(R.id.makeup_tips);
        RelativeLayout archives_parent = popupView.findViewById(R.id.archives_parent);
        RelativeLayout makeup_alone_buy = popupView.findViewById(R.id.makeup_alone_buy);
        RecyclerView makeup_detatil = popupView.findViewById(R.id.makeup_detatil);
        TextView delete_makeup = popupView.findViewById(R.id.delete_makeup);
        TextView popu_delet = popupView.findViewById(R.id.popu_delet);
        TextView line2 = popupView.findViewById(R.id.line2);
        makeup_detatil.setVisibility(View.VISIBLE);
        line2.setVisibility(View.GONE);
        RelativeLayout makeup_info_parent = popupView.findViewById(R.id.makeup_info_parent);
        // These are fields rather than locals so that setPopCar and setDiscountMoney can update
        // this popup after it is shown.
        pop_makeup_car_count = popupView.findViewById(R.id.makeup_car_count);

        pop_money_desc = popupView.findViewById(R.id.pop_money_desc);
        Button choose_btn = popupView.findViewById(R.id.choose_btn);
        pop_car_makeup_price = popupView.findViewById(R.id.pop_car_makeup_price);
        pop_car_price = popupView.findViewById(R.id.pop_car_price);
        // Paint.setFlags replaces every paint flag, so anti-aliasing has to be turned back on
        // after the strike-through is applied.
        pop_car_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        pop_car_price.getPaint().setAntiAlias(true);//抗锯齿
        //如果优惠金额不为空，将优惠金额展示出来
        if (lianbao_discount_money != null) {
            setDiscountMoney(lianbao_discount_money);
        } else {
            //如果金额为空条件后显示课程标价
            if (courseAttrPayBeans != null) {
                pop_car_makeup_price.setText(PhoneInfo.getMoney(courseAttrPayBeans.getData().getPrice()));
            } else {
                pop_car_makeup_price.setText(PhoneInfo.getMoney(courseDetailBeans.getData().getPrice()));
            }

        }
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        makeup_alone_buy.setVisibility(View.GONE);
        makeup_detatil.setVisibility(View.VISIBLE);
        archives_parent.setVisibility(View.GONE);
        makeup_info_parent.setVisibility(View.VISIBLE);
        getMakeSelectData(makeup_detatil);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        //设置名字
        if (courseAttrPayBeans != null) {
            makeup_course_name.setText(courseAttrPayBeans.getData().getCourse_name());
        } else {
            makeup_course_name.setText(courseDetailBeans.getData().getCourse_name());
        }
        choose_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh list on every tap stops repeated taps from appending the same selected
                // courses again.
                makeupList = new ArrayList<>();
                setMakeUpBuyChooseData();
            }
        });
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
        // This must run after pop_makeup_car_count is assigned above. Through setCarCount it also
        // writes makeup_car_count, which only showmakeUpDetatil assigns.
        setPopCar();
    }




    public void refreshAdapter(String lianbaoId) {
        // Groups are expanded again before the adapter is recalculated for lianbaoId and redrawn.
        for (int i = 0; i < makeup_group_list.size(); i++) {
            makeup_buy_detatil_elv.expandGroup(i);

        }
        matchElvBuyAdapter.removeLianbaoid(lianbaoId);
        matchElvBuyAdapter.getCanSelectCourseAndPrice(lianBaoBean, lianbaoId);
        matchElvBuyAdapter.notifyDataSetChanged();
    }
    //设置联报商品数量

    public void setPopCar() {
        //因为联报购物车里面，列表不包含原课程，所以需要加一
        pop_makeup_car_count.setText(String.valueOf(setCarCount() + 1));
    }

    //获取可选课集合
    private void getMakeSelectData(RecyclerView makeup_detatil) {
        // A new adapter is built over the shared makeup_list each time the cart opens, so it
        // reflects the current select status.
        MakeUpAdapter makeupAdapter = new MakeUpAdapter(context, makeup_list);
        makeup_detatil.setLayoutManager(new LinearLayoutManager(this));
        makeup_detatil.setAdapter(makeupAdapter);
    }


    /**
     * 显示联报选课
     */
    private void showmakeUpDetatil() {


        View popupView = LayoutInflater.from(context).inflate(R.layout.pop_makeup_buy_view, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        // Kept in a field because refreshAdapter expands groups on this view. refreshAdapter
        // therefore needs this popup to have been built first.
        makeup_buy_detatil_elv = popupView.findViewById(R.id.makeup_buy_detatil_elv);
        View makeup_back = popupView.findViewById(R.id.makeup_back);
        makeup_car_count = popupView.findViewById(R.id.makeup_car_count);
        Button choose_btn = popupView.findViewById(R.id.choose_btn);
        RelativeLayout car_parent = popupView.findViewById(R.id.car_parent);
        discount_desc = popupView.findViewById(R.id.discount_desc);
        pop_list_makeup_price = popupView.findViewById(R.id.pop_list_makeup_price);
        pop_list_price = popupView.findViewById(R.id.pop_list_price);
        pop_list_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        pop_list_price.getPaint().setAntiAlias(true);//抗锯齿
        //设置刚进来金额的显示
        if (courseAttrPayBeans != null) {
            // The price goes through getMoney, is parsed as a float and is formatted again.
            // getMoney must return parseable numeric text or this throws.
            pop_list_makeup_price.setText(PhoneInfo.getFloatMoney(Float.valueOf(Float.parseFloat(PhoneInfo.getMoney(courseAttrPayBeans.getData().getPrice())))));
        } else {
            pop_list_makeup_price.setText(PhoneInfo.getFloatMoney(Float.valueOf(Float.parseFloat(PhoneInfo.getMoney(courseDetailBeans.getData().getPrice())))));
        }
        //设置头部课程名字
        View headView = View.inflate(context, R.layout.item_makup_head, null);
        TextView course_name = (TextView) headView.findViewById(R.id.course_name);
        if (courseAttrPayBeans != null) {
            course_name.setText(courseAttrPayBeans.getData().getCourse_name());
        } else {
            course_name.setText(courseDetailBeans.getData().getCourse_name());
        }
        //添加列表的headView
        makeup_buy_detatil_elv.addHeaderView(headView);
        RelativeLayout buy_note = (RelativeLayout) headView.findViewById(R.id.buy_note);
//购买须知
        buy_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyNotePop();
            }
        });
        //将状态置为未选中0
        for (int i = 0; i < lianBaoBean.getData().getInfo().getCourse_list().size(); i++) {
            lianBaoBean.getData().getInfo().getCourse_list().get(i).setSelectStatus("0");
        }
        //初始化优惠金额，防止下次点进来，数字还是上次的数字
        lianbao_discount_money="0";
        matchElvBuyAdapter = new MatchUpElvBuyAdapter(this, makeup_group_list, makeup_child_list, lianBaoBean, makeup_buy_detatil_elv);
        makeup_buy_detatil_elv.setAdapter(matchElvBuyAdapter);
        //展开所有分组，分组不可点击收起
        for (int i = 0; i < matchElvBuyAdapter.getGroupCount(); i++) {
            makeup_buy_detatil_elv.expandGroup(i);

        }
        makeup_buy_detatil_elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so the groups expanded above cannot be
                // collapsed.
                return true;
            }
        });
        //点击取消
        makeup_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPop = true;
                popupWindow.dismiss();
            }
        });
        //点击选课完成
        choose_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list each time, because setMakeUpBuyChooseData only appends to makeupList.
                makeupList = new ArrayList<>();
                setMakeUpBuyChooseData();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing clears only the select flag. The "2" select status stays until the
                // picker is opened again and resets it.
                for (int i = 0; i < makeup_list.size(); i++) {
                    makeup_list.get(i).setSelect(false);
                }
            }
        });
        //点击购物车
        car_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMakeUpPopCar(discount_desc);
            }
        });
        //点击优惠文字
        discount_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMakeUpPopCar(discount_desc);
            }
        });

    }

    //显示购买须知
    private void buyNotePop() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.dialog_note, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        TextView noteText = (TextView) popupView.findViewById(R.id.buy_note);
        LinearLayout delete_buy_note = (LinearLayout) popupView.findViewById(R.id.delete_buy_note);
        noteText.setText(lianBaoBean.getData().getInfo().getBuy_note());
        delete_buy_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Unlike the other popups, the purchase notes are shown centred rather than anchored to
        // the bottom.
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * 设置选中可选课
     */
    private void setMakeUpBuyChooseData() {
        for (int i = 0; i < makeup_list.size(); i++) {
            if ("2".equals(makeup_list.get(i).getSelectStatus())) {
                makeupList.add(makeup_list.get(i));
            }
        }
        // isPop goes false once a selection is confirmed. It returns to true only through the
        // cancel button in showmakeUpDetatil.
        isPop = false;
        jumpPay();
    }

    /**
     * Returns the number of selected courses, not counting the base course. As a side effect it
     * writes that number plus one into the list popup's counter, so showmakeUpDetatil must have
     * run first.
     */
    public int setCarCount() {
        ArrayList<LianBaoBean.DataBean.InfoBean.CourseListBean> carCountList = new ArrayList<>();
        for (int i = 0; i < makeup_list.size(); i++) {
            if ("2".equals(makeup_list.get(i).getSelectStatus())) {
                carCountList.add(makeup_list.get(i));
            }
        }
        //设置联报待购弹框中的个数
        makeup_car_count.setText(String.valueOf(carCountList.size() + 1));
        return carCountList.size();
    }

    /**
     * 改变已立减描述
     *
     * @param discountMoney 联报优惠金额
     */

    public void setDiscountMoney(String discountMoney) {
        // The value is stored before any view check, so a cart popup opened later can show it
        // again through showMakeUpPopCar.
        lianbao_discount_money = discountMoney;
        // discount_desc exists only after showmakeUpDetatil has inflated its layout, and
        // pop_money_desc only after showMakeUpPopCar has. Each is updated only if its popup has
        // been built.
        if (discount_desc != null) {
            //当优惠金额为0隐藏优惠金额
            if ("0".equals(discountMoney)) {
                discount_desc.setVisibility(View.GONE);
            } else {
                discount_desc.setVisibility(View.VISIBLE);
            }
            // The text is set even when hidden, so it is already correct when a nonzero discount
            // makes it visible.
            discount_desc.setText("已减" + discountMoney);
        }
        //优惠金额显示设置
        //当优惠金额为0隐藏优惠金额
        if (pop_money_desc != null) {
            if ("0".equals(discountMoney)) {
                pop_money_desc.setVisibility(View.GONE);
            } else {
                pop_money_desc.setVisibility(View.VISIBLE);
            }
            pop_money_desc.setText("已减" + discountMoney);
        }
        // discountMoney must be a numeric string, because Float.parseFloat throws on null or
        // non-numeric text. The reset value "0" parses to 0, so only selected course prices add to
        // the list price. For example, a course price of 100, selected courses of 50 and 30 and a
        // discount of 20 show 160 as payable and 180 struck through.
        float discount = Float.parseFloat(discountMoney);
        ArrayList<String> moneyList = new ArrayList<>();
        float money = 0;
        for (int i = 0; i < makeup_list.size(); i++) {
            // Only courses with select status "2" count as added to the bundle. The same filter
            // drives setCarCount and setMakeUpBuyChooseData, so the count, the price and the
            // courses sent to payment always agree.
            if ("2".equals(makeup_list.get(i).getSelectStatus())) {
                money += Float.parseFloat(PhoneInfo.getMoney(makeup_list.get(i).getPrice()));
            }
        }
        if (courseAttrPayBeans != null) {
            float courseMoney = Float.parseFloat(PhoneInfo.getMoney(courseAttrPayBeans.getData().getPrice()));
            if (pop_car_makeup_price != null) {
                pop_car_makeup_price.setText("" + PhoneInfo.getFloatMoney(Float.valueOf(courseMoney + money - discount)));
                //如果money不为0，显示原来的价格
                if (money != 0) {
                    pop_car_price.setVisibility(View.VISIBLE);
                    pop_car_price.setText("" + PhoneInfo.getFloatMoney(Float.valueOf(courseMoney + money)));
                } else {
                    pop_car_price.setVisibility(View.INVISIBLE);
                }
            }
            if (pop_list_makeup_price != null) {
                pop_list_makeup_price.setText("" + PhoneInfo.getFloatMoney(Float.valueOf(courseMoney + money - discount)));
                //如果money不为0，显示原来的价格
                if (money != 0) {
                    pop_list_price.setVisibility(View.VISIBLE);
                    pop_list_price.setText("" + PhoneInfo.getFloatMoney(Float.valueOf(courseMoney + money)));
                } else {
                    pop_list_price.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            float courseMoney = Float.parseFloat(PhoneInfo.getMoney(courseDetailBeans.getData().getPrice()));
            if (pop_car_makeup_price != null) {
                pop_car_makeup_price.setText("" + PhoneInfo.getFloatMoney(Float.valueOf(courseMoney + money - discount)));
                //如果money不为0，显示原来的价格
                if (money != 0) {
                    pop_car_price.setVisibility(View.VISIBLE);
                    pop_car_price.setText("" + PhoneInfo.getFloatMoney(Float.valueOf(courseMoney + money)));
                } else {
                    pop_car_price.setVisibility(View.INVISIBLE);
                }
            }

            if (pop_list_makeup_price != null) {
                pop_list_makeup_price.setText("" + PhoneInfo.getFloatMoney(Float.valueOf(courseMoney + money - discount)));
                //如果money不为0，显示原来的价格
                if (money != 0) {
                    pop_list_price.setVisibility(View.VISIBLE);
                    pop_list_price.setText("" + PhoneInfo.getFloatMoney(Float.valueOf(courseMoney + money)));
                } else {
                    pop_list_price.setVisibility(View.INVISIBLE);
                }
            }
        }

    }
}
