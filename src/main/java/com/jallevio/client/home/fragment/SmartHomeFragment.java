package com.jallevio.client.home.fragment;

/**
 * 智能生活主页面
 */
public class SmartHomeFragment extends BaseReactFragment {
}
