/*
 * Requests the same category list as RecommendationModuleLoader and hands the result to
 * VideoIndicatorResponseCallback. Its cache uses the same key, "video_recommendation_module", but
 * with String.class as the stored type.
 */
package io.cynoto.video;

import io.cynoto.api.ApiClient;
import io.cynoto.api.RequestType;
import io.cynoto.data.loader.DataCallback;
import io.cynoto.data.loader.base.BaseDataLoader;
import io.cynoto.data.loader.cache.DataCache;

public class VideoIndicatorModuleLoader extends BaseDataLoader<VideoBesTVCategory.Data> {

    public VideoIndicatorModuleLoader() {
        super(new DataCache<>("video_recommendation_module", String.class));
    }

    @Override
    public void refresh(DataCallback<VideoBesTVCategory.Data> callback) {
        ApiClient.request(RequestType.TYPE_GET_VIDEO_BESTV_CATEGORY_LIST,
            null,
            new VideoIndicatorResponseCallback(this, callback));
    }
}
