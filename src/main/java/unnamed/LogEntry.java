/*
 * Builds one log record from a level, a tag, its creation time and an accumulated message body.
 * The output looks like "[time level/tag] message". appendMessage and appendThrowable add to the
 * body. formatHeader and formatMessage give the two halves separately, and toString joins them
 * with one space.
 */
package unnamed;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LogEntry {
   public final StringBuilder message = new StringBuilder();
   public int level;
   /**
    * This default stays when the constructor is given a null tag.
    */
   public String tag = "Location";
   public long timestamp = 0L;
   public boolean simpleFormat;

   public LogEntry(int level, String tag) {
      this.level = level;
      if (tag != null) {
         this.tag = tag;
      }

      // The time is fixed when the entry is created, not when it is formatted.
      this.timestamp = System.currentTimeMillis();
      this.simpleFormat = true;
   }

   public final void appendHeader(StringBuilder builder) {
      // A new formatter in the default locale is made on each call, so the entry holds no shared
      // formatter state.
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
      builder.append('[');
      builder.append(format.format(this.timestamp));
      builder.append(' ');
      // Android log priorities 3..6 are shown by their letter, others by number
      String levelName;
      switch(this.level) {
      case 3:
         levelName = "D";
         break;
      case 4:
         levelName = "I";
         break;
      case 5:
         levelName = "W";
         break;
      case 6:
         levelName = "E";
         break;
      // Any other priority prints as a number; level 2, for example, gives "2".
      default:
         levelName = String.valueOf(this.level);
      }

      builder.append(levelName);
      builder.append('/');
      builder.append(this.tag);
      builder.append(']');
      // The constructor sets simpleFormat to true, so "[m]" only appears after a caller clears the
      // public field.
      if (!this.simpleFormat) {
         builder.append("[m]");
      }

   }

   public final void appendMessage(Object value) {
      this.message.append(value);
   }

   public final void appendThrowable(Throwable throwable) {
      this.message.append('\n');
      this.message.append(Log.getStackTraceString(throwable));
   }

   public final String formatHeader() {
      StringBuilder builder = new StringBuilder();
      this.appendHeader(builder);
      return builder.toString();
   }

   public final String formatMessage() {
      StringBuilder builder = new StringBuilder();
      // The leading space matches the separator toString puts between header and body.
      builder.append(" ").append(this.message.toString());
      return builder.toString();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      this.appendHeader(builder);
      builder.append(' ');
      builder.append(this.message.toString());
      return builder.toString();
   }
}
