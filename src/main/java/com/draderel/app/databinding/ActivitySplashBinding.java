/*
 * Wraps the activity_splash layout in a binding with a LinearLayout root. inflate builds the view
 * tree and hands it to bind, which looks up no ids: it casts the view and exposes that one object
 * both as the root and as splashRoot.
 */
package com.draderel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draderel.app.R;

/**
 * Binding mínimo para usarte en SplashActivity con setContentView(binding.getRoot()).
 * Trae el LinearLayout "splashRoot" de tu layout.
 */
public final class ActivitySplashBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Always the same instance as rootView, because bind passes the root for both.
     */
    @NonNull public final LinearLayout splashRoot;

    private ActivitySplashBinding(@NonNull LinearLayout rootView,
                                  @NonNull LinearLayout splashRoot) {
        this.rootView = rootView;
        this.splashRoot = splashRoot;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent only supplies layout params here, and the view is attached by hand below only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a LinearLayout.
        LinearLayout rootView = (LinearLayout) view;
        LinearLayout splashRoot = rootView; // Usamos el root como splashRoot

        return new ActivitySplashBinding(rootView, splashRoot);
    }
}
