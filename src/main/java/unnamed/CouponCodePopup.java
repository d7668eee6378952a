package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;

/**
 * A list that rises from the bottom of the screen with a title and a button: the cart's coupons
 * of a line, or the services to choose for it. The button runs the confirm listener when one is
 * given, else it closes the list; the dialog listener hears the list open and close.
 */
public class CouponCodePopup {
    private final Context context;

    private final PopupWindow popupWindow;

    private final TextView titleView;

    private final TextView buttonView;

    private final double heightRatio;

    private final IActivityDialogShowChangeListener showChangeListener;

    /**
     * @param confirmRequired whether the button commits a choice (it then stays enabled only with a
     *        confirm listener)
     * @param heightRatio the list's height as a share of the screen's
     */
    public CouponCodePopup(Context context, BaseAdapter adapter, final View.OnClickListener confirmListener,
        final PopupWindow.OnDismissListener dismissListener, boolean confirmRequired, double heightRatio,
        IActivityDialogShowChangeListener showChangeListener) {
        this.context = context;
        this.heightRatio = heightRatio;
        this.showChangeListener = showChangeListener;
        View content = LayoutInflater.from(context).inflate(R.layout.coupon_code_popup, null, false);
        titleView = content.findViewById(R.id.coupon_popup_title);
        buttonView = content.findViewById(R.id.coupon_popup_button);
        ListView list = content.findViewById(R.id.coupon_popup_list);
        list.setAdapter(adapter);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight(
            context.getResources().getDisplayMetrics().heightPixels), true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        buttonView.setEnabled(!confirmRequired || confirmListener != null);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                } else {
                    dismissPopup();
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                if (CouponCodePopup.this.showChangeListener != null) {
                    CouponCodePopup.this.showChangeListener.mActivityDialogOnDismissListener(false, null);
                }
            }
        });
    }

    private int popupHeight(int screenHeight) {
        return (int) (screenHeight * heightRatio);
    }

    public void setTitleAndButton(String title, String button) {
        titleView.setText(title);
        buttonView.setText(button);
    }

    /** Shows the list at the bottom of the anchor's window (null: the screen's own). */
    public void showAt(View anchor) {
        View parent = anchor;
        if (parent == null && context instanceof Activity) {
            parent = ((Activity) context).getWindow().getDecorView();
        }
        if (parent == null || popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        if (showChangeListener != null) {
            showChangeListener.mActivityDialogOnDismissListener(true, null);
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismissPopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** Fits the list to a new screen size (after a rotation or a window change). */
    public void updateSize(int screenWidth, int screenHeight) {
        popupWindow.setWidth(screenWidth);
        popupWindow.setHeight(popupHeight(screenHeight));
    }
}
