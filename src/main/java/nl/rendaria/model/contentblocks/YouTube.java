/*
 * A ContentBlock subtype for a YouTube entry with a title, a preview image and a url. LoganSquare
 * maps its non-private fields using lower_case_with_underscores names. It is parcelled by writing
 * the base fields and then title, image and url in that order. The Parcel constructor reads in the
 * same order, so the two methods must change together.
 */
package nl.rendaria.model.contentblocks;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class YouTube extends ContentBlock {

    public static final String TYPE_YOUTUBE = "youtube";

    public String title, image, url;

    /**
     * A block counts as valid only when both image and url are non-null and non-empty; title is
     * not checked. For example, image "a.jpg" with url "" returns false.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(image) && !TextUtils.isEmpty(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings follow the base fields in the order title, image, url, which is
        // exactly the order the Parcel constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.url);
    }

    public YouTube() {
        super();
    }

    protected YouTube(Parcel in) {
        super(in);
        this.title = in.readString();
        this.image = in.readString();
        this.url = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild a YouTube from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<YouTube> CREATOR = new Parcelable.Creator<YouTube>() {
        @Override
        public YouTube createFromParcel(Parcel source) {
            return new YouTube(source);
        }

        @Override
        public YouTube[] newArray(int size) {
            return new YouTube[size];
        }
    };
}
