package com.jallevio.client.framework.service.component.in.store;

import com.jallevio.client.framework.service.component.IComponent;

/**
 * 门店组件对外暴露接口
 *
 */
public interface IComponentStore extends IComponent
{

    /**
     * 保存数据到db
     *
     * @param dbKey  与数据关联的标识
     * @param dbJson 要保存的json串
     * @return 是否保存成功
     */
    boolean saveDb(String dbKey, String dbJson);

    /**
     * 删除db的数据
     *
     * @param dbKey 与数据关联的标识
     */
    void deleteDb(String dbKey);

    /**
     * 查询db的数据
     *
     * @param dbKey 与数据关联的标识
     * @return 查询到的数据
     */
    Object queryDb(String dbKey);

    /**
     * 清空db所有的数据
     */
    void clearAll();
}
