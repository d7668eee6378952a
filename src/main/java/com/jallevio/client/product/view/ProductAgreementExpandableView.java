/*
 * Shows a product page's agreement text with a checkbox and an expand/collapse arrow, and needs a
 * ProductBasicInfoLogic set before loadAndShow. loadAndShow keeps only agreements whose
 * placeholder marks them for PDP display, marks those without a 《…》 span as read, restores the
 * stored expand and checked state, then lays the text out. The checkbox accepts a check only once
 * AgreementStateManager reports every agreement read; otherwise it opens the agreement dialog,
 * whose agree callback re-syncs the checkbox. Every state change ends in a delayed EventBus
 * Message that carries the checkbox state and, when unchecked, its screen position for
 * subscribers.
 */
package com.jallevio.client.product.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.huawei.jallevio.data.bean.AgreementBean;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.product.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AgreementDialog;
import unnamed.AgreementStateManager;
import unnamed.Logger2;
import unnamed.OnNextCallback;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Expandable textview in product detail
 */
public class ProductAgreementExpandableView extends RelativeLayout {
    private static final String TAG = "ProductAgreementExpandableView";

    private ImageView expandButton;
    private ProductAgreementEllipsizeTextView agreementText;

    private CheckBox agreementCheckBox;

    private List<AgreementBean> agreements;

    /**
     * Holds 1 for collapsed and 2 for expanded; setExpand and toggleExpand write only these two
     * values, and the listeners and refreshView compare against them.
     */
    private int expandState = 1;

    private ProductBasicInfoLogic basicInfoLogic;
    /**
     * Set when a link inside the text is tapped, so the next click on the text itself skips its
     * fallback once and clears the flag.
     */
    private boolean itemClicked = false;

    /**
     * Created lazily by openAgreement when the context is an Activity, and dropped by release.
     */
    private AgreementDialog agreementDialog;

    /**
     * Set default constructor
     *
     * @param context Context
     */
    public ProductAgreementExpandableView(Context context) {
        this(context, null, 0);
    }

    /**
     * Set constructor
     *
     * @param context  Context
     * @param attrs    AttributeSet
     */
    public ProductAgreementExpandableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Set constructor
     *
     * @param context  Context
     * @param attrs    AttributeSet
     * @param defStyle int
     */
    public ProductAgreementExpandableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        Logger2.INSTANCE.info(TAG, "init+this=");
        RelativeLayout.inflate(context,
                R.layout.expandable_textview_layout_agreement, this);
        expandButton = findViewById(R.id.expandable_img_btn);

