/*
 * Collects dialog content through chained setters, then create() writes it into the inherited
 * views in a fixed order: buttons, middle and last buttons, message or list, then header.
 * bindHeader also builds the Dialog, with a style picked by dialogType, so it must run before
 * showDialog, which uses that Dialog. showDialog sets the content view, wires show and dismiss
 * callbacks, sizes the window and shows the dialog unless shouldShow is false or the Activity is
 * finishing. bindInput runs last, on the already built dialog. Clicks on the buttons and on the
 * custom panel all route through onClick to the stored listeners.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.NoUnderlineSpan;

import java.util.Locale;

/**
 * Builds and shows a dialog with title, message or list, buttons, check box and input field.
 */
public class AgreementDialogBuilder extends DialogViewBuilder implements
        View.OnClickListener {

    public CharSequence title;
    public CharSequence subtitleText;
    public CharSequence message;

    public CharSequence positiveText;
    public CharSequence negativeText;
    public CharSequence middleText;
    public CharSequence lastText;

    public CharSequence inputTitle;
    public String inputText;

    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener middleListener;
    public DialogInterface.OnClickListener lastListener;
    public ConfirmInputListener inputListener;
    public CheckListener checkListener;
    public View.OnClickListener clickListener;
    public IActivityDialogShowChangeListener showChangeListener;
    public DialogStateListener dialogStateListener;
    /**
     * Picks style and window layout. Type 3 gets the white style, full-screen flags and its own
     * sizing. Type 18 hides the web view when there is no message. Type 25 gets a wider window on
     * pads. The values listed in isFullScreenType get no font dimension.
     */
    public int dialogType;

    public Bitmap image;
    public String imageUrl;

    /**
     * Values of zero or below, such as the default -1, leave the message's line count open. A
     * positive value caps it and ends it with an ellipsis, but only when messageView exists.
     */
    public int maxLines = -1;

    public Dialog dialog;
    //弹框里的列表
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemsListener;
    /**
     * -1 means no row is pre-checked. It is read only when the list is in single-choice mode.
     */
    public int checkedItem = -1;
    /**
     * Set only in createDialog's fallback branch, from the font300 dimension, and later passed to
     * applyWindowSize.
     */
    public int textSizeDimen;

    /**
     * When false, showDialog still configures the dialog but skips show(), so create() returns a
     * dialog that is not showing.
     */
    public boolean shouldShow = true;

    public AgreementDialogBuilder(Context context) {
        super(context, 0);
    }

    public AgreementDialogBuilder(Context context, int dialogType) {
        super(context, dialogType);
        this.dialogType = dialogType;
    }

    public AgreementDialogBuilder setTitle(CharSequence inputTitle) {
        title = inputTitle;
        return this;
    }

    public AgreementDialogBuilder setTitle(int resId) {
        title = context.getText(resId);
        return setTitle(title);
    }

    public AgreementDialogBuilder setMessage(CharSequence inputMsg) {
        message = inputMsg;
        return this;
    }

    public AgreementDialogBuilder setMessage(int resId) {
        message = context.getText(resId);
        return setMessage(message);
    }

    public AgreementDialogBuilder setSubtitle(int resId) {
        subtitleText = context.getText(resId);
        return setSubtitle(subtitleText);
    }

    public AgreementDialogBuilder setSubtitle(CharSequence inputMsg) {
        subtitleText = inputMsg;
        return this;
    }

    /**
     * The resource text is upper-cased in the default locale, e.g. "Cancel" becomes "CANCEL". An
     * empty resource text becomes "", which is non-null, so bindButtons keeps the button visible
     * with a blank label, whereas passing null to the other overload hides it.
     */
    public AgreementDialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        negativeText = context.getText(resId);
        String text = "";
        if (!TextUtils.isEmpty(negativeText)) {
            text = negativeText.toString().toUpperCase(Locale.getDefault());
        }
        return setNegativeButton(text, listener);
    }

    public AgreementDialogBuilder setNegativeButton(CharSequence text,
                                                    DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    /**
     * Same upper-casing and empty-text handling as the negative resource overload.
     */
    public AgreementDialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        positiveText = context.getText(resId);
        String text = "";
        if (!TextUtils.isEmpty(positiveText)) {
            text = positiveText.toString().toUpperCase(Locale.getDefault());
        }

        return setPositiveButton(text, listener);
    }

    public AgreementDialogBuilder setPositiveButton(CharSequence text,
                                                    DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    /**
     * Shares positiveText with setPositiveButton, so the label lands on the positive button and
     * whichever setter runs last wins. A set inputListener alone is enough for bindButtons to make
     * that button clickable.
     */
    public AgreementDialogBuilder setInput(int resId, ConfirmInputListener listener) {
        positiveText = context.getText(resId);
        String text = "";
        if (!TextUtils.isEmpty(positiveText)) {
            text = positiveText.toString().toUpperCase(Locale.getDefault());
        }
        return setInput(text, listener);
    }

    public final AgreementDialogBuilder setInput(String text,
                                                 ConfirmInputListener listener) {
        positiveText = text;
        inputListener = listener;
        return this;
    }


    /**
     * Does nothing while negativeButton is null.
     */
    public void setNegativeButtonStyle(int level) {
        if (negativeButton != null) {
            negativeButton.setLevel(level);
        }
    }


    public void setPositiveButtonStyle(int level) {
        if (null != positiveButton) {
            positiveButton.setLevel(level);
        }
    }

    /**
     * Does nothing while scrollParent is null.
     */
    public void limitScrollHeight(int maxHeight) {

        if (null != scrollParent) {
            scrollParent.setMaxHeight(maxHeight);
        }
    }

    /**
     * The privacy dialog's button styles: positive level 7, negative level 8.
     */
    public AgreementDialogBuilder limitScrollHeightBuilder() {
        // Only the button levels change here. The scroll height is left as it is;
        // limitScrollHeight sets that.
        setPositiveButtonStyle(7);
        setNegativeButtonStyle(8);
        return this;
    }

    /**
     * The steps run in order. bindHeader creates the Dialog that showDialog configures, and
     * bindInput runs after showing, so the text watcher is added to a dialog already on screen, or
     * to one that stays hidden when shouldShow is false.
     */
    public Dialog create() {

        if (title != null && titleView != null) {
            titleView.setText(title);
        }

        bindButtons();

        // A click handler is attached only when middleListener is set; otherwise the button shows
        // its label but onClick is never reached from it.
        if (middleText != null) {
            middleButton.setText(middleText);
            if (null != middleListener) {
                middleButton.setOnClickListener(this);
            }
        } else if (null != middleButton) {
            middleButton.setVisibility(View.GONE);
        } else {
            LogManager.logWarn("", "");
        }

        // Same rule as the middle button, and the button is also made clickable explicitly when a
        // listener exists.
        if (lastText != null) {
            lastButton.setText(lastText);
            if (null != lastListener) {
                lastButton.setOnClickListener(this);
                lastButton.setClickable(true);
            }
        } else if (null != lastButton) {
            lastButton.setVisibility(View.GONE);
        } else {
            LogManager.logWarn("", "");
        }

        bindMessage();

        bindHeader();

        showDialog();

        bindInput();
        return dialog;
    }

    public final void bindInput() {
        if (null == editText) {
            return;
        }
        // With non-empty prefilled text, the title switches to inputTitle and the cursor moves to
        // the end, e.g. "abc" gives selection 3.
        editText.setText(inputText);

        if (!TextUtils.isEmpty(inputText)) {
            titleView.setText(inputTitle);
            try {
                editText.setSelection(inputText.length());
            } catch (IndexOutOfBoundsException e) {
                LogManager.logWarn("Builder", "IndexOutOfBoundsException");
            }

        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any input switches the title to inputTitle and gives the positive button level
                // 19, enabled. Clearing the input restores title with level 191, disabled. Because
                // setButtonState skips empty strings, a missing inputTitle or title leaves the
                // button state unchanged.
                if (s.length() >= 1) {
                    setButtonState(inputTitle, 19, true);
                } else {
                    setButtonState(title, 191, false);
                }
            }
        });

    }

    /**
     * The whole update, including the enabled flag, is skipped when newString is null or empty.
     */
    public final void setButtonState(CharSequence newString, int style, boolean isEnable) {
        if (!TextUtils.isEmpty(newString)) {
            titleView.setText(newString);
            positiveButton.initLevelStyle(style);
            positiveButton.setEnabled(isEnable);
        }
    }

    /**
     * Called from onClick right after positiveListener, so one tap can fire both listeners. It
     * passes the EditText's current text.
     */
    public final void onInputConfirmed() {
        if (null != inputListener && null != editText) {
            inputListener.onConfirmInput(dialog, editText.getText().toString());
        }
    }

    public void setDividerVisibility(int visibility) {
        if (null != buttonLine) {
            buttonLine.setVisibility(visibility);
        }
    }

    /**
     * The span covers the subtitle text present at call time, from 0 to its length. Text that is
     * not Spannable is left alone.
     */
    public AgreementDialogBuilder removeUnderline() {
        if (subtitleView != null) {
            NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
            if (subtitleView.getText() instanceof Spannable) {
                Spannable s = (Spannable) subtitleView.getText();
                s.setSpan(noUnderlineSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    public void hideFrame() {
        if (null != customPanel) {
            customPanel.setVisibility(View.GONE);
        }

    }

    /**
     * subtitleText goes into checkBoxText, and the custom panel becomes clickable so onClick can
     * toggle the check box. This happens whenever checkBoxText exists, even without a subtitle.
     */
    public final void bindHeader() {

        if (null != checkBoxText) {
            if (subtitleText != null) {
                checkBoxText.setText(subtitleText);
            }
            customPanel.setOnClickListener(this);
        }


        if (null != barcodeView && null != image) {
            barcodeView.setImageBitmap(image);
        }

        if (picView != null) {
            // An empty or null URL hides the picture view; otherwise the image is loaded into it
            // with no callback.
            if (TextUtils.isEmpty(imageUrl)) {
                picView.setVisibility(View.GONE);
            } else {
                ImageLoader.loadWithLoadCallback(context, imageUrl, picView, null);
            }
        }

        // Every later step, including showDialog, relies on the dialog created here.
        createDialog();
        if (dialogType == 3) {
            final View decorView = dialog.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            // Each system UI visibility change reapplies the immersive flags, so bars the user
            // reveals are hidden again.
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(final int visibility) {
                    hideSystemUi(dialog);
                }
            });
        }
    }

    public static void hideSystemUi(final Dialog dialog) {
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    public void showDialog() {

        // Touches outside the window do not cancel the dialog; only the buttons, list rows or
        // caller code close it.
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Dimming is applied through this helper on show and removed on dismiss, because
                // applyWindowSize clears the window's own dim flag.
                ViewUtils3.applyDimmingAsync(context, true);

                if (showChangeListener != null) {
                    showChangeListener.mActivityDialogOnDismissListener(true, dialog);
                }

                if (dialogStateListener != null) {
                    dialogStateListener.onDialogStateChanged(true, dialog, editText);
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                ViewUtils3.applyDimmingAsync(context, false);

                if (showChangeListener != null) {
                    showChangeListener.mActivityDialogOnDismissListener(false, dialog);
                }
                if (dialogStateListener != null) {
                    dialogStateListener.onDialogStateChanged(false, dialog, editText);
                }

                // Runs on every dismiss, after both listeners have been told.
                ActivityCleaner.destroyWebView(webView);
            }
        });

        applyWindowSize(textSizeDimen, dialogType);
        LogManager.i("warningDialog", "show() = " + System.currentTimeMillis());
        // A finishing or destroyed Activity stops here, after listeners and size are set, so
        // create() returns a dialog that never shows.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        }

        if (shouldShow()) {
            dialog.show();
        }

    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id. The middle and last buttons both report BUTTON_POSITIVE as
        // the which argument, so a listener shared between them cannot tell them apart by that
        // value.
        int id = v.getId();
        if (id == R.id.button_positive) {
            if (positiveListener != null) {
                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }

            onInputConfirmed();
        } else if (id == R.id.button_negative) {
            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        } else if (id == R.id.customPanel) {
            // The check box is toggled first, so checkListener receives the new state, e.g.
            // unchecked becomes true.
            tipsCheckBox.setChecked(!tipsCheckBox.isChecked());
            if (null != checkListener) {
                checkListener.onCheckChanged(tipsCheckBox.isChecked());
            }
        } else if (id == R.id.button_middle) {
            middleListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        } else if (id == R.id.button_last) {
            lastListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        } else {
            LogManager.logWarn("", "");
        }
    }

    public void setNegativeTextColor(int color) {
        negativeButton.setTextColor(color);
    }

    public void setPositiveTextColor(int color) {
        positiveButton.setTextColor(color);
    }

    public final void bindMessage() {
        // Without messageView, the message is loaded into webView as UTF-8 HTML; otherwise it is
        // set as plain text with the optional line cap.
        if (!TextUtils.isEmpty(message)) {
            if (null == messageView) {
                webView.loadDataWithBaseURL(null, message.toString(), "text/html", "UTF-8", null);
            } else {
                if (maxLines > 0) {
                    messageView.setMaxLines(maxLines);
                    messageView.setEllipsize(TextUtils.TruncateAt.END);
                }
                messageView.setText(message);
            }
        } else if (dialogType == 18) {
            webView.setVisibility(View.GONE);
        } else {
            LogManager.logWarn("", "");
        }
        // The same listener goes on both the dialog layout and the outside view, whichever exist.
        if (null != clickListener) {

            if (null != dialogLayout) {
                dialogLayout.setOnClickListener(clickListener);
            }

            if (null != outsideView) {
                outsideView.setOnClickListener(clickListener);
            }

        }
        if (items != null) {
            // The choice mode already set on listView picks the row layout; only single-choice
            // mode uses the check layout and pre-checks checkedItem.
            if (ListView.CHOICE_MODE_SINGLE == listView.getChoiceMode()) {
                listView.setAdapter(new ArrayAdapter<CharSequence>(context,
                        R.layout.dialog_list_check_items, android.R.id.text1, items));
                if (checkedItem != -1) {
                    listView.setItemChecked(checkedItem, true);
                }
            } else {
                listView.setAdapter(new ArrayAdapter<CharSequence>(context,
                        R.layout.dialog_list_items, android.R.id.text1, items));
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    itemsListener.onClick(null, position);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * A null label hides its button. If both labels are null and buttonLayout exists, the whole
     * button row is hidden too. Hiding the negative button also hides the divider.
     */
    public final void bindButtons() {
        if (null != positiveButton) {
            if (positiveText != null) {
                positiveButton.setText(positiveText);
                if (positiveListener != null || inputListener != null) {
                    positiveButton.setOnClickListener(this);
                }
            } else {
                positiveButton.setVisibility(View.GONE);
            }
        }

        if (negativeText != null) {
            negativeButton.setText(negativeText);
            if (negativeListener != null) {
                negativeButton.setOnClickListener(this);
            }
        } else if (null != negativeButton) {
            negativeButton.setVisibility(View.GONE);
            hideDivider();
        } else {
            LogManager.logWarn("", "");
        }

        if (negativeText == null && positiveText == null && buttonLayout != null) {
            buttonLayout.setVisibility(View.GONE);
        }
    }

    public void hideDivider() {
        if (null != dividerView) {
            dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * These types get the AgreementDialog style without the font dimension. The fallback branch in
     * createDialog uses the same style but also sets textSizeDimen.
     */
    public final boolean isFullScreenType() {
        return dialogType == 13
                || dialogType == 14
                || dialogType == 30
                || dialogType == 19
                || dialogType == 15
                || dialogType == 1
                || dialogType == 16;
    }

    public interface CheckListener {
        void onCheckChanged(boolean isChecked);
    }

    public final void createDialog() {
        if (isFullScreenType()) {
            dialog = new Dialog(context, R.style.AgreementDialog);
        } else if (dialogType == 3) {
            dialog = new Dialog(context, R.style.AgreementWhiteDialog);
        } else {
            dialog = new Dialog(context, R.style.AgreementDialog);
            textSizeDimen = (int) context.getResources().getDimension(R.dimen.font300);
        }
    }

    /**
     * 适配平板、折叠屏
     */
    public final void applyWindowSize(int textSizeDimen, int dialogType) {
        // For type 3, width is window width minus 16dp when the screen type is 2, else match
        // parent. On non-tablets, height is 70% of window height, anchored to the bottom, e.g.
        // 2000px gives 1400px. Other types check pads first, so a pad with screen type 2 still
        // gets 328dp, or 398dp for type 25. Height is then match parent.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        if (dialogType == 3) {
            if (2 == AppGlobals.getScreenType()) {
                lp.width = BaseUtils.getWindowWidth(context) - BaseUtils.dpToPx(context, 16.0F);
            } else {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
            if (!DeviceUtils.isTablet(context)) {
                int dialogHeight = (int) (BaseUtils.getWindowHeight(context) * 0.7f);
                LogManager.i("Builder", "高度 = " + dialogHeight);
                lp.height = dialogHeight;
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }
        } else {
            if (BaseUtils.isPadDevice(dialog.getContext()) && (dialogType == 25)) {
                lp.width = BaseUtils.dpToPx(dialog.getContext(), 398.0F);
            } else if (BaseUtils.isPadDevice(dialog.getContext())) {
                lp.width = BaseUtils.dpToPx(dialog.getContext(), 328.0F);
            } else if (2 == AppGlobals.getScreenType()) {
                lp.width = BaseUtils.getWindowWidth(context) - BaseUtils.dpToPx(context, 16.0F);
            } else {
                lp.width = BaseUtils.getWindowWidth(context);
            }
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        dialog.getWindow().setAttributes(lp);
        // The window's own dimming is cleared; the show and dismiss callbacks handle dimming
        // instead.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public boolean shouldShow() {
        return shouldShow;
    }

    public void setShouldShow(boolean shouldShow) {
        this.shouldShow = shouldShow;
    }

    public void setInputHintRes(int inputHintRes) {
        // The text becomes inputTitle, which bindInput and the watcher show in titleView while the
        // input is non-empty.
        this.inputTitle = context.getText(inputHintRes);
    }

    public void setInputText(String text) {
        this.inputText = text;
    }


    public AgreementDialogBuilder setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
        return this;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public CheckBox getCheckBox() {
        return tipsCheckBox;
    }

    public AgreementDialogBuilder setDialogStateListener(DialogStateListener dialogStateListener) {
        this.dialogStateListener = dialogStateListener;
        return this;
    }

    public AgreementDialogBuilder setShowChangeListener(IActivityDialogShowChangeListener showChangeListener) {
        this.showChangeListener = showChangeListener;
        return this;
    }

}
