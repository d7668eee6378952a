/*
 * A horizontal product card variant. It derives the sizes of the product row, image area, scene
 * image, product image and sold-out overlay from the product layout's measured width. It loads
 * images with only some corners rounded and always uses the horizontal card background.
 * BaseProductView provides the views, the shared imageDisplayOptions and the default background
 * and loading behaviour.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.uikit.phone.hwimageview.widget.HwImageView;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.uikit.R;

import com.tmall.wireless.tangram.structure.BaseCell;
import unnamed.ImageLoader;

public class ProductHView extends BaseProductView {
    public ProductHView(@NonNull Context context) {
        super(context);
    }

    public ProductHView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductHView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.item_product_horizontal_view, this);
    }

    @Override
    protected void measureContent(int widthMeasureSpec, int heightMeasureSpec) {
        // Every size chains from one measured width, and each step truncates. A width of 1080
        // gives a height of 462, and image, scene and sold-out areas of 503 wide by 462 high. The
        // square product image is then 358.
        productLayout.measure(widthMeasureSpec, heightMeasureSpec);
        int maxHeight = (int) (productLayout.getMeasuredWidth() * 0.42857142857142855);
        ViewGroup.LayoutParams productParam = productLayout.getLayoutParams();
        productParam.height = maxHeight;
        productLayout.setLayoutParams(productParam);
        int imageWidth = (int) (maxHeight * 1.0889679715302492);
        ViewGroup.LayoutParams imageParam = imageLayout.getLayoutParams();
        imageParam.width = imageWidth;
        imageParam.height = maxHeight;
        imageLayout.setLayoutParams(imageParam);
        ViewGroup.LayoutParams sceneParam = sceneImage.getLayoutParams();
        sceneParam.width = imageWidth;
        sceneParam.height = maxHeight;
        sceneImage.setLayoutParams(sceneParam);
        int prdImgWidth = (int) (imageWidth * 0.7117437722419929);
        ViewGroup.LayoutParams prdParam = prdImage.getLayoutParams();
        prdParam.width = prdImgWidth;
        prdParam.height = prdImgWidth;
        prdImage.setLayoutParams(prdParam);
        ViewGroup.LayoutParams soldParam = soldOutLayout.getLayoutParams();
        soldParam.width = imageWidth;
        soldParam.height = maxHeight;
        soldOutLayout.setLayoutParams(soldParam);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

    }

    @Override
    protected void applyBackground(BaseCell cellData, int backgroundDrawableResId) {
        // The passed resource id is ignored, and prd_card_img_bg_h is always used.
        super.applyBackground(cellData, R.drawable.prd_card_img_bg_h);
    }

    @Override
    protected void loadImage(HwImageView imageView, String imgurl) {
        Context context = JallevioFrameworkApplication.getInstance().getApplicationContext();
        // The corner flags are changed on the static options object from BaseProductView, so the
        // setting stays for any later user of that object until it is changed again.
        BaseProductView.imageDisplayOptions.setCorners(true,false,true,false);
        ImageLoader.loadWithTransform(context, imgurl, imageView, BaseProductView.imageDisplayOptions, R.drawable.icon_no_pic);
    }
}
