package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener (Play services are not served here). */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
