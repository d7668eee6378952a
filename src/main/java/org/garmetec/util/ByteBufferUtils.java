/*
 * Static helpers for NIO byte buffers: an empty buffer factory and a bounded copy from one buffer
 * into another that moves as many bytes as the target has room for.
 */
package org.garmetec.util;

import java.nio.ByteBuffer;

/**
 * 字节数据工具类，提供{@link ByteBuffer}相关的工具方法
 *
 */
public class ByteBufferUtils {

    private ByteBufferUtils() { }

    /**
     * 获取一个大小为0的{@link ByteBuffer}
     *
     * @return 一个大小为0的{@link ByteBuffer}
     */
    public static ByteBuffer getEmptyByteBuffer() {
        return ByteBuffer.allocate(0);
    }

    /**
     * 将buffer中的数据给copy到目标ByteBuffer中
     *
     * @param buffer 数据源
     * @param buffer2Write
     *            目标buffer，如果其空间不足将会提前截取部分buffer的数据，其大小为{@code buffer2Write.remaining()}
     * @return 实际copy的字节数量
     */
    public static int transferByteBuffer(ByteBuffer buffer, ByteBuffer buffer2Write) {
        if(buffer == null || buffer2Write == null) {
            throw new IllegalArgumentException();
        }
        int oldBufferRest = buffer.remaining();
        int needWriteRest = buffer2Write.remaining();
        if (oldBufferRest > needWriteRest) { // 将旧的buffer中的数据给截取部分
            int limitSize = Math.min(oldBufferRest, needWriteRest);
            // The source limit is cut so that put copies only what fits. For example, 10 bytes
            // remaining in the source and 4 in the target give limit = position + 4, and 4 is
            // returned. The shortened limit stays on the source after return.
            buffer.limit(buffer.position() + limitSize);
            buffer2Write.put(buffer);
            return limitSize;
        } else { // 源数据不超过目标剩余空间，全部写入即可
            buffer2Write.put(buffer);
            return oldBufferRest;
        }
    }
}
