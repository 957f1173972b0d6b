/*
 * Holds the user and metadata that the UserResult mapper reads from the response and meta JSON
 * keys.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class UserResult {
    public User response;
    public Meta meta;

}
