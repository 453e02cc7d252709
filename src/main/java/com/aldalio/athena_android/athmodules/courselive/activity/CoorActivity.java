/*
 * Shows a course detail page: a ViewPager holds one fragment that is given the course id, while a
 * course request fills in the price and the buy button. The buy button gets its click handler only
 * after the course has loaded with status 0. onClick then reads that loaded data to start
 * PayMentActivity. A course that is already bought shows a disabled 已购买 button; otherwise the
 * button reads 立即购买.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.fragment.CoorFragmnet;
import com.aldalio.athena_android.athmodules.mine.activity.PayMentActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CoorActivity extends BaseActivity implements View.OnClickListener
{
    private ViewPager coor_frame;
    private Button course_details_buy;
    private TextView course_details_money;
    private OptionAdapter adapter;
    private List<Fragment> list;
    /**
     * Created together with the field, so setParams can be called in initData before the fragment
     * is handed to the adapter.
     */
    private CoorFragmnet coorFragment=new CoorFragmnet();
    private CourseBeans courseDetailBeans;
    private String TAG="CoorActivity";
    private SPUtils spUtils;
    @Override
    public void initView() {
        course_details_buy = (Button) findViewById(R.id.course_details_buy);
        coor_frame = (ViewPager) findViewById(R.id.coor_frame);
        course_details_money = (TextView) findViewById(R.id.course_details_money);
    }
    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        // The id extra feeds both the fragment's bundle and the course request.
        String id = getIntent().getStringExtra("id");
        Bundle bundle=new Bundle();
        bundle.putString("id",id);
        coorFragment.setParams(bundle);
        list = new ArrayList<>();
        list.add(coorFragment);
        // OptionAdapter serves this one-element list, so the pager has a single page.
        adapter = new OptionAdapter(getSupportFragmentManager(), list);
        coor_frame.setAdapter(adapter);
        TreeMap<String, String> map=new TreeMap<>();
        map.put("course_id",id);
        // Only course_id is signed, although the user id is sent as well.
        String sign = PhoneInfo.getSign(new String[]{"course_id"}, map);
        Obtain.getCourse(id, spUtils.getUserID(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG,result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // The status is checked twice, first as the string "0" through org.json and
                    // then as int 0 on the bean parsed by fastjson; both checks must pass before
                    // the UI changes.
                    if (status.equals("0")){
                        courseDetailBeans = JSON.parseObject(result, CourseBeans.class);
                        if (courseDetailBeans.getStatus()==0){
                            course_details_money.setText("￥"+PhoneInfo.getMoney(courseDetailBeans.getData().getPrice()));
                            // A bought course gets a disabled button, and Android delivers no
                            // clicks to disabled views, so the payment screen cannot be opened
                            // from it.
                            if (courseDetailBeans.getData().getBought_info().isIs_bought()){
                                course_details_buy.setEnabled(false);
                                course_details_buy.setText("已购买");
                                course_details_buy.setTextColor(Color.WHITE);
                                course_details_buy.setBackgroundResource(R.color.bg_shape_adv_drawable);
                            }else {
                                course_details_buy.setText("立即购买");
                                course_details_buy.setTextColor(Color.WHITE);
                                course_details_buy.setBackgroundResource(R.color.main_body_color);
                            }
                            // Because the listener is attached only here, courseDetailBeans is
                            // always set when onClick runs; after a failed or non-zero response
                            // the button has no handler.
                            course_details_buy.setOnClickListener(CoorActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errCode, String errMsg) {
                // Errors are only logged; the price and the button keep their layout state.
                Log.e("AAAresult",errCode+"--"+errMsg);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_coor;
    }

    @Override
    public void onClick(View v)
    {
        // Passes the loaded course's delivery type, name, price, times, id and show_huabei flag to
        // the payment screen under these keys.
        if (v.getId()==R.id.course_details_buy){
            Intent intent = new Intent(CoorActivity.this, PayMentActivity.class);
            intent.putExtra("delivery_type", courseDetailBeans.getData().getDelivery_type());
            intent.putExtra("course_name", courseDetailBeans.getData().getCourse_name());
            intent.putExtra("price", courseDetailBeans.getData().getPrice());
            intent.putExtra("starttime", courseDetailBeans.getData().getBegin_time());
            intent.putExtra("endtime", courseDetailBeans.getData().getEnd_time());
            intent.putExtra("course_id", courseDetailBeans.getData().getId());
            intent.putExtra("show_huabei", courseDetailBeans.getData().getShow_huabei());//是否显示花呗
            startActivity(intent);
        }
    }

}
