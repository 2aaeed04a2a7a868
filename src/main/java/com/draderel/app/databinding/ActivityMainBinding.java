/*
 * Gives typed access to the activity_main layout: inflate builds the view tree, and bind finds the
 * loader progress bar and the web view by id beneath its root and stores them with that root.
 * getRoot returns the root FrameLayout for display.
 */
package com.draderel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draderel.app.R;

/** Generated ViewBinding (minimal) for activity_main.xml */
public final class ActivityMainBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ProgressBar loader;
  public final WebView webview;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loader, @NonNull WebView webview) {
    this.rootView = rootView;
    this.loader = loader;
    this.webview = webview;
  }

  @Override
  public FrameLayout getRoot() { return rootView; }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only layout params; the view is added
    // to the parent on the next line only when attachToParent is true.
    View v = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) parent.addView(v);
    return bind(v);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View v) {
    int id;
    // The views are checked in order, loader and then webview, and the first missing one throws
    // with its resource name.
    id = R.id.loader;
    ProgressBar loader = ViewBindings.findChildViewById(v, id);
    if (loader == null) {
      throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
    }
    id = R.id.webview;
    WebView webview = ViewBindings.findChildViewById(v, id);
    if (webview == null) {
      throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
    }
    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    return new ActivityMainBinding((FrameLayout) v, loader, webview);
  }
}
