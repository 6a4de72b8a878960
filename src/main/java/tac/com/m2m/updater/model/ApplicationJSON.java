/*
 * Holds three strings set through setters and copies them across a Parcel. writeToParcel writes
 * id, version code and download URL in that order, and the parcel constructor reads them back in
 * the same order, so the two must change together. Nulls survive the round trip.
 */
package tac.com.m2m.updater.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One package of the update list: its id, the version code offered and where to download it.
 * Travels to UpdateDialogActivity as the extra "application".
 */
public class ApplicationJSON implements Parcelable {
    public static final Parcelable.Creator<ApplicationJSON> CREATOR = new ApplicationJSONCreator();

    private String id;
    /**
     * Kept as text; comparing it with an installed version code needs a numeric parse first.
     */
    private String availableVersionCode;
    private String downloadUrl;

    public ApplicationJSON() {
    }

    ApplicationJSON(Parcel in) {
        id = in.readString();
        availableVersionCode = in.readString();
        downloadUrl = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvailableVersionCode() {
        return availableVersionCode;
    }

    public void setAvailableVersionCode(String availableVersionCode) {
        this.availableVersionCode = availableVersionCode;
    }

    /**
     * Returns the value set by setDownloadUrl.
     */
    public String getUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(availableVersionCode);
        dest.writeString(downloadUrl);
    }
}
