/*
 * Binds one switch to the pref_notification boolean in the pref_appname file. The switch starts
 * from the stored value, or true when none is stored, and every toggle writes the new value at
 * once.
 */
package com.zalderix.imagetopdf;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * The reminder notification setting, kept where MainActivity reads it.
 */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        final SharedPreferences preferences = getSharedPreferences(getString(R.string.pref_appname), MODE_PRIVATE);
        final String key = getString(R.string.pref_notification);
        Switch notification = findViewById(R.id.notification);
        notification.setChecked(preferences.getBoolean(key, true));
        notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Later reads through this preferences file see the new value at once, before
                // apply's background write finishes.
                preferences.edit().putBoolean(key, isChecked).apply();
            }
        });
    }
}
