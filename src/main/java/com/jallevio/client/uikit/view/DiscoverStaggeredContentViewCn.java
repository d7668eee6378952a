/*
 * Replaces the content picture of the inherited staggered card with an image view rounded at the
 * top corners, once the parent has built its layout.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jallevio.client.uikit.R;

import com.jallevio.client.framework.utils.UIUtils;

/**
 * 发现页内容瀑布流
 */
public class DiscoverStaggeredContentViewCn extends StaggeredContentViewCn {
    public DiscoverStaggeredContentViewCn(Context context) {
        super(context);
    }

    public DiscoverStaggeredContentViewCn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverStaggeredContentViewCn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initLayout() {
        // The parent must build its layout first. Otherwise content_pic is not found and
        // content.getParent() throws.
        super.initLayout();
        //修改内容图片圆角
        View content = findViewById(R.id.content_pic);
        //获取父布局
        ViewGroup contentParent = ((ViewGroup) content.getParent());
        //创建圆角图片控件
        RoundImageView mNewContent = new RoundImageView(getContext());
        //设置圆角大小
        mNewContent.setTopRadius(UIUtils.dpToPx(getContext(), 8.0F));
        //设置id以及缩放类型，移除辅助描述信息
        mNewContent.setId(R.id.content_pic);
        // The old id is reused and the old view removed, so later lookups by that id reach the
        // rounded view. Inserting at the old index with the old layout params keeps its place.
        mNewContent.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mNewContent.setContentDescription(null);
        //将新增的图片视图添加到内容图片的父布局中
        contentParent.addView(mNewContent, contentParent.indexOfChild(content), content.getLayoutParams());
        //移除原有内容视图
        contentParent.removeView(content);
    }
}
