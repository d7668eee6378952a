/*
 * Keeps the state of one post being composed in a single shared instance and drives its media
 * capture, upload, deletion and final publish. Selected media sit in a list that ends in a null
 * placeholder while more pictures may be added; a video replaces the whole list. Media comes from
 * camera or gallery intents, then is uploaded directly, compressed and then uploaded, or split
 * into chunks sent one by one on a thread pool. Upload callbacks write the URL, result and state
 * back into the same list entries, and the publish step reads them into a content detail together
 * with the user profile, topic and chosen products. Callers should call initCurrentContents before
 * composing and setCurrentUGCType before ugcJump.
 */
package com.jallevio.client.discovernew.manager;

import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.HttpProgressCallback;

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
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.entities.UGCContentDetail;
import com.jallevio.client.discovernew.entities.UGCFileUploadRes;
import com.jallevio.client.discovernew.entities.UGCPictureData;
import com.jallevio.client.discovernew.entities.UGCSelectedPrd;
import com.jallevio.client.discovernew.entities.User;
import com.jallevio.client.discovernew.util.videocompression.VideoCompressUtil;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.bean.SelectedPrdInfo;
import com.jallevio.client.framework.bean.TemplateContentInfo;
import com.jallevio.client.framework.data.FileInfoBean;
import com.jallevio.client.framework.ugc.entities.FileResult;
import com.jallevio.client.framework.ugc.entities.UGCContent;
import com.jallevio.client.framework.utils.BaseUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import com.jallevio.client.discovernew.request.UploadFileVideoRequest;
import unnamed.UgcUploadRequest;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import unnamed.TemplateLoader;
import com.jallevio.client.discovernew.request.DelUGCFileRequest;
import unnamed.AppGlobals;
import com.jallevio.client.framework.callback.CallBackInterface;
import unnamed.UgcPublishRequest;
import unnamed.UgcUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.ugc.listener.UpLoadListener;
import unnamed.MyOrderCountRequest;
import unnamed.ContentFlags;
import unnamed.FileChunkManager;
import unnamed.RequestSender;
import unnamed.LogManager;

/**
 * ugc发布的业务管理类
 */
public class UGCManager {
    /**
     * Template key used both as the single key and as the key list when loading the publish rule.
     */
    private static final String APP_CONTENT_NORM = "APP_CONTENT_NORM";
    private static final String TAG = "UGCManager";
    /**
     * Ordered media of the post; a trailing null stands for the add-slot, so a list holding only
     * null means nothing is selected.
     */
    private List<UGCContent> mCurrentContents = new ArrayList<>();
    private List<SelectedPrdInfo> mSelectedPrdInfos = new ArrayList<>();
    private TopicDetail mCurrentTopic;
    private int mCurrentUGCType;
    private boolean mUGCEnable;
    /**
     * True while the order-count check is in flight; isUGCEnable reports true during that time.
     */
    private boolean ismUGCEnableChecking;
    private TemplateContentInfo mPublishRule;
    /**
     * Entry created by the last ugcJump call, kept so the caller can fill it in when the capture
     * or pick result returns.
     */
    private UGCContent mTempUGCContent;
    private int mTempType;
    /**
     * Guards the chunk upload loop so at most one poll-and-send chain runs for the queue; reset on
     * start, on an empty queue and on failure.
     */
    private boolean isLoading = false;

    private UGCManager() {

    }

    /**
     * 用于存放单例实现
     */
    public static class Holder {
        /**
         * Built when Holder is first loaded, which happens on the first getInstance call; JVM
         * class initialization makes that creation happen once even across threads.
         */
        private static final UGCManager INSTANCE = new UGCManager();
    }

    /**
     * 功能描述：获取UGC管理类单例
     *
     * @return UGC管理类单例
     */
    public static UGCManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 当前UGC内容列表
     */
    public List<UGCContent> getCurrentContents() {
        // Returns the live list, not a copy, so caller changes affect later uploads and
        // publishing.
        return mCurrentContents;
    }

    /**
     * mCurrentTopic
     */
    public TopicDetail getCurrentTopic() {
        return mCurrentTopic;
    }

    /**
     * mCurrentUGCType
     */
    public int getCurrentUGCType() {
        return mCurrentUGCType;
    }

    /**
     * mPublishRule
     */
    public TemplateContentInfo getPublishRule() {
        return mPublishRule;
    }

