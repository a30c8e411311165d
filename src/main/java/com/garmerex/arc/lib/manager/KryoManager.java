/*
 * Saves objects as Kryo files in a shared cache directory, either as plain serialised bytes or
 * encrypted through CryptoManager under a fixed keystore alias that needs no user authentication.
 * setCachePath must be called before any file access, since every path is built from it. Reads and
 * writes on one instance are serialised by a private lock, while existence, age and removal checks
 * run without it. Cleanup operations are handed to KryoCleaner, which receives this manager.
 */
package com.garmerex.arc.lib.manager;

import com.garmerex.arc.lib.helper.KryoCleaner;
import com.garmerex.arc.lib.helper.KryoRegistrations;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

public class KryoManager
{
    /**
     * Static, so every instance shares it, and it must be set before the first read or write.
     */
    private static String cachePath = "";

    private final Object lock = new Object();
    private final Kryo serializer;
    /**
     * Holds the single lazily created manager.
     */
    private static final AtomicReference<Object> instance = new AtomicReference<>();

    public static String getCachePath()
    {
        return cachePath;
    }

    public static void setCachePath(final String cachePath)
    {
        KryoManager.cachePath = cachePath;
    }

    /**
     * Reads the reference, then checks again under a lock, so concurrent first calls create only
     * one manager.
     */
    public static KryoManager getInstance()
    {
        Object manager = instance.get();

        if (manager == null)
        {
            synchronized (instance)
            {
                manager = instance.get();
                if (manager == null)
                {
                    manager = new KryoManager();
                    instance.set(manager);
                }
            }
        }

        return (KryoManager) (manager == instance ? null : manager);
    }

    public KryoManager()
    {
        serializer = new Kryo();
        // Runs in the constructor, so registration is finished before any read or write.
        initializeKryoRegistrations();
    }

    private void initializeKryoRegistrations()
    {
        serializer.setDefaultSerializer(TaggedFieldSerializer.class);
        KryoRegistrations.registerClasses(serializer);
    }

    /**
     * A null object deletes the file instead of writing it, so write(name, null) acts as a
     * removal. Errors are reported and swallowed.
     */
    public void write(String filename, Object object)
    {
        synchronized (lock)
        {
            String path = getFilePath(filename);

            if (object == null)
            {
                File file = new File(path);
                file.delete();
                return;
            }

            try (Output output = new Output(new FileOutputStream(path)))
            {
                serializer.writeObject(output, object);
            }
            catch (Exception e)
            {
                handleException(e);
            }
        }
    }

    /**
     * Serialises to memory first, then encrypts, so the file holds the IV followed by the
     * ciphertext. If encryption returns null, the write throws and is reported like any other
     * failure.
     */
    public void writeEncrypted(String filename, Object object)
    {
        synchronized (lock)
        {
            String path = getEncryptedFilePath(filename);

            if (object == null)
            {
                File file = new File(path);
                file.delete();
                return;
            }

            try
            {
                byte[] serializedData = serializeToBytes(object);
                byte[] encryptedData = CryptoManager.encryptData(serializedData, "user_data_encryption_key", false);

                try (FileOutputStream fileOutputStream = new FileOutputStream(path))
                {
                    fileOutputStream.write(encryptedData);
                }
            }
            catch (Exception e)
            {
                handleException(e);
            }
        }
    }

    /**
     * Returns null both for a missing file (silently) and for a failed read (reported), so callers
     * cannot tell the two apart.
     */
    public <T> T read(String filename, Class<T> type)
    {
        synchronized (lock)
        {
            String path = getFilePath(filename);

            T object;

            try (Input input = new Input(new FileInputStream(path)))
            {
                object = serializer.readObject(input, type);
            }
            catch (FileNotFoundException e)
            {
                object = null;
            }
            catch (Exception e)
            {
                handleException(e);
                object = null;
            }

            return object;
        }
    }

