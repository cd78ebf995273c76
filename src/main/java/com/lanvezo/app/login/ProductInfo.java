package com.lanvezo.app.login;

public class ProductInfo {
	public String productID;
	public String productName;
	public String price;
}
