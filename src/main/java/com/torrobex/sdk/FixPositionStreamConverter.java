/*
 * Stream placement converter that passes each query to a FixPositionStreamConverterImpl created
 * from the context and the stream placement key. If the delegate is null, every method falls back
 * to a fixed answer. Those answers are an empty key or string, null placements and request info, a
 * serving frequency of 7, and serving positions between 2 and 100000.
 */
package com.torrobex.sdk;

import android.content.Context;

import com.elderix.sdk.FixPositionStreamConverterImpl;

public class FixPositionStreamConverter implements StreamHelper.IStreamPlacementConverter {

	/**
	 * Set only by the constructor and not changed later.
	 */
	private FixPositionStreamConverterImpl delegate = null;

	public FixPositionStreamConverter(Context context, String streamPlacementKey) {
		delegate = new FixPositionStreamConverterImpl(context, streamPlacementKey);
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
