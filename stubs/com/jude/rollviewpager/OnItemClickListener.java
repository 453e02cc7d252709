// Stand-in for RollViewPager (com.jude.rollviewpager), which no registry serves: told which page of a
// RollPagerView the user tapped.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
