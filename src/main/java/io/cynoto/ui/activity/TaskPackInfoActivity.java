/*
 * Static screen that shows the pack-description layout under the title 套餐说明, the same label as the
 * overflow button on TaskPackActivity.
 */
package io.cynoto.ui.activity;

import android.os.Bundle;

import io.cynoto.R;
import io.cynoto.ui.activity.base.CommonActivity;

/**
 * 包月套餐说明
 *
 */
public class TaskPackInfoActivity extends CommonActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_task_pack_info);
	    initTitle("套餐说明");
	}

}
