package com.calbetor.lib.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Tools {
    /**
     * Looks up the advertising id on a new thread and hands it to the listener on that thread;
     * null when it can't be had.
     */
    public static void requestAdvertisingId(final Context context, final OnCallBackListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String id = null;
                try {
                    // getAdvertisingIdInfo blocks and may not run on the main thread, hence the
                    // worker thread. Any failure leaves id null.
                    id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                } catch (Exception e) {
                }
                listener.onCallBack(id);
            }
        }).start();
    }

    /**
     * MD5 of the app's first signing certificate, as lower-case hex; "" when there is none.
     */
    public static String getSignature(Context context) {
        try {
            // Only signatures[0] is hashed, so an app with several signers gets the hash of the
            // first.
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // A 16-byte MD5 digest gives 32 hex characters. b & 0xff keeps negative bytes from
            // sign-extending, so -1 becomes "ff".
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
        }
        return "";
    }

    public static String getSysCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getSysLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getPhoneMode() {
        return Build.MODEL;
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Whether the current process is the one called name.
     */
    public static boolean inProcess(Context context, String name) {
        String current = null;
        // Application.getProcessName exists from API 28. Older versions look up this pid among the
        // running processes.
        if (Build.VERSION.SDK_INT >= 28) {
            current = Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            // getRunningAppProcesses can return null; then current stays null and the answer is
            // false.
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == Process.myPid()) {
                        current = process.processName;
                    }
                }
            }
        }
        // A null name or an unknown current process gives false.
        return name != null && name.equals(current);
    }

    /**
     * The account id stored by AnalyticsControl.setUserId; "" before one is set.
     */
    public static String getUserId(Context context) {
        return new SharedPreferencesUtils(context, "user").get("user_id", "");
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The app's version name; "" when it can't be read.
     */
    public static String getGameVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * The app's version code; 0 when it can't be read.
     */
    public static int getGameBuildCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * The manifest's ProjectAD_version meta-data as text; "" when it is missing.
     */
    public static String getPluginVersion(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has none. The resulting exception is caught and
            // gives "".
            Object version = appInfo.metaData.get("ProjectAD_version");
            if (version != null) {
                // String.valueOf also handles numeric meta-data, e.g. an integer 3 becomes "3".
                return String.valueOf(version);
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * The manifest's ProjectAD_version meta-data as a number; 0 when it is not one.
     */
    public static int getPluginVersionCode(Context context) {
        try {
            // An empty or non-numeric version, such as "" or "1.2", gives 0.
            return Integer.parseInt(getPluginVersion(context));
        } catch (NumberFormatException e) {
        }
        return 0;
    }

    /**
     * Calendar days (in the device's zone) from start to end; 0 when both fall on the same day.
     */
    public static int getDataGapCount(long start, long end) {
        TimeZone tz = TimeZone.getDefault();
        // Adding the zone offset before dividing by 86,400,000 ms per day counts local midnights.
        // In UTC+8, 23:00 and 01:00 the next local day give 1. An end before the start gives a
        // negative count.
        long startDay = (start + tz.getOffset(start)) / 86400000L;
        long endDay = (end + tz.getOffset(end)) / 86400000L;
        return (int) (endDay - startDay);
    }

    /**
     * The one-argument forName loads the class and runs its static initializers. Any throwable,
     * initialization errors included, counts as not available.
     */
    public static boolean canGetClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable e) {
        }
        return false;
    }
}
