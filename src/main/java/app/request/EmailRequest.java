/*
 * JSON body with the EmailID key and the same fixed FromMedium value that the password change
 * sends.
 */
package app.request;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailRequest extends JSONObject {
    public EmailRequest(String email){
        try {
            this.put("EmailID", email);
            this.put("FromMedium", "EFA");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
