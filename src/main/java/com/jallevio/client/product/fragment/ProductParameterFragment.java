/*
 * Renders a product's specification data as a vertical stack of views inside a scroll container.
 * setSkuSpecific and setTemplateContent store incoming data and call refreshContent, which parses
 * the entity into the fields firstSpecItem, majorParams, detailParams and thirdSpecItem, clears
 * mainLayout and appends sections in a fixed order, each followed by a gray divider. The two spec
 * items are drawn as HTML in web views with inline CSS, and the template HTML goes into a final
 * web view. The has* flags record whether any section was drawn; if none was, the empty layout is
 * shown instead. A back-to-top button appears once the content is scrolled past twice the screen
 * height.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.jallevio.data.bean.GbomAttrBase;
import com.huawei.jallevio.data.bean.SkuSpecificEntity;
import com.huawei.jallevio.data.bean.SpecificationEntity;
import com.huawei.jallevio.data.bean.SpecificationItem;
import com.jallevio.client.framework.bean.TemplateContentInfo;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.view.LockableScrollView;
import com.jallevio.client.framework.view.NoScrollWebView;
import com.jallevio.client.framework.view.base.JallevioProgressBar;
import com.jallevio.client.product.R;

import java.util.List;

import com.jallevio.client.framework.web.JallevioWebViewClient;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.UrlConstants;
import com.jallevio.client.framework.web.WebViewUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;

public class ProductParameterFragment extends AbstractFragment implements LockableScrollView.OnScrollChangedListener {
    private LockableScrollView scrollView;
    private LinearLayout emptyLayout;
    private ImageButton imBackTop;
    private JallevioProgressBar progressBar;
    private SkuSpecificEntity skuSpecific;
    private TemplateContentInfo templateContent;

    /**
     * Taken straight from the entity's major specification list; drawn as plain-text label/value
     * rows.
     */
    private List<GbomAttrBase> majorParams;
    private List<SpecificationItem> detailParams;
    /**
     * Item at index 0 of the first SpecificationEntity's list; detailParams is the content of
     * index 1 and thirdSpecItem is index 2.
     */
    private SpecificationItem firstSpecItem;
    private SpecificationItem thirdSpecItem;

    private LinearLayout mainLayout;
    /**
     * Reset to false at the start of each refresh; hasSpecRows and hasExtraRows are set only when
     * addSpecBlock actually draws the first or third item, and any true flag lets the template web
     * view be appended.
     */
    private boolean hasSpecRows;
    private boolean hasMajorParams;
    private boolean hasDetailParams;
    private boolean hasExtraRows;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's XML layout attributes are not generated
        // against the container.
        return inflater.inflate(R.layout.fragment_parameters, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        emptyLayout = view.findViewById(R.id.fragment_parameters_empty_layoutLL);
        progressBar = view.findViewById(R.id.fragment_parameters_progressBar);
        scrollView = view.findViewById(R.id.fragment_parameters_scrollView);
        mainLayout = view.findViewById(R.id.fragment_parameters_main_layout);
        imBackTop = view.findViewById(R.id.back_top);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Pushes the scroll view below the status bar plus a 40dp band, e.g. a 72px status bar and
        // 40dp at density 3 (120px) give a 192px top margin; skipped when the parent does not give
        // RelativeLayout params.
        if (scrollView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout
                    .LayoutParams) scrollView.getLayoutParams();
            int contentScrollViewTop = ViewUtils.getStatusBarHeight(scrollView.getContext()) + BaseUtils.dpToPx(scrollView.getContext(), 40.0f);
            params.setMargins(0, contentScrollViewTop, 0, 0);
        }

        // Same offset for the empty layout, so the empty state lines up with where content would
        // start.
        if (emptyLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout
                    .LayoutParams) emptyLayout.getLayoutParams();
            int emptyScrollViewTop = ViewUtils.getStatusBarHeight(emptyLayout.getContext()) + BaseUtils.dpToPx(emptyLayout.getContext(), 40.0f);
            params.setMargins(0, emptyScrollViewTop, 0, 0);
        }

        // Data can arrive through setSkuSpecific before the view exists; those calls could not
        // draw anything, so the stored entity is drawn here. With no data all three views stay
        // hidden until showLoading, showEmpty or new data arrives.
        if (skuSpecific != null) {
            refreshContent();
        } else {
            scrollView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        imBackTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollView.scrollTo(0, 0);
            }
        });

        scrollView.setOnScrollChangedListener(this);
    }

    /**
     * Adds one label/value row for a major attribute; the value is set as plain text.
     */
    private void addMajorParamRow(LinearLayout nParamLayout, GbomAttrBase parameter) {
        View viewRow = LayoutInflater.from(getContext()).inflate(R.layout.product_define_sub_layout, null);
        TextView titleText = viewRow.findViewById(R.id.text_sub_title);
        titleText.setText(parameter.obtainAttrName());

        TextView contentText = viewRow.findViewById(R.id.text_sub_content);
        contentText.setText(parameter.obtainAttrValue());

        nParamLayout.addView(viewRow);
    }



    /**
     * Same row layout as addMajorParamRow, but the value goes through Html.fromHtml, so inline
     * markup in spec values is rendered as styled text rather than shown as tags.
     */
    private void addSpecRow(LinearLayout subPram, SpecificationItem param) {
        View viewRow = LayoutInflater.from(getContext()).inflate(R.layout.product_define_sub_layout, null);
        TextView titleText = viewRow.findViewById(R.id.text_sub_title);
        titleText.setText(param.obtainName());

        TextView contentText = viewRow.findViewById(R.id.text_sub_content);
        contentText.setText(Html.fromHtml(param.obtainValue()));

        subPram.addView(viewRow);
    }

    /**
     * Draws a bold title TextView and a web view holding the item's HTML value, then a divider.
     * Items with a null or empty name or value are skipped before any flag is set, so they do not
     * count toward hasContent. isFunction selects which flag is set: true for the third item,
     * false for the first.
     */
    private void addSpecBlock(SpecificationItem parameter, boolean isFunction) {
        String nameString = parameter.obtainName();
        String contentString = parameter.obtainValue();
        if (TextUtils.isEmpty(nameString) || TextUtils.isEmpty(contentString)) {
            return;
        }

        if (isFunction) {
            hasExtraRows = true;
        } else {
            hasSpecRows = true;
        }

        TextView titleView = new TextView(getContext());
        titleView.setBackgroundColor(getResources().getColor(R.color.jallevio_white));
        titleView.setTextColor(getResources().getColor(R.color.time_title));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setIncludeFontPadding(false);
        titleView.setPadding(BaseUtils.dpToPx(getContext(), 16f), BaseUtils.dpToPx(getContext(), 16f), BaseUtils.dpToPx(getContext(), 16f),
                BaseUtils.dpToPx(getContext(), 12));

        titleView.setText(parameter.obtainName());
        titleView.getPaint().setFakeBoldText(true);

        NoScrollWebView webView = new NoScrollWebView(getContext());
        webView.setInterceptTouchEvent(false);

        WebViewUtils configurator = new WebViewUtils(getContext(), webView);
        configurator.setupWebView();
        // Turns off the wide viewport so the HTML is laid out at the web view's own width instead
        // of a desktop-width viewport.
        webView.getSettings().setUseWideViewPort(false);

        final String content = parameter.obtainValue();
        StringBuilder descBuilder = new StringBuilder();

        // Content with <em> items gets the inline item style
        if (content.contains("</em>")) {
            // This stylesheet sets each em to 49% width with inline-block, so two em items sit
            // side by side on a line.
            descBuilder.append("<style>\n")
                    .append("  p {\n")
                    .append("    font-size: .75em;\n")
                    .append("    color: #3a3a3a;\n")
                    .append("    line-height: 1.36;\n")
                    .append("    padding: .0em .9em;\n")
                    .append("    background-color: #fff;\n")
                    .append("    margin-bottom: .5rem;\n")
                    .append("   }\n")
                    .append("   p span {\n")
                    .append("    padding-left: 0;\n")
                    .append("    display: block;\n")
                    .append("    line-height: 1.64;\n")
                    .append("    position: relative;\n")
                    .append("    word-break: break-all;\n")
                    .append("   }\n")
                    .append("   p em {\n")
                    .append("\tfont-style:normal!important;\n")
                    .append("    width: 49%;\n")
                    .append("    line-height: 2.0;\n")
                    .append("    padding-right: .50em;\n")
                    .append("    display: inline-block;\n")
                    .append("    box-sizing: border-box;\n")
                    .append("    -moz-box-sizing: border-box;\n")
                    .append("    -webkit-box-sizing: border-box;\n")
                    .append("    vertical-align: text-top;\n")
                    .append("   }\n")
                    .append("   p em img {\n")
                    .append("    border: 0;\n")
                    .append("    max-width: 100%;\n")
                    .append("    height: auto;\n")
                    .append("    vertical-align: top;</style>")
                    .append(content);
        } else {
            // This stylesheet draws a small gray dot before each direct span child of a paragraph,
            // using an absolutely positioned :before box shrunk to half size.
            descBuilder.append("<style>\n")
                    .append("  p {\n")
                    .append("    font-size: .75em;\n")
                    .append("\tfont-style:normal;\n")
                    .append("    margin: .5rem 0;\n")
                    .append("    color: #3a3a3a;\n")
                    .append("    line-height: 1.36;\n")
                    .append("    padding: .0em .8em;\n")
                    .append("    background-color: #fff;\n")
                    .append("    margin-bottom: .5rem;\n")
                    .append("   }\n")
                    .append("   p>span{\n")
                    .append("     padding-left: .55rem;\n")
                    .append("   }\n")
                    .append("   p span {\n")
                    .append("    line-height: 1.45;\n")
                    .append("    margin-bottom: .3rem;\n")
                    .append("    position: relative;\n")
                    .append("    display: inline-block;\n")
                    .append("    word-break: break-all;\n")
                    .append("   }\n")
                    .append("   p>span:before {\n")
                    .append("    content: '';\n")
                    .append("    display: block;\n")
                    .append("    width: .3rem;\n")
                    .append("    height: .3rem;\n")
                    .append("    border-radius: .3rem;\n")
                    .append("    background-color: #999;\n")
                    .append("    -webkit-transform: scale(0.5);\n")
                    .append("    transform: scale(0.5);\n")
                    .append("    position: absolute;\n")
                    .append("    left: 0;\n")
                    .append("    top: .25rem;\n")
                    .append("    vertical-align: text-top;\n")
                    .append("   }\n")
                    .append("   p span:after {\n")
                    .append("    content: '';\n")
                    .append("    display: table;\n")
                    .append("    clear: both;\n")
                    .append("   }\n")
                    .append("</style>").append(content);
            // Only this branch installs ProductParameterWebClient, so only here are link taps
            // routed through PageUtils.
            webView.setWebViewClient(new ProductParameterWebClient());
        }

        // The CSS is prepended to the item's raw value, so the style block sits ahead of the
        // content in one HTML string.
        String strResult = descBuilder.toString();
        // No base URL or history URL is given; the string is loaded as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, strResult, "text/html", "UTF-8", null);
        // Title and web view are added as siblings, so they appear stacked in mainLayout in the
        // order added.
        if (mainLayout != null) {
            mainLayout.addView(titleView);
            mainLayout.addView(webView);
        }
        addDivider();

    }

    /**
     * Each item becomes a group: its name as a 14sp title and one addSpecRow per child in
     * content_layout. A single divider follows the whole list, not each group.
     */
    private void addDetailParams(List<SpecificationItem> param) {
        int len = param.size();
        for (int i = 0; i < len; i++) {
            SpecificationItem parameter = param.get(i);

            View viewRow = LayoutInflater.from(getContext()).inflate(R.layout.product_define_layout, null);

            TextView title = viewRow.findViewById(R.id.text_title);
            title.setText(parameter.obtainName());

            // The first group hides its top divider because it sits directly under the header row
            // from addDetailTitle; later groups show it to separate themselves from the previous
            // group.
            if (i != 0) {
                viewRow.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            } else {
                viewRow.findViewById(R.id.divider).setVisibility(View.GONE);
            }

            title.setTextSize(14f);
            viewRow.findViewById(R.id.text_title).setPadding(BaseUtils.dpToPx(getContext(), 16f), BaseUtils.dpToPx(getContext(), 20f), BaseUtils.dpToPx(getContext(), 16f),
                    BaseUtils.dpToPx(getContext(), 15));

            // The group's own content text is hidden; its children are shown only as rows inside
            // content_layout.
            viewRow.findViewById(R.id.text_content).setVisibility(View.GONE);
            LinearLayout subPram = viewRow.findViewById(R.id.content_layout);

            // Clears whatever margins the layout file gives content_layout so rows sit flush with
            // the group title.
            if (subPram.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) subPram.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                subPram.setLayoutParams(params);
            }
            List<SpecificationItem> contentList = parameter.obtainContent();
            // A group with no children still shows its title, just with no rows under it.
            if (!BaseUtils.isListEmpty(contentList)) {
                for (SpecificationItem content : contentList) {
                    addSpecRow(subPram, content);
                }
            }
            if (mainLayout != null) {
                mainLayout.addView(viewRow);
            }
        }

        addDivider();
    }

    /**
     * A null entity switches to the empty state and leaves the parsed fields as they were.
     * Otherwise the three derived fields are reset first so values from an earlier entity cannot
     * survive. Only the first SpecificationEntity is read, by position: a list of two items gives
     * firstSpecItem = item 0 and detailParams = item 1's content, and thirdSpecItem stays null.
     */
    private void parseSpecifications(SkuSpecificEntity specificationEntity) {
        if (specificationEntity == null) {
            showEmpty();
            return;
        }
        // Has no effect if the views are not bound yet, e.g. when data arrives before
        // onViewCreated.
        showContent();
        majorParams = specificationEntity.getMajorSpecificationList();
        firstSpecItem = null;
        detailParams = null;
        thirdSpecItem = null;

        if (!BaseUtils.isListEmpty(specificationEntity.getSpecificationsList())) {
            SpecificationEntity specificationsEntity = specificationEntity.getSpecificationsList().get(0);
            if (specificationsEntity != null) {
                List<SpecificationItem> specificationList = specificationsEntity.getSpecifications();
                if (!BaseUtils.isListEmpty(specificationList)) {
                    firstSpecItem = specificationList.get(0);
                    // isValidIndex guards index 1 so a one-item list yields only firstSpecItem.
                    if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(specificationList, 1)) {
                        detailParams = specificationList.get(1).obtainContent();
                    }
                    if (thirdSpecItem != null) {
                        thirdSpecItem = new SpecificationItem();
                    }
                    if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(specificationList, 2)) {
                        thirdSpecItem = specificationList.get(2);
                    }
                }
            }
        }
    }

    /**
     * Parsing runs even when detached, but drawing stops when there is no Context, which is the
     * case before the fragment is attached. Otherwise sections are appended in this order: first
     * spec block, major params, detail header and groups, third spec block, then the template web
     * view.
     */
    private void refreshContent() {
        parseSpecifications(skuSpecific);
        if (mainLayout != null) {
            // Clearing before drawing means each refresh rebuilds the whole page; without it
            // sections would be duplicated on every data change.
            mainLayout.removeAllViews();
        }
        hasSpecRows = false;
        hasMajorParams = false;
        hasDetailParams = false;
        hasExtraRows = false;
        if (getContext() == null) {
            return;
        }

        if (firstSpecItem != null) {
            addSpecBlock(firstSpecItem, false);
        }

        if (!BaseUtils.isListEmpty(majorParams)) {
            hasMajorParams = true;
            addMajorParams();
        }

        if (!BaseUtils.isListEmpty(detailParams)) {
            hasDetailParams = true;
            addDetailTitle();
            addDetailParams(detailParams);
        }

        if (thirdSpecItem != null) {
            addSpecBlock(thirdSpecItem, true);
        }

        // showEmpty also nulls skuSpecific. As a result, a later setTemplateContent will not
        // redraw, and passing the same entity to setSkuSpecific again redraws it.
        if (!hasContent()) {
            showEmpty();
            return;
        }

        // The template is appended last and only when at least one spec section was drawn, so
        // template content alone never makes the page non-empty.
        addDetailWebView();
    }

    private boolean hasContent() {
        return hasSpecRows || hasMajorParams || hasDetailParams || hasExtraRows;
    }

    /**
     * Builds one container row titled with the major_param string and fills it with one row per
     * attribute. The caller only calls this when majorParams is non-empty.
     */
    private void addMajorParams() {
        View viewRow = LayoutInflater.from(getContext()).inflate(R.layout.product_define_layout, null);
        TextView title = viewRow.findViewById(R.id.text_title);
        title.setText(getContext().getString(R.string.major_param));

        viewRow.findViewById(R.id.text_content).setVisibility(View.GONE);
        LinearLayout subPram = viewRow.findViewById(R.id.content_layout);
        // Horizontal 16dp and bottom 20dp padding give the attribute rows an inset from the screen
        // edges.
        subPram.setPadding(BaseUtils.dpToPx(getContext(), 16f), 0, BaseUtils.dpToPx(getContext(), 16f), BaseUtils
                .dpToPx(getContext(), 20));
        int len = majorParams.size();

        for (int i = 0; i < len; i++) {
            GbomAttrBase attribute = majorParams.get(i);
            addMajorParamRow(subPram, attribute);
        }
        if (mainLayout != null) {
            mainLayout.addView(viewRow);
        }
        addDivider();
    }

    /**
     * Header row for the detail groups only: the content area is hidden and the top padding is
     * 16dp with no bottom padding. No divider is added after it, so the first group follows
     * directly.
     */
    private void addDetailTitle() {
        View viewRow = LayoutInflater.from(getContext()).inflate(R.layout.product_define_layout, null);
        TextView title = viewRow.findViewById(R.id.text_title);
        title.setText(getContext().getString(R.string.detail_param));
        viewRow.findViewById(R.id.text_title).setPadding(BaseUtils.dpToPx(getContext(), 16f),
                BaseUtils.dpToPx(getContext(), 16f), BaseUtils.dpToPx(getContext(), 16f), 0);
        viewRow.findViewById(R.id.text_content).setVisibility(View.GONE);
        viewRow.findViewById(R.id.content_layout).setVisibility(View.GONE);
        if (mainLayout != null) {
            mainLayout.addView(viewRow);
        }
    }

    /**
     * Returns quietly when there is no template or its content is null. Otherwise the CSS stored
     * in preferences under APK_PRDDETAIL_CSS is prepended to the template content, and the result
     * is loaded into a web view that routes link taps through ProductParameterWebClient.
     */
    private void addDetailWebView() {
        if (templateContent == null || templateContent.getContent() == null) {
            return;
        }

        NoScrollWebView webView = new NoScrollWebView(getContext());
        WebViewUtils configurator = new WebViewUtils(getContext(), webView);
        ProductParameterWebClient conWebViewClient = new ProductParameterWebClient();
        webView.setWebViewClient(conWebViewClient);
        configurator.setupWebView();
        webView.getSettings().setUseWideViewPort(false);
        webView.setInterceptTouchEvent(false);
        // The view is added before its HTML is loaded, so it takes its place in the stack right
        // after the spec sections and the divider follows it.
        if (mainLayout != null) {
            mainLayout.addView(webView);
        }

        String css = SharedPerformanceManager.getInstance(getContext()).getEncryptString("APK_PRDDETAIL_CSS", "");
        StringBuilder descBuilder = new StringBuilder(css).append(templateContent.getContent());
        String strResult = descBuilder.toString();
        webView.loadDataWithBaseURL(null, strResult, "text/html", "UTF-8", null);
        addDivider();
    }

    /**
     * Appends a full-width band 10dp tall in the home_main_bg color; it is used as the separator
     * between sections.
     */
    private void addDivider() {
        View dividerView = new View(getContext());
        dividerView.setBackgroundColor(getResources().getColor(R.color.home_main_bg));
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, BaseUtils.dpToPx(getContext(), 10));
        dividerView.setLayoutParams(dividerParams);
        if (mainLayout != null) {
            mainLayout.addView(dividerView);
        }
    }

    private void showContent() {
        // Does nothing unless all three views are bound, so calls made before initViews have no
        // visible effect.
        if (null != scrollView && emptyLayout != null && progressBar != null) {
            scrollView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }


    }

    /**
     * Besides switching to the empty view, forgets the current entity, so the same entity passed
     * again is treated as new and redrawn.
     */
    public void showEmpty() {
        if (null != scrollView && emptyLayout != null && progressBar != null) {
            scrollView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            this.skuSpecific = null;
        }
    }

    /**
     * t is the new vertical scroll offset. On a 2000px-tall screen the button appears once t
     * exceeds 4000 and hides again below that.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        Logger2.logger.info("ProductParameterFragment", t + "");
        if (getContext() == null) {
            return;
        }
        if (t > UIUtils.getScreenHeight(getContext()) * 2) {
            imBackTop.setVisibility(View.VISIBLE);
        } else {
            imBackTop.setVisibility(View.GONE);
        }
    }

    /**
     * Rejects a null entity, an unsuccessful one, or one where both lists are null, and shows the
     * empty state. An entity with empty but non-null lists passes and is resolved in
     * refreshContent. An entity equal to the stored one is ignored, so repeated deliveries do not
     * rebuild the page.
     */
    public void setSkuSpecific(SkuSpecificEntity specific) {
        if (specific == null || !specific.isSuccess() ||
                (specific.getMajorSpecificationList() == null && specific.getSpecificationsList() == null)) {
            showEmpty();
            return;
        }
        if (this.skuSpecific == null || !this.skuSpecific.equals(specific)) {
            this.skuSpecific = specific;
            refreshContent();

        }
    }

    /**
     * Stores the template whenever it differs from the current one. The page is rebuilt only when
     * spec data is present, because the template view is appended after the spec sections; without
     * spec data it is kept for the next refresh.
     */
    public void setTemplateContent(TemplateContentInfo templateContent) {
        if (this.templateContent == null || !this.templateContent.equals(templateContent)) {
            this.templateContent = templateContent;
            if (this.skuSpecific != null) {
                refreshContent();
            }
        }
    }

    /**
     * Shows only the progress bar; like the other state methods it needs all three views bound.
     */
    public void showLoading() {
        if (progressBar != null && scrollView != null && emptyLayout != null) {
            progressBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // Scrolls to the top only when the page's top is visible, no dialog is showing, and the
        // content view is on screen rather than the empty or loading state.
        if (mPageIsTopVisible() && !mFragmentDialogIsShow) {
            if (scrollView != null && scrollView.getVisibility() == View.VISIBLE) {
                scrollView.scrollTo(0, 0);
            }
        }
    }

    /**
     * Web view client for the spec and template web views. It takes over every navigation and
     * opens it as an app page instead of loading it inside the web view.
     */
    class ProductParameterWebClient extends JallevioWebViewClient {

        private ProductParameterWebClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger2.logger.info("ProductParameterFragment$MyWebViewClient", "onPageFinished");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the web view never navigates on its own, and an empty URL is
            // simply dropped.
            Logger2.logger.log(true, "ProductParameterFragment$MyWebViewClient", "shouldOverrideUrlLoading url=" + url);
            if (TextUtils.isEmpty(url)) {
                return true;
            }

            // The special page URL is opened with the hosting activity through startActivityByUrl;
            // any other URL is treated as a product URL and opened with the fragment's Context.
            if (UrlConstants.SPECIAL_PAGE_URL.equals(url)) {
                PageUtils.startActivityByUrl(getActivity(), url);
            } else {
                PageUtils.startActivityByPrdUrl(getContext(), url, false, 0);
            }
            return true;
        }

    }
}
