/*
 * Shows a full-screen pager over a local album's images or videos. The user can select items up to
 * maxCount, with at most one video, and then upload them and return the results to the caller.
 * onCreate reads the selection state from the launching intent and submits a LocalImageLoadTask;
 * dealWithData loads and filters the album and posts message 123, and the handler then builds the
 * pager. Checking and unchecking keep four things in step: selectdImgs, largeImgList, positionList
 * and videoCount. Each change posts a numbered message whose handling refreshes the UI. Pressing
 * done starts a background pass that uploads the local media, polls until the uploads settle, and
 * finishes with result 104. Back finishes with 106.
 */
package com.jallevio.client.localAlbum.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.bean.comment.VideoReq;
import com.jallevio.client.R;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.ugc.entities.FileResult;
import com.jallevio.client.discover_new.entities.UGCContent;
import com.jallevio.client.discover_new.manager.UGCManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.localAlbum.adapter.AlbumGalleryAdapter;
import com.jallevio.client.localAlbum.adapter.ChosenAdapter;
import com.jallevio.client.localAlbum.entities.ImageAlbum;
import com.jallevio.client.localAlbum.entities.ImageItem;
import com.jallevio.client.localAlbum.entities.SpaceItemDecoration;
import com.jallevio.client.localAlbum.manager.AlbumManager;
import com.jallevio.client.localAlbum.utils.AlbumHelper;
import com.jallevio.client.monitor.HiAnalytcsDiscover;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import unnamed.UgcTypeUtils;
import unnamed.FileProviderConstants;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.LocalImageLoadTask;
import unnamed.LruBitmapCache;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;
import unnamed.AppUtils2;

/**
 * Large preview of album images and videos with selection and upload.
 */
@ContentView(R.layout.activity_preview_big_pic)
@Route(path = "/comment/bigphoto")
public class AlbumBigPhotoActivity extends BaseActivity {
    /**
     * Log tag shared by every log call in this activity.
     */
    private static final String TAG = "AlbumBigPhotoActivity";

    /**
     * Pager with one page per entry of pageItems; its current page index is mirrored in mImgIndex.
     */
    @ViewInject(R.id.preview_gallery)
    private ViewPager previewGallery;

    @ViewInject(R.id.back_ll)
    private LinearLayout backLinear;

    /**
     * Check toggle for the page on screen; initCheck and case 2 of refreshPage switch its drawable
     * between on and off.
     */
    @ViewInject(R.id.preview_image_chosen)
    private ImageView imageChosen;

    /**
     * Done button; refreshDoneButton rewrites its text and background after every handler message.
     */
    @ViewInject(R.id.preview_done_btn)
    private TextView doneBtn;

    /**
     * Horizontal strip of the selected items, backed by bottomAdapter over the selectdImgs list
     * itself.
     */
    @ViewInject(R.id.preview_chosen_images)
    private RecyclerView chosenImages;

    /**
     * Progress overlay, shown from the moment done is pressed until the activity finishes.
     */
    @ViewInject(R.id.progress_layout)
    private LinearLayout ll_load;

    /**
     * Current selection, taken from the intent and handed back in the result. A video is inserted
     * at index 0 and images are appended, so any video sits at the front.
     */
    private ArrayList<ImageItem> selectdImgs;

    /**
     * Album items after processData filtering. In video mode it holds only videos, behind a
     * placeholder at index 0.
     */
    private List<ImageItem> datalist;

    /**
     * Items the gallery adapter built from datalist; pager page indices refer to this list.
     */
    private List<ImageItem> pageItems;

    private List<ImageItem> imageList = new ArrayList<>();

    /**
     * Pager indices of checked items. Indices are added on check and removed on uncheck, and the
     * list is returned as selected_imgs_index.
     */
    private ArrayList<Integer> positionList = new ArrayList<>();

    /**
     * Large-image URLs kept by position alongside the selected items; an entry is removed at the
     * same index as the item removed from selectdImgs.
     */
    private ArrayList<String> largeImgList;

    private ChosenAdapter bottomAdapter;

    private AlbumGalleryAdapter galleryAdapter;

    private View topView;

    /**
     * Selection limit, 7 when the intent gives none.
     */
    private int maxCount;

    /**
     * Bucket id to load; the value "album_init" means the first album from getAlbumList instead.
     */
    private String albumId;

    private boolean albumInit;

    private LruBitmapCache bmCache;

    private AlbumHelper albumHelper;

    /**
     * Image path of each datalist entry, in the same order. bottomItemClickListener maps a path
     * back to its position here.
     */
    private String[] paths;

    /**
     * Set by any check or uncheck and returned as upload_file_hasupdate; also passed to
     * AlbumManager.setPaths.
     */
    private boolean isHasChange = false;

    /**
     * Count of selected videos, only ever 0 or 1 here; doCheckVideo refuses a second video while
     * it is 1.
     */
    private int videoCount = 0;

