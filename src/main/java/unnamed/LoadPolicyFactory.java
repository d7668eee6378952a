/*
 * Supplies media3 loading components. One DefaultBandwidthMeter is built per factory and returned
 * by every getBandwidthMeter call. A new DefaultLoadErrorHandlingPolicy is created for each
 * requested minimum retry count.
 */
package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

/**
 * 提供加载错误处理策略和带宽监测器
 */
public class LoadPolicyFactory implements LoadPolicyProvider{
    public final DefaultBandwidthMeter bandwidthMeter;
    /**
     * 构造方法
     * @param mContext 上下文
     */
    public LoadPolicyFactory(Context mContext) {
        bandwidthMeter = new DefaultBandwidthMeter.Builder(mContext).build();
    }

    /**
     * 创建指定最小重试次数的LoadErrorHandlingPolicy
     */
    @Override
    public LoadErrorHandlingPolicy getLoadErrorHandlingPolicy(int minRetryCount) {
        // A fresh policy per call lets different loaders use different retry counts.
        return new DefaultLoadErrorHandlingPolicy(minRetryCount);
    }

    /**
     * 获取带宽监测器
     */
    @Override
    public DefaultBandwidthMeter getBandwidthMeter() {
        return bandwidthMeter;
    }
}
