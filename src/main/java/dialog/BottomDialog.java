package dialog;

/**
 * The bottom dialog the screens create: set layoutId and viewBinder, then show(fragmentManager).
 */
public class BottomDialog extends BaseBottomDialog {
}
