/*
 * Asks the server whether a share earns a gift and reports the answer as an event. When a
 * background worker runs getData, it calls getHttpData. That method makes a synchronous GET on the
 * inherited url and parses the JSON body with the inherited gson into a ShareEntity, which is
 * wrapped in a ShareEventEntity and posted to the default EventBus. An empty body or a JSON syntax
 * error still produces an event, carrying an entity marked unsuccessful.
 */
package com.jallevio.client.pay.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.entities.ShareEntity;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.pay.entities.ShareEventEntity;

import org.greenrobot.eventbus.EventBus;

public class CheckShareGiftRunnable extends BaseRunnable<ShareEventEntity> {

    private final static String TAG = "CheckShareGiftRunnable";

    public CheckShareGiftRunnable(Context context, String postData) {
        // postData is appended to the endpoint as is, so any query separator and encoding must
        // already be part of it.
        super(context, "https://mw.shop.example/shop/home/shareHasGift.json" + postData);
    }

    private ShareEntity getHttpData() {
        ShareEntity result = null;
        String uuid = Utils.getCallerClazzName(TAG);
        String results = BaseHttpManager.synGet(url, String.class, uuid);
        LogMaker.debug(TAG, "url =" + url);
        LogMaker.debug(TAG, "getHttpData " + results);
        if (!TextUtils.isEmpty(results)) {
            try {
                result = gson.fromJson(results, ShareEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, e.getMessage());
            }
        }
        // Covers an empty body, a logged syntax error and Gson returning null for a body such as
        // "null", so subscribers get success false instead of a null entity.
        if (null == result) {
            result = new ShareEntity();
            result.setSuccess(false);
        }
        return result;
    }

    @Override
    public void getData() {
        ShareEventEntity event = new ShareEventEntity();
        event.setEntity(getHttpData());
        // The result is posted, not returned; a caller learns of it only by subscribing to
        // ShareEventEntity.
        EventBus.getDefault().post(event);
    }
}
