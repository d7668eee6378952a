/*
 * Shows and hides a login wait dialog on one activity when ChangeDialogEvent messages arrive on
 * the EventBus. The instance registers itself when it is built and acts only while its activity is
 * alive and last in the application's activity list. It creates the dialog on the first show
 * request; release dismisses it and unregisters, and ensureRegistered subscribes again.
 */
package com.jallevio.client.framework.login;

import android.app.Activity;
import android.app.ProgressDialog;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.common.entities.ChangeDialogEvent;
import com.jallevio.client.framework.entity.LogicEvent;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.view.ProgressBarView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录等待弹窗的显示与隐藏
 *
 */
public class LoginDialogEvent extends LogicEvent {
    /**
     * Held weakly so this subscriber does not keep a finished activity alive; get() may return
     * null, which isTopActivity reports as not on top.
     */
    public WeakReference<Activity> activityRef; // 当前activity的弱引用

    /**
     * Handed to the dialog only when the dialog is first created, so it must be set before the
     * first show request to reach the dialog.
     */
    public IActivityDialogShowChangeListener dialogShowChangeListener;

    // 登陆等待弹窗
    public ProgressDialog progressDialog;

    public LoginDialogEvent(Activity activity) {
        activityRef = new WeakReference<>(activity);
        EventBus.getDefault().register(this);
    }

    /**
     * True only for a non-null activity that is neither finishing nor destroyed and is the same
     * instance as the last entry of the application's activity list.
     */
    public final boolean isTopActivity(Activity topActivity) {
        if (topActivity == null || topActivity.isFinishing() || topActivity.isDestroyed()) {
            return false;
        }
        List<Activity> activityList = JallevioFrameworkApplication.getInstance().getActivityList();
        if (activityList != null) {
            Activity mTopActivity = activityList.get(activityList.size() - 1);
            if (topActivity == mTopActivity){
                return true;
            }
        }
        return false;
    }

    public boolean isDialogShowing() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        }
        return false;
    }

    /**
     * Needed after release, which unregisters; the check avoids registering the same subscriber
     * twice, which EventBus rejects.
     */
    public void ensureRegistered() {
        if( !EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Every registered instance receives each event, and the top-activity check lets only the
     * foreground screen's instance act. Types other than 0 and 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeDialogEvent event) {
        if (event == null) {
            return;
        }
        int type = event.getWhat();

        final Activity activity = activityRef.get();

        if (!isTopActivity(activity) )
        {
            return;
        }

        // 0: 显示弹窗
        if(type == 0){
            if (progressDialog == null) {
                progressDialog = ProgressBarView.createProgressDialog(activity, dialogShowChangeListener);
            }
            ProgressBarView.showProgressDialog(progressDialog);
        }

        // 1: 隐藏弹窗
        if(type == 1){
            ProgressBarView.dismissProgressDialog(progressDialog);
        }
    }

    @Override
    public void release() {
        // The dialog object is kept, so a later show after ensureRegistered reuses it.
        ProgressBarView.dismissProgressDialog(progressDialog);
        dialogShowChangeListener = null;
        EventBus.getDefault().unregister(this);
    }

    public void setDialogShowChangeListener(IActivityDialogShowChangeListener dialogShowChangeListener) {
        this.dialogShowChangeListener = dialogShowChangeListener;
    }

}
