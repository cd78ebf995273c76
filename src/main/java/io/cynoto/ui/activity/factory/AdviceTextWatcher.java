package io.cynoto.ui.activity.factory;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the fault description; typing clears the field's error mark.
 */
public class AdviceTextWatcher implements TextWatcher {
	private final WriteRepairListActivity activity;

	public AdviceTextWatcher(WriteRepairListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.advice.setError(null);
	}
}
