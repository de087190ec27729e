package unnamed;

/**
 * Bus event: favourite the current wallpaper.
 */
public class FavoriteEvent {
}
