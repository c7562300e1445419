package com.calleno.tools.config;

import android.os.Handler;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * App-wide settings and session state. A Java class with static fields, since screens null-check
 * {@link #mThirdHandler} and then call it.
 */
public class Config {

    /** The app's backend; the stand-in in stubs/backend listens here by default. */
    public static String BASE_URL = "http://127.0.0.1:8964/";
    /** The image engine service; served by the same stand-in. */
    public static String ENGINE_URL = "http://127.0.0.1:8964/engine/";

    public static String WX_APP_ID = "wx_calleno_tools";
    public static String BUGLY_APPID = "calleno_tools_bugly";
    public static String umengKey = "calleno_tools_umeng";
    public static String ID_PHOTO_OLD_KEY = "calleno_tools_hostapi";
    /** The old-photo restoration service; the tests point it at the stand-in. */
    public static String OLD_ENHANCE_URL = "https://open.caldron.cn/nwdn-scratch-058729d4e8";

    public static final int CAMERA_REQUEST_CODE = 4100;
    public static final String PICTURE_PATH = "/Pictures/";

    public static String CLIENT_TOKEN = "";
    public static int USER_ID = 0;
    public static String USER_NAME = "";
    public static int CHANNEL_ID = 0;

    public static Handler mThirdHandler;
    public static IWXAPI api;

    /** The name the analytics SDKs report for a channel id (from the manifest's CHANNEL meta-data). */
    public static String getChannelName(int channel) {
        return channel == 0 ? "official" : "channel_" + channel;
    }
}
