/*
 * Converts an object's geocentric position into the position seen by an observer on the Earth's
 * surface, in ecliptic or equatorial coordinates, and converts between distance and parallax
 * angle. Every method derives the sine of the parallax as g_AAParallax_C1 divided by the distance.
 * The observer's terms come from AASGlobe.RhoSinThetaPrime and RhoCosThetaPrime of H and O, and
 * sidereal time comes from AASSidereal.ApparentGreenwichSiderealTime for the given JD.
 * Equatorial2TopocentricDelta returns small corrections rather than corrected coordinates.
 */
package com.jalmelia.ljtq.ljweather.Galaxy;

public class AASParallax {
 /**
  * Sine of 8.794 arcseconds; dividing it by a distance gives the sine of the parallax, so a
  * distance of 1 yields a parallax of exactly 8.794 arcseconds.
  */
 private static final double g_AAParallax_C1=Math.sin(AASCoordinateTransformation.DegreesToRadians(AASCoordinateTransformation.DMSToDegrees(0,0,8.794,true)));

    /**
     * Mutable result holder filled by Ecliptic2Topocentric, with Lambda in degrees within [0, 360)
     * and Beta and Semidiameter in degrees.
     */
    public static class AASTopocentricEclipticDetails {
        public double   getBeta() {
            return Beta;
        }

        public double   getLambda() {
            return Lambda;
        }

        public double getSemidiameter() {
            return Semidiameter;
        }

        public void setBeta(double beta) {
            Beta = beta;
        }

        public void setLambda(double lambda) {
            Lambda = lambda;
        }

        public void setSemidiameter(double semidiameter) {
            Semidiameter = semidiameter;
        }

        public double Lambda;
        public double Beta;
        public double Semidiameter;
    }
    /**
     * Inputs lambda, beta, semidiameter and epsilon are in degrees and are converted to radians
     * first; the observer terms and the parallax reduce the direction components x and y, from
     * which the new longitude, latitude and semidiameter follow in that order.
     */
    public static AASTopocentricEclipticDetails  Ecliptic2Topocentric(double lambda, double beta, double semidiameter, double distance, double epsilon, double H, double O, double JD)
    {
        double RhoSinThetaPrime = AASGlobe.RhoSinThetaPrime(H, O);
        double RhoCosThetaPrime = AASGlobe.RhoCosThetaPrime(H, O);

        double lambda1 = AASCoordinateTransformation.DegreesToRadians(lambda);
        double beta1 = AASCoordinateTransformation.DegreesToRadians(beta);
        double epsilon1 = AASCoordinateTransformation.DegreesToRadians(epsilon);
        double semidiameter1 = AASCoordinateTransformation.DegreesToRadians(semidiameter);

        double sinEpsilon = Math.sin(epsilon1);
        double cosEpsilon = Math.cos(epsilon1);
        double cosBeta = Math.cos(beta1);
        double sinBeta = Math.sin(beta1);
        double theta = AASCoordinateTransformation.HoursToRadians(AASSidereal.ApparentGreenwichSiderealTime(JD));
        double sinTheta = Math.sin(theta);
        // Math.asin returns NaN when g_AAParallax_C1 / distance exceeds 1 in magnitude, and that
        // NaN then reaches every output.
        double p = Math.asin(g_AAParallax_C1 / distance);
        double sinP = Math.sin(p);

        double y = Math.sin(lambda1) * cosBeta - (RhoSinThetaPrime * sinEpsilon + RhoCosThetaPrime * cosEpsilon * sinTheta) * sinP;
        double x = Math.cos(lambda1) * cosBeta - RhoCosThetaPrime * sinP * Math.cos(theta);

        AASTopocentricEclipticDetails NewCoord=new AASTopocentricEclipticDetails();
        // atan2 takes the quadrant from the signs of y and x; the value is mapped into [0, 360)
        // only after conversion to degrees.
        NewCoord.Lambda = Math.atan2(y, x);

        double cosLambda = Math.cos(NewCoord.Lambda);
        // Latitude uses atan, so it lands in (-90°, 90°); multiplying by cosLambda and dividing by
        // x turns x back into the length of the horizontal component.
        NewCoord.Beta = Math.atan(((sinBeta - (cosEpsilon * RhoSinThetaPrime - sinEpsilon * RhoCosThetaPrime * sinTheta) * sinP) * cosLambda) / x);

        double cosNewBeta = Math.cos(NewCoord.Beta);
        // The semidiameter reuses x with the new longitude and latitude, so it must be computed
        // after both, and it is returned in degrees without range mapping.
        NewCoord.Semidiameter = Math.asin((cosLambda * cosNewBeta * Math.sin(semidiameter1)) / x);
        NewCoord.Semidiameter =AASCoordinateTransformation.RadiansToDegrees(NewCoord.Semidiameter);

        //Convert to degrees
        NewCoord.Lambda=AASCoordinateTransformation.MapTo0To360Range(AASCoordinateTransformation.RadiansToDegrees(NewCoord.Lambda));
        NewCoord.Beta=AASCoordinateTransformation.RadiansToDegrees(NewCoord.Beta);

        return NewCoord;
    }
    /**
     * Returns the parallax in degrees, so a distance of 1 gives 8.794 arcseconds;
     * ParallaxToDistance undoes this.
     */
    public static  double   DistanceToParallax(double distance)
    {
        double radian = Math.asin(g_AAParallax_C1 / distance);
        double degree = AASCoordinateTransformation.RadiansToDegrees(radian);
        return degree;
    }
    /**
     * Takes the parallax in degrees; p = 0 makes the sine zero and the result infinite.
     */
    public static  double ParallaxToDistance(double p)
    {
        double radian = AASCoordinateTransformation.DegreesToRadians(p);
        double distance =  g_AAParallax_C1 / Math.sin(radian);
        return distance;
    }

