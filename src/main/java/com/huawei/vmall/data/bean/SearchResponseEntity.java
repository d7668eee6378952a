package com.huawei.vmall.data.bean;

/**
 * SearchResponseEntity
 * 可复用的搜索用响应网络类
 */
public class SearchResponseEntity<T> {

    /**
     * 对应T为模板的响应实体对象
     */
    public T entity;

    /**
     * Only searchCriteria is private; the other fields are public and can be written directly,
     * bypassing the setters.
     */
    private String searchCriteria;

    /**
     * The Atrribute spelling runs through the fields, setters and getters, so a rename must cover
     * all of them.
     */
    public boolean isAtrributeSelect;

    /**
     * errCode and type default to 0 until set; their meanings are not defined in this class.
     */
    public int errCode;

    public boolean needNotifyAtrribute;

    /**
     * 响应实体类型
     */
    public int type;

    /**
     * 添加返回的筛选词
     *
     * @param searchCriteria String
     */
    public void setSearchCriteria(String searchCriteria) {
        this.searchCriteria = searchCriteria;
    }

    /**
     * 获取搜索词过滤
     *
     * @return String
     */
    public String getSearchCriteria() {
        return searchCriteria;
    }

    /**
     * 给type赋值
     * @param type 实体类型
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 获取实体
     * @return T 实体
     */
    public T obtainEntity() {
        // T comes only from setEntity or a direct field write, and is null until one happens.
        return entity;
    }

    /**
     * 获取类型
     * @return int 实体类型
     */
    public int obtainType() {
        return type;
    }

    /**
     * 给entity赋值
     * @param entity 实体
     */
    public void setEntity(T entity) {
        this.entity = entity;
    }

    /**
     * 设置errCode
     * @param errCode int
     */
    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    /**
     * 获取errCode
     * @return int
     */
    public int obtainErrCode() {
        return errCode;
    }

    /**
     * 添加是否是属性的标记
     *
     * @param atrributeSelect boolean 属性的标记
     */
    public void setAtrributeSelect(boolean atrributeSelect) {
        this.isAtrributeSelect = atrributeSelect;
    }

    /**
     * 获取属性的标记
     *
     * @return boolean isAtrributeSelect
     */
    public boolean isAtrributeSelect() {
        return isAtrributeSelect;
    }

    /**
     * 设置需要提示属性
     * @param needNotifyAtrribute boolean
     */
    public void setNeedNotifyAtrribute(boolean needNotifyAtrribute) {
        this.needNotifyAtrribute = needNotifyAtrribute;
    }

    /**
     * 返回需要提示属性
     * @return boolean
     */
    public boolean isNeedNotifyAtrribute() {
        return needNotifyAtrribute;
    }
}
