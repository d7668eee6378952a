/*
 * Shows the user's saved shipping addresses and lets them add, edit or delete one, or set one as
 * the default. The activity acts as its own MVP view, and the presenter from
 * AddressListPresenterFactory does the loading and the changes. onCreate inflates the layout and
 * wires the views. Each onResume either shows the loading state and asks the presenter to refresh,
 * or, with no network, shows the network error page. The presenter answers through the
 * IAddressListView callbacks, which switch between progress bar, error layout and content
 * container and record mResponseCode; each callback touches the UI only when canUpdate() is true.
 */
package com.jallevio.client.address.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.bean.ShoppingConfigEntity;
import com.jallevio.client.address.R;
import com.jallevio.client.address.adapter.AddressListAdapter;
import com.jallevio.client.address.inter.IAddressListPresenter;
import com.jallevio.client.address.inter.IAddressListView;
import com.jallevio.client.address.utils.AddressUtils;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.mvpbase.MvpBaseActivity;
import com.jallevio.client.framework.view.base.JallevioActionBar;

import java.util.List;

import unnamed.AddressListPresenterFactory;
import unnamed.CommonUtils2;
import unnamed.DialogFactory;
import unnamed.Logger2;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils2.ToastUtils;

/**
 * 收获地址
 *
 */
