package shadow.framework;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the game's assets, and reads and writes files in the app's private storage.
 */
public class FileIO {

    final Context context;

    public FileIO (Context context) {
        this.context = context;
    }

    public InputStream readAsset (String fileName) throws IOException {
        return context.getAssets().open(fileName);
    }

    public InputStream readFile (String fileName) throws IOException {
        return context.openFileInput(fileName);
    }

    public OutputStream writeFile (String fileName) throws IOException {
        return context.openFileOutput(fileName, Context.MODE_PRIVATE);
    }
}
