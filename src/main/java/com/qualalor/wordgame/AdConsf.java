/*
 * Holds compile-time string constants: IDs for interstitial, rewarded and banner ad units, an
 * Amazon app ID with interstitial and banner slot IDs, and a default configuration written as one
 * JSON object literal.
 */
package com.qualalor.wordgame;

public class AdConsf {

    /**
     * These are static final String literals, so other classes get them inlined at compile time
     * and must be rebuilt when a value changes.
     */
    public static final String INTERSTITIALAD = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String REWARDVIDEOAD = "YOUR_REWARDED_AD_UNIT_ID";
    public static final String BANNERAD = "YOUR_BANNER_AD_UNIT_ID";
    public static final String AMAZONAPPID = "YOUR_AMAZON_APP_ID";
    public static final String AMAZONINTERID = "YOUR_AMAZON_INTERSTITIAL_SLOT_ID";
    public static final String AMAZONBANNERID = "YOUR_AMAZON_BANNER_SLOT_ID";

    /**
     * Every value in this JSON object is a quoted string, even numbers and booleans, so readers
     * must convert them. Several values pack lists separated by semicolons, and one packs groups
     * separated by "|" whose fields are separated by semicolons, so the element counts and order
     * matter to whatever splits them. Some keys hold empty strings. Because the whole object is
     * one Java literal, each inner quote must stay escaped as \" or the text will no longer parse
     * as JSON.
     */
    public static final String ConstantConf = "{\"config042\":\"0.5\",\"loadVideoMaxTime\":\"30\",\"shopUrl\":\"\",\"discardNative\":\"1800\",\"config050\":\"https://app-terms.example/\",\"interstitialNPV\":\"-1\",\"config051\":\"https://app-privacy.example/\",\"config060\":\"0\",\"config001\":\"1\",\"config005\":\"3\",\"nativeTemplateId\":\"1\",\"discardInterstitial\":\"1800\",\"discardRewardVideo\":\"1800\",\"aolBannerRefreshTime\":\"30\",\"config048\":\"true\",\"delayToNextCache\":\"60\",\"loadTimeCD\":\"10\",\"adLoadWaitingTime\":\"5\",\"interstitialTimeCD\":\"80\",\"config002\":\"3\",\"config003\":\"3\",\"tryCacheTimes\":\"0\",\"videoLoadWaitingTime\":\"10\",\"InterstitialCoverTime\":\"1.5\",\"config043\":\"0\",\"discardMenu\":\"1800\",\"discardVideo\":\"1800\",\"discardBanner\":\"1800\",\"config004\":\"3\",\"config040\":\"false\",\"bannerTimeCD\":\"30\",\"config061\":\"0\",\"config052\":\"\",\"delayToChangeText\":\"5\",\"nativeRefreshInterval\":\"1\",\"interstitialCD\":\"0\",\"config041\":\"\",\"nativeMenuTimeCD\":\"180\",\"nativeAdsCloseTime\":\"3\",\"bannerRefreshTime\":\"20\",\"config068\":\"43200\",\"weightGroup\":\"condition250_b1B1_native_default\",\"ExtraReward_Pop\":\"1\",\"videoTipsShuffleCount\":\"3\",\"passStageReward_switch\":\"1\",\"passStageReward_stageVideoNum\":\"50\",\"passStageReward_levelConfig\":\"12;32;5;2|35;62;3;2|67;9999;4;3\",\"hintparameter\":\"9999;30;200;60\",\"coinX\":\"1000\",\"FreeClueCD\":\"120\",\"rateinterval\":\"40\",\"boardskinlock\":\"0;0;20;50;90;150\",\"popupsAfterShop\":\"2\",\"popMaxRewardNum\":\"100\",\"videoadreward\":\"0.8;1\",\"discountappear\":\"10\",\"passStageReward_chapterVideoMul\":\"4\",\"rateappear\":\"50\",\"iosPushPopLevel\":\"6;50\",\"videoTipsDrawErrorCount\":\"9\",\"wheel_rewardweight\":\"20;20;5;20;10;25\",\"wheel_switch\":\"0\",\"pushTime\":\"12;30;00;24\",\"dailybonusappear\":\"11\",\"extrahint\":\"150\",\"notifyQueue\":\"1;0\",\"foregroundAdCD\":\"99999\",\"extrawordrewardrate\":\"1.2\",\"dailybonus\":\"25;35;45;55;65;75;90\",\"adsappear\":\"20\",\"popfacebook\":\"20\",\"openNativeBannerAddition\":\"1\",\"wheel_config\":\"5;7;4;99;10000;10\",\"siglePopCd\":\"360\",\"siglePopMax\":\"3\",\"askfriendappeartimes\":\"10\",\"sigleLevel\":\"22\",\"dailyrewardcount\":\"100\",\"pushAppear\":\"1\",\"enterForegroundInterstitial\":\"0\",\"videoadCD\":\"0\",\"interstitialadsappear\":\"20\"}";


}
