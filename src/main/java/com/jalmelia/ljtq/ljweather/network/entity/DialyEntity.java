/*
 * Response envelope whose Result has no fields and which has no accessors.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

public class DialyEntity {
    int ErrorCode;
    String ErrorMessage;
    Result Result;
    String Version;
    Long ServerTime;

    public class Result{
        private Result(){}
    }
}
