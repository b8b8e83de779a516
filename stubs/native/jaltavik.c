/*
 * Stand-in for libjaltavik.so, the earbuds' protocol codec (not available). Every native method of
 * com.quarolio.nativelib.JaltavikUtils is handed to the static method of the same name and
 * signature in stubs.codec.JaltavikCodec (stubs/java), which frames and parses the packets
 * (stubs/PROTOCOL.md). The class is loaded through the class loader of JaltavikUtils itself, so it
 * is found under Robolectric's sandbox class loader too.
 */
#define CODEC_CLASS "stubs.codec.JaltavikCodec"
#include "codec_forward.h"

#define NATIVE(name) Java_com_quarolio_nativelib_JaltavikUtils_##name

JNIEXPORT jlong JNICALL NATIVE(admateCreate)(JNIEnv *env, jclass caller, jobject callback, jlong uid) {
    jmethodID m = method(env, caller, "admateCreate", "(Lcom/quarolio/nativelib/OnRanCallback;J)J");
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, codec, m, callback, uid);
}

JNIEXPORT void JNICALL NATIVE(jaltavikDestroy)(JNIEnv *env, jclass caller, jlong handle) {
    jmethodID m = method(env, caller, "jaltavikDestroy", "(J)V");
    if (m != NULL) (*env)->CallStaticVoidMethod(env, codec, m, handle);
}

JNIEXPORT void JNICALL NATIVE(addPackage)(JNIEnv *env, jclass caller, jlong handle, jbyteArray pkg) {
    jmethodID m = method(env, caller, "addPackage", "(J[B)V");
    if (m != NULL) (*env)->CallStaticVoidMethod(env, codec, m, handle, pkg);
}

JNIEXPORT jint JNICALL NATIVE(setBalancer)(JNIEnv *env, jclass caller, jlong handle, jobject balancer) {
    jmethodID m = method(env, caller, "setBalancer", "(JLcom/quarolio/nativelib/JaltavikBalancerT;)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, codec, m, handle, balancer);
}

JNIEXPORT jint JNICALL NATIVE(setBluetoothName)(JNIEnv *env, jclass caller, jlong handle, jbyteArray name) {
    jmethodID m = method(env, caller, "setBluetoothName", "(J[B)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, codec, m, handle, name);
}

JNIEXPORT jint JNICALL NATIVE(keyControl)(JNIEnv *env, jclass caller, jlong handle, jint action, jint key) {
    jmethodID m = method(env, caller, "keyControl", "(JII)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, codec, m, handle, action, key);
}

JNIEXPORT jint JNICALL NATIVE(setNoise)(JNIEnv *env, jclass caller, jlong handle, jint mode, jint grade) {
    jmethodID m = method(env, caller, "setNoise", "(JII)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, codec, m, handle, mode, grade);
}

JNIEXPORT jint JNICALL NATIVE(getBalancer)(JNIEnv *env, jclass caller, jlong h) { return call_j(env, caller, "getBalancer", h); }
JNIEXPORT jint JNICALL NATIVE(getConfig)(JNIEnv *env, jclass caller, jlong h) { return call_j(env, caller, "getConfig", h); }
JNIEXPORT jint JNICALL NATIVE(getUid)(JNIEnv *env, jclass caller, jlong h) { return call_j(env, caller, "getUid", h); }

JNIEXPORT jint JNICALL NATIVE(enableAutoPowerOff)(JNIEnv *env, jclass caller, jlong h, jint v) { return call_ji(env, caller, "enableAutoPowerOff", h, v); }
JNIEXPORT jint JNICALL NATIVE(enableBalancer)(JNIEnv *env, jclass caller, jlong h, jint v) { return call_ji(env, caller, "enableBalancer", h, v); }
JNIEXPORT jint JNICALL NATIVE(enableGame)(JNIEnv *env, jclass caller, jlong h, jint v) { return call_ji(env, caller, "enableGame", h, v); }
JNIEXPORT jint JNICALL NATIVE(enableHighSound)(JNIEnv *env, jclass caller, jlong h, jint v) { return call_ji(env, caller, "enableHighSound", h, v); }
JNIEXPORT jint JNICALL NATIVE(enableKeyControl)(JNIEnv *env, jclass caller, jlong h, jint v) { return call_ji(env, caller, "enableKeyControl", h, v); }
JNIEXPORT jint JNICALL NATIVE(enableNoise)(JNIEnv *env, jclass caller, jlong h, jint v) { return call_ji(env, caller, "enableNoise", h, v); }
JNIEXPORT jint JNICALL NATIVE(enableNotifyStatus)(JNIEnv *env, jclass caller, jlong h, jint v) { return call_ji(env, caller, "enableNotifyStatus", h, v); }
JNIEXPORT jint JNICALL NATIVE(resetKeyControl)(JNIEnv *env, jclass caller, jlong h, jint v) { return call_ji(env, caller, "resetKeyControl", h, v); }
