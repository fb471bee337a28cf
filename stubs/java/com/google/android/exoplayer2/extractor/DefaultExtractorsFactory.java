/*
 * Part of the ExoPlayer 2.x stand-in (com.google.android.exoplayer2), which no registry serves: the app's
 * merged callback classes name this type; it carries just what they use.
 */
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory implements ExtractorsFactory {

    public Extractor[] createExtractors() { return new Extractor[0]; }

    public static java.lang.reflect.Constructor c() { return null; }

    public static class ExtensionLoader { public interface ConstructorSupplier { java.lang.reflect.Constructor getConstructor() throws Exception; } }
}
