/*
 * Shows a drop-down menu under an anchor view with rows for going back to the home route, opening
 * product search, filing a complaint and re-editing content. The constructor inflates and sizes
 * the window and wires the home and search rows through the shared onClick. Callers must attach
 * the complaint and re-edit rows afterwards with manageComplainClickEvent and
 * manageEditClickEvent, which find their views in the content view. The dialog-show listener gets
 * true from show and false from the dismiss listener. dismissSelf also releases the complaint
 * wrapper kept by the complaint handler.
 */
package com.jallevio.client.discovernew.view.window;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.huawei.jallevio.data.manager.CommentToComplainWrapper;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.monitor.HiAnalyticsControl;

import com.jallevio.client.framework.utils.UIUtils;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.UgcUtils;

/**
 * 发现主页更多弹窗
 *
 */
public class DiscoveryMorePopWindow extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "DiscoveryMorePopWindow";

    // 内容审核状态：审核中
    private static final int STATUS_CHECKING = 2;
    /**
     * Pop type 5 hides the home and search rows, and the value is also handed to the complaint
     * wrapper.
     */
    private final int mPopType;
    private Context mContext;
    /**
     * Told true, null when the window is shown and false, null on every dismissal, so the host can
     * track an open dialog.
     */
    private final IActivityDialogShowChangeListener mActivityDialogOnDismissListener;

    //举报
    private CommentToComplainWrapper complainWrapper;

    public DiscoveryMorePopWindow(Context context, int popType, IActivityDialogShowChangeListener listener) {
        mContext = context;
        mPopType = popType;
        mActivityDialogOnDismissListener = listener;
        View view = View.inflate(mContext, R.layout.more_popup_btns, null);

        // Only when the app id is 2, a 13dp right margin is put on the inflated root before it
        // becomes the content view.
        if (2 == JallevioFrameworkApplication.getInstance().getAppId()) {
            UIUtils.setViewMargins(view, 0, 0, BaseUtils.dpToPx(mContext,13), 0);
        }

        setContentView(view);
        // Fixed 228dp width; the height wraps the content.
        setWidth(BaseUtils.dpToPx(mContext, 228));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable plus focusable, with the background set below, lets an outside tap or
        // the back key close the window, which still runs the dismiss listener.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(ResourcesCompat.getDrawable(mContext.getResources(),R.drawable.bg_radius16_c33,null));
        //设置PopupWindow的阴影
        setElevation(BaseUtils.dpToPx(context,20));
        // Runs on every dismissal path: outside tap, row clicks, dismissSelf and the complaint and
        // edit handlers.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mActivityDialogOnDismissListener != null) {
                    mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(false, null);
                }
            }
        });
        initView(view);
    }

    //返回首页
    private void backToHomePage() {
        // FLAG_ACTIVITY_CLEAR_TOP clears activities stacked above an existing home screen instead
        // of adding another on top.
        VMPostcard postcard = new VMPostcard("/home/main");
        postcard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        VMRouter.navigation(mContext, postcard);
        // After routing, a tab event with 18 is sent, and the host is finished only when the
        // context is an Activity.
        TabShowEventEntity tabShowEventEntity = new TabShowEventEntity(18);
        tabShowEventEntity.sendToTarget();
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    /**
     * 初始化视图
     *
     * @param contentView  视图容器
     */
    private void initView(View contentView) {
        RelativeLayout rlBackHome = contentView.findViewById(R.id.rl_to_home);
        rlBackHome.setOnClickListener(this);
        RelativeLayout rlSearch = contentView.findViewById(R.id.rl_to_search);
        rlSearch.setOnClickListener(this);

        FontUtils.setTextSizeScaled(contentView.findViewById(R.id.tv_home), 16);
        FontUtils.setTextSizeScaled(contentView.findViewById(R.id.tv_search), 16);
        FontUtils.setTextSizeScaled(contentView.findViewById(R.id.tv_edit), 16);

        // Pop type 5 hides both rows; search is also hidden whenever the session flag is true.
        rlBackHome.setVisibility(mPopType == 5 ? View.GONE : View.VISIBLE);
        rlSearch.setVisibility(mPopType == 5 || BaseUtils.getSessionFlag() ? View.GONE : View.VISIBLE);
    }

    private void releaseComplainWrapper() {
        // The wrapper exists only after a logged-in user clicked the complaint row, so it can
        // still be null here.
        if (complainWrapper == null) {
            return;
        }
        complainWrapper.release();
    }

    /**
     * 上报重新编辑按钮点击事件
     *
     * @param contentId  内容ID
     */
    private void reportReedit(String contentId) {
        // The approval status is fixed to STATUS_CHECKING because the edit row is only shown in
        // that state.
        HiAnalytcsDiscover hiAnalytcsDiscover = new HiAnalytcsDiscover(contentId)
                .addApprovalStatus(STATUS_CHECKING);
        HiAnalyticsControl.reportEvent(mContext, "100460110", hiAnalytcsDiscover);
    }

    /**
     * Releases the complaint wrapper first, then dismisses, which also notifies the listener with
     * false.
     */
    public void dismissSelf() {
        releaseComplainWrapper();
        dismiss();
    }

    /**
     * 为投诉按钮设置点击事件
     *
     * @param refID 内容id
     */
    public void manageComplainClickEvent(final String refID, final String contentOwnerId) {
        View contentView = getContentView();
        TextView textView = contentView.findViewById(R.id.tv_complain);
        // A layout without tv_complain turns this call into a no-op.
        if (textView == null) {
            return;
        }
        FontUtils.setTextSizeScaled(textView, 16);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The repeat-click guard uses the fixed key 43, the same key as the edit row
                // handler.
                if (BaseUtils.isRepeatClickDefault(43)) {
                    return;
                }
                // The window closes before the login check, so it also closes when the user is
                // sent to log in.
                dismiss();
                if (!LoginUtils.isUserLoggedIn(mContext)) {
                    LoginComponentUtils.nativeLogin(mContext);
                    return;
                }

                // Kept in the field so dismissSelf can release it; each logged-in click builds a
                // new wrapper.
                complainWrapper = new CommentToComplainWrapper(mContext, refID, contentOwnerId, mPopType);
                complainWrapper.onClick(v);
            }
        });
    }

    /**
     * 为重新编辑按钮设置点击事件
     *
     */
    public void manageEditClickEvent(final int approvalStatus, final String contentId) {
        View contentView = getContentView();
        RelativeLayout rlEdit = contentView.findViewById(R.id.rl_to_edit);
        if (rlEdit == null) {
            return;
        }
        // 弹出更多里面显示“重新编辑按钮”的条件是：内容状态是“待审核”
        boolean isShowEdit = approvalStatus == STATUS_CHECKING;
        // The row is visible only for approval status 2; e.g. status 1 hides it and returns before
        // any listener is set.
        rlEdit.setVisibility(isShowEdit ? View.VISIBLE : View.GONE);
        if (!isShowEdit) {
            return;
        }
        rlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseUtils.isRepeatClickDefault(43)) {
                    return;
                }
                dismiss();
                // Routes to the editor with contentId in the bundle and custom enter and exit
                // animations.
                VMPostcard postcard = new VMPostcard("/discoverNew/ugcEditor");
                postcard.enterAnim = R.anim.enter_show;
                postcard.exitAnim = R.anim.enter_dimiss;
                Bundle bundle = new Bundle();
                bundle.putString("contentId",contentId);
                postcard.mBundle = bundle;
                VMRouter.navigation(mContext, postcard);
                // Navigation happens even for an empty contentId, but the analytics event is sent
                // only for a non-empty one.
                if (!TextUtils.isEmpty(contentId)) {
                    // 上报重新编辑按钮点击事件
                    reportReedit(contentId);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The repeat-click guard is keyed by the clicked view id, so home and search are throttled
        // separately.
        int viewId = v.getId();
        if (BaseUtils.isRepeatClickDefault(viewId)) {
            return;
        }
        if (R.id.rl_to_search == viewId) {
            toSearch();
        } else if (R.id.rl_to_home == viewId) {
            backToHomePage();
        }
        // Runs after either action, and also for an unmatched id.
        dismiss();
    }

    /**
     * 展示弹窗
     *
     * @param anchor  anchor
     */
    public void show(View anchor) {
        // A null anchor returns early, so the window is not shown and the listener is not told
        // true.
        if (anchor == null) {
            return;
        }
        // Drops 8dp below the anchor, right-aligned to it.
        showAsDropDown(anchor, 0, BaseUtils.dpToPx(mContext, 8), Gravity.RIGHT);
        if (mActivityDialogOnDismissListener != null) {
            mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(true, null);
        }
    }

    private void toSearch() {
        // The current time in milliseconds, as a string, is passed as the last argument.
        UgcUtils.openProductSearch(mContext, false, 0, null, String.valueOf(System.currentTimeMillis()));
    }
}
