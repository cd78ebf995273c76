package io.cynoto.data.source;

/**
 * 
 * 数据来源
 *
 * @param <T>
 */
public interface DataSource<T> {

    /**
     * 获取数据
     * 
     * @return 数据值
     */
    public T getData();

    /**
     * 刷新数据
     */
    public void refresh();

    /**
     * 刷新数据
     */
    public void refresh(LoadCallback<T> callback);

    /**
     * 刷新数据
     * 
     * @param newData 新数据
     */
    public void refresh(T newData);

    /**
     * 刷新数据
     */
    public void refresh(boolean forceNetwork);

    /**
     * 刷新数据
     */
    public void refresh(boolean forceNetwork, LoadCallback<T> callback);

}
