/*
 * Holds fifteen Bitmap references in memory, one for each pairing of five kinds (RM, RB, YH, S, R)
 * with three days (Today, Tomorrew, AfterTomo). There is no logic beyond plain getters and
 * setters, so the code that stores a bitmap and the code that reads it share the same instance and
 * must agree on which slot holds which image. Every slot starts as null and stays null until its
 * setter is called.
 */
package com.jalmelia.ljtq.ljweather.CacheUtils;

import android.graphics.Bitmap;

public class AndImageCache {
    /**
     * The Today group; each field is read only through its getter, which returns null until the
     * field is set.
     */
    private Bitmap RM_Today;
    private Bitmap RB_Today;
    private Bitmap YH_Today;
    private Bitmap S_Today;
    private Bitmap R_Today;

    /**
     * The Tomorrew group, filled and read the same way as the Today fields.
     */
    private Bitmap RM_Tomorrew;
    private Bitmap RB_Tomorrew;
    private Bitmap YH_Tomorrew;
    private Bitmap S_Tomorrew;
    private Bitmap R_Tomorrew;

    /**
     * The AfterTomo group, which completes the third day for each of the five kinds.
     */
    private Bitmap RM_AfterTomo;

    private Bitmap RB_AfterTomo;

    private Bitmap YH_AfterTomo;

    private Bitmap S_AfterTomo;
    private Bitmap R_AfterTomo;

    /**
     * Getters hand back the stored reference itself, so if a caller recycles the returned Bitmap,
     * this slot still points at that recycled object.
     */
    public Bitmap getRB_AfterTomo() {
        return RB_AfterTomo;
    }

    public Bitmap getRB_Today() {
        return RB_Today;
    }

    public Bitmap getRB_Tomorrew() {
        return RB_Tomorrew;
    }

    public Bitmap getRM_AfterTomo() {
        return RM_AfterTomo;
    }

    public Bitmap getRM_Today() {
        return RM_Today;
    }

    public Bitmap getRM_Tomorrew() {
        return RM_Tomorrew;
    }

    public Bitmap getR_AfterTomo() {
        return R_AfterTomo;
    }

    public Bitmap getR_Today() {
        return R_Today;
    }

    public Bitmap getR_Tomorrew() {
        return R_Tomorrew;
    }

    public Bitmap getS_AfterTomo() {
        return S_AfterTomo;
    }

    public Bitmap getS_Today() {
        return S_Today;
    }

    public Bitmap getS_Tomorrew() {
        return S_Tomorrew;
    }

    public Bitmap getYH_AfterTomo() {
        return YH_AfterTomo;
    }

    public Bitmap getYH_Today() {
        return YH_Today;
    }

    public Bitmap getYH_Tomorrew() {
        return YH_Tomorrew;
    }

    /**
     * Setters only replace the reference: the Bitmap held before is neither recycled nor copied,
     * and passing null empties the slot.
     */
    public void setRB_AfterTomo(Bitmap RB_AfterTomo) {
        this.RB_AfterTomo = RB_AfterTomo;
    }

    public void setRB_Today(Bitmap RB_Today) {
        this.RB_Today = RB_Today;
    }

    public void setRB_Tomorrew(Bitmap RB_Tomorrew) {
        this.RB_Tomorrew = RB_Tomorrew;
    }

    public void setRM_AfterTomo(Bitmap RM_AfterTomo) {
        this.RM_AfterTomo = RM_AfterTomo;
    }

    public void setRM_Today(Bitmap RM_Today) {
        this.RM_Today = RM_Today;
    }

    public void setRM_Tomorrew(Bitmap RM_Tomorrew) {
        this.RM_Tomorrew = RM_Tomorrew;
    }

    public void setR_AfterTomo(Bitmap r_AfterTomo) {
        R_AfterTomo = r_AfterTomo;
    }

    public void setR_Today(Bitmap r_Today) {
        R_Today = r_Today;
    }

    public void setR_Tomorrew(Bitmap r_Tomorrew) {
        R_Tomorrew = r_Tomorrew;
    }

    public void setS_AfterTomo(Bitmap s_AfterTomo) {
        S_AfterTomo = s_AfterTomo;
    }

    public void setS_Today(Bitmap s_Today) {
        S_Today = s_Today;
    }

    public void setS_Tomorrew(Bitmap s_Tomorrew) {
        S_Tomorrew = s_Tomorrew;
    }

    public void setYH_AfterTomo(Bitmap YH_AfterTomo) {
        this.YH_AfterTomo = YH_AfterTomo;
    }

    public void setYH_Today(Bitmap YH_Today) {
        this.YH_Today = YH_Today;
    }

    public void setYH_Tomorrew(Bitmap YH_Tomorrew) {
        this.YH_Tomorrew = YH_Tomorrew;
    }
}
