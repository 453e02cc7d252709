/*
 * Backs a ViewPager with a fixed list of fragments, one page each, and takes tab titles from a
 * parallel list.
 */
package com.aldalio.athena_android.athmodules.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ReciteAdapter extends FragmentPagerAdapter{
	private final ArrayList<Fragment> fragments;
	private final ArrayList<String> tabs;

	public ReciteAdapter(ArrayList<Fragment> fragments, FragmentManager fragmentManager, ArrayList<String> tabs) {
		super(fragmentManager);
		this.fragments=fragments;
		this.tabs=tabs;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// An empty tabs list gives every page an empty title; a non-empty one shorter than
		// fragments throws for the later pages.
		return tabs.size()!=0 ? tabs.get(position):"";
	}

	@Override
	public int getCount() {
		return fragments.size();

	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
}
