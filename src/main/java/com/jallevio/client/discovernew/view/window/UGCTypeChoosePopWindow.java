/*
 * Shows a bottom popup for picking camera, video or photo as the source of a new post. build must
 * run first, because it inflates the views and creates the PopupWindow that the other methods use.
 * A click dismisses the window and maps the option to type 1, 2 or 3. It then checks or requests
 * that type's permissions and either passes the type to UGCManager and jumps, or stores it as the
 * temp type. Background dimming is switched on when showing and switched off in the dismiss
 * listener.
 */
package com.jallevio.client.discovernew.view.window;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.manager.UGCManager;
import com.jallevio.client.framework.utils.BaseUtils;

import unnamed.DeviceUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.FontUtils;

public class UGCTypeChoosePopWindow implements View.OnClickListener {
    private View mBasePopView;

    private PopupWindow mPopupWindow;

    private TextView mCamera;

    private TextView mVideo;

    private TextView mPhoto;

    private TextView mCancel;

    private Activity mActivity;

    private void checkPermission(int ugcType) {
        // This default set of camera and write storage applies to types 1 and 2 below Android Q.
        // Type 3 needs only read storage. From Q on, type 2 needs camera and read storage, and
        // type 1 needs camera only.
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ugcType == 3) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ugcType == 2) {
                    permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
                } else {
                    permissions = new String[]{Manifest.permission.CAMERA};
                }
            }
        }
        // Request code 80. If the permissions are not granted yet, the type is saved with
        // setTempType instead of jumping.
        boolean perMit = PermissionUtils.checkAndRequestPermissions(mActivity, 80, permissions);
        if (perMit) {
            UGCManager.getInstance().setCurrentUGCType(ugcType);
            UGCManager.getInstance().ugcJump(mActivity);
        } else {
            UGCManager.getInstance().setTempType(ugcType);
        }
    }

    private void notifyIsLandscape() {
        if (DeviceUtils.isCutoutScreen(mActivity)) {
            // On cutout screens the width is half of the window width minus 48 dp; at density 3 a
            // 2400 px window gives (2400 - 144) / 2 = 1128 px.
            int width = BaseUtils.getWindowWidth(mActivity) - BaseUtils.dpToPx(mActivity, 48f);
            mPopupWindow.setWidth(width / 2);
        } else {
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void setTextSize() {
        FontUtils.setTextSizeScaled(mCamera, 16.0f);
        FontUtils.setTextSizeScaled(mVideo, 16.0f);
        FontUtils.setTextSizeScaled(mPhoto, 16.0f);
        FontUtils.setTextSizeScaled(mCancel, 16.0f);
    }

    public UGCTypeChoosePopWindow build(final Activity context) {
        mActivity = context;
        mBasePopView = LayoutInflater.from(mActivity).inflate(R.layout.window_ugc_type, null);
        mCamera = mBasePopView.findViewById(R.id.ugc_type_camera);
        mVideo = mBasePopView.findViewById(R.id.ugc_type_video);
        mPhoto = mBasePopView.findViewById(R.id.ugc_type_photo);
        mCancel = mBasePopView.findViewById(R.id.ugc_type_cancel);

        setTextSize();

        mCamera.setOnClickListener(this);
        mVideo.setOnClickListener(this);
        mPhoto.setOnClickListener(this);
        mCancel.setOnClickListener(this);

        int popWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fixed height of 226 dp, whatever the orientation.
        int popHeight = BaseUtils.dpToPx(mActivity, 226f);
        mPopupWindow = new PopupWindow(mBasePopView, popWidth, popHeight);
        notifyIsLandscape();
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismiss, including option clicks, cancel and release, so the
                // dimming is always removed.
                ViewUtils3.applyDimmingAsync(context, false);
            }
        });
        return this;
    }

    public boolean isShow() {
        if (mPopupWindow != null) {
            return mPopupWindow.isShowing();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Cancel and any unknown view leave the type at 0, so they only dismiss.
        int tempType = 0;
        if (v.getId() == R.id.ugc_type_camera) {
            tempType = 1;
        } else if (v.getId() == R.id.ugc_type_video) {
            tempType = 2;
        } else if (v.getId() == R.id.ugc_type_photo) {
            tempType = 3;
        } else {
            LogManager.Companion.info("UGCTypeChoosePopWindow", "setLoading else");
        }
        mPopupWindow.dismiss();
        if (tempType > 0) {
            checkPermission(tempType);
        }
    }

    public void release() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public void showAsDropDown() {
        showAsDropDownBg();
        int windowPos = 0;
        // Up to Android M the popup is placed at the bottom of the decor view. Later versions drop
        // it down from the decor view with an x offset.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            if (DeviceUtils.isCutoutScreen(mActivity)) {
                int windowWidth = BaseUtils.getWindowWidth(mActivity);
                int width = windowWidth - BaseUtils.dpToPx(mActivity, 48f);
                // Centres the half-width popup; with a 2400 px window and width 2256, the offset
                // is (2400 - 1128) / 2 = 636.
                windowPos = (windowWidth - width / 2) / 2;
            }
            mPopupWindow.showAsDropDown(mActivity.getWindow().getDecorView(), windowPos, 0);
        }
    }

    private void showAsDropDownBg() {
        ViewUtils3.applyDimmingAsync(mActivity, true);
    }
}
