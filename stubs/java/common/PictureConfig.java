/*
 * Part of the ZBLibrary stand-in (zuo.biao.library, whose picture settings the app imports as
 * common.PictureConfig): the folder cut pictures are saved in.
 */
package common;

import java.io.File;

import app.AppHolder;

public class PictureConfig {
    public static String cuttedPicturePath = new File(AppHolder.context.getCacheDir(), "cutted").getAbsolutePath();
}
