/*
 * Builds the view tree for one of many dialog styles, chosen by an integer type code, and exposes
 * the inflated child views as public fields that callers fill in and wire up. The constructor gets
 * a LayoutInflater and passes the code down a chain of switch methods. Each method handles some
 * codes and passes the rest to the next, until one inflate method loads a layout, looks up its
 * children and scales their text. Most inflate methods then resize the button row and call
 * setButtonTextSizes, which reloads the positive and negative button fields from the inflated
 * view. For the service-protocol style, applyChangeNotice later fills in the texts and turns URL
 * spans into clickable spans that report an index to a callback and open a routed page.
 */
package unnamed;

import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.callback.CallBackInterface;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.GradientScrollView;
import com.jallevio.client.framework.view.MaxHeightScrollView;
import com.jallevio.client.framework.view.base.JallevioButton;
import com.jallevio.client.framework.view.base.JallevioWebView;

import java.math.BigDecimal;
import com.jallevio.client.framework.utils.AppUtils;

/**
 * A field stays null when the chosen layout has no matching child, when no inflater was available,
 * or when the type code matches no case, so callers must check any field their dialog type does
 * not set.
 */
public class DialogViewBuilder {
    /**
     * Set only for type 31.
     */
    public EditText editText;

    /**
     * Set only for type 14.
     */
    public View dividerView;

    public View dialogView;

    /**
     * dialogLayout and outsideView are set only for type 16.
     */
    public View dialogLayout;

    public View outsideView;

    public Context context;

    public TextView titleView;

    public TextView subtitleView;

    public TextView messageView;

    /**
     * Set only for type 18, where the layout's dialog_message child is this web view.
     */
    public JallevioWebView webView;

    /**
     * Set only for type 2.
     */
    public ListView listView;

    /**
     * Set only for type 0.
     */
    public GradientScrollView scrollParent;

    public JallevioButton positiveButton;

    /**
     * middleButton and lastButton are set only for type 4, and setButtonTextSizes never touches
     * them.
     */
    public JallevioButton middleButton;

    public JallevioButton lastButton;

    public JallevioButton negativeButton;

    /**
     * Set only for type 17.
     */
    public ImageView barcodeView;

    /**
     * Set for types 0, 6, 9, 26 and 33, each of which also sets checkBoxText and customPanel.
     */
    public CheckBox tipsCheckBox;

    /**
     * Reassigned on every setButtonTextSizes call. Types 34, 35 and 38 never call it, so for them
     * this stays null.
     */
    public LinearLayout buttonLayout;

    public TextView checkBoxText;

    public FrameLayout customPanel;

    /**
     * picView and maxHeightScroll are set only for type 18.
     */
    public ImageView picView;

    public MaxHeightScrollView maxHeightScroll;

    /**
     * Set only for type 0.
     */
    public View buttonLine;

    /**
     * contentView, autoLinkView and detailLinkView are set only for type 3, and they are the views
     * applyChangeNotice writes to.
     */
    public TextView contentView;

    public TextView autoLinkView;

    public TextView detailLinkView;

    /**
     * The constructor inflates everything at once; there is no separate build step. If it returns
     * early or the code matches no case, dialogView is null and so are all the view fields.
     */
    public DialogViewBuilder(Context context, int dialogType) {
        this.context = context;

        LayoutInflater inflater = null;
        // The instanceof test is also false when the service lookup gives null, so a missing
        // inflater reaches the early return below.
        if (this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) instanceof LayoutInflater) {
            inflater =
                    (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } // end-if

        if (null == inflater) {
            return;
        } // end-if

        // Only 0, 1, 6 and 9 are handled here. Every other code goes down the chain:
        // inflateForType, inflateForTypeExtended, inflateForTypeMore, then inflateForTypeOther.
        switch (dialogType) {
            case 0:
                inflateHaveTitle(inflater);
                break;
            case 1:
                inflateNoTitleMessage(inflater);
                break;
            case 6:
                inflateHaveTitleTheme(inflater);
                break;
            case 9:
                inflateCheckboxNoTitle(inflater);
                break;
            default:
                inflateForType(dialogType, inflater);
                break;
        } // end-switch
    }

