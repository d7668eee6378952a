/*
 * Updates a row of page-indicator dots so that only the image at the given position uses the
 * selected drawable.
 */
package com.jallevio.client.address.utils;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallevio.client.address.R;

/**
 * UI goodies
 * ui工具类
 *
 */
public class UiUtils {
    /***
     * 刷新状态小圆圈
     *
     * @param position    选中的图标
     * @param linearLayout 子控件
     * @param mImageViews 图片视图数组
     */
    public static void offlineRefreshDot(int position, LinearLayout linearLayout, ImageView[] mImageViews) {
        if (linearLayout != null && mImageViews != null) {
            // 加载底部的小圆点
            for (int i = 0, length = mImageViews.length; i < length; i++) {
                // 初始化默认小圆点，全部显示灰色
                mImageViews[i].setImageResource(R.drawable.offline_store_dot_pic_normal);
                // Every dot is first reset to the normal drawable, then only the one matching
                // position is switched. A position outside the array leaves all dots normal.
                if (i == position) {
                    // 选中的小圆点
                    mImageViews[i].setImageResource(R.drawable.offline_store_dot_pic);
                }
            }
        }
    }
}
