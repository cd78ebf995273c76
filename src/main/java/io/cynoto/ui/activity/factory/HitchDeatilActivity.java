/*
 * Shows one repair request and its progress log. onCreate binds the detail views and the progress
 * container, then initData reads the "repair_id" extra, shows a wait dialog and requests the
 * repair detail into RepairDetailCallback. initRepairProgress rebuilds the progress container from
 * a list of RepairLogBase entries, with one inflated row per entry.
 */
package io.cynoto.ui.activity.factory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.api.ApiClient;
import io.cynoto.api.RequestType;
import io.cynoto.bean.factory.RepairLogBase;
import io.cynoto.ui.activity.base.CommonActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HitchDeatilActivity extends CommonActivity implements
		View.OnClickListener {

	TextView tv_factory_hitch_number;
	TextView tv_factory_hitch_time;
	TextView tv_factory_hitch_floor_no;
	TextView tv_factory_hitch_room_no;
	TextView tv_factory_hitch_type;
	TextView tv_factory_hitch_details;
	TextView tv_factory_hitch_info;
	ImageView img_factory_hitch_imageview;
	
	private LinearLayout layout_repair_progress;

	private void initData() {
		// FactoryRepairActivity sets this extra from the tapped row; 0 is sent when it is missing.
		int repair_id = getIntent().getIntExtra("repair_id", 0);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("repair_id", repair_id);

		waitDialogShow();

		ApiClient.request(RequestType.TYPE_GET_FACTORY_REPAIR_DETAIL, params,
				new RepairDetailCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.factory_hitch_details);

		findViewById(R.id.common_back).setOnClickListener(this);

		layout_repair_progress = (LinearLayout) findViewById(R.id.layout_repair_progress);
		
		tv_factory_hitch_number = (TextView) findViewById(R.id.tv_factory_hitch_number);
		tv_factory_hitch_time = (TextView) findViewById(R.id.tv_factory_hitch_time);
		tv_factory_hitch_type = (TextView) findViewById(R.id.tv_factory_hitch_type); 
		tv_factory_hitch_details = (TextView) findViewById(R.id.tv_factory_hitch_details);
		tv_factory_hitch_floor_no = (TextView) findViewById(R.id.tv_factory_hitch_floor_no);
		tv_factory_hitch_info = (TextView) findViewById(R.id.tv_factory_hitch_info);
		tv_factory_hitch_room_no = (TextView) findViewById(R.id.tv_factory_hitch_room_no);
		img_factory_hitch_imageview = (ImageView) findViewById(R.id.img_factory_hitch_imageview);
		
		// Called last, so every view, including layout_repair_progress, is bound before
		// initRepairProgress can use it.
		initData();
	}

	final void initRepairProgress(List<RepairLogBase> list) {
		// Clearing first means a second call replaces the rows instead of appending to them; list
		// must not be null.
		layout_repair_progress.removeAllViews();
		
		for (int i = 0; i < list.size(); i++) {
			RepairLogBase base = list.get(i);
			View view = View.inflate(this, R.layout.factory_hitch_progress, null);
			ImageView img = (ImageView) view.findViewById(R.id.img_progress_round);
			TextView text = (TextView) view.findViewById(R.id.tv_factory_hitch_progress_text);
			// With no assignee, the row is the date, a line break, the bracketed statusCn and then
			// the description.
			if(TextUtils.isEmpty(base.getRepairUsername())){
				text.setText(base.getDate() + "\n[" + base.getStatusCn() + "]" + base.getDescription());
			}else{
				// Example: date D, statusCn S, user U, phone P and description X give "D", a line
				// break, then "[S]指派:U,联系电话:P;" and a line break before "X". With an empty phone
				// the phone part is dropped, and with an empty description no line break follows
				// the semicolon.
				text.setText(base.getDate() + "\n"
						+ "[" + base.getStatusCn() + "]指派:" + base.getRepairUsername() + (TextUtils.isEmpty(base.getRepairPhone()) ? "" : ",联系电话:" + base.getRepairPhone())
						+ (TextUtils.isEmpty(base.getDescription()) ? ";" : ";\n") + base.getDescription());
			}
			// The first entry has no connecting line above it and is highlighted
			if(i ==0){
				view.findViewById(R.id.line_progress).setVisibility(View.INVISIBLE);
				img.setImageResource(R.drawable.repair_progress_blue_round);
			}
			layout_repair_progress.addView(view);
		}
	}
}
