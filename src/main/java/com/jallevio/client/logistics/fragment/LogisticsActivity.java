/*
 * Shows a shipment's carrier, tracking number and event timeline, filled in one of two ways chosen
 * from the launching intent. When opened from a message it requests details online by order code,
 * hides the content behind a progress bar and waits for a LogisticsDetailEntity posted on
 * EventBus; otherwise it parses a string extra at once. Both paths end in showLogisticsDetail,
 * which fills the header and either a list adapter or a single placeholder record. EventBus
 * registration in onCreate and unregistration in onDestroy bound when results can arrive. The
 * tracking number can be copied to the clipboard, and lifecycle overrides report to the NBS agent.
 */
package com.jallevio.client.logistics.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.LogisticsDetailEntity;
import com.huawei.jallevio.data.manager.LogisticsManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.BaseActivity;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.logistics.manager.LogisticsDetailParse;
import com.jallevio.client.service.CommonService;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.view.JallevioActionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description: This is logistics activity.
 *              It is to show logistics information here.
 *
 */
@ContentView(R.layout.activity_logistics)
@NBSInstrumented
public class LogisticsActivity extends BaseActivity {
    /**
     * These view fields are filled by xUtils injection in onCreate and are null before it runs.
     */
    @ViewInject(R.id.logistics_info_layout)
    private FrameLayout infoLayout;
    @ViewInject(R.id.logistics_bottombar_layout)
    private LinearLayout bottomBarLayout;
    @ViewInject(R.id.logistics_listview)
    private ListView listView;
    @ViewInject(R.id.logistics_none_info_layout)
    private RelativeLayout noInfoLayout;
    @ViewInject(R.id.logistics_none_info)
    private RelativeLayout noInfo;
    @ViewInject(R.id.logistic_item_content)
    private TextView itemContent;
    @ViewInject(R.id.logistic_item_time_date)
    private TextView itemTimeDate;
    @ViewInject(R.id.logistic_item_time_detail)
    private TextView itemTimeDetail;
    @ViewInject(R.id.logistics_company_content)
    private TextView companyContent;
    @ViewInject(R.id.logistics_no)
    private TextView noLabel;
    @ViewInject(R.id.logistics_no_content)
    private TextView noContent;
    @ViewInject(R.id.logistics_no_copy)
    private TextView noCopy;
    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;

