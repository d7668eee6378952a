/*
 * Holds the state of one post being composed, as a single shared instance, and turns that state
 * into requests. Picked or captured media go into mCurrentContents, and uploadUGCFile uploads each
 * entry, compressing videos first. publishUGC then reads the list, the topic and the selected
 * products back into one publish request. For images, the list keeps a trailing null slot while it
 * holds fewer than six of them; a video replaces the whole list. addUGCContent, delUGCFile,
 * fileUploadCheck and isEmptyContents all depend on that shape. Upload callbacks act only on
 * entries still in the list, so entries removed meanwhile are ignored.
 */
package com.jallevio.client.discover_new.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.gson.JsonParseException;
import com.huawei.jallevio.data.bean.QueryMyOrderInfoResponse;
import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.jallevio.client.framework.ugc.entities.FileResult;
import com.jallevio.client.discover_new.entities.UGCContent;
import com.jallevio.client.discover_new.entities.UGCContentDetail;
import com.jallevio.client.discover_new.entities.UGCFileUploadRes;
import com.jallevio.client.discover_new.entities.UGCPictureData;
import com.jallevio.client.discover_new.entities.UGCSelectedPrd;
import com.jallevio.client.discover_new.entities.User;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.ProductModelInfo;
import com.jallevio.client.framework.bean.TemplateContentInfo;
import com.jallevio.client.framework.videocompression.VideoCompressUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import unnamed.DeleteUGCFileRequest;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ProgressResult;
import unnamed.PublishUGCRequest;
import unnamed.QueryOrderCountRequest;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.TemplateContentRequest;
import unnamed.UgcTypeUtils;
import unnamed.UploadProgressCallback;
import com.jallevio.client.discovernew.request.UploadUGCFileRequest;

public class UGCManager {
    private static final String APP_CONTENT_NORM = "APP_CONTENT_NORM";

    private static final String TAG = "UGCManager";

    /**
     * Stored and returned only through setTempType and getTempType; nothing else in this class
     * reads it.
     */
    private int mTempType;

    private TopicDetail mCurrentTopic;

    /**
     * Media type read by ugcJump and publishUGC, per the branch comments: 1 camera photo, 2 camera
     * video, 3 album image or video, 4 album image, 5 album video, and 0 after a reset. Types 2
     * and 5 are treated as video throughout this class.
     */
    private int mCurrentUGCType;

    /**
     * Entry created by the latest ugcJump; for a camera photo it already holds the output path and
     * Uri before the camera returns.
     */
    private UGCContent mTempUGCContent;

    /**
     * Shared by reference with every MyProgressCallback and returned directly by
     * getCurrentContents, so callers and callbacks all see the same mutations.
     */
    private List<UGCContent> mCurrentContents = new ArrayList<>();

    private List<ProductModelInfo> mSelectedPrds = new ArrayList<>();

    private boolean mUGCEnable;

    /**
     * True while checkUGCEnable's query is in flight; isUGCEnable answers true during that window.
     */
    private boolean ismUGCEnableChecking;

    /**
     * Last template stored by requestPublishRule; stays null until a fetch succeeds.
     */
    private TemplateContentInfo mPublishRule;

    private UGCManager() {
    }

    public static UGCManager getInstance() {
        return Holder.instance;
    }

    /**
     * Builds the retry message for a failed upload: the picture wording by default, and the video
     * wording for types 2 and 5.
     */
    private static String getFailTips(UGCContent ugcContent) {
        StringBuilder sb = new StringBuilder("图片");
        if (ugcContent.getUgcType() == 2 || ugcContent.getUgcType() == 5) {
            sb = new StringBuilder("视频");
        }

        return sb.append("上传失败请重试").toString();
    }

