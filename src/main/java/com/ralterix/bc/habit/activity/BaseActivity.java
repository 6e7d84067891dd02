package com.ralterix.bc.habit.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the habit screens. It sets no content, so subclasses may request window features after
 * super.onCreate and before their own setContentView.
 */
public class BaseActivity extends AppCompatActivity {
}
