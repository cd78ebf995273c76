/*
 * Supplies one MultiOfferPageFragment for each ad profile to a ViewPager. Fragments are created
 * lazily in getItem, given the profile, the placement at the same position and the shared token,
 * and cached by position. replaceProfiles swaps the data and empties the cache. Returning
 * POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
 */
package com.elderix.sdk.interstitial.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.util.KeyedCache;
import com.torrobex.sdk.I2WAdEventDelegate;

import java.util.ArrayList;

public class MultiOfferPagerAdapter extends FragmentStatePagerAdapter {
	
	private AdData currentProfile = null;
	private ArrayList<AdData> profiles = null;
	private String[] placements = null;
	private String token = null;
	public int selectedPosition = 0;
	
	private KeyedCache<Integer, Fragment> fragmentCache;
	
	public MultiOfferPagerAdapter(FragmentManager manager, I2WAdEventDelegate delegate,
			ArrayList<AdData> profiles, String[] placements, String token) {
		super(manager);
		
		this.fragmentCache = new KeyedCache<Integer, Fragment>();

		this.replaceProfiles(profiles);
		this.placements = placements;
		this.token = token;
	}

	public void replaceProfiles(final ArrayList<AdData> profiles) {
		if (null != profiles) {
			// A shallow copy, so later changes to the caller's list do not alter the page count;
			// null becomes an empty pager.
			this.profiles = (ArrayList<AdData>)profiles.clone();
		} else {
			this.profiles = new ArrayList<AdData>();
		}
		
		// Cleared so no fragment built for the old list is served for a position in the new one.
		this.fragmentCache = new KeyedCache<Integer, Fragment>();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);

		// Besides the base class cleanup, the fragment is removed in a separate transaction;
		// allowing state loss keeps the commit from throwing after the host has saved its state.
		final FragmentManager manager = (((Fragment)object).getFragmentManager());
		final FragmentTransaction transaction = manager.beginTransaction();
		
		transaction.remove((Fragment)object);
		transaction.commitAllowingStateLoss();
	}
	
	@Override
	public int getCount() {
		return this.profiles.size();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment f = null;
		// Cached fragments are returned as is, so a new token or placements do not reach pages
		// already built.
		if (null != this.fragmentCache.get(position)) {
			f = this.fragmentCache.get(position);
		} else {
			this.currentProfile = this.profiles.get(position);
			MultiOfferPageFragment pf = new MultiOfferPageFragment();
			f = pf;
			// placements must have at least as many entries as profiles, since it is indexed by
			// the same position.
			pf.prepareArguments(this.currentProfile, this.placements[position], position, this.token);
			this.fragmentCache.put(position, f);
		}
		
		return f;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
