package unnamed;

/**
 * 可析构的资源
 */
public interface DisposableResource {

    /**
     * 释放资源
     */
    void dispose();

    /**
     * 释放状态
     * @return true -已经调用过dispose()执行过释放了； false-尚未释放。
     */
    boolean isDisposed();
}
