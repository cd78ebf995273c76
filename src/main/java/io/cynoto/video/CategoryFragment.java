/*
 * Shows one video column in a pull-to-refresh grid whose layout depends on the cid from the
 * fragment arguments. Variety and Sport render the reply's sub-categories through
 * BesVarietyAdapter, and Live renders the live list through BesLiveAdapter. Any other cid renders
 * program items through BesTVAdapter and keeps the type bar, which opens a category popup. getData
 * and getData_live fill the shared lists, and refresh and load-more route to one of them by cid.
 * Picking a category in the popup changes default_type_item, and the popup's dismiss listener then
 * switches cid and reloads from page 1.
 */
package io.cynoto.video;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.PtrDefaultHandler;
import com.chanven.commonpulltorefresh.PtrFrameLayout;
import com.chanven.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;
import com.chanven.commonpulltorefresh.loadmore.OnLoadMoreListener;

import io.cynoto.R;
import io.cynoto.api.ApiClient;
import io.cynoto.api.ErrorCode;
import io.cynoto.api.OnApiComplete;
import io.cynoto.api.RequestType;
import io.cynoto.api.ResponseBody;
import io.cynoto.ui.view.CYNOTOFlowLayout;
import io.cynoto.ui.view.FlowLayoutListener;
import io.cynoto.util.DensityUtil;
import io.cynoto.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryFragment extends Fragment implements View.OnClickListener {
    PtrClassicFrameLayout ptrClassicFrameLayout;
    GridViewWithHeaderAndFooter mGridView;
    /**
     * Next page_index to request; a successful reply sets it, and both refresh and the popup's
     * dismiss reset it to 1.
     */
    int page = 1;
    BaseAdapter mAdapter;

    /**
     * cid changes when the popup is dismissed with categories present, while cid_all keeps the
     * value from the arguments.
     */
    String cid;
    String cid_all;

    private ImageView iv_type;
    TextView tv_type;
    private RelativeLayout layout_type;

    /**
     * Index into categorieData of the selected category; a label click writes it, and getLabel and
     * the popup's dismiss listener read it.
     */
    int default_type_item = 0;
    RelativeLayout rl_pop_bg;

    /**
     * One backing list per mode; the adapter chosen in onActivityCreated holds exactly one of them
     * by reference.
     */
    List<VideoBesTVCategory.Items> mData = new ArrayList<VideoBesTVCategory.Items>();
    List<BesTVProgram.Categorie> categorieData = new ArrayList<BesTVProgram.Categorie>();
    List<VideoBesTVLive.Live> liveData = new ArrayList<VideoBesTVLive.Live>();

    /**
     * Sent as c_index and c_size with every program request; Variety lowers c_size to 24, and the
     * other modes send 100.
     */
    int c_index = 1;
    int c_size = 100;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the grid, the pull layout and layout_type have already been
        // found. The arguments must hold cid; without arguments, getArguments returns null and
        // getString throws NullPointerException.
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        cid = bundle.getString("cid");
        cid_all = bundle.getString("cid");
        // Variety shows sub-categories three per row with spacing from resources, and hides the
        // type bar.
        if (VideoCid.Variety.equals(cid)) {//娱乐选秀
            mAdapter = new BesVarietyAdapter<BesTVProgram.Categorie>(categorieData, getActivity(), 0, 3);

            layout_type.setVisibility(View.GONE);


            mGridView.setHorizontalSpacing((int) getActivity().getResources().getDimension(R.dimen.bestv_item_space));
            mGridView.setVerticalSpacing((int) getActivity().getResources().getDimension(R.dimen.bestv_grid_space));

            c_size = 24;
            c_index = 1;

        } else if (VideoCid.Sport.equals(cid)) {//体育栏目
            // Sport shows sub-categories one per row as image-only tiles.
            mAdapter = new BesVarietyAdapter<BesTVProgram.Categorie>(categorieData, getActivity(), 0, 1);
            mGridView.setVerticalSpacing((int) getActivity().getResources().getDimension(R.dimen.cynoto_video_bes_sport_item_v_spacing));
            mGridView.setNumColumns(1);

            layout_type.setVisibility(View.GONE);

        } else if (VideoCid.Live.equals(cid)) {//直播栏目
            mAdapter = new BesLiveAdapter(liveData, getActivity());

            mGridView.setVerticalSpacing(0);
            mGridView.setHorizontalSpacing(0);
            mGridView.setNumColumns(1);

            layout_type.setVisibility(View.GONE);
        } else {
            // The default mode keeps the type bar visible and lists the program items in mData.
            mAdapter = new BesTVAdapter(mData, getActivity(), 0);
        }
        mGridView.setAdapter(mAdapter);
        // initData runs once the adapter is set, because the fetches it starts notify that
        // adapter.
        initData();
    }

    /**
     * Requests page page of cid with 15 items plus c_index and c_size, then fills categorieData
     * from sub_categories and mData from items; isAdded skips the reply once the fragment is
     * detached.
     */
    final void getData(final boolean isLoading) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cid", cid);
        params.put("page_size", "15");
        params.put("page_index", page);
        params.put("c_index", c_index);
        params.put("c_size", c_size);
        ApiClient.request(RequestType.TYPE_GET_BESTV_PROGRAM_LIST, params, new OnApiComplete() {
            @Override
            public void requestFinished(ResponseBody body) {

                if (isAdded()) {
                    if (body != null && body.error_code == ErrorCode.SUCCESS) {

                        BesTVProgram videoBesTVProgram = JSON.parseObject(JSON.toJSONString(body.content), BesTVProgram.class);

                        if (videoBesTVProgram.data != null && videoBesTVProgram.data.sub_categories != null && videoBesTVProgram.data.sub_categories.size() != 0) {

                            // A non-empty sub_categories list replaces categorieData as a whole on
                            // every reply, whatever the page.
                            if (categorieData != null && categorieData.size() != 0) {
                                categorieData.clear();
                            }
                            categorieData.addAll(videoBesTVProgram.data.sub_categories);

                            mAdapter.notifyDataSetChanged();
                        }

                        if (videoBesTVProgram.data != null && videoBesTVProgram.data.items != null && videoBesTVProgram.data.items.size() != 0) {

                            // Page 1 clears mData, so refreshes and category switches start a
                            // fresh list.
                            if (page == 1) {
                                mData.clear();
                            }
                            // 添加更多
                            mData.addAll(videoBesTVProgram.data.items);

                            mAdapter.notifyDataSetChanged();

                            // 是否显示底部
                            if (videoBesTVProgram.data.page_index != null) {
                                // The next page is the reply's index plus one: page_index "1"
                                // makes the next load-more request 2. getData calls
                                // refreshComplete here, when more pages remain.
                                page = Integer.parseInt(videoBesTVProgram.data.page_index) + 1;
                                ptrClassicFrameLayout.refreshComplete();
                                ptrClassicFrameLayout.loadMoreComplete(true, "");
                            } else {
                                // Without page_index, paging ends, and a first page of fewer than
                                // 4 items fixes the pull layout height to DensityUtil.dp2px of
                                // 250.
                                ptrClassicFrameLayout.loadMoreComplete(false, "已经全部加载完毕!");
                                if (page == 1 && mData.size() < 4) {
                                    ViewGroup.LayoutParams params = ptrClassicFrameLayout.getLayoutParams();
                                    params.height = DensityUtil.dp2px(getActivity(), 250);
                                    ptrClassicFrameLayout.setLayoutParams(params);

                                }

                            }
                        } else {
                            // A reply with no items is handled as the end of the list, with the
                            // same first-page height rule.
                            ptrClassicFrameLayout.loadMoreComplete(false, "已经全部加载完毕!");
                            if (page == 1 && mData.size() < 4) {
                                ViewGroup.LayoutParams params = ptrClassicFrameLayout.getLayoutParams();
                                params.height = DensityUtil.dp2px(getActivity(), 250);
                                ptrClassicFrameLayout.setLayoutParams(params);

                            }

                        }
                    } else {
                        // 请求失败
                        if (page == 1 && mData.size() < 4) {
                            ViewGroup.LayoutParams params = ptrClassicFrameLayout.getLayoutParams();
                            params.height = DensityUtil.dp2px(getActivity(), 250);
                            ptrClassicFrameLayout.setLayoutParams(params);
                            ptrClassicFrameLayout.loadMoreComplete(false, "");

                        } else {
                            // A failed request with rows already shown leaves load-more enabled,
                            // so the next load-more retries the same page.
                            ptrClassicFrameLayout.loadMoreComplete(false, "数据加载失败,请刷新重试~");
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the whole live list for cid in one request with no paging fields. Each non-empty
     * success replaces liveData and ends load-more with the finished message, so both refresh and
     * load-more fetch the full list again.
     */
    final void getData_live() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cid", cid);
        ApiClient.request(RequestType.TYPE_GET_BESTV_LIVE_LIST, params, new OnApiComplete() {
            @Override
            public void requestFinished(ResponseBody body) {

                if (isAdded()) {
                    if (body != null && body.error_code == ErrorCode.SUCCESS) {

                        VideoBesTVLive videoLiveProgram = JSON.parseObject(JSON.toJSONString(body.content), VideoBesTVLive.class);

                        if (videoLiveProgram.data != null && videoLiveProgram.data != null && videoLiveProgram.data.size() != 0) {
                            if (liveData != null && liveData.size() != 0) {
                                liveData.clear();
                            }
                            liveData.addAll(videoLiveProgram.data);

                            mAdapter.notifyDataSetChanged();
                            ptrClassicFrameLayout.loadMoreComplete(false, "已经全部加载完毕!");
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(false, "已经全部加载完毕!");
                            if (page == 1 && mData.size() < 4) {
                                ViewGroup.LayoutParams params = ptrClassicFrameLayout.getLayoutParams();
                                params.height = DensityUtil.dp2px(getActivity(), 250);
                                ptrClassicFrameLayout.setLayoutParams(params);
                            }
                        }
                    } else {
                        // As in getData, the height rule on failure tests page and mData.
                        if (page == 1 && mData.size() < 4) {
                            ViewGroup.LayoutParams params = ptrClassicFrameLayout.getLayoutParams();
                            params.height = DensityUtil.dp2px(getActivity(), 250);
                            ptrClassicFrameLayout.setLayoutParams(params);
                            ptrClassicFrameLayout.loadMoreComplete(false, "");
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(false, "数据加载失败,请刷新重试~");
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                        }

                    }
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.activity_prog_list, container, false);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) contentView.findViewById(R.id.ptl_qsg);

        mGridView = (GridViewWithHeaderAndFooter) contentView.findViewById(R.id.gv_items);
        iv_type = (ImageView) contentView.findViewById(R.id.iv_type);
        tv_type = (TextView) contentView.findViewById(R.id.tv_type);
        layout_type = (RelativeLayout) contentView.findViewById(R.id.layout_type);
        rl_pop_bg = (RelativeLayout) contentView.findViewById(R.id.rl_pop_bg);
        contentView.findViewById(R.id.layout_type).setOnClickListener(this);


        return contentView;
    }

    /**
     * Sets the type label from the selected category if categorieData already has entries, and
     * posts the first load to run 50 ms later on the UI thread. Refresh and load-more go to
     * getData_live for Live and to getData otherwise.
     */
    private void initData() {

        if (categorieData.size() != 0) {
            tv_type.setText(StringUtils.isEmpty(categorieData.get(default_type_item).nick_name) ? categorieData.get(default_type_item).name : categorieData.get(default_type_item).nick_name);
        }

        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (VideoCid.Live.equals(cid)) {
                    getData_live();
                } else {
                    getData(true);
                }
            }
        }, 50);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page makes getData clear mData before adding the reply.
                page = 1;
                if (VideoCid.Live.equals(cid)) {
                    getData_live();
                } else {
                    getData(false);
                }
            }

        });
        ptrClassicFrameLayout.setLoadMoreHandler(new OnLoadMoreListener() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (VideoCid.Live.equals(cid)) {
                    getData_live();
                } else {
                    getData(false);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_type:
                // rl_pop_bg is shown while the popup is open, and the popup's dismiss listener
                // hides it again.
                rl_pop_bg.setVisibility(View.VISIBLE);
                showVideoType();
                break;
        }
    }

    private void showVideoType() {
        // Builds the category popup: one label per categorieData entry in a flow layout, showing
        // nick_name or else name, and indexed by position.
        final View view = View.inflate(getActivity(), R.layout.cynoto_video_lab_pop, null);
        CYNOTOFlowLayout mFlowLayout = (CYNOTOFlowLayout) view.findViewById(R.id.flow_layout);
        final RelativeLayout layout_pop = (RelativeLayout) view.findViewById(R.id.layout_pop);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        // More than 8 categories gives a fixed height of DensityUtil.dp2px for 180; 8 or fewer
        // wrap the content.
        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, (categorieData.size() > 8 ? DensityUtil
                .dp2px(getActivity(), 180) : ViewGroup.LayoutParams.WRAP_CONTENT));

        for (int i = 0; i < categorieData.size(); i++) {
            BesTVProgram.Categorie item = categorieData.get(i);

            mFlowLayout.addView(getLabel(StringUtils.isEmpty(item.nick_name) ? item.name : item.nick_name, i, mPopupWindow),
                    new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT));

            // After the last label, one more label with index categorieData.size() is added as
            // GONE, so it takes no space and receives no taps.
            if (i == categorieData.size() - 1) {
                TextView item2 = getLabel("啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊", categorieData.size(), mPopupWindow);
                item2.setVisibility(View.GONE);
                mFlowLayout.addView(item2,
                        new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT));
            }
        }

        // This ColorDrawable is replaced by the BitmapDrawable set further down, which becomes the
        // popup's background.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // Focus and outside touch let a back press or a tap outside close the popup, which also
        // runs the dismiss listener.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(view);
        iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // 响应点击事件
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置动画
        mPopupWindow.setAnimationStyle(R.style.anim_slide_up_down);
        mFlowLayout.setListener(new FlowLayoutListener() {
            @Override
            public void onRowCount(int size) {
            }
        });

        // A negative y offset of DensityUtil.dp2px for 41 moves the popup up from the bottom edge
        // of layout_type.
        mPopupWindow.showAsDropDown(layout_type, 0, DensityUtil.dp2px(getActivity(), -41));
        // Every dismiss ends in getData(true), whether it comes from a label, the close icon or an
        // outside tap. Closing without a pick still takes cid from entry default_type_item, which
        // is 0 until a label is tapped. With categorieData empty, the current cid and page are
        // requested unchanged.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                rl_pop_bg.setVisibility(View.GONE);

                // The title and the requested category, from its first page, are set only when
                // default_type_item indexes an entry of categorieData.
                if (default_type_item < categorieData.size()) {
                    tv_type.setText(StringUtils.isEmpty(categorieData.get(default_type_item).nick_name) ? categorieData.get(default_type_item).name : categorieData.get(default_type_item).nick_name);
                    cid = categorieData.get(default_type_item).cid;
                    page = 1;
                }

                getData(true);

            }
        });
    }

    /**
     * Makes one popup label; item_size is the label's index and is highlighted when it equals
     * default_type_item. A tap stores the index and dismisses the popup, whose listener then loads
     * that category.
     */
    private TextView getLabel(final String text, final int item_size, final PopupWindow mPopupWindow) {
        TextView tagTextView = new TextView(getActivity());
        if (default_type_item == item_size) {
            tagTextView.setTextColor(getResources().getColor(R.color.tab_selected));
            tagTextView.setBackgroundResource(R.drawable.bg_btn_highlight);
        } else {
            tagTextView.setTextColor(getResources().getColor(R.color.cynoto_black_deep));
            tagTextView.setBackgroundResource(R.drawable.bg_btn_normal);
        }
        tagTextView.setGravity(Gravity.CENTER);
        tagTextView.setSingleLine(true);
        tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tagTextView.setEllipsize(TextUtils.TruncateAt.END);
        // The label uses padding of 20 by 7 through DensityUtil.dp2px, with 12sp single-line text
        // ellipsized at the end.
        tagTextView.setPadding(DensityUtil.dp2px(getActivity(), 20), DensityUtil.dp2px(getActivity(), 7), DensityUtil.dp2px(getActivity(), 20),
                DensityUtil.dp2px(getActivity(), 7));
        tagTextView.setText(text);
        tagTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                default_type_item = item_size;
                mPopupWindow.dismiss();
            }
        });
        return tagTextView;
    }


}
