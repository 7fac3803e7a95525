/*
 * Lists two camera directions, back and front, as enum constants.
 */
package com.google.zxing.client.android;

public enum CameraFacing {
  
  BACK,
  
  FRONT

}
