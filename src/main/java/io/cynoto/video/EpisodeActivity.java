/*
 * Shows a five-column picker of the episodes passed in by the caller and returns the tapped
 * episode's num as the "episode" result. onCreate reads the current episode number and a
 * serialized map whose "episodes" entry fills the episodes list that EpisodeAdapter reads. The
 * current episode is highlighted by matching its number against each num. Tapping the backdrop or
 * pressing back closes the picker with a slide-out animation and no result.
 */
package io.cynoto.video;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.viewbuilder.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EpisodeActivity extends Activity implements View.OnClickListener {

    private LinearLayout layout_main_episode;
    private NoScrollGridView grid_episode;
    /**
     * Current episode number from the intent, 1 when the extra is missing; it is compared as text
     * against each num.
     */
    int episode;
    List<BesTVInfo.Episodes> episodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episode_list);

        // The list exists before initView hands the adapter to the grid and is filled after it;
        // the grid reads the list when it first lays out, which happens after onCreate returns.
        episodes = new ArrayList<BesTVInfo.Episodes>();
        initView();
        episode = getIntent().getIntExtra("episode", 1);

        // The intent must carry a Serializable HashMap under "map" whose "episodes" value is a
        // List of BesTVInfo.Episodes; a missing map throws NullPointerException here.
        HashMap<String, Object> map = (HashMap<String, Object>) getIntent().getSerializableExtra("map");
        episodes.addAll((List<BesTVInfo.Episodes>) map.get("episodes"));

    }

    private void initView() {
        grid_episode = (NoScrollGridView) findViewById(R.id.grid_episode);
        findViewById(R.id.layout_episode).setOnClickListener(this);
        grid_episode.setNumColumns(5);
        int horizontalSpacing = (int) getResources().getDimension(R.dimen.bestv_var_item_space);
        grid_episode.setHorizontalSpacing(horizontalSpacing);
        grid_episode.setAdapter(new EpisodeAdapter());
        // A tap hands the episode's num back to the player, which plays it.
        grid_episode.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // num is returned as the raw field, so an episode whose num is empty or "-1"
                // returns that value rather than its position.
                setResult(RESULT_OK, new android.content.Intent().putExtra("episode", episodes.get(position).num));
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the backdrop finishes without setResult, so the caller receives
            // RESULT_CANCELED.
            case R.id.layout_episode:
                finish();
                // Called after finish, a 0 enter animation and the slide-out exit animation apply
                // to this close.
                overridePendingTransition(0, R.anim.anim_slide_out_bottom);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rst = false;
        // Back is consumed here so it plays the same slide-out as tapping the backdrop; other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.anim_slide_out_bottom);
            rst = true;
        } else {
            rst = super.onKeyDown(keyCode, event);
        }
        return rst;
    }

    private class EpisodeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return episodes.size();
        }

        @Override
        public Object getItem(int i) {
            return episodes.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are recycled through the ViewHolder stored as the view tag, so every branch
            // below sets text, visibility and colours again.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(EpisodeActivity.this, R.layout.video_grid_layout_item_episode, null);
                holder.order = (TextView) view.findViewById(R.id.tv_normal);
                holder.second_order = (TextView) view.findViewById(R.id.tv_second);
                holder.layout = (FrameLayout) view.findViewById(R.id.layout);
                holder.main_layout = (LinearLayout) view.findViewById(R.id.episode_main_layout);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            BesTVInfo.Episodes episode = episodes.get(i);

            // The label is num unless that is empty or "-1", in which case it falls back
            // to the 1-based position, so the third row shows "3". When an order exists, the
            // position follows in brackets, for example "12" with "(3)".
            if (TextUtils.isEmpty(episode.num)) {
                holder.order.setText((i + 1) + "");
                holder.second_order.setVisibility(View.GONE);
            } else {
                if (episode.num.equals("-1")) {
                    holder.order.setText((i + 1) + "");
                    holder.second_order.setVisibility(View.GONE);
                } else {
                    holder.order.setText(episode.num);
                    holder.second_order.setText("(" + (i + 1) + ")");
                    holder.second_order.setVisibility(View.VISIBLE);
                }
            }

            // Selection compares num with the "episode" extra, not the grid
            // position.
            if ((EpisodeActivity.this.episode + "").equals(episode.num)) {
                // For example, an "episode" extra of 5 becomes "5" and selects only the row whose
                // num is "5", at whatever position it sits.
                holder.main_layout.setBackgroundResource(R.drawable.shape_episode_selected);
                holder.order.setTextColor(getResources().getColor(R.color.white));
                holder.second_order.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.main_layout.setBackgroundResource(R.drawable.shape_episode_normal);
                // A non-trailer uses the deep text colour; any other value uses the light one.
                if (!"true".equals(episode.isTrailer)) {
                    holder.order.setTextColor(getResources().getColor(R.color.cynoto_black_deep));
                    holder.second_order.setTextColor(getResources().getColor(R.color.cynoto_black_deep));
                } else {
                    holder.order.setTextColor(getResources().getColor(R.color.cynoto_black_light));
                    holder.second_order.setTextColor(getResources().getColor(R.color.cynoto_black_light));
                }
            }

            return view;
        }

        /**
         * Tag object that lets a recycled row skip findViewById.
         */
        final class ViewHolder {
            private TextView order;
            private TextView second_order;
            private FrameLayout layout;
            private LinearLayout main_layout;
        }
    }
}
