/*
 * Base list adapter that mixes ads into a ListView stream and leaves all ad bookkeeping to the
 * StreamHelper that the subclass returns from getStreamHelper. Subclasses build the ad views
 * through the getAD overloads and supply the usual adapter methods. This class routes scroll
 * events, the lifecycle calls (pause, resume, recreate, reset, release, setActive) and the
 * ad-position queries to the helper. Only clearAddedAd and onRecreate tolerate a null helper;
 * every other forwarding method calls it directly.
 */
package com.torrobex.sdk;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CrystalExpressStreamAdapter extends BaseAdapter implements AbsListView.OnScrollListener, StreamHelper.StreamHelperListener {

	protected Context context = null;
	protected String placementKey = null;

	public CrystalExpressStreamAdapter(Context context, String placementKey) {
		super();
		this.context = context;
		this.placementKey = placementKey;
	}

	public void clearAddedAd() {
		if (this.getStreamHelper() != null) {
			this.getStreamHelper().clearAddedAd();
		}
	}

	/**
	 * Overloads combine a card type with an optional alternative card type, an orientation flag
	 * and an expiration time.
	 */
	public abstract View getAD(int cardType);

	public abstract View getAD(int cardType, int alternativeCardType);

	public abstract View getAD(int cardType, int alternativeCardType, long expirationTime);

	public abstract View getAD(int cardType, boolean isPortrait);

	public abstract View getAD(int cardType, boolean isPortrait, long expirationTime);

	public abstract View getAD(int cardType, long expirationTime);

	public List<Integer> getAddedPosition() {
		return this.getStreamHelper().getAddedPosition();
	}

	/**
	 * Ad rows take their view type from the helper, so ListView recycles their views separately
	 * from content rows.
	 */
	@Override
	public int getItemViewType(int position) {
		return this.isAd(position) ? this.getStreamHelper().getItemViewType(position) : super.getItemViewType(position);
	}

	public abstract StreamHelper getStreamHelper();

	public boolean isAd(int position) {
		return this.getStreamHelper().isAd(position);
	}

	public boolean isAd(View view) {
		return this.getStreamHelper().isAd(view);
	}

	public void onPause() {
		this.getStreamHelper().onPause();
	}

	public void onRecreate() {
		if (this.getStreamHelper() != null) {
			this.getStreamHelper().onRecreate();
		}
	}

	public void onResume() {
		this.getStreamHelper().onResume();
	}

	/**
	 * Scroll callbacks are handed to the helper so it can follow which stream positions are on
	 * screen.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.getStreamHelper().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.getStreamHelper().onScrollStateChanged(view, scrollState);
	}

	public void preroll() {
	}

	public void release() {
		this.getStreamHelper().release();
	}

	public void reset() {
		this.getStreamHelper().reset();
	}

	public void setActive() {
		this.getStreamHelper().setActive();
	}

}
