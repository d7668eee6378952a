/*
 * Shows a share screen with a poster tab (a poster image, a QR code of the product URL and an
 * optional description) and a link tab, and sends the chosen content to the share channels.
 * onCreate reads the share data from the intent before it builds the views, because view setup and
 * QR generation both depend on shareEntity. In poster mode every action button needs posterBitmap,
 * a snapshot of posterLayout. The first click stores its button in pendingClickType, takes the
 * snapshot and replays the click through performPendingClick. In link mode the buttons share the
 * web page through the Weixin helper, open ShareNewActivity or copy the URL, and the listeners
 * share posterSelected and the two bitmaps.
 */
package com.jallevio.client.share.poster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.ShareEntity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.jallevio.client.R;
import com.jallevio.client.category.view.CircleBorderImageView;
import com.jallevio.client.utils.constants.Constants;
import unnamed.BitmapCallback;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.utils.CommonUtils2;
import com.jallevio.client.framework.utils.EmuiUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.common.entities.HiAnalytcsShare;
import com.jallevio.client.common.view.ShareTabView;
import com.jallevio.client.service.CommonService;
import com.jallevio.client.service.parses.ShareParse;
import com.jallevio.client.share.weixin.BitmapUtils;
import com.jallevio.client.share.weixin.WeixinShareHelper;
import com.jallevio.client.share.sinaweibo.ShareNewActivity;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.cache.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;

import org.json.JSONException;

/**
 * 分享好友赚钱（海报）
 */
