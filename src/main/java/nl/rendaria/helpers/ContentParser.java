package nl.rendaria.helpers;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nl.rendaria.converters.ContentBlockConverter;
import nl.rendaria.converters.DefaultLoganSquareContentBlockConverter;
import nl.rendaria.converters.UnknownContentBlockConverter;
import nl.rendaria.model.contentblocks.ContentBlock;
import nl.rendaria.model.contentblocks.UnknownContentBlock;
import nl.rendaria.model.contentblocks.YouTube;
import nl.rendaria.model.sync.Content;

/**
 * Turns the content JSON of artists and program items into Content and back. The JSON is an array
 * of block objects, each naming its kind in "type", e.g. [{"type":"youtube","title":..,"image":..,
 * "url":..}]. Each block goes through the converter registered for its type; a block of any other
 * type becomes an UnknownContentBlock and is written back exactly as it came.
 */
public class ContentParser {

    private static ContentParser instance;

    private final Map<String, DefaultLoganSquareContentBlockConverter> converters = new HashMap<>();
    private final UnknownContentBlockConverter unknownConverter = new UnknownContentBlockConverter();

    private ContentParser() {
        converters.put(YouTube.TYPE_YOUTUBE, new DefaultLoganSquareContentBlockConverter(YouTube.class));
    }

    public static synchronized ContentParser getInstance() {
        if (instance == null) {
            instance = new ContentParser();
        }
        return instance;
    }

    /**
     * null gives null, so a missing content stays missing through the database and a Parcel.
     */
    public Content parse(String json) {
        if (json == null) {
            return null;
        }
        Content content = new Content();
        content.contentBlocks = new ArrayList<>();
        try {
            JsonParser jsonParser = LoganSquare.JSON_FACTORY.createParser(json);
            // Moves onto the opening bracket; each loop step then lands on the next block.
            jsonParser.nextToken();
            while (jsonParser.nextToken() == JsonToken.START_OBJECT) {
                // Copies the block's own text, so its converter parses just this block.
                StringWriter blockJson = new StringWriter();
                JsonGenerator jsonGenerator = LoganSquare.JSON_FACTORY.createGenerator(blockJson);
                jsonGenerator.copyCurrentStructure(jsonParser);
                jsonGenerator.close();

                // The unknown block reads "type" through the ContentBlock mapper.
                ContentBlock block = unknownConverter.deserialize(blockJson.toString());
                ContentBlockConverter converter = converters.get(block.type);
                content.contentBlocks.add(converter != null ? converter.deserialize(blockJson.toString()) : block);
            }
            jsonParser.close();
        } catch (IOException e) {
            // Rethrown unchecked, as the converters do.
            throw new RuntimeException(e);
        }
        return content;
    }

    /**
     * null gives null. A block of a registered class is written with that converter's type, so it
     * is read back as the same class even when the API sent it without one.
     */
    public String serialize(Content content) {
        if (content == null) {
            return null;
        }
        StringBuilder json = new StringBuilder("[");
        for (ContentBlock block : content.contentBlocks) {
            if (json.length() > 1) {
                json.append(',');
            }
            json.append(converterFor(block).serialize(block));
        }
        return json.append(']').toString();
    }

    private ContentBlockConverter converterFor(ContentBlock block) {
        if (!(block instanceof UnknownContentBlock)) {
            for (Map.Entry<String, DefaultLoganSquareContentBlockConverter> entry : converters.entrySet()) {
                if (entry.getValue().getBlockClass() == block.getClass()) {
                    block.type = entry.getKey();
                    return entry.getValue();
                }
            }
        }
        return unknownConverter;
    }
}
