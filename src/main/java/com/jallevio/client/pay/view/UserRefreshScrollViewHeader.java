/*
 * Pull-to-refresh header that inflates its content once and measures itself up front, so its
 * natural height is known before layout. It keeps its top margin both in a field and in its layout
 * params. Callers set state codes and call updateMargin, and isVisibleOnScreen compares the parent
 * ScrollView's scroll offset with margin plus height. The pull, double-click and completion
 * animations are native.
 */
package com.jallevio.client.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.jallevio.client.pay.R;

public class UserRefreshScrollViewHeader extends RelativeLayout {
    /**
     * State codes for setState, which stores any int without checking it against these.
     */
    public static final int NORMAL_STATE = 0;
    public static final int READY_STATE = 1;
    public static final int REFRESHING_STATE = 2;
    public static final int CLEAR_STATE = 3;
    public static final int STATE_PULLING = 4;

    private int mTopMargin = 0;
    private boolean isRefreshing;
    private int state = 0;
    private Context mContext;
    private ProgressBar refreshProgress = null;
    private boolean isDoubleClick;

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }

    /**
     * True during REFRESHING_STATE, or during STATE_PULLING only if isRefreshing is set; every
     * other state gives false.
     */
    public boolean isFinishNotOver() {
        return state == REFRESHING_STATE || (state == STATE_PULLING && isRefreshing);
    }

    public UserRefreshScrollViewHeader(Context context) {
        super(context);
        // In the layout editor nothing is inflated, so the header stays empty and unmeasured.
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public UserRefreshScrollViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public UserRefreshScrollViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            initView(context);
        }
    }

    private void initView(Context context) {
        mContext = context;
        // A null root drops the layout root's own params; the params built below replace them.
        ViewGroup headerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pay_up_to_refresh_header, null);
        refreshProgress = headerView.findViewById(R.id.refreshs);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(headerView, lp);
        measureView(this);
    }

    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A fixed positive height is forced with EXACTLY, while MATCH_PARENT, WRAP_CONTENT or 0
        // use UNSPECIFIED, so the measured height is the content's own height, which
        // getMeasureHeight returns.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    public int getMeasureHeight() {
        return getMeasuredHeight();
    }

    public int topMargin() {
        return mTopMargin;
    }

    public void updateMargin(int height) {
        mTopMargin = height;
        // LayoutParams here is RelativeLayout's, so the parent must supply that type;
        // setLayoutParams applies the new margin through a new layout.
        LayoutParams lp = (LayoutParams) getLayoutParams();
        lp.topMargin = mTopMargin;
        setLayoutParams(lp);
    }

    public boolean isVisibleOnScreen() {
        ScrollView parentView = (ScrollView) getParent();
        int scrollY = parentView.getScrollY();
        // Example with margin 0 and height 200: scrollY 150 gives 0.25 (visible) and scrollY 250
        // gives -0.25 (not visible). The parent must be a ScrollView for the cast above.
        float percent = 1 - scrollY * 1.0f / (mTopMargin + getMeasureHeight());
        return percent >= 0f;
    }

    public native void pullDownSize(float v, int margin, float progress, float angle);

    public native void doubleRefreshClick(int top, int dp);

    public native void pullUpSize(float v, int margin, float progress, float angle);

    public native void updateDone(int duration);

    public boolean isDoubleClick() {
        return this.isDoubleClick;
    }
}
