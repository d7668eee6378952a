package com.jallevio.client.rn.device;

/**
 * IRnDevice
 *
 */
public interface IRnDevice {
    /**
     * 是否是平板
     *
     * @return boolean
     */
    boolean isPad();

    /**
     * 是否是magicWindow
     *
     * @return boolean
     */
    boolean isMagicWindowEnabled();

    /**
     * 是否Mate X
     *
     * @return boolean
     */
    boolean isMateX();

    /**
     * 获取是设置墓碑方法
     */
    void setTombStyle();

    /**
     * oaid
     */
    void getOaid(IRnDeviceCallback<String> callback);

    /**
     * IRnDeviceCallback
     *
     * @param <T>
     */
    interface IRnDeviceCallback<T> {
        /**
         * 添加回调
         *
         * @param data
         */
        void onCallback(T data);
    }

    /**
     * 获取渠道
     *
     * @return String
     */
    String getChannel();

    /**
     * 获取渠道号
     *
     * @return String
     */
    String getCode();

    /**
     * 获取手机uid
     *
     * @return string
     */
    String getUid();

    /**
     * 获取手机DmNumber
     *
     * @return string
     */
    String getDmNumber();

    /**
     * getAppVersionName
     *
     * @return string
     */
    String getAppVersionName();

    /**
     * 获取手机osSystem
     *
     * @return string
     */
    String getOsSystem();

    /**
     * 获取手机OsVersion
     *
     * @return string
     */
    String getOsVersion();

    /**
     * 获取手机OuVersion
     *
     * @return string
     */
    String getOuVersion();

    /**
     * 获取 App 标题
     *
     * @return string
     */
    String getContent();

    /**
     * 手机型号
     *
     * @return String
     */
    String getModel();

    /**
     * 获取wi
     *
     * @return String
     */
    String getWi();

    /**
     * 获取ac
     *
     * @return String
     */
    String getAcc();

    /**
     * 获取 UD
     *
     * @return String
     */
    String getUd();

    /**
     * 获取ActionCode
     *
     * @return String
     */
    String getActionCode();

    /**
     * 获取ActionName
     *
     * @return String
     */
    String getActionName();

    /**
     * 获取Path
     *
     * @return String
     */
    String getPath();

    /**
     * 获取getReferer
     *
     * @return String
     */
    String getReferer();

    /**
     * 获取SRatio
     *
     * @return String
     */
    String getSRatio();

    /**
     * 获取Language
     *
     * @return String
     */
    String getLanguage();

    /**
     * 获取wifi
     *
     * @return String
     */
    String getWifi();

    /**
     * 获取Network
     *
     * @return String
     */
    String getNet();

    /**
     * 获取Operator
     *
     * @return String
     */
    String getOperator();

    /**
     * 获取NetworkOperatorMcc
     *
     * @return String
     */
    String getNetworkOperatorMcc();

    /**
     * 获取NetworkOperatorMnc
     *
     * @return String
     */
    String getNetworkOperatorMnc();

    /**
     * 获取DeviceType
     *
     * @return String
     */
    String getDeviceType();

    /**
     * 获取DeviceId
     *
     * @return String
     */
    String getDeviceId();

    /**
     * 获取At
     *
     * @return String
     */
    String getAt();

    /**
     * 获取CpsId
     *
     * @return String
     */
    String getCpsId();

    /**
     * 获取Dat
     *
     * @return String
     */
    String getDat();

    /**
     * 获取 Tid
     *
     * @return String
     */
    String getTid();

    /**
     * 获取IdSite
     *
     * @return String
     */
    String getIdSite();

    /**
     * 获取HappenTime
     *
     * @return String
     */
    String getHappenTime();

}
