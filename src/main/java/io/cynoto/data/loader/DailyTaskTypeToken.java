package io.cynoto.data.loader;

import com.google.gson.reflect.TypeToken;

import io.cynoto.bean.DailyTask;

import java.util.ArrayList;

/**
 * 解析每日任务列表的TypeToken
 * 
 */
class DailyTaskTypeToken extends TypeToken<ArrayList<DailyTask>> {

}
