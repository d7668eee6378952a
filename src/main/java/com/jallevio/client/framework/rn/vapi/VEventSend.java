/*
 * Singleton front for native-to-RN events: it turns login changes, page leave/show, refresh
 * requests, badge counts, gallery close, popup strategies, SSE messages, host refresh, network
 * state and colour mode into vevent models. It hands each model to the VEventAccount,
 * VEventLifecycle, VEventPage, VEventNetwork or VEventConfiguration sender. Short overloads fill
 * missing fields with null or fixed names such as "home", "cart" and "msgNum", then fall through
 * to shared private builders. Nothing is kept between calls besides the single instance, so the
 * emits may be called in any order.
 */
package com.jallevio.client.framework.rn.vapi;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.framework.data.RnToGalleryBean;
import com.jallevio.client.vevent.account.VEventAccount;
import com.jallevio.client.vevent.account.model.LoginData;
import com.jallevio.client.vevent.configuration.VEventConfiguration;
import com.jallevio.client.vevent.configuration.model.ColorModeData;
import com.jallevio.client.vevent.lifecycle.VEventLifecycle;
import com.jallevio.client.vevent.lifecycle.model.PageLifecycleData;
import com.jallevio.client.vevent.network.VEventNetwork;
import com.jallevio.client.vevent.network.model.HostData;
import com.jallevio.client.vevent.network.model.NetworkData;
import com.jallevio.client.vevent.page.VEventPage;
import com.jallevio.client.vevent.page.model.DpmStrategyData;
import com.jallevio.client.vevent.page.model.GalleryData;
import com.jallevio.client.vevent.page.model.PageData;
import com.jallevio.client.vevent.page.model.SSEEventData;
import com.jallevio.client.vevent.page.model.ViewData;

/**
 * Native events for the RN pages: each emit builds the vevent model and hands it to the vevent
 * senders, which post it to every React context that listens for it.
 */
public class VEventSend {
    /**
     * Built eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static final VEventSend INSTANCE = new VEventSend();

    public static VEventSend getInstance() {
        return INSTANCE;
    }

    public void emitLogin(boolean isLogin) {
        // The short form sends only the login flag, with account, nick name and picture URL all
        // null.
        emitLogin(isLogin, null, null, null);
    }

    public void emitLogin(boolean isLogin, String account, String nickName, String headPictureURL) {
        // The arguments go to LoginData in the order picture URL, nick name, account, the reverse
        // of this method's parameters.
        VEventAccount.emitLogin(new LoginData(isLogin, headPictureURL, nickName, account));
    }

    /**
     * @param isLeave true when the page is left, false when it shows again
     */
    public void emitPageLeaveOrShow(boolean isLeave, String uniqueId) {
        // The page name stays null here, so only uniqueId names the page.
        emitPageLeaveOrShow(isLeave, null, uniqueId);
    }

    public void emitPageLeaveOrShow(boolean isLeave, String pageName, String uniqueId) {
        PageLifecycleData data = new PageLifecycleData();
        data.setUniqueId(uniqueId);
        data.setPageName(pageName);
        // One model serves both events; the flag only picks emitPageLeave (true) or emitPageShow
        // (false).
        if (isLeave) {
            VEventLifecycle.emitPageLeave(data);
        } else {
            VEventLifecycle.emitPageShow(data);
        }
    }

    public void emitRefreshHomePage(String uniqueId) {
        // Home is the only refresh that carries a page id; cart and recommend pass null.
        emitRefreshPage("home", uniqueId);
    }

    public void emitRefreshCartPage() {
        emitRefreshPage("cart", null);
    }

    public void emitRefreshRecommendPage() {
        emitRefreshPage("recommend", null);
    }

    private void emitRefreshPage(String pageType, String uniqueId) {
        PageData pageData = new PageData();
        pageData.setPageType(pageType);
        pageData.setUniqueId(uniqueId);
        VEventPage.emitRefreshPage(pageData);
    }

    public void emitRefreshMsgNum(int num) {
        emitRefreshNum("msgNum", num);
    }

    public void emitRefreshCartNum(int num) {
        emitRefreshNum("cartNum", num);
    }

    /**
     * Badge counts travel as a ViewData named after the badge, with the number under key "num";
     * e.g. emitRefreshCartNum(3) sends viewName "cartNum" with extraData {num: 3}.
     */
    private void emitRefreshNum(String viewName, int num) {
        ViewData viewData = new ViewData();
        viewData.setViewName(viewName);
        WritableMap extraData = Arguments.createMap();
        extraData.putInt("num", num);
        viewData.setExtraData(extraData);
        VEventPage.emitRefreshView(viewData);
    }

    public void emitNotifyCloseView() {
        ViewData viewData = new ViewData();
        viewData.setViewName("notifyOpenTips");
        // An empty map is set rather than leaving the extra data null.
        viewData.setExtraData(Arguments.createMap());
        VEventPage.emitCloseView(viewData);
    }

    public void emitCloseGallery(RnToGalleryBean bean) {
        // A null bean sends nothing.
        if (bean == null) {
            return;
        }
        GalleryData galleryData = new GalleryData();
        galleryData.setIndex(bean.getIndex());
        // Video details are attached only when the bean says it has them; otherwise the model
        // carries just the index.
        if (bean.isHasVideoInfo()) {
            GalleryData.VideoInfo videoInfo = new GalleryData.VideoInfo();
            videoInfo.setPosition(bean.getVideoInfoPosition());
            videoInfo.setState(bean.getVideoInfoState());
            videoInfo.setExit(bean.isVideoExit());
            videoInfo.setRnMute(bean.isRnMute());
            galleryData.setVideoInfo(videoInfo);
        }
        VEventPage.emitCloseGallery(galleryData);
    }

    public void emitDpmStrategy(String pageId, String popStrategies) {
        DpmStrategyData data = new DpmStrategyData();
        data.setPageId(pageId);
        // The strategies string is forwarded as given and is not parsed here.
        data.setPopStrategies(popStrategies);
        VEventPage.emitDpmStrategy(data);
    }

    public void emitSSEEvent(String uniqueId, String event, String data) {
        SSEEventData sseData = new SSEEventData();
        sseData.setUniqueId(uniqueId);
        sseData.setEvent(event);
        sseData.setData(data);
        VEventPage.emitSSEResult(sseData);
    }

    public void emitRefreshHost() {
        // A HostData with no fields set; the event itself is the whole signal.
        VEventNetwork.emitRefreshHost(new HostData());
    }

    public void emitNetworkState(boolean isConnect) {
        NetworkData networkData = new NetworkData();
        networkData.setConnect(isConnect);
        VEventNetwork.emitNetworkState(networkData);
    }

    public void emitColorModeChange(boolean isDarkMode) {
        ColorModeData colorModeData = new ColorModeData();
        // Colour mode is sent as an int: 1 for dark, 0 for light.
        colorModeData.setColorMode(isDarkMode ? 1 : 0);
        VEventConfiguration.emitColorMode(colorModeData);
    }
}
