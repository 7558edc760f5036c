/*
 * Save format chosen in the popup: animated before/after or still image.
 */
package com.meltetec.makeup.popup;

public enum GIF_SaveMode {
    BEFORE_AFTER,
    STATIC_FILE,
}
