package com.jalmelia.ljtq.ljweather.pojo.sun;

/**
 * @instructions 定义事件
 */
public enum SunTimeKind {

    /**
     * the transition from a sky with no light to a sky with
     * which can be considered dark (darkness is defined as the absence of direct sunlight)
     */
    astroTwilight_start(-18,1),

    /**
     *  At the beginning of the dawn, at sea horizon men had enough daylight to make an attempt to
     *  see the surrounding details,
     * in anticipation of beginning safe operations on board.
     * It is at nautical twilight that most outdoor activities start and it is the end of
     * the Dawn. By nautical twilight, the level of ambient light allows artificial illumination to be
     * turned off. War operations also begin.
     */
    nauticalTwilight_start(-12,1),

    /**
     * At the end of civil dawn, the sun's rays of light fill the sky
     * and all outdoor activity can commence without requiring supplementary lighting,
     * the sun limb is at -6° elevation.
     * The light level required for outdoor activities is highly dependent upon the sensitivity of the
     * human eye (scotopic or photopic vision). For human activity, twilight is defined
     * for three levels, according to the sun's depths below the horizon:
     */
    civilTwilight_start(-6,1),


    /**
     * Declaration order is not time order. Golden hour (6) is listed before sunrise, and in the
     * evening after sunset, so values() and ordinal() cannot sort events by time.
     */
    blueHour_am(-4,1 ),
    goldenHour_am(6,1),
    sunrise(0,1),

    /**
     *  Sunset is most commonly considered to occur at the instant when
     *  the Sun's apparent upper limb makes contact with the horizon;
     *  the term may also refer to the entire process during which the Sun disappears from view.
     */
    sunset(0,-1),

    /**
     * the Sun appears low in the sky, resulting in extended shadows for all vertically oriented objects.
     * Activities to maximize the use of the hour can be thought of as ones
     * that are possible 'in the golden light of the setting sun'.
     * Over the years several goldmines, gold dredges and hydraulic mines
     * offered guided tours to show tourists being 'hard' at work
     * during the Golden hours.
     */
    goldenHour_pm(6,-1),

    /**
     *  the brightness of the sky is also a result of broadly scattered
     *  sunlight, spotlit by the setting sun. In both dawns,
     *  the red, low-orange and upper deep-blue sky leaves a time
     *  for the most spectacular viewing of the variable
     *  colours of the sky as day turns into night, or reverse.
     */
    blueHour_pm(-4,-1),

    /**
     * are gaining the ability to see their surroundings after becoming accustomed to nighttime dark.
     * At this time, street lights may be automatically deactivated to conform with "lights-out" laws
     * civil night may be considered to start at this time: objects are distinguishable, but artificial
     * illumination may be needed in urban and suburban environments.
     * Civil twilight is defined as the period when the geometric centre of the Sun is between the horizon
     * and 6 degrees below it. (For artificial satellites, civil twilight is the maximum depression angle
     * of the Sun at which the satellite is fully illuminated. See also al-Fajr, the Isha prayer, and
     * crepuscular ray.)
     */
    civilTwilight_end(-6,-1),

    /**
     * Nautical twilight is defined as the time when the Sun is between 6 and 12 degrees below
     * the horizon.
     * During nautical twilight and before it, there is still enough light to discern the horizon,
     * with this ability to see the horizon having historic and practical application during travel
     * at sea.
     * Sailors need to see the horizon to be able to shoot navigational bodies such as the Sun, stars or the moon for navigational purposes such as fixing their location or taking other navigational measurements.
     */
    nauticalTwilight_end(-12,-1),

    /**
     *  The absence of direct light is astronomical night, and may officially commence
     */
    astroTwilight_end(-18,-1),;

    /**
     * Sun elevation in degrees, negative below the horizon. Because it is an int, only
     * whole-degree thresholds can be expressed.
     */
    private int elevation;
    /**
     * 1 for an event reached while the sun rises, -1 for one reached while it sets. Each _start or
     * _am kind has a matching _end or _pm kind with the same elevation and the opposite direction,
     * and so do sunrise and sunset.
     */
    private int direction;

    /**
     * Both values are fixed per constant, since there are no setters.
     */
    SunTimeKind(int elevation, int direction) {
        this.elevation=elevation;
        this.direction=direction;
    }

    /**
     * Matches SunDirection, where RISING is 1 and SETTING is -1.
     */
    public int getDirection() {
        return direction;
    }

    public int getElevation() {
        return elevation;
    }
}
