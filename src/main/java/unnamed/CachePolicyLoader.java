package unnamed;

import com.jallevio.client.cache.bean.CachePolicyData;

/**
 * 端侧从云侧拉取对应的配置信息加载器，
 * Cache配置相关信息接口
 *
 */
public interface CachePolicyLoader {
     /**
      * 从云侧拉取配置信息
      */
     void getStrategyFromCloud(CachePolicyCallback cachePolicyCallback);

     /**
      * 拉取配置信息后的回调接口
      */
     interface CachePolicyCallback{
          /**
           * 获取到对应数据进行回调
           * @param data
           */
          void onPolicyLoaded(CachePolicyData data);
     }
}
