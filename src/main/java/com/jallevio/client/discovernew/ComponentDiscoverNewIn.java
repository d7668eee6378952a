/*
 * Implements the discover component's entry points. Each @ComponentMethod route builds an explicit
 * Intent for one discover activity from string parameters, starts it from the given context and
 * returns a success response. The routes treat missing keys differently: some copy every key,
 * nulls included, while others add only non-blank values. The two UGC page routes first check the
 * session flag and may show the market dialog instead of navigating. The remaining methods check
 * argument types and forward UGC state, content and file operations to the UGCManager singleton,
 * so callers share one UGC state.
 */
package com.jallevio.client.discovernew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jallevio.client.discovernew.activity.ContentDetailWebActivity;
import com.jallevio.client.discovernew.activity.DiscoverAccountDetailActivity;
import com.jallevio.client.discovernew.activity.DiscoverTopicActivity;
import com.jallevio.client.discovernew.activity.DiscoverVideoActivity;
import com.jallevio.client.discovernew.activity.ShortContentActivity;
import com.jallevio.client.discovernew.activity.UGCCreateActivity;
import com.jallevio.client.discovernew.activity.UGCEditorActivity;
import com.jallevio.client.discovernew.fragment.DiscoveryWebFragment;
import com.jallevio.client.discovernew.manager.UGCManager;
import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.discover.IComponentDiscoverNew;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.framework.ugc.entities.UGCContent;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.Map;

import unnamed.FollowStateCache;
import unnamed.HomePageRouter;
import unnamed.Logger2;
import unnamed.MarketDialogHelper;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.ugc.listener.UpLoadListener;

public class ComponentDiscoverNewIn implements IComponentDiscoverNew {

    private static final String TAG = "ComponentDiscoverNewIn";

    @Override
    public void init(Context pContext) {

    }

    /**
     * 跳转至视频播放页面
     *
     * @param pContext 上文
     * @param pMap     参数
     * @return response 返回值
     */
    @ComponentMethod(snapshot = "video")
    @Override
    public VMRouteResponse toVideoPage(Context pContext, Map<String, String> pMap) {
        // Every key below is copied as-is, so a key absent from the map arrives in the activity as
        // a null extra.
        Intent intent = new Intent(pContext, DiscoverVideoActivity.class);
        intent.putExtra("contentId", pMap.get("contentId"));
        String positionType = pMap.get("positionType");
        // Only null is replaced by the "601" default; an empty string is passed through unchanged.
        intent.putExtra("positionType", positionType == null ? "601" : positionType);
        intent.putExtra("pageId", pMap.get("pageId"));
        intent.putExtra("tagId", pMap.get("tagId"));
        intent.putExtra("source", pMap.get("source"));
        intent.putExtra("isFull", pMap.get("isFull"));
        intent.putExtra("prdId", pMap.get("prdId"));
        String videoPositionString = pMap.get("videoPosition");
        int videoPosition = 0;
        // The int extra is added only when the text parses: "1500" yields 1500, while "abc" is
        // logged and the extra is omitted, leaving the receiver to use its own default.
        if (videoPositionString != null && videoPositionString.length() > 0) {
            try {
                videoPosition = Integer.parseInt(videoPositionString);
                intent.putExtra("videoPosition", videoPosition);
            } catch (NumberFormatException e) {
                Logger2.INSTANCE.e(TAG, "toVideoPage NumberFormatException.");
            }
        }

        pContext.startActivity(intent);
        return new VMRouteResponse(true);
    }

    /**
     * 跳转至主题聚合页面
     *
     * @param pContext 上文
     * @param pMap     参数
     * @return response 返回值
     */
    @ComponentMethod(snapshot = "topic")
    @Override
    public VMRouteResponse toTopicPage(Context pContext, Map<String, String> pMap) {
        Intent intent = new Intent(pContext, DiscoverTopicActivity.class);
        String topicId = pMap.get("topicId");
        // A blank topicId leaves the extra out rather than sending an empty one.
        if (!BaseUtils.isBlankString(topicId)) {
            intent.putExtra("topicId", topicId);
        }
        pContext.startActivity(intent);
        return new VMRouteResponse(true);
    }

