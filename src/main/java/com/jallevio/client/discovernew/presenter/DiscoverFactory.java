/*
 * Central construction point for the discovernew models and presenters. Each static method returns
 * a new instance behind its interface, so presenters and callers depend only on the interfaces.
 * Nothing is cached or shared, and a fresh object is built on every call, which lets presenters
 * rebuild a model after detachView.
 */
package com.jallevio.client.discovernew.presenter;

import com.jallevio.client.discovernew.inter.IContentDetailWebModel;
import com.jallevio.client.discovernew.inter.IContentDetailWebPresenter;
import com.jallevio.client.discovernew.inter.IDiscoverMineModel;
import com.jallevio.client.discovernew.inter.IDiscoverMinePresenter;
import com.jallevio.client.discovernew.inter.IDiscoverTopicModel;
import com.jallevio.client.discovernew.inter.IDiscoverTopicPresenter;
import com.jallevio.client.discovernew.inter.IDiscoverVideoModel;
import com.jallevio.client.discovernew.inter.IDiscoverVideoPresenter;
import com.jallevio.client.discovernew.model.ContentDetailWebModel;
import com.jallevio.client.discovernew.model.DiscoverMineModel;
import com.jallevio.client.discovernew.model.DiscoverTopicModel;
import com.jallevio.client.discovernew.model.DiscoverVideoModel;

/**
 * @Description: create discovernew model and presenter
 */

public class DiscoverFactory {

    /**
     * Called from ContentDetailWebPresenter.getModel whenever its model field is null.
     */
    public static IContentDetailWebModel newContentDetailWebModel() {
        return new ContentDetailWebModel();
    }

    public static IContentDetailWebPresenter newContentDetailWebPresenter() {
        return new ContentDetailWebPresenter();
    }

    public static IDiscoverMineModel newDiscoverMineModel() {
        return new DiscoverMineModel();
    }

    /**
     * The returned presenter keeps no view, and results go to the callbacks its callers pass in.
     */
    public static IDiscoverMinePresenter newDiscoverMinePresenter() {
        return new DiscoverMinePresenter();
    }

    public static IDiscoverTopicModel newDiscoverTopicModel() {
        // Called from DiscoverTopicPresenter.getModel whenever its model is null, including after
        // detachView.
        return new DiscoverTopicModel();
    }

    public static IDiscoverTopicPresenter newDiscoverTopicPresenter() {
        return new DiscoverTopicPresenter();
    }

    public static IDiscoverVideoModel newDiscoverVideoModel() {
        return new DiscoverVideoModel();
    }

    public static IDiscoverVideoPresenter newDiscoverVideoPresenter() {
        return new DiscoverVideoPresenter();
    }
}
