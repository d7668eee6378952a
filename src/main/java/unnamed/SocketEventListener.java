package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SocketEvent Handler
 *
 */
public class SocketEventListener {

    /**
     * 打开连接
     */
    public void onOpen(String result) {
    }

    /**
     * 关闭连接
     */
    public void onClosed() {
    }

    /**
     * 连接事件
     *
     * @param event 事件
     */
    public void onEvent(@NotNull String event) {

    }

    /**
     * 连接错误
     *
     * @param code    code
     * @param message message
     */
    public void onFailure(@Nullable String code, @Nullable String message) {

    }
}
