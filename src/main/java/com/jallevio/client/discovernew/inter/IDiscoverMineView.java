package com.jallevio.client.discovernew.inter;

import com.jallevio.client.framework.mvpbase.IView;

/**
 * @Description: discover mine view
 */

public interface IDiscoverMineView extends IView<IDiscoverMinePresenter> {
}
