package androidx.recyclerview;

public final class R {

    public static final class attr {
        public static final int fastScrollEnabled = 2130968782;
        public static final int fastScrollHorizontalThumbDrawable = 2130968783;
        public static final int fastScrollHorizontalTrackDrawable = 2130968784;
        public static final int fastScrollVerticalThumbDrawable = 2130968785;
        public static final int fastScrollVerticalTrackDrawable = 2130968786;
        public static final int layoutManager = 2130968857;
        public static final int recyclerViewStyle = 2130968929;
        public static final int reverseLayout = 2130968930;
        public static final int spanCount = 2130968955;
        public static final int stackFromEnd = 2130968961;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int fastscroll_default_thickness = 2131165375;
        public static final int fastscroll_margin = 2131165376;
        public static final int fastscroll_minimum_range = 2131165377;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165407;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165408;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165409;

        private dimen() {
        }
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131296511;

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] RecyclerView = new int[]{
                16842948,
                16842987,
                16842993,
                2130968782,
                2130968783,
                2130968784,
                2130968785,
                2130968786,
                2130968857,
                2130968930,
                2130968955,
                2130968961};
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;

        private styleable() {
        }
    }

    private R() {
    }
}
