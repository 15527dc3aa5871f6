/*
 * Holds one post as shown in lists and detail screens, plus a derived cover image and a Parcel
 * form. The cover comes from the coverimg JSON when it is present, otherwise from the first entry
 * of imgInfos. The URL and ratio helpers both build on getCoverPicture. The Parcel methods copy
 * every field so the post can be passed between components.
 */
package com.lorrerix.community.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorrerix.common.service.model.BaseModel;
import com.lorrerix.common.service.model.ImageModel;
import com.lorrerix.common.service.model.UserModel;
import com.welnovia.utils.EmptyUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostcardModel extends BaseModel implements Parcelable {

    private long id;
    private long time;
    private String postsTitle;
    private long plateId;
    private String plate;
    private long userId;
    private long bloggerId;
    private String blogger;
    private int type;
    private int pageview;
    private int dianzanNumber;
    private String postsVideo;
    private int commentNumber;
    private int recommend;
    private String postsMatter;
    private String antistop;
    private List<ImageModel> imgInfos;
    /**
     * Gson maps the JSON key "bloggVO" onto this field.
     */
    @SerializedName("bloggVO")
    private UserModel authorInfo;
    private String nickName;
    private String coverimg;
    private String city;

    /**
     * Gives "" when no cover picture can be found; otherwise the URL from the ImageModel.
     */
    public String getCoverUrl() {
        ImageModel coverPicture = getCoverPicture();
        return null == coverPicture ? "" : coverPicture.getUrl();
    }

    /**
     * A non-empty coverimg wins over imgInfos and is parsed again on every call, with no cache.
     * With no coverimg and two images, the first is returned; with neither, the result is null.
     */
    public ImageModel getCoverPicture() {
        if (TextUtils.isEmpty(coverimg)) {
            return EmptyUtils.isNotEmpty(imgInfos) ? imgInfos.get(0) : null;
        }
        return new Gson().fromJson(coverimg, ImageModel.class);
    }

    public double getCoverPictureWHRatio() {
        ImageModel coverPicture = getCoverPicture();
        // A post with no cover picture gives a ratio of 0.
        return null != coverPicture ? coverPicture.getCoverPictureWHRatio(0, 0.7) : 0;
    }

    public boolean isVideoPostcard() {
        // Only type 1 counts as a video post.
        return type == 1;
    }

    public long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public String getPostsTitle() {
        return postsTitle;
    }

    public long getPlateId() {
        return plateId;
    }

    public String getPlate() {
        return plate;
    }

    public int getType() {
        return type;
    }

    public int getPageview() {
        return pageview;
    }

    /**
     * Lets a like action update the shown count locally.
     */
    public void setDianzanNumber(int dianzanNumber) {
        this.dianzanNumber = dianzanNumber;
    }

    public int getDianzanNumber() {
        return dianzanNumber;
    }

    public String getPostsVideo() {
        return postsVideo;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getPostsMatter() {
        return postsMatter;
    }

    public String getAntistop() {
        return antistop;
    }

    public List<ImageModel> getImgInfos() {
        return imgInfos;
    }

    public UserModel getAuthorInfo() {
        return authorInfo;
    }

    public long getBloggerId() {
        return bloggerId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCity() {
        return city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.time);
        dest.writeString(this.postsTitle);
        dest.writeLong(this.plateId);
        dest.writeLong(this.userId);
        dest.writeLong(this.bloggerId);
        dest.writeString(this.blogger);
        dest.writeString(this.plate);
        dest.writeInt(this.type);
        dest.writeInt(this.pageview);
        dest.writeInt(this.dianzanNumber);
        dest.writeString(this.postsVideo);
        dest.writeInt(this.commentNumber);
        dest.writeInt(this.recommend);
        dest.writeString(this.postsMatter);
        dest.writeString(this.antistop);
        // A null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.imgInfos);
        // Needs UserModel to be Parcelable; the reader loads it with UserModel's class loader.
        dest.writeParcelable(this.authorInfo, flags);
        dest.writeString(this.nickName);
        dest.writeString(this.coverimg);
        dest.writeString(this.city);
    }

    public PostcardModel() {
    }

    protected PostcardModel(Parcel in) {
        this.id = in.readLong();
        this.time = in.readLong();
        this.postsTitle = in.readString();
        this.plateId = in.readLong();
        this.userId = in.readLong();
        this.bloggerId = in.readLong();
        this.blogger = in.readString();
        this.plate = in.readString();
        this.type = in.readInt();
        this.pageview = in.readInt();
        this.dianzanNumber = in.readInt();
        this.postsVideo = in.readString();
        this.commentNumber = in.readInt();
        this.recommend = in.readInt();
        this.postsMatter = in.readString();
        this.antistop = in.readString();
        // Needs ImageModel.CREATOR, so ImageModel must be Parcelable.
        this.imgInfos = in.createTypedArrayList(ImageModel.CREATOR);
        this.authorInfo = in.readParcelable(UserModel.class.getClassLoader());
        this.nickName = in.readString();
        this.coverimg = in.readString();
        this.city = in.readString();
    }

    /**
     * Creator required to rebuild the post from a Parcel.
     */
    public static final Parcelable.Creator<PostcardModel> CREATOR = new Parcelable.Creator<PostcardModel>() {
        @Override
        public PostcardModel createFromParcel(Parcel source) {
            return new PostcardModel(source);
        }

        @Override
        public PostcardModel[] newArray(int size) {
            return new PostcardModel[size];
        }
    };
}
