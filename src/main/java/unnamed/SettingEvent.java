package unnamed;

/**
 * Bus event: the user asked to set the current wallpaper.
 */
public class SettingEvent {
}
