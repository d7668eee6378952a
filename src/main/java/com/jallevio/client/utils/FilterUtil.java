/*
 * Writes code-coverage data to a fixed file and answers two URL questions used when navigating
 * between pages. generateEcFile recreates the coverage file, asks the JaCoCo runtime agent for its
 * data through reflection, and appends the bytes. Every failure is logged and swallowed, so
 * callers never see an exception. isBackBlackList checks a URL against the shared list in
 * UrlFilterUtil, and showInWhichActivity hands the routing decision to the framework's FilterUtil.
 * No state is kept between calls.
 */
package com.jallevio.client.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.UrlFilterUtil;

public class FilterUtil {
    private static final String TAG = "FilterUtil";
    private static final String DEFAULT_COVERAGE_FILE_PATH = "/sdcard/coverage.exec";

    /**
     * generate ecFile
     */
    public static void generateEcFile() {
        // Declared outside the try so the finally block can close it whatever step fails.
        OutputStream out = null;
        final File ecFile = new File(DEFAULT_COVERAGE_FILE_PATH);
        try {
            if (ecFile.exists()) {
                boolean result = ecFile.delete();
                LogMaker.Companion.info(TAG, "JacocoUtils_generateEcFile: 清除旧的ec文件,result = " + result);
            }
            // If the delete above failed, the file still exists and creation is skipped, so the
            // append-mode stream below adds to the old data instead of starting fresh.
            if (!ecFile.exists()) {
                boolean result = ecFile.createNewFile();
                LogMaker.Companion.info(TAG, "JacocoUtils_generateEcFile: create new,result = " + result);
            }
            out = new FileOutputStream(ecFile.getPath(), true);
            // Fetch coverage data from the JaCoCo agent via reflection
            Class<?> rtClass = Class.forName("org.jacoco.agent.rt.RT");
            Method getAgentMethod = rtClass.getMethod("getAgent");
            // getAgent is static, hence the null receiver.
            Object agent = getAgentMethod.invoke(null);
            Method getExecutionData = agent.getClass().getMethod("getExecutionData", boolean.class);
            // Passing false asks for the data without resetting the agent's counters.
            Object para = getExecutionData.invoke(agent, false);
            // If the agent returns anything other than a byte array, nothing is written and the
            // file stays empty.
            if (para instanceof byte[]) {
                out.write((byte[])getExecutionData.invoke(agent, false));
            }
        } catch (RuntimeException e) {
            LogMaker.Companion.error(TAG, e.getMessage());
        } catch (FileNotFoundException e) {
            LogMaker.Companion.error(TAG, "FileNotFoundException");
        } catch (IOException e) {
            LogMaker.Companion.error(TAG, "IOException");
        } catch (InvocationTargetException e) {
            LogMaker.Companion.error(TAG, "InvocationTargetException");
        } catch (NoSuchMethodException e) {
            LogMaker.Companion.error(TAG, "NoSuchMethodException");
        } catch (IllegalAccessException e) {
            LogMaker.Companion.error(TAG, "IllegalAccessException");
        } catch (ClassNotFoundException e) {
            LogMaker.Companion.error(TAG, "ClassNotFoundException");
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "Exception");
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogMaker.Companion.error(TAG, "IOException");
                }
            }
        }
    }
    /**
     * 返回时是否跳过该页面：url 含有服务端下发的回退黑名单中的某一项
     *
     * @param url 回退目标页面的 url
     * @return 是否在回退黑名单中
     */
    public static boolean isBackBlackList(String url) {
        if (url == null) {
            return false;
        }
        for (String item : UrlFilterUtil.BACK_BLACK_LIST) {
            // Null and empty entries are skipped because "".contains-style matching would be true
            // for every URL. For example, the item "product" matches ".../product?id=1".
            if (item != null && !item.isEmpty() && url.contains(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * url 应在哪个页面打开（路由类型）
     *
     * @param url 待判断的 url
     * @return 路由类型
     */
    public static int showInWhichActivity(String url) {
        // The fully qualified name is needed because the delegate shares this class's simple name.
        return com.jallevio.client.framework.utils.FilterUtil.getRouteType(url);
    }
}
