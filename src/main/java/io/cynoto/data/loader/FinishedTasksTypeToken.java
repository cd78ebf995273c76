package io.cynoto.data.loader;

import com.google.gson.reflect.TypeToken;

import io.cynoto.bean.dataobject.FinishedTasks;

/**
 * 解析已完成任务的TypeToken
 * 
 */
class FinishedTasksTypeToken extends TypeToken<FinishedTasks> {

}