    /**
     * 商品好物
     */
    public List<SelectedPrdInfo> getSelectedPrdInfos() {
        // Returns the live list reference; setSelectedPrdInfos can replace it.
        return mSelectedPrdInfos;
    }

    /**
     * mTempType
     */
    public int getTempType() {
        return mTempType;
    }

    /**
     * mTempUGCContent
     */
    public UGCContent getTempUGCContent() {
        return mTempUGCContent;
    }

    /**
     * add UGCContent
     */
    public void addUGCContent(UGCContent content) {
        // Types 2 and 5 are handled as video everywhere in this class: a video replaces all
        // entries and gets no add-slot after it.
        if (content.getUgcType() == 2 || content.getUgcType() == 5) {
            // 视频
            // 一个元素
            mCurrentContents.clear();
            // New entries start in upload state 1; the upload callbacks later set 0 on success or
            // 2 on failure.
            content.setUploadState(1);
            mCurrentContents.add(content);
        } else {
            // 图片
            if (mCurrentContents.size() > 0) {
                // Drops the trailing add-slot so the new picture goes where it was, e.g. [a, b,
                // null] becomes [a, b, c, null].
                mCurrentContents.remove(mCurrentContents.size() - 1);
                content.setUploadState(1);
                mCurrentContents.add(content);
                // The add-slot comes back only below six entries, so the sixth picture fills the
                // list and leaves no slot. When the list is empty the picture is not added at all.
                if (mCurrentContents.size() < 6) {
                    mCurrentContents.add(null);
                }
            }
        }
    }

    /**
     * 功能描述 ugc添加长文
     *
     * @param content 内容
     */
    public void addUgcLongContent(UGCContent content) {
        if (mCurrentContents != null) {
            // Appends with no add-slot handling, unlike addUGCContent.
            mCurrentContents.add(content);
        }
    }

    /**
     * 检查UGC功能是否可用，如果可用不下载，不可用下载一次订单列表
     */
    public void checkUGCEnable(final RequestCallback callback) {

        if (mUGCEnable) {
            return;
        }
        // Set before sending so isUGCEnable returns true while the order count is being fetched.
        ismUGCEnableChecking = true;
        final MyOrderCountRequest request = new MyOrderCountRequest();
        request.setMyOrdersOnly(true);
        RequestSender.attachCallback(request, new RequestCallback() {
            @Override
            public void onFail(int status, String message) {
                // A failed request counts as enabled, so a network error does not hide posting.
                ismUGCEnableChecking = false;
                mUGCEnable = true;
                callback.onSuccess(mUGCEnable);
            }

            @Override
            public void onSuccess(Object response) {
                ismUGCEnableChecking = false;
                // The callback is invoked here only when the response has this type; any other
                // response only clears the checking flag.
                if (response instanceof QueryMyOrderInfoResponse) {
                    QueryMyOrderInfoResponse orderInfoResponse = (QueryMyOrderInfoResponse) response;
                    LogManager.Logger.logDebug("lyh_othercount",
                        "orderInfoResponse.getOtherCount() + ");
                    // Enabled when the count of other orders is positive; a count of zero disables
                    // posting until the next check.
                    if (orderInfoResponse.getOtherCount() > 0) {
                        mUGCEnable = true;
                        callback.onSuccess(mUGCEnable);
                    } else {
                        mUGCEnable = false;
                        callback.onSuccess(mUGCEnable);
                    }
                }
            }
        });
    }

    /**
     * clear CurrentContents
     */
    public void clearCurrentContents() {
        if (mCurrentContents != null) {
            mCurrentContents.clear();
        }
    }

    /**
     * 删除一个UGC文件，获取删除后文件的数组
     */
    public void delUGCFile(UGCContent content) {
        // Removes by equality; the deletion request below is sent whether or not the entry was in
        // the list.
        mCurrentContents.remove(content);
        if (content.getUgcType() == 2 || content.getUgcType() == 5) {
            // Removing a video empties the list, so the add-slot is restored to give [null].
            mCurrentContents.add(null);
        }
        // A full list of six pictures has no add-slot; after one is deleted five non-null entries
        // remain, so the slot is appended again.
        if (mCurrentContents.size() == 5 && mCurrentContents.get(4) != null) {
            mCurrentContents.add(null);
        }
        if (mCurrentContents.size() == 1 && mCurrentContents.get(0) == null) {
            // Only the add-slot is left, so the media type is reset and any type can be chosen
            // next.
            mCurrentUGCType = 0;
        }
        DelUGCFileRequest request = new DelUGCFileRequest();
        request.setContent(content);
        // Result of the server-side deletion is ignored; the local list has already been updated.
        RequestSender.attachCallbackAndCancel(request, new RequestCallback() {
            @Override
            public void onFail(int status, String message) {

            }

            @Override
            public void onSuccess(Object response) {

            }
        });
    }

