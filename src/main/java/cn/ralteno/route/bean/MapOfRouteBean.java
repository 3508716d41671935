/*
 * Route list entry that can travel between screens in an Intent or Bundle, written and read as
 * three strings.
 */
package cn.ralteno.route.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A trail route of the map list; link is the route (courier) id. Passed to the route screens as a
 * Parcelable.
 */
public class MapOfRouteBean implements Parcelable {
    private String title;
    private String imgUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    /**
     * CREATOR rebuilds the bean with the Parcel constructor; newArray only allocates the array.
     */
    public static final Parcelable.Creator<MapOfRouteBean> CREATOR = new Parcelable.Creator<MapOfRouteBean>() {
        @Override
        public MapOfRouteBean createFromParcel(Parcel in) {
            return new MapOfRouteBean(in);
        }

        @Override
        public MapOfRouteBean[] newArray(int size) {
            return new MapOfRouteBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order title, imgUrl, link must match the read order in the Parcel constructor,
        // or the fields swap.
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the same order that writeToParcel wrote; null strings survive the round trip.
     */
    protected MapOfRouteBean(Parcel in) {
        title = in.readString();
        imgUrl = in.readString();
        link = in.readString();
    }
}
