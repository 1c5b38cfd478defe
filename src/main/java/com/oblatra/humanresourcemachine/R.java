package com.oblatra.humanresourcemachine;

public final class R {
    private R() {}

    public static final class color {
        public static int ic_launcher_background = 2130837515;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher = 2130903040;

        private drawable() {
        }
    }

    public static final class layout {
        public static int main = 2131165185;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131230720;
        public static int ic_launcher_foreground = 2131230721;
        public static int ic_launcher_round = 2131230722;

        private mipmap() {
        }
    }

    public static final class string {
        public static int ALL_LEVELS_COMPLETE = 2131361792;
        public static int CAREER_MILESTONE_1 = 2131361793;
        public static int CAREER_MILESTONE_2 = 2131361794;
        public static int CAREER_MILESTONE_3 = 2131361795;
        public static int CAREER_MILESTONE_4 = 2131361796;
        public static int CAREER_MILESTONE_5 = 2131361797;
        public static int CAREER_MILESTONE_6 = 2131361798;
        public static int FAILURE_BOUNDS = 2131361799;
        public static int FAILURE_OVERFLOW = 2131361800;
        public static int FAILURE_ROBUST = 2131361801;
        public static int INEFFICIENCY = 2131361802;
        public static int OPTIMIZATION_BLUE = 2131361803;
        public static int OPTIMIZATION_GREEN = 2131361804;
        public static int OPTIMIZATION_ORANGE = 2131361805;
        public static int SOCIAL_ENGINEER = 2131361806;
        public static int VERBOSITY = 2131361807;
        public static int app_id = 2131361808;
        public static int app_main = 2131361809;
        public static int app_name = 2131361810;
        public static int package_name = 2131361829;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131427328;
        public static int AppTheme_Fullscreen = 2131427329;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131558400;
        public static int data_extraction_rules = 2131558402;

        private xml() {
        }
    }
}
