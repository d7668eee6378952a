/*
 * Shows a full-screen advertising dialog built from one inflated layout that holds an image and a
 * close button. The constructor applies the dialog style and builds the views straight away, so
 * adsImageView is already set when a caller attaches a click listener or an image. Callers either
 * pass a URL to loadUrlImage, which hands loading and their callback to GlideUtils, or set a
 * drawable directly. show then stretches the window to fill the screen.
 */
package com.jallevio.client.framework.view3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.inter.IDialogInterface;

public class GroupMarketingAdsDialog extends Dialog {
    public static final String logTag = GroupMarketingAdsDialog.class.getSimpleName() ;
    public ImageView adsImageView;
    /**
     * Kept so that loadUrlImage can pass it to GlideUtils.
     */
    public Context context;

    /**
     * 构造函数
     *
     * @param context        context
     */
    public GroupMarketingAdsDialog(Context context) {
        super(context, R.style.HomeAdverisenentDialog);
        this.context = context;
        initView();
    }

    /**
     * 初始化界面
     */
    public final void initView() {
        // Inflated with a null parent, so the root's XML layout params are not applied; show sizes
        // the window instead.
        View layout = getLayoutInflater().inflate(R.layout.dialog_group_marketing_ads, null);
        adsImageView = layout.findViewById(R.id.ads_IV);

        layout.findViewById(R.id.close_dialog_IB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogMaker.Companion.info("groupDialog",getLogTag()+" GroupMarketingAdsDialog  OnClick  closeBN");
                dismiss();
            }
        });
        setContentView(layout);
    }

    /**
     * 加载url图片
     *
     * @param pictureUrl pictureUrl
     */
    public void loadUrlImage(String pictureUrl, IDialogInterface dialogInterface) {
        LogMaker.Companion.info("groupDialog",getLogTag()+" GroupMarketingAdsDialog  loadUrlImage  pictureUrl :" );
        // An empty or null URL skips loading, and dialogInterface is then not passed on anywhere.
        if (!TextUtils.isEmpty(pictureUrl)) {
            GlideUtils.loadWithDialogCallback(context,pictureUrl,dialogInterface);
        }
    }

    /**
     * 设置点击广告图片事件
     *
     * @param listener listener
     */
    public void setAdsClickListener(View.OnClickListener listener) {
        // findViewById returns null when the layout has no ads_IV view, and this check covers that
        // case.
        if(null != adsImageView ) {
            adsImageView.setOnClickListener(listener);
        }
    }

    /**
     * 加载图片
     *
     * @param drawable drawable
     */
    public void setAdsImageDrawable(Drawable drawable) {
        LogMaker.Companion.info("groupDialog",getLogTag()+" GroupMarketingAdsDialog  setImageSrc  drawable:" );
        if(null != adsImageView) {
            adsImageView.setImageDrawable(drawable);
        }
    }

    /**
     * 重写dialog的show方法，使背景和图片铺满屏幕
     */
    @Override
    public void show() {
        // super.show() runs first so the window is attached before its layout params and zero
        // decor padding are applied.
        super.show();
        LogMaker.Companion.info("groupDialog",getLogTag()+" GroupMarketingAdsDialog  show" );
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        View decorView = getWindow().getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    public static String getLogTag() {
        return logTag;
    }
}
