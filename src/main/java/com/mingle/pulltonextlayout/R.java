package com.mingle.pulltonextlayout;

public final class R {
    public static final class attr {
        public static final int underLayoutColor = 0x7f010136;
    }

    public static final class color {
        public static final int bg = 0x7f0f000b;
        public static final int gray = 0x7f0f004f;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f0a0019;
        public static final int activity_vertical_margin = 0x7f0a0051;
    }

    public static final class id {
        public static final int contentFL1 = 0x7f100009;
        public static final int contentFL2 = 0x7f10000a;
        public static final int contentFL3 = 0x7f10000b;
        public static final int promptTV = 0x7f100397;
    }

    public static final class layout {
        public static final int pull_to_next_prompt_view = 0x7f0400f0;
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f03002a;
    }

    public static final class string {
        public static final int ptn_no_more_data = 0x7f0900b9;
        public static final int ptn_pull_down_to_previous = 0x7f0900ba;
        public static final int ptn_pull_up_to_next = 0x7f0900bb;
        public static final int ptn_release_to_next = 0x7f0900bc;
        public static final int ptn_release_to_previous = 0x7f0900bd;
        public static final int ptn_the_first = 0x7f0900be;
    }

    public static final class style {
        public static final int CommonTextAppearance_Small_Gray = 0x7f0b00cf;
    }

    public static final class styleable {
        public static final int PullToNextLayout_underLayoutColor = 0x00000000;
        public static final int[] PullToNextLayout = {R.attr.underLayoutColor};
    }
}
