/*
 * Wraps one shared Tencent SDK instance and turns ShareEntity data into share requests.
 * getInstance creates the singleton and ensures the SDK instance exists. Each share method returns
 * silently when tencent is null; otherwise it fills a Bundle and passes it, with a
 * ShareQQListener, to an SDK call. req_type 1 requests with a single imageUrl string and req_type
 * 5 local-image requests go to n, req_type 1 requests with an image list go to o, and req_type 3
 * requests go to k. Activity results come back in through handleActivityResult or
 * handleActivityResultWithFlag.
 */
package com.jallevio.client.framework.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.ShareEventListener;

import java.util.ArrayList;

public class QQHelper {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built helper.
     */
    public static volatile QQHelper instance;
    /**
     * Created by initTencent and never replaced afterwards; every share method tests it for null
     * and does nothing in that case.
     */
    public Tencent tencent;

    /**
     * Runs the SDK's static Tencent.l(true) once, when the singleton is first built.
     */
    private QQHelper() {
        Tencent.l(true);
    }

    public static QQHelper getInstance() {
        if (instance == null) {
            synchronized (QQHelper.class) {
                if (instance == null) {
                    instance = new QQHelper();
                }
            }
        }
        // Runs on every call, outside the lock, but initTencent only creates the SDK instance
        // while tencent is still null, so repeat calls cost only a null check.
        instance.initTencent(JallevioFrameworkApplication.getInstance());
        return instance;
    }

    /**
     * The context counts only when the instance is created; later calls with another context keep
     * the existing instance.
     */
    public void initTencent(Context context) {
        if (tencent == null) {
            tencent = Tencent.createInstance(AppIdsConstants.getAgreementVersion(), context);
        }
    }

    /**
     * shareProduct Text share
     *
     * @param mActivity     activity
     * @param shareEntity   shareEntity
     * @param eventListener eventListener
     */
    public void shareProduct(Activity mActivity, ShareEntity shareEntity, ShareEventListener eventListener) {
        // The only share method that reports to the caller's ShareEventListener. The image goes as
        // one imageUrl string taken from the poster image, not the picture URL.
        if (tencent == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareEntity.getShareTitle());
        params.putString("summary", shareEntity.getShareContent());
        // 分享的内容跳转URL
        params.putString("targetUrl", shareEntity.getProductUrl());
        // 分享的图片URL
        params.putString("imageUrl", shareEntity.getPosterImage());
        tencent.n(mActivity, params, new ShareQQListener(eventListener));
    }

    /**
     * Targets the coupon URL rather than the product URL. The image URL is the image host with
     * couponImage appended as is, with no separator added, and the outcome is shown as a toast.
     */
    public void shareCouponWithImage(Activity mActivity, ShareEntity shareEntity, String couponImage) {
        if (tencent == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareEntity.getShareTitle());
        params.putString("summary", shareEntity.getShareContent());
        params.putString("targetUrl", shareEntity.getShareCouponBySbomUrl());
        // 分享的图片URL
        params.putString("imageUrl", EnvConstants.getImageHost() + couponImage);
        tencent.n(mActivity, params, new ShareQQListener(false));
    }

    /**
     * shareProduct Image share
     *
     * @param mActivity     activity
     * @param shareEntity   shareEntity
     * @param eventListener eventListener
     */
    public void shareWithPosterImage(Activity mActivity, ShareEntity shareEntity, ShareEventListener eventListener) {
        // Sends the same fields as shareProduct, but the poster image goes into a one-item list
        // under imageUrl and the bundle goes to o instead of n.
        if (tencent == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareEntity.getShareTitle());
        params.putString("summary", shareEntity.getShareContent());
        params.putString("targetUrl", shareEntity.getProductUrl());
        ArrayList<String> imageUrls = new ArrayList<String>();
        // 分享的图片URL
        imageUrls.add(shareEntity.getPosterImage());
        params.putStringArrayList("imageUrl", imageUrls);
        tencent.o(mActivity, params, new ShareQQListener(eventListener));
    }


