// Stand-in for the Weibo open API: an error body {"error": ..., "error_code": ...}.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo {
    public String error;
    public String error_code;

    /** Text that is not a JSON object is kept whole as the error. */
    public static ErrorInfo parse(String json) {
        ErrorInfo info = new ErrorInfo();
        info.error = json;
        try {
            JSONObject o = new JSONObject(json);
            info.error = o.optString("error");
            info.error_code = o.optString("error_code");
        } catch (JSONException e) {
            // not an error body
        }
        return info;
    }

    @Override
    public String toString() {
        return error_code == null || error_code.isEmpty() ? String.valueOf(error)
                : error + " (" + error_code + ")";
    }
}
