package io.cynoto.data.loader;

import com.google.gson.reflect.TypeToken;

import io.cynoto.bean.Ad;

import java.util.List;

/**
 * 解析广告的TypeToken
 * 
 */
class AdTypeToken extends TypeToken<List<Ad>> {

}
