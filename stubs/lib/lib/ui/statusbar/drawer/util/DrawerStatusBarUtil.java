/*
 * Stand-in for the status-bar helper library (lib.ui.statusbar) the app uses with its drawer:
 * only the member the app calls. It lets the drawer draw under a transparent status bar.
 */
package lib.ui.statusbar.drawer.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerStatusBarUtil {

    private DrawerStatusBarUtil() {
    }

    /** Makes the status bar transparent and lets the drawer layout and its children fit it. */
    public static void setForDrawer(Activity activity, DrawerLayout drawerLayout) {
        if (activity == null || drawerLayout == null) return;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        drawerLayout.setFitsSystemWindows(false);
        drawerLayout.setClipToPadding(false);
        for (int i = 0; i < drawerLayout.getChildCount(); i++) {
            View child = drawerLayout.getChildAt(i);
            child.setFitsSystemWindows(false);
        }
    }
}
