package com.jallevio.client.framework.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.jallevio.client.rn.network.IRnNetwork;

/**
 * 为了app层切面能够拿到在主工程调用分享的类，对其进行封装，将其作为回调暴露出来供app层处理
 *
 */
@SuppressWarnings("unused")
public interface RnShareCallBack
{
    /**
     * qq 分享图片
     * @param imgUri 图片原始地址
     * @param imgBit 图片bitmap形式
     * @param title 分享标题
     * @param shareContext 上下文信息
     * @return 0成功，其它失败
     */
    int qqShareImg(String imgUri, Bitmap imgBit, String title, Context shareContext);

    /**
     * 微信分享图片
     * @param imgUri 图片原始地址
     * @param imgBit 图片bitmap形式
     * @param shareContext 上下文信息
     * @return 0成功，其它失败
     */
    int weChatShareImg(String imgUri, Bitmap imgBit, Context shareContext);

    /**
     * 微博分享图片
     * @param imgBitFull 图片bitmap形式
     * @param savePhotoPath 图片保存路径
     * @param title 分享标题
     * @param shareContext 上下文信息
     * @return 0成功，其它失败
     */
    int weiBoShareImg(Bitmap imgBitFull, String savePhotoPath, String title, Context shareContext);

    /**
     * 打开相机回调
     * @param context 上下文信息
     * @param requestCode 请求码
     */
    void openCamera(Activity context, int requestCode);

    /**
     * 刷新购物车数量
     *
     * @param context      上下文信息
     * @param canSelectAll 是否可以全选
     */
    void refreshCart(Context context, boolean canSelectAll);

    /**
     * 请求搜索接口
     * @param iRnNetworkCallback 请求回调
     * @param keyWord 搜索关键词
     * @param isSafeGate 是否安全网关 true 安全网关，false 非安全网关
     */
    void requestSearch(IRnNetwork.IRnNetworkCallback iRnNetworkCallback, String keyWord, boolean isSafeGate);

    /**
     * 请求消息中心未读数量
     */
    void requestMessageNum();
}
