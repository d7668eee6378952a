/*
 * Static helpers for the account flow: checking that the account app is installed, parsing numeric
 * strings, checking an account's consume-year code, showing a notice dialog for minor accounts,
 * and opening the menu page that started a sign-in.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.huawei.cloudservice.CloudAccountManager;
import com.jallevio.client.framework.bean.Account;
import com.jallevio.client.framework.constant.LoginConstants;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.uikit.R;

import java.math.BigInteger;

public class AccountUtils {
    /**
     * Whether the device holds an account to sign in with: its account app is installed.
     */
    public static boolean hasAccount(Context context) {
        return CloudAccountManager.checkIsInstallHuaweiAccount(context);
    }

    public static boolean isPositiveNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Accepts integers with no leading zero ("12" yes, "012" no) and decimals whose integer
        // part is a lone "0" or has no leading zero ("0.5" and "10.5" yes, "00.5" no); "0", signs
        // and exponents fail every pattern.
        return str.matches("[1-9]+[0-9]*") || (!str.matches("0[0-9]+\\.[0-9]+") && str.matches("[0-9]+\\.[0-9]+"));
    }

    public static BigInteger toBigInteger(String str) {
        // Both blank text and text that BigInteger cannot parse give null, so callers must check
        // for null; the log line leaves out the bad input.
        if (BaseUtils.isBlankString(str)) {
            return null;
        }
        try {
            return new BigInteger(str);
        } catch (NumberFormatException unused) {
            LogManager.Logger.logInfo("UIKitUtils", "stringToBigInteger NumberFormatException = ");
            return null;
        }
    }

    public static boolean isConsumeYearInvalid(Account account) {
        // Only "1" and "2" count as valid codes; a null account, an empty code or any other string
        // is invalid.
        return null == account || TextUtils.isEmpty(account.getConsumeYear()) || (!account.getConsumeYear().equals("2") && !account.getConsumeYear().equals("1"));
    }

    public static void showMinorDialog(Activity activity, IActivityDialogShowChangeListener iActivityDialogShowChangeListener, String consumeYear) {
        // Does nothing for a null or destroyed activity, or when there is no consume-year code to
        // describe.
        if (activity != null && !activity.isDestroyed() && !BaseUtils.isBlankString(consumeYear)) {
            // Code "2" puts the children wording into the children_account format; any other
            // non-blank code uses the underage wording. The button only dismisses, and the
            // listener is passed on to the helper.
            JallevioDialogHelper.showFindDialog(activity, String.format(activity.getString(R.string.children_account), activity.getString(consumeYear.equals("2") ? R.string.children : R.string.underage)), activity.getString(R.string.i_know), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }, iActivityDialogShowChangeListener);
        }
    }

    /**
     * After a sign-in that a user-centre menu started (its index is in LoginConstants.getLoginIndexes),
     * opens the page of that menu; other sign-ins open nothing.
     */
    public static void loginFromSource(Activity activity, int loginFrom) {
        if (!LoginConstants.getLoginIndexes().contains(loginFrom)) {
            return;
        }
        // Clears every pending index before it opens anything, so a later sign-in from another
        // source finds no match and opens nothing.
        LoginConstants.getLoginIndexes().clear();
        String url = LoginConstants.getLoginUrlMap().get(loginFrom);
        // A source with no mapped URL ends here without navigating, though the indexes are already
        // cleared.
        if (!TextUtils.isEmpty(url)) {
            PageUtils.startActivityByPrdUrlDefault(activity, url);
        }
    }
}
