package com.belvotix.flashnote.ui;

import app.account.LoginButtonListener;
import app.account.SendCodeListener;
import app.account.LoginSubmitListener;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.belvotix.flashnote.R;

public final class LoginActivity extends AppCompatActivity {

    public CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_login);

        EditText etPhone = findViewById(R.id.et_phone);
        EditText etCode = findViewById(R.id.et_code);
        Button btnSend = findViewById(R.id.btn_action);
        CheckBox cbAgree = findViewById(R.id.cb_agree);

        // Codes 0 to 2 select the action inside the shared listener and must stay matched to these
        // views.
        findViewById(R.id.tv_phone_login).setOnClickListener(
                new LoginButtonListener(this, 0)
        );
        findViewById(R.id.tv_wechat_login).setOnClickListener(
                new LoginButtonListener(this, 1)
        );
        findViewById(R.id.btn_back).setOnClickListener(
                new LoginButtonListener(this, 2)
        );
        btnSend.setOnClickListener(
                new SendCodeListener(etPhone, this, btnSend)
        );
        // The agreement checkbox is passed in so the submit handler can read its state at click
        // time.
        findViewById(R.id.btn_login).setOnClickListener(
                new LoginSubmitListener(etPhone, etCode, this, cbAgree)
        );
    }

    @Override
    protected void onDestroy() {
        // The timer may never have started, so it can be null. Cancelling it stops ticks from
        // touching a destroyed activity.
        if (null != countDownTimer)
            countDownTimer.cancel();
        super.onDestroy();
    }
}
