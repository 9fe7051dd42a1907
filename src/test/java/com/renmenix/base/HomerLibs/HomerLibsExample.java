/*
 * Fakes a phone's state under Robolectric and prints, in sorted key order, the detail map that
 * Visitor.getDetail builds from it. It then renders each of the four conversation bubble shapes to
 * a PNG under target. Nothing is asserted: the output is only for reading.
 */
package com.renmenix.base.HomerLibs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import customshape.AgentConversationShape;
import customshape.AgentConversationShapeRoundedRect;
import customshape.CustomerConversationShape;
import customshape.CustomerConversationShapeRoundedRect;

/**
 * Robolectric is the host here, standing in for the phone; this example plays the phone's part and
 * nothing more: a sticky battery intent, the active network with its type name, the radio's network
 * type, the carrier and a GPS fix. Run it with: mvn -q test -Dtest=HomerLibsExample -Drid=visitor-42
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomerLibsExample {

    @Test
    public void run() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // Sent sticky so the last battery intent stays available to whatever reads it afterwards;
        // level 80 of scale 100.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        // The factory takes no type name, so the private field is set by reflection to make
        // getTypeName return MOBILE.
        ReflectionHelpers.setField(info, "mTypeName", "MOBILE");
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_HSPA);
        shadowOf(telephony).setNetworkOperatorName("Example Telecom");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5074);
        fix.setLongitude(-0.1278);
        // Makes the fix the GPS provider's last known location.
        shadowOf(context.getSystemService(LocationManager.class)).simulateLocation(fix);

        // The TreeMap re-sorts the entries by key so the printout has a stable order.
        // System.getProperty gives null when -Drid is not passed.
        Map<?, ?> detail = new TreeMap<Object, Object>(Visitor.getDetail(context, System.getProperty("rid")));
        for (Map.Entry<?, ?> entry : detail.entrySet()) {
            System.out.println(entry.getKey() + "=" + entry.getValue());
        }

        Shape[] bubbles = {new AgentConversationShape(), new AgentConversationShapeRoundedRect(),
                new CustomerConversationShape(), new CustomerConversationShapeRoundedRect()};
        for (Shape shape : bubbles) {
            ShapeDrawable bubble = new ShapeDrawable(shape);
            // The bounds match the bitmap, so each shape is drawn over the whole 200x60 image.
            bubble.setBounds(0, 0, 200, 60);
            Bitmap bitmap = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888);
            bubble.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target folder must already
            // exist; otherwise FileOutputStream throws and run fails with IOException.
            File png = new File("target", shape.getClass().getSimpleName() + ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(png.getAbsolutePath());
        }
    }
}
