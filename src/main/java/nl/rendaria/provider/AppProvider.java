/*
 * Sets up one process-wide Cupboard instance and serves the listed entity classes through a
 * content provider under one authority. The static block runs once, when the class loads, and so
 * before any AppProvider constructor. That way the custom field converters and the entity
 * registrations are in place before the provider opens its database. EventProvider reads through
 * this same authority string.
 */
package nl.rendaria.provider;

import java.util.Arrays;
import java.util.List;

import nl.rendaria.model.Taggable;
import nl.rendaria.model.sync.Article;
import nl.rendaria.model.sync.Artist;
import nl.rendaria.model.sync.Content;
import nl.rendaria.model.sync.Date;
import nl.rendaria.model.sync.Event;
import nl.rendaria.model.sync.Friend;
import nl.rendaria.model.sync.Location;
import nl.rendaria.model.sync.Page;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.model.sync.Tag;
import nl.rendaria.model.sync.User;
import nl.littlerobots.cupboard.tools.provider.CupboardContentProvider;
import nl.qbusict.cupboard.CupboardBuilder;
import nl.qbusict.cupboard.CupboardFactory;

/**
 * Content provider for every synced entity, stored in rendaria.db at version 43.
 */
public class AppProvider extends CupboardContentProvider {

    private static final String AUTHORITY = "nl.rendaria.wonderfeel.provider";

    private static final String DEFAULT_DB_NAME = "rendaria.db";

    private static final int DEFAULT_DB_VERSION = 43;

    /**
     * Each listed class is registered with Cupboard as a stored entity. Being public and built by
     * Arrays.asList, the list can be read elsewhere but cannot grow or shrink.
     */
    public static final List<Class<?>> entityClasses = Arrays.asList(
            ProgramItem.class,
            Date.class,
            Spot.class,
            User.class,
            Friend.class,
            Location.class,
            Article.class,
            Page.class,
            Event.class,
            Artist.class,
            Tag.class,
            Taggable.class);

    static {
        // Converters must be added to the builder before build(). Otherwise Date and Content
        // fields would fall back to Cupboard's default handling. useAnnotations makes Cupboard
        // honour annotations on entity fields.
        CupboardFactory.setCupboard(
                new CupboardBuilder()
                        .registerFieldConverter(Date.class, new LoganSquareDateFieldConverter())
                        .registerFieldConverter(Content.class, new LoganSquareContentFieldConverter())
                        .useAnnotations()
                        .build());
        // register is called on the Cupboard just installed, so this loop must come after
        // setCupboard.
        for (Class<?> clz: entityClasses) {
            CupboardFactory.cupboard().register(clz);
        }
    }

    public AppProvider() {
        // Hands the authority, database name and version to the base provider, which opens the
        // database with them.
        super(AUTHORITY, DEFAULT_DB_NAME, DEFAULT_DB_VERSION);
    }
}
