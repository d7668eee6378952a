/*
 * Declares the pay component's contract: a home-page route, a quick pay taking a PayType and a
 * parameter string, and access to a payment activity class.
 */
package com.jallevio.client.framework.service.component.in.pay;

import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

public interface IComponentPay extends IComponent{

    VMRouteResponse toHomePage(Context activity, Map<String, String> param);

    void payQuick(Context context,PayType payType,String payParam);

    Class<?> getPayAcivity();

}
