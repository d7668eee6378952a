/*
 * Shows the device's local image albums in a list and starts a multi-step picker. initData reads
 * the limit and any earlier selection from the launching intent, builds the views and submits a
 * load task, and the first onResume opens AlbumPhotosActivity on the recently-added set. The
 * selection lists, maxCount and hasUpdate go out with every AlbumPhotosActivity launch and are
 * refreshed from its results in onActivityResult. loadAlbums replaces the album list and posts to
 * refreshHandler so that refreshUi hands the new list to the adapter. A 104 result ends this
 * screen with the upload data, and a 103 result, back or either title button ends it too.
 */
package com.jallevio.client.localAlbum.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.comment.VideoReq;
import com.jallevio.client.R;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.localAlbum.entities.ImageAlbum;
import com.jallevio.client.localAlbum.entities.ImageItem;
import com.jallevio.client.localAlbum.utils.AlbumHelper;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ActivityLauncher;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.LocalImageLoadTask;
import unnamed.AlbumListAdapter;
import unnamed.LruBitmapCache;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Registered under this route string so the screen can be opened by path rather than by class.
 */
@Route(path = "/comment/local")
public class LocalAlbumActivity extends BaseActivity {
    private ImageButton leftButton;
    private TextView titleView;
    private TextView rightButton;
    private ListView albumList;
    private RelativeLayout topLayout;
    private AlbumListAdapter albumAdapter;
    private List<ImageAlbum> albums;
    /**
     * The current picked items, sent to each album screen and replaced by what that screen
     * returns, so the selection survives switching between albums.
     */
    private ArrayList<ImageItem> selectedImages;
    private ArrayList<String> selectedLargeImgs;
    /**
     * Only read from the launching intent and forwarded unchanged to every album screen; no result
     * updates it.
     */
    private ArrayList<VideoReq> selectedVideos;
    private LruBitmapCache imageCache;
    /**
     * The selection limit, defaulting to 7 when the launching intent has none, and forwarded as
     * the maxCount extra.
     */
    private int maxCount = 7;
    /**
     * Passed back and forth with the child under upload_file_hasupdate: each non-null result
     * overwrites it and the next openAlbum sends it again.
     */
    private boolean hasUpdate = false;
    /**
     * Set at the end of initData so that the first onResume opens the recently-added album once.
     */
    private boolean initPending = false;
    /**
     * Set after a state restore, so onResume skips opening the album screen automatically.
     */
    private boolean restoredFromState = false;

    public LocalAlbumActivity() {
        Logger2.Companion.info("LocalAlbumActivity", "LocalAlbumActivity");
        albums = new ArrayList();
    }

    /**
     * Leaves without upload data: uploadedImgs is null, so finishWithUploadResult attaches no
     * result intent and only finishes.
     */
    private void finishWithResult(int resultCode) {
        Logger2.Companion.info("LocalAlbumActivity", "finishActivityWithResult");
        finishWithUploadResult(resultCode, null, null, null, null, null);
    }

    /**
     * Packs the upload lists and the current selectedImages into one result intent, using the same
     * keys the child used, but only when uploadedImgs is non-null; finish runs in every case.
     */
    private void finishWithUploadResult(int resultCode, ArrayList<Uri> uploadedImgs, ArrayList<String> uploadedPaths, ArrayList<String> selectedUploadSmallImgs, ArrayList<String> selectedUploadLargeImgs, ArrayList<VideoReq> uploadVideos) {
        Logger2.Companion.info("LocalAlbumActivity", "finishActivityWithResult");
        if (uploadedImgs != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("uploaded_imgs", uploadedImgs);
            resultIntent.putExtra("uploaded_paths", uploadedPaths);
            resultIntent.putExtra("selected_upload_small_imgs", selectedUploadSmallImgs);
            resultIntent.putExtra("selected_upload_large_imgs", selectedUploadLargeImgs);
            resultIntent.putExtra("upload_file_video", uploadVideos);
            resultIntent.putExtra("selected_imgs", selectedImages);
            setResult(resultCode, resultIntent);
        }

        this.finish();
    }

