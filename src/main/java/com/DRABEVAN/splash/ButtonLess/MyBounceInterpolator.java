package com.DRABEVAN.splash.ButtonLess;

import android.view.animation.Interpolator;

/**
 * A damped bounce: it swings around 1 with the given frequency and an amplitude that dies away
 * with the given time constant.
 */
public class MyBounceInterpolator implements Interpolator {
    private double mAmplitude;
    private double mFrequency;

    MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
