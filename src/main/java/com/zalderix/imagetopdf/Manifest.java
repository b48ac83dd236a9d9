/*
 * Holds the app-scoped C2D_MESSAGE permission name as a string constant.
 */
package com.zalderix.imagetopdf;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.zalderix.imagetopdf.permission.C2D_MESSAGE";

	}
}
