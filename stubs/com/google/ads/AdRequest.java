// Stand-in for the old Google ads SDK: a request for an ad, which carries nothing here.
package com.google.ads;

/**
 * Has no builder methods or error constants, unlike the SDK's AdRequest.
 */
public class AdRequest {
	/** Why an ad failed to load. */
	public enum ErrorCode {
	}
}
