/*
 * Builds a product detail tab in one of two modes, chosen by the "curIndex" argument. Index 0
 * shows after-sale sections: each is a title, a WebView and a divider, tagged "aftersale" and
 * stacked at the top of mainLayout. Any other index fills otherLayout with a major-parameter card
 * from gbomAttrs and detail-parameter cards from specifications. The setters store data and call
 * refresh, which does nothing until onViewCreated has found the views and set ready. Each refresh
 * then toggles the empty notice and loads the template HTML, and autoScroll nudges the scroll view
 * one pixel using the position tracked by its scroll listener.
 */
package com.jallevio.client.product.fragment;

import unnamed.PageUtils;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.jallevio.data.bean.GbomAttrBase;
import com.huawei.jallevio.data.bean.SpecificationEntity;
import com.huawei.jallevio.data.bean.SpecificationItem;
import com.jallevio.client.framework.bean.TemplateContentInfo;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.view.NoScrollWebView;
import com.jallevio.client.framework.view.SlideScrollView;
import com.jallevio.client.product.R;

import java.security.SecureRandom;
import java.util.List;

import com.jallevio.client.framework.web.JallevioWebViewClient;
import unnamed.BundleReader;
import unnamed.CommonUtils2;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.RandomHolder;
import unnamed.UrlConstants;
import com.jallevio.client.framework.web.WebViewUtils;

public class ImgDecSpecificFragment extends AbstractFragment {
    /**
     * Taken from RandomHolder in onViewCreated; while it is still null, autoScroll returns without
     * scrolling.
     */
    private SecureRandom random;
    /**
     * Shared by both modes: after-sale mode reads entries that have both a name and a value, while
     * detail mode reads entries with value type 0 and child content.
     */
    private List<SpecificationEntity> specifications;
    private List<GbomAttrBase> gbomAttrs;
    private LinearLayout mainLayout;
    private LinearLayout otherLayout;
    private NoScrollWebView templateWebView;
    private View emptyLayout;
    private TextView noticeText;
    /**
     * HTML drawn into templateWebView by loadTemplateContent; it is only read when the empty state
     * is updated or autoScroll reloads it.
     */
    private TemplateContentInfo templateContent;
    private SlideScrollView scrollView;

    /**
     * 页面是否准备好
     */
    private boolean ready;


    /**
     * 当前选中的页面
     */
    int curIndex;


    /**
     * 滚动位置
     */
    private int scrollX;

    /**
     * scrollX and scrollY are written by the listener set in onViewCreated; autoScroll uses them
     * to choose a direction and to build the next target offset.
     */
    private int scrollY;

