/*
 * Accumulates formatted lines in one StringBuilder, each followed by CRLF, and forwards all of the
 * text to the maker once its length reaches capacity or flush is called.
 */
package com.android.logmaker.cachers;

import com.android.logmaker.beans.LogEvent;

public class BufferCacher extends BaseCacher<String> {

    public StringBuilder buffer;
    public int capacity;

    /**
     * @param capacity the size of {@link String} in char
     */
    public BufferCacher(int capacity) {
        if (capacity <= 0) {
            // Zero or negative means 204,800 chars; the builder gets 20,480 more up front, so the
            // append that crosses the threshold rarely forces a regrow.
            capacity = 200 * 1024;
        }

        this.capacity = capacity;

        int bufferCapacity = capacity + 20 * 1024;
        buffer = new StringBuilder(bufferCapacity);
    }

    @Override
    public void cache(LogEvent event) {
        String data = event.getFormattedMessage();
        buffer.append(data).append("\r\n");

        if (buffer.length() >= capacity) {
            flushBuffer();
        }
    }

    public final void flushBuffer() {
        forward(buffer.toString());
        buffer.delete(0, buffer.length());
    }

    @Override
    public void flush() {
        flushBuffer();
    }
}
