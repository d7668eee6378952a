/*
 * A landing-page panel that shows an app's name, description and icon above an AppDownloadButton,
 * all taken from the AdLandingPageData given to setAdLandingData. initView inflates the layout and
 * looks up the child views once. setAdLandingData then derives the ContentRecord and AppInfo. When
 * app info is present, bindAppDetail wires the text, the icon load, the button's style, text and
 * network callbacks, and the permission row. needPermissionBeforeDownload is read only during
 * binding, so it must be set before the data, while appRelated is read later, at touch, icon-load
 * and button-text time.
 */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.R;
import com.huawei.openalliance.ad.b.b;
import com.huawei.openalliance.ad.db.bean.ContentRecord;
import com.huawei.openalliance.ad.download.app.AppStatus;
import com.huawei.openalliance.ad.f.a.f;
import com.huawei.openalliance.ad.i.c;
import com.huawei.openalliance.ad.inter.data.AdLandingPageData;
import com.huawei.openalliance.ad.inter.data.AppInfo;
import com.huawei.openalliance.ad.inter.listeners.INonwifiActionListener;
import com.huawei.openalliance.ad.utils.ap;
import com.huawei.openalliance.ad.utils.as;
import com.huawei.openalliance.ad.utils.av;
import com.huawei.openalliance.ad.views.interfaces.a;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public class PPSAppDetailView extends RelativeLayout {
    private static final String TAG = "PPSAppDetailView";

    private Context context;

    private AppInfo appInfo;

    private ContentRecord contentRecord;

    private AdLandingPageData adLandingPageData;

    private TextView appNameView;

    private TextView appDescView;

    private AppDownloadButton downloadButton;

    private ImageView appIconView;

    /**
     * Settings object from g.a(context). Only its P() is read, and it decides, together with
     * nonWifiListener, whether a non-Wi-Fi download is stopped.
     */
    private f settings;

    private View permissionView;

    private View landingView;

    /**
     * Scaled touch slop in pixels from ViewConfiguration, passed to as.a together with the press
     * and release points.
     */
    private int touchSlop;

    /**
     * Given the raw release point and contentRecord on ACTION_UP, but only when as.a returns false
     * for the press/release pair.
     */
    private b touchDownloadHandler;

    /**
     * Raw screen coordinates of the last ACTION_DOWN, kept between events so ACTION_UP can compare
     * against them; they stay 0 if an UP arrives with no earlier DOWN.
     */
    private int downX = 0;

    private int downY = 0;

    private a appDetailClickListener;

    /**
     * Defaults to true. When false, the icon request gets an extra option from settings, the
     * button always shows the open string, touches no longer click the button, and the listener
     * gets jump type web.
     */
    private boolean appRelated = true;

    private boolean needPermissionBeforeDownload = false;

    private INonwifiActionListener nonWifiListener;

    public PPSAppDetailView(Context context) {
        super(context);
        initView(context);
    }

    public PPSAppDetailView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }

    public PPSAppDetailView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initView(context);
    }

    /**
     * If anything here throws, the exception is only reported through c.c with TAG and the
     * remaining view fields stay null. The null checks on downloadButton in the public methods
     * cover that case.
     */
    private void initView(Context context) {
        try {
            this.context = context;
            settings = com.huawei.openalliance.ad.f.g.a(context);
            touchDownloadHandler = new b(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            // Because this view is passed as root, the layout is attached to it and inflate
            // returns the root itself. landingView is therefore this panel, and hiding it hides
            // everything.
            landingView = inflate(context, R.layout.hiad_landing_app_detail, this);
            permissionView = findViewById(R.id.app_permission);
            appDescView = (TextView) findViewById(R.id.app_desc);
            appNameView = (TextView) findViewById(R.id.app_name);
            appIconView = (ImageView) findViewById(R.id.app_icon);
            downloadButton = (AppDownloadButton) findViewById(R.id.app_download_btn);
        } catch (RuntimeException ex) {
            c.c(TAG, "init RuntimeException");
        } catch (Exception e) {
            c.c(TAG, "init error");
        }
    }

    /**
     * Returns at once for an empty URL or a null view. Otherwise the request is built and run
     * inside the Runnable handed to utils.d.c, and a bitmap is applied through av.a only if it
     * decodes from the resulting local path. A null result, an empty URI, an empty path or a
     * failed decode leaves the icon unchanged without any report.
     */
    private void loadAppIcon(final ImageView imageView, final String url) {
        if (TextUtils.isEmpty(url) || null == imageView) {
            return;
        }
        c.b(TAG, "load app icon:" + ap.e(url));
        com.huawei.openalliance.ad.utils.d.c(new Runnable() {
            @Override
            public void run() {
                final com.huawei.openalliance.ad.o.c imageRequestOptions = new com.huawei.openalliance.ad.o.c();
                imageRequestOptions.b(false);
                imageRequestOptions.c(true);
                imageRequestOptions.a("icon");
                imageRequestOptions.c(url);
                // appRelated is read when the Runnable runs, not when it is handed over, so a
                // later setAppRelated call can still change this request.
                if (!appRelated) {
                    imageRequestOptions.a(com.huawei.openalliance.ad.f.g.a(context).q());
                }
                final com.huawei.openalliance.ad.o.b imageLoader =
                        new com.huawei.openalliance.ad.o.b(context, imageRequestOptions);
                com.huawei.openalliance.ad.o.d result = imageLoader.a();
                if (null == result) {
                    return;
                }
                final String iconUri = result.a();
                if (!TextUtils.isEmpty(iconUri)) {
                    // The returned URI is mapped to a file path first, and decoding is attempted
                    // only for a non-empty path.
                    String path = com.huawei.openalliance.ad.e.a.b(iconUri);
                    if (!TextUtils.isEmpty(path)) {
                        final Bitmap bit = NBSBitmapFactoryInstrumentation.decodeFile(path);
                        if (null != bit) {
                            av.a(new Runnable() {
                                @Override
                                public void run() {
                                    // The icon is set as the view's background, not as its image
                                    // drawable.
                                    imageView.setBackground(new BitmapDrawable(context.getResources(), bit));
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides the view for null or empty text. A view hidden here is never made visible again by
     * this method, even if it is later called with text.
     */
    private void setTextOrHide(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Requires appInfo, adLandingPageData and the child views to be set; setAdLandingData calls it
     * only after checking that appInfo is non-null. It ends by applying the button's refreshed
     * status to the permission row, so the row's initial state matches the current download
     * status.
     */
    private void bindAppDetail() {
        String appName = appInfo.getAppName();
        String appDesc = appInfo.getAppDesc();
        setTextOrHide(appNameView, appName);
        setTextOrHide(appDescView, appDesc);
        loadAppIcon(appIconView, appInfo.getIconUrl());
        landingView.setOnTouchListener(touchListener);
        downloadButton.setAdLandingPageData(adLandingPageData);
        downloadButton.setNeedShowPermision(needPermissionBeforeDownload);
        ExtandAppDownloadButtonStyle style = new ExtandAppDownloadButtonStyle(context);
        downloadButton.setAppDownloadButtonStyle(style);
        downloadButton.setOnDownloadStatusChangedListener(new AppDownloadButton.OnDownloadStatusChangedListener() {
            @Override
            public void onStatusChanged(AppStatus status) {
                setCancelDownloadButtonVisibility(status);
            }
        });
        downloadButton.setButtonTextWatcher(new AppDownloadButton.ButtonTextWatcher() {
            @Override
            public CharSequence beforeTextChanged(CharSequence text, AppStatus status) {
                // With appRelated false, every status shows hiad_download_open. With it true, only
                // AppStatus.DOWNLOAD swaps in hiad_detail_download_now, and every other status
                // keeps the button's own text.
                if (!appRelated) {
                    return context.getString(R.string.hiad_download_open);
                } else if (status != null && status == AppStatus.DOWNLOAD) {
                    return context.getString(R.string.hiad_detail_download_now);
                }
                return text;
            }
        });
        downloadButton.setOnNonWifiDownloadListener(new AppDownloadButton.OnNonWifiDownloadListener() {
            @Override
            public boolean onNonWifiDownload(AppInfo appInfo, long totalSize) {
                // needToast ends up true when no listener is set or when the listener returns
                // false. If it is true and settings.P() holds, downloadButton.b() runs and false
                // is returned. Otherwise the button is allowed non-Wi-Fi downloads and true is
                // returned, which is always the case when a listener returns true.
                boolean needToast = true;
                if (null == nonWifiListener) {
                    needToast = true;
                } else {
                    needToast = !nonWifiListener.onAppDownload(appInfo, totalSize);
                }
                if (needToast && settings.P()) {
                    downloadButton.b();
                    return false;
                } else {
                    downloadButton.setAllowedNonWifiNetwork(true);
                    return true;
                }
            }
        });
        downloadButton.setSource(5);
        // The row is only shown here, when adLandingPageData.l() holds. The final
        // setCancelDownloadButtonVisibility call may still hide it.
        if (adLandingPageData.l()) {
            permissionView.setVisibility(VISIBLE);
        }
        permissionView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_UP, yet returns true for every event so that the row
                // consumes the whole gesture. downloadButton.a() runs first, then g.a is called
                // with a callback that calls downloadButton.a(false).
                if (null != event && event.getAction() == MotionEvent.ACTION_UP) {
                    downloadButton.a();
                    com.huawei.openalliance.ad.download.app.g.a(context, appInfo,
                            new com.huawei.openalliance.ad.download.app.g.a() {
                        @Override
                        public void a() {
                            downloadButton.a(false);
                        }
                    });
                }
                return true;
            }
        });
        setCancelDownloadButtonVisibility(downloadButton.refreshStatus());
    }

    /**
     * Only the permission row changes. In DOWNLOAD status the row becomes clickable when the
     * landing data's app lists one or more permissions, and is hidden otherwise. In every other
     * status, including null, it becomes unclickable but keeps its visibility.
     */
    private void setCancelDownloadButtonVisibility(AppStatus status) {
        if (status == AppStatus.DOWNLOAD) {
            AppInfo appInfo = adLandingPageData.getAppInfo();
            if (appInfo != null && appInfo.getPermissions() != null && appInfo.getPermissions().size() > 0) {
                permissionView.setClickable(true);
            } else {
                permissionView.setVisibility(View.GONE);
            }
        } else {
            permissionView.setClickable(false);
        }
    }

    /**
     * setAppRelated calls this for either value. After that, the button can still be reached
     * through performClick in touchListener when appRelated is true.
     */
    public void disableClick() {
        if (null != downloadButton) {
            downloadButton.setClickable(false);
        }
    }

    /**
     * Does nothing until setAdLandingData has derived a contentRecord. After that, the same
     * content goes to the record's c and to the button.
     */
    public void updateContent(String content) {
        if (contentRecord != null) {
            contentRecord.c(content);
            if (downloadButton != null) {
                downloadButton.updateContent(content);
            }
        }
    }

    public void hideDownloadButton() {
        if (null != downloadButton) {
            downloadButton.setVisibility(View.GONE);
        }
    }

    public AppDownloadButton getAppDownloadButton() {
        return downloadButton;
    }

    /**
     * Returns true for every event so that the layout keeps receiving the gesture through
     * ACTION_UP, and it ignores events if the button lookup failed. On ACTION_UP the order is
     * fixed: click the button (appRelated only), report to appDetailClickListener, then hand the
     * release to touchDownloadHandler.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            c.b(TAG, "action:" + event.getAction());
            if (null != downloadButton) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        int x = (int) event.getRawX();
                        int y = (int) event.getRawY();

                        if (appRelated) {
                            c.b(TAG, "dispatch click event to download button");
                            downloadButton.setSource(5);
                            downloadButton.performClick();
                        }
                        // appRelated false gives web. appRelated true with an INSTALLED button
                        // gives app. Any other status leaves the jump type empty.
                        String jumpType = "";
                        if (!appRelated) {
                            jumpType = "web";
                        } else if (AppStatus.INSTALLED == downloadButton.getStatus()) {
                            jumpType = "app";
                        }
                        if (null != appDetailClickListener) {
                            appDetailClickListener.a(appRelated, jumpType);
                        }
                        // only a release outside the touch slop of the press counts as a click on the area
                        if (!as.a(downX, downY, x, y, touchSlop)) {
                            if (c.a()) {
                                c.a(TAG, "touch up download area x=%d, y=%d", x, y);
                            }
                            touchDownloadHandler.a(x, y, contentRecord);
                        }
                        break;
                    default:
                        break;
                }
            }
            return true;
        }
    };

    /**
     * Null input is ignored and the previous data is kept. Missing app info hides the whole panel.
     * A runtime failure while binding is caught and reported, which can leave the view only partly
     * bound.
     */
    public void setAdLandingData(AdLandingPageData landingData) {
        if (null == landingData) {
            return;
        }
        try {
            c.b(TAG, "set ad landing data");
            adLandingPageData = landingData;
            contentRecord = com.huawei.openalliance.ad.n.l.a(adLandingPageData);
            appInfo = adLandingPageData.getAppInfo();
            if (appInfo == null) {
                landingView.setVisibility(GONE);
            } else {
                bindAppDetail();
            }
        } catch (RuntimeException ex) {
            c.c(TAG, "setAdLandingPageData" + " RuntimeException");
        } catch (Exception e) {
            c.c(TAG, "setAdLandingPageData" + " error");
        }
    }

    public void setAppDetailClickListener(a appDetailClickListener) {
        this.appDetailClickListener = appDetailClickListener;
    }

    /**
     * Also disables the button's own click for either value, because it always calls disableClick.
     */
    public void setAppRelated(boolean related) {
        appRelated = related;
        disableClick();
    }

    /**
     * Takes effect only if called before setAdLandingData, since the value is copied to the button
     * during binding.
     */
    public void setNeedPerBeforDownload(boolean needPermission) {
        needPermissionBeforeDownload = needPermission;
    }

    /**
     * Sets the listener asked before an app is downloaded over a non-Wi-Fi network.
     *
     * @param listener INonwifiActionListener
     */
    public void setOnNonWifiDownloadListener(INonwifiActionListener listener) {
        nonWifiListener = listener;
    }
}
