/*
 * Shows a module as a title bar above a grid. initView inflates the title layout at construction,
 * and each setMoudleData_ method stores a list, title and cid before building the grid body. Movie
 * lists use the three-column BesTVAdapter, while variety lists switch gridRow to 2 and use
 * BesVarietyAdapter. The title button opens BesTVProgramListActivity through
 * ModuleMoreClickListener, which reads title, cid and gridRow from this view.
 */
package io.cynoto.bestv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.viewbuilder.NoScrollGridView;

import java.util.List;

/**
 * 百视通节目模块视图,标题加网格
 * 
 */
public class ModuleGridsForBesTV extends LinearLayout  {

	/**
	 * 上下文
	 */
	protected Context mContext;

	/**
	 * title控件
	 */
	protected TextView mTitleLabel;

	/**
	 * title图标
	 */
	protected ImageView mTitleIcon;
	/**
	 * title按钮
	 */
	protected Button mTitleBtn;

	/**
	 * body部分
	 */
	protected FrameLayout mContainer;

	/**
	 * grid的布局
	 */
	protected View mBodyLayout;

	/**
	 * 每一行显示item的数量
	 */
	public int gridRow = 3;

	/**
	 * Only one of these lists is used per build, chosen by gridRow: the movie list when it is 3,
	 * and the variety list for any other value.
	 */
	private List<BesTVCategory.Movie> list_ProgramLists;
	private List<BesTVCategory.Variety> list_BesTVs;
	
	private BaseAdapter mAdapter;

	/**
	 * cid and title are package-visible so ModuleMoreClickListener can read them when the title
	 * button is clicked.
	 */
	String cid;
	String title;

	public ModuleGridsForBesTV(Context context) {
		this(context, null);
	}

	public ModuleGridsForBesTV(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	/**
	 * Must run after title, cid and the matching list are set. Each call inflates and adds another
	 * body layout, so calling it twice on one view stacks two grids in mContainer.
	 */
	private void initLayout() {

		this.mTitleLabel.setText(this.title);
		mTitleBtn.setOnClickListener(new ModuleMoreClickListener(this));

		this.addBodyLayoutWithParams(R.layout.ctv_group_board_grid);

		NoScrollGridView mGridview = (NoScrollGridView) mBodyLayout
				.findViewById(R.id.game_gridview);
		mGridview.setNumColumns(gridRow);

		int w = (int) mContext.getResources().getDimension(R.dimen.s69);
		int mg1 = (int) mContext.getResources().getDimension(R.dimen.marginmid);
		int vSpace = (int) mContext.getResources().getDimension(R.dimen.character_margin);

		if (gridRow == 3) {

			int hSpace = (int) mContext.getResources().getDimension(
					R.dimen.s14);
			int mg2 = (int) mContext.getResources().getDimension(R.dimen.s17);
			// Cell height is icon width plus text space plus margin, and the body reserves two
			// rows of it plus spacing. For example, w=69, hSpace=14, mg1=8 and vSpace=5 give
			// (91+5)*2=192 pixels.
			int h = w + hSpace + mg1;
			mBodyLayout.setMinimumHeight((h + vSpace) * 2);
			mGridview.setHorizontalSpacing(mg2);
			// With a null or empty list no adapter is set, leaving an empty grid that still keeps
			// its minimum height.
			if (list_ProgramLists != null && list_ProgramLists.size() > 0) {
				mBodyLayout.setMinimumHeight((h + vSpace) * 2);

				mAdapter = new BesTVAdapter(list_ProgramLists, mContext, 6);
				mGridview.setAdapter(mAdapter);
			}
		} else {
			// The two-column branch takes its text space from s26 instead of s14; the rest of the
			// sizing works the same way.
			int hSpace = (int) mContext.getResources().getDimension(R.dimen.s26);
			int mg2 = (int) mContext.getResources().getDimension(R.dimen.s17);
			int h = w + hSpace + mg1;
			mBodyLayout.setMinimumHeight((h + vSpace) * 2);
			mGridview.setHorizontalSpacing(mg2);
			if (list_BesTVs != null && list_BesTVs.size() > 0) {

				mBodyLayout.setMinimumHeight((h + vSpace) * 2);
				mAdapter = new BesVarietyAdapter(list_BesTVs, mContext, 4);
				mGridview.setAdapter(mAdapter);
			}
		}

	}

	/***
	 * 初始化控件
	 */
	private void initView() {

		// Inflating without a parent drops the layout root's own layout parameters, and addView
		// then gives it LinearLayout defaults.
		View moduleContainer = (LinearLayout) LinearLayout.inflate(mContext,
				R.layout.general_module_title, null);
		this.addView(moduleContainer);

		// title_container becomes mContainer, the FrameLayout that later receives the grid body.
		this.mContainer = (FrameLayout) moduleContainer
				.findViewById(R.id.title_container);

		this.mTitleIcon = (ImageView) moduleContainer
				.findViewById(R.id.title_icon);
		this.mTitleLabel = (TextView) moduleContainer
				.findViewById(R.id.title_text);

		this.mTitleBtn = (Button) moduleContainer.findViewById(R.id.title_btn);

	}

	/**
	 * Adds the body with default FrameLayout parameters; initLayout uses addBodyLayoutWithParams
	 * instead to get side margins.
	 */
	protected void addBodyLayout(int bodyLayoutId) {

		mBodyLayout = LinearLayout.inflate(mContext, bodyLayoutId, null);
		mContainer.addView(mBodyLayout);

	}

	protected void addBodyLayoutWithParams(int bodyLayoutId) {

		mBodyLayout = LinearLayout.inflate(mContext, bodyLayoutId, null);
		mContainer.addView(mBodyLayout, getParams());

	}

	/**
	 * Builds wrap-content parameters with equal left and right margins taken from marginleft.
	 */
	protected FrameLayout.LayoutParams getParams() {

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		int margin = (int) mContext.getResources()
				.getDimension(R.dimen.marginleft);

		params.leftMargin = margin;
		params.rightMargin = margin;

		return params;

	}

	/**
	 * Sets gridRow to 2 before building, which selects the variety branch and later makes the
	 * title button send type "2".
	 */
	public void setMoudleData_BesTV(List<BesTVCategory.Variety> list_HotGames, String title, String cid) {

		this.list_BesTVs = list_HotGames;
		this.cid = cid;
		this.title = title;
		this.gridRow = 2;
		this.initLayout();
	}

	/**
	 * Leaves gridRow as it is, so the movie branch runs only while gridRow still holds its value
	 * of 3.
	 */
	public void setMoudleData_ProgramList(List<BesTVCategory.Movie> list_HotGames, String title, String cid) {

		this.list_ProgramLists = list_HotGames;
		this.cid = cid;
		this.title = title;
		this.initLayout();
	}

	
}
