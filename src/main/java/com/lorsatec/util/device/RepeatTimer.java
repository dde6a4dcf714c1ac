/*
 * Keeps a period, a listener and an owner for a repeating java.util.Timer. The synchronized cancel
 * stops and clears that timer, and does nothing if none is set.
 */
package com.lorsatec.util.device;

import android.os.Handler;

import java.util.Timer;

public class RepeatTimer {

    private static final String TAG = RepeatTimer.class.getSimpleName();

    private long period;
    private Timer timer;
    private TimerListener listener;
    private Handler handler;
    private Object owner;

    public RepeatTimer(final long period,final  TimerListener listener,final Object owner){
        this.period = period;
        this.listener = listener;
        // The no-argument Handler binds to the Looper of the constructing thread, so that thread
        // must have one.
        this.handler = new Handler();
        this.owner = owner;
    }

    public synchronized void cancel(){
        if( timer != null ){
            timer.cancel();
            timer = null;
        }
    }
}
