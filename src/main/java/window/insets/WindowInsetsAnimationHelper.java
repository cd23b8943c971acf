/*
 * Static wrappers that read an SDK extension version and build WindowInsetsAnimation objects and
 * their Bounds straight from the arguments. noOp does nothing.
 */
package window.insets;

import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsAnimationHelper {

    public static int getSdkExtensionVersion() {
        // The constant is passed unchanged as the extension identifier, and the platform's answer
        // is returned as is.
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static void noOp() {}

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createWindowInsetsAnimation(
            int typeMask, Interpolator interpolator, long durationMillis) {
        // durationMillis goes to the constructor as given, with no check for zero or negative
        // values here.
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
