/*
 * Shows a bottom popup for adding photos or videos to user content, then checks, stores and
 * uploads what the user captures or picks, and returns the uploaded items to the caller. Call
 * build first, then show. A click on the camera or gallery option records a content type in the
 * UGCManager singleton, checks permissions and hands off to UGCManager.ugcLongJump. The host
 * activity must forward onActivityResult and onRequestPermissionsResult here. Each returned file
 * passes checkFile, is added to UGCManager and uploaded, and uploadResult waits for the whole
 * batch before sending EditData items to callBack and "0" to showProgress.
 */
package com.jallevio.client.discovernew.view.window;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.manager.UGCManager;
import com.jallevio.client.discovernew.view.ugc.EditData;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.ugc.entities.FileResult;
import com.jallevio.client.framework.ugc.entities.UGCContent;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsParams;
import unnamed.ActivityCleaner;
import unnamed.DeviceUtils;
import unnamed.FileChunkManager;
import com.jallevio.client.framework.ugc.contants.UgcContants;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.callback.CallBackInterface;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UgcUtils;
import com.jallevio.client.framework.ugc.listener.UpLoadListener;
import com.jallevio.client.framework.constant.EnvConstants;

/**
 * 选择照片,视频
 */
public class UGCSelectedPhotoVideoPopWindow implements View.OnClickListener {
    private static final String TAG = "UGCSelectedPhotoVideoPopWindow";
    private Activity mActivity;
    private PopupWindow mPopupWindow;
    /**
     * Receives one list of EditData once every file of a batch has finished uploading; it is
     * called without a null check, so build must get a non-null value.
     */
    private CallBackInterface<List<EditData>> callBack;
    /**
     * Gets progress codes: "3" when a video upload starts, "1" when a photo upload starts, and "0"
     * after the batch is delivered.
     */
    private CallBackInterface<String> showProgress;
    //UGC  23图包类型  24视频类型
    private int type;
    /**
     * Set true by photoOrVideo before the popup closes, so onDismiss only reports a cancel when
     * the user closed it without picking an option.
     */
    private Boolean isSelector = false;
    /**
     * Told true when the popup is shown; the dismiss listener in build tells the same object
     * false.
     */
    private IActivityDialogShowChangeListener mDialogShowChangeListener;

