/*
 * Walks every network interface and each of its addresses in enumeration order, stopping at the
 * first non-loopback IPv4 address. IPv6 addresses are always skipped.
 */
package com.renmenix.base.HomerLibs;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class HomerUtils {

    /**
     * Returns the device's own IPv4 address: the first address of the network interfaces that is
     * not a loopback address, as text; returns an empty string when there is none.
     */
    public static String getLocalIpAddress(){
        try
        {
            for (NetworkInterface mInterface : Collections.list(NetworkInterface.getNetworkInterfaces())){
                for (InetAddress mAddress : Collections.list(mInterface.getInetAddresses())){
                    if (!mAddress.isLoopbackAddress() && mAddress instanceof Inet4Address)
                        return mAddress.getHostAddress();
                }
            }
        } catch (Exception e)
        {
            // Any exception is printed and falls through to the empty string, so callers cannot
            // tell a failure from having no address.
            e.printStackTrace();
        }
        return "";
    }
}
