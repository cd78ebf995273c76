/*
 * Click listener for the WeiXin screen whose onClick is empty, so clicks on it change nothing.
 */
package io.cynoto.ui.activity;

import android.view.View;

class WeiXinClickListener implements View.OnClickListener {

	final WeiXinActivity weiXinActivity;

	WeiXinClickListener(WeiXinActivity weiXinActivity) {
		this.weiXinActivity = weiXinActivity;
	}

	@Override
	public void onClick(View v)
    {
    }
}
