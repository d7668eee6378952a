/*
 * Creates pooled byte buffers from a byte array or an input stream, optionally with a given
 * length, and exposes the backing pools.
 */
package unnamed;

import com.facebook.common.memory.PooledByteBuffer;

import java.io.IOException;
import java.io.InputStream;

public interface PooledBufferFactory {
	 BufferPool getPool();

	 PooledByteBuffer newBufferFromBytes(byte[] bytes);

	 PooledByteBuffer newBuffer(InputStream inputStream)
			throws IOException;

	 PooledByteBuffer newBufferOfSize(InputStream inputStream,
			int length) throws IOException;

	 BufferPool getPoolForSize(int size);
}
