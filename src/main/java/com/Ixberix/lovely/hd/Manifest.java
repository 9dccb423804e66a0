/*
 * Holds the app's C2D_MESSAGE permission name as a string constant, nested under permission.
 */
package com.Ixberix.lovely.hd;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.Ixberix.lovely.hd.permission.C2D_MESSAGE";
    }
}
