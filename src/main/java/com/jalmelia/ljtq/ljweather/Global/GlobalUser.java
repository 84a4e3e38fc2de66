/*
 * Holds the current user's profile, counters and membership flags in static fields. Every screen
 * shares them until they are reassigned or the process ends.
 */
package com.jalmelia.ljtq.ljweather.Global;

import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.pojo.OhterLogin;

import java.util.ArrayList;

/**
 * The logged-in user's profile and membership, filled from User/GetPrivateUsers and VIP/GetState.
 */
public class GlobalUser {

    /**
     * userid starts as "", not null, so it can be concatenated before login. The other strings
     * start null and the counters start at 0.
     */
    public static String userid = "";
    public static String username;
    public static String img;
    public static String sign;
    public static int sex;
    public static long birthday;
    public static String constellation;
    public static String habitation;
    public static String phone;
    public static String mailbox;
    public static boolean isTel;
    public static boolean isMail;
    public static boolean isPwd;
    public static OhterLogin ohterLogin;
    public static String userCode;
    public static boolean bindPartner;
    public static boolean bindUser;
    public static int contractUser;
    public static int score;
    public static int fans;
    public static int follow;
    public static int support;
    public static int supportNum;
    public static int collectNum;
    public static int commentNum;
    public static int sharingNum;
    public static int matchWorksNum;
    //订阅的城市
    public static ArrayList<HistoryCity> cities = new ArrayList<>();

    //region 会员
    public static boolean isVip;
    //合伙人
    public static boolean isCityVip;
    //终身会员
    public static boolean isLongVip;
    /**
     * vipType and the flags around it stay 0 and false until they are assigned.
     */
    public static int vipType;
    public static boolean experienceVip;
    public static boolean getExpreicenceVip;
    //endregion
}
