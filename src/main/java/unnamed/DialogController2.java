/*
 * Shows or hides a progress dialog for one activity when a ChangeDialogEvent is posted on
 * EventBus. The constructor registers the controller, and onEvent runs on the main thread. onEvent
 * acts only while that activity is the topmost visible one. The dialog is created on first show
 * and reused after that. release dismisses it, drops the listener and unregisters;
 * ensureRegistered can register the controller again afterwards.
 */
package unnamed;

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

public class DialogController2 extends LogicEvent {
    public ProgressDialog dialog;
    /**
     * A weak reference, so the controller does not keep a finished activity alive; get() may
     * return null, which isTopActivity treats as not on top.
     */
    public WeakReference<Activity> activityRef;
    public IActivityDialogShowChangeListener listener;
    public DialogController2(Activity activity) {
        activityRef = new WeakReference<>(activity);
        EventBus.getDefault().register(this);
    }

    public final boolean isTopActivity(Activity activity) {
        boolean ret = false;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }

        List<Activity> activities = JallevioFrameworkApplication.getInstance2().getVisibleActivities();
        if (activities == null || activities.isEmpty()) {
            return false;
        }

        // Topmost means the last entry of the visible-activities list, compared by identity.
        if (activity == activities.get(activities.size() - 1)) {
            ret = true;
        }
        return ret;
    }

    public boolean isDialogShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }

        return false;
    }

    public void ensureRegistered() {
        // Registers only when not already registered, so the same subscriber is never registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeDialogEvent event) {
        if (event == null) {
            return;
        }

        final int what = event.getWhat();
        Activity activity = activityRef.get();
        // Events meant for another screen are ignored, which keeps a background activity from
        // showing a dialog.
        if (!isTopActivity(activity)){
            return;
        }

        // 0 shows the dialog, 1 dismisses it
        if (what == 0) {
            if (dialog == null) {
                // The listener is passed only when the dialog is created, so a later setListener
                // does not reach an existing dialog.
                dialog = ProgressBarView.createProgressDialog(activity, listener);
            }
            ProgressBarView.showProgressDialog(dialog);
        }

        if (what == 1) {
            ProgressBarView.dismissProgressDialog(dialog);
        }
    }

    @Override
    public void release() {
        ProgressBarView.dismissProgressDialog(dialog);
        listener = null;
        // After this, events stop arriving until ensureRegistered is called.
        EventBus.getDefault().unregister(this);
    }

    public void setListener(IActivityDialogShowChangeListener listener) {
        this.listener = listener;
    }
}
