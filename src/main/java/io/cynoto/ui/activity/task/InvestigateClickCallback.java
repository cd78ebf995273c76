/*
 * Opens WebviewActivity for one investigate item when the clicked row's ripple calls back, as set
 * up by InvestigateItemClickListener.
 */
package io.cynoto.ui.activity.task;

import android.content.Intent;

import io.cynoto.bean.InvestigateBean;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;
import io.cynoto.util.LogUtils2;

class InvestigateClickCallback implements RippleListener {
	final InvestigateItemClickListener itemListener;
	final int position;
	
	InvestigateClickCallback(InvestigateItemClickListener itemListener,int position) {
		this.itemListener = itemListener;
		this.position = position;
	}
	
	@Override
	public void onRipple(RippleView rippleView) {
		// The list is raw, so each entry is cast to InvestigateBean by the position captured on
		// click.
		InvestigateBean investigate = (InvestigateBean) itemListener.list.get(position);
		Intent intent = new Intent(itemListener.callback.activity, WebviewActivity.class);
		// The user id is appended directly to the bean's URL with no separator, e.g. "q?uid=" plus
		// "42" gives "q?uid=42".
		String url = investigate.getUrl() + itemListener.callback.activity.getUserId_2();
		LogUtils2.logErrorFoos("url = " + url);
		LogUtils2.logErrorFoot("investigate url = " + url);
		intent.putExtra("url", url);
		intent.putExtra("isADY", true);
		// The activity comes through the item listener's callback, which holds the owning
		// InvestigateTaskActivity.
		itemListener.callback.activity.startActivity(intent);
	}
}
