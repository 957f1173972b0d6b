/*
 * Top-level reply envelope: status information in meta, data in response.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class LocationsResult {
    public Meta meta;
    public LocationsResponse response;
}
