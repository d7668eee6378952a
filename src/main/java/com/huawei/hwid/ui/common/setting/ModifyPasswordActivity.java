/*
 * Screen where a user changes the account password. Three masked fields hold the old, new and
 * confirmation passwords. checkInput validates them locally and puts an error message on each
 * field that fails. sendModifyRequest passes a ModifyPasswordRequest to RequestManager and shows a
 * progress dialog while it runs. createSuccessDialog builds the confirmation prompt. The click,
 * watcher and dismiss listeners each receive this activity in their constructors, so the
 * package-visible fields and final methods here are shared with them. accountName is resolved once
 * in initViews and is then used by both checkInput and the request.
 */
package com.huawei.hwid.ui.common.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.core.util.ResourceLoader;
import com.huawei.hwid.core.util.CheckUtil;
import com.huawei.hwid.core.model.http.RequestManager;
import com.huawei.hwid.core.model.http.request.ModifyPasswordRequest;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.DialogBuilder;

public class ModifyPasswordActivity extends BaseActivity {
    private Button modifyButton;

    String pendingOldPassword;

    String pendingNewPassword;

    /**
     * Account whose password is being changed. initViews sets it and checkInput uses it to reject
     * a new password that matches the account.
     */
    String accountName;

    /**
     * onPause dismisses this dialog and sets the field to null whenever it holds a dialog.
     */
    AlertDialog successDialog;

    EditText oldPasswordEdit;

    EditText newPasswordEdit;

    EditText confirmPasswordEdit;

    //显示密码
    TextView displayPassView;

    private LinearLayout displayPassLayout;

    /**
     * Every listener and watcher is built with this activity so it can reach the fields and
     * methods above.
     */
    protected View.OnClickListener displayPassListener = new DisplayPassClickListener(this);

    private View.OnClickListener modifyListener = new ModifyClickListener(this);

    private DialogInterface.OnDismissListener dismissListener = new DialogDismissListener(this);

    /**
     * Returns true only when all three fields are non-empty and every rule passes. The character
     * and length checks all run, so several fields can show errors at once. The later rules form
     * an else-if chain, so only the first of those that fails is reported. Example: new "abc12345"
     * with confirm "abc12346" passes the character and length checks, then stops at the mismatch
     * rule with an error on the confirm field.
     */
    final boolean checkInput()
    {
        //声明是否符合规则
        boolean checkResult = false;
        // If the views are not bound yet, the check fails instead of throwing.
        if (newPasswordEdit == null || confirmPasswordEdit == null || oldPasswordEdit == null)
        {
            return checkResult;
        }

        if (newPasswordEdit.getText() == null
            || confirmPasswordEdit.getText() == null || oldPasswordEdit.getText() == null)
        {

            return checkResult;
        }

        // An empty field fails the check without setting any field error.
        if (TextUtils.isEmpty(newPasswordEdit.getText().toString())
            || TextUtils.isEmpty(confirmPasswordEdit.getText().toString())
            || TextUtils.isEmpty(oldPasswordEdit.getText().toString()))
        {
            return checkResult;
        }

        String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        String confirmPassword = confirmPasswordEdit.getText().toString();

        // Assume success from here; each rule below can only clear the flag.
        checkResult = true;

        //检查密码是否有不可输入字符
        if (!CheckUtil.isValidInput(oldPassword))
        {
            oldPasswordEdit.setError(getString(ResourceLoader.getStringId(this, "CS_password_input_invalid")));

            checkResult = false;
            com.huawei.hwid.core.util.log.LogX.e("ModifyPasswordActivity", "the old password is invalid");
        }

        //检查密码是否有不可输入字符
        if (!CheckUtil.isValidInput(newPassword))
        {
            newPasswordEdit.setError(getString(ResourceLoader.getStringId(this, "CS_password_input_invalid")));

            checkResult = false;
            com.huawei.hwid.core.util.log.LogX.e("ModifyPasswordActivity", "the new password is invalid");
        }
        else if (newPasswordEdit.length() < 8 && newPasswordEdit.length() > 0)
        {
            newPasswordEdit.setError(getString(ResourceLoader.getStringId(this, "CS_password_too_short_new")));

            checkResult = false;
            com.huawei.hwid.core.util.log.LogX.e("ModifyPasswordActivity", "the new password is short");
        }

        //检查密码是否有不可输入字符
        if (!CheckUtil.isValidInput(confirmPassword))
        {
            confirmPasswordEdit.setError(getString(ResourceLoader.getStringId(this, "CS_password_input_invalid")));

            checkResult = false;
            com.huawei.hwid.core.util.log.LogX.e("ModifyPasswordActivity", "the confirm password is invalid");
        }
        else if (confirmPasswordEdit.length() < 8 && confirmPasswordEdit.length() > 0)
        {
            confirmPasswordEdit.setError(getString(ResourceLoader.getStringId(this, "CS_password_too_short_new")));

            checkResult = false;
            com.huawei.hwid.core.util.log.LogX.e("ModifyPasswordActivity", "the confirm password is short");
        }

        //新密码和确认密码不相同
        if (checkResult && newPasswordEdit.length() >= 8 && confirmPasswordEdit.length() >= 8
            && !newPassword.equals(confirmPassword))
        {

            confirmPasswordEdit.setError(getString(ResourceLoader.getStringId(this,
                "CS_input_password_is_different")));

            checkResult = false;
            com.huawei.hwid.core.util.log.LogX.e("ModifyPasswordActivity", "the confirm password is not same as password");
        }

        //新老密码相同
        else if (checkResult && newPasswordEdit.length() >= 8 && oldPasswordEdit.length() >= 8
            && newPassword.equals(oldPassword))
        {
            confirmPasswordEdit.setText("");
            confirmPasswordEdit.setError(null);
            newPasswordEdit.setText("");
            newPasswordEdit.requestFocus();
            newPasswordEdit.setError(getString(ResourceLoader.getStringId(this, "CS_new_pwd_invalid")));
            checkResult = false;
            com.huawei.hwid.core.util.log.LogX.i("ModifyPasswordActivity", "new password is same as old password");

        }
        //新密码与帐号相同

        else if (checkResult && CheckUtil.isPasswordSameAsAccount(accountName, newPassword))
        {
            newPasswordEdit.setText("");
            confirmPasswordEdit.setText("");
            newPasswordEdit.setError(getString(ResourceLoader.getStringId(this, "CS_pwd_not_same_as_account_new")));

            newPasswordEdit.requestFocus();
            checkResult = false;
            com.huawei.hwid.core.util.log.LogX.e("ModifyPasswordActivity", "the password cannot same as aaccount name");
        }
        else if (checkResult
            && (newPassword.length() > 32 || !CheckUtil.hasLetter(newPassword) || !CheckUtil.hasDigit(newPassword)
                || !CheckUtil.isNotSimpleRepeat(newPassword)))
        {
            newPasswordEdit.setText("");
            confirmPasswordEdit.setText("");
            newPasswordEdit.setError(getString(ResourceLoader.getStringId(this, "CS_password_rule")));

            newPasswordEdit.requestFocus();
            checkResult = false;
            com.huawei.hwid.core.util.log.LogX.e("ModifyPasswordActivity", "the password cannot too simple or too long");
        }

        return checkResult;
    }

