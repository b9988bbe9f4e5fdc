/*
 * Stand-in for Spotlight (com.wooplr.spotlight), written from the app's calls.
 */
package com.wooplr.spotlight;

import android.graphics.Color;

/**
 * 引导层的外观与行为设置，由 SpotlightView 读取。
 */
public class SpotlightConfig {

    int maskColor = 0x70000000;
    int lineAndArcColor = Color.WHITE;
    int headingTvColor = Color.WHITE;
    boolean dismissOnTouch = true;
    boolean dismissOnBackpress;
    int headingTvSize = 24;
    int subHeadingTvSize = 16;
    boolean revealAnimationEnabled = true;
    boolean performClick;
    long introAnimationDuration = 400;
    long lineAnimationDuration = 300;
    long fadingTextDuration = 400;

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public void setLineAndArcColor(int lineAndArcColor) {
        this.lineAndArcColor = lineAndArcColor;
    }

    public void setHeadingTvColor(int headingTvColor) {
        this.headingTvColor = headingTvColor;
    }

    public void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }

    public void setDismissOnBackpress(boolean dismissOnBackpress) {
        this.dismissOnBackpress = dismissOnBackpress;
    }

    public void setHeadingTvSize(int headingTvSize) {
        this.headingTvSize = headingTvSize;
    }

    public void setSubHeadingTvSize(int subHeadingTvSize) {
        this.subHeadingTvSize = subHeadingTvSize;
    }

    public void setRevealAnimationEnabled(boolean revealAnimationEnabled) {
        this.revealAnimationEnabled = revealAnimationEnabled;
    }

    public void setPerformClick(boolean performClick) {
        this.performClick = performClick;
    }

    public void setIntroAnimationDuration(long introAnimationDuration) {
        this.introAnimationDuration = introAnimationDuration;
    }

    public void setLineAnimationDuration(long lineAnimationDuration) {
        this.lineAnimationDuration = lineAnimationDuration;
    }

    public void setFadingTextDuration(long fadingTextDuration) {
        this.fadingTextDuration = fadingTextDuration;
    }
}
