/*
 * Base presenter for a password entry view bound through PasswordTipsBinding. The constructor sets
 * the text colour, resets the dot indicator to zero and attaches a PasswordInputWatcher, which
 * updates the dots on every change and calls back into onTextEntered and onConfirm. Subclasses
 * supply setupView, which runs last in the constructor, along with onConfirm and onBack. The
 * connection is supplied later through setConnection.
 */
package app.device.control;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.oitsmesdk.ConnectionInstance;

import app.ui.binding2.PasswordTipsBinding;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

public abstract class PasswordInputBase {
    public Context context;

    public ConnectionInstance connection;

    public PasswordTipsBinding binding;

    public ObservableField<String> placeholderText = new ObservableField<>();

    public ObservableField<String> helperText = new ObservableField<>();

    public ObservableField<String> inputHint = new ObservableField<>();

    public ObservableField<String> prefixText = new ObservableField<>();

    public ObservableField<String> suffixText = new ObservableField<>();

    public ObservableInt errorVisibility = new ObservableInt(View.VISIBLE);

    public ObservableInt counterVisibility = new ObservableInt(View.INVISIBLE);

    public ObservableInt hintVisibility = new ObservableInt(View.GONE);

    public ObservableInt progressVisibility = new ObservableInt(View.VISIBLE);

    public ObservableInt textColor = new ObservableInt();

    public PasswordInputBase(Context context, PasswordTipsBinding binding) throws Exception {
        // A null binding throws before any field is assigned.
        if (binding == null) {
            throw new Exception("Null NumPasswordInputLayoutBinding");
        }
        this.context = context;
        this.binding = binding;
        this.textColor.set(this.context.getResources().getColor(R.color.black_40));
        this.binding.tipsDotView.setFilledCount(0);
        // The watcher is attached before setupView runs, so any text set there already updates the
        // dot indicator.
        this.binding.tipsLeftText.addTextChangedListener(new PasswordInputWatcher(this));
        // This call runs inside the base constructor, before any subclass field initialisers have
        // run, so subclass code in setupView cannot rely on them.
        setupView();
    }

    /**
     * Always returns false. Emptying the field also fires the watcher, which sets the dot count
     * back to zero.
     */
    public boolean clearInput() {
        binding.tipsLeftText.setText("");
        return false;
    }

    public boolean isInputValid() {
        String pass = getInputView().getText().toString();
        // An entry is valid at six or more characters: "12345" fails and "123456" passes.
        return pass != null && !pass.isEmpty() && pass.length() >= 6;
    }

    public void setConnection(ConnectionInstance connection) {
        this.connection = connection;
    }

    public String getInputText() {
        return getInputView().getText().toString();
    }

    public TextView getInputView() {
        return binding.tipsLeftText;
    }

    public void deleteLastChar() {
        if (binding.tipsLeftText != null) {
            CharSequence txt = binding.tipsLeftText.getText();
            if (txt != null && txt.length() > 0) {
                // Removes one character from the end; an empty field is left unchanged.
                binding.tipsLeftText.setText(txt.subSequence(0, txt.length() - 1));
            }
        }
    }

    public void onTextEntered() {

    }

    public abstract void setupView();

    public abstract void onConfirm(View view);

    public abstract void onBack(View view);

    public void onShow() {

    }

    public void onHide() {
    }
}
