/*
 * Holds eight int constants whose values rise with declaration order; being compile-time
 * constants, their values are copied into every class that reads them.
 */
package app.res.strings;

public final class AttrIds {
    public static final int device_type = 2130903045;

    public static final int device_type_name = 2130903046;

    public static final int indexable_letter = 2130903049;

    public static final int record_step = 2130903055;

    public static final int steps = 2130903056;

    public static final int timezone_ids = 2130903057;

    public static final int timezone_names = 2130903058;

    public static final int week_item_data = 2130903059;
}
