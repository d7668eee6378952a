/*
 * Drives the photo picker under Robolectric against a fake media store that lists files from a
 * temporary folder, then checks what the picker returns and the camera page it opens.
 * installMediaStore puts the given files into the static pictures array of DeviceMediaStore and
 * registers that provider under the media store authority. openPicker calls it, grants the
 * permissions, mounts storage, routes to /photo/index from a bare activity and waits for the grid
 * to show the camera cell plus one cell per picture. Tests reach the grid through photoGrid and
 * tap cells by index, where index 0 is the camera cell.
 */
package com.jallevio.client.photo;

import static com.jallevio.client.AppPages.await;
import static com.jallevio.client.AppPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.AppPages;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.photo.activity.AlbumPhotosActivity;
import com.jallevio.client.photo.activity.CameraCanViedoActivity;
import com.jallevio.client.photo.utils.AlbumHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The photo picker and the camera from the picker's route, over a media store of the device that lists
 * pictures of a folder; the picked pictures are uploaded to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {
    /**
     * Holds the picture files handed to the media store; JUnit gives each test a fresh folder and
     * deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Receives the picker's uploads; the test sees their effect only through the paths in the
     * result intent.
     */
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    /**
     * Supplies started(), which returns the activity that a given page launched.
     */
    @Rule
    public final AppPages pages = new AppPages();

    /** The device's media store: the pictures it was given, and no videos. */
    public static class DeviceMediaStore extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself from its class, so the files can
         * reach it only through this field. Each installMediaStore call replaces the array, and
         * the empty default makes image queries return no rows.
         */
        static File[] pictures = new File[0];

        @Override
        public boolean onCreate() {
            // Nothing to load here: rows are built from pictures on each query.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are the caller's projection; row.add(column, value) fills only
            // columns that appear in it and ignores the rest, so any projection the picker asks
            // for gets matching values.
            MatrixCursor cursor = new MatrixCursor(projection);
            // A prefix match, so both the images table and any item URI under it get the picture
            // rows; every other URI, videos included, gets an empty cursor.
            if (uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) {
                // Ids start at 1 and rise by one per picture, in array order.
                long id = 1;
                for (File picture : pictures) {
                    MatrixCursor.RowBuilder row = cursor.newRow();
                    row.add(MediaStore.Images.ImageColumns._ID, id++);
                    row.add(MediaStore.Images.ImageColumns.DATA, picture.getPath());
                    row.add(MediaStore.Images.ImageColumns.DISPLAY_NAME, picture.getName());
                    row.add(MediaStore.Images.ImageColumns.SIZE, picture.length());
                    row.add(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                    // id was already incremented by the post-increment above, so the first picture
                    // gets DATE_TAKEN 2000 and DATE_ADDED 2, the second 3000 and 3; later files in
                    // the array look newer.
                    row.add(MediaStore.Images.ImageColumns.DATE_TAKEN, 1000L * id);
                    row.add(MediaStore.Images.ImageColumns.DATE_ADDED, id);
                    row.add(MediaStore.Images.ImageColumns.DATE_MODIFIED, id);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Inserts, deletes and updates change nothing: the store only answers queries.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Registers DeviceMediaStore as the provider for MediaStore.AUTHORITY, so content resolver
     * queries for media reach it; create(info) instantiates it and attaches it under that
     * authority.
     */
    private static void installMediaStore(File... pictures) {
        DeviceMediaStore.pictures = pictures;
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        info.packageName = "com.android.providers.media";
        info.name = DeviceMediaStore.class.getName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateProvider(info);
        Robolectric.buildContentProvider(DeviceMediaStore.class).create(info);
    }

    /**
     * Opens the picker as the app's pages do (a review or feedback page navigates /photo/index for a result)
     * over a device whose media store lists the given pictures, with the storage (and camera) permissions
     * granted and its storage mounted.
     */
    private AlbumPhotosActivity openPicker(File... pictures) throws InterruptedException {
        // Must run before the picker starts, since the grid is filled from the store's query.
        installMediaStore(pictures);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A bare Activity acts as the calling page, so the picker's result goes back to it and can
        // be read from the picker's shadow.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        VMPostcard postcard = new VMPostcard("/photo/index");
        postcard.withInt("maxCount", 6);
        VMRouter.navigation(page, postcard, 1);
        // The wait that follows needs the grid to exist and hold 1 + pictures.length children,
        // e.g. 3 for two pictures, before the picker is returned.
        AlbumPhotosActivity picker = pages.started(page, AlbumPhotosActivity.class);
        // the camera cell, then the device's pictures
        await(() -> photoGrid(picker) != null && photoGrid(picker).getChildCount() == 1 + pictures.length);
        return picker;
    }

    @Test
    public void pickingTwoPhotosAndDoneReturnsThemUploaded() throws Exception {
        // Each file gets a few bytes, so the SIZE column in the store rows is 3 and 2 rather than
        // 0.
        File first = folder.newFile("beach.jpg");
        File second = folder.newFile("cat.png");
        Files.write(first.toPath(), new byte[] {1, 2, 3});
        Files.write(second.toPath(), new byte[] {4, 5});
        AlbumPhotosActivity picker = openPicker(first, second);
        assertEquals(2, AlbumHelper.getInstance(picker).getImageList().getItems().size());
        // Children 1 and 2 are the two picture cells after the camera cell; tapping image_chosen
        // on each selects it.
        tap(photoGrid(picker).getChildAt(1).findViewById(R.id.image_chosen));
        tap(photoGrid(picker).getChildAt(2).findViewById(R.id.image_chosen));
        // iv_ok confirms the pick; the picker finishes only after its uploads, so the test waits
        // for isFinishing.
        tap(picker.findViewById(R.id.iv_ok));
        await(picker::isFinishing);
        // The result carries one small-image path per picked photo, and only the first path's form
        // is checked; the message shows the whole list on failure.
        assertEquals(104, shadowOf(picker).getResultCode());
        ArrayList<String> small = shadowOf(picker).getResultIntent().getStringArrayListExtra("selected_upload_small_imgs");
        assertEquals(2, small.size());
        assertTrue(small.toString(), small.get(0).contains("/pimages/upload/"));
    }

    @Test
    public void theCameraCellOpensTheCameraPageWhichFindsNoCamera() throws Exception {
        // With no pictures the grid holds only the camera cell, so openPicker waits for one child.
        AlbumPhotosActivity picker = openPicker();
        // add_group inside cell 0 is the camera entry.
        tap(photoGrid(picker).getChildAt(0).findViewById(R.id.add_group));
        CameraCanViedoActivity camera = pages.started(picker, CameraCanViedoActivity.class);
        // the host has no camera: CameraX starts, and the page binds none and stays open
        await(() -> camera.cameraProvider != null);
        assertNull(camera.camera);
        assertFalse(camera.isFinishing());
    }

    /**
     * Returns the first album_recycle_view found in any fragment that has a view, or null while
     * none does; openPicker's wait relies on that null.
     */
    private static RecyclerView photoGrid(AlbumPhotosActivity picker) {
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            RecyclerView grid = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.album_recycle_view);
            if (grid != null) {
                return grid;
            }
        }
        return null;
    }
}
