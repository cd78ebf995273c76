/*
 * Screen with the activity_weixin layout titled 微信, whose copyOriginNo view hands clicks to a
 * WeiXinClickListener built with this activity.
 */
package io.cynoto.ui.activity;

import android.os.Bundle;
import android.view.View;

import io.cynoto.R;
import io.cynoto.ui.activity.base.CommonActivity;

public class WeiXinActivity extends CommonActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_weixin);
	    initTitle("微信");
	    View copyOriginNo = findViewById(R.id.copyOriginNo);
	    copyOriginNo.setOnClickListener(new WeiXinClickListener(this));
	}

}
