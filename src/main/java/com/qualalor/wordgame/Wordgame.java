/*
 * Acts as the Java side of a Cocos2d-x game: Lua calls the static methods here for device data,
 * ads, billing, analytics, sharing and notices. Results go back to Lua through stored Lua function
 * handles, queued on the GL thread. onCreate must run first, since it sets the static instance and
 * activity that most methods dereference. It also starts the ad SDK, whose init callback loads the
 * banner, interstitial and reward video 2 s later. GooglePay events become JSON messages keyed by
 * "main", and empty product or shop-data replies are retried on 3 s timers.
 */
package com.qualalor.wordgame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.evreNix.EvreNix;
import com.evreNix.listener.DDBannerAdViewListener;
import com.evreNix.listener.DDInterstitialAdListener;
import com.evreNix.listener.DDRewardVideoAdListener;
import com.evreNix.listener.SdkInitializationListener;
import com.evreNix.model.DDAd;
import com.evreNix.model.DDError;
import com.evreNix.view.DDBannerAd;
import com.evreNix.view.DDInterstitialAd;
import com.evreNix.view.DDRewardVideoAd;
import com.applovin.mediation.MaxReward;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.appevents.AppEventsLogger;
import com.framework.pay.GooglePay;
import com.framework.pay.OnPayListener;
import com.framework.pay.Product;
import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.HookInspect;
import com.calbetor.lib.base.OnCallBackListener;
import com.calbetor.lib.base.Tools;
import com.calbetor.lib.firebase.FirebaseHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxBitmap;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.PSNative;
import org.cocos2dx.utils.PSNetwork;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.statistics.StatisticsInterface;

/**
 * Most members are static so Lua can reach them through the bridge without an object. They get
 * per-activity state through instance, so they must not run before onCreate has assigned it.
 */
public class Wordgame extends Cocos2dxActivity
{
    /**
     * Lua function handles stored by the setters further down. -1 means none, and each sender
     * checks for a negative handle and returns without calling Lua.
     */
    public int configConstantListener = -1;
    public int rewardedAdListener = -1;
    public int nativeCallback = -1;
    public int payCallbackId = -1;
    public int counter = 0;
    /**
     * Drives the BlinkTask every 100 ms. onDestroy cancels and nulls it, so it cannot schedule
     * anything afterwards.
     */
    public Timer refreshTimer = new Timer();
    /**
     * Starts true, becomes false in onResume and true again in onPause, so it stays true until the
     * first resume.
     */
    public boolean paused = true;
    /**
     * Assigned at the start of onCreate. The static methods dereference it without a null check.
     */
    public static Wordgame instance;
    public int textColor = 0xFF000000;
    /**
     * Shared with BlinkRunnable, which reads it and then toggles it between 0.004f and 0f. The ==
     * test there matches because both sides come from the same float literal.
     */
    public float blinkAlpha = 0.004f;
    /**
     * Set once in onCreate from checkNotch. observeNotch only measures when it is true.
     */
    public boolean hasNotch = false;
    /**
     * Reported by getSafeAreaInset as the first of four slash-separated numbers, for example
     * "80/0/0/0". It stays 0 when no notch was found.
     */
    public int notchOffset = 0;
    /**
     * Interval passed to Notice. onCreate sets it to 24*60*60*1000 = 86,400,000 ms, and it is 0
     * before that.
     */
    public long noticeIntervalMs = 0;

    static {

        // Loads libgame.so once, when the class is first initialized, before any activity instance
        // exists.
        System.loadLibrary("game");

    }

    /**
     * Set by initAd and used by the ad load methods and the banner show and hide methods. onCreate
     * passes instance, so both fields refer to the same activity.
     */
    public static Activity activity = null;

    /**
     * Full-screen overlay added in onCreate above the game view. The banner is loaded into it, and
     * observeNotch measures its height.
     */
    public RelativeLayout adContainer;

    /**
     * Each is null until the delayed message 1 runs its load method. Each load call replaces the
     * previous object with a new one.
     */
    public static DDBannerAd bannerAd;
    public static DDInterstitialAd interstitialAd;
    public static DDRewardVideoAd rewardVideoAd;

    /**
     * Obtained in onCreate, and setClipText needs it to be set first.
     */
    public static ClipboardManager clipboardManager;

    /**
     * String form of the last non-empty product list from onProductsLoaded. It is "" until one
     * arrives.
     */
    public static String moneyLocalData = "";

    /**
     * Raw list saved by getShopMoneyLocal, so a retry in onProductsLoaded requests the same
     * products.
     */
    public static ArrayList productList;//商品信息


