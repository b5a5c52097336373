/*
 * Fills a key-information screen from two inputs. A ConnectStatusViewModel supplies a DeviceRecord
 * that gives the owner name, usable time range, weekdays and time zone, and a SharePanelModel is
 * passed down to an included header binding. The setters and three observable ints (two
 * visibilities and a text color) only set bits in dirtyFlags. executeBindings takes and clears
 * those bits under the lock, derives the strings, writes only the view groups whose bits are set,
 * and finally runs the header's own bindings. The bits are 0x1 header, 0x2 first visibility, 0x4
 * color, 0x8 second visibility, 0x10 device info, 0x20 owner info and 0x40 full refresh.
 */
package app.ui.binding2;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.net.R;
import app.res.strings.AttrIds;
import app.res.strings.StringResources;
import app.ui.binding.ToolbarBinding;
import app.device.control.ConnectStatusViewModel;
import app.device.control.SharePanelModel;
import app.util.ByteUtils;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import net.valroza.packet.DeviceRecord;

public class KeyInfoBinding extends HeaderBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by synchronized (this) wherever it is read or changed.
     */
    public long dirtyFlags;
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final TextView valueText;
    public final LinearLayout timeLayout;
    public final TextView unitText;
    public final TextView descriptionText;
    public final LinearLayout usageLayout;
    public final TextView weekText;
    public final TextView periodText;
    public final TextView statusText;

    static {
        // Eleven slots, with the header layout included into the root at slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
                new String[] {"header_with_btn_layout"},
                new int[] {10},
                new int[] {R.layout.header_with_btn_layout});
        sViewsWithIds = null;
    }

    public KeyInfoBinding(final DataBindingComponent bindingComponent, final View root) {
        // Slots 0 to 9 hold the root layout and this screen's views; slot 10 holds the included
        // header binding, which is handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private KeyInfoBinding(final DataBindingComponent bindingComponent, final View root, final Object[] mapBindings) {
        // 4 is the number of observable registration ids, 0 to 3, that onFieldChange handles.
        super(bindingComponent, root, 4, (ToolbarBinding) mapBindings[10]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (LinearLayout) mapBindings[0]).setTag((Object) null);
        (this.titleText = (TextView) mapBindings[1]).setTag((Object) null);
        (this.valueText = (TextView) mapBindings[2]).setTag((Object) null);
        (this.timeLayout = (LinearLayout) mapBindings[3]).setTag((Object) null);
        (this.unitText = (TextView) mapBindings[4]).setTag((Object) null);
        (this.descriptionText = (TextView) mapBindings[5]).setTag((Object) null);
        (this.usageLayout = (LinearLayout) mapBindings[6]).setTag((Object) null);
        (this.weekText = (TextView) mapBindings[7]).setTag((Object) null);
        (this.periodText = (TextView) mapBindings[8]).setTag((Object) null);
        (this.statusText = (TextView) mapBindings[9]).setTag((Object) null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Sets the full-refresh bit and also invalidates the header, so the first pass fills
        // everything.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SharePanelModel deviceInfo = this.deviceInfo;
        final ConnectStatusViewModel ownerInfo = this.ownerInfo;
        String weekDays;
        int keyColor;
        String endTime;
        String startTime;
        String period;
        String timezone;
        String timeLabel;
        int visibility2;
        int visibility;
        String ownerName;
        // 0x6E holds every bit that can change an owner-derived value: the three observables, the
        // owner setter and full refresh. Device-info or header bits alone skip this whole block.
        if ((dirtyFlags & 0x6EL) != 0x0L) {
            // Strings are rebuilt only when the owner was set or everything is refreshed (0x20 or
            // 0x40).
            if ((dirtyFlags & 0x60L) != 0x0L) {
                if (ownerInfo != null) {
                    final DeviceRecord startRecord = ownerInfo.statusInfo;
                    // Times are shown only when flagA is 8. A nonzero flagB then selects time-only
                    // formatting and zero selects date and time; any other flagA gives an empty
                    // string.
                    if (startRecord.flagA == 8) {
                        if (startRecord.flagB != 0) {
                            startTime = ByteUtils.formatTime(startRecord.getStartTime(), null);
                        } else {
                            startTime = ByteUtils.formatDateTime(startRecord.getStartTime(), null);
                        }
                    } else {
                        startTime = "";
                    }
                    // The owner line is the device name with the whos_key string appended.
                    ownerName = ownerInfo.statusInfo.getDeviceName() + ownerInfo.context.getString(R.string.whos_key);
                    final DeviceRecord endRecord = ownerInfo.statusInfo;
                    if (endRecord.flagA == 8) {
                        if (endRecord.flagB != 0) {
                            endTime = ByteUtils.formatTime(endRecord.getEndTime(), null);
                        } else {
                            endTime = ByteUtils.formatDateTime(endRecord.getEndTime(), null);
                        }
                    } else {
                        endTime = "";
                    }
                    timezone = ownerInfo.statusInfo.getSTime();
                    // Type 2 selects the unlimited-time label; any other type selects the
                    // usable-date-time label.
                    if (ownerInfo.statusInfo.getType() == 2) {
                        timeLabel = ownerInfo.context.getString(R.string.mokey_key_info_time_unlimit);
                    }
                    else {
                        timeLabel = ownerInfo.context.getString(R.string.can_use_date_time);
                    }
                    final Context context = ownerInfo.context;
                    // flagB holds one bit per weekday; 127 means every day
                    final byte flagB = ownerInfo.statusInfo.flagB;
                    final String[] stringArray = context.getResources().getStringArray(AttrIds.week_item_data);
                    if (flagB == 127) {
                        weekDays = context.getString(StringResources.every_day);
                    } else if (flagB != 0 && flagB != -128) {
                        String days = context.getString(StringResources.every);
                        // Each set bit i appends day name i from the string array plus a comma and
                        // space, and the final two characters are cut afterwards. For flagB 5
                        // (bits 0 and 2) the result is the every text followed by names 0 and 2,
                        // with no trailing comma.
                        for (int i = 0; i < 7; ++i) {
                            if ((flagB >> i & 1) == 1) {
                                days = days + stringArray[i] + ", ";
                            }
                        }
                        weekDays = days.substring(0, days.length() - 2);
                    } else {
                        weekDays = "";
                    }
                }
                else {
                    weekDays = null;
                    endTime = null;
                    startTime = null;
                    timezone = null;
                    timeLabel = null;
                    ownerName = null;
                }
                // Built even when the owner is null, in which case Java string concatenation
                // writes both missing times as the text null.
                period = startTime + " - " + endTime;
            } else {
                weekDays = null;
                period = null;
                ownerName = null;
                endTime = null;
                startTime = null;
                timezone = null;
                timeLabel = null;
            }
            // Each observable refreshes on its own bit, the owner setter or full refresh, so a
            // change in one observable does not re-read the others.
            if ((dirtyFlags & 0x62L) != 0x0L) {
                ObservableInt usageVisibility;
                if (ownerInfo != null) {
                    usageVisibility = ownerInfo.primaryVisibility;
                } else {
                    usageVisibility = null;
                }
                // Registration id 1 tracks primaryVisibility; passing null when there is no owner
                // stops listening.
                this.updateRegistration(1, usageVisibility);
                if (usageVisibility != null) {
                    visibility = usageVisibility.get();
                } else {
                    visibility = 0;
                }
            } else {
                visibility = 0;
            }
            if ((dirtyFlags & 0x64L) != 0x0L) {
                ObservableInt colorValue;
                if (ownerInfo != null) {
                    colorValue = ownerInfo.statusColor;
                } else {
                    colorValue = null;
                }
                // Id 2 tracks statusColor, and its changes arrive in onFieldChange case 2.
                this.updateRegistration(2, colorValue);
                if (colorValue != null) {
                    keyColor = colorValue.get();
                } else {
                    keyColor = 0;
                }
            } else {
                keyColor = 0;
            }
            if ((dirtyFlags & 0x68L) != 0x0L) {
                ObservableInt timeVisibility;
                if (ownerInfo != null) {
                    timeVisibility = ownerInfo.secondaryVisibility;
                } else {
                    timeVisibility = null;
                }
                // Id 3 tracks secondaryVisibility.
                this.updateRegistration(3, timeVisibility);
                if (timeVisibility != null) {
                    visibility2 = timeVisibility.get();
                } else {
                    visibility2 = 0;
                }
            } else {
                visibility2 = 0;
            }
        } else {
            weekDays = null;
            keyColor = 0;
            endTime = null;
            startTime = null;
            period = null;
            timezone = null;
            timeLabel = null;
            ownerName = null;
            visibility2 = 0;
            visibility = 0;
        }
        // The header model is pushed when device info changes or on a full refresh.
        if ((dirtyFlags & 0x50L) != 0x0L) {
            this.headerBinding.setModel(deviceInfo);
        }
        if ((dirtyFlags & 0x60L) != 0x0L) {
            // Values go to views as follows: title gets the owner line, value the time label, unit
            // the weekdays, description the range, week the start time, period the end time and
            // status the time zone.
            TextViewBindingAdapter.setText(this.titleText, ownerName);
            TextViewBindingAdapter.setText(this.valueText, timeLabel);
            TextViewBindingAdapter.setText(this.unitText, weekDays);
            TextViewBindingAdapter.setText(this.descriptionText, period);
            TextViewBindingAdapter.setText(this.weekText, startTime);
            TextViewBindingAdapter.setText(this.periodText, endTime);
            TextViewBindingAdapter.setText(this.statusText, timezone);
        }
        if ((dirtyFlags & 0x64L) != 0x0L) {
            // The statusColor value tints the time-label text.
            this.valueText.setTextColor(keyColor);
        }
        if ((dirtyFlags & 0x68L) != 0x0L) {
            // secondaryVisibility drives timeLayout and primaryVisibility drives usageLayout; with
            // no owner both get 0, which is View.VISIBLE.
            this.timeLayout.setVisibility(visibility2);
        }
        if ((dirtyFlags & 0x62L) != 0x0L) {
            this.usageLayout.setVisibility(visibility);
        }
        // Runs after this binding's own writes, so the header applies the model just set along
        // with any change pending inside it.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public void setOwnerInfo(final ConnectStatusViewModel ownerInfo) {
        this.ownerInfo = ownerInfo;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        // Variable id 3 is ownerInfo and id 2 is deviceInfo, the same ids that setVariable
        // accepts.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setDeviceInfo(final SharePanelModel deviceInfo) {
        this.deviceInfo = deviceInfo;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Registration ids map to handlers as 0 header, 1 primaryVisibility, 2 statusColor and 3
        // secondaryVisibility; each handler sets its bit only for property id 0.
        switch (n) {
            case 0: {
                final ToolbarBinding toolbarBinding = (ToolbarBinding) o;
                return this.onKeyChanged(n2);
            }
            case 1: {
                final ObservableInt usageVisibility = (ObservableInt) o;
                return this.onUsageChanged(n2);
            }
            case 2: {
                final ObservableInt colorValue = (ObservableInt) o;
                return this.onPeriodChanged(n2);
            }
            case 3: {
                final ObservableInt timeVisibility = (ObservableInt) o;
                return this.onTimeChanged(n2);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Bit 0x1 is in none of the masks in executeBindings, so it only triggers the rebind, where
     * executeBindingsOn refreshes the header.
     */
    public final boolean onKeyChanged(final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onTimeChanged(final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onUsageChanged(final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Called for registration id 2, the statusColor observable; bit 0x4 makes the color be read
     * again.
     */
    public final boolean onPeriodChanged(final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also counts as pending when only the included header has work to do.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-refresh bit 0x40, which every mask tested in executeBindings
            // includes.
            this.dirtyFlags = 64L;
        }
        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller knows this layout has no such variable.
        if (3 == variableId) {
            setOwnerInfo((ConnectStatusViewModel) variable);
        } else if (2 == variableId) {
            setDeviceInfo((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
