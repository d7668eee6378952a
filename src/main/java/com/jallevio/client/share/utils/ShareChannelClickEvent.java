/*
 * Drives a poster share sheet. The bind methods attach click listeners to channel buttons, and
 * each listener leads to a share method that uses the shared posterBitmap, reports the click
 * through ReportManager.reportPosterShare and, for share channels, calls notifyClose. The poster
 * is captured from the view given to setView. hasPoster starts that capture when the bitmap is
 * missing and returns false, so a first click without a poster only prepares it. QQ, QZone, WeLink
 * and save write the poster to the pictures folder through savePoster, which records posterPath.
 */
package com.jallevio.client.share.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.FileProvider;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.qq.QQHelper;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.service.callback.CloseCallBack;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.sina.SinaHelper;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.view.base.JallevioDialogHelper;
import com.jallevio.client.share.R;
import com.jallevio.client.share.bean.ShareData;

import java.io.File;
import com.jallevio.client.utils.Utils;

public class ShareChannelClickEvent {

    /**
     * Poster used by every share action. It is null until loadPoster captures it or
     * setPosterBitmap sets it, and recycleBitmap clears it again.
     */
    public Bitmap posterBitmap;

    /**
     * File path of the last poster that savePoster wrote, read by the QQ, QZone and WeLink shares.
     * It is set only on a successful save.
     */
    public String posterPath;

    /**
     * View captured as the poster. loadPoster does nothing while it is null.
     */
    public View view;

    public ShareData shareData;

    public CloseCallBack closeCallBack;

    /**
     * Used for permissions, toasts, strings and app launches. savePoster and shareToQQ cast it to
     * Activity, so it has to be one for those paths.
     */
    public Context context;

