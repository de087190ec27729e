package unnamed;

/**
 * Bus event from the user guide; type tells which guide step was acted on.
 */
public class UserGuideEvent {
    public int type;

    public UserGuideEvent(int type) {
        this.type = type;
    }
}
