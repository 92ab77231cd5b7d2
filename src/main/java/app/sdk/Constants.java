/*
 * Gathers shared string constants: Android intent action and extra names, runtime permission
 * names, the app-settings action, plain keys, the platform file separator, and regular-expression
 * patterns that each match one special character literally.
 */
package app.sdk;

import java.io.File;

public class Constants {
    public static String PATH_KEY = "path";
    public static String EXTRA_LOCAL_ONLY = "android.intent.extra.LOCAL_ONLY";
    public static String ACTION_VIDEO_CAPTURE = "android.media.action.VIDEO_CAPTURE";
    public static String ACTION_IMAGE_CAPTURE = "android.media.action.IMAGE_CAPTURE";
    public static String ACTION_VIEW = "android.intent.action.VIEW";
    public static String ACTION_PICK = "android.intent.action.PICK";
    public static String OUTPUT_KEY = "output";
    public static String ACTION_GET_CONTENT = "android.intent.action.GET_CONTENT";
    /**
     * Taken from java.io.File when the class loads, so it is "/" on Android.
     */
    public static String FILE_SEPARATOR = File.separator;
    /**
     * Each REGEX_ value is a backslash-escaped metacharacter for split, replaceAll and similar
     * calls. For example, "a.b".split(REGEX_DOT) yields "a" and "b", whereas an unescaped "."
     * would match every character.
     */
    public static String REGEX_OPEN_BRACE = "\\{";
    public static String REGEX_CLOSE_BRACE = "\\}";
    public static String REGEX_OPEN_BRACKET = "\\[";
    public static String REGEX_CLOSE_BRACKET = "\\]";
    public static String REGEX_OPEN_PAREN = "\\(";
    public static String REGEX_CLOSE_PAREN = "\\)";
    public static String REGEX_AMPERSAND = "\\&";
    public static String REGEX_CARET = "\\^";
    public static String REGEX_QUESTION = "\\?";
    public static String REGEX_PIPE = "\\|";
    public static String REGEX_PLUS = "\\+";
    public static String REGEX_STAR = "\\*";
    public static String REGEX_DOT = "\\.";
    /**
     * The Java literal holds two backslashes, which the regex engine reads as one literal
     * backslash.
     */
    public static String REGEX_BACKSLASH = "\\\\";
    public static String ACTION_APP_SETTINGS = "android.settings.APPLICATION_DETAILS_SETTINGS";
    public static String PERMISSION_READ_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static String PERMISSION_WRITE_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static String PERMISSION_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static String PERMISSION_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static String PERMISSION_CAMERA = "android.permission.CAMERA";
    public static String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    /**
     * The lowercase values from here down are plain keys rather than platform identifiers.
     */
    public static String APP_SETTINGS_KEY = "app_settings";
    public static String DENY_KEY = "deny";
    public static String RUNTIME_PERMISSION_KEY = "runtime_permission";
    public static String ACCESS_PERMISSION_MSG_KEY = "access_permission_msg";
    public static String STORAGE_PERMISSION_MSG_KEY = "storage_permission_msg";
    public static String CAMERA_PERMISSION_MSG_KEY = "camera_permission_msg";
    public static String AUDIO_PERMISSION_MSG_KEY = "audio_permission_msg";
    public static String RECORD_PERMISSION_MSG_KEY = "record_permission_msg";
    public static String PACKAGE_KEY = "package";
    public static String DEVICE_STATE_KEY = "device_state";
}
