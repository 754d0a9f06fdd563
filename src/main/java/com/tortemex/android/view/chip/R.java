package com.tortemex.android.view.chip;

public final class R {
	public static final class attr {
		public static final int chipColor_ = 2130772314;
		public static final int chipDrawable_ = 2130772318;
		public static final int chipLayoutDrawable_ = 2130772319;
		public static final int chipPaddingBottom_ = 2130772307;
		public static final int chipPaddingLeft_ = 2130772304;
		public static final int chipPaddingRight_ = 2130772305;
		public static final int chipPaddingTop_ = 2130772306;
		public static final int chipPadding_ = 2130772303;
		public static final int chipTextPaddingBottom_ = 2130772312;
		public static final int chipTextPaddingLeft_ = 2130772309;
		public static final int chipTextPaddingRight_ = 2130772310;
		public static final int chipTextPaddingTop_ = 2130772311;
		public static final int chipTextPadding_ = 2130772308;
		public static final int deleteIcon_ = 2130772317;
		public static final int labelPosition_ = 2130772320;
		public static final int showDeleteButton_ = 2130772316;
		public static final int showText_ = 2130772315;
		public static final int textColor_ = 2130772313;
		public static final int textSize_ = 2130772302;
	}
	public static final class id {
		public static final int left = 2131558444;
		public static final int right = 2131558445;
	}
	public static final class string {
		public static final int app_name = 2131099683;
	}
	public static final class styleable {
		public static final int[] chipLayout;
		public static final int chipLayout_android_gravity = 0;
		public static final int[] chipLayout_Layout;
		public static final int chipLayout_Layout_android_layout_gravity = 0;
		public static final int[] chip_layout;
		public static final int chip_layout_chipColor_ = 12;
		public static final int chip_layout_chipDrawable_ = 16;
		public static final int chip_layout_chipLayoutDrawable_ = 17;
		public static final int chip_layout_chipPaddingBottom_ = 5;
		public static final int chip_layout_chipPaddingLeft_ = 2;
		public static final int chip_layout_chipPaddingRight_ = 3;
		public static final int chip_layout_chipPaddingTop_ = 4;
		public static final int chip_layout_chipPadding_ = 1;
		public static final int chip_layout_chipTextPaddingBottom_ = 10;
		public static final int chip_layout_chipTextPaddingLeft_ = 7;
		public static final int chip_layout_chipTextPaddingRight_ = 8;
		public static final int chip_layout_chipTextPaddingTop_ = 9;
		public static final int chip_layout_chipTextPadding_ = 6;
		public static final int chip_layout_deleteIcon_ = 15;
		public static final int chip_layout_labelPosition_ = 18;
		public static final int chip_layout_showDeleteButton_ = 14;
		public static final int chip_layout_showText_ = 13;
		public static final int chip_layout_textColor_ = 11;
		public static final int chip_layout_textSize_ = 0;
		static {
			chipLayout = new int[] {
				0x010100af
			};
			chipLayout_Layout = new int[] {
				0x010100b3
			};
			chip_layout = new int[] {
				0x7f01014e, 0x7f01014f,
				0x7f010150, 0x7f010151,
				0x7f010152, 0x7f010153,
				0x7f010154, 0x7f010155,
				0x7f010156, 0x7f010157,
				0x7f010158, 0x7f010159,
				0x7f01015a, 0x7f01015b,
				0x7f01015c, 0x7f01015d,
				0x7f01015e, 0x7f01015f,
				0x7f010160
			};
		}
	}
}
