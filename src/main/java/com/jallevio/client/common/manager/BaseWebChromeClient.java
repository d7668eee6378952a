/*
 * Turns WebView callbacks into app events. Each progress update first feeds the APM JS monitor and
 * is then posted on EventBus as a WebShowProgressEvent, with no finish flag. Each received title
 * either reopens JallevioWapActivity and sends a tab event, or posts a BasePageEvent with the
 * title and the page URL.
 */
package com.jallevio.client.common.manager;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jallevio.client.base.fragment.JallevioWapActivity;
import com.jallevio.client.framework.bean.BasePageEvent;
import com.jallevio.client.common.entities.TabShowEventEntity;
import com.jallevio.client.common.entities.WebShowProgressEvent;
import com.jallevio.client.utils.APMUtils;

import org.greenrobot.eventbus.EventBus;

public class BaseWebChromeClient extends WebChromeClient{
    private Context mContext;
    private static final String TITLE_INDEX = "示例店铺";

    public BaseWebChromeClient(Context context){
        mContext = context;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        APMUtils.initAPMJSMonitor(view,newProgress);
        super.onProgressChanged(view, newProgress);
        EventBus.getDefault().post(new WebShowProgressEvent(view, newProgress));
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Only an exact TITLE_INDEX match with a non-null context takes this branch. With a null
        // context, even a matching title is posted like any other title.
        if(TITLE_INDEX.equals(title) && mContext != null){
            Intent intent = new Intent();
            intent.addFlags(0x4000000);
            intent.setClass(mContext, JallevioWapActivity.class);
            mContext.startActivity(intent);
            new TabShowEventEntity(18).sendToTarget();
        }else{
            BasePageEvent event = new BasePageEvent(1);
            event.setTitle(title);
            // The URL is read when the title arrives, so the event pairs the title with whatever
            // URL the view holds at that moment.
            event.setCurrentURL(view.getUrl());
            EventBus.getDefault().post(event);
        }
    }
}
