/*
 * Renders a grayscale cloud cross-section into an ARGB int array. initBitmapDoc sets the layers,
 * heights and column widths first. drawClouds then caps the canvas size and turns each layer's
 * per-column getRH() values into densities. It bicubic-interpolates them across columns and
 * between neighbouring layers, band by band from the bottom up, quantizes them through the clut
 * step table and packs opaque gray or transparent pixels into a BitMapDocReasult. drawClouds
 * writes its reduced column width back into tdWidth and builds clut only when it is absent, so
 * both carry into later calls.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.util.Log;

import com.jalmelia.ljtq.ljweather.pojo.BitMapDocReasult;
import com.jalmelia.ljtq.ljweather.pojo.CloudBean;

import java.util.ArrayList;

public class GetBitmapDocUtil {
    /** 云图 ARGB 像素缓冲上限，约 6MB，避免超宽导致 w*h 过大 OOM */
    private static final long MAX_CLOUD_PIXELS = 1_500_000L;

    /**
     * One entry per layer, bottom first; its length sets the layer count, and a null entry makes
     * that layer all zero.
     */
    public String[] hrAltName;
    /**
     * Layer heights as 0..100 percent of canvas height, with 0 at the bottom row; a band is drawn
     * only when its top row lies above the previous band's.
     */
    public double[] hrAlt;
    public int num;
    /**
     * Column width in pixels after widthScale; drawClouds overwrites it with the width that fits
     * the pixel cap.
     */
    public int tdWidth;
    public int h;
    public int w;
    public int height;
    public int columns;
    public int blank;
    public int sblank;
    public int bWidth;

    public int widthScale=1;
    public int canvasMaxLen=1048576;
    public int canvasRatio=1;
    public int backColor=50; //0~255;
    public int colorRatio=160;
    public String cLine="rgba(0,0,0,0.5)";
    public String cblank="#555555";
    /**
     * Offset, scale and exponent of the density curve at height 100; hrParsAlt0 holds them at
     * height 0, and each layer lerps between the two by its height.
     */
    public double[] hrParsAlt1={-70, 0.038, 6};
    public double[] hrParsAlt0={-60, 0.025, 4};
    /**
     * Filled by prepareStepLut; drawClouds builds it only when null, so changing colorRatio later
     * needs another prepareStepLut call.
     */
    public double[] clut;
    public int hrLerpFactorPow=1; //渐进因子指数，默认1
    /**
     * Used in the layer fade 1 - (hrAlt/100)^hrPow2 * 0.8, which falls from 1 at height 0 to 0.2
     * at height 100.
     */
    public double hrPow2=0.7; //0~1, 非线性叠加系数


    public int DoubleToInt(double dValue) {
        Double dObj = new Double(dValue);
        return dObj.intValue();
    }

    public int byte2Int(byte[] buf) {
        int r = 0;
        for (int i = 0; i < buf.length; i++) {
            // Big-endian: the first byte fills the top 8 bits, so {1,2,3,4} gives 0x01020304; the
            // & 0xff stops negative bytes from sign-extending.
            r += (buf[i] & 0xff) << ((3 - i) * 8);
        }
        return r;
    }

    //区间约束不越界
    public double clamp0X(double x,double max0){
        x=Math.max(x,0);
        x=Math.min(x,max0);
        return x;
    }

    //将十进制0.xx取整高精度阶梯化 floor{(0.xx+dt)/g}*g；
    public double step(double x){
        // Needs clut from prepareStepLut. x is clamped to 0..colorRatio-1 before indexing, so
        // colorRatio must stay at 256 or below.
        return clut[Double.valueOf(Math.floor(this.clamp0X(x,colorRatio-1))).intValue()];
    }

    //数写初始化阶梯查找表
    public void prepareStepLut(){
        double max0=this.colorRatio;
        clut=new double[256];//设定0~255范围，超出主要溢出高端；
        for (int i = 0; i < max0; i++) { //i为云度整数
            // (i+12)/16 is integer division, so entries step by 24: i=3 gives 0, i=4 gives 24 and
            // i=20 gives 48, capped at colorRatio-1; indexes from colorRatio up stay 0.
            double val=Math.floor((i+12)/16)*24;
            clut[i]=this.clamp0X(val,max0-1);
        }
    }



    // 线性门限插值；
    public double lerp(double a,double b,double t) {
        return a+t*(b-a);
    }

    // Cubic Hermite 插值函数；
    public double cubicHermite(double p0, double p1, double p2, double p3, double t) {
        // Catmull-Rom form: the curve passes through p1 at t=0 and p2 at t=1, with p0 and p3
        // setting the slopes, so it can overshoot its inputs.
        return p1 + 0.5 * t * (p2 - p0 + t * (2.0 * p0 - 5.0 * p1 + 4.0 * p2 - p3 + t * (3.0 * (p1 - p2) + p3 - p0)));
    }

    //双立方体插值采样
    public double bicubicFiltering(double[] gData,double dttX,double dttY){
        // gData is a 4x4 row-major grid: each row is interpolated along dttX, then the four
        // results along dttY, giving row 1 at dttY=0 and row 2 at dttY=1.
        double x0=cubicHermite(gData[0], gData[1], gData[2], gData[3],dttX);
        double x1=cubicHermite(gData[4], gData[5], gData[6], gData[7],dttX);
        double x2=cubicHermite(gData[8], gData[9], gData[10], gData[11],dttX);
        double x3=cubicHermite(gData[12], gData[13], gData[14], gData[15],dttX);
        return cubicHermite(x0,x1,x2,x3,dttY);
    }

    /**
     * Must run before drawClouds; both widths are multiplied by widthScale, and w uses the already
     * scaled tdWidth.
     */
    public void initBitmapDoc(String[] hrAltName,double[] hrAlt,int num, int tdWidth0,int h0,int blank0,int sblank0,int bWidth0) {
        this.tdWidth=tdWidth0*widthScale;
        this.blank=blank0;
        this.sblank=sblank0;
        this.bWidth=bWidth0*this.widthScale;
        this.num=num;
        this.w=num*tdWidth;
        this.h=h0;

        this.hrAltName=hrAltName;
        this.hrAlt=hrAlt;
    }

    public void setHeight(int h0) {//更新时注意在正常方法中微调高度，
        this.h=h0;
    }

    /** htmlx 设备像素比下的位图边长 */
    public int getPixelRatioAdjustedSize(int size) {
        return Math.round(size * this.canvasRatio);
    }

    /** 按像素上限推算实际可用的总宽度（按 num 整除，避免半根 td） */
    private int clampCloudWidth(int canvasW, int canvasH, int sNum) {
        // Without a height or columns the cap is not applied; the width is only raised to at least
        // 1.
        if (canvasH <= 0 || sNum <= 0) {
            return Math.max(1, canvasW);
        }
        if ((long) canvasW * (long) canvasH <= MAX_CLOUD_PIXELS) {
            return Math.max(1, canvasW);
        }
        // Fits the cap in whole columns, at least one pixel each: 3000x600 with 24 columns exceeds
        // 1,500,000, so 1,500,000/600=2500 and 2500/24*24=2496.
        int maxW = (int) Math.max(1L, MAX_CLOUD_PIXELS / canvasH);
        maxW = Math.max(sNum, maxW / sNum * sNum);
        Log.w("GetBitmapDocUtil", "cloud downscale " + canvasW + "x" + canvasH + " -> " + maxW + "x" + canvasH);
        return maxW;
    }

    /** 安全分配 ARGB 缓冲；失败返回 null */
    private int[] allocCloudPixelBuffer(int canvasW, int canvasH) {
        // Computed in long so an overflowing product is caught; null covers a non-positive size,
        // more than Integer.MAX_VALUE elements, or an OutOfMemoryError.
        long count = (long) canvasW * (long) canvasH;
        if (canvasW <= 0 || canvasH <= 0 || count <= 0 || count > Integer.MAX_VALUE) {
            return null;
        }
        try {
            return new int[(int) count];
        } catch (OutOfMemoryError e) {
            Log.e("GetBitmapDocUtil", "imgData OOM w=" + canvasW + " h=" + canvasH, e);
            System.gc();
            return null;
        }
    }

    //绘制云图：逐层双立方插值后阶梯着色
    public BitMapDocReasult drawClouds(ArrayList<CloudBean> clouds) {
        BitMapDocReasult bitMapDocReasult=new BitMapDocReasult();
        // Each bail-out returns an empty array with zero width and height, never null.
        if (clouds == null || clouds.isEmpty()) {
            bitMapDocReasult.setImagedata(new int[0]);
            bitMapDocReasult.setWidth(0);
            bitMapDocReasult.setHeight(0);
            return bitMapDocReasult;
        }
        CloudBean cloud0Data = clouds.get(0);
        if (cloud0Data == null || cloud0Data.getRH() == null || cloud0Data.getRH().length == 0) {
            bitMapDocReasult.setImagedata(new int[0]);
            bitMapDocReasult.setWidth(0);
            bitMapDocReasult.setHeight(0);
            return bitMapDocReasult;
        }

        int tdW0 = this.getPixelRatioAdjustedSize(this.tdWidth);
        int sNum = this.num;
        int canvasW = this.tdWidth * sNum;
        int canvasH = this.getPixelRatioAdjustedSize(this.h);

        // tdWidth is recomputed from the clamped width and keeps that value after this call.
        canvasW = this.clampCloudWidth(canvasW, canvasH, sNum);
        this.tdWidth = sNum > 0 ? Math.max(1, canvasW / sNum) : 1;
        tdW0 = this.tdWidth;

        // Layer 0's array length fixes the column count for every layer; shorter arrays are padded
        // with 0 and longer ones cut off.
        int sAltLen = cloud0Data.getRH().length;
        int sLayers = this.hrAltName == null ? 0 : this.hrAltName.length;
        if (sLayers <= 1 || this.hrAlt == null || this.hrAlt.length < sLayers) {
            bitMapDocReasult.setImagedata(new int[0]);
            bitMapDocReasult.setWidth(0);
            bitMapDocReasult.setHeight(0);
            return bitMapDocReasult;
        }
        if (canvasW <= 0 || canvasH <= 0) {
            bitMapDocReasult.setImagedata(new int[0]);
            bitMapDocReasult.setWidth(0);
            bitMapDocReasult.setHeight(0);
            return bitMapDocReasult;
        }

        // Two doubles per column per layer, density first and then the raw value; layer iAlt
        // starts at iAlt*2*sAltLen, and empty layers are zero-filled to keep that offset.
        int sDataLen = (sLayers * sAltLen) * 2;
        double[] sData;
        try {
            sData = new double[sDataLen];
        } catch (OutOfMemoryError e) {
            Log.e("GetBitmapDocUtil", "sData OOM", e);
            bitMapDocReasult.setImagedata(new int[0]);
            bitMapDocReasult.setWidth(0);
            bitMapDocReasult.setHeight(0);
            return bitMapDocReasult;
        }

        int sDrawPtr = 0;
        for (int iAlt = 0; iAlt < sLayers; iAlt++) {
            if (this.hrAltName[iAlt] == null) {
                for (int iS = 0; iS < sAltLen; iS++) {
                    sData[sDrawPtr++] = 0.0d;
                    sData[sDrawPtr++] = 0.0d;
                }
                continue;
            }
            int[] cloudArrV = null;
            if (iAlt < clouds.size() && clouds.get(iAlt) != null) {
                cloudArrV = clouds.get(iAlt).getRH();
            }
            if (cloudArrV == null || cloudArrV.length == 0) {
                for (int iS = 0; iS < sAltLen; iS++) {
                    sData[sDrawPtr++] = 0.0d;
                    sData[sDrawPtr++] = 0.0d;
                }
                continue;
            }
            // At hrAlt=50 the offset is -65, the scale 0.0315, the exponent 5 and the fade about
            // 0.51; a raw 100 gives (100-65)*0.0315=1.10, clamped to 1, so the density is about
            // 0.51, while a raw 65 or below gives 0.
            double sValAlt = this.hrAlt[iAlt] * 0.01d;
            double sHrPar0 = this.lerp(this.hrParsAlt0[0], this.hrParsAlt1[0], sValAlt);
            double sHrPar1 = this.lerp(this.hrParsAlt0[1], this.hrParsAlt1[1], sValAlt);
            double sHrPar2 = this.lerp(this.hrParsAlt0[2], this.hrParsAlt1[2], sValAlt);
            double sAltHrRate = 1d - Math.pow(sValAlt, this.hrPow2) * 0.8d;
            for (int iS = 0; iS < sAltLen; iS++) {
                double hrLerpFactorVal = iS < cloudArrV.length ? cloudArrV[iS] : 0d;
                sData[sDrawPtr++] = sAltHrRate * Math.pow(this.clamp0X((hrLerpFactorVal + sHrPar0) * sHrPar1, 1d), sHrPar2);
                sData[sDrawPtr++] = hrLerpFactorVal;
            }
        }

        // Half a column, rounded up: the first segment ends here, so each column's value lands at
        // its center.
        int sBorderW0 = (tdW0 + 1) >> 1;
        int gLen = sAltLen + sAltLen;
        long dtLBlock = canvasH;
        int cy0 = canvasH - 1;
        // Height p maps to row round(cy0 - p*cy0/100): with canvasH=201, 0 is row 200, 50 is row
        // 100 and 100 is row 0.
        double cyRatio = 0.01d * cy0;
        int cw0 = canvasW;

        int[] pixels = this.allocCloudPixelBuffer(cw0, canvasH);
        // One retry at about half width, re-clamped to whole columns.
        if (pixels == null) {
            cw0 = this.clampCloudWidth(Math.max(1, cw0 / 2), canvasH, sNum);
            this.tdWidth = sNum > 0 ? Math.max(1, cw0 / sNum) : 1;
            tdW0 = this.tdWidth;
            pixels = this.allocCloudPixelBuffer(cw0, canvasH);
        }
        if (pixels == null) {
            Log.e("GetBitmapDocUtil", "imgData alloc failed after retry");
            bitMapDocReasult.setImagedata(new int[0]);
            bitMapDocReasult.setWidth(0);
            bitMapDocReasult.setHeight(0);
            return bitMapDocReasult;
        }

        int cRatio = this.colorRatio;
        int bColor = this.backColor;
        if (this.clut == null) {
            this.prepareStepLut();
        }

        // Band iAlt runs from layer iAlt+1's row down to the previous band's top, or to the canvas
        // bottom for the first band. Its grid rows are layers iAlt+2, iAlt+1, iAlt and iAlt-1,
        // clamped at the ends, so it shades from layer iAlt+1 at the top toward layer iAlt at the
        // bottom.
        for (int iAlt = 0; iAlt < sLayers - 1; iAlt++) {
            long cy = Math.round(cy0 - this.hrAlt[iAlt + 1] * cyRatio);
            int gIdxL = this.DoubleToInt(this.clamp0X(iAlt + 2, sLayers - 1) * gLen);
            int gIdx0 = this.DoubleToInt(this.clamp0X(iAlt + 1, sLayers - 1) * gLen);
            int gIdxA = this.DoubleToInt(this.clamp0X(iAlt, sLayers - 1) * gLen);
            int gIdxR = this.DoubleToInt(this.clamp0X(iAlt - 1, sLayers - 1) * gLen);
            long cyGap = dtLBlock - cy;
            dtLBlock = cy;
            if (cyGap > 0) {
                double cyStep = 1.0 / cyGap;
                int cx0 = 0;
                int cx = sBorderW0;
                // Segment iS interpolates from column iS-1 at cx0 to column iS at cx; clamped
                // indices make the first and last segments flat copies of the edge columns.
                for (int iS = 0; iS < sAltLen + 1; iS++) {
                    int gWIdx = sAltLen - 1;

                    int gXLL = this.DoubleToInt(this.clamp0X(iS - 2, gWIdx) * 2);
                    int gXL0 = this.DoubleToInt(this.clamp0X(iS - 1, gWIdx) * 2);
                    int gX0 = this.DoubleToInt(this.clamp0X(iS, gWIdx) * 2);
                    int gXH0 = this.DoubleToInt(this.clamp0X(iS + 1, gWIdx) * 2);
                    double[] gData = { sData[gIdxL + gXLL], sData[gIdxL + gXL0], sData[gIdxL + gX0], sData[gIdxL + gXH0], sData[gIdx0 + gXLL], sData[gIdx0 + gXL0], sData[gIdx0 + gX0], sData[gIdx0 + gXH0], sData[gIdxA + gXLL], sData[gIdxA + gXL0], sData[gIdxA + gX0], sData[gIdxA + gXH0], sData[gIdxR + gXLL], sData[gIdxR + gXL0], sData[gIdxR + gX0], sData[gIdxR + gXH0] };

                    int cxGap = cx - cx0;
                    if (cxGap <= 0) {
                        cx0 = cx;
                        cx += tdW0;
                        if (cx > cw0) {
                            cx = cw0;
                        }
                        continue;
                    }
                    double cxStep = 1.0 / cxGap;
                    long bAddr = (long) cw0 * cy + cx0;
                    int cValA, cVal;
                    long pix;
                    for (int cyShift = 0; cyShift < cyGap; cyShift++) {
                        pix = bAddr + (long) cyShift * cw0;
                        for (int cxShift = 0; cxShift < cxGap; cxShift++) {
                            // Example: 0.51*160=81.6 reads clut[81]=120, which is above 10, so
                            // with backColor 50 it becomes gray 170 (0xFFAAAAAA); zero steps stay
                            // transparent.
                            cValA = this.DoubleToInt(this.step(cRatio * this.bicubicFiltering(gData, cxShift * cxStep, cyShift * cyStep)));
                            cVal = 0;
                            if (cValA > 10) {
                                cVal = cValA + bColor;
                                cVal = 0xFF000000 | (cVal << 16) | (cVal << 8) | cVal;
                            }
                            long next = pix + 1;
                            int idx = (int) pix;
                            // Pixels outside the buffer, such as rows from heights above 100, are
                            // dropped.
                            if (idx >= 0 && idx < pixels.length) {
                                pixels[idx] = cVal;
                            }
                            pix = next;
                        }
                    }
                    cx0 = cx;
                    cx += tdW0;
                    if (cx > cw0) {
                        cx = cw0;
                    }
                }
            }
        }

        bitMapDocReasult.setImagedata(pixels);
        bitMapDocReasult.setWidth(cw0);
        bitMapDocReasult.setHeight(canvasH);
        return bitMapDocReasult;
    }
}
