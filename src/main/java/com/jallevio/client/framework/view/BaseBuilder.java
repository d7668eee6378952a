/*
 * Inflates one of many dialog layouts chosen by an integer code, looks up its views, scales their
 * text sizes through FontUtils and stores the views in public fields for the caller to fill in.
 * The constructor handles codes 0, 1, 6 and 9 itself. Any other code goes down a chain of four
 * dispatch methods, each passing unmatched codes to the next in its default branch; the last one
 * only logs. Most inflate methods end with a button-bar height helper and bindButtons, and both
 * must run after dialogView is set because they search it. setNoticeContent and the two link
 * helpers turn URL spans in the notice text into clickable spans that report a link index and
 * route to a policy page.
 */
package com.jallevio.client.framework.view;

import unnamed.UIViewUtils;
import unnamed.ActivityCleaner;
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

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.callback.CallBackInterface;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.base.JallevioButton;
import com.jallevio.client.framework.view.base.JallevioWebView;

import java.math.BigDecimal;

/**
 * 自定义对话框构造类
 */
public class BaseBuilder {
    /**
     * Read for resources, configuration and dp conversion by the layout helpers; it is assigned
     * before any inflation so the dispatch methods can query orientation from it.
     */
    public Context context;
    /**
     * Root of the inflated layout, written by whichever inflate method the code selects. It stays
     * null when no LayoutInflater is available or the code matches no case, and every other view
     * field is looked up inside it.
     */
    public View dialogView;
    /**
     * Both dialogLayout and outsideView are assigned only for code 16
     * (inflateNoTitleButtonDialog).
     */
    public View dialogLayout;
    public View outsideView;
    public TextView titleView;
    public TextView subtitleView;
    /**
     * contentView, autolinkView and detailLinkView are assigned only by the services-protocols
     * layout (code 3), which setNoticeContent relies on.
     */
    public TextView contentView;
    public TextView autolinkView;
    public TextView detailLinkView;
    public TextView checkBoxText;
    public TextView messageView;
    /**
     * picView is set together with webView and scrollView for code 18; barcodeView is set only for
     * code 17.
     */
    public ImageView picView;
    public ImageView barcodeView;

    /**
     * checkBox is assigned for codes 0, 6, 9, 26 and 33 only.
     */
    public CheckBox checkBox;
    /**
     * Only code 2 fills listView.
     */
    public ListView listView;

    /**
     * middleButton and lastButton exist only in the three-button layout (code 4). bindButtons does
     * not touch them, so their text size is set at the point where they are found.
     */
    public JallevioButton middleButton;
    public JallevioButton lastButton;
    /**
     * positiveButton and negativeButton are reassigned by bindButtons after each layout's own
     * lookup; since the same views are found again, settings made earlier on them remain.
     */
    public JallevioButton positiveButton;
    public JallevioButton negativeButton;
    public LinearLayout buttonLayout;
    public FrameLayout customPanel;

    /**
     * Only code 0 assigns messageParent.
     */
    public GradientScrollView messageParent;
    public JallevioWebView webView;
    public EditText editText;
    /**
     * buttonLine is found only for code 0 and dividerLine only for code 14.
     */
    public View buttonLine;

    public View dividerLine;

    public MaxHeightScrollView scrollView;

