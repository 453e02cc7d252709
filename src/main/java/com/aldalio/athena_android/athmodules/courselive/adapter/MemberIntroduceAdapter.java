/*
 * Builds one pager page per segment, each showing that segment's detail HTML in a WebView.
 * instantiateItem inflates a page, configures its WebView, loads the HTML as data and adds the
 * page to the container; destroyItem removes that same view, and isViewFromObject matches pages by
 * identity because the page view itself is returned as the key object.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.MemberIntroduceActivity;
import com.aldalio.athena_android.athmodules.mine.beans.InterestBeans;
import com.shehuan.niv.NiceImageView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

/**
 * viewpager适配器
 */
public class MemberIntroduceAdapter extends PagerAdapter {
    private final List<InterestBeans.SegsBean> picUrlList;
    private final MemberIntroduceActivity context;
    /**
     * These hold the views of the most recently instantiated page only; each new page overwrites
     * them.
     */
    private NiceImageView introduce_iv;
    private TextView introduce_title_tv, introduce_content_tv;
    private WebView webView;
    private WebView member_details_web;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public MemberIntroduceAdapter(List<InterestBeans.SegsBean> picUrlList, MemberIntroduceActivity context) {
        this.picUrlList = picUrlList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return picUrlList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A fresh layout is inflated for every page and nothing is recycled, so each page carries
        // its own WebView.
        View view = LayoutInflater.from(context).inflate(R.layout.introduce_item, null);
        introduce_iv = view.findViewById(R.id.introduce_iv);
        introduce_title_tv = view.findViewById(R.id.introduce_title_tv);
        introduce_content_tv = view.findViewById(R.id.introduce_content_tv);
        member_details_web = view.findViewById(R.id.member_details_web);
        WebSettings webSettings = member_details_web.getSettings();
        //设置适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);

        //缩放操作
        member_details_web.setInitialScale(5); //初始缩放比例
        webSettings.setSupportZoom(false);  //不支持缩放

        webSettings.setDefaultFontSize(40);
        //其他细节操作
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDomStorageEnabled(true);//本地存储
        webSettings.setUseWideViewPort(true); //将图片调整到适合wbeview的大小或者页面布局的宽度自适应
        webSettings.setLoadWithOverviewMode(false);// 不缩放至屏幕的大小
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //缓存模式
        webSettings.setBlockNetworkImage(false);//载入图片
        // The segment at this position supplies the markup, loaded as UTF-8 HTML with a null base
        // URL, so relative links have no base to resolve against.
        member_details_web.loadDataWithBaseURL(null, picUrlList.get(position).getDetail(),"text/html", "utf-8", null);
        container.addView(view);
        return view;
    }
}
