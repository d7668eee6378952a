/*
 * Runs a two-tab picker for choosing photos and at most one video, with a camera tile, a strip of
 * chosen items at the bottom, and a confirm step that uploads the choice and hands it back to the
 * caller. Media lists are queried on the thread pool once storage read permission is granted, then
 * given to the two tab fragments through AlbumDataManager. Both fragments share the selectedItems
 * list, which this activity changes before telling them to refresh. UI updates go through a
 * main-looper Handler keyed by small message codes that showStateMessage dispatches. On confirm, a
 * worker starts image uploads through AlbumManager and a video upload through the discover
 * component, polls until both are done, and finishes with result code 104.
 */
package com.jallevio.client.photo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.client.localAlbum.entities.UploadEntity;
import com.huawei.jallevio.data.bean.comment.VideoReq;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.base.BaseFragmentActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.discover.IComponentDiscoverNew;
import com.jallevio.client.framework.ugc.entities.FileResult;
import com.jallevio.client.framework.ugc.entities.UGCContent;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.photo.R;
import com.jallevio.client.photo.adapter.AlbumPhotoActivityAdapter;
import com.jallevio.client.photo.adapter.ChosenAdapter;
import com.jallevio.client.photo.entity.ImageItem;
import com.jallevio.client.photo.manager.AlbumDataManager;
import com.jallevio.client.photo.manager.AlbumManager;
import com.jallevio.client.photo.utils.AlbumHelper;
import com.jallevio.client.photo.view.AblumTabView;
import com.jallevio.client.photo.view.SpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AgreementDialogBuilder;
import unnamed.AlbumData;
import unnamed.AndroidVersion;
import unnamed.AppUtils2;
import unnamed.BitmapLruCache;
import com.jallevio.client.photo.utils.CameraUtil;
import unnamed.DateUtils;
import com.jallevio.client.framework.ugc.contants.UgcContants;
import unnamed.FileUtils;
import unnamed.LogManager;
import unnamed.MediaStorePaths;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.photo.entity.ImageAlbum;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.ugc.listener.UpLoadListener;
import unnamed.JallevioDialogHelper;
import unnamed.ViewUtils3;

/**
 * 功能描述：相册选择
 *
 */
public class AlbumPhotosActivity extends BaseFragmentActivity implements AlbumPhotosFragment.PhotoCallback
{
    /**
     * 处理消息
     */
    Handler handler = new Handler(Looper.getMainLooper())
    {
        // Runs on the main looper, so messages sent from any thread land on the UI thread.
        // sendEmptyMessage leaves arg1 at 0, so state codes take the else branch. Only the delayed
        // debounce message from onToBigPic sets arg1, to 1111.
        @Override
        public void handleMessage(android.os.Message msg)
        {
            LogManager.Companion.d("AlbumPhotosActivity", "handleMessage: arg1=" + msg.arg1);
            // arg1 > 0 为防重复点击的延时消息
            if (msg.arg1 > 0)
            {
                isHandlingClick = false;
            }
            else
            {
                showStateMessage(msg.what);
            }
        }
    };

    /**
     * 相册子页面的适配器
     */
    private AlbumPhotoActivityAdapter pagerAdapter;

    /**
     * 顶部标题
     */
    private TextView titleView;


    /**
     * tab标题
     */
    private AblumTabView tabView;

    /**
     *  viewPager
     */
    private ViewPager2 viewPager;
    
    /**
     * tips文本
     */
    private TextView tipsView;


    /**
     * 最多可选个数
     */
    private int maxCount = 0;
    /**
     * 限制视频最多个数
     */
    private int maxVideoCount = 1;
    /**
     * Default for maxCount when the caller passes no "maxCount" extra. The non-"chgOrReturn" tip
     * text also shows this number, even when maxCount differs.
     */
    private final int defaultMaxPhotoCount = 7;//最多上传图片张数
    /**
     * Size limit in megabytes. checkVideoValid turns it into bytes: 50 * 1024 * 1024 = 52428800.
     * showStateMessage code 5 shows it in its toast.
     */
    private final int maxVideoSizeMb = 50;//视频大小
    /**
     * 总的已选视频个数
     */
    private int selectedVideoCount = 0;
    /**
     * 拍照图片保存目录
     */
    private String photoDir;
    /**
     * 是否有读取存储卡的权限， 默认否
     */
    private boolean hasReadPermission = false;

    /**
     * 以选图片
     */
    private ArrayList<ImageItem> selectedItems;

    /**
     * 选中大图
     */
    private ArrayList<ImageItem> selectedLargeItems;

    /**
     * 上传视频集合
     */
    private ArrayList<VideoReq> uploadVideos;

    /**
     * Once refreshAlbumData has run, index 0 holds an empty placeholder that the grid treats as
     * the camera tile. Real photos therefore start at index 1, and a camera shot is inserted at 1.
     */
    private List<ImageItem> photoItems = new ArrayList<ImageItem>();
    /**
     * Unlike photoItems, this list has no placeholder, so positions on the video tab map straight
     * to items.
     */
    private List<ImageItem> videoItems = new ArrayList<>();

    /**
     * Set once in initData. addUploadedItem uses it to look up MediaStore image ids.
     */
    private AlbumHelper albumHelper;
    /**
     * Turned on by any check, uncheck or strip removal, and passed to AlbumManager.setPaths when
     * the selection is submitted. Nothing in this class turns it back off.
     */
    private boolean isChecking = false;

    private FrameLayout bottomLayout;
    private RecyclerView chosenList;
    private ChosenAdapter chosenAdapter;

    /**
     * 缓存bitmap
     */
    private BitmapLruCache bitmapCache;

    /**
     * 当前正在选的是第几张
     */
    private ArrayList<Integer> selectedIndexes;

    /**
     * Sized to the status bar height in onCreate so the content sits below a translucent status
     * bar.
     */
    private View topView;
    /**
     * ui相关
     */
    private LinearLayout progressLayout;
    private TextView loadingText;
    private ImageButton leftButton;
    private ImageView okImage;

    /**
     * 防止重复点击
     */
    private boolean isHandlingClick = false;

    /**
     * 提交过程中禁止其它触摸操作
     */
    private boolean isTouchBlocked = false;

    /**
     * 回调的fromPage
     */
    private String fromPage;
    
    /**
     * Volatile because the upload callbacks write it while the submit worker polls it in
     * waitForUploads. Without it, the worker might never see the flag clear.
     */
    private volatile boolean isUploadingVideo;
    
    /**
     * Only the replace-video confirmation dialog uses this field. Both buttons dismiss it and set
     * it back to null.
     */
    private Dialog dialog;
    

    /**
     * 选择相片页
     */
    private AlbumPhotosFragment photoFragment;

    /**
     * 选择视频页
     */
    private AlbumPhotosFragment videoFragment;

