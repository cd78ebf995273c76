package io.cynoto.data.loader;

import io.cynoto.video.RecommendationModuleLoader;

/**
 * The loaders of data kept between runs, one of each.
 */
public final class DataManager {
	private static RecommendationModuleLoader recommendationModuleLoader;

	private DataManager() {
	}

	public static synchronized RecommendationModuleLoader getRecommendationModuleLoader() {
		if (recommendationModuleLoader == null) {
			recommendationModuleLoader = new RecommendationModuleLoader();
		}
		return recommendationModuleLoader;
	}
}
