package com.lanvezo.app.login.listener;

import com.lanvezo.app.login.ProductInfo;

import java.util.ArrayList;

public interface OnBestvProductListListener {
	void onBestvProductList(ArrayList<ProductInfo> list);
}
