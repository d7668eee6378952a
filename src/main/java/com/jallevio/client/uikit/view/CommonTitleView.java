package com.jallevio.client.uikit.view;

import com.jallevio.client.framework.router.component.SearchHelper;
import unnamed.PageUtils;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import com.huawei.uikit.phone.hwsearchview.widget.HwSearchView;
import com.huawei.jallevio.data.bean.uikit.CommonTitleViewData;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.uikit.R;
import com.jallevio.client.uikit.bean.ReportMoudleBeanContent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CategoryReportBean;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.PageInfo;
import unnamed.ContentHelper;
import unnamed.DensityUtils;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ProgressDialogUtil;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * A title bar whose layout is chosen by the string type in setData: "1" title, "2" title with
 * icons, "3" search bar, "4" search bar with icons, "5" title with search and category icons.
 * Right icons beyond the inline slots go into a popup under the more icon.
 */
public class CommonTitleView extends RelativeLayout implements View.OnClickListener {
    /**
     * 1.基础页面头部：只有标题
     * 2.基础页面头部：标题 + icon
     * 3.头部搜索栏样式，有输入框和放大镜
     * 4.头部搜索栏样式，搜索框 + icon
     * 5.标题 + 搜索图标 + 分类图标
     */
    private RelativeLayout parentLayout;
    private TextView messageCountView;
    public Context context;
    private String defaultSearchWord = "";
    private HwSearchView searchView;
    private ImageView leftImage;
    private ImageView categoryImage;
    private ImageView rightFirstImage;
    private ImageView rightSecondImage;
    private ImageView rightThirdImage;
    private ImageView rightMoreImage;
    private ImageView popupRightThirdImage;
    private ImageView popupRightForthImage;
    private ImageView popupRightFifthImage;
    private ImageView popupRightSixthImage;
    private CommonTitleViewData data;
    private TextView titleView;
    private TextView contentFirstText;
    private TextView contentSecondText;
    private PopupWindow popupWindow;
    private TextView popupRightThirdText;
    private TextView popupRightForthText;
    private TextView popupRightFifthText;
    private TextView popupRightSixthText;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private View.OnLayoutChangeListener badgeLayoutListener;
    protected ImageView messageIconView;
    protected int unreadMsgCount;
    private int lastMessageCount;
    private String titleText = "";
    private boolean menuShown = true;
    private TextView searchText;
    private TextView searchSrcText;
    private MenuToggleListener menuListener;
    private int iconCode = 0;
    private boolean popupWasShowing = false;
    private LinearLayout popupFirstLine;
    private LinearLayout popupSecondLine;
    private LinearLayout popupThirdLine;
    private LinearLayout popupForthLine;

    public CommonTitleView(Context context) {
        super(context);
        initView(context);
    }

