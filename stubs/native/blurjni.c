/* Stand-in for the missing native library "blurjni" (com.iflytek.utils.image.blur.JNIRender), a
 * renderer: Blur copies the input bitmap's pixels into the output bitmap unblurred. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_iflytek_utils_image_blur_JNIRender_Blur(JNIEnv *env, jclass c,
		jobject in, jobject out, jint radius) {
	jclass bitmap = (*env)->GetObjectClass(env, in);
	jint w = (*env)->CallIntMethod(env, in, (*env)->GetMethodID(env, bitmap, "getWidth", "()I"));
	jint h = (*env)->CallIntMethod(env, in, (*env)->GetMethodID(env, bitmap, "getHeight", "()I"));
	jintArray pixels = (*env)->NewIntArray(env, w * h);
	(*env)->CallVoidMethod(env, in, (*env)->GetMethodID(env, bitmap, "getPixels", "([IIIIIII)V"), pixels, 0, w, 0, 0, w, h);
	(*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, bitmap, "setPixels", "([IIIIIII)V"), pixels, 0, w, 0, 0, w, h);
}
