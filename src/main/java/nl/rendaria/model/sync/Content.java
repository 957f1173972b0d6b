/*
 * A plain holder for one public list of ContentBlock subclasses, which stays null until assigned.
 */
package nl.rendaria.model.sync;

import java.util.List;

import nl.rendaria.model.contentblocks.ContentBlock;

/**
 * The content blocks of an artist or program item. It is stored and parcelled as one JSON string
 * through ContentParser, and read from the API by LoganSquareContentFieldConverter, so it has no
 * mapper of its own and is not Parcelable.
 */
public class Content {
    public List<ContentBlock> contentBlocks;
}