    /**
     * 跳转至短内容页面
     *
     * @param pContext 上文
     * @param pMap     参数
     * @return response 返回值
     */
    @ComponentMethod(snapshot = "shortContent")
    @Override
    public VMRouteResponse toShortContentPage(Context pContext, Map<String, String> pMap) {
        // Unlike toVideoPage, there is no "601" default here; a blank positionType is simply not
        // sent.
        Intent intent = new Intent(pContext, ShortContentActivity.class);
        String contentId = pMap.get("contentId");
        if (!BaseUtils.isBlankString(contentId)) {
            intent.putExtra("contentId", contentId);
        }
        String positionType = pMap.get("positionType");
        if (!BaseUtils.isBlankString(positionType)) {
            intent.putExtra("positionType", positionType);
        }
        pContext.startActivity(intent);
        return new VMRouteResponse(true);
    }

    /**
     * 跳转至长内容页面
     *
     * @param pContext 上文
     * @param pMap     参数
     * @return response 返回值
     */
    @ComponentMethod(snapshot = "longContent")
    @Override
    public VMRouteResponse toContentDetailWebActivityPage(Context pContext, Map<String, String> pMap) {
        // Only a non-blank contentId is forwarded to the long-content page.
        Intent intent = new Intent(pContext, ContentDetailWebActivity.class);
        String contentId = pMap.get("contentId");
        if (!BaseUtils.isBlankString(contentId)) {
            intent.putExtra("contentId", contentId);
        }
        pContext.startActivity(intent);
        return new VMRouteResponse(true);
    }

    /**
     * 跳转至账号详情页面
     *
     * @param pContext 上文
     * @param pMap     参数
     * @return response 返回值
     */
    @ComponentMethod(snapshot = "account")
    @Override
    public VMRouteResponse toDiscoverAccountActivityPage(Context pContext, Map<String, String> pMap) {
        Intent intent = new Intent(pContext, DiscoverAccountDetailActivity.class);
        // 页面跳转参数
        String uid = pMap.get("uid");
        String nickName = pMap.get("nickName");
        String headPictureURL = pMap.get("headPictureURL");
        String source = pMap.get("source");
        // 未传uid或为本地账号时，使用本地保存的账号信息
        String localUid = SharedPerformanceManager.getInstance(pContext).getEncryptString("uid", "");
        // A missing uid, or one equal to the saved uid, is treated as the user's own account. All
        // three profile fields then come from storage and source is forced to "1", so the map's
        // nickName and headPictureURL are ignored.
        if (TextUtils.isEmpty(uid) || localUid.equals(uid)) {
            uid = localUid;
            nickName = SharedPerformanceManager.getInstance(pContext).getEncryptString("nickName", "");
            headPictureURL = SharedPerformanceManager.getInstance(pContext).getEncryptString("headPictureURL", "");
            source = "1";
        }

        // Each extra is added only when non-blank. With no uid passed and none saved, uid,
        // nickName and headPictureURL are all "", so only source "1" reaches the activity.
        if (!BaseUtils.isBlankString(uid)) {
            intent.putExtra("uid", uid);
        }
        if (!BaseUtils.isBlankString(nickName)) {
            intent.putExtra("nickName", nickName);
        }
        if (!BaseUtils.isBlankString(headPictureURL)) {
            intent.putExtra("headPictureURL", headPictureURL);
        }
        if (!BaseUtils.isBlankString(source)) {
            intent.putExtra("source", source);
        }

        pContext.startActivity(intent);
        return new VMRouteResponse(true);
    }


    /**
     * 跳转至首页
     *
     * @param pContext 上文
     * @param pMap     参数
     * @return response返回值
     */
    @ComponentMethod(snapshot = "index")
    @Override
    public VMRouteResponse obtainHomePageNew(Context pContext, Map<String, String> pMap) {
        Logger2.INSTANCE.i(TAG, "obtainHomePage");
        // The map is unused; the response comes entirely from HomePageRouter.
        return HomePageRouter.obtainHomePage(pContext);
    }

