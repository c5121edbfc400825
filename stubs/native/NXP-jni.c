/*
 * Stand-in for the NXP native library behind com.ralvelor.sdk.common.jniclient.JNIWrapper
 * (libNXP-jni.so), which no registry serves. It runs a Loader Service script in its plainest form.
 * The script is text: "%%% key value" metadata lines (passed over) and one C-APDU in hex a line.
 * The wearable's secure element is switched to wired mode, each C-APDU is handed to
 * JNIWrapper.bleSendTlv (SE mode 01, wired transceive 10; the SDK carries it to the band over
 * QPP/FEE9) and its reply awaited from jniSendResponseFromWearable ([R-APDU][status byte, 00 ok]),
 * up to the first that does not end in 90 00; then wired mode is switched off. The result text
 * the SDK reads: a hex line per reply, tag 44 holding the R-APDU, and a last line with the
 * script's status word ("9000" when every command succeeded). The pull-key answer (LS certificate
 * 7F21, key record) is thus what the secure element answered to the script's commands. The link
 * lost (BLE status down, an empty or failed reply): an empty result. Logging on: each exchange is
 * printed to stderr. Only what the SDK reaches: nothing builds a remote-execution task or asks for
 * stack capabilities, so neither is here.
 */
#include <ctype.h>
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t replied = PTHREAD_COND_INITIALIZER;
static unsigned char *reply;
static int replyLength = -1, bleUp, logging;

/* Sends one frame to the wearable and waits for its reply; returns its length, -1 if the link is down. */
static int exchange(JNIEnv *env, jobject self, int subType, const unsigned char *data, int length) {
    jmethodID send = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "bleSendTlv", "(II[B)V");
    jbyteArray buffer;
    int up;
    pthread_mutex_lock(&lock);
    up = bleUp;
    replyLength = -1;
    pthread_mutex_unlock(&lock);
    if (!up) return -1;
    buffer = (*env)->NewByteArray(env, length);
    (*env)->SetByteArrayRegion(env, buffer, 0, length, (const jbyte *) data);
    (*env)->CallVoidMethod(env, self, send, 0x01, subType, buffer);
    (*env)->DeleteLocalRef(env, buffer);
    pthread_mutex_lock(&lock);
    while (replyLength < 0) pthread_cond_wait(&replied, &lock);
    length = bleUp && replyLength > 0 && reply[replyLength - 1] == 0 ? replyLength - 1 : -1;
    pthread_mutex_unlock(&lock);
    if (logging) fprintf(stderr, "NXP-jni: %02X sent, %d reply bytes\n", subType, length);
    return length;
}

static int hex(char c) {
    return c <= '9' ? c - '0' : (c | 0x20) - 'a' + 10;
}

JNIEXPORT jbyteArray JNICALL Java_com_ralvelor_sdk_common_jniclient_JNIWrapper_jniLoaderServiceExecuteScript(JNIEnv *env, jobject self, jbyteArray buffer, jint size) {
    char *script = calloc(size + 1, 1), *out = malloc(16), *line, *next;
    unsigned char on = 1, off = 0, apdu[300];
    int used = 0, sw = 0x9000, length, n;
    (*env)->GetByteArrayRegion(env, buffer, 0, size, (jbyte *) script);
    length = exchange(env, self, 0x11, &on, 1);
    for (line = script; line && length >= 0 && sw == 0x9000; line = next) {
        if ((next = strchr(line, '\n'))) *next++ = 0;
        for (n = 0; *line != '%' && n < (int) sizeof apdu && isxdigit(line[2 * n]) && isxdigit(line[2 * n + 1]); n++) {
            apdu[n] = hex(line[2 * n]) << 4 | hex(line[2 * n + 1]);
        }
        if (n == 0) continue;
        if ((length = exchange(env, self, 0x10, apdu, n)) < 2) {
            length = -1;
            break;
        }
        /* 44, the length (one, two or three bytes as in BER), the R-APDU */
        out = realloc(out, used + 2 * length + 16);
        used += sprintf(out + used, length < 0x80 ? "44%02X" : length < 0x100 ? "4481%02X" : "4482%04X", length);
        for (n = 0; n < length; n++) used += sprintf(out + used, "%02X", reply[n]);
        used += sprintf(out + used, "\n");
        sw = reply[length - 2] << 8 | reply[length - 1];
    }
    if (length >= 0) length = exchange(env, self, 0x11, &off, 1);
    used = length < 0 ? 0 : used + sprintf(out + used, "%04X\n", sw);
    buffer = (*env)->NewByteArray(env, used);
    (*env)->SetByteArrayRegion(env, buffer, 0, used, (const jbyte *) out);
    free(script);
    free(out);
    return buffer;
}

JNIEXPORT void JNICALL Java_com_ralvelor_sdk_common_jniclient_JNIWrapper_jniUpdateBleStatus(JNIEnv *env, jobject self, jboolean status) {
    pthread_mutex_lock(&lock);
    bleUp = status;
    /* The link lost: a command still waiting gets no reply. */
    if (!status && replyLength < 0) replyLength = 0;
    pthread_cond_signal(&replied);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_ralvelor_sdk_common_jniclient_JNIWrapper_jniEnableDisableLogging(JNIEnv *env, jobject self, jboolean flag) {
    logging = flag;
}

JNIEXPORT void JNICALL Java_com_ralvelor_sdk_common_jniclient_JNIWrapper_jniSendResponseFromWearable(JNIEnv *env, jobject self, jbyteArray response, jint length) {
    pthread_mutex_lock(&lock);
    reply = realloc(reply, length + 1);
    (*env)->GetByteArrayRegion(env, response, 0, length, (jbyte *) reply);
    replyLength = length;
    pthread_cond_signal(&replied);
    pthread_mutex_unlock(&lock);
}
