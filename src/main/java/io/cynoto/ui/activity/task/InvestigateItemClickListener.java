/*
 * Wires each clicked investigate row to a ripple callback instead of navigating straight away; the
 * WebView opens only when the ripple reports.
 */
package io.cynoto.ui.activity.task;

import android.view.View;
import android.widget.AdapterView;

import io.cynoto.ui.view.RippleView;

import java.util.List;

class InvestigateItemClickListener implements AdapterView.OnItemClickListener {
	final InvestigateTaskCallback callback;
	final List list;
	
	InvestigateItemClickListener(InvestigateTaskCallback callback,List list) {
		this.callback = callback;
		this.list = list;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast needs every row view to be a RippleView; any other view type throws
		// ClassCastException.
		RippleView rippleView = (RippleView)view;
		// Each click replaces the row's previous ripple listener with one bound to the newly
		// clicked position.
		rippleView.setRippleListener(new InvestigateClickCallback(this,position));
	}
}