    /**
     * Appends a full-width band 10dp tall in the page background colour, closing off the block
     * added before it.
     */
    private void addDivider(LinearLayout layout) {
        View line = new View(getContext());
        line.setBackgroundColor(getResources().getColor(R.color.home_main_bg));
        line.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        CommonUtils2.dpToPx(getContext(), 10)));
        layout.addView(line);
    }

    /**
     * Inflates one title/value row with no parent and appends it, so the row takes the default
     * layout params of the layout it is added to.
     */
    private void addAttrItem(LinearLayout linearLayout, GbomAttrBase gbomAttr) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.product_define_sub_layout, null);
        TextView subTitle = (TextView) view.findViewById(R.id.text_sub_title);
        subTitle.setText(gbomAttr.obtainAttrName());
        TextView subContent = (TextView) view.findViewById(R.id.text_sub_content);
        subContent.setText(gbomAttr.obtainAttrValue());
        linearLayout.addView(view);
    }

    /**
     * Same row layout as addAttrItem, but the value goes through Html.fromHtml, so markup in the
     * value shows as styled text instead of literal tags.
     */
    private void addSpecItem(LinearLayout linearLayout, SpecificationItem specificationItem) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.product_define_sub_layout, null);
        TextView subTitle = (TextView) view.findViewById(R.id.text_sub_title);
        subTitle.setText(specificationItem.obtainName());
        TextView subContent = (TextView) view.findViewById(R.id.text_sub_content);
        subContent.setText(Html.fromHtml(specificationItem.obtainValue()));
        linearLayout.addView(view);
    }

    /**
     * Builds one after-sale section and inserts its three views at index 0 of mainLayout; an item
     * lacking a name or a value adds nothing.
     */
    private void addAfterSaleItem(SpecificationItem specificationItem) {
        if (TextUtils.isEmpty(specificationItem.obtainName()) || TextUtils
                .isEmpty(specificationItem.obtainValue())) {
            return;
        }
        TextView subTitle = new TextView(getContext());
        subTitle.setBackgroundColor(getResources().getColor(R.color.jallevio_white));
        subTitle.setTextColor(getResources().getColor(R.color.time_title));
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        subTitle.getPaint().setFakeBoldText(true);
        subTitle.setIncludeFontPadding(false);
        subTitle.setPadding(CommonUtils2.dpToPx(getContext(), 16), CommonUtils2.dpToPx(getContext(), 16),
                CommonUtils2.dpToPx(getContext(), 16), CommonUtils2.dpToPx(getContext(), 12));
        subTitle.setText(specificationItem.obtainName());
        // The section body is a NoScrollWebView set up by WebViewUtils, with wide viewport turned
        // off so the page is laid out at the view's own width.
        NoScrollWebView subWebView = new NoScrollWebView(getContext());
        WebViewUtils webViewConfigurator = new WebViewUtils(getContext(), subWebView);
        webViewConfigurator.setupWebView();
        subWebView.getSettings().setUseWideViewPort(false);
        String content = specificationItem.obtainValue();
        String css;
        // Content containing "</em>" gets cell-style rules, where each em is an inline-block 49%
        // wide, giving two cells per row. Other content gets bullet-style rules, where the span
        // before-pseudo-element draws a small grey dot.
        if (content.contains("</em>")) {
            css = "<style>\n" + "  p {\n" + "    font-size: .75em;\n"
                    + "    color: #3a3a3a;\n" + "    line-height: 1.36;\n"
                    + "    padding: .0em .9em;\n" + "    background-color: #fff;\n"
                    + "    margin-bottom: .5rem;\n" + "   }\n" + "   p span {\n"
                    + "    padding-left: 0;\n" + "    display: block;\n"
                    + "    line-height: 1.64;\n" + "    position: relative;\n"
                    + "    word-break: break-all;\n" + "   }\n" + "   p em {\n"
                    + "\tfont-style:normal!important;\n" + "    width: 49%;\n"
                    + "    line-height: 2.0;\n" + "    padding-right: .50em;\n"
                    + "    display: inline-block;\n" + "    box-sizing: border-box;\n"
                    + "    -moz-box-sizing: border-box;\n" + "    -webkit-box-sizing: border-box;\n"
                    + "    vertical-align: text-top;\n" + "   }\n" + "   p em img {\n"
                    + "    border: 0;\n" + "    max-width: 100%;\n" + "    height: auto;\n"
                    + "    vertical-align: top;" + "</style>" + content;
        } else {
            css = "<style>\n" + "  p {\n" + "    font-size: .75em;\n"
                    + "\tfont-style:normal;\n" + "    margin: .5rem 0;\n"
                    + "    color: #3a3a3a;\n" + "    line-height: 1.36;\n"
                    + "    padding: .0em .8em;\n" + "    background-color: #fff;\n"
                    + "    margin-bottom: .5rem;\n" + "   }\n"
                    + "   p>span{\n" + "     padding-left: .55rem;\n"
                    + "   }\n" + "   p span {\n" + "    line-height: 1.45;\n"
                    + "    margin-bottom: .3rem;\n" + "    position: relative;\n"
                    + "    display: inline-block;\n" + "    word-break: break-all;\n"
                    + "   }\n" + "   p>span:before {\n" + "    content: '';\n"
                    + "    display: block;\n" + "    width: .3rem;\n"
                    + "    height: .3rem;\n" + "    border-radius: .3rem;\n"
                    + "    background-color: #999;\n" + "    -webkit-transform: scale(0.5);\n"
                    + "    transform: scale(0.5);\n" + "    position: absolute;\n"
                    + "    left: 0;\n" + "    top: .25rem;\n"
                    + "    vertical-align: text-top;\n" + "   }\n"
                    + "   p span:after {\n" + "    content: '';\n"
                    + "    display: table;\n" + "    clear: both;\n" + "   }\n" + "</style>" + content;
            // Only this branch installs MyWebViewClient, so link taps in this page go through the
            // app routing in that class.
            subWebView.setWebViewClient(new MyWebViewClient());
        }
        // The CSS and content are loaded as a data string with no base URL, so the page has no
        // origin for relative links.
        subWebView.loadDataWithBaseURL(null, css, "text/html", "UTF-8", null);
        // The shared "aftersale" tag is the only way removeAfterSaleViews and hasAfterSaleViews
        // tell these views apart from other children of mainLayout.
        subWebView.setTag("aftersale");
        subTitle.setTag("aftersale");
        View divider = new View(getContext());
        divider.setBackgroundColor(getResources().getColor(R.color.home_main_bg));
        divider.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                CommonUtils2.dpToPx(getContext(), 10)));
        divider.setTag("aftersale");
        // Inserting divider, then WebView, then title at index 0 leaves them ordered title,
        // WebView, divider at the top. Each later call lands above all earlier sections.
        mainLayout.addView(divider, 0);
        mainLayout.addView(subWebView, 0);
        mainLayout.addView(subTitle, 0);
    }

    /**
     * Appends one card per sub-spec to otherLayout: its name as a 14sp title, then one row for
     * each child item. The group ends with a divider.
     */
    private void addSpecDetails(List<SpecificationItem> subSpecs) {
        int len = subSpecs.size();
        for (int subIndex = 0; subIndex < len; subIndex++) {
            SpecificationItem firstSpecificationItem = subSpecs.get(subIndex);
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.product_define_layout, null);
            TextView textTitle = (TextView) view.findViewById(R.id.text_title);
            textTitle.setText(firstSpecificationItem.obtainName());
            // The card's own divider shows above every card except the first, so the group has no
            // line under its header card.
            if (subIndex != 0) {
                view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.divider).setVisibility(View.GONE);
            }
            textTitle.setTextSize(14);
            view.findViewById(R.id.text_title).setPadding(CommonUtils2.dpToPx(getContext(), 16),
                    CommonUtils2.dpToPx(getContext(), 20), CommonUtils2.dpToPx(getContext(), 16),
                    CommonUtils2.dpToPx(getContext(), 15));
            // The card's single-text field is hidden because its content is given only by the rows
            // added to content_layout.
            view.findViewById(R.id.text_content).setVisibility(View.GONE);
            LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
            List<SpecificationItem> childSpecs = firstSpecificationItem.obtainContent();
            if (!CommonUtils2.isListEmpty(childSpecs)) {
                for (SpecificationItem second_specificationItem : childSpecs) {
                    addSpecItem(contentLayout, second_specificationItem);
                }
            }
            otherLayout.addView(view);

        }
        addDivider(otherLayout);
    }

    /**
     * 对内容进行刷新
     */
    private void refresh() {
        // Called from the setters before the view exists, this returns at once; the first real
        // build happens in onViewCreated.
        if (!ready) {
            return;
        }
        // Index 0 rebuilds only the after-sale sections; any other index rebuilds otherLayout,
        // with major params first because addMajorParams clears the layout.
        if (curIndex == 0) {
            addAfterSaleViews();
        } else {
            addMajorParams();
            addDetailParams();
        }
        updateEmptyState();
    }

    private void updateEmptyState() {
        if (curIndex == 0) {
            showAfterSaleState();
        } else {
            showSpecificState();
        }
    }

    /**
     * The spec tab counts as empty when otherLayout has no children. For example, empty gbomAttrs
     * and no value-type-0 items with content leave it empty, so the notice shows and the template
     * view is hidden.
     */
    private void showSpecificState() {
        if (otherLayout == null || otherLayout.getChildCount() == 0) {
            noticeText.setText(R.string.empty_specifical);
            emptyLayout.setVisibility(View.VISIBLE);
            templateWebView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            templateWebView.setVisibility(View.VISIBLE);
            loadTemplateContent();
        }
    }

    /**
     * After-sale mode counts as empty only when no tagged section is in mainLayout, for instance
     * when every entry lacks a name or a value.
     */
    private void showAfterSaleState() {
        boolean success = hasAfterSaleViews();
        if (!success) {
            noticeText.setText(R.string.empty_after_sale);
            emptyLayout.setVisibility(View.VISIBLE);
            templateWebView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            templateWebView.setVisibility(View.VISIBLE);
            loadTemplateContent();
        }
    }

    /**
     * Walks from the last child down, so removing a child does not shift the indexes still to be
     * visited; removed WebViews are then destroyed.
     */
    private void removeAfterSaleViews() {
        for (int index = mainLayout.getChildCount() - 1; index >= 0; index--) {
            View viewChild = mainLayout.getChildAt(index);
            if (viewChild == null || viewChild.getTag() == null) {
                continue;
            }
            if (viewChild.getTag().equals("aftersale")) {
                mainLayout.removeViewAt(index);
                if (viewChild instanceof WebView) {
                    ((WebView) viewChild).destroy();
                }
            }
        }
    }

    /**
     * Returns true on the first child tagged "aftersale"; children without a tag are skipped, and
     * a null mainLayout gives false.
     */
    private boolean hasAfterSaleViews() {
        if (mainLayout != null) {
            for (int index = mainLayout.getChildCount() - 1; index >= 0; index--) {
                View viewChild = mainLayout.getChildAt(index);
                if (viewChild == null || viewChild.getTag() == null) {
                    continue;
                }
                if (viewChild.getTag().equals("aftersale")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void release() {
        // Tears down the after-sale WebViews before the base class release runs.
        if (mainLayout != null) {
            removeAfterSaleViews();
        }
        super.release();
    }

    /**
     * Prepends the CSS string stored under "APK_PRDDETAIL_CSS" (empty by default) to the template
     * HTML and loads the result. When the template is null or empty, the view keeps whatever it
     * showed before. Each non-empty state update calls this again, so the page reloads on every
     * refresh.
     */
    public void loadTemplateContent() {
        if (templateWebView == null) {
            return;
        }
        if (templateContent != null && !TextUtils.isEmpty(templateContent.getContent())) {
            String cssSetting = SharedPerformanceManager.getInstance(getContext()).getEncryptString("APK_PRDDETAIL_CSS", "");
            StringBuilder cssBuilder = new StringBuilder(cssSetting).append(templateContent.getContent());
            templateWebView.loadDataWithBaseURL(null, cssBuilder.toString(), "text/html", "UTF-8", null);
            templateWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only stores the template; nothing is drawn until the next refresh, empty-state update or
     * autoScroll reload.
     */
    public void setTemplateContent(TemplateContentInfo templateContent) {
        this.templateContent = templateContent;
    }

    /**
     * 详细参数
     **/
    public void setSpecifications(List<SpecificationEntity> specifications) {
        // Rebuilds unless the stored list is non-null and equals the new one. Passing an equal
        // list twice refreshes once, while passing null when null is stored still refreshes.
        if (!(this.specifications != null && this.specifications.equals(specifications))) {
            this.specifications = specifications;
            refresh();
        }
    }


    /**
     * Clears otherLayout, then adds a single card titled with the major-parameter string, holding
     * one padded row per gbom attribute and followed by a divider. With no attributes the layout
     * is left empty.
     */
    public void addMajorParams() {
        if (otherLayout == null) {
            return;
        }
        otherLayout.removeAllViews();

        if (!CommonUtils2.isListEmpty(gbomAttrs)) {
            View gbom = LayoutInflater.from(getContext())
                    .inflate(R.layout.product_define_layout, null);
            TextView textView = (TextView) gbom.findViewById(R.id.text_title);
            textView.setText(getContext().getString(R.string.major_param));
            gbom.findViewById(R.id.text_content).setVisibility(View.GONE);
            LinearLayout contentLayout = (LinearLayout) gbom.findViewById(R.id.content_layout);
            contentLayout.setPadding(CommonUtils2.dpToPx(getContext(), 16), 0, CommonUtils2.dpToPx(getContext(), 16),
                    CommonUtils2.dpToPx(getContext(), 20));
            for (GbomAttrBase gbomAttr : gbomAttrs) {
                addAttrItem(contentLayout, gbomAttr);
            }
            otherLayout.addView(gbom);
            addDivider(otherLayout);
        }
    }

    public void setGbomAttrs(List<GbomAttrBase> gbomAttrs) {

        // Same change test as setSpecifications: an equal non-null list skips the rebuild.
        if (!(this.gbomAttrs != null && this.gbomAttrs.equals(gbomAttrs))) {
            this.gbomAttrs = gbomAttrs;
            refresh();
        }
    }

    @Override
    public void backTop() {
        scrollView.smoothScrollTo(0, 0);
    }


    /**
     * Only appends, so it relies on addMajorParams having cleared otherLayout first. Null entities
     * and empty lists are skipped, and each item of value type 0 with children gets a header card
     * (title only) and then its sub-spec cards.
     */
    public void addDetailParams() {
        if (otherLayout == null) {
            return;
        }
        if (!CommonUtils2.isListEmpty(specifications)) {
            for (SpecificationEntity specificationEntity : specifications) {
                if (specificationEntity == null || CommonUtils2.isListEmpty(specificationEntity.getSpecifications())) {
                    continue;
                }
                for (SpecificationItem specificationItem : specificationEntity
                        .getSpecifications()) {
                    List<SpecificationItem> subSpecifications = specificationItem.obtainContent();
                    if ((specificationItem.obtainValueType() == 0 && !CommonUtils2.isListEmpty(subSpecifications))) {
                        View view = LayoutInflater.from(getContext())
                                .inflate(R.layout.product_define_layout, null);
                        TextView textView = (TextView) view.findViewById(R.id.text_title);
                        textView.setText(getContext().getString(R.string.detail_param));
                        view.findViewById(R.id.text_title).setPadding(CommonUtils2.dpToPx(getContext(), 16),
                                CommonUtils2.dpToPx(getContext(), 16), CommonUtils2.dpToPx(getContext(), 16), 0);
                        view.findViewById(R.id.text_content).setVisibility(View.GONE);
                        view.findViewById(R.id.content_layout).setVisibility(View.GONE);
                        otherLayout.addView(view);
                        addSpecDetails(subSpecifications);
                    }
                }
            }
        }
    }

    /**
     * Clears earlier tagged sections first, so repeated calls such as those from autoScroll do not
     * stack duplicates.
     */
    public void addAfterSaleViews() {
        if (mainLayout == null) {
            return;
        }
        removeAfterSaleViews();
        if (!CommonUtils2.isListEmpty(specifications)) {
            for (SpecificationEntity specificationEntity : specifications) {
                if (specificationEntity == null || CommonUtils2.isListEmpty(specificationEntity.getSpecifications())) {
                    continue;
                }
                List<SpecificationItem> specificationItems = specificationEntity.getSpecifications();
                int len = specificationItems.size();
                // Walks the items backwards because each section is inserted at the top. For items
                // A, B, C, the order C, B, A leaves A at the top and C at the bottom.
                for (int index = len - 1; index >= 0; index--) {
                    SpecificationItem firstSpecificationItem = specificationItems.get(index);
                    if (TextUtils.isEmpty(firstSpecificationItem.obtainName()) || TextUtils
                            .isEmpty(firstSpecificationItem.obtainValue())) {
                        continue;
                    }
                    // An entry whose name equals the product_all_parameters string is left out of
                    // the after-sale tab.
                    boolean ignoreSpec = getContext().getResources().getString(R.string.product_all_parameters)
                            .equals(firstSpecificationItem.obtainName());
                    // The non-short-circuit | evaluates both sides; any curIndex other than 0
                    // skips every item, so in spec mode this method only removes sections.
                    if (this.curIndex !=  0 | ignoreSpec) {
                        continue;
                    }
                    addAfterSaleItem(firstSpecificationItem);
                    // For a type-0 item, each child becomes its own section. Because every section
                    // is inserted at the top, the children end up above their parent, with the
                    // last child highest.
                    if (firstSpecificationItem.obtainType() == 0 && !CommonUtils2.isListEmpty(firstSpecificationItem.obtainContent())){
                        for(SpecificationItem specificationItem:firstSpecificationItem.obtainContent()){
                            addAfterSaleItem(specificationItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the scroll view by one pixel per call. It returns while the empty notice is visible or
     * before onViewCreated has set the scroll view and random.
     */
    public void autoScroll() {
        if (emptyLayout!=null&&emptyLayout.getVisibility() == View.VISIBLE ){
            return;
        }
        if (scrollView == null || random == null) {
            return;
        }
        // The bottom edge of the visible area is the scroll offset plus the height inside the
        // padding. For example, offset 500, height 1000 and no padding give 1500, which counts as
        // the bottom when the child is 1500 tall.
        int scrollViewMeasuredHeight = scrollView.getScrollY() + (scrollView.getHeight() - scrollView
                .getPaddingTop() - scrollView.getPaddingBottom());
        boolean isBottom = (scrollViewMeasuredHeight == scrollView.getChildAt(0).getHeight());
        // With the tracked offset at 0 and the bottom also reached, the content fits on one
        // screen, so it rebuilds the after-sale sections and reloads the template instead of
        // scrolling.
        if (scrollY == 0 && isBottom) {
            addAfterSaleViews();
            loadTemplateContent();
            return;
        }
        // From the top it can only move down, from the bottom only up, and anywhere else it moves
        // one pixel in a direction chosen by random.nextBoolean.
        if (scrollY == 0) {
            scrollView.scrollTo(scrollX, scrollY + 1);
        } else if (isBottom) {
            scrollView.scrollTo(scrollX, scrollY - 1);
        } else {
            boolean up = random.nextBoolean();
            scrollView.scrollTo(scrollX, scrollY + (up ? 1 : -1));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       if(getArguments()!=null) {
           BundleReader reader = new BundleReader(getArguments());
           curIndex = reader.getInt("curIndex");
       }
        return inflater.inflate(R.layout.fragment_imgdec_specific, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
        otherLayout = (LinearLayout) view.findViewById(R.id.other_layout);
        templateWebView = (NoScrollWebView) view.findViewById(R.id.template_content);
        emptyLayout = view.findViewById(R.id.empty_layout);
        noticeText = (TextView) view.findViewById(R.id.tv_notice);
        scrollView = (SlideScrollView) view.findViewById(R.id.scroll);
        // Over-scroll is turned off, so the offsets the listener reports stay within the content
        // and the top/bottom checks in autoScroll can match.
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);


        scrollView.setOnScrollChangedListener(new SlideScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                scrollX = l;
                scrollY = t;
            }
        });
        random = RandomHolder.getRandom();
        WebViewUtils webViewConfigurator = new WebViewUtils(getContext(), templateWebView);
        templateWebView.setWebViewClient(new MyWebViewClient());
        webViewConfigurator.setupWebView();
        // Wide viewport is off, as for the after-sale WebViews, so the template lays out at the
        // view's width.
        templateWebView.getSettings().setUseWideViewPort(false);

        ready = true;
        refresh();
    }

    /**
     * Handles navigation for the template WebView and for bullet-style after-sale pages. It
     * returns true in every case, so the WebView never loads a URL itself.
     */
    class MyWebViewClient extends JallevioWebViewClient {

        private MyWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger2.INSTANCE.info("ImgDecSpecificFragment$MyWebViewClient", "onPageFinished");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.INSTANCE.log(true, "ImgDecSpecificFragment$MyWebViewClient", "shouldOverrideUrlLoading url=" + url);
            // An empty URL is swallowed with no navigation at all.
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            // The native jump URL opens an activity through PageUtils with the host activity.
            if (UrlConstants.NATIVE_JUMP_URL.equals(url)) {
                PageUtils.startActivityByUrl(ImgDecSpecificFragment.this.getActivity(), url);
                return true;
            }
            // Any other URL is handed to PageUtils with the path "/commonh5/singlepage", to open
            // inside the app.
            PageUtils.navigateToPath(url, ImgDecSpecificFragment.this.getContext(),
                    "/commonh5/singlepage", false, 0);
            return true;
        }
    }

}