    /**
     * addUGCContent
     *
     * @param ugcContent ugcContent
     */
    public void addUGCContent(UGCContent ugcContent) {
        // A video stands alone: the list is cleared, so no images or placeholder remain, and no
        // null slot is appended after it.
        if (ugcContent.getUgcType() == 2 || ugcContent.getUgcType() == 5) {
            mCurrentContents.clear();
            ugcContent.setUploadState(1);
            mCurrentContents.add(ugcContent);
        } else {
            // An image takes the place of the last element, the trailing slot. Example: [null]
            // becomes [a, null]. With five images plus the slot, removing the slot and adding a
            // sixth gives size 6, so no slot is added and the list is full. If the list is empty,
            // the content is not added.
            if (mCurrentContents.size() > 0) {
                mCurrentContents.remove(mCurrentContents.size() - 1);
                // Upload state 1 is set on entry; MyProgressCallback later sets 0 on success or 2
                // on failure.
                ugcContent.setUploadState(1);
                mCurrentContents.add(ugcContent);
                if (mCurrentContents.size() < 6) {
                    mCurrentContents.add(null);
                }
            }
        }
    }

    /**
     * checkUGCEnable
     *
     * @param requestCallback requestCallback
     */
    public void checkUGCEnable(final RequestCallback requestCallback) {
        // The order-count query runs only while posting is not yet enabled; once mUGCEnable is
        // true, this method does nothing and the callback is never called.
        if (!mUGCEnable) {
            ismUGCEnableChecking = true;
            QueryOrderCountRequest queryRequest = new QueryOrderCountRequest();
            queryRequest.setOnlyCount(true);
            RequestSender.sendRequest(queryRequest, new RequestCallback() {
                @Override
                public void onFail(int errCode, String errMsg) {
                    // A failed query enables posting rather than blocking it, and still reports
                    // true to the caller.
                    ismUGCEnableChecking = false;
                    mUGCEnable = true;
                    requestCallback.onSuccess(mUGCEnable);
                }

                @Override
                public void onSuccess(Object responseContent) {
                    ismUGCEnableChecking = false;
                    // Posting is enabled only when getOtherCount is above zero. A response of any
                    // other type clears the checking flag but never calls the callback.
                    if (responseContent instanceof QueryMyOrderInfoResponse) {
                        QueryMyOrderInfoResponse queryMyOrderInfoResponse = (QueryMyOrderInfoResponse) responseContent;
                        Logger2.Companion.i("xyz_othercount", "" + queryMyOrderInfoResponse.getOtherCount());
                        if (queryMyOrderInfoResponse.getOtherCount() > 0) {
                            mUGCEnable = true;
                        } else {
                            mUGCEnable = false;
                        }
                        requestCallback.onSuccess(mUGCEnable);
                    }
                }
            });
        }
    }

    /**
     * 删除晒图
     *
     * @param ugcContent ugcContent
     */
    public void delUGCFile(UGCContent ugcContent) {
        // The local list changes before the delete request is sent, and the request's outcome is
        // ignored, so the entry is gone locally even if the server call fails.
        mCurrentContents.remove(ugcContent);
        // Removing the video leaves an empty list, so a null slot restores the [null] empty shape.
        if (ugcContent.getUgcType() == 2 || ugcContent.getUgcType() == 5) {
            mCurrentContents.add(null);
        }
        // A full list of six images has no slot, so after one removal five real entries sit at
        // indexes 0 to 4 and a slot is appended again. Example: [a,b,c,d,e,f] minus c gives
        // [a,b,d,e,f,null].
        if (mCurrentContents.size() == 5 && mCurrentContents.get(4) != null) {
            mCurrentContents.add(null);
        }
        // Only the placeholder left means nothing is selected, so the media type returns to 0, as
        // after initCurrentContents.
        if (mCurrentContents.size() == 1 && mCurrentContents.get(0) == null) {
            mCurrentUGCType = 0;
        }
        DeleteUGCFileRequest deleteRequest = new DeleteUGCFileRequest();
        deleteRequest.setUgcContent(ugcContent);

        RequestSender.sendPostRequest(deleteRequest, new RequestCallback() {
            @Override
            public void onFail(int errCode, String errMsg) {

            }

            @Override
            public void onSuccess(Object responseContent) {

            }
        });
    }

