/*
 * A custom title bar. The constructor first reads an optional left title attribute, then inflates
 * a fixed layout, looks up the back button, the title texts, the right image buttons and the right
 * text actions, and applies default styling. The back button and right buttons 1 to 4 go into
 * tintedButtons in that order, as each is found, and the index-based setters address buttons by
 * their position in that list. Every click on a wired view reaches onClick, which maps the view id
 * to a ClickType and passes it to the one registered OnItemClickListener. Dark and light looks are
 * applied through the background, title colour, button background and image tint setters.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityCleaner;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.UIViewUtils;

/**
 * This class is used for adjusting some elements in title bars.<br/>
 *
 */
public class JallevioActionBar extends LinearLayout implements View.OnClickListener {
    // The enumeration of click event.
    /**
     * enum of click on the actionbar.
     */
    public enum ClickType {
        /**
         * default type.
         */
        DEFAULT,
        /**
         * left_btn.
         */
        LEFT_BTN,
        /**
         * right_btn1.
         */
        RIGHT_BTN1,
        /**
         * right_btn2.
         */
        RIGHT_BTN2,
        /**
         * right_btn3.
         */
        RIGHT_BTN3,
        /**
         * right_text.
         */
        RIGHT_BTN4,
        /**
         * title.
         */
        TITLE_CLK,
        /**
         * right_shop_tv.
         */
        RIGHT_SHOP,
        /**
         * right_btn4.
         */
        RIGHT_BTN5,
        /**
         * right_done_tv.
         */
        RIGHT_DONE
    }

    /**
     * Back button. When it is found it sits at index 0 of tintedButtons, and setLeftButtonRes and
     * setLeftButtonImageRes rely on that position.
     */
    public ImageButton leftButton;

    /**
     * Centre title. It is hidden when a left_title attribute is given, and its accessibility text
     * is taken from leftTitleText.
     */
    public TextView titleText;

    /**
     * Title view that setTitle and setLeftTitle write to. The colour and size setters also act on
     * this view, not on titleText.
     */
    public TextView leftTitleText;

    public TextView rightShopText;

    public TextView rightDoneText;

    public TextView rightText;

    public TextView rightTitle;

    public ImageButton rightButton1;

    public ImageButton rightButton2;

    public ImageButton rightButton3;

    public ImageButton rightButton4;

    public RelativeLayout buttonLayout;

    /**
     * Placeholder for the web loading indicator. Making it visible inflates it the first time, and
     * the inflate listener then stores the real view in webLoadProgressView.
     */
    public ViewStub webLoadProgress;

    private View webLoadProgressView;

    /**
     * Image buttons in the order they were added: left, then right 1 to 4. Value i in
     * setImageResource and setButtonVisibility applies to position i in this list.
     */
    public List<ImageButton> tintedButtons;

    public ImageButton orderShare;

    public LinearLayout linearLayout;
    
    /**
     * Value of the left_title XML attribute. It is read before initLayout, which uses it to
     * replace the centre title.
     */
    public String leftTitle;

    /**
     * Receives the ClickType of every wired click. While it is null, clicks are mapped but not
     * reported.
     */
    public OnItemClickListener itemClickListener;

    /**
     * Interface of click listener.
     */
    public interface OnItemClickListener {
        /**
         * interface of click the actionbar.
         * @param type ClickType
         */
        void onClick(ClickType type);
    }

    /**
     * The same listener under the name that setOnJallevioActionBarItemClickListener callers use.
     */
    public interface OnJallevioActionBarItemClickListener extends OnItemClickListener {
    }

    /**
     * Tints an ImageView for the current night mode, then appends the view to the list only when
     * both the list and the view are non-null. The tint is applied even when the list is null.
     */
    public final void addTintedView(List buttons, View button) {
        if (button instanceof ImageView) {
            boolean isDarkMode = ActivityCleaner.isNightModeEnabled();
            ((ImageView) button).setImageTintList(ColorStateList.valueOf(getImageTintColor(isDarkMode)));
        }
        if ((buttons != null) && (button != null)) {
            buttons.add(button);
        }
    }

