package com.jallevio.client.framework.mvpbase;

/**
 * view
 */
public interface IView<T extends IPresenter> {
}
