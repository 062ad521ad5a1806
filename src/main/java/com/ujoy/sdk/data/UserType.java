/*
 * Login kinds; their names are the USER_TYPE values that UserInformation accepts.
 */
package com.ujoy.sdk.data;

public enum UserType {
    ANYNOMOUS_TYPE,
    FACEBOOK_TYPE,
    GOOGLE_TYPE
}
