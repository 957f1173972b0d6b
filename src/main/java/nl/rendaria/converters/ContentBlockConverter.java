package nl.rendaria.converters;

import nl.rendaria.model.contentblocks.ContentBlock;

/**
 * Converts a ContentBlock to a string and back.
 * @param <T> The type of ContentBlock you want to be able to serialize and deserialize.
 */
public interface ContentBlockConverter<T extends ContentBlock> {
    /**
     * Serializes one block to a JSON string; deserialize reverses it.
     */
    String serialize(T block);
    T deserialize(String json);
}
