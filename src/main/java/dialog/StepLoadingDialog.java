/*
 * Multi-step loading dialog: a StepView tracks progress through the steps array while a TextView
 * shows the current step's label. DialogManager sets steps and currentStep and then calls
 * refreshViews; onCreate calls refreshViews again once the views exist.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.shuhart.stepview.StepView;

import app.strings.LayoutIds;
import app.strings.ViewIds;

public class StepLoadingDialog
  extends BaseDialog
{
  public TextView messageView;
  public String[] steps;
  public int currentStep;
  public StepView stepView;
  
  public StepLoadingDialog(Context paramContext)
  {
    super(paramContext);
  }
  
  public void setStep(int paramInt)
  {
    // Indexes at or past steps.length are ignored; the views must be bound first, because stepView
    // and messageView are used without null checks.
    if (paramInt < this.steps.length)
    {
      this.stepView.go(paramInt, true);
      this.messageView.setText(this.steps[paramInt]);
      this.currentStep = paramInt;
    }
  }
  
  public final void refreshViews()
  {
    if (this.messageView != null) {
      if ((this.steps != null) && (this.steps.length > 0)) {
        // currentStep must be below steps.length; an empty or null steps array leaves the text
        // unchanged.
        this.messageView.setText(this.steps[this.currentStep]);
      }
    }
    if ((this.stepView != null) && (this.steps != null)) {
      // Sets the total number of steps shown by the StepView.
      this.stepView.setStepsNumber(this.steps.length);
    }
  }
  
  public void onCreate(Bundle paramBundle)
  {
    setContentView(LayoutIds.step_loading_dialog_layout);
    super.onCreate(paramBundle);
    this.messageView = ((TextView)findViewById(ViewIds.loading_message));
    this.stepView = ((StepView)findViewById(ViewIds.step_view));
    refreshViews();
  }
}
