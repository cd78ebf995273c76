package io.cynoto.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.cynoto.util.ImageLoader;
import io.cynoto.util.StringUtils;

/**
 * Rows of the play history: poster, name, where it stopped; the check box shows in delete mode.
 */
class PlayRecordAdapter extends BaseAdapter {
	final PlayRecordActivity activity;

	PlayRecordAdapter(PlayRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.listViewList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.listViewList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.play_record_item, null);
		}
		VideoPlayRecord record = activity.listViewList.get(position);
		((TextView) convertView.findViewById(R.id.tv_record_name)).setText(record.getName());
		((TextView) convertView.findViewById(R.id.tv_record_time)).setText(
				"观看至 " + activity.sec_to_timeFormat(record.getPlay_time_point()));
		ImageView poster = (ImageView) convertView.findViewById(R.id.iv_record_img);
		if (!StringUtils.isEmpty(record.getUrl())) {
			ImageLoader.display(record.getUrl(), poster, null);
		} else {
			poster.setImageDrawable(null);
		}
		ImageView check = (ImageView) convertView.findViewById(R.id.iv_recommend_check);
		check.setVisibility(activity.isDelete ? View.VISIBLE : View.GONE);
		activity.setCheckBoxBg(check, record.isChecked());
		return convertView;
	}
}
