package io.cynoto.ui.activity.factory;

/**
 * Notice list answer: same shape and handling as the article list.
 */
public class GonggaoListCallback extends ArticleListCallback {

	public GonggaoListCallback(FactoryNewsActivity activity) {
		super(activity);
	}
}
