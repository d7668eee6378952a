/*
 * Collects texts, listeners, images and list items for a styled dialog through chained setters,
 * then builds and shows it in create. create fills the inherited views (title, buttons, message or
 * web view, list, header images), creates the Dialog itself inside bindHeader, applies
 * cancelability, and then sets the content view, window size and show and dismiss hooks in
 * showDialog. Only after that does it bind the edit box. The dialog field is assigned by
 * createDialog, so applyWindowLayout, applyImmersiveFlags and showDialog depend on it having run
 * first. The class is also the click listener for its buttons and panel, routing each view id to
 * the matching stored listener.
 */
package com.jallevio.client.framework.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.callback.IActivityDialogPostEditorTextListener;
import com.jallevio.client.framework.callback.IActivityDialogShowChangeListener1;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

import java.util.Locale;

/**
 * 自定义dialog
 */
public class Builder extends BaseBuilder implements View.OnClickListener {

    /**
     * Main title; the edit box watcher also puts it back in the title view whenever the box
     * becomes empty.
     */
    public CharSequence title;

    public CharSequence subtitle;

    public CharSequence message;

    /**
     * Shown in the title view in place of title while the edit box holds text; if it is empty,
     * updateEditConfirmButton changes neither the title nor the confirm button.
     */
    public CharSequence hintText;

    /**
     * Null hides the positive button; null together with negativeText hides the whole button
     * layout.
     */
    public CharSequence positiveText;

    public CharSequence negativeText;

    /**
     * Label of the middle button; null hides that button.
     */
    public CharSequence firstButtonText;

    /**
     * Label of the last button; null hides that button.
     */
    public CharSequence secondButtonText;

    public DialogInterface.OnClickListener positiveListener;

    public DialogInterface.OnClickListener negativeListener;

    public DialogInterface.OnClickListener firstButtonListener;

    public DialogInterface.OnClickListener secondButtonListener;

    /**
     * Both show-change listeners get true when the dialog is shown and false when it is dismissed.
     */
    public IActivityDialogShowChangeListener showChangeListener;

    public IActivityDialogShowChangeListener1 showChangeListener1;


    /**
     * Called with a null dialog and the tapped position; the dialog is dismissed right after the
     * call.
     */
    public DialogInterface.OnClickListener itemClickListener;

    /**
     * Gets the check box state after each toggle made by tapping the custom panel.
     */
    public DialogCheckListener checkListener;

    /**
     * Set on the dialog layout and on the outside view, for whichever of the two exists.
     */
    public View.OnClickListener viewClickListener;

    /**
     * Put into the barcode view only when both the bitmap and the view exist.
     */
    public Bitmap image;


    /**
     * Empty or null hides the picture view; otherwise Glide loads it into that view.
     */
    public String imageUrl;

    /**
     * Values above zero cap the message view's lines with an end ellipsis; zero or less leaves its
     * line limit unchanged.
     */
    public int maxLines = -1;

    /**
     * When non-null, shown as list rows; in single-choice mode checkedItem is pre-checked unless
     * it is -1.
     */
    public CharSequence[] items;

    public int checkedItem = -1;

    /**
     * createDialog replaces this with the font300 dimension for every style outside the default
     * set except 3, so a value from setDialogSize survives only for those styles.
     */
    public int maxDimension;

    /**
     * When false, showDialog still sets up content, hooks and layout but never calls show.
     */
    public boolean shouldShow = true;

    /**
     * Assigned a new Dialog by createDialog during create; it is null before that unless set
     * directly.
     */
    public Dialog dialog;

    /**
     * Put into the edit box by bindEditText after the dialog is shown; a non-empty value also
     * swaps the title view to hintText.
     */
    public String editText2; // 编辑框内容

    /**
     * Receives the edit box text when the positive button is tapped, after positiveListener;
     * setting it alone is enough for bindButtons to make that button clickable.
     */
    public IActivityDialogPostEditorTextListener postEditorListener;


    /**
     * Chooses the Dialog theme in createDialog and the window sizing in applyWindowLayout; 3 is
     * the white style, 18 hides the web view when the message is empty, 25 widens one layout case.
     */
    public int themeStyle; // 样式类型

