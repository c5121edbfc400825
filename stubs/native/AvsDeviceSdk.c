/*
 * Stand-in for the Alexa Voice Service device SDK's native library (libAvsDeviceSdk.so), which no
 * registry serves: a plain stand-in that lets alexa.avs.AvsDeviceSdk load and run. Initialisation
 * succeeds, no one is ever logged in, and authorisation is refused; speech, audio and alert calls
 * are accepted and go nowhere.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_alexa_avs_AvsDeviceSdk_init(JNIEnv *env, jobject self, jstring logLevel, jstring configPath, jobject callback) { return 0; }
JNIEXPORT jboolean JNICALL Java_alexa_avs_AvsDeviceSdk_authorizeJni(JNIEnv *env, jobject self, jstring code, jstring redirectUri, jstring clientId, jstring codeVerifier) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_alexa_avs_AvsDeviceSdk_isLoggedIn(JNIEnv *env, jobject self) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_alexa_avs_AvsDeviceSdk_logout(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_alexa_avs_AvsDeviceSdk_setLocale(JNIEnv *env, jobject self, jstring locale) {}
JNIEXPORT void JNICALL Java_alexa_avs_AvsDeviceSdk_setTimeZone(JNIEnv *env, jobject self, jstring timeZone) {}
JNIEXPORT void JNICALL Java_alexa_avs_AvsDeviceSdk_notifyOfTapToTalk(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_alexa_avs_AvsDeviceSdk_notifyOfTapToTalkEnd(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_alexa_avs_AvsDeviceSdk_sendAudio(JNIEnv *env, jobject self, jbyteArray bytes) {}
JNIEXPORT void JNICALL Java_alexa_avs_AvsDeviceSdk_startAlert(JNIEnv *env, jobject self, jstring alertToken) {}
JNIEXPORT void JNICALL Java_alexa_avs_AvsDeviceSdk_stopAlert(JNIEnv *env, jobject self, jstring alertToken) {}
