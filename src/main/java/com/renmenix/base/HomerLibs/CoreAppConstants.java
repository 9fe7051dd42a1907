/*
 * Shared text size values for the app's UI, in points or pixels unstated.
 */
package com.renmenix.base.HomerLibs;

public class CoreAppConstants {

    public static final int mTxtDefaultSize = 14;
    public static final int mTxtDefaultSizePlus2 = 16;

}