    /**
     * Creates an instance of the class.
     *
     * @param context         - The environment in which the dialog layout is inflated
     * @param customLayoutRes - The dialog type that selects the layout to inflate
     */
    public BaseBuilder(Context context, int customLayoutRes) {
        this.context = context;
        // The system service is checked with instanceof, so a missing or unexpected service leaves
        // inflater null instead of failing on the cast.
        LayoutInflater inflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) instanceof LayoutInflater)
            ? (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) : null;
        // Returning here leaves dialogView and every view field null, so the caller gets an empty
        // builder.
        if (inflater == null) {
            return;
        }
        // Codes 0, 1, 6 and 9 are handled here; any other value goes through dispatchInflateFirst
        // and onward. For example, 38 passes the default branches of the first three dispatch
        // methods and is matched by dispatchInflateFourth.
        switch (customLayoutRes) {
            case 0:
                inflateHaveTitleDialog(inflater);
                break;
            case 1:
                inflatePlainNoTitleDialog(inflater);
                break;
            case 6:
                inflateThemedTitleDialog(inflater);
                break;
            case 9:
                inflateCheckBoxDialog(inflater);
                break;
            default:
                dispatchInflateFirst(customLayoutRes, inflater);
                break;
        }
    }

    /**
     * Code 4: a message and three buttons. The middle and last buttons are sized here because
     * bindButtons only covers the positive and negative ones, and no button-bar height helper runs
     * for this layout.
     */
    public final void inflateThreeButtonDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_no_title_three_button, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.applyScaledTextSize(messageView, 12.0f, 2.0f);
        middleButton = dialogView.findViewById(R.id.button_middle);
        middleButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getScaledSize(16.0f, 2.0f));
        lastButton = dialogView.findViewById(R.id.button_last);
        lastButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getScaledSize(16.0f, 2.0f));
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 3: the change-notice dialog whose title, content, autolink and detail-link views are
     * filled later by setNoticeContent. On tablets adjustLayoutWidth recenters the content block,
     * and the button bar uses the taller 40 dp base height.
     */
    public final void inflateServicesProtocolsDialog(LayoutInflater layoutInflater) {
        dialogView = layoutInflater.inflate(R.layout.dialog_services_protocols, null);
        LinearLayout mContent = dialogView.findViewById(R.id.ll_layout);
        adjustLayoutWidth(mContent);

        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.applyScaledTextSize(titleView, 20.0f, 2.0f);
        contentView = dialogView.findViewById(R.id.content);
        FontUtils.applyScaledTextSize(contentView, 16.0f, 2.0f);
        autolinkView = dialogView.findViewById(R.id.content_autolink);
        FontUtils.applyScaledTextSize(autolinkView, 16.0f, 2.0f);
        detailLinkView = dialogView.findViewById(R.id.tv_detail_link);
        FontUtils.applyScaledTextSize(detailLinkView, 16.0f, 2.0f);
        applyButtonHeightLarge();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 22: the title is sized at 17 and the message at 13 before scaling, with the standard
     * scaled button bar.
     */
    public final void inflateTaxGrossupDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_tax_grossup_desc_view, null);
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.applyScaledTextSize(titleView, 17.0f, 2.0f);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.applyScaledTextSize(messageView, 13.0f, 2.0f);

        applyButtonHeight();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Shared by code 13, which passes 1 and gets dialog_title_view, and by codes 37 and 39, which
     * pass 2 and get dialog_title_view_landscape. Only spec 39 also resizes the parent block, and
     * that step must come after inflation because adjustParentLayoutMargins searches dialogView.
     */
    public final void inflateTitleDialog(LayoutInflater inflater, int customLayoutRes, int spec) {
        dialogView = inflater.inflate(customLayoutRes == 1 ? R.layout.dialog_title_view : R.layout.dialog_title_view_landscape,
            null);
        if (spec == 39) {
            adjustParentLayoutMargins();
        }
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.applyScaledTextSize(titleView, 20.0f, 2.0f);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.applyScaledTextSize(messageView, 16.0f, 2.0f);
        applyButtonHeight();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 15: like the title dialog, but the message view gets ScrollingMovementMethod so long
     * text can be scrolled inside the TextView itself.
     */
    public final void inflateTitleOneButtonDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_title_one_button_view, null);
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.applyScaledTextSize(titleView, 20.0f, 2.0f);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.applyScaledTextSize(messageView, 16.0f, 2.0f);
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        applyButtonHeight();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 18: the message area is a JallevioWebView inside a MaxHeightScrollView next to an image
     * view; only the title gets scaled text.
     */
    public final void inflatePicDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_title_pic_view, null);
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.applyScaledTextSize(titleView, 17.0f, 2.0f);
        webView = dialogView.findViewById(R.id.dialog_message);
        scrollView = dialogView.findViewById(R.id.dialog_message_scoll);
        scrollView.getMaxContentHeight();
        picView = dialogView.findViewById(R.id.dialog_pic);
        applyButtonHeight();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 31: an editor whose positive button starts disabled, with its text size scaled from a
     * base of 14.
     */
    public final void inflateEditorDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_editor_text, null);
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.applyScaledTextSize(titleView, 20.0f, 2.0f);
        editText = dialogView.findViewById(R.id.dialog_editor_message);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getScaledSize(14.0f, 2.0f));
        positiveButton = dialogView.findViewById(R.id.button_positive);
        negativeButton = dialogView.findViewById(R.id.button_negative);
        positiveButton.setLevel(191);
        positiveButton.setEnabled(false);
        applyButtonHeightAdaptive();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Codes 24 and 25 share this layout; the two buttons get different level values before the
     * adaptive bar height is applied.
     */
    public final void inflateWatchAddCartDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_watch_add_cart, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.applyScaledTextSize(messageView, 15.0f, 2.0f);
        positiveButton = dialogView.findViewById(R.id.button_positive);
        negativeButton = dialogView.findViewById(R.id.button_negative);
        positiveButton.setLevel(17);
        negativeButton.setLevel(7);
        applyButtonHeightAdaptive();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Fills the code 3 layout; under any other layout contentView and autolinkView are null here.
     * stringStatus is the index given to the first autolink link: statuses 1 and 2 start at 1,
     * status 3 starts at 2, and an unknown status keeps the layout's texts and starts at 1. For
     * status 3 with two links, the links report 2 and 3, which createPoliceLinkSpan routes with
     * page flags 0 and 4.
     */
    public void setNoticeContent(int changeMsgStatus, Context context, CallBackInterface<String> callBackInterface) {
        int stringStatus = 1;
        switch (changeMsgStatus) {
            case 1:
                titleView.setText(R.string.change_notice_title);
                contentView.setText(R.string.change_notice_content_new);
                autolinkView.setText(R.string.change_notice_autolink_new);
                stringStatus = 1;
                break;
            case 2:
                titleView.setText(R.string.protocol_change_notice_title);
                contentView.setText(R.string.protocol_change_notice_content_new);
                autolinkView.setText(R.string.protocol_change_notice_autolink_new);
                stringStatus = 1;
                break;
            case 3:
                titleView.setText(R.string.privacy_change_notice_title);
                contentView.setText(R.string.privacy_change_notice_content_new);
                autolinkView.setText(R.string.privacy_change_notice_autolink_new);
                stringStatus = 2;
                break;
            default:
                break;
        }
        // LinkMovementMethod is what delivers taps to the ClickableSpans, and a transparent
        // highlight keeps the tapped range from being tinted.
        autolinkView.setMovementMethod(LinkMovementMethod.getInstance());
        autolinkView.setHighlightColor(Color.TRANSPARENT);
        // The text is read back from the view after setText, so the URL spans come from the string
        // resource that was just applied.
        applyClickableLinks(context, stringStatus, autolinkView.getText(), autolinkView, callBackInterface);
        // The detail link is optional. Its links are numbered from 4, so the first one maps to
        // page flag 5 in createPoliceLinkSpan.
        if (detailLinkView != null) {
            detailLinkView.setText(R.string.protocols_chg_detail_link);
            detailLinkView.setMovementMethod(LinkMovementMethod.getInstance());
            detailLinkView.setHighlightColor(Color.TRANSPARENT);
            applyClickableLinks(context, 4, detailLinkView.getText(), detailLinkView, callBackInterface);
        }
    }

    /**
     * Second level of the code lookup: 2, 3, 4, 13, 14, 37 and 39 are handled here, and anything
     * else moves on to dispatchInflateSecond.
     */
    public final void dispatchInflateFirst(int customLayoutRes, LayoutInflater inflater) {
        switch (customLayoutRes) {
            case 2:
                inflateListDialog(inflater);
                break;
            case 3:
                inflateServicesProtocolsDialog(inflater);
                break;
            case 4:
                inflateThreeButtonDialog(inflater);
                break;
            case 13:
                inflateDefaultTitleDialog(inflater);
                break;
            case 14:
                inflateDividerDialog(inflater);
                break;
            // 37 and 39 share one layout. inflateTitleDialog receives the original code as spec,
            // so only 39 gets the margin adjustment.
            case 37:
            case 39:
                inflateTitleDialog(inflater, 2, customLayoutRes);
                break;
            default:
                dispatchInflateSecond(customLayoutRes, inflater);
                break;
        }
    }

    /**
     * Handles 15 to 20, 30 and 32; any other code goes to dispatchInflateThird.
     */
    public final void dispatchInflateSecond(int customLayoutRes, LayoutInflater inflater) {
        switch (customLayoutRes) {
            case 15:
                inflateTitleOneButtonDialog(inflater);
                break;
            case 16:
                inflateNoTitleButtonDialog(inflater);
                break;
            case 17:
                inflateCouponCodeDialog(inflater);
                break;
            case 18:
                inflatePicDialog(inflater);
                break;
            case 19:
                inflateBottomOneButtonViewDialog(inflater);
                break;
            case 20:
                inflateBottomOneButtonDialog(inflater);
                break;
            case 30:
                inflateCartDeleteDialog(inflater);
                break;
            case 32:
                inflateEvaluateDialog(inflater);
                break;
            default:
                dispatchInflateThird(customLayoutRes, inflater);
                break;
        }
    }

    /**
     * Handles 22 to 26, 28, 29, 34 and 35; any other code goes to dispatchInflateFourth.
     */
    public final void dispatchInflateThird(int customLayoutRes, LayoutInflater inflater) {
        switch (customLayoutRes) {
            case 22:
                inflateTaxGrossupDialog(inflater);
                break;
            case 23:
                inflateOneButtonDialog(inflater);
                break;
            case 24:
                //fallthrough
            case 25:
                inflateWatchAddCartDialog(inflater);
                break;
            case 26:
                inflateCheckBoxDialogAlt(inflater);
                break;
            case 28:
                inflateNoTitleDialog(inflater);
                break;
            case 29:
                inflateHmOrderDialog(inflater);
                break;
            // Code 34 picks its layout by the current orientation and binds the two buttons
            // directly. No text scaling or bar-height helper runs in this branch, and the negative
            // button takes its color from a resource.
            case 34:
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    dialogView = inflater.inflate(R.layout.dialog_guide_stay_landscape, null);
                } else {
                    dialogView = inflater.inflate(R.layout.dialog_guide_stay, null);
                }
                positiveButton = dialogView.findViewById(R.id.button_positive);
                negativeButton = dialogView.findViewById(R.id.button_negative);
                negativeButton.setTextColor(context.getResources().getColor(R.color.huawei_red));
                break;
            // Code 35 also picks its layout by orientation, and it binds only a positive button.
            case 35:
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    dialogView = inflater.inflate(R.layout.dialog_guide_end_landscape, null);
                } else {
                    dialogView = inflater.inflate(R.layout.dialog_guide_end, null);
                }
                positiveButton = dialogView.findViewById(R.id.button_positive);
                break;
            default:
                dispatchInflateFourth(customLayoutRes, inflater);
                break;
        }
    }

    /**
     * Last level of the lookup: 27, 31, 33 and 38. Any other code, for example 5 or 21, only logs,
     * so dialogView stays null.
     */
    public final void dispatchInflateFourth(int customLayoutRes, LayoutInflater inflater) {
        switch (customLayoutRes) {
            case 27:
                inflateHmPayDialog(inflater);
                break;
            case 31:
                inflateEditorDialog(inflater);
                break;
            case 33:
                inflateLiveStayDialog(inflater);
                break;
            // Code 38 sets the container height for the current orientation: 264 dp in landscape
            // and 390 dp otherwise, converted to pixels with ViewUtils.dpToPx.
            case 38:
                dialogView = inflater.inflate(R.layout.dialog_guide_store_info, null);
                RelativeLayout contaninerLayout = dialogView.findViewById(R.id.guide_store_info_container);
                ViewGroup.LayoutParams containerParams = contaninerLayout.getLayoutParams();
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    containerParams.height = ViewUtils.dpToPx(264.0f);
                } else {
                    containerParams.height = ViewUtils.dpToPx(390.0f);
                }
                contaninerLayout.setLayoutParams(containerParams);
                positiveButton = dialogView.findViewById(R.id.button_positive);
                break;
            default:
                LogMaker.Companion.info("basebuilder", "default");
                break;
        }
    }

    /**
     * On tablets, centers the content and sets its width to a fraction of the screen width.
     *
     * @param mContent the content layout
     */
    public final void adjustLayoutWidth(LinearLayout mContent) {
        // Non-tablet devices keep the layout's own params.
        if (!DeviceUtils.isTablet(context)) {
            return;
        }
        ViewGroup.LayoutParams vlayout = mContent.getLayoutParams();
        // Only RelativeLayout params are changed; a different parent type leaves the block
        // untouched. Removing ALIGN_PARENT_BOTTOM before adding CENTER_IN_PARENT moves the block
        // from the bottom edge to the center.
        if (vlayout instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams parent = (RelativeLayout.LayoutParams)vlayout;
            parent.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            parent.addRule(RelativeLayout.CENTER_IN_PARENT);
            // BigDecimal multiplies the int screen width, and intValue drops the fraction. A 2560
            // px screen in landscape gives 2560 × 0.389 = 995.84, so 995 px; a 1600 px screen in
            // portrait gives 1600 × 0.46 = 736 px.
            BigDecimal widthReg = new BigDecimal(BaseUtils.getScreenWidth());
            if (ViewUtils.isLandscape(context)) {
                parent.width = widthReg.multiply(new BigDecimal("0.389")).intValue();
            } else {
                parent.width = widthReg.multiply(new BigDecimal("0.46")).intValue();
            }
            mContent.setLayoutParams(parent);
        }
    }

    /**
     * Replaces the URL spans of the text with clickable spans that open the policy page.
     *
     * @param context  Context
     * @param oldStart index given to the first link
     * @param text     text holding the URL spans
     * @param view     view that shows the text
     * @param callBack receives the index of a clicked link
     */
    public final void applyClickableLinks(Context context, int oldStart, CharSequence text, TextView view, CallBackInterface<String> callBack) {
        // Text that is not Spannable is left exactly as the view already shows it.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable)text;
            URLSpan[] spans = sp.getSpans(0, end, URLSpan.class);
            int start = 0;
            // The copy is cleared of every span, so URLSpans and any other styling are dropped and
            // only the clickable spans added below remain. Span positions are read from the
            // original sp, which still holds them.
            SpannableStringBuilder ss = new SpannableStringBuilder(text);
            ss.clearSpans();
            if (spans != null) {
                // Each URLSpan, in the order getSpans returns them, gets the next index; with
                // oldStart 1 and three spans the indices are 1, 2 and 3. A null or empty array
                // leaves the text with no spans at all.
                while (spans.length > start) {
                    URLSpan span = spans[start];
                    ClickableSpan clickableSpan = createPoliceLinkSpan(context, start + oldStart, callBack);
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range
                    // outside the clickable span.
                    ss.setSpan(clickableSpan, sp.getSpanStart(span), sp.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start++;
                }
            }
            view.setText(ss);
        }
    }

    /**
     * Creates a span that reports its index and opens the policy page.
     *
     * @param context  Context
     * @param flag     index of the link
     * @param callBack receives the index when clicked
     * @return ClickableSpan
     */
    public final ClickableSpan createPoliceLinkSpan(final Context context, final int flag, final CallBackInterface<String> callBack) {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // When context is null, a click does nothing, not even the callback.
                if (context != null) {
                    // The callback receives the raw link index as a string before navigation
                    // starts.
                    callBack.onNext(String.valueOf(flag));
                    int policeFlag = 2;
                    // Link index to page flag: 1 gives 2, 2 gives 0, 3 gives 4 and 4 gives 5. Any
                    // other index logs and falls back to 2, so index 5 opens the same page as
                    // index 1.
                    switch (flag) {
                        case 1:
                            policeFlag = 2;
                            break;
                        case 2:
                            policeFlag = 0;
                            break;
                        case 3:
                            policeFlag = 4;
                            break;
                        case 4:
                            policeFlag = 5;
                            break;
                        default:
                            LogMaker.Companion.error("", "");
                            policeFlag = 2;
                            break;
                    }

                    // Every link uses this one route; only the flag extra differs between them.
                    VMPostcard postcard = new VMPostcard("/common/police");
                    postcard.withInt("flag", policeFlag);
                    VMRouter.navigation(context, postcard, 116);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super sets the default link look first, and the lines below then override its
                // color, typeface and underline.
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_c35));
                ds.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Used for code 39. The ll_parent_layout block must sit in a RelativeLayout because its params
     * are cast to RelativeLayout.LayoutParams. Non-tablets get a fixed width of 294 dp; tablets
     * keep their width and get equal side margins of 313 dp in landscape or 173 dp in portrait.
     */
    public final void adjustParentLayoutMargins() {
        LinearLayout mContent = dialogView.findViewById(R.id.ll_parent_layout);
        ViewGroup.LayoutParams vLayoutParams = mContent.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)vLayoutParams;
        if (!UIViewUtils.isTablet(context)) {
            layoutParams.width = ViewUtils.dpToPx(294.0f);
        } else {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.setMargins(ViewUtils.dpToPx(313.0f), 0, ViewUtils.dpToPx(313.0f), 0);
            } else {
                layoutParams.setMargins(ViewUtils.dpToPx(173.0f), 0, ViewUtils.dpToPx(173.0f), 0);
            }
        }
        mContent.setLayoutParams(layoutParams);
    }

    /**
     * Sets the button bar height from the scaled font size.
     */
    public final void applyButtonHeight() {
        View dialogView = this.dialogView;
        if (dialogView == null) {
            return;
        }
        LinearLayout buttonLayout = dialogView.findViewById(R.id.button_layout);
        // Returns quietly when there is no dialogView or no button_layout, so it can be called for
        // any layout code.
        if (buttonLayout != null) {
            if (buttonLayout.getLayoutParams() instanceof ViewGroup.LayoutParams) {
                int defaultHeight = 22;
                ViewGroup.LayoutParams layoutParams = buttonLayout.getLayoutParams();
                layoutParams.height = BaseUtils.dpToPx(context, FontUtils.getScaledSize(
                    (float)defaultHeight, 2.0f));
                buttonLayout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Sets the button bar height, fixed for large font scales and scaled otherwise.
     */
    public final void applyButtonHeightAdaptive() {
        View dialogView = this.dialogView;
        if (dialogView == null) {
            return;
        }
        LinearLayout buttonLayout = dialogView.findViewById(R.id.button_layout);
        if (buttonLayout != null) {
            if (buttonLayout.getLayoutParams() instanceof ViewGroup.LayoutParams) {
                ViewGroup.LayoutParams layoutParams = buttonLayout.getLayoutParams();
                // When FontUtils.isFontScaleAtLeast(1.45f) holds, the bar is fixed at 40 dp.
                // Otherwise the height is the scaled 22 dp size plus 10 dp.
                if (FontUtils.isFontScaleAtLeast(1.45f)) {
                    layoutParams.height = BaseUtils.dpToPx(context, 40.0f);
                } else {
                    layoutParams.height = BaseUtils.dpToPx(context, FontUtils.getScaledSize(22.0f, 2.0f) + 10);
                }
                buttonLayout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Sets a taller button bar height from the scaled font size.
     */
    public final void applyButtonHeightLarge() {
        View dialogView = this.dialogView;
        if (dialogView == null) {
            return;
        }
        LinearLayout buttonLayout = dialogView.findViewById(R.id.button_layout);
        // Uses the same lookup as applyButtonHeight but a 40 dp base; only code 3 calls it.
        if (buttonLayout != null) {
            ViewGroup.LayoutParams layoutParams = buttonLayout.getLayoutParams();
            layoutParams.height = BaseUtils.dpToPx(context, FontUtils.getScaledSize(40.0f, 2.0f));
            buttonLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Called last by most inflate methods, after dialogView is set. It reassigns buttonLayout,
     * positiveButton and negativeButton from dialogView and scales the text of whichever of the
     * two buttons the layout has; a layout missing one leaves that field null. Both arguments go
     * to FontUtils.getScaledSize unchanged, and every caller passes 16 with 2 except
     * inflateLiveStayDialog, which passes 1.
     */
    public final void bindButtons(float startSize, float threeSize) {
        buttonLayout = dialogView.findViewById(R.id.button_layout);
        positiveButton = dialogView.findViewById(R.id.button_positive);
        if (positiveButton != null) {
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getScaledSize(startSize, threeSize));
        }
        negativeButton = dialogView.findViewById(R.id.button_negative);
        if (negativeButton != null) {
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getScaledSize(startSize, threeSize));
        }
    }

    /**
     * Code 20.
     */
    public final void inflateBottomOneButtonDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_bottom_no_title_one_button_view, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.applyScaledTextSize(messageView, 15.0f, 2.0f);
        applyButtonHeight();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 30.
     */
    public final void inflateCartDeleteDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_cart_confirm_delete, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.applyScaledTextSize(messageView, 14.0f, 2.0f);
        applyButtonHeight();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 28. inflateOneButtonDialog (code 23) and inflateDividerDialog (code 14) reuse this same
     * layout with extra setup.
     */
    public final void inflateNoTitleDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_no_title_view, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.applyScaledTextSize(messageView, 14.0f, 2.0f);
        applyButtonHeight();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 9: a checkbox variant with the message at 15 and the checkbox label at 13.
     * inflateCheckBoxDialogAlt (code 26) differs in its layout and a label size of 14.
     */
    public final void inflateCheckBoxDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_checkbox_no_title, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.applyScaledTextSize(messageView, 15.0f, 2.0f);
        checkBox = dialogView.findViewById(R.id.checkbox_tips);
        checkBoxText = dialogView.findViewById(R.id.checkbox_txt);
        FontUtils.applyScaledTextSize(checkBoxText, 13.0f, 2.0f);
        customPanel = dialogView.findViewById(R.id.customPanel);
        applyButtonHeight();
        bindButtons(16.0f, 2.0f);
    }

    public final void inflateCheckBoxDialogAlt(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_checkbox_no_title2, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.applyScaledTextSize(messageView, 15.0f, 2.0f);
        checkBox = dialogView.findViewById(R.id.checkbox_tips);
        checkBoxText = dialogView.findViewById(R.id.checkbox_txt);
        FontUtils.applyScaledTextSize(checkBoxText, 14.0f, 2.0f);
        customPanel = dialogView.findViewById(R.id.customPanel);
        applyButtonHeight();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 17: when the language is "bo", the title gets a fixed 32 dp height and a 28 dp top
     * margin. The title's params are cast to RelativeLayout params for that step.
     */
    public final void inflateCouponCodeDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.coupon_code_oned_layout, null);
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.applyScaledTextSize(titleView, 20.0f, 2.0f);
        if ("bo".equals(AppUtils.getLanguage())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)titleView.getLayoutParams();
            layoutParams.height = BaseUtils.dpToPx(context, 32.0f);
            layoutParams.topMargin = BaseUtils.dpToPx(context, 28.0f);
            titleView.setLayoutParams(layoutParams);
        }
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.applyScaledTextSize(messageView, 16.0f, 2.0f);
        barcodeView = dialogView.findViewById(R.id.dialog_barcode);
        applyButtonHeight();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 32.
     */
    public final void inflateEvaluateDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_no_title_one_button_evaluate_view, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.applyScaledTextSize(messageView, 16.0f, 2.0f);
        applyButtonHeight();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 2: no button-bar height helper runs, so button_layout keeps its layout-defined height.
     */
    public final void inflateListDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_have_list, null);
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.applyScaledTextSize(titleView, 15.0f, 2.0f);
        listView = dialogView.findViewById(R.id.dialog_list);
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 23: the same layout as code 28, plus a level set on the positive button before
     * bindButtons rescales its text.
     */
    public final void inflateOneButtonDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_no_title_view, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.applyScaledTextSize(messageView, 14.0f, 2.0f);
        positiveButton = dialogView.findViewById(R.id.button_positive);
        positiveButton.setLevel(30);
        applyButtonHeight();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 0: the fullest title layout and the only one that stores messageParent and buttonLine.
     * The error tip is sized but not kept in any field.
     */
    public final void inflateHaveTitleDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_have_title, null);
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.applyScaledTextSize(titleView, 20.0f, 2.0f);
        messageView = dialogView.findViewById(R.id.dialog_message);
        messageParent = dialogView.findViewById(R.id.dialog_message_parent);
        FontUtils.applyScaledTextSize(messageView, 16.0f, 2.0f);

        checkBox = dialogView.findViewById(R.id.checkbox_tips);
        checkBoxText = dialogView.findViewById(R.id.checkbox_txt);
        FontUtils.applyScaledTextSize(checkBoxText, 14.0f, 2.0f);
        customPanel = dialogView.findViewById(R.id.customPanel);
        buttonLine = dialogView.findViewById(R.id.button_line);

        // error tip
        TextView tipView = dialogView.findViewById(R.id.error_tip);
        FontUtils.applyScaledTextSize(tipView, 13.0f, 2.0f);
        applyButtonHeight();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 6: picks the dark or light layout from ActivityCleaner.isNightModeEnabled() at build
     * time and hides the custom panel from the start.
     */
    public final void inflateThemedTitleDialog(LayoutInflater inflater) {
        int layoutId = ActivityCleaner.isNightModeEnabled()
            ? R.layout.dialog_have_title_dark : R.layout.dialog_have_title_light;
        dialogView = inflater.inflate(layoutId, null);
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.applyScaledTextSize(titleView, 20.0f, 2.0f);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.applyScaledTextSize(messageView, 16.0f, 2.0f);
        checkBox = dialogView.findViewById(R.id.checkbox_tips);
        checkBoxText = dialogView.findViewById(R.id.checkbox_txt);
        FontUtils.applyScaledTextSize(checkBoxText, 14.0f, 2.0f);
        customPanel = dialogView.findViewById(R.id.customPanel);
        customPanel.setVisibility(View.GONE);
        //error tip
        TextView tipView = dialogView.findViewById(R.id.error_tip);
        FontUtils.applyScaledTextSize(tipView, 13.0f, 2.0f);
        applyButtonHeight();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 29: night mode chooses between the dark and light layouts, and the button bar uses the
     * adaptive height.
     */
    public final void inflateHmOrderDialog(LayoutInflater inflater) {
        int layoutId = ActivityCleaner.isNightModeEnabled()
            ? R.layout.dialog_hm_oder_dark : R.layout.dialog_hm_oder_light;
        dialogView = inflater.inflate(layoutId, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.applyScaledTextSize(messageView, 14.0f, 2.0f);
        positiveButton = dialogView.findViewById(R.id.button_positive);
        negativeButton = dialogView.findViewById(R.id.button_negative);
        applyButtonHeightAdaptive();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 27: the positive button gets a level, and the button bar uses the adaptive height.
     */
    public final void inflateHmPayDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_hm_pay, null);
        titleView = dialogView.findViewById(R.id.dialog_title);
        FontUtils.applyScaledTextSize(titleView, 20.0f, 2.0f);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.applyScaledTextSize(messageView, 16.0f, 2.0f);
        positiveButton = dialogView.findViewById(R.id.button_positive);
        negativeButton = dialogView.findViewById(R.id.button_negative);
        positiveButton.setLevel(19);
        applyButtonHeightAdaptive();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 33: every text size uses 1 as the second FontUtils argument. The title and subtitle are
     * kept only as locals, and no bar-height helper runs.
     */
    public final void inflateLiveStayDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_live_stay, null);
        TextView title = dialogView.findViewById(R.id.tv_title);
        FontUtils.applyScaledTextSize(title, 22.0f, 1.0f);
        TextView subtitle = dialogView.findViewById(R.id.tv_sub_title);
        FontUtils.applyScaledTextSize(subtitle, 16.0f, 1.0f);

        checkBoxText = dialogView.findViewById(R.id.checkbox_txt);
        FontUtils.applyScaledTextSize(checkBoxText, 12.0f, 1.0f);
        customPanel = dialogView.findViewById(R.id.customPanel);

        checkBox = dialogView.findViewById(R.id.checkbox_tips);
        positiveButton = dialogView.findViewById(R.id.button_positive);
        negativeButton = dialogView.findViewById(R.id.button_negative);
        bindButtons(16.0f, 1.0f);
    }

    /**
     * Code 1.
     */
    public final void inflatePlainNoTitleDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_no_title, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.applyScaledTextSize(messageView, 15.0f, 2.0f);
        applyButtonHeight();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 14: the same layout as code 28, also storing the divider. The language check reads the
     * resources' configuration locale rather than AppUtils.getLanguage, matches "bo" ignoring
     * case, and runs after text sizing.
     */
    public final void inflateDividerDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_no_title_view, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        dividerLine = dialogView.findViewById(R.id.divider_line);
        FontUtils.applyScaledTextSize(messageView, 14.0f, 2.0f);
        applyButtonHeight();
        bindButtons(16.0f, 2.0f);
        String languageProperty = context.getResources().getConfiguration().locale.getLanguage();
        if ("bo".equalsIgnoreCase(languageProperty)) {
            UIUtils.applyFontPaddingForLanguage(messageView);
        }
    }

    /**
     * Code 16: stores dialogLayout and outsideView, and no button-bar height helper runs.
     */
    public final void inflateNoTitleButtonDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_no_title_button, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.applyScaledTextSize(messageView, 16.0f, 2.0f);
        dialogLayout = dialogView.findViewById(R.id.dialog_layout);
        outsideView = dialogView.findViewById(R.id.dialog_outside);
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 19.
     */
    public final void inflateBottomOneButtonViewDialog(LayoutInflater inflater) {
        dialogView = inflater.inflate(R.layout.dialog_no_title_one_button_view, null);
        messageView = dialogView.findViewById(R.id.dialog_message);
        FontUtils.applyScaledTextSize(messageView, 15.0f, 2.0f);
        applyButtonHeight();
        bindButtons(16.0f, 2.0f);
    }

    /**
     * Code 13: the title dialog with the dialog_title_view layout and no margin change, since 13
     * is not 39.
     */
    public final void inflateDefaultTitleDialog(LayoutInflater inflater) {
        inflateTitleDialog(inflater, 1, 13);
    }
}
