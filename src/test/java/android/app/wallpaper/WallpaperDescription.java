package android.app.wallpaper;

/**
 * Not app code: Robolectric 4.18.1's ShadowWallpaperManager has methods taking this API 36 class,
 * which the SDK 35 android-all jar lacks; without it WallpaperManager cannot be loaded here.
 */
public final class WallpaperDescription {
}
