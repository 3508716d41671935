/*
 * Runs a send-again countdown on a button. A click that follows setCountdownEnabled(true) disables
 * the button and shows the seconds left with a suffix, until it returns to its default text.
 * Clicks reach onClick here first and are handed on to the listener saved by setOnClickListener,
 * which runs before the countdown check. A Timer thread ticks once a second and posts to
 * countdownHandler, which updates the text and remainingMillis on the thread the button was
 * created on. saveState and restoreState carry the countdown across a pause by using wall-clock
 * time.
 */
package cn.ralteno.route.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时按钮
 */
public class TimeButton extends AppCompatButton implements View.OnClickListener {

    private long totalMillis = 60 * 1000;
    private String suffixText = "S后重发";
    private String defaultText = "获取验证码";
    private long remainingMillis;

    private Timer timer;
    private TimerTask timerTask;

    // 控制是否开启倒计时
    private boolean countdownEnabled = false;
    private static final String TAG = "TimeButton";//定义 Log 标签

    private static final String KEY_TIME = "time";
    private static final String KEY_CTIME = "ctime";

    Map<String, Long> savedState = new HashMap<>();

    private OnClickListener userClickListener;

    public TimeButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (userClickListener != null) {
            userClickListener.onClick(v);
        }
        if (countdownEnabled) {
            initTimer();
            this.setText(remainingMillis / 1000 + suffixText);
            this.setEnabled(false);
            timer.schedule(timerTask, 0, 1000);
            // Each countdown needs a fresh setCountdownEnabled(true) from the click listener, so a
            // click the listener rejects does not start one.
            countdownEnabled = false;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Each tick shows the current seconds and then takes off one second. With 60000 ms the
            // texts run 60, 59 … 0, and the tick after 0, when remaining is -1000, restores the
            // button. The first tick fires at once because the delay is 0.
            TimeButton.this.setText(remainingMillis / 1000 + suffixText);
            remainingMillis -= 1000; // 减一秒
            if (remainingMillis < 0) {
                TimeButton.this.setEnabled(true);
                TimeButton.this.setText(defaultText);
                cancelTimer();
            }
        }
    };

    /**
     * The null checks let this run when no countdown is active, as reset and saveState may call
     * it.
     */
    private void cancelTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    //初始化计时器
    private void initTimer() {
        remainingMillis = totalMillis;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Log.e(TAG, remainingMillis / 1000 + "");
                countdownHandler.sendEmptyMessage(0x01);
            }
        };
    }

    // 重置按钮
    public void reset() {
        cancelTimer();
        setEnabled(true);
        setText(defaultText);
    }

    public void saveState() {
        if (savedState == null) savedState = new HashMap<>();
        savedState.put(KEY_TIME, remainingMillis);
        savedState.put(KEY_CTIME, System.currentTimeMillis());
        cancelTimer();
        Log.e(TAG, "onDestroy");
    }

    public void restoreState(Bundle bundle) {
        Log.e(TAG, "" + savedState);
        if (savedState == null) return;
        if (savedState.size() <= 0) return;
        // Both entries are unboxed here; saveState always writes them together, and the size check
        // above skips an empty map.
        long ctTimeMillis = savedState.get(KEY_CTIME);
        long savedTime = savedState.get(KEY_TIME);
        // 非正值表示倒计时尚未结束，其绝对值为剩余毫秒数
        long sec = System.currentTimeMillis() - ctTimeMillis - savedTime;
        // Suppose 30000 ms left was saved and restore runs 10000 ms later: sec is -20000 and the
        // countdown resumes from 20 s. If restore runs 40000 ms later, sec is 10000 and nothing
        // resumes. Clearing the map first keeps a second call from resuming again.
        savedState.clear();
        if (sec > 0) return;
        initTimer();
        remainingMillis = Math.abs(sec);
        timer.schedule(timerTask, 0, 1000);
        this.setText(remainingMillis / 1000 + suffixText);
        this.setEnabled(false);
    }


    public TimeButton setCountdownEnabled(Boolean countdownEnable) {
        this.countdownEnabled = countdownEnable;
        return this;
    }

    public TimeButton setDefaultText(String defaultText) {
        this.defaultText = defaultText;
        this.setText(defaultText);
        return this;
    }

    public TimeButton setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        return this;
    }

    public TimeButton setTotalMillis(long totalMillis) {
        this.totalMillis = totalMillis;
        return this;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The constructors pass the button itself, which becomes the real listener; any other
        // listener is only stored and called from onClick.
        if (l instanceof TimeButton) {
            super.setOnClickListener(l);
        } else {
            this.userClickListener = l;
        }
    }
}
