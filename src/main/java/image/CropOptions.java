/*
 * Bundles the parameters of one crop-and-save operation on an image: size, compression,
 * destination and padding. The constructor sets everything except the input and output URIs, which
 * stay null until they are assigned directly.
 */
package image;

import android.graphics.Bitmap;
import android.net.Uri;

public class CropOptions {

    public Uri inputUri;
    public Uri outputUri;

    public int width;
    public int height;

    public Bitmap.CompressFormat format;
    public int quality;

    public String directory;
    public String fileName;

    /**
     * Stored as given, so null is kept.
     */
    public IntTriple padding;

    public CropOptions(int width, int height, Bitmap.CompressFormat format, int quality, String directory, String fileName,
                       IntTriple padding) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.directory = directory;
        this.fileName = fileName;
        this.padding = padding;
    }
}
