/* Stand-in for the missing native library "core" (com.selteza.api.util.CoreTools): the same
 * settings as the "talk" stand-in (talk.key, talk.salt); getToken is a digest
 * of its inputs. None of the real values is here. */
#include <stdio.h>
#include "setting.h"

JNIEXPORT jstring JNICALL Java_com_selteza_api_util_CoreTools_getKey(JNIEnv *env, jclass c) {
	return setting(env, "talk.key", "localkey");
}

JNIEXPORT jint JNICALL Java_com_selteza_api_util_CoreTools_getSalt(JNIEnv *env, jclass c) {
	return setting_int(env, "talk.salt", "1024");
}

JNIEXPORT jstring JNICALL Java_com_selteza_api_util_CoreTools_getToken(JNIEnv *env, jclass c,
		jstring appid, jstring secret, jstring imei, jstring imsi, jstring channel) {
	jstring parts[] = {appid, secret, imei, imsi, channel};
	return digest(env, parts, 5);
}
