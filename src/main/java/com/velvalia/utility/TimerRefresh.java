/*
 * Calls a listener again and again on a Handler's thread: startTimer posts this Runnable, run
 * calls onTimerUpdate and then reposts itself after intervalMillis, and stopTimer removes the
 * pending post. The started flag keeps a second start from adding a second loop.
 */
package com.velvalia.utility;

import android.os.Handler;
import android.util.Log;

import java.util.Calendar;

public class TimerRefresh implements Runnable {
    public static final int TIMESPAN1 = 1000;
    public static final int TIMESPAN2 = 2000;

    /**
     * A Handler made with no looper argument binds to the creating thread's Looper, so this object
     * must be built on such a thread.
     */
    UpdateHandler handler = new UpdateHandler();
    IUpdate listener;

    private boolean started = false;
    int intervalMillis = TIMESPAN1;

    public interface IUpdate {
        void onTimerUpdate();
    }

    public TimerRefresh (IUpdate listener) {
        this.listener = listener;
    }

    public boolean isStarted () {
        return started;
    }

    public void printDateInfo() {
        Calendar mycal = Calendar.getInstance();

        int year = mycal.get(Calendar.YEAR); // 获取年
        int month = mycal.get(Calendar.MONTH);// 获取月份，0表示1月份
        int day = mycal.get(Calendar.DAY_OF_MONTH); // 获取当前天数
        int hour = mycal.get(Calendar.HOUR_OF_DAY); // 获取小时
        int minute = mycal.get(Calendar.MINUTE); // 获取分钟
        int second = mycal.get(Calendar.SECOND); // 获取秒
        int millisecond = mycal.get(Calendar.MILLISECOND);

        Log.i("ju", year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second + "." + millisecond);
    }
    @Override
    public void run() {
        listener.onTimerUpdate();
        // Reposting after the callback makes each period the interval plus the callback's own run
        // time.
        handler.postDelayed(this, intervalMillis);
    }

    public void startTimer(int interval) {
        // A repeat start is ignored, so its interval has no effect until stopTimer is called.
        if (started) {
            return;
        }

        started = true;

        // Negative values fall back to 1000 ms; zero is kept and reposts with no delay.
        if (interval < 0) {
            this.intervalMillis = TIMESPAN1;
        } else {
            this.intervalMillis = interval;
        }

        handler.post(this);
    }

    public void stopTimer() {
        handler.removeCallbacks(this);

        started = false;
    }

    class UpdateHandler extends Handler {
    }
}
