/*
 * Enumerates six positions: four corners, plus inside and outside.
 */
package com.galnolor.note.cropper;

public enum CropPosition {
	TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, INSIDE, OUTSIDE
}
