/*
 * Describes one shop entry in a member store: image and name strings, a list of tab labels and a
 * list of ShopType id and name pairs. It can also hold a list of ImageView widgets, which ties an
 * instance to live views, and that list is set apart from the constructor.
 */
package com.jalmelia.ljtq.ljweather.pojo;

import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class MemberShop {
    private String shopImg;
    private String shopName;
    private List<String> shopTabs;
    private List<ShopType> shopTypes;
    /**
     * The constructor does not set this field, so getmTypeCheck returns null until setmTypeCheck
     * is called.
     */
    private ArrayList<ImageView> mTypeCheck ;


    /**
     * Stores the given lists by reference, so later changes by the caller show up through the
     * getters.
     */
    public MemberShop(String shopImg, String shopName, List<String> shopTabs, List<ShopType> shopTypes) {
        this.shopImg = shopImg;
        this.shopName = shopName;
        this.shopTabs = shopTabs;
        this.shopTypes = shopTypes;
    }

    public String getShopImg() {
        return shopImg;
    }

    public String getShopName() {
        return shopName;
    }

    public List<String> getShopTabs() {
        return shopTabs;
    }

    public List<ShopType> getShopTypes() {
        return shopTypes;
    }

    public ArrayList<ImageView> getmTypeCheck() {
        return mTypeCheck;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopTabs(List<String> shopTabs) {
        this.shopTabs = shopTabs;
    }

    public void setmTypeCheck(ArrayList<ImageView> mTypeCheck) {
        this.mTypeCheck = mTypeCheck;
    }

    public void setShopTypes(List<ShopType> shopTypes) {
        this.shopTypes = shopTypes;
    }

    /**
     * Static nested pair of an id and a display name, both plain strings.
     */
    public static class ShopType{
        private String shopId ;
        private String shopTypeName ;

        public ShopType(String shopId, String shopTypeName) {
            this.shopId = shopId;
            this.shopTypeName = shopTypeName;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopTypeName() {
            return shopTypeName;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopTypeName(String shopTypeName) {
            this.shopTypeName = shopTypeName;
        }
    }
}
