/*
 * File maker restricted to error events: log passes only level 4 into the threaded file pipeline,
 * and each batch that reaches write goes to the file writer and then, unchanged, to errorWriter if
 * one is set.
 */
package com.android.logmaker.makers;

import com.android.logmaker.beans.LogEvent;
import com.android.logmaker.interfaces.ICacher;
import com.android.logmaker.interfaces.IFormatter;
import com.android.logmaker.interfaces.IWriter;
import com.android.logmaker.writers.FileWriterImpl;

public class ErrorLevelMaker extends FileMaker {
    public IWriter errorWriter;

    public ErrorLevelMaker(
            IFormatter formatter,
            ICacher<String> cacher,
            FileWriterImpl writer,
            IWriter errorWriter) {
        super(formatter, cacher, writer);
        this.errorWriter = errorWriter;
    }

    @Override
    public boolean log(LogEvent logEvent) {
        // 4 is the error level
        if (logEvent.getLevel() == 4) {
            super.log(logEvent);
        }

        return false;
    }

    @Override
    public void write(String data) {
        super.write(data);

        if (errorWriter != null) {
            // errorWriter receives the same batch, so every error block is written once per
            // writer.
            errorWriter.write(data);
        }
    }
}
