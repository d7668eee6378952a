/*
 * Shows, in a popup 70% of the screen tall, a list of recommended products the caller passes in;
 * it makes no requests of its own. The constructor builds and styles the window and hands the
 * list, content type and content id to DiscoverProductAdapter. The close button and outside
 * touches dismiss it, and every dismissal is reported to the caller's listener.
 */
package com.jallevio.client.discover_new.view.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallevio.client.discover_new.R;
import com.jallevio.client.discover_new.view.adapter.DiscoverProductAdapter;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import unnamed.AppGlobals;

public class DiscoverProductPopwindow {
    private Context mcontext;
    private View popGiftView;
    private PopupWindow popupWindow;
    private TextView mtitle;//标题
    private ImageView mclose;//关闭
    private ListView mlist;
    /**
     * Share of the screen height the window takes: on a 2000 px screen the window is 1400 px tall.
     */
    private double heightRatio = 0.7f;//高度占屏幕比
    private List<PrdRecommendDetailEntity> mdata = new ArrayList<>();
    private DiscoverProductAdapter productAdapter;
    private int mContentType;
    private String mContentId;

    public DiscoverProductPopwindow(int mContentType, String mContentId, Context context, List<PrdRecommendDetailEntity> mdata, PopupWindow.OnDismissListener onDismissListener) {
        this.mcontext = context;
        // Keeps the caller's list object and discards the default empty list, so the adapter is
        // built on the caller's list.
        this.mdata = mdata;
        this.mContentType = mContentType;
        this.mContentId = mContentId;
        boolean isTablet = 2 == AppGlobals.getScreenType();
        final LayoutInflater inflater = LayoutInflater.from(context);
        popGiftView = inflater.inflate(R.layout.discover_product_pop, null);
        // Screen type 2 is treated as a tablet and gets the screen width less 16dp; otherwise the
        // window matches the parent width.
        int width = isTablet ? CommonUtils2.getScreenWidth() - CommonUtils2.dp2px(context, 16f) : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = (int) (CommonUtils2.getScreenHeight(context) * heightRatio);
        popupWindow = new PopupWindow(popGiftView, width, height);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mtitle = popGiftView.findViewById(R.id.gift_title);
        mclose = popGiftView.findViewById(R.id.btn_gift_close);
        mlist = popGiftView.findViewById(R.id.gift_list);
        popupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        mtitle.setText(R.string.discover_product);
        productAdapter = new DiscoverProductAdapter(mcontext, DiscoverProductPopwindow.this.mdata, mContentType, mContentId);
        mlist.setAdapter(productAdapter);

        // Replaced by the listener set below, since a PopupWindow keeps only the last one given.
        popupWindow.setOnDismissListener(onDismissListener);
        mclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The listener that takes effect: it forwards only when the caller gave a listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    public void dismiss() {
        // Does nothing when the window is not showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showAsDropDown(View view) {
        // With no anchor, the window appears at the bottom. Otherwise the minus-height offset
        // lines up its bottom edge with the anchor's bottom.
        if (view == null) {
            popupWindow.showAtLocation(popGiftView, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAsDropDown(view, 0, -popupWindow.getHeight());
        }
    }
}
