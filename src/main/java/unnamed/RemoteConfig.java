/*
 * Starts Firebase, fetches and activates remote config values in the background, subscribes or
 * unsubscribes messaging topics, and reads typed remote values. initFirebase fetches only when the
 * remote config class can be loaded. A successful activation sets configReady, which isConfigReady
 * reports. Each getter returns false, 0 or "" if reading throws, so a caller can't tell a failed
 * read from that default.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.calbetor.lib.base.Tools;

public class RemoteConfig {
    /**
     * Volatile so the write from the activation callback is visible to threads that call
     * isConfigReady.
     */
    private static volatile boolean configReady;

    public static void initFirebase(Context context){
        FirebaseApp.initializeApp(context);
        // The fetch is skipped when the remote config class can't be loaded, so its absence
        // doesn't fail initialization.
        if (hasRemoteConfig())
        {
            fetchRemoteConfig();
        }
    }
    public static void fetchRemoteConfig(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Passes 60 seconds as the minimum fetch interval, so values fetched within the
                // last minute are reused instead of requesting the server again.
                FirebaseRemoteConfig.getInstance().fetch(60L).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                FirebaseRemoteConfig.getInstance().activate().addOnSuccessListener(new OnSuccessListener<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean activated) {
                                        // Set on any successful activation, including when
                                        // activate reports false because there was nothing new to
                                        // apply.
                                        configReady = true;
                                    }
                                });
                            }
                        }).start();


                    }
                });
            }
        }).start();

    }

    /**
     * 订阅或反订阅 Firebase 推送主题。
     *
     * @param subscribed {@code true} 订阅；{@code false} 取消订阅
     * @param topicName  主题名
     */
    public static void setTopicSubscribed(final boolean subscribed, final String topicName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs off the calling thread; exceptions thrown while starting the request
                    // are swallowed, and the returned task is not observed.
                    if (subscribed) {
                        FirebaseMessaging.getInstance().subscribeToTopic(topicName);
                    } else {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName);
                    }
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    /**
     * 当前 APK 是否包含 firebase-app（能否加载 FirebaseApp 类）。
     */
    public static boolean hasFirebaseApp() {
        return Tools.canGetClass("com.google.firebase.FirebaseApp");
    }

    public static boolean hasFirebaseMessaging() {
        return Tools.canGetClass("com.google.firebase.messaging.FirebaseMessaging");
    }

    /**
     * True once fetched values have been activated.
     */
    public static boolean isConfigReady() {
        return configReady;
    }

    public static boolean hasRemoteConfig(){
        return Tools.canGetClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
    }

    public static boolean getRemoteBoolean(String key){
        try{
            // Any failure, such as Firebase not being initialized, yields false.
            return FirebaseRemoteConfig.getInstance().getBoolean(key);
        }
        catch (Exception e){

        }
        return false;
    }
    public static double getRemoteDouble(String key){
        try{
            // Any failure yields 0.
            return FirebaseRemoteConfig.getInstance().getDouble(key);
        }
        catch (Exception e){

        }
        return 0;
    }
    public static long getRemoteLong(String key){
        try{
            return FirebaseRemoteConfig.getInstance().getLong(key);
        }
        catch (Exception e){

        }
        return 0;
    }
    public static String getRemoteString(String key){
        try{
            return FirebaseRemoteConfig.getInstance().getString(key);
        }
        catch (Exception e){

        }
        // An empty string is the fallback when reading fails.
        return "";
    }

}
