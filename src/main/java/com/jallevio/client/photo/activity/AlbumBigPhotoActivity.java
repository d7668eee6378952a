/*
 * Shows the album's images or videos in a full-screen pager where the user ticks items, which then
 * appear in a bottom strip. On done it uploads local files and returns the selection to the
 * caller. onCreate reads the caller's selection from the intent and submits a loading task;
 * processData fills dataList and the parallel imagePaths, then posts message 123 so that
 * updatePage builds the gallery. Selection changes and validation errors are reported by posting
 * message codes to the handler, which updates the done button and title on every message. Done
 * blocks input and runs submitUploads on JallevioThreadPool, which uploads images through
 * AlbumManager and videos through the discover component, polls until both finish, and returns an
 * intent with result code 104; back returns 106 with null lists.
 */
package com.jallevio.client.photo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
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

import com.huawei.jallevio.data.bean.comment.VideoReq;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.discover.IComponentDiscoverNew;
import com.jallevio.client.framework.ugc.entities.FileResult;
import com.jallevio.client.framework.ugc.entities.UGCContent;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.MyViewPager;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.photo.R;
import com.jallevio.client.photo.adapter.AlbumGalleryAdapter;
import com.jallevio.client.photo.adapter.ChosenAdapter;
import com.jallevio.client.photo.entity.ImageItem;
import com.jallevio.client.photo.manager.AlbumManager;
import com.jallevio.client.photo.utils.AlbumHelper;
import com.jallevio.client.photo.view.SpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.AndroidVersion;
import unnamed.BitmapLruCache;
import unnamed.DateUtils;
import com.jallevio.client.framework.ugc.contants.UgcContants;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import unnamed.MediaStorePaths;
import com.jallevio.client.photo.entity.ImageAlbum;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.ugc.listener.UpLoadListener;
import unnamed.ViewUtils3;
import unnamed.AppUtils2;

/**
 * 相册大图选择界面
 */
public class AlbumBigPhotoActivity extends BaseActivity {
    private static final String TAG = "AlbumBigPhotoActivity";

    private TextView titleView;

    private TextView doneButton;

    private RecyclerView chosenRecyclerView;

    private MyViewPager viewPager;

    private AlbumGalleryAdapter galleryAdapter;

    private LinearLayout backButton;

    private ImageView chosenCheckBox;

    private VideoView videoView;

    private LinearLayout progressLayout;

    private ChosenAdapter chosenAdapter;

    /**
     * Created in init with a capacity of 52428800 and used only by ChosenAdapter.
     */
    private BitmapLruCache fileSizeLimiter;

    /**
     * 相册管理帮助类
     */
    private AlbumHelper albumHelper;

    /**
     * 父页面传过来的数据
     */
    private ArrayList<ImageItem> selectedItems;

    /**
     * 存在本地已经存在的大图item
     */
    private ArrayList<String> selectedLargeImgs;

    /**
     * 视频的集合
     */
    private ArrayList<VideoReq> uploadVideos;

    /**
     * Holds the image path of each dataList entry at the same index. bottomItemClickListener looks
     * up a tapped item's path here to find its page. It stays null until processData has run.
     */
    private String[] imagePaths;

    /**
     * 当前图片的索引
     */
    private int currentIndex;

    /**
     * 最大图片数目
     */
    private int maxCount;

    /**
     * 图片列表
     */
    private List<ImageItem> dataList = new ArrayList<>();

    private List<ImageItem> previewItems = new ArrayList<>();

    /**
     * Set true by any checkbox or bottom-strip change. It is passed to AlbumManager.setPaths and
     * returned as upload_file_hasupdate.
     */
    private boolean uploadFileUpdated;

    /**
     * Read from the intent and sent back unchanged in returnResult.
     */
    private String albumId;

