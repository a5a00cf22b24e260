package com.jalvero.qdating.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvero.qdating.R;

/**
 * Screen for the chat with a match (extras senderid, receiverid, tokendriver, tokenku, name, pic); it shows its title.
 */
public class ChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.screentitle)).setText(getTitle());
    }
}
