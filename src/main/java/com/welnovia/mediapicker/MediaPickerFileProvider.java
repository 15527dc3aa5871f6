/*
 * Subclasses FileProvider with no added behaviour, giving the media picker its own provider class.
 */
package com.welnovia.mediapicker;

import android.support.v4.content.FileProvider;

public class MediaPickerFileProvider extends FileProvider {
}
