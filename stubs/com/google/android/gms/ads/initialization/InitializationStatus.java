// Stand-in for the Google Mobile Ads SDK, which can't be had here: the status handed to the
// initialization listener; the app reads nothing from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
