/*
 * Loads the products of one order and lets the user pick which of them to share. Data arrives in
 * two steps through PrdShareListManager, whose results come back as EventBus events on the main
 * thread: getData asks for the order's SKU codes, the ShareSkucodesEntity handler asks for their
 * details, and the QuerySkuDetailDispInfoResp handler fills prdList and builds a new adapter.
 * Tapping share sends the selected codes to get a share id, and the PrdShareIdEntity handler opens
 * ShareDialog with it. Selection state lives on the items of prdList, which is the same list
 * object the adapter reads.
 */
package com.jallevio.client.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.PrdShareIdEntity;
import com.huawei.jallevio.data.bean.QuerySkuDetailDispInfoResp;
import com.huawei.jallevio.data.bean.SKUDetailDispInfo;
import com.huawei.jallevio.data.bean.SKUOrderPriceInfo;
import com.huawei.jallevio.data.manager.PrdShareListManager;
import com.jallevio.client.R;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.base.view.PrdShareAdapter;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareSkucodesEntity;
import com.jallevio.client.framework.view.base.RadiusJallevioButton;
import com.jallevio.client.framework.view.base.JallevioActionBar;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.framework.utils.BaseImageUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.ShareDialog;
import unnamed.AppUtils3;
import com.jallevio.client.framework.utils2.ToastUtils;

/**
 * Lists the products of an order so that they can be selected and shared.
 */
