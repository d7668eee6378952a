/*
 * Names this writer's log files with the current time plus "_error.log", so its rotation and
 * zipping only touch files with that ending.
 */
package com.android.logmaker.writers;

import android.content.Context;

import com.android.logmaker.interfaces.IEncrypter;

public class ErrorFileWriter extends FileWriterImpl {

  public ErrorFileWriter(  Context context, IEncrypter encrypter, String logDir, long maxFileSize) {
    super(context,encrypter, logDir, maxFileSize);
  }

  @Override
  public String getFileName() {
    return getDateFormat().format(System.currentTimeMillis()) + "_error.log";
  }
}
