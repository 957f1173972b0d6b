/*
 * Holds the six lists of model objects parsed from one JSON object; each field stays null when its
 * key is absent or is not an array in the input.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@SuppressWarnings("unused")
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class DataCollection {

    public List<Article> articles;

    public List<Artist> artists;

    public List<Page> pages;

    public List<ProgramItem> program;

    public List<Spot> spots;

    public List<Tag> tags;
}
