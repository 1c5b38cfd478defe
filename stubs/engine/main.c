/*
 * Stand-in for the game's native SDL engine, which is not rebuilt: its main prints the arguments
 * it got, and each engine-side native that HRMActivity calls prints one line with its values.
 * Lines go through Java's System.out so that they appear in the order Java prints its own.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

static void say(JNIEnv *env, const char *format, ...) {
    char line[512];
    va_list args;
    va_start(args, format);
    vsnprintf(line, sizeof line, format, args);
    va_end(args);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_org_libsdl_app_SDLActivity_nativeMain(JNIEnv *env, jclass cls, jobjectArray arguments) {
    char line[256] = "";
    jsize count = (*env)->GetArrayLength(env, arguments);
    for (jsize i = 0; i < count; i++) {
        jstring element = (*env)->GetObjectArrayElement(env, arguments, i);
        const char *argument = (*env)->GetStringUTFChars(env, element, NULL);
        snprintf(line + strlen(line), sizeof line - strlen(line), " %s", argument);
        (*env)->ReleaseStringUTFChars(env, element, argument);
    }
    say(env, "engine main, %d argument(s):%s", (int) count, line);
}

#define HRM(name) JNIEXPORT void JNICALL Java_com_oblatra_humanresourcemachine_HRMActivity_##name

HRM(finishIAPStartup)(JNIEnv *env, jobject self) {
    say(env, "engine finishIAPStartup");
}

HRM(IAPSetProductStatus)(JNIEnv *env, jobject self, jint product, jint status) {
    say(env, "engine IAPSetProductStatus %d %d", product, status);
}

HRM(IAPSetProductListStatus)(JNIEnv *env, jobject self, jint status) {
    say(env, "engine IAPSetProductListStatus %d", status);
}

HRM(IAPSetStatus)(JNIEnv *env, jobject self, jint status) {
    say(env, "engine IAPSetStatus %d", status);
}

HRM(IAPAddProduct)(JNIEnv *env, jobject self, jint product, jstring price, jstring title, jstring description) {
    const char *p = (*env)->GetStringUTFChars(env, price, NULL);
    const char *t = (*env)->GetStringUTFChars(env, title, NULL);
    const char *d = (*env)->GetStringUTFChars(env, description, NULL);
    say(env, "engine IAPAddProduct %d %s|%s|%s", product, p, t, d);
    (*env)->ReleaseStringUTFChars(env, price, p);
    (*env)->ReleaseStringUTFChars(env, title, t);
    (*env)->ReleaseStringUTFChars(env, description, d);
}

HRM(onNativeDeviceRotate)(JNIEnv *env, jobject self, jint orientation) {
    say(env, "engine onNativeDeviceRotate %d", orientation);
}
