/*
 * Creates builders for Android ad-services measurement requests by calling each builder's
 * constructor directly. These cover deletion requests, web source parameters, web trigger
 * parameters and web trigger registration requests. ignore, doNothing and pass have empty bodies.
 */
package measurement;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.WebSourceParams;
import android.adservices.measurement.WebTriggerParams;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.net.Uri;

import java.util.ArrayList;

public abstract class MeasurementRequestFactory {
  public static void ignore() {}

  public static void doNothing() {}

  public static DeletionRequest.Builder newDeletionRequestBuilder() {
    return new DeletionRequest.Builder();
  }

  public static WebSourceParams.Builder newWebSourceParamsBuilder(Uri registrationUri) {
    return new WebSourceParams.Builder(registrationUri);
  }

  public static WebTriggerParams.Builder newWebTriggerParamsBuilder(Uri registrationUri) {
    return new WebTriggerParams.Builder(registrationUri);
  }

  public static WebTriggerRegistrationRequest.Builder newWebTriggerRegistrationRequestBuilder(
      ArrayList<WebTriggerParams> webTriggerParams, Uri destination) {
    // The parameter list comes first and the destination second, in the order the builder
    // constructor takes them.
    return new WebTriggerRegistrationRequest.Builder(webTriggerParams, destination);
  }

  public static void pass() {}
}
