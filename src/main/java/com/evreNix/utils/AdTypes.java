/*
 * Defines string names for ad types and short event codes, and maps between them. getAdType
 * classifies an ad id by its prefix, shouldUseLoader picks out the full-screen types, and
 * getFacebookAdType turns an event code into a format name.
 */
package com.evreNix.utils;

public class AdTypes {

  public static final String ADTYPE_INTERSTITIAL = "interstitial";
  public static final String ADTYPE_BANNER = "banner";
  public static final String ADTYPE_REWARDVIDEO = "rewardvideo";
  public static final String ADTYPE_VIDEO = "interstitialvideo";
  public static final String ADTYPE_NATIVEMENU = "native_menu";
  public static final String ADTYPE_NATIVE = "native";
  public static final String ADTYPE_INGAME = "ingame";
  public static final String ADTYPE_OPEN = "open";

  public static final String EVENT_INTERSTITIAL = "a1";
  public static final String EVENT_BANNER = "a2";
  public static final String EVENT_NATIVE = "a3";
  public static final String EVENT_MENU = "a4";
  public static final String EVENT_REWARDVIDEO = "a5";
  public static final String EVENT_VIDEO = "a6";
  public static final String EVENT_INGAME = "a7";
  public static final String EVENT_OPEN = "a8";


  /**
   * Lists every ad type name except ADTYPE_OPEN.
   */
  public static final String[] ADTYPE_LIST = {
      ADTYPE_BANNER,
      ADTYPE_INTERSTITIAL,
      ADTYPE_NATIVE,
      ADTYPE_NATIVEMENU,
      ADTYPE_REWARDVIDEO,
      ADTYPE_VIDEO,
      ADTYPE_INGAME,
  };

  /**
   * Prefixes are tested in order, so longer names must come before shorter names they start with.
   * For example, "interstitialvideo_2" matches the first test and yields ADTYPE_VIDEO; testing
   * "interstitial" first would have returned ADTYPE_INTERSTITIAL. native_menu comes before native
   * for the same reason, and an unmatched id yields an empty string.
   */
  public static String getAdType(String adid) {
    if(adid.startsWith("interstitialvideo")){
      return AdTypes.ADTYPE_VIDEO;
    } else if(adid.startsWith("interstitial")){
      return AdTypes.ADTYPE_INTERSTITIAL;
    } else if(adid.startsWith("banner")){
      return AdTypes.ADTYPE_BANNER;
    } else if(adid.startsWith("rewardvideo")){
      return AdTypes.ADTYPE_REWARDVIDEO;
    } else if(adid.startsWith("native_menu")) {
      return AdTypes.ADTYPE_NATIVEMENU;
    } else if(adid.startsWith("native")){
      return AdTypes.ADTYPE_NATIVE;
    } else if(adid.startsWith("ingame")){
      return AdTypes.ADTYPE_INGAME;
    }
    else if(adid.startsWith("open")){
      return AdTypes.ADTYPE_OPEN;
    }
    else {
      return "";
    }
  }

  /**
   * True only for interstitial, reward video, interstitial video and open.
   */
  public static boolean shouldUseLoader(String adtype) {
    return ADTYPE_INTERSTITIAL.equals(adtype) || ADTYPE_REWARDVIDEO.equals(adtype) || ADTYPE_VIDEO.equals(adtype) || ADTYPE_OPEN.equals(adtype);
  }

  /**
   * Takes an event code, not an ad type name. The three native codes share one result, and banner
   * and any unknown code fall to "banner".
   */
  public static String getFacebookAdType(String adtype) {
    switch (adtype) {
      case EVENT_INGAME:// 0 : native
      case EVENT_MENU:// 0 : native
		case EVENT_NATIVE:// 0 : native
        return "native";
      case EVENT_BANNER:
      default:
        return "banner";
      case EVENT_INTERSTITIAL:// 1 : interstitial
        return "interstitial";
      case EVENT_VIDEO://2 : video
        return "video";
      case EVENT_REWARDVIDEO:// 3 : rewarded_video
        return "rewarded_video";
      case EVENT_OPEN:
        return "open";
    }
  }

}
