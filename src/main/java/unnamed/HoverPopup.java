/*
 * Shows a floating hover image as a separate application window over an RnBaseActivity, driven by
 * a PageContentResponse. Its template selects either an image that opens a routed URL or an NPS
 * entry that opens a HoverQuestionPopup. The constructor builds a FrameLayout container and
 * inflates the hover layout into it. show() checks content, current state and the activity
 * lifecycle, adds the container through the WindowManager and reports an exposure event. The
 * isShowing flag and the container's attach state together block double adds and double removals,
 * and dismiss() releases the container and any nested popup.
 */
package unnamed;

import com.jallevio.client.framework.utils.UIUtils;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jallevio.client.framework.rn.RnStrategyPopup;
import com.jallevio.client.framework.rn.activity.RnBaseActivity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.uikit.R;
import com.jallevio.client.uikit.pushcoupon.PageContentResponse;
import com.jallevio.client.uikit.pushcoupon.hover.HoverQuestionPopup;

public class HoverPopup implements RnStrategyPopup {
    public RnBaseActivity activity;

    public FrameLayout container;

    public WindowManager windowManager;

    public PageContentResponse pageContent;

    public HoverQuestionPopup hoverPopup;

    /**
     * Set before the window is added. Cleared by dismiss(), by the detach listener and by a failed
     * add, and show() refuses to add again while it is true.
     */
    public boolean isShowing = false;

    /**
     * Resets isShowing when the system detaches the container, so a window that went away without
     * dismiss() no longer counts as showing.
     */
    public View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener(){
        @Override
        public void onViewAttachedToWindow(View v) {
            LogManager.Logger.logD("HoverPopup","attached to window.");
        }
        @Override
        public void onViewDetachedFromWindow(View v) {
            LogManager.Logger.logD("HoverPopup","detached from window.");
            isShowing = false;
        }
    };

    /**
     * The container must exist before initView(), which inflates the hover layout into it, and
     * both the container and the WindowManager are taken from the activity.
     */
    public HoverPopup(RnBaseActivity activity, PageContentResponse pageContent){
        this.activity = activity;
        this.pageContent = pageContent;
        container = new FrameLayout(activity);
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        initView();
    }

    @Override
    public void dismiss(){
        LogManager.Logger.logD("HoverPopup","dismiss");
        if(!isShowing || container == null || !container.isAttachedToWindow()){
            LogManager.Logger.logD("HoverPopup","hover already removed.");
            return;
        }
        isShowing = false;
        if(windowManager != null && container != null){
            windowManager.removeViewImmediate(container);
        }
        container = null;
        if(hoverPopup != null){
            hoverPopup.dismiss();
        }
        hoverPopup = null;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onConfigChanged(Configuration newConfig){
        LogManager.Logger.logInfo("HoverPopup","onConfigChanged");

        if(hoverPopup != null){
            hoverPopup.onConfigChanged(newConfig);
        }
        updatePosition();
    }

    @Override
    public void show(){
        if(pageContent == null || pageContent.getExtendParams() == null) return;

        if(isShowing || (container != null && container.isAttachedToWindow())){
            LogManager.Logger.logD("HoverPopup","hoverPopup popup already show.");
            return;
        }
        if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
            LogManager.Logger.logD("HoverPopup","activity state invalid.");
            return;
        }

        if(isHoverImage() || isNpsHover()) {
            addHoverView();
            if(!isShowing) return;
            PopupReporter.reportHoverEvent(activity, "100020111", pageContent.getActivityCode(), getHoverType(),pageContent.getExtendParams().getUrl());
        }
    }

    /**
     * The hover view starts GONE and becomes visible only from the image load callback. On failure
     * a bundled drawable replaces the image, and without extend params no load runs, so the view
     * stays hidden.
     */
    public final void initView(){
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View hoverView = layoutInflater.inflate(R.layout.hover_popup, container, false);
        hoverView.setVisibility(View.GONE);
        ImageView hoverImage = hoverView.findViewById(R.id.iv_hover);
        ImageView hoverCloseImg = hoverView.findViewById(R.id.iv_hover_close);
        hoverCloseImg.setOnClickListener(this::onCloseClick);
        if(pageContent != null && pageContent.getExtendParams() != null){
            ImageLoader.loadWithLoadCallback(activity,pageContent.getExtendParams().getHoverImage(),hoverImage, new LoadCallback(){
                @Override
                public void onLoadSuccess() {
                    hoverView.setVisibility(View.VISIBLE);
                }
                @Override
                public void onLoadFailed() {
                    hoverView.setVisibility(View.VISIBLE);
                    hoverImage.setImageResource(R.drawable.logo3_0);
                }
            });
        }
        hoverImage.setOnClickListener(this::onHoverClick);
        container.addView(hoverView);
    }

