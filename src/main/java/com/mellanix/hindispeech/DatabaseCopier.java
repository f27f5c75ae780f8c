package com.mellanix.hindispeech;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the bundled archive into the databases folder and unpacks it there.
 */
public class DatabaseCopier {
    Context context;


    public DatabaseCopier(Context context) {
        this.context = context;
    }

    boolean copied = false;

    public boolean copyDatabaseFromAssets() throws IOException {
        //open the bundled archive as the input stream
        InputStream myInput = this.context.getAssets().open("hindi bhashan.zip");
        // Path of the copied archive

        File outFile = this.context.getDatabasePath("hindi bhashan.zip");
        outFile.getParentFile().mkdirs();
        String outFileName = outFile.getPath();
        //open the target file as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        //transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop.
        while ((length = myInput.read(buffer)) > 0)
            myOutput.write(buffer, 0, length);
        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

        // unpack the copied archive into the databases folder, using the app hash as password
        net.lingala.zip4j.core.ZipFile zip = null;
        try {
            zip = new net.lingala.zip4j.core.ZipFile(outFileName);
        } catch (net.lingala.zip4j.exception.ZipException e) {
            copied = false;
            e.printStackTrace();
        }
        try {
            if (zip.isEncrypted()) {
                // The password comes from HashUtils; it is empty if MD5 is unavailable.
                zip.setPassword(HashUtils.getAppHash(this.context));
                // Unpacks next to the archive, where BhashanDb opens "hindi bhashan.sqlite".
                zip.extractAll(outFile.getParent());
                copied = true;
            }
        } catch (net.lingala.zip4j.exception.ZipException e) {
            e.printStackTrace();
        }

        // True only when the archive is encrypted and unpacking finished without an exception.
        return copied;

    }

}
