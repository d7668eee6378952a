/*
 * Shows a cart item at the head of a list and pages in recommended similar products for it through
 * CartManager.getSearchSimilar. onCreate reads the CartItemInfo extra, builds the views, binds the
 * item header, and then loadData sends the first request. The activity itself receives every
 * answer through onSuccess and onFail. The first answer decides the label text and the sid reused
 * by later requests, and initJoinPoints appends each page to recommendList, advances pageNum and
 * records exposure analytics. onScroll fetches a further page only when the last request has
 * answered (requesting), a finger has lifted since then (canLoadMore) and noMoreData is still
 * false.
 */
package com.jallevio.client.cart.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonParseException;
import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.GbomAttr;
import com.huawei.jallevio.data.bean.PrdRecommendResponse;
import com.huawei.jallevio.data.bean.discover.TagDetail;
import com.huawei.jallevio.data.manager.CartManager;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.analytcs.HiAnalytcsCart;
import com.jallevio.client.cart.view.SearchSimilarAdapter;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.LoadFootView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.jallevio.client.framework.constant.BaseConstants;
import unnamed.CommonUtils2;
import com.bumptech.glide.Glide;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.BaseImageUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.Logger2;
import unnamed.PageUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;

@Route(path = "/cart/similar_activity")
public class SearchSimilarActivity extends SimilarBaseActivity implements View.OnClickListener, RequestCallback {
    /**
     * Join-point description of onCreate, built by ajc$preClinit at class load and passed to
     * PageMonitorAspect in onCreate.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private ImageButton backTopButton;
    private ImageView backButton;
    private TextView leftPriceView;
    private CartItemInfo cartItemInfo;
    private LinearLayout mainFrame;
    private TextView similarLabel;
    private ListView listView;
    private View headerView;
    private ImageView productImage;
    private TextView priceView;
    private RelativeLayout similarItemLayout;
    private TextView noPriceView;
    private TextView watermarkView;
    private TextView productNameView;
    private TextView saleInfoView;
    private LoadFootView footView;
    /**
     * Set once a page comes back shorter than pageSize or empty; it stops onScroll from requesting
     * again.
     */
    private boolean noMoreData;
    private SearchSimilarAdapter adapter;
    private PrdRecommendResponse recommendResponse;
    /**
     * Every product loaded so far, in page order; the adapter is built with this list and is
     * notified after each append.
     */
    private List<PrdRecommendDetailEntity> recommendList;
    private final String TAG = "SearchSimilarActivity";
    /**
     * Next page to request; it advances only after a full page of pageSize products, so a short
     * page, an empty page or a failure leaves it unchanged.
     */
    private Integer pageNum = 1;
    private Integer pageSize = 20;
    private List<String> itemCodes;
    private String itemCode;
    private String productId;
    private List<TagDetail> tagDetails = new ArrayList();
    /**
     * Empty for the first request; set from the first answer and sent with every later page.
     */
    private String sid = "";
    /**
     * True once an answer or failure has come back; onScroll clears it when it sends, so onScroll
     * never sends while a request is pending.
     */
    private boolean requesting = false;
    /**
     * True until the first callback; only that callback sets similarLabel.
     */
    private boolean firstPage = true;
    /**
     * Set by touchListener on a finger lift and cleared by every callback, so each further page
     * needs a new touch after the previous answer.
     */
    private boolean canLoadMore = false;

    public SearchSimilarActivity() {
        this.noMoreData = false;
        this.recommendList = new ArrayList();
    }

