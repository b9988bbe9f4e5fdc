/*
 * Stand-in for TedPicker (com.gun0912.tedpicker), written from the app's calls.
 */
package com.gun0912.tedpicker;

/**
 * 选图界面的设置：最少/最多选几张、标题文字资源。
 */
public class Config {

    int selectionMin;
    int selectionLimit;
    int toolbarTitleRes;

    public void setSelectionMin(int selectionMin) {
        this.selectionMin = selectionMin;
    }

    public void setSelectionLimit(int selectionLimit) {
        this.selectionLimit = selectionLimit;
    }

    public void setToolbarTitleRes(int toolbarTitleRes) {
        this.toolbarTitleRes = toolbarTitleRes;
    }
}
