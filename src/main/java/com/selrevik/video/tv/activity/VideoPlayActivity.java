/*
 * Android activity that, when created, shows one layout resource as its whole content and does
 * nothing else.
 */
package com.selrevik.video.tv.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selrevik.video.tv.R;

public class VideoPlayActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call must run before setContentView so the activity is set up first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
    }
}