    /**
     * build
     *
     * @param activity                 activity
     * @param type                     23图包类型  24视频类型
     * @param callBack                 callBack
     * @param showProgress             showProgress
     * @param activityDialogShowChange activityDialogShowChange
     * @return UGCSelectedPhotoVideoPopWindow
     */
    public UGCSelectedPhotoVideoPopWindow build(Activity activity, int type, CallBackInterface<List<EditData>> callBack
            , CallBackInterface<String> showProgress, IActivityDialogShowChangeListener activityDialogShowChange) {
        // Fields are set before initView, because initView reads this.type to choose the title and
        // camera texts.
        this.mActivity = activity;
        this.callBack = callBack;
        this.showProgress = showProgress;
        this.mDialogShowChangeListener = activityDialogShowChange;
        this.type = type;
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_ugc_photo_video, null);
        initView(activity, popView);
        mPopupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Runs after mPopupWindow is created, because setPopWidth resizes that window.
        setPopWidth();
        // Focusable and not outside-touchable, so only the close area, the two options or other
        // ways of dismissing close the window.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only runs when no option was chosen during this showing. The analytics value
                // reads "photo" when type is 23 and "video" otherwise.
                if (!isSelector) {
                    HiAnalyticsControl.reportMapValue(mActivity, "100510204",
                            AnalyticsParams.buildParams("1", "videoOrPhoto", type == 23 ? "photo" : "video", "chosen", "cancel"));
                }
                if (activityDialogShowChange != null) {
                    activityDialogShowChange.mActivityDialogOnDismissListener(false, null);
                }
            }
        });
        return this;
    }

    /**
     * All three clickable views route to onClick. Any type other than 23 or 24 keeps the layout's
     * default texts.
     */
    private void initView(Activity activity, View contentView) {
        contentView.findViewById(R.id.pop_area_close).setOnClickListener(this);
        TextView title = contentView.findViewById(R.id.select_ugc_photo_video_title);
        FontUtils.setTextSizeScaled(title, 20.0f);
        TextView titleCamera = contentView.findViewById(R.id.tv_camera_photo_video);
        FontUtils.setTextSizeScaled(titleCamera, 16.0f);
        TextView titleGallery = contentView.findViewById(R.id.tv_select_photo_video);
        FontUtils.setTextSizeScaled(titleGallery, 16.0f);

        titleCamera.setOnClickListener(this);
        titleGallery.setOnClickListener(this);
        //这里区分入口为图片还是视频
        if (this.type == 23) {
            title.setText(activity.getResources().getText(R.string.ugc_add_photo_title));
            titleCamera.setText(activity.getResources().getText(R.string.ugc_type_photograph));
        } else if (this.type == 24) {
            title.setText(activity.getResources().getText(R.string.ugc_add_video_title));
            titleCamera.setText(activity.getResources().getText(R.string.ugc_type_video));
        }
    }

    /**
     * On cutout screens the width is half of the window height minus 48 dp. For example, a 2000 px
     * window with 48 dp equal to 144 px gives (2000 - 144) / 2 = 928 px. Other screens use the
     * full width.
     */
    private void setPopWidth() {
        if (DeviceUtils.isCutoutScreen(mActivity)) {
            int windowHeight = BaseUtils.getWindowHeight(mActivity);
            windowHeight = windowHeight - BaseUtils.dpToPx(mActivity, 48.0f);

            mPopupWindow.setWidth(windowHeight / 2);
        } else {
            mPopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 是否被打开
     *
     * @return boolean
     */
    public boolean isShow() {
        // Returns false before build has created the window.
        if (mPopupWindow != null) {
            return mPopupWindow.isShowing();
        } else {
            return false;
        }
    }

    /**
     * 显示
     */
    public void show() {
        // Resets the selection flag for each showing, so a reused popup can report a cancel again.
        isSelector = false;
        if (mDialogShowChangeListener != null) {
            mDialogShowChangeListener.mActivityDialogOnDismissListener(true, null);
        }
        mPopupWindow.showAtLocation(mPopupWindow.getContentView(), Gravity.BOTTOM, 0, 0);
        ActivityCleaner.animateTopMargin(mPopupWindow.getContentView());
    }

    /**
     * 关闭弹窗
     */
    public void release() {
        // Dismissing here also fires the dismiss listener set in build, including the cancel
        // report when nothing was chosen.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 处理拍摄或选择的结果
     *
     * @param requestCode  requestCode
     * @param resultCode   resultCode
     * @param data         data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Codes 1001, 1002 and 1003 carry a single capture or pick, 1005 may carry several picks,
        // and any other code is only logged.
        if (requestCode == 1001 || requestCode == 1002
                || requestCode == 1003) {
            capturePhotoOrVideo(requestCode, data);
        } else if (requestCode == 1005) {
            selectPhotoMore(requestCode, data);
        } else {
            LogManager.i(TAG,"ELSE");
        }
    }

    /**
     * An empty list, whether from too many items or an invalid first item, leaves UGCManager
     * untouched. Otherwise the current contents are cleared before the new ones are added, and
     * every item shares one batch list so uploadResult can tell when the whole batch is done.
     */
    private void selectPhotoMore(int requestCode, Intent data) {
        //图片可多选
        List<UGCContent> ugcContent = getActivityResult(data, requestCode);
        if (ugcContent.size() <= 0) {
            return;
        }
        UGCManager.getInstance().clearCurrentContents();
        List<UGCContent> uploadUGCContent = new ArrayList<UGCContent>();
        for (int i = 0; i < ugcContent.size(); i++) {
            UGCManager.getInstance().addUgcLongContent(ugcContent.get(i));
            requestUpLoad(requestCode, ugcContent.get(i), uploadUGCContent);
        }
        // Resets the manager's current type to 0 after the uploads have been started.
        UGCManager.getInstance().setCurrentUGCType(0);
    }

    /**
     * With more than nine clip items, a toast is shown and an empty list is returned. Checking
     * stops at the first item that fails checkFile, so only the items before it are returned. For
     * example, if item 3 of 5 fails, items 1 and 2 come back. Without clip data, the single URI
     * from getData is used.
     */
    private List<UGCContent> getActivityResult(Intent data, int requestCode) {
        List<UGCContent> ugcContent = new ArrayList<UGCContent>();
        ClipData clipData = data.getClipData();
        if (clipData != null && clipData.getItemCount() > 0) {
            if (clipData.getItemCount() > 9) {
                ToastUtils.getInstance().showToast(mActivity,
                        mActivity.getResources().getString(R.string.ugc_photo_max,
                                9));
                return ugcContent;
            }
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                Uri uri = item.getUri();
                UGCContent content = getContent(requestCode, uri);

                if (!checkFile(content)) {
                    return ugcContent;
                }
                ugcContent.add(content);
            }
            return ugcContent;
        } else {
            UGCContent content = getContent(requestCode, getUri(data));
            if (checkFile(content)) {
                ugcContent.add(content);
            }
            return ugcContent;
        }
    }

    /**
     * The content joins the batch list before the storage check. The storage check uses the size
     * in KB, for example 52428800 bytes / 1024 = 51200. When storage is short, a toast is shown
     * and the upload for this item never starts.
     */
    private void requestUpLoad(int requestCode, UGCContent content, List<UGCContent> uploadUGCContent) {
        uploadUGCContent.add(content);
        if (showProgress != null) {
            if (content.getUgcType() == 2
                    || content.getUgcType() == 5) {
                File file = new File(content.getUgcPath());
                int fileSize = (int) (file.length() / 1024);
                if (!FileChunkManager.hasEnoughStorage(fileSize)) {
                    ToastUtils.getInstance().showLongToast(mActivity,
                            mActivity.getResources().getString(R.string.ugc_uploading_video_tips));
                    return;
                }
                showProgress.onNext("3");
            } else {
                showProgress.onNext("1");
            }
        }
        uploadFile(requestCode, content, uploadUGCContent);
    }

    /**
     * For code 1001 the manager's temp content is used instead of the intent data. The other codes
     * read the URI from the intent. The upload batch has just this one item.
     */
    private void capturePhotoOrVideo(int requestCode, Intent data) {
        UGCContent content;
        if (requestCode == 1001) {
            content = UGCManager.getInstance().getTempUGCContent();
        } else {
            content = getContent(requestCode, getUri(data));
        }
        if (!checkFile(content)) {
            return;
        }
        UGCManager.getInstance().addUGCContent(content);
        List<UGCContent> uploadUGcContent = new ArrayList<UGCContent>();
        requestUpLoad(requestCode, content, uploadUGcContent);
        UGCManager.getInstance().setCurrentUGCType(0);
    }

    /**
     * Maps request code to content type: 1001 to 1, 1002 to 2, 1005 to 6, and any other code (such
     * as 1003) to 5. Types 2 and 5 are the ones checkFile treats as video.
     */
    private UGCContent getContent(int requestCode, Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = UgcUtils.getPathFromUri(mActivity, uri);
        UGCContent content = new UGCContent();
        content.setUgcPath(path);
        content.setUgcUri(uri);
        if (requestCode == 1001) {
            content.setUgcType(1);
        } else if (requestCode == 1002) {
            content.setUgcType(2);
        } else if (requestCode == 1005) {
            content.setUgcType(6);
        } else {
            content.setUgcType(5);
        }
        return content;
    }

    /**
     * Returns null for null data or when getData throws one of the listed exceptions. checkFile
     * then rejects the resulting null content.
     */
    private Uri getUri(Intent data) {
        Uri uri = null;
        if (data == null) {
            LogManager.i(TAG,"data====null");
            return null;
        }
        try {
            uri = data.getData();
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException |
                OutOfMemoryError | NullPointerException | SecurityException
                | UnsupportedOperationException exception) {
            LogManager.d(TAG,"getUri getException");
        }
        return uri;
    }

    /**
     * Both callbacks do nothing once the activity is finishing or destroyed. A failure shows the
     * error text, and uploadResult still runs so the batch can finish.
     */
    private void uploadFile(final int requestCode, final UGCContent content, final List<UGCContent> uploadUGcContent) {
        UGCManager.getInstance().uploadUGCFileZip(content, new UpLoadListener() {
            @Override
            public void onUploadSuccess(FileResult fileResult) {
                // The result is stored on the content before uploadResult runs, because
                // uploadResult uses a non-null result to tell success from failure.
                if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                    content.setResult(fileResult);
                    uploadResult(requestCode, content, uploadUGcContent);
                }
            }

            @Override
            public void onUploadFail(String errorMsg) {
                if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                    ToastUtils.getInstance().showToast(mActivity, errorMsg);
                    uploadResult(requestCode, content, uploadUGcContent);
                }
            }
        });
    }

    /**
     * Runs once per finished upload and is synchronized across callbacks. A failed item, one with
     * no result, is removed from the batch. The callback fires only when every remaining item has
     * a result. For example, if one of three uploads fails, the other two are delivered once the
     * last of them succeeds. If all fail, the list is empty and callBack receives an empty list.
     */
    private synchronized void uploadResult(int requestCode, UGCContent content, List<UGCContent> uploadUGCContent) {
        if (content.getResult() == null) {
            uploadUGCContent.remove(content);
        }
        boolean isAllUploaded = true;
        for (int i = 0; i < uploadUGCContent.size(); i++) {
            if (uploadUGCContent.get(i).getResult() == null) {
                isAllUploaded = false;
            }
        }
        if (isAllUploaded) {
            UGCManager.getInstance().clearCurrentContents();
            HiAnalyticsControl.reportMapValue(mActivity, "100510205",
                    AnalyticsParams.buildParams("1", "videoOrPhoto", type == 23 ? "photo" : "video",
                            "howMany", uploadUGCContent.size() + ""));
            List<EditData> uploadData = new ArrayList<EditData>();
            for (int i = 0; i < uploadUGCContent.size(); i++) {
                EditData data = new EditData();
                // Codes 1001 and 1005 produce photo items (23). Other codes produce video items
                // (24) that also carry the duration set in checkFile.
                if (requestCode == 1001 || requestCode == 1005) {
                    data.setPathType(23);
                } else {
                    data.setPathType(24);
                    data.setVideoMillis(uploadUGCContent.get(i).getVideoMillis());
                }
                // The full URL is the configured image host followed by the file URL returned by
                // the upload.
                data.setPath(EnvConstants.getImageHost() + uploadUGCContent.get(i).getResult().getFileUrl());
                data.setFileSize(uploadUGCContent.get(i).getFileSize());
                uploadData.add(data);
            }
            callBack.onNext(uploadData);
            if (showProgress != null) {
                showProgress.onNext("0");
            }
        }
    }

    /**
     * Rejects null content, an empty path or a missing file. A type of 0 is resolved from the file
     * itself. If the manager's current type is 3, it takes the resolved type. Video types 2 and 5
     * are limited to 209715200 bytes (200 × 1024 × 1024) and get their duration read. All other
     * types, including 6 from gallery multi-pick, are limited to 10485760 bytes (10 × 1024 ×
     * 1024). Size and name are set only on success.
     */
    private boolean checkFile(UGCContent content) {
        if (content == null) {
            return false;
        }
        if (TextUtils.isEmpty(content.getUgcPath())) {
            LogManager.i("UGCSelectedPhotoVideoPopWindow","checkFile");
            return false;
        }
        File file = new File(content.getUgcPath());
        if (!file.exists()) {
            return false;
        }
        if (content.getUgcType() == 0) {
            int fileType = UgcContants.getUgcFileType(file);
            content.setUgcType(fileType);
            if (UGCManager.getInstance().getCurrentUGCType() == 3) {
                UGCManager.getInstance().setCurrentUGCType(fileType);
            }
        }
        if (content.getUgcType() == 2
                || content.getUgcType() == 5) {
            if (file.length() > 209715200L) {
                ToastUtils.getInstance().showToast(mActivity, mActivity.getResources()
                        .getString(R.string.ugc_video_max_size,
                                200));
                return false;
            }
            content.setVideoMillis(UgcUtils.getLocalVideoDuration(file));
        } else if (file.length() > 10485760L) {
            ToastUtils.getInstance().showToast(mActivity, mActivity.getResources().getString(R.string.ugc_photo_max_size,
                    10));
            return false;
        }
        content.setFileSize(file.length());
        content.setName(file.getName());
        return true;
    }

    @Override
    public void onClick(View v) {
        // The camera option passes types 1 or 2 and the gallery option passes 6 or 5, chosen by
        // photo or video mode. The close area only reaches the dismiss call. Because photoOrVideo
        // runs first, onDismiss sees isSelector already set.
        if (v.getId() == R.id.tv_camera_photo_video) {
            photoOrVideo("takeNow", 1,
                    2);
        } else if (v.getId() == R.id.tv_select_photo_video) {
            photoOrVideo("chooseInAlbum", 6,
                    5);
        }
        mPopupWindow.dismiss();
    }

    /**
     * for 权限检查
     *
     * @param requestcode  requestcode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    public void onRequestPermissionsResult(int requestcode, String[] permissions,
                                           int[] grantResults, IActivityDialogShowChangeListener dialogShowChange) {
        // Only code 80, the code used by checkPermission, is handled. If any permission is denied,
        // the denied-dialog helper is called; otherwise the flow continues to ugcLongJump.
        if (requestcode != 80) {
            return;
        }
        if (PermissionUtils.isAnyPermissionDenied(grantResults)) {
            PermissionUtils.showDeniedDialogIfNeeded(mActivity, permissions, grantResults, dialogShowChange);
        } else {
            UGCManager.getInstance().ugcLongJump(mActivity);
        }
    }

    /**
     * The first type is used for photo mode (23) and the second for video mode (24). Any other
     * mode reports the choice but goes no further.
     */
    private void photoOrVideo(String chosen, int photoPath, int videoPath) {
        isSelector = true;
        HiAnalyticsControl.reportMapValue(mActivity, "100510204",
                AnalyticsParams.buildParams("1", "videoOrPhoto",
                        type == 23 ? "photo" : "video", "chosen", chosen));
        if (type == 23) {
            checkPermission(photoPath);
        } else if (type == 24) {
            checkPermission(videoPath);
        }
    }

    /**
     * The chosen type is stored in UGCManager before permissions are checked, so it is already set
     * when the result arrives. Gallery types 6 and 5 ask only for storage reading. On Android Q
     * and later, type 2 asks for camera and storage reading, and other types ask for camera only.
     * Below Q, both camera and storage writing are requested.
     */
    private void checkPermission(int path) {
        UGCManager.getInstance().setCurrentUGCType(path);
        String[] permissions;
        if (path == 6
                || path == 5) {
            permissions = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (path == 2) {
                String[] camera = new String[]{android.Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                permissions = camera;
            } else {
                String[] camera = new String[]{android.Manifest.permission.CAMERA};
                permissions = camera;
            }
        } else {
            String[] camera = new String[]{android.Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            permissions = camera;
        }
        // When the helper returns true the jump happens right away. Otherwise the flow continues
        // in onRequestPermissionsResult under the same code 80.
        if (PermissionUtils.checkAndRequestPermissions(mActivity, 80, permissions)) {
            UGCManager.getInstance().ugcLongJump(mActivity);
        }
    }
}
