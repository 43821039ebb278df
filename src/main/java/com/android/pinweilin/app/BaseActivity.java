package com.android.pinweilin.app;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.android.pinweilin.R;

public class BaseActivity extends AppCompatActivity {

    /**
     * Fills the included title bar: its title, and a back button that closes the page unless the
     * screen has bound its own handler to it.
     */
    protected void initTitle(int type, String title) {
        ((TextView) findViewById(R.id.main_top_title)).setText(title);
        View back = findViewById(R.id.main_top_back);
        // Skipped when the screen bound a handler before calling initTitle; a handler bound
        // afterwards replaces finish() instead.
        if (!back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
