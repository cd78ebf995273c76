package io.cynoto.ui.activity.updateprofile;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Shows the picked date on the birthday row and keeps it as the screen's date. */
class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {

	final UpdateProfileActivity activity;

	BirthDateSetListener(UpdateProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, dayOfMonth);
		activity.tempDate = calendar.getTime();
		activity.birthInfoView.getValueView().setText(
				new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(activity.tempDate));
	}
}