    private View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a network nothing is started, so the button stays clickable and the user can
            // retry.
            if (!BaseUtils.isNetworkConnected(AlbumBigPhotoActivity.this)) {
                ToastUtils.getInstance().showToast(AlbumBigPhotoActivity.this, R.string.net_error_toast);
                return;
            }
            // Disabling the button and setting uploadImages before the work starts keeps a second
            // press, other touches and back from interfering while the background pass runs.
            doneBtn.setClickable(false);
            ll_load.setVisibility(View.VISIBLE);
            uploadImages = true;
            JallevioThreadPool.submit(new Runnable() {
                public void run() {
                    // With nothing selected, the activity finishes at once with empty lists and
                    // result 104.
                    if (BaseUtils.isListEmpty(selectdImgs)) {
                        handleFinishWithResult(104, new ArrayList<Uri>(), new ArrayList<String>(),
                            new ArrayList<String>(), new ArrayList<String>(), new ArrayList<VideoReq>(),
                            new ArrayList<String>());
                    } else {
                        int mSize = selectdImgs.size();
                        String[] uploadSmallImgs = new String[mSize];
                        String[] uploadLargeImgs = new String[mSize];
                        ArrayList<String> pathList = new ArrayList<String>();
                        ArrayList<String> uploadImgList = new ArrayList<String>();
                        ArrayList<String> uploadImgListVideo = new ArrayList<String>();
                        ArrayList<VideoReq> uploadVideo = new ArrayList<VideoReq>();
                        // AlbumManager is given the output arrays and pathList to work on
                        // alongside the loop below.
                        AlbumManager.getInstance(AlbumBigPhotoActivity.this).setPaths(uploadSmallImgs, pathList,
                            uploadLargeImgs, selectdImgs, isHasChange);
                        // Counts videos seen so far; the existing offset into largeImgList below
                        // depends on it.
                        int mVideoNum = 0;
                        for (int i = 0; i < mSize; i++) {
                            ImageItem mItem = selectdImgs.get(i);
                            String mPath = getMediaPath(mItem);
                            if (mItem.isVideo()) {
                                mVideoNum++;
                                // A remote or already uploaded video reuses the VideoReq list that
                                // came in the intent. A local one is uploaded now through
                                // handleVideoUpload.
                                if (mPath.startsWith("http") || mItem.isVideoUpload()) {
                                    uploadImgListVideo.add(mPath);
                                    if (!CommonUtils2.isEmpty(uploadImgVideos)) {
                                        uploadVideo.addAll(uploadImgVideos);
                                    }
                                } else {
                                    uploadImgListVideo.add(mPath);
                                    handleVideoUpload(mItem, uploadVideo, uploadImgListVideo);
                                }
                            } else {
                                if (mPath.startsWith("http")) {
                                    uploadSmallImgs[i] = mPath;
                                    if (!BaseUtils.isListEmpty(largeImgList)) {
                                        // largeImgList is indexed in step with the images of
                                        // selectdImgs, so the video slots at the front are skipped.
                                        uploadLargeImgs[i] = largeImgList.get(i - mVideoNum);
                                    }
                                    uploadImgList.add(mPath);
                                } else {
                                    pathList.add(mPath);
                                    AlbumManager.getInstance(AlbumBigPhotoActivity.this).uploadCommentImage(
                                        AlbumBigPhotoActivity.this, mPath, i);
                                }
                            }
                        }
                        // Polls every 100 ms until AlbumManager.isEmpty() is true. An interrupt is
                        // only logged, and the polling carries on.
                        while (true) {
                            if (!AlbumManager.getInstance(AlbumBigPhotoActivity.this).isEmpty()) {
                                try {
                                    Thread.sleep(100L);
                                } catch (InterruptedException e) {
                                    Logger2.INSTANCE.error(TAG, "InterruptedException= " + e.toString());
                                }
                            } else {
                                break;
                            }
                        }
                        // This is the second wait, for the single video upload. handleVideoUpload
                        // sets the flag before starting the upload, and both upload callbacks clear
                        // it. If checkFile rejects the video, the flag is never set and this loop
                        // ends at once.
                        while (uploadImgVideo) {
                            try {
                                Thread.sleep(100L);
                            } catch (InterruptedException e) {
                                Logger2.INSTANCE.error(TAG, "InterruptedException= " + e.toString());
                            }
                        }
                        // Builds the result from the filled slots and finishes; see
                        // requestIntentData.
                        requestIntentData(mSize, uploadSmallImgs, pathList, uploadImgList, uploadLargeImgs,
                            uploadVideo, uploadImgListVideo);
                    }
                }
            });
        }
    };

    /**
     * Back arrow: finishes with result 106 and no upload lists.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishWithResult(106);
        }
    };

    private View.OnClickListener bottomItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isHasChange = true;
            ImageItem item = null;
            // A view whose tag is not an ImageItem gets an empty item, whose path and index match
            // nothing.
            if (v.getTag(R.id.image_url) instanceof ImageItem) {
                item = (ImageItem) v.getTag(R.id.image_url);
            } else {
                item = new ImageItem();
            }

            String path = item.getImagePath();
            // Removing the only selected video frees the single video slot again.
            if (item.isVideo()) {
                videoCount = 0;
            }
            // The path index into paths is what is sent with message 2. refreshPage then compares
            // it against the page index.
            int imgListPos = Arrays.asList(paths).indexOf(path);
            // The item's position in selectdImgs, used to remove it from both the selection and
            // the parallel largeImgList.
            int index = item.indexOf(selectdImgs);
            selectdImgs.remove(index);
            if (!BaseUtils.isListEmpty(largeImgList)) {
                if (index < largeImgList.size()) {
                    largeImgList.remove(index);
                }
            }
            if (bottomAdapter != null) {
                bottomAdapter.notifyDataSetChanged();
            }
            Logger2.INSTANCE.info(TAG, "bottomItemClickListener:position=" + imgListPos);
            // Message 2 does the rest on the handler: it drops the position from positionList and
            // clears the check icon if that page is on screen.
            Message msg = Message.obtain();
            msg.what = 2;
            msg.arg1 = imgListPos;
            handler.sendMessage(msg);
        }
    };

    private int mImgIndex;

    private ArrayList<VideoReq> uploadImgVideos;

    private boolean videoMode;

    private ImageView mPlayIcon;

    private VideoView videoView;

    private boolean paused;

    /**
     * Set by handleVideoUpload and cleared by the upload callbacks, which may run on another
     * thread. The done worker spins on it, hence volatile.
     */
    private volatile boolean uploadImgVideo;

    /**
     * Once done is pressed, this makes dispatchTouchEvent swallow every touch and onKeyDown ignore
     * back until the activity finishes.
     */
    private boolean uploadImages = false;

    /**
     * Handler created while the activity is constructed, so refreshPage runs on that thread's
     * looper, the main thread for an activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshPage(msg);
        }
    };

    private TextView currentIndex;

    private TextView totalCount;

    private View.OnClickListener checkNextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles the datalist entry one past the current page index. If that index is out of
            // range, the tap does nothing.
            if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(datalist, mImgIndex + 1)) {
                ImageItem nextItem = datalist.get(mImgIndex + 1);
                doCheck(nextItem, imageChosen);
            }
        }
    };

    public AlbumBigPhotoActivity() {
        Logger2.INSTANCE.info(TAG, "AlbumBigPhotoActivity");
    }

    /**
     * Describes a video for UGCManager: type 0 means not yet detected, and checkFile replaces it;
     * the picture size is fixed at "1:1".
     */
    private UGCContent buildUgcContent(ImageItem item) {
        Logger2.INSTANCE.info(TAG, "handleAlbumOrCrop");
        UGCContent content = new UGCContent();
        content.setUgcPath(item.getVideoPath());
        content.setVideoTime(UgcTypeUtils.formatVideoTime(item.getVideoTime()));
        content.setPictureSize("1:1");
        content.setUgcType(0);
        return content;
    }

    /**
     * Handles toast messages 5 to 8. Their numbers match the checks in judgeVideoCanSelect: 50 for
     * the size limit, and 3 and 10 seconds for duration.
     */
    private void handleOtherCase(int msgWhat) {
        Logger2.INSTANCE.info(TAG, "otherCase");
        switch (msgWhat) {
            case 5:
                // The quantity 50 selects the plural form, and the second 50 fills the format
                // argument.
                ToastUtils.getInstance().showToast(this, String.format(
                    Locale.ROOT, getResources().getQuantityString(R.plurals.video_over_size,
                    50, 50), 50));
                break;
            case 6:
            case 7:
                ToastUtils.getInstance().showToast(this, String.format(Locale.ROOT,
                    getResources().getString(R.string.video_inconformity),
                    3, 10));
                break;
            case 8:
                ToastUtils.getInstance().showToast(this, getResources().getString(R.string.video_over_count));
                break;
            default:
                break;
        }
    }

    /**
     * Collects, for each slot whose small-image URL is set, the small and large URLs and, for
     * local images, a Uri to the file. Slots left empty are skipped.
     */
    private void requestIntentData(int doneNum, String[] uploadSmallImgs, ArrayList<String> pathList,
        ArrayList<String> uploadImgList, String[] uploadLargeImgs, ArrayList<VideoReq> uploadVideo,
        ArrayList<String> uploadImgListVideo) {
        Logger2.INSTANCE.info(TAG, "requestIntentData");
        ArrayList<String> mUploadSmallImgs = new ArrayList<String>();
        ArrayList<String> mUploadLargeImgs = new ArrayList<String>();
        ArrayList<Uri> mUris = new ArrayList<Uri>();
        try {
            for (int i = 0; i < doneNum; i++) {
                if (!TextUtils.isEmpty(uploadSmallImgs[i])) {
                    mUploadSmallImgs.add(uploadSmallImgs[i]);
                    mUploadLargeImgs.add(uploadLargeImgs[i]);
                    // This assumes the video and cloud slots come first, so that local entries in
                    // pathList fill the last pathList.size() slots. For example, with 2 cloud
                    // images and a local one in slot 2, position = 2 - 2 = 0, which picks
                    // pathList.get(0). Earlier slots give a negative position and add no Uri.
                    int position = i - (doneNum - pathList.size());
                    if (position >= 0) {
                        String mLocalPath = pathList.get(position);
                        String mPath = "";
                        // On API 29 and up, and below 21, the Uri is a file Uri of the local path.
                        // On 21 to 28, it is a content Uri built from the media store id that
                        // albumHelper finds for the path.
                        if (Constants.SDK_VERSION >= 29) {
                            mPath = "file:///" + mLocalPath;
                        } else {
                            if (Constants.SDK_VERSION >= 21) {
                                mPath = FileProviderConstants.IMAGE_URI_PREFIX
                                    + albumHelper.getImageIdByPath(mLocalPath);
                            } else {
                                mPath = "file:///" + mLocalPath;
                            }
                        }
                        // Local paths are appended after the remote ones already in uploadImgList.
                        uploadImgList.add(mLocalPath);
                        mUris.add(Uri.parse(mPath));
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // stop collecting at the first missing entry
        }
        handleFinishWithResult(104, mUris, uploadImgList, mUploadSmallImgs, mUploadLargeImgs,
            uploadVideo, uploadImgListVideo);
    }

    /**
     * Packs every result extra and finishes. The selection, large-image list, position list, album
     * id and video count are always sent; finishWithResult passes null for the upload lists.
     */
    private void handleFinishWithResult(int resultCode, ArrayList<Uri> mUris, ArrayList<String> uploadImgList,
        ArrayList<String> mUploadSmallImgs, ArrayList<String> mUploadLargeImgs, ArrayList<VideoReq> uploadVideo,
        ArrayList<String> uploadImgListVideo) {
        Logger2.INSTANCE.info(TAG, "handleFinishWithResult");
        Intent data = new Intent();
        data.putExtra("selected_imgs", selectdImgs);
        data.putStringArrayListExtra("selected_large_imgs", largeImgList);
        data.putExtra("selected_imgs_index", positionList);
        data.putExtra("uploaded_imgs", mUris);
        data.putExtra("uploaded_paths", uploadImgList);
        data.putExtra("selected_upload_small_imgs", mUploadSmallImgs);
        data.putExtra("selected_upload_large_imgs", mUploadLargeImgs);
        data.putExtra("upload_file_hasupdate", isHasChange);
        data.putExtra("album_id", albumId);
        data.putExtra("upload_file_video", uploadVideo);
        data.putExtra("selected_video_count", videoCount);
        data.putExtra("upload_file_video_select", uploadImgListVideo);
        setResult(resultCode, data);
        finish();
    }

    /**
     * Dispatches handler messages: 123 builds the pager, 1 over limit, 223 gallery refresh, 2
     * removal from the strip, 3 strip refresh, 4 image too large, and 5 to 8 video toasts. The
     * done button is refreshed first for every message.
     */
    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    private void refreshPage(Message msg) {
        Logger2.INSTANCE.info(TAG, "refreshPage");
        int state = msg.what;
        int position = msg.arg1;
        Logger2.INSTANCE.info(TAG, "updatePage:pageState=" + state + "--position=" + position);
        int doneNum = refreshDoneButton(0);
        switch (state) {
            case 123:
                if (paths != null && paths.length != 0) {
                    initViewPager();
                }
                break;
            case 1:
                Logger2.INSTANCE.info(TAG, "refreshPage STATE_OVER_NUM");
                dealWithOverNumToast();
                break;
            case 223:
                if (galleryAdapter != null) {
                    Logger2.INSTANCE.info(TAG, "NOTIFY_IMAGEADAPTER");
                    galleryAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if (positionList != null && positionList.contains(position)) {
                    positionList.remove(Integer.valueOf(position));
                }
                Logger2.INSTANCE.info(TAG, "imageIndex=" + mImgIndex + "--position=" + mImgIndex);
                if (mImgIndex == position) {
                    imageChosen.setImageResource(R.drawable.cbtn_check_off_white_normal);
                }
                break;
            case 3:
                bottomAdapter.notifyDataSetChanged();
                // Scrolls the strip to its last entry so a newly added image stays in view.
                chosenImages.scrollToPosition(doneNum - 1);
                break;
            case 4:
                Logger2.INSTANCE.info(TAG, "refreshPage STATE_OVER_SIZE");
                ToastUtils.getInstance().showToast(this, String.format(Locale.ROOT,
                    getResources().getString(R.string.camera_over_size), 8));
                break;
            default:
                handleOtherCase(state);
                break;
        }
    }

    /**
     * An already selected item is unchecked. Otherwise it is added only while the selection is
     * below maxCount, and at the limit message 1 shows the toast instead.
     */
    private void doCheck(ImageItem item, ImageView ibtn) {
        Logger2.INSTANCE.info(TAG, "doCheck");
        isHasChange = true;
        if (selectdImgs == null) {
            return;
        }
        if (item.contains(selectdImgs)) {
            doUnCheck(item);
            ibtn.setImageResource(R.drawable.cbtn_check_off_white_normal);
        } else {
            if (selectdImgs.size() < maxCount) {
                try {
                    if (item.isVideo()) {
                        doCheckVideo(item, ibtn);
                    } else {
                        doCheckImage(item, ibtn);
                    }
                } catch (NumberFormatException e) {
                    Logger2.INSTANCE.error(TAG, "NumberFormatException = " + e.toString());
                }
            } else {
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Uploads one local video. On success a VideoReq is added to uploadVideo. On failure, or if
     * checkFile rejects the file, the video's path leaves uploadImgListVideo; an upload failure
     * also drops the item from selectdImgs.
     */
    private void handleVideoUpload(final ImageItem item, final ArrayList<VideoReq> uploadVideo,
        final ArrayList<String> uploadImgListVideo) {
        Logger2.INSTANCE.info(TAG, "handleVideoUpload");
        final UGCContent content = buildUgcContent(item);
        // When checkFile passes, it overwrites this name with the file's own name.
        content.setName(item.getImageName());
        if (checkFile(content)) {
            UGCManager.getInstance().addUGCContent(content);
            // Because the size is always "1:1" here, the second analytics value is 1.
            HiAnalyticsControl.onEvent(this, "100510102", new HiAnalytcsDiscover(content.getUgcType(),
                content.getPictureSize().equals("1:1") ? 1 : 2, 1));
            uploadImgVideo = true;
            UGCManager.getInstance().uploadUGCFile(content, new UGCManager.UpLoadListener() {
                @Override
                public void onUploadSuccess(FileResult result) {
                    VideoReq req = new VideoReq();
                    req.setVideoTempURL(result.getFileUrl());
                    req.setVideoName(result.getFileName());
                    // Video time is in milliseconds, while the request carries whole seconds; for
                    // example 7500 becomes 7.
                    req.setDuration(item.getVideoTime() / 1000);
                    uploadVideo.add(req);
                    uploadImgVideo = false;
                }

                @Override
                public void onUploadFail(String errInfo) {
                    selectdImgs.remove(item);
                    uploadImgListVideo.remove(item.getVideoPath());
                    uploadImgVideo = false;
                    ToastUtils.getInstance().showToast(AlbumBigPhotoActivity.this,
                        AlbumBigPhotoActivity.this.getString(R.string.upload_exception));
                }
            });
        } else {
            uploadImgListVideo.remove(item.getVideoPath());
        }
    }

    /**
     * Returns false for an empty path or a missing file. Otherwise it sets a type-0 content to the
     * type detected from the file, also moves the manager's current type from 3 to that type, and
     * names the content after the file.
     */
    private boolean checkFile(UGCContent ugcContent) {
        Logger2.INSTANCE.info(TAG, "checkFile");
        if (TextUtils.isEmpty(ugcContent.getUgcPath())) {
            return false;
        }
        File tmpFile = new File(ugcContent.getUgcPath());
        if (!tmpFile.exists()) {
            return false;
        }
        if (ugcContent.getUgcType() == 0) {
            int computedUgcType = UgcTypeUtils.getUgcType(tmpFile);
            ugcContent.setUgcType(computedUgcType);
            /*需要将预置的UGC类型改为实际的UGC类型*/
            if (UGCManager.getInstance().getCurrentUGCType() == 3) {
                UGCManager.getInstance().setCurrentUGCType(computedUgcType);
            }
        }
        ugcContent.setName(tmpFile.getName());
        return true;
    }

    /**
     * The argument is only a fallback used when nothing is selected. With 3 of 7 selected, the
     * button turns red and reads the done text, a newline and "3/7"; with none it is grey with the
     * plain text. Returns the count.
     */
    private int refreshDoneButton(int num) {
        Logger2.INSTANCE.info(TAG, "getNum");
        if (!BaseUtils.isListEmpty(selectdImgs)) {
            num = selectdImgs.size();
        }
        if (num == 0) {
            doneBtn.setBackgroundResource(R.drawable.done_grey);
            doneBtn.setText(getString(R.string.album_done));
        } else {
            doneBtn.setBackgroundResource(R.drawable.done_red);
            doneBtn.setText(getString(R.string.album_done) + "\n" + num + "/" + maxCount);
        }
        return num;
    }

    /**
     * Videos are addressed by their video path and images by their image path.
     */
    private String getMediaPath(ImageItem item) {
        Logger2.INSTANCE.info(TAG, "getMediaPath");
        String mediaPath = "";
        if (item.isVideo()) {
            mediaPath = item.getVideoPath();
        } else {
            mediaPath = item.getImagePath();
        }
        return mediaPath;
    }

    private void initWidgets() {
        Logger2.INSTANCE.info(TAG, "initWidgets");
        // Screen size is measured once and cached in Constants; a stored 0 means not measured yet.
        if (Constants.getScreenWidth() == 0) {
            Constants.setScreenWidth(UIUtils.getScreenWidth(this));
        }
        if (Constants.getScreenHeight() == 0) {
            Constants.setScreenHeight(UIUtils.getScreenHeight(this));
        }
    }

    /**
     * Image size is parsed as bytes. Anything above 8388608 (8 × 1024 × 1024) is refused with
     * message 4; otherwise the image is appended and the current page recorded.
     */
    private void doCheckImage(ImageItem item, ImageView ibtn) {
        Logger2.INSTANCE.info(TAG, "doCheckImage");
        if (Integer.parseInt(item.getImageSize()) > 8388608) {
            handler.sendEmptyMessage(4);
        } else {
            selectdImgs.add(item);
            ibtn.setImageResource(R.drawable.check_on_normal);
            handler.sendEmptyMessage(3);
            if (positionList != null && !positionList.contains(mImgIndex)) {
                positionList.add(mImgIndex);
            }
        }
    }

    /**
     * Wires views after injection: bitmap cache of 50 × 1024 × 1024, the horizontal strip with
     * item spacing, and the click listeners. Margins are 12 dp for device type 2 and 4 dp
     * otherwise.
     */
    private void init() {
        Logger2.INSTANCE.info(TAG, "init");
        mJallevioActionBar = (JallevioActionBar) findViewById(R.id.actionbar);
        albumHelper = AlbumHelper.getInstance(this);
        bmCache = new LruBitmapCache(50 * 1024 * 1024);
        chosenImages.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        SpaceItemDecoration mSpaceItemDecoration = new SpaceItemDecoration(1,
            (int) getResources().getDimension(R.dimen.font8));
        chosenImages.addItemDecoration(mSpaceItemDecoration);
        // The adapter shares the selectdImgs list itself, so changes to it show after
        // notifyDataSetChanged.
        bottomAdapter = new ChosenAdapter(this, selectdImgs, bmCache, bottomItemClickListener);
        chosenImages.setAdapter(bottomAdapter);
        doneBtn.setOnClickListener(doneClickListener);
        backLinear.setOnClickListener(backClickListener);
        imageChosen.setOnClickListener(checkNextListener);
        int margin = UIUtils.dpToPx(this, 12.0F);
        int littleMargin = UIUtils.dpToPx(this, 4.0F);
        if (2 == JallevioFrameworkApplication.getInstance().getDeviceType()) {
            UIUtils.setViewMargins(doneBtn, 0, 0, margin, 0);
            UIUtils.setViewMargins(chosenImages, margin, 0, margin, 0);
        } else {
            UIUtils.setViewMargins(doneBtn, 0, 0, littleMargin, 0);
            UIUtils.setViewMargins(chosenImages, littleMargin, 0, littleMargin, 0);
        }
    }

    private void finishWithResult(int resultCode) {
        Logger2.INSTANCE.info(TAG, "finishWithResult");
        handleFinishWithResult(resultCode, null, null, null, null, null, null);
    }

    /**
     * Removes the item from selectdImgs and at the same index from largeImgList, with each removal
     * bounds-checked. It then refreshes the strip, frees the video slot for a video, and forgets
     * the current page index.
     */
    private void doUnCheck(ImageItem item) {
        Logger2.INSTANCE.info(TAG, "doUnCheck");
        int index = item.indexOf(selectdImgs);
        if (!BaseUtils.isListEmpty(largeImgList)) {
            if (index < largeImgList.size()) {
                largeImgList.remove(index);
            }
        }
        if (index < selectdImgs.size() && index >= 0) {
            selectdImgs.remove(index);
        }
        handler.sendEmptyMessage(3);
        if (item.isVideo()) {
            videoCount = 0;
        }
        if (positionList != null && positionList.contains(mImgIndex)) {
            positionList.remove(Integer.valueOf(mImgIndex));
        }
    }

    /**
     * Only one video may be selected, and it must pass the size and duration checks. It goes to
     * index 0 so that videos lead the selection.
     */
    private void doCheckVideo(ImageItem item, ImageView ibtn) {
        Logger2.INSTANCE.info(TAG, "doCheckVideo");
        if (videoCount == 1) {
            handler.sendEmptyMessage(8);
        } else {
            boolean canSelect = judgeVideoCanSelect(item);
            if (canSelect) {
                selectdImgs.add(0, item);
                videoCount = 1;
                ibtn.setImageResource(R.drawable.check_on_normal);
                handler.sendEmptyMessage(3);
                if (positionList != null && !positionList.contains(mImgIndex)) {
                    positionList.add(mImgIndex);
                }
            }
        }
    }

    /**
     * Builds the gallery over pageItems, opens it at the page from the intent and marks the check
     * icon. On each page change it updates the counter and check icon and pauses any playing
     * video; a shown item or a play-icon tap plays the current page's video.
     */
    private void initViewPager() {
        Logger2.INSTANCE.info(TAG, "initViewPager");
        galleryAdapter = new AlbumGalleryAdapter(this, null, null, mImgIndex);
        previewGallery.setVerticalFadingEdgeEnabled(false);
        previewGallery.setHorizontalFadingEdgeEnabled(false);
        previewGallery.setAdapter(galleryAdapter);
        pageItems = galleryAdapter.buildPageItems(datalist);
        galleryAdapter.setData(pageItems);
        galleryAdapter.notifyDataSetChanged();
        previewGallery.setCurrentItem(mImgIndex);
        initCheck();
        galleryAdapter.setVideoPlayListener(new AlbumGalleryAdapter.VideoPlayListener() {
            @Override
            public void onVideoPlayClick(ImageView playIcon) {
                doVideoPlay(mImgIndex);
            }
        });
        previewGallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Exceptions from a page change are logged, so the swipe itself is not
                // interrupted.
                try {
                    mImgIndex = arg0;
                    Logger2.INSTANCE.info(TAG, " imageIndex " + mImgIndex);
                    initCheck();
                    refreshIndex();
                    pausePlay();
                } catch (Throwable e) {
                    Logger2.INSTANCE.error(TAG, e.getMessage());
                }
            }
        });
        galleryAdapter.setItemShownListener(new AlbumGalleryAdapter.ItemShownListener() {
            @Override
            public void onItemShown() {
                doVideoPlay(mImgIndex);
            }
        });

        refreshIndex();
        Logger2.INSTANCE.info(TAG, "imageIndex=" + mImgIndex);
    }

    /**
     * Plays the video of the given page inside its own page view. An invalid index stops playback;
     * an item without a video path, or a page whose view is not created yet, is left alone.
     */
    private void doVideoPlay(int index) {
        Logger2.INSTANCE.info(TAG, "doVideoPlay");
        if (!com.jallevio.client.framework.utils.CommonUtils.isValidIndex(pageItems, index)) {
            stopVideoPlay();
            return;
        }
        ImageItem item = pageItems.get(index);
        if (galleryAdapter == null || TextUtils.isEmpty(item.getVideoPath())) {
            return;
        }
        View convertView = galleryAdapter.getItemView(index);
        if (convertView == null) {
            return;
        }
        mPlayIcon = (ImageView) convertView.findViewById(R.id.video_play_iv);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.photo_view);
        // The play icon and still image are hidden while the video plays and shown again on
        // completion or error.
        mPlayIcon.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        videoView = (VideoView) convertView.findViewById(R.id.video_ivv);
        if (!videoView.isPlaying()) {
            videoView.start();
        }
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlayIcon.setVisibility(View.VISIBLE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                mPlayIcon.setVisibility(View.VISIBLE);
                // Returning false leaves the error unhandled, so the completion listener runs as
                // well.
                return false;
            }
        });
    }

    /**
     * Size limit is 52428800 bytes (50 × 1024 × 1024), and duration must be 3 to 10 whole seconds
     * after integer division. For example, 10999 ms counts as 10 s and passes, 11000 ms fails with
     * message 6, and 2999 ms counts as 2 s and fails with message 7.
     */
    private boolean judgeVideoCanSelect(ImageItem item) {
        Logger2.INSTANCE.info(TAG, "judgeVideoCanSelect");
        long videoSize = item.getVideoSize();
        int videoTime = item.getVideoTime();
        if (videoSize > 52428800L) {
            handler.sendEmptyMessage(5);
            return false;
        } else if ((videoTime / 1000) > 10) {
            handler.sendEmptyMessage(6);
            return false;
        } else if ((videoTime / 1000) < 3) {
            handler.sendEmptyMessage(7);
            return false;
        }
        return true;
    }

    /**
     * Shows a 1-based position, for example page index 2 of 12 reads "3" and "/12".
     */
    private void refreshIndex() {
        Logger2.INSTANCE.info(TAG, "refreshIndex");
        currentIndex.setText(mImgIndex + 1 + "");
        totalCount.setText("/" + galleryAdapter.getCount());
    }

    /**
     * Sets the check icon from whether the current page's item is in selectdImgs; an out-of-range
     * index leaves the icon unchanged.
     */
    private void initCheck() {
        Logger2.INSTANCE.info(TAG, "initCheck");
        if (!com.jallevio.client.framework.utils.CommonUtils.isValidIndex(pageItems, mImgIndex)) {
            return;
        }
        ImageItem item = pageItems.get(mImgIndex);
        if (item != null && item.contains(selectdImgs)) {
            imageChosen.setImageResource(R.drawable.check_on_normal);
        } else {
            imageChosen.setImageResource(R.drawable.cbtn_check_off_white_normal);
        }
    }

    /**
     * Reads the selection state and limits from the intent, with defaults of 7 for maxCount, 0 for
     * the page and 0 videos. The instanceof checks guard each cast; if reading fails, fields not
     * yet read keep their initial values. It then submits the album load task.
     */
    private boolean getIntentData() {
        Logger2.INSTANCE.info(TAG, "getIntentData");
        Intent i = getIntent();
        largeImgList = i.getStringArrayListExtra("selected_large_imgs");
        maxCount = i.getIntExtra("maxCount", 7);
        mImgIndex = i.getIntExtra("index", 0);
        albumId = i.getStringExtra("album_id");
        videoCount = i.getIntExtra("selected_video_count", 0);
        videoMode = i.getBooleanExtra("key_is_video", false);
        try {
            if (i.getSerializableExtra("selected_imgs") instanceof ArrayList<?>) {
                selectdImgs = (ArrayList<ImageItem>) i.getSerializableExtra("selected_imgs");
            }
            if (i.getSerializableExtra("upload_file_video") instanceof ArrayList<?>) {
                uploadImgVideos = (ArrayList<VideoReq>) i.getSerializableExtra("upload_file_video");
            }
            if (i.getSerializableExtra("selected_imgs_index") instanceof ArrayList<?>) {
                positionList = (ArrayList<Integer>) i.getSerializableExtra("selected_imgs_index");
            }
        } catch (RuntimeException e1) {
            Logger2.INSTANCE.error(TAG, "get intent data error");
        }

        JallevioThreadPool.submit(new LocalImageLoadTask(this, true, this));
        return true;
    }

    /**
     * Keeps only videos in video mode and only images otherwise. In video mode a blank item dated
     * Long.MAX_VALUE is put first. An empty list is left as it is.
     */
    private void processData() {
        Logger2.INSTANCE.info(TAG, "processData");
        if (CommonUtils2.isEmpty(datalist)) {
            Logger2.INSTANCE.info(TAG, "processData: datalist is empty return");
            return;
        }
        ArrayList<ImageItem> newDataList = new ArrayList<ImageItem>();
        if (videoMode) {
            for (ImageItem imageItem : datalist) {
                if (imageItem.isVideo()) {
                    newDataList.add(imageItem);
                }
            }
            ImageItem tmpItem = new ImageItem();
            tmpItem.setDateAdd("9223372036854775807");
            newDataList.add(0, tmpItem);
        } else {
            for (ImageItem imageItem : datalist) {
                if (!imageItem.isVideo()) {
                    newDataList.add(imageItem);
                }
            }
        }
        datalist = newDataList;
    }

    /**
     * With a video selected, the message counts maxCount - 1 images plus 1 video; for maxCount 7
     * that reads 6 and 1. Without one, it shows maxCount.
     */
    @SuppressLint("StringFormatMatches")
    private void dealWithOverNumToast() {
        Logger2.INSTANCE.info(TAG, "dealWithOverNumToast");
        boolean hasVideo = false;
        for (ImageItem imageItem : selectdImgs) {
            if (imageItem.isVideo()) {
                hasVideo = true;
                break;
            }
        }
        if (hasVideo) {
            ToastUtils.getInstance().showToast(this, String.format(Locale.ROOT,
                getResources().getString(R.string.camera_over_num_with_video), maxCount - 1, 1));
        } else {
            ToastUtils.getInstance().showToast(this, String.format(Locale.CHINA,
                getResources().getString(R.string.camera_over_num), maxCount));
        }
    }

    /**
     * Restores the play icon and drops its reference before stopping playback, so a later pause or
     * resume will not touch that icon.
     */
    private void stopVideoPlay() {
        Logger2.INSTANCE.info(TAG, "stopVideoPlay");
        if (mPlayIcon != null) {
            mPlayIcon.setVisibility(View.VISIBLE);
            mPlayIcon = null;
        }
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }

    /**
     * The paused flag is set only when a video was actually playing, so resumePlay restarts just
     * that case.
     */
    private void pausePlay() {
        Logger2.INSTANCE.info(TAG, "pausePlay");
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            paused = true;
            if (mPlayIcon != null) {
                mPlayIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void resumePlay() {
        Logger2.INSTANCE.info(TAG, "resumePlay");
        if (videoView != null && paused) {
            // Seeking to the current position before start resumes from where it paused.
            videoView.seekTo(videoView.getCurrentPosition());
            videoView.start();
            paused = false;
            if (mPlayIcon != null) {
                mPlayIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger2.INSTANCE.info(TAG, "dispatchTouchEvent");
        if (uploadImages) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The page-monitor aspect's before-hook runs first, with a join point built from the
        // static part made in initJoinPoints.
        JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(joinPoint);

        Logger2.INSTANCE.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Injection fills the @ViewInject fields, which init and the listeners need.
        x.view().inject(this);
        topView = findViewById(R.id.top_view);
        currentIndex = findViewById(R.id.current_index);
        totalCount = findViewById(R.id.total_count);
        ViewUtils.setViewHeightToStatusBar(this, topView);
        ViewUtils.setActivityStatusBarTranslucent(this, true);
        ViewUtils.setStatusBarColor(this, R.color.black);
        initWidgets();
        // Once the intent is read, init wires the views; the pager itself is built later, when
        // message 123 arrives.
        if (!getIntentData()) {
            finish();
            return;
        }
        init();
    }

    @Override
    public void onDestroy() {
        // The aspect's before-hook for onDestroy runs first, as in onCreate.
        JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(joinPoint);
        Logger2.INSTANCE.info(TAG, "onDestroy");
        super.onDestroy();
        // Playback is stopped and the view, data and adapter references are cleared after the base
        // class teardown.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
        ll_load.setVisibility(View.GONE);
        if (galleryAdapter != null) {
            galleryAdapter = null;
        }
        paths = null;
        previewGallery = null;
        selectdImgs = null;
        datalist = null;
        largeImgList = null;
        positionList = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger2.INSTANCE.info(TAG, "onKeyDown");
        // Back outside an upload finishes with result 106 and no upload lists.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the upload runs, back is ignored just as touches are.
            if (uploadImages) {
                return true;
            }
            finishWithResult(106);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        Logger2.INSTANCE.info(TAG, "onPause");
        super.onPause();
        // Leaving the screen pauses a playing video, and onResume continues it.
        pausePlay();
    }

    @Override
    public void onResume() {
        Logger2.INSTANCE.info(TAG, "onResume");
        super.onResume();
        resumePlay();
    }

    /**
     * Loads the items of the selected album and posts the page init message.
     */
    public void dealWithData() {
        // For "album_init" the items come from the first album; otherwise they come from the
        // bucket with that id. Without albumHelper, datalist stays as it was.
        Logger2.INSTANCE.info(TAG, "dealWithData");
        albumInit = "album_init".equals(albumId);
        if (albumHelper != null) {
            if (albumInit) {
                List<ImageAlbum> albumList = albumHelper.getAlbumList(false);
                if (!CommonUtils2.isEmpty(albumList)) {
                    ImageAlbum imageAlbum = albumList.get(0);
                    if (imageAlbum != null) {
                        datalist = imageAlbum.getImageList();
                    }
                }
            } else {
                datalist = albumHelper.getImagesByBucket(albumId);
            }
        }
        // paths is rebuilt from the filtered list in datalist order, and message 123 then builds
        // the pager on the handler's thread.
        processData();
        List<String> pathList = new ArrayList<String>();
        if (!BaseUtils.isListEmpty(datalist)) {
            for (ImageItem item : datalist) {
                pathList.add(item.getImagePath());
            }
        }
        paths = AppUtils2.toStringArray(pathList);
        handler.sendEmptyMessage(123);
    }

    /**
     * Static join-point parts, made once in the static initializer and reused by each onCreate and
     * onDestroy.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart onDestroyJoinPoint;
    /**
     * The Join Point Static Part
     */
    private static void initJoinPoints() {
        // Each signature names the method, its declaring class and its parameters, so the aspect
        // can tell the two hooks apart.
        Factory factory = new Factory("AlbumBigPhotoActivity.java", AlbumBigPhotoActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio" +
            ".client.localAlbum.activity.AlbumBigPhotoActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 0);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio" +
            ".client.localAlbum.activity.AlbumBigPhotoActivity", "", "","", "void"), 0);
    }
    static {
        initJoinPoints();
    }
}
