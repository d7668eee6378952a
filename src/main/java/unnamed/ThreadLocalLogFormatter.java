package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ThreadLocalLogFormatter implements LogFormatter2
{
    // Use a ThreadLocal to cache the SimpleDateFormat instances for each
    // thread. Each LogFormatter instance keeps its own ThreadLocal
    // reference.
    public ThreadLocal<SimpleDateFormat> threadFormat = new ThreadLocal<SimpleDateFormat>();

    @Override
    public String format(EventRecord record)
    {
        // Output shape: "<date time>  <message>/<target>: <source>", with two spaces after the
        // date.
        return getDateFormat().format(record.getCreatedTime()) + "  "
                + record.getMessage() + "/" + record.getTargetName() + ": "
                + record.getSourceName();
    }

    public SimpleDateFormat getDateFormat()
    {
        SimpleDateFormat format = threadFormat.get();
        // Created lazily, once per thread for each formatter instance, so a SimpleDateFormat is
        // never shared across threads.
        if (format == null)
        {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            threadFormat.set(format);
        }
        return format;
    }
}
