/*
 * Helpers for the comment screens. They open the comment media page with a shared-element
 * transition, show an alert that closes the add-comment activity, cast an object to a product
 * list, and build a product photo URL.
 */
package com.jallevio.client.comment.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.huawei.jallevio.data.bean.CommentsEntity;
import com.jallevio.client.product.entities.ImagesEntity;
import com.huawei.jallevio.data.bean.ProductBaseInfo;
import com.jallevio.client.comment.R;
import com.jallevio.client.comment.fragment.AddEvaluateActivity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseImageUtils;
import com.jallevio.client.framework.view.base.JallevioDialogs;
import com.jallevio.client.mine.utils.CommentDetailUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * evaluate util
 *
 */
public class EvaluateUtils {
    /**
     * 进入详情页
     *
     * @param position      图片位置
     * @param remarkIndex   评价位置
     * @param commentsList  评价集合
     * @param imagesList    图片集合
     * @param view          图片view
     * @param activity      activity
     */
    public static void openCommentPage(int position, int remarkIndex, ArrayList<CommentsEntity> commentsList,
                                       List<ImagesEntity> imagesList, View view, Activity activity) {
        int index;
        // CommentDetailUtils turns the tapped image position and the comment's place in the list
        // into the value sent as "index". It is computed even when remarkIndex is -1 and nothing
        // opens.
        index = CommentDetailUtils.countMediaItems(position, remarkIndex, commentsList);

        // A remarkIndex of -1 skips navigation entirely.
        if (remarkIndex != -1) {
            // The shared-element name "CommentAdapter" must match the transition name on the
            // receiving page, or the animation does not connect.
            androidx.core.app.ActivityOptionsCompat activityOptions = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    view, "CommentAdapter");
            // The whole comment list travels as a Serializable extra, which is why the parameter
            // is typed as ArrayList rather than List.
            VMPostcard vMPostcard = new VMPostcard("/product/commentpage");
            vMPostcard.withActivityOptions(activityOptions)
                    .withInt("index", index)
                    .withInt("remark_index", remarkIndex)
                    .withSerializable("comment_remark", commentsList)
                    .withInt("comment_page_type", 1);
            VMRouter.navigation(activity, vMPostcard);
        }
    }

    /**
     * 显示提示弹窗，点击确定或弹窗关闭后结束当前页面
     */
    public static void showExitDialog(final AddEvaluateActivity activity, String title) {
        // Both the OK click and any other dismissal, such as back or touching outside, end in
        // activity.finish().
        JallevioDialogs.showCommonAlertDialog(activity,title,
                activity.getString(R.string.cart_extend_choose_ok),
        new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        }, new IActivityDialogShowChangeListener() {
            @Override
            public void mActivityDialogOnDismissListener(boolean isShowing, DialogInterface dialogInterface) {

            }

        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                activity.finish();
            }
        });

    }
    /**
     * castingList
     * @param object object
     * @return List<ProductBaseInfo>
     */
    public static List<ProductBaseInfo> asProductList(Object object) {
        // Only the outer List type is checked. Elements are cast unchecked, so a list of other
        // objects passes here. A null or non-list object returns null.
        return object instanceof List<?> ? (List<ProductBaseInfo>) object : null;
    }

    /**
     * 获取商品图片地址
     * @param productBaseInfo productBaseInfo
     * @return 图片地址
     */
    public static String getProductPhotoUrl(ProductBaseInfo productBaseInfo) {
        // Both the display name and the photo path must be non-null; otherwise an empty string is
        // returned. The URL is built from the path, the fixed "428_428_" prefix and the photo
        // name.
        if (productBaseInfo.getDisPrdName() != null && productBaseInfo.getPhotoPath() != null) {
            return BaseImageUtils.buildImageUrl(productBaseInfo
                    .getPhotoPath(), "428_428_", productBaseInfo.getPhotoName());
        }
        return "";
    }
}
