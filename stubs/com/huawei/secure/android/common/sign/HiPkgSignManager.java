// Stand-in for Huawei SecureAndroid (com.huawei.secure.android.common): written from the app's callers.
// Signature checks over the PackageManager: the SHA-256 of a package's first signing certificate; an APK
// file's signer is read from its JAR (v1) signature, which java.util.jar verifies as the entries are read.
package com.huawei.secure.android.common.sign;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.huawei.secure.android.common.util.HexUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.Arrays;
import java.util.Collections;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class HiPkgSignManager {
    /**
     * True when the APK file declares the given package and is signed like the installed one.
     */
    public static boolean d(Context context, String appId, String apkPath, String packageName) {
        if (context == null || apkPath == null || packageName == null) {
            return false;
        }
        PackageManager manager = context.getPackageManager();
        PackageInfo archive = manager.getPackageArchiveInfo(apkPath, 0);
        if (archive == null || !packageName.equals(archive.packageName)) {
            return false;
        }
        byte[] archiveSignature = signer(apkPath);
        byte[] installedSignature = firstSignature(installed(context, packageName));
        return archiveSignature != null && Arrays.equals(archiveSignature, installedSignature);
    }

    /**
     * The certificate that signed every entry of the APK, or null when an entry is unsigned, signed by
     * another certificate or altered after signing.
     */
    private static byte[] signer(String apkPath) {
        Certificate signer = null;
        try (JarFile apk = new JarFile(apkPath, true)) {
            for (JarEntry entry : Collections.list(apk.entries())) {
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                try (InputStream in = apk.getInputStream(entry)) {
                    // read to its end: the entry's digest is checked there
                    in.readAllBytes();
                }
                Certificate[] certificates = entry.getCertificates();
                if (certificates == null || (signer != null && !signer.equals(certificates[0]))) {
                    return null;
                }
                signer = certificates[0];
            }
            return signer == null ? null : signer.getEncoded();
        } catch (IOException | SecurityException | CertificateEncodingException e) {
            return null;
        }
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
