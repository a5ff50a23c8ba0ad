/*
 * Exposes a fixed set of configuration strings to React Native JavaScript, and reads each value
 * from a native library through JNI. The constructor loads that library first. Later, getConstants
 * calls one native getter per key and collects the results in a map, which the bridge hands to
 * JavaScript under the module name.
 */
package evrero.neuonline;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

public class CoreNativeModule extends ReactContextBaseJavaModule {
    /**
     * Static, so each new module instance replaces the context stored by the one before it.
     */
    private static ReactApplicationContext reactContext;

    public CoreNativeModule(ReactApplicationContext context) {
        super(context);
        // Must run before getConstants, because every native getter below resolves against this
        // library; if it cannot be found, loadLibrary throws UnsatisfiedLinkError and the module
        // is not created.
        System.loadLibrary("keys");
        reactContext = context;
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this exact string, so changing it breaks every caller.
        return "CoreNativeModule";
    }

    @Override
    public Map<String, Object> getConstants() {
        // Each key is the name JavaScript reads, and each value is whatever the matching native
        // getter returns.
        final Map<String, Object> constants = new HashMap<>();
        constants.put("UPLOAD_URL", this.getUploadUrl());
        constants.put("APP_ID", this.getAppId());
        constants.put("CENTER_BASE_URL", this.getCenterBaseUrl());
        constants.put("TAKE_ATTENDANCE_URL", this.getTakeAttendanceUrl());
        constants.put("TAKE_ATTENDANCE_CODE", this.getTakeAttendanceCode());
        constants.put("E_BILLS_DOMAIN", this.getEbillsDomain());
        constants.put("AUTH_MD5", this.getAuthMd5());
        constants.put("AUTH_APP_ID", this.getAuthAppId());
        constants.put("AUTH_TENANT_ID", this.getAuthTenantId());
        constants.put("CONFIG_STUDENT_ISSUER", this.getConfigStudentIssuer());
        constants.put("CONFIG_STUDENT_REDIRECT_URL", this.getConfigStudentRedirectUrl());
        constants.put("CONFIG_TEACHER_ISSUER", this.getConfigTeacherIssuer());
        constants.put("CONFIG_TEACHER_CLIENT_ID", this.getConfigTeacherClientId());
        constants.put("CONFIG_TEACHER_REDIRECT_URL", this.getConfigTeacherRedirectUrl());
        constants.put("CHAT_BASE_URL", this.getChatBaseUrl());
        constants.put("SOCKET_URL", this.getSocketUrl());
        return constants;
    }

    /**
     * Every declaration from here down is implemented in the loaded library; a missing native
     * symbol throws UnsatisfiedLinkError when getConstants first calls it.
     */
    private native String getUploadUrl();

    private native String getAppId();

    private native String getCenterBaseUrl();

    private native String getTakeAttendanceUrl();

    private native String getTakeAttendanceCode();

    private native String getEbillsDomain();

    private native String getAuthMd5();

    private native String getAuthAppId();

    private native String getAuthTenantId();

    private native String getConfigStudentIssuer();

    private native String getConfigStudentRedirectUrl();

    private native String getConfigTeacherIssuer();

    private native String getConfigTeacherClientId();

    private native String getConfigTeacherRedirectUrl();

    private native String getChatBaseUrl();

    private native String getSocketUrl();
}
