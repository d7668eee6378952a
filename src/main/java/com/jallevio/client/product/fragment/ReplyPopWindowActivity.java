/*
 * Hosts two reply popups, a reply list dialog and a reply input window, and drives them from
 * ReplyRequestEvent messages on the default EventBus, delivered on the main thread. Type 1 events
 * fill and show the list dialog, type 2 events show the input window, and events are dropped while
 * paused is true or when null. The latest event is kept so the list dialog's reply button can open
 * the input window for the same target. onDestroy releases both popups and then unregisters from
 * the bus.
 */
package com.jallevio.client.product.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.jallevio.client.framework.base.BaseFragmentActivity;
import com.jallevio.client.product.entities.ReplyRequestEvent;
import com.jallevio.client.product.manager.ProductManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AllReplyDialog;
import unnamed.ReplyPopWindow;
import unnamed.ReplyPopupListener;

public class ReplyPopWindowActivity extends BaseFragmentActivity {
    public ReplyPopWindow accountReplyPresenter;

    public AllReplyDialog replyPresenter;

    public ReplyRequestEvent requestEvent;

    /**
     * While true, onEvent drops every incoming event.
     */
    public boolean paused;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initPresenters();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (accountReplyPresenter != null) {
            accountReplyPresenter.destroy();
            accountReplyPresenter = null;
        }
        if (replyPresenter != null) {
            replyPresenter.release();
            replyPresenter = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReplyRequestEvent event) {
        if (paused || event == null) {
            return;
        }
        // Stored before the type check, even for other types, because onReplyClick reads it later.
        this.requestEvent = event;
        if (event.getType() == 1 && replyPresenter != null) {
            // When a remark is attached, its product id as text replaces the event's pid as the
            // target.
            if (event.getRemark() != null
                    && !TextUtils.isEmpty(event.getRemark().getProductId() + "")) {
                replyPresenter.setData("" + event.getRemark().getProductId(),
                        event.getCid(), event.getRemark());
            } else {
                replyPresenter.setData(event.getPid(), event.getCid(), event.getRemark());
            }
            // The reply input area inside the list dialog is shown only when the event allows
            // replying.
            replyPresenter.setReplyLayoutVisible(event.getCanReply());
            replyPresenter.show();
        } else if (event.getType() == 2) {
            accountReplyPresenter.setReplyTarget(event.getPid(), event.getCid(), event.isAccountReal());
            accountReplyPresenter.show();
        }
    }

    /**
     * Both popups share the ProductManager instance and the base class's dismiss listener; the
     * list dialog's reply button is wired to the input window.
     */
    public final void initPresenters() {
        replyPresenter = new AllReplyDialog(this, ProductManager.getInstance(),
                new ReplyPopupListener() {

                    @Override
                    public void onReplyClick() {
                        // Close the reply list and open the reply input for the same target
                        if (replyPresenter != null) {
                            // Closes the list dialog first so only the input window stays open.
                            replyPresenter.dismissDialog();
                        }
                        // Nothing more happens when no event has arrived yet or the input window
                        // has already been released.
                        if (requestEvent == null || accountReplyPresenter == null) {
                            return;
                        }
                        if (requestEvent.getRemark() != null
                                && !TextUtils.isEmpty(requestEvent.getRemark().getProductId() + "")) {
                            accountReplyPresenter.setReplyTarget("" + requestEvent.getRemark().getProductId(), requestEvent.getCid(), requestEvent.isAccountReal());
                        } else {
                            accountReplyPresenter.setReplyTarget(requestEvent.getPid(), requestEvent.getCid(), requestEvent.isAccountReal());
                        }
                        accountReplyPresenter.show();
                    }

                }, mActivityDialogOnDismissListener);
        accountReplyPresenter = new ReplyPopWindow(this, ProductManager.getInstance(),
                mActivityDialogOnDismissListener);
    }
}
