/*
 * JSON body that pairs a panel ID with a session ID, both strings, and a null value drops its key.
 */
package app.request;

import org.json.JSONException;
import org.json.JSONObject;

public class PanelRequest extends JSONObject {
    public PanelRequest(String PanelID, String SessionID){
        try {
            this.put("PanelID", PanelID);
            this.put("SessionID", SessionID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
