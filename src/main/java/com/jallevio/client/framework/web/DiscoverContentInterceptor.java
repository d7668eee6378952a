package com.jallevio.client.framework.web;

import android.content.Context;
import android.text.TextUtils;

import com.jallevio.client.framework.utils.BaseUtils;

public class DiscoverContentInterceptor extends BaseUrlInterceptor {
    public Context context;

    public DiscoverContentInterceptor(Context context){
        this.context = context;
    }

    @Override
    public void onUrlLoaded(String url) {
        // ignore interface
    }

    @Override
    public boolean interceptUrl(String url) {
        // Empty URLs are never intercepted. Otherwise the result is true only when
        // BaseUtils.tryStartContentActivity handles the URL, and falls back to the base class's
        // false.
        if(TextUtils.isEmpty(url)){
            return false;
        }
        if (BaseUtils.tryStartContentActivity(url, this.context)) {
            return true;
        } else {
            return super.interceptUrl(url);
        }
    }
}
