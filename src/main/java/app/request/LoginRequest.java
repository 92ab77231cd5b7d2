/*
 * JSON body for sign-in with the user name, password, type and sign-in time, all passed through as
 * the strings given. Any null argument leaves that key out.
 */
package app.request;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest extends JSONObject {
    public LoginRequest(String UserName, String Password, String Type, String SigninTimeUtc){
        try {
            this.put("UserName", UserName);
            this.put("Password", Password);
            this.put("Type", Type);
            this.put("SigninTimeUtc", SigninTimeUtc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
