/*
 * Shows a bottom popup that lists recommended products for one discover content item. The
 * constructor inflates the layout and sizes the window to 70% of the current window height. It
 * also hands the adapter the content type, content id and an analytics bean built from the content
 * detail, and installs the close button and dismiss handling. showAsDropDown dims the screen
 * before showing. The installed dismiss listener removes the dimming and then forwards to the
 * caller's listener. setLandWidth re-applies full width and recomputes the 70% height from the
 * window height at call time.
 */
package com.jallevio.client.discovernew.view.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.view.adapter.DiscoverProductAdapter;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCleaner;
import unnamed.AnalyticsBean;
import unnamed.AppGlobals;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.utils2.FontUtils;

public class DiscoverProductPopwindow {
    private PopupWindow popupWindow;
    private Context mcontext;
    private View popGiftView;
    private TextView mtitle;
    private ImageView mclose;
    private ListView mlist;
    private List<PrdRecommendDetailEntity> mdata;
    private DiscoverProductAdapter productAdapter;
    /**
     * 页面高度比例，这里只表示popupwindow的高度
     */
    private double heightRatio = 0.7;

    /**
     * Applied to the content view's system UI visibility only when the real screen height exceeds
     * the app window height.
     */
    private static final int FULL_SCREEN_FLAG = 4870;
    /**
     * Both content fields are copied from the content detail and passed only to the product
     * adapter.
     */
    private int mContentType;
    private String mContentId;

    /**
     * DiscoverProductPopwindow
     * @param contentDetail contentDetail
     * @param context context
     * @param data data
     * @param dismissListener dismissListener
     */
    public DiscoverProductPopwindow(DiscoverContentDetail contentDetail, Context context, List<PrdRecommendDetailEntity> data,
                                    PopupWindow.OnDismissListener dismissListener) {
        mdata = new ArrayList<>();
        mcontext = context;
        mdata = data;
        mContentType = contentDetail.getContentType();
        mContentId = contentDetail.getContentId();
        AppGlobals.getScreenType();
        // Falls back to an empty topic id when the content has no topic detail or its topic id is
        // empty.
        String topicId = contentDetail.getTopicDetail() != null
                && !TextUtils.isEmpty(contentDetail.getTopicDetail().getTopicId())
                ? contentDetail.getTopicDetail().getTopicId() : "";
        AnalyticsBean analyticsBean = new AnalyticsBean(contentDetail.getUid(),contentDetail.getContentType(),
                contentDetail.getContentCategory(),contentDetail.getSource(), topicId);
        popGiftView = LayoutInflater.from(context).inflate(R.layout.discover_product_pop, null);
        // Height is the window height times heightRatio, truncated to int; for example, a 2000 px
        // window gives a 1400 px popup.
        popupWindow = new PopupWindow(popGiftView, ViewGroup.LayoutParams.FILL_PARENT,
                (int) (BaseUtils.getWindowHeight(context) * heightRatio));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mtitle = popGiftView.findViewById(R.id.gift_title);
        FontUtils.setTextSizeScaled(mtitle, 18f);
        mclose = popGiftView.findViewById(R.id.btn_gift_close);
        mlist = popGiftView.findViewById(R.id.gift_list);
        if (UIViewUtils.getRealScreenHeight(context) > BaseUtils.getWindowHeight(context)) {
            popupWindow.getContentView().setSystemUiVisibility(FULL_SCREEN_FLAG);
        }
        popupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        // Transparent ColorDrawable background, set together with outside-touchable so a touch
        // outside the popup closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        popupWindow.setOutsideTouchable(true);
        // Not focusable, so the popup does not take key focus from the window below it.
        popupWindow.setFocusable(false);

        mtitle.setText(R.string.discover_product);

        productAdapter = new DiscoverProductAdapter(mcontext, mdata, mContentType, mContentId, analyticsBean);
        mlist.setAdapter(productAdapter);

        popupWindow.setOnDismissListener(dismissListener);

        mclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }

        });

        // Replaces the listener set a few lines above: this one first removes the dimming applied
        // in showAsDropDown, then calls the caller's listener if it is non-null.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils3.applyDimmingAsync(mcontext, false);
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }


            }
        });
    }

    /**
     * dismiss the pop window
     */
    public void dismiss() {
        // Guard makes repeated calls, and calls while hidden, do nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * set landscape width
     */
    public void setLandWidth() {
        popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // Uses the window height at call time, so the popup is resized to 70% of the current
        // window.
        popupWindow.setHeight((int) (BaseUtils.getWindowHeight(mcontext) * heightRatio));
    }

    /**
     * show as Drop Down
     * @param anchor anchor
     */
    public void showAsDropDown(View anchor) {
        // Dimming is switched on before showing; it is switched off only in the dismiss listener,
        // so every show should end in a dismiss.
        ViewUtils3.applyDimmingAsync(mcontext, true);
        // A null anchor falls back to the popup's own content view as the parent; either way it is
        // placed at the bottom with no offset.
        if (anchor == null) {
            popupWindow.showAtLocation(popGiftView, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
        // Runs after showAtLocation so the top-margin animation acts on the content view that is
        // now shown.
        ActivityCleaner.animateTopMargin(popupWindow.getContentView());
    }
}
