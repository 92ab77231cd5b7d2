/*
 * JSON body with a single lowercase country key, so a null country gives an empty object.
 */
package app.request;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryRequest extends JSONObject {
    public CountryRequest(String country) {
        try {
            this.put("country", country);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
