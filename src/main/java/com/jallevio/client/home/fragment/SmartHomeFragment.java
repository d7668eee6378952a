package com.jallevio.client.home.fragment;

import android.content.Context;
import android.os.Bundle;

import com.jallevio.client.rn.utils.RnConstants;

/**
 * 智能生活主页面
 */
public class SmartHomeFragment extends BaseReactFragment {
    /**
     * The smart home tab of the home pages: the SmartHome component, told its fixed page height
     * (px) through its launch options. pageId is the static page id that init() hands on.
     */
    public static SmartHomeFragment newInstance(Context context, int pageHeight, String pageId) {
        BaseReactFragment.pageId = pageId;
        Bundle launchOptions = new Bundle();
        launchOptions.putInt(RnConstants.RN_PAGE_FIXED_HEIGHT, pageHeight);
        Bundle args = new Bundle();
        args.putString("arg_component_name", RnConstants.RN_COMPONENT_SMART_NAME);
        args.putBundle("arg_launch_options", launchOptions);
        SmartHomeFragment fragment = new SmartHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