    /**
     * Resolves the image tint colour resource for dark or light mode through
     * Resources.getColor(int).
     */
    public final int getImageTintColor(boolean isDarkMode) {
        return isDarkMode ? getResources().getColor(R.color.color_image_tint_dark) :
                getResources().getColor(R.color.color_image_tint_light);
    }

    public JallevioActionBar(Context context) {
        this(context, null);
    }

    public JallevioActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * constructor of JallevioActionBar.
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyleAttr int
     */
    public JallevioActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // leftTitle must be set before initLayout runs, because initLayout checks it. The
        // TypedArray is recycled as soon as the value has been read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.JallevioActionBar);
        leftTitle = ta.getString(R.styleable.JallevioActionBar_left_title);
        ta.recycle();
        initLayout();
    }
    public ImageButton getOrderShare() {
        return orderShare;
    }
    
    public void applyRtlLayout() {
        String systemLanguage = Locale.getDefault().getLanguage();
        // Only when the default locale's language code is "ug", the back icon is mirrored and
        // pinned to the parent's right edge. This assumes the back button's parent is a
        // RelativeLayout, since its layout params are cast to RelativeLayout.LayoutParams.
        if (!BaseUtils.isBlankString(systemLanguage) && "ug".equals(systemLanguage)) {
            leftButton.setScaleX(-1);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftButton.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            leftButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * intialize layout action bar.
     */
    public final void initLayout() {
        // The layout is inflated into this view itself, so its views become children here and
        // bindViews can find them by id.
        LayoutInflater.from(getContext()).inflate(R.layout.jallevio_actionbar_layout,
                this);
        bindViews();
        // Horizontal padding depends on the screen class: 32dp on tablets, 24dp on medium screens
        // and 16dp otherwise, each converted to pixels.
        if (buttonLayout != null) {
            int value;
            if (UIViewUtils.isTablet(buttonLayout.getContext())) {
                value = BaseUtils.dpToPx(buttonLayout.getContext(), 32f);
            } else if (UIViewUtils.isMediumScreen(buttonLayout.getContext())) {
                value = BaseUtils.dpToPx(buttonLayout.getContext(), 24f);
            } else {
                value = BaseUtils.dpToPx(buttonLayout.getContext(), 16f);
            }
            buttonLayout.setPadding(value, 0, value, 0);
        }
        if (tintedButtons == null) {
            tintedButtons = new ArrayList<>();
        }
        // The order of these calls sets the indices that the index-based setters use.
        addTintedView(tintedButtons, leftButton);
        addTintedView(tintedButtons, rightButton1);
        addTintedView(tintedButtons, rightButton2);
        addTintedView(tintedButtons, rightButton3);
        addTintedView(tintedButtons, rightButton4);
        int size = (tintedButtons == null) ? 0 : tintedButtons.size();
        // The right text and every collected image button get this view as click listener. The
        // texts wired in bindViews are already set.
        rightText.setOnClickListener(this);
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                tintedButtons.get(i).setOnClickListener(this);
            }
        }
        // setButtonRes iterates tintedButtons, so this call has to come after the list is built.
        setBackGroundRes(R.color.color_c32);
        setButtonRes(R.drawable.bg_circle_gray);
        // A non-blank left_title attribute shows the left title and removes the centre title from
        // the layout.
        if (!BaseUtils.isBlankString(leftTitle)) {
            leftTitleText.setText(leftTitle);
            leftTitleText.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
        }
    }

    /**
     * get backgroudn drawable.
     * @return Drawable
     */
    public Drawable getBackGroundDrawable() {
        if (null != buttonLayout) {
            return buttonLayout.getBackground();
        }
        return null;
    }

    /**
     * get titletext.
     * @return String
     */
    public String getTitleStr() {
        if (null != titleText) {
            // Returns the centre title's text, or an empty string when that view was not found.
            return titleText.getText().toString();
        }
        return "";
    }

    /**
     * find each view.
     */
    public final void bindViews() {
        // Looks up each child view by id. The shop, done and centre title texts get this view as
        // click listener here. The image buttons and the right text are wired later, in
        // initLayout.
        leftButton = findViewById(R.id.left_btn);
        rightButton1 = findViewById(R.id.right_btn1);
        rightButton2 = findViewById(R.id.right_btn2);
        rightButton3 = findViewById(R.id.right_btn3);
        rightButton4 = findViewById(R.id.right_btn4);
        rightText = findViewById(R.id.right_text);
        rightShopText = findViewById(R.id.right_shop_tv);
        rightShopText.setOnClickListener(this);
        rightDoneText = findViewById(R.id.right_done_tv);
        rightDoneText.setOnClickListener(this);
        rightTitle = findViewById(R.id.right_title);
        orderShare = findViewById(R.id.oder_share);
        leftTitleText = findViewById(R.id.txt_left_title);
        linearLayout = findViewById(R.id.linear_layout);
        webLoadProgress = findViewById(R.id.web_load_progress);
        if (webLoadProgress != null) {
            webLoadProgress.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    webLoadProgressView = inflated;
                }
            });
        }

        titleText = findViewById(R.id.title);
        titleText.setOnClickListener(this);
        buttonLayout = findViewById(R.id.button_layout);
        // Accessibility services read the left title's text when they inspect the centre title
        // view.
        titleText.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText(getLeftTitleView(JallevioActionBar.this).getText().toString());
            }
        });
    }

    /**
     * Static accessor that the accessibility delegate uses to reach the left title view.
     */
    public static TextView getLeftTitleView(JallevioActionBar bar) {
        return bar.leftTitleText;
    }

    /**
     * set the publce title text.
     * @param title CharSequence
     */
    public void setTitle(CharSequence title) {
        // The title always goes to the left title view, and titleText is left unchanged.
        setLeftTitle(title);
    }

    /**
     * set left title view.
     * @param title CharSequence
     */
    public void setLeftTitle(CharSequence title) {
        leftTitleText.setText(title);
        leftTitleText.setVisibility(View.VISIBLE);
        // When the title equals one fixed string, the second right button gets a fixed content
        // description. title must not be null, because equals is called on it.
        if (title.equals("\u8ba2\u5355\u4e2d\u5fc3")) {
            rightButton2.setContentDescription("\u8d2d\u7269\u8f66");
        }
    }

    /**
     * set darkmode or lightmode.
     * @param isdarkMode boolean
     */
    public void setDarkMode(boolean isdarkMode) {
        // Switches the background, title colour, button backgrounds and back icon together. The
        // first right button's icon is swapped only while that button is visible.
        setBackGroundRes(isdarkMode ? R.color.black : R.color.color_f1f3f5);
        setTitleColor(isdarkMode ? R.color.white : R.color.black);
        setButtonRes(isdarkMode ? R.drawable.bg_circle_gray_dark : R.drawable.bg_circle_gray_light);
        leftButton
                .setImageResource(isdarkMode ? R.drawable.icon_back_dark : R.drawable.icon_back_light);
        if (rightButton1.getVisibility() == View.VISIBLE) {
            rightButton1.setImageResource(
                    isdarkMode ? R.drawable.icon_more_share_dark : R.drawable.icon_more_share_light);
        }
    }

    /**
     * set all image for action bar.
     * @param isNightMode boolean
     */
    public void setAllImageTint(boolean isNightMode) {
        // Re-tints every collected button with the colour for the given mode.
        for (int k = 0; k < tintedButtons.size(); k++) {
            tintedButtons.get(k).setImageTintList(ColorStateList.valueOf(getImageTintColor(isNightMode)));
        }
    }

    /**
     * set right title option.
     * @param type int
     * @param listener OnClickListener
     */
    public void setRightTitleOption(int type, OnClickListener listener) {
        if (null != rightTitle) {
            rightTitle.setVisibility(View.VISIBLE);
            // Types 0 and 1 each show a fixed string resource. Any other type hides the view, but
            // the listener is still attached.
            switch (type) {
                case 0:
                    rightTitle.setText(buttonLayout.getContext().
                            getString(R.string.my_question_answer));
                    break;
                case 1:
                    rightTitle.setText(buttonLayout.getContext().getString(R.string.rule));
                    break;
                default:
                    rightTitle.setVisibility(View.GONE);
            }
            rightTitle.setOnClickListener(listener);
        }
    }

    /**
     * set right title.
     * @param title String
     * @param listener OnClickListener
     */
    public void setRightTitle(String title, OnClickListener listener) {
        // Shows the right title with caller-supplied text and listener. It does nothing when that
        // view was not found.
        if (null != rightTitle) {
            rightTitle.setVisibility(View.VISIBLE);
            rightTitle.setText(title);
            rightTitle.setOnClickListener(listener);
        }
    }

    public void setProgress(int progress) {

    }

    /**
     * show the load progress in web view.
     */
    public void showWebLoadProgress() {
        if (null != webLoadProgress) {
            // The first time this runs, the stub inflates, which fires the listener set in
            // bindViews.
            webLoadProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * whether the load progress in web view is showing.
     */
    public boolean isProgressShowing() {
        // After inflation, ViewStub.setVisibility forwards to the inflated view, so that view's
        // visibility tracks show and hide. Before inflation, the stub's own visibility is used.
        if (null != webLoadProgressView) {
            return webLoadProgressView.getVisibility() == View.VISIBLE;
        }
        return null != webLoadProgress && webLoadProgress.getVisibility() == View.VISIBLE;
    }

    /**
     * hide the load progress in web view.
     */
    public void hideWebLoadProgress() {
        if (null != webLoadProgress) {
            webLoadProgress.setVisibility(View.GONE);
        }
    }

    /**
     * show the right shop text.
     * @param isVisible boolean
     */
    public void setRightShopVisible(boolean isVisible) {
        if (null == rightShopText) {
            return;
        }
        if (isVisible) {
            rightShopText.setVisibility(View.VISIBLE);
        } else {
            rightShopText.setVisibility(View.GONE);
        }
    }

    /**
     * show the right done text.
     * @param isVisible boolean
     */
    public void setRightDoneVisible(boolean isVisible) {
        if (null == rightDoneText) {
            return;
        }
        if (isVisible) {
            rightDoneText.setVisibility(View.VISIBLE);
        } else {
            rightDoneText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the right done text.
     */
    public void showRightDone() {
        setRightDoneVisible(true);
    }

    /**
     * Lets the right done text take taps, or greys it out.
     */
    public void setRightDoneEnabled(boolean enabled) {
        if (rightDoneText != null) {
            // The disabled state is also dimmed to 30% opacity.
            rightDoneText.setEnabled(enabled);
            rightDoneText.setAlpha(enabled ? 1f : 0.3f);
        }
    }

    /**
     * Shows the back button.
     */
    public void showLeftButton() {
        if (leftButton != null) {
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * show the right text.
     */
    public void showRightText() {
        if (rightText != null) {
            rightText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * hide the right text.
     */
    public void hideRightText() {
        if (rightText != null) {
            rightText.setVisibility(View.GONE);
        }
    }

    public void setTitle(int resId) {
        // Resolves the string resource and sends it to the left title, as setTitle(CharSequence)
        // does.
        setLeftTitle(getResources().getString(resId));
    }

    /**
     * The title with an icon after it, e.g. a help mark for a page whose title explains itself on
     * a tap.
     */
    public void setTitleWithIcon(int titleResId, int iconResId) {
        setTitle(titleResId);
        // Draws the icon on the right side of the left title at its intrinsic size, and clears the
        // other compound drawables.
        leftTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
    }

    public boolean shouldShowBack() {
        return true;
    }

    /**
     * set background the resource id.
     * @param resId the resource id
     */
    public void setBackGroundRes(int resId) {
        if (null != buttonLayout) {
            buttonLayout.setBackgroundResource(resId);
        }
    }

    public void clearAndSetBackGroundRes(int resId) {
        // Clears the current background before applying the new resource.
        buttonLayout.setBackground(null);
        buttonLayout.setBackgroundResource(resId);
    }

    /**
     * set buttons the resource id.
     * @param resId the resource id
     */
    public void setButtonRes(int resId) {
        if (!BaseUtils.isListEmpty(tintedButtons) || tintedButtons.size() > 0) {
            // Clears each collected button's background before applying the given resource.
            for (ImageButton tempBtn : tintedButtons) {
                tempBtn.setBackground(null);
                tempBtn.setBackgroundResource(resId);
            }
        }
    }

    /**
     * set the default back icon on the left button.
     * @param resId unused
     */
    public void setLeftButtonRes(int resId) {
        if (!BaseUtils.isListEmpty(tintedButtons) || tintedButtons.size() > 0) {
            // Acts on index 0 of tintedButtons, which is the back button when that button was
            // found. It removes the background and sets the fixed back icon.
            tintedButtons.get(0).setBackground(null);
            tintedButtons.get(0).setImageResource(R.drawable.icon_back);
        }
    }

    public void setLeftButtonImageRes(int resId) {
        if (!BaseUtils.isListEmpty(tintedButtons) || tintedButtons.size() > 0) {
            // Same as setLeftButtonRes, but it uses the caller's image resource instead of the
            // fixed icon.
            tintedButtons.get(0).setBackground(null);
            tintedButtons.get(0).setImageResource(resId);
        }
    }

    /**
     * set the title's textcolor.
     * @param color the color resource id
     */
    public void setTitleColor(int color) {
        if (null != leftTitleText) {
            // color is a resource id, which is resolved to a colour value here.
            leftTitleText.setTextColor(leftTitleText.getContext().getResources().getColor(color));
        }
    }

    /**
     * set the title's Gravity.
     * @param gravity the gravity value
     */
    public void setTitleGravity(int gravity) {
        if (null != titleText) {
            // Setting the gravity also fixes the centre title at 20sp bold.
            titleText.setGravity(gravity);
            titleText.setTextSize(20.0F);
            titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    public void setTitleSizeLevel(int size) {
        if (null == rightDoneText || null == leftTitleText) {
            return;
        }
        float leftTitleSize;
        float rightDoneSize;
        // Level 2 gives 35dp and 21dp, and level 1 gives 29dp and about 17.4dp. Any other value,
        // including 0, gives 20dp and 12dp. At each level the done text is 0.6 times the title
        // size, for example 0.6 × 29 = 17.4. The sizes are in dp, so they do not follow the user's
        // font scale.
        if (size == 2) {
            leftTitleSize = 35.0F;
            rightDoneSize = 21.0F;
        } else if (size == 1) {
            leftTitleSize = 29.0F;
            rightDoneSize = 17.400002F;
        } else {
            leftTitleSize = 20.0F;
            rightDoneSize = 12.0F;
        }
        leftTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, leftTitleSize);
        rightDoneText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, rightDoneSize);
    }

    /**
     * set image resource the button.
     * @param intArray the resource id
     */
    public void setImageResource(int... intArray) {
        if (null == intArray) {
            return;
        }
        
        // Value i sets the icon of tintedButtons[i], and -1 (0xFFFFFFFF) leaves that button
        // unchanged. When there are fewer values than buttons, reading past the array's end throws
        // IndexOutOfBoundsException, and those buttons are hidden. For example, (a, -1) on five
        // buttons gives button 0 icon a, keeps button 1 and hides buttons 2 to 4.
        for (int index = 0; index < tintedButtons.size(); index++) {
            try {
                if ((intArray[index] != 0xFFFFFFFF) && (tintedButtons.get(index) != null)) {
                    final ImageButton button = tintedButtons.get(index);
                    // The share_money icon makes the button fill the bar's height, fit its
                    // content's width and use a transparent background.
                    if (intArray[index] == R.drawable.share_money) {
                        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        button.setLayoutParams(layoutParams);
                        button.setBackgroundResource(R.color.transparent);
                    }
                    tintedButtons.get(index).setImageResource(intArray[index]);
                }
            } catch (IndexOutOfBoundsException e) {
                if (tintedButtons.get(index) != null) {
                    tintedButtons.get(index).setVisibility(View.GONE);
                }
            }
        }
    }
    
    public void setOrderShareVisibility(int visibility) {
        orderShare.setVisibility(visibility);
    }
    public void setLeftButtonImageTint(int color) {
        if (leftButton != null) {
            leftButton.setImageTintList(ColorStateList.valueOf(color));
        }
    }

    public void setRightButtonImageTint(int color) {
        // Tints every collected button except the back button.
        for (ImageButton btn : tintedButtons) {
            if (btn != leftButton) {
                btn.setImageTintList(ColorStateList.valueOf(color));
            }
        }
    }

    public void setLeftButtonDrawable(Drawable drawable) {
        if (leftButton != null) {
            leftButton.setImageDrawable(drawable);
        }
    }

    /**
     * set the button's OnClickListener.
     * @param listener OnItemClickListener
     */
    public void setOnJallevioActionBarItemClickListener(
            OnItemClickListener listener) {
        // Replaces any earlier listener, since only one is held.
        itemClickListener = listener;
    }

    /**
     * set button's Visibility.
     * @param intArray the Visibility value
     */
    public void setButtonVisibility(int... intArray) {
        if (null == intArray) {
            return;
        }
        
        // Uses the same index rules as setImageResource: -1 skips a button, and a missing value
        // hides it. Any value other than VISIBLE, INVISIBLE or GONE becomes GONE, and that change
        // is written back into the caller's array. For example, (VISIBLE, 5) shows button 0 and
        // hides buttons 1 to 4.
        for (int index = 0; index < tintedButtons.size(); index++) {
            try {
                if (intArray[index] != 0xFFFFFFFF) {
                    if ((intArray[index] != View.VISIBLE) && (intArray[index] != View.GONE) && (intArray[index] != View.INVISIBLE)) {
                        intArray[index] = View.GONE;
                    }
                    if (tintedButtons.get(index) != null) {
                        tintedButtons.get(index).setVisibility(intArray[index]);
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                if (tintedButtons.get(index) != null) {
                    tintedButtons.get(index).setVisibility(View.GONE);
                }
                LogManager.LogFacade.logInfo("JallevioActionBar", "setButtonVisibility IndexOutOfBoundsException");
            }
        }
    }

    /**
     * click the actionbar button, the item click listener is notified.
     */
    @Override
    public void onClick(View v) {
        ClickType type = ClickType.DEFAULT;
        int clickId = v.getId();
        // The right text reports RIGHT_BTN4 and right_btn4 reports RIGHT_BTN5, so the enum names
        // do not match the view ids. An unmatched id is still passed on, as DEFAULT.
        if (clickId == R.id.left_btn) {
            type = ClickType.LEFT_BTN;
        } else if (clickId == R.id.right_btn1) {
            type = ClickType.RIGHT_BTN1;
        } else if (clickId == R.id.right_btn2) {
            type = ClickType.RIGHT_BTN2;
        } else if (clickId == R.id.right_btn3) {
            type = ClickType.RIGHT_BTN3;
        } else if (clickId == R.id.right_text) {
            type = ClickType.RIGHT_BTN4;
        } else if (clickId == R.id.title) {
            type = ClickType.TITLE_CLK;
        } else if (clickId == R.id.right_shop_tv) {
            type = ClickType.RIGHT_SHOP;
        } else if (clickId == R.id.right_done_tv) {
            type = ClickType.RIGHT_DONE;
        } else if (clickId == R.id.right_btn4) {
            type = ClickType.RIGHT_BTN5;
        } else {
            LogManager.LogFacade.logError("", "");
        }
        if (null != itemClickListener) {
            itemClickListener.onClick(type);
        }
    }

    public void setLeftTitleSizeDp() {
        // Sets the left title in dp to the size FontUtils returns for a base of 20.
        leftTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(20));
    }

    public void resetLeftTitleSize() {
        // Restores the 20dp size that setTitleSizeLevel uses by default.
        leftTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
    }

    public void applyRightDoneStyle() {
        if (rightDoneText == null) {
            return;
        }
        // Passes 12 and 2.0 to FontUtils for the done text. It does nothing when that view was not
        // found.
        FontUtils.setTextSizeScaledWithMax(rightDoneText, 12.0F, 2.0F);
    }
}
