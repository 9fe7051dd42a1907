/*
 * Tests Visitor.getDetail, Visitor.getOsBattery and CustomerLocation against phone state faked
 * through Robolectric shadows. givePhoneState seeds the battery, active network, radio type and
 * carrier, and giveFix seeds a last-known location, both before the code under test is called. The
 * expected strings pin the map's keys and text forms exactly, including the key spelled logitude.
 */
package com.renmenix.base.HomerLibs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VisitorTest {

    /**
     * JUnit builds a new instance for every test, so this field is looked up again for each test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Gives the phone the state a real one has: battery, active network, radio, carrier. */
    private void givePhoneState(String typeName, int networkType) {
        // Level 45 of scale 100 is what gives the 45.0 expected for osBattery.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        // Set by reflection because the factory takes no type name; this string is what
        // osNetworkInfo is expected to report.
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setNetworkType(networkType);
        shadowOf(telephony).setNetworkOperatorName("Acme Mobile");
    }

    private void giveFix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Records the location as its provider's last known one, which is what CustomerLocation
        // reads.
        shadowOf(context.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    @Test
    public void getDetailGathersTheDevicesDetails() {
        givePhoneState("MOBILE", TelephonyManager.NETWORK_TYPE_LTE);
        giveFix(LocationManager.GPS_PROVIDER, 12.5, 77.25);

        Map<?, ?> detail = Visitor.getDetail(context, "visitor-1");

        assertEquals("visitor-1", detail.get("rid"));
        // Coordinates come back as text, so 12.5 is expected as "12.5".
        assertEquals("12.5", detail.get("latitude"));
        assertEquals("77.25", detail.get("logitude"));
        // A level of 45 out of 100 becomes the text 45.0, so the battery is reported as a floating
        // percent.
        assertEquals("45.0", detail.get("osBattery"));
        assertEquals("Acme Mobile", detail.get("osCarrierName"));
        assertEquals("MOBILE", detail.get("osNetworkInfo"));
        // An LTE radio with the MOBILE type name is expected to map to 4G.
        assertEquals("4G", detail.get("osNetworkInfoType"));
        assertEquals("mobile", detail.get("osDeviceType"));
        // Tied to the SDK level Robolectric runs at; another level would change this expected
        // name.
        assertEquals("VANILLA_ICE_CREAM", detail.get("osName"));
    }

    @Test
    public void networkGenerationIsUnknownOnWifiAndForAnUnknownRadio() {
        // The type name is WIFI while the radio still reports LTE, so the generation depends on
        // the type name as well as the radio type.
        givePhoneState("WIFI", TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals("Unknown", Visitor.getDetail(context, "r").get("osNetworkInfoType"));

        // Reseeding replaces the earlier active network and radio type before the second call.
        givePhoneState("MOBILE", TelephonyManager.NETWORK_TYPE_UNKNOWN);
        assertEquals("Unknown", Visitor.getDetail(context, "r").get("osNetworkInfoType"));
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenIsATablet() {
        givePhoneState("MOBILE", TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals("tablet", Visitor.getDetail(context, "r").get("osDeviceType"));
    }

    @Test
    public void batteryIsAPercentOfItsScale() {
        // Level 90 of scale 200 gives 90 / 200 * 100 = 45.0, so the result is scaled by
        // EXTRA_SCALE rather than taken as the raw level.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 200));
        assertEquals(45.0f, Visitor.getOsBattery(context), 0.001f);
    }

    @Test
    public void locationFallsBackToTheNetworkFixThenToZero() {
        // No fix has been seeded yet in this test, so both providers have none and the 0.0
        // fallback shows.
        CustomerLocation none = new CustomerLocation(context);
        assertEquals(0.0, none.getLatitude(), 0.0);
        assertEquals(0.0, none.getLongitude(), 0.0);

        // Only the network provider gets a fix, so GPS has none and the fallback path is taken.
        giveFix(LocationManager.NETWORK_PROVIDER, -33.5, 151.25);
        CustomerLocation network = new CustomerLocation(context);
        assertEquals(-33.5, network.getLatitude(), 0.0);
        assertEquals(151.25, network.getLongitude(), 0.0);
    }
}
