/*
 * Supplies a set of tasks, which its one method declares non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;

public interface TaskProvider {

	@NonNull Set<Task> getTasks();
}