    public CommonTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.common_title_view_layout, this);
        leftImage = findViewById(R.id.imageView_left);
        categoryImage = findViewById(R.id.category);
        titleView = findViewById(R.id.title);
        rightFirstImage = findViewById(R.id.imageView_right_first);
        rightSecondImage = findViewById(R.id.imageView_right_second);
        rightThirdImage = findViewById(R.id.imageView_right_third);
        rightMoreImage = findViewById(R.id.imageView_right_more);
        contentFirstText = findViewById(R.id.content_first);
        contentSecondText = findViewById(R.id.content_second);
        searchView = findViewById(R.id.search_view);
        searchText = findViewById(R.id.search);
        searchSrcText = findViewById(R.id.search_src_text);
        bindPopupWindow();
        bindMoreTouchListener();
        initSearch();
        // Loads the stored count so a message icon set later can show its badge at once.
        unreadMsgCount = SharedPerformanceManager.getInstance(context).getEncryptInt("sp_unread_msg", 0);
    }

    private void handleOtherLayoutClick(View v) {
        if (v.getId() == R.id.imageView_left) {
            // The back icon finishes the host, so this view must sit in an Activity context.
            // showPopup makes the same cast.
            Activity activity = (Activity) v.getContext();
            activity.finish();
        } else if (v.getId() == R.id.imageView_right_first) {
            handleKeyAction(data.getKeyImageViewRightFirst(), 1, 1);
        } else if (v.getId() == R.id.imageView_right_second) {
            handleKeyAction(data.getKeyImageViewRightSecond(), 2, 2);
        } else if (v.getId() == R.id.imageView_right_third_more || v.getId() == R.id.popup_first_line) {
            // Layouts 3, 4 and 5 land here. Popup slots read keys shifted down by one, matching
            // applyTitleWithSearchLayout, which fills the first popup line from Second and the
            // last from Fifth. Changing either mapping alone sends a click to the wrong key.
            handleKeyAction(data.getKeyImageViewRightSecond(), 3, 3);
        } else if (v.getId() == R.id.imageView_right_forth || v.getId() == R.id.popup_second_line) {
            handleKeyAction(data.getKeyImageViewRightThird(), 4, 3);
        } else if (v.getId() == R.id.imageView_right_fifth || v.getId() == R.id.popup_third_line) {
            handleKeyAction(data.getKeyImageViewRightForth(), 5, 3);
        } else if (v.getId() == R.id.imageView_right_sixth || v.getId() == R.id.popup_forth_line) {
            handleKeyAction(data.getKeyImageViewRightFifth(), 6, 3);
        } else {
            Logger2.LOG.info("CommonTitleView", "onClick3 else");
            return;
        }
        // Only handled clicks close the popup. Unknown ids return above and leave it open.
        dismissPopup();
    }

    private void handleSimpleLayoutClick(View v) {
        if (v.getId() == R.id.imageView_left) {
            Activity activity = (Activity) v.getContext();
            activity.finish();
        } else if (v.getId() == R.id.imageView_right_first) {
            handleKeyAction(data.getKeyImageViewRightFirst(), 1, 1);
        } else if (v.getId() == R.id.imageView_right_second) {
            handleKeyAction(data.getKeyImageViewRightSecond(), 2, 2);
        } else if (v.getId() == R.id.imageView_right_third || v.getId() == R.id.imageView_right_third_more || v.getId() == R.id.popup_first_line) {
            // Layouts 1 and 2 only. Popup lines map to Third through Sixth, matching
            // applyMixedLayout. The third image, when shown on its own, shares slot 3 with the
            // first popup line.
            handleKeyAction(data.getKeyImageViewRightThird(), 3, 3);
        } else if (v.getId() == R.id.imageView_right_forth || v.getId() == R.id.popup_second_line) {
            handleKeyAction(data.getKeyImageViewRightForth(), 4, 3);
        } else if (v.getId() == R.id.imageView_right_fifth || v.getId() == R.id.popup_third_line) {
            handleKeyAction(data.getKeyImageViewRightFifth(), 5, 3);
        } else if (v.getId() == R.id.imageView_right_sixth || v.getId() == R.id.popup_forth_line) {
            handleKeyAction(data.getKeyImageViewRightSixth(), 6, 3);
        } else {
            Logger2.LOG.info("CommonTitleView", "onClick2 else");
            return;
        }
        dismissPopup();
    }

    private void applyIconLayout() {
        searchView.setVisibility(GONE);
        searchText.setVisibility(GONE);
        rightFirstImage.setVisibility(VISIBLE);
        categoryImage.setVisibility(VISIBLE);
        rightSecondImage.setVisibility(GONE);
        rightThirdImage.setVisibility(GONE);
        rightMoreImage.setVisibility(GONE);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rightFirstImage.getLayoutParams();
        param.setMarginEnd(CommonUtils2.dpToPx(getContext(), 16f));
        rightFirstImage.setLayoutParams(param);
        // The same params object is handed to both views, so a later change to one view's params
        // also changes the other's.
        categoryImage.setLayoutParams(param);
        LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleParam.setMarginEnd(CommonUtils2.dpToPx(getContext(), 16f));
        titleView.setLayoutParams(titleParam);
        if (data.getKeyTextTitle() != null) {
            titleView.setText(data.getKeyTextTitle());
            titleText = data.getKeyTextTitle();
        }
        // Forces the first right key to SEARCH so clicks on it go through handleKeyAction like a
        // configured icon. This changes the caller's data object.
        data.setKeyImageViewRightFirst("SEARCH");
        setIconResource(rightFirstImage, parseIconCode("SEARCH"));
        rightFirstImage.setOnClickListener(this);
        setIconResource(categoryImage, 8);
        categoryImage.setOnClickListener(this);
    }

    private void applyTitleOnlyLayout() {
        categoryImage.setVisibility(GONE);
        searchText.setVisibility(GONE);
        titleView.setVisibility(VISIBLE);
        searchView.setVisibility(GONE);
        rightFirstImage.setVisibility(GONE);
        rightSecondImage.setVisibility(GONE);
        rightThirdImage.setVisibility(GONE);
        rightMoreImage.setVisibility(GONE);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        param.setMarginEnd(CommonUtils2.dpToPx(getContext(), 16f));
        titleView.setLayoutParams(param);
        if (data.getKeyTextTitle() != null) {
            titleView.setText(data.getKeyTextTitle());
            titleText = data.getKeyTextTitle();
        } else {
            titleView.setVisibility(GONE);
        }
    }

    private void applyTitleWithIconsLayout() {
        categoryImage.setVisibility(GONE);
        searchText.setVisibility(GONE);
        titleView.setVisibility(VISIBLE);
        rightThirdImage.setVisibility(VISIBLE);
        searchView.setVisibility(GONE);
        if (data.getKeyTextTitle() != null) {
            titleView.setText(data.getKeyTextTitle());
            titleText = data.getKeyTextTitle();
        } else {
            titleView.setVisibility(GONE);
        }
        if (data.getKeyImageViewRightFirst() != null) {
            rightFirstImage.setVisibility(VISIBLE);
            setIconResource(rightFirstImage, parseIconCode(data.getKeyImageViewRightFirst()));
            rightFirstImage.setOnClickListener(this);
        } else {
            rightFirstImage.setVisibility(GONE);
        }
        if (data.getKeyImageViewRightSecond() != null) {
            rightSecondImage.setVisibility(VISIBLE);
            setIconResource(rightSecondImage, parseIconCode(data.getKeyImageViewRightSecond()));
            rightSecondImage.setOnClickListener(this);
        } else {
            rightSecondImage.setVisibility(GONE);
        }
        // With both Third and Forth present, they move into the popup behind the more icon. Third
        // alone shows as a plain icon.
        if (data.getKeyImageViewRightThird() != null && data.getKeyImageViewRightForth() != null) {
            rightThirdImage.setVisibility(GONE);
            rightMoreImage.setImageResource(R.drawable.more_icon);
            rightMoreImage.setVisibility(VISIBLE);
            rightMoreImage.setOnClickListener(this);
        } else {
            if (data.getKeyImageViewRightThird() != null && data.getKeyImageViewRightForth() == null) {
                rightMoreImage.setVisibility(GONE);
                rightThirdImage.setVisibility(VISIBLE);
                setIconResource(rightThirdImage, parseIconCode(data.getKeyImageViewRightThird()));
                rightThirdImage.setOnClickListener(this);
            } else {
                rightThirdImage.setVisibility(GONE);
                rightMoreImage.setVisibility(GONE);
            }
        }
        applyMixedLayout();
        if (titleView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            param.setMarginEnd(CommonUtils2.dpToPx(getContext(), 16f));
            titleView.setLayoutParams(param);
        }
    }

    private void applyMixedLayout() {
        // The first two popup lines appear together, only when Third and Forth are both set.
        if (data.getKeyImageViewRightThird() != null && data.getKeyImageViewRightForth() != null) {
            popupFirstLine.setVisibility(VISIBLE);
            popupSecondLine.setVisibility(VISIBLE);
            setIconResource(popupRightThirdImage, parseIconCode(data.getKeyImageViewRightThird()));
            setIconResource(popupRightForthImage, parseIconCode(data.getKeyImageViewRightForth()));
            popupRightThirdText.setText(data.getKeyImageViewRightThird());
            popupRightForthText.setText(data.getKeyImageViewRightForth());
            popupFirstLine.setOnClickListener(this);
            popupSecondLine.setOnClickListener(this);
        } else {
            popupFirstLine.setVisibility(GONE);
            popupSecondLine.setVisibility(GONE);
        }
        if (data.getKeyImageViewRightFifth() != null) {
            popupThirdLine.setVisibility(VISIBLE);
            setIconResource(popupRightFifthImage, parseIconCode(data.getKeyImageViewRightFifth()));
            popupRightFifthText.setText(data.getKeyImageViewRightFifth());
            popupThirdLine.setOnClickListener(this);
        } else {
            popupThirdLine.setVisibility(GONE);
        }
        if (data.getKeyImageViewRightSixth() != null) {
            popupForthLine.setVisibility(VISIBLE);
            setIconResource(popupRightSixthImage, parseIconCode(data.getKeyImageViewRightSixth()));
            popupRightSixthText.setText(data.getKeyImageViewRightSixth());
            popupForthLine.setOnClickListener(this);
        } else {
            popupForthLine.setVisibility(GONE);
        }
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rightFirstImage.getLayoutParams();
        param.setMarginEnd(CommonUtils2.dpToPx(getContext(), 16f));
        rightFirstImage.setLayoutParams(param);
        // rightSecondImage shares rightFirstImage's params object, so both carry the 16dp end
        // margin from here on.
        rightSecondImage.setLayoutParams(param);
    }

    private void applySearchBarLayout() {
        categoryImage.setVisibility(GONE);
        searchText.setVisibility(VISIBLE);
        searchView.setVisibility(VISIBLE);
        titleView.setVisibility(GONE);
        rightFirstImage.setVisibility(GONE);
        rightSecondImage.setVisibility(GONE);
        rightThirdImage.setVisibility(GONE);
        rightMoreImage.setVisibility(GONE);
        searchText.setVisibility(VISIBLE);
        searchText.setOnClickListener(this);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) searchView.getLayoutParams();
        // A negative end margin pulls the search box 24dp past its slot toward the end edge.
        param.setMarginEnd(CommonUtils2.dpToPx(getContext(), -24f));
        searchView.setLayoutParams(param);
        // In this layout the title comes from the search label text, not from data.
        titleText = searchText.getText().toString();
    }

    private void applyTitleWithSearchLayout() {
        categoryImage.setVisibility(GONE);
        rightThirdImage.setVisibility(GONE);
        searchText.setVisibility(GONE);
        searchView.setVisibility(VISIBLE);
        titleView.setVisibility(GONE);
        if (data.getKeyImageViewRightFirst() != null) {
            setIconResource(rightFirstImage, parseIconCode(data.getKeyImageViewRightFirst()));
            rightFirstImage.setVisibility(VISIBLE);
            rightFirstImage.setOnClickListener(this);
        } else {
            rightFirstImage.setVisibility(GONE);
        }
        // Same rule as layout 2, shifted by one slot: Second and Third together go into the popup,
        // and Second alone shows inline.
        if (data.getKeyImageViewRightSecond() != null && data.getKeyImageViewRightThird() != null) {
            rightSecondImage.setVisibility(GONE);
            rightMoreImage.setImageResource(R.drawable.more_icon);
            rightMoreImage.setVisibility(VISIBLE);
            rightMoreImage.setOnClickListener(this);
        } else {
            if (data.getKeyImageViewRightSecond() != null && data.getKeyImageViewRightThird() == null) {
                rightSecondImage.setVisibility(VISIBLE);
                setIconResource(rightSecondImage, parseIconCode(data.getKeyImageViewRightSecond()));
                rightSecondImage.setOnClickListener(this);
            } else {
                rightSecondImage.setVisibility(GONE);
            }
            rightMoreImage.setVisibility(GONE);
        }
        if (data.getKeyImageViewRightSecond() != null && data.getKeyImageViewRightThird() != null) {
            popupFirstLine.setVisibility(VISIBLE);
            popupSecondLine.setVisibility(VISIBLE);
            setIconResource(popupRightThirdImage, parseIconCode(data.getKeyImageViewRightSecond()));
            setIconResource(popupRightForthImage, parseIconCode(data.getKeyImageViewRightThird()));
            popupRightThirdText.setText(data.getKeyImageViewRightSecond());
            popupRightForthText.setText(data.getKeyImageViewRightThird());
            popupFirstLine.setOnClickListener(this);
            popupSecondLine.setOnClickListener(this);
        } else {
            popupFirstLine.setVisibility(GONE);
            popupSecondLine.setVisibility(GONE);
        }
        if (data.getKeyImageViewRightForth() != null) {
            popupThirdLine.setVisibility(VISIBLE);
            setIconResource(popupRightFifthImage, parseIconCode(data.getKeyImageViewRightForth()));
            popupRightFifthText.setText(data.getKeyImageViewRightForth());
            popupThirdLine.setOnClickListener(this);
        } else {
            popupThirdLine.setVisibility(GONE);
        }
        if (data.getKeyImageViewRightFifth() != null) {
            popupForthLine.setVisibility(VISIBLE);
            setIconResource(popupRightSixthImage, parseIconCode(data.getKeyImageViewRightFifth()));
            popupRightSixthText.setText(data.getKeyImageViewRightFifth());
            popupForthLine.setOnClickListener(this);
        } else {
            popupForthLine.setVisibility(GONE);
        }
        if (rightFirstImage.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightFirstImage.getLayoutParams();
            layoutParams.setMarginEnd(CommonUtils2.dpToPx(getContext(), 16f));
            rightFirstImage.setLayoutParams(layoutParams);
            rightSecondImage.setLayoutParams(layoutParams);
        }
        if (searchView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) searchView.getLayoutParams();
            layoutParams.setMarginEnd(CommonUtils2.dpToPx(getContext(), -8f));
            searchView.setLayoutParams(layoutParams);
        }
        // This can be null when data has no title.
        titleText = data.getKeyTextTitle();
    }

    private void bindPopupWindow() {
        View contentView = View.inflate(getContext(), R.layout.popup_common_title_view_detail, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is what lets a PopupWindow dismiss on outside touches on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupRightThirdImage = contentView.findViewById(R.id.imageView_right_third_more);
        popupRightForthImage = contentView.findViewById(R.id.imageView_right_forth);
        popupRightFifthImage = contentView.findViewById(R.id.imageView_right_fifth);
        popupRightSixthImage = contentView.findViewById(R.id.imageView_right_sixth);
        popupRightThirdText = contentView.findViewById(R.id.tv_right_third_more);
        popupRightForthText = contentView.findViewById(R.id.tv_right_forth);
        popupRightFifthText = contentView.findViewById(R.id.tv_right_fifth);
        popupRightSixthText = contentView.findViewById(R.id.tv_right_sixth);
        popupFirstLine = contentView.findViewById(R.id.popup_first_line);
        popupSecondLine = contentView.findViewById(R.id.popup_second_line);
        popupThirdLine = contentView.findViewById(R.id.popup_third_line);
        popupForthLine = contentView.findViewById(R.id.popup_forth_line);
        // The popup images share ids with the click handler's popup branches, so tapping an image
        // acts like tapping its line.
        popupRightThirdImage.setOnClickListener(this);
        popupRightForthImage.setOnClickListener(this);
        popupRightFifthImage.setOnClickListener(this);
        popupRightSixthImage.setOnClickListener(this);
    }

    /**
     * The popup is focusable and dismisses on outside touches, so a tap on this icon while it is
     * open closes it before ACTION_UP arrives. Recording isShowing() on ACTION_DOWN lets ACTION_UP
     * tell that case apart and not reopen it at once.
     */
    private void bindMoreTouchListener() {
        rightMoreImage.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    popupWasShowing = popupWindow.isShowing();
                }

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!popupWasShowing) {
                        showPopup();
                    }
                }
                // Every event is consumed, so the onClick listener set on rightMoreImage in the
                // layout methods never fires. Opening the popup happens only here.
                return true;
            }
        });
    }

    private void showPopup() {
        if (!((Activity) getContext()).isFinishing() && null != popupWindow && !popupWindow.isShowing()) {
            // Shifts the popup left by 150dp minus the icon width so it ends near the icon's right
            // edge. At density 3 with a 72px icon: 450 - 72 = 378, so xOff is -378 and -362 is
            // passed after the raw 16px nudge.
            int xOff = 0 - (CommonUtils2.dpToPx(getContext(), 150f) - rightMoreImage.getWidth());
            popupWindow.showAsDropDown(rightMoreImage, xOff + 16, CommonUtils2.dpToPx(getContext(), 16f));
        }
    }

    private void dismissPopup() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void initSearch() {
        applySearchColors();
        defaultSearchWord = SharedPerformanceManager.getDefaultInstance().getEncryptString("DEFAULT_SEARCH_WORD", "");
        // Only the part before the first "|" is shown. For example, "phone|abc" gives a hint of
        // "phone".
        if (defaultSearchWord.contains("|")) {
            defaultSearchWord = defaultSearchWord.substring(0, defaultSearchWord.indexOf("|"));
        }
        if (!TextUtils.isEmpty(defaultSearchWord)) {
            searchView.setQueryHint(defaultSearchWord);
        } else {
            searchView.setQueryHint(getResources().getString(R.string.common_title_view_search));
        }
        bindSearchListeners();

    }

    private void applySearchColors() {
        ImageView mMagnifyPic = findViewById(R.id.hwsearchview_search_src_icon);
        mMagnifyPic.setColorFilter(getResources().getColor(R.color.uikit_search_pic));
        SearchView.SearchAutoComplete mEditText = findViewById(R.id.search_src_text);
        mEditText.setHintTextColor(getResources().getColor(R.color.uikit_search_hint));
        mEditText.setTextColor(getResources().getColor(R.color.uikit_search_hint));
    }

    private void bindSearchListeners() {
        // On the first touch the view reports and jumps to the search page. Consuming every event
        // stops the field from taking focus or opening the keyboard.
        searchSrcText.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    reportEvent(searchText.getText().toString(), 0, 0);
                    SearchHelper.toSearchActivity(getContext(), "");
                }
                return true;
            }
        });
        searchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHelper.toSearchActivity(getContext(), "");
            }
        });
    }

    /**
     * BACK 返回
     * CART 购物车
     * MESSAGE 消息
     * MINE 个人页
     * SEARCH 搜索
     * HOME 首页
     *
     * @param keyString 操作符
     * @return 码
     */
    public int parseIconCode(String keyString) {

        // Keys map to codes 1 to 6, matching setIconResource. Codes 7 and 8 have no key and are
        // passed directly.
        switch (keyString) {
            case "BACK":
                iconCode = 1;
                break;
            case "CART":
                iconCode = 2;
                break;
            case "MESSAGE":
                iconCode = 3;
                break;
            case "MINE":
                iconCode = 4;
                break;
            case "SEARCH":
                iconCode = 5;
                break;
            case "HOME":
                iconCode = 6;
                break;
            default:
                iconCode = 0;
                break;
        }
        return iconCode;
    }

    public void refreshMessageCount() {
        if (parentLayout == null) {
            return;
        }
        messageCountView = parentLayout.findViewById(R.id.TANGRAM_MSG_COUNT);
        // The badge is hidden rather than removed when logged out, so it can reappear on login
        // without being rebuilt.
        if (messageCountView != null && messageIconView != null) {
            if (!BaseUtils.isLoggedIn(context)) {
                messageCountView.setVisibility(INVISIBLE);
            } else {
                messageIconView.requestLayout();
                messageCountView.setVisibility(VISIBLE);
            }
        }
    }

    public void setMessageCount(final int count) {
        lastMessageCount = count;
        // Without a message icon the count is kept in unreadMsgCount. It is shown later, when
        // setIconResource with type 3 assigns the icon.
        if (messageIconView == null) {
            unreadMsgCount = count;
            return;
        }
        // A right edge of 0 means the icon's row has not been laid out yet, so the badge position
        // cannot be computed. Drawing waits for the next global layout, and the listener removes
        // itself after that pass.
        final ViewGroup parent = (ViewGroup) messageIconView.getParent();
        if (parent.getRight() == 0) {
            if (layoutListener != null) {
                parent.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    lastMessageCount = count;
                    showMessageBadge(count);
                }
            };
            parent.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else {
            lastMessageCount = count;
            showMessageBadge(count);
        }
    }

    public void setIconResource(ImageView imageView, int type) {
        switch (type) {
            case 1:
                imageView.setImageResource(R.drawable.back_icon);
                break;
            case 2:
                imageView.setImageResource(R.drawable.cart_icon);
                break;
            case 3:
                imageView.setContentDescription(context.getResources().getString(R.string.message_center));
                imageView.setImageResource(R.drawable.message_icon);
                // The last view given type 3 becomes the badge anchor. A pending unread count is
                // replayed onto it right away.
                messageIconView = imageView;
                if (unreadMsgCount > 0) {
                    setMessageCount(unreadMsgCount);
                }
                break;
            case 4:
                imageView.setImageResource(R.drawable.icon_head_default);
                break;
            case 5:
                imageView.setImageResource(R.drawable.search_icon);
                break;
            case 6:
                imageView.setImageResource(R.drawable.home_icon);
                break;
            case 7:
                imageView.setImageResource(R.drawable.list_icon);
                break;
            case 8:
                imageView.setImageResource(R.drawable.app_icon);
                break;
            default:
                break;
        }
    }

    /**
     * A null argument is ignored and keeps the previous data. Each call re-applies visibility and
     * listeners for the layout type. An unknown or null type changes only the back icon.
     */
    public void setData(CommonTitleViewData data) {
        if (data == null) {
            return;
        }
        this.data = data;
        // The first page of a flow shows no back button.
        if (this.data.getFirstPage()) {
            leftImage.setVisibility(GONE);
        } else {
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageResource(R.drawable.back_icon);
            leftImage.setOnClickListener(this);
        }
        if (this.data.getKeyLayoutType() != null) {
            switch (this.data.getKeyLayoutType()) {
                case "1": //基础页面头部：只有标题
                    applyTitleOnlyLayout();
                    break;
                case "2": //基础页面头部：标题 + icon
                    applyTitleWithIconsLayout();
                    break;
                case "3":
                    applySearchBarLayout();
                    break;
                case "4":
                    applyTitleWithSearchLayout();
                    break;
                case "5":
                    applyIconLayout();
                    break;
                default:
                    break;
            }
        }
    }

    protected void reportEvent(String uri, int region, int style) {
        CategoryReportBean reportBean = new CategoryReportBean();
        reportBean.setModuleName("head");
        reportBean.setModuleType("1");
        reportBean.setStyle(String.valueOf(style));
        reportBean.setRegion(String.valueOf(region));
        reportBean.setUri(uri);
        ReportMoudleBeanContent moduleBeanContent = new ReportMoudleBeanContent(reportBean);
        // Uses data for the page id, so reporting must run only after setData.
        HiAnalyticsControl.sendHiAnalyticsEvent(getContext(), "110000101", moduleBeanContent,
            new PageInfo(getContext().getClass().getName(), ContentHelper.convertPageId(String.valueOf(data.getRelatedPageId())), "2"));
    }

    /**
     * Re-applies the current data, for example after icons or login state change.
     */
    public void refresh() {
        setData(data);

    }

    /**
     * Sets the badge text and background for count and returns the badge width in dp: above 99 it
     * reads "99+" at 32dp, 10 to 99 at 25dp, and 1 to 9 at 16dp.
     */
    private int bindBadgeCount(TextView badge, int count) {
        int diff;
        if (count > 99) {
            diff = 32;
            badge.setText("99+");
            badge.setBackground(getContext().getResources().getDrawable(R.drawable.order_num_digits_bg));
        } else if (count > 9) {
            diff = 25;
            badge.setText(count + "");
            badge.setBackground(getContext().getResources().getDrawable(R.drawable.order_num_digits_bg));
        } else {
            diff = 16;
            badge.setText(count + "");
            badge.setBackground(getContext().getResources().getDrawable(R.drawable.order_num_digit_bg));
        }
        return diff;
    }

    protected void showMessageBadge(int count) {
        // parentLayout is assigned here first. refreshMessageCount does nothing until this method
        // has run once.
        parentLayout = findViewById(R.id.parent);
        if (messageIconView != null && count > 0) {
            try {
                LinearLayout rightLayout = findViewById(R.id.right_layout);
                ViewGroup messageParent = (ViewGroup) messageIconView.getParent();
                TextView msgCount = new TextView(getContext());
                // The fixed id keeps at most one badge in parentLayout. Later calls with a
                // positive count update the existing badge's text, background and width.
                if (parentLayout.findViewById(R.id.TANGRAM_MSG_COUNT) == null) {
                    RelativeLayout.LayoutParams msgCountParams =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The same 99 and 9 thresholds as in bindBadgeCount pick the x offset below and
                    // in the layout-change listener.
                    int diff = bindBadgeCount(msgCount, count);
                    int width = (messageParent.getRight() + rightLayout.getLeft() - CommonUtils2.dpToPx(getContext(), 10)) - CommonUtils2.dpToPx(getContext(), diff);
                    msgCountParams.leftMargin = width;
                    msgCountParams.width = CommonUtils2.dpToPx(getContext(), diff);
                    msgCountParams.height = CommonUtils2.dpToPx(getContext(), 16);
                    msgCountParams.topMargin = rightLayout.getTop() - CommonUtils2.dpToPx(getContext(), 6);
                    msgCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
                    msgCount.setGravity(Gravity.CENTER);
                    msgCount.setPadding(0, -2, 0, 0);
                    msgCount.setTextColor(getContext().getResources().getColor(R.color.jallevio_white));
                    msgCount.setId(R.id.TANGRAM_MSG_COUNT);
                    parentLayout.addView(msgCount);
                    int[] location = new int[2];
                    messageIconView.getLocationInWindow(location);
                    if (count > 99) {
                        msgCount.setX(location[0]);
                    } else if (count > 9) {
                        msgCount.setX(location[0] + messageIconView.getHeight() / 2 - 18);
                    } else {
                        msgCount.setX(location[0] + messageIconView.getHeight() / 2);
                    }
                    msgCount.setY(messageIconView.getHeight() / 2 - 4);
                    int[] countLocation = new int[2];
                    msgCount.getLocationInWindow(countLocation);
                    // The badge now exists, so the deferred global-layout callback from
                    // setMessageCount is dropped to stop it re-running on every layout pass.
                    messageParent.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    // This keeps the badge over the icon when the icon moves. Positions are
                    // applied only while the icon's x lies within 0 and the screen width, and they
                    // use lastMessageCount rather than the count captured here.
                    messageIconView.removeOnLayoutChangeListener(badgeLayoutListener);
                    badgeLayoutListener = new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // messageCountView is set only by refreshMessageCount, so the badge
                            // does not follow the icon until that has run once.
                            if (messageCountView == null) {
                                return;
                            }
                            int[] location = new int[2];
                            messageIconView.getLocationInWindow(location);
                            if (location[0] >= 0 && location[0] <= CommonUtils2.getScreenWidth()) {
                                if (lastMessageCount > 99) {
                                    messageCountView.setX(location[0]);
                                } else if (lastMessageCount > 9) {
                                    messageCountView.setX(location[0] + messageIconView.getHeight() / 2 - 18);
                                } else {
                                    messageCountView.setX(location[0] + messageIconView.getHeight() / 2);
                                }
                                messageCountView.setY(messageIconView.getHeight() / 2 - 4);
                            }
                        }
                    };
                    messageIconView.addOnLayoutChangeListener(badgeLayoutListener);
                } else {
                    TextView shownCount = parentLayout.findViewById(R.id.TANGRAM_MSG_COUNT);
                    int diff = bindBadgeCount(shownCount, count);
                    ViewGroup.LayoutParams shownParams = shownCount.getLayoutParams();
                    shownParams.width = CommonUtils2.dpToPx(getContext(), diff);
                    shownCount.setLayoutParams(shownParams);
                    refreshMessageCount();
                }
            } catch (RuntimeException e) {
                Logger2.LOG.error("CommonTitleView", e.getMessage());
            } catch (Exception e) {
                Logger2.LOG.error("CommonTitleView", e.getMessage());
            }
        } else {
            TextView msgCount = parentLayout.findViewById(R.id.TANGRAM_MSG_COUNT);
            if (msgCount != null) {
                msgCount.setVisibility(INVISIBLE);
                messageCountView = null;
                ViewGroup parent = (ViewGroup) msgCount.getParent();
                if (parent != null) {
                    parent.removeView(msgCount);
                }
            }
        }
    }

    public void handleKeyAction(String keyString, int region, int style) {
        String uri = null;
        switch (keyString) {
            case "CART":
                uri = "21";
                VMPostcard postcard = new VMPostcard("/cart/activity");
                VMRouter.navigation(context, postcard);
                break;
            case "EDIT":
                break;
            case "DONE":
                break;
            case "MESSAGE":
                // Registration is paired with unregister in both login callbacks. The 10001 code
                // is how onEvent tells this login apart from others.
                if (!BaseUtils.isLoggedIn(getContext())) {
                    // 未登录时先登录，登录结果通过 onEvent 回调
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this);
                    }
                    LoginComponentUtils.nativeLoginForResult(context, 10001);
                } else {
                    PageUtils.openMessageCenter(context);
                }
                break;
            case "SEARCH":
                VMRouter.navigation(getContext(), "shop://store.example/page/search");
                break;
            case "HOME":
                uri = "22";
                VMRouter.navigation(context, "jallevio://com.jallevio.client/home/main?tabIndex=0");
                break;
            case "MINE":
                uri = "23";
                VMRouter.navigation(context, "jallevio://com.jallevio.client/home/main?tabIndex=4");
                break;
            default:
                break;
        }
        // Runs for every key. Keys without a report code, such as SEARCH, EDIT and DONE, report a
        // null uri.
        reportEvent(uri, region, style);
    }

    public ImageView getImageViewRightFirst() {
        return rightFirstImage;
    }

    @Override
    public void onClick(View v) {
        // The listener gets the state before the toggle. Icon 7 shows while the menu is hidden and
        // icon 8 while it is shown.
        if (v.getId() == R.id.category) {
            if (menuListener != null) {
                menuListener.onMenuToggled(menuShown);
            }
            if (menuShown) {
                menuShown = false;
                setIconResource(categoryImage, 7);
            } else {
                menuShown = true;
                setIconResource(categoryImage, 8);
            }
        }
        if (v.getId() == R.id.search) {
            // Passes the trimmed default word so the search page starts from the same text shown
            // as the hint.
            if (!TextUtils.isEmpty(defaultSearchWord)) {
                SearchHelper.toSearchActivity(getContext(), defaultSearchWord);
            } else {
                SearchHelper.toSearchActivity(getContext(), "");
            }
        }
        // Category and search clicks also fall through here and end in the handlers' else branch,
        // which only logs. data must be set before any click.
        if ("1".equals(data.getKeyLayoutType()) || "2".equals(data.getKeyLayoutType())) {
            handleSimpleLayoutClick(v);
        } else {
            handleOtherLayoutClick(v);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-runs the badge logic for the new configuration. If a badge already exists this only
        // refreshes its count and visibility.
        showMessageBadge(lastMessageCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginError event) {
        EventBus.getDefault().unregister(this);
        ProgressDialogUtil.dismissProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity event) {
        EventBus.getDefault().unregister(this);
        // Only a login started by this view's MESSAGE action, with code 10001, goes on to the
        // message center.
        if (event != null && event.getLoginFrom() == 10001) {
            PageUtils.openMessageCenter(context);
        }
    }

    public interface MenuToggleListener {
        void onMenuToggled(boolean menuShow);
    }

}
