/*
 * Shows one add button inside a Tangram cell. A tap sends the user to the content-creation route
 * in routeUrl, behind optional network and login checks. setAddViewStyle copies a style's
 * checkNetwork, needLogin and position flags into fields that the click path and changePosition
 * then read. Every constructor inflates the button first, so changePosition can safely run from
 * setAddViewStyle or cellInited. Each accepted tap also sends an analytics event with the module
 * name contentCreate.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.huawei.jallevio.data.bean.uikit.AddViewStyle;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.uikit.R;
import com.jallevio.client.uikit.bean.ReportMoudleBeanContent;

import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CategoryReportBean;
import unnamed.CommonUtils2;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.Logger2;
import unnamed.PageInfo;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * CircleAddView
 */
public class CircleAddView extends RelativeLayout implements View.OnClickListener, ITangramViewLifeCycle {
    private Context context;

    private ImageView addButton;

    // 是否检查网络
    private boolean checkNetwork;

    // 是否需要登录
    private boolean needLogin;

    // 按钮样式
    private AddViewStyle addViewStyle;

    // 跳转地址
    private String routeUrl = "jallevio://com.jallevio.client/discoverNew/ugcCreate";

    // 按钮位置
    private int position = 2;

    /**
     * Re-applies the placement when Tangram initialises the cell. It uses the last position set,
     * which is 2 (centred) before any style arrives.
     */
    @Override
    public void cellInited(BaseCell cellData) {
        changePosition();
    }

    @Override
    public void postBindView(BaseCell cellData) {
    }

    @Override
    public void postUnBindView(BaseCell cellData) {
    }

    public CircleAddView(Context context) {
        super(context);
        initView(context);
    }

    public CircleAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AddViewStyle getAddViewStyle() {
        return addViewStyle;
    }

    /**
     * Only the inflated button, imgView01, is handled. Taps that the fast-click check rejects do
     * nothing. Otherwise checkNetwork picks the navigation path, and the analytics event is sent
     * afterwards whether that path routed, opened login or showed the network toast.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.imgView01) {
            boolean fastClick = CommonUtils2.isFastClick(600L, 47);
            if (fastClick) {
                return;
            }
            if (checkNetwork) {
                navigateWithNetworkCheck();
            } else {
                navigateWithLoginCheck();
            }
            CategoryReportBean reportBean = new CategoryReportBean();
            reportBean.setModuleName("contentCreate");
            HiAnalyticsControl.sendHiAnalyticsEvent(context, "110000101", new ReportMoudleBeanContent(reportBean),
                new PageInfo(context.getClass().getName(), null, "2"));
        }
    }

    /**
     * Expects a non-null style. It copies the style's flags into the fields the click path reads,
     * then lays the button out again so a new position takes effect at once.
     */
    public void setAddViewStyle(AddViewStyle addViewStyle) {
        this.addViewStyle = addViewStyle;
        checkNetwork = this.addViewStyle.ismCheckNetwork();
        needLogin = this.addViewStyle.ismNeedLogin();
        position = this.addViewStyle.getPosition();
        changePosition();
    }

    /**
     * The network check applies only when login is also required. In that case, no connection
     * shows net_error and stops, and a logged-out user goes to login with request code 2. Only a
     * connected, logged-in user is routed. Without needLogin the view routes directly and checks
     * nothing.
     */
    private void navigateWithNetworkCheck() {
        if (needLogin) {
            if (!CommonUtils2.isNetworkConnected(context)) {
                Toast.makeText(context, context.getString(R.string.net_error), Toast.LENGTH_SHORT)
                    .show();
            } else {
                if (!BaseUtils.isLoggedIn(context)) {
                    LoginComponentUtils.nativeLoginForResult(context, 2);
                    return;
                }
                VMRouter.navigation(context, routeUrl);
            }
        } else {
            VMRouter.navigation(context, routeUrl);
        }
    }

    /**
     * Inflates item_add into this layout and keeps the button. This must run before
     * changePosition, which reads the button's layout params.
     */
    private void initView(Context context) {
        Logger2.logger.i("CircleAddView", "init");
        this.context = context;
        addButton = (ImageView) inflate(getContext(), R.layout.item_add, this).findViewById(R.id.imgView01);
        addButton.setOnClickListener(this);
    }

    /**
     * Login is demanded only when needLogin is set and the user is logged out. It uses request
     * code 2, the same as the network path.
     */
    private void navigateWithLoginCheck() {
        if (needLogin && !BaseUtils.isLoggedIn(context)) {
            LoginComponentUtils.nativeLoginForResult(context, 2);
        } else {
            VMRouter.navigation(context, routeUrl);
        }
    }

    /**
     * changePosition
     */
    private void changePosition() {
        // Maps position to a RelativeLayout rule: 1 aligns left, 3 aligns right, and any other
        // value, including the default 2, centres the button. The 8 dp side margin is added only
        // when the app id is 2. For example, position 3 gives ALIGN_PARENT_RIGHT plus an 8 dp
        // right margin. Nothing happens if the params are not RelativeLayout params.
        if (addButton.getLayoutParams() instanceof LayoutParams) {
            LayoutParams params = (LayoutParams) addButton.getLayoutParams();

            int rule = RelativeLayout.CENTER_HORIZONTAL;

            if (position == 1) {
                rule = RelativeLayout.ALIGN_PARENT_LEFT;
            } else if (position == 3) {
                rule = RelativeLayout.ALIGN_PARENT_RIGHT;
            }

            params.addRule(rule);
            if (2 == JallevioFrameworkApplication.getInstance().getAppId()) {
                if (position == 3) {
                    params.setMargins(0, 0, CommonUtils2.dpToPx(context, 8f), 0);
                } else if (position == 1) {
                    params.setMargins(CommonUtils2.dpToPx(context, 8f), 0, 0, 0);
                } else {
                    Logger2.logger.i("CircleAddView", "changePosition else");
                }
            }
            addButton.setLayoutParams(params);
        }
    }
}