    /**
     * Second link of the dispatch chain. It handles 2, 3, 4, 13, 14, 37 and 39.
     */
    public final void inflateForType(int dialogType, LayoutInflater inflater) {
        switch (dialogType) {
            case 2:
                inflateHaveList(inflater);
                break;
            case 3:
                inflateServicesProtocolsDialog(inflater);
                break;
            case 4:
                inflateThreeButtonDialog(inflater);
                break;
            // Type 13 goes through inflateTitleDefault, which is the same title method with the
            // portrait layout and no parent-layout sizing.
            case 13:
                inflateTitleDefault(inflater);
                break;
            case 14:
                inflateNoTitleDivider(inflater);
                break;
            // The 2 passed as orientation equals Configuration.ORIENTATION_LANDSCAPE, so both
            // codes load the landscape title layout whatever the device orientation. Type 39 also
            // gets adjustParentLayout.
            case 37:
            case 39:
                inflateTitleDialog(inflater, 2, dialogType);
                break;
            default:
                inflateForTypeExtended(dialogType, inflater);
                break;
        } // end-switch
    }

    /**
     * Third link. Codes 15 to 20, 30 and 32 end here.
     */
    public final void inflateForTypeExtended(int dialogType, LayoutInflater inflater) {
        switch (dialogType) {
            case 30:
                inflateCartConfirmDelete(inflater);
                break;
            case 32:
                inflateEvaluate(inflater);
                break;
            case 15:
                inflateTitleOneButtonDialog(inflater);
                break;
            case 16:
                inflateNoTitleButton(inflater);
                break;
            case 17:
                inflateCouponCode(inflater);
                break;
            case 18:
                inflatePicDialog(inflater);
                break;
            case 19:
                inflateNoTitleOneButtonView(inflater);
                break;
            case 20:
                inflateBottomOneButton(inflater);
                break;
            default:
                inflateForTypeMore(dialogType, inflater);
                break;
        } // end-switch
    }

    /**
     * Fourth link. It handles 22 to 26, 28, 29, 34 and 35.
     */
    public final void inflateForTypeMore(int dialogType, LayoutInflater inflater) {
        switch (dialogType) {
            case 28:
                inflateNoTitle(inflater);
                break;
            case 29:
                inflateHmOrder(inflater);
                break;
            case 34:
                // Reads the current configuration orientation to pick the landscape or portrait
                // guide layout. Types 34, 35 and 38 skip the button-row resize and
                // setButtonTextSizes, so their button text keeps the layout's own size.
                if (context.getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    dialogView = inflater.inflate(R.layout.dialog_guide_stay_landscape, null);
                } else {
                    dialogView = inflater.inflate(R.layout.dialog_guide_stay, null);
                }
                positiveButton = dialogView.findViewById(R.id.button_positive);
                negativeButton = dialogView.findViewById(R.id.button_negative);
                // Only type 34 recolours its negative button. Type 35 looks up just the positive
                // button.
                negativeButton.setTextColor(
                        context.getResources().getColor(R.color.huawei_red));
                break;
            case 35:
                if (context.getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    dialogView = inflater.inflate(R.layout.dialog_guide_end_landscape, null);
                } else {
                    dialogView = inflater.inflate(R.layout.dialog_guide_end, null);
                }
                positiveButton = dialogView.findViewById(R.id.button_positive);
                break;
            case 22:
                inflateTaxGrossupDialog(inflater);
                break;
            case 23:
                inflateNoTitleSingleButton(inflater);
                break;
            // Types 24 and 25 share one layout and setup.
            case 24:
            case 25:
                inflateWatchAddCartDialog(inflater);
                break;
            case 26:
                inflateCheckboxNoTitle2(inflater);
                break;
            default:
                inflateForTypeOther(dialogType, inflater);
                break;
        } // end-switch
    }

    /**
     * Last link of the chain. It handles 27, 31, 33 and 38, and every other code only logs.
     */
    public final void inflateForTypeOther(int dialogType, LayoutInflater inflater) {
        switch (dialogType) {
            case 27:
                inflateHmPay(inflater);
                break;
            case 31:
                inflateEditorDialog(inflater);
                break;
            case 33:
                inflateLiveStay(inflater);
                break;
            case 38:
                dialogView = inflater.inflate(R.layout.dialog_guide_store_info, null);
                // The container height depends on orientation: 264 dp in landscape and 390 dp in
                // portrait, each converted with ViewUtils3.dpToPx before the params are set back.
                RelativeLayout guideStoreInfoContainer =
                        dialogView.findViewById(R.id.guide_store_info_container);
                ViewGroup.LayoutParams layoutParams = guideStoreInfoContainer.getLayoutParams();
                if (context.getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    layoutParams.height = ViewUtils3.dpToPx(264.0F);
                } else {
                    layoutParams.height = ViewUtils3.dpToPx(390.0F);
                }
                guideStoreInfoContainer.setLayoutParams(layoutParams);
                positiveButton = dialogView.findViewById(R.id.button_positive);
                break;
            default:
                // A code nobody handles ends here with only a log line, so dialogView stays null.
                LogManager.LogFacade.logInfo("basebuilder", "default");
                break;
        } // end-switch
    }

