/*
 * Loads the product list into sdk.productList and then signals sdk.mHandler with message code 6,
 * without attaching the Boolean result.
 */
package com.lanvezo.app.login;

import android.os.AsyncTask;
import android.os.Message;

class ProductListTask extends AsyncTask<Object, Void, Boolean> {
	final BestvClientSdk sdk;

	ProductListTask(BestvClientSdk sdk) {
		this.sdk = sdk;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return loadProductList(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		postResult(result);
	}

	protected Boolean loadProductList(Object... params) {
		// A non-empty cached list is reused, so the request is only made when the list is missing
		// or empty.
		if (sdk.productList == null || sdk.productList.size() == 0) {
			sdk.productList = sdk.getBestvProductList("https://api.mediaservice.example/user/productList", sdk.mToken);
		}

		if (sdk.productList.size() > 0) return true;
		return false;
	}

	protected void postResult(Boolean result) {
		Message msg = new Message();
		msg.what = 6;
		sdk.mHandler.sendMessage(msg);
	}
}
