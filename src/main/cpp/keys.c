/* The app's native library "keys": this build's settings, read by CoreNativeModule's getters. */
#include <jni.h>

#define KEY(getter, value) \
    JNIEXPORT jstring JNICALL Java_evrero_neuonline_CoreNativeModule_##getter(JNIEnv *env, jobject self) { \
        return (*env)->NewStringUTF(env, value); \
    }

KEY(getUploadUrl, "http://localhost:8080/upload")
KEY(getAppId, "uis-mobie-local")
KEY(getCenterBaseUrl, "http://localhost:8080/center")
KEY(getTakeAttendanceUrl, "http://localhost:8080/attendance")
KEY(getTakeAttendanceCode, "attendance-local")
KEY(getEbillsDomain, "http://localhost:8080/ebills")
KEY(getAuthMd5, "auth-md5-local")
KEY(getAuthAppId, "auth-app-local")
KEY(getAuthTenantId, "tenant-local")
KEY(getConfigStudentIssuer, "http://localhost:8080/auth/student")
KEY(getConfigStudentRedirectUrl, "http://localhost:8080/auth/student/callback")
KEY(getConfigTeacherIssuer, "http://localhost:8080/auth/teacher")
KEY(getConfigTeacherClientId, "teacher-client-local")
KEY(getConfigTeacherRedirectUrl, "http://localhost:8080/auth/teacher/callback")
KEY(getChatBaseUrl, "http://localhost:8080/chat")
KEY(getSocketUrl, "ws://localhost:8080/socket")