    /**
     * Handles a 104 result by adopting the child's selection, copying its upload lists and ending
     * with RESULT_OK. A missing or wrong-typed serializable extra falls back to an empty list. A
     * RuntimeException while reading is only logged and leaves the activity open.
     */
    private void handleResultIntent(Intent data) {
        Logger2.Companion.info("LocalAlbumActivity", "completeDeal");
        try {
            if (data.getSerializableExtra("selected_imgs") instanceof ArrayList) {
                selectedImages = (ArrayList)data.getSerializableExtra("selected_imgs");
            }

            ArrayList<String> uploadPaths = data.getStringArrayListExtra("uploaded_paths");
            ArrayList<String> smallImages = data.getStringArrayListExtra("selected_upload_small_imgs");
            ArrayList<String> largeImages = data.getStringArrayListExtra("selected_upload_large_imgs");
            selectedLargeImgs = data.getStringArrayListExtra("selected_large_imgs");
            ArrayList<Uri> uploadedUris = new ArrayList();
            if (data.getSerializableExtra("uploaded_imgs") instanceof ArrayList) {
                uploadedUris = (ArrayList)data.getSerializableExtra("uploaded_imgs");
            }

            ArrayList<VideoReq> videoUploads = new ArrayList();
            if (data.getSerializableExtra("upload_file_video") instanceof ArrayList) {
                videoUploads = (ArrayList)data.getSerializableExtra("upload_file_video");
            }

            finishWithUploadResult(RESULT_OK, uploadedUris, uploadPaths, smallImages, largeImages, videoUploads);
        } catch (RuntimeException e) {
            Logger2.Companion.error("LocalAlbumActivity", "get intent data error");
        }
    }

    /**
     * With isInitialCall set, the pseudo id album_init and the recently-added label are used;
     * otherwise album must be non-null and supplies the bucket id and name. onActivityResult never
     * checks request code 101 and dispatches on the result code alone.
     */
    private void openAlbum(boolean isInitialCall, ImageAlbum album) {
        Logger2.Companion.info("LocalAlbumActivity", "startActivity");
        Intent albumIntent = new Intent(this, AlbumPhotosActivity.class);
        String albumName;
        if (isInitialCall) {
            albumIntent.putExtra("album_id", "album_init");
            albumName = getResources().getString(R.string.camera_add_recently);
        } else {
            albumIntent.putExtra("album_id", album.getBucketId());
            albumName = album.getBucketName();
        }

        albumIntent.putExtra("album_name", albumName);
        albumIntent.putExtra("maxCount", maxCount);
        albumIntent.putExtra("selected_imgs", selectedImages);
        albumIntent.putExtra("upload_file_video", selectedVideos);
        albumIntent.putStringArrayListExtra("selected_large_imgs", selectedLargeImgs);
        albumIntent.putExtra("upload_file_hasupdate", hasUpdate);
        ActivityLauncher.startActivityForResult(this, albumIntent, 101);
    }

