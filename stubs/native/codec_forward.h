/*
 * Shared by the stand-in codec libraries (jaltavik.c, dhts300.c): finds the Java class named CODEC_CLASS
 * through the class loader of the calling class (so that Robolectric's sandbox loader is used), and calls
 * its static methods.
 */
#include <jni.h>

static jclass codec;

static jclass codec_class(JNIEnv *env, jclass caller) {
    if (codec == NULL) {
        jclass class_class = (*env)->FindClass(env, "java/lang/Class");
        jmethodID get_loader = (*env)->GetMethodID(env, class_class, "getClassLoader", "()Ljava/lang/ClassLoader;");
        jobject loader = (*env)->CallObjectMethod(env, caller, get_loader);
        jclass loader_class = (*env)->FindClass(env, "java/lang/ClassLoader");
        jmethodID load = (*env)->GetMethodID(env, loader_class, "loadClass", "(Ljava/lang/String;)Ljava/lang/Class;");
        jobject found = (*env)->CallObjectMethod(env, loader, load, (*env)->NewStringUTF(env, CODEC_CLASS));
        if ((*env)->ExceptionCheck(env) || found == NULL) return NULL;
        codec = (jclass) (*env)->NewGlobalRef(env, found);
    }
    return codec;
}

static jmethodID method(JNIEnv *env, jclass caller, const char *name, const char *signature) {
    jclass c = codec_class(env, caller);
    return c == NULL ? NULL : (*env)->GetStaticMethodID(env, c, name, signature);
}

/* (handle) -> int */
static jint call_j(JNIEnv *env, jclass caller, const char *name, jlong handle) {
    jmethodID m = method(env, caller, name, "(J)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, codec, m, handle);
}

/* (handle, int) -> int */
static jint call_ji(JNIEnv *env, jclass caller, const char *name, jlong handle, jint value) {
    jmethodID m = method(env, caller, name, "(JI)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, codec, m, handle, value);
}

