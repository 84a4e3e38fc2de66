/*
 * Draws a side view of light rays fanning out from a raised measurement point over a terrain
 * profile that curves away with the Earth, with a distance scale along the ground. onDraw hands
 * everything to pb_Paint, which paints the background, the shaded fan, the rays, the filled
 * terrain and the vertical markers, and ends with DrawCurveMyself. That last call fills the area
 * under the curved ground in the background colour, so it must run after the terrain and rays it
 * covers. Inputs are the static PointSetting values Lights, Alts and CLFH, and each coordinate is
 * divided by scle when drawn.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalmelia.ljtq.ljweather.R;

public class DrawSunGlowView extends View {
    static float clfhY;
    static int radio = 10;
    static int top = 16;
    static float topY = top * radio;
    int distance = 800;
    int lightX = 1000;
    int offsetX = 100;
    int localX = 10;
    int color_gray = Color.argb(0xff, 145, 145, 145);
    int color_light = Color.argb(0xff, 254, 183, 135);
    int color_shade = Color.argb(0x19, 0xff, 0xff, 0xff);
    Context context;
    private double R1 = 6371.393;//地球半径，千米
    private float scle = 1.3f;//缩放比例

    Paint pen_earth;
    Paint pen_earth_Stroke;
    static {
        // Runs once when the class loads, so PointSetting.CLFH is read a single time; for example
        // CLFH 2000 gives (16 - 2) * 10 = 140, twenty pixels above the ground line at topY 160.
        clfhY = (16 - PointSetting.CLFH / 1000f) * radio;//测量点到地面的值
        topY = top * radio;
    }

    public DrawSunGlowView(Context context) {
        super(context);
        this.context = context;
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        pen_earth = new Paint();
        pen_earth_Stroke = new Paint();
    }

    public DrawSunGlowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pen_earth = new Paint();
        pen_earth_Stroke = new Paint();
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.context = context;
    }

    public DrawSunGlowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pen_earth = new Paint();
        pen_earth_Stroke = new Paint();
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.context = context;
    }

    private void DrawCurveMyself(Canvas canvas, int beginX, float beginY, int radio, int dis, boolean scale) {
        Paint paint2 = new Paint();
        Paint paintTxt= new Paint();

        int line_color= Color.argb(0xff,145,145,145);
        float scalY=25;
        float scaleX=-30;

        double rad, deg, h, w;
        rad = getRad(dis);
        deg = getDeg(dis);
        h = getH(dis);
        w = getW(dis);
        // Bounding box of an ellipse whose top point is (beginX, beginY), with horizontal radius
        // R1 and vertical radius R1 * radio, so the arc drops with the same vertical stretch that
        // getH(...) * radio gives the ticks.
        RectF oval = new RectF((float) (beginX - R1) / scle, beginY / scle, (float) (beginX + R1) / scle, (2 * (float) R1 * radio + beginY) / scle);
        float start = -90;
        RectF region = new RectF(0, beginY/scle, beginX/scle, getWidth());
        // The wedge in the background colour hides terrain and rays below the curved ground; it
        // starts at -90, the top of the ellipse, and sweeps clockwise by the angle that dis spans.
        canvas.drawArc(oval, start, (float)deg, true, pen_earth);
        canvas.drawRect(region, pen_earth);
        canvas.drawLine(0, beginY/scle, beginX/scle, beginY/scle, pen_earth_Stroke);
        canvas.drawArc(oval, start ,(float)deg  ,false, pen_earth_Stroke);//绘制圆边
        //画刻度
        if(scale) {
            paint2.setColor(line_color);
            paint2.setStrokeWidth(2f);
            paintTxt.setColor(line_color);
            paintTxt.setTypeface(Typeface.DEFAULT);
            paintTxt.setTextSize(30);
            // One tick per 100 of distance from 0 to dis inclusive; for dd 800 the angle is about
            // 0.1256 rad, giving x = beginX + 798.3 and a drop of about 50.2 * radio = 502 before
            // dividing by scle.
            for (int dd = 0; dd <= dis; dd += 100) {
                double w1 = beginX + getW(dd);
                double h1 = beginY + getH(dd) * radio;
                double h2 = h1 + scalY;
                canvas.drawLine((float) (w1/scle), (float) (h1/scle), (float) (w1/scle), (float) (h2/scle), paint2);
                canvas.drawText(dd + "", (float) ((w1 + scaleX)/scle), (float) ((h2 + 50)/scle), paintTxt);
            }
        }
    }

    private PointF GetEarthPoint(int i, double height) {
        double w,h;
        int dis = i*10 - offsetX;
        // Indices up to localX lie on flat ground left of the point, each 10 pixels apart; at i
        // 10, dis is 0 and both branches give the same point, so the profile joins without a step.
        if( i <= localX) {
            w = dis + offsetX;
            h = topY - ((float) (height * radio));
        } else {
            //沿地球曲面偏移
            w = offsetX + (getW(dis) + (float) (Math.sin(getRad(dis)) * height));
            // Height is pushed out along the local vertical, which tilts by the angle of dis, and
            // the ground drop getH is scaled by radio as the ellipse is.
            h = (getH(dis) - (float) (Math.cos(getRad(dis)) * height)) * radio + topY;
        }
        return new PointF((float) w, (float) h);
    }
    private PointF GetEndPoint( float z) {
        // Rounding happens before multiplying by radio, so the end point moves in steps of 10; for
        // z 0.2 degrees, tan times 1000 is about 3.49, rounded to 3, giving 30 pixels below clfhY.
        int h1t = (int) Math.round(Math.tan((float) Math.toRadians(z)) * lightX) * radio;
        return new PointF(lightX + offsetX, clfhY + h1t );
    }

    private float getDeg(int x1) {
        return (float) Math.toDegrees(getRad(x1));
    }

    /**
     * Drop of a circle of radius R1 below its tangent after arc length x1, that is R1 - R1 *
     * cos(x1 / R1).
     */
    private float getH(int x1) {
        return (float) (R1 - Math.cos(getRad(x1)) * R1);
    }

    private double getRad(int x1) {
        return x1 / R1;
    }

    private float getW(int x1) {
        return (float) (Math.sin(getRad(x1)) * R1);
    }


    private void pb_Paint(Canvas canvas) {

        canvas.drawColor(ContextCompat.getColor(context, R.color.list_item_bg));

        PointF[] p = new PointF[3];
        // Both earth paints are set up here on every draw, before DrawCurveMyself uses them.
        pen_earth.setColor(ContextCompat.getColor(context, R.color.list_item_bg));
        pen_earth.setStyle(Paint.Style.FILL);
        pen_earth.setStrokeWidth(1);
        pen_earth_Stroke.setColor(color_gray);
        pen_earth_Stroke.setStyle(Paint.Style.STROKE);
        pen_earth_Stroke.setStrokeWidth(1);

        Paint line,poi;
        Paint paintblue = new Paint();

        paintblue.setColor(ContextCompat.getColor(getContext(), R.color.color_blue));
        paintblue.setStrokeWidth(4);
        line = new Paint();
        poi = new Paint();
        line.setColor(color_light);
        line.setStrokeWidth(1);

        poi.setColor(color_gray);
        poi.setStrokeWidth(1);

        Paint uavLine = new Paint();
        uavLine.setColor(ContextCompat.getColor(getContext(), R.color.white));
        uavLine.setStrokeWidth(1);
        uavLine.setPathEffect(new DashPathEffect(new float[]{3, 3}, 0));
        line.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        poi.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

        p[0] = new PointF(offsetX, clfhY);
        float l=0.2f;//相邻光线的角度间隔
        float end,beg=0;
        // The fan spans 0.2 degrees per entry of Lights; 30 entries give 0 to 6 degrees.
        end=PointSetting.Lights.length;//光线条数
        end *=l;
        Paint solid=new Paint();
        solid.setColor(color_shade);
        p[1] = GetEndPoint(beg);
        p[2] = GetEndPoint(end);

        Path mPath = new Path();
        mPath.moveTo(p[0].x/scle, p[0].y/scle);
        mPath.lineTo(p[1].x/scle, p[1].y/scle);
        mPath.lineTo(p[2].x/scle, p[2].y/scle);
        mPath.close();//create a closed graph
        canvas.drawPath(mPath, solid);

        beg=0f;
        Paint mpaint=null;
        // Ray i lies at i * 0.2 degrees; a true entry draws it in the light colour, a false one in
        // grey.
        for(int i=0;i<PointSetting.Lights.length;i++,beg+=l){
                if(PointSetting.Lights[i] ){
                    mpaint=line;
                }else {
                    mpaint=poi;
                }
                PointF endPoint=GetEndPoint(beg);
                canvas.drawLine(p[0].x/scle, p[0].y/scle, endPoint.x/scle,  endPoint.y/scle,mpaint );
        }
        double[] Points= PointSetting.Alts;

        Paint solidline=new Paint();
        solidline.setColor(color_gray);
        solidline.setStrokeWidth(1);

        // The two extra slots hold points 10 units below the last and the first profile points, so
        // the filled path encloses the ground under the profile.
        PointF pointFS[]=new PointF[Points.length+2];
        for(int i=0;i<Points.length;i++){
            pointFS[i]=GetEarthPoint(i,Points[i]/1000);
        }
        pointFS[pointFS.length-1]=GetEarthPoint(0,-10);
        pointFS[Points.length]=GetEarthPoint(Points.length-1,-10);

        Path earthPath = new Path();
        earthPath.moveTo(pointFS[0].x/scle, pointFS[0].y/scle);
        for(int i=1;i<pointFS.length;i++){
            earthPath.lineTo(pointFS[i].x/scle, pointFS[i].y/scle);
        }

        canvas.drawPath(earthPath, solidline);

        canvas.drawLine(offsetX/scle, clfhY/scle, offsetX/scle, topY/scle, uavLine);

        canvas.drawLine(offsetX/scle, (topY-5)/scle, offsetX/scle, topY/scle, paintblue);

        DrawCurveMyself(canvas, offsetX, topY, radio, distance, true);
    }


    @Override
    public void onDraw(Canvas canvas) {
        pb_Paint(canvas);
    }


}
