// Stand-in for Google Play services.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception
{
}
