/*
 * Keeps process-wide UI kit flags and connects Tangram image loading to Glide. Each init overload
 * stores the application context and the uIKitEnable and mockEnable flags. It then registers an
 * image setter that passes every URL through CommonUtils2.formatUrl and loads it with Glide, using
 * one drawable as placeholder, error and fallback image. The overloads differ only in that
 * drawable: a built-in icon or a caller-given resource id. Both getters return false until init
 * has run.
 */
package com.jallevio.client.uikit.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.jallevio.client.uikit.R;

import com.tmall.wireless.tangram.TangramBuilder;
import unnamed.CommonUtils2;
import com.tmall.wireless.tangram.util.IInnerImageSetter;
import com.bumptech.glide.Glide;

public class UIKitManager {

    private static boolean uIKitEnable;

    private static boolean mockEnable;
    static Context appContext;

    public static void init(Context context, boolean uIKitEnableInit, boolean mockEnableInit) {
        // Only the application context is kept in this static field, so it holds no activity;
        // Glide loads made with it follow the application lifecycle rather than an activity's.
        appContext = context.getApplicationContext();
        uIKitEnable = uIKitEnableInit;
        mockEnable = mockEnableInit;
        // One options object is built per init and captured by the setter, so every image load
        // shares the same placeholder, error and fallback drawable; Glide shows the fallback when
        // the loaded model is null.
        RequestOptions options = new RequestOptions();
        options.fallback(R.drawable.icon_honor_default);
        options.error(R.drawable.icon_honor_default);
        options.placeholder(R.drawable.icon_honor_default);
        TangramBuilder.init(context, new IInnerImageSetter() {
            @SuppressLint("CheckResult")
            @Override
            public <IMAGE extends ImageView> void doLoadImageUrl(IMAGE view, @Nullable String url) {
                String formattedUrl = CommonUtils2.formatUrl(url);

                Glide.with(appContext)
                        .load(formattedUrl)
                        .apply(options)
                        .into(view);

            }
        }, ImageView.class);

    }

    /**
     * Same as the other init, except that ImgResData, a drawable resource id, replaces the
     * built-in icon in all three image slots.
     */
    public static void init(Context context, boolean uIKitEnableInit,
                            boolean mockEnableInit, final int ImgResData) {
        appContext = context.getApplicationContext();
        uIKitEnable = uIKitEnableInit;
        mockEnable = mockEnableInit;
        RequestOptions options = new RequestOptions();
        options.fallback(ImgResData);
        options.error(ImgResData);
        options.placeholder(ImgResData);
        TangramBuilder.init(context, new IInnerImageSetter() {
            @SuppressLint("CheckResult")
            @Override
            public <IMAGE extends ImageView> void doLoadImageUrl(IMAGE view, @Nullable String url) {
                String formattedUrl = CommonUtils2.formatUrl(url);

                Glide.with(appContext)
                        .load(formattedUrl)
                        .apply(options)
                        .into(view);

            }
        }, ImageView.class);
     }

    public static boolean isMockEnable() {
        return mockEnable;
    }

    public static boolean isUIKitEnable() {
        return uIKitEnable;
    }
}
