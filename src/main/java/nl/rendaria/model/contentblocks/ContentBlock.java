/*
 * Abstract Parcelable base for content blocks. LoganSquare maps its non-private fields under
 * snake_case names. It parcels only the type string, and each subclass must write and read its own
 * fields after it, in matching order.
 */
package nl.rendaria.model.contentblocks;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Base of every content block. type names the kind of block in JSON, such as
 * YouTube.TYPE_YOUTUBE, and ContentParser picks the block class by it.
 */
@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public abstract class ContentBlock implements Parcelable {

    public String type;

    public ContentBlock() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses write their own fields after this, and read them after the constructor below.
        dest.writeString(this.type);
    }

    /**
     * Subclass Parcel constructors must call this first, so type is read before their own fields.
     */
    protected ContentBlock(Parcel in) {
        this.type = in.readString();
    }
}
