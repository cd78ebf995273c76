/*
 * Shows one category's programs in a pull-to-refresh grid and pages through them with the
 * program-list request. The intent supplies the title, the cid sent with every request, and an
 * is_sport flag that picks either a one-column BesSportAdapter or a spaced BesTVAdapter grid; both
 * adapters read the shared mData list. initData starts the first fetch after a short delay and
 * wires refresh and load-more to getData, and all three share the page counter. Refresh resets the
 * counter to 1 so the reply replaces mData, while load-more reuses the next index that the last
 * reply set.
 */
package io.cynoto.video;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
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
import io.cynoto.ui.activity.base.BaseActivity;
import io.cynoto.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BesTVProgramListActivity extends BaseActivity implements View.OnClickListener {

    PtrClassicFrameLayout ptrClassicFrameLayout;
    GridViewWithHeaderAndFooter mGridView;
    /**
     * Next page_index to request; it starts at 1, and only getData's success branch and refresh
     * change it.
     */
    int page = 1;
    BaseAdapter mAdapter;

    private String title;
    private String cid;
    private LinearLayout container;

    private boolean is_sport;

    /**
     * The adapter keeps this list by reference, so it is changed in place and then followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<VideoBesTVCategory.Items> mData = new ArrayList<VideoBesTVCategory.Items>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prog_list);
        initView();
        initData();
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        cid = getIntent().getStringExtra("cid");
        // A missing extra gives false, which selects the multi-column grid.
        is_sport = getIntent().getBooleanExtra("is_sport", false);

        findViewById(R.id.layout_type).setVisibility(View.GONE);
        findViewById(R.id.tv_title_left).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_title_center)).setText(title);
        ((TextView) findViewById(R.id.tv_title_center)).setTextColor(getResources().getColor(R.color.tab_selected));
        findViewById(R.id.ll_back).setOnClickListener(this);


        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptl_qsg);

        mGridView = (GridViewWithHeaderAndFooter) findViewById(R.id.gv_items);
        // The sport layout is a single column with no row gap; otherwise item and row spacing come
        // from resources, with side padding of 5 and top padding of 4 passed through
        // DensityUtil.dp2px.
        if(is_sport){
            mAdapter = new BesSportAdapter(mData,this);
            mGridView.setNumColumns(1);
            mGridView.setVerticalSpacing(0);
        }else {
            mGridView.setHorizontalSpacing((int)getResources().getDimension(R.dimen.bestv_item_space));
            mGridView.setVerticalSpacing((int)getResources().getDimension(R.dimen.bestv_grid_space));
            mGridView.setPadding(DensityUtil.dp2px(this,5),DensityUtil.dp2px(this,4),DensityUtil.dp2px(this,5),0);
            mAdapter = new BesTVAdapter(mData, this,0);
        }
        mGridView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Requests a page of 15 items for cid and merges the reply into mData; every outcome also ends
     * the refresh and load-more states of the pull layout.
     */
    final void getData(final boolean isShowProgress) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cid", cid);
        params.put("page_size", "15");
        params.put("page_index", page);
        ApiClient.request(RequestType.TYPE_GET_BESTV_PROGRAM_LIST, params, new OnApiComplete() {
            @Override
            public void requestFinished(ResponseBody body) {

                // Skips all view updates when the reply arrives after the activity has started
                // finishing.
                if (!isFinishing()) {
                    ptrClassicFrameLayout.refreshComplete();
                    if (body != null && body.error_code == ErrorCode.SUCCESS) {

                        // body.content is written back to JSON text and parsed by fastjson into
                        // BesTVProgram, so the field names must match the reply keys.
                        BesTVProgram videoBesTVProgram = JSON.parseObject(JSON.toJSONString(body.content), BesTVProgram.class);
                        if (videoBesTVProgram.data != null && videoBesTVProgram.data.items != null && videoBesTVProgram.data.items.size() != 0) {

                            // Page 1 replaces the list, so a pull-to-refresh does not append
                            // copies of rows already shown.
                            if (page == 1) {
                                mData.clear();

                            }
                            // 添加更多
                            mData.addAll(videoBesTVProgram.data.items);

                            mAdapter.notifyDataSetChanged();

                            // 是否显示底部
                            if (videoBesTVProgram.data.page_index != null) {
                                // The next page is the server's index plus one, so a reply with
                                // page_index "2" makes the next load-more ask for 3; non-numeric
                                // text makes Integer.parseInt throw NumberFormatException.
                                page = Integer.parseInt(videoBesTVProgram.data.page_index) + 1;
                                ptrClassicFrameLayout.loadMoreComplete(true, "");
                                ptrClassicFrameLayout.setLoadMoreEnable(true);
                            } else {
                                // A reply without page_index ends paging with the finished
                                // message.
                                ptrClassicFrameLayout.loadMoreComplete(false, "已经全部加载完毕!");
                                // When the first page has fewer than 4 items, the pull layout's
                                // height is fixed to the value DensityUtil.dp2px gives for 250.
                                if (page == 1 && mData.size() < 4) {
                                    ViewGroup.LayoutParams params = ptrClassicFrameLayout.getLayoutParams();
                                    params.height = DensityUtil.dp2px(BesTVProgramListActivity.this, 250);
                                    ptrClassicFrameLayout.setLayoutParams(params);

                                }

                            }
                        } else {

                            // An empty or missing item list is treated as the end of the data,
                            // with the same first-page height rule.
                            ptrClassicFrameLayout.loadMoreComplete(false, "已经全部加载完毕!");
                            if (page == 1 && mData.size() < 4) {
                                ViewGroup.LayoutParams params = ptrClassicFrameLayout.getLayoutParams();
                                params.height = DensityUtil.dp2px(BesTVProgramListActivity.this, 250);
                                ptrClassicFrameLayout.setLayoutParams(params);

                            }
                        }
                    } else {
                        // 请求失败
                        if (page == 1 && mData.size() < 4) {
                            ViewGroup.LayoutParams params = ptrClassicFrameLayout.getLayoutParams();
                            params.height = DensityUtil.dp2px(BesTVProgramListActivity.this, 250);
                            ptrClassicFrameLayout.setLayoutParams(params);
                            ptrClassicFrameLayout.loadMoreComplete(false, "");

                        } else {
                            // A failure after rows are shown keeps load-more enabled with a retry
                            // message, so the next load-more calls getData again for the same
                            // page.
                            ptrClassicFrameLayout.loadMoreComplete(false, "数据加载失败,请刷新重试~");
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                        }
                    }
                }
            }
        });
    }

    private void initData() {
        // The first fetch is posted to the pull layout's message queue and runs on the UI thread
        // 50 ms later.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(true);
            }
        }, 50);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page before the request makes the callback clear mData before adding.
                page = 1;
                getData(false);
            }

        });
        ptrClassicFrameLayout.setLoadMoreHandler(new OnLoadMoreListener() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more keeps page as it is, which the last successful reply advanced.
                getData(false);
            }
        });

    }
}