    /**
     * The 12 passed as ivSize must match the IV length stored at the front of the file. A null
     * from decryptData makes the input stream constructor throw, which is reported and yields
     * null.
     */
    public <T> T readEncrypted(String filename, Class<T> type)
    {
        synchronized (lock)
        {
            String path = getEncryptedFilePath(filename);

            T object;
            try
            {
                byte[] encryptedData = readFileToBytes(path);
                byte[] decryptedData = CryptoManager.decryptData(encryptedData, "user_data_encryption_key", 12);

                try (Input input = new Input(new ByteArrayInputStream(decryptedData)))
                {
                    object = serializer.readObject(input, type);
                }

            }
            catch (FileNotFoundException e)
            {
                object = null;
            }
            catch (Exception e)
            {
                handleException(e);
                object = null;
            }

            return object;
        }
    }

    public boolean fileExists(String filename)
    {
        File file = new File(getFilePath(filename));
        return file.exists();
    }

    public boolean encryptedFileExists(String filename)
    {
        File file = new File(getEncryptedFilePath(filename));
        return file.exists();
    }

    /**
     * File.lastModified returns 0 for a missing file, so the result is then the full current epoch
     * time in milliseconds.
     */
    public long getFileAge(String filename)
    {
        File file = new File(getFilePath(filename));
        return System.currentTimeMillis() - file.lastModified();
    }

    public long getEncryptedFileAge(String filename)
    {
        File file = new File(getEncryptedFilePath(filename));
        return System.currentTimeMillis() - file.lastModified();
    }

    public boolean remove(String filename)
    {
        File file = new File(getFilePath(filename));
        return file.delete();
    }

    public boolean removeEncrypted(String filename)
    {
        File file = new File(getEncryptedFilePath(filename));
        return file.delete();
    }

    public void clean()
    {
        KryoCleaner.performClean(this);
    }

    public void cleanEncrypted()
    {
        KryoCleaner.performEncryptedClean(this);
    }

    public void removeDrivesAndSlots()
    {
        KryoCleaner.removeDrivesAndSlots(this);
    }

    public void removeUserFiles()
    {
        KryoCleaner.cleanUserFiles(this);
    }

    /**
     * Get all the files in the cache directory whose name contains the predicate
     *
     * @param predicate Text the file name must contain
     * @return Matching files, or null if the cache path is not a readable directory
     */
    public File[] getFiles(final String predicate)
    {
        return new File(cachePath).listFiles((dir, name) -> name.contains(predicate));
    }

    // ---- Helpers ---- //

    private byte[] serializeToBytes(Object object) throws IOException
    {
        try (ByteArrayOutputStream outStream = new ByteArrayOutputStream();
             Output output = new Output(outStream))
        {

            serializer.writeObject(output, object);
            // Output buffers internally, so without this flush the byte array would miss the end
            // of the serialised data.
            output.flush();
            return outStream.toByteArray();
        }
    }

    private byte[] readFileToBytes(String path) throws Exception
    {
        try (FileInputStream fis = new FileInputStream(path);
             ByteArrayOutputStream baos = new ByteArrayOutputStream())
        {

            byte[] buffer = new byte[8192];
            int bytesRead;
            // Copies in 8 KB chunks until read returns -1 at end of file.
            while ((bytesRead = fis.read(buffer)) != -1)
            {
                baos.write(buffer, 0, bytesRead);
            }
            return baos.toByteArray();
        }
    }

    private void handleException(Exception e)
    {
        FirebaseCrashlytics.getInstance().recordException(e);
        e.printStackTrace();
    }

    // ---- File Paths ---- //

    public String getFilePath(String filename)
    {
        // For filename "user" this gives cachePath + "/user.kryo", while the encrypted variant is
        // "/user_encrypted.kryo", so both versions can exist side by side.
        return getCachePath() + "/" + filename + ".kryo";
    }

    public String getEncryptedFilePath(String filename)
    {
        return getCachePath() + "/" + filename + "_encrypted.kryo";
    }
}
