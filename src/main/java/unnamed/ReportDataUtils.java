package unnamed;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * report data utils
 *
 */
public class ReportDataUtils {

    /**
     * create report list
     *
     * @param tableType table name
     * @return list of data
     */
    public static List<Serializable> createReportList(String tableType) {
        // tableType is ignored. Single calls are synchronized, but iterating the list still needs
        // a synchronized block on it.
        return Collections.synchronizedList(new ArrayList<Serializable>());
    }

    /**
     * save report list data; does nothing
     *
     * @param tableType table name
     * @param list list of report data
     */
    public static void saveReportData(final String tableType, final List<Serializable> list) {
    }

    /**
     * clear log table; does nothing
     *
     * @param tableType table type
     */
    public static void clearReportData(final String tableType) {
    }

    /**
     * clear report database
     */
    public static void deleteReportDatabase() {
        Context context = AppGlobals.getApplication();
        // Without an application context there is nothing to delete, so it returns quietly.
        if (context == null) {
            return;
        }
        context.deleteDatabase("sdk_report.db");
    }
}