    /**
     * fileUploadCheck
     *
     * @return int
     */
    public int fileUploadCheck() {
        // Returns 1 when only the placeholder is present, 2 when any real entry has no upload
        // result yet, and 0 otherwise; null slots are skipped in the scan.
        if (mCurrentContents.size() == 1 && mCurrentContents.get(0) == null) {
            return 1;
        } else {
            for (int i = 0; i < mCurrentContents.size(); i++) {
                UGCContent ugcContent = mCurrentContents.get(i);
                if (ugcContent != null && ugcContent.getResult() == null) {
                    return 2;
                }
            }
            return 0;
        }
    }

    /**
     * getCurrentContents
     *
     * @return List
     */
    public List<UGCContent> getCurrentContents() {
        // Returns the live list, so changes made by the caller also affect upload callbacks and
        // publishUGC.
        return mCurrentContents;
    }

    public TopicDetail getCurrentTopic() {
        return mCurrentTopic;
    }

    public int getCurrentUGCType() {
        return mCurrentUGCType;
    }

    public TemplateContentInfo getPublishRule() {
        return mPublishRule;
    }

    public List<ProductModelInfo> getSelectedPrds() {
        return mSelectedPrds;
    }

    public int getTempType() {
        return mTempType;
    }

    public UGCContent getTempUGCContent() {
        return mTempUGCContent;
    }

    /**
     * initCurrentContents
     *
     * @return List
     */
    public List<UGCContent> initCurrentContents() {
        // The lists are recreated only if null, which setSelectedPrds allows. Then topic, type,
        // selections and the enable flag are reset, leaving the single [null] slot that
        // addUGCContent needs before it will accept images. Clearing mUGCEnable makes the next
        // checkUGCEnable query again.
        if (mCurrentContents == null) {
            mCurrentContents = new ArrayList<>();
        }
        if (mSelectedPrds == null) {
            mSelectedPrds = new ArrayList<>();
        }
        setCurrentTopic(null);
        setCurrentUGCType(0);
        mCurrentContents.clear();
        mSelectedPrds.clear();
        mUGCEnable = false;
        mCurrentContents.add(null);
        return mCurrentContents;
    }

    /**
     * isEmptyContents
     *
     * @return boolean
     */
    public boolean isEmptyContents() {
        // A null list counts as empty, and so does a list holding only the placeholder.
        if (mCurrentContents == null) {
            return true;
        }
        return mCurrentContents.size() == 1 && mCurrentContents.get(0) == null;
    }

    public boolean isUGCEnable() {
        // Reports enabled while the check is still running, so callers see true until the query
        // answers.
        if (ismUGCEnableChecking) {
            return true;
        }
        return mUGCEnable;
    }

    /**
     * publishUGC
     *
     * @param content         content
     * @param isHideUserName  isHideUserName
     * @param requestCallback requestCallback
     */
    public void publishUGC(String content, boolean isHideUserName, RequestCallback requestCallback) {
        PublishUGCRequest publishUGCRequest = new PublishUGCRequest();
        UGCContentDetail detail = new UGCContentDetail();
        configDetail(content, isHideUserName, detail);

        // 视频
        if (getCurrentUGCType() == 2 || getCurrentUGCType() == 5) {
            UGCContent ugcContent = mCurrentContents.get(0);
            if (ugcContent != null && ugcContent.getResult() != null) {
                detail.setContentType(2);

                detail.setVideoName(ugcContent.getUpLoadName());
                detail.setVideoUri(ugcContent.getUpLoadUrl());
            }
        } else {
            // An image post lists every non-null entry in order, so the trailing placeholder is
            // skipped.
            detail.setContentType(1);

            List<UGCPictureData> pictureDataList = new ArrayList<>();
            for (int i = 0; i < mCurrentContents.size(); i++) {
                UGCContent ugcContent = mCurrentContents.get(i);
                if (ugcContent != null) {
                    UGCPictureData ugcPictureData = new UGCPictureData();
                    ugcPictureData.setPictureName(ugcContent.getUpLoadName());
                    ugcPictureData.setPictureUrl(ugcContent.getUpLoadUrl());
                    ugcPictureData.setPictureSize(ugcContent.getPictureSize());
                    pictureDataList.add(ugcPictureData);
                    // 设置封面
                    if (i == 0) {
                        detail.setCoverName(ugcContent.getName());
                        detail.setCoverUri(ugcContent.getUpLoadUrl());
                        detail.setCoverSize(ugcContent.getPictureSize());
                    }
                }
            }
            detail.setPictures(pictureDataList);
        }

        publishUGCRequest.setContentDetail(detail);

        // The caller's callback receives the publish result directly; no state here is changed by
        // it.
        RequestSender.sendPostRequest(publishUGCRequest, requestCallback);
    }

