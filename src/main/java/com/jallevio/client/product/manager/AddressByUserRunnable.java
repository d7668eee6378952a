/*
 * Fetches the signed-in user's address list and turns it into one of several EventBus events that
 * decide where a delivery address comes from. On request failure getData posts an empty Addr. When
 * the list is empty or has no default entry it posts GetAddrByIp to fall back to IP lookup, and
 * when a default exists it posts that UserAddress. Whenever the list is non-empty it also posts
 * the whole list for the user centre. getHttpUrl builds the query from the cloud account stored
 * under the saved uid, or from anonymous device values when there is none.
 */
package com.jallevio.client.product.manager;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.huawei.cloudservice.CloudAccount;
import com.jallevio.client.common.utils.CommonUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.home.entities.GetAddrByIp;
import com.huawei.jallevio.data.bean.Addr;
import com.jallevio.client.product.entities.UserAddress;
import com.jallevio.client.product.entities.UserAddressData;
import com.jallevio.client.product.entities.UserAddressList;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  用户默认地址请求服务
 *
 */

public class AddressByUserRunnable extends BaseRunnable<UserAddressList> {
    private String TAG = getClass().getName();


    public AddressByUserRunnable(Context context){
        super(context,"https://mw.shop.example/shop/member/queryUserAddressList.json" );
    }

    @Override
    public void getData() {
        UserAddressList result = getHttpdata();

        // A null result covers no reply and bad JSON. A parsed reply whose isSuccess is false is
        // treated the same way.
        if(null == result || !result.isSuccess()){
            Addr address = new Addr();
            //网络请求失败
            EventBus.getDefault().post(address);
            return;
        }

        UserAddressData addressData = result.getData();
        if(null == addressData || BaseUtils.isEmpty(addressData.getUserAddressList())){
            //返回一个成功的数据，提示服务器端找不到，然后去下一步
            GetAddrByIp getAddrByIp = new GetAddrByIp(true);
            EventBus.getDefault().post(getAddrByIp);
            // Returning here means the full list below is posted only when it holds at least one
            // address.
            return;
        }

        //看存在默认地址的情况下
        UserAddress defaultAddress = getDefaultAddr(addressData.getUserAddressList());
        if(null == defaultAddress){
            //没能解析出默认地址，则去下一步IP地址处理
            GetAddrByIp getAddrByIp = new GetAddrByIp(true);
            EventBus.getDefault().post(getAddrByIp);
        }else{
            EventBus.getDefault().post(defaultAddress);
        }

        //用户个人中心需要的地址信息
        EventBus.getDefault().post(result);

    }

    /**
     * 从地址列表中查找默认配送地址
     *
     * @param addrList 地址列表
     * @return 默认地址
     */
    private UserAddress getDefaultAddr(List<UserAddress> addrList) {

        // The first entry flagged as default wins and later ones are ignored; null comes back when
        // no entry is flagged.
        UserAddress defaultAddress = null;
        for(UserAddress address : addrList){
            if(address.isDefault()){
                defaultAddress = address;
                break;
            }
        }
        return defaultAddress;
    }

    private UserAddressList getHttpdata(){
        UserAddressList addressList = null;
        String tag = Utils.getCallerClazzName(TAG);

        // Unlike the IP and arrival-time requests, this call passes an SslParamsBuilder.
        String result = BaseHttpManager.synGet(getHttpUrl(), null, new SslParamsBuilder(),
                String.class, false, tag);

        LogMaker.info(TAG, result);
        if(!BaseUtils.isEmpty(result)){
            try {
                addressList = gson.fromJson(result, UserAddressList.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, "JsonSyntaxException = " + e.toString());
            }
        }

        return addressList;

    }

    public String getHttpUrl() {
        final HashMap<String, String> paramsMap = new HashMap<String, String>();
        String uid = SharedPerformanceManager.newInstance(context).getString("uid",
                "");

        // Both fallback branches send empty st and siteID, the local device ID and device type
        // "0". The server therefore gets an anonymous request whenever no uid is saved or no cloud
        // account matches it.
        if (!BaseUtils.isEmpty(uid)) {

            CloudAccount cloudAccount = CloudAccount.getCloudAccountByUserID(
                    context, uid);
            if (null != cloudAccount) {
                // The service token and site come from the account looked up by the uid saved in
                // shared preferences.
                paramsMap.put("st", cloudAccount.getServiceToken());
                paramsMap.put("siteID",
                        String.valueOf(cloudAccount.getSiteId()));
                String deviceID = cloudAccount.getDeviceId();
                String deivceType = cloudAccount.getDeviceType();
                paramsMap.put("deviceid", deviceID);
                paramsMap.put("devicetype", deivceType);
            } else {
                paramsMap.put("st", "");
                paramsMap.put("siteID", "");
                String devID = CommonUtils.getDeviceId(context);
                paramsMap.put("deviceid", devID);
                paramsMap.put("devicetype", "0");
            }

        } else {
            paramsMap.put("st", "");
            paramsMap.put("siteID", "");
            String devID = CommonUtils.getDeviceId(context);
            paramsMap.put("deviceid", devID);
            paramsMap.put("devicetype", "0");

        }
        paramsMap.put("appID", "YOUR_APP_ID");


        // Sent with an empty value on every request.
        paramsMap.put("terminalType", "");

        String httpUrl = Utils.buildUrlWithParams(url, paramsMap);
        // 完整地址含服务令牌，只记录基础地址
        LogMaker.debug(TAG, url);
        return httpUrl;
    }
}
