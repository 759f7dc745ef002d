/*
 * Holds shared string keys for preferences and backups, and a process-wide app icon resource id.
 */
package com.norverio.lib.medialib.util;

public class KeyConstants {

    /**
     * This has the same value as the "bg_color" literal that SentRecoveryPin reads for the action
     * bar colour.
     */
    public static final String BACKGROUND_COLOR = "bg_color";

    // Reset code, PIN and recovery address
    public static final String KEY_RESET_CODE = "resetCode";
    public static final String KEY_PIN = "pIN";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_LOCK_STATE = "lockState";

    public static String FOLDER_BACKUP = "folder_backup";
    public static String MUSIC_BACKUP = "music_backup";
    public static String VIDEO_BACKUP = "video_backup";
    public static String IMAGE_BACKUP = "image_backup";

    public static String APP_NAME = "";

    /**
     * Stores the icon in a static field, so it holds for the whole process. getIcon returns 0
     * until this is called.
     */
    public static void setIcon(int appIcon) {
        APP_ICON = appIcon;
    }

    public static int getIcon() {
        return APP_ICON;
    }

    private static int APP_ICON;
}