@Route(path = "/address/index")
public class AddressListActivity extends MvpBaseActivity<IAddressListPresenter, IAddressListView> implements
        IAddressListView {

    private LinearLayout mAddLl;

    private RecyclerView mAddressListRv;

    private AddressListAdapter mAddressListAdapter;

    private View mLoadingProgressBar;

    private View mErrorLayout;

    private View mContainerRl;

    private TextView mRefreshServerTv;

    private TextView mRefreshNetTv;

    /**
     * 请求结果码:0 正常,1 服务器错误,2 无网络;点击错误页时据此决定操作
     */
    private int mResponseCode;

    private View mNoDataLl;

    /**
     * Must run after setContentView, because every view here is looked up in the inflated layout.
     * The adapter starts with a null list and receives its data later through updateList.
     */
    private void initViews() {
        Logger2.INSTANCE.info("AddressListActivity", "initViews");
        ViewUtils.setViewHeightToStatusBar(AddressListActivity.this, findViewById(R.id.top_view));
        ViewUtils.setActivityStatusBarTranslucent(AddressListActivity.this, true);
        ViewUtils.setStatusBarColor(AddressListActivity.this, R.color.jallevio_white);
        ViewUtils.setLightStatusBar(getWindow(), true);
        StatusBarUtils.setNavigationBarLight(this, true);
        boolean isUnfold = 2 == JallevioFrameworkApplication.getInstance().getAppId();
        if (isUnfold) {
            ViewUtils.addHorizontalPadding(findViewById(R.id.rl_content));
        }
        initActionBar();
        mAddLl = (LinearLayout) findView(R.id.ll_add);
        mAddLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null entity opens the edit screen without the key_address extra, that is, for
                // adding a new address.
                goEditAddress(null);
            }
        });
        mAddressListRv = (RecyclerView) findView(R.id.rv_address_list);
        mAddressListRv.setLayoutManager(new LinearLayoutManager(AddressListActivity.this));
        // Row actions: set-default goes straight to the presenter, edit opens the edit screen with
        // that row's entity, and delete asks for confirmation first.
        mAddressListAdapter = new AddressListAdapter(null, new AddressListAdapter.AddressActionListener() {
            @Override
            public void setDefault(ShoppingConfigEntity data) {
                mPresenter.setDefaultAddress(data);
            }

            @Override
            public void editAddress(ShoppingConfigEntity data) {
                goEditAddress(data);
            }

            @Override
            public void deleteAddress(ShoppingConfigEntity data) {
                showDeleteDialog(data);
            }
        });
        mAddressListRv.setAdapter(mAddressListAdapter);
        mNoDataLl = findView(R.id.ll_no_data);
        // Stays hidden until updateList receives an empty list.
        mNoDataLl.setVisibility(View.GONE);
        initErrorAndRefreshView();
    }

    private void initErrorAndRefreshView() {
        mLoadingProgressBar = findView(R.id.layout_progressbar);
        mErrorLayout = findView(R.id.layout_network_exception);
        mContainerRl = findView(R.id.rl_container);
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 2 (no network) opens system settings, since a retry would fail. Codes 0 and
                // 1 show the progress bar and reload. When the user comes back, onResume checks
                // the network again.
                if (mResponseCode == 2) {
                    ViewUtils.openSystemSettings(AddressListActivity.this);

                } else {
                    showLoading();
                    mPresenter.refreshData();
                }
            }
        });
        mNetworkErrorAlert = findViewById(R.id.honor_channel_network_error);
        mServerErrorAlert = findViewById(R.id.honor_channel_server_error);
        mRefreshServerTv = findViewById(R.id.refresh_server);
        mRefreshNetTv = findViewById(R.id.refresh_net);
    }

    /**
     * One of three mutually exclusive page states, alongside showContainer and showError; in this
     * one only the progress bar is visible.
     */
    private void showLoading() {
        mLoadingProgressBar.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        mContainerRl.setVisibility(View.GONE);
    }

    /**
     * 弹出删除提示框
     *
     * @param entity 地址信息
     */
    private void showDeleteDialog(final ShoppingConfigEntity entity) {
        // Confirming calls the presenter's deleteAddress and then closes the dialog. The result
        // arrives later through onDeleteAddressSuccess or onDeleteAddressFail.
        DialogFactory.showConfirm(AddressListActivity.this, R.string.address_delete_dlg_title,
                R.string.address_delete_dlg_message, R.string.ok, R.string.cancel, 100, 13,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deleteAddress(entity);
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, mActivityDialogOnDismissListener);
    }

    private void initActionBar() {
        mJallevioActionBar = findViewById(R.id.vab_actionbar);
        mJallevioActionBar.setImageResource(new int[] { R.drawable.back_black, -1, -1, -1 });
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                    onBackPressed();
                }
            }
        });
        mJallevioActionBar.setTitle(R.string.address_list);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                    backHandle();
                }
            }
        });
    }

    @Override
    public IAddressListPresenter createPresenter() {
        // The base activity gets its presenter from this hook, and the activity returns itself
        // from createView as the view.
        return AddressListPresenterFactory.create();
    }

    @NonNull
    @Override
    public IAddressListView createView() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews, which looks up its views in this layout.
        setContentView(R.layout.activity_address_list);
        mPresenter.onCreate();
        getNegativeScreenParams();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the activity returns to the foreground, so the list reloads after the
        // user comes back from the edit screen or from system settings.
        if (CommonUtils2.isNetworkAvailable(this)) {
            showLoading();
            mPresenter.refreshData();
            mResponseCode = 0;
        } else {
            // No request is made without a network. Code 2 makes a tap on the error page open
            // system settings.
            mResponseCode = 2;
            showError(false);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is shut down and its reference cleared before the base class tears down.
        mPresenter.onDestroy();
        mPresenter = null;
        super.onDestroy();
    }

    @Override
    public void onGetAddressListSuccess() {
        // Reset to 0 even when the UI cannot update, so a later tap on the error page retries
        // instead of opening settings.
        mResponseCode = 0;
        if (canUpdate()) {
            showContainer();
        }
    }

    @Override
    public void onGetAddressListFail() {
        // Code 1 marks a server-side failure, and showError(true) shows the server variant of the
        // error page.
        mResponseCode = 1;
        if (canUpdate()) {
            showError(true);
        }
    }

    @Override
    public void onDeleteAddressSuccess() {
        // Only a toast is shown here; this callback does not change the list.
        showToast(R.string.address_delete_sucess);
    }

    @Override
    public void onDeleteAddressFail() {
        // Failures are shown as a dialog rather than a toast, and the dialog is skipped when
        // canUpdate() is false.
        if (canUpdate()) {
            AddressUtils.showErrorDialog(AddressListActivity.this,
                    getString(R.string.address_delete_fail), mActivityDialogOnDismissListener);
        }
    }

    @Override
    public void onSetDefaultAddressSuccess() {
        showToast(R.string.address_set_default_sucess);
    }

    @Override
    public void onSetDefaultAddressFail() {
        if (canUpdate()) {
            AddressUtils.showErrorDialog(AddressListActivity.this,
                    getString(R.string.address_set_default_fail), mActivityDialogOnDismissListener);
        }
    }

    /**
     * All toasts go through here, so they are dropped whenever canUpdate() is false.
     */
    private void showToast(int resId) {
        if (canUpdate()) {
            ToastUtils.getInstance().showToast(AddressListActivity.this, getString(resId), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void updateList(List<ShoppingConfigEntity> datas) {
        if (canUpdate()) {
            // For an empty list the adapter is left as it is and only hidden, so its earlier rows
            // are not cleared. The empty-state layout is shown instead.
            if (CommonUtils2.isListEmpty(datas)) {
                mNoDataLl.setVisibility(View.VISIBLE);
                mAddressListRv.setVisibility(View.GONE);
            } else {
                mNoDataLl.setVisibility(View.GONE);
                mAddressListRv.setVisibility(View.VISIBLE);
                mAddressListAdapter.setAddressList(datas);
            }
        }
    }

    private void showContainer() {
        mLoadingProgressBar.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        mContainerRl.setVisibility(View.VISIBLE);
    }

    /**
     * isServiceNull picks the variant. True shows the server-error alert and refresh_server text;
     * false shows the network-error alert and refresh_net text. For example, onResume without a
     * network passes false, and onGetAddressListFail passes true.
     */
    private void showError(boolean isServiceNull) {
        mLoadingProgressBar.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
        mContainerRl.setVisibility(View.GONE);
        mNetworkErrorAlert.setVisibility(isServiceNull ? View.GONE : View.VISIBLE);
        mRefreshNetTv.setVisibility(isServiceNull ? View.GONE : View.VISIBLE);
        mServerErrorAlert.setVisibility(isServiceNull ? View.VISIBLE : View.GONE);
        mRefreshServerTv.setVisibility(isServiceNull ? View.VISIBLE : View.GONE);
    }

    private void goEditAddress(ShoppingConfigEntity entity) {
        Intent intent = new Intent(AddressListActivity.this, AddressEditActivity.class);
        if (entity != null) {
            // The cast needs ShoppingConfigEntity to be Parcelable at runtime; otherwise it throws
            // ClassCastException.
            intent.putExtra("key_address", (android.os.Parcelable) entity);
        }
        startActivity(intent);
    }
}
