package com.vallaria.mhdd.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Timers whose ticks arrive on the main thread. */
public class RxUtils {

    /** One tick (0) after ms milliseconds. */
    public static Observable<Long> delay(long ms) {
        // The timer ticks on RxJava's computation scheduler; observeOn moves delivery to the main
        // thread.
        return Observable.timer(ms, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    }

    /** Ticks 0, 1, 2... after initialDelay, then every period. */
    public static Observable<Long> interval(long initialDelay, long period, TimeUnit unit) {
        // Never completes; subscribers must dispose to stop the ticks.
        return Observable.interval(initialDelay, period, unit).observeOn(AndroidSchedulers.mainThread());
    }
}