    public static AAS2DCoordinate Equatorial2Topocentric(double dAlpha, double dDelta, double distance, double dLongitude, double H, double O, double JD) {
        double dRhoSinThetaPrime = AASGlobe.RhoSinThetaPrime(H, O);
        double dRhoCosThetaPrime = AASGlobe.RhoCosThetaPrime(H, O);

        double dApparentSiderealTime = AASSidereal.ApparentGreenwichSiderealTime(JD);
        double dDeltaRad = AASCoordinateTransformation.DegreesToRadians(dDelta);
        double dCosDelta = Math.cos(dDeltaRad);

        double dSinP = Math.sin(Math.asin(g_AAParallax_C1 / distance));

        // Hour angle in hours is sidereal time minus longitude (degrees divided by 15) minus right
        // ascension, so dAlpha must be in hours; for example 10 h − 30°/15 − 5 h = 3 h.
        double dHA = dApparentSiderealTime - dLongitude / 15 - dAlpha;

        double dHARad = AASCoordinateTransformation.HoursToRadians(dHA);
        double dCosHA = Math.cos(dHARad);

        // dN and dH1 are the shifted direction terms; atan2 of them gives the change in right
        // ascension, which is added to dAlpha and mapped into [0, 24) hours.
        double dN = dCosDelta - dRhoCosThetaPrime * dSinP * dCosHA;
        double dH1 = -dRhoCosThetaPrime * dSinP * Math.sin(dHARad);
        double dAlpha1 = Math.atan2(dH1, dN);

        AAS2DCoordinate newCoord = new AAS2DCoordinate();
        newCoord.X = AASCoordinateTransformation.MapTo0To24Range(dAlpha + AASCoordinateTransformation.RadiansToHours(dAlpha1));
        // Declination is solved with atan2 against the same dN, scaled by the cosine of the
        // right-ascension shift, and returned in degrees without range mapping.
        double dDelta1 = Math.atan2((Math.sin(dDeltaRad) - dRhoSinThetaPrime * dSinP) * Math.cos(dAlpha1), dN);
        newCoord.Y = (AASCoordinateTransformation.RadiansToDegrees(dDelta1));
        return newCoord;
    }

    /**
     * Returns shifts rather than a shifted position: X is the change in right ascension in hours
     * and Y the change in declination in degrees, both built from the parallax angle itself
     * instead of its sine.
     */
    public static AAS2DCoordinate Equatorial2TopocentricDelta(double dAlpha, double dDelta, double distance, double dLongitude, double H, double O, double JD) {
        double dRhoSinThetaPrime = AASGlobe.RhoSinThetaPrime(H, O);
        double dRhoCosThetaPrime = AASGlobe.RhoCosThetaPrime(H, O);

        double dApparentSiderealTime = AASSidereal.ApparentGreenwichSiderealTime(JD);
        double dDeltaRad = AASCoordinateTransformation.DegreesToRadians(dDelta);
        double dCosDelta = Math.cos(dDeltaRad);
        double pRad = Math.asin(g_AAParallax_C1 / distance);

        double dHA = dApparentSiderealTime - dLongitude / 15 - dAlpha;
        double dHARad = AASCoordinateTransformation.HoursToRadians(dHA);

        double dCosHA = Math.cos(dHARad);

        double dSinHA = Math.sin(dHARad);

        AAS2DCoordinate newCoord = new AAS2DCoordinate();
        // Dividing by dCosDelta makes X infinite or NaN at a declination of ±90°.
        newCoord.X = (AASCoordinateTransformation.RadiansToHours(-pRad * dRhoCosThetaPrime * dSinHA / dCosDelta));
        newCoord.Y = (AASCoordinateTransformation.RadiansToDegrees(-pRad * (dRhoSinThetaPrime * dCosDelta - dRhoCosThetaPrime * dCosHA * Math.sin(dDeltaRad))));

        return newCoord;
    }

}
