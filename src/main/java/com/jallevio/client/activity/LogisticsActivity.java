/*
 * Shows shipment details for an order: carrier name, tracking number and a list of delivery steps,
 * or an empty hint with the delivery date and time. When launched with isFromMessage,
 * LogisticsManager fetches the details for orderCode, and the result arrives as a
 * LogisticsDetailEntity posted on EventBus and handled on the main thread by onEvent. Otherwise
 * the logistics_detail extra is parsed at once by LogisticsDetailParse. Both paths end in
 * showDetail. The manager's handler thread is quit in onDestroy, and a granted request code 32 is
 * passed on to it.
 */
package com.jallevio.client.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.service.Logger;
import com.jallevio.client.service.LogisticsManager;
import com.jallevio.client.service.parses.LogisticsDetailParse;
import com.jallevio.client.storage.entities.LogisticsDetailEntity;
import com.jallevio.client.storage.entities.LogisticsDetailEntity.Delivery;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_logistics)
public class LogisticsActivity extends BaseActivity {
	@ViewInject(R.id.iv_image) private FrameLayout contentLayout;
	@ViewInject(R.id.top_layout) private LinearLayout infoLayout;
	@ViewInject(R.id.emptyLayout) private RelativeLayout emptyLayout;
	@ViewInject(R.id.noDataLayout) private RelativeLayout noDataLayout;
	@ViewInject(R.id.emptyTextView) private TextView emptyTextView;
	@ViewInject(R.id.date) private TextView dateView;
	@ViewInject(R.id.time) private TextView timeView;

	@ViewInject(R.id.deliveryName) private TextView deliveryNameView;
	@ViewInject(R.id.deliveryNoLabel) private TextView deliveryNoLabel;
	@ViewInject(R.id.deliveryNo) private TextView deliveryNoView;
	@ViewInject(R.id.lst_LTGDHistory) private ListView deliveryList;
	@ViewInject(R.id.pd_List) private ProgressBar progressBar;
	/**
	 * Created in onCreate after initViews.
	 */
	NoUnderlineSpan noUnderlineSpan;
	
	private LogisticsDetailEntity detail;
	private LogisticsManager manager;
	/**
	 * True only when opened with isFromMessage; then a non-empty sendTime replaces the delivery
	 * time of the fetched details.
	 */
	private boolean fromMessage;
	private String orderCode;
	private String sendTime;
	
	private Handler handler = new Handler();

	/**
	 * A null detail only clears the carrier name; every other view keeps its previous state.
	 */
	private void showDetail(LogisticsDetailEntity detail) {
		if (detail == null) {
			deliveryNameView.setText("");
		} else {
			deliveryNameView.setText(detail.getDeliveryName());
			List<Delivery> delivers = detail.getDelivers();
			String deliveryNo = detail.getDeliveryNumber();
			// Tracking number source, in order: the detail's own number, then the first delivery's
			// number; when both are empty, the number and its label are hidden. Any Throwable here
			// is logged at debug level and the list below is still filled.
			try{
				if (!TextUtils.isEmpty(deliveryNo)) {
					deliveryNoView.setText(deliveryNo);
				} else if (null != delivers && !delivers.isEmpty()) {
					deliveryNo = delivers.get(0).getDeliveryNo();
					if (!TextUtils.isEmpty(deliveryNo)) {
						deliveryNoView.setText(deliveryNo);
					} else {
						deliveryNoView.setVisibility(View.GONE);
						deliveryNoLabel.setVisibility(View.GONE);
					}
				} else {
					deliveryNoView.setVisibility(View.GONE);
					deliveryNoLabel.setVisibility(View.GONE);
				}
			}catch (Throwable e) {
				Logger.d("LogisticsActivity", "check valid");
			}

			if (null != delivers && !delivers.isEmpty()) {
				deliveryList.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.GONE);
				DeliveryAdapter adapter = new DeliveryAdapter(this, delivers);
				deliveryList.setAdapter(adapter);
			} else {
				deliveryList.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
				emptyTextView.setText(getString(R.string.logisticsEmptyHint));
				if (detail != null && !Utils.isEmpty(detail.getDeliveryTime())) {
					String[] time = detail.getDeliveryTime().split(" ");
					if (time != null && time.length == 2) {
						dateView.setText(time[0]);
						timeView.setText(time[1]);
					}
				}
			}
		}
	}

	@Override
	public final void initViews() {
		String actionBarTitle = getString(R.string.ordersDeliveryInfo);
		if (jallevioActionBar != null) {
			jallevioActionBar.setTitle(actionBarTitle);
			jallevioActionBar.setOnBackClickListener(new LogisticsBackListener(this));
		}
		// On the message path the content and info layouts stay hidden behind the progress bar
		// until onEvent shows them.
		fromMessage = getIntent().getBooleanExtra("isFromMessage", false);
		if (fromMessage) {
			orderCode = getIntent().getStringExtra("orderCode");
			sendTime = getIntent().getStringExtra("sendTime");
			manager = new LogisticsManager(this, orderCode);
			manager.getData();
			
			contentLayout.setVisibility(View.GONE);
			infoLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			String content = getIntent().getStringExtra("logistics_detail");
			Logger.e("LogisticsActivity", ("content = " + content));
			// If the parser returns null, showDetail only clears the carrier name.
			detail = LogisticsDetailParse.logisticsDetailParse(content);
			showDetail(detail);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar.hide();
		// Registration comes before initViews, where the message path starts the fetch, so a
		// result posted from then on reaches onEvent; injection must also precede initViews, which
		// reads the injected views.
		EventBus.getDefault().register(this);
		x.view().inject(this);
		initViews();
		HiAnalyticsControl.onEvent(this, "loadpage events", this.getString(R.string.ordersDeliveryInfo));
		HiAnalyticsControl.onReport(this);

        noUnderlineSpan = new NoUnderlineSpan();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// manager is null on the non-message path.
		if (manager != null) {
			manager.quitHandlerThread();
		}
        EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(LogisticsDetailEntity detail) {
		this.detail = detail;
		if (fromMessage && !TextUtils.isEmpty(sendTime)) {
			this.detail.setDeliveryTime(sendTime);
		}
		showDetail(this.detail);
		
		contentLayout.setVisibility(View.VISIBLE);
		infoLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		boolean emptyResult = PermissionUtils.isActivityPermissionResultEmpty(grantResults);
		if (!emptyResult) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Only request code 32 with a live manager resumes work through permissionNeedMtd;
				// other granted codes do nothing, and a denied first result shows the deny dialog.
				if (32 == requestCode && manager != null) {
					manager.permissionNeedMtd();
				}
			} else {
				UIUtils.showPermissionDenyDialog(this, requestCode);
			}
		}
	}
	
	/**
	 * An inner class, so each draw reads the activity's resources to color the text page_text_blue
	 * and turns the underline off.
	 */
	class NoUnderlineSpan extends UnderlineSpan {
		private NoUnderlineSpan() {
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(getResources().getColor(R.color.page_text_blue));
			ds.setUnderlineText(false);
		}
	}
	
	
}
