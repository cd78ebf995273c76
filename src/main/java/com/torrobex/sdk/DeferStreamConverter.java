/*
 * Stream placement converter that hands each query to a DeferStreamConverterImpl built from the
 * context and the stream placement key. With a null delegate, every method returns a fixed
 * fallback instead. The fallbacks are an empty key or string, null placements and request info, a
 * serving frequency of 7, and serving positions from 2 to 100000.
 */
package com.torrobex.sdk;

import android.content.Context;

import com.elderix.sdk.DeferStreamConverterImpl;

public class DeferStreamConverter implements StreamHelper.IStreamPlacementConverter {

	/**
	 * Assigned only in the constructor and never cleared afterwards.
	 */
	private DeferStreamConverterImpl delegate = null;

	public DeferStreamConverter(Context context, String streamPlacementKey) {
		delegate = new DeferStreamConverterImpl(context, streamPlacementKey);
	}

	@Override
	public String createHelperKey() {
		return delegate != null ? delegate.createHelperKey() : "";
	}

	@Override
	public String[] getAllPlacements() {
		return delegate != null ? delegate.getAllPlacements() : null;
	}

	@Override
	public RequestInfo getRequestInfo(int position) {
		return delegate != null ? delegate.getRequestInfo(position) : null;
	}

	@Override
	public int getServingFrequency() {
		return delegate != null ? delegate.getServingFrequency() : 7;
	}

	@Override
	public int getStreamMaximumServingPosition() {
		return delegate != null ? delegate.getStreamMaximumServingPosition() : 100000;
	}

	@Override
	public int getStreamMinimumServingPosition() {
		return delegate != null ? delegate.getStreamMinimumServingPosition() : 2;
	}

	@Override
	public String toString() {
		return delegate != null ? delegate.toString() : "";
	}
}
