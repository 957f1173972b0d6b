package nl.rendaria.converters;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import nl.rendaria.model.contentblocks.ContentBlock;

/**
 * Default implementation of a converter that performs (de)serialization using logansquare.
 * The subject of the conversion should have loganSquare annotations, or use a @JsonObjectMapped generated converter.
 */
public class DefaultLoganSquareContentBlockConverter implements ContentBlockConverter {

    /**
     * The class JSON is parsed into; serialize does not use it.
     */
    private final Class<? extends ContentBlock> blockClass;

    public DefaultLoganSquareContentBlockConverter(Class<? extends ContentBlock> blockClass) {
        this.blockClass = blockClass;
    }

    public Class getBlockClass() {
        return blockClass;
    }

    @Override
    public String serialize(ContentBlock block) {
        try {
            return LoganSquare.serialize(block);
        } catch (IOException e) {
            // IOException is rethrown unchecked so the interface methods need no throws clause.
            throw new RuntimeException(e);
        }
    }

    @Override
    public ContentBlock deserialize(String json) {
        try {
            // The cast holds because the parse target is a ContentBlock subtype.
            return (ContentBlock) LoganSquare.parse(json, getBlockClass());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