    /**
     * Intent values are read inside a try, so a malformed extra only logs a warning and the
     * defaults stay. Afterwards a null or empty selection becomes a fresh list, so neither list is
     * null when the first album screen opens.
     */
    private void initData() {
        if (this.getIntent() != null) {
            Intent intent = this.getIntent();

            try {
                maxCount = intent.getIntExtra("maxCount", 7);
                if (intent.getSerializableExtra("selected_imgs") instanceof ArrayList) {
                    selectedImages = (ArrayList)intent.getSerializableExtra("selected_imgs");
                }

                if (intent.getSerializableExtra("upload_file_video") instanceof ArrayList) {
                    selectedVideos = (ArrayList)intent.getSerializableExtra("upload_file_video");
                }

                selectedLargeImgs = intent.getStringArrayListExtra("selected_large_imgs");
            } catch (RuntimeException e) {
                Logger2.Companion.warn("LocalAlbumActivity", "com.jallevio.client.localAlbum.activity.LocalAlbumActivity.initData");
            }
        }

        if (BaseUtils.isListEmpty(selectedImages)) {
            selectedImages = new ArrayList();
        }

        if (BaseUtils.isListEmpty(selectedLargeImgs)) {
            selectedLargeImgs = new ArrayList();
        }

        // Shared with the album list adapter for thumbnails; the size argument is 5 * 1024 * 1024
        // = 5,242,880.
        imageCache = new LruBitmapCache(5 * 1024 * 1024);
        // initView must run before showContent so that albumAdapter exists before any refreshUi
        // call that loadAlbums triggers.
        initView();
        showContent();
        initPending = true;
    }

    private void initView() {
        Logger2.Companion.info("LocalAlbumActivity", "initView");
        leftButton = this.findViewById(R.id.left_btn);
        titleView = this.findViewById(R.id.title);
        rightButton = this.findViewById(R.id.right_btn);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        albumList = this.findViewById(R.id.album_list);
        topLayout = this.findViewById(R.id.rl_top);
        // The title bar gets a 24dp top margin only in full-screen gesture navigation and only
        // when its layout params are LinearLayout ones; onConfigurationChanged recomputes this
        // margin.
        if (ViewUtils3.isFullScreenGesture(this) && topLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)topLayout.getLayoutParams();
            layoutParams.topMargin = UIUtils.dpToPx(this, 24.0F);
            topLayout.setLayoutParams(layoutParams);
        }

