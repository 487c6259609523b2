/*
 * Lists the two login user kinds as bare constant names.
 */
package cn.mirevo.wework.sdk.enums;

public enum LoginUserType {
    admin,
    member
}
