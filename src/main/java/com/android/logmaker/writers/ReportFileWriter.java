/*
 * Writes logs like its parent but names each file from the current time plus "_report.log";
 * zipOldLogs matches that ending, so flushing this writer zips only report logs.
 */
package com.android.logmaker.writers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.logmaker.interfaces.IEncrypter;

public class ReportFileWriter extends FileWriterImpl {
  public ReportFileWriter(@NonNull Context context, @Nullable IEncrypter encrypter, @NonNull String logDir, long maxFileSize) {
    super(context,encrypter, logDir, maxFileSize);
  }

  @Override
  public String getFileName() {
    return getDateFormat().format(System.currentTimeMillis()) + "_report.log";
  }
}
