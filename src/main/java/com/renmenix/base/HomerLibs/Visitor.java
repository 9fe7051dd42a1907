/*
 * Gathers a snapshot of device, operating system, network, battery and location details into a
 * string map under fixed keys, for a visitor record tagged with the caller's rid. getDetail drives
 * the work, calling the helper methods for the tablet check, the network generation, battery
 * percentage and release name, and reading other values straight from Build, TelephonyManager and
 * NetworkInfo. Every call writes into one static map and returns that same instance. A map a
 * caller got earlier therefore changes when getDetail runs again.
 */
package com.renmenix.base.HomerLibs;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.util.HashMap;

public class Visitor {

    /**
     * One map for the whole process; each getDetail call overwrites the same keys rather than
     * building a new map.
     */
    private static HashMap<String, String> mVisitorDetail = new HashMap<String, String>();

    public static HashMap getDetail(Context mContext,String mRid){

        // gps fetching customer current location
        CustomerLocation gpsTracker = new CustomerLocation(mContext);
        // This one manager feeds both the carrier name and, when not on Wi-Fi, the 2G/3G/4G label.
        TelephonyManager mTelephonyManager = getOsTelephonyManager(mContext);
        NetworkInfo mNetworkInfo = getOsNetworkInfo(mContext);

        String mMobileOrTablet = "";

        // The device type string is decided once here from the screen size class and stored under
        // osDeviceType below.
        if (isTablet(mContext)){
            mMobileOrTablet = "tablet";
        }else{
            mMobileOrTablet = "mobile";
        }


        mVisitorDetail.put("isNewUser", "true" );
        mVisitorDetail.put("isActive", "false" );
        // Build.TIME is the build timestamp of the system image in milliseconds, so the same value
        // goes into both datetime and osTime.
        mVisitorDetail.put("datetime", Build.TIME + "" );
        mVisitorDetail.put("activeUrl", "http://www.customer360.co");
        mVisitorDetail.put("sessionLength", "0");

        mVisitorDetail.put("rid", mRid );

        mVisitorDetail.put("osPlateform", "android");
        mVisitorDetail.put("ip", HomerUtils.getLocalIpAddress());
        mVisitorDetail.put("osModel",    Build.MODEL);
        mVisitorDetail.put("osManufacturer",    Build.MANUFACTURER);
        mVisitorDetail.put("osHardware",    Build.HARDWARE);
        mVisitorDetail.put("osDevice",   Build.DEVICE);
        mVisitorDetail.put("osProduct",    Build.PRODUCT);
        mVisitorDetail.put("osHost",   Build.HOST);
        mVisitorDetail.put("osBrand",   Build.BRAND);
        mVisitorDetail.put("osSerial",   Build.SERIAL);
        mVisitorDetail.put("osTime",   Build.TIME + "");
        mVisitorDetail.put("osName",    getOsName());
        mVisitorDetail.put("osVersion",   Build.VERSION.RELEASE);
        mVisitorDetail.put("sdkVersion",    Build.VERSION.SDK_INT + "");
        // The numeric results become strings through concatenation with an empty string, since the
        // map holds only strings.
        mVisitorDetail.put("latitude", gpsTracker.getLatitude() + "");
        mVisitorDetail.put("logitude", gpsTracker.getLongitude() + "");
        mVisitorDetail.put("osBattery",getOsBattery(mContext) + "" );
        mVisitorDetail.put("osCarrierName",mTelephonyManager.getNetworkOperatorName()  );
        mVisitorDetail.put("osNetworkInfo",mNetworkInfo.getTypeName()  );
        mVisitorDetail.put("osNetworkInfoState", mNetworkInfo.getState() + "" );
        // On a Wi-Fi connection the cellular generation is reported as Unknown; otherwise it comes
        // from getOsNetworkType.
        mVisitorDetail.put("osNetworkInfoType",(mNetworkInfo.getTypeName().equals("WIFI")?"Unknown":getOsNetworkType(mTelephonyManager)) );
        mVisitorDetail.put("osDeviceType", mMobileOrTablet );
        mVisitorDetail.put("rtcPlatform", "android_native" );

        return mVisitorDetail;
    }

    public static boolean isTablet(Context context) {
        // Masks out the screen size bits and treats LARGE and anything above it, such as XLARGE,
        // as a tablet.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }



    public static String getOsNetworkType(TelephonyManager telephonyManager) {
        String networkType = "";
        // Groups the radio technologies into generation labels: 1xRTT, CDMA, EDGE, IDEN and GPRS
        // give 2G; the EVDO, HSPA-family, UMTS and EHRPD types give 3G; LTE gives 4G.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                networkType = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                networkType = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                networkType = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                networkType = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                networkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                networkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                networkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                networkType = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                networkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                networkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                networkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                networkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                networkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                networkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                networkType = "4G";
                break;
            // Any type not listed, including newer technologies, falls back to Unknown.
            default:
                networkType = "Unknown";
        }
        return networkType;
    }

    public static NetworkInfo getOsNetworkInfo(Context mContext) {
       return Connectivity.getNetworkInfo(mContext);
    }

    public static TelephonyManager getOsTelephonyManager(Context mContext){
        return (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static float getOsBattery(Context mContext){
        // Registering with a null receiver only returns the current sticky battery broadcast, so
        // nothing needs unregistering.
        Intent batteryIntent = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Converts the level to a fraction of the scale and then to a percentage; for example
        // level 45 with scale 100 gives 0.45 and then 45.0.
        float batteryPct = level / (float)scale;
        return (batteryPct * 100);
    }

    public static String getOsName() {
        // Scans the public constants of VERSION_CODES by reflection to find the name whose value
        // equals the running SDK level.
        Field[] fields= Build.VERSION_CODES.class.getFields();
        int codeName=-1;
        for(Field field:fields){
            String fieldName=field.getName();
            try
            {
                // The fields are static, so the object passed to getInt is ignored.
                codeName=field.getInt(new Object());
            } catch (Exception e)
            {
              e.printStackTrace();
            }
            if (codeName==Build.VERSION.SDK_INT)
                return fieldName;
        }
        // Returns an empty string when no constant matches the running SDK level.
        return "";
    }


}
