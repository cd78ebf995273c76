/*
 * Builds a titled section view that holds a grid of program tiles and a link to the full list. The
 * constructors inflate the shell with the title, the more link and a body frame.
 * setMoudleData_BesTV stores the items, title and cid, picks the column count and then calls
 * initLayout, which fills the body. Three columns use BesTVAdapter and two columns use
 * BesVarietyAdapter capped at 4 tiles. The more link opens BesTVProgramListActivity for the same
 * cid and title.
 */
package io.cynoto.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.viewbuilder.NoScrollGridView;

import java.util.List;

public class ModuleGridsForVideo extends LinearLayout {
    String cid;
    protected Context mContext;
    protected TextView mTitleLabel;
    protected TextView tv_video_type_more;
    protected FrameLayout mContainer;
    protected View mBodyLayout;
    private List<VideoBesTVCategory.Items> list_Varietys;
    private BaseAdapter mAdapter;
    private String title;
    FragmentManager fm;
    /**
     * Column count read by initLayout; setMoudleData_BesTV sets it to 2 for cid "16", and any
     * other value has to be set before that call.
     */
    public int gridRow = 3;

    public ModuleGridsForVideo(Context context) {
        this(context, null);
    }

    public ModuleGridsForVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Each call inflates another body and adds it to mContainer; the grid gets an adapter only
     * when the list is non-empty.
     */
    private void initLayout() {
        mTitleLabel.setText(title);
        tv_video_type_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle arguments = new Bundle();
                arguments.putString("cid", cid);
                arguments.putString("title", title);
                // Opens the program list of this section's cid with its title.
                mContext.startActivity(new Intent(mContext, BesTVProgramListActivity.class).putExtras(arguments));
            }
        });

        addBodyLayoutWithParams(R.layout.module_bes_variety);
        NoScrollGridView mGridView = (NoScrollGridView) mBodyLayout.findViewById(R.id.gv_variety);
        mGridView.setNumColumns(gridRow);
        int paddingBottom = (int) mContext.getResources().getDimension(R.dimen.video_module_bottom);
        int paddingTop = (int) mContext.getResources().getDimension(R.dimen.video_module_top);
        if (gridRow == 3) {
            int imgHeight = (int) mContext.getResources().getDimension(R.dimen.cynoto_video_tv_img_height);
            int horizontalSpacing = (int) mContext.getResources().getDimension(R.dimen.bestv_item_space);
            int itemHeight = paddingBottom + imgHeight + paddingTop;
            int verticalSpacing = (int) mContext.getResources().getDimension(R.dimen.bestv_grid_space);
            // The minimum body height covers two rows: with paddings of 10 and 12, an image of 100
            // and a spacing of 8, it is (122 + 8) * 2 = 260 pixels.
            mBodyLayout.setMinimumHeight((itemHeight + verticalSpacing) * 2);
            mGridView.setHorizontalSpacing(horizontalSpacing);
            mGridView.setVerticalSpacing(verticalSpacing);
            if (list_Varietys != null && list_Varietys.size() > 0) {
                mBodyLayout.setMinimumHeight((itemHeight + verticalSpacing) * 2);
                mAdapter = new BesTVAdapter(list_Varietys, mContext, 6);
                mGridView.setAdapter(mAdapter);
            }
        } else {
            int imgHeight = (int) mContext.getResources().getDimension(R.dimen.cynoto_video_grid_var_height);
            int horizontalSpacing = (int) mContext.getResources().getDimension(R.dimen.bestv_item_space);
            int itemHeight = paddingBottom + imgHeight + paddingTop;
            int verticalSpacing = (int) mContext.getResources().getDimension(R.dimen.bestv_grid_space);
            mBodyLayout.setMinimumHeight((itemHeight + verticalSpacing) * 2);
            mGridView.setHorizontalSpacing(horizontalSpacing);
            mGridView.setVerticalSpacing(verticalSpacing);
            if (list_Varietys != null && list_Varietys.size() > 0) {
                mBodyLayout.setMinimumHeight((itemHeight + verticalSpacing) * 2);
                // Two-column tiles are VideoBesTVCategory.Items with numColumns 2, which matches
                // the type BesVarietyAdapter casts to; defaultSize 4 shows at most four, as two
                // rows of two.
                mAdapter = new BesVarietyAdapter<VideoBesTVCategory.Items>(list_Varietys, mContext, 4, 2);
                mGridView.setAdapter(mAdapter);
            }
        }
    }

    private void initView() {
        // The root is added with no layout params, and body_area receives the grid later in
        // initLayout.
        LinearLayout mRootView = (LinearLayout) View.inflate(mContext, R.layout.cynoto_newai_module, null);
        addView(mRootView);
        mContainer = (FrameLayout) mRootView.findViewById(R.id.body_area);
        mTitleLabel = (TextView) mRootView.findViewById(R.id.tv_home_item_title);
        tv_video_type_more = (TextView) mRootView.findViewById(R.id.tv_video_type_more);
    }

    protected void addBodyLayout(int bodyResId) {
        mBodyLayout = View.inflate(mContext, bodyResId, null);
        mContainer.addView(mBodyLayout);
    }

    protected void addBodyLayoutWithParams(int bodyResId) {
        mBodyLayout = View.inflate(mContext, bodyResId, null);
        mContainer.addView(mBodyLayout, getParams());
    }

    /**
     * The body wraps its content, with left and right margins of bestv_item_space.
     */
    protected FrameLayout.LayoutParams getParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.bestv_item_space);
        layoutParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.bestv_item_space);
        return layoutParams;
    }

    public void setMoudleData_BesTV(List<VideoBesTVCategory.Items> list, String title, String cid, FragmentManager fm) {
        this.list_Varietys = list;
        this.title = title;
        this.cid = cid;
        this.fm = fm;
        // cid "16" switches the section to two columns; initLayout runs after all these fields are
        // set because it reads each of them.
        if ("16".equals(cid)) {
            gridRow = 2;
        }
        initLayout();
    }
}
