/*
 * Top-level sync payload: metadata alongside the response that holds the event and the changed and
 * deleted collections.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class DataResult {
    public Meta meta;
    public DataResponse response;
}
