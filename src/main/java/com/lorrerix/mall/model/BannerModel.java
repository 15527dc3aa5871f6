/*
 * Holds one carousel banner entry; of its fields only the image url is read back, through getUrl.
 */
package com.lorrerix.mall.model;

public class BannerModel {


    /**
     * "id":1,          //商品id
     "title":"数字工艺膜",//商品名称
     "type":1,         //
     "url":"",//轮播图url
     "linkUrl":null//轮播图链接

     */

    private int id;
    private String title;
    private int type;
    private String url;
    private String linkUrl;

    public String getUrl() {
        return url;
    }
}
