package com.unicom.shield;

import android.app.Application;

/**
 * Stand-in for China Unicom's application wrapper (its SDK is not to be had): a plain Application.
 */
public class UnicomApplicationWrapper extends Application {
}
