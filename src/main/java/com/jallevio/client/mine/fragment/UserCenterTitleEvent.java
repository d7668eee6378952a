/*
 * Drives the user center header: avatar, nickname, level badge, sign-in button, member bubble and
 * medal icon, for both logged-in and logged-out states. Data arrives two ways. Direct
 * RequestCallback results from UserCenterManager call the onEvent handlers themselves, and
 * EventBus posts reach the same handlers on the main thread. initView must run before any refresh
 * or handler, since they all use the views it looks up, and release undoes the EventBus
 * registration made in the constructor. Cached values such as the head picture, grade, member icon
 * URL and group info are kept in the encrypted SharedPerformanceManager.
 */
package com.jallevio.client.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.AdvertisementInfo;
import com.huawei.jallevio.data.bean.IsSignInReq;
import com.huawei.jallevio.data.bean.MySmartLifeAdsInfo;
import com.huawei.jallevio.data.bean.QueryAdvertisementEntity;
import com.huawei.jallevio.data.bean.ScrollAds;
import com.huawei.jallevio.data.bean.SignInResponse;
import com.huawei.jallevio.data.bean.UserInfoLevel;
import com.huawei.jallevio.data.bean.UserInfoResult;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.common.entities.RefreshScrollEvent;
import com.jallevio.client.framework.bean.RefreshSignEvent;
import com.jallevio.client.common.entities.RefreshSignStateEvent;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.mine.R;
import com.jallevio.client.mine.manager.UserCenterManager;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsUserCenter;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RequestCallback;
import com.bumptech.glide.Glide;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import unnamed.UserCenterUserInfoResultListener;
import unnamed.ImageLoader;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.AccountUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import unnamed.LoginChecker;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;
import com.jallevio.client.framework.constant.URLConstants;

public class UserCenterTitleEvent extends BasicUserCenterEvent implements View.OnClickListener {
  /**
   * Response code that onEvent(SignInResponse) treats as "not logged in", so it opens login tagged
   * 76 instead of showing the message as a toast.
   */
  private static final String SIGNIN_NO_LOGIN_CODE = "9106";

  /**
   * Used both as the advertisement key looked up in the query result and as the preference key
   * that caches the member bubble picture URL.
   */
  private static final String USERCENTER_MEMBER_ICON = "app_my_top_slider";

  private final String TAG = getClass().getSimpleName();

  private ImageView mBigUserIcon;

  private TextView mBtnBigAction;

  private ImageView mLevel;

  /**
   * Asset names indexed by customer grade; setCustGradIcon ignores any rank outside 0..5.
   */
  private String[] levelIcons = {"v0.gif", "v1.gif", "v2.gif", "v3.gif", "v4.gif", "v5.gif"};

  private LinearLayout getPointLayout;

  private TextView btnGetPoint;

  private ImageView memberLayout;

  private ImageView smartLifeMedalIcon;

  /**
   * Level badge gif captured in setCustGradIcon so gifStart and gifStop can control its animation;
   * stays null until a GifDrawable is seen.
   */
  private GifDrawable drawable_2;

  /**
   * Stays null when the constructor gets null; getManager then falls back to the singleton.
   */
  private UserCenterManager manager;

  /**
   * Login source code passed to toLogin. Click paths reset it to 2. A 9106 sign-in failure sets it
   * to 76, and a LoginSuccessEntity carrying 76 then retries the sign-in.
   */
  private int activityIndex = 2;

  /**
   * Null when the fragment passed in is null; some methods check for that and others use it
   * directly.
   */
  private Activity mContext;

  /**
   * Local sign-in flag that refreshSignState renders on the button.
   */
  private boolean hasSigned = false;

  private SignInDialogEvent signInDialogEvent;

  private MineDialogEvent mineDialogEvent;

  private UserCenterAlwaysTitleEvent mAlwaysTitleEvent;

  /**
   * Replaced from each user info result; the value "1" lets checkShowDialog show the mine dialog.
   */
  private String firstLoginFlag = "0";

  /**
   * Set on the first RefreshScrollEvent and never cleared in this class.
   */
  private boolean isVisibleUser;

  private String memberPrivilegePicUrl;

  private String smartLifeMedalJumpUrl;

  /**
   * Copied from refreshUserNum(refresh); when true, the next user info result notifies the
   * listener once and clears it.
   */
  private boolean isLoginOnFinish;