    /**
     * Only message 1 is handled. onCreate posts it 2 s after the ad SDK finishes init, and it
     * loads all three ad formats in one pass. Other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler()
    {

        @Override
        public void dispatchMessage(@NonNull Message msg) {
            // super.dispatchMessage runs first, so any callback attached to the message executes
            // before the switch.
            super.dispatchMessage(msg);
            switch (msg.what){
                case 1:
                {
                    if (adContainer != null)
                    {
                        // The banner needs a container. The interstitial and reward video do not,
                        // so they load even without one.
                        bannerAdLoad(adContainer);
                    }
                    interstitialAdLoad();
                    rewardVideoAdLoad();
                    break;
                }
            }
        }

    };

    /**
     * Turns GooglePay events into JSON strings whose "main" key names the event for Lua, with the
     * payload under "payStateStr" or "data". Every message goes through onPayCallBackInfo, which
     * drops it if no Lua handle is registered. JSON errors are caught inside each callback.
     */
    public OnPayListener payListener = new OnPayListener()
    {
        @Override
        public void onCancel()
        {
            try
            {
                JSONObject object = new JSONObject();
                object.put("main", "getPayCancelCode");
                object.put("payStateStr", "cancel");
                onPayCallBackInfo(object.toString());
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String message)
        {
            try
            {
                JSONObject object = new JSONObject();
                object.put("main", "getPayFailedCode");
                object.put("payStateStr", message);
                onPayCallBackInfo(object.toString());
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String purchase)
        {
            Log.i("jdoe---", "onPaySuccess: " + purchase);
            try
            {
                JSONObject object = new JSONObject();
                object.put("main", "getPaySuccessCode");
                object.put("payStateStr", purchase);
                onPayCallBackInfo(object.toString());
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onProductsLoaded(ArrayList list)
        {
            try
            {
                // An empty product list is retried 3 s later while productRetries lasts. Starting
                // from 3, this allows three more requests. Once the count reaches 0, the empty
                // reply is not reported to Lua at all.
                if (list.size() <= 0)
                {
                    //没有商品信息时延时重试
                    if (productRetries > 0)
                    {
                        productRetries--;
                        // productTimer is nulled after the first non-empty list, so empty replies
                        // after that are not retried. getShopMoneyLocal resets the count but not
                        // the timer.
                        if (productTimer != null)
                        {
                            productTimer.schedule(new TimerTask()
                            {
                                @Override
                                public void run()
                                {
                                    // Reuses productList and payChannel saved by
                                    // getShopMoneyLocal, so the retry asks for the same products
                                    // on the same channel.
                                    GooglePay.requestGoogleProducts(productList, payChannel);
                                }
                            }, 3000L);
                        }
                    }
                } else
                {
                    // Stops further product retries and caches the list text for getMoneyLocalData
                    // before sending it to Lua under "data".
                    productTimer = null;
                    moneyLocalData = list.toString();
                    JSONObject object = new JSONObject();
                    object.put("main", "getSuccessfulLocalPrice");
                    object.put("data", list.toString());
                    onPayCallBackInfo(object.toString());
                }
            } catch (Exception e)
            {
            }
        }

        @Override
        public void onServerFailed(String data, String error)
        {
            try
            {
                // Data that arrives with a failure is still reported as getSuccessfulShopData when
                // it is non-empty. An empty reply is retried every 3 s while serverDataRetries is
                // above 0. Starting from 3, three empty replies each schedule a retry, and the
                // fourth sends getFailedShopData with the error text.
                if (TextUtils.isEmpty(data))
                {
                    //服务器数据为空时延时重试
                    if (serverDataRetries > 0)
                    {
                        serverDataRetries = serverDataRetries - 1;
                        // The timer is nulled after any success or the final failure. Because this
                        // class never recreates it, retrying then stays off for the rest of the
                        // process.
                        if (serverDataTimer != null)
                        {
                            serverDataTimer.schedule(new TimerTask()
                            {
                                @Override
                                public void run()
                                {
                                    GooglePay.requestServerData();
                                }
                            }, 3000L);
                        }
                    } else
                    {
                        serverDataTimer = null;
                        JSONObject object = new JSONObject();
                        object.put("main", "getFailedShopData");
                        object.put("payStateStr", error);
                        onPayCallBackInfo(object.toString());
                    }
                } else
                {
                    serverDataTimer = null;
                    JSONObject object = new JSONObject();
                    object.put("main", "getSuccessfulShopData");
                    object.put("payStateStr", data);
                    onPayCallBackInfo(object.toString());
                }
            } catch (Exception e)
            {
            }
        }

        // A direct load reports the same success event as onServerFailed, and also disables
        // the retry timer.
        @Override
        public void onServerSuccess(String data)
        {
            try
            {
                serverDataTimer = null;
                JSONObject object = new JSONObject();
                object.put("main", "getSuccessfulShopData");
                object.put("payStateStr", data);
                onPayCallBackInfo(object.toString());
            } catch (Exception e)
            {
            }
        }

        @Override
        public void onBillingConnected()
        {
        }

        @Override
        public void onBillingDisconnected()
        {
        }
    };

    public static void addTestDevice(String devicePhoneID)
    {
    }

    /**
     * Builds a new banner and listener on each call, then loads the banner into the container and
     * shows it. It then immediately posts a hide, so the banner stays hidden until
     * showBottomADBannar makes it visible and restarts auto-refresh.
     */
    public static void bannerAdLoad(RelativeLayout adContainer)
    {
    		bannerAd = new DDBannerAd(AdConsf.BANNERAD, activity);



        bannerAd.setBannerAdViewListener(new DDBannerAdViewListener() {


            @Override
            public void onAdLoaded(DDAd ad) {
                Log.i("lyw", "bannerAdLoad");
                bannerReady = true;
            }


            @Override
            public void onAdLoadFailed(String s, DDError dsError) {
                // Banner load failures are only logged. Unlike the interstitial and reward video,
                // no reload is requested here.
                Log.e("lyw", dsError.getAdLoadFailureInfo() + "====" + dsError.getMessage() + "=====" + dsError.getCode() + "====" + dsError.getWaterfall());

            }

            @Override
            public void onAdClicked(DDAd dsAd) {

            }

            @Override
            public void onAdDisplayed(DDAd dsAd) {
                // Each displayed impression feeds the revenue total kept by sendEvent.
                sendEvent(dsAd);
                Log.i("lyw", "onAdDisplayed");
            }

            @Override
            public void onAdDisplayFailed(DDAd dsAd, DDError dsError) {
                Log.e("lyw", dsError.getAdLoadFailureInfo() + "====" + dsError.getMessage() + "=====" + dsError.getCode() + "====" + dsError.getWaterfall());

            }

            @Override
            public void onAdHidden(DDAd dsAd) {

                Log.i("lyw", "onAdHidden");
            }

            @Override
            public void onAdExpanded(DDAd dsAd) {
            }

            @Override
            public void onAdCollapsed(DDAd dsAd) {

            }
        });
        // Without a container, the banner object and listener exist but no load is started.
        if (adContainer != null)
        {
            bannerAd.loadAd(adContainer, null);
            bannerAd.showAd();
            hiddenBottomADBannar();
        }
    }


    public static void callFlurryEndTimed(String key)
    {
        StatisticsInterface.endTimedEvent(key);
    }

    /**
     * Only key and params are sent. value is ignored.
     */
    public static void callFlurryOnEvent(String key, String params, String value)
    {
        AnalyticsControl.sendEvent(key, params);
    }

    /**
     * Holds the "tag" int extra of the launch or new intent, as a string. "0" means no push to
     * report, as when the extra is missing.
     */
    public static String localPushTag = "0";

    /**
     * Needs a Lua handle from setNativeCall. It runs start first, then sends
     * {"main":"receiveLocalNotification"} only when the stored tag is not "0". The tag is not
     * cleared here; removeLocalPushTag does that.
     */
    public static void callPushNativeFun()
    {
        if (instance.nativeCallback < 0)
        {
            return;
        }
        start(instance);
        if ("0".equals(localPushTag))
        {
            return;
        }

        final JSONObject object = new JSONObject();
        try
        {
            object.put("main", "receiveLocalNotification");

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Lua may only be called on the GL thread, so the call is queued there instead of running
        // on the caller's thread.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
        {
            @Override
            public void run()
            {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(instance.nativeCallback, object.toString());
            }
        });


    }

    /**
     * Copies a file only if the source exists, and overwrites newPath. On any I/O error it logs,
     * and the streams opened before the failure are closed.
     */
    public static void copyFile(String oldPath, String newPath)
    {
        try
        {
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists())
            { //文件存在时
                try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath))
                {
                    // Reads in 1444-byte chunks and writes only the count read each time, so a
                    // 3000-byte file is written as 1444, 1444 and 112 bytes.
                    byte[] buffer = new byte[1444];
                    while ((byteread = inStream.read(buffer)) != -1)
                    {
                        fs.write(buffer, 0, byteread);
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();

        }

    }

    public static void everyDayLocalNotification(String message, String param)
    {

    }

    /**
     * Reads the ProjectAD_version manifest meta-data. With no meta-data at all, the null metaData
     * throws inside the try and "" is returned. A missing key while other meta-data exists returns
     * null instead.
     */
    public static String getADPluginVersion()
    {
        try
        {
            ApplicationInfo appInfo = instance.getPackageManager()
                    .getApplicationInfo(getAppPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("ProjectAD_version");
        } catch (Exception e)
        {
        }
        return "";
    }

    /**
     * luaFunction is a one-shot Lua function handle. It is released after the single callback, so
     * it must not be reused. A null advertising id is passed as "".
     */
    public static void getAdUserId(final int luaFunction)
    {
        Tools.requestAdvertisingId(instance, new OnCallBackListener()
        {
            @Override
            public void onCallBack(String adId)
            {
                // Lua calls must run on the GL thread, so the advertising-id result is queued
                // there.
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString( luaFunction, adId != null ? adId : "");
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunction);
                    }
                });
            }
        });
    }

    /**
     * Returns firstInstallTime, in milliseconds since the epoch, as a decimal string, or "" if the
     * package lookup fails.
     */
    public static String getAppInstallTime()
    {
        try
        {
            PackageManager packageManager = instance.getPackageManager();
            PackageInfo packageInfo;
            String packageName = instance.getPackageName();
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            return (String.valueOf(packageInfo.firstInstallTime));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the application label as the launcher shows it, or "" on any exception.
     */
    public static String getAppName()
    {
        try
        {
            return instance.getApplicationInfo().loadLabel(instance.getPackageManager()).toString();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAppPackageName()
    {
        return instance.getPackageName();
    }

    /**
     * Returns a JSON array string of the asset names under path. A filter of "" or "*" keeps every
     * name; any other filter keeps names ending with it. For files a.png and b.jpg with filter
     * ".png", the result is ["a.png"]. Any exception, including a null filter, gives "[]".
     */
    public static String getAssetsFilesNameList(String path, String filter)
    {
        JSONArray jsonArray = new JSONArray();
        try
        {
            String[] fileList = instance.getAssets().list(path);
            for (int i = 0; i < fileList.length; i++)
            {
                String fileName = fileList[i];
                if (
                        filter.equals("") || filter.equals("*") || fileName.endsWith(filter)
                )
                {
                    jsonArray.put(fileName);
                }
            }
        } catch (Exception e)
        {
            return new JSONArray().toString();
        }

        return jsonArray.toString();
    }

    public static String getConfigConstant()
    {

        // Returns a fixed JSON object in which every value is a string, numbers and booleans
        // included, so callers must convert them. Nothing here is fetched at run time.
        return "{\"config042\":\"0.5\",\"loadVideoMaxTime\":\"30\",\"shopUrl\":\"\",\"discardNative\":\"1800\",\"config050\":\"https://app.example/terms/\",\"interstitialNPV\":\"-1\",\"config051\":\"https://app.example/privacy/\",\"config060\":\"0\",\"config001\":\"1\",\"config005\":\"3\",\"nativeTemplateId\":\"1\",\"discardInterstitial\":\"1800\",\"discardRewardVideo\":\"1800\",\"aolBannerRefreshTime\":\"30\",\"config048\":\"true\",\"delayToNextCache\":\"60\",\"loadTimeCD\":\"10\",\"adLoadWaitingTime\":\"5\",\"interstitialTimeCD\":\"80\",\"config002\":\"3\",\"config003\":\"3\",\"tryCacheTimes\":\"0\",\"videoLoadWaitingTime\":\"10\",\"InterstitialCoverTime\":\"1.5\",\"config043\":\"0\",\"discardMenu\":\"1800\",\"discardVideo\":\"1800\",\"discardBanner\":\"1800\",\"config004\":\"3\",\"config040\":\"false\",\"bannerTimeCD\":\"30\",\"config061\":\"0\",\"config052\":\"\",\"delayToChangeText\":\"5\",\"nativeRefreshInterval\":\"1\",\"interstitialCD\":\"0\",\"config041\":\"\",\"nativeMenuTimeCD\":\"180\",\"nativeAdsCloseTime\":\"3\",\"bannerRefreshTime\":\"20\",\"config068\":\"43200\",\"weightGroup\":\"condition250_b1B1_native_default\",\"ExtraReward_Pop\":\"1\",\"videoTipsShuffleCount\":\"3\",\"passStageReward_switch\":\"1\",\"passStageReward_stageVideoNum\":\"50\",\"passStageReward_levelConfig\":\"12;32;5;2|35;62;3;2|67;9999;4;3\",\"hintparameter\":\"9999;30;200;60\",\"coinX\":\"1000\",\"FreeClueCD\":\"120\",\"rateinterval\":\"40\",\"boardskinlock\":\"0;0;20;50;90;150\",\"popupsAfterShop\":\"2\",\"popMaxRewardNum\":\"100\",\"videoadreward\":\"0.8;1\",\"discountappear\":\"10\",\"passStageReward_chapterVideoMul\":\"4\",\"rateappear\":\"50\",\"iosPushPopLevel\":\"6;50\",\"videoTipsDrawErrorCount\":\"9\",\"wheel_rewardweight\":\"20;20;5;20;10;25\",\"wheel_switch\":\"0\",\"pushTime\":\"12;30;00;24\",\"dailybonusappear\":\"11\",\"extrahint\":\"150\",\"notifyQueue\":\"1;0\",\"foregroundAdCD\":\"99999\",\"extrawordrewardrate\":\"1.2\",\"dailybonus\":\"25;35;45;55;65;75;90\",\"adsappear\":\"20\",\"popfacebook\":\"20\",\"openNativeBannerAddition\":\"1\",\"wheel_config\":\"5;7;4;99;10000;10\",\"siglePopCd\":\"360\",\"siglePopMax\":\"3\",\"askfriendappeartimes\":\"10\",\"sigleLevel\":\"22\",\"dailyrewardcount\":\"100\",\"pushAppear\":\"1\",\"enterForegroundInterstitial\":\"0\",\"videoadCD\":\"0\",\"interstitialadsappear\":\"20\"}";
    }

    /**
     * Saved together with productList so that retried product requests use the same channel.
     */
    public static String payChannel = "";
    public static int serverDataRetries = 3;//服务器数据请求重试次数
    /**
     * Both retry timers are created once, at class load. Setting one to null ends its retries for
     * the rest of the process.
     */
    public static Timer serverDataTimer = new Timer();//重试计时器
    public static int productRetries = 3;//商品信息请求重试次数
    public static Timer productTimer = new Timer();//重试计时器

    /**
     * productsJson is a JSON array of products with name, shopItemId, payId, consumable
     * and price.
     */
    public static void getShopMoneyLocal(String productsJson, String channel)
    {

        ArrayList<Product> products = new ArrayList<Product>();

        try
        {

            JSONArray jsonArray = new JSONArray(productsJson);

            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject object = jsonArray.getJSONObject(i);
                // All five keys are required, because getString or getDouble throws on a missing
                // key. A bad entry ends parsing, but products parsed before it are still
                // requested. For example, if the second of three entries lacks payId, only the
                // first is sent.
                products.add(new Product(object.getString("name"), object.getString("shopItemId"), object.getString("payId"), object.getString("consumable"), object.getDouble("price")));
            }


        } catch (Exception e)
        {


        }

        // These are stored so that retries in onProductsLoaded request the same products.
        productList = products;
        payChannel = channel;
        // Each new request gets a fresh budget of three empty-list retries.
        productRetries = 3;
        GooglePay.requestGoogleProducts(products, channel);
    }

    public static String getLocalPushTag()
    {
        return localPushTag;
    }

    /**
     * Activates analytics with the ThinkingData_app_id meta-data value. An empty id skips
     * activation, and a missing one throws inside the try and is ignored.
     */
    public void initThinkingData()
    {

        try
        {
            ApplicationInfo appInfo = instance.getPackageManager()
                    .getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            String thinkingDataAppId = appInfo.metaData.getString("ThinkingData_app_id");
            if (!thinkingDataAppId.equals(""))
            {
                AnalyticsControl.activeThinkingData(this, thinkingDataAppId, false);
            }
        } catch (Exception e)
        {
        }
    }

    public static String getLockScreengetFirstOpenTime()
    {
        return "";
    }

    public static String getLockScreenCfg()
    {
        return "";
    }

    public static String getLockScreenStatus()
    {
        return "";
    }

    /**
     * Returns "" until onProductsLoaded has received a non-empty list.
     */
    public static String getMoneyLocalData()
    {
        return moneyLocalData;
    }

    public static String getPayConfig()
    {
        return GooglePay.getServerData();
    }

    /**
     * Offset at the current time, daylight saving included. For example, UTC+8 gives 28800.
     */
    public static int getSecondsFromGMT()
    {
        try
        {
            TimeZone localTimeZone = Calendar.getInstance().getTimeZone();
            // getOffset returns milliseconds, so dividing by 1000 gives seconds. For example,
            // -19,800,000 ms for UTC-5:30 becomes -19800.
            return localTimeZone.getOffset(System.currentTimeMillis()) / 1000;
        } catch (Exception e)
        {
            return 0;
        }
    }

    public static String getSafeAreaInset()
    {
        String str = "";
        // Only the first field carries a value; the other three are fixed at 0.
        str = instance.notchOffset + "/0/0/0";

        Log.i("Wordgame_pay", "getSafeAreaInset: ===="+str);
        return str;
    }

    public static String getSignature()
    {
        return Tools.getSignature(instance);
    }

    public static String getSystemCountry()
    {
        return Tools.getSysCountry();
    }

    public static String getSystemLanguage()
    {
        return Tools.getSysLanguage();
    }

    public static String getSystemModel()
    {
        return Tools.getPhoneMode();
    }

    public static String getSystemVersion()
    {
        return Tools.getSysVersion();
    }

    /**
     * Falls back to 1 when the package lookup fails.
     */
    public static int getStringVersionCode()
    {
        int versionCode = 1;
        try
        {

            PackageManager pm = instance.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(instance.getPackageName(), 0);
            versionCode = packageInfo.versionCode;

        } catch (Exception e)
        {
            e.printStackTrace();
            return 1;
        }
        return versionCode;
    }

    /**
     * Falls back to "" when the lookup fails. A manifest without a version name yields null.
     */
    public static String getStringVersionName()
    {
        String versionName = "";
        try
        {

            PackageManager pm = instance.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(instance.getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }
        return versionName;
    }

    public static String getTouristID()
    {
        return AnalyticsControl.getUserDistinctId(instance);
    }

    public static boolean hasPermission()
    {
        return true;
    }

    public static void hiddenAllAds()
    {

    }

    /**
     * Runs on the UI thread because it changes a view, and it uses the static activity, so initAd
     * must have run. A null banner means nothing happens. Hiding also stops auto-refresh, which
     * showBottomADBannar restarts.
     */
    public static void hiddenBottomADBannar()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerAd != null)
                {
                    bannerAd.getAdView().setVisibility(View.GONE);
                    bannerAd.getAdView().stopAutoRefresh();
                }
            }

        });
    }

