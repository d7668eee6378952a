/*
 * Two-button dialog, cancel and delete, whose clicks are reported through OnDialogClickListener.
 * showDeleteTagDialog dismisses any showing copy, configures and shows it; createView inflates the
 * layout and binds the buttons, and each click notifies the listener before dismissing.
 */
package com.jallevio.client.comment.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jallevio.client.comment.R;
import com.jallevio.client.framework.adapter.AdapterPadDialog;

/**
 * 长按标签需提示弹出对话框
 *
 */
public class EvaluateDeleteTagDialog extends AdapterPadDialog implements View.OnClickListener {
	public LinearLayout tipsContainer;
	public OnDialogClickListener clickListener;

	/**
	 * Also stores tipsContainer, which getContainerView returns; it stays null until this method
	 * runs.
	 */
	public final void bindViews(View dialogContentView) {
		tipsContainer = dialogContentView.findViewById(R.id.ll_tips_container);

		View btnCancel = dialogContentView.findViewById(R.id.tv_cancel);
		View btnDelete = dialogContentView.findViewById(R.id.tv_delete);

		btnCancel.setOnClickListener(this);
		btnDelete.setOnClickListener(this);
	}

	public void showDeleteTagDialog(Context context) {
		dismiss();
		initConfigure(context, R.style.EvaluateBaseDialog, -1);
		showDialog();
	}

	@Override
	public void createView(Context context) {
		View dialogContentView = LayoutInflater.from(context)
				.inflate(R.layout.dialog_evaluate_delete_tags_tips, null);

		bindViews(dialogContentView);

		mDialog.setContentView(dialogContentView);
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		// The listener is optional; the dialog is dismissed after the callback either way, and
		// clicks on other views are ignored.
		if (viewId == R.id.tv_cancel) {
			if (clickListener != null) clickListener.onCancel();
			dismiss();
		} else if (viewId == R.id.tv_delete) {
			if (clickListener != null) clickListener.onConfirm();
			dismiss();
		}
	}

	public void setOnDialogClickListener(OnDialogClickListener listener) {
		this.clickListener = listener;
	}

	public interface OnDialogClickListener {
		void onConfirm();

		void onCancel();
	}

	@Override
	public ViewGroup getContainerView() {
		return tipsContainer;
	}

	@Override
	public void settingDialogScreeHeight(Context mContext) {
		manageWindowHeight(mContext);
	}
}
