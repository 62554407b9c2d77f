/*
 * Device and consent helpers: the current local date as text, an uppercase MD5 of the Android ID,
 * the debuggable flag, and checks on IAB TCF strings that SpUtil reads from preferences.
 * isPurposeConsents requires purpose 1 consent plus consent or legitimate interest for purposes 2,
 * 7, 9 and 10. isShowForm counts showings against the stored date to limit a form per local day.
 */
package com.evreNix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DeviceUtil {
    /**
     * Formats the current time in the default time zone as year, month and day joined by dots, so
     * the value changes at local midnight, and prints it to standard output.
     */
    public static String getCurDate() {
        // 获取默认时区的时间
        long timeStamp = Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis();
        DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        dateFormat.setTimeZone(TimeZone.getDefault());
        String date = dateFormat.format(new Date(timeStamp));
        System.out.println("当前时区的时间：" + date);

        return date;
    }

    public static String getMd5AndroidId(Activity context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return md5(androidId).toUpperCase();
    }

    /**
     * Any exception while reading the flags gives false.
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Hashes the bytes of s in the platform default charset into 32 lowercase hex characters, or
     * an empty string if MD5 is unavailable.
     */
    public static final String md5(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuffer hexMd5 = new StringBuffer();

            // The mask maps a negative byte into 0 to 255: byte -1 becomes "ff", while 10 becomes
            // "a" and is padded to "0a".
            for (int i = 0; i < messageDigest.length; i++) {
                String h;
                // 将每个字节转换为2位的16进制字符串
                h = Integer.toHexString(0xFF & messageDigest[i]);
                // 补齐两位
                while (h.length() < 2)
                    h = "0" + h;

                hexMd5.append(h);
            }
            return hexMd5.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * TCF strings hold one digit per purpose, with purpose n at index n-1, so these substrings
     * read purposes 2, 7, 9 and 10. A string too short for a position leaves that purpose at "0"
     * through the caught exception.
     */
    private static boolean hasRequiredPurposes(String consent, String legitimate) {
        String consent2 = "0", consent7 = "0", consent9 = "0", consent10 = "0", legitimate2 = "0", legitimate7 = "0", legitimate9 = "0", legitimate10 = "0";
        try {
            consent2 = consent.substring(1, 2);
        } catch (StringIndexOutOfBoundsException stringIndexOutOfBoundsException) {
        }
        try {
            consent7 = consent.substring(6, 7);
        } catch (StringIndexOutOfBoundsException stringIndexOutOfBoundsException) {
        }
        try {
            consent9 = consent.substring(8, 9);
        } catch (StringIndexOutOfBoundsException stringIndexOutOfBoundsException) {
        }
        try {
            consent10 = consent.substring(9, 10);
        } catch (StringIndexOutOfBoundsException stringIndexOutOfBoundsException) {
        }

        try {
            legitimate2 = legitimate.substring(1, 2);
        } catch (StringIndexOutOfBoundsException stringIndexOutOfBoundsException) {
        }
        try {
            legitimate7 = legitimate.substring(6, 7);
        } catch (StringIndexOutOfBoundsException stringIndexOutOfBoundsException) {
        }
        try {
            legitimate9 = legitimate.substring(8, 9);
        } catch (StringIndexOutOfBoundsException stringIndexOutOfBoundsException) {
        }
        try {
            legitimate10 = legitimate.substring(9, 10);
        } catch (StringIndexOutOfBoundsException stringIndexOutOfBoundsException) {
        }

        System.out.println("第二位数字: " + consent2);
        System.out.println("第七位数字: " + consent7);
        System.out.println("第九位数字: " + consent9);
        System.out.println("第十位数字: " + consent10);

        System.out.println("第二位数字: " + legitimate2);
        System.out.println("第七位数字: " + legitimate7);
        System.out.println("第九位数字: " + legitimate9);
        System.out.println("第十位数字: " + legitimate10);

        // A purpose passes if either string has 1 there, and all four must pass. For example,
        // consent "1100001011" with legitimate "0" passes, because indices 1, 6, 8 and 9 of the
        // consent string are all 1.
        return (Integer.parseInt(consent2) == 1 || Integer.parseInt(legitimate2) == 1) && (Integer.parseInt(consent7) == 1 || Integer.parseInt(legitimate7) == 1) && (Integer.parseInt(consent9) == 1 || Integer.parseInt(legitimate9) == 1) && (Integer.parseInt(consent10) == 1 || Integer.parseInt(legitimate10) == 1);
    }


    /**
     * Both values default to "0", which fails the purpose 1 test; an empty consent string makes
     * substring throw and returns false.
     */
    public static boolean isPurposeConsents(Activity context) {
        String consent = SpUtil.getString(context, "IABTCF_PurposeConsents", "0");
        String interestValue = SpUtil.getString(context, "IABTCF_PurposeLegitimateInterests", "0");
        try {
            int firstDigit = Integer.parseInt(consent.substring(0, 1));
            System.out.println("第一位数字: " + firstDigit);
            if (firstDigit == 1 && hasRequiredPurposes(consent, interestValue)) {
                return true;
            }
        } catch (StringIndexOutOfBoundsException stringIndexOutOfBoundsException) {
            return false;
        }
        return false;
    }


    /**
     * On a new date it stores the date with count 1 and returns true. On the same date, a count
     * other than 2 is raised to 2 and returns true, while a count of 2 returns false. So the first
     * two calls of a local day return true, as long as SpUtil keeps the values.
     */
    public static boolean isShowForm(Activity context) {

        String date = SpUtil.getDataString(context, "");
        String curDate = getCurDate();
        if (TextUtils.equals(curDate, date)) {
            int todayCount = SpUtil.getTodayCount(context, 0);
            if (todayCount == 2) {
                return false;
            } else {
                SpUtil.putTodayCount(context, 2);
                return true;
            }
        } else {
            SpUtil.putDataString(context, curDate);
            SpUtil.putTodayCount(context, 1);
            return true;
        }
    }

    public static void main(String[] args) {

        System.out.println(DeviceUtil.isPurposeConsents(null));

    }
}
