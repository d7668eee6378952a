/*
 * Scans a JPEG byte stream with a resumable state machine that finds where scan segments start and
 * notes the end-of-image marker. parseFrom reopens the source, skips the bytesRead bytes already
 * consumed and hands the stream to readMarkers. readMarkers advances state one byte at a time and
 * calls recordSegment at each start-of-scan and end marker. All progress lives in the fields, so
 * repeated parseFrom calls on a growing source continue where the last call stopped, until state
 * reaches 6. From then on every call returns false.
 */
package unnamed;

import com.facebook.infer.annotation.Nullsafe;

import java.io.IOException;
import java.io.InputStream;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class JpegMarkerReader {
    /**
     * Supplies the 16384-byte read buffer used by each parseFrom call.
     */
    public final BufferPool bufferPool;
    /**
     * Total stream bytes consumed so far. parseFrom skips exactly this many on the next call, so
     * this count must match what readMarkers has actually processed.
     */
    public int bytesRead;
    /**
     * Byte from the previous loop pass. State 5 reads it as the high byte of the segment length.
     */
    public int previousByte;
    /**
     * Number of segments recorded so far. markerOffset is set only from the second recorded
     * segment on.
     */
    public int segmentCount;
    /**
     * Stream offset of the 0xFF that began the latest recorded marker after the first.
     */
    public int markerOffset;
    public int segmentIndex;
    /**
     * States 0 and 1 check the leading FF D8. State 2 searches for FF, 3 reads the marker byte, 4
     * and 5 read the length and skip the body, and 6 is terminal.
     */
    public int state;
    /**
     * Set on FF D9. The next byte read then moves state to 6 and clears this flag again.
     */
    public boolean endOfImage;

    public JpegMarkerReader(BufferPool bufferPool) {
        this.bufferPool = Preconditions.checkNotNull(bufferPool);

        bytesRead = 0;
        previousByte = 0;
        segmentCount = 0;
        markerOffset = 0;
        segmentIndex = 0;
        state = 0; // 初始状态
    }

    // 状态机解析 JPEG 数据
    public final boolean readMarkers(InputStream inputStream) {
        // Snapshot taken so the final result can report whether this call recorded at least one
        // new segment without reaching state 6. segmentIndex only ever grows, so any change means
        // a new segment.
        int initialSegmentIndex = segmentIndex;

        while (true) {
            if (state == 6) {
                return false; // 读取完成
            }

            try {
                int currentByte = inputStream.read();
                // Running out of data leaves state untouched, so a later parseFrom call can resume
                // from the same state.
                if (currentByte == -1) {
                    break; // 数据结束
                }
                bytesRead++;

                // This branch is reached on the first byte after FF D9. Parsing stops for good,
                // and because the flag is cleared, isEndOfImage reports false afterwards.
                if (endOfImage) {
                    state = 6; // 说明解析已经结束
                    endOfImage = false;
                    return false;
                }

                // 状态机的下一步处理
                switch (state) {
                    case 0: // 初始状态
                        if (currentByte == 255) {
                            state = 1;
                        } else {
                            state = 6; // 期望文件以 0xFF 开始
                        }
                        break;
                    case 1: // 检查 **0xFF 0xD8** 确保 JPEG 文件开始
                        if (currentByte == 216) {
                            state = 2;
                        } else {
                            state = 6; // 失败
                        }
                        break;
                    case 2: // 等待下一个标记的 0xFF
                        if (currentByte == 255) {
                            state = 3;
                        }
                        break;
                    case 3: // 处理标记开始的第二个字节
                        if (currentByte == 255) {
                            // Repeated FF bytes are fill before a marker byte, so the scanner
                            // stays in this state.
                            state = 3;
                        } else if (currentByte == 0) {
                            state = 2; // 0xFF00 不是为标志，回退到等待新标记开始
                        } else if (currentByte == 217) {
                            // 结束标记
                            endOfImage = true;
                            // 记录段 再回到 2 的状态中
                            recordSegment(bytesRead - 2);
                            state = 2;
                        } else {
                            // 假设当前位置为段开始
                            if (currentByte == 218) { // Start of Scan
                                // The offset bytesRead - 2 points at the FF. For example, FF at
                                // offset 100 and DA at 101 give bytesRead 102, so the offset is
                                // 100.
                                recordSegment(bytesRead - 2);
                            }
                            // 根据标记判断是直接回到状态 2，还是需要读取段数据
                            if (hasLength(currentByte)) {
                                state = 4; // 接下来读取2个字节的长度
                            } else {
                                state = 2; // 否则继续等待下一个段开始 即状态2
                            }
                        }
                        break;
                    case 4: // 读取长度的高字节
                        state = 5;
                        break;
                    case 5: // 跳过段的内容
                        // The length field counts its own two bytes. For example, high 0x00 and
                        // low 0x10 give 16 - 2 = 14 body bytes to skip.
                        int skipLength = ((previousByte << 8) + currentByte) - 2;
                        // The low length byte counts as consumed only once the skip succeeds, so a
                        // later call reads it again in state 5.
                        bytesRead--;
                        StreamUtils.skipFully(inputStream, skipLength);
                        bytesRead += skipLength + 1;
                        state = 2;
                        break;
                    default:
                        // Only states 0 to 5 reach this switch, because state 6 returns at the top
                        // of the loop.
                        Preconditions.checkState(false); // 这里不应该出现
                }

                // This must run after the switch so that state 5 sees the high length byte read in
                // state 4.
                previousByte = currentByte; // 记录上一个字节
            } catch (IOException e) {
                ErrorReporter.report(e); // 异常处理
                // A read or skip failure ends this call but keeps every field, so a later
                // parseFrom retries from the recorded bytesRead.
                break;
            }
        }

        return state != 6 && segmentIndex != initialSegmentIndex;
    }

    // 记录段的信息，包括段的偏移量和数量
    public final void recordSegment(int offset) {
        // The first recorded segment leaves markerOffset at its old value. Every later one
        // overwrites it.
        if (segmentCount > 0) {
            markerOffset = offset;
        }
        segmentCount++;
        // Index of the segment just recorded, so it grows by one on each call.
        segmentIndex = segmentCount - 1;
    }

    // 根据标记字节判断段是否带有长度
    public static boolean hasLength(int marker) {
        if (marker == 1) { // "TEM"
            return false;
        } else if (marker >= 208 && marker <= 215) { // "RSTn"
            return false;
        } else if (marker == 217) { // "EOI"
            return false;
        } else if (marker == 216) { // "SOI"
            return false;
        }
        // Every other marker is followed by a two-byte big-endian length, which states 4 and 5
        // consume.
        return true;
    }

    // 读取流并解析 JPEG 文件中的标记
    public boolean parseFrom(ImageSource imageSource) {
        if (state == 6) {
            return false; // 读取完成
        }

        // There is nothing new to read when the source is no longer than what has already been
        // consumed.
        if (imageSource.length() <= bytesRead) {
            return false;
        }

        InputStream inputStream = imageSource.getInputStream();
        // The wrapper is closed in finally whatever the outcome, including when skipping or
        // parsing throws.
        PooledInputStream pooledInputStream = new PooledInputStream(
                inputStream,
                bufferPool.get(16384),
                bufferPool
        );

        try {
            // Skips the prefix already parsed so that readMarkers resumes at the byte after the
            // last one it consumed.
            StreamUtils.skipFully(pooledInputStream, bytesRead);
            return readMarkers(pooledInputStream);
        } catch (IOException e) {
            ErrorReporter.report(e);
            return false;
        } finally {
            CloseUtils.closeQuietly(pooledInputStream);
        }
    }

    // 获取当前标记的偏移量
    public int getMarkerOffset() {
        return markerOffset;
    }

    // 获取当前的段索引
    public int getSegmentIndex() {
        return segmentIndex;
    }

    // 判断是否已经到达 JPEG 文件的结束
    public boolean isEndOfImage() {
        return endOfImage;
    }
}
