package com.jalvero.qdating.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens from which a user can be called; it adds nothing to AppCompatActivity yet.
 */
public class BaseCallingActivity extends AppCompatActivity {
}
