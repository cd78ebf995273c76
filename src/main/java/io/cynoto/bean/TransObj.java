/*
 * Wraps a DownUnit with an int operation code, a long timestamp and an int file type; it only
 * stores and returns them.
 */
package io.cynoto.bean;

public class TransObj {
    private DownUnit obj;
    // 进行什么操作
    private int operate;
    // 添加时间戳
    private long time;
    // 文件类型
    private int type;
    public DownUnit getObj() {
        return obj;
    }
    public int getOperate() {
        return operate;
    }
    public long getTime() {
        return time;
    }
    public int getType() {
        return type;
    }
    public void setObj(DownUnit obj) {
        this.obj = obj;
    }
    public void setOperate(int operate) {
        this.operate = operate;
    }
    public void setTime(long time) {
        this.time = time;
    }
    public void setType(int type) {
        this.type = type;
    }
}
