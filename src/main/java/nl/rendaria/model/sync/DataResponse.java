/*
 * Plain holder for one sync response: an event plus two data collections, one for changed data and
 * one for deleted data.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class DataResponse
{
    public Event event;
    public DataCollection changed;
    public DataCollection deleted;
}
