// Stand-in for Huawei SecureAndroid (com.huawei.secure.android.common): written from the app's callers.
// Signature checks over the PackageManager: the SHA-256 of a package's first signing certificate.
package com.huawei.secure.android.common.sign;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.huawei.secure.android.common.util.HexUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class HiPkgSignManager {
    /**
     * True when the APK file declares the given package and is signed like the installed one.
     */
    public static boolean d(Context context, String appId, String apkPath, String packageName) {
        if (context == null || apkPath == null || packageName == null) {
            return false;
        }
        PackageManager manager = context.getPackageManager();
        PackageInfo archive = manager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || !packageName.equals(archive.packageName)) {
            return false;
        }
        byte[] archiveSignature = firstSignature(archive);
        byte[] installedSignature = firstSignature(installed(context, packageName));
        return archiveSignature != null && Arrays.equals(archiveSignature, installedSignature);
    }

    /**
     * True when the installed package's certificate hash equals the expected hex (either case,
     * colons ignored).
     */
    public static boolean e(Context context, String expectedHash, String packageName) {
        if (context == null || expectedHash == null || packageName == null) {
            return false;
        }
        byte[] signature = firstSignature(installed(context, packageName));
        if (signature == null) {
            return false;
        }
        try {
            String hash = HexUtil.a(MessageDigest.getInstance("SHA-256").digest(signature));
            return hash.equalsIgnoreCase(expectedHash.replace(":", ""));
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }

    private static PackageInfo installed(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static byte[] firstSignature(PackageInfo info) {
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return null;
        }
        Signature signature = info.signatures[0];
        return signature == null ? null : signature.toByteArray();
    }
}
