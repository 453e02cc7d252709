/*
 * Fetches ad data for the user profile stored in SPUtils: exam type, province, user, exam level,
 * city, job and subject. getHasAdPageList asks which app pages carry ads and rebuilds the shared
 * APP.adList of page ids. getAdDetatil fetches the ads for one page, stores the parsed reply in
 * the instance field and passes it to an AdCallback. When a page's reply holds ads but none at the
 * "pop" position, that page's stored display counts and cycles are removed from SPUtils. One
 * eagerly created instance is shared, so each new detail reply replaces the last.
 */
package com.aldalio.athena_android.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athmodules.home.beans.AdIdBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.GsonUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.TreeMap;

public class AdShowPosition {
    /**
     * Created when the class loads; getInstance returns this same object every time.
     */
    private static AdShowPosition adShowPosition = new AdShowPosition();
    /**
     * Holds the most recent parsed ad-detail reply; each successful getAdDetatil reply replaces
     * it.
     */
    private AdDetatilsBeans adDetatilsBeans;

    public static AdShowPosition getInstance() {
        return adShowPosition;
    }

    public void getHasAdPageList(Context context) {
        final SPUtils spUtils = new SPUtils(context);
        // TreeMap keeps the parameters sorted by key as they are handed to PhoneInfo.getSign; the
        // same values also go to the request one by one.
        TreeMap<String, String> treeMapAdPageList = new TreeMap<>();
        treeMapAdPageList.put("exam_type", spUtils.getExamType());
        treeMapAdPageList.put("province_id", spUtils.getProvince());
        treeMapAdPageList.put("user_id", spUtils.getUserID());
        treeMapAdPageList.put("exam_level", spUtils.getExamLevel());
        treeMapAdPageList.put("city_id", spUtils.getCity());
        treeMapAdPageList.put("job_id", spUtils.getOccupation());
        treeMapAdPageList.put("subject_id", spUtils.getSubject());
        // getSign receives the two key names and the whole map, and its result travels with the
        // request as mSign.
        String mSign = PhoneInfo.getSign(new String[]{"exam_type", "province_id"}, treeMapAdPageList);
        Obtain.getHasAdPageList(spUtils.getExamType(), spUtils.getProvince(), spUtils.getUserID(), spUtils.getExamLevel(), spUtils.getCity(), spUtils.getOccupation(), spUtils.getSubject(), mSign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("获取可能有广告的", "=" + result);
                AdIdBeans jsonEntity = GsonUtils.getInstance().fromJson(result, AdIdBeans.class);

                // Only status 0 with non-null data replaces the list; after any other reply, or an
                // error, APP.adList keeps its earlier contents.
                if (jsonEntity != null && jsonEntity.getStatus() == 0 && jsonEntity.getData() != null) {
//                    成功
                    APP.adList.clear();
                    for (int i = 0; i < jsonEntity.getData().getPage_list().size(); i++) {
                        // Skips ids already added, so a reply that lists page "home" twice leaves
                        // one "home" entry.
                        if (!APP.adList.contains(jsonEntity.getData().getPage_list().get(i).getApp_page_id())) {
                            String app_page_id = jsonEntity.getData().getPage_list().get(i).getApp_page_id();
                            APP.adList.add(app_page_id);
                        }
                    }
                }

            }

            @Override
            public void error(int code, String error) {

            }
        });

    }

    /**
     * other_ad_paras goes both into the signed map and into the request. success runs only when
     * the reply holds at least one ad, and error passes request failures through. A null body,
     * null data or an empty ad list calls neither method.
     */
    public void getAdDetatil(final String page_id, Context context, String other_ad_paras, final AdCallback adCallback) {
        final SPUtils spUtils = new SPUtils(context);
        TreeMap<String, String> treeMapPageAdList = new TreeMap<>();
        treeMapPageAdList.put("user_id", spUtils.getUserID());
        treeMapPageAdList.put("app_page_id", page_id);
        treeMapPageAdList.put("exam_type", spUtils.getExamType());
        treeMapPageAdList.put("province_id", spUtils.getProvince());
        treeMapPageAdList.put("exam_level", spUtils.getExamLevel());
        treeMapPageAdList.put("city_id", spUtils.getCity());
        treeMapPageAdList.put("job_id", spUtils.getOccupation());
        treeMapPageAdList.put("subject_id", spUtils.getSubject());
        treeMapPageAdList.put("other_ad_paras", other_ad_paras);
        // Unlike the page-list request, this key list names user_id and app_page_id.
        String mSignPageAdList = PhoneInfo.getSign(new String[]{"user_id", "app_page_id"}, treeMapPageAdList);
        Obtain.getPageAdList(spUtils.getUserID(), page_id, spUtils.getExamType(),
                spUtils.getProvince(), spUtils.getExamLevel(), spUtils.getCity(),
                spUtils.getOccupation(), spUtils.getSubject(), other_ad_paras, mSignPageAdList,
                new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        // Parsed with fastjson here; the stored count and cycle maps below are
                        // read with Gson and written back with fastjson.
                        adDetatilsBeans = JSON.parseObject(result, AdDetatilsBeans.class);
                        Log.e("广告信息", "result" + result);
                        if (adDetatilsBeans == null) {
                            return;
                        }
                        if (adDetatilsBeans.getData() == null) {
                            return;
                        }
                        if (adDetatilsBeans.getData().getAd_list().size() > 0) {
                            // The callback runs before the count and cycle cleanup below.
                            adCallback.success(adDetatilsBeans);
                            ArrayList<String> popType = new ArrayList<>();
                            // Collects the positions equal to "pop"; all that matters is whether
                            // the list ends up empty.
                            for (int i = 0; i < adDetatilsBeans.getData().getAd_list().size(); i++) {
                                if (Constants.PAGEPOSITION1.equals(adDetatilsBeans.getData().getAd_list().get(i).getPage_position())) {
                                    popType.add(adDetatilsBeans.getData().getAd_list().get(i).getPage_position());
                                }
                            }
                            // With no popup ad on this page, the page's entry is removed from both
                            // stored maps. For example, stored counts {"home":2,"mine":1} with
                            // page_id "home" become {"mine":1}.
                            if (popType.size() == 0) {
                                String adCount = spUtils.getAdCount();
                                // Empty storage is skipped; an exception while parsing leaves the
                                // stored string as it was.
                                if (!TextUtils.isEmpty(adCount)) {
                                    try {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<TreeMap<String, Integer>>() {
                                        }.getType();
                                        TreeMap<String, Integer> countMap = gson.fromJson(adCount, type);
                                        countMap.remove(page_id);
                                        spUtils.setAdCount(JSON.toJSONString(countMap));
                                    } catch (Exception e) {
                                    }
                                }
                                String adCycle = spUtils.getAdCycle();
                                // Does the same removal for the stored display cycles, which are
                                // keyed by page id and hold AdShowCycleBean values.
                                if (!TextUtils.isEmpty(adCycle)) {
                                    try {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<TreeMap<String, AdShowCycleBean>>() {
                                        }.getType();
                                        TreeMap<String, AdShowCycleBean> cycleMap = gson.fromJson(adCycle, type);
                                        cycleMap.remove(page_id);
                                        spUtils.setAdCycle(JSON.toJSONString(cycleMap));
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void error(int code, String error) {
                        adCallback.error(code, error);
                    }
                });
    }

    /**
     * Result channel for getAdDetatil; success receives the whole parsed reply.
     */
    public interface AdCallback {
        void success(AdDetatilsBeans adDetatilsBeans);

        void error(int code, String error);
    }
}
