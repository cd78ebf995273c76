package io.cynoto.data.loader;

import com.google.gson.reflect.TypeToken;

import io.cynoto.bean.Task;

import java.util.ArrayList;

/**
 * 解析任务列表的TypeToken
 * 
 */
class TaskListTypeToken extends TypeToken<ArrayList<Task>> {

}
