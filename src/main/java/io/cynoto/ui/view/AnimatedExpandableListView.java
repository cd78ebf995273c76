package io.cynoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that fades the list in when a group is opened with expandGroupWithAnimation.
 */
public class AnimatedExpandableListView extends ExpandableListView {

	public AnimatedExpandableListView(Context context) {
		super(context);
	}

	public AnimatedExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean expandGroupWithAnimation(int groupPosition) {
		AlphaAnimation fade = new AlphaAnimation(0.3f, 1f);
		fade.setDuration(300);
		startAnimation(fade);
		return expandGroup(groupPosition);
	}

	public boolean openGroup(int groupPosition) {
		return expandGroupWithAnimation(groupPosition);
	}

	public boolean closeGroup(int groupPosition) {
		return collapseGroup(groupPosition);
	}
}