    /**
     * When it equals chgOrReturn, uploadImage starts no image upload and waitForTasks does not
     * wait.
     */
    private String fromPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_big_pic);
        topView = findViewById(R.id.top_view);
        titleView = findViewById(R.id.title);
        AppUtils2.adjustViewHeight(this,topView);
        ViewUtils3.setTranslucentStatusBar(this,true);
        ViewUtils3.setWindowStatusBarColor(this, R.color.black);
        initStatusBar();
        // readIntentData returns true in every path, so init always runs, after the loading task
        // has already been submitted.
        boolean readData = this.readIntentData();
        if(!readData){
            finish();
            return;
        }
        init();
    }

    private View topView;

    private boolean isVideoMode; // true:视频，false:图片

    private boolean videoPaused; // 标识视频是否被暂停了

    /**
     * 获取intent中的数据,初始化成员
     */
    private boolean readIntentData() {
        Intent intent = getIntent();
        selectedLargeImgs = intent.getStringArrayListExtra("selected_large_imgs");
        // When the caller omits these extras, the defaults are maxCount 7, the first page, no
        // chosen video and image mode.
        maxCount = intent.getIntExtra("maxCount", 7);
        currentIndex = intent.getIntExtra("index", 0);
        albumId = intent.getStringExtra("album_id");
        selectedVideoCount =intent.getIntExtra("selected_video_count",0);
        isVideoMode=intent.getBooleanExtra("key_is_video",false);
        fromPage=getIntent().getStringExtra("fromPage");
        try {
            // Each list extra is taken only when it deserialises as an ArrayList. Otherwise the
            // field keeps its prior value: selectedItems and uploadVideos stay null and
            // selectedIndexes stays the empty list.
            if (intent.getSerializableExtra("selected_imgs") instanceof ArrayList<?>) {
                //noinspection unchecked
                selectedItems = (ArrayList<ImageItem>) intent.getSerializableExtra("selected_imgs");
            }
            if (intent.getSerializableExtra("upload_file_video") instanceof ArrayList<?>) {
                //noinspection unchecked
                uploadVideos = (ArrayList<VideoReq>) intent.getSerializableExtra("upload_file_video");

            }
            if (intent.getSerializableExtra("selected_imgs_index") instanceof ArrayList<?>) {
                //noinspection unchecked
                selectedIndexes = (ArrayList<Integer>) intent.getSerializableExtra("selected_imgs_index");
            }
        }catch (RuntimeException e){
            // A RuntimeException while reading one list skips the lists after it in this block.
            // The single-value extras above are already set by then.
            LogManager.getInstance().error(TAG,"get intent data error");
        }

        // Loading is handed to JallevioThreadPool rather than run here. The pager has no adapter
        // until its data arrives and message 123 is handled.
        QueryData dataLoadTask = new QueryData(this, true,this);
        JallevioThreadPool.submit(dataLoadTask);
        return true;
    }

    /**
     * 加载相册数据并通知刷新图片列表
     */
    public void processData() {
        // albumHelper is assigned in init, so a call that arrives before init has run returns
        // without loading anything.
        if(albumHelper==null){
            return;
        }

        // isVideoMode picks which helper list feeds the pager. A null list leaves dataList as it
        // was.
        ImageAlbum photoList = isVideoMode? albumHelper.getVideoList() : albumHelper.getImageList();
        if(photoList==null){
            return;
        }
        // dataList is cleared and refilled rather than reassigned. An empty result returns before
        // imagePaths is rebuilt or message 123 is sent.
        this.dataList.clear();
        this.dataList.addAll(photoList.getItems());
        if (BaseUtils.isListEmpty(dataList)) {
            LogManager.getInstance().info(TAG, "processData: datalist is empty return");
            return;
        }
        // imagePaths mirrors dataList index by index; for example, dataList[3] has its image path
        // in imagePaths[3].
        ArrayList<String> listTemp = new ArrayList<String>();
        if (!AppUtils2.isListEmpty(dataList)) {
            for (ImageItem item : dataList) {
                listTemp.add(item.getImagePath());
            }
        }
        imagePaths = AppUtils2.toStringArray(listTemp);
        // Message 123 makes updatePage build the gallery on the handler's thread, so the view work
        // happens there rather than in this method.
        handler.sendEmptyMessage(123);
    }

    /**
     * 用于更新UI
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updatePage(msg);
        }
    };

    @SuppressLint("StringFormatMatches")
    private void showOverNumToast() {
        // This is reached only through message 1, which handleItemClick sends after checking
        // selectedItems for null. If any selected item is a video, the toast gets maxCount - 1 and
        // 1 (maxCount 7 gives 6 and 1); otherwise it gets maxCount alone.
        boolean isVideo = false;
        for (ImageItem item : selectedItems) {
            if (item.isVideo()) {
                isVideo = true;
                break;
            }
        }
        if (isVideo) {
            ToastUtils.getInstance().showToast(AlbumBigPhotoActivity.this, String.format(Locale.ROOT, getResources()
                    .getString(R.string.camera_over_num_with_video), maxCount - 1, 1));
        } else {
            ToastUtils.getInstance().showToast(AlbumBigPhotoActivity.this, String.format(Locale.CHINA, getResources()
                    .getString(R.string.camera_over_num), maxCount));
        }

    }

    /**
     * 在dispatchTouchEvent中禁用触摸事件
     */
    private boolean touchBlocked = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consuming the event here keeps it from reaching any view while uploads run.
        if (touchBlocked) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs on a pool thread from uploadOrFinish and blocks in waitForTasks. Slot k of imgArr and
     * imgArrAbsolutePath belongs to selectedItems[k], which collectResults relies on when it walks
     * the slots.
     */
    private void submitUploads() {
        int size = selectedItems.size();
        String[] imgArr = new String[size];
        String[] imgArrAbsolutePath = new String[size];//操作后的本地路径
        // 本地图片路径
        ArrayList<String> relativePath = new ArrayList<String>();
        // 上传的图片url
        ArrayList<String> uploadedPaths = new ArrayList<String>();
        ArrayList<String> newPaths = new ArrayList<String>();
        // 被选中的视频的视频集合
        ArrayList<VideoReq> videoReqs = new ArrayList<>();
        // 本地图片在选中数组中的槽位，与relativePath一一对应
        ArrayList<Integer> localSlots = new ArrayList<Integer>();


        // setPaths receives the same array and list objects that collectResults later reads. It is
        // called before any uploadImage.
        AlbumManager.getInstance(AlbumBigPhotoActivity.this).setPaths(imgArr,relativePath,imgArrAbsolutePath,selectedItems,uploadFileUpdated);
        for (int k = 0; k < size; k++) {
            ImageItem item = selectedItems.get(k);
            String pathTemp = getItemPath(item);
            if (item.isVideo()) {//是video
                // A remote or already-uploaded video is not sent again. Its path is kept, and the
                // VideoReq entries the caller passed as upload_file_video are reused.
                if(pathTemp.startsWith("http") || item.isVideoUpload()) {
                    newPaths.add(pathTemp);
                    addUploadVideos(videoReqs);
                    continue;
                }
                // The path is added before uploading because uploadVideo removes it again if the
                // file check or the upload fails.
                newPaths.add(pathTemp);
                uploadVideo(item,videoReqs,newPaths);
            } else {//不是video
                // A remote image counts as already uploaded. Its URL fills slot k directly.
                if (pathTemp.startsWith("http")) {
                    imgArr[k] = pathTemp;
                    uploadedPaths.add(pathTemp);
                    setLargeImgPath(imgArrAbsolutePath, k);
                } else {
                    // relativePath and localSlots grow together, so relativePath[j] is the local
                    // image in slot localSlots[j]. imgArr[k] is not set here.
                    relativePath.add(pathTemp);
                    localSlots.add(k);
                    uploadImage(k,pathTemp);

                }
            }
        }
        // This must come before collectResults. It returns only after AlbumManager reports empty
        // and any video upload callback has cleared uploadInProgress.
        waitForTasks();
        collectResults(size, localSlots, imgArr, relativePath, uploadedPaths, imgArrAbsolutePath, videoReqs, newPaths);

    }

    /**
     * Copies the caller's earlier video requests into the result list. Nothing is added when
     * BaseUtils.isListEmpty reports uploadVideos empty.
     */
    private void addUploadVideos(ArrayList<VideoReq> videoReqs) {
        if(!BaseUtils.isListEmpty(uploadVideos)){
            videoReqs.addAll(uploadVideos);
        }
    }

    /**
     * 任务等待
     */
    private void waitForTasks() {
        // Both loops poll every 100 ms with no time limit. An interrupt is logged and the loop
        // keeps polling.
        if(!"chgOrReturn".equals(fromPage)) {
            while (!AlbumManager.getInstance(this).isEmpty()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    LogManager.getInstance().error(TAG,"justWait InterruptedException1");
                }
            }
            // Checked only after AlbumManager is empty, so image uploads are awaited first and the
            // video upload second.
            while (uploadInProgress) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    LogManager.getInstance().error(TAG,"justWait InterruptedException2");
                }
            }
        }
    }

    /**
     * 将结果数据整理完毕,及返回
     * @param size size
     * @param localSlots 本地图片在选中数组中的槽位，与relativePath一一对应
     * @param imgArr imgArr
     * @param relativePath relativePath
     * @param uploadedPaths uploadedPaths
     * @param imgArrAbsolutePath imgArrAbsolutePath
     * @param videoReqs videoReqs
     * @param newPaths newPaths
     */
    private void collectResults(int size, ArrayList<Integer> localSlots, String[] imgArr, ArrayList<String> relativePath,
                                ArrayList<String> uploadedPaths, String[] imgArrAbsolutePath, ArrayList<VideoReq> videoReqs,
                                ArrayList<String> newPaths) {
        // Only slots whose imgArr entry is non-empty reach the lists. smallList and largeList
        // therefore stay aligned with each other but can be shorter than selectedItems: three
        // selections with slot 1 empty give two entries each.
        ArrayList<String> smallList = new ArrayList<String>();
        ArrayList<String> largeList = new ArrayList<String>();
        ArrayList<Uri> uriList = new ArrayList<Uri>();
        try {
            for (int i = 0; i < size; i++) {
                if (!TextUtils.isEmpty(imgArr[i])) {// 只有成功才加进去
                    smallList.add(imgArr[i]);
                    largeList.add(imgArrAbsolutePath[i]);
                    // The position of slot i among the local image slots picks the matching local
                    // path. Slots not in localSlots and any offset outside relativePath are
                    // skipped rather than read.
                    int index = localSlots.indexOf(i); // 表示第几个文件
                    // For example, selections [remote, local A, local B] give localSlots [1, 2]
                    // and relativePath [A, B]. Slot 2 maps to index 1 and adds B, while slot 0
                    // maps to index -1 and adds nothing.
                    if (index >= 0 && index < relativePath.size()) {
                        String filePath = relativePath.get(index);
                        addUriFromPath(index, filePath, uploadedPaths, uriList);
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
        }
        // An IndexOutOfBoundsException ends the loop early, and whatever was gathered so far is
        // still returned with result code 104.
        returnResult(104, uriList, uploadedPaths, smallList, largeList, videoReqs, newPaths);
    }

    /**
     * 将文件转为Uri，并加入到List中
     * @param index 索引
     * @param filePath 文件路径
     * @param uploadedPaths 本地路径列表
     * @param uriList 需要生成的uri
     */
    private void addUriFromPath(int index, String filePath, ArrayList<String> uploadedPaths, ArrayList<Uri> uriList) {
        // Appends the local path to uploadedPaths, after any remote URLs added in submitUploads,
        // and appends a matching Uri to uriList.
        if (index < 0) {
            return;
        }
        String imgUri = "file:///" + filePath;
        if (AndroidVersion.SDK_INT >= Build.VERSION_CODES.Q) {
            imgUri = "file:///" + filePath;
        } else if (AndroidVersion.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String id = albumHelper.getImageId(filePath);
            imgUri = MediaStorePaths.externalImageUriPrefix + id;
        }
        uploadedPaths.add(filePath);
        uriList.add(Uri.parse(imgUri));
    }

    /**
     * 取已存在的大图路径
     * @param imgArrAbsolutePath imgArrAbsolutePath
     * @param k k
     */
    private void setLargeImgPath(String[] imgArrAbsolutePath, int k) {
        // Copies the caller's large-image path at the same slot k only when that index exists.
        // Otherwise imgArrAbsolutePath[k] stays null, and largeList receives null for a filled
        // slot.
        if (!AppUtils2.isListEmpty(selectedLargeImgs)) {
            if (CommonUtils.isValidIndex(selectedLargeImgs, k)) {
                imgArrAbsolutePath[k] = selectedLargeImgs.get(k);
            }
        }
    }

    private void returnResult(int resultCode, ArrayList<Uri> uris, ArrayList<String> uploadedPaths,
                              ArrayList<String> imgArr, ArrayList<String> imgArrAbsolutePath ,ArrayList<VideoReq> videoReqs,ArrayList<String> videoSelect) {
        // Selection state goes back on every exit, including back through finishWithCode, where
        // the six lists are null. Done sends 104 and back sends 106.
        Intent data = new Intent();
        data.putExtra("selected_imgs", selectedItems);
        data.putStringArrayListExtra("selected_large_imgs", selectedLargeImgs);
        data.putExtra("selected_imgs_index", selectedIndexes);
        data.putExtra("uploaded_imgs", uris);
        data.putExtra("uploaded_paths", uploadedPaths);
        data.putExtra("selected_upload_small_imgs", imgArr);
        data.putExtra("selected_upload_large_imgs", imgArrAbsolutePath);
        data.putExtra("upload_file_hasupdate", uploadFileUpdated);
        data.putExtra("album_id", albumId);
        data.putExtra("upload_file_video", videoReqs);
        data.putExtra("selected_video_count", selectedVideoCount);
        data.putExtra("upload_file_video_select", videoSelect);

        // setResult must precede finish for the caller to receive this intent.
        setResult(resultCode, data);
        finish();
    }

    /**
     * 中间件检测文件
     * @param ugcContent 中间件
     * @return 文件是否可用
     */
    private boolean checkFile(UGCContent ugcContent) {
        // Fails for an empty path or a file that does not exist. On success the UGC type is
        // detected and the name is overwritten with the file name, replacing the one uploadVideo
        // set.
        if (TextUtils.isEmpty(ugcContent.getUgcPath())) {
            return false;
        }
        File file = new File(ugcContent.getUgcPath());
        if (!file.exists()) {
            return false;
        }
        detectUgcType(ugcContent,file);
        ugcContent.setName(file.getName());
        return true;
    }

    private void detectUgcType(UGCContent ugcContent,File file){
        // Only content still at type 0, as buildUgcContent leaves it, gets a detected type. The
        // discover component's current type is overwritten only while it is 3.
        if(ugcContent.getUgcType()== 0){
            int fileType = UgcContants.getUgcFileType(file);//这里识别文件类型
            ugcContent.setUgcType(fileType);

            IComponent iComponent = VMRouter.navigation("/component_discoverNew/discoverNew");
            if (iComponent instanceof IComponentDiscoverNew) {
                IComponentDiscoverNew iComponentDiscoverNew = (IComponentDiscoverNew) iComponent;
                if(iComponentDiscoverNew.getCurrentUGCType()== 3){
                    iComponentDiscoverNew.setCurrentUGCType(fileType);
                }
            }
        }
    }

    private UGCContent buildUgcContent(ImageItem item){
        // Path and duration come from the item, and the picture size is fixed at 1:1. Type 0 marks
        // the content for detectUgcType.
        UGCContent ugcContent = new UGCContent();
        ugcContent.setUgcPath(item.getVideoPath());//获取video路径
        ugcContent.setVideoTime(DateUtils.formatDuration(item.getVideoTime()));//获取video时长
        ugcContent.setPictureSize("1:1");
        ugcContent.setUgcType(0);// 类型待检测
        return ugcContent;
    }
    /**
     * Written by uploadVideo and its callbacks and read by waitForTasks on the pool thread.
     * volatile makes each write visible to that thread.
     */
    private volatile boolean uploadInProgress;

    /**
     * 上传video
     * @param item
     * @param videoReqs
     * @param newPaths
     */
    private void uploadVideo(ImageItem item, ArrayList<VideoReq> videoReqs, ArrayList<String> newPaths) {
        // If the file check fails, the path that submitUploads added is removed and nothing is
        // uploaded or reported.
        UGCContent ugcContent = buildUgcContent(item);
        ugcContent.setName(item.getImageName());
        if(!checkFile(ugcContent)){
            newPaths.remove(item.getVideoPath());
            return;
        }

        //调用发现组件上传
        IComponent iComponent = VMRouter.navigation("/component_discoverNew/discoverNew");
        // If the router does not return an IComponentDiscoverNew, no upload starts and
        // uploadInProgress keeps its value. The analytics report below still runs.
        if (iComponent instanceof IComponentDiscoverNew) {
            IComponentDiscoverNew iComponentDiscoverNew = (IComponentDiscoverNew) iComponent;
            iComponentDiscoverNew.addUGCContent(ugcContent);
            // Set before the upload is started. waitForTasks keeps polling until onUploadSuccess or
            // onUploadFail resets it.
            uploadInProgress=true;
            iComponentDiscoverNew.uploadUGCFile(ugcContent, new UpLoadListener() {
                @Override
                public void onUploadSuccess(FileResult fileResult) {
                    // The result list gets the uploaded URL, the file name and the duration in
                    // whole seconds; getVideoTime 7500 gives 7.
                    VideoReq videoReq = new VideoReq();
                    videoReq.setVideoTempURL(fileResult.getFileUrl());
                    videoReq.setVideoName(fileResult.getFileName());
                    videoReq.setDuration(item.getVideoTime()/1000);//时长
                    videoReqs.add(videoReq);
                    uploadInProgress=false;
                }
                @Override
                public void onUploadFail(String code) {
                    // A failed video is dropped from selectedItems and its path from newPaths, so
                    // the returned selection leaves it out.
                    selectedItems.remove(item);
                    newPaths.remove(item.getVideoPath());
                    uploadInProgress=false;
                    ToastUtils.getInstance().showToast(AlbumBigPhotoActivity.this,getString(R.string.upload_exception));
                }
            });
        }
        // The second value is 1 for a 1:1 picture size and 2 otherwise.
        HiAnalyticsControl.reportHiAnalyticsValue(this,"100510102",new HiAnalytcsDiscover(ugcContent.getUgcType(),
                ugcContent.getPictureSize().equals("1:1")?1: 2,1));
    }
    
    private void uploadImage(int index, String filePath) {
        // Slot index k goes to AlbumManager with the path. With fromPage chgOrReturn nothing is
        // started.
        if(!"chgOrReturn".equals(fromPage)) {
            AlbumManager.getInstance(this).uploadCommentImage(this, filePath, index);
        }
    }

    /**
     * 选中返回的视频数
     */
    private int selectedVideoCount = 0;

    /**
     * 当前选中图片的索引集合
     */
    private ArrayList<Integer> selectedIndexes = new ArrayList<>();

    /**
     * Toggles the item on the page currently shown. An index outside dataList does nothing.
     */
    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (CommonUtils.isValidIndex(dataList, currentIndex)) {
                ImageItem item = dataList.get(currentIndex);
                handleItemClick(item, chosenCheckBox);
            }
        }
    };

    private void handleItemClick(ImageItem item, ImageView iv) {
        // The update flag is set before the null check, so it becomes true even when there is no
        // selection list.
        uploadFileUpdated = true;
        if (selectedItems == null) {
            return;
        }
        // Deselecting needs no limit check. Selecting needs room below maxCount; otherwise message
        // 1 shows the over-count toast.
        if (item.contains(selectedItems)) {//已经选中，取消选中
            deselectItem(item);
            iv.setImageResource(R.drawable.jallevio_hm_icon_checkbox_unselected);
        } else {//还没有被选择，准备选择
            if (selectedItems.size() < maxCount) {
                if (item.isVideo()) {//选择视频
                    selectVideo(item,iv);
                } else {//选择图片
                    selectImage(item,iv);
                }
            } else {
                handler.sendEmptyMessage(1);
            }
        }
    }

    private void selectImage(ImageItem item, ImageView iv) {
        // Sizes above 8388608 bytes (8 × 1024 × 1024) are refused with message 4. getImageSize
        // must hold a decimal integer, because Integer.parseInt throws otherwise.
        if (Integer.parseInt(item.getImageSize()) > 8388608) {//图片不能超过8M
            handler.sendEmptyMessage(4);
        } else {
            // Images are appended at the end, while selectVideo puts the video first. The page
            // index is recorded in selectedIndexes only once.
            selectedItems.add(item);
            iv.setImageResource(R.drawable.jallevio_hm_icon_checkbox_selected);
            handler.sendEmptyMessage(3);
            if (selectedIndexes != null && !selectedIndexes.contains(currentIndex)) {
                selectedIndexes.add(currentIndex);
            }
        }
    }
    private void selectVideo(ImageItem item, ImageView iv) {
        // Only one video may be chosen: with selectedVideoCount at 1, message 8 is sent.
        // checkVideo sends its own message when the size or length check fails.
        if (selectedVideoCount == 1) {
            handler.sendEmptyMessage(8);
        } else if (checkVideo(item)) {
            // Inserting at position 0 puts the video first in selectedItems and shifts images one
            // place right.
            selectedItems.add(0, item);
            selectedVideoCount = 1;
            iv.setImageResource(R.drawable.jallevio_hm_icon_checkbox_selected);
            handler.sendEmptyMessage(3);
            if (selectedIndexes != null && !selectedIndexes.contains(currentIndex)) {
                selectedIndexes.add(currentIndex);
            }
        }
    }
    /**
     * 取消对某个图片的选择
     * @param item 被取消选择的图页
     */
    private void deselectItem(ImageItem item) {
        // selectedLargeImgs is kept index-aligned with selectedItems, so the entry at the same
        // index is removed first. An index of -1 removes from neither list.
        int index = item.indexOf(selectedItems);
        if (!AppUtils2.isListEmpty(selectedLargeImgs)
                && index >= 0 && index < selectedLargeImgs.size()) {
            selectedLargeImgs.remove(index);
        }
        if (index < selectedItems.size() && index >= 0) {
            selectedItems.remove(index);
        }
        handler.sendEmptyMessage(3);
        if (item.isVideo()) {
            selectedVideoCount = 0;
        }
        if (selectedIndexes != null && selectedIndexes.contains(currentIndex)) {
            // The cast makes remove work by value. With selectedIndexes [4, 9] and currentIndex 9,
            // remove((Integer) 9) drops 9, while remove(9) would be read as a position.
            selectedIndexes.remove((Integer) currentIndex);
        }
    }
    /**
     * 播放选中的视频
     * @param position int
     */
    private void playVideo(int position) {
        // Plays only when the page index is valid, the adapter exists, the item has a video path
        // and the adapter still caches the page's view. An invalid index stops playback instead.
        if(CommonUtils.isValidIndex(dataList,position)){
            ImageItem imageItem = dataList.get(position);
            // 播放视频
            if(galleryAdapter == null || TextUtils.isEmpty(imageItem.getVideoPath())){
                return;
            }
            View photoView = galleryAdapter.getCachedView(position);
            //无缓存
            if(photoView == null){
                return;
            }
            // videoPlayIcon and videoView are taken from this page's view and kept in fields, so
            // stopVideo, pauseVideo and onResume act on the page last played.
            videoPlayIcon = photoView.findViewById(R.id.video_play_iv);
            ImageView photo = photoView.findViewById(R.id.photo_view);
            videoPlayIcon.setVisibility(View.GONE);
            photo.setVisibility(View.GONE);
            videoView = photoView.findViewById(R.id.video_ivv);
            if(!videoView.isPlaying()){
                videoView.start();//开始播放视频
            }
            // Both listeners bring the play icon back when playback ends or fails. The error
            // listener returns false.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoPlayIcon.setVisibility(View.VISIBLE);
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    videoPlayIcon.setVisibility(View.VISIBLE);
                    return false;
                }
            });
        }else{
            stopVideo();
        }
    }

    /**
     * 重置 videoview
     */
    private void stopVideo() {
        // The icon reference is cleared after showing it, so pauseVideo and onResume have no icon
        // to toggle until playVideo runs again.
        if (videoPlayIcon != null) {
            videoPlayIcon.setVisibility(View.VISIBLE);
            videoPlayIcon = null;
        }
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }

    private static final int CAMERA_OVER_SIZE = 8;
    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    private void updatePage(Message message) {
        // what carries the state code and arg1 a page position; only message 2 sets arg1.
        int pageState = message.what;
        int position = message.arg1;
        LogManager.getInstance().info(TAG,"updatePage:pageState=" + pageState + "--position=" + position);
        // The done button and title count are refreshed on every message before the switch; with 3
        // chosen, the title uses the plural for 3.
        int count = updateDoneButton(0);
        if (titleView != null) {
            String title = getResources().getQuantityString(R.plurals.album_pick_count, count, count);
            titleView.setText(title);
        }
        switch (pageState) {
            case 123: // 图片列表加载完成
                if (imagePaths == null || imagePaths.length == 0) {
                    return;
                }
                initGallery();
                break;
            case 223: // 刷新大图适配器
                if(galleryAdapter != null){
                    LogManager.getInstance().info(TAG, "NOTIFY_IMAGEADAPTER");
                    galleryAdapter.notifyDataSetChanged();
                }
                break;
            case 1: // 超过最大数目
                LogManager.getInstance().info(TAG, "refreshPage STATE_OVER_NUM");
                showOverNumToast();
                break;
            case 4: // 图片过大
                LogManager.getInstance().info(TAG, "refreshPage STATE_OVER_SIZE");
                ToastUtils.getInstance().showToast(AlbumBigPhotoActivity.this, String.format(Locale.ROOT,
                        getResources()
                        .getString(R.string.camera_over_size), CAMERA_OVER_SIZE));
                break;
            case 3: // 刷新底部已选列表
                chosenAdapter.notifyDataSetChanged();
                // scrollToPosition(count - 1) brings the last chosen item into view; 3 chosen
                // scrolls to position 2.
                chosenRecyclerView.scrollToPosition(count - 1);
                break;
            case 2: // 取消选中某一项
                // arg1 is the page index of the tapped item, so arg1 = 5 clears selection index 5.
                // arg1 = -1 never matches a selection index or currentIndex.
                if (selectedIndexes != null && selectedIndexes.contains(position)) {
                    selectedIndexes.remove((Integer) position);
                }
                LogManager.getInstance().info(TAG,"imageIndex=" + currentIndex+"--position="+currentIndex);
                // Only the page on screen has a visible check box, so other positions need no icon
                // change.
                if (currentIndex == position) {
                    chosenCheckBox
                            .setImageResource(R.drawable.cbtn_check_off_white_normal);
                }
                break;
            default:
                // Codes 5 to 8 and any unknown code go to showVideoError, which ignores unknown
                // ones.
                showVideoError(pageState);
                break;
        }
    }

    private void showVideoError(int pageState) {
        switch (pageState) {
            case 5: // 视频过大
                // Message 5 passes 50 as both the plural quantity and the format argument.
                // Messages 6 and 7 share one toast with 3 and 10, the second bounds that
                // checkVideo applies.
                ToastUtils.getInstance().showToast(
                        AlbumBigPhotoActivity.this,
                        String.format(
                        Locale.ROOT,
                        getResources().getQuantityString(R.plurals.video_over_size,
                        50, 50),
                        50));
                break;
            case 6: // 视频过长
            case 7: // 视频过短
                ToastUtils.getInstance().showToast(
                        AlbumBigPhotoActivity.this,
                        String.format(Locale.ROOT, getResources().getString(R.string.video_inconformity),
                                3, 10));
                break;
            case 8: // 视频数目超限
                ToastUtils.getInstance().showToast(AlbumBigPhotoActivity.this,
                        getResources().getString(R.string.video_over_count));
                break;
            default:
                break;
        }
    }

    /**
     * 初始化大图预览
     */
    private void initGallery() {
        // Built when message 123 arrives, with the intent's currentIndex as the start page.
        // dataList is set as the items before the pager jumps to that page and the check box is
        // synced.
        galleryAdapter = new AlbumGalleryAdapter(this, null, null,currentIndex);
        viewPager.setVerticalFadingEdgeEnabled(false);
        viewPager.setHorizontalFadingEdgeEnabled(false);
        viewPager.setAdapter(galleryAdapter);
        galleryAdapter.setItems(dataList);
        galleryAdapter.notifyDataSetChanged();
        // 重置viewpager ,选中某一个
        viewPager.setCurrentItem(currentIndex);
        updateCheckState();
        galleryAdapter.setVideoPlayListener(new AlbumGalleryAdapter.VideoPlayListener() {
            @Override
            public void onVideoPlayClick(ImageView videoPlayIv) {
                playVideo(currentIndex);
            }
        });
        // On a page change the index moves first so updateCheckState reads the new page, then any
        // playing video pauses. Errors are logged and swallowed.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position,
                                       float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    currentIndex = position;
                    LogManager.getInstance().info(TAG," imageIndex " + currentIndex);
                    updateCheckState();
                    pauseVideo();
                } catch (Throwable e) {
                    LogManager.getInstance().error(TAG,"addOnPageChangeListener Throwable");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter's page-shown callback starts the current page's video if it has one.
        galleryAdapter.setPageShowListener(new AlbumGalleryAdapter.PageShowListener() {
            @Override
            public void onPageShown() {
                playVideo(currentIndex);
            }
        });
        LogManager.getInstance().info(TAG,"imageIndex=" + currentIndex);
    }

    /**
     * 暂停视频
     */
    private void pauseVideo() {
        // videoPaused tells onResume to restart playback. A video that is not playing is left
        // alone, and the flag is not set.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            videoPaused = true;
            if (videoPlayIcon != null) {
                videoPlayIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化缓存的屏幕尺寸
     */
    private void initStatusBar() {
        // Despite the method name, this only caches the device width and height, each only while
        // its cached value is still 0.
        if (AndroidVersion.getCachedWidth() == 0) {
            AndroidVersion.setCachedWidth(ViewUtils3.getDeviceWidth(this));
        }
        if (AndroidVersion.getCachedHeight() == 0) {
            AndroidVersion.setCachedHeight(ViewUtils3.getDeviceHeight(this));
        }
    }

    /**
     * 检验视频
     *
     * @param item ImageItem
     */
    private boolean checkVideo(ImageItem item) {
        boolean isCheckSucess = false;
        // The limits are 52428800 bytes (50 × 1024 × 1024) and 3 to 10 whole seconds. Time is
        // truncated: 10999 ms gives 10 and passes, while 2999 ms gives 2 and sends message 7.
        long videoSize = item.getVideoSize();
        int videoTime = item.getVideoTime();
        if (videoSize > 52428800L) {
            handler.sendEmptyMessage(5);
        } else {
            int time = videoTime / 1000;
            if (time > 10) {
                handler.sendEmptyMessage(6);
            } else if (time < 3) {
                handler.sendEmptyMessage(7);
            } else {
                isCheckSucess = true;
            }
        }
        return isCheckSucess;
    }

    /**
     * 获取条目路径，视频取视频路径
     * @param images ImageItem
     */
    private String getItemPath(ImageItem images) {
        if (images.isVideo()) {
            return images.getVideoPath();
        } else {
            return images.getImagePath();
        }
    }

    /**
     * 设置完成按钮的状态，灰色或红色
     * @param count 可以传入0，同时根据selectedItems计算个数
     */
    private int updateDoneButton(int count) {
        // The argument is used only when AppUtils2.isListEmpty reports selectedItems empty;
        // otherwise the list size wins. For example, 3 selected with maxCount 7 shows the done
        // text followed by 3/7 on the red background.
        if (!AppUtils2.isListEmpty(selectedItems)) {
            count = selectedItems.size();
        }
        if (count == 0) {
            doneButton.setBackgroundResource(R.drawable.done_grey);
            doneButton.setText(getString(R.string.album_done));
        } else {
            doneButton.setBackgroundResource(R.drawable.done_red);
            doneButton.setText(getString(R.string.album_done) + count + "/" + maxCount);
        }
        return count;
    }

    /**
     * Runs after readIntentData, so ChosenAdapter receives the selectedItems object read from the
     * intent. That object is null when the caller sent no list.
     */
    private void init() {
        viewPager = findViewById(R.id.preview_gallery);
        backButton = findViewById(R.id.back_ll);
        chosenCheckBox = findViewById(R.id.preview_image_chosen);
        doneButton = findViewById(R.id.preview_done_btn);
        FontUtils.setTextSizeScaled(doneButton,10f);
        chosenRecyclerView = findViewById(R.id.preview_chosen_images);
        progressLayout = findViewById(R.id.progress_layout);
        mJallevioActionBar=findViewById(R.id.actionbar);
        albumHelper = AlbumHelper.getInstance(this);
        fileSizeLimiter = new BitmapLruCache(52428800);
        chosenRecyclerView.setLayoutManager(new LinearLayoutManager(AlbumBigPhotoActivity.this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView.ItemDecoration spaceItemDecoration = new SpaceItemDecoration(1,(int)this.getResources().getDimension(R.dimen.font14));
        chosenRecyclerView.addItemDecoration(spaceItemDecoration);
        chosenAdapter = new ChosenAdapter(AlbumBigPhotoActivity.this, selectedItems, fileSizeLimiter, bottomItemClickListener);
        chosenRecyclerView.setAdapter(chosenAdapter);
        doneButton.setOnClickListener(doneClickListener);
        // Tapping the title does the same as pressing the done button.
        titleView.setOnClickListener(doneClickListener);
        backButton.setOnClickListener(backClickListener);
        chosenCheckBox.setOnClickListener(checkClickListener);
    }

    /**
     * 底层 recycleview的item点击事件
     */
    private View.OnClickListener bottomItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The tapped item comes from the view's image_url tag, or is an empty ImageItem when
            // the tag is missing.
            uploadFileUpdated = true;
            ImageItem imageItem = v.getTag(R.id.image_url) instanceof ImageItem ? (ImageItem) v.getTag(R.id.image_url) : new ImageItem();
            String path = imageItem.getImagePath();
            if (imageItem.isVideo()) {
                selectedVideoCount = 0;
            }
            // With no imagePaths yet, the click only sets the flags above and removes nothing.
            if (imagePaths == null) {
                return;
            }
            // The item's image path is looked up in imagePaths to find its pager page, giving -1
            // if it is absent.
            int position = Arrays.asList(imagePaths).indexOf(path);
            int unselectIndex = imageItem.indexOf(selectedItems);
            selectedItems.remove(unselectIndex);
            // The large-image entry at the same index is dropped to keep both lists aligned.
            if (!AppUtils2.isListEmpty(selectedLargeImgs) && unselectIndex < selectedLargeImgs.size()) {
                selectedLargeImgs.remove(unselectIndex);
            }
            if (chosenAdapter != null) {
                chosenAdapter.notifyDataSetChanged();// 回调界面更新
            }
            LogManager.getInstance().info(TAG,"bottomItemClickListener:position=" + position);
            Message message = Message.obtain();
            message.what = 2;
            message.arg1 = position;
            handler.sendMessage(message);
        }
    };

    private ImageView videoPlayIcon;

    /**
     * 完成按钮的点击逻辑
     */
    private View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Without a network only a toast is shown and nothing is blocked. With one, the
            // button, touches and back key are disabled before uploads start.
            if (AppUtils2.isNetworkAvailable(AlbumBigPhotoActivity.this)) {
                doneButton.setClickable(false);
                progressLayout.setVisibility(View.VISIBLE);
                touchBlocked = true;
                uploadOrFinish();
            } else {
                ToastUtils.getInstance().showToast(AlbumBigPhotoActivity.this, R.string.net_error_toast);
            }
        }
    };

    /**
     * 若没有选中任何图片，直接返回结果
     */
    private void uploadOrFinish() {
        // Runs on JallevioThreadPool because submitUploads blocks in waitForTasks until all uploads
        // finish.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                if (!AppUtils2.isListEmpty(selectedItems)) {
                    submitUploads();
                } else {
                    // With nothing selected no upload runs, and result 104 goes back with six
                    // empty lists instead of nulls.
                    returnResult(104,
                        new ArrayList<Uri>(),
                        new ArrayList<String>(),
                        new ArrayList<String>(),
                        new ArrayList<String>(),
                        new ArrayList<VideoReq>(),
                        new ArrayList<String>());
                }
            }
        });
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back returns 106 with null lists but with the current selection state.
            finishWithCode(106);
        }
    };

    /**
     * 给选中的某个图片打钩/不打钩
     */
    private void updateCheckState() {
        // An item counts as checked when item.contains(selectedItems) is true. These drawables
        // differ from the ones handleItemClick sets.
        if (CommonUtils.isValidIndex(dataList,currentIndex)) {
            ImageItem item = dataList.get(currentIndex);

            if (item != null && item.contains(selectedItems)) {
                chosenCheckBox.setImageResource(R.drawable.check_on_normal);
            } else {
                chosenCheckBox.setImageResource(R.drawable.cbtn_check_off_white_normal);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the upload runs, back is ignored just as touches are.
            if (touchBlocked) {
                return true;
            }
            // Back sets result 106 and finishes, then returns false instead of passing the key to
            // super.
            finishWithCode(106);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Stops playback and drops references to the pager, adapter and selection lists.
        super.onDestroy();
        if(videoView!=null){
            videoView.stopPlayback();
            videoView = null;
        }
        progressLayout.setVisibility(View.GONE);
        if (galleryAdapter != null) {
            galleryAdapter = null;
        }
        imagePaths = null;
        viewPager = null;
        selectedItems = null;
        dataList = null;
        selectedLargeImgs = null;
        selectedIndexes = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses a playing video so that onResume can restart it.
        pauseVideo();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only a video that pauseVideo paused, seeking to the current position before
        // start and hiding the play icon again.
        if (videoView != null && videoPaused) {
            videoView.seekTo(videoView.getCurrentPosition());
            videoView.start();
            videoPaused = false;
            if (videoPlayIcon != null) {
                videoPlayIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 在结束的时候做的事情
     * @param resultCode resultCode
     */
    private void finishWithCode(int resultCode) {
        // All six lists are passed as null, so only selection state, album id and flags carry
        // meaning in the result.
        returnResult(resultCode, null, null, null, null, null, null);
    }
}
