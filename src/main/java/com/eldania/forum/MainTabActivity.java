package com.eldania.forum;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main screen that the guide and the follow-recommend screen open.
 */
public class MainTabActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole screen comes from this layout; nothing else is set up here.
        setContentView(R.layout.activity_main_tab);
    }
}
