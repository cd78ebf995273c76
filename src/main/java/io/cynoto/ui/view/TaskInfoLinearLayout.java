/*
 * LinearLayout subclass that adds nothing beyond the XML constructor.
 */
package io.cynoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class TaskInfoLinearLayout extends android.widget.LinearLayout {

	public TaskInfoLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
