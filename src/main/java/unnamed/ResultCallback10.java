package unnamed;

import androidx.annotation.Nullable;

/**
 * In onProgress any argument may be null, so progress and max must be checked before unboxing.
 */
public interface ResultCallback10 {
    /**
     * 成功回调
     *
     */
    void onSuccess();

    /**
     * 失败回调
     *
     * @param exception exception
     */
    void onFailure(Exception exception);

    /**
     * 进度回调
     *
     * @param name     名称
     * @param progress 当前进度
     * @param max      最大值
     */
    void onProgress(@Nullable String name, @Nullable Integer progress, @Nullable Integer max);
}
