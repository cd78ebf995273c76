/*
 * Form for filing a repair request. onCreate binds the inputs, wires the submit, picture and back
 * buttons and attaches an AdviceTextWatcher to the description; initData then fills in the phone
 * from preferences and requests the fault types into TermsCallback. loadCameraPic, an override
 * from CommentActivity, uploads a picture file into UploadImageCallback, and uploadRepair
 * validates the form and posts it, with picturePath, into SubmitRepairCallback.
 */
package io.cynoto.ui.activity.factory;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.api.ApiClient;
import io.cynoto.api.RequestType;
import io.cynoto.constant.PrefKey;
import io.cynoto.util.PrefUtils;
import io.cynoto.util.StringUtils;
import io.cynoto.ui.activity.base.CommentActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WriteRepairListActivity extends CommentActivity implements
		View.OnClickListener {

	private Button factorySubmit;

	private EditText buildingNum;
	private EditText roommingNum;
	private EditText repairerName;
	private EditText contactTel;

	RadioGroup radioGroup;
	EditText advice;
	/**
	 * Sent as "smeta" on submit; it is null at first and is reset to null by the remove button.
	 */
	String picturePath;
	/**
	 * Must be true for uploadRepair to send; when false, sending stops with the fault-type prompt.
	 */
	boolean radioCheck;
	RelativeLayout rl_picture;
	TextView pictureTip;
	ImageView addPicture;

	public static final int REQUEST_CODE_CAPTURE_CAMEIA = 100;
	public static final int REQUEST_CODE_PICK_IMAGE = 101;
	public static final int SCALE_IMAGE_ACTIVITY_REQUEST_CODE = 2000;

	private void initData() {
		// Pre-fills the contact field with the stored USER_PHONE value; the user can still edit
		// it.
		String phone = PrefUtils.getString(PrefKey.USER_PHONE.getKey());
		contactTel.setText(phone);
		
		//请求网络数据
		ApiClient.request(RequestType.TYPE_GET_FACTORY_TERMS, null,
				new TermsCallback(this));
	}

	private void uploadRepair() {
		// When isFastClick(2000) returns true, the call ends before any check or request.
		if (StringUtils.isFastClick(2000)) {
			return;
		}

		// The checks run in order, and only the first failure shows its message. Emptiness is
		// tested on trimmed text, but the untrimmed text is sent, so " 3 " passes and is posted as
		// " 3 ".
		if (TextUtils.isEmpty(buildingNum.getText().toString().trim())) {
			sendDefineMsg("楼栋号请填写完整");
		} else if (TextUtils.isEmpty(roommingNum.getText().toString().trim())) {
			sendDefineMsg("房间号请填写完整");
		} else if (TextUtils.isEmpty(repairerName.getText().toString().trim())) {
			sendDefineMsg("报修人请填写完整");
		} else if (TextUtils.isEmpty(contactTel.getText().toString().trim())) {
			sendDefineMsg("联系方式请填写完整");
		} else if (!radioCheck) {
			sendDefineMsg("请选择故障类型");
		} else if (TextUtils.isEmpty(advice.getText().toString().trim())) {
			sendDefineMsg("故障描述请填写完整");
		}

		else {
			Map<String, Object> params = new HashMap<String, Object>();

			params.put("floor_no", buildingNum.getText().toString());
			params.put("room", roommingNum.getText().toString());
			params.put("user_name", repairerName.getText().toString());
			params.put("phone", contactTel.getText().toString());
			// This is the view id of the checked radio button, or -1 if none is checked, not a
			// position index.
			params.put("type", radioGroup.getCheckedRadioButtonId());
			params.put("description", advice.getText().toString());
			params.put("smeta", picturePath);

			ApiClient.request(RequestType.TYPE_POST_REPAIR, params,
					new SubmitRepairCallback(this));
		}
	}

	@Override
	public void loadCameraPic(final Uri pictureUri) {
		// Shows a wait dialog, then uploads the file at the Uri's path as the "file" part.
		waitDialogShow(getResText(R.string.loading), true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("file", new File(pictureUri.getPath()));
		ApiClient.request(RequestType.TYPE_POST_FACTORY_UPLOAD_IMG, params,
				new UploadImageCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_back:
			finish();
			break;
		case R.id.factory_submit:
			uploadRepair();
			break;
		case R.id.add_picture:
		case R.id.change_picture:
			showChoosePictureWay();
			break;
		case R.id.remove_picture:
			// Clearing picturePath means the next submit sends no picture; the placeholder image
			// and tip come back and the preview block is hidden.
			picturePath = null;
			addPicture.setImageResource(R.drawable.upimg_normal);
			pictureTip.setVisibility(View.VISIBLE);
			rl_picture.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_hitch);

		radioGroup = (RadioGroup) findViewById(R.id.radio_group);

		findViewById(R.id.common_back).setOnClickListener(this);
		findViewById(R.id.change_picture).setOnClickListener(this);
		findViewById(R.id.remove_picture).setOnClickListener(this);

		buildingNum = (EditText) findViewById(R.id.factory_building_num);
		roommingNum = (EditText) findViewById(R.id.factory_rommming_num);
		repairerName = (EditText) findViewById(R.id.factory_repairer_name);
		contactTel = (EditText) findViewById(R.id.factory_contact_tel);
		advice = (EditText) findViewById(R.id.factory_advice);

		addPicture = (ImageView) findViewById(R.id.add_picture);
		pictureTip = (TextView) findViewById(R.id.add_picture_text);
		rl_picture = (RelativeLayout) findViewById(R.id.picture_layout);
		addPicture.setOnClickListener(this);

		factorySubmit = (Button) findViewById(R.id.factory_submit);
		factorySubmit.setOnClickListener(this);

		advice.addTextChangedListener(new AdviceTextWatcher(this));

		// Runs after contactTel is bound, since initData writes into it.
		initData();
	}
}