    /**
     * Read once in create, right before showDialog, so changes made after create do not reach the
     * dialog.
     */
    public boolean cancelable = true;


    /**
     * Leaves themeStyle at 0, which is outside the default set, so createDialog picks
     * AgreementDialog and overrides maxDimension.
     */
    public Builder(Context context) {
        super(context, 0);
    }

    /**
     * Sets stable full-screen immersive flags on the dialog window; bindHeader calls it again for
     * style 3 whenever the system UI visibility changes, so the window must already exist.
     */
    public static void applyImmersiveFlags(Dialog dialog) {
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * 设置弹窗显示信息
     *
     * @param messageId 信息文本ID
     * @return 弹窗控件实例
     */
    public Builder setMessage(int messageId) {

        // Resolves the resource to text, then delegates, so both overloads store the message the
        // same way.
        message = context.getText(messageId);
        return setMessage(message);
    }

    /**
     * 设置弹窗显示信息
     *
     * @param messageText 信息文本
     * @return 弹窗控件实例
     */
    public Builder setMessage(CharSequence messageText) {
        message = messageText;
        return this;
    }

    /**
     * 设置弹窗最大高度
     *
     * @param maxHeight int 弹窗最大高度
     */
    public void setMaxHeight(int maxHeight) {
        // No-op while the inherited message container is null.
        if (messageParent != null) {
            messageParent.setMaxHeight(maxHeight);
        }
    }

    /**
     * 设置主标题
     *
     * @param titleId 主标题内容
     * @return 弹窗控件实例
     */
    public Builder setTitle(int titleId) {


        title = context.getText(titleId);

        return setTitle(title);
    }


    /**
     * Style 3 takes the full width (window width minus 16dp on screen type 2) and, when not a
     * tablet, 70% of the window height anchored to the bottom; other styles fill the height and
     * get 398dp for style 25 or 328dp when checkViewState holds, otherwise window width minus 16dp
     * on screen type 2, otherwise the full window width.
     */
    public final void applyWindowLayout(int maxDimension2, int dialogStyle) {
        LayoutParams params = dialog.getWindow().getAttributes();

        if (dialogStyle == 3) {
            // 公开白底
            if (2 == BaseApplication.getScreenType()) {
                params.width = BaseUtils.getWindowWidth(context) - BaseUtils.dpToPxFloat(context, 16.0f);
            } else {
                params.width = LayoutParams.MATCH_PARENT;
            }
            if (!DeviceUtils.isTablet(context)) {
                // For example, a 2000 px tall window gives a 1400 px dialog; the cast drops any
                // fraction.
                int height = (int) (BaseUtils.getWindowHeight(context) * 0.7f);
                LogMaker.Companion.info("Builder", "高度 = " + height);
                params.height = height;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }
        } else {
            // 竖形的展开状态
            if (BaseUtils.checkViewState(dialog.getContext()) && dialogStyle == 25) {
                params.width = BaseUtils.dpToPxFloat(dialog.getContext(), 398.0f);
            } else if (BaseUtils.checkViewState(dialog.getContext())) {
                params.width = BaseUtils.dpToPxFloat(dialog.getContext(), 328.0f);
            } else if (2 == BaseApplication.getScreenType()) {

                params.width =
                    BaseUtils.getWindowWidth(context) - BaseUtils.dpToPxFloat(context, 16.0f);
            } else {
                params.width = BaseUtils.getWindowWidth(context);
            }
            params.height = LayoutParams.MATCH_PARENT;

        }
        // 去除背景变暗
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * 设置主标题
     *
     * @param titleText 主标题内容
     * @return 弹窗控件实例
     */
    public Builder setTitle(CharSequence titleText) {
        title = titleText;
        return this;
    }

    /**
     * 设置副标题
     *
     * @param subtitleText 副标题内容
     * @return 弹窗控件实例
     */
    public Builder setSubtitle(CharSequence subtitleText) {
        subtitle = subtitleText;
        return this;
    }

    /**
     * 设置副标题
     *
     * @param subtitleId 副标题内容
     * @return 弹窗控件实例
     */
    public Builder setSubtitle(int subtitleId) {
        subtitle = context.getText(subtitleId);
        return setSubtitle(subtitle);
    }

    /**
     * 隐藏图片框
     */
    public void hideImageFrame() {
        if (null != customPanel) {
            customPanel.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏所有分隔栏
     */
    public void hideExtraView() {
        if (null != dividerLine) {
            dividerLine.setVisibility(View.GONE);
        }
    }

    /**
     * 设置可选控件的可见性
     *
     * @param visibility 可见性
     */
    public void setOptionalViewVisibility(int visibility) {
        if (null != buttonLine) {
            buttonLine.setVisibility(visibility);
        }
    }

    /**
     * 不显示下划线
     *
     * @return 弹窗控件实例
     */
    public Builder removeUnderline() {
        // Only works once the subtitle view holds Spannable text, that is, after bindHeader has
        // set the subtitle during create; the span covers the whole text, and non-spannable text
        // is left as is.
        if (null != subtitleView) {
            NoUnderlineSpan span = new NoUnderlineSpan();
            if (subtitleView.getText() instanceof Spannable) {
                Spannable s = (Spannable) subtitleView.getText();
                s.setSpan(span, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    /**
     * 设置底部左边按钮文字颜色
     *
     * @param color 按钮文字颜色
     */
    public void setNegativeButtonTextColor(int color) {
        negativeButton.setTextColor(color);

    }

    public void setPositiveButtonTextColor(int color) {
        positiveButton.setTextColor(color);
    }

    /**
     * 更新底部按钮
     */
    public final void updateEditConfirmButton(CharSequence title, int textcolorType,
        boolean enabled) {
        // The label goes to the title view, not to the button; an empty label skips the whole
        // update, so the button's enabled state and color also stay as they were.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            positiveButton.setTextColorByStyle(enabled, textcolorType);
            positiveButton.setEnabled(enabled);
        }
    }

    /**
     * 点击事件处理
     *
     * @param view 触发弹窗的控件
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_positive) {
            if (positiveListener != null) {
                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
            // Runs after positiveListener, and only passes the text on when both
            // postEditorListener and the edit box exist.
            dispatchEditorText();
        } else if (view.getId() == R.id.button_negative) {
            // bindButtons attaches this handler to the negative button only when negativeListener
            // is non-null.
            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);

        } else if (view.getId() == R.id.customPanel) {
            // The listener gets the state after the flip; an unchecked box becomes checked and
            // reports true.
            checkBox.setChecked(!checkBox.isChecked());
            if (checkListener != null) {
                checkListener.onCheckChanged(checkBox.isChecked());
            }

        } else if (view.getId() == R.id.button_middle) {
            // The middle and last buttons both report BUTTON_POSITIVE as the which argument, so a
            // listener shared by both cannot tell them apart by that value.
            firstButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);

        } else if (view.getId() == R.id.button_last) {
            secondButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        } else {
            LogMaker.Companion.error("", "");
        }
    }


    /**
     * The positive button shows its text and gets this click handler when positiveListener or
     * postEditorListener is set, and is hidden when positiveText is null. The negative button
     * follows the same rule with negativeListener, and hiding it also hides the divider line.
     */
    public final void bindButtons() { // 绑定按钮
        // 设置不显示确定按钮
        if (null != positiveButton) {
            if (positiveText != null) {
                positiveButton.setText(positiveText);
                if (positiveListener != null || postEditorListener != null) {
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
            hideExtraView();
        } else {
            LogMaker.Companion.error("", "");
        }
        // 下边的按钮都没有也不显示
        if (null == negativeText && null == positiveText) {
            if (null != buttonLayout) {
                buttonLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示弹窗
     */
    public Dialog create() {
        // Order matters: bindHeader creates the Dialog, so setCancelable and showDialog must come
        // after it, and bindEditText runs only once the dialog is shown.
        if (title != null && titleView != null) {
            titleView.setText(title);
        }
        bindButtons();
        // 绑定firstButton
        if (firstButtonText != null) {
            middleButton.setText(firstButtonText);
            if (firstButtonListener != null) {
                middleButton.setOnClickListener(this);
            }
        } else if (null != middleButton) {
            middleButton.setVisibility(View.GONE);
        } else {
            LogMaker.Companion.error("", "");
        }
        // 绑定secondButton
        if (secondButtonText != null) {
            lastButton.setText(secondButtonText);
            if (secondButtonListener != null) {
                lastButton.setOnClickListener(this);
                lastButton.setClickable(true);
            }
        } else if (null != lastButton) {
            lastButton.setVisibility(View.GONE);
        } else {
            LogMaker.Companion.error("", "");
        }
        bindMessage();
        bindHeader();
        dialog.setCancelable(cancelable);
        showDialog();
        bindEditText();
        return dialog;
    }

    /**
     * 绑定信息
     */
    public final void bindMessage() {

        // Without a message text view, the message is treated as HTML and loaded into the web view
        // as UTF-8 with no base URL.
        if (!TextUtils.isEmpty(message)) {
            if (messageView == null) {
                webView.loadDataWithBaseURL(null, message.toString(), "text/html", "UTF-8", null);
            } else {
                // For example, maxLines 2 shows two lines ending in an ellipsis.
                if (maxLines > 0) {
                    messageView.setMaxLines(maxLines);
                    messageView.setEllipsize(TextUtils.TruncateAt.END);
                }
                messageView.setText(message);
            }
        } else if (themeStyle == 18) {
            // 信息为空，设置webview gone
            webView.setVisibility(View.GONE);
        } else {
            LogMaker.Companion.error("", "");
        }
        if (null != viewClickListener) {
            if (null != dialogLayout) {
                dialogLayout.setOnClickListener(viewClickListener);
            }
            if (null != outsideView) {
                outsideView.setOnClickListener(viewClickListener);
            }
        }
        if (items != null) {
            // Single-choice lists get the check-item row layout and restore checkedItem; any other
            // choice mode uses plain rows.
            if (ListView.CHOICE_MODE_SINGLE == listView.getChoiceMode()) {
                listView.setAdapter(new ArrayAdapter<>(context, R.layout.dialog_list_check_items,
                    android.R.id.text1, items));
                if (checkedItem != -1) {
                    listView.setItemChecked(checkedItem, true);
                }
            } else {
                listView.setAdapter(new ArrayAdapter<>(context, R.layout.dialog_list_items,
                    android.R.id.text1, items));
            }

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The dialog field is read at tap time, by which point createDialog has
                    // already assigned it, even though bindMessage runs before it.
                    itemClickListener.onClick(null, position);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 绑定头部
     */
    public final void bindHeader() {
        if (subtitleView != null) {
            if (subtitle != null) {
                subtitleView.setText(subtitle);
            }
            // The panel gets this handler whenever a subtitle view exists, even with no subtitle
            // text; taps toggle the check box in onClick.
            customPanel.setOnClickListener(this);
        }
        if (barcodeView != null) {
            if (image != null) {
                barcodeView.setImageBitmap(image);
            }
        }

        if (picView != null) {
            if (TextUtils.isEmpty(imageUrl)) {
                picView.setVisibility(View.GONE);
            } else {
                GlideUtils.loadWithFailedCallback(context, imageUrl, picView, null);
            }
        }


        // Creates the Dialog here, so steps earlier in create cannot use the dialog field.
        createDialog();
        // 白底样式弹窗，隐藏状态栏
        if (3 == themeStyle) {
            // Style 3 hides the status bar and reapplies the immersive flags on every system UI
            // visibility change, so the full-screen state comes back after the system clears it.
            View mDecorView = dialog.getWindow().getDecorView();
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            mDecorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    applyImmersiveFlags(dialog);
                }
            });
        }
    }

    /**
     * 显示弹窗
     */
    public void showDialog() {
        // Content, hooks and window layout are installed before the finishing or destroyed check,
        // so a skipped show still leaves the dialog configured.
        DialogInterface.OnShowListener mOnShowListener;
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        // Notifies both show-change listeners; the registered show listener calls it only after
        // updating the activity alpha.
        mOnShowListener = new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (null != showChangeListener) {
                    showChangeListener.mActivityDialogOnDismissListener(true, dialog);
                }
                if (null != showChangeListener1) {
                    showChangeListener1.onDialogShowChanged(true, dialog, editText);
                }
            }
        };

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Reverses the alpha update made on show, notifies both listeners with false, then
                // hands the web view to destroyWebView.
                ViewUtils.updateActivityAlphaOnMain(context, false);
                if (null != showChangeListener) {
                    showChangeListener.mActivityDialogOnDismissListener(false, dialog);
                }
                if (null != showChangeListener1) {
                    showChangeListener1.onDialogShowChanged(false, dialog, editText);
                }
                ActivityUtils.destroyWebView(webView);
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ViewUtils.updateActivityAlphaOnMain(context, true);
                mOnShowListener.onShow(dialog);
            }
        });

        // 设置dialog宽高
        applyWindowLayout(this.maxDimension, this.themeStyle);
        LogMaker.Companion.info("warningDialog", "show() = " + System.currentTimeMillis());
        // Only Activity contexts are checked; a finishing or destroyed activity has no usable
        // window to show the dialog in.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        }
        if (isShouldShow()) {
            dialog.show();
        }
    }

    public Builder setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {

        // The label is upper-cased in the default locale, so "Cancel" becomes "CANCEL", and empty
        // text becomes "". The CharSequence overload then overwrites negativeText with this
        // string, dropping any styling from the resource.
        negativeText = context.getText(textId);
        String negativeTextId = TextUtils.isEmpty(negativeText) ? "" :
            negativeText.toString().toUpperCase(Locale.getDefault());

        return setNegativeButton(negativeTextId, listener);
    }

    public Builder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }


    /**
     * 设置底部左边按钮属性
     *
     * @param type 底部左边按钮类型
     */
    public void setNegativeButtonStyle(int type) {
        if (null != negativeButton) {
            negativeButton.setLevel(type);
        }
    }


    public Builder setPositiveButton(int textId,
        DialogInterface.OnClickListener listener) {

        // Same upper-casing as setNegativeButton(int), then stored through the CharSequence
        // overload.
        positiveText = context.getText(textId);
        String positiveTextId = TextUtils.isEmpty(positiveText) ? "" :
            positiveText.toString().toUpperCase(Locale.getDefault());

        return setPositiveButton(positiveTextId, listener);
    }

    public Builder setPositiveButton(CharSequence text,
        DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public Builder setPositiveEditorButton(int textId,
        IActivityDialogPostEditorTextListener listener) {
        // Same upper-casing; positiveListener is left as it was, so one set earlier still runs
        // before the editor callback.
        positiveText = context.getText(textId);
        String positiveTextId = TextUtils.isEmpty(positiveText) ? "" :
            positiveText.toString().toUpperCase(Locale.getDefault());

        return setPositiveEditorButton(positiveTextId, listener);
    }

    public final Builder setPositiveEditorButton(String text,
        IActivityDialogPostEditorTextListener listener) {
        positiveText = text;
        postEditorListener = listener;
        return this;
    }

    /**
     * 设置底部右边按钮属性
     *
     * @param type 底部右边按钮类型
     */
    public void setPositiveButtonStyle(int type) {
        if (null != positiveButton) {
            positiveButton.setLevel(type);
        }
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public Builder setCheckListener(DialogCheckListener checkListener) {
        this.checkListener = checkListener;

        return this;
    }

    public TextView getMessageView() {
        return messageView;
    }



    public Builder setShowChangeListener1(IActivityDialogShowChangeListener1 showChangeListener1) {
        this.showChangeListener1 = showChangeListener1;

        return this;
    }

    public Builder setShowChangeListener(IActivityDialogShowChangeListener showChangeListener) {
        this.showChangeListener = showChangeListener;

        return this;
    }

    public boolean isShouldShow() {
        return shouldShow;
    }

    public void setShouldShow(boolean shouldShow) {
        this.shouldShow = shouldShow;
    }

    /**
     * Whether back dismisses the dialog; applied when the dialog is created.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Makes the links in a Spanned message clickable.
     */
    public Builder enableMessageLinks() {
        if (null != messageView) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    public void setNegativeButtonVisibility(int visibility) {
        if (null != negativeButton) {
            negativeButton.setVisibility(visibility);
        }
    }

    /**
     * The privacy notice's button pair: agree in the confirm style, cancel in the plain one.
     */
    public Builder applyPrivacyStyle() {
        setPositiveButtonStyle(7);
        setNegativeButtonStyle(8);
        return this;
    }

    public Builder setCheckBoxText(int textId) {
        if (null != checkBoxText) {
            checkBoxText.setText(textId);
        }
        return this;
    }

    /**
     * 弹窗样式设置
     *
     * @param context    context
     * @param themeStyle 弹窗样式
     */
    public Builder(Context context, int themeStyle) {
        // Keeps its own copy of the style so createDialog, bindMessage and applyWindowLayout can
        // branch on it.
        super(context, themeStyle);
        this.themeStyle = themeStyle;

    }

    /**
     * The size limit (maxDimension) that create hands to applyWindowLayout. createDialog resets it
     * for the styles outside the default set.
     */
    public Builder setDialogSize(int dialogSize) {
        this.maxDimension = dialogSize;
        return this;
    }

    /**
     * 是否使用默认样式
     *
     * @return true为默认样式
     */
    public final boolean usesDefaultTheme() {
        // The default set is 1, 13, 14, 15, 16, 19 and 30; these styles get AgreementDialog and
        // keep maxDimension.
        return this.themeStyle == 13 ||
            this.themeStyle == 14 ||
            this.themeStyle == 30 ||
            this.themeStyle == 19 ||
            this.themeStyle == 15 ||
            this.themeStyle == 1 ||
            this.themeStyle == 16;
    }

    /**
     * Each call builds a new Dialog and replaces the field, so a later call leaves the field
     * pointing at a new, unshown dialog.
     */
    public final void createDialog() {

        if (usesDefaultTheme()) {
            dialog = new Dialog(context,
                R.style.AgreementDialog);
        } else if (themeStyle == 3) {
            dialog = new Dialog(context,
                R.style.AgreementWhiteDialog);
        } else {

            dialog = new Dialog(context, R.style.AgreementDialog);
            // For example, style 0 from the one-argument constructor ends up here and loses any
            // setDialogSize value.
            maxDimension = (int) context.getResources().getDimension(R.dimen.font300);
        }
    }

    public void setEditText(String editText) {
        this.editText2 = editText;
    }

    public final void bindEditText() {
        if (null == editText) {
            return;
        }
        // Called after show; a null editText2 leaves the box empty.
        editText.setText(editText2);
        if (!TextUtils.isEmpty(editText2)) {
            // Non-empty starting text shows hintText in the title view, as the watcher does for
            // later edits.
            titleView.setText(hintText);
            try {
                // Puts the cursor at the end of the restored text; an out-of-range index is logged
                // instead of thrown.
                editText.setSelection(editText2.length());
            } catch (IndexOutOfBoundsException e) {
                LogMaker.Companion.error("Builder", "IndexOutOfBoundsException");
            }
        }
        // Added after setText, so restoring the starting text does not fire the watcher.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text shows hintText and enables the positive button with color type 19;
                // clearing the box restores the title and disables it with type 191.
                if (s.length() >= 1) {

                    updateEditConfirmButton(hintText, 19, true);

                } else {

                    updateEditConfirmButton(title, 191, false);
                }
            }
        });
    }

    public final void dispatchEditorText() {
        // Does nothing without a listener or edit box; the text is read at the moment of the tap.
        if (postEditorListener != null && null != editText) {
            postEditorListener.onPostEditorText(dialog, editText.getText().toString());
        }
    }

    /**
     * Must be set before create, because bindEditText and its watcher read hintText.
     */
    public void setHintText(int textId) {
        hintText = context.getText(textId);
    }

    /**
     * 点击弹窗选择框回调接口
     */
    public interface DialogCheckListener {
        void onCheckChanged(boolean isChecked);
    }
}
