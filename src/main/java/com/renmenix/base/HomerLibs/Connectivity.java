/*
 * Reads the active network's NetworkInfo from the system ConnectivityManager in one static call,
 * keeping no state between calls.
 */
package com.renmenix.base.HomerLibs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Connectivity {

    /**
     * Returns the NetworkInfo of the active network, taken from the ConnectivityManager.
     */
    public static NetworkInfo getNetworkInfo(Context mContext){
        ConnectivityManager mConnectivityManager =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Yields null when the device has no active network, so callers must check before reading
        // it.
        return mConnectivityManager.getActiveNetworkInfo();
    }
}
