/*
 * Holds the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package com.belbevik.pahaa.theshark;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.belbevik.pahaa.theshark.permission.C2D_MESSAGE";
    }
}
