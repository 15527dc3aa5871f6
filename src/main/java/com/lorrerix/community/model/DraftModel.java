/*
 * Holds a saved draft whose body is a JSON string that getDraftContent parses into a
 * DraftPostcardModel on first use and caches. Only the raw fields travel through the Parcel, so
 * after unparcelling the cache is empty and is rebuilt on the next call.
 */
package com.lorrerix.community.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorrerix.common.service.model.BaseModel;
import com.google.gson.Gson;

public class DraftModel extends BaseModel implements Parcelable {

    private long id;
    private int version;
    private long userId;
    private String draftContent;
    private long time;

    /**
     * Parsed form of draftContent; filled lazily and never written to the parcel.
     */
    private DraftPostcardModel draft;

    public long getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Null or empty content gives null; the first other call parses with Gson and later calls
     * return the same cached object.
     */
    public DraftPostcardModel getDraftContent() {
        if (TextUtils.isEmpty(draftContent)) {
            return null;
        }
        if (null == draft) {
            draft = new Gson().fromJson(draftContent, DraftPostcardModel.class);
        }
        return draft;
    }

    public double getCoverPictureWHRatio() {
        // The getDraftContent call fills the draft field before it is read below; a draft with no
        // content gives a ratio of 0.
        if (null == getDraftContent()) {
            return 0;
        }
        return draft.getCoverPictureWHRatio();
    }

    public long getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor exactly, field by field.
        dest.writeLong(this.id);
        dest.writeInt(this.version);
        dest.writeLong(this.userId);
        dest.writeString(this.draftContent);
        dest.writeLong(this.time);
    }

    public DraftModel() {
    }

    protected DraftModel(Parcel in) {
        this.id = in.readLong();
        this.version = in.readInt();
        this.userId = in.readLong();
        this.draftContent = in.readString();
        this.time = in.readLong();
    }

    /**
     * Creator required to rebuild the model from a Parcel.
     */
    public static final Parcelable.Creator<DraftModel> CREATOR = new Parcelable.Creator<DraftModel>() {
        @Override
        public DraftModel createFromParcel(Parcel source) {
            return new DraftModel(source);
        }

        @Override
        public DraftModel[] newArray(int size) {
            return new DraftModel[size];
        }
    };
}
