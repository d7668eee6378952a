/*
 * Carries one picture-upload request from a web page through to its result. readArguments stores
 * the page's parameters from a Message and must run first, since startUpload, openLocalAlbum and
 * handleImageResult read those fields. When fromPage is "chgOrReturn" the in-app album opens, and
 * handleImageResult later passes the picked images to both the page's JavaScript callback and the
 * SinglePageWebChromeClient file callback. Otherwise the storage permission is checked and the
 * system picker opens, with its media type taken from uploadEvent.
 */
package com.jallevio.client.base.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jallevio.client.R;
import com.jallevio.client.framework.entity.UpLoadEvent;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.photo.entity.ImageItem;
import com.jallevio.client.service.SinglePageWebChromeClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import unnamed.BundleReader;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.LogManager;

/**
 * 处理网页上传图片逻辑
 */
public class SinglePagePicUploader {
    /**
     * Accepts only dotted identifiers such as cb or app.onPicked, so a callback value such as
     * cb();x is never spliced into the javascript: URL.
     */
    private static final Pattern JS_FUNCTION_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    public String fromPage;
    public String jsCallback;
    public String maxUploadNum;
    public String chosePicturesJson;
    public UpLoadEvent uploadEvent;

    public void handleImageResult(Intent data, int requestCode, JallevioWebView jallevioWebView, SinglePageWebChromeClient client) {
        // Acts only on the album result with request code 104 of a chgOrReturn upload; other
        // results are left untouched.
        if ("chgOrReturn".equals(fromPage) && requestCode == 104) {
            ArrayList<ImageItem> imageList = new ArrayList<>();
            ArrayList<ImageItem> compressIamgeList = new ArrayList<>();

            if (data.getSerializableExtra("selected_upload_small_imgs") instanceof ArrayList) {
                imageList = (ArrayList) data.getSerializableExtra("selected_upload_small_imgs");
            }
            if (data.getSerializableExtra("selected_imgs") instanceof ArrayList) {
                compressIamgeList = (ArrayList) data.getSerializableExtra("selected_imgs");
            }
            Uri[] results = new Uri[compressIamgeList.size()];
            // Drops entries whose file is missing, together with the same index in the small-image
            // list, and steps i back so the shifted element is checked. Example: three paths with
            // the second missing leave results as [u0, u2, null], and copyOf trims it to the two
            // kept entries.
            for (int i = 0; i < compressIamgeList.size(); i++) {
                File file = new File(compressIamgeList.get(i).getImagePath());
                if (file.exists()) {
                    results[i] = Uri.fromFile(new File(compressIamgeList.get(i).getImagePath()));
                } else {
                    compressIamgeList.remove(i);
                    if (i < imageList.size()) {
                        imageList.remove(i);
                    }
                    i--;
                }
            }
            results = Arrays.copyOf(results, compressIamgeList.size());
            // An empty list is sent to the page as [] rather than being left out.
            String compressImgjson = "[]";
            String rawImgjson = "[]";

            if (0 != imageList.size()) {
                compressImgjson = (new Gson()).toJson( imageList);
            }
            if (0 != compressIamgeList.size()) {
                rawImgjson = (new Gson()).toJson(compressIamgeList);
            }
            // The page callback receives the JSON of the small-image list first and the JSON of
            // the selected-image list second.
            if (jsCallback != null && JS_FUNCTION_NAME.matcher(jsCallback).matches()) {
                jallevioWebView.loadUrl("javascript:" + jsCallback + "("
                        + compressImgjson + "," + rawImgjson + ")", true);
            }
            // Completes the pending file chooser with the kept files, in list order.
            client.getFilePathCallback().onReceiveValue(results);
        }

    }

    public void startUpload(UpLoadEvent event, SinglePageActivity activity, Context context) {
        // uploadEvent is stored only on the system picker path, which reads it to choose the MIME
        // type.
        if (null != fromPage && "chgOrReturn".equals(fromPage)) {
            openLocalAlbum(activity, context);
        } else {
            this.uploadEvent = event;
            // Permission request code 2; when this returns false the picker is not opened here.
            if (PermissionUtils.checkAndRequestPermission(activity,
                    "android.permission.READ_EXTERNAL_STORAGE", 2)) {
                openSystemPicker(activity);
            }
        }
    }

    /**
     * 解析web传过来的参数，保留一个引用，在成功或者取消的时候要回调js
     */
    public void readArguments(Message msg) {
        BundleReader reader = new BundleReader(msg.getData());
        maxUploadNum = reader.getString("maxUploadNum");
        chosePicturesJson = reader.getString("chosePicturesJson");
        jsCallback = reader.getString("chosePicturesCallback");
        fromPage = reader.getString("fromPage");
        LogManager.Logger.info("SinglePagePicPlugin", "------------------刚获取-fromPage:" + fromPage);

    }

    public final void openLocalAlbum(SinglePageActivity activity, Context context) {
        VMPostcard postcard = new VMPostcard("/photo/index");
        ArrayList<ImageItem> selectedList = new ArrayList<>();
        try {
            selectedList = new Gson().fromJson(chosePicturesJson, new TypeToken<ArrayList<ImageItem>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            LogManager.Logger.info("SinglePagePicPlugin", "exception: openLocalAlbum json err");
        }

        postcard.withSerializable("selected_imgs", selectedList);
        // maxUploadNum must hold a decimal integer, since Integer.parseInt throws on anything
        // else.
        postcard.withInt("maxCount", Integer.parseInt(maxUploadNum));
        postcard.withString("fromPage", fromPage);
        postcard.withString("album_id", "album_init");
        postcard.withString("album_name", activity.getResources().getString(R.string.camera_add_recently));
        // Opened with request code 227.
        VMRouter.navigation(context, postcard, 227);
    }

    /**
     * 动态权限回调
     *
     * @param grantResults results
     * @param activity     activity
     * @param context      context
     * @param client       client
     */
    public void onPermissionResult(int[] grantResults, SinglePageActivity activity, Context context, SinglePageWebChromeClient client) {
        // 0 is PackageManager.PERMISSION_GRANTED. On denial an empty array ends the file chooser
        // with no files, so the page is not left waiting.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            //用户点击了允许
            openLocalAlbum(activity, context);
        } else {
            if (client != null) {
                client.getFilePathCallback().onReceiveValue(new Uri[]{});
            }
        }
    }

    public void openSystemPicker(Activity activity) {
        String type = "image/*";
        if (null != uploadEvent) {
            if (uploadEvent.getEventType() == UpLoadEvent.UpLoadType.VIDEO) {
                type = "video/*";
            }
        }
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                intent = new Intent(MediaStore.ACTION_PICK_IMAGES,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            } else {
                //进入系统图库选择图片
                intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            // setType clears the content URI given to the constructor, so the picker is chosen by
            // action and MIME type alone.
            intent.setType(type);

            ActivitySkipUtils.startActivityForResultSafely(activity, intent, 1);
        } catch (ActivityNotFoundException e) {
            LogManager.Logger.error("SinglePagePicPlugin", "com.jallevio.client.base.fragment.SinglePageHelper#uploadImage");
        }
    }
}
