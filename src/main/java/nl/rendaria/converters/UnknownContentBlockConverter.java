/*
 * Round-trips content blocks of unrecognised type by keeping their raw JSON text. Parsing stores
 * the input string on the parsed block, and serializing returns that stored string unchanged, so a
 * block that is read and written back yields the same text.
 */
package nl.rendaria.converters;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import nl.rendaria.model.contentblocks.ContentBlock;
import nl.rendaria.model.contentblocks.UnknownContentBlock;

public class UnknownContentBlockConverter implements ContentBlockConverter {

    @Override
    public String serialize(ContentBlock block) {
        // Any other ContentBlock subtype throws ClassCastException here.
        return serializeUnknown((UnknownContentBlock) block);
    }

    @Override
    public ContentBlock deserialize(String json) {
        return parseUnknown(json);
    }

    /**
     * @return The UnknownContentBlock class.
     */
    public Class<UnknownContentBlock> getBlockClass() {
        return UnknownContentBlock.class;
    }

    public String serializeUnknown(UnknownContentBlock block) {
        return block.json;
    }

    public UnknownContentBlock parseUnknown(String json) {
        try {
            UnknownContentBlock ret = LoganSquare.parse(json, getBlockClass());
            // Stored so that serializeUnknown can return the exact input text.
            ret.json = json;
            return ret;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
