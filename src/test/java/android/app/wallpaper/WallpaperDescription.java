package android.app.wallpaper;

/** Test-only: Robolectric's ShadowWallpaperManager names this SDK 36 class, which the SDK 35 runtime lacks. */
public final class WallpaperDescription {
}