    @Override
    public boolean isDiscoverNewActivity(Activity pActivity) {
        // Only these five activity classes match. DiscoverPageActivity and the UGC create and
        // editor activities return false.
        if (pActivity instanceof ContentDetailWebActivity || pActivity instanceof ShortContentActivity ||
                pActivity instanceof DiscoverVideoActivity || pActivity instanceof DiscoverTopicActivity ||
                pActivity instanceof DiscoverAccountDetailActivity) {
            return true;
        }
        return false;
    }

    @ComponentMethod(snapshot = "ugcCreate")
    @Override
    public VMRouteResponse toUGCCreatePage(Context pContext, Map<String, String> pMap) {
        // When the session flag is set, the market dialog replaces navigation. The response is
        // still true, so callers cannot tell the two outcomes apart.
        boolean sessionFlag = BaseUtils.getSessionFlag();
        if (sessionFlag) {
            MarketDialogHelper.getInstance().showMarketDialog();
            return new VMRouteResponse(true);
        }

        Intent intent = new Intent(pContext, UGCCreateActivity.class);
        // Missing keys become null extras; the editor route below sends the same keys except
        // writePsg.
        intent.putExtra("topicId", pMap.get("topicId"));
        intent.putExtra("sbomCode", pMap.get("sbomCode"));
        intent.putExtra("writePsg", pMap.get("writePsg"));
        pContext.startActivity(intent);
        return new VMRouteResponse(true);
    }

    @ComponentMethod(snapshot = "ugcEditor")
    @Override
    public VMRouteResponse toUGCEditorPage(Context pContext, Map<String, String> pMap) {
        // Same session-flag gate as toUGCCreatePage.
        boolean sessionFlag = BaseUtils.getSessionFlag();
        if (sessionFlag) {
            MarketDialogHelper.getInstance().showMarketDialog();
            return new VMRouteResponse(true);
        }

        Intent intent = new Intent(pContext, UGCEditorActivity.class);
        intent.putExtra("topicId", pMap.get("topicId"));
        intent.putExtra("sbomCode", pMap.get("sbomCode"));
        pContext.startActivity(intent);
        return new VMRouteResponse(true);
    }

    @Override
    public int getCurrentUGCType() {
        // The UGC type lives in the UGCManager singleton, so this getter and setCurrentUGCType
        // read and write the same shared value.
        return UGCManager.getInstance().getCurrentUGCType();
    }

    @Override
    public void setCurrentUGCType(int pUgcType) {
        UGCManager.getInstance().setCurrentUGCType(pUgcType);
    }

    @Override
    public void addUGCContent(Object pContent) {
        // The interface types the argument as Object. Anything that is not a UGCContent, null
        // included, is ignored without error.
        if (!(pContent instanceof UGCContent)) {
            return;
        }
        UGCContent content = (UGCContent) pContent;
        UGCManager.getInstance().addUGCContent(content);
    }

    @Override
    public void uploadUGCFile(Object pContent, Object pCallback) {
        // Both arguments must have the expected types. Otherwise nothing is uploaded and the
        // callback is never invoked.
        if (!(pContent instanceof UGCContent)) {
            return;
        }
        if (!(pCallback instanceof UpLoadListener)) {
            return;
        }
        UGCContent content = (UGCContent) pContent;
        UpLoadListener callback = (UpLoadListener) pCallback;
        UGCManager.getInstance().uploadUGCFile(content, callback);
    }

    @Override
    public void delUGCFile(Object pContent) {
        // Non-UGCContent input, including null, is silently ignored.
        if (!(pContent instanceof UGCContent)) {
            return;
        }
        UGCContent content = (UGCContent) pContent;
        UGCManager.getInstance().delUGCFile(content);
    }

    @Override
    public DiscoveryWebFragment setUrl(String url) {
        // A new fragment is created on every call with the given url and returned for the caller
        // to attach.
        DiscoveryWebFragment discoveryWebFragment = new DiscoveryWebFragment();
        discoveryWebFragment.setUrl(url);
        return discoveryWebFragment;
    }

    @Override
    public void accountFollowState() {
        // Sets the shared static follow-state map to null, which every reader of
        // FollowStateCache.stateMap then sees.
        FollowStateCache.stateMap = null;
    }
}
