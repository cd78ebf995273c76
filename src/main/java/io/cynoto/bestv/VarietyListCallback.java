/*
 * Receives a variety-list API result, appends its categories to mData_BesTVs and refreshes the
 * shared adapter. The refresh flag chooses between ending a pull-down refresh and ending a
 * load-more.
 */
package io.cynoto.bestv;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;

class VarietyListCallback implements ResultListener<BesTVVariety> {

    final BesTVProgramListActivity activity;
    final boolean refresh;

    VarietyListCallback(BesTVProgramListActivity activity, boolean refresh){
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResult(ApiResult<BesTVVariety> result) {
        if(result.isSuccess()){
            BesTVVariety besTVVariety = result.getFirst();
            activity.mData_BesTVs.addAll(besTVVariety.data.categories);
            activity.mAdapter.notifyDataSetChanged();
            if(refresh){
                activity.ptrClassicFrameLayout.refreshComplete();
                // A successful refresh re-enables load-more for the following pages.
                activity.ptrClassicFrameLayout.setLoadMoreEnable(true);
            }else {
                // An empty categories list passes false and ends paging; any non-empty page keeps
                // load-more available.
                activity.ptrClassicFrameLayout.loadMoreComplete(!besTVVariety.data.categories.isEmpty());
            }
        }else if(refresh){
            activity.ptrClassicFrameLayout.refreshComplete();
        }else {
            // A failed load-more still reports more data, leaving paging enabled for a retry.
            activity.ptrClassicFrameLayout.loadMoreComplete(true);
        }
    }
}
