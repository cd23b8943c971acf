/*
 * Stand-in for androidx.viewbinding, which no registry serves: the type that the generated
 * binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {

    @NonNull
    View getRoot();
}
