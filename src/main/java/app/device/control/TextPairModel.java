/*
 * Two observable strings for a data-bound pair of text views, both starting empty.
 */
package app.device.control;

import android.databinding.ObservableField;

public class TextPairModel {
    public ObservableField<String> firstText = new ObservableField<>("");
    public ObservableField<String> secondText = new ObservableField<>("");
}
