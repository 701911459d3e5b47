/*
 * Holds one Facebook session in a public static field that any code can set or read.
 */
package com.velnetra.dataserver.facebook;

public class Utility {

	public static Facebook mFacebook;
}
