/*
 * Maps each search route method to one of three activities, each of which funnels into startPage.
 * startPage copies each route parameter into the intent as a string extra, starts the page and
 * returns whether it could start. A start from a context that is not an Activity runs in a new
 * task.
 */
package com.jallevio.client.search;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.search.ComponentSearchCommon;
import com.jallevio.client.framework.service.component.in.search.IComponentSearch;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.search.activity.AiSearchResultActivity;
import com.jallevio.client.search.activity.SearchActivity;
import com.jallevio.client.search.activity.SelfHelpSearchActivity;

import java.util.Map;

import unnamed.LogManager;

/**
 * 搜索组件对外方法: the pages of jallevio://…/search/METHOD, one for each method snapshot of
 * ComponentSearchCommon. The route parameters go to the page as string extras.
 */
public class ComponentSearchIn implements IComponentSearch {
    private static final String TAG = "ComponentSearchIn";

    /**
     * Needs no setup; the route methods work without it.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * 搜索首页
     */
    @ComponentMethod(snapshot = ComponentSearchCommon.METHOD_SNAPSHOT_HOME)
    @Override
    public VMRouteResponse toHome(Context context, Map<String, String> params) {
        LogManager.Companion.i(TAG, "toHome");
        return startPage(context, SearchActivity.class, params);
    }

    /**
     * AI搜索结果页 (the page loads the "url" parameter)
     */
    @ComponentMethod(snapshot = ComponentSearchCommon.METHOD_SNAPSHOT_AI_SEARCH_RESULT)
    public VMRouteResponse toAiSearchResult(Context context, Map<String, String> params) {
        LogManager.Companion.i(TAG, "toAiSearchResult");
        return startPage(context, AiSearchResultActivity.class, params);
    }

    /**
     * 自助服务搜索 (the "searchWord" parameter is the hint)
     */
    @ComponentMethod(snapshot = ComponentSearchCommon.METHOD_SNAPSHOT_SELF_HELP_SEARCH)
    public VMRouteResponse toSelfHelpSearch(Context context, Map<String, String> params) {
        LogManager.Companion.i(TAG, "toSelfHelpSearch");
        return startPage(context, SelfHelpSearchActivity.class, params);
    }

    private VMRouteResponse startPage(Context context, Class<?> page, Map<String, String> params) {
        Intent intent = new Intent(context, page);
        // A null map starts the page with no extras; each entry becomes a string extra under its
        // own key.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        // A context that is not an Activity, such as the application, can start an activity only
        // in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogManager.Companion.e(TAG, "startPage ActivityNotFoundException");
            return new VMRouteResponse(false);
        }
        // Success means only that the start request was handed to the system, not that the page
        // has opened.
        return new VMRouteResponse(true);
    }
}