    /**
     * process annotation for class
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * process annotation for class
     */
    private static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * Fills the two join point descriptors before any instance exists, so onCreate and onDestroy
     * can pass them to PageMonitorAspect.
     */
    static
    {
        ajc$preClinit();
    }

    /**
     * Builds one static join point for onCreate and one for onDestroy, each described by name,
     * parameter types and return type. The two lifecycle methods wrap these with the instance and
     * report them to the monitor aspect.
     */
    private static void ajc$preClinit()
    {
        Factory factory = new Factory("AlbumPhotosActivity.java", AlbumPhotosActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jallevio.client.photo.activity.AlbumPhotosActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 237);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.photo.activity.AlbumPhotosActivity", "", "", "", "void"), 553);
    }

    /**
     * EventBus delivers UploadEntity events on the main thread while the activity is registered,
     * which is from the end of onCreate until onDestroy. AlbumManager interprets each event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadEntity event)
    {
        AlbumManager.getInstance(this).dealWithResult(this, event);
    }

    /**
     * The monitor aspect is notified before anything else. requestWindowFeature must come before
     * super.onCreate and setContentView, because Android rejects window features once content has
     * been added.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseFragmentActivityOnCreate(joinPoint);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);

        LogManager.Companion.i("AlbumPhotosActivity", "onCreate");
        //增加状态栏
        topView = findViewById(R.id.top_view);
        // These three calls make the status bar translucent and white and push the content below
        // it via topView.
        ViewUtils3.setViewHeightToStatusBar(AlbumPhotosActivity.this, topView);
        ViewUtils3.setTranslucentStatusBar(AlbumPhotosActivity.this, true);
        ViewUtils3.setWindowStatusBarColor(AlbumPhotosActivity.this, R.color.jallevio_white);

        // initData runs before EventBus registration, so views and selection lists exist before
        // any UploadEntity event can arrive.
        initData();
        EventBus.getDefault().register(this);
    }

    /**
     * While a submit is in progress, returning true swallows every touch before any view sees it.
     * In this class only submitSelected sets the flag, and the activity then finishes without
     * clearing it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (isTouchBlocked)
        {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Resets the shared AlbumHelper singleton so the next picker starts fresh. It also drops any
     * pending code-123 message, which would otherwise build fragments on a destroyed activity.
     */
    @Override
    public void onDestroy()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        PageMonitorAspect.aspectOf().beforeBaseFragmentActivityOnDestroy(joinPoint);
        AlbumHelper.getInstance(this).reset();
        progressLayout.setVisibility(View.GONE);
        handler.removeMessages(123);
        if (bitmapCache != null)
        {
            bitmapCache.clearCache();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 处理其他页面返回的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent ends handling for every result code, including 104 and camera results.
        if (data == null)
        {
            return;
        }

        // RESULT_OK carries the camera result. 106 returns the selection edited in the big preview.
        // 104 is forwarded to the caller as-is, and this screen closes.
        if (RESULT_OK == resultCode)
        {
            handleCameraResult(data);
        }
        else
        {
            // 106 is the request code openBigPreview uses for the big preview, which reports back
            // with the same number as its result code.
            SafeIntent safeIntent = new SafeIntent(data);
            if (106 == resultCode)
            {
                // The preview owns the selection while it is open, so its video count, items and
                // indexes replace the local ones wholesale.
                selectedVideoCount = safeIntent.getIntExtra("selected_video_count", 0);
                try
                {
                    // Each extra is type-checked before the unchecked cast. A RuntimeException
                    // thrown while reading extras is logged, and any list not yet read keeps its
                    // old value.
                    if (safeIntent.getSerializableExtra("selected_imgs") instanceof ArrayList)
                    {
                        selectedItems = (ArrayList<ImageItem>) safeIntent.getSerializableExtra("selected_imgs");
                    }
                    if (safeIntent.getSerializableExtra("selected_imgs_index") instanceof ArrayList)
                    {
                        selectedIndexes = (ArrayList<Integer>) safeIntent.getSerializableExtra("selected_imgs_index");
                    }
                }
                catch (RuntimeException e)
                {
                    LogManager.Companion.w("AlbumPhotosActivity", "get intent data error");
                }
                // Empty or missing lists become fresh empty ones, so the adapter, the fragments
                // and size() below never see null.
                if (BaseUtils.isListEmpty(selectedItems))
                {
                    selectedItems = new ArrayList<ImageItem>();
                }
                if (BaseUtils.isListEmpty(selectedIndexes))
                {
                    selectedIndexes = new ArrayList<Integer>();
                }
                LogManager.Companion.i("AlbumPhotosActivity", "onActivityResult");
                // The fragments are refreshed first, then the bottom strip and the title count,
                // all from the replaced selectedItems.
                notifyFragments();
                chosenAdapter.setItems(selectedItems);
                chosenAdapter.notifyDataSetChanged();
                titleView.setText(getResources().getQuantityString(R.plurals.album_pick_count, selectedItems.size(), selectedItems.size()));
            }
            else if (104 == resultCode)
            {
                // Result 104 from the preview already carries final upload data, so it is passed
                // on to this screen's caller unchanged.
                setResult(resultCode, data);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Finishes explicitly before the default back handling.
        finish();
        super.onBackPressed();
    }

    /**
     * 处理相机返回的数据
     *
     * @param data data
     */
    private void handleCameraResult(Intent data)
    {
        // Expects extras "path", "isVideo", "duration" in milliseconds and "returnName". A blank
        // path means nothing was captured, so the method returns with no change.
        SafeIntent safeIntent = new SafeIntent(data);
        String imagePath = safeIntent.getStringExtra("path");
        if (BaseUtils.isBlankString(imagePath))
        {
            return;
        }
        boolean isVideo = safeIntent.getBooleanExtra("isVideo", false);
        int videoDuration = safeIntent.getIntExtra("duration", 0);
        String imageName = safeIntent.getStringExtra("returnName");
        File photo = new File(imagePath);
        if (photo.exists())
        {
            // The new file is scanned so the system media index includes it. It is then wrapped as
            // an ImageItem with its byte length and the current time.
            BaseUtils.scanMediaFile(this, photo);
            ImageItem cameraItem = new ImageItem();
            long size = photo.length();
            cameraItem.initData(null, imageName, imagePath, null, String.valueOf(size), System.currentTimeMillis());
            if (isVideo)
            {
                // For a video, the same path serves as both video path and image path. The
                // duration is kept for checkVideoValid.
                cameraItem.setMediaType("video");
                cameraItem.setVideoPath(imagePath);
                cameraItem.setVideoSize(size);
                cameraItem.setVideoTime(videoDuration);
                cameraItem.setImagePath(imagePath);
                // Videos go to the front of the video list. Photos go to index 1, just after the
                // camera placeholder at index 0. AlbumHelper gets the same item so its cached
                // lists match.
                videoItems.add(0, cameraItem);
                AlbumHelper.getInstance(this).addVideoFirst(cameraItem);
            }
            else
            {
                photoItems.add(1, cameraItem);
                AlbumHelper.getInstance(this).addImageFirst(cameraItem);
            }
            // Switches the pager to the tab that matches the captured media: 0 for photos, 1 for
            // videos.
            viewPager.setCurrentItem(isVideo ? 1 : 0);
            if (isVideo)
            {
                // With one video already chosen (maxVideoCount is 1), the user is asked whether to
                // replace it. Otherwise the clip must pass the size and duration rules before it
                // goes to the front of the selection.
                if (selectedVideoCount == maxVideoCount)
                {
                    showVideoContinueDialog(cameraItem);
                }
                else if (checkVideoValid(cameraItem) && checkVideoValid(cameraItem))
                {
                    selectedItems.add(0, cameraItem);
                    showStateMessage(3);
                }
                tabView.setTabSelected(1);
            }
            else
            {
                // 8388608 bytes is 8 * 1024 * 1024, the same 8 MB limit that onCheckItem applies
                // and that the code-4 toast shows.
                if (size > 8388608L)
                {
                    handler.sendEmptyMessage(4);
                }
                else
                {
                    selectedItems.add(cameraItem);
                    showStateMessage(3);
                }
                tabView.setTabSelected(0);
            }
            // The count is recomputed from the list rather than adjusted, so it stays right
            // whether the video was added, replaced or rejected.
            notifyFragments();
            selectedVideoCount = countSelectedVideos();
        }
    }

    
    /**
     * 提示框，展示是否要以其它视频替换
     * @param cameraItem 实体
     **/
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    private void showVideoContinueDialog(final ImageItem cameraItem)
    {
        // Styles 14 and 100 are passed as given to the dialog builder. The message text receives
        // the count 1.
        AgreementDialogBuilder builder = new AgreementDialogBuilder(this, 14);
        builder.setMessage(getString(R.string.image_dialog_title, 1));
        builder.setPositiveButtonStyle(100);
        builder.setPositiveButton(R.string.ar_continue, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int which)
            {
                // Each selection path in this class inserts a video at index 0 of selectedItems.
                // With a single-video limit, removing index 0 drops the chosen video before the
                // new one goes in.
                selectedItems.remove(0);
                selectedItems.add(0, cameraItem);
                dialog.dismiss();
                dialog = null;
                notifyFragments();
                selectedVideoCount = countSelectedVideos();
                showStateMessage(3);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int which)
            {
                // Cancel keeps the old video selected. The captured clip stays in the video list
                // but is not selected.
                dialog.dismiss();
                dialog = null;
            }
        });
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 处理已选的图片和视频：上传本地图片与视频，等待上传完成后返回结果
     */
    private void processSelectedImages()
    {
        // Runs on a thread-pool worker started by submitSelected, since waitForUploads blocks.
        // Both arrays are sized to the whole selection, but this loop only fills slots for network
        // images.
        int count = selectedItems.size();
        String[] mImagesForComment = new String[count];
        String[] mImagesForCommentLocal = new String[count];
        // 将本地图片全部加入到AlbumManager
        ArrayList<String> localImages = new ArrayList<String>();
        ArrayList<String> selectedUploadImages = new ArrayList<String>();
        ArrayList<String> selectedUploadVideo = new ArrayList<String>();
        // 视频
        ArrayList<VideoReq> uploadFileVideos = new ArrayList<VideoReq>();
        // The arrays and lists are handed to AlbumManager by reference before any upload starts,
        // together with the selection and isChecking.
        AlbumManager.getInstance(this).setPaths(mImagesForComment, localImages, mImagesForCommentLocal, selectedItems, isChecking);
        int selectedNetImageCount = 0;
        for (int i = 0; i < count; i++)
        {
            ImageItem imageItem = selectedItems.get(i);
            String path = getItemPath(imageItem);
            if (imageItem.isVideo())
            {
                // Videos also come before local images, so they count toward the local offset.
                selectedNetImageCount++;
                // A remote path or an already uploaded clip is not sent again. The VideoReq
                // entries passed in through the "upload_file_video" extra are reused instead.
                if (path.startsWith("http") || imageItem.isVideoUpload())
                {
                    selectedUploadVideo.add(path);
                    if (!BaseUtils.isListEmpty(uploadVideos))
                    {
                        uploadFileVideos.addAll(uploadVideos);
                    }
                }
                else
                {
                    // The path is recorded before uploading, so a failed upload can remove it
                    // again in onUploadFail.
                    selectedUploadVideo.add(path);
                    uploadVideoItem(imageItem, uploadFileVideos, selectedUploadVideo);
                }
            }
            else
            {
                if (path.startsWith("http"))
                {
                    mImagesForComment[i] = path;
                    mImagesForCommentLocal[i] = path;
                    selectedNetImageCount++;
                    selectedUploadImages.add(path);
                }
                else
                {
                    localImages.add(path);
                    // For the "chgOrReturn" caller, local images are only collected and never
                    // uploaded. waitForUploads also skips waiting for that caller.
                    if (!"chgOrReturn".equals(fromPage))
                    {
                        AlbumManager.getInstance(this).uploadCommentImage(this, path, i);
                    }
                }
            }
        }
        // 等待图片与视频上传完成
        waitForUploads();
        uploadImages(count, selectedNetImageCount, mImagesForComment, localImages, selectedUploadImages, mImagesForCommentLocal, uploadFileVideos, selectedUploadVideo);
    }

    /**
     * A video's file is its video path. A photo's is its image path.
     */
    private String getItemPath(ImageItem item)
    {
        return item.isVideo() ? item.getVideoPath() : item.getImagePath();
    }

    /**
     * Blocks the calling worker until AlbumManager reports no pending uploads, then until the
     * video upload callback clears isUploadingVideo. It polls every 100 ms. An interrupt is only
     * logged, and the loop keeps waiting.
     */
    private void waitForUploads()
    {
        if (!"chgOrReturn".equals(fromPage))
        {
            while (!AlbumManager.getInstance(this).isEmpty())
            {
                try {
                    Thread.sleep(100L);
                }
                catch (InterruptedException e)
                {
                    LogManager.Companion.e("AlbumPhotosActivity", "justWaitMin InterruptedException AlbumManager");
                }
            }
            while (isUploadingVideo)
            {
                try {
                    Thread.sleep(100L);
                }
                catch (InterruptedException e) {
                    LogManager.Companion.e("AlbumPhotosActivity", "justWaitMin InterruptedException isUpLoadVideo");
                }
            }
        }
    }

    /**
     * Walks every selection slot through addUploadedItem. If a local index overruns localImages,
     * the loop stops and whatever was gathered so far is returned. Two of the lists are new here;
     * the rest are passed through unchanged.
     */
    private void uploadImages(int count, int selectedNetImageCount, String[] mImagesForComment, ArrayList<String> localImages, ArrayList<String> selectedUploadImages, String[] mImagesForCommentLocal, ArrayList<VideoReq> uploadFileVideos, ArrayList<String> selectedUploadVideo)
    {
        ArrayList<String> selectedUploadImagesRemote = new ArrayList<String>();
        ArrayList<String> selectedUploadImagesforetLocal = new ArrayList<String>();

        ArrayList<Uri> remoteImageUris = new ArrayList<Uri>();
        for (int i = 0; i < count; i++)
        {
            try
            {
                addUploadedItem(selectedNetImageCount, mImagesForComment, localImages, selectedUploadImages, mImagesForCommentLocal,
                        selectedUploadImagesRemote, selectedUploadImagesforetLocal, remoteImageUris, i);
            }
            catch (IndexOutOfBoundsException e)
            {
                break;
            }

        }
        finishWithResult(104, remoteImageUris, selectedUploadImages, selectedUploadImagesRemote, selectedUploadImagesforetLocal, uploadFileVideos, selectedUploadVideo);
    }

    /**
     * Every extra is a serializable list, so the caller must read them back with the same keys.
     * The activity finishes right after setting the result.
     */
    private void finishWithResult(int resultCode, ArrayList<Uri> remoteImageUris, ArrayList<String> selectedUploadImages, ArrayList<String> selectedUploadImagesRemote, ArrayList<String> selectedUploadImagesforetLocal, ArrayList<VideoReq> uploadFileVideos, ArrayList<String> selectedUploadVideo)
    {
        Intent data = new Intent();
        data.putExtra("selected_imgs", selectedItems);
        data.putExtra("uploaded_imgs", remoteImageUris);
        data.putExtra("uploaded_paths", selectedUploadImages);
        data.putExtra("selected_upload_small_imgs", selectedUploadImagesRemote);
        data.putExtra("selected_upload_large_imgs", selectedUploadImagesforetLocal);
        data.putExtra("upload_file_video", uploadFileVideos);
        data.putExtra("upload_file_video_select", selectedUploadVideo);
        setResult(resultCode, data);
        finish();
    }

    /**
     * Adds nothing for slots whose mImagesForComment entry is null or empty. For a filled slot,
     * the remote and local strings go to the small and large lists, and a local file path plus a
     * Uri are also added when the slot maps into localImages.
     */
    private void addUploadedItem(int selectedNetImageCount, String[] mImagesForComment, ArrayList<String> localImages, ArrayList<String> selectedUploadImages, String[] mImagesForCommentLocal, ArrayList<String> selectedUploadImagesRemote, ArrayList<String> selectedUploadImagesforetLocal, ArrayList<Uri> remoteImageUris, int index)
    {
        if ((mImagesForComment != null && index >= 0) && index < mImagesForComment.length && !TextUtils.isEmpty(mImagesForComment[index]))
        {
            if(index < mImagesForCommentLocal.length) {
                selectedUploadImagesRemote.add(mImagesForComment[index]);
                selectedUploadImagesforetLocal.add(mImagesForCommentLocal[index]);
            }
            else
            {
                return;
            }
            // This assumes network images and videos come before local ones in selectedItems, so
            // subtracting their count gives the position in localImages. For example, with 2 network
            // images, index 2 maps to localImages[0]. If that lookup runs past the end,
            // uploadImages catches the IndexOutOfBoundsException and stops its loop.
            int localIndex = index - selectedNetImageCount;
            if (localIndex >= 0)
            {
                String imageUrl = localImages.get(localIndex);
                // From API 29 a file Uri is used. From API 21 to 28 the Uri is the MediaStore
                // external images prefix plus the image id AlbumHelper gives for the path. Below
                // 21 it is a file Uri again.
                String uriImageStr;
                if (AndroidVersion.sdkInt >= 29)
                {
                    uriImageStr = "file:///" + imageUrl;
                }
                else if (AndroidVersion.sdkInt >= 21)
                {
                    uriImageStr = MediaStorePaths.externalImageUriPrefix + albumHelper.getImageId(imageUrl);
                }
                else
                {
                    uriImageStr = "file:///" + imageUrl;
                }
                selectedUploadImages.add(imageUrl);
                remoteImageUris.add(Uri.parse(uriImageStr));
            }
        }
    }

    private void uploadVideoItem(ImageItem imageItem, ArrayList<VideoReq> uploadVideoList, ArrayList<String> selectedUploadVideo)
    {
        // The name set here is replaced by the file's own name when prepareContent succeeds.
        UGCContent content = buildUgcContent(imageItem);
        content.setName(imageItem.getImageName());
        if (prepareContent(content))
        {
            sendUgcVideo(imageItem, uploadVideoList, selectedUploadVideo, content);
            // The flag is set in sendUgcVideo only when an upload starts. If the file is missing,
            // nothing is uploaded and the wait loop does not block.
        }
    }

    /**
     * Type 0 means no type is known yet, which makes detectUgcType work out the real type from the
     * file. The picture size is always "1:1" for clips sent from this picker.
     */
    private UGCContent buildUgcContent(ImageItem imageItem)
    {
        UGCContent content = new UGCContent();
        content.setUgcPath(imageItem.getVideoPath());
        content.setVideoTime(DateUtils.formatDuration(imageItem.getVideoTime()));
        content.setPictureSize("1:1");
        content.setUgcType(0);
        return content;
    }

    /**
     * Returns false, and so skips the upload, when the path is empty or the file no longer exists
     * on disk.
     */
    private boolean prepareContent(UGCContent content)
    {
        if (TextUtils.isEmpty(content.getUgcPath()))
        {
            return false;
        }
        File file = new File(content.getUgcPath());
        if (!file.exists())
        {
            return false;
        }
        detectUgcType(content, file);
        content.setName(file.getName());
        return true;
    }

    /**
     * Only content still marked type 0 is typed, from the file itself. The discover component's
     * current type is overwritten only when it is 3.
     */
    private void detectUgcType(UGCContent content, File file)
    {
        if (content.getUgcType() == 0)
        {
            int type = UgcContants.getUgcFileType(file);
            content.setUgcType(type);
            IComponent iComponent = VMRouter.navigation("/component_discoverNew/discoverNew");
            if (iComponent instanceof IComponentDiscoverNew)
            {
                IComponentDiscoverNew discoverNew = (IComponentDiscoverNew) iComponent;
                if (discoverNew.getCurrentUGCType() == 3)
                {
                    discoverNew.setCurrentUGCType(type);
                }
            }
        }
    }

    /**
     * Nothing is uploaded and the flag is left alone when the route does not resolve to the
     * discover component. For "1:1" content the analytics event gets 1 as its second value, and 2
     * otherwise.
     */
    private void sendUgcVideo(final ImageItem imageItem, final ArrayList<VideoReq> videoReqs, final ArrayList<String> selectVideos, UGCContent content)
    {
        IComponent discoverComponent = VMRouter.navigation("/component_discoverNew/discoverNew");
        if (discoverComponent instanceof IComponentDiscoverNew)
        {
            IComponentDiscoverNew discoverNew = (IComponentDiscoverNew) discoverComponent;
            discoverNew.addUGCContent(content);
            HiAnalyticsControl.reportHiAnalyticsValue(this, "100510102",
                    new HiAnalytcsDiscover(content.getUgcType(), (content.getPictureSize().equals("1:1") ? 1 : 2), 1));
            // The flag is set before the upload starts, so a waiting worker cannot slip past
            // waitForUploads before a callback runs.
            isUploadingVideo = true;
            discoverNew.uploadUGCFile(content, new UpLoadListener()
            {
                @Override
                public void onUploadSuccess(FileResult fileResult)
                {
                    VideoReq videoReq = new VideoReq();
                    videoReq.setVideoTempURL(fileResult.getFileUrl());
                    videoReq.setVideoName(fileResult.getFileName());
                    // The item stores its duration in milliseconds, while VideoReq gets whole
                    // seconds: 7500 ms becomes 7.
                    videoReq.setDuration(imageItem.getVideoTime() / 1000);
                    imageItem.setVideoUpload(true);
                    videoReqs.add(videoReq);
                    isUploadingVideo = false;
                }

                @Override
                public void onUploadFail(String reason)
                {
                    // The failed clip leaves both the selection and the path list, so the result
                    // sent back lists no video that never uploaded.
                    selectedItems.remove(imageItem);
                    selectVideos.remove(imageItem.getVideoPath());
                    isUploadingVideo = false;
                    ToastUtils.getInstance().showToast(AlbumPhotosActivity.this, AlbumPhotosActivity.this.getString(R.string.upload_exception));
                }
            });
        }
    }


    /**
     * A full selection triggers code 1, the over-count toast, before any permission prompt. If the
     * camera permission is already granted, the photo is taken at once. Otherwise the outcome
     * arrives in onRequestPermissionsResult with request code 97.
     */
    private void checkCameraPermission()
    {
        if (selectedItems.size() >= maxCount)
        {
            handler.sendEmptyMessage(1);
            return;
        }
        if (PermissionUtils.checkAndRequestPermissions(this, 97, Manifest.permission.CAMERA))
        {
            takePhoto();
        }
    }

    /**
     * Refills both lists from AlbumHelper, leaving them empty when read permission is missing. The
     * camera placeholder is always inserted at index 0. Work continues through the main-looper
     * handler: code 123 the first time, to build the fragments, and code 2 later, to refresh them.
     */
    public void refreshAlbumData()
    {
        photoItems.clear();
        videoItems.clear();
        if (albumHelper != null && hasReadPermission)
        {
            ImageAlbum photoList = albumHelper.getImageList();
            ImageAlbum videoList = albumHelper.getVideoList();

            if (photoList != null)
            {
                photoItems.addAll(photoList.getItems());
            }
            if (videoList != null)
            {
                videoItems.addAll(videoList.getItems());
            }
        }
        LogManager.log("AlbumHelper", "over");
        ImageItem item = new ImageItem();
        photoItems.add(0, item);

        if (photoFragment == null || videoFragment == null)
        {
            handler.sendEmptyMessage(123);
        }
        else
        {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * If read permission is already granted, loading starts on the thread pool. Otherwise the
     * request uses code 3, and onRequestPermissionsResult continues from there.
     */
    private void loadPhotos()
    {
        if (PermissionUtils.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 3))
        {
            hasReadPermission = true;
            showLoading(getResources().getString(R.string.loading_photo));
            JallevioThreadPool.submit(new QueryData(this, false, this));
        }
    }

    @SuppressLint("StringFormatMatches")
    private void showOverCountToast()
    {
        // The message depends on whether a video is chosen. With maxCount 7 and one video allowed,
        // the video version tells the user 6 photos and 1 video.
        boolean withVideo = false;
        for (ImageItem item : selectedItems)
        {
            if (item.isVideo())
            {
                withVideo = true;
                break;
            }
        }
        if (withVideo)
        {
            ToastUtils.getInstance().showToast(this, String.format(Locale.ROOT,
                    getResources().getString(R.string.camera_over_num_with_video), maxCount - maxVideoCount, maxVideoCount));
        }
        else
        {
            ToastUtils.getInstance().showToast(this, String.format(Locale.ROOT, getResources().getString(R.string.camera_over_num), maxCount));
        }
    }

    private void initData()
    {
        // The bitmap cache is given 52428800, which is 50 * 1024 * 1024.
        photoDir = BaseUtils.getPicturesDir(this);
        albumHelper = AlbumHelper.getInstance(this);
        bitmapCache = new BitmapLruCache(52428800);

        if (getIntent() != null)
        {
            Intent intent = getIntent();
            // Missing extras leave the defaults: maxCount becomes 7, and lists not read stay null
            // until the checks below.
            maxCount = intent.getIntExtra("maxCount", defaultMaxPhotoCount);
            try {
                if (intent.getSerializableExtra("selected_imgs") instanceof ArrayList)
                {
                    selectedItems = (ArrayList<ImageItem>) intent.getSerializableExtra("selected_imgs");
                }
                if (intent.getSerializableExtra("selected_large_imgs") instanceof ArrayList)
                {
                    selectedLargeItems = (ArrayList<ImageItem>) intent.getSerializableExtra("selected_large_imgs");
                }
                if (intent.getSerializableExtra("upload_file_video") instanceof ArrayList)
                {
                    uploadVideos = (ArrayList<VideoReq>) intent.getSerializableExtra("upload_file_video");
                }
                if (intent.getSerializableExtra("selected_imgs_index") instanceof ArrayList)
                {
                    selectedIndexes = (ArrayList<Integer>) intent.getSerializableExtra("selected_imgs_index");
                }
            } catch (RuntimeException e) {
                LogManager.Companion.w("AlbumPhotosActivity", "get intent data error");
            }

        }
        // Null or empty lists become fresh ones, so later code can call size(), add and remove
        // without null checks.
        if (BaseUtils.isListEmpty(selectedItems))
        {
            selectedItems = new ArrayList<ImageItem>();
        }
        if (BaseUtils.isListEmpty(selectedLargeItems))
        {
            selectedLargeItems = new ArrayList<ImageItem>();
        }
        if (BaseUtils.isListEmpty(selectedIndexes))
        {
            selectedIndexes = new ArrayList<Integer>();
        }

        // With at most one video allowed, a selection that holds any video counts as 1.
        if (hasVideoSelected())
        {
            selectedVideoCount = 1;
        }

        // The order matters. initView needs selectedItems and bitmapCache for the chosen adapter,
        // initTips needs tabView and tipsView, and loadPhotos comes last, once the views can show
        // loading.
        initView();
        initTips();
        loadPhotos();
    }

    /**
     * 初始化顶部tips
     */
    private void initTips()
    {
        // fromPage is read here and used later by uploads, the camera launch and the big preview.
        // The "chgOrReturn" caller gets a photos-only screen with the video tab hidden.
        fromPage = getIntent().getStringExtra("fromPage");
        if ("chgOrReturn".equals(fromPage))
        {
            tabView.setVisibility(View.GONE);
            tipsView.setText(getString(R.string.album_pick_photo_tips, maxCount));
        }
        else
        {
            tipsView.setText(getResources().getString(R.string.album_pick_tips, String.valueOf(defaultMaxPhotoCount), String.valueOf(maxVideoSizeMb)));
        }
    }

    private void initView()
    {
        tipsView = findViewById(R.id.tv_tips);
        FontUtils.setTextSizeScaledWithMax(tipsView,14f, 1.25f);
        leftButton = findViewById(R.id.left_btn);
        leftButton.setOnClickListener(backClickListener);
        titleView = ((TextView) findViewById(R.id.title));
        titleView.setText(getResources().getQuantityString(R.plurals.album_pick_count, 0, 0));
        okImage = ((ImageView) findViewById(R.id.iv_ok));
        okImage.setOnClickListener(confirmClickListener);

        tabView = findViewById(R.id.atv_titles);
        viewPager = findViewById(R.id.alnum_view_pager);
        // Swiping is disabled and state saving is turned off, so pages change only through the tab
        // view or setCurrentItem.
        viewPager.setSaveEnabled(false);
        viewPager.setUserInputEnabled(false);
        tabView.setViewPager(viewPager);

        progressLayout = ((LinearLayout) findViewById(R.id.progress_layout));
        loadingText = ((TextView) findViewById(R.id.tv_loading));

        bottomLayout = findViewById(R.id.album_bottom);
        int displayWidth = BaseUtils.getScreenWidth();

        chosenList = findViewById(R.id.chosen_images);
        // On phones, whatever width is left after room for 4.5 thumbnails of 64 dp is split into
        // five gaps. On a 1080 px screen at density 3, 64 dp is 192 px, 4.5 of those take 864 px,
        // and each gap is (1080 - 864) / 5 = 43 px. Tablets use a fixed dimension instead.
        double leftWidth = BaseUtils.dpToPx(this, 64f) * 4.5;
        chosenList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
        int marginRight;
        if (isPad())
        {
            marginRight = (int) getResources().getDimension(R.dimen.font14);
        }
        else
        {
            marginRight = (int) ((displayWidth - leftWidth) / 5.0);
        }
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(3, marginRight);
        chosenList.addItemDecoration(itemDecoration);
        // The adapter holds the same selectedItems list, so changes show after
        // notifyDataSetChanged. Code 0 then only sets the title count, because neither switch
        // handles it.
        chosenAdapter = new ChosenAdapter(this, selectedItems, bitmapCache, chosenRemoveListener);
        chosenList.setAdapter(chosenAdapter);
        showStateMessage(0);

    }


    /**
     * Counts by walking the list instead of trusting selectedVideoCount, which other paths set to
     * fixed values.
     */
    private int countSelectedVideos()
    {
        if (BaseUtils.isListEmpty(selectedItems))
        {
            return 0;
        }
        int count = 0;
        for (ImageItem item : selectedItems)
        {
            if (item.isVideo())
            {
                count++;
            }
        }
        return count;
    }

    private boolean hasVideoSelected()
    {
        for (ImageItem item : selectedItems)
        {
            if (item.isVideo())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops quietly if external storage is not mounted or the photo folder cannot be created. The
     * target file name is the current time in milliseconds plus ".jpg".
     */
    private void takePhoto()
    {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            LogManager.Companion.i("AlbumPhotosActivity", "sdcard not exists");
            return;
        }
        File photo = new File(photoDir);
        if (!photo.exists() && !photo.mkdirs())
        {
            return;
        }
        File imgFile = new File(photo, System.currentTimeMillis() + ".jpg");
        launchCamera(imgFile);
    }

    /**
     * isPics tells the camera whether the photo tab is open. When fromPage is set, the camera is
     * started with that page instead. Otherwise an existing file at the target path must be
     * deleted first, and the camera is not started if the delete fails.
     */
    private void launchCamera(File imgFile)
    {
        boolean isPics = viewPager.getCurrentItem() == 0;
        if (!TextUtils.isEmpty(fromPage))
        {
            CameraUtil.startCameraFromPage(this, 101, fromPage);
        }
        else if (FileUtils.isDeletablePath(imgFile.getPath()) && imgFile.exists())
        {
            if (imgFile.delete())
            {
                CameraUtil.startCamera(this, 101, isPics);
            }
        }
        else
        {
            CameraUtil.startCamera(this, 101, isPics);
        }
    }

    /**
     * Full refresh of both fragments from selectedItems, used after the whole selection changes,
     * such as after the preview or a camera capture.
     */
    public void notifyFragments()
    {
        if (photoFragment != null)
        {
            photoFragment.refreshAllData(selectedItems);
        }

        if (videoFragment != null)
        {
            videoFragment.refreshAllData(selectedItems);
        }
    }

    /**
     * Refresh at one grid position, used after an item is removed from the bottom strip.
     */
    private void notifyFragmentsAdded(int position)
    {
        if (photoFragment != null)
        {
            photoFragment.refreshDataAt(selectedItems, position);
        }

        if (videoFragment != null)
        {
            videoFragment.refreshDataAt(selectedItems, position);
        }
    }

    /**
     * Per-position refresh after a check tap. It runs even when the tap was rejected, so the check
     * mark shown matches selectedItems.
     */
    private void notifyFragmentsChecked(int position)
    {
        if (photoFragment != null)
        {
            photoFragment.refreshDataSilently(selectedItems, position);
        }

        if (videoFragment != null)
        {
            videoFragment.refreshDataSilently(selectedItems, position);
        }
    }

    /**
     * Shows the loading overlay. Code 2, code 123 and onDestroy hide it again.
     */
    private void showLoading(String text)
    {
        loadingText.setText(text);
        progressLayout.setVisibility(View.VISIBLE);
    }

    @SuppressLint({"StringFormatMatches", "StringFormatInvalid", "ResourceType"})
    private void showStateMessage(int what)
    {
        // The title count is updated for every code before the code-specific action, so even code
        // 0 refreshes it.
        int size = selectedItems.size();
        titleView.setText(getResources().getQuantityString(R.plurals.album_pick_count, size, size));
        switch (what)
        {
            case 1:
                showOverCountToast();
                break;
            case 4:
                // Code 4 shows the 8 MB photo limit from onCheckItem and handleCameraResult. Code
                // 5 shows the 50 MB video limit.
                ToastUtils.getInstance().showToast(this, String.format(Locale.ROOT, getResources().getString(R.string.camera_over_size), 8));
                break;
            case 5:
                ToastUtils.getInstance().showToast(this, String.format(Locale.ROOT, getResources().getQuantityString(R.plurals.video_over_size, maxVideoSizeMb, maxVideoSizeMb), maxVideoSizeMb));
                break;
            // Too-long and too-short clips share one message, with 3 and 10 seconds as the bounds,
            // matching checkVideoValid.
            case 6:
            case 7:
                String tips = String.format(getResources().getString(R.string.video_inconformity), 3, 10);
                ToastUtils.getInstance().showToast(this, tips);
                break;
            case 8:
                ToastUtils.getInstance().showToast(this, getResources().getString(R.string.video_over_count));
                break;
            default:
                onStateChanged(what, size);
                break;
        }
    }

    /**
     * Gets every code not handled in showStateMessage.
     */
    private void onStateChanged(int what, int size)
    {
        switch (what)
        {
            case 2:
                // Both lists are registered again with the shared selection so the fragments read
                // fresh data, and the video count is recomputed.
                AlbumDataManager.put(AlbumDataManager.AlbumType.PHOTO, new AlbumData(photoItems, selectedItems));
                AlbumDataManager.put(AlbumDataManager.AlbumType.VIDEO, new AlbumData(videoItems, selectedItems));
                notifyFragments();
                selectedVideoCount = countSelectedVideos();
                progressLayout.setVisibility(View.GONE);
                break;
            case 123:
                // 选择相片页
                photoFragment = AlbumPhotosFragment.newInstance(AlbumDataManager.AlbumType.PHOTO);

                // 选择视频页
                videoFragment = AlbumPhotosFragment.newInstance(AlbumDataManager.AlbumType.VIDEO);

                // The data is registered before the adapter is set, so it is in place when the
                // pager builds each page fragment from its type.
                AlbumDataManager.put(AlbumDataManager.AlbumType.PHOTO, new AlbumData(photoItems, selectedItems));
                AlbumDataManager.put(AlbumDataManager.AlbumType.VIDEO, new AlbumData(videoItems, selectedItems));

                List<Fragment> fragments = new ArrayList<>();
                fragments.add(photoFragment);
                fragments.add(videoFragment);

                pagerAdapter = new AlbumPhotoActivityAdapter(this, fragments);
                viewPager.setAdapter(pagerAdapter);

                progressLayout.setVisibility(View.GONE);
                break;
            case 3:
                LogManager.Companion.i("AlbumPhotosActivity", "STATE_UPDATE_BOTTOM");
                chosenAdapter.setItems(selectedItems);
                chosenAdapter.notifyDataSetChanged();
                // Scrolls the bottom strip to its newest item.
                chosenList.scrollToPosition(size - 1);
                break;
            default:
                // nothing to do
                break;
        }
    }

    /**
     * The limits are at most 50 MB, and between 3 and 10 whole seconds. Durations are in
     * milliseconds and truncated: 10999 ms counts as 10 and passes, and 2999 ms counts as 2 and
     * fails with code 7. On failure the matching code is posted and the method returns false.
     */
    private boolean checkVideoValid(ImageItem imageItem)
    {
        long videoSize = imageItem.getVideoSize();
        int videoDuration = imageItem.getVideoTime();
        if (videoSize > maxVideoSizeMb * 1024L * 1024L)
        {
            handler.sendEmptyMessage(5);
            return false;
        }
        else if ((videoDuration / 1000) > 10)
        {
            handler.sendEmptyMessage(6);
            return false;
        }
        else if ((videoDuration / 1000) < 3)
        {
            handler.sendEmptyMessage(7);
            return false;
        }
        return true;
    }

    /**
     * With no network the method only shows a toast. Otherwise the loading overlay appears and
     * touches are blocked for the rest of the screen's life, since each path of the worker ends by
     * finishing the activity.
     */
    private void submitSelected()
    {
        if (!AppUtils2.isNetworkAvailable(this))
        {
            ToastUtils.getInstance().showToast(this, R.string.net_error_toast);
            return;
        }
        showLoading(getResources().getString(R.string.loading_new));
        isTouchBlocked = true;
        JallevioThreadPool.submit(new Runnable()
        {
            @Override
            public void run()
            {
                // An empty selection skips uploading and returns result 104 with empty lists.
                if (AppUtils2.isListEmpty(selectedItems))
                {
                    finishWithResult(104, new ArrayList<Uri>(), new ArrayList<String>(),
                            new ArrayList<String>(), new ArrayList<String>(), new ArrayList<VideoReq>(), new ArrayList<String>());
                }
                else
                {
                    processSelectedImages();
                }
            }
        });
    }

    /**
     * Photo positions count the camera placeholder at index 0, so the preview gets position - 1.
     * Video positions pass through unchanged. The preview answers through onActivityResult with
     * code 106 or 104.
     */
    private void openBigPreview(int position, boolean isVideo)
    {
        LogManager.Companion.d("AlbumPhotosActivity", "toPreviewBigPic:position=" + position);
        Intent intent = new Intent(this, AlbumBigPhotoActivity.class);
        intent.putExtra("index", isVideo ? position : position - 1);
        intent.putExtra("maxCount", maxCount);
        intent.putExtra("selected_imgs", selectedItems);
        intent.putExtra("selected_large_imgs", selectedLargeItems);
        intent.putExtra("selected_video_count", selectedVideoCount);
        intent.putExtra("upload_file_video", uploadVideos);
        intent.putExtra("key_is_video", isVideo);
        intent.putExtra("fromPage", fromPage);
        ActivitySkipUtils.startActivityForResultSafely(this, intent, 106);
    }

    /**
     * The removed item comes from the view's R.id.image_url tag. Its position in selectedItems is
     * also used to remove the matching entry from selectedLargeItems when that list is long
     * enough.
     */
    private OnClickListener chosenRemoveListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            LogManager.Companion.i("AlbumPhotosActivity", "onClick");
            isChecking = true;
            ImageItem imageItem = new ImageItem();
            if (v.getTag(R.id.image_url) instanceof ImageItem)
            {
                imageItem = (ImageItem) v.getTag(R.id.image_url);
            }
            if (imageItem.isVideo())
            {
                selectedVideoCount = 0;
            }
            int position = imageItem.indexOf(selectedItems);
            selectedItems.remove(position);
            if (position < selectedLargeItems.size())
            {
                selectedLargeItems.remove(position);
            }
            if (chosenAdapter != null)
            {
                chosenAdapter.notifyDataSetChanged();
            }
            // The fragments are refreshed at the item's own grid position on its tab, and the
            // title count is updated directly rather than through the handler.
            notifyFragmentsAdded(imageItem.getPhotoOrVideoPosition());
            selectedVideoCount = countSelectedVideos();
            int size = selectedItems.size();
            titleView.setText(getResources().getQuantityString(R.plurals.album_pick_count, size, size));
        }
    };

    /**
     * Taps open the camera for the photo tab's tile at position 0 and the big preview for any
     * other item. A 500 ms delayed message clears isHandlingClick, so repeated taps in that window
     * are ignored.
     */
    @Override
    public void onToBigPic(View v, boolean isVideo)
    {
        int position = 0;
        if (v.getTag(R.id.image_position) != null)
        {
            position = (int) v.getTag(R.id.image_position);
        }
        if (!isHandlingClick)
        {
            isHandlingClick = true;

            if (position == 0 && !isVideo)
            {
                checkCameraPermission();
            }
            else
            {
                //第一张需要启动相机，所以要有读写和相机权限
                //第一张之后的图片，都是读，所以有读写权限即可
                if (!hasReadPermission)
                {
                    // Without read permission the preview is not opened. The guard is cleared at
                    // once and no delayed message is sent.
                    JallevioDialogHelper.showPermissionDenyById(AlbumPhotosActivity.this, 3, mActivityDialogOnDismissListener);
                    isHandlingClick = false;
                    return;
                }
                openBigPreview(position, isVideo);
            }
            Message message = Message.obtain();
            message.arg1 = 1111;
            message.arg2 = position;
            handler.sendMessageDelayed(message, 500);
        }
    }

    /**
     * Check-box tap. Position 0 on the photo tab is the camera tile. Other positions toggle
     * selection using the check ImageView stored in the view's R.id.image_check tag.
     */
    @Override
    public void onItemClick(View v, boolean isVideo)
    {
        LogManager.Companion.i("AlbumPhotosActivity", "onClick2");
        int position = (int) v.getTag(R.id.image_position);
        if (position == 0 && !isVideo)
        {
            checkCameraPermission();
        }
        else if (v.getTag(R.id.image_check) instanceof ImageView)
        {
            onCheckItem(position, (ImageView) v.getTag(R.id.image_check), isVideo);
        }
    }

    /**
     * Removes an item that is already selected. Otherwise it adds the item if the selection is
     * below maxCount, after the video rules or the 8 MB photo limit. A full selection posts code
     * 1.
     */
    private void onCheckItem(int position, ImageView checkImage, boolean isVideo)
    {
        LogManager.Companion.i("AlbumPhotosActivity", "doCheck");
        ImageItem imageItem = isVideo ? videoItems.get(position) : photoItems.get(position);
        isChecking = true;
        if (imageItem.contains(selectedItems))
        {
            uncheckItem(imageItem, checkImage);
        }
        else if (selectedItems.size() < maxCount)
        {
            try
            {
                if (imageItem.isVideo())
                {
                    checkVideoItem(position, imageItem, checkImage);
                }
                else if (Integer.parseInt(imageItem.getImageSize()) > 8388608)
                {
                    handler.sendEmptyMessage(4);
                }
                else
                {
                    selectedItems.add(imageItem);
                    checkImage.setImageResource(R.drawable.check_on_normal);
                    handler.sendEmptyMessage(3);

                }
                notifyFragmentsChecked(position);
            }
            catch (NumberFormatException checkExc)
            {
                LogManager.Companion.e("AlbumPhotosActivity", "NumberFormatException = doCheck");
            }
        }
        else
        {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * At the one-video limit, code 8 is posted. A valid clip goes to index 0 of the selection and
     * sets the count to 1, the limit.
     */
    private void checkVideoItem(int position, ImageItem item, ImageView checkImage)
    {
        if (selectedVideoCount == maxVideoCount)
        {
            handler.sendEmptyMessage(8);
        }
        else if (checkVideoValid(item))
        {
            selectedItems.add(0, item);
            selectedVideoCount = 1;
            checkImage.setImageResource(R.drawable.check_on_normal);
            handler.sendEmptyMessage(3);

        }
    }

    /**
     * indexOf gives -1 for an item not in the list, so both removals are bounds-checked. Large
     * items are removed by the same position before selectedItems, while it still matches.
     */
    private void uncheckItem(ImageItem imageItem, ImageView checkImage)
    {
        int position = imageItem.indexOf(selectedItems);
        if (position < selectedLargeItems.size() && position >= 0)
        {
            selectedLargeItems.remove(position);
        }
        if (position < selectedItems.size() && position >= 0)
        {
            selectedItems.remove(position);
        }
        checkImage.setImageResource(R.drawable.cbtn_check_off_white_normal);
        handler.sendEmptyMessage(3);
        if (imageItem.isVideo())
        {
            selectedVideoCount = 0;
        }
    }

    private OnClickListener backClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            finish();
        }
    };

    private OnClickListener confirmClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            submitSelected();
        }
    };

    /**
     * Called from onResume to catch read permission granted or revoked outside the app. Only a
     * change to granted reloads the media; a revoke just updates the flag.
     */
    private void handlePermissionChange()
    {
        boolean isReadPermissionChanged = PermissionUtils.hasAllPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (isReadPermissionChanged != hasReadPermission)
        {
            hasReadPermission = isReadPermissionChanged;
            if (isReadPermissionChanged)
            {
                LogManager.log("AlbumPhotosActivity", "handleReadPermissionChanged");
                showLoading(getResources().getString(R.string.loading_photo));
                JallevioThreadPool.submit(new QueryData(this, false, this));
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, such as from a cancelled request, stops handling here.
        if (PermissionUtils.handleEmptyResults(grantResults))
        {
            return;
        }
        // 97 is the camera request from checkCameraPermission, and any denial shows the guidance
        // dialog. 3 is the storage read request from loadPhotos.
        if (requestCode == 97)
        {
            if (PermissionUtils.isAnyPermissionDenied(grantResults))
            {
                // 打开权限提示框引导用户给权限
                PermissionUtils.showDeniedDialogIfNeeded(this, permissions, grantResults, mActivityDialogOnDismissListener);
            }
            else
            {
                takePhoto();
            }
        }
        else if (requestCode == 3)
        {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                hasReadPermission = true;
                showLoading(getResources().getString(R.string.loading_photo));
                JallevioThreadPool.submit(new QueryData(this, false, this));
            }
            else
            {
                // On denial the lists are still rebuilt, placeholder only, so the fragments are
                // created and the camera tile stays usable.
                hasReadPermission = false;
                refreshAlbumData();
                JallevioDialogHelper.showPermissionDenyById(AlbumPhotosActivity.this, requestCode, mActivityDialogOnDismissListener);
            }
        }
    }

    @Override
    public void onResume()
    {
        // Runs after returning from settings or the permission dialog, so a permission granted
        // there takes effect without reopening the screen.
        super.onResume();
        handlePermissionChange();
    }
}
