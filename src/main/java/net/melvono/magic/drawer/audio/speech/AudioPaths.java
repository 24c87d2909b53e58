/*
 * Builds file paths under the shared storage root for recoded input and processed output WAV
 * files. Each directory getter creates its folder on demand, so callers always get a usable path.
 */
package net.melvono.magic.drawer.audio.speech;

public class AudioPaths {
    private static final String rootDir = StoragePaths.getRootDir();

    public static String processDir(){
        String path = rootDir + "process/";
        StoragePaths.ensureDir(path);
        return path;
    }

    public static String outputName(String source, String dest){
        // For example, ("a", "b") gives "a_output_b.wav".
        return source + "_output_" + dest + ".wav";
    }

    public static String processOutputPath(String source, String dest){
        return processDir() + outputName(source, dest);
    }

    public static String recodeDir(){
        String path = rootDir + "recode/";
        StoragePaths.ensureDir(path);
        return path;
    }

    public static String recodePath(String uuid){
        return recodeDir() + uuid + ".wav";
    }
}
