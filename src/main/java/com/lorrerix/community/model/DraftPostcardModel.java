/*
 * Holds the fields of a post saved as a draft. The image list arrives as a JSON string, postsImg,
 * which getPostsImg parses once and caches in imgs. The cover ratio and the location are derived
 * from these fields.
 */
package com.lorrerix.community.model;

import android.text.TextUtils;

import com.lorrerix.common.service.model.BaseModel;
import com.lorrerix.common.service.model.ImageModel;
import com.lorrerix.common.service.model.LocationModel;
import com.welnovia.utils.EmptyUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DraftPostcardModel extends BaseModel {
    private long plateId;
    private long userId;
    private String antistop;
    private String cityName;
    private int type;
    private String postsTitle;
    private String postsVideo;
    private String postsImg;
    private String postsMatter;
    private double longitude;
    private double latitude;

    /**
     * Cached parse of postsImg; stays null until getPostsImg first succeeds.
     */
    private List<ImageModel> imgs;

    /**
     * Uses the first image only; gives 0 when there are no images or the first entry is null.
     */
    public double getCoverPictureWHRatio() {
        List<ImageModel> imgs = getPostsImg();
        if (EmptyUtils.isEmpty(imgs)) {
            return 0;
        }
        ImageModel img = imgs.get(0);
        return null != img ? img.getCoverPictureWHRatio(0, 0.7) : 0;
    }

    public LocationModel getLocation() {
        // Returns null if the city is empty or either coordinate is exactly 0, so a draft at
        // latitude 0 with a valid city still has no location.
        if (TextUtils.isEmpty(cityName) || 0 == longitude || 0 == latitude) {
            return null;
        }
        return new LocationModel(cityName, latitude, longitude);
    }

    public String getAntistop() {
        return antistop;
    }

    public String getCityName() {
        return cityName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getPlateId() {
        return plateId;
    }

    public List<ImageModel> getPostsImg() {
        if (TextUtils.isEmpty(postsImg)) {
            return null;
        }
        if (null == imgs) {
            // The TypeToken keeps the generic List<ImageModel> type so Gson builds ImageModel
            // elements.
            imgs = new Gson().fromJson(postsImg, new TypeToken<List<ImageModel>>() {
            }.getType());
        }
        return imgs;
    }

    public String getPostsMatter() {
        return postsMatter;
    }

    public String getPostsTitle() {
        return postsTitle;
    }

    public String getPostsVideo() {
        return postsVideo;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }
}
