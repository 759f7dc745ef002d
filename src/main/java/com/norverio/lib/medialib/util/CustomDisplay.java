/*
 * Gives screen measurements for an Activity. The constructor stores the window's default Display,
 * and getWidth and getHeight read from it. getDensityImage turns the screen width into a square
 * LinearLayout size that depends on the density bucket. getDensityads reads the display metrics
 * but takes no action on them.
 */
package com.norverio.lib.medialib.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.LinearLayout;

public class CustomDisplay {

      /**
       * The field is static, so every CustomDisplay shares the Display from the most recently
       * constructed instance. getWidth and getHeight depend on at least one constructor having
       * run.
       */
      private static Display mDisplay;

      public CustomDisplay(final Activity activity) {
            CustomDisplay.mDisplay = activity.getWindowManager()
                        .getDefaultDisplay();
      }

      public int getWidth() {
            return CustomDisplay.mDisplay.getWidth();
      }

      /**
       * Returns square layout params whose side is a fraction of the screen width. For example, at
       * a width of 1080 px most densities give 1080 / 6 = 180 px. Because of integer division,
       * tvdpi gives 1080 / 7 = 154 px.
       */
      public LinearLayout.LayoutParams getDensityImage(final Activity activity) {

            LinearLayout.LayoutParams para = null;

            final DisplayMetrics metrics = new DisplayMetrics();
            // Metrics are taken from the given activity here, while the width used below comes
            // from the shared static display.
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            switch (metrics.densityDpi) {

            case DisplayMetrics.DENSITY_LOW:

                  // ldpi
                  para = new LinearLayout.LayoutParams(this.getWidth() / 6,
                              this.getWidth() / 6);
                  break;
            case DisplayMetrics.DENSITY_MEDIUM:
                  // mdpi
                  para = new LinearLayout.LayoutParams(this.getWidth() / 6,
                              this.getWidth() / 6);
                  break;

            case DisplayMetrics.DENSITY_HIGH:
                  // hdpi
                  para = new LinearLayout.LayoutParams(this.getWidth() / 6,
                              this.getWidth() / 6);
                  break;

            // tvdpi is the only bucket that uses a seventh of the width instead of a sixth, which
            // gives a slightly smaller square.
            case DisplayMetrics.DENSITY_TV:
                  // tvdpi
                  para = new LinearLayout.LayoutParams(this.getWidth() / 7,
                              this.getWidth() / 7);
                  break;

            case DisplayMetrics.DENSITY_XHIGH:
                  // xhdpi
                  para = new LinearLayout.LayoutParams(this.getWidth() / 6,
                              this.getWidth() / 6);
                  break;

            case DisplayMetrics.DENSITY_XXHIGH:
                  // xxhdpi
                  para = new LinearLayout.LayoutParams(this.getWidth() / 6,
                              this.getWidth() / 6);
                  break;
            case DisplayMetrics.DENSITY_400:
                  // 400dpi
                  para = new LinearLayout.LayoutParams(this.getWidth() / 6,
                              this.getWidth() / 6);
                  break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                  // xxxhdpi
                  para = new LinearLayout.LayoutParams(this.getWidth() / 6,
                              this.getWidth() / 6);
                  break;
            // Densities not listed above, including newer buckets, fall back to a sixth of the
            // width.
            default:
                  para = new LinearLayout.LayoutParams(this.getWidth() / 6,
                              this.getWidth() / 6);
                  break;
            }

            return para;
      }

      public int getHeight() {
            return CustomDisplay.mDisplay.getHeight();
      }

      public void getDensityads(final Activity activity, final int adview) {
    	  
            final DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            switch (metrics.densityDpi) {

            }

      }

}
