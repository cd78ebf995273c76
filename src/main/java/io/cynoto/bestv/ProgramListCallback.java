/*
 * Receives a program-list API result, appends its movies to the activity's list and updates the
 * pull-to-refresh view. The refresh flag, fixed at construction, decides whether the outcome ends
 * a pull-down refresh or a load-more.
 */
package io.cynoto.bestv;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;

import java.util.List;

class ProgramListCallback implements ResultListener<BesTVProgram> {

    final BesTVProgramListActivity activity;
    final boolean refresh;

    ProgramListCallback(BesTVProgramListActivity activity, boolean refresh){
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResult(ApiResult<BesTVProgram> result) {
        if(result.isSuccess()){
            List<BesTVCategory.Movie> list = result.getFirst().data.items;
            // Items are appended to mData, never replacing it. On a failed result only the
            // running indicator is ended.
            activity.mData.addAll(list);
            activity.mAdapter.notifyDataSetChanged();
            if(refresh){
                activity.ptrClassicFrameLayout.refreshComplete();
                // A successful refresh turns load-more back on for the following pages.
                activity.ptrClassicFrameLayout.setLoadMoreEnable(true);
            }else {
                // Paging continues only while pages return items: an empty page passes false.
                activity.ptrClassicFrameLayout.loadMoreComplete(!list.isEmpty());
            }
        }else if(refresh){
            activity.ptrClassicFrameLayout.refreshComplete();
        }else {
            // A failed load-more passes true, so load-more remains available for another attempt.
            activity.ptrClassicFrameLayout.loadMoreComplete(true);
        }
    }
}
