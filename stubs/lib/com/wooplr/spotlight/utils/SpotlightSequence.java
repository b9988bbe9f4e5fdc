/*
 * Stand-in for Spotlight (com.wooplr.spotlight), written from the app's calls.
 */
package com.wooplr.spotlight.utils;

import android.app.Activity;
import android.view.View;

import com.wooplr.spotlight.SpotlightConfig;
import com.wooplr.spotlight.SpotlightView;
import com.wooplr.spotlight.prefs.PreferencesManager;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 依次显示多个引导：前一个被点掉后显示下一个，已显示过的 usageId 跳过。
 */
public class SpotlightSequence {

    private final Activity activity;
    private final SpotlightConfig config;
    private final Queue<SpotlightView.Builder> queue = new LinkedList<>();
    private final Queue<String> usageIds = new LinkedList<>();

    private SpotlightSequence(Activity activity, SpotlightConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public static SpotlightSequence getInstance(Activity activity, SpotlightConfig config) {
        return new SpotlightSequence(activity, config);
    }

    public SpotlightSequence addSpotlight(View target, String title, String subtitle, String usageId) {
        queue.add(new SpotlightView.Builder(activity)
                .setConfiguration(config)
                .headingTvText(title)
                .subHeadingTvText(subtitle)
                .usageId(usageId)
                .target(target)
                .setListener(new SpotlightListener() {
                    @Override
                    public void onUserClicked(String s) {
                        startSequence();
                    }
                }));
        usageIds.add(usageId);
        return this;
    }

    /**
     * 显示队列里下一个未显示过的引导。
     */
    public void startSequence() {
        PreferencesManager preferencesManager = new PreferencesManager(activity);
        while (!queue.isEmpty()) {
            SpotlightView.Builder builder = queue.poll();
            if (!preferencesManager.isDisplayed(usageIds.poll())) {
                builder.show();
                return;
            }
        }
    }
}
