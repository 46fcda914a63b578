package jsw.android.os;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down to a time in the future, with onTick every countDownInterval ms on the way and
 * onFinish at the end, on the looper of the thread that built it (the main looper when that thread
 * has none). The contract of android.os.CountDownTimer, except that start() returns this class, so
 * callers keep the timer it returns. cancel() may be called from onTick: no tick or finish follows.
 */
public abstract class CountDownTimer {
    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler;
    private long stopTimeInFuture;
    private boolean cancelled = false;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public synchronized final CountDownTimer start() {
        cancelled = false;
        handler.removeCallbacks(step);
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(step);
        return this;
    }

    public synchronized final void cancel() {
        cancelled = true;
        handler.removeCallbacks(step);
    }

    // One step: finish when the time is up, otherwise tick and schedule the next step.
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            synchronized (CountDownTimer.this) {
                if (cancelled)
                    return;
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                    return;
                }
                long tickStart = SystemClock.elapsedRealtime();
                onTick(millisLeft);
                if (cancelled)
                    return;
                // The time onTick took is taken off the wait; a tick longer than the interval
                // skips to the next whole interval.
                long tickTook = SystemClock.elapsedRealtime() - tickStart;
                long delay;
                if (millisLeft < countDownInterval) {
                    delay = Math.max(0, millisLeft - tickTook);
                } else {
                    delay = countDownInterval - tickTook;
                    while (delay < 0)
                        delay += countDownInterval;
                }
                handler.postDelayed(this, delay);
            }
        }
    };
}
