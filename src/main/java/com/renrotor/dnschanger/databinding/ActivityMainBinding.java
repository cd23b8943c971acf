/*
 * Gives typed access to the main screen: a banner container, the add and settings buttons, the
 * connection status text and switch, the main container and the selected-server label. inflate
 * builds the layout and bind resolves each child by id. bind throws with the resource name of the
 * first child it cannot find, so a returned binding always has all seven fields set.
 */
package com.renrotor.dnschanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrotor.dnschanger.AppResources;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bannerContainer;

    @NonNull
    public final ImageButton btnAdd;

    @NonNull
    public final ImageButton btnSettings;

    @NonNull
    public final TextView connectStatus;

    @NonNull
    public final SwitchCompat connectSwitch;

    @NonNull
    public final LinearLayout mainContainer;

    @NonNull
    public final TextView selectedServer;

    private ActivityMainBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bannerContainer, @NonNull ImageButton btnAdd,
            @NonNull ImageButton btnSettings, @NonNull TextView connectStatus,
            @NonNull SwitchCompat connectSwitch, @NonNull LinearLayout mainContainer,
            @NonNull TextView selectedServer) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.btnAdd = btnAdd;
        this.btnSettings = btnSettings;
        this.connectStatus = connectStatus;
        this.connectSwitch = connectSwitch;
        this.mainContainer = mainContainer;
        this.selectedServer = selectedServer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and then added by hand, so the returned root is the inflated
        // LinearLayout, not the parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere, as long as its root is a LinearLayout holding all
     * seven ids.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each lookup so that, after a break, it still holds the id of the
        // view that was not found.
        missingId: {
            id = AppResources.id.bannerContainer;
            // A null result means no descendant of rootView carries this id, which ends the search
            // at the first gap.
            LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = AppResources.id.btnAdd;
            ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = AppResources.id.btnSettings;
            ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }

            id = AppResources.id.connectStatus;
            TextView connectStatus = ViewBindings.findChildViewById(rootView, id);
            if (connectStatus == null) {
                break missingId;
            }

            id = AppResources.id.connectSwitch;
            SwitchCompat connectSwitch = ViewBindings.findChildViewById(rootView, id);
            if (connectSwitch == null) {
                break missingId;
            }

            id = AppResources.id.mainContainer;
            LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = AppResources.id.selectedServer;
            TextView selectedServer = ViewBindings.findChildViewById(rootView, id);
            if (selectedServer == null) {
                break missingId;
            }

            // Only reached after all seven lookups returned views; casting the root throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityMainBinding((LinearLayout) rootView, bannerContainer, btnAdd,
                    btnSettings, connectStatus, connectSwitch, mainContainer, selectedServer);
        }
        // Converts the id left by the failed lookup into its resource name for the message; a
        // layout lacking the switch, for example, reports the connectSwitch name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
