/*
 * Caches one participation row's title, time, status and reason views, so ParticipationAdapter can
 * rebind them.
 */
package io.cynoto.ui.adapter;

import android.widget.TextView;

class ParticipationViewHolder {
	final ParticipationAdapter adapter;
	TextView title;
	TextView time;
	TextView status;
	TextView reason;
	ParticipationViewHolder(ParticipationAdapter adapter) {
		this.adapter = adapter;
	}
}
