/*
 * Referrer screen: shows the activity_recomm layout under the title 推荐人 and hands clicks on the
 * send button to an InviteClickListener built with this activity.
 */
package io.cynoto.ui.activity;

import android.os.Bundle;
import android.view.View;

import io.cynoto.R;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.util.LogUtils2;

public class RecommedActivity extends CommonActivity {


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils2.logError("oncreate recomm");
        setContentView(R.layout.activity_recomm);
        initTitle("推荐人");
        View sendBtn = this.findViewById(R.id.sendBtn);
        sendBtn.setOnClickListener(new InviteClickListener(this));
    }

}
