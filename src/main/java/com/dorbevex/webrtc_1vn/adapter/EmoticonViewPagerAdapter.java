/*
 * Splits one emoticon list into ViewPager pages of ROW_COUNT by COLUMN_COUNT cells, which is 16
 * with the values here. instantiateItem builds each page as a RecyclerView with an eight-column
 * vertical grid. That grid's own EmoticonRecyleViewAdapter receives a copy of the page's slice and
 * the shared click callback. OnPageChange forwards selected page indexes to an
 * onPageSelectedCallback, and SimpleDividerDecoration adds spacing under each cell. The click
 * callback should be set before pages are instantiated, since each page adapter receives the value
 * that is current when it is created.
 */
package com.dorbevex.webrtc_1vn.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbevex.webrtc_1vn.R;
import com.dorbevex.webrtc_1vn.bean.EmoticonBean;
import com.lanberio.util.ScreentUtils;

import java.util.ArrayList;
import java.util.List;

public class EmoticonViewPagerAdapter extends PagerAdapter {
    /**
     * Reassigned for each page that is built, so it refers only to the most recently instantiated
     * page.
     */
    private RecyclerView emojiRecyclerView;
    private Context mContext;
    private ArrayList<EmoticonBean> emojiBeanList;
    private final boolean SHOW_DELETE_ICON = false;
    private final static int ROW_COUNT = 2;//一共2行
    private final static int COLUMN_COUNT = 8;//一共8列
    private EmoticonRecyleViewAdapter.onClickEmoticonCallback clickEmoticonCallback;

    public void setClickEmoticonCallback(EmoticonRecyleViewAdapter.onClickEmoticonCallback clickEmoticonCallback) {
        this.clickEmoticonCallback = clickEmoticonCallback;
    }

    public EmoticonViewPagerAdapter(Context context, ArrayList<EmoticonBean> emojiBeanList) {
        this.mContext = context;
        this.emojiBeanList = emojiBeanList;
    }


    @Override
    public int getCount() {
        if (emojiBeanList != null) {
            // Rounds up so a partial last page still counts: 17 items give ceil(17/16.0) = 2
            // pages, and an empty list gives 0.
            return (int) Math.ceil(emojiBeanList.size() * 1.0F / (ROW_COUNT * COLUMN_COUNT));
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Returns a subList view for one page. For page 1 of 17 items, start is 16 and end is 32,
     * which is clamped to 17, giving one item. A start beyond the list size falls back to 0.
     */
    private List<EmoticonBean> getEmojiBeanListByViewPagerCount(int position) {
        int startIndex = position * ((COLUMN_COUNT * ROW_COUNT));
        int endIndex = (position + 1) * ((COLUMN_COUNT * ROW_COUNT));
        if (emojiBeanList.size() < startIndex) {
            startIndex = 0;
        }
        if (emojiBeanList.size() < endIndex) {
            endIndex = emojiBeanList.size();
        }
        List<EmoticonBean> emojiBeens = emojiBeanList.subList(startIndex, endIndex);
        return emojiBeens;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.emoticn_viewpager_item, null);
        emojiRecyclerView = (RecyclerView) (view.findViewById(R.id.rv_emoticn));
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(COLUMN_COUNT, StaggeredGridLayoutManager.VERTICAL);
        emojiRecyclerView.setLayoutManager(gridLayoutManager);
        emojiRecyclerView.addItemDecoration(new SimpleDividerDecoration());

        List<EmoticonBean> emojiBeens = getEmojiBeanListByViewPagerCount(position);
        // Copies the slice into a new list, so the page adapter holds its own list rather than a
        // subList view tied to emojiBeanList.
        List<EmoticonBean> emoticonBeans = new ArrayList<>();
        for (EmoticonBean emojiBean : emojiBeens) {
            emoticonBeans.add(emojiBean);
        }


        EmoticonRecyleViewAdapter adapter = new EmoticonRecyleViewAdapter(mContext, emoticonBeans);
        emojiRecyclerView.setAdapter(adapter);
        // The page adapter reads the callback only when a cell is tapped, so setting it after
        // setAdapter still takes effect.
        adapter.setClickEmoticonCallback(clickEmoticonCallback);
        container.addView(view);
        return view;
    }

    public static class OnPageChange implements ViewPager.OnPageChangeListener {
        private onPageSelectedCallback changeSelectionCallback;
        public OnPageChange(onPageSelectedCallback changeSelectionCallback) {
            this.changeSelectionCallback = changeSelectionCallback;
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            if(changeSelectionCallback != null) {
                changeSelectionCallback.changeSelection(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    public interface onPageSelectedCallback {
        void changeSelection(int position);
    }

    public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Gives each cell spacing on the bottom edge only, from the value 6 passed through
            // ScreentUtils.dip2px; left, top and right stay 0.
            outRect.set(0, 0, 0, ScreentUtils.dip2px(mContext, 6));
        }
    }
}
