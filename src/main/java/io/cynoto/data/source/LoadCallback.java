package io.cynoto.data.source;

/**
 * 数据来源回调
 *
 * @param <T>
 */
public interface LoadCallback<T> {
    /**
     * 加载成功
     * 
     * @param data 加载到的数据
     */
    public void onSuccess(T data);

    /**
     * 加载失败
     */
    public void onFailure();

}
