/*
 * Implements the ViewBinding interface with just the required root accessor; it declares no view
 * fields.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSmallVorizontalLayoutBinding implements ViewBinding {

  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}
