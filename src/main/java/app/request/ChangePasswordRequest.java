/*
 * JSON body holding the current and new passwords, the session ID and a fixed FromMedium value. A
 * null argument leaves its key out, because put removes a key when given null.
 */
package app.request;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordRequest extends JSONObject {
    public ChangePasswordRequest(String CurrentPassword, String NewPassword, String SessionID) {
        try {
            this.put("CurrentPassword", CurrentPassword);
            this.put("NewPassword", NewPassword);
            this.put("SessionID", SessionID);
            this.put("FromMedium", "EFA");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
