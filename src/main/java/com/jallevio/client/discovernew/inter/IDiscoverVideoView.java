package com.jallevio.client.discovernew.inter;

import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.jallevio.client.framework.mvpbase.IView;

import java.util.List;

/**
 * @Description: DiscoverVideo view
 */
public interface IDiscoverVideoView extends IView<IDiscoverVideoPresenter> {

    /**
     * 短视频列表加载成功
     *
     * @param list           视频集合
     * @param isHaveNextPage 是否支持上下翻页
     */
    void upDataSuccess(List<DiscoverContentDetail> list, boolean isHaveNextPage);

    /**
     * 短视频列表加载失败
     */
    void upDataFail();

}
