package com.buongiorno.wrapper;

import android.app.Activity;

/**
 * Stand-in for the outside wrapper SDK's start activity (not this project's code): a plain
 * Activity. Its onCreate is Activity's own and sets no content, so the game may still request
 * window features after calling it.
 */
public class SuperStartActivity extends Activity {
}
