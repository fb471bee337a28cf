/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (maven.aliyun.com only): the member option screen.
 */
package com.aliyun.aliinteraction.uikit.uibase.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Asks what to do with a member. EXTRA_INTENT carries whether the member may speak; the result's
 * EXTRA_INTENT is 0 to mute or unmute and 1 to move the member out of the room.
 */
public class LiveMemberOptionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean micOpened = getIntent().getBooleanExtra(Intent.EXTRA_INTENT, true);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(option(micOpened ? "禁言" : "解除禁言", 0));
        root.addView(option("移出直播间", 1));
        setContentView(root);
    }

    private Button option(String text, int choice) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(Intent.EXTRA_INTENT, choice));
            finish();
        });
        return button;
    }
}