  private UserCenterUserInfoResultListener userCenterUserInfoResultListener;

  private UserCenterNumEvent userCenterNumEvent;

  private SharedPerformanceManager spManager;

  /**
   * A null preference helper or manager leaves the matching field unset, but userCenterNumEvent
   * still receives the raw arguments. Both dialogs get mContext, which is null when the fragment
   * is null. Registering here means every instance needs release to unregister.
   */
  public UserCenterTitleEvent(AbstractFragment abstractFragment, Handler handler, SharedPerformanceManager preferenceHelper, UserCenterManager userCenterManager, IActivityDialogShowChangeListener activityDialogListener) {
    if (preferenceHelper != null) {
      this.spManager = preferenceHelper;
    }
    if (userCenterManager != null) {
      this.manager = userCenterManager;
    }
    if (abstractFragment != null) {
      mContext = abstractFragment.getActivity();
    }
    this.mineDialogEvent = new MineDialogEvent(mContext, activityDialogListener);
    this.signInDialogEvent = new SignInDialogEvent(mContext, activityDialogListener);
    this.userCenterNumEvent = new UserCenterNumEvent(abstractFragment, handler, preferenceHelper, userCenterManager);
    EventBus.getDefault().register(this);
  }

  private UserCenterManager getManager() {
    if (manager == null) {
      manager = UserCenterManager.getInstance(mContext);
    }
    return manager;
  }

  /**
   * The current button label is the first already-signed check. A matching label shows a toast and
   * skips both the request and the analytics event.
   */
  private void onClickSignIn() {
    activityIndex = 2;
    if (btnGetPoint.getText().toString().equals(mContext.getResources().getString(R.string.has_signed))) {
      ToastUtils.getInstance().showToast(mContext, R.string.has_signed_toast);
      return;
    }

    // If the user is not logged in, checkLogin(true) opens login tagged 2 and no request is sent.
    // A true hasSigned also suppresses the request.
    if (checkLogin(true) && !hasSigned) {
      // 签到逻辑
      getManager().signInActivity(new RequestCallback<SignInResponse>() {
        @Override
        public void onSuccess(SignInResponse response) {
          // Drops the result once the activity is finishing or destroyed, so no views are touched
          // after that; a null mContext still passes through.
          if (mContext != null && (mContext.isFinishing() || mContext.isDestroyed())) {
            return;
          }
          // Handled by the same method that receives SignInResponse from EventBus.
          onEvent(response);
        }

        @Override
        public void onFail(int httpCode, String code) {

        }
      });
    }
    // Reached on every path that gets past the already-signed label check, whether or not a
    // request was sent.
    HiAnalyticsUserCenter hiAnalyticsUserCenter = new HiAnalyticsUserCenter("1");
    HiAnalyticsControl.onEvent(mContext, "100141401", hiAnalyticsUserCenter);
  }

