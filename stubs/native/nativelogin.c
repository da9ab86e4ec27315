/*
 * Stand-in for the host's native login library (libnativelogin), which NativeLogin loads.
 * There is no native login here: isCppLoginAvailable answers false, so every call takes the
 * Java path, and overrideSourceId has nothing to override. No other native is reached while
 * login is unavailable.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_mathworks_matlab_1login_NativeLogin_isCppLoginAvailable(JNIEnv *env, jclass cls)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_mathworks_matlab_1login_NativeLogin_overrideSourceId(JNIEnv *env, jclass cls, jstring sourceId)
{
}
