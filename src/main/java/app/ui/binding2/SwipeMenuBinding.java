/*
 * Abstract base for a list row that can be swiped to reveal a menu. It keeps the SwipeMenuLayout
 * in a final field and passes the component, root and local field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public abstract class SwipeMenuBinding extends ViewDataBinding {
    // views

    @NonNull
    public final SwipeMenuLayout swipeMenu;

    /**
     * Only the last argument, the swipe menu, is kept in a field. The row layout, image and text
     * views are accepted in this order.
     */
    public SwipeMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                            ConstraintLayout profileRow,
                            ImageView devicesImageView,
                            LinearLayout txtLayout,
                            TextView tvMessage,
                            @NonNull
                                SwipeMenuLayout swipeMenu) {
        super(bindingComponent, root, localFieldCount);
        // Callers declare the swipe menu non-null, so the field is non-null after construction.
        this.swipeMenu = swipeMenu;
    }
}
