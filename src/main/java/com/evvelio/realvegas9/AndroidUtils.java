/*
 * Bridges an Android activity and native code. The activity given to start is kept and used by
 * every later call, so start must come first. The class reports wall-clock time in seconds and
 * whether a network is connected. It tells native code about each connectivity broadcast, and it
 * fetches the advertising ID on a background thread before handing it to native code.
 */
package com.evvelio.realvegas9;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AndroidUtils
{
    void log(String message) {
        Log.d("AndroidUtils", message);
    }

    private Activity activity;

    public void start(Activity activity) {
        log("start");
        this.activity = activity;
    }

    public double getTimestamp() {
        // Dividing by the double 1000.0 keeps the milliseconds as a fraction, so 1500 ms becomes
        // 1.5 seconds.
        return System.currentTimeMillis() / 1000.0;
    }

    private native void connectionStateChanged();

    public void startConnectionListener() {
        log("startConnectionListener");
        // Each call registers one more receiver, so calling this twice makes every connectivity
        // change reach native code twice.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent)
                    {
                        connectionStateChanged();
                    }
                }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        });
    }

    public boolean connected() {
        log("connected");
        ConnectivityManager mConnectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mConnectivity.getActiveNetworkInfo();
        // With no active network the info is null, and that is reported as not connected.
        return info != null && info.isConnected();
    }

    private native void advertisingIdReceived(String res);

    public void requestAdvertisingId() {
        log("request advertising id");
        // Fetching the advertising ID blocks and is not allowed on the main thread, so it runs on
        // a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String advertisingID = null;
                try {
                    advertisingID = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext()).getId();
                } catch (NullPointerException e) {
                } catch (GooglePlayServicesNotAvailableException e) {
                } catch (GooglePlayServicesRepairableException e) {
                } catch (IOException e) {
                }
                // When any of the caught exceptions occurs, native code still gets a call, with
                // null as the ID.
                advertisingIdReceived(advertisingID);
            }
        }).start();
    }

}
