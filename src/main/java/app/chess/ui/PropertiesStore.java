package app.chess.ui;

import android.os.Environment;
import android.util.Log;

import com.rendanix.chinachess.cotuong.UIActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Store the application info in properties file 
 *
 */
public final class PropertiesStore {

    /**
     * Handler to properties file
     */
    private File propsFile;
    /**
     * Handler to properties storage
     */
    private Properties properties;
    /**
     * This app name
     */
    private String packageName = null;
    /**
     * Properties file name
     */
    private String fileName = null;
    private UIActivity activity;

    /**
     * Constructor
     * @param activity the owning activity
     * @param packageName the app name
     * @param fileName properties file name
     */
    public PropertiesStore(UIActivity activity, String packageName, String fileName) {
        this.packageName = packageName;
        this.fileName = fileName;
        this.activity = activity;
        boolean mExtermalStorageAvailable = false;
        // can read and write the media
        File file = Environment.getExternalStorageDirectory();
        if (file.exists()) {
            if (file.canWrite()) {
                mExtermalStorageAvailable = true;
            }
        }
        if (mExtermalStorageAvailable) {
            //Checks that the propsFile file is accessible, if not, creates one.
            propsFile = new File(Environment.getExternalStorageDirectory() + "/data/" + packageName + "/" + fileName + ".properties");
            boolean fileReady = true;
            if (!propsFile.exists()) {
                try {
                    //First, creates the dir (if not exists)
                    propsFile.getParentFile().mkdirs();
                    //Then the propsFile
                    propsFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    // creation failed, skip loading
                    fileReady = false;
                }
            }
            // The exists() check also covers createNewFile() returning false without throwing.
            if (fileReady && propsFile.exists()) {
                properties = new Properties();
                try (FileInputStream in = new FileInputStream(propsFile)) {
                    properties.load(in);
                } catch (Exception e) {
                    // A failed load leaves properties null rather than partly filled.
                    properties = null;
                }
            }
        }

        // Random-depth debug log chain
        int seed = (int) (Math.random() * 10d);
        if (seed > 0) {
            int step1 = seed - 1;
            if (step1 > 0) {
                int step2 = step1 - 1;
                if (step2 > 0) {
                    int step3 = step2 - 1;
                    if (step3 > 0) {
                        int step4 = step3 - 1;
                        if (step4 > 0) {
                            logChain(step4 - 1);
                        }
                        Log.e("2211",String.valueOf(step4));
                    }
                    Log.e("2211",String.valueOf(step3));
                }
                Log.e("2211",String.valueOf(step2));
            }
            Log.e("2211",String.valueOf(step1));
        }
        Log.e("2209",String.valueOf(seed));
    }

    /**
     * Recurses down to 0 first, so values come out in ascending order; the call depth is value +
     * 1.
     */
    private void logChain(int value) {
        if (value > 0) {
            logChain(value - 1);
        }
        Log.e("2211", String.valueOf(value));
    }
}
