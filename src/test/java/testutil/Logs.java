/*
 * Collects the messages logged under one tag, oldest first, then clears the whole log for every
 * tag, so the next take starts empty.
 */
package testutil;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

public class Logs {
    /** The messages logged under tag since the last call; clears the log. */
    public static List<String> take(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        ShadowLog.clear();
        return messages;
    }
}
