/*
 * Holds the status part of a reply: a numeric code and optional error and time strings.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Meta {
    public int code;
    public String error, errorMessage, time;
}
