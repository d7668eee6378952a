/*
 * A bottom popup offering three post types. build creates a full-screen-wide, 226 dp high window
 * and routes all four buttons to onClick. onClick maps camera, video and photo to types 1, 2 and 3
 * (cancel to 0), always dismisses, and for a non-zero type checks permissions. If the permission
 * helper reports success, UGCManager records the type and jumps; otherwise it stores the type as a
 * pending one. showAsDropDown dims the activity to 0.6 alpha, and dismissing restores 1.0.
 */
package com.jallevio.client.discover_new.view.window;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jallevio.client.discover_new.R;
import com.jallevio.client.discover_new.manager.UGCManager;

import unnamed.CommonUtils2;
import unnamed.ArrayUtils;
import unnamed.Logger2;

/**
 * 发帖类型选择窗口
 *
 */
public class UGCTypeChoosePopWindow implements View.OnClickListener {

    private Activity mActivity;
    private PopupWindow mPopupWindow;
    private View mBasePopView;
    private View mCamera;
    private View mVideo;
    private View mPhoto;
    private View mCancel;

    public UGCTypeChoosePopWindow build(Activity activity){
        mActivity = activity;

        mBasePopView = LayoutInflater.from(activity).inflate(R.layout.window_ugc_type, null);
        mCamera = mBasePopView.findViewById(R.id.ugc_type_camera);
        mVideo = mBasePopView.findViewById(R.id.ugc_type_video);
        mPhoto = mBasePopView.findViewById(R.id.ugc_type_photo);
        mCancel = mBasePopView.findViewById(R.id.ugc_type_cancel);
        mCamera.setOnClickListener(this);
        mVideo.setOnClickListener(this);
        mPhoto.setOnClickListener(this);
        mCancel.setOnClickListener(this);

        // The height is a fixed 226 dp, converted to pixels, and the width is the full screen
        // width.
        int popupHeight = CommonUtils2.dp2px(mActivity,226);
        mPopupWindow = new PopupWindow(mBasePopView, CommonUtils2.getScreenWidth(activity),popupHeight);
        // With clipping disabled, the window may extend past the screen edges.
        mPopupWindow.setClippingEnabled(false);
        // Touches outside do not close the popup, so it ends only through one of its buttons or
        // release.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setFocusable(true);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);
            }
        });
        return this;
    }

    @Override
    public void onClick(View v) {
        // Camera gives 1, video 2 and photo 3; cancel or any other view gives 0, which skips the
        // permission step.
        int type;
        if(v.getId() == R.id.ugc_type_camera){
            type = 1;
        }else if(v.getId() == R.id.ugc_type_video){
            type = 2;
        }else if(v.getId() == R.id.ugc_type_photo){
            type = 3;
        }else{
            type = 0;
            Logger2.INSTANCE.i("UGCTypeChoosePopWindow", "setLoading else");
        }

        // The popup closes before any permission request or navigation starts.
        mPopupWindow.dismiss();

        if(type > 0){
            checkPermission(type);
        }
    }

    private void showAsDropDownBg() {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        mActivity.getWindow().setAttributes(lp);
    }

    private void checkPermission(final int type){
        String[] permissions;
        // Photo (type 3) needs storage read and write; camera and video need camera and storage
        // write.
        if(type == 3){
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }else {
            permissions = new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        // When the helper returns true, the type becomes current and UGCManager opens the post
        // flow at once; otherwise the type is only stored in its pending slot.
        if (ArrayUtils.checkPermissions(mActivity, 80, permissions)) {
            UGCManager.getInstance().setCurrentUGCType(type);
            UGCManager.getInstance().ugcJump(mActivity);
        }else{
            UGCManager.getInstance().setTempType(type);
        }
    }

    /**
     * Only dismisses; it is safe before build, when mPopupWindow is still null.
     */
    public void release(){
        if(mPopupWindow != null){
            mPopupWindow.dismiss();
        }
    }

    public void showAsDropDown(){
        // The dim is applied before the popup is shown; the dismiss listener set in build undoes
        // it.
        showAsDropDownBg();
        // On API 23 and below, the popup is placed at the bottom of the decor view; above that, it
        // is shown as a drop-down anchored on the decor view.
        if (Build.VERSION.SDK_INT <= 23) {
            mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {// 7.0
            mPopupWindow.showAsDropDown(mActivity.getWindow().getDecorView(), 0, 0);
        }
    }

}
