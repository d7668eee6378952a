/*
 * Pairs an int type tag with a payload of any type. Both are set once in the constructor and then
 * only read.
 */
package com.huawei.jallevio.data.bean;

public class ContentShowEntity<T> {
    private T showEntity;
    private int type;

    public ContentShowEntity(int type, T showEntity) {
        this.type = type;
        this.showEntity = showEntity;
    }

    public T getShowEntity() {
        return this.showEntity;
    }

    public int getType() {
        return this.type;
    }
}
