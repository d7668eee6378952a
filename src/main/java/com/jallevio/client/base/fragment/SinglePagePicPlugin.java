/*
 * Handles choosing images or videos for upload from a web page and returns the choice to the page.
 * readArguments stores the maximum count, the prior selection, the callback name and the source
 * page from a message. startUpload then opens either the in-app album for the "chgOrReturn" page
 * or the system picker for any other page, each behind a storage permission check.
 * handleAlbumResult reads the album result, drops items whose files no longer exist, and sends
 * both lists to the named script callback and the URIs to the chrome client's file callback.
 * onStoragePermissionResult opens the album once permission is granted, or answers the file
 * callback with an empty array.
 */
package com.jallevio.client.base.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.jallevio.client.R;
import com.jallevio.client.framework.entity.UpLoadEvent;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.photo.entity.ImageItem;
import com.jallevio.client.service.SinglePageWebChromeClient;

import java.io.File;
import java.util.ArrayList;

/**
 * 单页面 图片上传处理插件
 *
 */
public class SinglePagePicPlugin {

    /**
     * 记录最大上传数
     */
    public String maxUploadNum;
    /**
     * 记录已选择的图片信息
     */
    public String chosePicturesJson;
    /**
     * 记录已选择的图片信息返回的方法名
     */
    public String callbackName;
    /**
     * 记录来源页面，如退换货页面
     */
    public String fromPage;
    /**
     * 图片上传的事件
     */
    public UpLoadEvent uploadEvent;

    /**
     * Acts only when fromPage is "chgOrReturn" and requestCode is 104; otherwise it returns
     * without answering the file callback. data must not be null.
     */
    public void handleAlbumResult(Intent data, int requestCode, JallevioWebView jallevioWebView, SinglePageWebChromeClient singlePageWebChromeClient) {
        if ("chgOrReturn".equals(fromPage) && requestCode == 104) {
            ArrayList<String> smallBitmap = new ArrayList<>();
            ArrayList<ImageItem> imageItems = new ArrayList<>();
            // An extra that is missing or is not an ArrayList leaves the matching list empty.
            if (data.getSerializableExtra("selected_upload_small_imgs") instanceof ArrayList) {
                smallBitmap = (ArrayList<String>) data.getSerializableExtra("selected_upload_small_imgs");
            }
            if (data.getSerializableExtra("selected_imgs") instanceof ArrayList) {
                imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("selected_imgs");
            }

            ArrayList<Uri> photoUris = new ArrayList<>();
            // Walking backwards lets index i be removed without shifting the items still to visit,
            // and inserting at index 0 keeps photoUris in album order. The thumbnail list shares
            // indices with imageItems, so the same index is removed from both; the bounds check
            // handles a shorter thumbnail list. Example: with three items where the second file is
            // missing, both lists lose index 1 and photoUris holds two URIs in their original
            // order.
            for (int i = imageItems.size() - 1; i >= 0; i--) {
                File file = new File((imageItems.get(i)).getImagePath());
                if (file.exists()) {
                    photoUris.add(0, Uri.fromFile(new File((imageItems.get(i)).getImagePath())));
                } else {
                    imageItems.remove(i);
                    if (i < smallBitmap.size()) {
                        smallBitmap.remove(i);
                    }
                }
            }
            Uri[] photoUrilist = photoUris.toArray(new Uri[0]);
            // A list that ends up empty is sent to the script as the literal [] instead of going
            // through Gson.
            String smallImageItemJson = "[]";
            String imageItemJson = "[]";
            if (smallBitmap.size() != 0) {
                Gson gson = new Gson();
                smallImageItemJson = gson.toJson(smallBitmap);
            }
            if (imageItems.size() != 0) {
                Gson gson = new Gson();
                imageItemJson = gson.toJson(imageItems);
            }
            // The script receives the thumbnail array first and the full item array second, and
            // callbackName is inserted as the function name. The file callback is answered
            // afterwards, so the chrome client must hold one.
            jallevioWebView.loadUrl("javascript:" + callbackName + "(" + smallImageItemJson + "," + imageItemJson + ")", true);
            singlePageWebChromeClient.getFilePathCallback().onReceiveValue(photoUrilist);
        }
    }

