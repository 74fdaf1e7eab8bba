/*
 * Result sink for JsonPostRequest: the parsed body, or an HTTP status with a message.
 */
package com.fentenix.stats.probe.callback;

import org.json.JSONObject;

public interface JsonResponseCallback {
    void onResponse(JSONObject response);

    void onErrorResponse(int code, String msg);
}
