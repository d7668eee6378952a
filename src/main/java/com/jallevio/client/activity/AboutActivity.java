/*
 * Shows the about screen: the app version, a checkbox for automatic update checks, a tappable
 * protocol text and a share button in the custom action bar. onCreate injects the views, fills
 * them and, if the stored preference is on, starts a version check. Results come back as
 * UpdateInfo events on the main thread and become an update dialog or a toast. The download URL
 * from a "new version" event is kept in a field, so a later permission result can start the APK
 * download with it. EventBus registration at the end of onCreate is paired with unregistration in
 * onDestroy.
 */
package com.jallevio.client.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.policy.fragment.Policy;
import com.jallevio.client.service.CommonService;
import com.jallevio.client.service.DownLoadHandler;
import com.jallevio.client.storage.entities.ShareEntity;
import com.jallevio.client.storage.entities.UpdateInfo;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.utils.ToastUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.view.JallevioActionBar;
import com.jallevio.client.view.DialogFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 关于界面
 */
@ContentView(R.layout.about)
public class AboutActivity extends BaseActivity {
    /**
     * Filled only by showVersionName.
     */
    @ViewInject(R.id.aboutitem_version_num)
    private TextView tv1;
    @ViewInject(R.id.checkbox_update)
    private CheckBox cb;
    @ViewInject(R.id.protocolTv)
    private TextView protocolTv;
    /**
     * Starts empty and stays empty when the version lookup fails, so the view then shows an empty
     * string.
     */
    private String versionName = "";
    /**
     * Set to this in onCreate and used by the protocol link, analytics and the permission
     * callback.
     */
    private Context context2;
    /**
     * Written only by event type 55 and null before that; onRequestPermissionsResult passes it on
     * as it is.
     */
    private String downloadUrl;

    private SharedPerformanceManager sharedPerformance;
    /**
     * Loaded in initActionBar; the share button does nothing while it is null.
     */
    private ShareEntity shareEntity;

    private void initActionBar(String title) {
        // When the layout has no injected action bar, all of this is skipped, including loading
        // shareEntity.
        if (null != actionBarView) {
            actionBarView.setTitle(title);
            shareEntity = SharedPerformanceManager.newInstance(AboutActivity.this)
                    .getShareUpdateMsg();
            actionBarView.setImageResource(new int[]{-1, R.drawable.share_actionbar_selector, 0, -1});
            // The second entry, 0, equals View.VISIBLE, so the share button shows, while the last
            // two items are hidden.
            actionBarView.setButtonVisibility(new int[]{-1, 0, View.GONE, View.GONE});
            actionBarView.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
                @Override
                public void onClick(JallevioActionBar.ActionBarItemType actionBarItemTypeEnum) {
                    // The left button goes back, RIGHT_BTN1 opens the share dialog, and any other
                    // item is ignored.
                    if (JallevioActionBar.ActionBarItemType.LEFT_BTN == actionBarItemTypeEnum) {
                        onBackPressed();
                    } else if (JallevioActionBar.ActionBarItemType.RIGHT_BTN1 == actionBarItemTypeEnum) {
                        showShareDialog();
                    }
                }
            });
        }
    }

    private void showVersionName() {
        String temp = Utils.getVersionName(this, true);
        // An empty lookup keeps the previous value, which is empty on the first call, and shows an
        // error toast.
        if (!Utils.isEmpty(temp)) {
            versionName = temp;
        } else {
            ToastUtils.getInstance().showLongToast(this, R.string.get_version_error);
        }
        tv1.setText(versionName);
    }

    private void showProtocolText() {
        String protocolTvstr = getString(R.string.protocol_title);
        SpannableStringBuilder style = new SpannableStringBuilder(protocolTvstr);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue_link));
        style.clearSpans();
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, and
        // the link would do nothing.
        protocolTv.setMovementMethod(LinkMovementMethod.getInstance());
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                // Opens Policy with the extra flag "protocol".
                intent.setClass(context2, Policy.class);
                intent.putExtra("flag", "protocol");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the underline a ClickableSpan draws by default, so only the link color
                // marks the text.
                ds.setUnderlineText(false);
            }
        }, 0, protocolTvstr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Both spans cover the whole string, so all of the text is one blue, tappable link.
        style.setSpan(foregroundColorSpan, 0, protocolTvstr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolTv.setText(style);
    }

    private void showShareDialog() {
        if (null != shareEntity) {
            DialogFactory.showShareDialog(AboutActivity.this, shareEntity);
        }
    }

    /**
     * Bound by xUtils as the checkbox listener. sharedPerformance must be assigned before
     * cb.setChecked runs in onCreate, because a state change there calls this method.
     */
    @Event(type = CompoundButton.OnCheckedChangeListener.class, value = R.id.checkbox_update)
    private void onCheckedChanged(CompoundButton checkBox, boolean enable) {
        {
            sharedPerformance.setIsCheckAndDownload(enable); //设置检测更新
        }
    }

    @Event(R.id.aboutitem_version_layout)
    private void onClick(View v) {
        // Target 2 matches the filter in onEvent, so the answer to this manual check is handled
        // there.
        CommonService.checkNewVersion(this, 2);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar.hide();
        // Must come before any use of tv1, cb, protocolTv or actionBarView; until then they are
        // null.
        x.view().inject(this);
        context2 = this;
        HiAnalyticsControl.onEvent(context2, "loadpage events", getString(R.string.about));
        sharedPerformance = SharedPerformanceManager.newInstance(this);
        initActionBar(getResources().getString(R.string.about));
        showVersionName();
        showProtocolText();
        // Only when the stored preference is on does the screen start a check by itself on open.
        if (sharedPerformance.getIsCheckAndDownload()) {
            cb.setChecked(true);
            CommonService.checkNewVersion(this, 256, 2);
        } else {
            cb.setChecked(false);
        }

        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateInfo info) {
        // Only events for target 2, the value this activity passes to checkNewVersion, are
        // handled; others are ignored.
        if (2 == info.obtainTarget()) {
            switch (info.obtainNotifyType()) {
                case 55: // 有新版本，显示版本更新的dialog并给出版本更新说明信息

                    try {
                        downloadUrl = info.obtainDownLoadUrl();
                        String str = info.obtainUpdateDescription();

                        // A null URL shows no dialog, but downloadUrl has already been overwritten
                        // with null.
                        if (downloadUrl != null) {
                            CommonService.showUpdataDialog(this, str, downloadUrl, false);
                        }

                    } catch (Exception ex) {
                        // Any failure while reading the event or showing the dialog is logged and
                        // swallowed.
                        Logger.e("AboutActivity", "exception: " + ex.toString());
                    }

                    break;
                case 56:
                    ToastUtils.getInstance().showLongToast(this, R.string.get_messae_failed);
                    break;
                case 58: //无最新版本
                    ToastUtils.getInstance().showLongToast(this, R.string.versionEqual);
                    break;
                case 60:
                    ToastUtils.getInstance().showLongToast(this, R.string.get_version_error);
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        HiAnalyticsControl.onPause(this);
        // Analytics data is reported on each pause.
        HiAnalyticsControl.onReport(context2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result does nothing; otherwise only the first grant is checked, whatever the
        // requestCode.
        if (!PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Downloads from the URL kept by the last type 55 event.
                Utils.downLoadApk(context2, downloadUrl, new DownLoadHandler(this));
            } else {
                CommonService.showPermissionDenyDialog(context2, requestCode);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        HiAnalyticsControl.onResume(this);
    }


}
