/*
 * Builds a bottom-anchored popup that shows coupon, gift and benefit lists from three adapters,
 * plus a second coupon list and a membership-style role section driven by public vp* fields. The
 * constructor inflates the layout, finds the views, sets titles and visibility from adapter
 * counts, sizes the lists, and wires the close, fold and dismiss listeners. Callers can change the
 * vp* fields and vpCouponAdapter before calling show, which reapplies that state, recomputes
 * titles, margins and list heights, then displays the popup and reports true to the show-change
 * listener. Any dismissal reports false through the dismiss listener. couponExpanded is shared by
 * updateCouponFoldState, the footer click handler and show to keep the coupon footer label and
 * icon in step.
 */
package com.jallevio.client.framework.view.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.inter.DapReportInter;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.adapter.CouponCodeDataAdapter;

/**
 * Views and state are public fields with no setters here; the vp* flags and strings are read only
 * by updateVpRole, so changing them has no visible effect until the next show.
 */
public class DetailPopWindow {
    /**
     * Context
     */
    public Context context;

    /**
     * PopupWindow
     */
    public PopupWindow popupWindow;

    /**
     * ListView
     */
    public ListView couponList;

    /**
     * ListView
     */
    public MyListView giftList;

    /**
     * VListView
     */
    public VListView benefitList;

    /**
     * Content view
     */
    public View contentView;

    /**
     * ScrollView
     */
    public ScrollView scrollView;

    /**
     * CouponAdapter
     */
    public CouponCodeDataAdapter couponAdapter;

    /**
     * CouponAdapter
     */
    public CouponCodeDataAdapter vpCouponAdapter;

    /**
     * GiftAdapter
     */
    public BaseAdapter giftAdapter;

    /**
     * BenefitAdapter
     */
    public BaseAdapter benefitAdapter;

    /**
     * height ratio of popwindow
     */
    public double heightRatio = 0.7;

    /**
     * giftsTitleView
     */
    public TextView giftsTitleView;

    /**
     * couponTitleView
     */
    public TextView couponTitleView;

    /**
     * giftTitlesView
     */
    public TextView giftTitlesView;

    /**
     * benefitTitleView
     */
    public TextView benefitTitleView;

    /**
     * giftTitleView
     */
    public TextView giftTitleView;

    /**
     * okButton
     */
    public RadiusJallevioButton okButton;

    /**
     * Show change callback interface
     */
    public IActivityDialogShowChangeListener showChangeListener;

    /**
     * Found and set to GONE in initViews; no other method in this class touches it again.
     */
    public ListView serviceGiftList;

    /**
     * True whenever this class last set the coupon display limit to 3. For example, 5 coupons
     * start true with limit 3; one footer click sets limit 0 and false, and a second click sets
     * limit 3 and true again.
     */
    public boolean couponExpanded = false;
    /**
     * Each list gets its own footer inflated from coupon_foot_list, because one view instance can
     * have only one parent.
     */
    public LinearLayout couponFooterLayout;
    public TextView couponLoadMoreView;
    public LinearLayout vpFooterLayout;
    public TextView vpLoadMoreView;
    /**
     * When true, the close listener calls reportInter.report() after dismissing, so reportInter
     * must be set before enabling this.
     */
    public boolean reportEnabled = false;
    public DapReportInter reportInter;
    public LinearLayout vpRoleLayout;
    public RelativeLayout vpOpenEnterLayout;
    public LinearLayout vpYhFlagLayout;
    public TextView vpDiscountTitleView;
    public TextView vpDiscountContentView;
    public TextView vpOpenNowView;
    public ImageView vpFlagImage;
    public ListView vpCouponList;
    public TextView extendTipView;
    /**
     * Together with vpDiscountFlag, these two flags decide which parts of the role section
     * updateVpRole shows.
     */
    public boolean vpOpened;
    public boolean vpActivated;
    public boolean vpDiscountFlag;
    public String vpDiscountContent;
    public String vpDiscountTitle;
    public String vpFlagUrl;

