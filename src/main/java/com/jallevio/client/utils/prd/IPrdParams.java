package com.jallevio.client.utils.prd;

/**
 * 商品参数取值接口
 */
public interface IPrdParams {
    /**
     * 返回当前商品id
     * 
     * @return 返回当前商品id
     */
    String getPrdId();
    
    /**
     * 返回当前商品code
     * 
     * @return 返回当前商品code
     */
    String getSkuCode();
    
    /**
     * 返回当前skuid
     * 
     * @return 返回当前skuid
     */
    String getSkuId();
}
