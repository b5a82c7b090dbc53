/*
 * Counts down sixty seconds in one-second ticks, showing the seconds left as the button label,
 * then restores the label and re-enables the button.
 */
package app.account;

import android.os.CountDownTimer;
import android.widget.Button;

public final class CodeCountdownTimer extends CountDownTimer {
    public final Button button;

    public CodeCountdownTimer(Button button2) {
        super(60000L, 1000L);
        this.button = button2;
    }

    @Override
    public final void onFinish() {
        this.button.setText("获取验证码");
        this.button.setEnabled(true);
    }

    @Override
    public final void onTick(long j) {
        // j is the time left in milliseconds, so 59000 shows "59s".
        this.button.setText((j / 1000) + "s");
    }
}
