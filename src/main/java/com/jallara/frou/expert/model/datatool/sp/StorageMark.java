/*
 * Defines three constant string keys, each spelled the same as its own field name.
 */
package com.jallara.frou.expert.model.datatool.sp;

public class StorageMark {
    public static  final String LOGINRESINFO="LOGINRESINFO";
    public static  final String PASSWORD="PASSWORD";
    public static  final String PHONE="PHONE";

}
