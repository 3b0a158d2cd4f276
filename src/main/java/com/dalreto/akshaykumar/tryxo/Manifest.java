/*
 * Holds one permission-name string constant under a nested permission class.
 */
package com.dalreto.akshaykumar.tryxo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.tryxo.permission.C2D_MESSAGE";
    }
}
