/*
 * Hosts the comment detail screen, which uses its own top bar instead of the platform action bar
 * and places a CommentDetailFragment in the content area. onCreate reads the comment entity and
 * ids from the intent and passes them to the fragment. It registers with EventBus, and onDestroy
 * unregisters it. While registered, reply requests of type 2 open the reply popup aimed at a
 * product and comment. Bind-phone results close the progress dialog and show a success or failure
 * toast. A shared dialog listener copies the popup's dismiss state into the activity flag and
 * forwards it to the fragment.
 */
package com.jallevio.client.product.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.jallevio.data.bean.BindPhoneSession;
import com.huawei.jallevio.data.bean.CommentsEntity;
import com.jallevio.client.framework.base.BaseFragmentActivity;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.product.R;
import com.jallevio.client.product.entities.ReplyRequestEvent;
import com.jallevio.client.product.manager.ProductManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger2;
import unnamed.ProgressDialogUtil;
import unnamed.ReplyPopWindow;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ViewUtils3;

public class CommentDetailActivity extends BaseFragmentActivity {
    private JallevioActionBar actionBar;
    private View topView;
    /**
     * 内容区域
     */
    private FrameLayout detailContainer;

    /**
     * Created with the activity so that onCreate can hand it data right after committing the
     * transaction.
     */
    private CommentDetailFragment detailFragment = new CommentDetailFragment();

    /**
     * 回复弹窗
     */
    private ReplyPopWindow replyPresenter;
    /**
     * Last reply request received; onEvent reads its type from here.
     */
    private ReplyRequestEvent replyEvent;

    private CommentsEntity commentsEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        topView = findViewById(R.id.top_view);
        actionBar = findViewById(R.id.actionbar);
        detailContainer = findViewById(R.id.detail_fragment);
        // From here on, onEvent handlers receive posted events on the main thread.
        EventBus.getDefault().register(this);
        applyStatusBarPadding();
        initActionBar();
        actionBar.setTitle(R.string.comment_detail_title);
        actionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                if (clickType == JallevioActionBar.ClickType.LEFT_BTN) {
                    backHandle();
                }
            }
        });

        // The instanceof check guards the cast: a missing extra gives null, which fails the check,
        // so commentsEntity stays null and the fragment falls back to the ids below.
        if (getIntent().getSerializableExtra("commentsEntity") instanceof CommentsEntity) {
            commentsEntity = (CommentsEntity) getIntent().getSerializableExtra("commentsEntity");
        }

        // The fragment uses these ids only when no entity was passed; skuCode also fills in when
        // the entity's own sku code is blank.
        String productId = getIntent().getStringExtra("prdId");
        String commentId = getIntent().getStringExtra("rmsid");
        String skuCode = getIntent().getStringExtra("skuCode");

        // commit() is asynchronous, so initProductData on the next line runs before the fragment's
        // onCreateView, which reads the entity and ids it sets.
        getSupportFragmentManager().beginTransaction().replace(R.id.detail_fragment, detailFragment).commit();
        detailFragment.initProductData(getProductManager(), commentsEntity, productId, commentId, skuCode);
        Logger2.INSTANCE.info("CommentDetailActivity", "skucode=" + skuCode);
        // The popup gets dialogShowListener so that its dismissals reach both this activity and
        // the fragment.
        replyPresenter = new ReplyPopWindow(this, getProductManager(), dialogShowListener);
    }

    /**
     * This field initializer runs before onCreate, so the listener exists when the popup is built.
     * It stores the dismiss state in mActivityDialogIsShow and then passes the same call to the
     * fragment's listener.
     */
    private IActivityDialogShowChangeListener dialogShowListener = new IActivityDialogShowChangeListener() {

        @Override
        public void mActivityDialogOnDismissListener(boolean isDismiss, DialogInterface dialog) {
            mActivityDialogIsShow = isDismiss;
            if (detailFragment != null) {
                detailFragment.mFragmentDialogOnDismissListener.mActivityDialogOnDismissListener(isDismiss, dialog);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 226 with RESULT_OK releases the popup's presenter; the fragment handles the
        // same code by showing its login loading dialog.
        if (226 == requestCode) {
            if (replyPresenter != null && Activity.RESULT_OK == resultCode) {
                replyPresenter.releasePresenter();
            }
        }
    }

    /**
     * 初始化actionbar
     */
    private void initActionBar() {
        // The platform action bar is hidden because the layout supplies its own JallevioActionBar.
        mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.hide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (replyPresenter != null) {
            replyPresenter.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    private ProductManager getProductManager() {
        return ProductManager.getInstance();
    }

    private void applyStatusBarPadding() {
        ViewUtils3.setViewHeightToStatusBar(this, topView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReplyRequestEvent replyReq) {
        // Only type 2 opens the popup. The target product id comes from the request's remark when
        // it has one, and from getPid() otherwise; the comment id and the real-account flag pass
        // through unchanged.
        if (null != replyReq) {
            replyEvent = replyReq;
            //去回复界面
            if (replyEvent.getType() == 2) {
                if (null != replyPresenter) {
                    if (replyReq.getRemark() != null && !TextUtils.isEmpty(replyReq.getRemark().getProductId() + "")) {
                        replyPresenter.setReplyTarget(replyReq.getRemark().getProductId() + "", replyReq.getCid(), replyReq.isAccountReal());
                    } else {
                        replyPresenter.setReplyTarget(replyReq.getPid(), replyReq.getCid(), replyReq.isAccountReal());
                    }
                    replyPresenter.show();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindPhoneSession pSession) {
        ProgressDialogUtil.dismissProgress();
        // A null session counts as a failed bind.
        if (pSession != null && pSession.isSuccess()) {
            ToastUtils.getInstance().showToast(this, R.string.bind_success);
        } else {
            ToastUtils.getInstance().showToast(this, R.string.bind_phone_fail);
        }
    }
}
