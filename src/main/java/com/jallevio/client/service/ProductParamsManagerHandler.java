/*
 * Turns each product-parameter reply into one ProductParmasEventEntity, tagged with the manager's
 * current skuId, and posts it on EventBus.
 */
package com.jallevio.client.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jallevio.client.service.parses.ProductEvaluationsParser;
import com.jallevio.client.storage.entities.ProductParmasEventEntity;
import com.jallevio.client.storage.entities.SpecificationsCollection;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

class ProductParamsManagerHandler extends Handler {

    final ProductParamsManager manager;

    ProductParamsManagerHandler(ProductParamsManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Code 1 matches REQUEST_PRODUCT_PARAMETERS in ProductParamsManager.
            case 1:
                //产品规格接口返回
                String result = (String) msg.obj;
                ProductParmasEventEntity paramsEventEntity = new ProductParmasEventEntity();
                paramsEventEntity.setSkuId(manager.skuId);
                // Response code 0 is set only when parsing yields a non-null collection. Any other
                // arg1, a null parse or a JSONException leaves the response code at the entity's
                // default.
                if (msg.arg1 == 2) {
                    paramsEventEntity.setResponseCode(2);
                } else if (msg.arg1 == 0) {
                    try {
                        SpecificationsCollection params = ProductEvaluationsParser.parserSpecifications(result);
                        if (params != null) {
                            paramsEventEntity.setSpecificationsCollenction(params);
                            paramsEventEntity.setResponseCode(0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The entity is posted in every outcome of this case, so subscribers must check
                // the response code.
                EventBus.getDefault().post(paramsEventEntity);

                break;
            default:
                break;
        }
    }

}
