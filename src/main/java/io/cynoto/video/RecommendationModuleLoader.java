/*
 * Loads recommendation page data: cached under "video_recommendation_module" as
 * VideoBesTVCategory.Data, with refresh requesting the category list and passing the response and
 * caller's callback to RecommendationResponseCallback.
 */
package io.cynoto.video;

import io.cynoto.api.ApiClient;
import io.cynoto.api.RequestType;
import io.cynoto.data.loader.DataCallback;
import io.cynoto.data.loader.base.BaseDataLoader;
import io.cynoto.data.loader.cache.DataCache;

public class RecommendationModuleLoader extends BaseDataLoader<VideoBesTVCategory.Data> {

    public RecommendationModuleLoader() {
        super(new DataCache<VideoBesTVCategory.Data>("video_recommendation_module", VideoBesTVCategory.Data.class));
    }

    @Override
    public void refresh(DataCallback<VideoBesTVCategory.Data> callback) {
        ApiClient.request(RequestType.TYPE_GET_VIDEO_BESTV_CATEGORY_LIST,
            null,
            new RecommendationResponseCallback(this, callback));
    }
}
