/*
 * Steps a setup view pager with previous and next buttons inside IRCInitActivity. Previous on the
 * first page finishes the activity, and next on the last page starts
 * SelectHomeApplicationsActivity. Otherwise the pager moves by one page, and updateNavButtons
 * shows the submit button when going back and hides it when going forward.
 */
package app.device.control;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.IRCInitActivity;
import com.meldatro.meldatro.activityviews.SelectHomeApplicationsActivity;

import app.adapter.DeviceInitPagerAdapter;
import app.ui.binding2.PagerButtonsBindingBase;

public class SetupStepController {

  public IRCInitActivity activity;
  public PagerButtonsBindingBase binding;
  public DeviceInitPagerAdapter pagerAdapter;

  public SetupStepController(IRCInitActivity activity, PagerButtonsBindingBase binding) {
    this.activity = activity;
    this.binding = binding;
    // The last-page check in onClick uses this adapter's layoutIds length.
    pagerAdapter = new DeviceInitPagerAdapter(this.activity, 6);

    this.binding.viewPager.setAdapter(pagerAdapter);
  }

  public void onClick(View v) {
    int newPage;
    switch (v.getId()) {
      case R.id.previous_btn: {
        // Example: on page 3, previous shows submit and moves to page 2; on page 0 it closes the
        // screen.
        newPage = this.binding.viewPager.getCurrentItem();
        if (newPage == 0) {
          activity.finish();
          return; // exit now
        }

        updateNavButtons(0);
        newPage--;
        break;
      }
      case R.id.next_btn: {
        newPage = this.binding.viewPager.getCurrentItem();
        // Example: with 6 layout ids, next on page 5 leaves the pager, while on page 2 it hides
        // submit and moves to page 3.
        if (newPage == pagerAdapter.layoutIds.length - 1) {
          // jump to the completion stage
          Intent intent = new Intent(activity, SelectHomeApplicationsActivity.class);
          // The current extras are nested as one Bundle under the "bundle" key instead of being
          // copied flat.
          intent.putExtra("bundle", activity.getIntent().getExtras());
          activity.startActivity(intent);
          return;
        }

        updateNavButtons(1);
        newPage++;
        break;
      }
      default:
        // Any other view id leaves the pager unchanged.
        return; // exit now
    }

    // Smooth-scrolls to the new page.
    binding.viewPager.setCurrentItem(newPage, true);
  }

  /**
   * 0 shows the submit button, 1 hides it, and any other value changes nothing.
   */
  public final void updateNavButtons(int position) {
    switch (position) {
      case 0: {
        binding.submitButton.setVisibility(View.VISIBLE);
        break;
      }
      case 1: {
        binding.submitButton.setVisibility(View.GONE);
        break;
      }
    }
  }
}
