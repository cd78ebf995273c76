package io.cynoto.ui.fragment;

import io.cynoto.bean.statistical.BaseListener;

/**
 * Records clicks on the index tab's module entry (BaseListener's click record).
 */
class IndexModuleListener extends BaseListener {

	final IndexFragment fragment;

	IndexModuleListener(IndexFragment fragment) {
		this.fragment = fragment;
	}
}
