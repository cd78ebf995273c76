package io.cynoto.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.cynoto.util.DensityUtil;

/** The "more" pop-up's grid: one cell per tab title. */
class TabGridAdapter extends BaseAdapter {

    final VideoFragment fragment;

    TabGridAdapter(final VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.tabTitles.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.tabTitles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int padding = DensityUtil.dip2px(parent.getContext(), 10);
        cell.setPadding(0, padding, 0, padding);
        cell.setGravity(Gravity.CENTER);
        cell.setText(fragment.tabTitles.get(position));
        return cell;
    }
}
