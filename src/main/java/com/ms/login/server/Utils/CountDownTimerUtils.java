/*
 * Turns a TextView into a countdown for the verification-code button. While the timer runs, the
 * view can't be clicked, shows the seconds left and uses a pressed style. When it finishes, its
 * prompt text, colour, size, background and clickability are restored.
 */
package com.ms.login.server.Utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.widget.TextView;

import com.ms.login.login.R;

public class CountDownTimerUtils extends CountDownTimer {
        private TextView mTextView;
    
        public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mTextView = textView;
        }
    
        @Override
        public void onTick(long millisUntilFinished) {
            mTextView.setClickable(false);
            // Integer division truncates, so 59500 ms left shows as 59s.
            mTextView.setText(millisUntilFinished / 1000 + "s");
            mTextView.setBackgroundResource(R.drawable.image_btn_press);
        mTextView.setTextSize(14);
        mTextView.setTextColor(Color.parseColor("#868686"));
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        mTextView.setText(spannableString);

        }
    
        /**
         * Called once when the countdown ends, undoing each style change onTick made.
         */
        @Override
        public void onFinish() {
            mTextView.setText("获取验证码");
        mTextView.setTextColor(Color.parseColor("#158EE5"));
        mTextView.setTextSize(10);
            mTextView.setBackgroundResource(R.mipmap.dl_yk);
            mTextView.setClickable(true);
        }
    }
