/*
 * Two constants that tell a success message from a failure message.
 */
package in.daldaza.discovery.utils;

public enum SnackType {
    SNACKTYPE_SUCCESS,
    SNACKTYPE_FAILED;
}