        agreementCheckBox = findViewById(R.id.cb_agreement_product);
        agreementText = findViewById(R.id.expandable_txt);
        FontUtils.setTextSizeScaledWithMax(agreementText, 12, 2);
        setListener(context);
    }

    private void setListener(Context context) {
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hashCode() here belongs to the anonymous listener, so each listener debounces
                // its own repeated clicks.
                if (BaseUtils.isRepeatClickDefault(hashCode())) {
                    return;
                }
                if (null != basicInfoLogic) {
                    // Records the state being switched to before toggling: a collapsed view
                    // (expandState 1) stores true.
                    basicInfoLogic.setAgreementExpand(expandState == 1);
                }
                toggleExpand();
            }
        });

        agreementCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseUtils.isRepeatClickDefault(hashCode())) {
                    return;
                }
                // The click has already toggled the box, so it is reset to unchecked and the first
                // agreement opens; nothing is persisted or reported until all agreements are read.
                if (!AgreementStateManager.hasReadAll(agreements)) {
                    agreementCheckBox.setChecked(false);
                    openAgreement(agreements.get(0));
                    return;
                }
                // The order matters: the state is mirrored to basicInfoLogic, then persisted per
                // agreement, then reported as checked "1" or unchecked "0".
                postCheckStateEvent();
                if (basicInfoLogic != null) {
                    basicInfoLogic.setAgreementCheck(agreementCheckBox.isChecked());
                }
                if (agreementCheckBox.isChecked()) {
                    AgreementStateManager.saveChecked(agreements);
                } else {
                    AgreementStateManager.clearChecked(agreements);
                }
                reportExpandClick(agreementCheckBox.isChecked());
            }
        });
        agreementText.setOnClickAgreementItem(new OnNextCallback<AgreementBean>() {
            @Override
            public void onNext(AgreementBean data) {
                itemClicked = true;
                openAgreement(data);
            }
        });
        agreementText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClicked) {
                    itemClicked = false;
                    return;
                }
                // Tapping the text outside a link toggles the checkbox through performClick when
                // all agreements are read, so the same read, persist and report path runs. With
                // exactly one agreement that is still unread, it opens that agreement. With
                // several unread, it only logs.
                if (AgreementStateManager.hasReadAll(agreements)) {
                    agreementCheckBox.performClick();
                } else if (!BaseUtils.isListEmpty(agreements) && agreements.size() == 1) {
                    openAgreement(agreements.get(0));
                } else {
                    Logger2.INSTANCE.info(TAG, "else");
                }
            }
        });
    }

    /**
     * Pushes the agreements and the expand flag into the text view. Max lines is left unbounded,
     * so the layout pass below reports the full line count, which decides whether the arrow is
     * shown.
     */
    private void refreshView() {
        agreementText.setAgreement(agreements);
        agreementText.setExpand(expandState == 2);
        agreementText.setMaxLines(Integer.MAX_VALUE);

        expandButton.setImageResource(expandState == 2 ? R.drawable.jallevio_hm_icon_arrow_up : R.drawable.jallevio_hm_icon_arrow_down);
        agreementText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int lineCount = agreementText.getLineCount();
                Logger2.INSTANCE.info(TAG, "onGlobalLayout lineCount = " + lineCount);
                // A count of 0 means the text has not been laid out yet, so the listener stays
                // registered until a real count arrives and is then removed, making this run only
                // once per refresh.
                if (lineCount > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        agreementText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        agreementText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    // For example, 3 lines shows the arrow and 2 lines hides it.
                    setButtonVisibilityByLines(lineCount);
                    if (expandState == 1) {
                        agreementText.setMaxLines(2);
                    }
                    postCheckStateEvent();
                }
            }
        });
        scheduleImageLayout(expandState == 2);
    }

    /**
     * After the user agrees in the dialog, the checkbox follows whether every agreement is now
     * read. The analytics event fires only when basicInfoLogic still records the box as unchecked.
     * openAgreement calls this once per newly created dialog.
     */
    private void observeCheckState(){
        agreementDialog.setOnAgreeListener(new OnNextCallback<String>() {
            @Override
            public void onNext(String data) {
                boolean checked = AgreementStateManager.hasReadAll(agreements);
                if (basicInfoLogic != null && checked && !basicInfoLogic.isAgreementCheck()){
                    reportExpandClick(true);
                }
                setCheck(checked);
                basicInfoLogic.setAgreementCheck(checked);
                if (checked) {
                    AgreementStateManager.saveChecked(agreements);
                }
            }
        });
    }

    /**
     * Loads the agreements if needed and shows the view
     */
    public void loadAndShow() {
        Logger2.INSTANCE.info(TAG, "show");
        // Filtering runs only while agreements is empty, so later calls reuse the first loaded
        // list.
        if (BaseUtils.isListEmpty(agreements) && null != basicInfoLogic &&
                null != basicInfoLogic.obtainBasicInfo()) {
            agreements = filterPdpAgreements(basicInfoLogic.obtainBasicInfo().getAgreementList());
            if (!BaseUtils.isListEmpty(agreements)) {
                dispatchPlaceholders(agreements);
                setExpand(basicInfoLogic.isAgreementExpand());
                refreshView();
                // The checked state comes from the stored per-agreement flags and is mirrored into
                // basicInfoLogic.
                boolean checked = AgreementStateManager.isAllChecked(agreements);
                setCheck(checked);
                basicInfoLogic.setAgreementCheck(checked);
            }
        }
        // If no agreement passes the PDP filter, the method returns without making the view
        // visible.
        if (BaseUtils.isListEmpty(agreements)) {
            return;
        }
        setVisibility(VISIBLE);
        postCheckStateEvent();
    }

    /**
     * If the text has two lines or fewer, Button hide.
     */
    private void setButtonVisibilityByLines(int lines) {
        // Two lines is the same limit that toggleExpand applies when collapsing, so the arrow
        // appears only when collapsing would hide text.
        if (lines <= 2) {
            expandButton.setVisibility(GONE);
        } else {
            expandButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Logic for toggle btn clicked
     */
    private void toggleExpand() {
        if (expandState == 2) {
            // Collapsing caps the text at two lines and moves the arrow back beside the text's
            // bottom.
            agreementText.setMaxLines(2);
            expandState = 1;
            agreementText.setExpand(false);
            agreementText.requestLayout();
            expandButton.setImageResource(R.drawable.jallevio_hm_icon_arrow_down);
            expandButton.setContentDescription("展开");
            scheduleImageLayout(false);
        } else {
            agreementText.setExpand(true);
            // setExpand(true) always reaches the text view, but the state changes only from
            // collapsed (1) to expanded (2).
            if (expandState == 1) {
                agreementText.setMaxLines(Integer.MAX_VALUE);
                expandState = 2;
                agreementText.requestLayout();
                expandButton.setImageResource(R.drawable.jallevio_hm_icon_arrow_up);
                expandButton.setContentDescription("收起");
                scheduleImageLayout(true);
            }
        }
        postCheckStateEvent();
    }

    /**
     * Rearrange the position of icon
     */
    private void scheduleImageLayout(final boolean expand) {
        if (expandButton == null) {
            return;
        }
        // The layout update runs 50 ms later, after the requestLayout calls in toggleExpand, so
        // hasEllipsizeText is read after the line limit has changed.
        expandButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateImageLayout(expand);
            }
        }, 50);
    }

    private void reportExpandClick(boolean checked) {
        // Requires basicInfoLogic and its basic info to be set, as they are in every path that
        // calls this.
        String productID = basicInfoLogic.obtainBasicInfo().getDisPrdId();
        String selectSkuCode = basicInfoLogic.obtainSelectedSkuCode();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("productId", productID);
        hashMap.put("SKUCode", selectSkuCode);
        // type is "1" when checked and "0" when unchecked; click is always "1".
        hashMap.put("type", checked ? "1" : "0");
        hashMap.put("click", "1");
        HiAnalyticsContent hiAnalyticsContent = new HiAnalyticsContent().setMap(hashMap);
        HiAnalyticsControl.onEvent(getContext(), "100027202", hiAnalyticsContent);
    }

    /**
     * Move image layout run on UI Thread
     */
    private void updateImageLayout(boolean mExpanded) {
        if (null == agreementText) {
            return;
        }
        boolean mHasEllipsizeText = agreementText.hasEllipsizeText();
        FrameLayout frameLayout = findViewById(R.id.expandable_img_flt);
        if (frameLayout.getLayoutParams() instanceof LayoutParams) {
            LayoutParams layoutParams = (LayoutParams) frameLayout.getLayoutParams();
            // When expanded with ellipsized text, the arrow container sits below the text;
            // otherwise it aligns with the text's bottom. Each branch removes the other rule first
            // so the two never coexist.
            if (mExpanded && mHasEllipsizeText) {
                layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                layoutParams.addRule(RelativeLayout.BELOW, agreementText.getId());
            } else {
                layoutParams.removeRule(RelativeLayout.BELOW);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.expandable_txt);
            }
            frameLayout.setLayoutParams(layoutParams);
        }
    }

    private boolean isPdpDisplay(String placeHolder){
        if (BaseUtils.isEmpty(placeHolder)) return false;
        // For example, "Display_PDP_Cart" splits into Display, PDP and Cart and matches.
        // "Display_PDPX" does not match, and neither does "PDP_Display", because the placeholder
        // must start with "Display".
        if (placeHolder.startsWith("Display")){
            String[] displays = placeHolder.split("_");
            for (int i = 0; i < displays.length; i++) {
                if ("PDP".equals(displays[i])) return true;
            }
        }
        return false;
    }

    /**
     * change visibility to gone
     */
    public void hideAgreement() {
        Logger2.INSTANCE.info(TAG, "hide");
        setVisibility(GONE);
        // Posts the same arg1 = 2 message that postCheckStateEvent sends for a checked or hidden
        // box.
        Message message = new Message();
        message.what = 232;
        message.arg1 = 2;
        EventBus.getDefault().post(message);
    }

    /**
     * Posts the agreement event with arg1 set to 3
     */
    public void postRefreshEvent() {
        Message message = new Message();
        message.what = 232;
        message.arg1 = 3;
        EventBus.getDefault().post(message);
    }

    /**
     * Releases the agreement dialog
     */
    public void release(){
        // Nulling the field makes the next openAgreement build a new dialog and register its agree
        // listener again.
        if (agreementDialog != null){
            agreementDialog.release();
            agreementDialog = null;
        }
    }


    /**
     * If agreements is checked
     *
     * @return boolean
     */
    public boolean isAgreementChecked() {
        return agreementCheckBox.isChecked();
    }

    /**
     * Set agreement checkbox to checked
     */
    public void setCheck(boolean isCheck) {
        agreementCheckBox.setChecked(isCheck);
        postCheckStateEvent();
    }

    /**
     * Set agreement text view to expand
     */
    public void setExpand(boolean expand) {
        // The state is stored even with no agreements yet, so a later loadAndShow can apply it.
        expandState = expand ? 2 : 1;
        if (BaseUtils.isListEmpty(agreements)) {
            return;
        }
        refreshView();
    }

    /**
     * Set productBasicInfoLogic
     * @param basicInfoLogic
     */
    public void setProductBasicInfoLogic(ProductBasicInfoLogic basicInfoLogic) {
        this.basicInfoLogic = basicInfoLogic;
    }

    /**
     * An agreement whose desc is empty, or lacks a 《 before a 》, is marked read at once. Only
     * those with a 《…》 span must be opened before hasReadAll can become true. For example, "》x《"
     * has first > end and is marked read.
     */
    private void dispatchPlaceholders(List<AgreementBean> agreements) {
        for (int index = 0; index < agreements.size(); index++) {
            AgreementBean agreementBean = agreements.get(index);
            if (agreementBean != null) {
                String desc = agreementBean.getDesc();
                if (!BaseUtils.isEmpty(desc)) {
                    int first = desc.indexOf("《");
                    int end = desc.indexOf("》");
                    if (first == -1 || end == -1 || first >= end) {
                        AgreementStateManager.markRead(agreements.get(index).getPlaceholder());
                    }
                } else {
                    AgreementStateManager.markRead(agreements.get(index).getPlaceholder());
                }
            }
        }
    }

    private void openAgreement(AgreementBean data) {
        // Ignores opens that come within 300 ms of the previous one.
        if (BaseUtils.isRepeatClick(300L, 71)) {
            return;
        }
        if (getContext() instanceof Activity && agreementDialog == null) {
            agreementDialog = new AgreementDialog((Activity) getContext());
            observeCheckState();
        }
        if (agreementDialog != null && data != null){
            agreementDialog.show(data.getPlaceholder());
        }
    }

    /**
     * Posts the checkbox state event after a short delay
     */
    private void postCheckStateEvent() {
        // The event is built 100 ms later, so it reads the checkbox's screen position and the
        // view's visibility after the current layout. An unchecked box on a visible view posts
        // arg1 = 1 with its screen Y in arg2. Any other case posts arg1 = 2.
        agreementCheckBox.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.INSTANCE.info(TAG, "===" + (getVisibility() == GONE));
                if (!agreementCheckBox.isChecked() && getVisibility() != GONE) {
                    int[] locations = new int[2];
                    agreementCheckBox.getLocationOnScreen(locations);
                    Message message = new Message();
                    message.what = 232;
                    message.arg1 = 1;
                    message.arg2 = locations[1];
                    EventBus.getDefault().post(message);
                } else {
                    Message message = new Message();
                    message.what = 232;
                    message.arg1 = 2;
                    EventBus.getDefault().post(message);
                }
            }
        }, 100);
    }

    private List<AgreementBean> filterPdpAgreements(List<AgreementBean> agreementList){
        // Returns null for a null or empty input; otherwise it keeps the original order and drops
        // null entries and non-PDP placeholders.
        if (BaseUtils.isListEmpty(agreementList)) return null;
        List<AgreementBean> filterAgreements = new ArrayList<>();
        for (int i = 0; i < agreementList.size(); i ++) {
            AgreementBean agreementBean = agreementList.get(i);
            if (agreementBean != null && isPdpDisplay(agreementBean.getPlaceholder())){
                filterAgreements.add(agreementBean);
            }
        }
        return filterAgreements;
    }


}
