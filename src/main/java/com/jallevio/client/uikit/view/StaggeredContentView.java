/*
 * A content card for a staggered grid whose cover image height follows a width:height ratio taken
 * from the cell's iconSize parameter. postBindView parses the ratio before the inherited binding
 * runs. setCoverImage then snaps it to 1 or 1.25 and sizes the image through setImageAspect.
 * onMeasure repeats the sizing while no positive height is known. The image width is measured from
 * the stored measure specs and cached in imageWidth, and loadImage requests the image at the
 * resulting size.
 */
package com.jallevio.client.uikit.view;

import org.xutils.x;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jallevio.client.uikit.R;

import org.xutils.image.ImageOptions;

import com.tmall.wireless.tangram.structure.BaseCell;
import unnamed.Logger2;

public class StaggeredContentView extends ContentView {

    /**
     * Last specs passed to onMeasure, reused by setImageAspect to measure the image view outside a
     * layout pass; both are 0 before the first measure.
     */
    protected int measuredWidthSpec;
    protected int measuredHeightSpec;

    /**
     * Cached image width; 0 means not yet measured, so setImageAspect measures again.
     */
    protected int imageWidth = 0;
    protected int imageHeight;

    protected double ratio;

    public StaggeredContentView(Context context) {
        super(context);
    }

    public StaggeredContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StaggeredContentView(Context context,
                                @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initLayout() {
        inflate(getContext(), R.layout.staggered_content_view_layout, this);
    }

    protected void setImageAspect(ImageView imageView, double ratio) {
        if (imageView == null ||  Double.isNaN(ratio)) {
            return;
        }

        // The width is measured only once per view; a later width change is not picked up while
        // imageWidth stays positive.
        if (imageWidth == 0) {
            imageView.measure(measuredWidthSpec, measuredHeightSpec);
            imageWidth = imageView.getMeasuredWidth();
        }

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // For a width of 300 px and a ratio of 1.25 the height becomes 375, and the same value is
        // kept in imageHeight for loadImage.
        imageHeight = params.height = (int) (imageWidth * ratio);
        imageView.setLayoutParams(params);
    }

    public void loadImage(ImageView imageView, String url) {
        ImageOptions.Builder spec = new ImageOptions.Builder()
                .setSize(imageWidth, imageHeight);
        spec.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        spec.setFailureDrawableId(R.drawable.icon_no_pic);
        x.image().bind(imageView, url, spec.build());
    }

    @Override
    public void cellInited(BaseCell cell) {
        super.cellInited(cell);
    }

    @Override
    protected void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            contentText.setText(subTitle);
            contentText.setVisibility(VISIBLE);
        } else {
            contentText.setVisibility(GONE);
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        row = "";
        column = "";
        String iconSize = cell.optStringParam("iconSize");
        // ratio stays 1 when iconSize has no colon; "3:4" gives 4 / 3 ≈ 1.33. A null or
        // non-numeric value throws inside the try, is logged and also leaves 1.
        ratio = 1;
        try {
            String[] tempSize = iconSize.split(":");
            if (tempSize.length > 1) {
                double widthSize = Double.valueOf(tempSize[0]);
                double heightSize = Double.valueOf(tempSize[1]);
                ratio = heightSize / widthSize;
            }
        } catch (RuntimeException e) {
            Logger2.INSTANCE.warn("HttpEngine", e.getMessage());
        } catch (Exception e) {
            Logger2.INSTANCE.warn("HttpEngine", "mRatio ERROR");
        }

        // The ratio is set before super.postBindView, so overrides reached from it read this cell's
        // value.
        super.postBindView(cell);

        // These are hidden after super.postBindView, so they stay hidden whatever it set.
        secondImageView.setVisibility(GONE);
        secondTextView.setVisibility(GONE);
        dateText.setVisibility(GONE);
    }

    @Override
    protected void setCoverImage(String img) {
        // A ratio of 0, as from "4:0", skips the cover entirely. Any ratio above 1 becomes 1.25
        // and every other one, NaN included, becomes 1, and the snapped value replaces the field.
        if (ratio != 0) {
            if (ratio > 1) {
                ratio = 1.25;
            } else {
                ratio = 1;
            }
            setImageAspect(contentPic, ratio);

            if (TextUtils.isEmpty(img)) {
                // 占位
                contentPic.setImageResource(R.drawable.icon_no_pic);
                contentPic.setTag(null);
            } else {
                loadImage(contentPic, img);
            }
            contentPic.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measuredWidthSpec = widthMeasureSpec;
        this.measuredHeightSpec = heightMeasureSpec;

        // Retries the sizing while imageHeight is 0 or less, as when setImageAspect ran before a
        // usable width could be measured.
        if (imageHeight <= 0) {
            setImageAspect(contentPic, ratio);
        }
    }
}
