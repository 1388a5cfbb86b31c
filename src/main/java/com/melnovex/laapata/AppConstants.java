/*
 * Mutable static holders for a zero-initialized longitude and latitude and a device ID.
 */
package com.melnovex.laapata;

public class AppConstants {

    public static double longi = 0;
    public static double lat = 0;
    public static String device_id;

}
