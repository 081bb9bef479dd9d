/*
 * Gesture listener that returns true for every single tap-up, reporting the tap as handled.
 */
package com.example.login.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
   TapGestureListener() {
   }

   @Override
   public boolean onSingleTapUp(MotionEvent event) {
      return true;
   }
}
