/*
 * Declares a Firebase messaging service that overrides nothing, so incoming messages get only the
 * base class's default handling.
 */
package obd2.elm327.readcode.scan.clean.codes.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService{

}
