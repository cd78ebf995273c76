/*
 * List adapter for download rows. getView binds each Down to a recycled row holder and wires the
 * row's two buttons to PauseClickListener and CancelClickListener. For rows that have a link, it
 * also registers a DownloadProgressListener with DownloadService. It labels the buttons from the
 * install state or from the task status stored in the database. The status field is shared:
 * getView overwrites it for every row with a link, and CancelClickListener reads it later.
 */
package io.cynoto.ui.activity.down;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.bean.Down;
import io.cynoto.download.DownloadListener2;
import io.cynoto.download.DownloadManager2;
import io.cynoto.download.DownloadService;
import io.cynoto.download.OnDownloadClickListener;
import io.cynoto.downloaddb.DownloadDbHelper;
import io.cynoto.ui.activity.base.BaseActivity;
import io.cynoto.ui.activity.task.TaskAdapter;
import io.cynoto.ui.view.tasklist.TaskProgressView;
import io.cynoto.util.ApkUtils;
import io.cynoto.util.ImageLoaderHelper;

import java.util.List;

public class DownCenterAdapter
    extends TaskAdapter
{
    /**
     * 下载管理
     */
    private DownloadDbHelper mDbHelper;
    /**
     * Shared DownloadManager2 instance; DeleteConfirmListener uses it to cancel tasks.
     */
    DownloadManager2 mDownloadManager;
    /**
     * Returns null when any argument is null; otherwise returns a new DownloadProgressListener
     * bound to this row's holder and Down, with a new listener made on each call.
     */
    public DownloadListener2 getCallback(Context mContext,final ListViewHolder holder,final Down down){
        if(mContext==null||holder==null||down==null){
            return null;
        }
        else return new DownloadProgressListener(this,holder,
            down,mContext);
    }
     /**
      * View holder stored as the row view's tag so recycled rows skip findViewById; its own tag
      * holds the row's download link.
      */
     public class ListViewHolder{
        public ImageView icon;
        public TextView name;
        public TextView size;
        public TaskProgressView progressBar;
        public TextView percent;
        public TextView pause;
        public TextView cancel;
         /**
          * 绑定数据
          */
         public Object tag;

         public Object getTag() {
             return tag;
         }

         public void setTag(Object tag) {
             this.tag = tag;
         }

         @Override
         public String toString() {
             return "ListViewHolder [icon=" + icon + ", name=" + name
                     + ", size=" + size + ", progressBar=" + progressBar
                     + ", percent=" + percent + ", pause=" + pause
                     + ", cancel=" + cancel + "]";
         }
    }

    @Override
    public int getCount() {
        return list!=null?list.size():0;
    }

    @Override
    public Object getItem(int postion) {
        // Returns null when the list is null or when the index is at or past the list's size.
        return (list!=null&&postion<list.size())?list.get(postion):null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }
    
    Context context;
    /**
     * When nonzero, replaces the Down's own progress in getView's first progress update.
     */
    int mProgress;
    /**
     * Status last read from the database in getView; rows without a link leave the previous value
     * in place.
     */
    int status;
    OnDownloadClickListener mListener;
    List<Down> list;
    BaseActivity activity;
    /**
     * The context must be a BaseActivity, and getView also casts it to Activity. The list is kept
     * by reference, so the caller's changes show after notifyDataSetChanged.
     */
    public DownCenterAdapter(Context context,List<Down> list,OnDownloadClickListener listener){
        this.context = context;
        this.list = list;
        mListener = listener;
        mDbHelper = DownloadDbHelper.getInstance(context);
        mDownloadManager =  DownloadManager2.getInstance();
        activity = (BaseActivity) context;
        
    }
    @Override
    public View getView(final int postion,final View convertView,final ViewGroup parent){
        
        ListViewHolder holder = null;
        View view = convertView;
        if(view==null){
            view = View.inflate(context, R.layout.download_list_item, null);
            holder = new ListViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.item_icon);
            holder.name = (TextView) view.findViewById(R.id.item_name);
            holder.progressBar = (TaskProgressView) view.findViewById(R.id.item_progress_bar);
            holder.percent = (TextView) view.findViewById(R.id.item_percent);
            holder.pause = (TextView) view.findViewById(R.id.item_pause);
            holder.cancel = (TextView) view.findViewById(R.id.item_cancel);
            view.setTag(holder);
        }else{
            holder = (ListViewHolder) view.getTag();
        }
        final Down down = list.get(postion);
        // Progress may be set more than once: first from the Down when its progress is positive,
        // then overwritten by the database progress for rows with a link, or fixed at 100 for rows
        // without one.
        holder.progressBar.setColors(activity.getResources().getColor(R.color.app_title_blue_color), 0, activity.getResources().getColor(R.color.red_color));
        if(down.getCurrPropress()>0)
        holder.progressBar.setProgress(mProgress==0?(float)down.getCurrPropress():mProgress);
        // Provisional text; both link branches below overwrite it.
        holder.percent.setText((int)(down.getDownsize()*100L)+"%");
        holder.percent.postInvalidate();
        String url = down.getIcon();
        // A network icon URL takes priority over a locally held Drawable.
        if (url!=null){
            ImageLoaderHelper.displayImage2( url, holder.icon);
        }
        else if (down.getAppIcon() != null){
            holder.icon.setImageDrawable(down.getAppIcon());
        }
        holder.name.setText(down.getName());
        holder.setTag(down.getLink());
        holder.pause.setOnClickListener(new PauseClickListener(this, holder, down, postion));
        holder.cancel.setOnClickListener(new CancelClickListener(this, down, postion));
        if(down.getLink()!=null){
            // Registers a listener for this link on every bind, bound to the holder currently
            // showing this Down.
            DownloadService.addListener((Activity) context, down.getLink(), getCallback(context,holder,down));
            status = mDbHelper.getTaskStatus(down.getLink());
            int progress = mDbHelper.getTaskProgress(down.getLink());
            holder.progressBar.setProgress(progress);
            holder.percent.setText(progress+"%");
        }else{
            holder.progressBar.setProgress(100);
            holder.percent.setText("100%");
        } 
        
        // Labels are chosen in this order: installed app, then an apkInfos entry, then the status.
        // For example, status 515 with the app not installed and no apkInfos entry shows the
        // continue label with cancel. A status other than 514 to 517 or 519 leaves the labels as
        // they already were on the view.
        if (ApkUtils.isAppInstalled(context, down.getPackagename())) {
            holder.pause.setText(R.string.down_open);
            holder.cancel.setText(R.string.delete_task);
        } else if (ApkUtils.apkInfos.get(down.getPackagename()) != null) {
            holder.pause.setText(R.string.start_instal_count_down);
            holder.cancel.setText(R.string.delete_task);
        } else if(status == 514) {
            holder.pause.setText(R.string.user_pause);
            holder.cancel.setText(R.string.cancel_task);
        } else if (status == 515) {
            holder.pause.setText(R.string.down_continue);
            holder.cancel.setText(R.string.cancel_task);
        } else if (status == 519) {
            holder.pause.setText(R.string.down_waiting);
            holder.cancel.setText(R.string.cancel_task);
        } else if (status == 517) {
            holder.pause.setText(R.string.down_retry);
            holder.cancel.setText(R.string.cancel_task);
        } else if (status == 516) {
            holder.pause.setText(R.string.start_instal_count_down);
            holder.cancel.setText(context.getString(R.string.delete_task));
        }
        return view;
    }

}
