package unnamed;

/**
 * Bus event: download the current wallpaper.
 */
public class DownloadEvent {
}
