/*
 * Reads and writes a DataCollection, a JSON object holding up to six arrays of articles, artists,
 * pages, program items, spots and tags, by passing each element to the mapper LoganSquare holds
 * for its type. parse walks the object key by key, and parseField turns each recognised array into
 * a list. serialize writes every non-null list back as an array under the same key. DataCollection
 * has no parent type, so unknown keys are dropped rather than passed on.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataCollection$$JsonObjectMapper extends JsonMapper<DataCollection> {

    /**
     * Element mappers are looked up once when the class loads and are shared by every parse and
     * serialize call.
     */
    private static final JsonMapper<Tag> tagMapper = LoganSquare.mapperFor(Tag.class);
    private static final JsonMapper<ProgramItem> programItemMapper = LoganSquare.mapperFor(ProgramItem.class);
    private static final JsonMapper<Spot> spotMapper = LoganSquare.mapperFor(Spot.class);
    private static final JsonMapper<Page> pageMapper = LoganSquare.mapperFor(Page.class);
    private static final JsonMapper<Artist> artistMapper = LoganSquare.mapperFor(Artist.class);
    private static final JsonMapper<Article> articleMapper = LoganSquare.mapperFor(Article.class);

    @Override
    public DataCollection parse(JsonParser jsonParser) throws IOException {
        DataCollection object = new DataCollection();
        // A fresh parser is moved to its first token; anything but an object, e.g. a top-level
        // array, is skipped and returns null.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each field name is followed by nextToken to reach its value. skipChildren then discards
        // a nested value that parseField did not consume, which covers every unknown key; a parsed
        // array leaves the parser on END_ARRAY, so nothing is skipped.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(DataCollection object, String fieldName, JsonParser jsonParser) throws IOException {
        // For each key, only an array produces a list; a JSON null or any other value sets the
        // field to null, and [] gives an empty list, not null. The Article or Artist mapper
        // returns null for an element that is not an object, so [null, {...}] yields a list whose
        // first entry is null.
        if ("articles".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Article> collection1 = new ArrayList<Article>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(articleMapper.parse(jsonParser));
                }
                // A repeated key replaces the list from its earlier occurrence rather than
                // appending to it.
                object.articles = collection1;
            } else {
                object.articles = null;
            }
        } else if ("artists".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Artist> collection1 = new ArrayList<Artist>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(artistMapper.parse(jsonParser));
                }
                object.artists = collection1;
            } else {
                object.artists = null;
            }
        } else if ("pages".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Page> collection1 = new ArrayList<Page>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(pageMapper.parse(jsonParser));
                }
                object.pages = collection1;
            } else {
                object.pages = null;
            }
        } else if ("program".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ProgramItem> collection1 = new ArrayList<ProgramItem>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(programItemMapper.parse(jsonParser));
                }
                object.program = collection1;
            } else {
                object.program = null;
            }
        } else if ("spots".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Spot> collection1 = new ArrayList<Spot>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(spotMapper.parse(jsonParser));
                }
                object.spots = collection1;
            } else {
                object.spots = null;
            }
        } else if ("tags".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Tag> collection1 = new ArrayList<Tag>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(tagMapper.parse(jsonParser));
                }
                object.tags = collection1;
            } else {
                object.tags = null;
            }
        }
    }

    @Override
    public void serialize(DataCollection object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing writeStartAndEnd as false lets a caller merge these arrays into an object it has
        // already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null list omits its key, an empty list writes an empty array, and null elements are
        // skipped, so [a, null, b] is written as a two-element array and parses back with two
        // entries. The keys appear in this fixed order whenever they are present.
        List<Article> list1 = object.articles;
        if (list1 != null) {
            jsonGenerator.writeFieldName("articles");
            jsonGenerator.writeStartArray();
            for (Article item1 : list1) {
                if (item1 != null) {
                    // Passing true makes each element a complete JSON object of its own inside the
                    // array.
                    articleMapper.serialize(item1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<Artist> list2 = object.artists;
        if (list2 != null) {
            jsonGenerator.writeFieldName("artists");
            jsonGenerator.writeStartArray();
            for (Artist item2 : list2) {
                if (item2 != null) {
                    artistMapper.serialize(item2, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<Page> list3 = object.pages;
        if (list3 != null) {
            jsonGenerator.writeFieldName("pages");
            jsonGenerator.writeStartArray();
            for (Page item3 : list3) {
                if (item3 != null) {
                    pageMapper.serialize(item3, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<ProgramItem> list4 = object.program;
        if (list4 != null) {
            jsonGenerator.writeFieldName("program");
            jsonGenerator.writeStartArray();
            for (ProgramItem item4 : list4) {
                if (item4 != null) {
                    programItemMapper.serialize(item4, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<Spot> list5 = object.spots;
        if (list5 != null) {
            jsonGenerator.writeFieldName("spots");
            jsonGenerator.writeStartArray();
            for (Spot item5 : list5) {
                if (item5 != null) {
                    spotMapper.serialize(item5, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<Tag> list6 = object.tags;
        if (list6 != null) {
            jsonGenerator.writeFieldName("tags");
            jsonGenerator.writeStartArray();
            for (Tag item6 : list6) {
                if (item6 != null) {
                    tagMapper.serialize(item6, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