    /**
     * Unlike the channel listeners, this one has no repeat-click guard, and bindCloseClick
     * attaches it without CommonShareClickWrap.
     */
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            notifyClose();
        }
    };
    /**
     * Each channel listener first drops the click when BaseUtils.isRepeatClickDefault(9) returns
     * true. Here a true BaseUtils.isPrivacyChecked() shows the market dialog instead of sharing.
     * Otherwise the share runs only if Weibo is installed, and if it is not, a toast says why
     * nothing happened.
     */
    public View.OnClickListener sinaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BaseUtils.isRepeatClickDefault(9)) {
                return;
            }
            if (BaseUtils.isPrivacyChecked()) {
                JallevioDialogHelper.getInstance().toMarketDialog();
            } else if (SinaHelper.getInstance().isWeiboInstalled(context)) {
                shareSinaClick();
            } else {
                LogMaker.Companion.info("ShareChannelClickEvent", "wb not install");
                ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(),
                        R.string.share_no_wb_tips);
            }
        }
    };

    public View.OnClickListener welinkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BaseUtils.isRepeatClickDefault(9)) {
                return;
            }

            shareWeLinkClick();
        }
    };

    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BaseUtils.isRepeatClickDefault(9)) {
                return;
            }

            savePosterClick();
        }
    };

    /**
     * The install check is AppUtils.isQqAvailableWithToast. A false result logs and shows
     * share_no_qq_tips.
     */
    public View.OnClickListener qqClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BaseUtils.isRepeatClickDefault(9)) {
                return;
            }
            if (AppUtils.isQqAvailableWithToast(context)) {
                shareQQFriend();
            } else {
                LogMaker.Companion.info("ShareChannelClickEvent", "qq friend share qq not install");
                ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(),
                        R.string.share_no_qq_tips);
            }
        }
    };

    public View.OnClickListener qZoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BaseUtils.isRepeatClickDefault(9)) {
                return;
            }
            if (AppUtils.isQqAvailableWithToast(context)) {
                shareQZoneClick();
            } else {
                LogMaker.Companion.info("ShareChannelClickEvent", "qqZone share qq not install");
                ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(),
                        R.string.share_no_qq_tips);
            }
        }
    };

    public View.OnClickListener momentsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BaseUtils.isRepeatClickDefault(9)) {
                return;
            }
            if (WeiXinUtil.isInstallWXappNoToast(context)) {
                shareWeChatMoments();
            } else {
                LogMaker.Companion.info("ShareChannelClickEvent", "wx not install");
                ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(),
                        R.string.share_no_wx_tips);
            }
        }
    };

    public View.OnClickListener weChatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BaseUtils.isRepeatClickDefault(9)) {
                return;
            }
            if (WeiXinUtil.isInstallWXappNoToast(context)) {
                shareWeChatFriend();
            } else {
                ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(),
                        R.string.share_no_wx_tips);
            }
        }
    };

    /**
     * Keeps the three values for later clicks. posterBitmap and view stay null until
     * setPosterBitmap, setView or loadPoster supplies them.
     */
    public ShareChannelClickEvent(Context context, ShareData shareData, CloseCallBack closeCallBack) {
        this.context = context;
        this.shareData = shareData;
        this.closeCallBack = closeCallBack;
    }

    public void bindCloseClick(View btv) {
        btv.setOnClickListener(closeClickListener);
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Closes the share sheet through the callback. A null callback makes this a no-op, so share
     * methods can call it unconditionally.
     */
    public final void notifyClose() {
        if (closeCallBack != null) {
            closeCallBack.onClose();
        }
    }

    /**
     * Channel buttons get their listener wrapped in CommonShareClickWrap. bindCloseClick alone
     * sets its listener directly.
     */
    public void bindQQFriend(View button) {
        button.setOnClickListener(new CommonShareClickWrap(qqClickListener));
    }

    public void bindQZone(View button) {
        button.setOnClickListener(new CommonShareClickWrap(qZoneClickListener));
    }

    public void bindSave(View button) {
        button.setOnClickListener(new CommonShareClickWrap(saveClickListener));
    }

    /**
     * Saves the poster with toasts and reports index "207". Unlike the share channels, it leaves
     * the sheet open. Nothing happens without a poster or without storage permission from
     * ShareUtils.hasStoragePermission.
     */
    public final void savePosterClick() {
        if (hasPoster() && ShareUtils.hasStoragePermission(context)) {
            savePoster(posterBitmap, true);
            ReportManager.reportPosterShare("207",
                    context.getString(R.string.save_pic), shareData, context);
        }
    }

    public void setPosterBitmap(Bitmap posterBitmap) {
        this.posterBitmap = posterBitmap;
    }

    public void bindSina(View button) {
        button.setOnClickListener(new CommonShareClickWrap(sinaClickListener));
    }

    /**
     * bindWeLink
     *
     * @param button button
     */
    public void bindWeLink(View button) {
        button.setOnClickListener(new CommonShareClickWrap(welinkClickListener));
    }

    public void bindWeChat(View button) {
        button.setOnClickListener(new CommonShareClickWrap(weChatClickListener));
    }

    public void bindMoments(View button) {
        button.setOnClickListener(new CommonShareClickWrap(momentsClickListener));
    }

    /**
     * Sina checks only for a poster, not storage permission. shareToSina passes the bitmap on
     * without saving a file.
     */
    public final void shareSinaClick() {
        if (hasPoster()) {
            shareToSina(posterBitmap);
            ReportManager.reportPosterShare("203",
                    context.getString(R.string.sina_weibo), shareData, context);
            notifyClose();
        }
    }

    /**
     * Each channel reports its own index code with a display name and then closes the sheet: 201
     * moments, 202 WeChat friend, 203 Sina, 204 QQ, 205 QZone, 206 WeLink, 207 save.
     */
    public final void shareQQFriend() {
        if (hasPoster() && ShareUtils.hasStoragePermission(context)) {
            shareToQQ(posterBitmap);
            ReportManager.reportPosterShare("204",
                    context.getString(R.string.qq), shareData, context);
            notifyClose();
        }
    }

    public final void shareQZoneClick() {
        if (hasPoster() && ShareUtils.hasStoragePermission(context)) {
            shareToQZone(posterBitmap);
            ReportManager.reportPosterShare("205",
                    context.getString(R.string.q_zone), shareData, context);
            notifyClose();
        }
    }

    /**
     * shareWeLinkClick
     */
    public final void shareWeLinkClick() {
        if (hasPoster() && ShareUtils.hasStoragePermission(context)) {
            shareToWeLink(posterBitmap);
            ReportManager.reportPosterShare("206", "WeLink", shareData, context);
            notifyClose();
        }
    }

    /**
     * WeChat friend and moments send the bitmap directly with sendCard, true for friends and false
     * for moments. Neither writes a file or needs storage permission.
     */
    public final void shareWeChatFriend() {
        if (hasPoster()) {
            WeiXinUtil.sendCard(context, true, posterBitmap);
            ReportManager.reportPosterShare("202",
                    context.getString(R.string.weixin), shareData, context);
            notifyClose();
        }
    }

    public final void shareWeChatMoments() {
        if (hasPoster()) {
            WeiXinUtil.sendCard(context, false, posterBitmap);
            ReportManager.reportPosterShare("201",
                    context.getString(R.string.moments), shareData, context);
            notifyClose();
        }
    }

    /**
     * Needs shareData and its client poster param. Without either it only logs and sends nothing.
     */
    public final void shareToSina(Bitmap posterBitmap) {
        if (shareData == null) {
            LogMaker.Companion.info("ShareChannelClickEvent", "share data for sina is null");
            return;
        }
        if (shareData.getClientPosterParam() == null) {
            LogMaker.Companion.info("ShareChannelClickEvent", "the posterParam for sina is null");
            return;
        }
        CommonShareChannelUtils.sharePoster(posterBitmap, shareData, context);
    }

    public final void shareToQQ(Bitmap posterBitmap) {
        // Saves without a toast. posterPath changes only on a successful save, so a failed save
        // ends the share here.
        if (!savePoster(posterBitmap, false)) {
            LogMaker.Companion.info("ShareChannelClickEvent", "qq poster save failed");
            return;
        }
        QQHelper.getInstance().shareLocalImage((Activity) context, posterPath);
    }

    /**
     * Saves the poster without toasts and then shares posterPath. The QQ call is made only when
     * context is an Activity.
     */
    public final void shareToQZone(Bitmap posterBitmap) {
        savePoster(posterBitmap, false);
        if (context instanceof Activity) {
            QQHelper.getInstance().shareImageUrl(context, posterPath);
        }
    }

    /**
     * WeLink Share
     */
    public final void shareToWeLink(Bitmap posterBitmap) {
        // Saves the poster, then sends an ACTION_SEND image intent restricted to one target
        // package, with an extra naming the welink.im target.
        savePoster(posterBitmap, false);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.setPackage("com.huawei.works");
        String[] openTypeArray = {"welink.im"};
        shareIntent.putExtra("_welink_share_target", openTypeArray);
        // posterPath stays empty until some save succeeds, and in that case nothing is launched.
        if (TextUtils.isEmpty(posterPath)) {
            LogMaker.Companion.info("ShareChannelClickEvent", "activity poster path is empty");
            return;
        }
        File projectImage = new File(posterPath);
        shareIntent.putExtra(Intent.EXTRA_STREAM,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(
                        context,
                        context.getPackageName() + ".apkupdate.fileprovider",
                        projectImage
                ) : Uri.fromFile(projectImage));
        ActivitySkipUtils.startActivityNewTask(context, shareIntent);
    }

    /**
     * Captures view into posterBitmap, then replaces it with the result of
     * ShareUtils.createPosterBitmap. When the capture returns null, the bitmap only becomes
     * available after a later layout pass.
     */
    public void loadPoster() {
        if (view == null) {
            return;
        }

        posterBitmap = BaseUtils.captureViewBitmap(view);
        if (posterBitmap == null) {
            // The view is not laid out yet; retry once layout has happened.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener before retrying limits each registration to one call.
                    // If the capture is still null, loadPoster registers a new listener.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    loadPoster();
                }
            });
        } else {
            posterBitmap = ShareUtils.createPosterBitmap(context, posterBitmap);
        }
    }

    /**
     * Skips a null or already recycled bitmap. Clearing the field makes hasPoster capture a new
     * poster on the next share.
     */
    public void recycleBitmap() {
        if (posterBitmap != null && !posterBitmap.isRecycled()) {
            posterBitmap.recycle();
            posterBitmap = null;
        }
    }

    /**
     * Writes shareBitmap to the pictures directory as sharePoster_<current millis> and returns
     * true only when Utils.saveBitmap returns 0. If WRITE_EXTERNAL_STORAGE is missing, it requests
     * the permission and returns false with no toast.
     */
    public boolean savePoster(Bitmap shareBitmap, boolean shouldShowMsg) {
        String fileDir;
        int saveResult;
        String fileName;
        if (!PermissionUtils.checkAndRequestPermission((Activity) context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, 0)) {
            return false;
        }
        fileDir = BaseUtils.getPicturesDir(context);
        fileName = "sharePoster_" + System.currentTimeMillis();
        saveResult = Utils.saveBitmap(context, shareBitmap, fileDir, fileName);
        if (saveResult == 0) {
            if (shouldShowMsg) {
                ToastUtils.getInstance().showShortToastResId(context,
                        com.jallevio.client.framework.R.string.save_success);
            }
            // The recorded path appends ".JPEG" to the name passed to saveBitmap, for example
            // <dir>/sharePoster_<millis>.JPEG.
            posterPath = fileDir + "/" + fileName + ".JPEG";
            return true;
        } else if (shouldShowMsg) {
            // Result -1 shows the create-path message, and any other non-zero result shows the
            // generic save failure. Both appear only when shouldShowMsg is true.
            if (saveResult == -1) {
                ToastUtils.getInstance().showShortToastResId(context,
                        com.jallevio.client.framework.R.string.share_createpath_fail);
            } else {
                ToastUtils.getInstance().showShortToastResId(context,
                        com.jallevio.client.framework.R.string.share_save_fail);
            }
            LogMaker.Companion.info("ShareChannelClickEvent", "提示保存结果");
        }
        return false;
    }

    /**
     * Returns whether a poster is ready. When it is not, this starts loadPoster and still returns
     * false, so the caller skips this click even if the capture succeeds at once.
     */
    public final boolean hasPoster() {

        if (posterBitmap == null) {
            LogMaker.Companion.info("ShareChannelClickEvent", "share poster img is null");
            loadPoster();
            return false;
        }
        return true;
    }


}
