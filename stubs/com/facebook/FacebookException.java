// Stand-in for the Facebook SDK's FacebookException: an error in a Facebook call.
package com.facebook;

/**
 * Has no message constructors, unlike the SDK's class.
 */
public class FacebookException extends RuntimeException {
}
