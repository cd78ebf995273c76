/*
 * Holds one investigate row's views, looked up once at inflation, so InvestigateAdapter can rebind
 * a recycled row directly.
 */
package io.cynoto.ui.adapter;

import android.view.View;
import android.widget.TextView;

class InvestigateViewHolder {
	final InvestigateAdapter adapter;
	TextView title;
	TextView length;
	TextView endTime;
	TextView approval;
	TextView rewardDay;
	View rewardDivider;
	TextView rewardPoints;
	InvestigateViewHolder(InvestigateAdapter adapter) {
		this.adapter = adapter;
	}
}
