package unnamed;

/**
 * A task handed out by a TaskProvider.
 */
public interface Task {
}
