/*
 * Android LinearLayout carrying an arbitrary payload object and a name for callers to store and
 * read back. The superclass is fully qualified because this class takes the same simple name.
 */
package io.cynoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayout extends android.widget.LinearLayout {
	private Object payload;
	private String name;

	public LinearLayout(Context context) {
		super(context);
	}

	public LinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final Object getPayload() {
		return payload;
	}

	public final void setPayload(Object payload) {
		this.payload = payload;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}
}
