/*
 * Declares an empty, package-private interface named windows with no members.
 */
package com.DRABEVAN.splash.ButtonLess;

interface windows {
}