public class PrdShareList extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Join point descriptors for onCreate and onDestroy, built once by ajc$preClinit in the static
     * initializer and passed to PageMonitorAspect before each of those methods runs.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public static JoinPoint.StaticPart ajc$tjp_1;
    public Intent launchIntent;
    public Context context;
    public LinearLayout topLayout;
    public RelativeLayout serverErrorView;
    public RecyclerView prdRecyclerView;
    public RadiusJallevioButton shareButton;
    public CheckBox selectAllCheckBox;
    /**
     * Shared with prdShareAdapter, so it is cleared and refilled in place rather than replaced.
     */
    public List<SKUDetailDispInfo> prdList = new ArrayList();
    /**
     * Set by getSelectedSkuCodes and read by showShareDialog for the share picture; it keeps its
     * last value when nothing is selected.
     */
    public SKUDetailDispInfo firstSelectedPrd;
    /**
     * True when every item in prdList is selected; setShareBtn recomputes it and setAllPrdStatus
     * sets it directly.
     */
    public boolean isAllSelected = true;
    // set while the select-all box is updated from code, so its listener does not reselect every item
    public boolean isCheckChangedByCode = false;
    public LinearLayout refreshLayout;
    public String orderCode;
    public PrdShareAdapter prdShareAdapter;
    public TextView networkErrorView;
    public TextView refreshView;
    public ImageView emptyImageView;
    public TextView emptyTextView;
    public RelativeLayout bottomLayout;
    public PrdShareListManager shareListManager;
    public ShareDialog shareDialog;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PrdShareList.java", PrdShareList.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.base.fragment.PrdShareList", "android.os.Bundle", "savedInstanceState", "", "void"), 120);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.base.fragment.PrdShareList", "", "", "", "void"), 217);
    }

    /**
     * Bound as the share dialog's cancel click; it dismisses the dialog only while it is showing.
     */
    private void onShareDialogCancel(View view) {
        if (this.shareDialog != null && this.shareDialog.isShowing()) {
            this.shareDialog.dismissDialog();
        }
    }

    /**
     * Creates the manager on first use with the current context, so it must not be called before
     * onCreate assigns context.
     */
    public final PrdShareListManager getShareListManager() {
        if (this.shareListManager == null) {
            this.shareListManager = new PrdShareListManager(this.context);
        }
        return this.shareListManager;
    }

    @Override
    public void onCreate(Bundle bundle) {
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(Factory.makeJP(ajc$tjp_0, this, this, bundle));
        super.onCreate(bundle);
        setContentView(R.layout.prd_share_list);
        // Registered before getData sends the first request, so the response events reach this
        // activity's handlers.
        EventBus.getDefault().register(this);
        initActionBar();
        initView();
        // Must be set before getData, because the network check and the lazily created manager
        // both use it.
        this.context = this;
        this.launchIntent = getIntent();
        this.orderCode = this.launchIntent.getStringExtra("orderCode");
        getData();
    }

    /**
     * Each state method sets every panel, so whichever runs last fully decides the screen.
     */
    public final void showEmptyView() {
        this.topLayout.setVisibility(View.GONE);
        this.prdRecyclerView.setVisibility(View.GONE);
        this.emptyTextView.setVisibility(View.VISIBLE);
        this.emptyImageView.setVisibility(View.VISIBLE);
        this.refreshLayout.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.GONE);
    }

    public final void showListState() {
        this.topLayout.setVisibility(View.VISIBLE);
        this.prdRecyclerView.setVisibility(View.VISIBLE);
        this.emptyTextView.setVisibility(View.GONE);
        this.emptyImageView.setVisibility(View.GONE);
        this.refreshLayout.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.VISIBLE);
    }

    public final void showNetworkErrorView() {
        this.serverErrorView.setVisibility(View.GONE);
        this.networkErrorView.setVisibility(View.VISIBLE);
        this.refreshView.setVisibility(View.VISIBLE);
        this.refreshLayout.setVisibility(View.VISIBLE);
        this.topLayout.setVisibility(View.GONE);
        this.prdRecyclerView.setVisibility(View.GONE);
        this.emptyTextView.setVisibility(View.GONE);
        this.emptyImageView.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.GONE);
    }

    public final void showServerErrorView() {
        this.serverErrorView.setVisibility(View.VISIBLE);
        this.networkErrorView.setVisibility(View.GONE);
        this.refreshView.setVisibility(View.VISIBLE);
        this.refreshLayout.setVisibility(View.VISIBLE);
        this.topLayout.setVisibility(View.GONE);
        this.prdRecyclerView.setVisibility(View.GONE);
        this.emptyTextView.setVisibility(View.GONE);
        this.emptyImageView.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.GONE);
    }

    public final void getData() {
        // With no network the request is not sent and the network error panel with its refresh
        // button is shown; tapping refresh calls this method again.
        if (AppUtils3.isNetworkAvailable(this.context)) {
            getShareListManager().getShareOrderSkuCode(this.orderCode);
        } else {
            showNetworkErrorView();
        }
    }

    public final void initActionBar() {
        this.mJallevioActionBar = findViewById(R.id.actionbar);
        this.mJallevioActionBar.setVisibility(View.VISIBLE);
        this.mJallevioActionBar.setTitle(getResources().getString(R.string.prd_share_title));
        this.mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                    PrdShareList.this.onBackPressed();
                }
            }
        });
    }

    public final void initView() {
        this.topLayout = findViewById(R.id.top_layout);
        this.prdRecyclerView = findViewById(R.id.share_prd_list);
        this.selectAllCheckBox = findViewById(R.id.select_all_view);
        this.selectAllCheckBox.setOnCheckedChangeListener(this);
        this.shareButton = findViewById(R.id.share_bt);
        this.shareButton.setOnClickListener(this);
        // Style 5 is used while no item is selected; setShareBtn switches to 6 once at least one
        // is.
        this.shareButton.setStyle(5);
        this.networkErrorView = findViewById(R.id.honor_channel_network_error);
        this.serverErrorView = findViewById(R.id.honor_channel_server_error);
        this.refreshView = findViewById(R.id.refresh);
        this.refreshView.setOnClickListener(this);
        this.refreshLayout = findViewById(R.id.refresh_layout_sharelist);
        this.refreshLayout.setOnClickListener(this);
        this.emptyTextView = findViewById(R.id.share_prd_empity);
        this.emptyImageView = findViewById(R.id.open_test_empity_iv);
        this.bottomLayout = findViewById(R.id.bottom_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Item checkboxes and the select-all box both report here and are told apart by view id.
        int id = compoundButton.getId();
        if (id == R.id.prd_check_share) {
            // The item checkbox carries its list position as an Integer under the share_prd_item
            // tag.
            setShareBtn(isChecked, (Integer) compoundButton.getTag(R.id.share_prd_item));
        } else if (id == R.id.select_all_view) {
            // When setShareBtn changes the box from code, the flag skips the bulk update. Example:
            // with three items all selected, unchecking one makes setShareBtn uncheck the
            // select-all box, and without the flag that callback would deselect the other two as
            // well. The flag is cleared after every select-all callback.
            if (!this.isCheckChangedByCode) {
                setAllPrdStatus(isChecked);
            }
            this.isCheckChangedByCode = false;
        }
    }

    /**
     * Sets every item's flag to the box's state and redraws the list; on an empty list only
     * isAllSelected changes.
     */
    public final void setAllPrdStatus(boolean isSelected) {
        for (SKUDetailDispInfo sKUDetailDispInfo : this.prdList) {
            sKUDetailDispInfo.setSelect(isSelected);
        }
        this.isAllSelected = isSelected;
        if (this.prdShareAdapter != null) {
            this.prdShareAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies one item's change, then rescans the whole list to learn whether all and whether any
     * are selected. Example: with two items, the first selected and the second just unchecked,
     * isAllSelected becomes false and hasSelected true, so the box is unchecked by code and the
     * button gets style 6. An out-of-range position changes no item, box or button.
     */
    public final void setShareBtn(boolean isSelected, int position) {
        boolean hasSelected = false;
        this.isAllSelected = true;
        if (CommonUtils.isValidIndex(this.prdList, position)) {
            this.prdList.get(position).setSelect(isSelected);
            for (SKUDetailDispInfo sKUDetailDispInfo : this.prdList) {
                if (!sKUDetailDispInfo.isSelect()) {
                    this.isAllSelected = false;
                } else {
                    hasSelected = true;
                }
            }
            // The box is touched only when its state differs, because setChecked on an unchanged
            // box fires no callback and would leave isCheckChangedByCode set for the next user
            // tap.
            if (this.selectAllCheckBox.isChecked() != this.isAllSelected) {
                this.isCheckChangedByCode = true;
                this.selectAllCheckBox.setChecked(this.isAllSelected);
            }
            if (hasSelected) {
                this.shareButton.setStyle(6);
            } else {
                this.shareButton.setStyle(5);
            }
        }
    }

    /**
     * Returns the SBOM codes of selected items that have price info, in list order, or an empty
     * list when there are none; as a side effect records the first selected item for the share
     * picture.
     */
    public final List<String> getSelectedSkuCodes() {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        for (SKUDetailDispInfo sKUDetailDispInfo : this.prdList) {
            if (sKUDetailDispInfo.isSelect()) {
                i++;
                if (i == 1) {
                    this.firstSelectedPrd = sKUDetailDispInfo;
                }
                // A selected item without price info still counts as the first selected item but
                // adds no code. Example: A selected without price info and B selected with code X
                // gives [X] with A recorded, so the dialog gets a null picture.
                if (sKUDetailDispInfo.getSkuPriceInfo() != null) {
                    arrayList.add(sKUDetailDispInfo.getSkuPriceInfo().getSbomCode());
                }
            }
        }
        return arrayList;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.refresh) {
            getData();
        } else if (id == R.id.share_bt) {
            // Selected items without price info are not counted, so a selection made only of such
            // items shows the select prompt. The list is built twice, and the second build is the
            // one sent.
            if (!AppUtils3.isListEmpty(getSelectedSkuCodes())) {
                getShareListManager().getShareId(getSelectedSkuCodes(), this.orderCode);
            } else {
                ToastUtils.getInstance().showToast(this.context, R.string.share_select);
            }
        }
    }

    @Override
    public void onDestroy() {
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(Factory.makeJP(ajc$tjp_1, this, this));
        super.onDestroy();
        // Unregistered here so events posted after destruction no longer reach this instance.
        EventBus.getDefault().unregister(this);
        if (this.shareDialog != null) {
            this.shareDialog.release();
        }
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // Skips scrolling while one of the activity's dialogs is shown.
        if (!this.mActivityDialogIsShow && this.prdRecyclerView != null) {
            this.prdRecyclerView.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuerySkuDetailDispInfoResp querySkuDetailDispInfoResp) {
        // Only responses marked with fromWhichPage 1 are handled; responses with any other value
        // are ignored.
        if (querySkuDetailDispInfoResp != null && querySkuDetailDispInfoResp.getFromWhichPage() == 1) {
            // A failed query shows the empty view rather than the server error panel.
            if (!querySkuDetailDispInfoResp.isSuccess()) {
                showEmptyView();
            } else if (AppUtils3.isListEmpty(querySkuDetailDispInfoResp.getDetailDispInfos())) {
                showEmptyView();
            } else {
                showListState();
                this.prdList.clear();
                this.prdList.addAll(querySkuDetailDispInfoResp.getDetailDispInfos());
                // Each successful response sets a new adapter and layout manager, both bound to
                // the refilled prdList.
                this.prdShareAdapter = new PrdShareAdapter(this.context, this.prdList, this);
                this.prdRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
                this.prdRecyclerView.setAdapter(this.prdShareAdapter);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareSkucodesEntity shareSkucodesEntity) {
        // A missing or failed result shows the server error panel, whose refresh button starts
        // again from getData.
        if (shareSkucodesEntity == null || !shareSkucodesEntity.isSuccess()) {
            showServerErrorView();
            return;
        }
        List<String> skuCodes = shareSkucodesEntity.getSkuCodes();
        if (AppUtils3.isListEmpty(skuCodes)) {
            showEmptyView();
        } else {
            // Second step: the details for these codes come back as a QuerySkuDetailDispInfoResp
            // event.
            getShareListManager().querySharePrds(skuCodes);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrdShareIdEntity prdShareIdEntity) {
        if (prdShareIdEntity == null || !prdShareIdEntity.isSuccess()) {
            ToastUtils.getInstance().showToast(this.context, R.string.share_prd_fail);
        } else if (!AppUtils3.isEmptyString(prdShareIdEntity.getShareId())) {
            showShareDialog(prdShareIdEntity.getShareId());
        } else {
            ToastUtils.getInstance().showToast(this.context, R.string.share_prd_fail);
        }
    }

    /**
     * The shared link is URLConstants.getShareUrl() followed by the share id. No picture is
     * set when no first selected item is recorded; when that item has no price info, both picture
     * URLs are set to null.
     */
    public final void showShareDialog(String shareId) {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setShareType("3");
        shareEntity.setShareTitle(this.context.getResources().getString(R.string.buy_list_title));
        shareEntity.setShareContent(this.context.getResources().getString(R.string.buy_list));
        shareEntity.setWeiboShareContent(this.context.getResources().getString(R.string.buy_list));
        shareEntity.setShareTo("1,2,3");
        shareEntity.setProductUrl(URLConstants.getShareUrl() + shareId);
        String pictureUrl = null;
        if (this.firstSelectedPrd != null) {
            SKUOrderPriceInfo skuPriceInfo = this.firstSelectedPrd.getSkuPriceInfo();
            if (skuPriceInfo != null) {
                pictureUrl = BaseImageUtils.buildImageUrl(skuPriceInfo.getPhotoPath(), "428_428_", skuPriceInfo.getPhotoName());
            }
            shareEntity.setPictureUrl(pictureUrl);
            shareEntity.setPictureSinaUrl(pictureUrl);
        }
        shareEntity.setCenterThreeBt(true);
        // A dialog that is already showing is kept as it is, so a second share while it is open
        // does not replace its entity.
        if (this.shareDialog == null || !this.shareDialog.isShowing()) {
            this.shareDialog = new ShareDialog(this, shareEntity, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PrdShareList.this.onShareDialogCancel(view);
                }
            }, this.mActivityDialogOnDismissListener, null);
            this.shareDialog.setShareOptions(0, false);
            this.shareDialog.show();
        }
    }
}
