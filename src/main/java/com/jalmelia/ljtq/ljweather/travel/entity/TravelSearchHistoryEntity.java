/*
 * Read-only search history entry built in one constructor call. The keyword sits in the field
 * named string, beside an int type code and a separate search name.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

/**
 * 搜索历史的一项：关键词、类型（1 为分类）与搜索名
 */
public class TravelSearchHistoryEntity {
    private String string;
    private int type;
    private String searchName;

    public TravelSearchHistoryEntity(String string, int type, String searchName) {
        this.string = string;
        this.type = type;
        this.searchName = searchName;
    }

    public String getString() {
        return string;
    }

    public int getType() {
        return type;
    }

    public String getSearchName() {
        return searchName;
    }
}
