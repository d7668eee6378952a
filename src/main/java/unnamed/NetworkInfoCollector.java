/*
 * Gathers hook and root indicators for the current process and device and writes them into the
 * given DeviceInfo2 as two pipe-joined strings. check first builds hookInfo from three probes:
 * class names in a stack trace, libraries mapped in /proc/<pid>/maps, and open file descriptors.
 * It then reuses the same list for rootInfo from six checks: su files, "which su" output, magisk
 * files, build tags, two system properties and "id" output. Shell commands and property reads go
 * through the shared ShellUtils singleton.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NetworkInfoCollector {

    /**
     * Keywords are compared against lowercased library paths, so an entry needs to be lowercase to
     * ever match.
     */
    public static final List<String> HOOK_KEYWORDS = Arrays.asList("substrate", "xposed", "frida");
    /**
     * Each entry ends with a slash because "su" and "magisk" are appended directly to it.
     */
    public static final String[] ROOT_PATHS = {
            "/system/bin/",
            "/vendor/bin/",
            "/system/bin/.ext/",
            "/system/bin/failsafe/",
            "/system/xbin/",
            "/system/sbin/",
            "/system/sd/xbin/",
            "/system/usr/we-need-root/",
            "/data/local/xbin/",
            "/data/local/bin/",
            "/data/local/",
            "/sbin/",
            "/su/bin/",
            "/cache/",
            "/data/",
            "/dev/"};

    public void check(DeviceInfo2 deviceInfo) {
        List<String> entries = new ArrayList<>();
        // 获取 hook 信息
        try {
            // Throwing and catching at once yields a stack trace of the current call chain; only
            // the trace is used.
            throw new NullPointerException("blah");
        } catch (Exception e) {
            StackTraceElement[] elements = e.getStackTrace();

            int zygote = 0, substrate = 0, xposed = 0;
            int elementsCount = elements.length;
            for (int i = 0; i < elementsCount; i++) {
                StackTraceElement element = elements[i];
                String clsName = element.getClassName();
                if (clsName.toLowerCase().contains("zygoteinit")) {
                    zygote++;
                }
                if (clsName.toLowerCase().contains("substrate")) {
                    substrate++;
                }
                if (clsName.toLowerCase().contains("xposed")) {
                    xposed++;
                }
            }
            // Gives e.g. "1,0,0" when a ZygoteInit frame appears once and no substrate or xposed
            // frames appear; a single class name can raise more than one counter.
            String nativeHookType = zygote + "," + substrate + "," + xposed;
            entries.add(nativeHookType);
        }

        // 获取 "/proc/$pid/maps" 中的 hook 信息
        Set<String> nativeLibs = new HashSet<>();
        final String mapFilePath = "/proc/" + android.os.Process.myPid() + "/maps";
        String hookLib = "";
        try (FileReader fr = new FileReader(mapFilePath);
             BufferedReader br = new BufferedReader(fr)) {
            String line;
            while ((line = br.readLine()) != null) {
                // A maps line ends with the mapped path, so text after the last space is kept; the
                // set drops repeats from several mapped regions of one file.
                if (line.endsWith(".so") || line.endsWith(".jar")) {
                    int n = line.lastIndexOf(" ");
                    nativeLibs.add(line.substring(n + 1));
                }
            }

            // The labelled break leaves both loops at the first library matching any keyword; with
            // HashSet order, which match is reported is not fixed when several match.
            search:
            for (String lib : nativeLibs) {
                for (String keyword : HOOK_KEYWORDS) {
                    if (lib.toLowerCase().contains(keyword)) {
                        hookLib = lib;
                        break search;
                    }
                }
            }
        } catch (IOException e) {
            Log.e("ArsSdk", "check hook by maps failed.");
            // On a read failure the slot is empty, so hookInfo still has three fields.
            hookLib = "";
        }
        entries.add(hookLib);

        // 获取 "/proc/$pid/fd" 中的 hook 信息
        final String lFdsPath = "/proc/" + android.os.Process.myPid() + "/fd";
        String injectorLine = "";
        try {
            File[] fds = new File(lFdsPath).listFiles();
            if (fds != null) {
                for (File fd : fds) {
                    // getCanonicalPath resolves each descriptor link to its target, and that
                    // target path is what gets searched.
                    String line = fd.getCanonicalPath();
                    if (line.toLowerCase().contains("linjector")) {
                        injectorLine = line;
                        break;
                    }
                }
            }
        } catch (IOException e) {
            Log.e("ArsSdk", "check hook by maps failed.");
            injectorLine = "";
        }
        entries.add(injectorLine);

        // 根据上面获得的结果写入hookInfo
        deviceInfo.hookInfo = TextUtils.join("|", entries);

        // Clearing lets the same list collect the root fields; hookInfo already holds its joined
        // string.
        entries.clear();

        // 检测 root 信息

        // 文件是否存在 root 信息
        boolean isRoot = false;
        for (final String rootDir : ROOT_PATHS) {
            File suFile = new File(rootDir + "su");
            // Only a regular file counts; a directory named su does not.
            boolean isSuDirExist = suFile.exists() && suFile.isFile();
            if (isSuDirExist) {
                isRoot = true;
                break;
            }
        }
        entries.add(String.valueOf(isRoot ? 1 : 0));

        // 是否有 su 命令
        String mSuExecutable = ShellUtils.SingletonHolder.INSTANCE.runShell("which su");
        // Any non-empty output counts as su present; null or empty gives 0.
        int isRootExistSU = (mSuExecutable != null && !mSuExecutable.equals("")) ? 1 : 0;
        entries.add(String.valueOf(isRootExistSU));

        // 文件是否存在 magisk 信息
        boolean isMagiskExist = false;
        for (final String rootDir : ROOT_PATHS) {
            File magiskFile = new File(rootDir + "magisk");
            boolean isMagisk = magiskFile.exists() && magiskFile.isFile();
            if (isMagisk) {
                isMagiskExist = true;
                break;
            }
        }
        entries.add(String.valueOf(isMagiskExist ? 1 : 0));

        // 标签是否包含 test-keys
        String tags = android.os.Build.TAGS;
        int computedTag = 0;
        if (tags != null && tags.toLowerCase().contains("test-keys")) {
            computedTag = 1;
        }
        entries.add(String.valueOf(computedTag));

        // 通过系统属性判断 root 权限，结果为命中的属性序号（从 1 开始），未命中为 0
        final String[] devices = new String[]{
                "ro.debuggable:1",
                "ro.secure:0"
        };
        int result = 0;
        for (int i = 0; i < devices.length; i++) {
            final String item = devices[i];
            // E.g. "ro.secure:0" splits into the property name and expected value; ro.debuggable
            // equal to 1 gives 1, otherwise ro.secure equal to 0 gives 2.
            final String[] split = item.split(":");
            if (split.length == 2) {
                final String system = ShellUtils.SingletonHolder.INSTANCE.getProp(split[0]);
                if (system.equals(split[1])) {
                    result = i + 1;
                    break;
                }
            }
        }
        entries.add(String.valueOf(result));

        // 通过 "id" 命令读取用户/用户组，根据特征判断
        String idExecutable = ShellUtils.SingletonHolder.INSTANCE.runShell("id");
        int isRootByAppId = (idExecutable != null && idExecutable.contains("uid=0(root)")) ? 1 : 0;
        entries.add(String.valueOf(isRootByAppId));

        // rootInfo has six fields in check order, e.g. "0|0|0|0|2|0".
        deviceInfo.rootInfo = TextUtils.join("|", entries);
    }
}
