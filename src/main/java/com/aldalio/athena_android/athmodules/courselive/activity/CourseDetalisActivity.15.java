package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.HomeListView;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.AttrBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseProBeans;
import com.aldalio.athena_android.athmodules.courselive.view.MyViewGroup;
import com.aldalio.athena_android.athmodules.home.utils.LoginUtils;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetalisActivity extends BaseActivity implements View.OnClickListener {
    private String TAG="CourseDetalisActivity";

    private RelativeLayout details_limite_linear;
    private TextView course_details_limite_tag;

    private DialogUtils dialogUtils;
    private String delivery_type;
    private CourseBeans courseDetailBeans;
    private String protocol_dict;
    private String attrPrice;

    private Button course_details_diately;//单独购买
    private Button course_details_alone;
    private HomeListView course_details_listview;//拼团列表
    private TextView course_details_onsaletime;//开课时间
    private TextView course_details_offsaletime;
    private Button course_details_buy;//普通购买
    private Button course_details_bargain;//砍价购买
    private String bargain_price;//砍价显示的价格
    private TextView course_details_money;//低下红色的价格
    private TextView course_details_price;
    private TextView course_details_sales;//已有多少人购买
    private TextView course_details_sale;//销售 已有多少人购买/商品详情
    private TextView course_details_limiteds;//限售
    private TextView course_details_valid;//课程有效期截止至
    private TextView course_details_name;//课程名称
    private TextView coor_class;//课时
    private ImageView course_details_service;//客服

    private TextView details_attr_pay;//属性布局中的购买按钮
    private String type;
    private String id;

    private SPUtils spUtils;

    private String isAttr="0";//属性布局点击按钮
    private boolean start = false;
    private Map<String, String> postMap=new HashMap<>();
    private Map<String, String> subjectMap=new HashMap<>();
    private Map<String, String> sectionMap=new HashMap<>();
    private Map<String, String> interMap=new TreeMap<>();

    private void setCourseDetalis(CourseBeans imgBeansList) {
        attrPrice=imgBeansList.getData().getPrice();
        delivery_type = imgBeansList.getData().getDelivery_type();
        protocol_dict=imgBeansList.getData().getProtocol_dict();
        if (!imgBeansList.getData().getBargain_mode().equals("0")){//砍价
            course_details_buy.setVisibility(View.GONE);
            course_details_bargain.setVisibility(View.VISIBLE);
            bargainInfo();
        }else {
            course_details_bargain.setVisibility(View.GONE);
            course_details_buy.setVisibility(View.VISIBLE);
        }
        // The four lookup maps are filled only when protocol_dict is non-empty. They are never
        // cleared here, so a later call adds to the entries already present. A repeated id keeps
        // the last name, and interMap keeps its keys sorted.
        if (!protocol_dict.equals("")){
            List<CourseProBeans.SubBean> sub = sub(protocol_dict, 5);
            for (int i=0;i<sub.size();i++){
                postMap.put(sub.get(i).getId(),sub.get(i).getName());
            }

            List<CourseProBeans.SubBean> sub1 = sub(protocol_dict, 6);
            for (int i=0;i<sub1.size();i++){
                subjectMap.put(sub1.get(i).getId(),sub1.get(i).getName());
            }

            List<CourseProBeans.SubBean> sub2 = sub(protocol_dict, 7);
            for (int i=0;i<sub2.size();i++){
                sectionMap.put(sub2.get(i).getId(),sub2.get(i).getName());
            }

            List<CourseProBeans.SubBean> sub3 = sub(protocol_dict, 8);
            for (int i=0;i<sub3.size();i++){
                interMap.put(sub3.get(i).getId(),sub3.get(i).getName());
            }
            Log.e(TAG,"---协议---"+protocol_dict);
        }

        try {
            String fav_price_tag = imgBeansList.getData().getFav_price_tag();
            // A fav_price_before of "0" hides the limited-time banner. Any other value shows it
            // and starts the countdown to fav_price_end_time.
            if (imgBeansList.getData().getFav_price_before().equals("0")){//限时显示隐藏
                details_limite_linear.setVisibility(View.GONE);
            }else {
                details_limite_linear.setVisibility(View.VISIBLE);
                course_details_limite_tag.setText(fav_price_tag);
                limited(imgBeansList.getData().getFav_price_end_time());
            }

            if (imgBeansList.getData().getPrice_disc().equals("")){
                // A price of "0" is shown as is, and any other price goes through
                // PhoneInfo.getMoney. bargain_price is only set when there is no discounted price.
                if (attrPrice.equals("0")){
                    course_details_money.setText("¥" + imgBeansList.getData().getPrice());
                }else {
                    course_details_money.setText("¥" + PhoneInfo.getMoney(imgBeansList.getData().getPrice()));
                }
                bargain_price=imgBeansList.getData().getPrice();
            }else {
                Log.e(TAG,"---价格---"+imgBeansList.getData().getPrice_disc());
                course_details_money.setText("¥" + imgBeansList.getData().getPrice_disc());
            }
            Log.e(TAG,"----开课时间----"+imgBeansList.getData().getEx_json());
            // ex_json of 4 characters or fewer is treated as holding no open_range. If ex_json is
            // set but lacks "open_range", getString throws, and the catch at the end skips every
            // step after it.
            if (imgBeansList.getData().getEx_json().length()>4){
                JSONObject jsonObject = new JSONObject(imgBeansList.getData().getEx_json());
                String open_range = jsonObject.getString("open_range");
                if (open_range.length()>4){
                    course_details_onsaletime.setText(open_range);
                }else {
                    course_details_onsaletime.setText("开课时间：" + TimerUtils.getDate2(imgBeansList.getData().getBegin_time()) + " - ");
                    course_details_offsaletime.setText(TimerUtils.getDate2(imgBeansList.getData().getEnd_time()));
                }
            }else {
                course_details_onsaletime.setText("开课时间：" + TimerUtils.getDate2(imgBeansList.getData().getBegin_time()) + " - ");
                course_details_offsaletime.setText(TimerUtils.getDate2(imgBeansList.getData().getEnd_time()));
            }
            // The epoch date marks "no expiry". It is checked on both the raw value and the
            // formatted one, and either match hides the validity line.
            if (imgBeansList.getData().getValid_off_time().equals("1970-01-01")){
                course_details_valid.setVisibility(View.GONE);
            }else {
                String date3 = TimerUtils.getDate3(imgBeansList.getData().getValid_off_time());
                if (date3.equals("1970.01.01")){
                    course_details_valid.setVisibility(View.GONE);
                }else {
                    course_details_valid.setText("课程有效期截止至：" + date3);
                }
            }
            // Both values are parsed as int timestamps. A non-numeric string throws
            // NumberFormatException, which the JSONException catch below does not handle, so it
            // propagates out of this method.
            int time = Integer.parseInt(TimerUtils.getTime());
            int date1 = Integer.parseInt(TimerUtils.getTimestamps(imgBeansList.getData().getOn_sale_time()));
            Log.e(TAG, time + "------时间------" + date1);
            // If the sale has not opened yet and start is already true, the method returns here,
            // so the prices, counters, name and buy button below keep whatever a previous call
            // set.
            if (date1 > time) {
                if (start) {
                    return;
                } else {
                    startSelling();
                }
            } else {
                stopAttr(imgBeansList);
            }
            // date1d is the current time passed through format and parse, which drops the
            // milliseconds. off_sale_time must match "yyyy-MM-dd HH:mm:ss", or the parse fails and
            // date2d stays null when it reaches timesBetween.
            Date date1d = null, date2d = null;
            try {
                Date dt = new Date(System.currentTimeMillis());
                String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dt);
                date1d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(format);
                date2d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(imgBeansList.getData().getOff_sale_time());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (imgBeansList.getData().getPrice_disc().equals("")){
                if (attrPrice.equals("0")){
                    course_details_price.setText("¥" + imgBeansList.getData().getPrice());
                }else {
                    course_details_price.setText("¥" + PhoneInfo.getMoney(imgBeansList.getData().getPrice()));
                }
            }else {
                Log.e(TAG,"---价格---"+imgBeansList.getData().getPrice_disc());
                course_details_price.setText("¥" + imgBeansList.getData().getPrice_disc());
            }
            // Stock figures. s is what remains; size and size1 are 10% and 90% of total_count,
            // truncated. For example, total 50 and sales 46 gives s 4 and size 5, so the low-stock
            // text reads "仅剩4份".
            int sales_count = Integer.parseInt(imgBeansList.getData().getSales_count());
            int total_count = Integer.parseInt(imgBeansList.getData().getTotal_count());
            int s = total_count - sales_count;//剩余库存
            double total = total_count;
            int size=(int)(total*0.1);
            int size1=(int)(total*0.9);
            // With no sales, the limit label appears only for a nonzero total_count, and both
            // buyer counters are hidden.
            if (imgBeansList.getData().getSales_count().equals("0")){
                if (sales_count==0){
                    course_details_limiteds.setVisibility(View.GONE);
                    if (total_count!=0) {
                        course_details_limiteds.setVisibility(View.VISIBLE);
                        course_details_limiteds.setText("限售" + imgBeansList.getData().getTotal_count() + "份");
                    }
                }else {
                    if (total_count==0) {
                        course_details_limiteds.setVisibility(View.GONE);
                    } else {
                        course_details_limiteds.setVisibility(View.VISIBLE);
                        course_details_limiteds.setText("限售" + imgBeansList.getData().getTotal_count() + "份");
                    }
                }
                course_details_sales.setVisibility(View.GONE);
                course_details_sale.setVisibility(View.GONE);
            }else {
                if (sales_count>0){//已有多少人购买
                    if (total_count>0){
                        course_details_limiteds.setVisibility(View.VISIBLE);
                        course_details_limiteds.setText("限售"+imgBeansList.getData().getTotal_count()+"份");
                        course_details_sale.setText("已有"+imgBeansList.getData().getSales_count()+"人购买");
                        // Remaining stock is shown instead of the buyer count when it is under 10%
                        // of the total, under 5, or when sales equal exactly 90% of the total. For
                        // example, total 100 and sales 90 shows "仅剩10份".
                        if (s<size||sales_count==size1 || s < 5) {//仅剩多少份
                            course_details_limiteds.setVisibility(View.VISIBLE);
                            course_details_limiteds.setText("限售"+imgBeansList.getData().getTotal_count()+"份");
                            course_details_sale.setText("仅剩"+ s +"份");
                        }
                        // A negative s, with sales above the limit, also counts as sold out.
                        if (s==0||s<0){
                            course_details_sales.setText("已售罄");
                            course_details_sale.setText("已售罄");
                            course_details_limiteds.setVisibility(View.GONE);
                        }
                    }else {
                        course_details_sales.setText("已有" + imgBeansList.getData().getSales_count() + "人购买");
                        course_details_limiteds.setVisibility(View.GONE);
                        course_details_sale.setText("已有" + imgBeansList.getData().getSales_count() + "人购买");
                    }
                }
            }
            // A non-empty description from the server replaces any sale text set above.
            if (!TextUtils.isEmpty(imgBeansList.getData().getSales_count_desc())){
                course_details_sale.setText(imgBeansList.getData().getSales_count_desc());
            }
            course_details_name.setText(imgBeansList.getData().getCourse_name());
            coor_class.setText("(" + imgBeansList.getData().getCourse_hour() + "课时)");
            boolean is_bought = imgBeansList.getData().getBought_info().isIs_bought();
            if (is_bought) {//已购买
                course_details_alone.setVisibility(View.GONE);
                course_details_buy.setText("查看课程");
                course_details_buy.setTextColor(Color.WHITE);
            } else {
                if (attrPrice.equals("0")){
                    course_details_buy.setText("免费获取");
                }else {
                    course_details_buy.setText("购买");
                    course_details_buy.setTextColor(Color.WHITE);
                    course_details_buy.setEnabled(true);
                    course_details_buy.setBackground(getResources().getDrawable(R.drawable.live_buy));
                    // The attribute pay button is handled only when attr_form_id is neither "0"
                    // nor empty. If it already reads "去支付", isAttr becomes "1" and the text is
                    // kept. Otherwise it is reset to "确定".
                    if (!imgBeansList.getData().getAttr_form_id().equals("0")&&!TextUtils.isEmpty(imgBeansList.getData().getAttr_form_id())) {
                        if (!details_attr_pay.getText().equals("去支付")){
                            details_attr_pay.setText("确定");
                            isAttr="0";
                        }else {
                            isAttr="1";
                        }
                        details_attr_pay.setEnabled(true);
                        details_attr_pay.setBackground(getResources().getDrawable(R.drawable.live_buy));
                    }
                }

                // The buy button gets its listener while any of day, hour or minute left before
                // off_sale_time is positive. Otherwise the course shows as no longer on sale.
                Map<String, Double> map = TimerUtils.timesBetween(date1d, date2d);
                Double day = map.get("Day");
                Double hour = map.get("Hour");
                Double min = map.get("Min");
                if (day > 0) {
                    course_details_buy.setOnClickListener(this);
                } else  if (hour > 0) {
                    course_details_buy.setOnClickListener(this);
                } else if (min > 0) {
                    course_details_buy.setOnClickListener(this);
                } else {
                    course_details_buy.setEnabled(false);
                    course_details_buy.setText("已停售");
                    course_details_buy.setBackground(getResources().getDrawable(R.drawable.course_buy_gray));
                }

                // A total_count of 0 means no sales limit, so only a nonzero limit can mark the
                // course sold out. This check and the not-yet-on-sale check after it run last so
                // their text wins; not-yet-on-sale is applied last of all.
                if (total_count!=0&&(s==0||s<0)){
                    course_details_buy.setEnabled(false);
                    course_details_buy.setText("已售罄");
                    course_details_buy.setBackgroundColor(getResources().getColor(R.color.bg_half_55));
                    if (!imgBeansList.getData().getAttr_form_id().equals("0")&&!TextUtils.isEmpty(imgBeansList.getData().getAttr_form_id())) {
                        details_attr_pay.setText("已售罄");
                        details_attr_pay.setEnabled(false);
                        details_attr_pay.setBackgroundColor(getResources().getColor(R.color.bg_half_55));
                    }
                }
                if (date1>time){
                    course_details_buy.setEnabled(false);
                    course_details_buy.setText("未开售");
                    course_details_buy.setBackground(getResources().getDrawable(R.drawable.course_buy_gray));
                }
            }

            // Group-buy mode "1" shows the solo-purchase button with the full price and loads both
            // group lists. A buyer who already owns the course keeps the plain buy button instead.
            if (imgBeansList.getData().getGroup_buy_mode().equals("1")) {
                if (is_bought){
                    course_details_diately.setVisibility(View.GONE);
                    course_details_buy.setVisibility(View.VISIBLE);
                }else {
                    course_details_buy.setVisibility(View.GONE);
                    course_details_diately.setText("¥"+ PhoneInfo.getMoney(imgBeansList.getData().getPrice())+"\n单独购买");
                    course_details_diately.setVisibility(View.VISIBLE);
                    course_details_money.setVisibility(View.GONE);
                }
                course_details_alone.setVisibility(View.VISIBLE);
                course_details_listview.setVisibility(View.VISIBLE);
                getGroupsSealing();/** 拼团列表 */
                getMyGroup();/** 我的列表 */
            }else {
                course_details_listview.setVisibility(View.GONE);
                course_details_diately.setVisibility(View.GONE);
                course_details_alone.setVisibility(View.GONE);
            }
            Log.e(TAG,"----客服状态-----"+imgBeansList.getData().getIs_open_kf());
            if (imgBeansList.getData().getIs_open_kf().equals("1")){
                course_details_service.setVisibility(View.VISIBLE);
            }else {
                course_details_service.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 关闭属性布局中 其余按钮的背景 以及字体颜色 isSelect */
    private void cancleAllLayoutStatus(MyViewGroup viewGroup,String exInfo,AttrBeans attrBeans) {
        int childCount = viewGroup.getChildCount();
        Log.e(TAG,"------"+childCount);
        for (int i=0;i<childCount;i++){
            TextView child = (TextView) viewGroup.getChildAt(i);
            if (!child.getText().toString().trim().equals(exInfo)){
                ((AttrBeans.ChiocesBean)attrBeans.getChioces().get(i)).setSelect(false);
                child.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                child.setTextColor(getResources().getColor(R.color.bg_white_night));
                child.setSelected(false);
            }
        }
    }

    /** 按可选列表刷新sku按钮的可点击状态，并高亮选中项 */
    private void clearAllAttr1(MyViewGroup viewGroup, Map program, List param, String trim) {
        List temp=param;
        int paramsize = temp.size();
        int childCount = viewGroup.getChildCount();
        Log.e(this.TAG, childCount + "----大小----" + paramsize);
        for (int i=0; i<childCount; ++i) {
            TextView child = (TextView)viewGroup.getChildAt(i);

            if(paramsize==childCount) {
                child.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                child.setTextColor(this.getResources().getColor(R.color.bg_cache_night));
                child.setEnabled(true);
            } else {
                // Each pass overwrites the child's state, so the last entry of param decides it. A
                // last entry of "0" enables the child; otherwise it is enabled only if its id is
                // in param. An empty param leaves the state unchanged.
                for(int j=0;j<paramsize;j++){
                    if (temp.get(j).equals("0")){
                        child.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                        child.setTextColor(this.getResources().getColor(R.color.bg_cache_night));
                        child.setEnabled(true);
                    }else {
                        if(temp.contains(program.get(child.getText().toString().trim()))) {
                            child.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                            child.setTextColor(this.getResources().getColor(R.color.bg_cache_night));
                            child.setEnabled(true);
                        } else {
                            child.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                            child.setTextColor(this.getResources().getColor(R.color.m202F2F39));
                            child.setEnabled(false);
                        }
                    }
                }
            }
            // The selected label is highlighted after the enable pass so that the highlight is not
            // overwritten.
            if(child.getText().toString().trim().equals(trim)) {
                child.setBackgroundResource(R.drawable.details_attr_them);
                child.setTextColor(this.getResources().getColor(R.color.app_theme));
            }
        }
    }

    /**
     * Orders the course with discount_id "0" and pay_type "1". The sign is built from the key
     * names in this order. The TreeMap keeps the keys sorted, and the same values must then be
     * passed to getPayAl.
     */
    private void pay() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("course_id", courseDetailBeans.getData().getId());
        treeMap.put("discount_id", "0");
        treeMap.put("pay_type", "1");
        treeMap.put("token", this.spUtils.getUserToken());
        treeMap.put("user_id", this.spUtils.getUserID());
        String sign = PhoneInfo.getSign(new String[]{"course_id", "discount_id", "pay_type", "token", "user_id"}, treeMap);
        Obtain.getPayAl(this.courseDetailBeans.getData().getId(), "0", "1", this.spUtils.getUserToken(), this.spUtils.getUserID(), sign, "", "",new NewUrlCallback() {
            @Override
            public void success(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    String status = jsonObject.getString("status");
                    // Status "0" reloads the page data and opens the done dialog. Status "26" asks
                    // for a delivery address. Any other status closes the loading dialog and shows
                    // the server message.
                    if (status.equals("0")) {
                        loadData();
                        getMyCourseInfo();
                        view = LayoutInflater.from(CourseDetalisActivity.this).inflate(R.layout.course_dialog, null);
                        confirm = (TextView) view.findViewById(R.id.tui_confirm);
                        remove = (TextView) view.findViewById(R.id.tui_remove);
                        CarryOutDialog.onShow(view, CourseDetalisActivity.this);
                        remove.setOnClickListener(new View.OnClickListener() {//取消
                            @Override
                            public void onClick(View v) {
                                CarryOutDialog.onDismiss();
                            }
                        });
                    } else if (status.equals("26")) {
                        Toast.makeText(CourseDetalisActivity.this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                    } else {
                        dialogUtils.dismiss();
                        String message = jsonObject.getString("message");
                        ToastUtils.showfToast(CourseDetalisActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, t);
            }

            @Override
            public void error(int c, String eMsg) {

            }
        });
    }

    View view;
    TextView remove, confirm;

    /**
     * Returns null for null. Any drawable that is not a BitmapDrawable throws ClassCastException.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();
    }

    private void land() {
        LoginUtils.JumpBindPhone();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When type is "1", the default back handling is followed by opening HomeActivity.
        if ("1".equals(type)) {
            Intent intent = new Intent(CourseDetalisActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
