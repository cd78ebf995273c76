/*
 * Advances the activity's page counter and then fetches that page in load-more mode: through
 * getData when type is "1", otherwise through getData_variety.
 */
package io.cynoto.bestv;

import com.chanven.commonpulltorefresh.PtrFrameLayout;

class ProgramLoadMoreHandler implements PtrFrameLayout.LoadMoreHandler {
    final BesTVProgramListActivity activity;
    ProgramLoadMoreHandler(BesTVProgramListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void loadMore() {
        activity.page ++;
        if ("1".equals(activity.type)) {
            activity.getData(false);
        }else{
            activity.getData_variety(false);
        }
    }
}
