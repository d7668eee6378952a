/*
 * Stand-in for the app's native library libnllvm.so, which is not in the tree. JallevioApplication
 * loads it in its static initialiser; BelowAndroid6RootKeyUtil takes from it the key that wraps the
 * key of the app's encrypted preferences, and the parts of its root key. The stand-in has no secret
 * of its own: the wrapping key is the first 16 bytes of SHA-256 over the package name, and each
 * root-key part is a random hex string made once and kept in the preferences the caller names.
 * The sign-in and pay classes keep their method bodies in that library too: build/native_stubs.py
 * writes a no-op for each (not signed in, unpaid), and build/prepare.sh builds both into
 * target/native/libnllvm.so.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>


static jobject prefs(JNIEnv *env, jobject context, jstring name) {
    jclass type = (*env)->GetObjectClass(env, context);
    jmethodID get = (*env)->GetMethodID(env, type, "getSharedPreferences",
        "(Ljava/lang/String;I)Landroid/content/SharedPreferences;");
    return (*env)->CallObjectMethod(env, context, get, name, 0);
}

static void save(JNIEnv *env, jobject context, const char *key, jstring value, const char *sp) {
    jclass utils = (*env)->FindClass(env, "unnamed/KeystoreUtils");
    jmethodID saveString = (*env)->GetStaticMethodID(env, utils, "saveString",
        "(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, utils, saveString, context, (*env)->NewStringUTF(env, key), value,
        (*env)->NewStringUTF(env, sp));
}

JNIEXPORT jobject JNICALL Java_com_jallevio_client_framework_harden_BelowAndroid6RootKeyUtil_getSecretKey(
    JNIEnv *env, jclass cls, jobject context) {
    jclass type = (*env)->GetObjectClass(env, context);
    jstring pkg = (*env)->CallObjectMethod(env, context,
        (*env)->GetMethodID(env, type, "getPackageName", "()Ljava/lang/String;"));
    jbyteArray bytes = (*env)->CallObjectMethod(env, pkg,
        (*env)->GetMethodID(env, (*env)->GetObjectClass(env, pkg), "getBytes", "()[B"));
    jclass digestType = (*env)->FindClass(env, "java/security/MessageDigest");
    jobject digest = (*env)->CallStaticObjectMethod(env, digestType,
        (*env)->GetStaticMethodID(env, digestType, "getInstance", "(Ljava/lang/String;)Ljava/security/MessageDigest;"),
        (*env)->NewStringUTF(env, "SHA-256"));
    jbyteArray hash = (*env)->CallObjectMethod(env, digest,
        (*env)->GetMethodID(env, digestType, "digest", "([B)[B"), bytes);
    jclass specType = (*env)->FindClass(env, "javax/crypto/spec/SecretKeySpec");
    return (*env)->NewObject(env, specType,
        (*env)->GetMethodID(env, specType, "<init>", "([BIILjava/lang/String;)V"), hash, 0, 16,
        (*env)->NewStringUTF(env, "AES"));
}

JNIEXPORT void JNICALL Java_com_jallevio_client_framework_harden_BelowAndroid6RootKeyUtil_clearEncryptContent(
    JNIEnv *env, jclass cls, jobject context) {
    jstring empty = (*env)->NewStringUTF(env, "");
    save(env, context, "ENCRYPT_IV", empty, "AndroidSP");
    save(env, context, "ENCRYPT_KEY", empty, "AndroidSP");
}

JNIEXPORT jstring JNICALL Java_com_jallevio_client_framework_harden_BelowAndroid6RootKeyUtil_getAndroidKeys(
    JNIEnv *env, jclass cls, jobject context, jstring keyName, jstring spName) {
    jobject sp = prefs(env, context, spName);
    jclass spType = (*env)->GetObjectClass(env, sp);
    jstring value = (*env)->CallObjectMethod(env, sp, (*env)->GetMethodID(env, spType, "getString",
        "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;"), keyName, NULL);
    if (value != NULL && (*env)->GetStringUTFLength(env, value) > 0) {
        return value;
    }
    char hex[65];
    FILE *random = fopen("/dev/urandom", "rb");
    for (int i = 0; i < 32; i++) {
        int b = random != NULL ? fgetc(random) : rand();
        snprintf(hex + 2 * i, 3, "%02x", b & 0xff);
    }
    if (random != NULL) {
        fclose(random);
    }
    value = (*env)->NewStringUTF(env, hex);
    const char *key = (*env)->GetStringUTFChars(env, keyName, NULL);
    const char *name = (*env)->GetStringUTFChars(env, spName, NULL);
    save(env, context, key, value, name);
    (*env)->ReleaseStringUTFChars(env, keyName, key);
    (*env)->ReleaseStringUTFChars(env, spName, name);
    return value;
}
