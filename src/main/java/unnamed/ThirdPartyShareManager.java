/*
 * Builds share requests for the Tencent SDK from ShareEntity data or local paths and forwards each
 * one, with a ShareQQListener, to the shareApi instance. getInstance lazily creates one shared
 * manager. On every call it also makes sure shareApi exists for the application context. Requests
 * with req_type 1 carry title, summary, targetUrl and one image: the image is a plain string for
 * the shareApi.n calls and a one-element list for the shareApi.o calls. Local-image requests use
 * imageLocalUrl instead. Activity results come back through the two handleActivityResult methods.
 */
package unnamed;

import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.constant.EnvConstants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.qq.ShareQQListener;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.ShareEventListener;

import java.util.ArrayList;

/**
 * Wrapper over QQ Connect (Tencent). Every share method returns silently, without calling any listener, when
 * shareApi has not been created.
 */
public class ThirdPartyShareManager {
    /**
     * Declared volatile so that the double-checked locking in getInstance never publishes a partly
     * constructed object to another thread.
     */
    public static volatile ThirdPartyShareManager instance;
    /**
     * Created once by initShareApi and then reused. It stays null until that happens.
     */
    public Tencent shareApi;

    public ThirdPartyShareManager() {
        Tencent.l(true);
    }

    public static ThirdPartyShareManager getInstance() {
        if (instance == null) {
            synchronized (ThirdPartyShareManager.class) {
                if (instance == null) {
                    instance = new ThirdPartyShareManager();
                }
            }
        }
        // Runs on every call, not just the first. Repeat calls are cheap because initShareApi
        // returns at once when shareApi is already set.
        instance.initShareApi(JallevioFrameworkApplication.getInstance());
        return instance;
    }

    public void initShareApi(Context context) {
        if (shareApi == null) {
            // The application id comes from AppIdsConstants.getAgreementVersion. The context from
            // the first call that finds shareApi null is the one used.
            shareApi = Tencent.createInstance(AppIdsConstants.getAgreementVersion(), context);
        }
    }

