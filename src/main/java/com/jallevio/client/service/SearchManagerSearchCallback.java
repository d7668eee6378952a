/*
 * Forwards a successful search body to the handler in a SearchManagerSearchCallbackKeyResultPair,
 * together with the keyword given at construction, so the reply can be matched to the keyword that
 * was typed.
 */
package com.jallevio.client.service;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixlavik.framework.base.CommonHttpRequestCallBack;

public class SearchManagerSearchCallback extends CommonHttpRequestCallBack {
    private String keyWord;

    /**
     * With this constructor the keyword stays null, so the pair's key is null.
     */
    public SearchManagerSearchCallback(Handler msgSend, int requestCode) {
        super(msgSend, requestCode);
    }

    public SearchManagerSearchCallback(Handler msgSend, int requestCode, String keyWord) {
        super(msgSend, requestCode);
        this.keyWord = keyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }

    @Override
    public void onSuccess(String result) {
        // 发送消息
        Message msg = Message.obtain();
        // An empty body goes to onError and no success message is sent.
        if (TextUtils.isEmpty(result)) {
            onError(null, true);
            return;
        } else {
            SearchManagerSearchCallbackKeyResultPair pair = new SearchManagerSearchCallbackKeyResultPair();
            pair.key = keyWord;
            pair.result = result;
            msg.obj = pair;
        }
        // arg1 0 marks success for SearchManagerHandler.
        msg.what = requestCode;
        msg.arg1 = 0;
        handler.sendMessage(msg);
    }
}
