package unnamed;

import android.content.Context;

/**
 * Creates video players. type 2 asks for the system player; it is the only kind built into this app,
 * so every type gets it.
 */
public class PlayerFactory {
    public static final int TYPE_SYSTEM = 2;

    public static VideoPlayer create(int type, Context context) {
        return new VideoPlayer(context);
    }
}