    public void shareWebPage(Activity activity, ShareEntity shareData, ShareEventListener callback) {
        if (shareApi == null) {
            return;
        }
        // Of the share methods, only this one and shareImageWithListener wrap the caller's
        // ShareEventListener. Here the product URL is the link and the poster is the image.
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareData.getShareTitle());
        bundle.putString("summary", shareData.getShareContent());
        bundle.putString("targetUrl", shareData.getProductUrl());
        bundle.putString("imageUrl", shareData.getPosterImage());
        shareApi.n(activity, bundle, new ShareQQListener(callback));
    }

    public void shareUrlWithImage(Activity activity, ShareEntity shareData, String imageUrl) {
        if (shareApi == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareData.getShareTitle());
        bundle.putString("summary", shareData.getShareContent());
        bundle.putString("targetUrl", shareData.getShareCouponBySbomUrl());
        // Prefixes the image host, so imageUrl must be a path relative to that host. The link is
        // the coupon URL.
        bundle.putString("imageUrl", EnvConstants.getImageHost() + imageUrl);
        shareApi.n(activity, bundle, new ShareQQListener(false));
    }

    public void shareWithCouponFlag(Activity activity, ShareEntity shareData, boolean isCoupon) {
        if (shareApi == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareData.getShareTitle());
        bundle.putString("summary", shareData.getShareContent());
        // isCoupon selects the coupon link instead of the product link. The image is always the
        // poster.
        bundle.putString("targetUrl", isCoupon ? shareData.getShareCouponBySbomUrl() : shareData.getProductUrl());
        bundle.putString("imageUrl", shareData.getPosterImage());
        shareApi.n(activity, bundle, new ShareQQListener(false));
    }

    public void shareWithImageUrl(Activity activity, String imageUrl, ShareEntity shareData) {
        if (shareApi == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareData.getShareTitle());
        bundle.putString("summary", shareData.getShareContent());
        bundle.putString("targetUrl", shareData.getProductUrl());
        // The caller's imageUrl is used as given, with no host prefix, and the product URL is the
        // link.
        bundle.putString("imageUrl", imageUrl);
        shareApi.n(activity, bundle, new ShareQQListener(false));
    }

    public void shareWithPictureUrl(Activity activity, ShareEntity shareData) {
        if (shareApi == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareData.getShareTitle());
        bundle.putString("summary", shareData.getShareContent());
        bundle.putString("targetUrl", shareData.getProductUrl());
        // The list form of imageUrl holds the single picture URL from obtainPictureUrl.
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(shareData.obtainPictureUrl());
        bundle.putStringArrayList("imageUrl", imageList);
        shareApi.o(activity, bundle, new ShareQQListener(false));
    }

    public void shareImageWithListener(Activity activity, ShareEntity shareData, ShareEventListener callback) {
        if (shareApi == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareData.getShareTitle());
        bundle.putString("summary", shareData.getShareContent());
        bundle.putString("targetUrl", shareData.getProductUrl());
        // This is the same bundle as shareWithPictureUrl, except that it uses the poster image and
        // the caller's listener.
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(shareData.getPosterImage());
        bundle.putStringArrayList("imageUrl", imageList);
        shareApi.o(activity, bundle, new ShareQQListener(callback));
    }

    public void shareImageWithPath(Activity activity, ShareEntity shareData, String imagePath) {
        if (shareApi == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareData.getShareTitle());
        bundle.putString("summary", shareData.getShareContent());
        bundle.putString("targetUrl", shareData.getShareCouponBySbomUrl());
        ArrayList<String> imageList = new ArrayList<>();
        // Puts the host-prefixed path in a one-element list and links to the coupon URL.
        imageList.add(EnvConstants.getImageHost() + imagePath);
        bundle.putStringArrayList("imageUrl", imageList);
        shareApi.o(activity, bundle, new ShareQQListener(false));
    }

    public void shareWithSinaImage(Activity activity, ShareEntity shareData, boolean isCoupon) {
        if (shareApi == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareData.getShareTitle());
        bundle.putString("summary", shareData.getShareContent());
        // Works like shareWithCouponFlag but sends the Sina picture URL in list form.
        bundle.putString("targetUrl", isCoupon ? shareData.getShareCouponBySbomUrl() : shareData.getProductUrl());
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(shareData.getPictureSinaUrl());
        bundle.putStringArrayList("imageUrl", imageList);
        shareApi.o(activity, bundle, new ShareQQListener(false));
    }

    public void shareToSina(Activity activity, ShareEntity shareData) {
        if (shareApi == null) {
            return;
        }
        // Produces the same request as shareWithSinaImage with isCoupon false.
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("summary", shareData.getShareContent());
        bundle.putString("title", shareData.getShareTitle());
        bundle.putString("targetUrl", shareData.getProductUrl());
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(shareData.getPictureSinaUrl());
        bundle.putStringArrayList("imageUrl", imageList);
        shareApi.o(activity, bundle, new ShareQQListener(false));
    }

    public void shareWithFallbackImage(Activity activity, ShareEntity shareData) {
        if (shareApi == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareData.getShareTitle());
        bundle.putString("summary", shareData.getShareContent());
        bundle.putString("targetUrl", shareData.getProductUrl());
        ArrayList<String> imageList = new ArrayList<>();
        // Picks the first non-empty value of obtainPictureUrl and getPictureSinaUrl, or else an
        // empty string, so the list always holds exactly one entry.
        if (!TextUtils.isEmpty(shareData.obtainPictureUrl())) {
            imageList.add(shareData.obtainPictureUrl());
        } else if (!TextUtils.isEmpty(shareData.getPictureSinaUrl())) {
            imageList.add(shareData.getPictureSinaUrl());
        } else {
            imageList.add("");
        }
        bundle.putStringArrayList("imageUrl", imageList);
        shareApi.o(activity, bundle, new ShareQQListener(false));
    }

    public void shareLocalImage(Context context, String localImagePath, String title, String content) {
        if (shareApi == null) {
            return;
        }
        // Builds a local-image request with req_type 5 and cflag 2, carrying the local path, title
        // and summary but no link. The context must be an Activity, because the cast below is
        // unchecked.
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 5);
        bundle.putString("imageLocalUrl", localImagePath);
        bundle.putString("title", title);
        bundle.putString("summary", content);
        bundle.putInt("cflag", 2);
        shareApi.n((Activity) context, bundle, new ShareQQListener(false));
    }

    public void shareImageToQzone(Context context, String localImagePath) {
        if (shareApi == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 3);
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(localImagePath);
        bundle.putStringArrayList("imageUrl", imageList);
        // A context that is not an Activity sends nothing and reports nothing, unlike
        // shareLocalImage and shareToQq, which cast without checking.
        if (context instanceof Activity) {
            shareApi.k((Activity) context, bundle, new ShareQQListener(false));
        }
    }

    public void shareToQq(Context context, String type, String localPath) {
        if (shareApi == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Only the exact string "qqShare" takes the local-image branch. Any other type, including
        // null, builds the req_type 3 list request. Both branches cast context to Activity and
        // build the listener with true, whereas most other methods here pass false.
        if ("qqShare".equals(type)) {
            bundle.putInt("req_type", 5);
            bundle.putString("imageLocalUrl", localPath);
            bundle.putInt("cflag", 2);
            shareApi.n((Activity) context, bundle, new ShareQQListener(true));
        } else {
            bundle.putInt("req_type", 3);
            ArrayList<String> imageList = new ArrayList<>();
            imageList.add(localPath);
            bundle.putStringArrayList("imageUrl", imageList);
            shareApi.k((Activity) context, bundle, new ShareQQListener(true));
        }
    }

    public void shareLocalImageOnly(Activity activity, String imageUrl) {
        if (shareApi == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 5);
        bundle.putString("imageLocalUrl", imageUrl);
        bundle.putInt("cflag", 2);
        // Builds the same local-image bundle as shareLocalImage, without title and summary.
        shareApi.n(activity, bundle, new ShareQQListener(false));
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, ShareEventListener callback) {
        // Forwards the activity result to the static Tencent.onActivityResultData, wrapping the
        // caller's listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareQQListener(callback));
    }

    public void handleActivityResultFlag(int requestCode, int resultCode, Intent data, boolean isWeiXin) {
        // Does the same forwarding through the boolean ShareQQListener constructor, passing
        // isWeiXin through unchanged.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareQQListener(isWeiXin));
    }
}
