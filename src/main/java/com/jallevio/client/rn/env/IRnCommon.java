/*
 * Declares the contract of native host services that React Native code can call: login state and
 * login checks, toasts, routing, A/B and configuration lookups, key-value storage, notification
 * settings, sharing, calendar events, location, page identity and screen metrics. Most methods
 * answer through their return value. selectContactMan, getNotificationSwitch, insertCalendar,
 * cancelCalendar, getLocation and getRealNameCode instead hand their result to an
 * IRnCommonCallBack, so callers must not expect a value when the call returns. Paired setters and
 * getters such as setPageId/getPageId, and setWindowSize/getWindowSize keyed by page id, describe
 * state kept between calls.
 */
package com.jallevio.client.rn.env;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Several operations come in overloads that differ in scope and type. setSpValue(key, value)
 * writes a String with no table, while setSpValue(key, value, tableName) takes any Object plus a
 * table name. getSpValue(key) returns a String, but getSpValue(key, tableName) returns Object, so
 * callers of the table form must cast. commonShareMethod exists with and without an actionName.
 * clearApiCacheByUrl has the same signature as the one in IRnCommonCache. getPullLottieFile here
 * takes no Context, unlike the method of the same name in IRNCommonData.
 */
public interface IRnCommon {

    /**
     * RN通信
     */
    void generalMessageToNative(String type, String content1, String content2);

    /**
     * 获取api服务环境
     */
    String getApiEnv();

    /**
     * 获取应用包名
     */
    String getAppPackageName();

    /**
     * 获取登录状态
     */
    boolean getLoginStatus();

    /**
     * 需要自动登录
     */
    void autoLogin();

    /**
     * 校验登录
     */
    void verifyLoginSec();

    /**
     * 弹出短文本提示
     */
    void showShortToast(String message);

    /**
     * RN跳转路由
     */
    void toNativeMatchStyle(String url, String videoTitle, String desc1);

    /**
     * 获取A/B实验策略
     */
    String getABStrategy();

    /**
     * 获取配置数据
     */
    String getConfigData(String keyStr);

    /**
     * 获取下拉刷新
     */
    String getPullRefreshJson(boolean mLocalRes);

    /**
     * 获取下拉刷新lottie资源
     */
    String getPullLottieFile();

    /**
     * 获取视频缓存地址
     * @param imgUrl 原始地址
     * @return 本地地址
     */
    String getVideoCache(String imgUrl);

    /**
     * 获取当前深浅主题模式
     */
    String getDarkModeInfo();

    /**
     * 跳转图库
     */
    void jumpToGalleryMethod(String prdId);

    /**
     * 根据url删除接口缓存
     */
    boolean clearApiCacheByUrl(List<String> keys);
    /**
     * 视频下载
     */
    void downLoadVideo(String url);

    /**
     * 删除缓存图片
     */
    void deleteCachePictures(String picturesName);
    /**
     * 获取A/B实验配置策略
     */
    String getABConfigStrategy();

    /**
     * 获取深色模式状态
     */
    boolean getRnDarkModeStatus();

    /**
     * 拨打电话
     *
     * @param phoneNum String
     */
    void openCallNumber(String phoneNum);

    /**
     * 选择联系人
     */
    void selectContactMan(IRnCommonCallBack<Map<String, String>> callBack);

    /**
     * 查询购物车消息数量
     */
    void queryShopMessageNum();

    /**
     * 获取购物车数量和消息数量
     * @return Bundle
     */
    Bundle getCartAndMessage();

    /**
     * 弹出策略弹窗
     * @param map 参数
     */
    void popStrategyDialog(Map<String, String> map);

    /**
     * 获取通知开关
     */
    void getNotificationSwitch(IRnCommonCallBack<String> param);


    /**
     * 获取通知开关状态 true:已开启; false:未开启
     */
    boolean getNotificationEnabled();

    /**
     * 跳转通知设置
     */
    void jumpToNotificationSetting();

    /**
     * 是否拉起系统通知弹窗
     */
    String isShowSysNotifyDialog();

    /**
     * 打开系统通知
     */
    void openSysNotify(String param);

    /**
     * 分享图片
     */
    boolean setSharePicture(String image);

