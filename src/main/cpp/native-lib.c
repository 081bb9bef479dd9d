/* The app's native library: the server address, the cipher key, the key alphabet, the app token
 * and the request parameter names. MainString() reads the server address from PNCHH_SERVER. */
#include <jni.h>
#include <stdlib.h>

#define STR(cls, name, value) \
    JNIEXPORT jstring JNICALL Java_##cls##_##name(JNIEnv *env, jobject self) { \
        return (*env)->NewStringUTF(env, value); \
    }

#define LOGIN com_example_login_activity_LoginActivity
#define REGISTER com_example_login_activity_RegisterActivity
#define MOR com_example_login_activity_MorActivity
#define PINCH com_welvivo_pinch_fragment_PinchFrag
#define EXPAND(cls, name, value) STR(cls, name, value)

#define KEY "Pn7hQx2LwV9sKd4R"
#define ALPHABET "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
#define TOKEN "cG5jaGgtYXBwLXRva2VuLTIwMTk="

JNIEXPORT jstring JNICALL Java_com_example_login_activity_SplashActivity_MainString(JNIEnv *env, jobject self) {
    const char *url = getenv("PNCHH_SERVER");
    return (*env)->NewStringUTF(env, url != NULL && url[0] != '\0' ? url : "http://127.0.0.1:8765/");
}

EXPAND(LOGIN, K, KEY)
EXPAND(LOGIN, keycombine, ALPHABET)
EXPAND(LOGIN, ValuToken, TOKEN)
EXPAND(LOGIN, Rev, "app_token")
EXPAND(LOGIN, Alter, "login_key")
EXPAND(LOGIN, SigninId, "login_mobile")
EXPAND(LOGIN, SigninPw, "login_pass")
EXPAND(LOGIN, UsrImei, "login_imei")
EXPAND(LOGIN, key, "dkseed")

EXPAND(REGISTER, K, KEY)
EXPAND(REGISTER, keycombine, ALPHABET)
EXPAND(REGISTER, ValuToken, TOKEN)
EXPAND(REGISTER, Rev, "app_token")
EXPAND(REGISTER, Ref, "ref_code")
EXPAND(REGISTER, Fnm, "full_name")
EXPAND(REGISTER, Pwd, "user_pass")
EXPAND(REGISTER, UIMEI, "user_imei")
EXPAND(REGISTER, Uid, "user_mobile")

EXPAND(MOR, K, KEY)
EXPAND(MOR, keycombine, ALPHABET)
EXPAND(MOR, ValuToken, TOKEN)
EXPAND(MOR, Rev, "app_token")
EXPAND(MOR, Param1, "task_token")
EXPAND(MOR, Param2, "task_result")
EXPAND(MOR, Param3, "task_action")
EXPAND(MOR, Param4, "task_key")

EXPAND(PINCH, K, KEY)
EXPAND(PINCH, keycombine, ALPHABET)
EXPAND(PINCH, ValuToken, TOKEN)
EXPAND(PINCH, Para1, "pinch_token")
EXPAND(PINCH, Para2, "pinch_key")
EXPAND(PINCH, token, "pinch_app")
