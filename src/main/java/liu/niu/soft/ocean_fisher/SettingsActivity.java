/*
 * Inflates the settings screen from its XML resource after the activity's own setup, so each
 * preference saves itself as the user changes it.
 */
package liu.niu.soft.ocean_fisher;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings, kept in the default SharedPreferences that BgLayer reads.
 */
public class SettingsActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
