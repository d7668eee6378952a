/*
 * Adds no behaviour of its own: its single constructor passes every argument unchanged to
 * BaseVideoPagerAdapter, so the picture URLs, video info, autoplay and switch flags, click
 * listeners and video callbacks are all handled there.
 */
package com.jallevio.client.product.view.adapter;

import android.content.Context;
import android.view.View;

import com.huawei.jallevio.data.bean.PrdVideoInfo;

import java.util.ArrayList;

import unnamed.IndicatorListener;
import unnamed.VideoControlListener;
import unnamed.VideoPagerCallBack;

public class ProductPagerAdapter extends BaseVideoPagerAdapter {

    public ProductPagerAdapter(Context context, ArrayList<String> picurls, PrdVideoInfo videoInfo, boolean autoPlay, boolean switchThree, View.OnClickListener clickListener, View.OnClickListener clickListenerRight, VideoControlListener controlListener, IndicatorListener indicatorListener, VideoPagerCallBack videoAllCallBack) {
        super(context, picurls, videoInfo, autoPlay, switchThree, clickListener, clickListenerRight, controlListener, indicatorListener, videoAllCallBack);
    }


}
