/*
 * Turns a view's tag into a click message and records it twice: with the current activity, if
 * there is one, under its class's simple name and the current time, and always with PageTracker.
 * Each listener interface it implements maps its event to such a message, so a subclass that calls
 * super keeps the record.
 */
package io.cynoto.bean.statistical;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import io.cynoto.R;
import io.cynoto.app.AppState;
import io.cynoto.widget.base.PageTracker;

public abstract class BaseListener implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener{

	public static void uploadMsg(String msg) {
		// A fixed click suffix is appended. A null tag still gives a message, because
		// concatenation turns null into "null".
		msg += "-点击";
		if(AppState.getCurrentActivity() != null){
			AppState.getCurrentActivity().addActivityByName(
					AppState.getCurrentActivity().getClass().getSimpleName(), msg,
					System.currentTimeMillis());
		}
		PageTracker.getInstance().recordClick(msg);
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The message is the tag, a colon, and an on or off marker for isChecked. A tag that is
		// not a String makes the cast throw.
		uploadMsg((String) buttonView.getTag() + ":" + (isChecked ? "开" : "关"));
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId should belong to a view inside group. Otherwise findViewById finds nothing, as
		// when the group is cleared and checkedId is -1, and nothing is recorded.
		View checked = group.findViewById(checkedId);
		if (checked == null) {
			return;
		}
		uploadMsg((String) checked.getTag());
	}

	@Override
	public void onClick(View v) {
		uploadMsg((String) v.getTag());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List items are read from their module_temp_key tag, not from the plain tag.
		uploadMsg((String) view.getTag(R.id.module_temp_key));
	}
}