    /**
     * setButtonTextSizes only sizes the positive and negative buttons, so the middle and last
     * buttons are found and sized here with the same base 16. This style does not resize the
     * button row.
     */
    public final void inflateThreeButtonDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_no_title_three_button, null);

        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(messageView, 12, 2);

        middleButton = dialogView.findViewById(R.id.button_middle);
        middleButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.scaleFontSize(16, 2));

        lastButton = dialogView.findViewById(R.id.button_last);
        lastButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.scaleFontSize(16, 2));

        setButtonTextSizes(16, 2);
    }

    /**
     * Picks the dark or light layout from ActivityCleaner.isNightModeEnabled() when the view is
     * built.
     */
    public final void inflateHaveTitleTheme(LayoutInflater inflater) {
        boolean isDarkMode = ActivityCleaner.isNightModeEnabled();
        if (isDarkMode) {
            dialogView = inflater.inflate(R.layout.dialog_have_title_dark, null);
        } else {
            dialogView = inflater.inflate(R.layout.dialog_have_title_light, null);
        }
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.setTextSizeScaledWithMax(titleView, 20, 2);

        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(messageView, 16, 2);

        tipsCheckBox = dialogView.findViewById(R.id.checkbox_tips);
        checkBoxText = dialogView.findViewById(R.id.checkbox_txt);
        FontUtils.setTextSizeScaledWithMax(checkBoxText, 14, 2);
        customPanel = dialogView.findViewById(R.id.customPanel);
        // customPanel starts hidden in this style, while type 0 leaves it as the layout inflates
        // it.
        customPanel.setVisibility(View.GONE);

        // The error tip is sized but not stored in a field, so callers must reach it through
        // dialogView.
        TextView errorTip = dialogView.findViewById(R.id.error_tip);
        FontUtils.setTextSizeScaledWithMax(errorTip, 13, 2);

        adjustButtonLayoutHeight();
        setButtonTextSizes(16, 2);
    }

    /**
     * Editor style for type 31. The title, the edit field and both buttons are set up here, and
     * the button row uses the smaller-height helper.
     */
    public final void inflateEditorDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_editor_text, null);
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.setTextSizeScaledWithMax(titleView, 20, 2);

        editText = dialogView.findViewById(R.id.dialog_editor_message);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.scaleFontSize(14, 2));

        positiveButton = dialogView.findViewById(R.id.button_positive);
        negativeButton = dialogView.findViewById(R.id.button_negative);
        // setButtonTextSizes later looks up this same view by id, so the level and the disabled
        // state set here stay on the button. It stays disabled until a caller enables it through
        // the public field.
        positiveButton.setLevel(191);
        positiveButton.setEnabled(false);

        adjustButtonLayoutHeightSmall();
        setButtonTextSizes(16, 2);
    }

    /**
     * orientation is compared only with ORIENTATION_PORTRAIT, so any other value selects the
     * landscape layout. The dialogType argument matters only for telling 39 apart from 13 and 37.
     */
    public final void inflateTitleDialog(LayoutInflater inflater, int orientation, int dialogType) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            dialogView = inflater.inflate(R.layout.dialog_title_view, null);
        } else {
            dialogView = inflater.inflate(R.layout.dialog_title_view_landscape, null);
        }
        // Runs right after inflation because adjustParentLayout reads ll_parent_layout from
        // dialogView and casts its params to RelativeLayout params.
        if (dialogType == 39) {
            adjustParentLayout();
        }
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.setTextSizeScaledWithMax(titleView, 20, 2);

        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(messageView, 16, 2);
        adjustButtonLayoutHeight();
        setButtonTextSizes(16, 2);
    }

    /**
     * Message-only style with a base message size of 15.
     */
    public final void inflateNoTitleOneButtonView(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_no_title_one_button_view, null);

        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(messageView, 15, 2);

        adjustButtonLayoutHeight();
        setButtonTextSizes(16, 2);
    }

    /**
     * Same steps and sizes as inflateNoTitleOneButtonView, with a different layout.
     */
    public final void inflateBottomOneButton(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_bottom_no_title_one_button_view, null);

        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(messageView, 15, 2);

        adjustButtonLayoutHeight();
        setButtonTextSizes(16, 2);
    }

    /**
     * Uses smaller bases than most title styles: 17 for the title and 13 for the message.
     */
    public final void inflateTaxGrossupDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_tax_grossup_desc_view, null);
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.setTextSizeScaledWithMax(titleView, 17, 2);

        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(messageView, 13, 2);

        adjustButtonLayoutHeight();
        setButtonTextSizes(16, 2);
    }

    /**
     * Builds the layout that applyChangeNotice fills, so those methods must be used together:
     * applyChangeNotice needs the title, content and autolink views set here.
     */
    public final void inflateServicesProtocolsDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_services_protocols, null);
        LinearLayout parentLayout = dialogView.findViewById(R.id.ll_layout);
        // On tablets the ll_layout container is re-centred and narrowed. On phones it keeps the
        // layout's own params.
        adjustLayoutWidth(parentLayout);
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.setTextSizeScaledWithMax(titleView, 20, 2);

        contentView = dialogView.findViewById(R.id.content);
        FontUtils.setTextSizeScaledWithMax(contentView, 16, 2);

        autoLinkView = dialogView.findViewById(R.id.content_autolink);
        FontUtils.setTextSizeScaledWithMax(autoLinkView, 16, 2);

        detailLinkView = dialogView.findViewById(R.id.tv_detail_link);
        FontUtils.setTextSizeScaledWithMax(detailLinkView, 16, 2);

        // This style uses the base-40 row-height helper instead of the base-22 one.
        adjustButtonLayoutHeight40();
        setButtonTextSizes(16, 2);
    }

    /**
     * Type 14 shares dialog_no_title_view with types 23 and 28, but only this method keeps the
     * divider view.
     */
    public final void inflateNoTitleDivider(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_no_title_view, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        dividerView = dialogView.findViewById(R.id.divider_line);
        FontUtils.setTextSizeScaledWithMax(messageView, 16, 2);

        adjustButtonLayoutHeight();
        setButtonTextSizes(16, 2);

        // The configuration locale's language is compared ignoring case. For "bo" the message view
        // gets the extra font padding from UIUtils.applyFontPaddingForLanguage.
        String language = context.getResources().getConfiguration().locale.getLanguage();
        if ("bo".equalsIgnoreCase(language)) {
            UIUtils.applyFontPaddingForLanguage(messageView);
        } // end-if
    }

    /**
     * This style does not resize the button row. It keeps the layout root and outside area so
     * callers can reach them.
     */
    public final void inflateNoTitleButton(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_no_title_button, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(messageView, 16, 2);
        dialogLayout = dialogView.findViewById(R.id.dialog_layout);
        outsideView = dialogView.findViewById(R.id.dialog_outside);

        setButtonTextSizes(16, 2);
    }

    /**
     * Same layout as types 14 and 28, with a base message size of 14.
     */
    public final void inflateNoTitleSingleButton(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_no_title_view, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(messageView, 14, 2);
        // The level is set before setButtonTextSizes re-reads the button by id. It is the same
        // view, so the level stays.
        positiveButton = dialogView.findViewById(R.id.button_positive);
        positiveButton.setLevel(30);

        adjustButtonLayoutHeight();
        setButtonTextSizes(16, 2);
    }

    /**
     * In this layout dialog_message is a JallevioWebView, so the message goes to webView and
     * messageView stays null.
     */
    public final void inflatePicDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_title_pic_view, null);
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.setTextSizeScaledWithMax(titleView, 17, 2);
        webView = dialogView.findViewById(R.id.dialog_message);
        maxHeightScroll = dialogView.findViewById(R.id.dialog_message_scoll);
        maxHeightScroll.getMaxContentHeight();
        picView = dialogView.findViewById(R.id.dialog_pic);

        adjustButtonLayoutHeight();
        setButtonTextSizes(16, 2);
    }

    public final void inflateTitleOneButtonDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_title_one_button_view, null);
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.setTextSizeScaledWithMax(titleView, 20, 2);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(messageView, 16, 2);
        // With ScrollingMovementMethod a message longer than the view can be scrolled inside the
        // text view itself.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

        adjustButtonLayoutHeight();
        setButtonTextSizes(16, 2);
    }

    /**
     * Message-only style with base 16.
     */
    public final void inflateEvaluate(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_no_title_one_button_evaluate_view, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(messageView, 16, 2);

        adjustButtonLayoutHeight();
        setButtonTextSizes(16, 2);
    }

    /**
     * The list style sets only the title and the list, and it does not resize the button row.
     */
    public final void inflateHaveList(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_have_list, null);
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.setTextSizeScaledWithMax(titleView, 15, 2);

        listView = dialogView.findViewById(R.id.dialog_list);

        setButtonTextSizes(16, 2);
    }

    /**
     * Same layout as types 14 and 23, but it keeps neither the divider nor a button level.
     */
    public final void inflateNoTitle(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_no_title_view, null);

        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(messageView, 14, 2);

        adjustButtonLayoutHeight();
        setButtonTextSizes(16, 2);
    }

    /**
     * Message-only style for type 1 with base 15.
     */
    public final void inflateNoTitleMessage(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_no_title, null);

        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(messageView, 15, 2);

        adjustButtonLayoutHeight();
        setButtonTextSizes(16, 2);
    }

    /**
     * The fullest title style. Besides the title and message it keeps the scroll parent, the
     * checkbox views, the custom panel and the button divider line.
     */
    public final void inflateHaveTitle(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_have_title, null);
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.setTextSizeScaledWithMax(titleView, 20, 2);

        messageView = dialogView.findViewById(R.id.dialog_message);
        scrollParent = dialogView.findViewById(R.id.dialog_message_parent);
        FontUtils.setTextSizeScaledWithMax(messageView, 16, 2);

        tipsCheckBox = dialogView.findViewById(R.id.checkbox_tips);
        checkBoxText = dialogView.findViewById(R.id.checkbox_txt);
        FontUtils.setTextSizeScaledWithMax(checkBoxText, 14, 2);
        customPanel = dialogView.findViewById(R.id.customPanel);
        buttonLine = dialogView.findViewById(R.id.button_line);

        TextView errorTip = dialogView.findViewById(R.id.error_tip);
        FontUtils.setTextSizeScaledWithMax(errorTip, 13, 2);

        adjustButtonLayoutHeight();
        setButtonTextSizes(16, 2);
    }

    /**
     * Always uses the portrait layout. Because the code passed is 13 rather than 39, it never
     * calls adjustParentLayout.
     */
    public final void inflateTitleDefault(LayoutInflater inflater) {
        inflateTitleDialog(inflater, Configuration.ORIENTATION_PORTRAIT, 13);
    }

    /**
     * Checkbox style for type 9. The checkbox text base is 13, while type 26 uses 14.
     */
    public final void inflateCheckboxNoTitle(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_checkbox_no_title, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(messageView, 15, 2);
        tipsCheckBox = dialogView.findViewById(R.id.checkbox_tips);
        checkBoxText = dialogView.findViewById(R.id.checkbox_txt);
        FontUtils.setTextSizeScaledWithMax(checkBoxText, 13, 2);
        customPanel = dialogView.findViewById(R.id.customPanel);

        adjustButtonLayoutHeight();
        setButtonTextSizes(16, 2);
    }

    /**
     * Same as inflateCheckboxNoTitle except for the layout and a checkbox text base of 14.
     */
    public final void inflateCheckboxNoTitle2(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_checkbox_no_title2, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(messageView, 15, 2);
        tipsCheckBox = dialogView.findViewById(R.id.checkbox_tips);
        checkBoxText = dialogView.findViewById(R.id.checkbox_txt);
        FontUtils.setTextSizeScaledWithMax(checkBoxText, 14, 2);
        customPanel = dialogView.findViewById(R.id.customPanel);

        adjustButtonLayoutHeight();
        setButtonTextSizes(16, 2);
    }

    public final void inflateCouponCode(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.coupon_code_oned_layout, null);
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.setTextSizeScaledWithMax(titleView, 20, 2);
        // This compares case-sensitively against AppUtils.getLanguage(), unlike the
        // configuration-locale check in inflateNoTitleDivider. For "bo" the title gets a 32 dp
        // height and a 28 dp top margin.
        if ("bo".equals(AppUtils.getLanguage())) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.height = BaseUtils.dpToPx(context, 32.0F);
            layoutParams.topMargin = BaseUtils.dpToPx(context, 28.0F);
            titleView.setLayoutParams(layoutParams);
        }
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(messageView, 16, 2);

        barcodeView = dialogView.findViewById(R.id.dialog_barcode);

        adjustButtonLayoutHeight();
        setButtonTextSizes(16, 2);
    }

    /**
     * Types 24 and 25 give the positive and negative buttons different levels. setButtonTextSizes
     * returns the same views by id, so both levels survive.
     */
    public final void inflateWatchAddCartDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_watch_add_cart, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(messageView, 15, 2);
        positiveButton = dialogView.findViewById(R.id.button_positive);
        negativeButton = dialogView.findViewById(R.id.button_negative);
        positiveButton.setLevel(17);
        negativeButton.setLevel(7);

        adjustButtonLayoutHeightSmall();
        setButtonTextSizes(16, 2);
    }

    /**
     * Every text here, buttons included, uses 1 instead of 2 as the second sizing argument. The
     * button row is not resized, and the title and subtitle are sized but not kept in fields.
     */
    public final void inflateLiveStay(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_live_stay, null);
        FontUtils.setTextSizeScaledWithMax(dialogView.findViewById(R.id.tv_title), 22f, 1);
        FontUtils.setTextSizeScaledWithMax(dialogView.findViewById(R.id.tv_sub_title), 16f, 1);
        checkBoxText = dialogView.findViewById(R.id.checkbox_txt);
        FontUtils.setTextSizeScaledWithMax(checkBoxText, 12f, 1);
        customPanel = dialogView.findViewById(R.id.customPanel);
        tipsCheckBox = dialogView.findViewById(R.id.checkbox_tips);
        positiveButton = dialogView.findViewById(R.id.button_positive);
        negativeButton = dialogView.findViewById(R.id.button_negative);

        setButtonTextSizes(16, 1);
    }

    /**
     * Message-only style with a base message size of 14.
     */
    public final void inflateCartConfirmDelete(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_cart_confirm_delete, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(messageView, 14f, 2);

        adjustButtonLayoutHeight();
        setButtonTextSizes(16, 2);
    }

    /**
     * Like type 6, this picks a dark or light layout from the night-mode check. It then uses the
     * smaller-height button-row helper.
     */
    public final void inflateHmOrder(LayoutInflater inflater) {
        if (ActivityCleaner.isNightModeEnabled()) {
            dialogView = inflater.inflate(R.layout.dialog_hm_oder_dark, null);
        } else {
            dialogView = inflater.inflate(R.layout.dialog_hm_oder_light, null);
        }
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(messageView, 14f, 2);
        positiveButton = dialogView.findViewById(R.id.button_positive);
        negativeButton = dialogView.findViewById(R.id.button_negative);

        adjustButtonLayoutHeightSmall();
        setButtonTextSizes(16, 2);
    }

    /**
     * Only the positive button gets a level here. The negative button keeps the layout's default.
     */
    public final void inflateHmPay(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_hm_pay, null);

        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.setTextSizeScaledWithMax(titleView, 20, 2);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(messageView, 16, 2);
        positiveButton = dialogView.findViewById(R.id.button_positive);
        negativeButton = dialogView.findViewById(R.id.button_negative);

        positiveButton.setLevel(19);

        adjustButtonLayoutHeightSmall();
        setButtonTextSizes(16, 2);
    }

    /**
     * Changes only tablets whose container sits in a RelativeLayout. It sets the width to a share
     * of the screen width: 0.389 when ViewUtils3.hasNotchInScreen is true, otherwise 0.46.
     * intValue drops the fraction, so a 1600-pixel screen gives 622 (from 622.4) or 736.
     */
    public final void adjustLayoutWidth(LinearLayout layout) {
        if (!DeviceUtils.isTablet(context)) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams myParams = (RelativeLayout.LayoutParams) layoutParams;
            // Removing bottom alignment before adding CENTER_IN_PARENT moves the block from the
            // bottom edge to the centre of its parent.
            myParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            myParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Decimal strings keep the factors exact, so the only rounding is the truncation done
            // by intValue.
            BigDecimal currentWidth = new BigDecimal(BaseUtils.getScreenWidth());
            if (ViewUtils3.hasNotchInScreen(context)) {
                myParams.width = currentWidth.multiply(new BigDecimal("0.389")).intValue();
            } else {
                myParams.width = currentWidth.multiply(new BigDecimal("0.46")).intValue();
            }
            layout.setLayoutParams(myParams);
        }
    }

    /**
     * ll_parent_layout must be a direct child of a RelativeLayout, because of the cast. Phones
     * get a fixed 294 dp width. Tablets keep the layout's width and get symmetric side
     * margins: 313 dp in landscape, 173 dp in portrait.
     */
    public final void adjustParentLayout() {
        LinearLayout parentLayout = dialogView.findViewById(R.id.ll_parent_layout);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
        if (!UIViewUtils.isTablet(context)) {
            layoutParams.width = ViewUtils3.dpToPx(294.0F);
        } else {
            if (context.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.setMargins(ViewUtils3.dpToPx(313.0F), 0, ViewUtils3.dpToPx(313.0F), 0);
            } else {
                layoutParams.setMargins(ViewUtils3.dpToPx(173.0F), 0, ViewUtils3.dpToPx(173.0F), 0);
            }
        }
        parentLayout.setLayoutParams(layoutParams);
    }

    /**
     * Sets the button row height to BaseUtils.dpToPx of FontUtils.scaleFontSize(22, 2). It does
     * nothing when dialogView is null or the layout has no button_layout.
     */
    public final void adjustButtonLayoutHeight() {
        if (dialogView == null) {
            return;
        }
        LinearLayout buttonLayout = dialogView.findViewById(R.id.button_layout);
        // The instanceof check is also false when the layout params are null, which is what guards
        // the assignment below.
        if (buttonLayout != null && buttonLayout.getLayoutParams() instanceof ViewGroup.LayoutParams) {
            ViewGroup.LayoutParams lParams = buttonLayout.getLayoutParams();
            lParams.height = BaseUtils.dpToPx(context, FontUtils.scaleFontSize(22, 2));
            buttonLayout.setLayoutParams(lParams);
        }
    }

    /**
     * Variant used by the styles with two level-marked buttons and by the editor style.
     */
    public final void adjustButtonLayoutHeightSmall() {
        if (dialogView == null) {
            return;
        }
        LinearLayout buttonLayout = dialogView.findViewById(R.id.button_layout);
        if (buttonLayout != null && buttonLayout.getLayoutParams() instanceof ViewGroup.LayoutParams) {
            ViewGroup.LayoutParams lParams = buttonLayout.getLayoutParams();
            // At a font scale of 1.45 or more the row is fixed at 40 dp. Below that it is 10 more
            // than the base-22 scaled value that adjustButtonLayoutHeight uses.
            if (FontUtils.isFontScaleAtLeast(1.45f)) {
                lParams.height = BaseUtils.dpToPx(context, 40.0F);
            } else {
                lParams.height = BaseUtils.dpToPx(context, 10 + FontUtils.scaleFontSize(22, 2));
            }

            buttonLayout.setLayoutParams(lParams);
        }
    }

    /**
     * Same as adjustButtonLayoutHeight but with base 40. Only the services-protocol style uses it.
     */
    public final void adjustButtonLayoutHeight40() {
        if (dialogView == null) {
            return;
        }
        LinearLayout buttonLayout = dialogView.findViewById(R.id.button_layout);
        if (buttonLayout != null) {
            ViewGroup.LayoutParams lParams = buttonLayout.getLayoutParams();
            lParams.height = BaseUtils.dpToPx(context, FontUtils.scaleFontSize(40, 2));
            buttonLayout.setLayoutParams(lParams);
        }
    }

    /**
     * Re-reads buttonLayout, positiveButton and negativeButton from dialogView each time,
     * overwriting earlier values and setting a field to null when the layout lacks that id.
     * dialogView is not null-checked, so this must run after a layout is inflated. Both buttons
     * get the same scaled size in dip units.
     */
    public final void setButtonTextSizes(float textSize, float sizeType) {
        buttonLayout = dialogView.findViewById(R.id.button_layout);
        positiveButton = dialogView.findViewById(R.id.button_positive);
        if (positiveButton != null) {
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.scaleFontSize(textSize, sizeType));
        } // end-if

        negativeButton = dialogView.findViewById(R.id.button_negative);
        if (negativeButton != null) {
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.scaleFontSize(textSize, sizeType));
        } // end-if
    }

    /**
     * Expects the type 3 layout. titleView, contentView and autoLinkView are used without null
     * checks, and only detailLinkView is tested. flag chooses the texts and the first link index:
     * flags 1 and 2 start at 1, flag 3 starts at 2, and any other flag keeps the current texts and
     * starts at 1.
     */
    public void applyChangeNotice(int flag, Context context,
                                  CallBackInterface<String> callback) {
        // type is the number given to the first link in the autolink text. Later links count up
        // from it.
        int type = 1;
        switch (flag) {
            case 1:
                titleView.setText(R.string.change_notice_title);
                contentView.setText(R.string.change_notice_content_new);
                autoLinkView.setText(R.string.change_notice_autolink_new);
                break;

            case 2:
                type = 1;
                titleView.setText(R.string.protocol_change_notice_title);
                contentView.setText(R.string.protocol_change_notice_content_new);
                autoLinkView.setText(R.string.protocol_change_notice_autolink_new);
                break;

            case 3:
                titleView.setText(R.string.privacy_change_notice_title);
                contentView.setText(R.string.privacy_change_notice_content_new);
                autoLinkView.setText(R.string.privacy_change_notice_autolink_new);
                type = 2;
                break;

            default:
                break;
        } // end-switch

        // LinkMovementMethod lets the clickable spans receive taps, and the transparent highlight
        // hides the pressed-link background.
        autoLinkView.setMovementMethod(LinkMovementMethod.getInstance());
        autoLinkView.setHighlightColor(Color.TRANSPARENT);
        applyLinkSpans(context, type, autoLinkView.getText(), autoLinkView, callback);
        // Detail links are numbered from 4, so a single link there is reported as "4" and routes
        // with flag 5.
        if (detailLinkView != null) {
            detailLinkView.setText(R.string.protocols_chg_detail_link);
            detailLinkView.setMovementMethod(LinkMovementMethod.getInstance());
            detailLinkView.setHighlightColor(Color.TRANSPARENT);
            applyLinkSpans(context, 4, detailLinkView.getText(), detailLinkView, callback);
        }
    }

    /**
     * Replaces the URL spans in a text with clickable spans. Text that is not Spannable is left as
     * it is.
     */
    public final void applyLinkSpans(final Context context, int linkNumber,
                                CharSequence sequence, TextView view, CallBackInterface<String> callback) {
        // Rebuilds the spans only when the text is Spannable; any other text keeps whatever spans
        // it has and no clickable spans are added.
        if (!(sequence instanceof Spannable)) {
            return;
        } // end-if

        int end = sequence.length();
        Spannable spanned = (Spannable) sequence;
        URLSpan[] urlSpans = spanned.getSpans(0, end, URLSpan.class);
        SpannableStringBuilder spannable = new SpannableStringBuilder(sequence);
        // clearSpans removes every span from the copy, including styling spans other than URLSpan.
        // Only the link ranges read from the original come back.
        spannable.clearSpans();
        if (null != urlSpans) {
            // Each URL span gets the index linkNumber plus its position in the getSpans array. For
            // example, linkNumber 2 with two URL spans gives indices 2 and 3, which route with
            // flags 0 and 4.
            for (int i = 0; i < urlSpans.length; i++) {
                URLSpan urlSpan = urlSpans[i];
                spannable.setSpan(createLinkSpan(context, i + linkNumber, callback),
                        spanned.getSpanStart(urlSpan), spanned.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } // end-for
        } // end-if

        view.setText(spannable);
    }

    /**
     * Each span captures its context, index and callback. A click reports the index and then opens
     * the /common/police route with a flag chosen from that index.
     */
    public final ClickableSpan createLinkSpan(final Context context,
                                         final int linkIndex, final CallBackInterface<String> callback) {
        return new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // With a null context the click returns before the callback runs, so no index is
                // reported.
                if (null == context) {
                    return;
                } // end-if

                // The callback receives the index as a decimal string, for example "3", before
                // navigation starts.
                callback.onNext(String.valueOf(linkIndex));
                int flag;
                // Maps link index to route flag: 1 gives 2, 2 gives 0, 3 gives 4, 4 gives 5, and
                // any other index logs and falls back to 2.
                switch (linkIndex) {
                    case 1:
                        flag = 2;
                        break;
                    case 2:
                        flag = 0;
                        break;
                    case 3:
                        flag = 4;
                        break;
                    case 4:
                        flag = 5;
                        break;
                    default:
                        LogManager.LogFacade.logError("", "");
                        flag = 2;
                        break;
                } // end-switch

                // The chosen flag is sent as the int extra "flag", and 116 is passed as the third
                // argument to VMRouter.navigation.
                VMPostcard postcard = new VMPostcard("/common/police");
                postcard.withInt("flag", flag);
                VMRouter.navigation(context, postcard, 116);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn in color_c35 with the sans-serif-medium face, using the captured
                // context each time the span is drawn.
                ds.setColor(context.getResources().getColor(R.color.color_c35));
                ds.setTypeface(Typeface.create("sans-serif-medium",
                        Typeface.NORMAL));
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };
    }
}
