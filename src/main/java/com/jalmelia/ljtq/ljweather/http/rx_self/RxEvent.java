package com.jalmelia.ljtq.ljweather.http.rx_self;

/**
 * One event on the RxBus: a code that tells its kind and the object it carries.
 */
public class RxEvent {
    private final int code;
    private final Object object;

    public RxEvent(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}
