package com.jallara.frou.expert.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities that host fragments.
 */
public class BaseActivity extends AppCompatActivity {
}
