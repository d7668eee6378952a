/*
 * Tells whether a module label equals either the fixed label string below or
 * BaseConstants.deviceLabel.
 */
package com.jallevio.client.framework.utils2;

import com.jallevio.client.framework.constant.BaseConstants;

public class ProductModuleUtils {

    /**
     * 判断模块是否为独立产品模块
     *
     * @param module module
     * @return boolean
     */
    public static boolean isHuaweiSoftProduct(String module) {
        return ("JALLEVIO-HUAWEISOFT".equals(module) || BaseConstants.deviceLabel.equals(module));
    }
}