    /**
     * List form of shareCouponWithImage: the coupon URL is the target and image host plus
     * couponImage is the single list entry.
     */
    public void shareCouponWithImageList(Activity mActivity, ShareEntity shareEntity, String couponImage) {
        if (tencent == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareEntity.getShareTitle());
        params.putString("summary", shareEntity.getShareContent());
        params.putString("targetUrl", shareEntity.getShareCouponBySbomUrl());
        ArrayList<String> imageUrls = new ArrayList<String>();
        // 分享的图片URL
        imageUrls.add(EnvConstants.getImageHost() + couponImage);
        params.putStringArrayList("imageUrl", imageUrls);
        tencent.o(mActivity, params, new ShareQQListener(false));
    }

    /**
     * Uses the first non-empty image of obtainPictureUrl and getPictureSinaUrl; when both are
     * empty it adds an empty string, so the list always has one entry.
     */
    public void shareWithFallbackImage(Activity mActivity, ShareEntity shareEntity) {
        if (tencent == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareEntity.getShareTitle());
        params.putString("summary", shareEntity.getShareContent());
        params.putString("targetUrl", shareEntity.getProductUrl());

        ArrayList<String> imageUrls = new ArrayList<String>();
        // 分享的图片URL
        if (!TextUtils.isEmpty(shareEntity.obtainPictureUrl())) {
            imageUrls.add(shareEntity.obtainPictureUrl());
        } else if (!TextUtils.isEmpty(shareEntity.getPictureSinaUrl())) {
            imageUrls.add(shareEntity.getPictureSinaUrl());
        } else {
            imageUrls.add("");
        }
        params.putStringArrayList("imageUrl", imageUrls);

        tencent.o(mActivity, params, new ShareQQListener(false));
    }

    /**
     * No fallback here: obtainPictureUrl is added as is, even when it is empty or null.
     */
    public void shareWithPictureUrl(Activity mActivity, ShareEntity shareEntity) {
        if (tencent == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareEntity.getShareTitle());
        params.putString("summary", shareEntity.getShareContent());
        params.putString("targetUrl", shareEntity.getProductUrl());
        ArrayList<String> imageUrls = new ArrayList<String>();
        // 分享的图片URL
        imageUrls.add(shareEntity.obtainPictureUrl());
        params.putStringArrayList("imageUrl", imageUrls);
        tencent.o(mActivity, params, new ShareQQListener(false));
    }

    /**
     * isCouponDraw true targets the coupon URL and false the product URL; the poster image is sent
     * as a single string.
     */
    public void shareWithOptionalCoupon(Activity mActivity, ShareEntity shareEntity, boolean isCouponDraw) {
        if (tencent == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareEntity.getShareTitle());
        params.putString("summary", shareEntity.getShareContent());
        if (isCouponDraw) {
            params.putString("targetUrl", shareEntity.getShareCouponBySbomUrl());
        } else {
            params.putString("targetUrl", shareEntity.getProductUrl());
        }
        params.putString("imageUrl", shareEntity.getPosterImage());
        tencent.n(mActivity, params, new ShareQQListener(false));
    }

    /**
     * The id argument is used directly as the image URL; the entity supplies the title, summary
     * and product URL.
     */
    public void shareWithImageUrl(Activity mActivity, String id, ShareEntity shareEntity) {
        if (tencent == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareEntity.getShareTitle());
        params.putString("summary", shareEntity.getShareContent());
        params.putString("targetUrl", shareEntity.getProductUrl());
        params.putString("imageUrl", id);
        tencent.n(mActivity, params, new ShareQQListener(false));
    }

