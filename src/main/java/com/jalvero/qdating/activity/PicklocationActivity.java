/*
 * Collects a location name plus typed latitude and longitude, and on a valid pick finishes with
 * RESULT_OK and both extras; invalid input shows a toast and leaves the screen open with no result
 * set.
 */
package com.jalvero.qdating.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvero.qdating.R;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Lets a VIP user pick the place to search around: a location name with its latitude and
 * longitude. Returns them as "LocationName" and "LocationLatLng".
 */
public class PicklocationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picklocation);
        final EditText name = findViewById(R.id.locationname);
        final EditText latitude = findViewById(R.id.latitude);
        final EditText longitude = findViewById(R.id.longitude);

        findViewById(R.id.pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A NumberFormatException from either parse is an IllegalArgumentException, so
                    // empty or malformed coordinates reach the same catch as a missing name.
                    LatLng latLng = new LatLng(Double.parseDouble(latitude.getText().toString()),
                            Double.parseDouble(longitude.getText().toString()));
                    // A whitespace-only name counts as missing, yet the name is returned
                    // untrimmed.
                    if (name.getText().toString().trim().isEmpty()) {
                        throw new IllegalArgumentException("no location name");
                    }
                    Intent data = new Intent();
                    data.putExtra("LocationName", name.getText().toString());
                    // The LatLng goes in as a Parcelable extra, so the caller reads it back with
                    // getParcelableExtra.
                    data.putExtra("LocationLatLng", latLng);
                    setResult(RESULT_OK, data);
                    finish();
                } catch (IllegalArgumentException e) {
                    Toast.makeText(PicklocationActivity.this, R.string.picklocation_invalid, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
