/*
 * Stand-in for the NXP native library behind com.ralvelor.sdk.common.jniclient.JNIWrapper
 * (libNXP-jni.so), which no registry serves: a plain stand-in that lets the SDK load and run. It
 * holds no Loader Service script interpreter, so every script is answered as not executed (status
 * text "6F00"), the stack reports no capabilities, and BLE status, logging and wearable replies
 * are accepted and go nowhere.
 */
#include <jni.h>
#include <string.h>

static jbyteArray bytes(JNIEnv *env, const char *text) {
    jsize length = (jsize) strlen(text);
    jbyteArray array = (*env)->NewByteArray(env, length);
    (*env)->SetByteArrayRegion(env, array, 0, length, (const jbyte *) text);
    return array;
}

JNIEXPORT jbyteArray JNICALL Java_com_ralvelor_sdk_common_jniclient_JNIWrapper_jniGetStackCapabilities(JNIEnv *env, jobject self) { return (*env)->NewByteArray(env, 0); }
JNIEXPORT jbyteArray JNICALL Java_com_ralvelor_sdk_common_jniclient_JNIWrapper_jniLoaderServiceExecuteScript(JNIEnv *env, jobject self, jbyteArray buffer, jint size) { return bytes(env, "6F00\n"); }
JNIEXPORT jbyteArray JNICALL Java_com_ralvelor_sdk_common_jniclient_JNIWrapper_jniLoaderServiceRemoteExecuteScript(JNIEnv *env, jobject self, jbyteArray buffer, jint size) { return bytes(env, "6F00\n"); }
JNIEXPORT void JNICALL Java_com_ralvelor_sdk_common_jniclient_JNIWrapper_jniUpdateBleStatus(JNIEnv *env, jobject self, jboolean status) {}
JNIEXPORT void JNICALL Java_com_ralvelor_sdk_common_jniclient_JNIWrapper_jniEnableDisableLogging(JNIEnv *env, jobject self, jboolean flag) {}
JNIEXPORT void JNICALL Java_com_ralvelor_sdk_common_jniclient_JNIWrapper_jniSendResponseFromWearable(JNIEnv *env, jobject self, jbyteArray response, jint length) {}
