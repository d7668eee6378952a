/*
 * Queries the notification messages through MessageCenterManager, keeps the titles of the unread
 * ones and hands them to a VerticalScrollTextView, showing the line only when at least one title
 * is left. The scrolling flag from startScrollMsg and the line's visibility decide together
 * whether auto-scroll runs, so titles that arrive while the page is away wait for the next start.
 * initView must run before either refresh method, because showTitles uses the views it finds.
 */
package com.jallevio.client.mine.fragment;

import android.app.Activity;
import android.view.View;

import com.huawei.jallevio.data.bean.MessageListInfo;
import com.huawei.jallevio.data.bean.MsgModelWithStyle;
import com.huawei.jallevio.data.manager.MessageCenterManager;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.mine.R;
import com.jallevio.client.mine.view.VerticalScrollTextView;

import java.util.ArrayList;

import unnamed.RequestCallback;

/**
 * The user centre's line of unread messages: for a signed-in user the titles of the unread
 * notifications scroll by one after another while the page is in front; a tap opens the message
 * centre. A signed-out user sees no line.
 */
public class ScrollUnreadMsgEvent extends UserCenterLogicEvent {
    private static final int PAGE_SIZE = 10;

    private final Activity mContext;

    private View msgLayout;

    private VerticalScrollTextView scrollText;

    /**
     * Remembers whether the page is in front, so titles that arrive later start scrolling only if
     * it still is.
     */
    private boolean scrolling;

    public ScrollUnreadMsgEvent(Activity context, IActivityDialogShowChangeListener dialogListener) {
        mContext = context;
    }

    public void initView(View view) {
        msgLayout = view.findViewById(R.id.unread_msg_layout);
        scrollText = view.findViewById(R.id.unread_msg_text);
        scrollText.setText(13, 0, mContext.getResources().getColor(R.color.member_black));
        scrollText.setAnimTime(300L, 300L, 3000L);
        scrollText.setOnItemClickListener(new VerticalScrollTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PageUtils.openMessageCenter(mContext);
            }
        });
        // Hidden until a refresh brings at least one unread title.
        msgLayout.setVisibility(View.GONE);
    }

    public void refreshHasLoginData(boolean isLogin, boolean isLoginFresh) {
        MessageCenterManager.getInstance(mContext).queryMessageList(new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // The answer can arrive after the activity is closing, so it is dropped then, as
                // is data of any other type.
                if (mContext.isFinishing() || mContext.isDestroyed() || !(data instanceof MessageListInfo)) {
                    return;
                }
                MessageListInfo info = (MessageListInfo) data;
                ArrayList<CharSequence> titles = new ArrayList<>();
                // A missing entity or list leaves titles empty, which hides the line.
                if (info.getMessageListEntity() != null && info.getMessageListEntity().getMessageList() != null) {
                    for (MsgModelWithStyle message : info.getMessageListEntity().getMessageList()) {
                        // Read messages and untitled ones are skipped; for example, three messages
                        // of which one is read give two titles.
                        if (!message.isRead() && message.getTitle() != null) {
                            titles.add(message.getTitle());
                        }
                    }
                }
                showTitles(titles);
            }

            // A failed query changes nothing, so the line keeps what it last showed.
            @Override
            public void onFail(int errorCode, String errorMsg) {
            }
        }, 1, PAGE_SIZE, "NtfMsg", 0, 0);
    }

    /**
     * The list is set before the visibility, and scrolling starts only when both the page is in
     * front and there is something to scroll.
     */
    private void showTitles(ArrayList<CharSequence> titles) {
        scrollText.setTextList(titles);
        msgLayout.setVisibility(titles.isEmpty() ? View.GONE : View.VISIBLE);
        if (scrolling && !titles.isEmpty()) {
            scrollText.startAutoScroll();
        }
    }

    /**
     * Starts the titles scrolling when the page comes to the front, stops them when it leaves.
     */
    public void startScrollMsg(boolean start) {
        scrolling = start;
        // Called before initView, only the flag is recorded, and showTitles applies it later.
        if (scrollText == null) {
            return;
        }
        // A hidden line is never animated; stopping covers both leaving the page and an empty
        // line.
        if (start && msgLayout.getVisibility() == View.VISIBLE) {
            scrollText.startAutoScroll();
        } else {
            scrollText.stopAutoScroll();
        }
    }

    /**
     * An empty list hides the line and starts no scrolling.
     */
    public void refreshUnLogin() {
        showTitles(new ArrayList<CharSequence>());
    }

    @Override
    public void release() {
        // A null check, since release may come before initView.
        if (scrollText != null) {
            scrollText.stopAutoScroll();
        }
    }
}
