/*
 * Appends log text to a timestamped file in a log directory and rolls it over by size. Each write
 * encrypts the text when an encrypter is set, resolves the current file through getOrCreateFile,
 * appends to it, then checks its length. Past maxFileSize, flush zips this writer's logs, starts
 * LogMaker's clear thread and drops currentFile, so the next write opens a new file. Subclasses
 * change only getFileName.
 */
package com.android.logmaker.writers;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.android.logmaker.interfaces.IEncrypter;
import com.android.logmaker.interfaces.IWriter;
import com.android.logmaker.utils.FileUtils;
import com.android.logmaker.utils.StringUtils;
import com.android.logmaker.utils.ZipUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FileWriterImpl implements IWriter {

  public Context appContext;
  /**
   * Null until the first write and after each flush; while null, the next getOrCreateFile builds a
   * new name from the current time.
   */
  public File currentFile = null;
  public final String logDir;
  public IEncrypter encrypter;
  public final long maxFileSize;
  /**
   * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance through
   * getDateFormat.
   */
  public ThreadLocal<SimpleDateFormat> threadDateFormat = new ThreadLocal<SimpleDateFormat>();

  public FileWriterImpl(@NotNull Context context, @Nullable IEncrypter encrypter, @NotNull String logDir, long maxFileSize) {
    this.encrypter = encrypter;
    this.logDir = logDir;
    this.maxFileSize = maxFileSize;
    this.appContext = context.getApplicationContext();
  }

  @Override
  public void flush() {
    // Zips the directory's logs of this writer's kind, the current one included, before dropping it.
    zipOldLogs(this.currentFile);
    LogMaker.postStartClearThread();
    this.currentFile = null;
  }

  @Override
  public void write(String log) {
    // Encrypted entries get a CRLF terminator here; without an encrypter the text is written
    // exactly as given, so callers supply their own line endings.
    if(encrypter != null) {
      log = encrypter.encrypt(log);
      log += "\r\n";
    }
    File log_file = getOrCreateFile();
    // Null only when logDir is empty, in which case the entry is dropped.
    if (log_file == null) {
      return;
    }

    FileOutputStream outputStream = null;
    try {
      // Opens in append mode for each call and closes in finally, so the length checked below
      // includes this entry.
      outputStream = new FileOutputStream(log_file, true);
      outputStream.write(log.getBytes("utf-8"));
      outputStream.flush();
    } catch (FileNotFoundException e) {
      LogMaker.Companion.error("FileWriter", "FileNotFoundException");
    } catch (IOException e) {
      LogMaker.Companion.error("FileWriter", "IOException1");
    } finally {
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException e) {
          LogMaker.Companion.error("FileWriter", "IOException2");
        }
      }
    }
    rotateIfNeeded();
  }

  public final void rotateIfNeeded() {
    // Strictly greater: a file of exactly maxFileSize bytes keeps growing until the next write
    // pushes it over.
    if (this.currentFile != null && this.currentFile.exists() && this.currentFile.length() > this.maxFileSize) {
      flush();
    }
  }

  public final File getOrCreateFile() {
    if (this.currentFile == null && !TextUtils.isEmpty(this.logDir)) {
      File dir = new File(this.logDir);
      if (!dir.exists()) {
        dir.mkdir();
      }
      // The name is fixed when the file is first resolved, so every write until the next flush
      // lands in the same file.
      this.currentFile = new File(this.logDir + File.separatorChar + getFileName());
      FileUtils.setFilePermissions(this.currentFile);
    }
    return this.currentFile;
  }

  public String getFileName() {
    return getDateFormat().format(System.currentTimeMillis()) + ".log";
  }

  public SimpleDateFormat getDateFormat() {
    SimpleDateFormat dateFormat = this.threadDateFormat.get();
    if (dateFormat == null) {
      dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
      this.threadDateFormat.set(dateFormat);
    }
    return dateFormat;
  }

  // Zips every file in the log file's directory that is not already a zip and that a writer of this kind
  // named (its date format and the name's end after it): the other writers, LogManager's too, keep their live
  // files in the same directory and zip them on their own threads.
  public final void zipOldLogs(File logFiles) {
    if (logFiles == null) return;
    String path = "";
    try {
      path = logFiles.getCanonicalPath();
    } catch (Exception e) {
     LogMaker.Companion.error("FileWriter", "canonicalPath fail");
    }
    if(StringUtils.isEmptyString(path)) {
      return;
    }
    // Scans the directory holding the given file, taken from its canonical path.
    String logDir = path.subSequence(0, path.lastIndexOf(File.separatorChar)).toString();
    File zipDir = new File(logDir);
    File[] files = zipDir.listFiles();
    // Strips the date prefix from a fresh name: ErrorFileWriter's name leaves "_error.log", and
    // the base class leaves ".log".
    String ending = getFileName().substring(getDateFormat().format(0L).length());
    for (int i = 0; i < files.length; i++) {
      File log = files[i];
      if (log.isFile()) {
        try {
          String canonicalPath = log.getCanonicalPath();
          int point = canonicalPath.lastIndexOf('.');
          // The suffix runs from the last dot, so "a.log" maps to "a.zip", or "a_1.zip" when a log of that name
          // was zipped within the same second.
          String suffix = canonicalPath.subSequence(point, canonicalPath.length()).toString();
          ParsePosition date = new ParsePosition(0);
          // parse stops after the date and stores that index in date; for "<date>_error.log" the
          // rest is "_error.log", so the base writer, whose ending is ".log", skips it.
          if (!suffix.contains(".zip") && getDateFormat().parse(log.getName(), date) != null
              && log.getName().substring(date.getIndex()).equals(ending)) {
            String zip = canonicalPath.substring(0, point);
            // Tries "a.zip", then "a_1.zip", "a_2.zip" and so on until a name is free.
            for (int n = 1; new File(zip + ".zip").exists(); n++) {
              zip = canonicalPath.substring(0, point) + "_" + n;
            }
            ZipUtil.zipFile(canonicalPath, zip + ".zip", true);
          }
        } catch (IOException e) {
          LogMaker.Companion.error("FileWriter", "zipDirLogFile fail");
        }
      }
    }
  }
}
