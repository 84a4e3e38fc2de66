// Stand-in for startup.StartupInitializer, a start-up hook from a library no registry serves: there is nothing
// of its own to start.
package startup;

import android.content.Context;

public class StartupInitializer {
    public static void init(Context context) {
    }
}
