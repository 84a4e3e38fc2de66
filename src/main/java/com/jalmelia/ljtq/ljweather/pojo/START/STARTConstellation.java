/*
 * A mutable record of six text attributes for one constellation: abbreviation, name, genitive
 * form, English name, Chinese name and area. The constructor fills every field, and each field has
 * a getter and a setter. Nothing is validated, so null or empty strings are stored as given.
 */
package com.jalmelia.ljtq.ljweather.pojo.START;

public class STARTConstellation {
    private String Abbrev;
    private String Name;
    private String Genitive;
    private String EnName;
    private String CnName;
    private String Area;


    /**
     * Arguments are positional in the order abbrev, name, genitive, enName, cnName, area, and all
     * are String, so two swapped arguments still compile.
     */
    public STARTConstellation(String abbrev, String name, String genitive, String enName, String cnName, String area) {
        // Field names differ from the parameters only by case, so the unqualified assignment
        // targets the field; a parameter renamed to match exactly would assign to itself.
        Abbrev = abbrev;
        Name = name;
        Genitive = genitive;
        EnName = enName;
        CnName = cnName;
        Area = area;
    }

    public String getAbbrev() {
        return Abbrev;
    }

    public String getArea() {
        return Area;
    }

    public String getCnName() {
        return CnName;
    }

    public String getEnName() {
        return EnName;
    }

    public String getGenitive() {
        return Genitive;
    }

    public String getName() {
        return Name;
    }

    public void setAbbrev(String abbrev) {
        Abbrev = abbrev;
    }

    public void setArea(String area) {
        Area = area;
    }

    public void setCnName(String cnName) {
        CnName = cnName;
    }

    public void setEnName(String enName) {
        EnName = enName;
    }

    public void setGenitive(String genitive) {
        Genitive = genitive;
    }

    public void setName(String name) {
        Name = name;
    }
}
