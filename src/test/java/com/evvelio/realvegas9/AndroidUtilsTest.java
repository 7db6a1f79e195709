/*
 * Robolectric tests for an AndroidUtils started on a freshly set-up Activity, covering
 * connectivity tracking, timestamp precision, and whether callbacks reach native code, which is
 * checked by polling messages logged under the "AndroidUtils" tag.
 */
package com.evvelio.realvegas9;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest
{
    static {
        System.loadLibrary("game");
    }

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final AndroidUtils utils = new AndroidUtils();

    {
        // Instance initializers run after the field initializers above, so start receives the
        // already created activity, and each test gets its own pair.
        utils.start(activity);
    }

    private void awaitNative(String message) throws InterruptedException {
        // Polls every 50 ms and fails once i reaches 100, so a wait lasts at most about 5 seconds.
        for (int i = 0; !ShadowLog.getLogsForTag("AndroidUtils").stream().anyMatch(l -> message.equals(l.msg)); i++) {
            assertTrue(i < 100);
            Thread.sleep(50);
        }
    }

    @Test
    public void connectedFollowsActiveNetwork() {
        assertTrue(utils.connected());
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(utils.connected());
    }

    @Test
    public void timestampKeepsMilliseconds() {
        long before = System.currentTimeMillis();
        double timestamp = utils.getTimestamp();
        // Dividing by 1000.0 keeps fractions, so a value truncated to whole seconds fails: before
        // = 1500 ms gives a lower bound of 1.5, while 1 is below it.
        assertTrue(before / 1000.0 <= timestamp && timestamp <= System.currentTimeMillis() / 1000.0);
    }

    @Test
    public void connectivityChangeReachesNative() throws Exception {
        utils.startConnectionListener();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the broadcast delivery queued on the main looper.
        shadowOf(activity.getMainLooper()).idle();
        awaitNative("connectionStateChanged");
    }

    @Test
    public void advertisingIdReachesNative() throws Exception {
        utils.requestAdvertisingId();
        awaitNative(AdvertisingIdClient.getAdvertisingIdInfo(activity).getId());
        // This instance was never started, and the test expects it to log a null advertising ID.
        new AndroidUtils().requestAdvertisingId();
        awaitNative("advertisingIdReceived null");
    }
}
