/*
 * Stand-in for the NXP native library behind com.ralvelor.sdk.common.jniclient.JNIWrapper
 * (libNXP-jni.so), which no registry serves: a plain stand-in that lets the SDK load and run. It
 * holds no Loader Service script interpreter and sends nothing to the wearable: every script is
 * reported as executed, in the result text the SDK reads (hex TLV lines, the last one the status
 * "9000"), with the pull-key answer that a script ends with: an LS certificate (tag 7F21) and a
 * key record, both zero-filled. The stack reports no capabilities; BLE status, logging and
 * wearable replies are accepted and go nowhere.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static jbyteArray bytes(JNIEnv *env, const char *text) {
    jsize length = (jsize) strlen(text);
    jbyteArray array = (*env)->NewByteArray(env, length);
    (*env)->SetByteArrayRegion(env, array, 0, length, (const jbyte *) text);
    return array;
}

JNIEXPORT jbyteArray JNICALL Java_com_ralvelor_sdk_common_jniclient_JNIWrapper_jniGetStackCapabilities(JNIEnv *env, jobject self) { return (*env)->NewByteArray(env, 0); }
/* One result line: tag 44 holding value followed by the status word 9000. */
static void line(char *out, const char *value) {
    char length[8];
    sprintf(length, "%02X", (unsigned) (strlen(value) / 2 + 2));
    strcat(out, "44");
    strcat(out, length);
    strcat(out, value);
    strcat(out, "9000\n");
}

static jbyteArray executed(JNIEnv *env) {
    char certificate[2 * 64 + 1], record[2 * 40 + 1], out[512] = "";
    /* 7F21 81 3C and 60 zero bytes: a 64-byte certificate object; 82 01 and 38 zero bytes. */
    strcpy(certificate, "7F21813C");
    strcpy(record, "8201");
    memset(certificate + 8, '0', 2 * 60);
    certificate[2 * 64] = 0;
    memset(record + 4, '0', 2 * 38);
    record[2 * 40] = 0;
    line(out, certificate);
    line(out, record);
    strcat(out, "9000\n");
    return bytes(env, out);
}

JNIEXPORT jbyteArray JNICALL Java_com_ralvelor_sdk_common_jniclient_JNIWrapper_jniLoaderServiceExecuteScript(JNIEnv *env, jobject self, jbyteArray buffer, jint size) { return executed(env); }
JNIEXPORT jbyteArray JNICALL Java_com_ralvelor_sdk_common_jniclient_JNIWrapper_jniLoaderServiceRemoteExecuteScript(JNIEnv *env, jobject self, jbyteArray buffer, jint size) { return executed(env); }
JNIEXPORT void JNICALL Java_com_ralvelor_sdk_common_jniclient_JNIWrapper_jniUpdateBleStatus(JNIEnv *env, jobject self, jboolean status) {}
JNIEXPORT void JNICALL Java_com_ralvelor_sdk_common_jniclient_JNIWrapper_jniEnableDisableLogging(JNIEnv *env, jobject self, jboolean flag) {}
JNIEXPORT void JNICALL Java_com_ralvelor_sdk_common_jniclient_JNIWrapper_jniSendResponseFromWearable(JNIEnv *env, jobject self, jbyteArray response, jint length) {}
