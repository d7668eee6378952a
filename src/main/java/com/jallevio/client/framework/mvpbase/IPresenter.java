package com.jallevio.client.framework.mvpbase;

import androidx.annotation.NonNull;

/**
 * presenter
 */
public interface IPresenter<T extends IView, K> {

    /**
     * 将View与Presenter绑定
     *
     * @param view view
     * @return presenter
     */
    IPresenter attachView(@NonNull T view);

    /**
     * 与view解除绑定
     */
    void detachView();
}
