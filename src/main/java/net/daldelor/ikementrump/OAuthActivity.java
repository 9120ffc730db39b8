package net.daldelor.ikementrump;

import android.app.Activity;

public class OAuthActivity extends Activity {
}
