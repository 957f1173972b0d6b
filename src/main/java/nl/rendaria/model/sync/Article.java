/*
 * Holds an article's text fields and three dates, mapped to JSON by its LoganSquare mapper with
 * snake_case names such as "publish_date", and passed between Android components as a Parcelable.
 * The Parcel constructor reads values in exactly the order writeToParcel writes them, with the
 * inherited id first.
 */
package nl.rendaria.model.sync;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@SuppressWarnings("unused")
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Article extends BaseModel implements Parcelable {

    public String title;
    public String content;
    public String author;
    public String link;
    public String guid;
    @Nullable
    public String image;

    public Date publishDate;
    public Date created;
    public Date modified;

    public Article() {
    }

    protected Article(Parcel in) {
        // This must run first because BaseModel wrote the id ahead of these fields; any field
        // added here has to be read at the same position it is written.
        super(in);
        this.title = in.readString();
        this.content = in.readString();
        this.author = in.readString();
        this.link = in.readString();
        this.guid = in.readString();
        this.image = in.readString();
        // The Date class loader lets the Parcel recreate the Date objects; a null date written by
        // writeParcelable reads back as null.
        this.publishDate = in.readParcelable(Date.class.getClassLoader());
        this.created = in.readParcelable(Date.class.getClassLoader());
        this.modified = in.readParcelable(Date.class.getClassLoader());
    }

    public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
        public Article createFromParcel(Parcel source) {
            return new Article(source);
        }

        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.author);
        dest.writeString(this.link);
        dest.writeString(this.guid);
        dest.writeString(this.image);
        dest.writeParcelable(this.publishDate, flags);
        dest.writeParcelable(this.created, flags);
        dest.writeParcelable(this.modified, flags);
    }
}
