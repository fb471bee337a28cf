/*
 * Part of the stand-in for the app's backend API: the files its rows point at. The reader and 3D bundles are zips
 * holding a small web page; the font is a copy of one this machine has; pictures, media, book files and the update
 * package are small placeholders of their kind.
 */
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class Files {

    public static byte[] content(String path) throws IOException {
        switch (path) {
            case "bundle/reader.zip":
                return zip("index.html", page("阅读器", "<div id=\"content\"></div>"));
            case "bundle/webgl.zip":
                return zip("index.html", page("三维模型", "<p>三维模型</p>"));
            case "app/update.apk":
                return zip("AndroidManifest.xml", "<manifest package=\"com.am1105.duxiuyun\"/>");
            case "font/songti.ttf":
                return font();
            case "photo/avatar1.png":
                return png(new Color(0x42A5F5));
            case "photo/avatar2.png":
                return png(new Color(0xEF5350));
            case "book/programming.pdf":
                return "%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[]/Count 0>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n"
                        .getBytes(StandardCharsets.US_ASCII);
            case "res/slides.zip":
                return zip("slides.txt", "教学课件");
            case "res/intro.mp4":
            case "res/reading.mp3":
                return new byte[1024];
            default:
                return null;
        }
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private static byte[] zip(String name, String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static byte[] png(Color color) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] font() throws IOException {
        for (String candidate : new String[]{"/usr/share/fonts/truetype/dejavu/DejaVuSerif.ttf",
                System.getProperty("java.home") + "/lib/fonts/LucidaSansRegular.ttf"}) {
            if (new File(candidate).exists()) return java.nio.file.Files.readAllBytes(Paths.get(candidate));
        }
        return new byte[0];
    }
}
