/*
 * Survey record that Gson parses from JSON and that is passed between Android components as a
 * Parcelable. writeToParcel writes all 29 fields with writeValue in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back with readValue in that same order. Each
 * value carries its own type tag, so fields that are null stay null across the round trip. Gson
 * and plain code use the no-argument constructor.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Survey implements Parcelable {
    /**
     * The platform looks up this static field by name to rebuild a Survey from a Parcel.
     */
    public static final Parcelable.Creator<Survey> CREATOR = new SurveyCreator();

    @SerializedName("IsGeoFencing")
    @Expose
    public Boolean isGeoFencing;
    @SerializedName("IsLive")
    @Expose
    public Boolean isLive;
    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds. When the survey is
     * parcelled, the value must be a type that writeValue supports, or writing throws.
     */
    @SerializedName("StartDate")
    @Expose
    public Object startDate;
    @SerializedName("EndDate")
    @Expose
    public Object endDate;
    /**
     * Boxed, so a response without Reward leaves it null rather than zero, and callers that unbox
     * it must check for null first.
     */
    @SerializedName("Reward")
    @Expose
    public Integer reward;
    @SerializedName("WAPLink")
    @Expose
    public String wapLink;
    @SerializedName("SampleID")
    @Expose
    public Integer sampleId;
    @SerializedName("SurveyID")
    @Expose
    public Integer surveyId;
    @SerializedName("UserID")
    @Expose
    public Integer userId;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("Description")
    @Expose
    public String description;
    @SerializedName("Status")
    @Expose
    public Integer status;
    @SerializedName("Type")
    @Expose
    public Integer type;
    @SerializedName("MediaIDSpecified")
    @Expose
    public Boolean mediaIdSpecified;
    @SerializedName("ScriptID")
    @Expose
    public Integer scriptId;
    @SerializedName("ScriptIDSpecified")
    @Expose
    public Boolean scriptIdSpecified;
    @SerializedName("IsDeleted")
    @Expose
    public Boolean isDeleted;
    @SerializedName("IsOffline")
    @Expose
    public Boolean isOffline;
    @SerializedName("IsCapi")
    @Expose
    public Boolean isCapi;
    @SerializedName("CreatedDate")
    @Expose
    public String createdDate;
    @SerializedName("LastUpdatedDate")
    @Expose
    public String lastUpdatedDate;
    @SerializedName("EstimatedTime")
    @Expose
    public Integer estimatedTime;
    /**
     * SerializedName sets the JSON key, so this field's name can differ from the spelling of the
     * Occurences key.
     */
    @SerializedName("Occurences")
    @Expose
    public Integer occurrences;
    @SerializedName("DeadLine")
    @Expose
    public String deadLine;
    @SerializedName("SearchTags")
    @Expose
    public String searchTags;
    @SerializedName("Link")
    @Expose
    public String link;
    @SerializedName("ThirdParty")
    @Expose
    public Boolean thirdParty;
    @SerializedName("IsProfileSurvey")
    @Expose
    public Boolean isProfileSurvey;
    @SerializedName("SurveyReference")
    @Expose
    public String surveyReference;

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or moving a field on one
     * side only shifts every later value into the wrong field, and where the types differ the
     * casts throw ClassCastException.
     */
    public Survey(Parcel parcel) {
        this.isGeoFencing = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.isLive = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.startDate = parcel.readValue(Object.class.getClassLoader());
        this.endDate = parcel.readValue(Object.class.getClassLoader());
        // A null written by writeValue reads back as null, so the cast keeps an absent reward
        // absent instead of turning it into zero.
        this.reward = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.wapLink = (String) parcel.readValue(String.class.getClassLoader());
        this.sampleId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.surveyId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.userId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.name = (String) parcel.readValue(String.class.getClassLoader());
        this.description = (String) parcel.readValue(String.class.getClassLoader());
        this.status = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.type = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.mediaIdSpecified = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.scriptId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.scriptIdSpecified = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.isDeleted = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.isOffline = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.isCapi = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.createdDate = (String) parcel.readValue(String.class.getClassLoader());
        this.lastUpdatedDate = (String) parcel.readValue(String.class.getClassLoader());
        this.estimatedTime = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.occurrences = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.deadLine = (String) parcel.readValue(String.class.getClassLoader());
        this.searchTags = (String) parcel.readValue(String.class.getClassLoader());
        this.link = (String) parcel.readValue(String.class.getClassLoader());
        this.thirdParty = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.isProfileSurvey = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.surveyReference = (String) parcel.readValue(String.class.getClassLoader());
    }

    /**
     * Left empty for Gson, which builds the object through this constructor and then fills the
     * fields by reflection.
     */
    public Survey() {
    }

    public String getCreatedDate() {
        return this.createdDate;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Returns the boxed value, which is null when the JSON left out IsProfileSurvey, so using it
     * directly in a condition would throw.
     */
    public Boolean getIsProfileSurvey() {
        return this.isProfileSurvey;
    }

    public String getLink() {
        return this.link;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Null when Reward was absent from the JSON or the parcel.
     */
    public Integer getReward() {
        return this.reward;
    }

    public Integer getSurveyId() {
        return this.surveyId;
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused, and every field is written the same way in every context.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // First of 29 writes, and the constructor's reads must follow this sequence field for
        // field.
        parcel.writeValue(this.isGeoFencing);
        parcel.writeValue(this.isLive);
        parcel.writeValue(this.startDate);
        parcel.writeValue(this.endDate);
        parcel.writeValue(this.reward);
        parcel.writeValue(this.wapLink);
        parcel.writeValue(this.sampleId);
        parcel.writeValue(this.surveyId);
        parcel.writeValue(this.userId);
        parcel.writeValue(this.name);
        parcel.writeValue(this.description);
        parcel.writeValue(this.status);
        parcel.writeValue(this.type);
        parcel.writeValue(this.mediaIdSpecified);
        parcel.writeValue(this.scriptId);
        parcel.writeValue(this.scriptIdSpecified);
        parcel.writeValue(this.isDeleted);
        parcel.writeValue(this.isOffline);
        parcel.writeValue(this.isCapi);
        parcel.writeValue(this.createdDate);
        parcel.writeValue(this.lastUpdatedDate);
        parcel.writeValue(this.estimatedTime);
        parcel.writeValue(this.occurrences);
        parcel.writeValue(this.deadLine);
        parcel.writeValue(this.searchTags);
        parcel.writeValue(this.link);
        parcel.writeValue(this.thirdParty);
        parcel.writeValue(this.isProfileSurvey);
        // Last write, matching the last read in the Parcel constructor, so a new field must be
        // added after it on both sides.
        parcel.writeValue(this.surveyReference);
    }
}
