// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.application.event.IActionListener;

import java.io.Serializable;

/**
 * A timer the client would run, polling the server every delay milliseconds. Here it only
 * keeps its settings and whether it runs; the host's part calls the listener for a tick.
 */
public class ULCPollingTimer implements Serializable {

    private final int delay;
    private final IActionListener listener;
    private boolean repeats = true;
    private boolean running;

    public ULCPollingTimer(int delay, IActionListener listener) {
        this.delay = delay;
        this.listener = listener;
    }

    public void setRepeats(boolean repeats) {
        this.repeats = repeats;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public IActionListener[] getActionListeners() {
        return new IActionListener[] {listener};
    }
}