    public static void hiddenNativeADBannar()
    {

    }

    /**
     * Stores the activity before starting the SDK, so the ad load methods, which run after the
     * init callback, can use it.
     */
    public static void initAd(final Activity activity, SdkInitializationListener sdkInitializationListener)
    {
        Wordgame.activity = activity;
        com.calbetor.lib.base.Log.setDebug(false);
        EvreNix.init(activity, sdkInitializationListener);
    }

    public static boolean isBannerReady()
    {
        return bannerReady;
    }

    public static boolean bannerReady = false;

    public static boolean isHooked()
    {
        return HookInspect.isHooked(instance);
    }

    /**
     * False until the ad SDK has initialized and created the interstitial.
     */
    public static boolean isInterstitialReady()
    {
        return interstitialAd != null && interstitialAd.isReady();
    }

    public static boolean isNativeBannerReady()
    {
        return false;
    }

    /**
     * Returns false before the delayed load message has run and while the current video is still
     * loading.
     */
    public static boolean isRewardVideoReady()
    {
        return rewardVideoAd != null && rewardVideoAd.isReady();
    }

    /**
     * Replaces the interstitial with a new object on each call. Its listener reloads after the ad
     * is hidden, fails to load or fails to display, so one ad is kept loading or ready without Lua
     * asking.
     */
    public static void interstitialAdLoad()
    {
            interstitialAd = new DDInterstitialAd(AdConsf.INTERSTITIALAD, activity);



        interstitialAd.setInterstitialListener(new DDInterstitialAdListener() {




            @Override
            public void onAdHidden(DDAd dsAd) {
                Log.i("lyw", "onAdHidden+rewardVideoAdLoad");

                // Reloads right after the ad closes, so the next showInterstitialAD finds a ready
                // ad.
                interstitialAd.loadAd();
            }


            @Override
            public void onAdLoaded(DDAd dsAd) {
                Log.i("lyw", "onAdLoaded");
            }

            @Override
            public void onAdLoadFailed(String s, DDError dsError) {
                Log.e("lyw", dsError.getAdLoadFailureInfo() + "====" + dsError.getMessage() + "=====" + dsError.getCode() + "====" + dsError.getWaterfall());

                // Retries immediately, with no delay between failed loads.
                interstitialAd.loadAd();
            }

            @Override
            public void onAdClicked(DDAd dsAd) {

            }

            @Override
            public void onAdDisplayed(DDAd dsAd) {

                sendEvent(dsAd);
            }

            @Override
            public void onAdDisplayFailed(DDAd dsAd, DDError dsError) {

                interstitialAd.loadAd();
            }
        });
        // First load; every later load comes from the listener.
        interstitialAd.loadAd();
    }
    //将money数据返回给lua脚本
    public static void onPayCallBackInfo(final String str)
    {
        // Messages are dropped, not queued, while no pay handle is registered. Events that arrive
        // before setPayListenerCall therefore never reach Lua.
        if (instance.payCallbackId < 0)
        {
            return;
        }
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
        {
            @Override
            public void run()
            {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(instance.payCallbackId, str);
            }
        });
    }

    public static void preSetShadowColor(int color, int size, int offX, int offY)
    {
        Cocos2dxBitmap.preSetShadowColor(color, size, offX, offY);
    }

    // 支持三方支付的產品識別碼
    public static void purchaseProductWithIndentifier(String productName, String purchaseScene)
    {

        try
        {
            // Exceptions are swallowed, so a call that throws reports nothing to Lua from here.
            GooglePay.payForProductWithId(productName, purchaseScene);

        } catch (Exception e)
        {

        }
    }

    public static void querySubsProducts(String productList) {
        String[] productIds = productList.split(";");
        List<String> subsIds = new ArrayList<>();
        for (int i = 0; i < productIds.length; i++) {
            subsIds.add(productIds[i]);
        }
    }


    /**
     * Resetting the tag to "0" stops callPushNativeFun from sending the same notification again.
     */
    public static void removeLocalPushTag()
    {
        localPushTag = "0";
    }

    /**
     * The layout listener removes itself on its first callback, so each call measures once.
     * onResume calls this on every resume, so the value is refreshed each time the activity
     * returns to the foreground. Measurement happens only when checkNotch found a notch.
     */
    public void observeNotch(final View view) {
            view.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            view.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            if (hasNotch) {
                                notchOffset = getNotchHeight(view);
                                if (notchOffset == 0) {
                                    notchOffset = 80;
                                } else {
                                    notchOffset = 0;
                                }
                            }
                        }
                    });

    }

    /**
     * Hides the status and navigation bars in sticky immersive mode with a stable full-screen
     * layout. onWindowFocusChanged reapplies this whenever focus returns.
     */
    public final void hideSystemUi() {
        View decorView = getWindow().getDecorView();

        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);


    }

    /**
     * Returns the real display height minus the view's height, or 0 when they match. For a
     * 2400-pixel display and a 2320-pixel view, the result is 80.
     */
    public final int getNotchHeight(View view) {
        int outerHeight = view.getHeight();
        int realHeight = 0;
        Point point = new Point();
        Display d = getWindowManager().getDefaultDisplay();
        d.getRealSize(point);
        realHeight = point.y;
        outerHeight = outerHeight == realHeight ? 0 : realHeight - outerHeight;
        Log.i("Wordgame_pay", "notchHight: ===="+outerHeight);
        return outerHeight;
    }

    /**
     * Runs two vendor-specific probes, each in its own try, so a missing feature or class just
     * leaves that flag false. The result is true if either probe reports a notch.
     */
    public final boolean checkNotch() {
        boolean hasNotchInOppo = false;
        try {
            hasNotchInOppo = getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
        }

        boolean hasNotchInVivo = false;
        try {
            ClassLoader cl = instance.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // The class is loaded by reflection, so on devices without it the lookup throws inside
            // the try and the flag stays false.
            hasNotchInVivo = (boolean) (get.invoke(ftFeature, 32));
        } catch (Exception e) {
        }
        return hasNotchInVivo | hasNotchInOppo;
    }

    public static void sendPurchaseEvent(float price, String currency, String productName)
    {
        AnalyticsControl.sendPurchaseEvent(instance, "", price, currency, productName);
    }

    public static void requestPermission()
    {

    }

    /**
     * onCreate calls this after initPaySDK. The answer comes back through payListener's
     * onServerSuccess or onServerFailed.
     */
    public static void requestServerData()
    {
        GooglePay.requestServerData();

    }
    //设置visitor id
    public static void setFlurryUserId(String userid)
    {
        // Sets the same id on both analytics layers.
        StatisticsInterface.setUserId(userid);
        AnalyticsControl.setUserId(instance, userid);
    }

    /**
     * Registering the listener here is what connects GooglePay events to Lua. Before this call,
     * payCallbackId is -1 and onPayCallBackInfo drops everything.
     */
    public static void setPayListenerCall(int callback)
    {
        instance.payCallbackId = callback;
        GooglePay.setPayListener(instance.payListener);
    }

    public static void setPayProcessComplete(String payid, String orderid)
    {
        try {
            JSONObject json = new JSONObject(payid);
            String purchaseToken = json.getString("purchaseToken");
            String purchaseTime = json.getString("purchaseTime");
        } catch (Exception e)
        {
            e.printStackTrace();
            Log.i("Wordgame_pay", "setPayProcessComplete: error");
        }
        // consumePurchase receives the original payid string. It runs even when the JSON parse
        // above fails, because that parse only logs.
        GooglePay.consumePurchase(payid);
    }

    /**
     * Updates the Firebase push flag, then opens notices with the one-day interval that onCreate
     * stored when value is "true", or closes them otherwise.
     */
    public static void setPushStatus(String value, String userId) throws JSONException
    {
        FirebaseHelper.setPushStatus("true".equals(value));
        if ("true".equalsIgnoreCase(value))
        {
            Notice.openNotice(instance, instance.noticeIntervalMs);
        } else
        {
            Notice.closeNotice(instance);
        }
    }

    public static void setShowLockScreen(String key)
    {

    }

    public static void setUserProperty(String key, String value)
    {
        AnalyticsControl.setUserProperty(instance, key, value);
    }

    public static void setRewardedAdListener(int listener)
    {
        // Read by the reward video listener when a video completes.
        instance.rewardedAdListener = listener;
    }

    public static void setNativeCall(int luaCallBack)
    {
        // Read by callPushNativeFun. Until it is set, notification taps are not reported to Lua.
        instance.nativeCallback = luaCallBack;
    }

    public static void setBuglyInfo(String key)
    {
        instance.runOnUiThread(new Runnable() {

            @Override
            public void run() {
            }

        });
    }

    public static void setConfigConstantListener(int listener)
    {
        instance.configConstantListener = listener;
    }

    //发送email
    public static void sendMail(String mailAddress, String subject, String body)
    {
        try
        {
            // A mailto: URI with ACTION_SENDTO limits the chooser to email apps. Any failure, such
            // as no matching app, is ignored.
            Uri mailUri = Uri.parse("mailto:" + mailAddress);
            Intent intent = new Intent(Intent.ACTION_SENDTO, mailUri);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            instance.startActivity(Intent.createChooser(intent, ""));
        } catch (Exception ignored)
        {
        }
    }

    //分享文字，有图片路径时附带图片
    public static void shareToFriends(final String text, final String subject, final String title, final String imagePath)
    {
        // When an image path is given, the image is first copied to share.png in the app's cache
        // folder and shared through the FileProvider. If the copy fails, no MIME type is set.
        instance.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try
                {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    // NEW_TASK lets the chosen share activity start in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (imagePath != null && !imagePath.equals(""))
                    {
                        // Copying to a fixed name in the cache directory overwrites the previous
                        // share image each time.
                        copyFile(imagePath, instance.getCacheDir() + "/share.png");
                        File file = new File(instance.getCacheDir() + "/share.png");
                        if (file.exists() && file.isFile())
                        {
                            intent.setType("image/png");
                            // The authority is the package name plus ".fileprovider", so it must
                            // match the provider declared in the manifest. The read grant lets the
                            // receiving app open the file.
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(instance, instance.getPackageName() + ".fileprovider", file));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                    } else
                    {
                        intent.setType("text/plain");
                    }
                    instance.startActivity(Intent.createChooser(intent, title));
                } catch (Exception ignored)
                {
                }
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to FaceBookAuth after the base class has handled it.
        FaceBookAuth.onActivityAresult(requestCode, resultCode, data);
    }

    /**
     * Sets up, in order: immersive mode and notch detection, the blinking icon, the ad overlay,
     * the ad SDK, billing and its first server request, analytics, the clipboard, the push tag
     * from the launch intent and the daily notice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // checkNotch and most static helpers read instance, so it is set immediately after the
        // base class is created.
        instance = this;

        hideSystemUi();
        hasNotch = checkNotch();
        ImageView blinkIcon = new ImageView(this);
        //创建图片源
        blinkIcon.setImageResource(R.mipmap.ic_launcher);
        // A 10x10-pixel icon in the bottom-right corner. BlinkTask toggles its alpha between 0.004
        // and 0, so it stays close to invisible.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(10, 10);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        addContentView(blinkIcon, params);

        Log.i("lywp", instance.getApplicationInfo().packageName);

        //右下角的小图标周期性切换透明度
        TimerTask refreshTask = new BlinkTask(this, blinkIcon);
        // The first tick comes after 100 ms and then every 100 ms, so the alpha changes every 100
        // ms and a full on-off cycle takes 200 ms.
        refreshTimer.schedule(refreshTask, 100, 100);

        adContainer = new RelativeLayout(this);
        // Added after the icon, so the ad overlay fills the window and is drawn above it.
        addContentView(adContainer, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));


        PSNative.init(this);
        PSNetwork.init(this);
        initAd(instance, new SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {


                // Ad loading waits 2000 ms after init and then runs through the handler on the
                // main thread.
                handler.sendEmptyMessageDelayed(1, 2000);
                //debug 模式
                if (com.calbetor.lib.base.Log.isLoggable()) {
                    // The mediation debugger opens only when the helper library's logging is
                    // enabled.
                    AppLovinSdk.getInstance( instance ).showMediationDebugger();
                }
            }
        });
        //三方支付初始化
        GooglePay.initPaySDK(instance);
        // Requested right after initPaySDK. The result reaches Lua only once setPayListenerCall
        // has registered the listener and a handle.
        requestServerData();

        AppEventsLogger.activateApp(getApplication());

        FaceBookAuth.initAuth(instance);


        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //自定义推送
        if (getIntent() != null)
        {
            // When launched without a tag, the default 0 gives "0".
            localPushTag = String.valueOf(getIntent().getIntExtra("tag", 0));
            System.out.println("create//pushOpenValue=" + localPushTag);
        }
        initThinkingData();

        // 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms. The value is passed to Notice here and
        // reused by setPushStatus.
        noticeIntervalMs = 24 * 60 * 60 * 1000;

        Notice.setNotice(this, noticeIntervalMs);

    }

    @Override
    public void onDestroy()
    {
        // The timer is cancelled before the base teardown, so no further BlinkTask runs are
        // scheduled for this activity.
        refreshTimer.cancel();
        refreshTimer = null;
        super.onDestroy();
        // Billing and analytics are shut down after the base class has finished its teardown.
        GooglePay.destroy();

        AnalyticsControl.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if (intent != null)
        {
            // A new intent replaces the stored tag and, unlike a cold start, is reported to Lua at
            // once through callPushNativeFun.
            localPushTag = String.valueOf(intent.getIntExtra("tag", 0));
            System.out.println("onNewIntent//pushOpenValue=" + localPushTag);
            callPushNativeFun();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        paused = true;
        AnalyticsControl.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        paused = false;
        AnalyticsControl.onResume();
        // Re-measures the notch on every resume, and requestFocus gives input focus back to the GL
        // view.
        observeNotch( adContainer );
        Cocos2dxGLSurfaceView.getInstance().requestFocus();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        //统计
        StatisticsInterface.onStart(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        //统计
        StatisticsInterface.onStop(this);
    }

    /**
     * Reads scr/config.json from assets and joins the lines without separators. Any error,
     * including a missing file or bad JSON, is swallowed.
     */
    public static void start(Activity act)
    {
        try
        {
            InputStreamReader is = new InputStreamReader(act.getAssets().open("scr/config.json"));

            BufferedReader br = new BufferedReader(is);
            String readLine = null;
            //读取全部数据
            String json = "";
            while ((readLine = br.readLine()) != null)
            {
                json = json + readLine;
            }
            br.close();

            JSONObject jsonObject = new JSONObject(json);
        } catch (Exception e)
        {
        }


    }

    public static void showInterstitialAD()
    {
        // Nothing happens when no interstitial is ready, and Lua gets no callback either way.
        if (interstitialAd != null && interstitialAd.isReady())
        {
            interstitialAd.showAd();
        }
    }

    /**
     * Returns "" at once. The consent reset runs later on the UI thread, and its errors are only
     * printed.
     */
    public static String showPriv() {

        Log.i("lyw", "luw12345");
        instance.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    EvreNix.resetConsentInformation(instance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return "";
    }

    public static void showNativeADBannar(String position)
    {

    }

    /**
     * Makes the banner visible and restarts auto-refresh on the UI thread. It needs the activity
     * that initAd stored.
     */
    public static void showBottomADBannar(String position)
    {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (bannerAd != null)
                {
                    bannerAd.getAdView().setVisibility(View.VISIBLE);
                    bannerAd.getAdView().startAutoRefresh();
                }
            }

        });
    }

    public static boolean isSupportSubs() {
        return GooglePay.supportSubs();
    }

    /**
     * Follows the same pattern as the interstitial: a new object on each call, reloaded after
     * hide, load failure or display failure.
     */
    public static void rewardVideoAdLoad()
    {
        rewardVideoAd = new DDRewardVideoAd(AdConsf.REWARDVIDEOAD, activity);

        rewardVideoAd.setRewardVideoAdListener(new DDRewardVideoAdListener() {

            @Override
            public void onAdLoaded(DDAd dsAd) {
                Log.i("lyw", "rewardVideoAdLoad");
            }

            @Override
            public void onAdLoadFailed(String s, DDError dsError) {

                Log.e("lyw", dsError.getAdLoadFailureInfo() + "====" + dsError.getMessage() + "=====" + dsError.getCode() + "====" + dsError.getWaterfall());

                rewardVideoAd.loadAd();
            }

            @Override
            public void onAdClicked(DDAd dsAd) {
            }

            @Override
            public void onAdDisplayed(DDAd dsAd) {

                sendEvent(dsAd);
            }

            @Override
            public void onAdDisplayFailed(DDAd dsAd, DDError dsError) {

                rewardVideoAd.loadAd();
            }

            @Override
            public void onAdHidden(DDAd dsAd) {
                Log.i("lyw", "onAdHidden+rewardVideoAdLoad");
                rewardVideoAd.loadAd();
            }

            @Override
            public void onRewardedVideoStarted(DDAd dsAd) {
            }

            // On completion the Lua reward handle is called with an empty string. onUserRewarded
            // below does nothing, so completion is the only reward signal sent to Lua.
            @Override
            public void onRewardedVideoCompleted(DDAd dsAd) {
                if (instance.rewardedAdListener < 0)
                {
                    return;
                }
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(instance.rewardedAdListener, "");
                    }
                });
            }

            @Override
            public void onUserRewarded(DDAd dsAd, MaxReward maxReward) {
            }
        });
        rewardVideoAd.loadAd();
    }

    public static void showNativeInterstitial()
    {
        instance.runOnUiThread(new Runnable() {

            @Override
            public void run() {
            }

        });
    }

    public static void showRewardVideo()
    {
            // Does nothing when no video is ready.
            if (rewardVideoAd != null && rewardVideoAd.isReady())
            {
                rewardVideoAd.showAd();
            }

    }

    /**
     * Runs on a new thread for each impression. pendingRevenue is shared, so these threads update
     * it one at a time.
     */
    private static void sendEvent(DDAd ad)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any failure, including one from the revenue or analytics calls, is only logged.
                // A total not yet reset is kept for the next impression.
                try {
                    JSONObject jsonObject = new JSONObject();
                    double revenueAmount = ad.getRevenue();
                    jsonObject.put("currency", "USD");
                    // Several of these threads can run at once, so each impression's revenue is
                    // added under the class lock.
                    synchronized (Wordgame.class) {
                        // 累计收益达到0.1后上报并清零
                        pendingRevenue = pendingRevenue + revenueAmount;
                        // For example, impressions of 0.03, 0.04 and 0.05 give totals of 0.03,
                        // 0.07 and 0.12. The third sends 0.12 as "value" with currency "USD" and
                        // resets the total to 0.
                        if (pendingRevenue >= 0.10) {
                            Log.e("UserRevenue", String.valueOf(pendingRevenue));
                            jsonObject.put("value", pendingRevenue);
                            AnalyticsControl.sendAdRevenueEvent("sdk_impression_ad_0_1_fba", "", jsonObject.toString());
                            pendingRevenue = 0;
                        }
                    }

                } catch ( Throwable e) {
                    try {
                        Log.e("JSONException", e.getMessage());
                    } finally {
                    }
                }
            }
        }).start();
    }
    
    
    /**
     * Unreported revenue carried between impressions. It is guarded by the Wordgame.class lock,
     * lies below 0.10 after each successful sendEvent, and is lost when the process ends.
     */
    public static double pendingRevenue = 0;

    public static void useCNServer()
    {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Focus returning, for example after a dialog or the share chooser closes, can bring the
        // system bars back, so immersive mode is reapplied.
        if (hasFocus)
        {
            hideSystemUi();
        }
    }

    public static void setClipText(String str)
    {
        // Needs the clipboardManager set in onCreate. The clip is plain text labelled "Label".
        ClipData clipData = ClipData.newPlainText("Label", str);
        clipboardManager.setPrimaryClip(clipData);
    }

}
