/*
 * Holds one delivery address record and carries it between Android components as a Parcelable.
 * Most getters return stored values unchanged. Two are derived: getAddressDetail joins the address
 * parts into one text, and isDefaultAddress decodes an int flag. The nine fields are written and
 * read in one fixed positional order, so writeToParcel and the Parcel constructor must always
 * change together.
 */
package com.lorrerix.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrerix.common.service.model.BaseModel;

public class ReceiverAddressModel extends BaseModel implements Parcelable {

    public String getAddressDetail() {
        // Joins the parts in the order province, city, area, detail, with no separator. For
        // example, parts A, B, C and D give ABCD.
        return provinceName + cityName + areaName + detailedAddress;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public boolean isDefaultAddress() {
        // True only when the stored int is exactly 1; 0 and any other value read as false.
        return 1 == isDefaultAddress;
    }

    private long id;
    private long userId;
    private String receiveName;
    private String receivePhone;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String detailedAddress;
    private int  isDefaultAddress;

    public ReceiverAddressModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.userId);
        dest.writeString(this.receiveName);
        dest.writeString(this.receivePhone);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.areaName);
        dest.writeString(this.detailedAddress);
        dest.writeInt(this.isDefaultAddress);
    }

    protected ReceiverAddressModel(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readLong();
        this.receiveName = in.readString();
        this.receivePhone = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.areaName = in.readString();
        this.detailedAddress = in.readString();
        this.isDefaultAddress = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this public static field to rebuild instances. createFromParcel delegates
     * to the protected Parcel constructor, and newArray allocates an array of nulls.
     */
    public static final Creator<ReceiverAddressModel> CREATOR = new Creator<ReceiverAddressModel>() {
        @Override
        public ReceiverAddressModel createFromParcel(Parcel source) {
            return new ReceiverAddressModel(source);
        }

        @Override
        public ReceiverAddressModel[] newArray(int size) {
            return new ReceiverAddressModel[size];
        }
    };
}