    /**
     * Copies the user profile, the anonymity flag, the text, the topic and the products into the
     * detail. The nickname falls back to the stored account name when empty, and the portrait
     * defaults to the text "null" when absent. isHideUserName true gives anonymous 0, and false
     * gives 1. The same text fills both summary and content. The topic id is set only when a topic
     * is chosen. Recommended products, carrying only SKU codes, are set only when the selection is
     * non-empty.
     */
    private void configDetail(String content, boolean isHideUserName, UGCContentDetail detail) {
        // 用户信息
        String nickName = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("nickName", "");
        if (TextUtils.isEmpty(nickName)) {
            nickName = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("accountName", "");
        }
        String headPictureURL = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("headPictureURL", "null");
        User user = new User();
        user.setNickName(nickName);
        user.setUid(SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("uid", ""));
        user.setPortraitUri(headPictureURL);
        detail.setUser(user);
        detail.setAnonymous(isHideUserName ? 0 : 1);
        // 文本内容
        detail.setSummary(content);
        detail.setContent(content);
        // 话题
        if (mCurrentTopic != null) {
            detail.setTopicId(mCurrentTopic.getTopicId());
        }

        if (!CommonUtils2.isEmpty(mSelectedPrds)) {
            List<UGCSelectedPrd> recommendProducts = new ArrayList<>();
            for (int i = 0; i < mSelectedPrds.size(); i++) {
                UGCSelectedPrd ugcSelectedPrd = new UGCSelectedPrd();
                ugcSelectedPrd.setSkuCode(mSelectedPrds.get(i).getSkuCode());
                recommendProducts.add(ugcSelectedPrd);
            }
            // 推荐的商品
            detail.setRecommendProduct(recommendProducts);
        }
    }

    /**
     * A compressed video counts as usable only when the file exists and is non-empty. Any listed
     * exception, such as a NullPointerException from a null compress path, is logged and yields
     * false.
     */
    private boolean compressFileRealExist(UGCContent ugcContent) {
        try {
            File file = new File(ugcContent.getCompressPath());
            if (file.exists() && file.length() > 0) {
                return true;
            }
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError | NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException | NumberFormatException e) {
            Logger2.Companion.i(TAG, "compressFileRealExist Exception occur");
        }
        return false;
    }

    /**
     * requestPublishRule
     */
    public void requestPublishRule() {
        // The template code is set both singly and as a one-element list. Failures are ignored, so
        // mPublishRule keeps its previous value.
        TemplateContentRequest templateRequest = new TemplateContentRequest();
        templateRequest.setTemplateCode(APP_CONTENT_NORM);
        List<String> sourceList = new ArrayList<>();
        sourceList.add(APP_CONTENT_NORM);
        templateRequest.setTemplateCodes(sourceList);
        RequestSender.sendRequest(templateRequest, new RequestCallback() {
            @Override
            public void onFail(int errCode, String errMsg) {

            }

            @Override
            public void onSuccess(Object responseContent) {
                if (responseContent instanceof TemplateContentInfo) {
                    // Only a TemplateContentInfo response replaces the stored rule; other response
                    // types leave it unchanged.
                    mPublishRule = (TemplateContentInfo) responseContent;
                }
            }
        });
    }

    public void setCurrentTopic(TopicDetail topicDetail) {
        this.mCurrentTopic = topicDetail;
    }

    public void setCurrentUGCType(int currentUGCType) {
        this.mCurrentUGCType = currentUGCType;
    }

    public void setSelectedPrds(List<ProductModelInfo> selectedPrds) {
        mSelectedPrds = selectedPrds;
    }

    public void setTempType(int tempType) {
        mTempType = tempType;
    }

