/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorlanix;

public class buscaold {
}
