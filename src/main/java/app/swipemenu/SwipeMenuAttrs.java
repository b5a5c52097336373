/*
 * Holds a three-entry attribute id array and constants giving each entry's index, 0 to 2.
 */
package app.swipemenu;

public final class SwipeMenuAttrs {
    public static final int[] SwipeMenuLayout = new int[]{2130968808, 2130968902, 2130969096};

    public static final int SwipeMenuLayout_ios = 0;

    public static final int SwipeMenuLayout_leftSwipe = 1;

    public static final int SwipeMenuLayout_swipeEnable = 2;
}
