/*
 * Gson model for one country entry that maps PascalCase JSON keys to nullable boxed fields. Only
 * fields marked Expose are used when Gson is set to require that annotation.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country {

    @SerializedName("CountryID")
    @Expose
    public Integer countryId;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("CountryCode")
    @Expose
    public String countryCode;
    @SerializedName("Std")
    @Expose
    public String std;
    @SerializedName("Gmt")
    @Expose
    public String gmt;
    @SerializedName("CreditRate")
    @Expose
    public Double creditRate;
    @SerializedName("IsDeleted")
    @Expose
    public Boolean isDeleted;

    public String getCountryCode() {
        return countryCode;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the name, so widgets that render items by toString, such as ArrayAdapter, list
     * countries by name.
     */
    @Override
    public String toString() {
        return name;
    }
}