    /**
     * The entity last shown, from either the parsed extra or the EventBus result.
     */
    private LogisticsDetailEntity logisticsDetail;
    /**
     * Chooses the online or offline path and also decides whether sendTime overrides the delivery
     * time in onEvent.
     */
    private boolean fromMessage;
    private String orderCode;
    private String sendTime;
    /**
     * Created in onCreate and applied by the adapter to each row's content text when rows are
     * drawn.
     */
    private NoUnderlineSpan noUnderlineSpan;
    private  Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // startTracing and exitMethod bracket onCreate for the NBS agent.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The activity uses its own mJallevioActionBar, set up in initActionBar, in place of the
        // default bar.
        this.mActionBar.hide();
        // Registered before initComponets issues the online request, so the subscriber exists
        // before any result is posted.
        EventBus.getDefault().register(this);
        // Injection must precede initComponets, which touches the injected views.
        x.view().inject(this);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        initComponets();
        HiAnalyticsControl.onEvent(this, "loadpage events", getString(R.string.logistics_detail));
        noUnderlineSpan = new NoUnderlineSpan();
        NBSTraceEngine.exitMethod();
    }

    @Override
    public void initComponets() {
        initActionBar(getString(R.string.logistics_detail));
        // Message mode defaults to false when the extra is absent, which selects the offline path.
        fromMessage = getIntent().getBooleanExtra("isFromMessage", false);
        if (fromMessage) {
            // query detail info online
            orderCode = getIntent().getStringExtra("orderCode");
            sendTime = getIntent().getStringExtra("sendTime");
            requestLogistics(orderCode);
            // Header and bottom bar stay hidden and the spinner shows until onEvent restores them;
            // if the request is never sent, they stay that way.
            infoLayout.setVisibility(View.GONE);
            bottomBarLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

        } else {
            // show detail info offline
            String content = getIntent().getStringExtra("logistics_detail");
            LogMaker.debug("LogisticsActivity", "content = " + content);
            // The parse result may be null; showLogisticsDetail then only clears the company text.
            logisticsDetail = LogisticsDetailParse.logisticsDetailParse(content);
            showLogisticsDetail(logisticsDetail);
        }
    }

    private void initActionBar(String title) {
        if (null != mJallevioActionBar) {
            mJallevioActionBar.setTitle(title);
            // Every action bar item click goes back, whatever its click type.
            mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnActionBarItemClickListener() {
                @Override
                public void onClick(JallevioActionBar.ClickType clickType) {
                    onBackPressed();
                }
            });
        }
    }

    private void showLogisticsDetail(LogisticsDetailEntity logisticsDetailInputQuer) {
        // With no entity only the company text is cleared; list, placeholder and number views keep
        // their current state.
        if (null == logisticsDetailInputQuer) {
            companyContent.setText("");
        } else {
            // show basic info
            companyContent.setText(logisticsDetailInputQuer.getDeliveryName());

            List<LogisticsDetailEntity.Delivery> deliveryList = logisticsDetailInputQuer.getLogs();
            // The number row is settled before the list branch, so it reflects the logs even when
            // they are empty.
            updateDeliveryNumber(deliveryList, logisticsDetailInputQuer.getDeliveryNumber());
            // show detail info
            if (null == deliveryList || deliveryList.isEmpty()) {
                listView.setVisibility(View.GONE);
                noInfoLayout.setVisibility(View.VISIBLE);
                noInfo.setVisibility(View.GONE);
                itemContent.setText(getString(R.string.logistics_none_info_def_record));
                if (null != logisticsDetailInputQuer && !BaseUtils.isEmpty(logisticsDetailInputQuer.getDeliveryTime())) {
                    String[] times = logisticsDetailInputQuer.getDeliveryTime().split(" ");
                    // Only an exactly two-part time is used: "d t" gives date "d" and time "t"; a
                    // value with no space or with two spaces leaves both fields unchanged.
                    if ((null != times) && (2 == times.length)) {
                        itemTimeDate.setText(times[0]);
                        itemTimeDetail.setText(times[1]);
                    }
                }
            } else {
                // With logs, a fresh adapter is built over the list; its first entry is styled as
                // the current state.
                listView.setVisibility(View.VISIBLE);
                noInfoLayout.setVisibility(View.GONE);
                noInfo.setVisibility(View.GONE);
                DeliveryAdapter adapter = new DeliveryAdapter(deliveryList);
                listView.setAdapter(adapter);
            }
        }
    }

    /**
     * Picks the number by priority: the explicit deliveryNumber, else the first log's deliveryNo,
     * else hides the label, value and copy button together. A Throwable is caught and logged,
     * leaving the views as they were.
     */
    private void updateDeliveryNumber(List<LogisticsDetailEntity.Delivery> deliveryList , String deliveryNumber){
        try{
            if(!TextUtils.isEmpty(deliveryNumber)){
                noContent.setText(deliveryNumber);
            }else if(null == deliveryList || deliveryList.isEmpty()){
                noContent.setVisibility(View.GONE);
                noLabel.setVisibility(View.GONE);
                noCopy.setVisibility(View.GONE);
            }else{
                String deliveryNo = deliveryList.get(0).getDeliveryNo();
                if(!TextUtils.isEmpty(deliveryNo)){
                    noContent.setText(deliveryNo);
                }else{
                    noContent.setVisibility(View.GONE);
                    noLabel.setVisibility(View.GONE);
                    noCopy.setVisibility(View.GONE);
                }
            }
        }catch (Throwable e){
            LogMaker.info("LogisticsActivity","check valid");
        }
    }


    /**
     * Delivered on the main thread, so the views can be updated directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogisticsDetailEntity logisticsDetailInputQuery) {
        logisticsDetail = logisticsDetailInputQuery;
        // sendTime replaces the delivery time only in message mode and only when it is non-empty.
        if (fromMessage && !TextUtils.isEmpty(sendTime)) {
            logisticsDetail.setDeliveryTime(sendTime);
        }
        showLogisticsDetail(logisticsDetail);
        // Restores the sections initComponets hid for the online load and hides the spinner.
        infoLayout.setVisibility(View.VISIBLE);
        bottomBarLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress bar is released after super.onDestroy; unregistering stops further onEvent
        // deliveries.
        progressBar = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, is ignored.
        if (PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            return;
        }
        // Only the first result is checked; code 32 matches the one requestLogistics uses, so
        // granting retries the query with the stored orderCode. A denial for any request code
        // shows the deny dialog.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (32 == requestCode) {
                requestLogistics(orderCode);
            }
        } else {
            CommonService.showPermissionDenyDialog(LogisticsActivity.this, requestCode);
        }
    }

    private void requestLogistics(String orderCode) {
        // Queries only when the network is connected and READ_PHONE_STATE passes the check under
        // code 32; otherwise it only logs, and the spinner stays visible.
        if (BaseUtils.isNetworkConnected(LogisticsActivity.this)
                && PermissionUtils.checkPermission(LogisticsActivity.this,
                        Manifest.permission.READ_PHONE_STATE, 32)) {
            LogisticsManager.getInstance(LogisticsActivity.this).queryLogisticsByOrderCode(orderCode);
        } else {
            LogMaker.verbose("LogisticsActivity", "network error!");
        }
    }

    /**
     * xUtils binds this method as the click handler of the copy button.
     */
    @Event(R.id.logistics_no_copy)
    private void onClickNoCopyListener(View v) {
        copyDeliveryNumber();
    }

    /*
   * 拷贝运单号到系统剪切板
    */
    private void copyDeliveryNumber() {
        // Copies whatever the number view currently shows; empty text copies nothing and shows no
        // toast.
        String deliveryNo = noContent.getText().toString();

        if (!TextUtils.isEmpty(deliveryNo)) {
            ClipboardManager mClipboardManager = (ClipboardManager) LogisticsActivity.this
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("deliveryNo", deliveryNo);
            mClipboardManager.setPrimaryClip(mClipData);
            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(LogisticsActivity.this,
                    LogisticsActivity.this.getResources().getString(R.string.logistics_no_copy_success));
        }
    }



    /**
     * These lifecycle overrides only report each event to the NBS agent around the super call.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Builds one timeline row per delivery log; the first row is styled as the current state.
     */
    private class DeliveryAdapter extends BaseAdapter {
        private List<LogisticsDetailEntity.Delivery> deliveries;
        private int count;

        public DeliveryAdapter(List<LogisticsDetailEntity.Delivery> deliveryList) {
            this.deliveries = deliveryList;
            // The count is fixed here, so later changes to the list are not reflected; a null list
            // would throw, but the caller only passes a non-empty one.
            count = deliveries.size();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return deliveries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each row view is inflated and injected once and then reused through its tag.
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.view_logistic_item, parent, false);
                x.view().inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if ((null != deliveries) && (count > 0)) {
                try {
                    // Colors and the point drawable are set in both branches because a reused row
                    // may carry the other style.
                    if (0 == position) {
                        // current state
                        holder.pointView.setBackgroundResource(R.drawable.logistic_current_point);
                        holder.dateView.setTextColor(getResources()
                                .getColor(R.color.logistics_item_current_time_text_color));
                        holder.timeView.setTextColor(getResources()
                                .getColor(R.color.logistics_item_current_time_text_color));
                        holder.contentView.setTextColor(getResources()
                                .getColor(R.color.logistics_item_current_time_text_color));
                    } else {
                        // before state
                        holder.pointView.setBackgroundResource(R.drawable.logistic_before_point);
                        holder.dateView.setTextColor(getResources().getColor(R.color.black_fifty));
                        holder.timeView.setTextColor(getResources().getColor(R.color.black_fifty));
                        holder.contentView.setTextColor(getResources().getColor(R.color.black_seventy_five));
                    }
                    holder.contentView.setText(deliveries.get(position).getDesc());
                    // When the text is Spannable, the shared span covers its whole length,
                    // removing underlines and drawing it in the current-time color over the row's
                    // text color.
                    if (holder.contentView.getText() instanceof Spannable) {
                        Spannable s = (Spannable) holder.contentView.getText();
                        s.setSpan(noUnderlineSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // The log time splits on spaces: "d t" gives date "d" and time "t", and "d"
                    // gives date "d" and an empty time. A null time throws into the catch below,
                    // so the row keeps whatever text it already had.
                    String[] times = deliveries.get(position).getLogTime().split(" ");
                    if ((null != times) && (times.length > 0)) {
                        holder.dateView.setText(times[0]);
                        holder.timeView.setText(times.length > 1 ? times[1] : "");
                    }
                } catch (Throwable e) {
                    LogMaker.debug("LogisticsActivity", "load logistics data error in getview");
                }
            }
            return convertView;
        }

        /**
         * Holds one row's injected views so reused rows skip the lookups.
         */
        private class ViewHolder {
            @ViewInject(R.id.logistic_item_time_date)
            private TextView dateView;
            @ViewInject(R.id.logistic_item_time_detail)
            private TextView timeView;
            @ViewInject(R.id.logistic_item_point)
            private ImageView pointView;
            @ViewInject(R.id.logistic_item_content)
            private TextView contentView;
        }
    }

    /**
     * Although it extends UnderlineSpan, it turns the underline off and sets the current-time
     * color on any text it covers.
     */
    private class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(getResources().getColor(com.jallevio.client.R.color.logistics_item_current_time_text_color));
            tp.setUnderlineText(false);
        }

    }
}
