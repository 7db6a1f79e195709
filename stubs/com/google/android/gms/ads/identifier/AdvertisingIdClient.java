// Stand-in for Google Play services: the advertising ID is a random UUID made once.
package com.google.android.gms.ads.identifier;

import com.google.android.gms.common.*;

public class AdvertisingIdClient
{
    public static Info getAdvertisingIdInfo(android.content.Context context) throws java.io.IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        return new Info();
    }

    public static class Info
    {
        private static final String ID = java.util.UUID.randomUUID().toString();

        public String getId() {
            return ID;
        }
    }
}
