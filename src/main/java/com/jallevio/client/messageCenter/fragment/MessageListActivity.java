/*
 * Shows one category of messages as a paged list and lets the user delete entries by long press;
 * the category comes from the "sysMessageType" intent extra. onCreate reads the extras, marks that
 * category read, and then either starts a login or asks the message manager for page one; results
 * arrive through onSuccess and onFail. handleMessageByTypeInfo routes each response by its load
 * type to setData (first load), resetData (pull-down, retry or next page) or resetDataAddOne
 * (reload after a delete). All three feed setDataToMap, which turns entries into maps in dataList,
 * the list the adapter is built from. Scroll callbacks, responses and delete events share pageNum,
 * isRefreshing, dataGetCompleted and requestId; a dialog confirms each delete and an event bus
 * event finishes it.
 */
package com.jallevio.client.messageCenter.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.bean.MessageDeleteEntity;
import com.huawei.jallevio.data.bean.MessageListEntity;
import com.huawei.jallevio.data.bean.MessageListInfo;
import com.huawei.jallevio.data.bean.MsgModelWithStyle;
import com.huawei.jallevio.data.manager.InitManager;
import com.huawei.jallevio.data.manager.MessageCenterManager;
import com.jallevio.client.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.upgrade.entity.UpdateInfo;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.messageCenter.view.MessageCenterListView;
import com.jallevio.client.utils.selectable.SelectableManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;

import unnamed.RequestCallback;
import unnamed.CommonUtils;
import com.bumptech.glide.Glide;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.AccountUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import unnamed.ProgressUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.DialogFactory;
import unnamed.MessageListAdapter;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 消息列表页
 *
 */
@Route(path = "/message/list")
@ContentView(R.layout.msg_center_layout)
public class MessageListActivity extends BaseActivity implements View.OnClickListener, RequestCallback {
    /**
     * One-based number of the last requested page. requestMessages adds one before a load-more
     * request and resets it to FIRST_REFRESH for any other request. onFail and an empty load-more
     * response in resetData step it back by one.
     */
    private int pageNum = 1;

    /**
     * Only compared in requestMessages, where any type other than PULL_UP_REFRESH restarts at page
     * one.
     */
    private static final int PULL_DOWN_REFRESH = 3;

    private static final int PULL_UP_REFRESH = 4;

    /**
     * Serves both as the number of the first page and as the value compared against pageNum to
     * tell a first-page load from a load-more.
     */
    private static final int FIRST_REFRESH = 1;

    /**
     * Page size. A response with fewer entries marks the list complete: 5 entries gives
     * dataGetCompleted true. Exactly 8 leaves load-more enabled, so the next page is requested; if
     * it comes back empty, resetData marks the list complete there.
     */
    private static final int REQUEST_COUNT = 8;

    private MessageCenterListView msgListView;

    private ImageView leftButton;

    private ImageButton backTopButton;

    private TextView titleView;

    private Context context;

    private LoadFootView footView;

    private LinearLayout progressLayout;

    private MessageListAdapter msgAdapter;

    private TextView noMsgText;

    /**
     * Once true, scrolling to the bottom no longer requests a page, and a successful delete no
     * longer re-queries the current page.
     */
    private boolean dataGetCompleted = false;

    /**
     * Set while a list request is outstanding; it blocks scroll-triggered loads. On page one it
     * also makes setDataToMap replace dataList instead of appending to it.
     */
    private boolean isRefreshing = false;

    /**
     * Set when the user taps the empty-state view to retry; resetData uses it to decide whether to
     * show or hide that view again.
     */
    private boolean isReloading = false;

    /**
     * Guards the one-time setup in initList (footer view, scroll and refresh listeners);
     * initAdapter sets it.
     */
    private boolean dataLoaded = false;

    /**
     * Latest response. setDataToMap reads its message list, so every caller assigns this field
     * before calling it.
     */
    private MessageListEntity messageListEntity = new MessageListEntity();

    private LinearLayout noMessageLayout;

    /**
     * Stays -1 when the extra is absent. Values 0, 2, 3 and 4 select the category string used in
     * every query; setTitle also maps 1 to a title, and any other value finishes the activity.
     */
    private int msgType = -1;

    private boolean needLogin = false;

    private RelativeLayout actionBar;

    private View topView;

    /**
     * Set in initAdapter from msgType (0→3, 2→2, 3→1, 4→4) and passed to the adapter.
     */
    private int listType;

    private int cachedState = 0;

    /**
     * While this is false, onEvent(UpdateInfo) ignores notify type 55.
     */
    private boolean checkUpdate = false;

    /**
     * One map per message, filled by MsgModelWithStyle.addMsgToMap. The adapter is built from this
     * list, and every change to it is followed by notifyDataSetChanged.
     */
    private List<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();

    /**
     * Adapter position of the long-pressed row, or -1 when there is none. It is cleared when a
     * delete result arrives or when the dialog is dismissed by another click.
     */
    private int deleteIndex = -1;

