/*
 * Serves pager pages from a list the caller builds: getCount is the list's size and getItem hands
 * back the fragment at that index.
 */
package com.eldetec.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments: page i is fragments.get(i).
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;

	public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		// The list is stored, not copied, so both methods read the caller's own list.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
