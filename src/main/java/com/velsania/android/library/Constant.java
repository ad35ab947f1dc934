/*
 * Holds the tag string that marks this library's log output.
 */
package com.velsania.android.library;

abstract class Constant {
    /** Log输出标识 */
    public static final String LOG = "MNTLibrary";

}