    /**
     * ugcJump
     *
     * @param activity 上下文
     * @return UGCContent
     */
    public UGCContent ugcJump(Activity activity) {
        Intent jumpIntent = null;
        int resultCode = 0;

        // Each call replaces mTempUGCContent with a new entry typed by mCurrentUGCType, so only
        // the latest jump's entry is kept. It is returned even when no activity is started.
        mTempUGCContent = new UGCContent();
        mTempUGCContent.setUgcType(mCurrentUGCType);

        if (mCurrentUGCType == 1) { // 拍照
            resultCode = 1001;
            // The camera writes into a temp file. From API 24 a FileProvider content Uri is
            // passed, because plain file Uris may not be shared with other apps there; earlier
            // versions use a file Uri.
            jumpIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 临时文件
            File tempFile = UgcTypeUtils.createTempImageFile();
            // 定义文件的Uri
            Uri tempFileUri = Build.VERSION.SDK_INT >= 24
                    ? FileProvider.getUriForFile(activity,
                    "com.jallevio.client.apkupdate.fileprovider", tempFile) : Uri.fromFile(tempFile);

            try {
                // The canonical path is stored for upload; if resolving it fails, only the Uri is
                // set and the path stays unset.
                mTempUGCContent.setUgcPath(tempFile.getCanonicalPath());
            } catch (IOException e) {
                Logger2.Companion.e(TAG, e.getMessage());
            }
            mTempUGCContent.setUgcUri(tempFileUri);
            // 指定文件Uri在Intent
            jumpIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempFileUri);

        } else if (mCurrentUGCType == 2) { // 拍视频
            resultCode = 1002;
            jumpIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Caps the recording at 1024 × 30000 = 30,720,000 bytes and 15 seconds.
            jumpIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024L * 30000);
            jumpIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        } else {
            resultCode = 1003;
            // Types 3, 4 and 5 get a picker intent; any other type, including 0, yields null.
            jumpIntent = albumJump();
        }

        if (jumpIntent != null) {
            // The request code (1001 photo, 1002 video, 1003 picker) returns with the activity
            // result and tells the three routes apart; a null intent launches nothing.
            activity.startActivityForResult(jumpIntent, resultCode);
        }
        return mTempUGCContent;
    }

    private Intent albumJump() {
        Intent pickIntent = null;
        if (mCurrentUGCType == 3) {
            pickIntent = new Intent(Intent.ACTION_PICK);
            pickIntent.setType("image/* video/*");
        } else if (mCurrentUGCType == 4) {
            pickIntent = new Intent(Intent.ACTION_PICK);
            pickIntent.setType("image/*");
        } else if (mCurrentUGCType == 5) {
            pickIntent = new Intent(Intent.ACTION_PICK);
            pickIntent.setType("video/*");
        } else {
            Logger2.Companion.i(TAG, "albumJump else");
        }
        return pickIntent;
    }

    /**
     * uploadUGCFile
     *
     * @param ugcContent     ugcContent
     * @param upLoadListener upLoadListener
     */
    public void uploadUGCFile(final UGCContent ugcContent, final UpLoadListener upLoadListener) {
        // A video is compressed before upload, and the upload starts from the compression
        // callback. It starts only if the entry is still in the list, since delUGCFile may have
        // removed it meanwhile.
        if (ugcContent.getUgcType() == 2 || ugcContent.getUgcType() == 5) {  //视频上传
            VideoCompressUtil.getInstance().compressVideo(ugcContent.getUgcPath(), ugcContent.getCompressPath(), VideoCompressUtil.CompressQuality.COMPRESS_QUALITY_LOW,
                    new VideoCompressUtil.CompressListener() {
                        @Override
                        public void onProgress(float percent) {
                        }

                        @Override
                        public void onComplete(boolean success) {
                            Logger2.Companion.i("xyz_compress", "" + success);
                            if (mCurrentContents.contains(ugcContent)) {
                                // The compressed file replaces the source path only when
                                // compression succeeded and produced a non-empty file; otherwise
                                // the original video is uploaded.
                                if (success && compressFileRealExist(ugcContent)) {
                                    ugcContent.setUgcPath(ugcContent.getCompressPath());
                                }
                                UploadUGCFileRequest uploadRequest = new UploadUGCFileRequest();
                                uploadRequest.setUgcContent(ugcContent);
                                RequestSender.uploadFile(uploadRequest, new MyProgressCallback(ugcContent, mCurrentContents, upLoadListener));
                            } else {
                                // A removed entry is not uploaded; its compressed copy is deleted
                                // instead.
                                ugcContent.removeCompressVideo();
                            }
                        }
                    });
        } else {
            // Images upload directly, without compression.
            UploadUGCFileRequest uploadRequest = new UploadUGCFileRequest();
            uploadRequest.setUgcContent(ugcContent);
            RequestSender.uploadFile(uploadRequest, new MyProgressCallback(ugcContent, mCurrentContents, upLoadListener));
        }
    }

    /**
     * Initialization-on-demand holder: the instance is built when Holder is first loaded, which
     * the JVM does once under class-initialization locking.
     */
    public static class Holder {
        private static UGCManager instance = new UGCManager();
    }

    public interface UpLoadListener {

        void onUploadFail(String failTips);

        void onUploadSuccess(FileResult fileResult);
    }

    /**
     * Upload callback bound to one entry and to the shared live list. It updates the entry's
     * state, and informs the listener only while that entry is still in the list.
     */
    public static class MyProgressCallback implements UploadProgressCallback {
        private UGCContent mUgcContent;

        private List<UGCContent> mCurrentContents;

        private UpLoadListener mUpLoadListener;

        public MyProgressCallback(UGCContent mUgcContent, List<UGCContent> mCurrentContents,
                                  UpLoadListener mUpLoadListener) {
            this.mUgcContent = mUgcContent;
            this.mCurrentContents = mCurrentContents;
            this.mUpLoadListener = mUpLoadListener;
        }

        public void onStarted() {

        }

        public void onWaiting() {

        }

        @Override
        public void progressing(long bytesWritten, long totalSize) {

        }

        @Override
        public Object getInnerCallback() {
            return null;
        }

        @Override
        public void onSuccess(ProgressResult result) {
            // The response carries a list of file results, so the entry is matched by upload name
            // and the first match wins. Example: results for x.jpg and y.jpg, with an entry named
            // y.jpg, give the entry the second URL.
            boolean hasContain = false;
            if (result != null && result.getData() instanceof UGCFileUploadRes) {
                List<FileResult> fileResultList = ((UGCFileUploadRes) result.getData()).getResult();
                if (fileResultList != null) {
                    for (int i = 0; i < fileResultList.size(); i++) {
                        FileResult fileResult = fileResultList.get(i);
                        if (fileResult.getFileName().equals(mUgcContent.getUpLoadName())) {
                            hasContain = true;
                            mUgcContent.setUpLoadUrl(fileResult.getFileUrl());
                            // The URL, state 0 and the result are set even if the entry was
                            // removed; only the listener call depends on list membership.
                            mUgcContent.setUploadState(0);
                            mUgcContent.setResult(fileResult);
                            mUgcContent.removeCompressVideo();
                            if (mUpLoadListener != null && mCurrentContents != null
                                    && mCurrentContents.contains(mUgcContent)) {
                                mUpLoadListener.onUploadSuccess(fileResult);
                            }
                            break;
                        }
                    }
                }
            }
            // 响应中没有匹配的文件时按失败处理
            if (!hasContain && mCurrentContents != null
                    && mCurrentContents.contains(mUgcContent)) {
                // A null result or non-upload data also leaves hasContain false and ends here.
                // State 2 marks the failure, and the compressed copy is deleted.
                mUgcContent.setUploadState(2);
                mUgcContent.removeCompressVideo();
                mUpLoadListener.onUploadFail(getFailTips(mUgcContent));
            }
        }

        @Override
        public void onFail(int errCode, Object object) {
            // Failures for entries already removed are dropped without changing their state.
            if (mCurrentContents != null && mCurrentContents.contains(mUgcContent)) {
                mUgcContent.setUploadState(2);
                mUgcContent.removeCompressVideo();
                mUpLoadListener.onUploadFail(getFailTips(mUgcContent));
            }
        }
    }
}
