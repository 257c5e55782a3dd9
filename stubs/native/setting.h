/* Stand-in helper shared by the JNI stand-ins in this folder: reads a setting from the Java system
 * property of that name, else from the environment variable of that name in capitals with '_' for
 * '.', else returns the given default. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <ctype.h>

static jstring setting(JNIEnv *env, const char *name, const char *def) {
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	jstring value = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, name));
	if (value != NULL) return value;
	char var[64];
	size_t i;
	for (i = 0; name[i] && i < sizeof(var) - 1; i++) var[i] = name[i] == '.' ? '_' : toupper((unsigned char) name[i]);
	var[i] = 0;
	const char *v = getenv(var);
	return (*env)->NewStringUTF(env, v ? v : def);
}

/* The local stand-in server's root followed by path. */
static jstring server_url(JNIEnv *env, const char *path) {
	jstring root = setting(env, "talk.server", "http://127.0.0.1:8088");
	const char *r = (*env)->GetStringUTFChars(env, root, NULL);
	char buf[512];
	snprintf(buf, sizeof(buf), "%s%s", r, path);
	(*env)->ReleaseStringUTFChars(env, root, r);
	return (*env)->NewStringUTF(env, buf);
}

static jint setting_int(JNIEnv *env, const char *name, const char *def) {
	jstring s = setting(env, name, def);
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	jint v = (jint) atoi(c);
	(*env)->ReleaseStringUTFChars(env, s, c);
	return v;
}

/* FNV-1a digest of the given strings, as 16 hex digits. */
static jstring digest(JNIEnv *env, jstring *parts, int n) {
	unsigned long long h = 1469598103934665603ULL;
	char out[17];
	int i;
	for (i = 0; i < n; i++) {
		if (parts[i] == NULL) continue;
		const char *c = (*env)->GetStringUTFChars(env, parts[i], NULL);
		const char *p;
		for (p = c; *p; p++) { h ^= (unsigned char) *p; h *= 1099511628211ULL; }
		h ^= 0x1f; h *= 1099511628211ULL;
		(*env)->ReleaseStringUTFChars(env, parts[i], c);
	}
	snprintf(out, sizeof(out), "%016llx", h);
	return (*env)->NewStringUTF(env, out);
}
