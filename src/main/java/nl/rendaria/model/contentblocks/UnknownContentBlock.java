/*
 * A ContentBlock subtype that keeps a raw json string. LoganSquare maps its non-private fields
 * using lower_case_with_underscores names. It crosses a Parcel by writing the base fields and then
 * json, and the Parcel constructor reads them back in that same order.
 */
package nl.rendaria.model.contentblocks;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class UnknownContentBlock extends ContentBlock {

    public String json;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor calls super(in) before readString;
        // reordering either side would shift every value read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.json);
    }

    public UnknownContentBlock() {
        super();
    }

    protected UnknownContentBlock(Parcel in) {
        super(in);
        this.json = in.readString();
    }

    /**
     * Android rebuilds parcelled instances through CREATOR, which delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<UnknownContentBlock> CREATOR = new Parcelable.Creator<UnknownContentBlock>() {
        @Override
        public UnknownContentBlock createFromParcel(Parcel source) {
            return new UnknownContentBlock(source);
        }

        @Override
        public UnknownContentBlock[] newArray(int size) {
            return new UnknownContentBlock[size];
        }
    };
}
