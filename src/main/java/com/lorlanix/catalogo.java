package com.lorlanix;

/**
 * Declares no fields or methods, so it holds no state and no behaviour.
 */
public class catalogo {
}
