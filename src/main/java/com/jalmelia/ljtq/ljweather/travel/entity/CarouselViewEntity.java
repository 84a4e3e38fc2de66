/*
 * Holds five strings (string, smallImage, image, typeCode, SearchName) as a mutable value object
 * with public accessors for each. Four constructors fill different subsets, and any field a
 * constructor does not set stays null until its setter runs.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

public class CarouselViewEntity {
    String string;
    String smallImage;
    String image;
    String typeCode;
    String SearchName;

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public CarouselViewEntity(String string, String smallImage, String image, String typeCode, String searchName) {
        this.string = string;
        this.smallImage = smallImage;
        this.image = image;
        this.typeCode = typeCode;
        SearchName = searchName;
    }

    /**
     * Sets only string and image; smallImage, typeCode and SearchName remain null, so readers of
     * those getters must allow null.
     */
    public CarouselViewEntity(String string, String image) {
        this.string = string;
        this.image = image;
    }

    /**
     * Same as the five-argument form minus smallImage, which stays null.
     */
    public CarouselViewEntity(String string, String image, String typeCode, String searchName) {
        this.string = string;
        this.image = image;
        this.typeCode = typeCode;
        SearchName = searchName;
    }

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }

    /**
     * The no-argument form leaves every field null.
     */
    public CarouselViewEntity() {
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
