/*
 * A single shared instance whose method returns the SDK extension version read by
 * WindowInsetsAnimationHelper.
 */
package window.insets;

import androidx.annotation.DoNotInline;

public final class SdkExtensionVersionHolder {
  public static final SdkExtensionVersionHolder INSTANCE = new SdkExtensionVersionHolder();

  @DoNotInline
  public final int getExtensionVersion() {
    return WindowInsetsAnimationHelper.getSdkExtensionVersion();
  }
}
