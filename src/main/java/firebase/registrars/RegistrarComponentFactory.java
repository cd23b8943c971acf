/*
 * Lets one ComponentFactory class serve as the creation callback for many Firebase components.
 * Each instance is built with a fixed index. create passes the container straight to the static
 * method chosen by that index, on one of six classes, and returns whatever that method produces.
 */
package firebase.registrars;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

/**
 * Component factory that picks the registrar factory method by index.
 */
public final class RegistrarComponentFactory implements ComponentFactory {
  /**
   * Indexes 0 through 14 each select one method. Any other value, such as 15 or -1, falls through
   * to FirebaseSessionsRegistrar.b.
   */
  public final int registrarIndex;

  public RegistrarComponentFactory(int registrarIndex) {
    this.registrarIndex = registrarIndex;
  }

  @Override
  public final Object create(ComponentContainer container) {
    // Each number is tied to one method by position. Renumbering a case changes what every
    // instance created with that number builds.
    switch (registrarIndex) {
      case 0:
        return AbtRegistrar.a(container);
      case 1:
        return TransportRegistrar.c(container);
      case 2:
        return TransportRegistrar.b(container);
      case 3:
        return TransportRegistrar.a(container);
      case 4:
        return FirebaseInstallationsRegistrar.a(container);
      case 5:
        return DefaultUserAgentPublisher.a(container);
      case 6:
        return ExecutorsRegistrar.g(container);
      case 7:
        return ExecutorsRegistrar.e(container);
      case 8:
        return ExecutorsRegistrar.a(container);
      case 9:
        return ExecutorsRegistrar.d(container);
      case 10:
        return FirebaseSessionsRegistrar.f(container);
      case 11:
        return FirebaseSessionsRegistrar.e(container);
      case 12:
        return FirebaseSessionsRegistrar.d(container);
      case 13:
        return FirebaseSessionsRegistrar.c(container);
      case 14:
        return FirebaseSessionsRegistrar.a(container);
      default:
        return FirebaseSessionsRegistrar.b(container);
    }
  }
}
