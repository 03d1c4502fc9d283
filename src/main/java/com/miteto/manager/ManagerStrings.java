/*
 * Re-exports string resource ids from the app's R class, so manager dialog code can use them
 * without importing R.
 */
package com.miteto.manager;

import com.miteto.meteor.R;

/**
 * String ids of the manager dialogs.
 */
public final class ManagerStrings {
    public static final int message_need_manager = R.string.message_need_manager;
    public static final int download = R.string.download;
    public static final int message_launch_manager = R.string.message_launch_manager;
    public static final int launch = R.string.launch;
}
