/*
 * An empty public class in com.lorlanix, with no fields, methods or behaviour.
 */
package com.lorlanix;

public class login {
}
