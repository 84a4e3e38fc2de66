package com.jalmelia.ljtq.ljweather.pojo.START;

/**
 * A star of the sky chart: its HR (Yale Bright Star) number, constellation abbreviation, J2000
 * right ascension in hours, declination in degrees and visual magnitude, kept as text like the
 * other START records. x, y and size are where StartCst last drew it.
 */
public class STARTStart {
    private String HR;
    private String Cst;
    private String RA;
    private String DEC;
    private String Vmag;
    private float x;
    private float y;
    private float size;

    public STARTStart(String HR, String cst, String RA, String DEC, String vmag) {
        this.HR = HR;
        Cst = cst;
        this.RA = RA;
        this.DEC = DEC;
        Vmag = vmag;
    }

    public String getHR() {
        return HR;
    }

    public String getCst() {
        return Cst;
    }

    public String getRA() {
        return RA;
    }

    public String getDEC() {
        return DEC;
    }

    public String getVmag() {
        return Vmag;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }
}