  private void refreshSignState() {
    if (hasSigned) {
      btnGetPoint.setText(R.string.has_signed);
      btnGetPoint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_has_signup, 0, 0, 0);
    } else {
      btnGetPoint.setText(R.string.sign_get_point);
      btnGetPoint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_signup, 0, 0, 0);
    }
  }

  private void setCustGradIcon(final int rank) {
    if (rank < 0 || rank > (levelIcons.length - 1)) {
      return;
    }
    String imageUrl= "file:///android_asset/" + levelIcons[rank];
    Glide.with(mContext).load(imageUrl).format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(mLevel);
    // The Glide load completes asynchronously, so this reads whatever mLevel holds right now,
    // possibly an image from an earlier call.
    if (mLevel.getDrawable() instanceof GifDrawable) {
      drawable_2 = (GifDrawable) mLevel.getDrawable();
    }
  }

  /**
   * 设置头像
   *
   * @param url 图片地址
   */
  private void setHeadImage(String url) {
    // The view tag holds the last loaded URL so the same URL is not reloaded.
    mBigUserIcon.setContentDescription(mContext.getResources().getString(R.string.shortcut_member));
    if (TextUtils.isEmpty(url)) {
      // Clearing the tag makes the next non-empty URL always load.
      mBigUserIcon.setTag("");
      ImageLoader.loadCircleCrop(mContext, "", mBigUserIcon, R.drawable.icon_head_default);
    } else {
      // String.valueOf turns a null tag into "null", which differs from a real URL, so the first
      // load always happens.
      if (!String.valueOf(mBigUserIcon.getTag()).equals(url)) {
        mBigUserIcon.setTag(url);
        ImageLoader.loadCircleCrop(mContext, url, mBigUserIcon, R.drawable.icon_head_default);
      }
    }
  }

  /**
   * 设置会员气泡图片
   *
   * @param imgUrl 图片链接
   */
  private void setMemberImage(String imgUrl) {
    try {
      memberLayout.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      // Glide.with throws for a destroyed activity, so this returns before reaching it.
      if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
        return;
      }
      GlideUrl glideUrl = ImageLoader.buildGlideUrl(imgUrl);
      // The membership icon is both placeholder and error image, so a failed load still shows the
      // default bubble.
      Glide.with(mContext).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).
          placeholder(R.drawable.icon_membership).error(R.drawable.icon_membership).into(new SimpleTarget<Drawable>() {
        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
          memberLayout.setImageDrawable(resource);
        }
      });
    } catch (IllegalArgumentException | NullPointerException e) {
      Logger2.INSTANCE.info(TAG, "IllegalArgumentException");
    }

  }

  private void setSmartLifeMedalIconML() {
    // The medal's start margin depends on where the nickname ends, so it waits for a layout pass.
    // The listener removes itself only once the nickname has a non-zero right edge, and every call
    // adds a new one.
    mBtnBigAction.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        if (mBtnBigAction.getRight() != 0) {
          mBtnBigAction.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        Layout layout = mBtnBigAction.getLayout();
        // A positive ellipsis count on the last line means the nickname was truncated.
        int ellipsisCount = layout.getEllipsisCount(mBtnBigAction.getLineCount() - 1);
        // Example at density 3 with the nickname's right edge at 300px: truncated gives
        // 300+216=516px, otherwise 300+240=540px.
        int startLeft = CommonUtils2.dpToPx(mContext, 72f) + mBtnBigAction.getRight();
        int endLeft = CommonUtils2.dpToPx(mContext, 80f) + mBtnBigAction.getRight();

        if (smartLifeMedalIcon.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
          RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) smartLifeMedalIcon.getLayoutParams();
          params.setMarginStart(ellipsisCount > 0 ? startLeft : endLeft);
          smartLifeMedalIcon.setLayoutParams(params);
        }
      }
    });
  }

  /**
   * Sends the medal click analytics event with click set to "1"; called only when a jump URL
   * exists.
   */
  private void smartLifeMedalClickReport() {
    LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

    map.put("click", String.valueOf(1));
    HiAnalyticsContent hiAnalyticsContent = new HiAnalyticsContent(map);
    HiAnalyticsControl.onEvent(mContext, "100142804", hiAnalyticsContent);
  }

  /**
   * Returns the login state; with isNeedActivity true, a logged-out user is also sent to login
   * tagged with the current activityIndex.
   */
  @Override
  public boolean checkLogin(boolean isNeedActivity) {
    if (!LoginUtils.isUserLoggedIn(mContext)) {
      if (isNeedActivity) {
        toLogin(mContext, activityIndex);
      }
      return false;
    } else {
      return true;
    }
  }

  /**
   * The dialog shows only when the last user info had first-login flag "1" and a
   * RefreshScrollEvent has already arrived.
   */
  public void checkShowDialog() {
    Logger2.INSTANCE.info("groupDialog", TAG + "   checkShowDialog ");
    if (!TextUtils.isEmpty(firstLoginFlag) && "1".equals(firstLoginFlag) && isVisibleUser) {
      Logger2.INSTANCE.info("groupDialog", TAG + "  showMineDialogEventDialog ");
      mineDialogEvent.showDialog();
    }
  }

  public void configChange() {
    userCenterNumEvent.configChange();
  }

  /**
   * Nickname falls back to the account name, and if both are empty the header switches to the
   * logged-out layout. Unlike refreshHasLoginUI, it leaves level, member bubble and sign state as
   * they are.
   */
  public void freshPartUserInfo() {
    String nickName = spManager.getEncryptString("nickName", "");
    if (TextUtils.isEmpty(nickName)) {
      nickName = spManager.getEncryptString("accountName", "");
    }
    Logger2.INSTANCE.info(TAG, "freshPartUserInfo");
    if (TextUtils.isEmpty(nickName)) {
      refreshUnLogin();
      return;
    }

    setHeadImage(spManager.getEncryptString("headPictureURL", ""));
    mBtnBigAction.setText(nickName);
    smartLifeMedalIcon.setImageResource(R.drawable.smart_life_medal_logined);
    setSmartLifeMedalIconML();
  }

  public void gifStart() {
    if (drawable_2 != null) {
      drawable_2.start();
    }
  }

  public void gifStop() {
    if (drawable_2 != null) {
      drawable_2.stop();
    }
  }

  /**
   * The URL comes from the medal advertisement. With none stored, the click does nothing and
   * reports nothing.
   */
  public void goMySmartLife() {
    if (TextUtils.isEmpty(smartLifeMedalJumpUrl)) {
      return;
    }
    smartLifeMedalClickReport();
    // Links with the app's own scheme go through the in-app router; anything else opens through
    // the page utility.
    if (smartLifeMedalJumpUrl.startsWith("jallevio://")) {
      VMRouter.navigation(mContext, smartLifeMedalJumpUrl);
    } else {
      PageUtils.startActivityByPrdUrlDefault(mContext, smartLifeMedalJumpUrl);
    }

  }

  /**
   * Looks up every header view and wires all clickable ones to this listener. Every other method
   * relies on these fields being set.
   */
  @Override
  public void initView(View headerView) {
    View topHead = headerView.findViewById(R.id.top_head_layout);
    mBigUserIcon = headerView.findViewById(R.id.top_user_icon);
    mBtnBigAction = headerView.findViewById(R.id.top_btn_action);
    smartLifeMedalIcon = headerView.findViewById(R.id.smart_life_medal_icon);
    mLevel = headerView.findViewById(R.id.iv_level);
    getPointLayout = headerView.findViewById(R.id.get_point_layout);
    btnGetPoint = headerView.findViewById(R.id.btn_get_point);
    memberLayout = headerView.findViewById(R.id.member_layout);
    mBigUserIcon.setOnClickListener(this);
    mBtnBigAction.setOnClickListener(this);
    getPointLayout.setOnClickListener(this);
    memberLayout.setOnClickListener(this);
    smartLifeMedalIcon.setOnClickListener(this);
    // Device type 2 offsets the header by 8dp start and 61dp top.
    if (JallevioFrameworkApplication.getInstance().getDeviceType() == 2) {
      UIUtils.setViewMargins(topHead, UIUtils.dpToPx(mContext, 8f), UIUtils.dpToPx(mContext, 61f), 0, 0);
    }
    userCenterNumEvent.initView(headerView);
  }

  @Override
  public void onClick(View v) {
    // Without a network, only a toast event (code 28) is sent; no navigation, sign-in or analytics
    // happen.
    if (!CommonUtils2.isNetworkConnected(mContext)) {
      new ShowToastEventEntity(28).sendToTarget();
      return;
    }
    int id = v.getId();
    // Avatar and nickname behave the same: they open the personal page when logged in, otherwise
    // login tagged 2, and report event 100141301 either way.
    if (id == R.id.top_user_icon) {
      activityIndex = 2;
      if (checkLogin(true)) {
        redirctIntent(URLConstants.getPersonalUrl());
      }
      HiAnalyticsUserCenter hiAnalyticsUserCenter = new HiAnalyticsUserCenter("1");
      HiAnalyticsControl.onEvent(mContext, "100141301", hiAnalyticsUserCenter);
    } else if (id == R.id.top_btn_action) {
      activityIndex = 2;
      if (checkLogin(true)) {
        redirctIntent(URLConstants.getPersonalUrl());
      }
      HiAnalyticsUserCenter hiAnalyticsUserCenter = new HiAnalyticsUserCenter("1");
      HiAnalyticsControl.onEvent(mContext, "100141301", hiAnalyticsUserCenter);
    } else if (id == R.id.get_point_layout) {
      onClickSignIn();
    } else if (id == R.id.smart_life_medal_icon) {
      goMySmartLife();
    } else if (id == R.id.member_layout) {
      activityIndex = 2;
      // With isNeedLogin false, a logged-out user is neither sent to login nor navigated, but the
      // click is still reported.
      toSinglePage(URLConstants.getPersonalUrl(), false);
      HiAnalyticsUserCenter hiAnalyticsActiveClick = new HiAnalyticsUserCenter(memberPrivilegePicUrl, URLConstants.getPersonalUrl(), "1");
      HiAnalyticsControl.onEvent(mContext, "100141501", hiAnalyticsActiveClick);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(IsSignInReq isSignInReq) {
    if (isSignInReq == null || !isSignInReq.isSuccess()) {
      getPointLayout.setVisibility(View.GONE);
    } else {
      hasSigned = isSignInReq.isSignIn();
      getPointLayout.setVisibility(View.VISIBLE);
    }
    refreshSignState();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(QueryAdvertisementEntity queryAdvertisementEntity) {
    if (queryAdvertisementEntity == null || !queryAdvertisementEntity.isSuccess()
        || queryAdvertisementEntity.getAdvertisementInfos() == null) {
      return;
    }
    AdvertisementInfo memberPrivilegeInfo = queryAdvertisementEntity.getAdvertisementInfos().get(USERCENTER_MEMBER_ICON);
    if (memberPrivilegeInfo != null && !CommonUtils2.isListEmpty(memberPrivilegeInfo.getTopSliderInfos())) {
      // Only the first top slider item is used. Its URL is cached so refreshHasLoginUI can show
      // the bubble without a new query.
      ScrollAds scrollAds = memberPrivilegeInfo.getTopSliderInfos().get(0);
      if (scrollAds != null && !TextUtils.isEmpty(scrollAds.getAdPicUrl())) {
        memberPrivilegePicUrl = scrollAds.getAdPicUrl();
        spManager.putEncryptedString(USERCENTER_MEMBER_ICON, scrollAds.getAdPicUrl());
        setMemberImage(scrollAds.getAdPicUrl());
      }
    }

    // The medal ad's content is JSON, and the jump URL is the first ad's product URL. If parsing
    // fails, the previous URL stays.
    AdvertisementInfo smartLifeMedalInfo = queryAdvertisementEntity.getAdvertisementInfos().get("app_my_smart_life_banner_ad");
    if (smartLifeMedalInfo != null && !TextUtils.isEmpty(smartLifeMedalInfo.getContent())) {
      try {
        MySmartLifeAdsInfo mySmartLifeAdsInfo = new Gson().fromJson(smartLifeMedalInfo.getContent(), MySmartLifeAdsInfo.class);
        if (mySmartLifeAdsInfo != null && !CommonUtils2.isListEmpty(mySmartLifeAdsInfo.getMySmartLifeAds())) {
          smartLifeMedalJumpUrl = mySmartLifeAdsInfo.getMySmartLifeAds().get(0).getAdPrdUrl();
        }
      } catch (JsonSyntaxException e) {
        Logger2.INSTANCE.error(TAG, "JsonSyntaxException");
      }

      // The icon's visibility changes only when a medal ad is present; it is hidden when no jump
      // URL is known.
      if (smartLifeMedalIcon != null) {
        smartLifeMedalIcon.setVisibility(TextUtils.isEmpty(smartLifeMedalJumpUrl) ? View.GONE : View.VISIBLE);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(SignInResponse signInResponse) {
    if (signInResponse != null) {
      hasSigned = signInResponse.isSuccess();
      if (signInResponse.isSuccess()) {
        if (signInDialogEvent != null) {
          signInDialogEvent.setData(signInResponse);
          signInDialogEvent.show(getPointLayout);
        }
      } else {
        // The first 9106 opens login tagged 76. A repeated 9106 while still tagged 76 falls
        // through to a toast, so login is not opened twice in a row.
        if (SIGNIN_NO_LOGIN_CODE.equals(signInResponse.getCode()) && activityIndex != 76) {
          activityIndex = 76;
          toLogin(mContext, activityIndex);
        } else {
          ToastUtils.getInstance().showToast(mContext, signInResponse.getMsg());
          refreshSignState();
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(UserInfoResult userInfoResult) {
    Logger2.INSTANCE.info("groupDialog", TAG + "   UserInfoResult ");

    if (!LoginUtils.isUserLoggedIn(mContext)) {
      return;
    }

    if (userInfoResult != null && userInfoResult.getUserInfo() != null) {
      UserInfoLevel userInfoLevel = userInfoResult.getUserInfo();
      // The grade is cast to int; a value outside 0..5 is still stored but draws no badge.
      int rank = (int) userInfoLevel.getCustGrad();
      spManager.putEncryptedInt(rank, "user_custgrad");
      setCustGradIcon(rank);

      Logger2.INSTANCE.info("groupDialog", TAG + "   saveUserGroupInfo ");
      // Empty group fields are stored as "" so cached values from an earlier account are
      // overwritten.
      String mpUid = TextUtils.isEmpty(userInfoLevel.getMpUid()) ? "" : userInfoLevel.getMpUid();
      spManager.putEncryptedString("we_chat_uid", mpUid);
      String groupId = TextUtils.isEmpty(userInfoLevel.getGroupId()) ? "" : userInfoLevel.getGroupId();
      spManager.putEncryptedString("user_group_id", groupId);
      String groupName = TextUtils.isEmpty(userInfoLevel.getGroupName()) ? "" : userInfoLevel.getGroupName();
      spManager.putEncryptedString("user_group_name", groupName);

      firstLoginFlag = userInfoLevel.getFirstLoginFlag();
      // The listener fires at most once per refreshUserNum(true) call.
      if (userCenterUserInfoResultListener != null && isLoginOnFinish) {
        userCenterUserInfoResultListener.onUserInfoResult();
        isLoginOnFinish = false;
      }
      // 设置默认头像
      String headerImgUrl = userInfoLevel.getCustHeaderImg();
      String localHeaderUrl = spManager.getEncryptString("headPictureURL", "");
      // The server avatar is used only when no local head picture is cached, so it never overrides
      // a stored one; the always-visible title is refreshed to match.
      if (TextUtils.isEmpty(localHeaderUrl) && !TextUtils.isEmpty(headerImgUrl)) {
        spManager.putEncryptedString("headPictureURL", headerImgUrl);
        setHeadImage(headerImgUrl);
        if (mAlwaysTitleEvent != null) {
          mAlwaysTitleEvent.refreshHasLoginUI();
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(RefreshScrollEvent event) {
    isVisibleUser = true;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(RefreshSignEvent event) {
    // An external signal that the user has signed in; only an event with isRefresh true changes
    // state.
    if (event != null && event.isRefresh()) {
      hasSigned = true;
      refreshSignState();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(RefreshSignStateEvent event) {
    // Re-posts as RefreshSignEvent, so the outcome depends on that event's isRefresh.
    if (event != null) {
      EventBus.getDefault().post(new RefreshSignEvent());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LoginSuccessEntity loginSuccessEntity) {
    if (loginSuccessEntity == null) {
      return;
    }
    // Only a login started from a 9106 sign-in failure (source 76) retries the sign-in
    // automatically; other logins are ignored here.
    if (76 == loginSuccessEntity.getLoginFrom()) {
      getManager().signInActivity(new RequestCallback<SignInResponse>() {
        @Override
        public void onSuccess(SignInResponse response) {
          if (mContext != null && (mContext.isFinishing() || mContext.isDestroyed())) {
            return;
          }
          onEvent(response);
        }

        @Override
        public void onFail(int httpCode, String code) {

        }
      });
    }
  }

  public void redirctIntent(String url) {
    com.jallevio.client.framework.utils2.PageUtils.startActivityByUrl(mContext, url);
  }

  @Override
  public void refreshHasLoginData(boolean needLoadGoodsData, final boolean refresh) {
    refreshUserNum(refresh);
  }

  @Override
  public void refreshHasLoginUI() {
    // Renders entirely from cached preferences, with no network request.
    String headImg = spManager.getEncryptString("headPictureURL", "");
    String nickname = spManager.getEncryptString("nickName", "");
    if (TextUtils.isEmpty(nickname)) {
      nickname = spManager.getEncryptString("accountName", "");
    }

    // A non-visitor with no nickname or account name is sent to login (code 2) and the header is
    // left unchanged.
    if (!LoginChecker.isVisitorMode() && TextUtils.isEmpty(nickname)) {
      LoginComponentUtils.nativeLoginForResult((Context) mContext, 2);
      return;
    }
    mBtnBigAction.setText(nickname);
    setHeadImage(headImg);
    smartLifeMedalIcon.setImageResource(R.drawable.smart_life_medal_logined);
    setSmartLifeMedalIconML();
    mLevel.setVisibility(View.VISIBLE);
    memberLayout.setVisibility(View.VISIBLE);
    String memberPicUrl = spManager.getEncryptString(USERCENTER_MEMBER_ICON, "");
    Logger2.INSTANCE.info(TAG, "memberPicUrl " + memberPicUrl);
    setMemberImage(memberPicUrl);
    // A missing grade defaults to 0, which shows v0.gif.
    int custGradnSum = spManager.getEncryptInt("user_custgrad", 0);
    setCustGradIcon(custGradnSum);
    if (userCenterNumEvent != null) {
      userCenterNumEvent.refreshHasLoginUI();
    }
  }

  @Override
  public void refreshUnLogin() {
    mBigUserIcon.setTag("");
    mBigUserIcon.setContentDescription(mContext.getResources().getString(R.string.btn_login_register));
    mBigUserIcon.setImageResource(R.drawable.icon_head_default);
    mBtnBigAction.setText(R.string.btn_login_register);
    smartLifeMedalIcon.setImageResource(R.drawable.smart_life_medal_not_login);
    setSmartLifeMedalIconML();
    hasSigned = false;
    btnGetPoint.setText(R.string.sign_get_point);
    btnGetPoint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_signup, 0, 0, 0);
    mLevel.setVisibility(View.GONE);
    getPointLayout.setVisibility(View.VISIBLE);
    memberLayout.setVisibility(View.GONE);

    if (userCenterNumEvent != null) {
      userCenterNumEvent.refreshUnLogin();
    }
  }

  public void refreshUserCoupon() {
    if (userCenterNumEvent != null) {
      userCenterNumEvent.refreshUserCouponNum();
    }
  }

  public void refreshUserNum(boolean refresh) {
      // The flag is stored before the request so onEvent(UserInfoResult) can read it when the
      // result arrives.
      this.isLoginOnFinish = refresh;
      getManager().queryUserInfo(new RequestCallback<UserInfoResult>() {
        @Override
        public void onSuccess(UserInfoResult userInfoResult) {
          if (mContext != null && (mContext.isFinishing() || mContext.isDestroyed())) {
            return;
          }
          onEvent(userInfoResult);
        }

        @Override
        public void onFail(int httpCode, String code) {

        }
      });

    // The count refresh starts at once, without waiting for the user info request; a failed user
    // info request is ignored.
    if (userCenterNumEvent != null) {
      userCenterNumEvent.refreshHasLoginData(true, false);
    }
  }

  public void refreshUserValue() {
    if (userCenterNumEvent != null) {
      userCenterNumEvent.refreshUserPointNum();
    }
  }

  @Override
  public void release() {
    // Matches the constructor's registration, so no further EventBus events reach this instance.
    EventBus.getDefault().unregister(this);

    if (userCenterNumEvent != null){
      userCenterNumEvent.release();
    }
    if (mineDialogEvent != null) {
      mineDialogEvent.hide();
    }
    if (signInDialogEvent != null) {
      signInDialogEvent.release();
    }
    if (drawable_2 != null) {
      drawable_2 = null;
    }
  }

  public MineDialogEvent obtainMineDialogEvent() {
    return mineDialogEvent;
  }

  /**
   * Used only after a refreshUserNum(true) call, once user info arrives.
   */
  public void setUserCenterUserInfoResultListener(UserCenterUserInfoResultListener userCenterUserInfoResultListener) {
    this.userCenterUserInfoResultListener = userCenterUserInfoResultListener;
  }

  public void toLogin(Context context, int activityIndex) {
    // The index becomes the login source; 76 is the value onEvent(LoginSuccessEntity) checks
    // against getLoginFrom.
    LoginComponentUtils.nativeLoginForResult(context, activityIndex);
  }

  private void toSinglePage(String url, boolean isNeedLogin) {
    // When isNeedLogin is false, a logged-out user simply gets no navigation.
    if (checkLogin(isNeedLogin)) {
      redirctIntent(url);
    }
  }

  public void bindWithAlways(UserCenterAlwaysTitleEvent userCenterAlwaysTitleEvent) {
    // Lets onEvent(UserInfoResult) refresh the always-visible title after it saves a server
    // avatar.
    this.mAlwaysTitleEvent = userCenterAlwaysTitleEvent;
  }
}
