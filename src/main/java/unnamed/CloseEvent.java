package unnamed;

/**
 * Bus event: close the detail page.
 */
public class CloseEvent {
}
