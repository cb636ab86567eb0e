package com.talnero.showme;

import android.animation.AnimatorListenerAdapter;

/** Told when the result screen's entrance tween ends. */
public abstract class TweenListener extends AnimatorListenerAdapter {
}
