/*
 * Gson model for interview details: two link fields, a unique ID, a conversion rate and a currency
 * name. Getters exist only for the last three, so the links are read through the public fields.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InterviewInfo {

    @SerializedName("Url")
    @Expose
    public String url;

    @SerializedName("InterviewUrl")
    @Expose
    public String interviewUrl;

    @SerializedName("UniqueID")
    @Expose
    public String uniqueId;

    @SerializedName("ConversionRate")
    @Expose
    public Float conversionRate;

    @SerializedName("CurrencyName")
    @Expose
    public String currencyName;

    public Float getConversionRate() {
        return this.conversionRate;
    }

    public String getCurrencyName() {
        return this.currencyName;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

}
