package com.talnero.showme;

import android.animation.AnimatorListenerAdapter;

/** Told of a game slide's start and end. */
public abstract class AnimationCallback extends AnimatorListenerAdapter {
}
