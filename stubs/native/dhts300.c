/*
 * Stand-in for libdhts300.so, the sound bar's protocol codec (not available). Every native method
 * of com.quarolio.nativelib.DhtUtils is handed to the static method of the same name and signature
 * in stubs.codec.DhtCodec (stubs/java), which frames and parses the packets (stubs/PROTOCOL.md).
 * The class is loaded through the class loader of DhtUtils itself, so it is found under
 * Robolectric's sandbox class loader too.
 */
#define CODEC_CLASS "stubs.codec.DhtCodec"
#include "codec_forward.h"

#define NATIVE(name) Java_com_quarolio_nativelib_DhtUtils_##name

JNIEXPORT jlong JNICALL NATIVE(create)(JNIEnv *env, jclass caller, jobject callback, jlong user_data) {
    jmethodID m = method(env, caller, "create", "(Lcom/quarolio/nativelib/OnDhtS300Callback;J)J");
    return m == NULL ? 0 : (*env)->CallStaticLongMethod(env, codec, m, callback, user_data);
}

JNIEXPORT void JNICALL NATIVE(destroy)(JNIEnv *env, jclass caller, jlong handle) {
    jmethodID m = method(env, caller, "destroy", "(J)V");
    if (m != NULL) (*env)->CallStaticVoidMethod(env, codec, m, handle);
}

JNIEXPORT void JNICALL NATIVE(addPackage)(JNIEnv *env, jclass caller, jlong handle, jbyteArray pkg) {
    jmethodID m = method(env, caller, "addPackage", "(J[B)V");
    if (m != NULL) (*env)->CallStaticVoidMethod(env, codec, m, handle, pkg);
}

JNIEXPORT jint JNICALL NATIVE(setBluetoothName)(JNIEnv *env, jclass caller, jlong handle, jbyteArray name) {
    jmethodID m = method(env, caller, "setBluetoothName", "(J[B)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, codec, m, handle, name);
}

JNIEXPORT jint JNICALL NATIVE(setEQ)(JNIEnv *env, jclass caller, jlong handle, jint index, jint value) {
    jmethodID m = method(env, caller, "setEQ", "(JII)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, codec, m, handle, index, value);
}

JNIEXPORT jint JNICALL NATIVE(getConfig)(JNIEnv *env, jclass caller, jlong h) { return call_j(env, caller, "getConfig", h); }
JNIEXPORT jint JNICALL NATIVE(getUID)(JNIEnv *env, jclass caller, jlong h) { return call_j(env, caller, "getUID", h); }
JNIEXPORT jint JNICALL NATIVE(getSerialNum)(JNIEnv *env, jclass caller, jlong h) { return call_j(env, caller, "getSerialNum", h); }
JNIEXPORT jint JNICALL NATIVE(resetDefault)(JNIEnv *env, jclass caller, jlong h) { return call_j(env, caller, "resetDefault", h); }
JNIEXPORT jint JNICALL NATIVE(getProductInfo)(JNIEnv *env, jclass caller, jlong h) { return call_j(env, caller, "getProductInfo", h); }

JNIEXPORT jint JNICALL NATIVE(enableHeartbeat)(JNIEnv *env, jclass caller, jlong h, jint v) { return call_ji(env, caller, "enableHeartbeat", h, v); }
JNIEXPORT jint JNICALL NATIVE(enableResend)(JNIEnv *env, jclass caller, jlong h, jint v) { return call_ji(env, caller, "enableResend", h, v); }
JNIEXPORT jint JNICALL NATIVE(setMode)(JNIEnv *env, jclass caller, jlong h, jint v) { return call_ji(env, caller, "setMode", h, v); }
JNIEXPORT jint JNICALL NATIVE(setVolume)(JNIEnv *env, jclass caller, jlong h, jint v) { return call_ji(env, caller, "setVolume", h, v); }
JNIEXPORT jint JNICALL NATIVE(setInputSource)(JNIEnv *env, jclass caller, jlong h, jint v) { return call_ji(env, caller, "setInputSource", h, v); }
JNIEXPORT jint JNICALL NATIVE(setMuted)(JNIEnv *env, jclass caller, jlong h, jint v) { return call_ji(env, caller, "setMuted", h, v); }
JNIEXPORT jint JNICALL NATIVE(setSleepStatus)(JNIEnv *env, jclass caller, jlong h, jint v) { return call_ji(env, caller, "setSleepStatus", h, v); }
JNIEXPORT jint JNICALL NATIVE(setPowerNotifyTone)(JNIEnv *env, jclass caller, jlong h, jint v) { return call_ji(env, caller, "setPowerNotifyTone", h, v); }
JNIEXPORT jint JNICALL NATIVE(setSourceChangeTone)(JNIEnv *env, jclass caller, jlong h, jint v) { return call_ji(env, caller, "setSourceChangeTone", h, v); }
