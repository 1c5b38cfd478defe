/*
 * Hand-written resource identifier constants, grouped by resource type in nested holder classes in
 * the manner of a generated R class, so code can refer to layouts, drawables, strings, styles and
 * xml files by name. Each holder is final with a private constructor, so only its static fields
 * are ever used.
 */
package com.oblatra.humanresourcemachine;

public final class R2 {
	/**
	 * Blocks instantiation; R2 serves only as a namespace.
	 */
	private R2() {};
	
	public static final class layout {
		private layout() {};
		public static final int main = 0x7f020000;
	}

	public static final class drawable {
		private drawable() {};
		public static final int ic_launcher = 0x7f010000;
	}

	/**
	 * The first four entries describe the app and the uppercase ones follow, listed out of numeric
	 * order, so keep each name paired with its own value when editing.
	 */
	public static final class string {
		private string() {};
		public static final int app_name = 0x7f030012;
		public static final int package_name = 0x7f030013;
		public static final int app_main = 0x7f030011;
		public static final int app_id = 0x7f030010;
		
		public static final int ALL_LEVELS_COMPLETE = 0x7f030000;
		public static final int OPTIMIZATION_BLUE = 0x7f03000B;
		public static final int OPTIMIZATION_GREEN = 0x7f03000C;
		public static final int OPTIMIZATION_ORANGE = 0x7f03000D;
		public static final int CAREER_MILESTONE_1 = 0x7f030001;
		public static final int CAREER_MILESTONE_2 = 0x7f030002;
		public static final int CAREER_MILESTONE_3 = 0x7f030003;
		public static final int CAREER_MILESTONE_4 = 0x7f030004;
		public static final int CAREER_MILESTONE_5 = 0x7f030005;
		public static final int CAREER_MILESTONE_6 = 0x7f030006;
		public static final int FAILURE_BOUNDS = 0x7f030007;
		public static final int FAILURE_OVERFLOW = 0x7f030008;
		public static final int INEFFICIENCY = 0x7f03000A;
		public static final int SOCIAL_ENGINEER = 0x7f03000E;
		public static final int FAILURE_ROBUST = 0x7f030009;
		public static final int VERBOSITY = 0x7f03000F;
	}
	
	public static final class style {
		private style() {};
		public static final int AppTheme = 0x7f040000;
		public static final int AppTheme_Fullscreen = 0x7f040001;
		
	}

    public static final class xml {
        private xml() {};
        public static final int backup_rules = 0x7f050000;
    }
}