    /**
     * Shows the gray placeholder at once and tags the view with the URL; Glide loads into an
     * ImageTarget that holds the same URL. Decoding uses ARGB_8888 with hardware bitmaps
     * disallowed, and the image cross-fades in over 600 ms.
     */
    private void loadImage(String picUrl, ImageView productImage) {
        productImage.setImageDrawable(getResources().getDrawable(R.drawable.placeholder_gray));
        productImage.setTag(picUrl);
        RequestOptions options = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig();
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(600).setCrossFadeEnabled(true).build();
        GlideUrl glideUrl = ImageLoader.buildGlideUrl(picUrl);
        Glide.with(this).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.placeholder_gray).transition(DrawableTransitionOptions.with(factory)).apply(options).into(new ImageTarget(productImage, picUrl));
    }

    /**
     * Does nothing before initViews has created footView. Showing resets the footer and sets state
     * 103; hiding also turns off footer dividers on the list.
     */
    private void updateFootView(boolean isShow) {
        Logger2.logger.debug("SearchSimilarActivity", "handleFootView:isShow=" + isShow);
        if (this.footView != null) {
            this.footView.reset();
            if (isShow) {
                this.footView.setVisibility(View.VISIBLE);
                this.footView.setState(103);
            } else {
                this.footView.setVisibility(View.GONE);
                this.listView.setFooterDividersEnabled(false);
            }
        }
    }

    /**
     * Must run after initViews, which creates headerView and footView. The first request uses
     * pageNum 1, pageSize 20, an empty sid and itemCodes, which stays null when no CartItemInfo
     * was read.
     */
    private void loadData() {
        this.listView.addHeaderView(this.headerView);
        this.listView.addFooterView(this.footView);
        updateFootView(false);
        CartManager.getInstance(this).getSearchSimilar(this.pageNum, this.pageSize, BaseUtils.getDid(this), "", BaseConstants.getDeviceType(), 9, 901, true, this.itemCodes, this);
    }

    /**
     * Inflates the header that shows the current item and wires the adapter and listeners. On
     * screen type 2 the header item gets 16 dp left and 20 dp right padding. bindItemInfo runs
     * last because it fills header views found here.
     */
    private void initViews() {
        this.backButton = findViewById(R.id.similar_back);
        this.listView = findViewById(R.id.similar_list);
        this.backTopButton = (ImageButton) findView(R.id.back_top);
        this.headerView = LayoutInflater.from(this).inflate(R.layout.cart_similarpage_header, null);
        this.similarItemLayout = this.headerView.findViewById(R.id.cart_similar_item);
        this.productImage = this.headerView.findViewById(R.id.img_prd);
        this.watermarkView = this.headerView.findViewById(R.id.whater_mark);
        this.productNameView = this.headerView.findViewById(R.id.txt_prdname);
        this.saleInfoView = this.headerView.findViewById(R.id.txt_sale_info);
        this.leftPriceView = this.headerView.findViewById(R.id.txt_left_price);
        this.priceView = this.headerView.findViewById(R.id.txt_price);
        this.noPriceView = this.headerView.findViewById(R.id.txt_no_price);
        this.similarLabel = this.headerView.findViewById(R.id.is_similar);
        this.mainFrame = this.headerView.findViewById(R.id.frm_main);
        if (2 == JallevioFrameworkApplication.getInstance().getScreenType()) {
            this.similarItemLayout.setPadding(CommonUtils2.dp2px(this, 16.0f), 0, CommonUtils2.dp2px(this, 20.0f), 0);
        }
        this.footView = new LoadFootView(this);
        this.adapter = new SearchSimilarAdapter(this, this.recommendList);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(this.scrollListener);
        this.listView.setOnTouchListener(this.touchListener);
        this.backButton.setOnClickListener(this);
        this.backTopButton.setOnClickListener(this);
        setListeners();
        bindItemInfo();
    }

    private void setListeners() {
        this.similarItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Does nothing when onCreate read no CartItemInfo.
                if (SearchSimilarActivity.this.cartItemInfo == null) {
                    return;
                }
                PageUtils.startProductDetailDefault(SearchSimilarActivity.this, null, "" + SearchSimilarActivity.this.cartItemInfo.getSkuId(), SearchSimilarActivity.this.cartItemInfo.getItemCode());
            }
        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                HiAnalytcsCart hiAnalytcsCart;
                // position 0 is the list header
                if (CommonUtils.isValidIndex(SearchSimilarActivity.this.recommendList, position - 1) && position > 0) {
                    // The last HiAnalytcsCart argument is 0 under the similar_product label and 1
                    // otherwise; recommendResponse is set here because recommendList is filled
                    // only from it.
                    if (SearchSimilarActivity.this.similarLabel.getText().equals(SearchSimilarActivity.this.getString(R.string.similar_product))) {
                        hiAnalytcsCart = new HiAnalytcsCart(SearchSimilarActivity.this.itemCode, SearchSimilarActivity.this.recommendList.get(position - 1).getSkuCode(), SearchSimilarActivity.this.productId, SearchSimilarActivity.this.recommendList.get(position - 1).getProductId(), SearchSimilarActivity.this.recommendResponse.getRuleId(), SearchSimilarActivity.this.sid, 1, 0);
                    } else {
                        hiAnalytcsCart = new HiAnalytcsCart(SearchSimilarActivity.this.itemCode, SearchSimilarActivity.this.recommendList.get(position - 1).getSkuCode(), SearchSimilarActivity.this.productId, SearchSimilarActivity.this.recommendList.get(position - 1).getProductId(), SearchSimilarActivity.this.recommendResponse.getRuleId(), SearchSimilarActivity.this.sid, 1, 1);
                    }
                    HiAnalyticsControl.onEvent(SearchSimilarActivity.this, "100450202", hiAnalytcsCart);
                    // Opens the product by productId alone, while the header click opens by skuId
                    // and itemCode.
                    PageUtils.startProductDetailDefault(SearchSimilarActivity.this, SearchSimilarActivity.this.recommendList.get(position - 1).getProductId(), null, null);
                }
            }
        });
    }

    /**
     * Fills the header from cartItemInfo; without it the header views stay as inflated.
     */
    private void bindItemInfo() {
        CartItemInfo cartItemInfo = this.cartItemInfo;
        if (cartItemInfo == null) {
            return;
        }
        loadImage(BaseImageUtils.buildImageUrl(cartItemInfo.getSbom().getPhotoPath(), "428_428_", this.cartItemInfo.getSbom().getPhotoName()), this.productImage);
        // A non-zero invalidCauseReason dims the item to half opacity and shows a watermark:
        // reason 6 uses the product_sockout text, any other reason the already_lost text.
        if (this.cartItemInfo.getInvalidCauseReason() != 0) {
            if (this.cartItemInfo.getInvalidCauseReason() == 6) {
                this.watermarkView.setText(com.jallevio.client.framework.R.string.product_sockout);
            } else {
                this.watermarkView.setText(R.string.already_lost);
            }
            this.mainFrame.setAlpha(0.5f);
            this.watermarkView.setVisibility(View.VISIBLE);
        }
        if (this.cartItemInfo.getSbom().getSkuAttrValues() != null) {
            List<GbomAttr> skuAttrValues = this.cartItemInfo.getSbom().getSkuAttrValues();
            String[] strArr = new String[skuAttrValues.size()];
            for (int i = 0; i < skuAttrValues.size(); i++) {
                strArr[i] = skuAttrValues.get(i).getAttrValue();
            }
            // Arrays.toString yields a bracketed list such as "[Black, 128GB]"; cutting the first
            // and last characters leaves "Black, 128GB", and an empty list leaves an empty string.
            this.saleInfoView.setText(Arrays.toString(strArr).substring(1, Arrays.toString(strArr).length() - 1));
        } else {
            this.saleInfoView.setVisibility(View.GONE);
        }
        this.productNameView.setText(this.cartItemInfo.getItemName());
        // Price mode "1" when a sale price exists, else "2"; ViewUtils.setPriceViews receives it
        // together with tag 11 on the left price view.
        String string = "2";
        if (this.cartItemInfo.getSalePrice() != null) {
            string = "1";
        }
        this.leftPriceView.setTag(11);
        // The original price becomes zero when CommonUtils2.isEmpty judges its string form empty.
        ViewUtils.setPriceViews(this.leftPriceView, this.priceView, this.noPriceView, string, new BigDecimal[]{this.cartItemInfo.getSalePrice(), CommonUtils2.isEmpty("" + this.cartItemInfo.getOriginalPrice()) ? new BigDecimal("0") : this.cartItemInfo.getOriginalPrice()});
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override // android.widget.AbsListView.OnScrollListener
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override // android.widget.AbsListView.OnScrollListener
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Fires when the last visible position, header included, is a multiple of 10: first 0
            // with 11 visible gives 10 and triggers, while 12 visible gives 11 and does not.
            // requesting is cleared before sending, so repeated scroll callbacks cannot send the
            // same page twice.
            if ((firstVisibleItem + visibleItemCount - 1) % 10 == 0 && !SearchSimilarActivity.this.noMoreData && SearchSimilarActivity.this.requesting && SearchSimilarActivity.this.canLoadMore) {
                SearchSimilarActivity.this.requesting = false;
                CartManager.getInstance(SearchSimilarActivity.this).getSearchSimilar(SearchSimilarActivity.this.pageNum, SearchSimilarActivity.this.pageSize, BaseUtils.getDid(SearchSimilarActivity.this), SearchSimilarActivity.this.sid, BaseConstants.getDeviceType(), 9, 901, true, SearchSimilarActivity.this.itemCodes, SearchSimilarActivity.this);
                SearchSimilarActivity.this.updateFootView(false);
            }
            // Shows the back-to-top button once the estimated scroll distance exceeds two screens
            if (SearchSimilarActivity.this.similarItemLayout.getHeight() * (firstVisibleItem + visibleItemCount - 2) + SearchSimilarActivity.this.headerView.getHeight() > CommonUtils2.getScreenHeight(SearchSimilarActivity.this) * 2) {
                // The header item's height stands in for a row height: with 300 px, a 400 px
                // header and a 2000 px screen, 300 × (n − 2) + 400 must exceed 4000, so the button
                // appears once first plus visible reaches 15.
                if (SearchSimilarActivity.this.backTopButton.getVisibility() == View.GONE) {
                    SearchSimilarActivity.this.backTopButton.setVisibility(View.VISIBLE);
                }
            } else if (SearchSimilarActivity.this.backTopButton.getVisibility() == View.VISIBLE) {
                SearchSimilarActivity.this.backTopButton.setVisibility(View.GONE);
            }
        }
    };
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_UP enables loading, so paging requires a real finger lift after the last
            // response.
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            SearchSimilarActivity.this.canLoadMore = true;
            return false;
        }
    };

    static {
        ajc$preClinit();
    }

    /**
     * Builds the join-point description of onCreate once, at class load.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SearchSimilarActivity.java", SearchSimilarActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.cart.activity.SearchSimilarActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 241);
    }

    // Appends the loaded products to the list and reports their exposure
    void initJoinPoints() {
        // Called only from onSuccess, and only with a non-null recommendResponse.
        List<PrdRecommendDetailEntity> productList = this.recommendResponse.getProductDetailList();
        HiAnalytcsCart hiAnalytcsCart;
        if (!CommonUtils2.isEmpty(productList)) {
            this.recommendList.addAll(this.recommendResponse.getProductDetailList());
            this.adapter.notifyDataSetChanged();
            // With pageSize 20, a page of 20 moves pageNum from 1 to 2, while a page of 7 sets
            // noMoreData and shows the footer.
            if (productList.size() < this.pageSize) {
                this.noMoreData = true;
                updateFootView(true);
            } else {
                this.pageNum = this.pageNum + 1;
            }
            // The exposure event carries the whole page; without cartItemInfo no event is sent,
            // though the products have already been appended.
            if (this.similarLabel.getText().equals(getString(R.string.similar_product))) {
                if (this.cartItemInfo == null) {
                    return;
                } else {
                    hiAnalytcsCart = new HiAnalytcsCart(this.itemCode, this.productId, productList, this.recommendResponse.getRuleId(), this.sid, 1, 0);
                }
            } else if (this.cartItemInfo == null) {
                return;
            } else {
                hiAnalytcsCart = new HiAnalytcsCart(this.itemCode, this.productId, productList, this.recommendResponse.getRuleId(), this.sid, 1, 1);
            }
            HiAnalyticsControl.onEvent(this, "100450201", hiAnalytcsCart);
            return;
        }
        // An empty page ends paging; the footer is shown only when earlier pages left products in
        // the list.
        this.noMoreData = true;
        if (!CommonUtils2.isEmpty(this.recommendList)) {
            updateFootView(true);
        } else {
            updateFootView(false);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The back button closes the activity; the back-to-top button jumps to the header and then
        // dispatches to the list a synthetic motion event with action code 3 at (0, 0), stamped
        // with the current uptime.
        if (v.getId() == this.backButton.getId()) {
            finish();
            return;
        }
        if (v.getId() == this.backTopButton.getId()) {
            this.listView.setSelection(0);
            this.listView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 3, 0.0f, 0.0f, 0));
        } else {
            Logger2.logger.info("SearchSimilarActivity", "onClick else");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reports onCreate to PageMonitorAspect before super.onCreate, which reports again with
        // SimilarBaseActivity's own join point.
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_activity_similarpage);
        try {
            // A missing or other-typed extra leaves cartItemInfo null, so itemCode, productId and
            // itemCodes also stay null; the listed exceptions are only logged and setup continues.
            Intent intent = getIntent();
            if (intent.getSerializableExtra("CartItemInfo") instanceof CartItemInfo) {
                this.cartItemInfo = (CartItemInfo) intent.getSerializableExtra("CartItemInfo");
            }
            if (this.cartItemInfo != null) {
                this.itemCode = this.cartItemInfo.getItemCode();
                this.productId = this.cartItemInfo.getSbom().getProductId();
                this.itemCodes = new ArrayList();
                this.itemCodes.add(this.cartItemInfo.getItemCode());
            }
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError | NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException | NumberFormatException e) {
            Logger2.logger.error("SearchSimilarActivity", e.getMessage());
        }
        // The page-view event is sent even when itemCode is null; initViews must precede loadData,
        // which adds the header and footer that initViews creates.
        HiAnalyticsControl.onEvent(this, "100450101", new HiAnalytcsCart(1, this.itemCode));
        initViews();
        loadData();
    }

    /**
     * Glide target that applies a loaded drawable only while the ImageView's tag still equals the
     * URL it was made with, so a newer loadImage call for the same view wins over an older load.
     */
    static class ImageTarget extends SimpleTarget<Drawable> {
        private ImageView imageView;
        private String tag;

        public ImageTarget(ImageView imageView, String tag) {
            this.imageView = imageView;
            this.tag = tag;
        }

        public void showResource(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
            if (this.imageView.getTag().equals(this.tag)) {
                this.imageView.setImageDrawable(drawable);
            }
        }

        @Override // com.bumptech.glide.request.target.Target
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition transition) {
            showResource(resource, transition);
        }
    }

    @Override // unnamed.RequestCallback
    public void onSuccess(Object response) {
        Logger2.logger.debug("SearchSimilarActivity", "pageNum=" + this.pageNum);
        // Any answer re-enables paging but needs a new finger lift before the next request.
        this.requesting = true;
        this.canLoadMore = false;
        // An answer of another type leaves recommendResponse as it was.
        if (response instanceof PrdRecommendResponse) {
            this.recommendResponse = (PrdRecommendResponse) response;
        }
        // Only the first callback sets the label: a positive similarity result with products gives
        // similar_product, products alone give no_similar_product, and no products or no response
        // give the error text.
        if (this.recommendResponse == null || !this.firstPage) {
            if (this.firstPage) {
                this.similarLabel.setText(R.string.no_similar_product_error);
            }
        } else {
            Logger2.logger.debug("SearchSimilarActivity", "SimilarityResult==" + this.recommendResponse.getSimilarityResult());
            this.sid = this.recommendResponse.getSid();
            Logger2.logger.debug("SearchSimilarActivity", "sid = " + this.sid);
            if (this.recommendResponse.getSimilarityResult() > 0 && !CommonUtils2.isEmpty(this.recommendResponse.getProductDetailList())) {
                this.similarLabel.setText(R.string.similar_product);
            } else if (!CommonUtils2.isEmpty(this.recommendResponse.getProductDetailList())) {
                this.similarLabel.setText(R.string.no_similar_product);
            } else {
                this.similarLabel.setText(R.string.no_similar_product_error);
            }
        }
        this.firstPage = false;
        if (this.recommendResponse != null) {
            initJoinPoints();
        }
    }

    @Override // unnamed.RequestCallback
    public void onFail(int resultCode, String msg) {
        // A failure re-enables paging without changing pageNum, so the next finger lift and scroll
        // retries the same page; only a first-page failure shows the error label.
        this.requesting = true;
        this.canLoadMore = false;
        if (this.firstPage) {
            this.similarLabel.setText(R.string.no_similar_product_error);
        }
    }
}
