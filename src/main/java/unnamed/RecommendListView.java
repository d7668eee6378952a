/*
 * View contract for a recommendation list: shows a page of product recommendations for a request
 * type, sets loading-more and refreshing state, and hides itself.
 */
package unnamed;

import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;

import java.util.List;

public interface RecommendListView {
    /**
     * 显示推荐
     *
     * @param recommends 商品
     * @param type       请求类型
     */
    void showRecommendList(List<PrdRecommendDetailEntity> recommends, int type);

    /**
     * 加载更多
     */
    void setLoading(boolean hasMore);


    void hide();

    void setRefreshing(boolean refreshing);
}
