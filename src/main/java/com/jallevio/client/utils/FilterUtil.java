package com.jallevio.client.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.LogUtils;

/**
 * Writes the execution data collected by the JaCoCo agent to a fixed file on external storage.
 */
public class FilterUtil {
    private static final String TAG = "FilterUtil";
    private static final String DEFAULT_COVERAGE_FILE_PATH = "/sdcard/coverage.exec";

    /**
     * generate ecFile
     */
    public static void generateEcFile() {
        OutputStream out = null;
        final File ecFile = new File(DEFAULT_COVERAGE_FILE_PATH);
        try {
            // Deleting and recreating makes each call replace the previous dump. If delete fails,
            // the file still exists, so creation is skipped and the append stream below adds to
            // the old contents.
            if (ecFile.exists()) {
                boolean result = ecFile.delete();
                LogUtils.Companion.i(TAG, "JacocoUtils_generateEcFile: 清除旧的ec文件,result = " + result);
            }
            if (!ecFile.exists()) {
                boolean result = ecFile.createNewFile();
                LogUtils.Companion.i(TAG, "JacocoUtils_generateEcFile: create new,result = " + result);
            }
            out = new FileOutputStream(ecFile.getPath(), true);
            // Fetch coverage data from the JaCoCo agent via reflection
            Class<?> rtClass = Class.forName("org.jacoco.agent.rt.RT");
            Method getAgentMethod = rtClass.getMethod("getAgent");
            Object agent = getAgentMethod.invoke(null);
            Method getExecutionData = agent.getClass().getMethod("getExecutionData", boolean.class);
            // false asks the agent not to reset its counters, so later dumps still include this
            // data.
            Object para = getExecutionData.invoke(agent, false);
            if (para instanceof byte[]) {
                out.write((byte[])getExecutionData.invoke(agent, false));
            }
        } catch (RuntimeException e) {
            LogUtils.Companion.e(TAG, e.getMessage());
        } catch (FileNotFoundException e) {
            LogUtils.Companion.e(TAG, "FileNotFoundException");
        } catch (IOException e) {
            LogUtils.Companion.e(TAG, "IOException");
        } catch (InvocationTargetException e) {
            LogUtils.Companion.e(TAG, "InvocationTargetException");
        } catch (NoSuchMethodException e) {
            LogUtils.Companion.e(TAG, "NoSuchMethodException");
        } catch (IllegalAccessException e) {
            LogUtils.Companion.e(TAG, "IllegalAccessException");
        } catch (ClassNotFoundException e) {
            LogUtils.Companion.e(TAG, "ClassNotFoundException");
        } catch (Exception e) {
            LogUtils.Companion.e(TAG, "Exception");
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.Companion.e(TAG, "IOException");
                }
            }
        }
    }
}