    /**
     * 是否需要文件上传 返回1表示没有上传动作 发布动态秒合入 返回 2表示有文件正在上传，提示稍等 返回0这个时候可以发布
     */
    public int fileUploadCheck() {
        // Returns 1 when only the add-slot is present, i.e. a post with no media.
        if (mCurrentContents.size() == 1) {
            if (mCurrentContents.get(0) == null) {
                return 1;
            }
        }
        for (int i = 0; i < mCurrentContents.size(); i++) {
            UGCContent ugcContent = mCurrentContents.get(i);
            // Any real entry without an upload result means an upload is still running or failed,
            // so 2 is returned at the first such entry. An empty list falls through and returns 0.
            if (ugcContent != null) {
                if (ugcContent.getResult() == null) {
                    return 2;
                }
            }
        }
        return 0;
    }

    /**
     * 初始化所有图片
     */
    public List<UGCContent> initCurrentContents() {
        // Lists are recreated when null so the later clear calls do not fail.
        if (mCurrentContents == null) {
            mCurrentContents = new ArrayList<UGCContent>();
        }
        if (mSelectedPrdInfos == null) {
            mSelectedPrdInfos = new ArrayList<>();
        }
        mCurrentTopic = null;
        mCurrentUGCType = 0;
        mCurrentContents.clear();
        mSelectedPrdInfos.clear();
        // Clearing the flag makes the next checkUGCEnable call query the order count again.
        mUGCEnable = false;
        mCurrentContents.add(null);
        return mCurrentContents;
    }

    /**
     * 判断当前内容是否为空
     */
    public boolean isEmptyContents() {
        if (mCurrentContents == null) {
            return true;
        } else if (mCurrentContents.size() == 1 && mCurrentContents.get(0) == null) {
            return true;
        }
        return false;
    }

    /**
     * 判断UGC功能是否可用，检查中时视为可用
     *
     */
    public boolean isUGCEnable() {
        // While the order check runs the feature counts as usable, so the UI is not blocked by the
        // pending request.
        if (ismUGCEnableChecking) {
            return true;
        }
        return mUGCEnable;
    }

    /**
     * 发布UGC
     */
    public void publishUGC(String description, boolean isAnonymous, RequestCallback callback) {
        UgcPublishRequest request = new UgcPublishRequest();
        UGCContentDetail contentDetai = new UGCContentDetail();
        configDetail(description, isAnonymous, contentDetai);
        // Video posts read only the first entry; if it has no upload result, no content type or
        // video fields are set.
        if (getCurrentUGCType() == 2 || getCurrentUGCType() == 5) {
            UGCContent ugcContent = mCurrentContents.get(0);
            if (ugcContent != null && ugcContent.getResult() != null) {
                contentDetai.setContentType(2);
                contentDetai.setVideoName(ugcContent.getUpLoadName());
                contentDetai.setVideoUri(ugcContent.getUpLoadUrl());
            }
        } else {
            contentDetai.setContentType(1);
            List<UGCPictureData> uGCPictureDatas = new ArrayList<>();
            // Null add-slots are skipped, so [a, b, null] gives two pictures and entry 0 also
            // becomes the cover.
            for (int i = 0; i < mCurrentContents.size(); i++) {
                UGCContent ugcContent = mCurrentContents.get(i);
                if (ugcContent != null) {
                    UGCPictureData data = new UGCPictureData();
                    data.setPictureName(ugcContent.getUpLoadName());
                    data.setPictureUrl(ugcContent.getUpLoadUrl());
                    data.setPictureSize(ugcContent.getPictureSize());
                    uGCPictureDatas.add(data);
                    if (i == 0) {
                        // The cover name comes from getName while the picture name uses
                        // getUpLoadName; both take the uploaded URL.
                        contentDetai.setCoverName(ugcContent.getName());
                        contentDetai.setCoverUri(ugcContent.getUpLoadUrl());
                        contentDetai.setCoverSize(ugcContent.getPictureSize());
                    }
                }
            }
            contentDetai.setPictures(uGCPictureDatas);
        }
        request.setContentDetail(contentDetai);
        RequestSender.attachCallbackAndCancel(request, callback);
    }

