/*
 * Shared score-prompt dialog whose title shows a given score and whose two buttons report false or
 * true to a CallBackListener. showPointDialog dismisses any showing dialog, configures it,
 * replaces the stored callback, fills the title and shows it; createView inflates the layout and
 * binds the views through initView. Because one instance is shared, each call replaces the
 * previous caller's callback.
 */
package com.jallevio.client.comment.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.comment.R;
import com.jallevio.client.framework.adapter.AdapterPadDialog;
import com.jallevio.client.framework.service.callback.CallBackListener;

/**
 * 评分提示对话框
 *
 */
public class EvaluatePointDialog extends AdapterPadDialog {
	/**
	 * Holder keeps the instance in a static field that is created when Holder is first
	 * initialized, so callers share one object.
	 */
	public static class Holder {
		public static EvaluatePointDialog getInstance() {
			return Holder.instance;
		}

		public static EvaluatePointDialog instance = new EvaluatePointDialog();
	}

	public static EvaluatePointDialog getInstance() {
		return Holder.getInstance();
	}

	public LinearLayout container;
	public TextView titleView;
	public TextView cancelView;
	public TextView confirmView;

	public CallBackListener callBackListener;

	private EvaluatePointDialog() {
	}

	/**
	 * Cancel only reports false; unlike confirm it does not call dismiss.
	 */
	private void onCancelClick(View view) {
		if (callBackListener != null) {
			callBackListener.listener(false);
		}
	}

	private void onConfirmClick(View view) {
		// Dismiss runs before the true result is delivered.
		dismiss();
		if (callBackListener != null) {
			callBackListener.listener(true);
		}
	}

	@Override
	public void createView(Context context) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_evaluate_point, null);

		initView(context, contentView);

		mDialog.setContentView(contentView);
	}

	/**
	 * 展示评分提示对话框
	 *
	 * @param context            上下文
	 * @param point              分数
	 * @param callBackListener 点击了确认回调 True表示点击了确认
	 */
	public void showPointDialog(Context context, int point, CallBackListener<Boolean> callBackListener) {
		dismiss();
		initConfigure(context, R.style.AgreementDialog, R.style.BuyParametesAnimation);
		this.callBackListener = callBackListener;
		// titleView must already be bound by initView, or this throws NullPointerException; the
		// score is turned into a string for the format argument.
		titleView.setText(context.getString(R.string.evaluate_dia_point_title, point + ""));
		showDialog();
	}



	public final void initView(Context context, View contentView) {
		container = contentView.findViewById(R.id.ll_container);

		titleView = contentView.findViewById(R.id.tv_evaluate_point_title);
		cancelView = contentView.findViewById(R.id.cancel);
		confirmView = contentView.findViewById(R.id.go_on);

		cancelView.setOnClickListener(this::onCancelClick);

		confirmView.setOnClickListener(this::onConfirmClick);
	}

	@Override
	public ViewGroup getContainerView() {
		return container;
	}

	@Override
	public void settingDialogScreeHeight(Context mContext) {
		// Does nothing before the dialog exists; otherwise the window height is set to
		// MATCH_PARENT.
		if (mDialog == null) {
			return;
		}
		WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
		params.height = LinearLayout.LayoutParams.MATCH_PARENT;
		mDialog.getWindow().setAttributes(params);
	}
}
