/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralverix.haptic;

public class RichTapPlayer {
}
