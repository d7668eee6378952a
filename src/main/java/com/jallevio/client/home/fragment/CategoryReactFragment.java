/*
 * Shows the category React Native module as a home tab, registers itself for A/B test callbacks
 * and seeds the component's initial props from cached left and right panel JSON. onCreate sets a
 * per-instance uniqueId from the current time, and that id goes into the initial props and into
 * every leave/show notification so the JavaScript side can tell instances apart. When the A/B
 * result is SUCCESS, setLunchOptions puts the category tab's related page id into the launch
 * options. Visibility changes go to the aspect first, and reach JavaScript only when the visible
 * state actually flips and a host exists.
 */
package com.jallevio.client.home.fragment;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.huawei.jallevio.data.bean.uikit.TabInfo;
import com.huawei.jallevio.data.manager.ABTestManager;
import com.jallevio.client.aspect.HomeFragmentsAspect;
import com.jallevio.client.framework.fragment.BaseReactAbstractFragment;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.cache.BaseCacheRequest;
import com.jallevio.client.framework.rn.host.CPReactHost;
import com.jallevio.client.framework.rn.inter.IAbRequest;
import com.jallevio.client.framework.rn.vapi.VEventSend;
import com.jallevio.client.rn.multibundle.RnModule;
import com.jallevio.client.rn.utils.RnDataUtil;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogManager;

public class CategoryReactFragment extends BaseReactAbstractFragment {
    /**
     * The last visibility state sent to JavaScript; it starts false, so a first call with true is
     * reported and a first call with false is ignored.
     */
    public boolean userVisibleHint = false;

    static {
        // Builds ajc$tjp_0 when the class loads, before any setUserVisibleHint call needs it for
        // the join point.
        ajc$preClinit();
    }

    public CategoryReactFragment() {
        mRnModule = RnModule.CATEGORY;
        mCurrentIndex = 1;
    }

    public static CategoryReactFragment newInstance(Bundle args) {
        CategoryReactFragment fragment = new CategoryReactFragment();
        fragment.setArguments(args);

        // ABTEST 回调 保存
        ABTestManager.getInstance().getAbReqCallbacks().add(fragment);
        return fragment;
    }

    @Override
    public void decorateBundle(Bundle initialProperties)
    {
        LogManager.LogFacade.i("CategoryReactFragment", "decorateBundle");

        // Always set, even when the cache is missing and the method returns early below.
        initialProperties.putString("uniqueId", uniqueId);

        BaseCacheRequest categoryCacheRequest = null;
        // Only a CPReactHost carries the category cache; any other host leaves the request null,
        // and the props get only uniqueId.
        if(mHost instanceof CPReactHost) {
            categoryCacheRequest = ((CPReactHost) mHost).getCategoryCacheRequest();
        }
        if (categoryCacheRequest == null) {
            LogManager.LogFacade.e("CategoryReactFragment", "categoryCacheRequest null return.");
            return;
        }
        String[] categoryCaches = categoryCacheRequest.getCaches();

        // checkCacheValid is inherited; the code after it reads index 0 as left panel JSON and
        // index 1 as right panel JSON, and the general Exception catch also covers an array that
        // is too short.
        if (checkCacheValid(categoryCaches)) {
            LogManager.LogFacade.i("CategoryReactFragment", "decorateBundle 1:");
            try {
                JSONObject leftObj = new JSONObject(categoryCaches[0]);
                ReadableMap leftPropertiesReadMap = RnDataUtil.jsonToReact(leftObj);
                // Each JSON string becomes a React map and then a Bundle so it can travel in the
                // initial props; if the right JSON fails to parse, leftData stays set and
                // rightData is absent.
                initialProperties.putBundle("leftData", Arguments.toBundle(leftPropertiesReadMap));
                JSONObject rightObj = new JSONObject(categoryCaches[1]);
                ReadableMap rightPropertiesReadMap = RnDataUtil.jsonToReact(rightObj);
                initialProperties.putBundle("rightData", Arguments.toBundle(rightPropertiesReadMap));

            } catch (JSONException e) {
                LogManager.LogFacade.e("CategoryReactFragment", "decorateBundle JSONException: ");
            } catch (Exception e) {
                LogManager.LogFacade.e("CategoryReactFragment", "decorateBundle Exception: ");
            }

            LogManager.LogFacade.i("CategoryReactFragment", "decorateBundle 2");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Milliseconds since the epoch, for example "1700000000000", made again on each onCreate,
        // so a recreated fragment gets a new id.
        uniqueId = String.valueOf(System.currentTimeMillis());
    }

    @Override
    public IAbRequest.AbState getAbState()
    {
        return ABTestManager.getInstance().getAbState();
    }

    @Override
    public void setLunchOptions(IAbRequest.AbState state)
    {
        LogManager.LogFacade.i("CategoryReactFragment", "setLunchOptions state " + state);

        // Any state other than SUCCESS leaves the launch options as they are.
        if (IAbRequest.AbState.SUCCESS == state) {
            TabInfo categoryTab = ABTestManager.getInstance().getCategoryTab();
            if (categoryTab != null) {
                LogManager.LogFacade.i("CategoryReactFragment", "setLunchOptions start-abc categoryTab pageId:");
                // The related page id is kept in mPageId and also passed to React as the "pageId"
                // launch option.
                mPageId = categoryTab.getRelatedPage();
                mLaunchOptions.putString("pageId", mPageId);
            } else {
                LogManager.LogFacade.e("CategoryReactFragment", "setLunchOptions categoryTab null");
            }
        }
    }

    @Override
    public String getSubClass() {
        return "CategoryReactFragment";
    }

    @Override
    public String getHostName() {
        return "cp";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The aspect sees every call, including repeats filtered out below.
        HomeFragmentsAspect.aspectOf().beforeFragmentSetUserVisibleHint(
                org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, Conversions.booleanObject(isVisibleToUser)));

        super.setUserVisibleHint(isVisibleToUser);

        // Repeated calls with the same value return after super has run, so the same state is not
        // sent twice in a row.
        if (userVisibleHint == isVisibleToUser) {
            return;
        }

        if (mHost != null) {
            // The flag only changes while a host exists, so a change seen before the host exists
            // is not recorded and is reported on the next call with that value once the host
            // exists.
            userVisibleHint = isVisibleToUser;
            // 通知前端页面离开/打开
            Map<String, String> map = new HashMap<>();
            map.put("uniqueId", uniqueId);
            // JavaScript is told twice: through the notify utility with uniqueId in the map, and
            // through the event emitter with uniqueId passed directly.
            RnNotifyJsUtils.getInstance().notifyLeaveOrComing(mHost, isVisibleToUser, false, map);
            VEventSend.getInstance().emitPageLeaveOrShow(isVisibleToUser, uniqueId);
        }
    }

    @Override
    public String getPageType() {
        return "rn_category";
    }

    @Override
    public String getScreenInfo() {
        return "rn_category";
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Records the setUserVisibleHint signature used to build the join point passed to
     * HomeFragmentsAspect.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("CategoryReactFragment.java", CategoryReactFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUserVisibleHint", "com.jallevio.client.home.fragment.CategoryReactFragment", "boolean", "isVisibleToUser", "", "void"), 130);
    }

}
