/*
 * Runnable that hands a stored context and key to c.a on whichever thread runs it, so the call can
 * be queued on a thread or executor.
 */
package unnamed;

import android.content.Context;
import com.dataeye.c.c;

public class InitTask implements Runnable {
    private final Context context;
    private final String key;

    public InitTask(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public void run() {
        // An Exception from c.a is printed instead of being thrown out of run.
        try {
            c.a(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
