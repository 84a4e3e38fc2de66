/*
 * A mutable holder for an ID, an abbreviation, a count kept as text and an array of line strings,
 * set through the constructor or the setters.
 */
package com.jalmelia.ljtq.ljweather.pojo.START;

public class STARTLine {
    private String ID;
    private String Abbr;
    private String Nums;
    private String[] Lines;


    public STARTLine(String ID, String abbr, String nums, String[] lines) {
        this.ID = ID;
        Abbr = abbr;
        Nums = nums;
        // The array is stored by reference, so later changes to the caller's array show through
        // getLines.
        Lines = lines;
    }

    public String getAbbr() {
        return Abbr;
    }

    public String getID() {
        return ID;
    }

    public String[] getLines() {
        return Lines;
    }

    public String getNums() {
        return Nums;
    }

    public void setAbbr(String abbr) {
        Abbr = abbr;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setLines(String[] lines) {
        Lines = lines;
    }

    public void setNums(String nums) {
        Nums = nums;
    }
}
