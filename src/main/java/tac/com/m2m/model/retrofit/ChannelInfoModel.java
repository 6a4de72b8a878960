/*
 * Describes one channel offer as Gson decodes it from the annotated JSON keys, with getters for
 * id, name, price, image and description. It implements Parcelable itself: writeToParcel writes
 * sixteen values and the package-private Parcel constructor reads them back, with
 * ChannelInfoCreator as CREATOR. ChannelInfoModel$$Parcelable wraps it by calling these same
 * methods.
 */
package tac.com.m2m.model.retrofit;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ChannelInfoModel implements Parcelable{

    @SerializedName("channelid")
    int channelId;
    @SerializedName("name")
    String name;
    @SerializedName("price")
    double price;
    @SerializedName("image")
    String image;
    @SerializedName("description")
    String description;

    @SerializedName("title")
    String title;
    @SerializedName("href")
    String href;
    @SerializedName("status")
    String status;
    @SerializedName("type")
    String type;
    @SerializedName("broadcastingtype")
    String broadcastingType;
    @SerializedName("broadcastingfrom")
    String broadcastingFrom;
    @SerializedName("broadcastingto")
    String broadcastingTo;
    @SerializedName("parentId")
    int parentId;
    @SerializedName("createdAt")
    String createdAt;
    @SerializedName("updatedAt")
    String updatedAt;
    @SerializedName("currency_symbol_native")
    String currencySymbolNative;


    /**
     * Leaves every field at its default (0, 0.0 or null) until Gson or the code that builds it
     * sets the values.
     */
    public ChannelInfoModel() {
    }

    public int getChannelId() {
        return channelId;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The write order is not declaration order: id, price, title, name, the remaining strings,
        // with parentId placed between broadcastingTo and createdAt. The Parcel constructor reads
        // this exact sequence, so a field added or moved here must be added or moved there too, or
        // every later value lands in the wrong field.
        dest.writeInt(channelId);
        dest.writeDouble(price);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(href);
        dest.writeString(image);
        dest.writeString(description);
        dest.writeString(status);
        dest.writeString(type);
        dest.writeString(broadcastingType);
        dest.writeString(broadcastingFrom);
        dest.writeString(broadcastingTo);
        dest.writeInt(parentId);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(currencySymbolNative);
    }

    public static final Parcelable.Creator<ChannelInfoModel> CREATOR = new ChannelInfoCreator();

    /**
     * Reads each value in the order writeToParcel wrote it; readString returns null for a string
     * written as null, so values missing from the JSON stay null after the round trip.
     */
    ChannelInfoModel(android.os.Parcel in) {
        this.channelId = in.readInt();
        this.price = in.readDouble();
        this.title = in.readString();
        this.name = in.readString();
        this.href = in.readString();
        this.image = in.readString();
        this.description = in.readString();
        this.status = in.readString();
        this.type = in.readString();
        this.broadcastingType = in.readString();
        this.broadcastingFrom = in.readString();
        this.broadcastingTo = in.readString();
        this.parentId = in.readInt();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.currencySymbolNative = in.readString();
    }

}