    /**
     * 分享协助
     */
    boolean sharedAssistance(String title, String summary, String url, String image);

    /**
     * 分享应用是否已安装
     */
    boolean getShareIsInstall(String type);

    /**
     * 获取网络请求公共字段
     */
    String getNetworkBaseFields();

    /**
     * 开启刷新计时器
     */
    void openRefreshTimer();

    /**
     * 获取搜索外带字段
     */
    String getSearchId();

    /**
     * 生成日历
     */
    void insertCalendar(Map<String, Object> event, IRnCommonCallBack<Map<String, Long>> callBack);

    /**
     * 取消日历
     */
    void cancelCalendar(long eventID,  IRnCommonCallBack<Map<String,Long>> callBack);

    /**
     * 获取位置信息
     */
    void getLocation(Map<String, Object> params, IRnCommonCallBack<Map<String, Object>> callBack);

    /**
     * Pad横屏
     * @return true 是横屏
     */
    boolean padLandscape();

    /**
     * 获取当前页ID
     * @return 页面id
     */
    String getPageId();

    /**
     * 设置当前页ID
     */
    void setPageId(String pageId);

    /**
     * 获取当前页Index
     * @return 页面index
     */
    int getPageIndex();

    /**
     * 上报事件
     * @param event 上报事件
     */
    void reportEvent(String event, Map<String,Object> properties);

    /**
     * 通用分享
     */
    void commonShareMethod(String backFunction);

    /**
     * 通用分享
     */
    void commonShareMethod(String backFunction, String actionName);

    /**
     * 获取我的华为版本code
     */
    String getMyHuaweiVersionCode();

    /**
     * 获取AR Engine支持状态
     */
    String getIsArEngineSystemSupport();

    /**
     * 获取ArsDeviceData
     */
    void getArsDeviceData();

    /**
     * 发送ArsDeviceData
     */
    void sendArsDeviceData(String signData);

    /**
     * 是否华为设备
     */
    boolean isHuaWeiDevice();

    /**
     * 获取屏幕状态
     */
    boolean getScreenState();

    /**
     * 通知配置变更
     */
    void notifyConfigureChg();

    /**
     * 打开小程序
     */
    int openMiniProgram(String card,String url);


    /**
     * 打开通知设置
     * @param appId
     */
     void openNotificationSettings(String appId);

    /**
     * 设置底部栏层级
     * @param isHomePage
     */
    void setNativeBottomBarTier(boolean isHomePage);

    /**
     * 设置页面信息
     * @param pageId 页面id
     * @param pageName 页面名字
     * @param crowdType 人群类型
     */
    void setCurrentPageId(String pageId, String pageName, String crowdType);

    /**
     * 获取实名认证码
     */
    void getRealNameCode(IRnCommonCallBack<String> param,String tmid);

    /**
     * 设置商品政策状态
     */
    void setProductPolicyStatus(String key, String value);

    /**
     * 获取商品政策状态
     */
    boolean getProductPolicyStatus(String type, String prdId);

    /**
     * 获取购买服务意外险标识
     */
     int getBuyServiceAccident();

    /**
     * 写数据到SP的指定key
     */
    void setSpValue(String key, String value);

    /**
     * 写数据到指定SP表的指定key
     */
    void setSpValue(String key, Object value, String tableName);

    /**
     * 获取SP指定key字段值
     */
    String getSpValue(String key);

    /**
     * 获取底部栏高度
     */
     int getNativeBottomHeight();

    /**
     * 获取RN页面高度
     */
    int getRnPageHeight();

    /**
     * 获取屏幕高度
     */
    int getScreenHeight();

    /**
     * Rn页面读取sp
     */
    int getSpIntValue(String key);

    /**
     * 获取字体大小
     */
    float getFontSize();

    /**
     * 获取分组标签
     * */
    String getGroupTags();

    /**
     * 获取缓存的页面信息
     */
    String getCachedPageInfo(String page_id, String page_alias);

    /**
     * 获取指定SP表的指定key字段值
     * */
    Object getSpValue(String key, String tableName);

    /**
     * 获取窗口尺寸
     * */
    Map<String, Double> getWindowSize(String pageId);

    /**
     * 存储窗口尺寸
     * */
    void setWindowSize(String pageId, Double expectWidth, Double designHeight);


}
