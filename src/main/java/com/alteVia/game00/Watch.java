/*
 * Keeps a running elapsed time: a Handler on the constructing thread's looper reruns the runnable
 * every 500 ms, adding the time since lastCheckTime to milliseconds and splitting the total into
 * minutes and seconds. Start resets lastCheckTime before posting, and Pause folds in the time
 * since the last tick.
 */
package com.alteVia.game00;

import android.os.Handler;

public class Watch {
	long lastCheckTime = 0;
	long milliseconds = 0;
	int seconds;
	int minutes;
	private boolean paused = false;
	
	Handler timerHandler = new Handler();
    Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            // Reposting first keeps the tick repeating until removeCallbacks.
            timerHandler.postDelayed(this, 500);
			long currentTime = System.currentTimeMillis();
			long dMillis = currentTime - lastCheckTime;
			lastCheckTime = currentTime;
			milliseconds += dMillis;
			// E.g. 125000 ms gives 125 seconds, then minutes 2 and seconds 5.
			seconds = (int) (milliseconds / 1000);
			minutes = seconds / 60;
			seconds = seconds % 60;

        }
    };
    
    Watch() {
    	lastCheckTime = System.currentTimeMillis();
		paused = false;
    }
    
    void Start() {
    	lastCheckTime = System.currentTimeMillis();
		timerHandler.postDelayed(timerRunnable, 0);
		paused = false;
    }
    void Pause() {
    	timerHandler.removeCallbacks(timerRunnable);
    	milliseconds += System.currentTimeMillis() - lastCheckTime;
    	paused = true;
    }
    void Stop() {
    	timerHandler.removeCallbacks(timerRunnable);
    	// seconds and minutes keep their old values until the next tick.
    	milliseconds	= 0;
    }
    int Getseconds() {
    	return seconds;
    }
    int Getminutes() {
    	return minutes;
    }
    boolean isPaused() { return paused;	}
}
