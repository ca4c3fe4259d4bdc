/*
 * Shared constants for the bridge in UnityPlayerActivity. receiveUnityMessage reads the int under
 * CMD and switches on the command numbers here. mMainHandler reuses NATIVE_CMD_VIBRATE as a
 * message code. The nested classes group ad slot ids per platform, and these stay compile-time
 * constants.
 */
package com.rennolia.streetfighter2.huawei;

public class Const {
    public static final Boolean IS_TEST = false;

    /**
     * After NATIVE_CMD_INIT, KEY_IS_NATIVE is added as 1 to the JSON that is sent back. CMD is the
     * key whose int value picks the switch case.
     */
    public static final String KEY_IS_NATIVE = "native";
    public static final String CMD = "cmd";
    /**
     * Some of these numbers also serve as Message.what codes for mMainHandler: NATIVE_CMD_VIBRATE
     * is the handler's vibrate case, so its number must not clash with the handler's other codes.
     */
    public static final int NATIVE_CMD_INIT = 1;
    /**
     * These numbers are case labels in a single switch in receiveUnityMessage, so two equal values
     * would stop it from compiling. CMD_CLOSE_VIEDO, CMD_CLOSE_INTERSTITIAL and CMD_HIDE_BANNER
     * have no case there, so those messages do nothing.
     */
    public static final int NATIVE_CMD_INIT_AD = 2;
    public static final int NATIVE_CMD_HIDE_COVER = 3;
    /**
     * The handler's own literal cases are 0, 1, 2, 3 and 777, so 4 is free. Handler code 2 exits
     * the process.
     */
    public static final int NATIVE_CMD_VIBRATE = 4;
    public static final int NATIVE_CMD_SHOW_MORE = 5;
    public static final int CMD_SHOW_VIEDO = 6;
    public static final int CMD_SHOW_INTERSTITIAL = 7;
    public static final int CMD_CLOSE_VIEDO = 8;
    public static final int CMD_CLOSE_INTERSTITIAL = 9;
    public static final int CMD_SHOW_BANNER = 10;
    public static final int CMD_HIDE_BANNER = 11;
    /**
     * A CMD_SHOW_BUY message must also carry an "id" string, or getString throws.
     */
    public static final int CMD_SHOW_BUY= 12;

    /**
     * FLAG values are the strings "1" and "0", not booleans.
     */
    public static final String FLAG = "flag";
    public static  final String FLAG_TRUE = "1";
    public static final  String FLAG_FALSE = "0";

    public static final String LAST_LOGIN_TIME = "last_login_time";
    public static final String GAME_TIME = "game_time";
    public static final String EXIT = "exit";

    /**
     * Six entries, indices 0 to 5. The array is not final, so its reference and elements can be
     * changed.
     */
    public static String[] PID_Index = {
            "UA_00001",
            "UA_00002",
            "UA_00003",
            "UA_00004",
            "UA_00005",
            "UA_00006"
    };

    /**
     * PLAT_DEFAULT (100) and PLAT_TT (101) are distinct, so they can be told apart in a switch or
     * comparison.
     */
    public class PLAT_FLAG {
        public static final  int PLAT_DEFAULT = 100;
        public static final  int PLAT_TT = 101;

        public static final String VEDIO = "YOUR_VIDEO_SLOT_ID";
        public static final  String INTERSTITIAL = "YOUR_INTERSTITIAL_SLOT_ID";
        public static final  String BANNER = "YOUR_BANNER_SLOT_ID";
    }
    public class PLAT_TT {
        public static final String APP_ID = "YOUR_TT_APP_ID";
        public static final String SPLASH_ID = "YOUR_TT_SPLASH_ID";
        public static final String BANNER_ID = "YOUR_TT_BANNER_ID";
        public static final String INTERSTITIAL_ID = "YOUR_TT_INTERSTITIAL_ID";
        public static final String FULL_VEDIO_ID = "YOUR_TT_FULL_VIDEO_ID";
        public static final String VEDIO_ID  = "YOUR_TT_VIDEO_ID";
    }
    public class PLAT_AD {
        public static final String APP_ID = "";
        public static final String SPLASH_ID = "YOUR_AD_SPLASH_ID";
        public static final String BANNER_ID = "";
        public static final String INTERSTITIAL_ID = "" ;
        public static final String VEDIO_ID  = "YOUR_AD_VIDEO_ID";
        public static final String NATIVE_INTERSTITIAL = "YOUR_AD_NATIVE_INTERSTITIAL_ID";
    }
}
