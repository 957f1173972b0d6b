/*
 * Holds one page record from sync: text fields, two Date values and an optional parent id. It is
 * read from JSON by snake_case field names and passed between Android components as a Parcelable;
 * writeToParcel and the Parcel constructor each run BaseModel's part first, then the Page fields
 * in one fixed order.
 */
package nl.rendaria.model.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class Page extends BaseModel {
    /**
     * Plain string constants; parsing and parceling store type exactly as given and do not check
     * it against them.
     */
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_WEBPAGE = "webpage";
    public static final String TYPE_FILE = "file";
    public static final String TYPE_FOLDER = "folder";
    public String title;
    public String image;
    public String type;
    public String content;
    public String file;
    public String url;
    public Date created;
    public Date modified;
    /**
     * Boxed so that a missing or JSON-null parent_id stays null instead of becoming 0.
     */
    public Long parentId;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.type);
        dest.writeString(this.content);
        dest.writeString(this.file);
        dest.writeString(this.url);
        dest.writeParcelable(this.created, flags);
        dest.writeParcelable(this.modified, flags);
        // writeValue records the kind of value, including null, so a null parentId survives the
        // round trip through readValue.
        dest.writeValue(this.parentId);
    }

    public Page() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; adding or moving a field in
     * one without the other shifts every later read.
     */
    protected Page(Parcel in) {
        super(in);
        this.title = in.readString();
        this.image = in.readString();
        this.type = in.readString();
        this.content = in.readString();
        this.file = in.readString();
        this.url = in.readString();
        this.created = in.readParcelable(Date.class.getClassLoader());
        this.modified = in.readParcelable(Date.class.getClassLoader());
        this.parentId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<Page> CREATOR = new Parcelable.Creator<Page>() {
        public Page createFromParcel(Parcel source) {
            return new Page(source);
        }

        public Page[] newArray(int size) {
            return new Page[size];
        }
    };
}
