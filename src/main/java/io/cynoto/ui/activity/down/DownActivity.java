/*
 * Screen listing download tasks, with a storage panel above them. onCreate builds downList from
 * the download database and ApkUtils.apkInfos, then hands that same list object to a
 * DownCenterAdapter, so a reload in onResume refills it in place and only needs
 * notifyDataSetChanged. Row button clicks arrive through onDownloadClick, which reads the task's
 * stored status to pause, resume or open the task. Progress callbacks arrive through
 * handleDownload, which redraws at most once every 2.5 seconds.
 */
package io.cynoto.ui.activity.down;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.cynoto.R;
import io.cynoto.bean.Down;
import io.cynoto.download.DownloadManager2;
import io.cynoto.download.OnDownloadClickListener;
import io.cynoto.downloaddb.DownloadDbHelper;
import io.cynoto.ui.activity.base.NormalActivity;
import io.cynoto.ui.activity.down.DownCenterAdapter.ListViewHolder;
import io.cynoto.ui.view.CustomDialog;
import io.cynoto.ui.view.CustomDialogBuilder;
import io.cynoto.util.ApkUtils;
import io.cynoto.net.check.NetType;
import io.cynoto.net.check.NetworkMonitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownActivity extends NormalActivity implements OnDownloadClickListener
{
    /**
     * The adapter holds this list by reference, so it must be cleared and refilled rather than
     * replaced, or the adapter would keep showing the old list.
     */
    private List<Down> downList;
    private ListView downListView;
    DownloadManager2 mDownloadManager;
    Handler mHandler = new DownHandler(this);


    private DownCenterAdapter notCompleteTaskAdapter;
    /**
     * Time of the last redraw triggered by handleDownload, in epoch milliseconds; it is 0 before
     * the first redraw.
     */
    private long time;
    private ClearView clearView;
    private CustomDialog dialogView;

    /**
     * Rebuilds downList. It first adds every database row whose status is 513 to 517 or 519, then
     * adds each apkInfos entry, skipping an entry when a row already in the list has the same
     * package name.
     */
    private void initDowningApp()
    {
        this.downList.clear();
        String name = null;
        String packageName = null;
        String iconUrl = null;
        String link = null;
        String size = null;
        String path = null;
        int id = 0;
        DownloadDbHelper dh = DownloadDbHelper.getInstance(this);
        Cursor cursor = dh
            .query("download_task", null, "status in (?,?,?,?,?,?)", new String[]{"513", "519", "515", "517", "514", "516"}, null, null, null);
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                name = cursor.getString(cursor.getColumnIndex("name"));
                packageName = cursor.getString(cursor.getColumnIndex("package"));
                iconUrl = cursor.getString(cursor.getColumnIndex("icon_url"));
                link = cursor.getString(cursor.getColumnIndex("url"));
                size = cursor.getString(cursor.getColumnIndex("size"));
                path = cursor.getString(cursor.getColumnIndex("local_path"));
                id = cursor.getInt(cursor.getColumnIndex("appid"));
                Down down = new Down();
                down.setName(name);
                down.setPackagename(packageName);
                down.setIcon(iconUrl);
                // The size column is parsed as a long; a null or non-numeric value throws
                // NumberFormatException.
                down.setTotalsize(Long.parseLong(size));
                down.setLink(link);
                down.setPath(path);
                down.setId(id);
                this.downList.add(down);
            }
            cursor.close();
        }
        Iterator iter = ApkUtils.apkInfos.entrySet().iterator();
        while (iter.hasNext())
        {
            Map.Entry entry = (Map.Entry) iter.next();
            Down down = (Down) entry.getValue();
            boolean exist = false;
            for (int i = 0; i < this.downList.size(); i++)
            {
                // Every row already in the list must have a non-null package name for this
                // comparison.
                if (((Down) this.downList.get(i)).getPackagename().equals(down.getPackagename()))
                {
                    exist = true;
                }
            }
            if (!exist)
            {
                this.downList.add(down);
            }
        }
    }

    /**
     * Relabels the row's button with the pause text first, then resumes through DownloadManager2
     * with a new progress listener bound to this row.
     */
    private void onResumeClick(ListViewHolder holder, Down down, int postion)
    {

        holder.pause.setText(R.string.user_pause);
        this.mDownloadManager.resume(this, down, this.notCompleteTaskAdapter.getCallback(this,holder,down));
    }

    /**
     * Ignores null, and throttles redraws to one per 2.5 s. For example, calls at 0.5 s and 2 s
     * after the last redraw are dropped, and the first call after 2.5 s refreshes the list and the
     * storage panel. The cast throws for anything but a Down.
     */
    @Override
    public void handleDownload(Object object)
    {
        if (object == null) return;
        Down down = (Down) object;
        final long timeDif = System.currentTimeMillis() - time;
        final long eachSecond = 2500L;
        if (timeDif > eachSecond)
        {
            time = System.currentTimeMillis();
            try
            {
                downListView.requestFocus();
                notCompleteTaskAdapter.notifyDataSetChanged();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            clearView.refreshView();
        }

    }

    /**
     * Unlike handleDownload, each task message refreshes the list and the storage panel at once,
     * after the superclass handling.
     */
    @Override
    public void handleTask(Object obj)
    {
        super.handleTask(obj);
        try
        {
            downListView.requestFocus();
            notCompleteTaskAdapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        clearView.refreshView();
    }

    /**
     * Adds the storage panel and then the list to the body. The list's layout params are read only
     * after addViewToBody, and -1 for width and height makes the list match its parent in both
     * directions.
     */
    public void initView()
    {
        clearView = new ClearView(this);
        View clearView_View = clearView.initView();
        addViewToBody(clearView_View);
        downListView = new ListView(this);
        downListView.setDividerHeight(1);
        addViewToBody(downListView);
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) downListView.getLayoutParams();
        p.width = -1;
        p.height = -1;
        downListView.setLayoutParams(p);
        this.notCompleteTaskAdapter = new DownCenterAdapter(this, this.downList, this);
        downListView.setAdapter(this.notCompleteTaskAdapter);
    }

    public void notifyTabCountChanged()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Order matters: the manager and the list are created before initDowningApp fills the
        // list, and initView comes last because it builds the adapter on that list.
        super.onCreate(savedInstanceState);
        this.mDownloadManager = DownloadManager2.getInstance();
        this.downList = new ArrayList();
        initDowningApp();
        setTitle(getResText(R.string.down), Color.parseColor("#ffffff"));
        initView();
    }

    /**
     * With resume false it calls itself with true, so both values end in onResumeClick when a
     * DownloadManager2 is present, and do nothing otherwise.
     */
    public void onDownload(ListViewHolder holder, Down down, int postion, boolean resume)
    {
        if (!resume)
        {
            onDownload(holder, down, postion, true);
        }
        else if (this.mDownloadManager != null)
        {
            onResumeClick(holder, down, postion);
        }
    }

    /**
     * A row showing the waiting label is ignored, and with no network a dialog is shown. A row
     * without a link launches the installed app or opens the downloaded file; any other row is
     * handled by its stored status.
     */
    @Override
    public void onDownloadClick(final ListViewHolder holder, final Down down, int position)
    {
        if (holder.pause.getText().equals(getString(R.string.down_waiting))) return;
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        if (NetworkMonitor.getInstance().getNetType() == NetType.NO_NET)
        {
            builder.setTitle(R.string.dialog_tip_title);
            builder.setMessage(R.string.no_isp);
            builder.setPositiveButton(R.string.app_version_btn_text, new NoNetDismissListener(this));
            this.dialogView = builder.create();
            this.dialogView.show();
            return;
        }else
        {
            if (down.getLink() == null)
            {
                if (ApkUtils.isAppInstalled(this, down.getPackagename()))
                {
                    ApkUtils.launchApp(this, down);
                }
                else
                {
                    ApkUtils.openDownloadedFile(this, down, mDownloadManager);
                }
                return;
            }
            // 514 posts StartDownloadRunnable, which pauses only if the button still shows the
            // pause label. 515 and 517 resume, 516 launches the app or opens the file as for a row
            // without a link, and any other status does nothing.
            switch (DownloadDbHelper.getInstance(this).getTaskStatus(down.getLink()))
            {
                case 514:
                    this.mHandler.post(new StartDownloadRunnable(this, holder, down));
                    return;
                case 515:
                    onDownload(holder, down, position,false);
                    return;
                case 516:
                    if (ApkUtils.isAppInstalled(this, down.getPackagename()))
                    {
                        ApkUtils.launchApp(this, down);
                    }
                    else
                    {
                        ApkUtils.openDownloadedFile(this, down, mDownloadManager);
                    }
                    return;
                case 517:
                    onDownload(holder, down, position, false);
                    return;
                default:
                    return;
            }

        }
    }

    /**
     * Reloads the list from the database and apkInfos each time the screen returns, then redraws.
     * Because onCreate has already loaded the list once, the first display loads it twice.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        initDowningApp();
        try
        {
            this.downListView.requestFocus();
            this.notCompleteTaskAdapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        this.clearView.refreshView();
    }
}
