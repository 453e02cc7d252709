package com.aldalio.athena_android.athmodules.courselive.activity;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import java.util.TimerTask;
import java.util.TreeMap;

public class CourseDetalisActivity extends BaseActivity implements View.OnClickListener {

    private PopupWindow attrPopup;

    private String id;

    private String TAG = "CourseDetalisActivity";

    @Override
    protected void setAdInfo() {
        Log.e("当前是广告页面",  "=" + this.getClass().getSimpleName());
        // The ad page id is keyed by this class's simple name; a missing or empty id means no ads
        // for this page.
        String pageId = (String) AdUtils.getInstance().getAdData().get(CourseDetalisActivity.this.getClass().getSimpleName());
        if (TextUtils.isEmpty(pageId)){
            return;
        }
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("ad_para_course_id",id);
        String requestBody = JSON.toJSONString(treeMap);
        AdShowPosition.getInstance().getAdDetatil(pageId,CourseDetalisActivity.this,requestBody, new AdShowPosition.AdCallback() {
            @Override
            public void success(AdDetatilsBeans response) {

                for (int i = 0; i < response.getData().getAd_list().size(); i++) {

                    Log.e("获取右下角","="+((AdDetatilsBeans.DataBean.AdListBean) response.getData().getAd_list().get(i)).getPage_position());
                    AdUtils.getInstance();
                    // The display cycle is computed for every ad, but only ads whose position is
                    // "pop" are shown.
                    TreeMap<String,AdShowCycleBean> treeMap = AdUtils.getAdDayCycle(CourseDetalisActivity.this,response,i,pageId);
                    // Calling equals on the literal keeps a null position from throwing.
                    if ("pop".equals(((AdDetatilsBeans.DataBean.AdListBean) response.getData().getAd_list().get(i)).getPage_position())){

                        AdUtils.getInstance();
                        AdUtils.showAdDayCycle(CourseDetalisActivity.this,treeMap,pageId,(AdDetatilsBeans.DataBean.AdListBean) response.getData().getAd_list().get(i));
                    }

                }
            }
            // Failures are ignored, so no ad appears.
            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The popup may never have been created; dismissing it on stop keeps it from outliving the
        // visible screen.
        if (attrPopup != null){
            attrPopup.dismiss();
        }
    }

    /**
     * Posts message 6 to the handler on each run.
     */
    class RequestTimerTask extends TimerTask {
        @Override
        public void run() {
            Log.e(TAG,"----倒计时---");
            // Timer tasks run on the timer's own background thread, so the tick is handed to the
            // handler as message 6 instead of touching views here.
            Message message = new Message();
            message.what = 6;
            handler.sendMessage(message);
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_course_detalis;
    }
}
