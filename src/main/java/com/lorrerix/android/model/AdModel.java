/*
 * Carries a single BannerAdModel in its data field and has no logic.
 */
package com.lorrerix.android.model;

public class AdModel  {

    public BannerAdModel data;


}
