/*
 * Builds and refreshes a storage panel for the download screen. initView inflates the layout,
 * caches its two text views and progress bar, and fills them once; refreshView can then be called
 * again and again to update them. The text labels come from ApkUtils.getApkStorage, while the
 * bar's percentage is computed separately with StatFs on the external storage directory.
 * refreshView writes to the cached views, so initView must run first.
 */
package io.cynoto.ui.activity.down;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.bean.Storage;
import io.cynoto.ui.view.tasklist.TaskProgressView;
import io.cynoto.util.ApkUtils;

import java.io.File;

public class ClearView
{
	private Context context;
	private TextView totalCapacity;
	private TextView usefulCapacity;
	private TaskProgressView capacityView;

	public ClearView(Context context)
	{
		this.context = context;
	}

	/**
	 * Total bytes of the external storage volume, computed as block count times block size in long
	 * arithmetic.
	 */
	public long getAllSize()
	{
		File path = Environment.getExternalStorageDirectory();
		StatFs sf = new StatFs(path.getPath());
		long blockSize = sf.getBlockSize();
		long allBlocks = sf.getBlockCount();//返回总的空间大小
		return allBlocks * blockSize; // 单位Byte
	}

	public long getAvailaleSize()
	{
		File path = Environment.getExternalStorageDirectory(); //取得存储卡路径
		StatFs sf = new StatFs(path.getPath());
		long blockSize = sf.getBlockSize();
		long blocks = sf.getAvailableBlocks();//返回该区域（存储卡）可用的空间
		return blocks * blockSize; // 单位Byte
	}

	public View initView()
	{
		View view = View.inflate(context, R.layout.clear_view, null);
		capacityView = (TaskProgressView) view.findViewById(R.id.apk_capacity_view);
		capacityView.setColors(context.getResources().getColor(R.color.app_title_blue_color), Color.parseColor("#ffffff"), context.getResources().getColor(R.color.red_color));
		totalCapacity = (TextView) view.findViewById(R.id.total_capacity);
		usefulCapacity = (TextView) view.findViewById(R.id.usefull_capacity);
		refreshView();
		return view;
	}

	public void refreshView()
	{	
		totalCapacity.setText("总共: ");
		usefulCapacity.setText("剩余: ");
		Storage storage = ApkUtils.getApkStorage();
		if (storage != null)
		{
			totalCapacity.setText("总共: " + sizeFormat(storage.getMaxsize()));
			usefulCapacity.setText("剩余: " + sizeFormat(storage.getFreesize()));	
		}
		// Used share of storage, rounded to two decimals and then scaled to a percent. For
		// example, 64 GB total with 16 GB free gives 0.75 and a progress of 75.
		float rate = (float) (getAllSize() - getAvailaleSize()) / getAllSize();
		rate = (float) (Math.round(rate*100)/100.0);
		rate = rate*100f;
		capacityView.setProgress(rate);
	}

	public void setCLearButtonStatus(int status)
	{

	}

	/**
	 * Picks a unit by size: under 1024 KB prints kilobytes, under 1024 MB prints megabytes, and
	 * anything larger prints gigabytes, each with two decimals. For example, 5,242,880 bytes is
	 * 5120 KB, which fails the first test, so it prints 5.00M.
	 */
	public String sizeFormat(long size)
	{

		long kb = 1024;
		long mb = kb * 1024;
		long gb = mb * 1024;
		if (size / kb < kb)
		{
			return String.format("%.2f", Float.valueOf(((float) size) / kb)) + "K";
		}
		else if (((float) size) / mb < kb)
		{
			return String.format("%.2f", Float.valueOf(((float) size) / mb)) + "M";
		}
		return String.format("%.2f", Float.valueOf(((float) size) / gb)) + "G";
	}
}
