/*
 * Drives a countdown on a verification-code send button. Each tick disables the TextView and shows
 * the remaining whole seconds through a format string, and finishing restores the send label and
 * makes the view clickable again.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.belrovo.showki.App;
import com.belrovo.showki.R;

/**
 * 验证码倒计时
 */
public class VerifyCodeTimer extends CountDownTimer {

    private final String verifyCodeFormat;

    private TextView timerText;

    public VerifyCodeTimer(long millisInFuture, long countDownInterval, TextView timerText) {
        super(millisInFuture, countDownInterval);
        // The format string is read once, at construction.
        verifyCodeFormat = App.getInstance().getString(R.string.verify_code_time);
        this.timerText = timerText;
    }

    @Override
    public void onFinish() {
        timerText.setText(App.getInstance().getResources().getString(R.string.activity_register_verify_send));
        timerText.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        timerText.setClickable(false);
        // Integer division floors the seconds: 59,400 ms left shows 59.
        timerText.setText(String.format(verifyCodeFormat, String.valueOf(millisUntilFinished / 1000)));
    }

}
