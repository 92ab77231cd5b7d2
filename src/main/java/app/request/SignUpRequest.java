/*
 * JSON body for registration with email, new password, gender, birth date, postal code and country
 * code. Gender and CountryCode go in as JSON numbers, and a null for either leaves its key out.
 */
package app.request;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpRequest extends JSONObject {
    public  SignUpRequest(String Email, String NewPassword, Integer Gender, String DOB, String PostalCode, Integer CountryCode){
        try {
            this.put("Email", Email);
            this.put("NewPassword", NewPassword);
            this.put("Gender", Gender);
            this.put("DOB", DOB);
            this.put("PostalCode", PostalCode);
            this.put("CountryCode", CountryCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
