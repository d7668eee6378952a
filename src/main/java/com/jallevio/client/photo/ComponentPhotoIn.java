/*
 * Opens the photo screens behind IComponentPhoto. openCamera starts CameraCanViedoActivity for a
 * result and copies three optional string extras from the caller's map. toPhotoPage builds a
 * VMPostcard for the "/photo/index" route, filling every extra it sets with a default when the map
 * lacks it, and hands it to VMRouter. Both methods require a non-null map.
 */
package com.jallevio.client.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.in.photo.IComponentPhoto;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.photo.activity.CameraCanViedoActivity;

import java.util.ArrayList;
import java.util.Map;

import unnamed.LogManager;

/**
 * 相册图片获取
 */
public class ComponentPhotoIn implements IComponentPhoto {
    private static final String TAG = "ComponentPhotoIn";

    @Override
    public void openCamera(Activity activity, Map<String, String> maps, int requestCode) {

        // Nothing is started from a null, finishing or destroyed activity; the call just returns.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Calls that BaseUtils.isRepeatClick reports as repeated clicks are dropped, so a quick
        // double tap does not open the camera twice.
        if (BaseUtils.isRepeatClick(1500L, 66)) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity,  CameraCanViedoActivity.class);
        // Only keys present in maps are copied, each as a String extra. An absent key adds no
        // extra at all.
        if (maps.containsKey("takeType")) {
            intent.putExtra("takeType", maps.get("takeType"));
        }
        if (maps.containsKey("maxVideoTime")) {
            intent.putExtra("maxVideoTime", maps.get("maxVideoTime"));
        }
        if (maps.containsKey("isPicture")) {
            intent.putExtra("isPicture", maps.get("isPicture"));
        }
        ActivitySkipUtils.startActivityForResultSafely(activity, intent, requestCode);
    }

    @Override
    public void toPhotoPage(Context context, Map<String, Object> maps) {
        String methodName = "toPhotoPage";
        LogManager.LogFacade.info(TAG, methodName);
        VMPostcard vmPostcard = new VMPostcard("/photo/index");
        // A missing album id or name becomes an empty string, and a non-null value of any type is
        // sent through toString().
        vmPostcard.withString("album_id", maps.get("album_id") == null ? "" : maps.get("album_id").toString());
        vmPostcard.withString("album_name", maps.get("album_name") == null ? "" : maps.get("album_name").toString());
        handleMaxCount(maps, vmPostcard);
        handleSelectedLargeImgs(maps, vmPostcard);
        // When present, the value must be an ArrayList, or the cast throws ClassCastException. An
        // absent value sends an empty list.
        if (maps.get("selected_large_imgs") != null) {
            vmPostcard.withStringArrayList("selected_large_imgs", (ArrayList<String>) maps.get("selected_large_imgs"));
        } else {
            vmPostcard.withStringArrayList("selected_large_imgs", new ArrayList<String>());
        }
        // The flag is true only when the value is the Boolean true. Null or any non-Boolean value,
        // such as the string "true", yields false.
        if (maps.get("upload_file_hasupdate") != null) {
            if (maps.get("upload_file_hasupdate") instanceof Boolean) {
                vmPostcard.withBoolean("upload_file_hasupdate", (Boolean) maps.get("upload_file_hasupdate"));
            } else {
                vmPostcard.withBoolean("upload_file_hasupdate", false);
            }
        } else {
            vmPostcard.withBoolean("upload_file_hasupdate", false);
        }

        VMRouter.navigation(context, vmPostcard);
    }

    /**
     * A present maxCount must be an Integer, or the cast throws ClassCastException; without it the
     * postcard gets 7.
     */
    private void handleMaxCount(Map<String, Object> maps, VMPostcard vmPostcard) {
        if (maps.get("maxCount") != null) {
            vmPostcard.withInt("maxCount", (Integer) maps.get("maxCount"));
        } else {
            vmPostcard.withInt("maxCount", 7);
        }
    }

    /**
     * Fills "selected_imgs", separate from "selected_large_imgs" in the caller. The cast checks
     * only that the value is an ArrayList, so wrong element types fail later, when the list is
     * read.
     */
    private void handleSelectedLargeImgs(final Map<String, Object> maps, VMPostcard vmPostcard) {
        if (maps.get("selected_imgs") != null) {
            vmPostcard.withStringArrayList("selected_imgs", (ArrayList<String>) maps.get("selected_imgs"));
        } else {
            vmPostcard.withStringArrayList("selected_imgs", new ArrayList<String>());
        }
    }

    @Override
    public void init(Context context) {

    }

}
