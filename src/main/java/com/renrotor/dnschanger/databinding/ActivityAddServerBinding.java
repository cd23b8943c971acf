/*
 * Gives typed access to the add-server screen: a save button and name, primary and secondary input
 * fields, each with its text-input layout. inflate builds the layout and passes its root to bind,
 * which looks up every required child by id. bind throws as soon as one is absent, so a returned
 * binding has every field set.
 */
package com.renrotor.dnschanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renrotor.dnschanger.AppResources;

public final class ActivityAddServerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSaveServer;

    @NonNull
    public final TextInputEditText inputDnsName;

    @NonNull
    public final TextInputEditText inputDnsPrimary;

    @NonNull
    public final TextInputEditText inputDnsSecondary;

    @NonNull
    public final TextInputLayout layoutDnsName;

    @NonNull
    public final TextInputLayout layoutDnsPrimary;

    @NonNull
    public final TextInputLayout layoutDnsSecondary;

    private ActivityAddServerBinding(@NonNull LinearLayout rootView, @NonNull Button btnSaveServer,
            @NonNull TextInputEditText inputDnsName, @NonNull TextInputEditText inputDnsPrimary,
            @NonNull TextInputEditText inputDnsSecondary, @NonNull TextInputLayout layoutDnsName,
            @NonNull TextInputLayout layoutDnsPrimary, @NonNull TextInputLayout layoutDnsSecondary) {
        this.rootView = rootView;
        this.btnSaveServer = btnSaveServer;
        this.inputDnsName = inputDnsName;
        this.inputDnsPrimary = inputDnsPrimary;
        this.inputDnsSecondary = inputDnsSecondary;
        this.layoutDnsName = layoutDnsName;
        this.layoutDnsPrimary = layoutDnsPrimary;
        this.layoutDnsSecondary = layoutDnsSecondary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddServerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding afterwards keeps the returned root as the inflated
        // LinearLayout rather than the parent; a null parent with attachToParent true throws here.
        View root = inflater.inflate(AppResources.layout.activity_add_server, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddServerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id before searching, so when a view is missing, break leaves the
        // block with id still naming that view and the message below can report it.
        missingId: {
            // Lookups run in field order, so when several views are absent only the first one is
            // reported.
            id = AppResources.id.btnSaveServer;
            // Searches the descendants of rootView for the id; a null result means the layout
            // lacks that view.
            Button btnSaveServer = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveServer == null) {
                break missingId;
            }

            id = AppResources.id.inputDnsName;
            TextInputEditText inputDnsName = ViewBindings.findChildViewById(rootView, id);
            if (inputDnsName == null) {
                break missingId;
            }

            id = AppResources.id.inputDnsPrimary;
            TextInputEditText inputDnsPrimary = ViewBindings.findChildViewById(rootView, id);
            if (inputDnsPrimary == null) {
                break missingId;
            }

            id = AppResources.id.inputDnsSecondary;
            TextInputEditText inputDnsSecondary = ViewBindings.findChildViewById(rootView, id);
            if (inputDnsSecondary == null) {
                break missingId;
            }

            id = AppResources.id.layoutDnsName;
            TextInputLayout layoutDnsName = ViewBindings.findChildViewById(rootView, id);
            if (layoutDnsName == null) {
                break missingId;
            }

            id = AppResources.id.layoutDnsPrimary;
            TextInputLayout layoutDnsPrimary = ViewBindings.findChildViewById(rootView, id);
            if (layoutDnsPrimary == null) {
                break missingId;
            }

            id = AppResources.id.layoutDnsSecondary;
            TextInputLayout layoutDnsSecondary = ViewBindings.findChildViewById(rootView, id);
            if (layoutDnsSecondary == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the root is cast to LinearLayout, so
            // a layout with another root type throws ClassCastException.
            return new ActivityAddServerBinding((LinearLayout) rootView, btnSaveServer,
                    inputDnsName, inputDnsPrimary, inputDnsSecondary, layoutDnsName,
                    layoutDnsPrimary, layoutDnsSecondary);
        }
        // Turns the numeric id into its resource name so the exception says which view was
        // missing; a layout without the save button, for example, reports the btnSaveServer name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
