/*
 * Shows one image in a card whose height follows a width ratio, and reports and routes on click.
 * cellInited reads the ratio, click URL and corner radius, attaches the click listener and
 * notifies the exposure service. postBindView reads the report fields and loads the image with
 * Glide, and onMeasure applies xRatio and yRatio. The image URL is also kept as a view tag, so a
 * Glide callback from an earlier bind does not replace the current image.
 */
package com.jallevio.client.uikit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.uikit.phone.hwcardview.widget.HwCardView;
import com.huawei.uikit.phone.hwimageview.widget.HwImageView;
import com.jallevio.client.uikit.R;
import com.jallevio.client.uikit.bean.ReportMoudleBeanContent;

import unnamed.DensityUtils;
import unnamed.ViewUtils3;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.ExposureSupport;
import unnamed.CommonUtils2;
import unnamed.PackageUtils;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils.BaseImageUtils;
import unnamed.PageInfo;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CategoryReportBean;

public class PicView extends FrameLayout implements View.OnClickListener, ITangramViewLifeCycle {
    private Context context;
    private HwCardView cardView;
    private HwImageView imageView;

    private String relatedPageId;
    private String relatedPageType;
    private String cardComId;
    private String cardName;
    private String layoutType;
    private String newIndex;
    private String actionUrl;
    private String imageUrl = "";
    private String cardLocation;

    /**
     * Until cellInited sets them, the ratio yRatio / xRatio is 1 / 0, which is infinite, so
     * onMeasure keeps the incoming height spec.
     */
    private int xRatio = 0;
    private int yRatio = 1;

    public PicView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_pic_view, this);
        imageView = findViewById(R.id.imageview);
        cardView = findViewById(R.id.cardview);
        // Night mode is checked only here, when the view is created, and dims the image to 0.9
        // alpha.
        if (ViewUtils3.isNightConfig(getResources().getConfiguration())) {
            imageView.setAlpha(0.9f);
        }
    }

    /**
     * Sends event 110000401 with event type "2", built from the fields of the last postBindView
     * and the click URL. The PageInfo page name and location are read back from the bean.
     */
    private void reportClick() {
        CategoryReportBean reportBean = new CategoryReportBean();
        reportBean.setRelatedPageId(relatedPageId);
        reportBean.setRelatedPageType(relatedPageType);
        reportBean.setCardName(cardName);
        reportBean.setLayoutType(layoutType);
        reportBean.setCardComId(cardComId);
        reportBean.setViewName(getClass().getSimpleName());
        reportBean.setCardLocation(cardLocation);
        reportBean.setIndex(newIndex);
        reportBean.setImageUrl(imageUrl);
        reportBean.setLinkUrl(actionUrl);
        reportBean.setEventType("2");
        HiAnalyticsControl.sendHiAnalyticsEvent(getContext(), "110000401",
                new ReportMoudleBeanContent(reportBean),
                new PageInfo(getContext().getClass().getName(), reportBean.getPageName(),
                        reportBean.getCardLocation()));
    }

    @Override
    public void cellInited(BaseCell cellData) {
        xRatio = cellData.optIntParam("xRatio");
        yRatio = cellData.optIntParam("yRatio");
        // The click URL is read at cell init under the key "actonUrl", not in postBindView with
        // the other fields.
        actionUrl = cellData.optStringParam("actonUrl");


        int cornerTemp = cellData.optIntParam("cornerRadius");
        // cornerRadius is given in dp; for example, 8 at density 3 gives 24px.
        int corner = dpToPx(context, cornerTemp);

        cardView.setRadius(corner);
        // The whole card is clickable; onClick does nothing while actionUrl is empty.
        setOnClickListener(this);

        // Exposure is signalled once per cellInited, and only when the cell has a service manager
        // that provides an ExposureSupport.
        if (cellData.serviceManager != null) {
            ExposureSupport exposureListener = cellData.serviceManager.getService(ExposureSupport.class);
            if (exposureListener != null) {
                exposureListener.onExposure(this, cellData, cellData.type);
            }
        }

    }

    /**
     * Adding 0.5 before truncation rounds positive values to the nearest pixel: 3dp at density 1.5
     * gives 4.5 + 0.5 = 5.
     */
    private static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @SuppressLint("CheckResult")
    @Override
    public void postBindView(BaseCell cellData) {
        relatedPageId = cellData.optStringParam("relatedPageId");
        relatedPageType = cellData.optStringParam("relatedPageType");
        cardComId = cellData.optStringParam("cardComId");
        cardName = cellData.optStringParam("cardName");
        layoutType = cellData.optStringParam("layoutType");
        cardLocation = cellData.optStringParam("cardLocation");
        newIndex = cellData.optStringParam("newIndex");
        imageUrl = BaseImageUtils.withRootPath(cellData.optStringParam("imgUrl"));
        // Clears any image from an earlier bind so that it does not show while the new load runs.
        imageView.setImageDrawable(null);
        // The tag marks the URL this view currently wants, and both callbacks compare it with
        // loadUrl.
        imageView.setTag(R.id.image_tag_in_recyclerview, imageUrl);
        // Captured for each bind, so every target keeps the URL it was created for even after
        // imageUrl changes.
        final String loadUrl = imageUrl;
        Glide.with(getContext()).load(imageUrl).into(new SimpleTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                Drawable d =(Drawable)resource;
                String tag = (String) imageView.getTag(R.id.image_tag_in_recyclerview);
                //防止出现lazy加载出现view复用，正在快速滑动的过程中RecycleView会有闪烁
                if (TextUtils.equals(loadUrl,tag)) {
                    imageView.setImageDrawable(d);
                }
            }
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // The placeholder goes into the background, so the drawable set in onResourceReady
                // draws over it.
                if (imageView.getTag(R.id.image_tag_in_recyclerview) instanceof String) {
                    String tag = (String) imageView.getTag(R.id.image_tag_in_recyclerview);
                    if (TextUtils.equals(loadUrl,tag)) {
                        imageView.setBackgroundResource(R.drawable.icon_no_pic);
                    }
                }
            }
        });
    }

    @Override
    public void postUnBindView(BaseCell cellData) {
    }

    @Override
    public void onClick(View v) {
        // Without a URL there is neither a report nor routing. Routing also requires PackageUtils
        // to accept the stored context.
        if (!TextUtils.isEmpty(actionUrl)) {
            reportClick();
            if (PackageUtils.isContextValid(context)) {
                PageUtils.startActivityByPrdUrlDefault(context, actionUrl);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: xRatio 16, yRatio 9 and a width of 1080 give 607.5, which rounds to an EXACTLY
        // height of 608. A zero xRatio gives NaN or infinity and falls back to the incoming spec.
        float ratio = (float) yRatio / (float) xRatio;
        if (!Float.isNaN(ratio) && !Float.isInfinite(ratio)) {
            float width = View.MeasureSpec.getSize(widthMeasureSpec) * ratio;
            int height = Math.round(width);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
