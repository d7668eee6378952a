/*
 * Evaluate manager whose getNewRemarkData hands a NewRemarkRunnable for the given product id to
 * BaseHttpManager.startThread.
 */
package com.jallevio.client.product.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;

public class PrdRMSEvaluateManager extends EvaluateManager implements IPrdRMSEvaluate{

	public PrdRMSEvaluateManager(Context con) {
		super(con);
	}

	@Override
	public void getNewRemarkData(String prdId) {
		BaseHttpManager.startThread(new NewRemarkRunnable(mContext, prdId));
	}
}
