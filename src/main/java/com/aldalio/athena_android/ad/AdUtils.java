/*
 * Decides how often the pop-up and bottom-right ads appear on each page, and keeps per-page
 * counters as JSON in SPUtils stores. Each get method reads the stored JSON with Gson and builds,
 * resets or replaces the entry for one page key from
 * details.getData().getAd_list().get(position).getList().get(0), then returns the map. getAdCount
 * pairs with showAdCount, getRightCount with showRightCount, and getAdDayCycle with
 * showAdDayCycle: the show call takes the returned map and the same key, counts one display down
 * and writes the whole map back with fastjson. All counters follow one scheme: a positive value
 * drops by one per display except that 1 jumps to -1, 0 never changes, and -1 means no more
 * displays. The bottom-right store is read both as a map of counts and as a map of cycle beans,
 * and getAllKey removes pages not listed in APP.adList from the pop-up stores.
 */
package com.aldalio.athena_android.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.ad.bean.RightAdShowCycleBean;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * One shared instance, created when the class loads, holds the page-name map; the static helpers
 * use no instance state.
 */
public class AdUtils {
    /**
     * Page names as written in setAdData, some with an added suffix, mapped to ad position keys;
     * null until setAdData runs.
     */
    private TreeMap<String,String> adMap;
    private static AdUtils adUtils =new AdUtils();
    public static AdUtils getInstance(){
        return adUtils;
    }

    /*
    * 初始化广告的时候，将广告的位置和类名进行存储
    * */
    public void setAdData(){
        // Each call builds a new map, so a map obtained earlier from getAdData no longer receives
        // changes. Several pages share my_vip_seg_item_list, so a position key does not always
        // identify a single page.
        adMap = new TreeMap<String, String>();
        adMap.put("Fragment_home","home_index");//首页
        adMap.put("ModelTestActivity","mock_list");//模考列表
        adMap.put("ModelDetailActivity","mock_detail");//模考详情页
        adMap.put("HistoryExamFragment","mock_history_list");//历史真题
        adMap.put("DoneFragment","mock_my_list");//我的模考
        adMap.put("ErActivity","past_exam_paper");//我的模考->历史真题---试题
        adMap.put("ReportActivityPractice","practice_result");//历史练习--->试题--->报告页
        adMap.put("ReportActivity","paper_result");//试题报告页
        adMap.put("QuestionActivityPractice","practice_detail");//历史练习-->试题
        adMap.put("QuestionActivity","paper_question");//试题
        adMap.put("AnswerFragmentPaper","paper_card");//试题答题卡
        adMap.put("AnswerFragmentPractice","practice_card");//练习答题卡
        adMap.put("SubOutLineActivity","practice_sub_outline");//科目知识点展示
        adMap.put("EveryDayPracticeActivity","drill_index");//每日一练
        adMap.put("ReciteActivity","drill_kpoint_list");//专题练习列表
        adMap.put("Fragment_Live","course_list_index");//课程列表
        adMap.put("TeaEvaluationActivity","teacher_comment_course_list");//老师点评列表
        adMap.put("CommentActivity","teacher_comment_list");//老师点评评论列表
        adMap.put("CourseDetalisActivity","course_detail");//课程详情
        adMap.put("FamousTeacherClassActivity","open_course_time_axis");//公开课时序列表
        adMap.put("OpenClassHistoryActivity","open_course_history");//往期回顾
        adMap.put("SearchActivity","course_search");//课程搜索

        adMap.put("Fragment_MyCourse","my_course_index");//我的课程
        adMap.put("AllCourseActivity","my_course_list");//看课记录
        adMap.put("MyCourseGroupActivity"," my_course_group_list");//微信群首页
        adMap.put("MyCourseSubActivity","my_course_sub_list");//微信群子页
        adMap.put("CourseMonthActivity","my_course_calendar");//看课记录
        adMap.put("WatchSActivity","my_course_watched");//已看片段
        adMap.put("DownLoadActivity","my_course_offline_download");//离线下载
        adMap.put("CourseCollectActivity","my_course_collect");//收藏
        adMap.put("HistoryInfoActivity","my_attend_a_lecture_detatil");//看课记录->直播回放->课程信息


        adMap.put("Fragment_My","my_index");//我的
        adMap.put("DatabaseActivity","qal_index");//资料库
        adMap.put("UserInfoActivity","my_info");//个人信息
        adMap.put("CouponActivity","my_coupon");//我的优惠券
        adMap.put("LogisticsActivity","my_logistics_list");//物流管理
        adMap.put("MyLogisticsActivity","my_logistics_detail");//物流详情
        adMap.put("CollectionActivity","my_collect_list");//我的收藏
        adMap.put("MyWrongActivity"," my_error_list");//我的错题
        adMap.put("MyExercisesActivity","my_practice");//我的练习
        adMap.put("DataCenterActivity","my_data_center_index");//数据中心
        adMap.put("LeaderboardActivity","my_data_center_mock_rank");//模考排行榜
        adMap.put("MedalActivity","my_data_center_user_medal");//个人勋章
        adMap.put("StudentReportActivity","my_data_center_month_report_list");//学习报告

        adMap.put("OpenMenberActivity","my_vip_index");//开通会员->开通会员

        adMap.put("MemberLiveActivity","my_vip_seg_item_list");//专属面授课->专属面授课
        adMap.put("EbookActivity","my_vip_seg_item_list");//96期非申论电子书->96期非申论电子书
        adMap.put("MemberDiscounActivity","my_vip_seg_item_list");//会员专享优惠价->会员专享优惠价

        adMap.put("ReviewDetailsActivity","my_vip_daka_task_list");//督学打卡->督学打卡
        adMap.put("OerationDetailActivity","my_vip_daka_task_detatil");//督学打卡->督学打卡->运营详情
    }

