/*
 * Carries the outcome of adding a product to the cart: the returned cart entity, the toast text,
 * and whether to go to the user's cart afterwards. It is a plain holder with no logic.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.cart.entities.CartDelReturnEntity;

/**
 * AddResultToast
 *
 */
public class AddResultToast
{
    /**
     * 添加购物车成功结果实体
     */
    private CartDelReturnEntity addPrdResult;

    /**
     * 是否跳到用户购物车
     */
    private boolean toUserCart = false;

    /**
     * toast提示内容
     */
    private String toastTxt;

    /**
     * getAddPrdResult_将添加购物车成功结果进行返回
     *
     * @return 返回添加购物车成功结果
     */
    public CartDelReturnEntity getAddPrdResult()
    {
        // Null until setAddPrdResult is called, so check it before reading the entity.
        return addPrdResult;
    }

    /**
     * isToUserCart_将是否跳到用户购物车进行返回
     *
     * @return 返回是否跳到用户购物车
     */
    public boolean isToUserCart()
    {
        // Defaults to false, so this returns true only after setToUserCart(true).
        return toUserCart;
    }

    /**
     * obtainToastTxt_将toast提示内容进行返回
     *
     * @return 返回toast提示内容
     */
    public String obtainToastTxt()
    {
        // Null until set; an unset toast text gives null, not an empty string.
        return toastTxt;
    }

    /**
     * setAddPrdResult_将添加购物车成功结果进行设置
     *
     * @param addPrdResultTemp 设置添加购物车成功结果
     */
    public void setAddPrdResult(CartDelReturnEntity addPrdResultTemp)
    {
        addPrdResult = addPrdResultTemp;
    }

    /**
     * setToUserCart_将是否跳到用户购物车进行设置
     *
     * @param toUserCartTemp 设置是否跳到用户购物车
     */
    public void setToUserCart(boolean toUserCartTemp)
    {
        toUserCart = toUserCartTemp;
    }

    /**
     * setToastTxt_将toast提示内容进行设置
     *
     * @param toastTxtTemp 设置toast提示内容
     */
    public void setToastTxt(String toastTxtTemp)
    {
        toastTxt = toastTxtTemp;
    }
}
