package android.databinding;

/**
 * Written by hand: the data-binding compiler normally generates this interface. The app's bindings use no
 * binding adapters with instance methods, so it stays empty.
 */
public interface DataBindingComponent {
}
