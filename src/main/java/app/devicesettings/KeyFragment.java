/*
 * Base fragment holding a MyKey for subclasses to render; null until assigned.
 */
package app.devicesettings;

import android.app.Fragment;

import com.meldatro.meldatro.db.model.MyKey;

public abstract class KeyFragment extends Fragment {
  public MyKey key;
}
