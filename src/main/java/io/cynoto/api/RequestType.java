package io.cynoto.api;

/**
 * Requests of ApiClient. Those the ApiType requests already serve reuse their path and payload key; the
 * others have their own path. Each is read as the payload text (String) and parsed by ApiClient.
 */
public enum RequestType {
    TYPE_GET_LOGIN(ApiType.TYPE_GET_LOGIN),
    TYPE_GET_TASK_LIST(ApiType.TYPE_GET_TASK_LIST),
    TYPE_GET_BESTV_PROGRAM_LIST(ApiType.TYPE_GET_BESTV_PROGRAM_LIST),
    TYPE_GET_BESTV_PROGRAM_DETAIL(ApiType.TYPE_GET_BESTV_PROGRAM_DETAIL),
    TYPE_GET_VIDEO_BESTV_CATEGORY_LIST(ApiType.TYPE_GET_BESTV_CATEGORY_LIST),
    TYPE_GET_BESTV_LIVE_LIST(get("/video/live")),
    TYPE_GET_BESTV_LIVE_CHANNEL_DETAIL(get("/video/live/channel")),
    TYPE_GET_VIDEO_BESTTV_HOT_SEARCH(get("/video/hot_search")),
    TYPE_GET_VIDEO_BESTTV_SEARCH(get("/video/search")),
    TYPE_GET_VIDEO_BESTTV_TAB(get("/video/tabs")),
    TYPE_GET_GAME_DETAILS(get("/game/detail")),
    TYPE_GET_GAME_TASK_DETAILS(get("/game/task_detail")),
    TYPE_GET_FACTORY_INDEX(get("/factory/index")),
    TYPE_GET_FACTORY_ARTICLE_LIST(get("/factory/articles")),
    TYPE_GET_FACTORY_GONGGAO_LIST(get("/factory/notices")),
    TYPE_GET_FACTORY_ARTICLE_DETAIL(get("/factory/article")),
    TYPE_GET_FACTORY_REPAIR_LIST(get("/factory/repairs")),
    TYPE_GET_FACTORY_REPAIR_DETAIL(get("/factory/repair")),
    TYPE_GET_FACTORY_TERMS(get("/factory/terms")),
    TYPE_GET_FACTORY_QUESTION(get("/factory/questions")),
    TYPE_POST_REPAIR(new ServerApi<String>("/factory/repair", String.class)),
    TYPE_POST_FACTORY_UPLOAD_IMG(new UploadApi<String>("/file/upload", UploadType.IMAGE, String.class));

    private final ApiRequest<String> request;
    private final ApiType apiType;

    RequestType(ApiRequest<String> request) {
        this.request = request;
        this.apiType = null;
    }

    /**
     * Same path and payload key as the request ApiType maps the code to.
     */
    RequestType(ApiType apiType) {
        ApiRequest<?> joined = ApiType.fromCode(apiType.getCode());
        this.request = new ApiRequest2<String>(joined.url, joined.elePath, String.class);
        this.apiType = apiType;
    }

    /**
     * The ApiType serving the same request, or null.
     */
    ApiType getApiType() {
        return apiType;
    }

    ApiRequest<String> getRequest() {
        return request;
    }

    private static ApiRequest<String> get(String path) {
        return new ApiRequest2<String>(path, String.class);
    }
}
