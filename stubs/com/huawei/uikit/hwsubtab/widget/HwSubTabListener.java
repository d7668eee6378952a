// Stand-in for the Huawei UI kit com.huawei.uikit.hwsubtab.widget.HwSubTabListener: told when a sub
// tab of an HwSubTabWidget is selected, unselected or selected again.
package com.huawei.uikit.hwsubtab.widget;

import androidx.fragment.app.FragmentTransaction;

public interface HwSubTabListener {
    void onSubTabReselected(HwSubTab subTab, FragmentTransaction transaction);

    void onSubTabSelected(HwSubTab subTab, FragmentTransaction transaction);

    void onSubTabUnselected(HwSubTab subTab, FragmentTransaction transaction);
}
