/*
 * Stand-in for the app's JNI library "native-lib" (loaded by com.norlaria.ui.tools.CryptoManager),
 * whose source is not part of this project. Built for the machine's own architecture during the
 * Maven build (pom.xml, execution "native-lib") into target/native/libnative-lib.so.
 *
 * The key and IV below are this stand-in's own: they are NOT the app's, so the app's encrypted
 * constants stay undecodable (CryptoManager.decrypt gives "" for them), while values the app
 * encrypts itself (SecureSettingsManager) round-trip.
 */
#include <jni.h>
#include <stdio.h>
#include <stdint.h>

/* AES-256 key: 32 ASCII bytes */
static const char STANDIN_KEY[] = "standin-native-key-for-local-run";
/* CBC IV: 16 ASCII bytes */
static const char STANDIN_IV[] = "standin-iv-16byt";

JNIEXPORT jstring JNICALL
Java_com_norlaria_ui_tools_CryptoManager_getNativeKey(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, STANDIN_KEY);
}

JNIEXPORT jstring JNICALL
Java_com_norlaria_ui_tools_CryptoManager_getNativeIV(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, STANDIN_IV);
}

/* FNV-1a over a byte string, continuing from h */
static uint64_t fnv1a(uint64_t h, const unsigned char *p, size_t n) {
    for (size_t i = 0; i < n; i++) {
        h ^= p[i];
        h *= 1099511628211ULL;
    }
    return h;
}

/*
 * Token made from the caller's package name and the time it passes: "<time>.<16 hex digits>".
 * Never null; without a usable context the package name is left out of the hash.
 */
JNIEXPORT jstring JNICALL
Java_com_norlaria_ui_tools_CryptoManager_getDynamicNetworkToken(JNIEnv *env, jclass clazz,
                                                                jobject context, jlong currentTimeMillis) {
    uint64_t h = 14695981039346656037ULL;
    if (context != NULL) {
        jclass cls = (*env)->GetObjectClass(env, context);
        jmethodID mid = (*env)->GetMethodID(env, cls, "getPackageName", "()Ljava/lang/String;");
        if (mid != NULL) {
            jstring pkg = (jstring) (*env)->CallObjectMethod(env, context, mid);
            if ((*env)->ExceptionCheck(env)) {
                (*env)->ExceptionClear(env);
            } else if (pkg != NULL) {
                const char *s = (*env)->GetStringUTFChars(env, pkg, NULL);
                if (s != NULL) {
                    size_t n = 0;
                    while (s[n] != '\0') n++;
                    h = fnv1a(h, (const unsigned char *) s, n);
                    (*env)->ReleaseStringUTFChars(env, pkg, s);
                }
            }
        } else {
            (*env)->ExceptionClear(env);
        }
    }
    uint64_t t = (uint64_t) currentTimeMillis;
    unsigned char tb[8];
    for (int i = 0; i < 8; i++) tb[i] = (unsigned char) (t >> (8 * i));
    h = fnv1a(h, tb, sizeof tb);

    char out[64];
    snprintf(out, sizeof out, "%lld.%016llx", (long long) currentTimeMillis, (unsigned long long) h);
    return (*env)->NewStringUTF(env, out);
}
