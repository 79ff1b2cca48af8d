// Stand-in for the Unity Ads SDK, which can't be had here: show options; the app sets none.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
