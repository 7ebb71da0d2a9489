/* Stand-in for the engine's native library: it takes over the graphics thread and ticks it. */
#include <jni.h>
#include <time.h>

JNIEXPORT jint JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    (*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6);
    jclass graphics = (*env)->FindClass(env, "com/drarovex/GraphicsThread");
    (*env)->CallStaticVoidMethod(env, graphics, (*env)->GetStaticMethodID(env, graphics, "startNativeCode", "()V"));
    return JNI_VERSION_1_6;
}

JNIEXPORT void JNICALL Java_com_drarovex_GraphicsThread_nativeRun(JNIEnv *env, jclass graphics) {
    jmethodID tick = (*env)->GetStaticMethodID(env, graphics, "tick", "()V");
    struct timespec frame = {0, 16000000};
    for (;;) {
        (*env)->CallStaticVoidMethod(env, graphics, tick);
        nanosleep(&frame, NULL);
    }
}
