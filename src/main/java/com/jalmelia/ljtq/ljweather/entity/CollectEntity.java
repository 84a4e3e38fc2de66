/*
 * Mutable record of one collected item: text content, an image string, a selection flag, a route
 * ID string and an int ID. The values are set together through the full constructor or one at a
 * time through the setters.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class CollectEntity {
    String content;
    String img;
    boolean isSelect;
    String RouteID;
    int ID;

    /**
     * Leaves every field at its default: null strings, selection false and ID 0.
     */
    public CollectEntity(){

    }


    /**
     * Note the parameter order: the String routeID comes before the int id.
     */
    public CollectEntity(String content, String img, boolean isSelect, String routeID, int id) {
        this.content = content;
        this.img = img;
        this.isSelect = isSelect;
        RouteID = routeID;
        ID = id;
    }

    public String getContent() {
        return content;
    }

    public int getID() {
        return ID;
    }

    public String getImg() {
        return img;
    }

    public String getRouteID() {
        return RouteID;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setRouteID(String routeID) {
        RouteID = routeID;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
