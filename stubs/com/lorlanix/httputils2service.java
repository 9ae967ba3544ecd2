// Stand-in for the B4X library module httputils2service (compiled into the app, not served by any registry); the files only declare it as a field.
package com.lorlanix;

/**
 * Empty here, unlike the library module, which submits and runs the jobs.
 */
public class httputils2service {
}
