/* Stand-in for the missing native library "talk" (com.selteza.app.util.AppTools and UrlTools).
 * Addresses point at the local stand-in server (setting talk.server, default http://127.0.0.1:8088);
 * keys come from settings (talk.key, talk.salt, talk.userstate.key); getToken is a digest of its
 * inputs. None of the real values is here. */
#include <stdio.h>
#include "setting.h"

#define URL(name, path) JNIEXPORT jstring JNICALL Java_com_selteza_app_util_UrlTools_##name(JNIEnv *env, jclass c) { return server_url(env, path); }
URL(getApi, "/api")
URL(getIdea, "/idea")
URL(getSong, "/song")
URL(getHongbao, "/hongbao")
URL(getQa, "/qa")
URL(getSohao, "/sohao")

JNIEXPORT jstring JNICALL Java_com_selteza_app_util_UrlTools_getReleasePrefix(JNIEnv *env, jclass c) {
	return setting(env, "talk.release.prefix", "http://127.0.0.1:8088");
}

JNIEXPORT jstring JNICALL Java_com_selteza_app_util_AppTools_getKey(JNIEnv *env, jclass c) {
	return setting(env, "talk.key", "localkey");
}

JNIEXPORT jint JNICALL Java_com_selteza_app_util_AppTools_getSalt(JNIEnv *env, jclass c) {
	return setting_int(env, "talk.salt", "1024");
}

JNIEXPORT jstring JNICALL Java_com_selteza_app_util_AppTools_getUserStateKey(JNIEnv *env, jclass c) {
	return setting(env, "talk.userstate.key", "localstatekey");
}

JNIEXPORT jstring JNICALL Java_com_selteza_app_util_AppTools_getToken(JNIEnv *env, jclass c,
		jstring app, jstring model, jstring token, jstring sign, jstring salt) {
	jstring parts[] = {app, model, token, sign, salt};
	return digest(env, parts, 5);
}
