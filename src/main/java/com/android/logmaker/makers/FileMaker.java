/*
 * Maker whose cached output is already a string, so toWriteString returns it unchanged; the
 * formatter, cacher and writer may each be null.
 */
package com.android.logmaker.makers;

import androidx.annotation.Nullable;

import com.android.logmaker.interfaces.ICacher;
import com.android.logmaker.interfaces.IFormatter;
import com.android.logmaker.interfaces.IWriter;

public class FileMaker extends BaseMaker<String> {
    public FileMaker(@Nullable IFormatter formatter,
                     @Nullable ICacher<String> cacher,
                     @Nullable IWriter writer) {
        super(formatter, cacher, writer);
    }

    @Override
    public String toWriteString(String data) {
        return data;
    }
}
