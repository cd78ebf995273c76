/*
 * Shows the play history stored in the "play_record" table, newest first, and lets the user resume
 * an entry or remove several at once. onResume calls selectRecord each time the screen is shown,
 * which rebuilds listViewList from the database and refreshes the adapter. The delete icon
 * switches into a delete mode (isDelete), where row taps toggle each record's check flag and keep
 * the select-all label in step with isAllSelected. The delete button removes checked rows by vid
 * and reloads. Outside delete mode a tap starts a player activity chosen by the record's attr.
 */
package io.cynoto.video;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.db.DatabaseManager;
import io.cynoto.util.StringUtils;
import io.cynoto.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PlayRecordActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView list_play_record;
    private PlayRecordAdapter mAdapter;
    private LinearLayout ll_record_delete;
    private TextView tv_record_cancel;//取消
    private TextView tv_select_all;
    private TextView tv_select_delete;//删除
    private TextView tv_no_record;
    private ImageView iv_record_delete;

    /**
     * Rows loaded by selectRecord; list positions from onItemClick index straight into this list,
     * so its order must match what the ListView shows.
     */
    List<VideoPlayRecord> listViewList = new ArrayList<VideoPlayRecord>();
    /**
     * True while the delete bar is shown; it switches row taps from starting playback to toggling
     * the row's check.
     */
    boolean isDelete = false;
    /**
     * Mirrors the select-all label: true shows "取消全选", false shows "全选".
     */
    private boolean selectAll = false;

    /**
     * Returns true only when every record is checked; an empty list also returns true.
     */
    private boolean isAllSelected() {
        for (VideoPlayRecord mapItem : listViewList) {
            if (!mapItem.isChecked) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_record);
        ((TextView) findViewById(R.id.text_title)).setText("播放记录");
        ((TextView) findViewById(R.id.text_title)).setTextColor(this.getResources().getColor(R.color.title_color));
        findViewById(R.id.btn_back_left).setOnClickListener(this);
        list_play_record = (ListView) findViewById(R.id.list_play_record);
        tv_record_cancel = (TextView) findViewById(R.id.tv_record_cancel);
        tv_select_all = (TextView) findViewById(R.id.tv_select_all);
        tv_select_delete = (TextView) findViewById(R.id.tv_select_delete);
        tv_no_record = (TextView) findViewById(R.id.tv_no_record);
        iv_record_delete = (ImageView) findViewById(R.id.iv_record_delete);
        ll_record_delete = (LinearLayout) findViewById(R.id.ll_record_delete);
        tv_record_cancel.setOnClickListener(this);
        iv_record_delete.setOnClickListener(this);
        tv_select_all.setOnClickListener(this);
        tv_select_delete.setOnClickListener(this);

        mAdapter = new PlayRecordAdapter(this);
        list_play_record.setAdapter(mAdapter);
        list_play_record.setOnItemClickListener(this);
    }

    /**查询历史记录*/
    private void selectRecord() {
        // Sorted by cur_time descending so the most recent record comes first; if the cursor is
        // null, the list and the views are left as they were.
        Cursor cr = DatabaseManager.getInstance(this).query("play_record",null,null,null,null,null,"cur_time desc");
        if (cr != null) {
            // Clears the old rows so a reload does not append duplicates.
            if (listViewList.size() != 0) {
                listViewList.clear();
            }
            while (cr.moveToNext()){
                String name = cr.getString(cr.getColumnIndex("name"));
                String attr = cr.getString(cr.getColumnIndex("attr"));
                String vid = cr.getString(cr.getColumnIndex("vid"));
                String imgurl = cr.getString(cr.getColumnIndex("imgurl"));
                String time_point = cr.getString(cr.getColumnIndex("play_time_point"));
                String episodes = cr.getString(cr.getColumnIndex("episodes"));
                String time_count = cr.getString(cr.getColumnIndex("time_count"));
                String cur_time = cr.getString(cr.getColumnIndex("cur_time"));
                VideoPlayRecord mapItem = new VideoPlayRecord();
                mapItem.setName(name);
                mapItem.setUrl(imgurl);
                mapItem.setAttr(attr);
                mapItem.setVid(vid);
                mapItem.setEpisodes(episodes);
                mapItem.setTime_count(time_count);
                mapItem.setCurrent_time(cur_time);
                mapItem.setPlay_time_point(time_point);
                // Every reload starts with nothing checked, which is why selectAll and its label
                // are reset just below.
                mapItem.setChecked(false);
                listViewList.add(mapItem);
            }
            cr.close();
            selectAll = false;
            tv_select_all.setText("全选");
            // With no records the empty-state text replaces both the list and the delete icon.
            if (listViewList.size() == 0) {
                tv_no_record.setVisibility(View.VISIBLE);
                iv_record_delete.setVisibility(View.GONE);
                list_play_record.setVisibility(View.GONE);
            } else {
                tv_no_record.setVisibility(View.GONE);
                // While in delete mode the cancel button stands in for the delete icon, so the
                // icon stays hidden.
                iv_record_delete.setVisibility(isDelete ? View.GONE : View.VISIBLE);
                list_play_record.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Takes a duration in milliseconds as a string and formats it as h:mm:ss, with hours unpadded;
     * for example "3725000" gives 3725 s, so hour 1, min 125/60 = 2, sec 5, giving "1:02:05".
     * Empty input returns "00:00", and a non-numeric string makes Integer.parseInt throw
     * NumberFormatException.
     */
    final String sec_to_timeFormat(String durMsec) {
        String durStr = "00:00";
        if (!StringUtils.isEmpty(durMsec)) {
            int dur = Integer.parseInt(durMsec)/1000;
            int hour = dur/3600;
            int min = (dur%3600)/60;
            int sec = dur%3600%60;
            durStr = String.format("%d:%02d:%02d", hour,min,sec);
        }
        return durStr;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means records written while the player was open show up on
        // return.
        selectRecord();
    }

    final void setCheckBoxBg(ImageView view, boolean checked) {
        if (checked) {
            view.setBackgroundResource(R.drawable.iv_recommend_check_pre);
        } else {
            view.setBackgroundResource(R.drawable.iv_recommend_check);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back_left:
                this.finish();
                break;
            // Removes every table row whose vid matches a checked record, so rows sharing a vid go
            // together; then leaves delete mode and reloads, which clears all checks.
            case R.id.tv_select_delete:
                for (VideoPlayRecord mapItem : listViewList) {
                    if (mapItem.isChecked()) {
                        DatabaseManager.getInstance(this).delete("play_record", "vid= ?", new String[]{mapItem.vid});
                    }
                }
                iv_record_delete.setVisibility(View.VISIBLE);
                tv_record_cancel.setVisibility(View.GONE);
                ll_record_delete.setVisibility(View.GONE);
                isDelete = false;
                selectRecord();
                break;
            case R.id.tv_select_all:
                // Sets every record to the opposite of the current selectAll, then flips the flag,
                // so repeated taps alternate between all checked and none checked.
                for(VideoPlayRecord mapItem : listViewList) {
                    mapItem.setChecked(!selectAll);
                }
                selectAll = !selectAll;
                if (selectAll) {
                    tv_select_all.setText("取消全选");
                } else {
                    tv_select_all.setText("全选");
                }
                mAdapter.notifyDataSetChanged();
                break;
            // Leaves delete mode but keeps the check flags; entering delete mode again clears
            // them.
            case R.id.tv_record_cancel:
                iv_record_delete.setVisibility(View.VISIBLE);
                tv_record_cancel.setVisibility(View.GONE);
                ll_record_delete.setVisibility(View.GONE);
                isDelete = false;
                mAdapter.notifyDataSetChanged();
                break;
            // Enters delete mode with every record unchecked and the label reset, so earlier
            // choices never carry over.
            case R.id.iv_record_delete:
                iv_record_delete.setVisibility(View.GONE);
                tv_record_cancel.setVisibility(View.VISIBLE);
                ll_record_delete.setVisibility(View.VISIBLE);
                isDelete = true;

                selectAll = false;
                for (VideoPlayRecord video : listViewList) {
                    video.setChecked(selectAll);
                }
                tv_select_all.setText("全选");

                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final VideoPlayRecord mapItem = listViewList.get(position);
        if (isDelete) {
            // Only the tapped row's check image is redrawn here, without a full adapter refresh.
            ImageView imageV = (ImageView) view.findViewById(R.id.iv_recommend_check);
            mapItem.setChecked(!mapItem.isChecked());
            setCheckBoxBg(imageV,mapItem.isChecked());
            // Recomputed after each toggle so unchecking one row in a fully checked list flips the
            // label back to "全选".
            if (isAllSelected()) {
                selectAll = true;
                tv_select_all.setText("取消全选");
            } else {
                selectAll = false;
                tv_select_all.setText("全选");
            }
        } else {
            Intent intent;
            // attr "3" opens the live player with the id under "tid"; any other value opens the
            // regular player under "vid". Both get the same four extras below.
            if ("3".equals(mapItem.getAttr())) {
                intent = new Intent(this, BesTVPlayLiveActivity.class);
                intent.putExtra("tid", mapItem.getVid());
            } else {
                intent = new Intent(this, BesTVPlayActivity.class);
                intent.putExtra("vid", mapItem.getVid());
            }
            intent.putExtra("attr",mapItem.getAttr());
            intent.putExtra("imgurl",mapItem.getUrl());
            intent.putExtra("time_point",mapItem.getPlay_time_point());
            intent.putExtra("episodes",mapItem.getEpisodes());
            startActivity(intent);
        }
    }
}