    /**
     * Chosen per category in initIntentParams and passed to deleteMsg.
     */
    private int msgReadType = -1;

    private Dialog deleteDialog;

    // 构造器
    {
        Logger2.Companion.info("MessageListActivity", "MessageListActivity");
    }

    /**
     * 初始化FootView
     */
    private void resetFootView() {
        // After a load-more (page above one), the footer takes the same state used for "all data
        // loaded"; on page one it is hidden. The method does nothing before initList has created
        // the footer.
        Logger2.Companion.info("MessageListActivity", "resetFootView");
        if (footView != null) {
            if (pageNum > 1) {
                footView.setState(103);
            } else {
                footView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sent with every query. resetDataAddOne increments it after it accepts a post-delete reload,
     * so later reload responses that still carry an older id are dropped in
     * handleMessageByTypeInfo.
     */
    private int requestId = 1;

    /**
     * Maps an adapter position to the height and top its row had when it was first visible.
     * onListScroll fills it and getScrollY sums it.
     */
    private SparseArray itemRecords = new SparseArray(0);

    /**
     * 根据type获取不同类型消息列表
     *
     * @param type int
     */
    private void requestMessages(int type) {
        // Examples: with pageNum 2, PULL_UP_REFRESH requests page 3, while PULL_DOWN_REFRESH
        // requests page 1. Pull-to-refresh stays disabled until onFail, resetData or setDataToMap
        // enables it again. Flag 1 sits beside the 0 used in onCreate and the 2 used after a
        // delete, the three load types that handleMessageByTypeInfo branches on.
        Logger2.Companion.info("MessageListActivity", "getMessage");
        Logger2.Companion.info("MessageListActivity", "what = " + type);
        if (type == PULL_UP_REFRESH) {
            pageNum ++;
        } else {
            pageNum = FIRST_REFRESH;
        }
        Logger2.Companion.info("MessageListActivity", "getMessage:mPageNum = " + pageNum);
        isRefreshing = true;
        msgListView.setRefreshEnabled(false);
        queryMsgByType(pageNum, REQUEST_COUNT, 1, requestId);

    }

    /**
     * 按类型查询消息列表
     *
     * @param page  int
     * @param count int
     * @param flag  int
     * @param requestId  int
     */
    private void queryMsgByType(final int page, int count, int flag, int requestId) {
        // Turns msgType into the category string for the manager. For any msgType other than 0, 2,
        // 3 or 4, no request is sent.
        Logger2.Companion.info("MessageListActivity", "queryMsgByType");
        if (msgType == 0) {
            // 物流消息
            MessageCenterManager.getInstance(this).queryMessageList(this, page, count,
                "LogisticsMsg", flag, requestId);
        } else if (msgType == 2) {
            // 通知消息
            MessageCenterManager.getInstance(this).queryMessageList(this, page, count,
                "NtfMsg", flag, requestId);
        } else if (msgType == 3) {
            // 活动消息
            MessageCenterManager.getInstance(this).queryMessageList(this, page, count,
                "ActivityMsg", flag, requestId);
        } else if (msgType == 4) {
            // 互动消息
            MessageCenterManager.getInstance(this).queryMessageList(this, page, count,
                    "InteractiveMsg", flag, requestId);
        }
    }

    /**
     * 处理获取到的消息列表
     *
     * @param info MessageListInfo
     */
    private void handleMessageByTypeInfo(MessageListInfo info) {
        Logger2.Companion.info("MessageListActivity", "handleMessageByTypeInfo");
        Logger2.Companion.info("MessageListActivity", "handleMessageByTypeInfo:");
        // A null result changes no state, so refresh flags and the progress view stay as they
        // were.
        if (info == null) {
            // 获取列表失败
            return;
        }
        if (info.getLoadType() == 0) {
            // 首次加载
            dealWithMsg(info.getMessageListEntity());
        } else if (1 == info.getLoadType()) {
            // 下拉刷新或加载更多
            resetData(info.getMessageListEntity());
        } else if (2 == info.getLoadType()) {
            // 删除后重新加载
            Logger2.Companion.info("MessageListActivity", "handleMessageByTypeInfo:info.getRequestId()=" + info.getRequestId() + "--requestId=" + requestId);
            // Example: requestId is 3 after two accepted reloads, so a late response tagged 2 is
            // discarded, while one tagged 3 is handed on.
            if (info.getRequestId() >= requestId) {
                resetDataAddOne(info.getMessageListEntity());
            }
        }
    }

    /**
     * 初始化资讯列表
     *
     * @param hasRefreshed boolean
     */
    private void initList(final boolean hasRefreshed) {
        Logger2.Companion.info("MessageListActivity", "init");
        // initList runs on every setData call, so this guard adds the footer and the listeners
        // only once.
        if (!dataLoaded) {
            // 初始化footview
            footView = new LoadFootView(this);
            footView.setFootBackgroundColor(getResources().getColor(R.color.transparent));
            msgListView.addFooterView(footView, null, false);
            msgListView.setScrollCallback(new MessageCenterListView.ScrollCallback() {
                @Override
                public void onListScrollStateChanged(AbsListView view, int scrollState) {
                    // The adapter count includes the footer row, so the bottom check passes only
                    // when the footer itself is the last visible row.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        // 当不滚动时
                        footView.setVisibility(View.VISIBLE);
                        // 判断滚动到底部
                        if (!dataGetCompleted &&
                                view.getLastVisiblePosition() == (view.getCount() - 1) && !isRefreshing) {
                            footView.setState(102);
                            // Scrolls to the footer so its loading state is visible while the next
                            // page is fetched.
                            msgListView.setSelection(msgListView.getCount());
                            // 去服务器获取更多数据

                            Logger2.Companion.info("MessageListActivity", "onScroller PULL_UP_REFRESH");
                            requestMessages(PULL_UP_REFRESH);
                        } else if (dataGetCompleted) {
                            footView.setState(103);
                        }
                    }
                }

                @Override
                public void onListScroll(AbsListView absListView, int firstVisibleItem,
                                         int visibleItemCount, int totalItemCount) {
                    // Kept for getScrollY, which sums recorded heights up to this position.
                    firstVisibleIndex = firstVisibleItem;
                    View firstView = absListView.getChildAt(0);
                    if (null != firstView) {

                        ItemRecord itemRecord;
                        if (itemRecords.get(firstVisibleItem) instanceof ItemRecord) {
                            itemRecord = (ItemRecord) itemRecords.get(firstVisibleItem);
                        } else {
                            itemRecord = new ItemRecord();
                        }
                        itemRecord.height = firstView.getHeight();
                        itemRecord.top = firstView.getTop();
                        // SparseArray.append replaces the value when the key already exists, so
                        // each position keeps its latest measurement.
                        itemRecords.append(firstVisibleItem, itemRecord);

                        int getScrollY = getScrollY();
                        // Example: with a screen height of 2000 px, the back-to-top button appears
                        // once the estimated offset passes 4000 px.
                        if (getScrollY > (CommonUtils2.getScreenHeight(MessageListActivity.this) * 2)) {
                            backTopButton.setVisibility(View.VISIBLE);
                        } else {
                            backTopButton.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // Pull-down always reloads page one; setDataToMap then replaces the list because
            // isRefreshing is set.
            msgListView.setonRefreshListener(new MessageCenterListView.RefreshListener() {
                @Override
                public void onRefresh() {
                    isRefreshing = true;
                    requestMessages(PULL_DOWN_REFRESH);
                    Logger2.Companion.info("MessageListActivity", "onRefresh PULL_DOWN_REFRESH ");
                }
            });
        }
        // 如果该类型数数已经全部获取完毕
        if (dataGetCompleted) {
            footView.setState(103);
        }
        // hasRefreshed is true only when the response was null or had no list. The layout stays
        // clickable then, since setOnClickListener in initView made it so, and a tap retries;
        // after a real but empty first page it is made unclickable.
        if (dataList.isEmpty()) {
            if (!hasRefreshed) {
                noMessageLayout.setClickable(false);
            }
            noMessageLayout.setVisibility(View.VISIBLE);
            msgListView.setVisibility(View.GONE);
        } else {// 展示item数据
            noMessageLayout.setVisibility(View.GONE);
            msgListView.setVisibility(View.VISIBLE);
        }
        // Builds a new adapter on each call, after the empty or list view has been chosen.
        initAdapter();
    }

    /**
     * 获取控件
     */
    private void initView() {
        Logger2.Companion.info("MessageListActivity", "initView");
        actionBar = (RelativeLayout) findView(R.id.rl_actionbar);
        titleView = findViewById(R.id.title);
        leftButton = (ImageView) findView(R.id.left_btn);
        progressLayout = findViewById(R.id.progress_layout);
        topView = findView(R.id.top_view);
        // Sizes the top spacer to the status bar height, with light status bar styling.
        ViewUtils.setViewHeightToStatusBar(this, topView);
        ViewUtils.setActivityLightStatusBar(this, true);
        // 没有消息时显示的提示
        noMessageLayout = findViewById(R.id.no_message_layout);
        noMessageLayout.setOnClickListener(this);
        msgListView = findViewById(R.id.msg_list);
        noMsgText = findViewById(R.id.no_msg_text);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backHandle();
            }
        });
        // 返回顶部按钮
        backTopButton = findViewById(R.id.back_top);
        backTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored while the base activity's dialog flag is set.
                if (!mActivityDialogIsShow && null != msgListView) {
                    msgListView.setSelection(0);
                }
            }
        });
        setTitle();
        // 从右到左布局
        if (2 == JallevioFrameworkApplication.getInstance().getAppId()) {
            ViewUtils.addHorizontalPadding(actionBar);
            ViewUtils.addHorizontalPadding(msgListView);
        }
    }

    @Override
    public void onClick(View v) {
        Logger2.Companion.info("MessageListActivity", "onClick");
        // Handles two sources: a tap on the empty-state view (retry page one) and a tap in the
        // delete dialog, because initAdapter passes this activity to showDeleteDialog as its click
        // listener.
        if (R.id.no_message_layout == v.getId()) {
            isReloading = true;
            noMessageLayout.setVisibility(View.GONE);
            // 获取资讯列表
            ProgressUtils.showProgress(progressLayout, mActivityDialogOnDismissListener);
            requestMessages(PULL_DOWN_REFRESH);
            Logger2.Companion.info("MessageListActivity", "onClick："+"=PULL_DOWN_REFRESH--mDeleteIndex="+deleteIndex);
        }
        if(R.id.dialog_layout == v.getId()){
            HashMap<String, Object> deleteItem = null;
            // The stored position is checked against dataList, because the list may have changed
            // since the long press.
            if (deleteIndex >= 0 && com.jallevio.client.framework.utils.CommonUtils.isValidIndex(dataList, deleteIndex)) {
                deleteItem = dataList.get(deleteIndex);
            }
            if(deleteItem != null) {
                String msgId = "";
                if (deleteItem.get("id") instanceof String) {
                    msgId = (String) deleteItem.get("id");
                }
                // 清除消息
                MessageCenterManager.getInstance(context)
                        .deleteMsg(msgId, msgReadType, deleteItem);
                Logger2.Companion.info("MessageListActivity", "msgId="+msgId+"--mDeleteIndex="+deleteIndex);
            }
            if(deleteDialog != null && deleteDialog.isShowing()){
                deleteDialog.dismiss();
            }


        }else{
            // Any click other than the dialog button, including the empty-state view, dismisses an
            // open delete dialog and clears the pending position.
            if (deleteDialog != null && deleteDialog.isShowing()){
                Logger2.Companion.info("MessageListActivity", "--mDeleteIndex="+deleteIndex);
                deleteIndex = -1;
                deleteDialog.dismiss();
            }
        }


    }

    /**
     * Handles the reload issued after a successful delete. The response is used only when it
     * succeeded, is non-empty, and its first entry's id is not already a row. Because pageNum is
     * unchanged and no refresh is pending, setDataToMap appends it.
     */
    private void resetDataAddOne(MessageListEntity messageListEntity) {
        Logger2.Companion.info("MessageListActivity", "resetDataAddOne");
        this.messageListEntity = messageListEntity;
        // status为OK并且返回的数据为非空
        if (null != this.messageListEntity && !BaseUtils.isListEmpty(
            this.messageListEntity.getMessageList()) && this.messageListEntity.isSuccess() && !checkIsContain(
            messageListEntity)) {
            // Raising the id makes later post-delete reloads carry the new value; responses tagged
            // with the old one fail the check in handleMessageByTypeInfo.
            requestId++;
            setDataToMap();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.Companion.info("MessageListActivity", "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_center_layout);
        // The intent extras must be read before initView, because setTitle inside initView depends
        // on msgType.
        initIntentParams();
        initView();
        context = MessageListActivity.this;
        // Registered before any request, so login and delete events raised during this screen's
        // life reach it.
        EventBus.getDefault().register(this);
        TextView noMsgTextView;
        if (msgType == 0) {
            // 物流消息
            if (needLogin && !LoginUtils.isUserLoggedIn(MessageListActivity.this)) {
                LoginComponentUtils.nativeLoginForResult((Context) MessageListActivity.this, 79);
            } else {
                // Page one with flag 0; the answer goes through setData.
                ProgressUtils.showProgress(progressLayout, mActivityDialogOnDismissListener);
                MessageCenterManager.getInstance(this)
                        .queryMessageList(this, 1, REQUEST_COUNT, "LogisticsMsg", 0, requestId);
            }
            noMsgTextView = noMsgText;
            noMsgTextView.setText(R.string.no_transaction_logistics_msg);

        } else if (msgType == 2) {
            if (needLogin && !LoginUtils.isUserLoggedIn(this)) {
                LoginComponentUtils.nativeLoginForResult((Context) this, 80);
            } else {
                //请求消息列表页详情
                ProgressUtils.showProgress(progressLayout, mActivityDialogOnDismissListener);
                MessageCenterManager
                    .getInstance(this)
                    .queryMessageList(this, 1, REQUEST_COUNT, "NtfMsg", 0, requestId);
            }
            noMsgTextView = noMsgText;
            noMsgTextView.setText(R.string.no_notification_message_msg);

        } else if (msgType == 3) {
            if (needLogin && !LoginUtils.isUserLoggedIn(MessageListActivity.this)) {
                LoginComponentUtils.nativeLoginForResult((Context) MessageListActivity.this, 81);
            } else {
                // 获取资讯列表
                ProgressUtils.showProgress(progressLayout, mActivityDialogOnDismissListener);
                MessageCenterManager.getInstance(this)
                    .queryMessageList(this, 1, REQUEST_COUNT, "ActivityMsg", 0, requestId);
            }
            noMsgTextView = noMsgText;
            noMsgTextView.setText(R.string.no_activity_message_msg);

        } else if (msgType == 4) {
            if (needLogin && !LoginUtils.isUserLoggedIn(MessageListActivity.this)) {
                LoginComponentUtils.nativeLoginForResult((Context) MessageListActivity.this, 82);
            } else {
                // 获取资讯列表
                ProgressUtils.showProgress(progressLayout, mActivityDialogOnDismissListener);
                MessageCenterManager.getInstance(this).queryMessageList(this, 1, REQUEST_COUNT,
                    "InteractiveMsg", 0, requestId);
            }
            noMsgTextView = noMsgText;
            noMsgTextView.setText(R.string.no_interative_message_msg);
        }
    }

    @Override
    public void onDestroy() {
        Logger2.Companion.info("MessageListActivity", "onDestroy");
        EventBus.getDefault().unregister(this);
        // Nulling the progress view makes the null checks in onFail and resetData skip hiding it
        // if a response arrives late.
        progressLayout = null;
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }

        // Glide's onDestroy runs only if the activity is not yet destroyed.
        if (!isDestroyed()) {
            Glide.with(this).onDestroy();
        }
        SelectableManager.getInstance().release();
        super.onDestroy();
    }

    /**
     * 设置消息列表数据
     *
     * @param msgListEntity MessageListEntity
     */
    public void setData(MessageListEntity msgListEntity) {
        Logger2.Companion.info("MessageListActivity", "setData");
        messageListEntity = msgListEntity;
        if (msgListEntity == null || msgListEntity.getMessageList() == null) {
            initList(true);
            return;
        }

        if (msgListEntity.getMessageList() != null) {
            setDataToMap();
        }

        // Example: 3 entries when 8 were asked for means nothing further to load, and the footer
        // shows the loaded state.
        if (msgListEntity.getMessageList().size() < REQUEST_COUNT) {
            dataGetCompleted = true;
        }


        initList(false);
    }

    @Override
    public void onFail(int code, String msg) {
        Logger2.Companion.info("MessageListActivity", "onFail");
        Logger2.Companion.info("MessageListActivity", "onFail:code=" + code + "--msg=" + msg);
        // Undoes the increment from requestMessages after a failed load-more: pageNum 3 goes back
        // to 2, so the next scroll asks for page 3 again.
        if (isRefreshing && pageNum > FIRST_REFRESH) {
            pageNum--;
        }
        isRefreshing = false;
        if (progressLayout != null && progressLayout.isShown()) {
            ProgressUtils.hideProgress(progressLayout, mActivityDialogOnDismissListener);
        }
        if (msgListView != null) {
            msgListView.completeRefresh();
            msgListView.setRefreshEnabled(true);
        }
    }

    @Override
    public void onSuccess(Object result) {
        Logger2.Companion.info("MessageListActivity", "onSuccess");
        // Results of other types are ignored.
        if (result instanceof MessageListInfo) {
            Logger2.Companion.info("MessageListActivity", "onSuccess:res=" + result);
            handleMessageByTypeInfo((MessageListInfo) result);
        }
    }

    @Override
    public void backToTop() {
        // 资讯一键回到顶部
        Logger2.Companion.info("MessageListActivity", "backToTop");
        super.backToTop();
        if (!mActivityDialogIsShow && null != msgListView) {
            // 返回顶部
            msgListView.setSelection(0);
        }
    }

    /**
     * 处理完成后刷新界面
     *
     * @param msgListEntity MessageListEntity
     */
    private void dealWithMsg(MessageListEntity msgListEntity) {
        Logger2.Companion.info("MessageListActivity", "dealWithMsg");
        // Only forwards the first-load response to setData.
        setData(msgListEntity);
    }

    /**
     * 对标题进行赋值
     */
    private void setTitle() {
        Logger2.Companion.info("MessageListActivity", "setTitle");
        // Unknown types close the screen; initView and onCreate still finish running afterwards.
        switch (msgType) {
            case 0:
                titleView.setText(R.string.msg_logistics);
                break;
            case 3:
                titleView.setText(R.string.msg_activity);
                break;
            case 2:
                titleView.setText(R.string.msg_notice);
                break;
            case 1:
                titleView.setText(R.string.msg_account_number);
                break;
            case 4:
                titleView.setText(R.string.interactive_message);
                break;
            default:
                finish();
        }
    }

    /**
     * Handles pull-down, retry and load-more responses. On failure or an empty list it ends the
     * refresh, resets the footer and steps pageNum back after a load-more. Example: page 3 comes
     * back successful but empty, so dataGetCompleted becomes true and pageNum becomes 2; a failed
     * page 3 gives pageNum 2 and leaves dataGetCompleted unchanged.
     */
    private void resetData(MessageListEntity msgListEntity) {
        Logger2.Companion.info("MessageListActivity", "resetData");
        messageListEntity = msgListEntity;
        if (progressLayout != null && progressLayout.isShown()) {
            ProgressUtils.hideProgress(progressLayout, mActivityDialogOnDismissListener);
        }
        msgListView.setRefreshEnabled(true);
        // status为OK并且返回的数据为非空
        if (messageListEntity == null || BaseUtils.isListEmpty(messageListEntity.getMessageList())
            || !messageListEntity.isSuccess()) {
            if (isReloading) {
                noMessageLayout.setVisibility(View.VISIBLE);
            }
            msgListView.completeRefresh();
            isRefreshing = false;
            resetFootView();
            if (pageNum > FIRST_REFRESH) {
                if (messageListEntity != null && messageListEntity.isSuccess()) {
                    dataGetCompleted = true;
                }
                pageNum--;
            }
            return;
        }
        if (pageNum == FIRST_REFRESH && messageListEntity.getMessageList().isEmpty()) {
            noMessageLayout.setClickable(false);
            noMessageLayout.setVisibility(View.VISIBLE);
            msgListView.setVisibility(View.GONE);
            isReloading = false;
            return;
        }
        if (isReloading) {
            noMessageLayout.setVisibility(View.GONE);
            msgListView.setVisibility(View.VISIBLE);
        }

        // A page-one response is applied only when a pull-down or retry is in progress; otherwise
        // it changes no rows.
        if (pageNum == FIRST_REFRESH) {
            if (isRefreshing || isReloading) {
                setDataToMap();
            }
        } else if (pageNum > FIRST_REFRESH) {
            // 加载更多时
            if (footView != null) {
                footView.setVisibility(View.GONE);
            }
            setDataToMap();
        }
        // 设置数据是否加载完毕
        dataGetCompleted = messageListEntity.getMessageList().size() < REQUEST_COUNT;
        // 更新UI
        if (dataGetCompleted) {
            footView.setState(103);
        } else {
            footView.reset();
        }
        msgListView.completeRefresh();
        isRefreshing = false;
        isReloading = false;
    }

    /**
     * 初始化参数
     */
    private void initIntentParams() {
        Intent intent = getIntent();
        msgType = intent.getIntExtra("sysMessageType", -1);
        needLogin = intent.getBooleanExtra("msgNeedLogin", false);
        // Each category marks all its messages read with its own code and picks the read type
        // later passed to deleteMsg. For example, msgType 0 marks code 4 and uses read type 1.
        if (msgType == 0) {
            MessageCenterManager.getInstance(this)
                .setAllMsgReadedByType(4);
            msgReadType = 1;
        } else if (msgType == 2) {
            MessageCenterManager.getInstance(this).setAllMsgReadedByType(3);
            msgReadType = 1;
        } else if (msgType == 3) {
            MessageCenterManager.getInstance(this)
                .setAllMsgReadedByType(1);
            msgReadType = 0;
        } else if (msgType == 4) {
            MessageCenterManager.getInstance(this)
                .setAllMsgReadedByType(2);
            msgReadType = 3;
        }

        // 如果是从通知跳转来，那么清除cid
        if (intent.getBooleanExtra("isFromNotification", false)) {
            cleanCid();
        }
    }

    /**
     * 过滤掉添加过的数据
     *
     * @param newMsgListEntity MessageListEntity
     * @return boolean
     */
    private boolean checkIsContain(MessageListEntity newMsgListEntity) {
        // Only the first entry of the new response is compared, by id, against the "id" of every
        // row. A null or empty response, or a null first entry, returns true so the caller
        // discards it.
        Logger2.Companion.info("MessageListActivity", "checkIsContain");
        if (null != newMsgListEntity && !BaseUtils.isListEmpty(newMsgListEntity.getMessageList())) {
            List<MsgModelWithStyle> msgListItemList = newMsgListEntity.getMessageList();
            MsgModelWithStyle itemEntity = msgListItemList.get(0);
            boolean isSameFirstItem = false;
            if (null != itemEntity) {
                for (HashMap<String, Object> item : dataList) {
                    if (null != item) {
                        isSameFirstItem = isSameFirstItem || itemEntity.getId().equals(item.get("id"));
                    }
                }
                return isSameFirstItem;
            }
        }
        // 没有消息时返回true阻止刷新列表
        return true;
    }

    /**
     * 从通知打开消息中心时，若当前没有已打开的活动页面，则清除cid
     */
    private void cleanCid() {
        Logger2.Companion.info("MessageListActivity", "cleanCid");
        Logger2.Companion.info("MessageListActivity", "cleanCid()");
        // Both counts come from the application singleton; getCidList is called only when both are
        // zero.
        int activitySize = JallevioFrameworkApplication.getInstance().getActivityList().size();
        int prdActivityListSize = JallevioFrameworkApplication.getInstance().rnProductActivities.size();
        Logger2.Companion.info("MessageListActivity", "cleanCid().activitySize=" + activitySize + ";prdActivityListSize=" + prdActivityListSize);
        if (activitySize == 0 && prdActivityListSize == 0) {
            Logger2.Companion.info("MessageListActivity", "cleanCid().clean");
            InitManager.getInstance(this).getCidList();
        }
    }

    /**
     * Estimates the list's scroll offset: the recorded heights of all rows above the first visible
     * one, minus that row's top. Example: rows 0 and 1 recorded at 200 px each and row 2 first
     * visible with top -50 give 400 - (-50) = 450. Positions never recorded add 0.
     */
    private int getScrollY() {
        Logger2.Companion.info("MessageListActivity", "getScrollYr");
        int height = 0;
        for (int i = 0; i < firstVisibleIndex; i++) {
            if (itemRecords.get(i) instanceof ItemRecord) {
                ItemRecord itemRecord = (ItemRecord) itemRecords.get(i);
                if (itemRecord != null) {
                    height += itemRecord.height;
                }
            }
        }
        ItemRecord itemRecord;
        if (itemRecords.get(firstVisibleIndex) instanceof ItemRecord) {
            itemRecord = (ItemRecord) itemRecords.get(firstVisibleIndex);
        } else {
            itemRecord = new ItemRecord();
        }
        return height - itemRecord.top;
    }

    /**
     * Holds the measurements of one row taken while it was the first visible row; both fields
     * default to 0.
     */
    static class ItemRecord {
        ItemRecord() {
            Logger2.Companion.info("MessageListActivity$ItemRecord", "MessageListActivity$ItemRecord");
        }

        int height = 0;

        int top = 0;
    }

    /**
     * Each call maps msgType to listType and builds and attaches a new adapter. A long press
     * stores the position and opens the delete dialog with this activity as its click listener, so
     * confirming goes to onClick. Afterwards it hides the progress view and sets dataLoaded.
     */
    private void initAdapter() {
        Logger2.Companion.info("MessageListActivity", "doAction");
        if (msgType == 0) {
            listType = 3;
        } else if (msgType == 2) {
            listType = 2;
        } else if (msgType == 3) {
            listType = 1;
        } else if (msgType == 4) {
            listType = 4;
        }
        msgAdapter = new MessageListAdapter(context, dataList, listType);
        msgListView.setAdapter(msgAdapter);
        msgAdapter.setOnLongDeleteListener(new MessageListAdapter.OnLongDeleteListener() {

            @Override
            public void onLongDelete(int position) {
                Logger2.Companion.debug("MessageListActivity","LongDelete："+"position"+position);
                deleteIndex = position;
                deleteDialog = DialogFactory.showDeleteDialog(context, getResources().getString(R.string.go_delete), MessageListActivity.this, mActivityDialogOnDismissListener);
                deleteDialog.setCanceledOnTouchOutside(true);
            }
        });
        ProgressUtils.hideProgress(progressLayout,
            mActivityDialogOnDismissListener);
        dataLoaded = true;
    }

    private int firstVisibleIndex;

    /**
     * 把数据放入map
     */
    private void setDataToMap() {
        // Converts the current response into maps, then picks one of three paths. Page one with a
        // refresh pending replaces all rows. Page one without a refresh appends (first load, when
        // the adapter may not exist yet). Later pages append. In every path the refresh ends and
        // pull-to-refresh is enabled again.
        Logger2.Companion.info("MessageListActivity", "setDataToMap");
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        for (MsgModelWithStyle msgItem : messageListEntity.getMessageList()) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            msgItem.addMsgToMap(map);
            list.add(map);
        }

        // Example: a pull-down on a list of 16 rows that returns 8 entries leaves exactly those 8
        // rows.
        if (FIRST_REFRESH == pageNum && isRefreshing) {
            dataList.clear();
            dataList.addAll(list);
            msgAdapter.notifyDataSetChanged();
            Logger2.Companion.info("MessageListActivity","setDataToMap:mIsRefreshing--requestId=" + requestId);
        } else if (pageNum <= FIRST_REFRESH) {
            // 初始化页面
            dataList.addAll(list);
            if (msgAdapter != null) {
                msgAdapter.notifyDataSetChanged();
            }
            Logger2.Companion.info("MessageListActivity",
                "setDataToMap:first load");
        } else {
            dataList.addAll(list);
            msgAdapter.notifyDataSetChanged();
            Logger2.Companion.info("MessageListActivity","setDataToMap:mPageNum=" + pageNum);
        }

        if (null != msgListView) {
            msgListView.completeRefresh();
            isRefreshing = false;
            msgListView.setRefreshEnabled(true);
        }
    }

    /**
     * Runs on the main thread. On success it removes the deleted row's map, re-queries the current
     * page with flag 2 while more data remains (answered through resetDataAddOne), and shows the
     * empty state when no rows are left. Deleting position 0 also posts a Message with what 182.
     * On failure it shows the event's message, or a fallback string when that message is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageDeleteEntity event) {
        Logger2.Companion.info("MessageListActivity", "onEvent");
        if (event.isSuccess()) {
            Logger2.Companion.info("MessageListActivity", "MessageDeleteEntity:mDeleteIndex=" + deleteIndex + "--mDataGetCompleted=" + dataGetCompleted);
            if (event.getMsgHash() != null) {
                // 清除该条信息
                dataList.remove(event.getMsgHash());
                msgAdapter.notifyDataSetChanged();
            }
            if (!dataGetCompleted) {
                // 刷新页面, 把已经加载的消息都显示出来
                queryMsgByType(pageNum, REQUEST_COUNT, 2,
                        requestId);
            }
            if (dataList.size() == 0) {
                noMessageLayout.setVisibility(View.VISIBLE);
                msgListView.setVisibility(View.GONE);
            }
            // The check runs before deleteIndex is cleared on the next line; the order matters.
            if (deleteIndex == 0) {
                Message message = Message.obtain();
                message.what = 182;
                EventBus.getDefault().post(message);
            }
            deleteIndex = -1;
        } else {
            Logger2.Companion.info("MessageListActivity", "MessageDeleteEntity:mDeleteIndex=" + deleteIndex + "--event.isSuccess()=" + event.isSuccess());
            deleteIndex = -1;
            // 删除失败
            ToastUtils.getInstance().showToast(context,
                    BaseUtils.isEmpty(event.getMsg()) ? getResources().getString(R.string.cart_del_fail)
                            : event.getMsg());
        }
    }

    @Override
    public void onPause() {
        Logger2.Companion.info("MessageListActivity", "onPause");
        super.onPause();
        // 收集PV数据
        HiAnalyticsControl.pauseAnalytics(context);
    }

    @Override
    public void onResume() {
        Logger2.Companion.info("MessageListActivity", "onResume");
        super.onResume();
        // Analytics pause and resume follow the activity's onPause and onResume.
        HiAnalyticsControl.resumeAnalytics(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginError errorMsg) {
        Logger2.Companion.info("MessageListActivity", "onEvent");
        // 登陆失败则关闭页面
        finish();
    }

    /**
     * The codes match those passed to nativeLoginForResult in onCreate, so each login result loads
     * page one of its category. The branches test getLoginFrom() without checking the current
     * msgType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity successMsg) {
        Logger2.Companion.info("MessageListActivity", "onEvent");
        if (successMsg == null) {
            return;
        }
        if (successMsg.getLoginFrom() == 80) {
            ProgressUtils.showProgress(progressLayout,
                mActivityDialogOnDismissListener);
            MessageCenterManager.getInstance(this).queryMessageList(this, 1, REQUEST_COUNT,
                "NtfMsg", 0, requestId);
        } else if (successMsg.getLoginFrom() == 79) {
            ProgressUtils.showProgress(progressLayout,
                mActivityDialogOnDismissListener);
            MessageCenterManager.getInstance(this).queryMessageList(this, 1, REQUEST_COUNT,
                "LogisticsMsg", 0, requestId);

        } else if (successMsg.getLoginFrom() == 81) {
            ProgressUtils.showProgress(progressLayout,
                mActivityDialogOnDismissListener);
            MessageCenterManager.getInstance(this).queryMessageList(this, 1, REQUEST_COUNT,
                "ActivityMsg", 0, requestId);

        } else if (successMsg.getLoginFrom() == 82) {
            ProgressUtils.showProgress(progressLayout,
                mActivityDialogOnDismissListener);
            MessageCenterManager.getInstance(this).queryMessageList(this, 1, REQUEST_COUNT,
                "InteractiveMsg", 0, requestId);
        }
    }

    /**
     * Acts only when obtainTarget() is 1. Type 55 shows the optional update dialog, but only when
     * checkUpdate is set, the "isCheckAndDownload" preference (default true) allows it, and a
     * download URL exists. Type 62 shows the forced-update dialog and logs any exception. Other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateInfo updateInfo) {
        Logger2.Companion.info("MessageListActivity", "onEvent");
        if (updateInfo != null) {
            boolean isExistUpdate = updateInfo.obtainTarget() == 1;
            if (!isExistUpdate) {
                //无升级后处理
                return;
            }
            switch (updateInfo.obtainNotifyType()) {
                case 55:
                    if (!checkUpdate) {
                        return;
                    }
                    if (SharedPerformanceManager.getInstance(this).getBoolean2("isCheckAndDownload", true)
                            && updateInfo.obtainDownLoadUrl() != null) {
                        // 版本支持，显示升级提示框
                        CommonUtils.showUpdateDialog(this, updateInfo, mActivityDialogOnDismissListener);
                    }
                    break;

                case 62:
                    try {
                        if (updateInfo.obtainDownLoadUrl() != null) {
                            // 版本强制升级
                            CommonUtils.showForceUpdateDialog(this, updateInfo,
                                    mActivityDialogOnDismissListener);
                        }
                    } catch (Exception e) {
                        Logger2.Companion.error("MessageListActivity", "MessageListActivity#onEvent(UpdateInfo); FORCE_UPDATE_CLIENT");
                    }
                    break;
            }
        }
    }
}
