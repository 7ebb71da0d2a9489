/* Stand-in for the engine's native library: it takes over the graphics thread and ticks it,
   and prints each multiplayer event it receives. */
#include <jni.h>
#include <stdio.h>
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

static void report(JNIEnv *env, const char *event, const char *status, jobject arg) {
    jclass object = (*env)->FindClass(env, "java/lang/Object");
    jstring text = (*env)->CallObjectMethod(env, arg, (*env)->GetMethodID(env, object, "toString", "()Ljava/lang/String;"));
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    fprintf(stderr, "%s%s: %s\n", event, status, chars);
    (*env)->ReleaseStringUTFChars(env, text, chars);
}

#define CALLBACK(name, ...) JNIEXPORT void JNICALL \
    Java_com_drarovex_GooglePlayServices_GoogleMultiplayerListener_##name(JNIEnv *env, jobject self, __VA_ARGS__)
#define ONE(name) CALLBACK(name, jobject arg) { report(env, #name, "", arg); }
#define PEERS(name) CALLBACK(name, jobject room, jobject ids) { report(env, #name, "", ids); }
#define STATUS(name) CALLBACK(name, jint code, jobject arg) { \
    char status[32]; sprintf(status, " status %d", code); report(env, #name, status, arg); }

ONE(onInvitationReceived) ONE(onInvitationRemoved) ONE(onRealTimeMessageReceived)
ONE(onConnectedToRoom) ONE(onDisconnectedFromRoom) ONE(onP2PConnected) ONE(onP2PDisconnected)
ONE(onRoomAutoMatching) ONE(onRoomConnecting)
PEERS(onPeerDeclined) PEERS(onPeerInvitedToRoom) PEERS(onPeerJoined) PEERS(onPeerLeft)
PEERS(onPeersConnected) PEERS(onPeersDisconnected)
STATUS(onRoomConnected) STATUS(onJoinedRoom) STATUS(onLeftRoom) STATUS(onRoomCreated)

CALLBACK(onRealTimeMessageSent, jint code, jint token, jstring recipient) {
    char status[48];
    sprintf(status, " status %d token %d", code, token);
    report(env, "onRealTimeMessageSent", status, recipient);
}
