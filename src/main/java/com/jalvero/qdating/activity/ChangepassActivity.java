package com.jalvero.qdating.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvero.qdating.R;

/**
 * Screen for the password change form; it shows its title.
 */
public class ChangepassActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.screentitle)).setText(getTitle());
    }
}
