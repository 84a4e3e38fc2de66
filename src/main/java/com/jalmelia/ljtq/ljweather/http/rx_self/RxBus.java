/*
 * A process-wide event bus: one serialized PublishSubject, created lazily as a singleton. Any
 * thread can push into it with send or post. Subscribers read it raw, filtered by class, or
 * filtered by an integer code plus a payload class. Because it is a publish subject, it keeps no
 * events, so a subscriber sees only items pushed after it subscribes.
 */
package com.jalmelia.ljtq.ljweather.http.rx_self;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Rx总线
 */
public class RxBus {

    private final Subject<Object> _bus;
    private RxBus() {
        // toSerialized lets several threads call onNext at once without breaking the Observable
        // contract, which a bare PublishSubject requires callers to keep.
        _bus = PublishSubject.create().toSerialized();
    }

    public Observable<Object> toObservable() {
        return _bus;
    }

    public <T> Observable<T> toObservable(Class<T> clazz) {
        return _bus.ofType(clazz);
    }

    /**
     * volatile is needed by the double-checked locking in getDefault, so that another thread never
     * sees a partly built instance.
     */
    private static volatile RxBus mDefaultInstance;
    /**
     * 单例模式RxBus
     */
    public static RxBus getDefault() {
        if (mDefaultInstance == null) {
            synchronized (RxBus.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating a bus.
                if (mDefaultInstance == null) {
                    mDefaultInstance = new RxBus();
                }
            }
        }
        return mDefaultInstance;
    }


    /**
     * 封装默认Rxbus：只接收指定code且对象为eventType类型的事件
     */
    @SuppressWarnings ({"unchecked", "UnusedDeclaration"})
    public <T> Observable<T> toObservable(final int code, final Class<T> eventType) {
        // Only RxEvent items pass, so objects pushed with send never appear here. A null payload
        // fails isInstance and is dropped.
        return _bus.ofType(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(RxEvent event) throws Exception {
                        return event.getCode() == code && eventType.isInstance(event.getObject());
                    }
                })
                .map(new Function<RxEvent, Object>() {
                    @Override
                    public Object apply(RxEvent event) throws Exception {
                        return event.getObject();
                    }
                })
                .cast(eventType);
    }
    public boolean hasObservers()
    {
        return _bus.hasObservers();
    }

    public void post(int code, Object o) {
        // Wraps the code and the object together so that toObservable(code, type) can filter on
        // both.
        _bus.onNext(new RxEvent(code, o));
    }

    //  默认的发送
    public void send(Object o) {
        // Pushes the object unwrapped, so only toObservable() and toObservable(Class) subscribers
        // can receive it.
        _bus.onNext(o);
    }




}
