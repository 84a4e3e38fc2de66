/*
 * Draws a round star map: a square background, a sky disc of radius circle_R inset by
 * circle_margin, a ring of degree labels with intercardinal labels, a Milky Way band clipped to
 * the disc, and the stars placed from RA/DEC for the set time, latitude and longitude, with
 * constellation names and lines between those stars. setStartCstValue must run before the first
 * draw, because onDraw reads the lists and time with no null checks. drawStartPoint writes each
 * visible star's position and size into its STARTStart and fills a per-frame list that
 * drawStartCts then reads, so the two must run in that order.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalmelia.ljtq.ljweather.Galaxy.CoordXY;
import com.jalmelia.ljtq.ljweather.Galaxy.GalaxyFunction;
import com.jalmelia.ljtq.ljweather.Galaxy.GalaxyPoint;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.STARTFunction;
import com.jalmelia.ljtq.ljweather.function.StartRiver;
import com.jalmelia.ljtq.ljweather.pojo.START.STARTConstellation;
import com.jalmelia.ljtq.ljweather.pojo.START.STARTLine;
import com.jalmelia.ljtq.ljweather.pojo.START.STARTStart;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

//星座View 待完善
public class StartCst extends View {


    /**
     * Sky disc radius in pixels; with circle_margin it sets the drawn square, whose side is
     * 2*circle_R + 2*circle_margin. Both stay 1 until setCircleSize is called.
     */
    private int circle_R=1;
    private int circle_margin=1;
    /**
     * Base size passed to Mag2Size together with each star's visual magnitude.
     */
    private final int startCircle=8;
    private final int textSize=20;
    private final int offect=10;
    private Context context;
    private Paint mPaint;
    /**
     * Set only through setStartCstValue; each element also takes its on-screen x, y and size from
     * drawStartPoint.
     */
    private ArrayList<STARTStart> starts;//所有星星
    private ArrayList<STARTConstellation> constellations;//所有星座缩写和名称
    private ArrayList<STARTLine> lines;//取对应星座的所有线段

    /**
     * Observation time, read as a local instant and shifted by toTimeZone or the same inline
     * arithmetic before any sky position is computed.
     */
    private Date time;
    private double lat,lng;

    public StartCst(Context context) {
        super(context);
        this.context=context;
        initPaint();

    }



    public StartCst(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initPaint();
    }

    public StartCst(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initPaint();
    }

    public StartCst(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
        initPaint();
    }

    //画圆周数字
   private void drawCircleText(Canvas canvas){

        Paint mPaint=new Paint();
        mPaint.setStrokeWidth(5);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(context.getColor(R.color.white));
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(25);
        //画圆周数字
        for (int i=0;i<36;i++){
            canvas.save();
            // Turns the canvas clockwise by 10*i degrees about the disc centre, so one fixed
            // drawing point above the disc gives the 36 labels; for example, i=9 puts "90°" on the
            // right side.
            canvas.rotate(10*i, circle_R+circle_margin, circle_R+circle_margin);
            // The y value reduces to circle_margin - 10, which is 10 px above the top edge of the
            // sky disc before rotation.
            canvas.drawText(""+(10*i)+"°", circle_R+circle_margin,circle_R+circle_margin-circle_R-10, mPaint);
            canvas.restore();
        }


        //这是东北，西北
        String drawText[]={"东北","西北"};
        float angle[]={45f,315f};
        for (int i=0;i<drawText.length;i++){
            canvas.save();
            // 45° and 315° turn the label to the upper right and upper left. The text starts 50 px
            // left of centre and 100 px above the disc top.
            canvas.rotate(angle[i], circle_R+circle_margin, circle_R+circle_margin);
            mPaint.setTextSize(40);
            canvas.drawText(drawText[i], circle_R+circle_margin-50,circle_R+circle_margin-circle_R-100, mPaint);
            canvas.restore();
        }


        //这里是东南，西南
        canvas.save();
        // This label and 西南 are rotated about the bottom-right and bottom-left corners of the
        // background square, not the disc centre, which keeps them in those lower corners.
        canvas.rotate(315, circle_R*2 + circle_margin*2, circle_R*2 + circle_margin*2);
        canvas.drawText("东南", circle_R*2 + circle_margin*2-50,circle_R*2 + circle_margin*2-130, mPaint);
        canvas.restore();

        canvas.save();
        canvas.rotate(45, 0, circle_R*2 + circle_margin*2);
        canvas.drawText("西南",0-50,circle_R*2 + circle_margin*2-130, mPaint);
        canvas.restore();
    }

    //画星座
    private void drawStartCts(Canvas canvas,ArrayList<STARTStart>allActivityShowS) {

        Paint mPaint=new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(2);
        mPaint.setTextSize(20);
        // Each line's HR codes are matched in order, so neighbouring entries in aStarts are the
        // ends of one segment. Stars that were not placed this frame are missing from the list, so
        // segments that would touch them are skipped.
        for (int i = 0; i < lines.size(); i++) {
            STARTLine line = lines.get(i);
            String stName = "";//星座名称
            ArrayList<STARTStart>aStarts=new ArrayList<>();
            ArrayList<Integer>aIndex=new ArrayList<>();
            for (int j = 0; j < line.getLines().length; j++) {
                for (int k = 0; k < allActivityShowS.size(); k++) {
                    // Matching goes over the line's HR codes in order, so aStarts follows segment
                    // order. aIndex keeps each star's place in the line: codes [A,B,C] with B not
                    // shown give aIndex [0,2], and no A–C segment is drawn.
                    if (line.getLines()[j].equals(allActivityShowS.get(k).getHR())){
                        aStarts.add(allActivityShowS.get(k));
                        aIndex.add(j);
                    }
                }
            }

            for (int l = 0; l < constellations.size(); l++) {
                for (int j = 0; j < aStarts.size(); j++) {
                    // The break leaves only the inner loop, so when several constellations match,
                    // the last one in the list gives the name. stName is non-empty only if aStarts
                    // has at least one star, so the middle-star lookup below cannot run on an
                    // empty list.
                    if (constellations.get(l).getAbbrev().equals(aStarts.get(j).getCst())){
                        stName=constellations.get(l).getCnName();
                        break;
                    }
                }
            }
            //在中间那颗星星的位置画出星座名称
            mPaint.setColor(context.getColor(R.color.start_text));
            if (!stName.equals(""))
                canvas.drawText(stName, aStarts.get(aStarts.size() / 2).getX() - 40,
                        aStarts.get(aStarts.size() / 2).getY(), mPaint);


            mPaint.setColor(context.getColor(R.color.start_line));
            //画线
            for (int j = 0; j < aStarts.size() - 1; j++) {
                // Adding getSize() to x and y gives the disc centre, since drawStartPoint draws
                // each star in a box whose top-left corner is (x, y) and whose side is 2*size.
                // Ends with a coordinate of 0 are skipped.
                if (aIndex.get(j + 1) - aIndex.get(j) == 1 && (aStarts.get(j).getX()!=0&&aStarts.get(j).getY()!=0)&&(aStarts.get(j+1).getX()!=0&&aStarts.get(j+1).getY()!=0))
                canvas.drawLine(aStarts.get(j).getX()+aStarts.get(j).getSize(), aStarts.get(j).getY()+aStarts.get(j).getSize(),
                        aStarts.get(j + 1).getX()+aStarts.get(j+1).getSize(), aStarts.get(j + 1).getY()+aStarts.get(j+1).getSize(), mPaint);
            }


        }
   }

    //画星星
    private void drawStartPoint(Canvas canvas, ArrayList<STARTStart> allActivityShowS) {

        //减去本地时区与GMT的偏移
        Date utc=time;
        TimeZone utcZone=TimeZone.getTimeZone("GMT");
        // Subtracts the default zone's raw offset, with no daylight saving, as toTimeZone does:
        // GetPosition reads the date's fields as UT.
        Date localDate=new Date(utc.getTime()-(TimeZone.getDefault().getRawOffset()-utcZone.getRawOffset()));

        STARTFunction startFunction=new STARTFunction(context);
        for (int i = 0; i < starts.size(); i++) {
            STARTStart start = starts.get(i);

            // Longitude is passed negated, and RA/DEC strings go through safeConvert. The call
            // returns a direction and altitude that GetPoint turns into a point, or into null, in
            // which case the star is neither updated nor drawn.
            CoordXY coordinate = GalaxyFunction.GetPosition(localDate, lat, -lng, SystemUtil.safeConvert(start.getRA()), SystemUtil.safeConvert(start.getDEC()), new CoordXY());
            // GetPoint is given a radius 10 px smaller than circle_R. Adding that 10 and
            // circle_margin back below shifts the point by the same inset the sky disc has.
            GalaxyPoint p2 = startFunction.GetPoint(coordinate.getDirection(), coordinate.getAltitude(), circle_R - 10);
            if (p2 != null) {
                //坐标点须加上margin
                float x=p2.getX() + circle_margin + 10;
                float y= p2.getY() + circle_margin + 10;

                float mag = startFunction.Mag2Size(startCircle, SystemUtil.safeConvert(start.getVmag()));
                // The size and position are stored on the shared STARTStart so that drawStartCts
                // can work out line ends for this frame.
                start.setSize(mag);
                start.setX(x);
                start.setY(y);


                RectF rectF=new RectF(x, y, x+(mag*2),y+(mag*2));
                Paint mPaint=new Paint();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(context.getColor(R.color.white));


                canvas.drawArc(rectF, 0, 360, true, mPaint);
                // Only stars drawn in this frame are added, so drawStartCts never joins a star
                // that is below the horizon.
                allActivityShowS.add(start);

            }
        }


    }


    private void initPaint(){
        mPaint=new Paint();
        mPaint.setStyle(Paint.Style.FILL);//实心
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(5);
    }


    //画银河
    private void initStartRiver(Canvas canvas){

        Date date=toTimeZone(time);
        // A first pass with both flags off measures the band's maximum; above 75 sets issc, which
        // then goes into the two real passes.
        boolean issc= StartRiver.GetGalaxysMax(StartRiver.GetGalaxyLine(date,lat,-lng, 0.0, circle_R,false,false, circle_margin))>75;

        ArrayList<GalaxyPoint> galaxy1=StartRiver.GetGalaxyLine(date,lat,-lng, 0.0, circle_R,true,issc, circle_margin);
        ArrayList<GalaxyPoint> galaxy2=StartRiver.GetGalaxyLine(date,lat,-lng, 0.0, circle_R,false,issc, circle_margin);
        double max1=StartRiver.GetGalaxysMax(galaxy1);

        double max2=StartRiver.GetGalaxysMax(galaxy2);
        // With issc the two point lists are joined into one closed outline. Otherwise the list
        // with the larger maximum is passed as the cut-out region and the other is filled.
        if (issc) {
            galaxy1.addAll(galaxy2);
            CanvesdrawRiver(canvas,galaxy1);
        }
        else if (max1>max2){
            CanvesdrawRiver(canvas,galaxy1,galaxy2);
        }
        else {
            CanvesdrawRiver(canvas,galaxy2,galaxy1);
        }
    }

    private void CanvesdrawRiver(Canvas canvas, ArrayList<GalaxyPoint>closed){


        Path riverPath=new Path();
        // Precondition: closed must be non-empty, or get(0) throws. The outline starts and ends at
        // the first point and is filled as one polygon.
        riverPath.moveTo(closed.get(0).getX(), closed.get(0).getY());
        for (int i=0;i<closed.size();i++){
            GalaxyPoint g=closed.get(i);
            riverPath.lineTo(g.getX(),g.getY());
        }



        Paint paintPaint=new Paint();
        paintPaint.setStyle(Paint.Style.FILL);//实心
        paintPaint.setAntiAlias(true);
        paintPaint.setStrokeWidth(10);
        paintPaint.setColor(context.getColor(R.color.river_color));



        Path clipPath = new Path();
        clipPath.addCircle(circle_R + circle_margin, circle_R+circle_margin, circle_R, Path.Direction.CCW);
        // The clip to the sky disc is set here with no save/restore around it.
        canvas.clipPath(clipPath);

        canvas.drawPath(riverPath, paintPaint);

    }

    private void CanvesdrawRiver(Canvas canvas, ArrayList<GalaxyPoint>open, ArrayList<GalaxyPoint>closed){


        Path riverPath=new Path();
        riverPath.moveTo(closed.get(0).getX(), closed.get(0).getY());
        for (int i=0;i<closed.size();i++){
            GalaxyPoint g=closed.get(i);
            riverPath.lineTo(g.getX(),g.getY());
        }

        Path riverPathFind = new Path();
        // INVERSE_WINDING makes this path's clip cover everything outside the open outline.
        // Together with the disc clip, the fill of closed shows only inside the disc and outside
        // open.
        riverPathFind.setFillType(Path.FillType.INVERSE_WINDING);
        riverPathFind.moveTo(open.get(0).getX(), open.get(0).getY());
        for (int i=0;i<open.size();i++){
            GalaxyPoint g=open.get(i);
            riverPathFind.lineTo(g.getX(),g.getY());
        }

        Paint paintPaint=new Paint();
        paintPaint.setStyle(Paint.Style.FILL);
        paintPaint.setAntiAlias(true);
        paintPaint.setStrokeWidth(10);
        paintPaint.setColor(context.getColor(R.color.river_color));

        // The save/restore pair keeps both clips from reaching later drawing such as the stars.
        canvas.save();
        //先画个圆切一切
        Path clipPath = new Path();
        clipPath.addCircle(circle_R + circle_margin, circle_R+circle_margin, circle_R, Path.Direction.CCW);
        canvas.clipPath(clipPath);

        canvas.clipPath(riverPathFind);
        canvas.drawPath(riverPath, paintPaint);
        canvas.restore();
    }


    //减去本地时区与GMT的偏移
    private Date toTimeZone(Date t){
        Date utc=t;
        TimeZone utcZone= TimeZone.getDefault();
        // Subtracts the default zone's raw offset from GMT and ignores daylight saving: in a UTC+8
        // zone the raw offset is 28,800,000 ms, so 20:00 becomes 12:00.
        Date localDate=new Date(utc.getTime()-(utcZone.getRawOffset()-TimeZone.getTimeZone("GMT").getRawOffset()));
        return localDate;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画背景底色
        RectF rectF=new RectF(0, 0, circle_R*2 + circle_margin*2,circle_R*2 + circle_margin*2);
        Paint mPaint2=new Paint();
        mPaint2.setStyle(Paint.Style.FILL);
        mPaint2.setColor(context.getResources().getColor(R.color.app_cardview_style));
        // Each later draw paints over the one before, so the background, disc, labels, river,
        // stars and lines come out in that stacking order.
        canvas.drawRect(rectF, mPaint2);

        RectF rectF2=new RectF(circle_margin, circle_margin, circle_R*2 + circle_margin,circle_R*2 + circle_margin);

        mPaint.setColor(getResources().getColor(R.color.start_sky));
        canvas.drawArc(rectF2, 0, 360, true, mPaint);

        drawCircleText(canvas);
        initStartRiver(canvas);


        // A new list each frame, so lines join only stars that drawStartPoint placed this time.
        ArrayList<STARTStart> allStartShow=new ArrayList<>();
        drawStartPoint(canvas,allStartShow);
        drawStartCts(canvas,allStartShow);

    }

    public void setCircleSize(int circle_R,int circle_margin){
        this.circle_R=circle_R;
        // Only stores the values; nothing is re-measured or redrawn until the next draw.
        this.circle_margin=circle_margin;
    }
    public void setStartCstValue(ArrayList<STARTStart>starts, ArrayList<STARTConstellation>constellations,
                                 ArrayList<STARTLine>lines, Date time,double lat,double lng){
        this.starts=starts;
        this.constellations=constellations;
        this.lines=lines;
        this.lat=lat;
        this.lng=lng;
        this.time=time;
    }




}
