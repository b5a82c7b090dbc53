package com.belvotix.flashnote.ui;

import app.account.AboutButtonListener;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvotix.flashnote.R;

public final class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_about);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.about);
        // One listener class serves every row. The integer picks the action, so each code must
        // stay paired with the view it is attached to.
        findViewById(R.id.btn_back).setOnClickListener(
            new AboutButtonListener(this, 0)
        );
        ((TextView) findViewById(R.id.tv_version)).setText("版本 1.0.1 (YYB)");
        findViewById(R.id.row_terms).setOnClickListener(
            new AboutButtonListener(this, 1)
        );
        findViewById(R.id.row_privacy).setOnClickListener(
            new AboutButtonListener(this, 2)
        );
    }
}
