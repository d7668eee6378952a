/*
 * Drives the team-share poster flow: init builds a CommonTeamSharePosterEvent and a handler, and
 * requestTeamQrCode fetches a QR code over the network. A successful result shows the dialog, sets
 * the QR image and schedules poster bitmap creation 1200 ms later. The delayed step goes through
 * TeamShareEventHandler, which reaches this object only through a weak reference. release cancels
 * any pending message and releases the poster dialog, after which callbacks find null fields and
 * stop.
 */
package com.jallevio.client.share.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.QRcodeInfo;
import com.jallevio.client.framework.entity.LogicEvent;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.share.R;
import com.jallevio.client.share.bean.PosterParam;
import com.jallevio.client.share.bean.ShareData;

import java.lang.ref.WeakReference;

/**
 * 分享事件
 *
 */
public class CommonTeamShareEvent extends LogicEvent {

    private static final int CHANGE_UI = 159;

    public Context mContext;

    public CommonTeamSharePosterEvent shareDialog;

    public Handler mHandler;

    public ShareData mShareData;

    /**
     * Asks the poster dialog to update its layout; init calls this right after creating the
     * dialog.
     */
    public void setPosterData() {
        if (shareDialog == null) {
            return;
        }
        shareDialog.updateDialogLayout();
    }

    /**
     * 获取分享二维码内容
     */
    public void requestTeamQrCode() {
        // Requires a PosterParam with an MpScene; without one, no request is made.
        boolean isMpsceneNull = false;
        if (mShareData != null && mShareData.getClientPosterParam() != null
            && mShareData.getClientPosterParam().getMpScene() != null) {
            isMpsceneNull = false;
        } else {
            isMpsceneNull = true;
        }
        if (isMpsceneNull) {
            return;
        }
        PosterParam.MpScene myMpscene = mShareData.getClientPosterParam().getMpScene();
        // Needs getPrdId() and getSkuCode() both non-empty, or a non-empty getTeamCode(): a scene
        // with only a prdId and no team code makes no request.
        if ((TextUtils.isEmpty(myMpscene.getPrdId()) || TextUtils.isEmpty(myMpscene.getSkuCode())) && TextUtils.isEmpty(myMpscene.getTeamCode())) {
            return;
        }
        ShareNetManager.getInstance().requestTeamBuyQRcode(myMpscene, "2", new Callback() {
            @Override
            public void onSuccess(Object resultObject) {
                if (resultObject instanceof QRcodeInfo) {
                    handleQrCodeInfo((QRcodeInfo) resultObject);
                }
            }

            // A failed request is ignored, so the dialog is not shown.
            @Override
            public void onFail(int error, String msg) {
            }
        });

    }

    /**
     * After a release both fields are null and a late network result is dropped; an unsuccessful
     * result shows a toast instead of the dialog.
     */
    public final void handleQrCodeInfo(QRcodeInfo qrcodeInfo) {
        if (qrcodeInfo == null) {
            LogMaker.Companion.info("CommonTeamShareEvent", "qrcodeInfo is null");
            return;
        }
        LogMaker.Companion.info("CommonTeamShareEvent", "progressBar gone");
        if (shareDialog == null || mHandler == null) {
            return;
        }
        if (qrcodeInfo.isSucess()) {
            shareDialog.showDialog();
            shareDialog.setQrcodeBitmap(qrcodeInfo.getQrDrawable());
            // The 1200 ms delay starts after the dialog is shown and the QR bitmap is set, and
            // ends with the poster bitmap being created.
            mHandler.sendEmptyMessageDelayed(CHANGE_UI, 1200);
        } else {
            ToastUtils.getInstance().showShortToastResId(mContext, R.string.create_share_picfail);
        }
    }

    /**
     * Only CHANGE_UI messages act, and only while the poster dialog still exists.
     */
    public final void handleDelayedMessage(Message msg) {
        if (msg != null && msg.what == CHANGE_UI && shareDialog != null) {
            shareDialog.createPosterBitmap();
        }
    }

    public void init(Context context, ShareData shareData) {
        this.mContext = context;
        this.mShareData = shareData;
        // Must run before requestTeamQrCode, which reads mShareData and relies on the handler and
        // dialog made here.
        mHandler = new TeamShareEventHandler(CommonTeamShareEvent.this);
        shareDialog = new CommonTeamSharePosterEvent(mContext, shareData);
        setPosterData();
    }

    @Override
    public void release() {
        // isRelease is inherited from LogicEvent.
        isRelease = true;
        if (mHandler != null) {
            // Removing all callbacks and messages stops a pending CHANGE_UI from creating a bitmap
            // after release.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (shareDialog != null) {
            shareDialog.release();
            shareDialog = null;
        }
    }

    public static class TeamShareEventHandler extends Handler {
        /**
         * Weak, so a pending delayed message does not keep the share event alive; once it is
         * collected, messages are ignored.
         */
        public WeakReference<CommonTeamShareEvent> mReference;

        public TeamShareEventHandler(CommonTeamShareEvent teamShareEvent) {
            mReference = new WeakReference<>(teamShareEvent);
        }

        @Override
        public void handleMessage(Message msg) {
            CommonTeamShareEvent shareEvent = mReference.get();
            if (shareEvent != null) {
                shareEvent.handleDelayedMessage(msg);
            }
        }
    }
}