    /**
     * 选择图片上传
     *
     * @param event 事件
     */
    public void startUpload(UpLoadEvent event, SinglePageActivity activity, Context mContext) {
        // The "chgOrReturn" page goes straight to the album and leaves uploadEvent untouched. Any
        // other page stores the event and opens the system picker only when the permission check
        // returns true; otherwise nothing is opened here.
        if (fromPage != null && "chgOrReturn".equals(fromPage)) {
            openLocalAlbum(activity, mContext);
        } else {
            uploadEvent = event;
            if (PermissionUtils.checkAndRequestPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE", 2)) {
                pickImage(activity);
            }
        }
    }

    /**
     * 读取最大上传数、已选择的图片信息、
     * 已选择的图片信息返回的方法名和来源页面
     */
    public void readArguments(Message msg) {
        // Overwrites all four fields on each call, so later calls to startUpload and
        // handleAlbumResult use the values from the most recent message.
        SafeBundle safeBundle = new SafeBundle(msg.getData());
        maxUploadNum = safeBundle.l("maxUploadNum");
        chosePicturesJson = safeBundle.l("chosePicturesJson");
        callbackName = safeBundle.l("chosePicturesCallback");
        fromPage = safeBundle.l("fromPage");
        LogMaker.Companion.info("SinglePagePicPlugin", "------------------刚获取-fromPage:" + fromPage);
    }

    /**
     * 从本地相册选择图片
     */
    public final void openLocalAlbum(SinglePageActivity activity, Context mContext) {
        // The album is opened only when the permission check passes. It receives the prior
        // selection, the maximum count, fromPage, a fixed initial album id and a localized album
        // name. maxUploadNum must hold a decimal integer, because Integer.parseInt throws on null
        // or other text. If chosePicturesJson is malformed, the album opens with an empty
        // selection.
        if (PermissionUtils.checkAndRequestPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE",
                3)) {
            VMPostcard vmPostcard = new VMPostcard("/photo/index");
            ArrayList<ImageItem> selectedImages = new ArrayList<>();
            try {
                selectedImages =
                        new Gson().fromJson(chosePicturesJson, new TypeToken<ArrayList<ImageItem>>() {
                        }.getType());
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.info("SinglePagePicPlugin", "exception: openLocalAlbum json err");
            }

            vmPostcard.withSerializable("selected_imgs", selectedImages);
            vmPostcard.withInt("maxCount", Integer.parseInt(maxUploadNum));
            vmPostcard.withString("fromPage", fromPage);
            vmPostcard.withString("album_id", "album_init");
            vmPostcard.withString("album_name", activity.getResources().getString(R.string.camera_add_recently));

            VMRouter.navigation(mContext, vmPostcard, 227);
        }
    }

    /**
     * 存储权限检查回调处理
     *
     * @param grantResults        授权结果
     * @param activity            传递过来的activity对象
     * @param mContext            传递过来的mContext对象
     * @param chromeClient        传递过来的chromeClient对象
     */
    public void onStoragePermissionResult(int[] grantResults, SinglePageActivity activity, Context mContext, SinglePageWebChromeClient chromeClient) {
        // grantResults needs at least one entry. When access is denied and chromeClient is not
        // null, the pending file chooser is completed with an empty array; when chromeClient is
        // null, nothing happens.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openLocalAlbum(activity, mContext);
        } else if (chromeClient != null) {
            Uri[] photoUrilistDefault = new Uri[0];
            chromeClient.getFilePathCallback().onReceiveValue(photoUrilistDefault);
        }
    }

    /**
     * 选择图片上传
     *
     * @param activity 当前页面
     */
    public void pickImage(Activity activity) {
        String type;
        if (uploadEvent != null && uploadEvent.getEventType() == UpLoadEvent.UpLoadType.VIDEO) {
            type = "video/*";
        } else {
            type = "image/*";
        }
        try {
            // 打开系统的图片选择界面，选择结果通过 onActivityResult 返回
            String action = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? MediaStore.ACTION_PICK_IMAGES : Intent.ACTION_PICK;
            Intent intent = new Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType(type);
            ActivitySkipUtils.startActivityForResultSafely(activity, intent, 1);
        } catch (ActivityNotFoundException e) {
            // When no activity can handle the intent, the failure is only logged and no result is
            // delivered to the page.
            LogMaker.Companion.error("SinglePagePicPlugin", "com.jallevio.client.base.fragment.SinglePageHelper#uploadImage");
        }
    }

}
