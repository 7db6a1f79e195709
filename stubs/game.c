/* Stand-in for the game's native code: logs each callback. */
#include <jni.h>

static void report(JNIEnv *env, jobject utils, jstring message) {
    (*env)->CallVoidMethod(env, utils, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, utils), "log", "(Ljava/lang/String;)V"), message);
}

JNIEXPORT void JNICALL Java_com_evvelio_realvegas9_AndroidUtils_connectionStateChanged(JNIEnv *env, jobject utils) {
    report(env, utils, (*env)->NewStringUTF(env, "connectionStateChanged"));
}

JNIEXPORT void JNICALL Java_com_evvelio_realvegas9_AndroidUtils_advertisingIdReceived(JNIEnv *env, jobject utils, jstring id) {
    report(env, utils, id ? id : (*env)->NewStringUTF(env, "advertisingIdReceived null"));
}
