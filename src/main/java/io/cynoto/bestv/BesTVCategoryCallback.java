/*
 * Receives the category API result and, only on success, hands its data to the activity: first
 * module1 to addBanner, then the whole data to addModule. A failed result is dropped without any
 * call.
 */
package io.cynoto.bestv;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;

class BesTVCategoryCallback implements ResultListener<BesTVCategory> {

	final BesTVCategoryListActivity activity;

	BesTVCategoryCallback(final BesTVCategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<BesTVCategory> result) {
		if (result.isSuccess()) {
			BesTVCategory category = result.getFirst();
			BesTVCategory.Data data = category.data;
			activity.addBanner(data.module1);
			activity.addModule(data);
		}
	}
}
