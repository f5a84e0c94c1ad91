package com.branodex.cocoadialog;

public final class R {
    public static final class anim {
        public static final int cocoa_dialog_action_sheet_enter = 0x7f01000e;
        public static final int cocoa_dialog_action_sheet_exit = 0x7f01000f;
    }
    public static final class drawable {
        public static final int cocoa_dialog_bottom_left_radius = 0x7f08006e;
        public static final int cocoa_dialog_bottom_radius = 0x7f08006f;
        public static final int cocoa_dialog_bottom_right_radius = 0x7f080070;
        public static final int cocoa_dialog_corner_radius = 0x7f080071;
        public static final int cocoa_dialog_edit_text_background = 0x7f080072;
        public static final int cocoa_dialog_top_radius = 0x7f080073;
    }
    public static final class id {
        public static final int buttonPanel = 0x7f090039;
        public static final int contentPanel = 0x7f09004d;
        public static final int headPanel = 0x7f090079;
        public static final int message = 0x7f0900b4;
        public static final int panelBorder = 0x7f0900c7;
        public static final int title = 0x7f090121;
    }
    public static final class layout {
        public static final int cocoa_dialog_action_sheet = 0x7f0b002a;
        public static final int cocoa_dialog_alert = 0x7f0b002b;
    }
    public static final class string {
        public static final int app_name = 0x7f0f0025;
    }
    public static final class style {
        public static final int Animation_CocoaDialog_ActionSheet = 0x7f10000e;
    }
}
