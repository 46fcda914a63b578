/*
 * Animates a CircleView's angle linearly between two values, setting it and requesting layout on
 * each frame.
 */
package com.lorsatec.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CircleViewAnimation extends Animation {
    private CircleView view;
    private float startAngle;
    private float endAngle;

    public CircleViewAnimation(CircleView view, int toAngle) {
        // The start angle is read now, at construction, not when the animation begins.
        this.startAngle = view.getAngle();
        this.endAngle = toAngle;
        this.view = view;
    }

    public CircleViewAnimation(CircleView view, int fromAngle, int toAngle) {
        this.startAngle = fromAngle;
        this.endAngle = toAngle;
        this.view = view;

        this.view.setAngle(this.startAngle);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transform) {
        // Linear interpolation: from 30 to 90 at time 0.5 gives 60.
        float angle = startAngle + ((endAngle - startAngle) * interpolatedTime);

        view.setAngle(angle);
        view.requestLayout();
    }
}
