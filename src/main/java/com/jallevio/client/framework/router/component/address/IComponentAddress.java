package com.jallevio.client.framework.router.component.address;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.jallevio.client.framework.router.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

import unnamed.ActivityDialogListener;
import unnamed.AddressListCallback;

/**
 * address interface
 */
public interface IComponentAddress extends IComponent {
    /**
     * get address list
     *
     * @param callback service callback
     */
    void getAddressList(AddressListCallback callback);

    /**
     * dismiss window
     */
    void dismiss();

    /**
     * show pop window below
     *
     * @param anchor view
     */
    void showAsDropDown(View anchor);

    /**
     * window is showing
     *
     * @return if true is showing or false not showing
     */
    boolean isShowing();

    /**
     * param
     *
     * @param context  context
     * @param reserved if true need address valid
     * @param dismiss  pop dismiss listener
     * @param listener dialog return
     */
    void setParams(Context context, boolean reserved, PopupWindow.OnDismissListener dismiss,
                   ActivityDialogListener listener);

    /**
     * onclick event
     *
     * @param view view
     */
    void onClick(View view);

    /**
     * address pop window release
     */
    void release();

    /**
     * show address info
     *
     * @param width  width
     * @param height height
     */
    void notifyIsLandscape(int width, int height);


    /**
     * route address add page
     *
     * @param context       context
     * @param sourceCodeMap params obtain information
     * @return jump
     */
    VMRouteResponse obtainAddreessPage(Context context, Map<String, String> sourceCodeMap);

    /**
     * route address search page
     *
     * @param context       context
     * @param sourceCodeMap params obtain information
     * @return jump
     */
    VMRouteResponse obtainSearchAddreessPage(Context context, Map<String, String> sourceCodeMap);

    /**
     * route address offine store page
     *
     * @param context       context
     * @param sourceCodeMap params obtain information
     * @return jump
     */
    VMRouteResponse obtainOffineStore(Context context, Map<String, String> sourceCodeMap);

    /**
     * route address offine store detail page
     *
     * @param context       context
     * @param sourceCodeMap params obtain information
     * @return jump
     */
    VMRouteResponse obtainOffineStoreDetail(Context context, Map<String, String> sourceCodeMap);

    /**
     * mixed line update to store
     *
     * @param context       context
     * @param sourceCodeMap params
     * @return jump
     */
    VMRouteResponse toOfflineStorePage(Context context, Map<String, String> sourceCodeMap);
}