    public final void addHoverView(){
        // Set before addView so that updatePosition, called at the end, sees the popup as showing;
        // the catch below resets it when the add fails.
        isShowing = true;
        WindowManager.LayoutParams windowManagerLayoutParams = new WindowManager.LayoutParams();
        windowManagerLayoutParams.format = PixelFormat.TRANSLUCENT;
        windowManagerLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        windowManagerLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // NOT_FOCUSABLE and NOT_TOUCH_MODAL let key input and touches outside the window reach the
        // activity underneath. The in-screen and inset-decor flags are added only when
        // UIUtils.shouldLayoutInScreen() is true.
        if(UIUtils.shouldLayoutInScreen()) {
            windowManagerLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            windowManagerLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }

        windowManagerLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowManagerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        container.setBackgroundColor(Color.TRANSPARENT);
        // Removing before adding keeps a repeated call from registering the same listener twice.
        container.removeOnAttachStateChangeListener(attachListener);
        container.addOnAttachStateChangeListener(attachListener);
        try {
            windowManager.addView(container, windowManagerLayoutParams);
        } catch (IllegalStateException | WindowManager.BadTokenException | WindowManager.InvalidDisplayException e) {
            LogManager.Logger.logError("HoverPopup","add decor view exception");
            isShowing = false;
            return;
        }
        // Runs after a successful addView because the container only holds
        // WindowManager.LayoutParams once it is added.
        updatePosition();
    }

    /**
     * Offsets the window from the top-right corner. x is 24dp on tablets or medium screens and
     * 16dp otherwise. y is three quarters of the status bar height, using integer division, minus
     * 176dp. For example, a 98px status bar gives 294 / 4 = 73, and if dpToPx gives 528 for 176dp,
     * y = 73 - 528 = -455.
     */
    public final void updatePosition(){
        if(!isShowing) return;
        if(activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        if(container == null || windowManager == null) return;
        if(!(container.getLayoutParams() instanceof WindowManager.LayoutParams)) return;
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) container.getLayoutParams();

        try {
            layoutParams.x = BaseUtils.dpToPx(activity,UIViewUtils.isTablet(activity) || UIViewUtils.isMediumScreen(activity) ? 24.0F : 16.0F);
            layoutParams.y = (BaseUtils.getStatusBarHeight(activity) * 3 / 4) - BaseUtils.dpToPx(activity,176.0F);
            windowManager.updateViewLayout(container, layoutParams);
        } catch (IllegalStateException | WindowManager.BadTokenException | WindowManager.InvalidDisplayException e){
            LogManager.Logger.logError("HoverPopup","add decor view exception");
        }
    }

    /**
     * Reports click event 100020112 before branching. An image hover navigates and dismisses only
     * when the URL is non-blank. An NPS hover creates its question popup on the first click and
     * reuses it on later clicks.
     */
    private void onHoverClick(View v){
        PopupReporter.reportHoverEvent(activity, "100020112", pageContent.getActivityCode(), getHoverType(),pageContent.getExtendParams().getUrl());
        if(isHoverImage()){
            if(!BaseUtils.isBlankString(pageContent.getExtendParams().getUrl())){
                VMRouter.navigation(activity,pageContent.getExtendParams().getUrl());
                dismiss();
            }
        }else if(isNpsHover()) {
            if (hoverPopup == null) {
                hoverPopup = new HoverQuestionPopup(activity, pageContent, (hasSelected) -> this.onScoreSelected(hasSelected));
            }
            hoverPopup.show();
        }else {
            LogManager.Logger.logError("HoverPopup","ivHover click else");
        }
    }

    private void onCloseClick(View v){
        dismiss();
    }

    /**
     * hasSelected is ignored, so any callback from the question popup dismisses the hover.
     */
    private void onScoreSelected(Boolean hasSelected){
        dismiss();
    }

    public final boolean isHoverImage(){
        if("hoverImage".equals(pageContent.getTemplate())) return true;
        return false;
    }

    /**
     * Needs template hoverNPS and a non-blank score list. It reads getExtendParams() without its
     * own null check, so callers must have verified extend params, as show() does.
     */
    public final boolean isNpsHover(){
        if(!"hoverNPS".equals(pageContent.getTemplate())) return false;
        if(BaseUtils.isBlankString(pageContent.getExtendParams().getHoverScoreList())) {
            return false;
        }
        return true;
    }

    /**
     * Gives "1" for image hovers and "2" for everything else, including NPS; the value is sent as
     * the hover type in both reported events.
     */
    public final String getHoverType(){
        return isHoverImage() ? "1" : "2";
    }
}