        albumAdapter = new AlbumListAdapter(this, albums, imageCache);
        albumList.setAdapter(albumAdapter);
        albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a click position outside the current albums list, since
                // loadAlbums can replace that list.
                if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(albums, position)) {
                    ImageAlbum selectedAlbum = (ImageAlbum)albums.get(position);
                    openAlbum(false, selectedAlbum);
                }

            }
        });
    }

    private void showContent() {
        Logger2.Companion.info("LocalAlbumActivity", "showContent");
        // Album loading is submitted to the shared pool instead of running on the calling thread.
        JallevioThreadPool.submit(new LocalImageLoadTask(this, false, this, true));
    }

    private void refreshUi() {
        Logger2.Companion.info("LocalAlbumActivity", "reFreshUi");
        // The latest albums reference has to be handed over here because loadAlbums assigns a new
        // list object instead of filling the one given to the adapter in initView.
        albumAdapter.updateData(albums);
    }

    public void loadAlbums() {
        Logger2.Companion.info("LocalAlbumActivity", "queryData");
        // Queries through AlbumHelper and swaps the list reference without touching views; the
        // empty message then makes refreshUi run through refreshHandler.
        this.albums = AlbumHelper.getInstance(this).getAlbumList(true);
        this.refreshHandler.sendEmptyMessage(0);
    }

    @Override
    public void backToTop() {
        Logger2.Companion.info("LocalAlbumActivity", "backToTop");
        super.backToTop();
        // Scrolls to the first album only when no activity dialog is showing and the list has been
        // created.
        if (!this.mActivityDialogIsShow && this.albumList != null) {
            this.albumList.setSelection(0);
        }

    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that created the activity. Any message, including the what=0 sent by loadAlbums, triggers
     * refreshUi.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshUi();
        }
    };
    /**
     * Both title buttons share this listener, so each leaves the picker the same way back does.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishWithResult(103);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.Companion.info("LocalAlbumActivity", "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns no intent changes nothing here, not even hasUpdate.
        if (data == null) {
            return;
        }

        Intent dData = new SafeIntent(data);
        this.hasUpdate = dData.getBooleanExtra("upload_file_hasupdate", false);
        // 103 leaves the picker. 102 and 105 only store the returned selection for the next
        // openAlbum. 104 completes with the upload data.
        switch(resultCode) {
            case 103:
                finishWithResult(103);
                break;
            case 102:
                try {
                    if (dData.getSerializableExtra("selected_imgs") instanceof ArrayList) {
                        this.selectedImages = (ArrayList)dData.getSerializableExtra("selected_imgs");
                    }

                    // Taken as returned, so a missing extra sets selectedLargeImgs to null.
                    this.selectedLargeImgs = dData.getStringArrayListExtra("selected_large_imgs");
                } catch (RuntimeException e) {
                    Logger2.Companion.error("LocalAlbumActivity", "get intent data error RESULT_SELECTED_PATHS");
                }
                break;
            case 105:
                try {
                    if (dData.getSerializableExtra("selected_imgs") instanceof ArrayList) {
                        this.selectedImages = (ArrayList)dData.getSerializableExtra("selected_imgs");
                    }

                    this.selectedLargeImgs = dData.getStringArrayListExtra("selected_large_imgs");
                } catch (RuntimeException e) {
                    Logger2.Companion.error("LocalAlbumActivity", "get intent data error RESULT_INIT_BACK");
                }
                break;
            case 104:
                this.handleResultIntent(dData);
        }

    }

    @Override
    public void onBackPressed() {
        Logger2.Companion.info("LocalAlbumActivity", "onBackPressed");
        this.finishWithResult(103);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        Logger2.Companion.info("LocalAlbumActivity", "onConfigurationChanged");
        super.onConfigurationChanged(config);
        // Recomputed on each configuration change: 24dp in full-screen gesture mode and 0
        // otherwise, so a change of navigation mode updates the title bar.
        if (topLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)topLayout.getLayoutParams();
            layoutParams.topMargin = UIUtils.dpToPx(this, ViewUtils3.isFullScreenGesture(this) ? 24.0F : 0.0F);
            topLayout.setLayoutParams(layoutParams);
        }

    }

    /**
     * Static join-point descriptors for onCreate and onDestroy, filled once by initPointcuts from
     * the static initialiser and passed to PageMonitorAspect.
     */
    private static JoinPoint.StaticPart onCreatePointcut;
    private static JoinPoint.StaticPart onDestroyPointcut;

    static {
        initPointcuts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The aspect's before-advice runs before any other work in onCreate.
        JoinPoint joinPoint = Factory.makeJP(onCreatePointcut, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(joinPoint);
        Logger2.Companion.info("LocalAlbumActivity", "onCreate");
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_image_bucket);
        // initData needs the content view set first, because initView looks up its views in that
        // layout.
        this.initData();
    }

    @Override
    public void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(onDestroyPointcut, this, this);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(joinPoint);
        Logger2.Companion.info("LocalAlbumActivity", "onDestroy");
        // Sets the cancel flag on the AlbumHelper instance from getInstance, the same way
        // loadAlbums obtains the helper for its query.
        AlbumHelper.getInstance(this).setCancelled(true);
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Logger2.Companion.info("LocalAlbumActivity", "onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
        this.restoredFromState = true;
    }

    @Override
    public void onResume() {
        Logger2.Companion.info("LocalAlbumActivity", "onResume");
        super.onResume();
        // The album screen opens automatically once per fresh creation: it is skipped after a
        // state restore, and clearing initPending stops it from reopening when the user comes back
        // from the child.
        if (!this.restoredFromState) {
            if (this.initPending) {
                this.openAlbum(true, null);
                this.initPending = false;
            }

        }
    }

    /**
     * Builds the method signatures for both join points; the static block calls it before any
     * instance exists.
     */
    private static void initPointcuts() {
        Factory factory = new Factory("LocalAlbumActivity.java", LocalAlbumActivity.class);
        onCreatePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.localAlbum.activity.LocalAlbumActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 0);
        onDestroyPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.localAlbum.activity.LocalAlbumActivity", "", "", "", "void"), 0);
    }
}
