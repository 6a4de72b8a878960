/*
 * Runnable that updates its TextClock and reposts clock.ticker, which is this same instance, on
 * the clock's handler. Once run, it repeats every second until the clock calls
 * removeCallbacks(ticker).
 */
package tac.com.m2m.cz.vhrdina.textclockbackport;

import android.os.Handler;
import android.os.SystemClock;

class SecondTicker implements Runnable {

    final TextClock clock;

    SecondTicker(TextClock clock) {
        this.clock = clock;
    }

    @Override
    public void run() {
        clock.updateTime();

        // schedule the next run at the start of the next second
        long now = SystemClock.uptimeMillis();
        // Lands on the next whole second: now 12345 ms gives 13000 ms; an exact multiple waits a
        // full second.
        long next = now + (1000L - now % 1000L);
        Handler handler = clock.getHandler();
        // postAtTime uses the uptime clock, which is why now comes from uptimeMillis and not from
        // wall time.
        handler.postAtTime(clock.ticker, next);
    }
}
