/*
 * Holds one browsed item and implements Android's Parcelable, so it can be written to a Parcel and
 * rebuilt from one. writeToParcel and the protected Parcel constructor must handle the fields in
 * the same order. CREATOR lets the framework rebuild instances through that constructor.
 */
package cn.ralteno.route.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description : 浏览历史的Bean。
 * <p>
 */

public class BrowseHistoryBean implements Parcelable {
    private int comment;
    private long date;
    private String imgUrl;
    private int like;
    private String link;
    private String newsId;
    private String title;

    /**
     * The public constructor takes link before imgUrl, but the parcel order puts imgUrl before
     * link. Keep the two orders distinct when editing either one.
     */
    public BrowseHistoryBean(String newsId, String title, String link, String imgUrl, long date, int comment, int like) {
        this.newsId = newsId;
        this.title = title;
        this.link = link;
        this.imgUrl = imgUrl;
        this.date = date;
        this.comment = comment;
        this.like = like;
    }

    public int getComment() {
        return comment;
    }

    public long getDate() {
        return date;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLike() {
        return like;
    }

    public String getLink() {
        return link;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public static final Parcelable.Creator<BrowseHistoryBean> CREATOR = new Parcelable.Creator<BrowseHistoryBean>() {
        @Override
        public BrowseHistoryBean createFromParcel(Parcel in) {
            return new BrowseHistoryBean(in);
        }

        @Override
        public BrowseHistoryBean[] newArray(int size) {
            return new BrowseHistoryBean[size];
        }
    };

    /**
     * The write order is newsId, title, imgUrl, link, date, comment, like. Adding or moving a
     * field here without the same change in the Parcel constructor shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newsId);
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeString(link);
        dest.writeLong(date);
        dest.writeInt(comment);
        dest.writeInt(like);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    protected BrowseHistoryBean(Parcel in) {
        newsId = in.readString();
        title = in.readString();
        imgUrl = in.readString();
        link = in.readString();
        date = in.readLong();
        comment = in.readInt();
        like = in.readInt();
    }
}
