/*
 * Marker interface with no methods; RepeatTimer stores an instance of it as its listener.
 */
package com.lorsatec.util.device;

public interface TimerListener {
}
