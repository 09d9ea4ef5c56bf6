/*
 * Helpers that switch a view between VISIBLE and INVISIBLE, either directly or with the parent's
 * layout transition for that change suppressed.
 */
package com.app.sdk.flow.base.util;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public class ViewVisibilityUtils {

  public static void setViewVisibility(View view, boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  // Switches visibility while the parent's matching appear/disappear transition is turned off.
  public static void setVisibilityAnimated(View view, boolean visible) {
    // The parent must be a ViewGroup with a LayoutTransition set, otherwise the cast or a
    // following call throws.
    ViewGroup viewGroup = (ViewGroup) view.getParent();
    LayoutTransition transition = viewGroup.getLayoutTransition();
    transition.disableTransitionType(visible ? LayoutTransition.APPEARING : LayoutTransition.DISAPPEARING);
    view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    // The type switched off above is re-enabled, so it is left on afterwards whatever its earlier
    // state.
    transition.enableTransitionType(!visible ? LayoutTransition.DISAPPEARING : LayoutTransition.APPEARING);
  }

}
