package io.cynoto.data.loader;

import com.google.gson.reflect.TypeToken;

import io.cynoto.bean.TaskIdList;

/**
 * 解析任务ID列表的TypeToken
 * 
 */
class TaskIdListTypeToken extends TypeToken<TaskIdList> {

}
