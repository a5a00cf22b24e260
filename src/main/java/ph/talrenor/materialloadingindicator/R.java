package ph.talrenor.materialloadingindicator;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131231247;
        public static final int ic_launcher_foreground = 2131231248;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886192;

        private string() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131558442;
        public static final int loading_view = 2131558580;

        private layout() {
        }
    }

    public static final class color {
        public static final int black = 2131099696;
        public static final int blue = 2131099697;
        public static final int faded_blue = 2131099841;
        public static final int purple_700 = 2131100429;
        public static final int teal_200 = 2131100540;
        public static final int teal_700 = 2131100541;
        public static final int white = 2131100569;

        private color() {
        }
    }

    public static final class id {
        public static final int background = 2131361950;
        public static final int circularProgressIndicator = 2131362105;
        public static final int tvMessage = 2131363253;

        private id() {
        }
    }
}