    /**
     * 功能描述 发布ugc长文
     *
     * @param detail 上传信息
     * @param callback  回调
     */
    public void publishUGCLongContent(UGCContentDetail detail, RequestCallback callback) {
        UgcPublishRequest request = new UgcPublishRequest();
        request.setContentDetail(detail);
        RequestSender.attachCallbackAndCancel(request, callback);
    }

    /**
     * configDetail
     */
    private void configDetail(String description, boolean isSwitchChecked, UGCContentDetail detail) {
        // Profile values are read from encrypted preferences; an empty nickname falls back to the
        // account name.
        SharedPerformanceManager spm = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance2());
        String nickNameStr = spm.getEncryptString("nickName", "");
        if (TextUtils.isEmpty(nickNameStr)) {
            nickNameStr = spm.getEncryptString("accountName", "");
        }
        String headPictureURL = spm.getEncryptString("headPictureURL", "null");
        User user = new User();
        user.setNickName(nickNameStr);
        String uid =
            SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance2()).getEncryptString("uid", "");
        user.setUid(uid);
        user.setPortraitUri(headPictureURL);
        detail.setUser(user);
        // A true flag is sent as 0 and false as 1; publishUGC passes its isAnonymous argument
        // here.
        detail.setAnonymous(isSwitchChecked ? 0 : 1);
        detail.setSummary(description);
        // The same text fills both summary and content.
        detail.setContent(description);
        if (mCurrentTopic != null) {
            detail.setTopicId(mCurrentTopic.getTopicId());
        }
        // Only each product's SKU code is copied into the recommended product list.
        if (!BaseUtils.isListEmpty(mSelectedPrdInfos)) {
            List<UGCSelectedPrd> ugcSelectedPrdList = new ArrayList<>();
            for (int i = 0; i < mSelectedPrdInfos.size(); i++) {
                UGCSelectedPrd ugcSelectedPrd = new UGCSelectedPrd();
                ugcSelectedPrd.setSkuCode(mSelectedPrdInfos.get(i).getSkuCode());
                ugcSelectedPrdList.add(ugcSelectedPrd);
            }
            detail.setRecommendProduct(ugcSelectedPrdList);
        }
    }

    /**
     * 请求发布规则
     *
     */
    public void requestPublishRule() {
        TemplateLoader templateLoader = new TemplateLoader();
        templateLoader.setTemplateKey(APP_CONTENT_NORM);
        List<String> list = new ArrayList<String>();
        list.add(APP_CONTENT_NORM);
        templateLoader.setTemplateKeys(list);
        RequestSender.attachCallback(templateLoader, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof TemplateContentInfo) {
                    // Replaces the stored rule only when the result has the expected type; a
                    // failure keeps the earlier rule, which is null until one arrives.
                    mPublishRule = (TemplateContentInfo)result;
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    /**
     * 启动外部程序
     */
    public UGCContent ugcJump(Activity activity) {
        Intent intent = null;
        // A fresh entry is made for every call with the current type, even when no intent is
        // started.
        mTempUGCContent = new UGCContent();
        mTempUGCContent.setUgcType(mCurrentUGCType);
        // 1003 stays as the request code for the album branches; the camera branches use 1001 and
        // 1002 and the multi-pick branch 1005, which the caller must match in its result handling.
        int requestCode = 1003;
        if (mCurrentUGCType == 1) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            requestCode = 1001;
            File file = UgcUtils.createImageFile();

            Uri contentUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentUri =
                    FileProvider.getUriForFile(activity, activity.getPackageName() + ".apkupdate.fileprovider", file);
            } else {
                contentUri = Uri.fromFile(file);
            }

            try {
                // The canonical path is kept so the captured photo can be read back after the
                // camera returns; on IOException the path stays unset.
                mTempUGCContent.setUgcPath(file.getCanonicalPath());
            } catch (IOException e) {
                LogManager.Logger.logError(TAG,
                    "ugcJump IOException");
            }
            mTempUGCContent.setUgcUri(contentUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else if (mCurrentUGCType == 2) {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            requestCode = 1002;
            // Limits the recorded video to 30720000 bytes and the duration to 15 seconds.
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 30720000L);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);// 15秒
        } else if (mCurrentUGCType == 6) {
            intent = new Intent(Intent.ACTION_PICK);
            requestCode = 1005;
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setType("image/*");
        } else {
            // Types 3, 4 and 5 get a gallery picker; for any other type albumJump returns null and
            // nothing is started.
            intent = albumJump();
        }
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
        return mTempUGCContent;
    }

    /**
     * 长文发布使用
     *
     * @param activity 当前activity
     * @return 选择图片 内容
     */
    public UGCContent ugcLongJump(Activity activity) {

        // Long-form video capture allows 200 * 1024 * 1024 = 209715200 bytes, sets no duration
        // limit and returns null, as no temporary entry is created.
        if (mCurrentUGCType == 2) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 200 * 1024 * 1024);
            activity.startActivityForResult(intent, 1002);
            return null;
        } else {
            return ugcJump(activity);
        }
    }

    private Intent albumJump() {
        Intent intent = null;
        // Types 3 and 4 pick a single image from external storage; type 5 picks a video.
        if (mCurrentUGCType == 3 || mCurrentUGCType == 4) {
            intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else if (mCurrentUGCType == 5) {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setType("video/*");
        } else {
            LogManager.Logger.logDebug(TAG, "albumJump else");
        }
        return intent;
    }

    /**
     * upload UGCFile
     */
    public void uploadUGCFile(UGCContent ugcContent, final UpLoadListener upLoadListener) {
        // Videos are compressed at low quality first and the upload starts from complete; pictures
        // are sent at once.
        if ((ugcContent.getUgcType() == 2 || ugcContent.getUgcType() == 5)) {
            VideoCompressUtil.getInstance().compressVideo(ugcContent.getUgcPath(), ugcContent.getCompressPath(),
                    VideoCompressUtil.CompressQuality.COMPRESS_QUALITY_LOW,
                new VideoCompressUtil.CompressListener() {
                    @Override
                    public void onComplete(boolean success) {
                        complete(success, ugcContent, upLoadListener);
                    }

                    @Override
                    public void onProgress(float rate) {

                    }
                });
        } else {
            final UgcUploadRequest request = new UgcUploadRequest();
            request.setUgcContent(ugcContent);
            // MyProgressCallback gets the shared list so it can tell whether the entry was removed
            // before the response came back.
            RequestSender.setListener(request,
                new MyProgressCallback(ugcContent, mCurrentContents, upLoadListener));
        }
    }

    /**
     * 上传压缩文件
     * @param ugcContent 上传的文件
     * @param upLoadListener 文件上传回调
     */
    public void uploadUGCFileZip(final UGCContent ugcContent, final UpLoadListener upLoadListener) {
        // Videos take the chunked upload path here rather than compressing, while pictures are
        // uploaded as in uploadUGCFile.
        if ((ugcContent.getUgcType() == 2 || ugcContent.getUgcType() == 5)) {
            LogManager.Logger.logDebug("lyh_compress", "uploadUGCFileZip");
            this.uploadUGCFileZipOnComplete(ugcContent, upLoadListener);
        } else {
            final UgcUploadRequest request = new UgcUploadRequest();
            request.setUgcContent(ugcContent);
            RequestSender.setListener(request, new MyProgressCallback(ugcContent, mCurrentContents, upLoadListener));
        }
    }

    private void uploadUGCFileZipOnComplete(UGCContent ugcContent, final UpLoadListener upLoadListener) {

        // The entry may have been deleted while work was pending; only entries still in the list
        // are uploaded, otherwise the compressed copy is removed.
        if (mCurrentContents.contains(ugcContent)) {
            final UGCContent vvUgcContent = ugcContent;
            ThreadModeCallback.runOnMainThread(new Runnable()  {
                @Override
                public void run() {
                    requestFileLoadMore(vvUgcContent, upLoadListener);
                }
            });
        } else {
            ugcContent.removeCompressVideo();
        }
    }

    private void requestFileLoadMore(final UGCContent ugcContent, final UpLoadListener upLoadListener) {
        // Chunks are cut from the current ugcPath, not from the compress path.
        File file = new File(ugcContent.getUgcPath());
        final Queue<FileInfoBean> queue = new LinkedList<>();
        // Clearing the flag lets the first chunk from the splitter start a new upload chain.
        isLoading = false;
        FileChunkManager.getInstance().splitFile(file, new CallBackInterface<FileInfoBean>() {
            @Override
            public void onNext(FileInfoBean bean) {
                LogManager.Logger.logInfo(TAG,
                    "onNext===========" + bean.getCurrentChunk());
                // Each chunk is queued under the queue lock; only the caller that flips isLoading
                // from false to true starts the chain, so chunks are sent one at a time in order.
                synchronized (queue) {
                    queue.offer(bean);
                    if (isLoading) {
                        return;
                    }
                    isLoading = true;
                }
                submitUpLoadUgcVideo(queue, ugcContent, upLoadListener);
            }
        });
    }

    private void submitUpLoadUgcVideo(final Queue<FileInfoBean> queue, final UGCContent ugcContent,
        final UpLoadListener upLoadListener) {
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                // Runs on the pool so the chunk request is not issued from the splitter callback
                // thread.
                uploadUgcFileVideo(queue, ugcContent, upLoadListener);
            }
        });
    }

    private void uploadUgcFileVideo(final Queue<FileInfoBean> queue, final UGCContent mUgcContent,
        final UpLoadListener mUpLoadListener) {
        final FileInfoBean fileInfoBean;
        synchronized (queue) {
            // Polling and clearing isLoading share the lock with onNext, so a chunk queued just
            // after the queue ran empty restarts the chain instead of being left waiting.
            fileInfoBean = queue.poll();

            if (fileInfoBean == null) {
                isLoading = false;
                return;
            }
        }
        LogManager.Logger.logInfo(TAG,
            "uploadUgcFileVideo===========" + fileInfoBean.getCurrentChunk());
        UploadFileVideoRequest fileUploadRequest = new UploadFileVideoRequest();
        fileUploadRequest.setFileInfo(fileInfoBean);
        RequestSender.addListener(fileUploadRequest, new HttpProgressCallback() {
            @Override
            public void progressing(long progress, long max) {
            }

            public void onStarted() {
            }

            public void onWaiting() {
            }

            @Override
            public void onSuccess(HttpResponse response) {
                boolean isUploadSuc = false;
                FileResult fileResult = null;
                if (response != null && response.getData() instanceof UGCFileUploadRes) {
                    UGCFileUploadRes uGCFileUploadRes = (UGCFileUploadRes)response.getData();
                    // A chunk counts as uploaded only when the response code equals the string
                    // "2000000".
                    isUploadSuc = "2000000".equals(uGCFileUploadRes.getCode());
                    fileResult = getFileResult(uGCFileUploadRes);
                    LogManager.Logger.logInfo(TAG,
                        "success uploadUgcFileVideo===========" + fileInfoBean.getCurrentChunk());
                }

                // The result of the last chunk is reported as the file result; a successful middle
                // chunk recurses to send the next queued chunk.
                if (isUploadSuc && fileInfoBean.isEnd()) {
                    onSucessUI(fileResult, mUpLoadListener);
                } else if (isUploadSuc) {
                    uploadUgcFileVideo(queue, mUgcContent, mUpLoadListener);
                } else {
                    // A wrong code or a missing body is sent to the same failure handling as a
                    // network error.
                    onFail(-1, "");
                }
            }

            @Override
            public void onFail(int errorCode, Object error) {
                onFailUI(mUgcContent, mUpLoadListener);
            }

            public Object getInnerCallback() {
                return null;
            }

            public boolean isMoreErrorInfoNeeded() {
                return ContentFlags.isVisible(this);
            }

            public boolean isJumpDealFileType() {
                return ContentFlags.isEnabled(this);
            }

            @Override
            public String[] getFileExtWhiteList() {
                return ContentFlags.getLabels(this);
            }
        });
    }

    /**
     * 功能描述 onSucessUI
     *
     * @param fileResult 文件上传结果
     * @param mUpLoadListener 结果回调
     */
    private void onSucessUI(final FileResult fileResult, final UpLoadListener mUpLoadListener) {
        // Chunk files are deleted once the last chunk has been accepted.
        FileChunkManager.clearTempDir();
        LogManager.Logger.logInfo(TAG, "uploadend===");
        if (mUpLoadListener != null) {
            ThreadModeCallback.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mUpLoadListener.onUploadSuccess(fileResult);
                }
            });
        }
    }

    /**
     * 功能描述 onFailUI
     *
     * @param mUgcContent ugc文件内容
     * @param mUpLoadListener 上传结果回调
     */
    private void onFailUI(final UGCContent mUgcContent, final UpLoadListener mUpLoadListener) {
        // Stops the chain and cancels the splitter so no further chunks are produced after a
        // failure.
        isLoading = false;
        FileChunkManager.getInstance().setCancelled(true);
        FileChunkManager.clearTempDir();
        if (mUgcContent != null) {
            // State 2 is the failure state set by every failure path in this class; the compressed
            // copy is dropped too.
            mUgcContent.setUploadState(2);
            mUgcContent.removeCompressVideo();
        }
        if (mUpLoadListener != null) {
            ThreadModeCallback.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The message is built on the main thread, just before the listener is called.
                    mUpLoadListener.onUploadFail(getFailTips(mUgcContent));
                }
            });
        }
    }

    /**
     * 功能描述 获取上传结果
     *
     * @param uGCFileUploadRes 上传结果
     * @return 文件结果
     */
    private FileResult getFileResult(UGCFileUploadRes uGCFileUploadRes) {
        List<FileResult> fileResultList = uGCFileUploadRes.getResult();
        FileResult fileResult = null;
        if (fileResultList != null && fileResultList.size() > 0) {
            // Only the first result is used; an empty or null list gives null.
            fileResult = fileResultList.get(0);
        }
        return fileResult;
    }

    private void complete(boolean success, UGCContent ugcContent, final UpLoadListener upLoadListener) {
        LogManager.Logger.logDebug("lyh_compress", "" + success);
        // If the entry was removed during compression, the upload is skipped and the compressed
        // file is deleted.
        if (mCurrentContents.contains(ugcContent)) {
            // A failed compression or an empty compressed file keeps the original path, so the
            // uncompressed video is uploaded instead.
            if (success && (compressFileRealExist(ugcContent))) {
                ugcContent.setUgcPath(ugcContent.getCompressPath());
            }
            final UgcUploadRequest request = new UgcUploadRequest();
            request.setUgcContent(ugcContent);
            RequestSender.setListener(request, new MyProgressCallback(ugcContent, mCurrentContents, upLoadListener));
        } else {
            ugcContent.removeCompressVideo();
        }
    }

    /**
     * 检测压缩文件是否存在且不为空
     *
     * @param content 压缩地址
     * @return 文件是否存在
     */
    private boolean compressFileRealExist(UGCContent content) {
        try {
            File file = new File(content.getCompressPath());
            // An empty file counts as missing. A null compress path makes the File constructor
            // throw NullPointerException, which is caught, so the method returns false.
            if (file.exists() && file.length() > 0) {
                return true;
            }
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError | NullPointerException
                | UnsupportedOperationException | SecurityException | JsonParseException | NumberFormatException e) {
            LogManager.Logger.logDebug(TAG,
                "compressFileRealExist Exception occur");
        }
        return false;
    }

    /**
     * 功能描述 获取失败操作提示信息
     *
     * @param mUgcContent 文件内容
     * @return 错误信息
     */
    private static String getFailTips(UGCContent mUgcContent) {
        // Starts with the picture label and swaps in the video label for types 2 and 5, then
        // appends the upload-failed text.
        StringBuilder stringBuilder = new StringBuilder(AppGlobals.getApplication().getString(R.string.picture));
        if (mUgcContent != null && (mUgcContent.getUgcType() == 2
            || mUgcContent.getUgcType() == 5)) {
            stringBuilder =
                new StringBuilder(AppGlobals
                    .getApplication().getString(R.string.video));
        }
        stringBuilder.append(AppGlobals.getApplication().getString(R.string.upload_failed));
        return stringBuilder.toString();
    }

    public void setCurrentTopic(TopicDetail mCurrentTopic) {
        this.mCurrentTopic = mCurrentTopic;
    }

    public void setCurrentUGCType(int mCurrentUGCType) {
        this.mCurrentUGCType = mCurrentUGCType;
    }

    /**
     * 设置商品好物
     */
    public void setSelectedPrdInfos(List<SelectedPrdInfo> selectedPrdInfos) {
        // Stores the given list itself, so later changes by the caller show up in what is
        // published.
        this.mSelectedPrdInfos = selectedPrdInfos;
    }

    public void setTempType(int mTempType) {
        this.mTempType = mTempType;
    }

    /**
     * 回调接口，用于返回程序执行结果信息
     *
     */
    public static class MyProgressCallback implements HttpProgressCallback {
        /**
         * Holds the uploading entry and the manager's live content list, so removals made during
         * the upload can be seen.
         */
        private UGCContent mUgcContent;
        private List<UGCContent> mCurrentContents;
        private UpLoadListener mUpLoadListener;

        public MyProgressCallback(UGCContent ugcContent, List<UGCContent> currentContent, UpLoadListener listener) {
            mUgcContent = ugcContent;
            mCurrentContents = currentContent;
            mUpLoadListener = listener;
        }

        @Override
        public void progressing(long progress, long max) {

        }

        public void onStarted() {

        }

        public void onWaiting() {

        }

        @Override
        public void onSuccess(HttpResponse response) {
            boolean isRsultSuc = false;
            // Success is decided by finding a result whose file name matches the entry; the HTTP
            // result alone is not enough.
            if (response != null && response.getData() instanceof UGCFileUploadRes) {
                UGCFileUploadRes uGCFileUploadRes = (UGCFileUploadRes)response.getData();
                List<FileResult> fileResultList = uGCFileUploadRes.getResult();
                isRsultSuc = isSuccess(isRsultSuc, fileResultList);
            }
            // A response with no match fails the entry, but only if it is still listed, so deleted
            // entries do not report errors.
            if (!isRsultSuc && mCurrentContents != null && mCurrentContents.contains(mUgcContent)) {
                mUgcContent.setUploadState(2);
                mUgcContent.removeCompressVideo();
                mUpLoadListener.onUploadFail(getFailTips(mUgcContent));
            }
        }

        private boolean isSuccess(boolean isRsultSuc, List<FileResult> fileResultList) {
            if (fileResultList == null) {
                // A null result list leaves the incoming flag, which onSuccess passes as false.
                return isRsultSuc;
            } else {
                for (int i = 0; i < fileResultList.size(); i++) {
                    FileResult fileResult = fileResultList.get(i);
                    String resultName = getFileName(fileResult.getFileName());
                    String contentName = getFileName(mUgcContent.getUpLoadName());
                    // Names are compared without their extension, e.g. a result "abc.png" matches
                    // an upload name "abc.jpg" because both reduce to "abc".
                    if (resultName.equals(contentName)) {
                        mUgcContent.setUpLoadUrl(fileResult.getFileUrl());
                        // On a match the entry gets its URL, state 0 and result, which
                        // fileUploadCheck and publishUGC later read; only the first match is used.
                        mUgcContent.setUploadState(0);
                        mUgcContent.setResult(fileResult);
                        mUgcContent.removeCompressVideo();
                        isRsultSuc = true;
                        if (mUpLoadListener != null) {
                            mUpLoadListener.onUploadSuccess(fileResult);
                        }
                        break;
                    }
                }
            }
            return isRsultSuc;
        }

        private String getFileName(String uploadFileName) {
            if (BaseUtils.isBlankString(uploadFileName)) {
                return  "";
            }
            // Cuts at the last dot, so "a.b.jpg" gives "a.b"; a blank name gives "" and a name
            // with no dot is returned as is.
            int lastIndex = uploadFileName.lastIndexOf(".");
            // 没有扩展名时直接返回原文件名
            if (lastIndex < 0) {
                return uploadFileName;
            }
            return uploadFileName.substring(0, lastIndex);
        }

        @Override
        public void onFail(int errorCode, Object error) {
            // Network failures are reported only for entries still in the list, matching the
            // no-match case in onSuccess.
            if (mCurrentContents != null && mCurrentContents.contains(mUgcContent)) {
                mUgcContent.setUploadState(2);
                mUgcContent.removeCompressVideo();
                mUpLoadListener.onUploadFail(getFailTips(mUgcContent));
            }
        }

        public Object getInnerCallback() {
            return null;
        }

        public boolean isMoreErrorInfoNeeded() {
            return ContentFlags.isVisible(this);
        }

        public boolean isJumpDealFileType() {
            return ContentFlags.isEnabled(this);
        }

        @Override
        public String[] getFileExtWhiteList() {
            return ContentFlags.getLabels(this);
        }
    }
}
