/*
 * Stand-in (stubs/) for the support library's action bar activity, which no served package holds:
 * a FragmentActivity; the theme gives it its action bar.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {
}