    /**
     * Shared by the close icon and the OK button. Dismissing first also fires the dismiss
     * listener, which reports false before any report call is made.
     */
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissPopup();
            if (reportEnabled) {
                reportInter.report();
            }
        }
    };

    /**
     * Constructor
     * @param context Context
     * @param adapter CouponAdapter
     * @param giftAdapter GiftAdapter
     * @param benefitAdapter BenefitAdapter
     * @param showChangeListener Show change callback interface
     */
    public DetailPopWindow(Context context, CouponCodeDataAdapter adapter, BaseAdapter giftAdapter, BaseAdapter benefitAdapter, IActivityDialogShowChangeListener showChangeListener) {
        // Steps run in a fixed order: views must be found before counts, margins and fold state
        // are applied, and list heights are measured only after the adapters are attached.
        this.context = context;
        this.showChangeListener = showChangeListener;
        this.couponAdapter = adapter;
        this.giftAdapter = giftAdapter;
        this.benefitAdapter = benefitAdapter;
        // A screen type of 2 enables the extra padding and button margins applied at the end of
        // the constructor.
        boolean isPad = BaseApplication.getScreenType() == 2;
        contentView = LayoutInflater.from(context).inflate(R.layout.product_giftinfo, null);
        // The layout is inflated once only to check its root type; the instance actually stored
        // comes from a second inflate, and the first one is discarded.
        if (LayoutInflater.from(context).inflate(R.layout.coupon_foot_list, null) instanceof LinearLayout) {
            couponFooterLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.coupon_foot_list, null);
        }
        couponLoadMoreView = couponFooterLayout.findViewById(R.id.load_more);
        FontUtils.setLimitedTextSize(couponLoadMoreView, 12, 2);
        // The popup height is fixed here from heightRatio. On a 2000 px screen it is 1400 px, so
        // changing heightRatio after construction does not resize the popup.
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, (int) (BaseUtils.getScreenHeight() * heightRatio));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initViews();
        updateCountTexts();
        adjustTextMargins();
        // setCompoundDrawables draws nothing unless bounds are set, so both arrows get explicit
        // bounds of 24 by 12 dp with a 2 px top offset.
        final Drawable drawableUp = context.getResources().getDrawable(R.drawable.ic_public_arrow_up_coupon);
        final Drawable drawableDown = context.getResources().getDrawable(R.drawable.ic_public_arrow_down_coupon);
        drawableUp.setBounds(0, 2, BaseUtils.dpToPx(this.context, 24), BaseUtils.dpToPx(this.context, 12));
        drawableDown.setBounds(0, 2, BaseUtils.dpToPx(this.context, 24), BaseUtils.dpToPx(this.context, 12));
        // This may add the footer, and it runs before setAdapter so the list is built with the
        // footer already present.
        updateCouponFoldState(adapter, drawableDown);
        couponList.setAdapter(adapter);
        giftList.setAdapter(giftAdapter);
        benefitList.setAdapter(benefitAdapter);
        bindFoldToggle(context, adapter, drawableUp, drawableDown);
        // Heights depend on adapter content and on the visibility set by updateCountTexts, so this
        // call must follow both.
        resetListHeights();
        setupPopupStyle();
        ImageView cancelButton = contentView.findViewById(R.id.btn_gift_close);
        cancelButton.setOnClickListener(closeClickListener);
        okButton.setOnClickListener(closeClickListener);
        okButton.setStyle(10);
        // The constructor's listener receives only dismiss events here; show notifies it
        // separately on display.
        bindDismissListener(showChangeListener);
        if (isPad) {
            // Pad layout adjustments
            ViewUtils.addHorizontalPadding(giftList);
            ViewUtils.addHorizontalPadding(couponList);
            ViewUtils.addHorizontalPadding(vpCouponList);
            UIUtils.applyViewMargins(okButton, BaseUtils.dpToPx(context, 24), BaseUtils.dpToPx(context, 8), BaseUtils.dpToPx(context, 24), BaseUtils.dpToPx(context, 8));
        }
    }

    /**
     * dismiss popuwindow
     */
    public void dismissPopup() {
        // Calling this is a no-op when the popup was never built or is already hidden, so it is
        // harmless to call more than once.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * initview
     */
    public final void initViews() {
        // Fills the view fields that the constructor and the update methods read afterwards;
        // calling those methods before this would dereference null views.
        giftsTitleView = contentView.findViewById(R.id.gifts_title);
        FontUtils.setLimitedTextSize(giftsTitleView, 20, 2);
        couponTitleView = contentView.findViewById(R.id.coupon_title);
        FontUtils.setLimitedTextSize(couponTitleView, 14, 2);
        scrollView = contentView.findViewById(R.id.scroll_view);
        giftTitlesView = contentView.findViewById(R.id.gift_titles);
        FontUtils.setLimitedTextSize(giftTitlesView, 14, 2);
        benefitTitleView = contentView.findViewById(R.id.benefit_title);
        FontUtils.setLimitedTextSize(benefitTitleView, 14, 2);
        giftTitleView = contentView.findViewById(R.id.gift_title);
        FontUtils.setLimitedTextSize(giftTitleView, 20, 2);
        okButton = contentView.findViewById(R.id.ok_button);
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.scaleFontSize(16, 2));
        couponList = contentView.findViewById(R.id.coupon_list);
        giftList = contentView.findViewById(R.id.gift_list);
        serviceGiftList = contentView.findViewById(R.id.service_gift_list);
        benefitList = contentView.findViewById(R.id.benefit_list);
        serviceGiftList.setVisibility(View.GONE);
        extendTipView = contentView.findViewById(R.id.extend_tip_alarm);
        extendTipView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);

        scrollView.setFocusable(true);
        couponList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        giftList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        benefitList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With giftsTitleView hidden, setTitleAndButton writes its title into giftTitleView.
        giftsTitleView.setVisibility(View.GONE);
        giftTitleView.setVisibility(View.VISIBLE);

        // Runs after the main views are found; it inflates the second footer and wires the
        // open-now click handler.
        initVpRoleViews();
    }

    /**
     * Writes the title into whichever of the two title views is currently shown, based on
     * giftsTitleView's visibility, and always sets the OK button text.
     */
    public void setTitleAndButton(String title, String button) {
        if (giftsTitleView.getVisibility() == View.GONE) {
            giftTitleView.setText(title);
        } else {
            giftsTitleView.setText(title);
        }
        okButton.setText(button);
    }


    public final void initVpRoleViews() {
        vpRoleLayout = contentView.findViewById(R.id.ll_vp_role);
        vpOpenEnterLayout = contentView.findViewById(R.id.rl_vp_role_open_enter);
        vpYhFlagLayout = contentView.findViewById(R.id.ll_vp_role_yh_flag);
        vpDiscountTitleView = contentView.findViewById(R.id.tv_v_pro_discount_title);
        vpDiscountContentView = contentView.findViewById(R.id.tv_v_pro_discount_content);
        vpOpenNowView = contentView.findViewById(R.id.tv_vp_open_now);
        vpFlagImage = contentView.findViewById(R.id.tv_v_pro_flag);
        if (LayoutInflater.from(context).inflate(R.layout.coupon_foot_list, null) instanceof LinearLayout) {
            vpFooterLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.coupon_foot_list, null);
        }
        vpLoadMoreView = vpFooterLayout.findViewById(R.id.load_more);
        FontUtils.setLimitedTextSize(vpLoadMoreView, 12, 2);
        FontUtils.setLimitedTextSize(vpOpenNowView, 14, 2);
        vpOpenNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the target URL from encrypted preferences under this key, defaulting to
                // empty, then opens it and closes the popup.
                String url = SharedPerformanceManager.getDefaultInstance().getEncryptString("VPRO_OPEN_ADDRESS", "");
                LogMaker.Companion.error("DetailPopWindow", "----------url暂-addUrl=");
                PageUtils.startActivityByUrl(context, url);
                dismissPopup();
            }
        });
        vpCouponList = contentView.findViewById(R.id.vp_coupon_list);
        vpCouponList.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    // 弹窗是否显示
    public boolean isPopupShowing() {
        // Returns false, rather than throwing, when no popup exists.
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    /**
     * Each section is shown only when its adapter exists and has rows. The coupon title counts
     * getCouponListSize, while visibility uses getCount, so a folded list still titles the full
     * number. Gifts and benefits use getCount both to pick the plural form and as the number
     * shown.
     */
    public final void updateCountTexts() {
        if (couponAdapter != null && couponAdapter.getCount() != 0) {
            couponList.setVisibility(View.VISIBLE);
            couponTitleView.setVisibility(View.VISIBLE);
            couponTitleView.setText(context.getResources().getQuantityString(R.plurals.coupon_num_format,
                couponAdapter.getCouponListSize(), couponAdapter.getCouponListSize()));
        } else {
            couponList.setVisibility(View.GONE);
            couponTitleView.setVisibility(View.GONE);
        }
        if (giftAdapter != null && giftAdapter.getCount() != 0) {
            giftList.setVisibility(View.VISIBLE);
            giftTitlesView.setVisibility(View.VISIBLE);
            giftTitlesView.setText(context.getResources().getQuantityString(R.plurals.gift_num_format,
                giftAdapter.getCount(), giftAdapter.getCount()));
        } else {
            giftList.setVisibility(View.GONE);
            giftTitlesView.setVisibility(View.GONE);
        }

        //权益列表
        if (benefitAdapter != null && benefitAdapter.getCount() != 0) {
            benefitList.setVisibility(View.VISIBLE);
            benefitTitleView.setVisibility(View.VISIBLE);
            benefitTitleView.setText(context.getResources().getQuantityString(R.plurals.benefit_num_format,
                benefitAdapter.getCount(), benefitAdapter.getCount()));
        } else {
            benefitList.setVisibility(View.GONE);
            benefitTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the second coupon list only when its adapter exists and has rows; updateVpRole calls
     * this on every show.
     */
    public final void updateVpCouponVisibility() {
        if (vpCouponAdapter != null && vpCouponAdapter.getCount() != 0) {
            vpCouponList.setVisibility(View.VISIBLE);
        } else {
            vpCouponList.setVisibility(View.GONE);
        }
    }

    /**
     * 设置样式
     */
    public final void setupPopupStyle() {
        // A background drawable plus outside-touchable lets taps outside the popup dismiss it, and
        // focusable lets the back key close it.
        popupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    /**
     * Recomputes fixed list heights, which must be redone after any adapter or visibility change.
     * The second coupon list is measured only once its adapter has been assigned.
     */
    public final void resetListHeights() {
        BaseUtils.setListViewHeight(couponList);
        BaseUtils.setListViewHeight(giftList);
        BaseUtils.setListViewHeight(benefitList);
        if (vpCouponAdapter != null && vpCouponList != null) {
            BaseUtils.setListViewHeight(vpCouponList);
        }
    }

    /**
     * Margins depend on which section comes first. The gift title gets a 20 dp top margin when the
     * coupons are hidden and 24 dp otherwise. The benefit title gets 20 dp when it is the first
     * section and 30 dp otherwise, and the coupon title always gets 20 dp on top.
     */
    public final void adjustTextMargins() {
        if (couponList.getVisibility() == View.VISIBLE) {
            UIUtils.applyViewMargins(couponTitleView, BaseUtils.dpToPx(context, 16), BaseUtils.dpToPx(context, 20), 0, BaseUtils.dpToPx(context, 8));
        }
        if (couponList.getVisibility() == View.GONE && giftTitlesView.getVisibility() == View.VISIBLE) {
            UIUtils.applyViewMargins(giftTitlesView, BaseUtils.dpToPx(context, 16), BaseUtils.dpToPx(context, 20), 0, BaseUtils.dpToPx(context, 12));
        } else {
            UIUtils.applyViewMargins(giftTitlesView, BaseUtils.dpToPx(context, 16), BaseUtils.dpToPx(context, 24), 0, BaseUtils.dpToPx(context, 12));
        }
        if (couponList.getVisibility() == View.GONE && giftList.getVisibility() == View.GONE && benefitTitleView.getVisibility() == View.VISIBLE) {
            UIUtils.applyViewMargins(benefitTitleView, BaseUtils.dpToPx(context, 16), BaseUtils.dpToPx(context, 20), 0, BaseUtils.dpToPx(context, 11));
        } else {
            UIUtils.applyViewMargins(benefitTitleView, BaseUtils.dpToPx(context, 16), BaseUtils.dpToPx(context, 30), 0, BaseUtils.dpToPx(context, 11));
        }
    }

    /**
     * The role section is hidden only when there is no discount flag and no second coupon rows.
     * Example: flag false, opened and activated true, 2 rows gives a visible section with the
     * open-now link, discount flag and enter row all hidden.
     */
    public final void updateVpRole() {
        if (!vpDiscountFlag && (vpCouponAdapter == null || vpCouponAdapter.getCount() == 0)) {
            vpRoleLayout.setVisibility(View.GONE);
            vpOpenNowView.setVisibility(View.GONE);
        } else {
            vpRoleLayout.setVisibility(View.VISIBLE);
            if(vpOpened && vpActivated){
                vpOpenNowView.setVisibility(View.GONE);
            } else {
                vpOpenNowView.setVisibility(View.VISIBLE);
            }
            if (vpDiscountFlag) {
                vpYhFlagLayout.setVisibility(View.VISIBLE);
                vpDiscountContentView.setVisibility(View.VISIBLE);
            } else {
                vpYhFlagLayout.setVisibility(View.GONE);
                vpDiscountContentView.setVisibility(View.GONE);
            }

            if(vpDiscountFlag || !vpOpened || !vpActivated){
                vpOpenEnterLayout.setVisibility(View.VISIBLE);
            }else {
                vpOpenEnterLayout.setVisibility(View.GONE);
            }

            vpDiscountTitleView.setText(vpDiscountTitle);
            vpDiscountContentView.setText(vpDiscountContent);
        }
        // The flag image loads whenever a URL is present, even if the role section above was
        // hidden.
        if(!TextUtils.isEmpty(vpFlagUrl)){
            GlideUtils.loadUrlWithPlaceholder(context, vpFlagUrl, vpFlagImage);
        }
        updateVpCouponVisibility();
    }

    /**
     * show popupwindow
     * @param view View
     */
    public void show(View view) {
        // Each show sets the coupon label to match the fold state and resets the V label to the
        // down text.
        if (couponLoadMoreView != null) {
            couponLoadMoreView.setText(context.getString(couponExpanded ? R.string.coupon_down : R.string.coupon_up));
        }
        if (vpLoadMoreView != null) {
            vpLoadMoreView.setText(context.getString(R.string.coupon_down));
        }
        // Recomputing everything here means adapter data changed since construction is reflected
        // on each display.
        updateVpRole();
        updateCountTexts();
        adjustTextMargins();
        resetListHeights();
        // With no anchor, the activity's decor view is used for showAtLocation when available.
        if (view == null) {
            View anchor = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : contentView;
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
        // The bounce runs on the content view right after showAtLocation, so it starts once the
        // popup is attached.
        ActivityUtils.playTopMarginBounce(popupWindow.getContentView());
        if (showChangeListener != null) {
            // Passes true on show; the dismiss listener passes false, so listeners can track
            // whether the popup is open.
            showChangeListener.mActivityDialogOnDismissListener(true, null);
        }
    }

    /**
     * With 3 or fewer coupons the limit equals the count and the footer text stays hidden; for
     * example, 2 coupons give a limit of 2. With 7, the limit becomes 3, the footer is added only
     * if the list has none yet, and the down arrow is shown.
     */
    public final void updateCouponFoldState(CouponCodeDataAdapter adapter, Drawable drawableDown) {
        if (adapter.getCouponCount() <= 3) {
            adapter.setDisplayLimit(adapter.getCouponCount());
            couponExpanded = false;
            couponLoadMoreView.setVisibility(View.GONE);
        } else {
            couponExpanded = true;
            adapter.setDisplayLimit(3);
            if (couponList.getFooterViewsCount() == 0) {
                couponList.addFooterView(couponFooterLayout);
            }
            couponLoadMoreView.setVisibility(View.VISIBLE);
            couponLoadMoreView.setCompoundDrawables(drawableDown, null, null, null);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each click flips couponExpanded and sets the limit, label and arrow to match. The list
     * height is remeasured after notifyDataSetChanged because setListViewHeight fixes it from the
     * current rows.
     */
    public final void bindFoldToggle(final Context context, final CouponCodeDataAdapter adapter, final Drawable drawableUp, final Drawable drawableDown) {
        couponLoadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (couponExpanded) {
                    adapter.setDisplayLimit(0);
                    couponLoadMoreView.setText(context.getString(R.string.coupon_up));
                    couponLoadMoreView.setCompoundDrawables(drawableUp, null, null, null);
                    couponExpanded = false;
                    adapter.notifyDataSetChanged();
                    BaseUtils.setListViewHeight(couponList);
                } else {
                    adapter.setDisplayLimit(3);
                    couponLoadMoreView.setText(context.getString(R.string.coupon_down));
                    couponLoadMoreView.setCompoundDrawables(drawableDown, null, null, null);
                    couponExpanded = true;
                    adapter.notifyDataSetChanged();
                    BaseUtils.setListViewHeight(couponList);
                }
            }
        });
    }

    /**
     * Fires for every dismissal path, including outside taps, the back key and dismissPopup, and
     * reports false each time when a listener is given.
     */
    public final void bindDismissListener(final IActivityDialogShowChangeListener dismissListener) {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.mActivityDialogOnDismissListener(false, null);
                }
            }
        });
    }
}
