/*
 * A ByteChannel that adds readAt, which fills a buffer from an explicit position.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

public interface PositionalByteChannel extends ByteChannel {
   int readAt(ByteBuffer buffer, long position) throws IOException;
}
