package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.jallevio.client.live.R;

/**
 * Tells the user of the live room that signing in to the comment service failed.
 */
public class LoginErrorDialog {
    public Activity hostActivity;

    public void setHostActivity(Activity activity) {
        this.hostActivity = activity;
    }

    public void show() {
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(hostActivity).setMessage(R.string.live_mudu_unlogin)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
