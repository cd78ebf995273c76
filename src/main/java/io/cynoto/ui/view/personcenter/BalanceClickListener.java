/*
 * Handles a tap on the balance block: after BaseListener's click handling, it starts
 * WebviewActivity with the balance page address from PageUrl in the "url" extra, using the owning
 * view's activity.
 */
package io.cynoto.ui.view.personcenter;

import android.content.Intent;
import android.view.View;

import io.cynoto.api.PageUrl;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.hybrid.WebviewActivity;

class BalanceClickListener extends BaseListener{

    final PersonInfoView personInfoView;
	BalanceClickListener(PersonInfoView personInfoView) {
        this.personInfoView = personInfoView;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
        Intent string = new Intent(personInfoView.activity,
                WebviewActivity.class);
        string.putExtra("url", PageUrl.BALANCE.getUrl());
        personInfoView.activity.startActivity(string);
	}

}