@NBSInstrumented
public class SharePosterActivity extends Activity implements View.OnClickListener {
    /**
     * The runtime class name is used as the tag for every log line written here.
     */
    private String logTag = getClass().getName();
    private WeixinShareHelper weixinHelper;
    private ShareTabView posterTab, linksTab;
    private ImageView closeButton, dimensionImage;
    private ShareEntity shareEntity;
    private CircleBorderImageView posterImage;
    private RelativeLayout posterLayout;
    private LinearLayout describeLayout;
    /**
     * posterBitmap is a snapshot of posterLayout, taken only when a poster-mode action first needs
     * it and set back to null in onStop. pictureBitmap arrives asynchronously from the picture URL
     * and may still be null when a link share runs.
     */
    private Bitmap posterBitmap, pictureBitmap;
    private TextView describeText;
    /**
     * -1 means no click is waiting. Values 1 to 4 stand for the weixin, sina, friends and save
     * buttons, matching the switch in performPendingClick.
     */
    private int pendingClickType = -1;
    /**
     * Set to true in initViews and switched by the tab clicks. Every action listener branches on
     * it to choose poster sharing or link sharing.
     */
    private boolean posterSelected = false;
    private Button weixinButton, sinaButton, friendsButton, saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_poster_share);
        // Must run before initViews, because initViews and createDimensionCode read shareEntity,
        // and a null entity skips the poster image, the description and the QR code.
        parseIntentData();
        initViews();
        NBSTraceEngine.exitMethod();
    }

    /**
     * The UIs include icons of wechat, Sina weibo, wechat friends circle and Save.
     */
    private void initViews() {
        CommonService.initWeiBo(this);
        weixinButton = (Button) findViewById(R.id.view_share_weixin);
        sinaButton = (Button) findViewById(R.id.view_share_sina);
        friendsButton = (Button) findViewById(R.id.view_share_friends);
        saveButton = (Button) findViewById(R.id.view_share_save);
        posterTab = (ShareTabView) findViewById(R.id.tab_poster);
        linksTab = (ShareTabView) findViewById(R.id.tab_links);
        closeButton = (ImageView) findViewById(R.id.close_poster);
        posterImage = (CircleBorderImageView) findViewById(R.id.poster_image);
        posterLayout = (RelativeLayout) findViewById(R.id.poster_layout);
        dimensionImage = (ImageView) findViewById(R.id.poster_img_dimension);
        describeLayout = (LinearLayout) findViewById(R.id.describe_layout);
        describeText = (TextView) findViewById(R.id.describe_tv);
        createDimensionCode();
        // The screen opens in poster mode, so action clicks take the snapshot path until the link
        // tab is chosen.
        posterSelected = true;
        posterTab.setOnClickListener(this);
        linksTab.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        weixinButton.setOnClickListener(wxClickListener);
        sinaButton.setOnClickListener(sinaClickListener);
        friendsButton.setOnClickListener(momentsClickListener);
        saveButton.setOnClickListener(saveClickListener);
        posterImage.setBackgroundResource(R.color.transparent);
        if (null != shareEntity) {
            // The poster image is bound only for a non-empty URL, trimmed of surrounding
            // whitespace.
            if (!TextUtils.isEmpty(shareEntity.getPosterImage())) {
                ImageUtils.bindImage(posterImage, shareEntity.getPosterImage()
                        .trim(), false);
            }
            // The description row is made visible only when there is text; otherwise it keeps the
            // visibility the layout gives it.
            if (!TextUtils.isEmpty(shareEntity.getShareMoneyContent())) {
                describeLayout.setVisibility(View.VISIBLE);
                describeText.setText(shareEntity.getShareMoneyContent());
            }
        }
    }

    private void parseIntentData() {
        Intent it = getIntent();
        // A JSON extra under "poster_share_data" takes priority; the serialized "share" extra is
        // read only when the JSON extra is absent.
        String shareContent = it.getStringExtra("poster_share_data");
        if (null != shareContent) {
            try {
                shareEntity = ShareParse.getShareParse(shareContent);
                shareEntity.changeNative(false);
            } catch (JSONException e) {
                // On a parse failure shareEntity stays null and the screen still opens, with every
                // null-guarded feature skipped.
                LogMaker.info(logTag, "JSONException = " + e.toString());
            }
        } else {
            shareEntity = (ShareEntity) it.getSerializableExtra("share");
        }
        // The picture load starts here, during onCreate, so it has time to finish before the user
        // taps a link share that wants it as a thumbnail.
        loadPosterPicture();
        // The helper is created once per activity instance and released in onDestroy.
        if (weixinHelper == null) {
            weixinHelper = new WeixinShareHelper(
                    this, "YOUR_WEIXIN_APP_ID");
        }
    }

    private void createDimensionCode() {
        // No share data (missing extra or unparsable JSON): nothing to encode
        if (null == shareEntity) {
            return;
        }
        // The QR side is 72dp converted to pixels for this device's density.
        int QR_WIDTH = UIUtils.dpToPx(this, 72);
        float hmw = 2.7692308f;
        // Encodes the product URL with the small logo drawable passed in, using hmw as given. If
        // the generator returns null, the ImageView keeps whatever the layout set.
        Bitmap dimensionImg = UIUtils.createQRCodeWithLogo(shareEntity.getProductUrl(), QR_WIDTH,
                NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.qclogo_small), hmw);
        if (null != dimensionImg) {
            dimensionImage.setImageBitmap(dimensionImg);
        }
    }

    private void loadPosterPicture() {
        // Loading starts only for a non-null, non-empty picture URL; otherwise pictureBitmap stays
        // null for good.
        if (null != shareEntity && null != shareEntity.obtainPictureUrl()
                && !TextUtils.isEmpty(shareEntity.obtainPictureUrl())) {
            ImageUtils.getBitmap(shareEntity.obtainPictureUrl(), false,
                    new BitmapCallback() {
                        @Override
                        public void onBitmapLoaded(Bitmap pictureBitmap) {
                            // The callback only stores the bitmap. shareWeixin checks it at share
                            // time and falls back to a web-page share without a thumbnail while it
                            // is null.
                            SharePosterActivity.this.pictureBitmap = pictureBitmap;
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tab_poster:
                posterSelected = true;
                posterTab.setTabSelected(true);
                linksTab.setTabSelected(false);
                posterLayout.setVisibility(View.VISIBLE);
                // Switches the save button to its save-picture icon and label, the action the save
                // listener performs in poster mode.
                updateSaveButton(true);
                break;
            case R.id.tab_links:
                posterSelected = false;
                posterTab.setTabSelected(false);
                linksTab.setTabSelected(true);
                // INVISIBLE rather than GONE keeps the layout's space, so the rest of the screen
                // does not shift when the tabs change.
                posterLayout.setVisibility(View.INVISIBLE);
                updateSaveButton(false);
                break;
            case R.id.close_poster:
                finish();
                // Passing 0 for both animations makes the activity close without a transition, the
                // same as onBackPressed.
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private View.OnClickListener wxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (posterSelected) {
                // First tap in poster mode: the click type is stored, capturePoster sets
                // posterBitmap and replays this button through callOnClick. That second pass
                // enters this listener again, finds the bitmap and takes the else branch.
                if (null == posterBitmap) {
                    pendingClickType = 1;
                    capturePoster();
                    // The exit call before the early return keeps each enter call paired with one
                    // exit.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                } else {
                    // The third argument is "1" for a poster share and "2" for a link share, a
                    // pattern every action listener follows.
                    CommonUtils2.reportPosterShare(SharePosterActivity.this, shareEntity, "1", "\u5fae\u4fe1");
                    BitmapUtils.shareBitmapToWeixin(SharePosterActivity.this, true, posterBitmap);
                }
            } else {
                CommonUtils2.reportPosterShare(SharePosterActivity.this, shareEntity, "2", "\u5fae\u4fe1");
                // true selects the chat scene; the moments listener passes false to the same
                // method.
                shareWeixin(true);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    private View.OnClickListener sinaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // This listener does nothing without share data, because the intent below must carry
            // the entity.
            if (null == shareEntity) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            Intent intent = new Intent();
            intent.setClass(SharePosterActivity.this, ShareNewActivity.class);
            intent.putExtra("share", shareEntity);
            if (posterSelected) {
                if (null == posterBitmap) {
                    pendingClickType = 2;
                    capturePoster();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                } else {
                    CommonUtils2.reportPosterShare(SharePosterActivity.this, shareEntity, "1", "\u5fae\u535a");
                    // This overwrites the card text on the shared entity itself, so the poster
                    // description stays on it for later shares from this screen.
                    shareEntity.setCardText(shareEntity.getPosterDesc());
                    intent.putExtra("cardShow", true);
                    try {
                        ByteArrayOutputStream bit = new ByteArrayOutputStream();
                        // The poster is passed to ShareNewActivity through the static
                        // Constants.shareBytes, not through the intent. If compression runs
                        // out of memory, that screen still starts, without the fresh bytes.
                        posterBitmap.compress(
                                Bitmap.CompressFormat.JPEG, 100, bit);
                        Constants.shareBytes = bit.toByteArray();
                    } catch (OutOfMemoryError e) {
                        LogMaker.error(logTag, "SharePosterActivity sinaClickListener OutOfMemoryError");
                    }
                }
            } else {
                CommonUtils2.reportPosterShare(SharePosterActivity.this, shareEntity, "2", "\u5fae\u535a");
                // The success tag is added only when the flag is exactly 1; for example, business
                // ID "abc" gives "get sharesuccess_wb_abc".
                if (1 == shareEntity.getSuccessClickReportBI()) {
                    intent.putExtra("shareType", "get sharesuccess_wb_" +
                            shareEntity.getBusinessID());
                }
                // For the "inviteGift" business ID, a detailed event is sent under "100140203".
                // reportShareClick may then send a second event under the same ID.
                if (TextUtils.equals(shareEntity.getBusinessID(), "inviteGift")) {
                    LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
                    map.put("Id", shareEntity.getShareActivityId());
                    map.put("index", shareEntity.getShareActivityIndex());
                    map.put("NAME", shareEntity.getShareTitle());
                    map.put("URL", shareEntity.getProductUrl());
                    map.put("ADID", shareEntity.obtainPictureUrl());
                    map.put("click", "1");
                    map.put("channel", "\u5fae\u535a");
                    HiAnalyticsControl.onEvent(SharePosterActivity.this, "100140203", map);
                }
                reportShareClick(shareEntity, "click share_wb_", "\u5fae\u535a");
            }
            // Reached in both modes once the poster branch has its bitmap; the early return above
            // skips it on the capturing pass.
            startActivity(intent);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    private View.OnClickListener momentsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (posterSelected) {
                if (null == posterBitmap) {
                    // Same capture-and-replay path as the weixin button, stored as type 3.
                    pendingClickType = 3;
                    capturePoster();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                } else {
                    CommonUtils2.reportPosterShare(SharePosterActivity.this, shareEntity, "1", "\u670b\u53cb\u5708");
                    // false shares the poster to the moments scene rather than to a chat.
                    BitmapUtils.shareBitmapToWeixin(SharePosterActivity.this, false, posterBitmap);
                }
            } else {
                CommonUtils2.reportPosterShare(SharePosterActivity.this, shareEntity, "2", "\u670b\u53cb\u5708");
                shareWeixin(false);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (posterSelected) {
                if (null == posterBitmap) {
                    // Stored as type 4, so the replay re-runs this listener and saves the freshly
                    // captured poster.
                    pendingClickType = 4;
                    capturePoster();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                } else {
                    CommonUtils2.reportPosterShare(SharePosterActivity.this, shareEntity, "1", "\u4fdd\u5b58\u56fe\u7247");
                    // The boolean result is ignored; savePoster reports the outcome to the user
                    // with its own toasts.
                    savePoster();
                }
            } else {
                CommonUtils2.reportPosterShare(SharePosterActivity.this, shareEntity, "2", "\u590d\u5236\u94fe\u63a5");
                // In link mode this button copies the URL, matching the label updateSaveButton
                // sets for the link tab.
                copyLink();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // The snapshot is dropped without being recycled, so the next poster action captures
        // posterLayout again from its current contents.
        if (posterBitmap != null) {
            posterBitmap = null;
        }
    }

    public void capturePoster() {
        if (null == posterBitmap) {
            // Runs only when no snapshot exists. The snapshot is taken first so that the replayed
            // click finds posterBitmap set and does not record a new pending click.
            posterBitmap = CommonUtils2.getViewBitmap(posterLayout);
            performPendingClick();
        }
    }

    /**
     * Replays the share click that was waiting for the poster bitmap.
     */
    public void performPendingClick() {
        // The listener replayed by callOnClick runs before the reset below, which then clears the
        // stored type so a later click is not replayed.
        if (pendingClickType != -1) {
            switch (pendingClickType) {
                case 1:
                    weixinButton.callOnClick();
                    break;
                case 2:
                    sinaButton.callOnClick();
                    break;
                case 3:
                    friendsButton.callOnClick();
                    break;
                case 4:
                    saveButton.callOnClick();
                    break;
                default:
                    break;
            }
            pendingClickType = -1;
        }
    }

    private void copyLink() {
        if (null != shareEntity) {
            // The "inviteGift" business ID gets a detailed event; the clipboard copy below happens
            // for every entity.
            if (TextUtils.equals(shareEntity.getBusinessID(), "inviteGift")) {
                LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
                map.put("click", "1");
                map.put("channel", "\u590d\u5236\u94fe\u63a5");
                map.put("name", shareEntity.getShareTitle());
                map.put("URL", shareEntity.getProductUrl());
                map.put("Id", shareEntity.getShareActivityId());
                map.put("ADID", shareEntity.obtainPictureUrl());
                map.put("index", shareEntity.getShareActivityIndex());
                HiAnalyticsControl.onEvent(this, "100140203", map);
            }
            // Copies the product URL, the same URL that the QR code encodes.
            EmuiUtils.copyToClipboard(this, shareEntity.getProductUrl());
        }
    }

    private void shareWeixin(boolean isSceneSession) {
        if (null != shareEntity) {
            // The builder becomes the tag handed to the Weixin helper; it is empty unless the
            // success-report flag is 1. For example, business ID "abc" in the chat scene gives
            // "get sharesuccess_wx_abc".
            StringBuilder builder;
            if (isSceneSession) {
                if (TextUtils.equals(shareEntity.getBusinessID(), "inviteGift")) {
                    LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
                    map.put("channel", "\u5fae\u4fe1");
                    map.put("NAME", shareEntity.getShareTitle());
                    map.put("URL", shareEntity.getProductUrl());
                    map.put("ADID", shareEntity.obtainPictureUrl());
                    map.put("Id", shareEntity.getShareActivityId());
                    map.put("index", shareEntity.getShareActivityIndex());
                    map.put("click", "1");
                    HiAnalyticsControl.onEvent(this, "100140203", map);
                }
                reportShareClick(shareEntity, "click share_wx_", "\u5fae\u4fe1");
                if (1 == shareEntity.getSuccessClickReportBI()) {
                    builder = new StringBuilder("get sharesuccess_wx_");
                    builder.append(shareEntity.getBusinessID());
                } else {
                    builder = new StringBuilder();
                }
            } else {
                // Moments-scene counterpart of the branch above, with its own channel text and the
                // "wxmoments" report prefixes.
                if (TextUtils.equals(shareEntity.getBusinessID(), "inviteGift")) {
                    LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
                    map.put("NAME", shareEntity.getShareTitle());
                    map.put("URL", shareEntity.getProductUrl());
                    map.put("ADID", shareEntity.obtainPictureUrl());
                    map.put("Id", shareEntity.getShareActivityId());
                    map.put("index", shareEntity.getShareActivityIndex());
                    map.put("click", "1");
                    map.put("channel", "\u670b\u53cb\u5708");
                    HiAnalyticsControl.onEvent(this, "100140203", map);
                }
                reportShareClick(shareEntity, "click share_wxmoments_", "\u670b\u53cb\u5708");
                if (1 == shareEntity.getSuccessClickReportBI()) {
                    builder = new StringBuilder("get sharesuccess_wxmoments_");
                    builder.append(shareEntity.getBusinessID());
                } else {
                    builder = new StringBuilder();
                }
            }
            // When Weixin is unavailable nothing is shared, but the analytics events above have
            // already been sent.
            if (weixinHelper.isWeixinAvailable()) {
                // A thumbnail is used only if the asynchronous picture load has finished;
                // otherwise the page goes without an image.
                if (null == pictureBitmap) {
                    weixinHelper.shareWebPage(isSceneSession, shareEntity, null, builder.toString());
                } else {
                    weixinHelper.shareWithThumb(pictureBitmap, shareEntity, isSceneSession,
                            builder.toString());
                }
            }
        }
    }

    private void reportShareClick(ShareEntity mShareEntity, String type, String channel) {
        // Reports only when the click flag is exactly 1 and the business ID is non-empty. The ID
        // must not be null here, because isEmpty is called on it directly.
        if (1 == mShareEntity.getClickReportBI() && !mShareEntity.getBusinessID().isEmpty()) {
            // "inviteGift" sends only channel and click under "100140203". Callers have already
            // sent a fuller map under that ID, so two events are recorded.
            if ("inviteGift".equals(mShareEntity.getBusinessID())) {
                HiAnalytcsShare hiAnalytcsShare = new HiAnalytcsShare();
                hiAnalytcsShare.putKeyValue("channel", channel);
                hiAnalytcsShare.putKeyValue("click", "1");
                HiAnalyticsControl.onEvent(this, "100140203", hiAnalytcsShare);
            } else {
                // Other businesses log the type prefix joined to the ID; for example, "click
                // share_wb_" and "abc" give "click share_wb_abc".
                HiAnalyticsControl.onEvent(this, "click events", type +
                        mShareEntity.getBusinessID());
            }
        }
    }

    public boolean savePoster() {
        boolean isSaved = false;
        // Without the storage permission (request code 0), no file is written, no toast is shown
        // and false is returned.
        if (PermissionUtils.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 0)) {
            String path = CommonUtils2.getSavePath(this);
            // The file name carries the current time in milliseconds, so repeated saves create
            // separate files instead of overwriting one.
            int result = Utils.saveBitmap(this, posterBitmap, path, "sharePoster_" + System.currentTimeMillis());
            // A result of 0 shows save_success and is the only case that returns true. -1 shows
            // share_createpath_fail, and any other value shows share_save_fail.
            if (0 == result) {
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(
                        this, getString(R.string.save_success));
                isSaved = true;
            } else if (-1 == result) {
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(
                        this, getString(R.string.share_createpath_fail));
            } else {
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(
                        this, getString(R.string.share_save_fail));
            }
        }
        return isSaved;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released and nulled, so no share can reach it after destruction.
        if (weixinHelper != null) {
            weixinHelper.release();
            weixinHelper = null;
        }
        // Each bitmap is recycled only if it is still live. posterBitmap is usually already null
        // at this point because onStop clears it.
        if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
            pictureBitmap.recycle();
            pictureBitmap = null;
        }
        if (posterBitmap != null && !posterBitmap.isRecycled()) {
            posterBitmap.recycle();
            posterBitmap = null;
        }
    }

    private void updateSaveButton(boolean posterVisiable) {
        Drawable pic = posterVisiable ? getResources().getDrawable(R.drawable.card_share_save) :
                getResources().getDrawable(R.drawable.copy_url);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first or the icon would not appear at the intended size.
        pic.setBounds(0, 0, pic.getMinimumWidth(), pic.getMinimumHeight());
        // The icon sits above the label, in the top drawable slot.
        saveButton.setCompoundDrawables(null, pic, null, null);
        saveButton.setText(posterVisiable ? getString(R.string.save_pic) : getString(R.string.copy_url));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The instrumentation hook runs before super, matching the other lifecycle overrides
        // below.
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        // The restart hooks bracket super.onRestart so the instrumentation can time it.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Registers the start with the state monitor before super; onStop reports the matching
        // stop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }
}
