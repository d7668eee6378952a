/*
 * Wraps an inflated sub-tab widget to build tabs from member data, report selection changes and
 * show a badge count. setMemberData filters the input, rebuilds the widget's tabs and keeps the
 * filtered list, so its indexes match tab positions. The selection callbacks look up page type and
 * info in that list by the widget's selected position. The flags userSelected and initialSelect
 * are set just before a selection and cleared after each onSubTabSelected, so they describe only
 * the next selection event. Subclasses swap the layout by overriding getlayoutRes.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.hwsubtab.widget.HwSubTabListener;
import com.huawei.uikit.phone.hwsubtab.widget.HwSubTabWidget;
import com.huawei.jallevio.data.bean.uikit.CommonSubTabMemberData;
import com.jallevio.client.uikit.R;

import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.UriUtils;

/**
 * 子标签容器
 *
 *
 */
public class CommonSubTab extends LinearLayout implements HwSubTabListener {
    public HwSubTab subTab;
    public HwSubTabWidget subTabWidget;
    public List<CommonSubTabMemberData> memberDataList;
    public OnPositionChangedListener positionChangedListener;
    public OnSubTabReselectedListener reselectedListener;
    /**
     * Set by setSelectedTab and passed to the position listener; reset to false after each
     * selection callback.
     */
    public boolean userSelected;
    /**
     * Set when the first tab is added as selected and cleared by onSubTabSelected, so a listener
     * can tell that selection apart.
     */
    public boolean initialSelect;

    /**
     * parameterized constructor
     *
     * @param context .
     */
    public CommonSubTab(Context context) {
        super(context);
        initView();
    }

    /**
     * parameterized constructor
     *
     * @param context .
     * @param attrs   .
     */
    public CommonSubTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * parameterized constructor
     *
     * @param context      .
     * @param attrs        .
     * @param defStyleAttr .
     */
    public CommonSubTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor and calls the overridable getlayoutRes, so a subclass's layout
     * is the one inflated; the layout needs a view with id hwsubtab.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(getlayoutRes(), this);
        subTabWidget = findViewById(R.id.hwsubtab);
    }

    /**
     * 设置滚动偏移量
     *
     * @param tabLocation tabLocation
     * @param offset      offset
     * @param oldOffset   oldOffset
     */
    public void setScrollOffset(int tabLocation, float offset, int oldOffset) {
        subTabWidget.setSubTabScrollingOffsets(tabLocation, offset);
    }

    /**
     * set sub tab member data
     *
     * @param commonSubTabMemberDataList .
     */
    public void setMemberData(List<CommonSubTabMemberData> commonSubTabMemberDataList) {
        // Null input leaves the current tabs and list as they are, while an empty list clears
        // them.
        if (commonSubTabMemberDataList == null) {
            return;
        }
        memberDataList = new ArrayList<>();
        for (int i = 0; i < commonSubTabMemberDataList.size(); i++) {
            CommonSubTabMemberData memData = commonSubTabMemberDataList.get(i);
            String relatedPageInfo = UriUtils.getPathFromString(commonSubTabMemberDataList.get(i).getRelatedPageInfo());
            // Entries whose path is /addButton are dropped: for input [A, /addButton, B] the list
            // becomes [A, B], so tab i maps to memberDataList index i.
            if (!relatedPageInfo.equals("/addButton")) {
                memberDataList.add(memData);
            }
        }
        // Old tabs are cleared before adding, so repeated calls do not stack tabs.
        subTabWidget.removeAllSubTabs();
        for (int i = 0; i < memberDataList.size(); i++) {
            subTab = new HwSubTab(subTabWidget, memberDataList.get(i).getSubTabName());
            subTab.setSubTabListener(this);
            if (i == 0) {
                // Set before addSubTab selects tab 0, so a selection callback raised by that add
                // reports initSelected true.
                initialSelect = true;
                subTabWidget.addSubTab(subTab, i, true);
            } else {
                subTabWidget.addSubTab(subTab, i, false);
            }
            FontUtils.setTextSizeScaled(subTabWidget.getSubTabViewAt(i), (float) 16);
        }
    }

    /**
     * Selects the tab at position; its listeners hear of it, with userSelected as given.
     */
    public void setSelectedTab(int position, boolean userSelected) {
        // Stored before selecting so that onSubTabSelected can pass it on, after which it resets
        // to false.
        this.userSelected = userSelected;
        subTabWidget.selectSubTab(subTabWidget.getSubTabAt(position));
    }

    /**
     * 设置角标
     * @param orderNumber orderNumber
     */
    public void setFollowBadge(final int orderNumber) {
        // Reads the first kept member, so setMemberData must have run with at least one entry; the
        // badge goes on tab 0 only when that member's page type is 0.
        if (memberDataList.get(0).getRelatedPageType() == 0) {
            subTabWidget.getTargetEventBadgeDrawable(0).setBadgeCount(orderNumber);
        }
    }

    /**
     * 获取subtab 数据信息
     *
     * @return .
     */
    public List<CommonSubTabMemberData> getCommonSubTabMemberDataList() {
        return memberDataList;
    }

    public int getSelectedPosition() {
        return subTabWidget.getSelectedSubTabPostion();
    }

    public int getlayoutRes() {
        return R.layout.common_sub_tab_layout;
    }

    @Override
    public void onSubTabReselected(HwSubTab tab, FragmentTransaction transaction) {
        if (reselectedListener != null) {
            // Tapping the tab that is already selected reports true; selected and unselected
            // events report false.
            reselectedListener.onReselected(true);
        }
    }

    @Override
    public void onSubTabSelected(HwSubTab tab, FragmentTransaction transaction) {
        if (null != positionChangedListener) {
            // Page type and info come from memberDataList at the widget's selected position, which
            // relies on the index match kept by setMemberData.
            positionChangedListener.getPosition(subTabWidget.getSelectedSubTabPostion(),
                    memberDataList.get(subTabWidget.getSelectedSubTabPostion()).getRelatedPageType(),
                    memberDataList.get(subTabWidget.getSelectedSubTabPostion()).getRelatedPageInfo(), userSelected,
                    initialSelect);
        }
        if (reselectedListener != null) {
            reselectedListener.onReselected(false);
        }
        // Cleared after every selection, so a later selection made outside setSelectedTab or the
        // first-tab setup reports false for both flags.
        userSelected = false;
        initialSelect = false;
    }

    @Override
    public void onSubTabUnselected(HwSubTab tab, FragmentTransaction transaction) {
        if (reselectedListener != null) {
            reselectedListener.onReselected(false);
        }
    }

    /**
     * 标签下标改变监听 position,pageType and pageInfo
     *
     * @param listener .
     */
    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        positionChangedListener = listener;
    }

    /**
     * 设置重新选择tab时的监听
     * @param listener .
     */
    public void setOnSubTabReselectedListener(OnSubTabReselectedListener listener) {
        reselectedListener = listener;
    }

    /**
     * 子标签index 监听
     */
    public interface OnPositionChangedListener {
        /**
         * 子标签index 信息
         *
         * @param position     .
         * @param pageType     .
         * @param pageInfo     .
         * @param userSelected .
         * @param initSelected .
         */
        void getPosition(int position, int pageType, String pageInfo, boolean userSelected, boolean initSelected);
    }

    /**
     * 重新选择tab时的监听.
     */
    public interface OnSubTabReselectedListener {
        /**
         * Reselected is Tab.
         *
         * @param selected return boolean
         */
        void onReselected(boolean selected);
    }

}