    /**
     * isCoupon picks the coupon or product URL as the target, and the Sina picture URL is the
     * single image in the list.
     */
    public void shareWithSinaPicture(Activity mActivity, ShareEntity shareEntity, boolean isCoupon) {
        if (tencent == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareEntity.getShareTitle());
        params.putString("summary", shareEntity.getShareContent());
        if (isCoupon) {
            params.putString("targetUrl", shareEntity.getShareCouponBySbomUrl());
        } else {
            params.putString("targetUrl", shareEntity.getProductUrl());
        }
        ArrayList<String> imageUrls = new ArrayList<String>();
        // 分享的图片URL
        imageUrls.add(shareEntity.getPictureSinaUrl());
        params.putStringArrayList("imageUrl", imageUrls);
        tencent.o(mActivity, params, new ShareQQListener(false));
    }

    /**
     * Builds the same bundle as shareWithSinaPicture with isCoupon false; only the order of the
     * puts differs.
     */
    public void shareWithSinaPictureSummary(Activity mActivity, ShareEntity shareEntity) {
        if (tencent == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("summary", shareEntity.getShareContent());
        params.putString("title", shareEntity.getShareTitle());
        params.putString("targetUrl", shareEntity.getProductUrl());
        ArrayList<String> imageUrls = new ArrayList<String>();
        // 分享的图片URL
        imageUrls.add(shareEntity.getPictureSinaUrl());
        params.putStringArrayList("imageUrl", imageUrls);
        tencent.o(mActivity, params, new ShareQQListener(false));
    }

    /**
     * Shares a local file by path, with a title and summary. context must be an Activity, because
     * it is cast without a check.
     */
    public void shareLocalImageWithText(Context context, String path, String title, String desc) {
        if (tencent == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", path);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putInt("cflag", 2);
        tencent.n((Activity) context, params, new ShareQQListener(false));
    }

    /**
     * @param context  Activity
     * @param imageUrl imageUrl
     */
    public void shareImageUrl(Context context, String imageUrl) {
        // Unlike the other Context methods, this one returns without sharing when the context is
        // not an Activity instead of failing on a cast.
        if (tencent == null) {
            return;
        }
        final Bundle params = new Bundle();
        params.putInt("req_type", 3);
        final ArrayList<String> imageUrlList = new ArrayList<>();
        imageUrlList.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrlList);
        if (context instanceof Activity) {
            tencent.k((Activity) context, params, new ShareQQListener(false));

        }
    }

    /**
     * Only the exact, case-sensitive type "qqShare" selects the local-image request; any other
     * value, null included, sends path as a one-item imageUrl list. Both branches report through
     * EventBus and cast context to Activity unchecked.
     */
    public void shareByType(Context context, String type, String path) {
        if (tencent == null) {
            return;
        }
        Bundle params = new Bundle();
        if ("qqShare".equals(type)) {
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", path);
            params.putInt("cflag", 2);
            tencent.n((Activity) context, params, new ShareQQListener(true));
        } else {
            params.putInt("req_type", 3);
            ArrayList<String> imageUrlList = new ArrayList<>();
            imageUrlList.add(path);
            params.putStringArrayList("imageUrl", imageUrlList);
            tencent.k((Activity) context, params, new ShareQQListener(true));
        }
    }

    /**
     * Sends the same request as the qqShare branch of shareByType, but shows the outcome as a
     * toast instead of posting it to EventBus.
     */
    public void shareLocalImage(Activity activity, String path) {
        if (tencent == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", path);
        params.putInt("cflag", 2);
        tencent.n(activity, params, new ShareQQListener(false));
    }

    /**
     * Hands an activity result to the SDK with a listener built around qqUiListener, and does not
     * check tencent first. A null qqUiListener makes ShareQQListener fall back to a toast.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, final ShareEventListener qqUiListener) {
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareQQListener(qqUiListener));
    }


    /**
     * For callers without a ShareEventListener: true reports through EventBus and false through
     * toasts.
     */
    public void handleActivityResultWithFlag(int requestCode, int resultCode, Intent data, final boolean useEventBus) {
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareQQListener(useEventBus));

    }
}
