/*
 * Starts server tasks that read and write a user's marketing-message settings. Each public method
 * builds one task and either runs it on a thread through ThreadUtils or, in updateMarketInfo,
 * executes a member-status request. updateMarketInfo returns when LoginHelper reports market
 * messages disabled; otherwise it checks member status, and on success with a stored
 * "market_message_state" it applies SALE_INFO_SET through the short setSaleInfoRcvCfg2.
 * afterLoginSucceed uses the same stored state to decide whether to query the current
 * configuration. Instances keep no state, so a new one can be made for each call.
 */
package com.jallevio.client.common.manager.login;

import android.content.Context;
import android.text.TextUtils;

import com.jallevio.client.common.entities.ResponseBean;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.framework.bean.SetSaleInfoReq;
import com.jallevio.client.framework.bean.UserInfoReqVO;

import o.ApiCallback;
import o.LoginHelper;
import o.MarketTypes;
import o.MemberStatusTask;
import o.PlaceholderTask;
import o.QuerySaleInfoTask;
import o.SetSaleInfoTask;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import o.ThreadUtils;

/**
 * 登录，退出，更新市场类消息管理，
 *
 *
 */
public class MarketMessageManager {
    /**
     *
     * 勾选市场类消息的设置操作
     * @param mContext Context
     *
     */
    public void updateMarketInfo(final Context mContext) {
        // When market messages are disabled, this returns before any network request.
        if (!LoginHelper.isMarketEnabled(mContext)) {
            return;
        }
        MemberStatusTask memberStatusTask =
                new MemberStatusTask(new ApiCallback() {
                    @Override
                    public void postResult(ResponseBean bean) {
                        MemberStatusResBean resBean = (MemberStatusResBean) bean;
                        // Nothing is applied unless the member status is reported as successful.
                        if (resBean.isSuccess()) {//会员状态正常
                            SharedPerformanceManager sp = SharedPerformanceManager.getInstance(mContext);
                            String marketState = sp.getEncryptString("market_message_state", "");
                            // Only whether the stored state is empty matters. Its value is not
                            // read, and the fixed SALE_INFO_SET type is applied.
                            if (!TextUtils.isEmpty(marketState)) {
                                setSaleInfoRcvCfg2(mContext, MarketTypes.SALE_INFO_SET);
                            }
                        }
                    }

                    // Member-status errors are ignored, so no setting is applied and the caller
                    // gets no signal.
                    @Override
                    public void onError() {

                    }
                }, mContext);
        memberStatusTask.execute(new String[]{"https://mw.shop.example/member/status.json"});
    }


    /**
     * after Login Succeed
     *
     * @param context
     */
    public void afterLoginSucceed(Context context) {
        String state = SharedPerformanceManager.getInstance(context).getEncryptString("market_message_state", "");
        // With no stored market state, no query runs after login.
        if(!TextUtils.isEmpty(state)){
            querySaleInfoCfg(context, MarketTypes.SALE_INFO_QUERY);
        }
    }

    /**
     * 设置营销推送的弹屏及PUSH是否接收
     *
     * @param pContext   pContext
     * @param pPushState pPushState
     */
    public void setSaleInfoRcvCfg2(Context pContext, int pPushState) {
        // The short overload passes only the push state to SetSaleInfoTask. The long one below
        // also passes a config type and a request object.
        SetSaleInfoTask setSaleInfoTask = new SetSaleInfoTask(pContext, pPushState);
        ThreadUtils.startThread(setSaleInfoTask);
    }

    /**
     * 营销推送的注册与取消
     *
     * @param pContext     pContext
     * @param pPushCfgType pPushCfgType
     * @param pReq         pSetSaleInfoReq
     * @param pPushState   pPushState
     */
    public void setSaleInfoRcvCfg2(Context pContext, int pPushCfgType, SetSaleInfoReq pReq, int pPushState) {
        SetSaleInfoTask setSaleInfoTask2 = new SetSaleInfoTask(pContext, pPushCfgType, pReq, pPushState);
        ThreadUtils.startThread(setSaleInfoTask2);
    }

    /**
     * queryCfg 查询弹屏和PUSH是否接收的状态
     *
     * @param pContext    pContext
     * @param pPushCfgType pPushCfgType
     */
    public void querySaleInfoCfg(Context pContext, int pPushCfgType) {
        UserInfoReqVO userInfoReqVO = new UserInfoReqVO();
        // The query always sends status "1" together with the given config type.
        userInfoReqVO.setStatus("1");
        QuerySaleInfoTask querySaleInfoTask = new QuerySaleInfoTask(pContext, userInfoReqVO, pPushCfgType);
        ThreadUtils.startThread(querySaleInfoTask);
    }

    /**
     * quearyPLaceHodler 查询占位图
     *
     * @param pContext pContext
     */
    public void quearyPLaceHodler(Context pContext) {
        // Starts the placeholder query on its own thread and returns at once; no result reaches
        // the caller.
        PlaceholderTask placeholderTask = new PlaceholderTask(pContext);
        ThreadUtils.startThread(placeholderTask);
    }
}