    /*
    * 将放着广告对应位置的map返回
    * */
    public TreeMap<String,String> getAdData(){
        // Returns the live map rather than a copy, so every caller shares it; it is null if
        // setAdData has not run.
        return adMap;
    }


    /*
    * 弹出对应次数的广告之后，改变存储的数据
    * */
    public static void showAdCount(final Activity activity, TreeMap<String, Integer> map, String key, AdDetatilsBeans.DataBean.AdListBean adlist){
        // Opens the pop-up ad when the page still has displays left, counts the display against
        // the page, and schedules the timed close.
        SPUtils spUtils = new SPUtils(activity);
        if (map!=null){
            //取出当前页剩余的次数
            int count =map.get(key);
            // key must already have an entry, because the Integer is unboxed into int count. -1
            // means used up: no dialog opens and nothing is saved. Example: a count of 2 saves 1,
            // the next display saves -1, and later calls stop here. A count of 0 is shown on every
            // call and saved unchanged.
            if (count != -1){
                AdJump.getInstance(activity).adDialog("2",adlist, activity);
                // Jumping from 1 straight to -1 skips 0, because 0 is the value that is never
                // counted down.
                if (count == 1){//最后一次展示
                    /*直接-2，变为-1*/
                    map.put(key,count-2);
                }else if (count!= 0){
                    /*当次数不为0时，进行自减 */
                    map.put(key,count-1);
                }else if (count == 0){
                   /*如果为0，则不进行自减*/
                    map.put(key,count);
                }
                // The whole map, with every page key it holds, overwrites the stored count JSON
                // that getAdCount reads back.
                spUtils.setAdCount(JSON.toJSONString(map));//存储最新的数据
            }
        }
        // Runs whether or not a dialog was opened above, so a dismiss is also scheduled for a
        // used-up ad.
        try {
            //获取广告列表中的展示时长
            AdDetatilsBeans.DataBean.AdListBean.ListBean tool = adlist.getList().get(0);
            String pop_show_time_sec = tool.getPop_show_time_sec();
            // pop_show_time_sec is in seconds, so "5" gives a 5000 ms delay, and "0" schedules
            // nothing and leaves the dialog open. Only NumberFormatException is caught; an empty
            // list from getList() throws out of the method.
            int showTime = Integer.parseInt(pop_show_time_sec)*1000;
            if (showTime != 0){
                //展示时长到了之后关闭广告弹窗
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        AdJump.getInstance(activity).dissMiss();
                    }
                }, showTime);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /*
     * 从sp中获取 广告的展示次数
     * @parameter 当前的Context    详情数据    key 相应的广告对应的页面
     * */
    public static TreeMap<String,Integer> getAdCount(Context context,AdDetatilsBeans details, int position, String key){
        //对应存储 已经弹出的次数
        SPUtils spUtils = new SPUtils(context);
        // Builds the remaining-display map for the pop-up ad of page key, rebuilding it from
        // pop_show_count when needed.
        String ad_count = spUtils.getAdCount();
        // A new map holding only this key is returned when nothing is stored or the server count
        // is "0". In the "0" case the page gets 0, which showAdCount shows on every call without
        // counting down.
        if (TextUtils.isEmpty(ad_count) || "0".equals(details.getData().getAd_list().get(position).getList().get(0).getPop_show_count())){//如果没有存储获取的ad_count为空，重新建一个
            TreeMap<String,Integer> adMap = new TreeMap<>();
            adMap.put(key, Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_count()));//该页存储的次数
            return adMap;
        }else {//获取到map的对象
            // Turns the JSON that showAdCount or getAllKey wrote with fastjson back into a
            // TreeMap.
            TreeMap<String, Integer> adMap = new Gson().fromJson(ad_count, new TypeToken<TreeMap<String, Integer>>() {}.getType());
            try {
                String sumCount = details.getData().getAd_list().get(position).getList().get(0).getPop_show_count();//广告的总次数
                Integer maxCount = adMap.get(key);//剩余的次数
                int myCount = 0;
                if (maxCount!=null){
                    myCount = maxCount;
                }
                // If the stored value is 0 or missing and the server count is not "0", the page
                // starts over from the server value. Example: server "3" and stored 0 return
                // {key=3}. That map holds only key, so the next save from showAdCount replaces the
                // other pages' counts. A stored -1 with server "3" returns the stored map, and the
                // ad stays hidden.
                if (!"0".equals(sumCount) && myCount == 0){
                    TreeMap<String, Integer> adMapTrue = new TreeMap<>();
                    adMapTrue.put(key, Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_count()));//该页存储的次数
                    return adMapTrue;
                }else {
                    return adMap;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            if (adMap.containsKey(key)){//如果包含这个key，直接返回 ，如果不包含，则存一个
                return adMap;
            }else {
                adMap.put(key, Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_count()));//该页存储的次数
                return adMap;
            }
        }

    }

    public void showRightCount(FragmentActivity activity, TreeMap<String, Integer> adMap, String key, AdDetatilsBeans.DataBean.AdListBean cacheList) {

    }

    /**
     * 处理右下角广告弹窗的 显示次数
     * */
    public static void showRightCount(final Activity activity, TreeMap<String, Integer> map, String key, AdDetatilsBeans.DataBean.AdListBean adlist){
        // Uses the same countdown as showAdCount for the bottom-right ad, but opens no dialog and
        // schedules no close. The map is saved to the bottom-right store, which both getRightCount
        // and getAdDayCycleRight read.
        SPUtils spUtils = new SPUtils(activity);
        if (map!=null){
            //取出当前页剩余的次数
            int count =map.get(key);
            if (count != -1){
                if (count == 1){//最后一次展示
                    /*直接-2，变为-1*/
                    map.put(key,count-2);
                }else if (count!= 0){
                    /*当次数不为0时，进行自减 */
                    map.put(key,count-1);
                }else if (count == 0){
                    /*如果为0，则不进行自减*/
                    map.put(key,count);
                }
                spUtils.setRightBotton(JSON.toJSONString(map));//存储最新的数据
            }
        }
    }

    /*
     * 从sp中获取 右下角广告的展示周期
     * @parameter 当前的Context    详情数据    key 相应的广告对应的页面
     * */
    public static TreeMap<String,RightAdShowCycleBean> getAdDayCycleRight(Context context,AdDetatilsBeans details, int position, String key){
        //对应存储 已经弹出的次数
        SPUtils spUtils = new SPUtils(context);
        // Builds the bottom-right ad's cycle state for page key. The result is returned but not
        // written back here.
        String rightBotton = spUtils.getRightBotton();
        if (TextUtils.isEmpty(rightBotton)){//如果没有存储获取的数据为空，重新建一个
            return putRightAdInfo(details, position, key);
        }else {//获取到map的对象
            //上次存储的map数据
            TreeMap<String, RightAdShowCycleBean> adMap = new Gson().fromJson(rightBotton, new TypeToken<TreeMap<String, RightAdShowCycleBean>>() {}.getType());
            try {
                //从存储的数据中获取 之前存储的广告数据用于做比较验证
                RightAdShowCycleBean adShowCycleBean = adMap.get(key);
                if (adShowCycleBean!=null){
                    String cacheVersion = adShowCycleBean.getUpdate_time();//本地缓存的版本号

                    AdDetatilsBeans.DataBean.AdListBean.ListBean listBean = details.getData().getAd_list().get(position).getList().get(0);
                    String updateVersion = listBean.getUpdate_time();//接口返回的版本号

                    // A different update_time from the server means the ad changed. The page
                    // starts over with a map that holds only this key, so the returned map leaves
                    // out the other pages' beans. A stored bean without update_time throws here,
                    // and the catch returns the parsed map.
                    if (!cacheVersion.equals(updateVersion)){//条件成立，说明接口上的数据已经更新
                        Log.e("右下角广告周期","广告更新了");
                        return putRightAdInfo(details, position, key);//将一个新对象存入广告集合中
                    }
                }
                /**
                 * 数据更新了的话在上面已经进行了返回。
                 * 如果map中没有这个key，则重新生成一个对象，存入map集合
                 * */
                if (!adMap.containsKey(key)){
                    // A page seen for the first time gets the full click_count_hide and a first
                    // cycle end pop_show_cycle days from now.
                    RightAdShowCycleBean newBean = new RightAdShowCycleBean();
                    /*广告版本号*/
                    newBean.setUpdate_time(details.getData().getAd_list().get(position).getList().get(0).getUpdate_time());
                    /*广告周期的开始时间*/
                    newBean.setFirst_show_time(System.currentTimeMillis());
                    /*下次广告页展示的开始时间*/
                    newBean.setNext_show_time(System.currentTimeMillis()+Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_cycle())* 1000L *3600*24);

                    newBean.setClick_count_hide(Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getClick_count_hide()));//展示次数
                    newBean.setAd_id(details.getData().getAd_list().get(position).getList().get(0).getId());//广告id

                    adMap.put(key,newBean);
                }
                //从整个广告map集合中取出当页的广告对象
                RightAdShowCycleBean RightAdShowCycleBean = adMap.get(key);
                //判断剩余展示次数是否不够，如果不够证明已经弹完了
                if (RightAdShowCycleBean.getClick_count_hide()<0){
                    Log.e("右下角广告周期","已经谈完了");
                    /*执行更新广告周期的操作*/
                    //判断当初设置的广告周期是否不忽略周期
                    int cycle = Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getClick_count_hide_cycle());
                    if (cycle>0){//当是1以上的时候证明 周期展示次数
                        //判断当前时间是否已经大于等于 下次展示广告的时间
                        if (System.currentTimeMillis()>=RightAdShowCycleBean.getNext_show_time()){
                            Log.e("右下角广告周期","当前的时间大于或等于 下次弹出的时间 进入下一个周期  重置");
                            //重置操作
                            RightAdShowCycleBean.setClick_count_hide(Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getClick_count_hide()));//进行广告次数重置
                            RightAdShowCycleBean.setNext_show_time(System.currentTimeMillis()+Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getClick_count_hide_cycle())* 1000L *3600*24);//下次广告页展示的开始时间
                        }
                    }
                }
                // The reset changes the bean stored inside adMap, so returning adMap carries it.
                return adMap;
            }catch (Exception e){
                e.printStackTrace();
            }
            return adMap;
        }
    }


    /*
     * 从sp中获取 右下角广告的展示次数
     * @parameter 当前的Context    详情数据    key 相应的广告对应的页面
     * */
    public static TreeMap<String,Integer> getRightCount(Context context,AdDetatilsBeans details, int position, String key){
        //对应存储 已经弹出的次数
        SPUtils spUtils = new SPUtils(context);
        // Works like getAdCount for the bottom-right ad, with click_count_hide in place of
        // pop_show_count, and reads the bottom-right store. Example: stored {key=0} and server "2"
        // return a new map {key=2}.
        String ad_count = spUtils.getRightBotton();
        if (TextUtils.isEmpty(ad_count) || "0".equals(details.getData().getAd_list().get(position).getList().get(0).getClick_count_hide())){//如果没有存储获取的ad_count为空，重新建一个
            TreeMap<String,Integer> adMap = new TreeMap<>();
            adMap.put(key, Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getClick_count_hide()));//该页存储的次数
            return adMap;
        }else {//获取到map的对象
            TreeMap<String, Integer> adMap = new Gson().fromJson(ad_count, new TypeToken<TreeMap<String, Integer>>() {}.getType());
            try {
                String sumCount = details.getData().getAd_list().get(position).getList().get(0).getClick_count_hide();//广告的总次数
                Integer maxCount = adMap.get(key);//剩余的次数
                int myCount = 0;
                if (maxCount!=null){
                    myCount = maxCount;
                }
                if (!"0".equals(sumCount) && myCount == 0){
                    TreeMap<String, Integer> adMapTrue = new TreeMap<>();
                    adMapTrue.put(key, Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getClick_count_hide()));//该页存储的次数
                    return adMapTrue;
                }else {
                    return adMap;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            if (adMap.containsKey(key)){//如果包含这个key，直接返回 ，如果不包含，则存一个
                return adMap;
            }else {
                adMap.put(key, Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getClick_count_hide()));//该页存储的次数
                return adMap;
            }
        }

    }

    /*
     * 如果没有在本地上找到广告展示的周期 则新建一个
     * @parameter 详情数据    广告的位置    key 相应的广告对应的页面
     * @return 返回新建的集合map
     * */
    public static TreeMap<String,AdShowCycleBean> putAdInfo(AdDetatilsBeans details, int position, String key){
        // count and cycle_count both start at pop_show_count. showAdDayCycle counts down
        // cycle_count when cycle is 0 or more, and count when cycle is below 0.
        TreeMap<String,AdShowCycleBean> adMap = new TreeMap<>();
        AdShowCycleBean adShowCycleBean = new AdShowCycleBean();
        adShowCycleBean.setCount(Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_count()));//剩余的展示次数

        adShowCycleBean.setCycle(Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_cycle()));//周期天数

        // 1000L makes the product a long. With int arithmetic, 25 days (25 × 86,400,000 =
        // 2,160,000,000) would pass Integer.MAX_VALUE and wrap. Example: cycle "7" ends
        // 604,800,000 ms from now.
        adShowCycleBean.setEnd_time(System.currentTimeMillis()+Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_cycle())* 1000L *3600*24);//结束时间点

        adShowCycleBean.setCycle_count(Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_count()));//当前周期剩余的展示次数

        adShowCycleBean.setCurrent_time(System.currentTimeMillis());//上次进入页面的时间点 比较时间差

        adShowCycleBean.setUpdate_time(details.getData().getAd_list().get(position).getList().get(0).getUpdate_time());//广告更新时间，用于和本地保存的对比，避免再次进入页面重置时间

        adShowCycleBean.setFirst_show_time(System.currentTimeMillis());//首次开始的时间

        // end_time and next_show_time start equal. Only next_show_time is later moved, by
        // getAdDayCycle and showAdDayCycle.
        adShowCycleBean.setNext_show_time(System.currentTimeMillis()+Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_cycle())* 1000L *3600*24);//下次广告页展示的开始时间

        adMap.put(key,adShowCycleBean);
        return adMap;
    }

    /*
     * 如果没有在本地上找到右下角广告展示的周期 则新建一个
     * @parameter 详情数据    广告的位置    key 相应的广告对应的页面
     * @return 返回新建的集合map
     * */
    public static TreeMap<String,RightAdShowCycleBean> putRightAdInfo(AdDetatilsBeans details, int position, String key){
        // Works like putAdInfo for the bottom-right ad. The first cycle end uses pop_show_cycle,
        // while the reset in getAdDayCycleRight uses click_count_hide_cycle.
        Log.e("右下角广告周期","执行put");
        TreeMap<String,RightAdShowCycleBean> adMap = new TreeMap<>();

        RightAdShowCycleBean adShowCycleBean = new RightAdShowCycleBean();

        adShowCycleBean.setUpdate_time(details.getData().getAd_list().get(position).getList().get(0).getUpdate_time());//广告更新时间，用于和本地保存的对比，避免再次进入页面重置时间

        adShowCycleBean.setFirst_show_time(System.currentTimeMillis());//首次开始的时间

        adShowCycleBean.setNext_show_time(System.currentTimeMillis()+Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_cycle())* 1000L *3600*24);//下次广告页展示的开始时间


        adShowCycleBean.setClick_count_hide(Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getClick_count_hide()));//展示次数

        String click_count_hide_cycle = details.getData().getAd_list().get(position).getList().get(0).getClick_count_hide_cycle();

        // An empty or null click_count_hide_cycle keeps the bean's default instead of making
        // parseInt throw.
        if (!TextUtils.isEmpty(click_count_hide_cycle)){
            adShowCycleBean.setClick_count_hide_cycle(Integer.parseInt(click_count_hide_cycle));
        }
        adShowCycleBean.setAd_id(details.getData().getAd_list().get(position).getList().get(0).getId());//保存广告Id

        adMap.put(key,adShowCycleBean);
        return adMap;
    }

    /*
     * 如果本地已经存储了广告的展示周期信息，则进行下一次的处理
     * @parameter 当前的Context    详情数据    key 相应的广告对应的页面
     * @return 返回更新后的集合map
     * */
    public static TreeMap<String,AdShowCycleBean> getAdDayCycle(Context context, AdDetatilsBeans details, int position, String key){
        //对应存储 已经弹出的次数
        SPUtils spUtils = new SPUtils(context);
        // Builds the pop-up cycle map for page key by creating, resetting or replacing its bean.
        // Saving is left to showAdDayCycle.
        String adCycle = spUtils.getAdCycle();
        if (TextUtils.isEmpty(adCycle)){
            return putAdInfo(details, position, key);
        }else {//获取到map的对象
            // Unlike the bottom-right path, a new or replaced bean is put into the stored map, so
            // the other pages' beans are kept.
            TreeMap<String, AdShowCycleBean> adMap = new Gson().fromJson(adCycle, new TypeToken<TreeMap<String, AdShowCycleBean>>() {}.getType());
            try {
                if (!adMap.containsKey(key)){
                    AdShowCycleBean adShowCycleBean = new AdShowCycleBean();

                    adShowCycleBean.setCount(Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_count()));//设置当前的窗口展示次数

                    adShowCycleBean.setCycle(Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_cycle()));//设置周期

                    adShowCycleBean.setCycle_count(Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_count()));

                    adShowCycleBean.setCurrent_time(System.currentTimeMillis());

                    adShowCycleBean.setEnd_time(System.currentTimeMillis()+Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_cycle())* 1000L *3600*24);

                    adShowCycleBean.setUpdate_time(details.getData().getAd_list().get(position).getList().get(0).getUpdate_time());

                    adShowCycleBean.setFirst_show_time(System.currentTimeMillis());//首次开始的时间

                    adShowCycleBean.setNext_show_time(System.currentTimeMillis()+Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_cycle())* 1000L *3600*24);//下次广告页展示的开始时间

                    adMap.put(key,adShowCycleBean);
                }
                //从sp集合中获取 到 当前页面的广告对象
                AdShowCycleBean adShowCycleBean = adMap.get(key);
                Log.e("广告周期", "保存的时间"+adShowCycleBean.getUpdate_time());
                Log.e("广告周期", "返回的时间"+details.getData().getAd_list().get(position).getList().get(0).getUpdate_time());
                // An equal update_time means the server ad is unchanged and the stored counters
                // still apply. A null stored update_time throws and ends in the catch.
                if (adShowCycleBean.getUpdate_time().equals(details.getData().getAd_list().get(position).getList().get(0).getUpdate_time())){//条件成立，说明还是第一次存的老版本
                    /*取出广告周期  进行判断是否需要重置此次日期*/
                    AdShowCycleBean adShowCycleBean1 = adMap.get(key);
                    // cycle_count is -1 once the cycle is used up, because showAdDayCycle jumps
                    // from 1 to -1. A reset needs pop_show_cycle above 0 and next_show_time
                    // reached. Example: pop_show_count "3" and cycle "1" set cycle_count back to 3
                    // and next_show_time to now + 86,400,000 ms. The lifetime count is not reset
                    // here.
                    if (adShowCycleBean1.getCycle_count()<0){//进入条件，说明展示的窗口次数已经用完了，需要进行重置
                        Log.e("广告周期","已经谈完了");
                        //判断当初设置的广告周期是否不忽略周期
                        int cycle = Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_cycle());
                        if (cycle>0){//当是1以上的时候证明 周期展示次数
                            //判断当前时间是否已经大于等于 下次展示广告的时间
                            if (System.currentTimeMillis()>=adShowCycleBean1.getNext_show_time()){
                                Log.e("广告周期","当前的时间大于或等于 下次弹出的时间 进入下一个周期  重置");
                                //重置操作
                                adShowCycleBean1.setCycle_count(Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_count()));//进行广告次数重置
                                adShowCycleBean1.setNext_show_time(System.currentTimeMillis()+Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_cycle())* 1000L *3600*24);//下次广告页展示的开始时间
                            }
                        }
                    }
                    return adMap;
                }else {//条件成立，说明接口上的数据已经更新
                    Log.e("广告周期","广告更新了");
                    AdShowCycleBean adShowCycleBean1 = new AdShowCycleBean();

                    adShowCycleBean1.setCount(Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_count()));//设置当前的窗口展示次数

                    adShowCycleBean1.setCycle(Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_cycle()));//设置周期

                    adShowCycleBean1.setEnd_time(System.currentTimeMillis()+Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_cycle())* 1000L *3600*24);

                    adShowCycleBean1.setCycle_count(Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_count()));

                    adShowCycleBean1.setCurrent_time(System.currentTimeMillis());

                    adShowCycleBean1.setUpdate_time(details.getData().getAd_list().get(position).getList().get(0).getUpdate_time());//更改版本号

                    adShowCycleBean1.setFirst_show_time(System.currentTimeMillis());//首次开始的时间

                    adShowCycleBean1.setNext_show_time(System.currentTimeMillis()+Integer.parseInt(details.getData().getAd_list().get(position).getList().get(0).getPop_show_cycle())* 1000L *3600*24);//下次广告页展示的开始时间

                    adMap.put(key,adShowCycleBean1);
                    return adMap;
                }
            }catch (Exception e){
                // On failure the parsed map is returned as it stands, which may include a bean
                // added above.
                e.printStackTrace();
            }

            if (adMap.containsKey(key)){
                return adMap;
            }else {
                return adMap;
            }
        }

    }

    /**
     * 弹出广告的相关操作
     * */
    public static void showAdDayCycle(final Activity activity, TreeMap<String, AdShowCycleBean> map, String key, AdDetatilsBeans.DataBean.AdListBean adlist){
        // Opens the pop-up ad if the page's counter allows it, counts the display, saves the whole
        // map to the cycle store and schedules the timed close.
        SPUtils spUtils = new SPUtils(activity);
        if (map!=null){

            // Only logs the keys; the map is not changed.
            for(Map.Entry<String,AdShowCycleBean> entry:map.entrySet()){
                Log.e("广告的key1","="+entry.getKey());
            }
            //取出当前页的广告对象
            AdShowCycleBean adShowCycleBean = map.get(key);
            if (adShowCycleBean!=null){
                //取出广告的周期天数
                int maxCycleCount = adShowCycleBean.getCycle();
                Log.e("广告周期", "取出来的次数"+maxCycleCount);
                if (maxCycleCount>=0){//大于或等于0的时候证明 周期内展示次数
                    Log.e("广告周期","执行每个周期显示多少次");
                    int cycleCount =adShowCycleBean.getCycle_count();//当前周期剩余次数
                    long currentTimeMillis = System.currentTimeMillis();
                    LocalDate date0 = new LocalDate(currentTimeMillis);//开始的时间点
                    LocalDate date1 = new LocalDate(adShowCycleBean.getNext_show_time());
                    //距离下次展示时间的天数
                    Days d1 = Days.daysBetween(date0, date1);
                    int cycle = d1.getDays();
                    // -1 means this cycle is used up: no dialog opens and nothing is saved until
                    // getAdDayCycle resets it.
                    if (adShowCycleBean.getCycle_count()!=-1){
                        AdJump.getInstance(activity).adDialog("2",adlist, activity);
                        if (adShowCycleBean.getCycle_count() == 1){//最后一次展示
                            /*直接-2，变为-1*/
                            cycleCount = cycleCount-2;
                            adShowCycleBean.setCycle_count(cycleCount);//设置当前周期内的最新数据
                            //超过周期，重置下个周期的开始时间
                            if (cycle>maxCycleCount){
                                Log.e("广告周期","已经大于周期了 证明用户没有打开过 ，优先弹次数 直到次数弹完 重置下个周期的开始时间");
                                adShowCycleBean.setNext_show_time(currentTimeMillis+1000L*3600*24);
                            }
                            map.put(key,adShowCycleBean);/*存储最新的数据*/
                        }else {
                            int finalCycleCount = cycleCount;
                            /*当次数不为0时，进行自减 */
                            adShowCycleBean.setCycle_count(finalCycleCount != 0 ?finalCycleCount-1:finalCycleCount);//设置当前周期内的最新数据
                            adShowCycleBean.setCurrent_time(System.currentTimeMillis());
                            Log.e("广告周期", "存入的周期"+adShowCycleBean.getCycle_count());
                            map.put(key,adShowCycleBean);/*存储最新的数据*/
                        }

                        Iterator<Map.Entry<String, AdShowCycleBean>> it2 = map.entrySet().iterator();
                        while (it2.hasNext()) {
                            Map.Entry<String, AdShowCycleBean> entry = it2.next();
                            Log.e("广告的key2","="+entry.getKey());
                        }

                        String string = JSON.toJSONString(map);
                        Log.e("广告周期", "存储的数据为"+string);
                        // The full map, other pages included, overwrites the cycle store that
                        // getAdDayCycle reads.
                        spUtils.setAdCycle(string);
                    }
                    // The per-cycle branch goes on to the timed close below.
                }else {
                    Log.e("广告周期","执行总共显示几次");
                    //拿出来的 剩余展示次数
                    int sumCount =adShowCycleBean.getCount();
                    if (adShowCycleBean.getCount()!=-1){
                        AdJump.getInstance(activity).adDialog("2",adlist, activity);
                        if (adShowCycleBean.getCount() == 1){//最后一次展示
                            adShowCycleBean.setCount(sumCount-2);//剩余次数永远为 -1
                            map.put(key,adShowCycleBean);
                        }else {
                            int finalCountCycle = sumCount;
                            /*当次数不为0时，进行自减 */
                            adShowCycleBean.setCount(finalCountCycle != 0 ?finalCountCycle-1:finalCountCycle);
                            map.put(key,adShowCycleBean);
                        }
                        spUtils.setAdCycle(JSON.toJSONString(map));//存储最新的数据
                    }
                }
            }
        }
        // This is reached after either branch, or when map is null or has no bean for
        // key.
        try {
            // Uses the same timed close as showAdCount: a delay of pop_show_time_sec seconds, "0"
            // leaves the dialog open, and it also runs when no dialog was opened.
            AdDetatilsBeans.DataBean.AdListBean.ListBean tool = adlist.getList().get(0);
            String pop_show_time_sec = tool.getPop_show_time_sec();
            int showTime = Integer.parseInt(pop_show_time_sec)*1000;

            if (showTime != 0){
                //展示时长到了之后关闭广告弹窗
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        AdJump.getInstance(activity).dissMiss();
                    }
                }, showTime);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }




    /*将之前存储的数据的key与APP.adList比较
    * 两边不同的key从map中移除，然后重新存储
    * */
    public static void getAllKey(SPUtils spUtils ,TreeMap map){
        // The raw map's key set is cast to Set<String>, so every key is assumed to be a String
        // when it is copied out.
        List<String> spList = new ArrayList<>();

        Set<String> keys = (Set<String>) map.keySet();
        for(String key:keys) {
            spList.add(key);
        }
        // Read before pruning, so a map pruned empty is still written to its own store only.
        Object first = map.isEmpty() ? null : map.values().iterator().next();
        // getDiffrent returns keys found on one side but not both. Removing a key found only in
        // APP.adList does nothing, so the net effect is to drop every stored page missing from
        // APP.adList. Example: map {A,B} and APP.adList [B,C] give diff [C, A], leaving {B}.
        List<String> nameList = getDiffrent(spList, APP.adList);
        for (int i = 0; i < nameList.size(); i++) {
            String name = nameList.get(i);
            map.remove(name);
        }
        // The first value's type picks the store. AdShowCycleBean maps go only to the cycle store,
        // Integer maps only to the count store, and a map that was empty from the start goes to
        // both. The bottom-right store is never pruned here.
        if (!(first instanceof AdShowCycleBean)) {
            spUtils.setAdCount(JSON.toJSONString(map));//存储最新的数据
        }
        if (!(first instanceof Integer)) {
            spUtils.setAdCycle(JSON.toJSONString(map));//存储最新的数据
        }
    }

    /**
     * 求两个字符串集合的差集，即 ：两个集合中不同的元素
     */
    private static List<String> getDiffrent(List<String> arr1, List<String> arr2) {
        // The larger list is hashed and the smaller one scanned; when the sizes are equal, arr1 is
        // hashed. A scanned item found in the map is marked 2, so any entry still marked 1
        // afterwards appears only in the larger list.
        long st = System.nanoTime();
        List<String> diff = new ArrayList<String>();
        List<String> maxList = arr1;
        List<String> minList = arr2;
        if(arr2.size() > arr1.size()) {
            maxList = arr2;
            minList = arr1;
        }
        Map<String, Integer> map = new HashMap<String, Integer>(maxList.size());
        for (String string : maxList) {
            map.put(string, 1);
        }
        // Smaller-list-only items are added in list order, duplicates included. Duplicates in the
        // larger list collapse into one map key.
        for (String string : minList) {
            if(map.get(string) != null) {
                map.put(string, 2);
                continue;
            }
            diff.add(string);
        }
        // Larger-list-only items follow in HashMap iteration order, which is unspecified, so the
        // order of the result cannot be relied on.
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            if(entry.getValue() == 1) {
                diff.add(entry.getKey());
            }
        }
        return diff;
    }

}