    /**
     * Builds the request with an empty Bundle. It sends the request through RequestManager with a
     * handler that wraps ModifyResponseCallback, which is given both this activity and the
     * request. The old password is also passed to sendRequest as a separate argument. An untitled
     * progress dialog is shown once the send call returns.
     */
    final void sendModifyRequest(String oldPwd, String newPwd, String accountName)
    {
        Bundle b = new Bundle();

        ModifyPasswordRequest r =
            new ModifyPasswordRequest(this, oldPwd, newPwd, accountName, b);

        RequestManager.sendRequest(this, r, oldPwd,
            createHandler(new ModifyResponseCallback(this, this, r)));

        showProgressDialog((String)null);

    }

    /**
     * Must run after setContentView, because every findViewById here resolves its id by resource
     * name within the inflated layout.
     */
    private void initViews()
    {
        oldPasswordEdit = (EditText)findViewById(ResourceLoader.getId(this, "old_password"));
        newPasswordEdit = (EditText)findViewById(ResourceLoader.getId(this, "input_password"));
        confirmPasswordEdit = (EditText)findViewById(ResourceLoader.getId(this, "confirm_pwd_edit"));
        modifyButton = (Button)findViewById(ResourceLoader.getId(this, "btn_modify"));

        newPasswordEdit.setHint(ResourceLoader.getStringId(this, "CS_new_pwd_hint"));

        modifyButton.setOnClickListener(this.modifyListener);

        // The watcher objects are not stored here; each one receives its field in its constructor.
        new OldPasswordWatcher(this, this, this.oldPasswordEdit);
        new NewPasswordWatcher(this, this, this.newPasswordEdit);
        new ConfirmPasswordWatcher(this, this, this.confirmPasswordEdit);

        // Text class combined with the password variation masks the typed characters in all three
        // fields.
        oldPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
            | InputType.TYPE_CLASS_TEXT);

        newPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
            | InputType.TYPE_CLASS_TEXT);
        confirmPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
            | InputType.TYPE_CLASS_TEXT);
        // A missing isFromApk extra defaults to true, so the account name comes from the intent
        // only when that extra is explicitly false.
        if ((getIntent() != null) && (!getIntent().getBooleanExtra("isFromApk", true)))
        {
            accountName = getIntent().getStringExtra("accountName");
        }

        // If the intent gave no usable name, fall back to getAccountName.
        if (TextUtils.isEmpty(accountName))
        {
            accountName = getAccountName();
        }

        // 显示密码
        displayPassView = (TextView)findViewById(ResourceLoader.getId(this, "display_pass"));
        displayPassLayout = (LinearLayout)findViewById(ResourceLoader.getId(this, "display_pass_layout"));
        displayPassLayout.setOnClickListener(displayPassListener);
    }

    /**
     * Builds the prompt from the dialog title and the success message. The dismiss listener is
     * attached here, so any dismissal of this dialog reaches DialogDismissListener.
     */
    final AlertDialog createSuccessDialog()
    {

        AlertDialog dialog = DialogBuilder.createBuilder(this,
            ResourceLoader
                .getStringId(this, "CS_prompt_dialog_title"),
            getString(ResourceLoader.getStringId(this, "CS_modify_pwd_succ"))).create();

        dialog.setOnDismissListener(this.dismissListener);
        return dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Order matters here: set the title, inflate the layout, and only then call initViews so it
     * can find the views.
     */
    @Override
    public void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initTitle(ResourceLoader.getStringId(this, "CS_modify_pwd_title"), ResourceLoader
            .getDrawableId(this, "cs_actionbar_icon"));
        setContentView(ResourceLoader.getLayoutId(this, "cs_modify_password_activity"));

        initViews();

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (successDialog != null)
        {
            successDialog.dismiss();
            successDialog = null;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

    }
}
