/*
 * Lets the user edit a prefilled Weibo post built from the ShareEntity extra and send it through
 * the Weibo open API, with the picture once it has loaded. onCreate fills the editor and starts
 * the image load. The TextWatcher keeps charCount and the remaining-count label current.
 * shareWeibo checks length, token and content before sending through WeiboShareSender. Send
 * results reach requestListener, which posts to handler; handler also receives login results and
 * token-expiry messages, so both the login prompt and the success screen are driven from it. The
 * loaded bitmap is recycled in onDestroy.
 */
package com.jallevio.client.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.jallevio.client.R;
import com.jallevio.client.service.Logger;
import com.jallevio.client.share.weibo.AccessTokenKeeper;
import com.jallevio.client.share.weibo.LoginPrompt;
import com.jallevio.client.share.weibo.openapi.api.WeiboShareSender;
import com.jallevio.client.storage.entities.ShareEntity;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.utils.constants.CommonValue;
import com.jallevio.client.view.OnTitleBarClickListener;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.share_activity)
public class ShareActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate; used for toasts, token reads and the login prompt.
     */
    Context context;

    private ShareEntity shareEntity;
    @ViewInject(R.id.shareEdit)
    EditText contentEdit;

    String contentText;

    @ViewInject(R.id.wordCount)
    TextView wordCountView;

    /**
     * Recomputes the weighted length on every edit and shows 140 minus it: a count of 150 shows
     * -10 in red, and a count of 100 shows 40 in black. It is the only writer of charCount, which
     * shareWeibo checks.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            charCount = weiboLength(s.toString());
            int surplus = 140 - charCount;

            if (surplus < 0) {
                wordCountView.setText(Html.fromHtml(getResources().getString(R.string.over_half)
                        + "<font color='red'>" + surplus + "</font>"));
            } else {
                wordCountView.setText(Html.fromHtml(getResources().getString(R.string.over_half)
                        + "<font color='black'>" + surplus + "</font>"));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Weighted length of the current editor text from weiboLength; zero until the first text
     * change.
     */
    int charCount;
    @ViewInject(R.id.sharePicture)
    private ImageView pictureView;
    @ViewInject(R.id.shareButton)
    private Button shareButton;
    String shareType;
    private Intent intent;
    /**
     * Set only when the picture load succeeds with a BitmapDrawable; while it is null, shareWeibo
     * sends text only.
     */
    Bitmap shareBitmap;

    private Oauth2AccessToken accessToken;
    // 分享对象
    private WeiboShareSender shareSender;
    @ViewInject(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Serves both send paths. Both callbacks close the progress bar first, so it does not stay
     * shown after either success or failure.
     */
    private RequestListener requestListener = new RequestListener() {
        @Override
        public void onComplete(String response) {
            closeLoadingDialog();
            if (!TextUtils.isEmpty(response)) {
                // Only a response starting with created_at opens the success screen. An empty
                // response only hides the progress bar.
                if (response.startsWith("{\"created_at\"")) {
                    // 发送成功
                    Message msg = Message.obtain();
                    // Success is routed through handler, whose FINISH_RESULT_360HONOR case opens
                    // ShareSuccessActivity and finishes this screen.
                    msg.what = CommonValue.FINISH_RESULT_360HONOR;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                } else {
                    // 发送失败，未区分错误码
                    Logger.e("ShareUseOpenApi", "onComplete|failed:" + response);
                    Toast.makeText(context, getString(R.string.share_fail), Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException exception) {
            closeLoadingDialog();
            Logger.e("ShareUseOpenApi", "onWeiboException:" + exception);
            Toast.makeText(context, getString(R.string.share_fail), Toast.LENGTH_LONG).show();
        }
    };

    // 分享微博
    final void shareWeibo() {
        // Sends only when the weighted length is at most 140, so exactly 140 passes and 141 is
        // rejected with a short toast (duration 0 is LENGTH_SHORT).
        if (charCount > 140) {
            Toast.makeText(context, getString(R.string.text_over_len), 0).show();
        } else {
            // Despite its name, this flag is true when a login is needed: either no token is
            // stored or the stored token's session is not valid. The login prompt is then shown
            // with handler, and a true FINISH_RESULT_LOGIN calls shareWeibo again.
            boolean isTokenUseful = false;

            accessToken = AccessTokenKeeper.readAccessToken(this);
            if (null != accessToken) {
                // Only logs the expiry time; it plays no part in the decision.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String date = sdf.format(new java.util.Date(accessToken.getExpiresTime()));
                Logger.e("ShareUseOpenApi", "token的有效期：" + date);
                isTokenUseful = !accessToken.isSessionValid();
            } else {
                isTokenUseful = true;
            }
            if (isTokenUseful) {
                LoginPrompt.show(context, handler);
            } else {
                // Concatenating with an empty string turns the Editable into a String. Empty text
                // stops with a hint toast before any network call.
                contentText = "" + contentEdit.getText();
                if (contentText.equals("")) {
                    Toast.makeText(context, getString(R.string.hint_share_content), Toast.LENGTH_LONG)
                            .show();
                } else {
                    Logger.e("ShareUseOpenApi", "showLoadingDialog");
                    Utils.showProgressBar(progressBar, handler);
                    // The picture is optional: if the image load has not finished or has failed,
                    // the post goes out as text alone.
                    if (shareBitmap != null) {
                        shareImage(shareBitmap, contentText);
                    } else {
                        shareTextOnly(contentText);
                    }
                }
            }
        }
    }

    private void closeLoadingDialog() {
        Logger.e("ShareUseOpenApi", "closeLoadingDialog");
        Utils.closeProgressBar(progressBar);
    }

    /**
     * Both send helpers read the token again through AccessTokenKeeper and build a new sender for
     * each call; the result goes to requestListener.
     */
    final void shareTextOnly(final String content) {
        accessToken = AccessTokenKeeper.readAccessToken(context);
        shareSender = new WeiboShareSender(accessToken);
        shareSender.sendText(content, requestListener);
    }

    final void shareImage(final Bitmap bitmap, final String content) {
        accessToken = AccessTokenKeeper.readAccessToken(context);
        shareSender = new WeiboShareSender(accessToken);
        shareSender.sendWithImage(content, bitmap, requestListener);
    }

    /**
     * 返回微博的计费长度，中文记为1，英文半角记为0.5
     *
     * @param content 微博正文
     * @return 微博的计费长度
     */

    static int weiboLength(String content) {
        int weiboLen = 0;
        try {
            // Counts bytes by encoding with gb2312 and decoding the bytes as iso-8859-1, which
            // maps each byte to one char; halving and rounding gives the weight. For example, "ab"
            // is 2 bytes and weighs 1, "abc" is 3 bytes and 1.5 rounds to 2, and one Chinese
            // character is 2 bytes and weighs 1.
            weiboLen = Math.round(
                    (new String(content.getBytes("gb2312"), "iso-8859-1").length()) / 2f);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // If the charset is unsupported, the length stays 0, so any text passes the 140 check.
        return weiboLen;
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity. It receives the success message from requestListener, and it is
     * also passed to LoginPrompt.show and Utils.showProgressBar.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CommonValue.FINISH_RESULT_LOGIN:
                    // msg.obj is expected to hold a Boolean; only true retries the share, and
                    // false leaves the screen as it is.
                    Boolean loginState = (Boolean) msg.obj;
                    if (loginState) {
                        shareWeibo();
                    }
                    break;
                case CommonValue.TOKEN_EXPIRED:
                    LoginPrompt.show(ShareActivity.this, handler);
                    break;
                case CommonValue.FINISH_RESULT_360HONOR:
                    // Passes the launch intent along with FINISH_RESULT, then finishes this screen
                    // so the editor is no longer on the back stack.
                    startInternalActivity(ShareSuccessActivity.class, null, CommonValue.FINISH_RESULT,
                            intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Event(value = R.id.shareButton)
    private void shareBtnClick(View v) {
        shareWeibo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar.hide();
        x.view().inject(this);
        context = this;
        intent = getIntent();
        // The share extra must be present, because shareEntity is dereferenced right away.
        shareEntity = (ShareEntity) intent.getSerializableExtra("share");
        shareType = intent.getStringExtra("shareType");

        // The watcher is attached before the text is set, so the prefilled text already gets a
        // count and charCount is valid if the user sends without editing.
        contentEdit.addTextChangedListener(textWatcher);
        // weiboShareContent takes priority. Otherwise shareSinaContent is used, and shareType 1
        // leaves out the mention text that other types insert before the product URL.
        if (shareEntity.getWeiboShareContent() != null) {
            contentEdit.setText(shareEntity.getWeiboShareContent() + " @示例店铺 " + shareEntity.getProductUrl());
        } else {
            if (shareEntity.getShareType() == 1) {
                contentEdit.setText(shareEntity.getShareSinaContent() + shareEntity.getProductUrl());
            } else {
                contentEdit.setText(shareEntity.getShareSinaContent() + " @示例店铺 " + shareEntity.getProductUrl());
            }
        }

        // Puts the cursor after the prefilled text.
        contentEdit.setSelection(contentEdit.getText().length());
        String title = getString(R.string.weibo);
        if (titleBar != null) {
            titleBar.setTitle(title);
            titleBar.setRightButtonImage(R.drawable.jallevio_blank_page);
            titleBar.setLeftButtonDrawable(getResources().getDrawable(R.drawable.share_font_back));
            // 0 and 8 are the values of View.VISIBLE and View.GONE.
            titleBar.setButtonsVisibility(0, 8);
            titleBar.setOnTitleBarClickListener(new OnTitleBarClickListener() {

                @Override
                public void rightButtonOnClick(View v) {
                }

                @Override
                public void logoOnClick(View logo) {
                }

                @Override
                public void leftButtonOnClick(View v) {
                    finish();
                }
            });
        }

        shareButton.setVisibility(View.GONE);

        // Loads the picture into the preview asynchronously. Only onSuccess with a BitmapDrawable
        // keeps a bitmap for sending; every other outcome only logs.
        x.image().bind(pictureView, shareEntity.getPictureSinaUrl(), new CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable drawable) {
                try {
                    if (drawable instanceof BitmapDrawable) {
                        shareBitmap = ((BitmapDrawable) drawable).getBitmap();
                    }
                } catch (Exception e) {
                    Logger.e("ShareUseOpenApi", "onSuccess|message:" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.e("ShareUseOpenApi", "onError");
            }

            @Override
            public void onCancelled(CancelledException e) {
                Logger.e("ShareUseOpenApi", "onCancelled");
            }

            @Override
            public void onFinished() {
                Logger.e("ShareUseOpenApi", "onFinished");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The finally block makes bitmap recycling run even if clearing the drawing cache throws,
        // and the isRecycled check avoids recycling twice.
        try {
            if (pictureView != null) {
                pictureView.destroyDrawingCache();
            }
        } catch (Exception e) {
            Logger.e("ShareUseOpenApi", "onDestroy:" + e.toString());
        } finally {
            try {
                if (shareBitmap != null && !shareBitmap.isRecycled()) {
                    shareBitmap.recycle();
                }
            } catch (Exception e) {
                Logger.e("ShareUseOpenApi", "shareBitmap recyle error:" + e.toString());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and an empty result array is ignored.
        if (!PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                UIUtils.showPermissionDenyDialog(context, requestCode);
            }
        }
    }
}
